/*
 * Carries no fields; Serializable lets it be serialized with the object that holds it.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 活动评论; ActivityDetailVO holds a list of them (activityRemarkApi1VO), which nothing reads yet.
 */
public class ActivityRemarkVO implements Serializable {

	private static final long serialVersionUID = 1L;
}
