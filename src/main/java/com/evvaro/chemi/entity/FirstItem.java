/*
 * An empty public class with no fields and no methods besides the implicit default constructor.
 */
package com.evvaro.chemi.entity;

public class FirstItem {

}
