/*
 * Serializable trade category pairing an id with a name; TradeTypeAdapter uses the id as the row
 * id and the name as the row text.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 交易分类（tradeSort/list）
 */
public class JiaoyiTypeVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
