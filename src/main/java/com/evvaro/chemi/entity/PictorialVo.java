/*
 * Holds one option entry as plain data: a text label, an integer option value and an extra
 * integer, all boxed so each can be null; the class does no validation or conversion.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class PictorialVo implements Serializable{
	private Integer extValue;
	private String optionText;
	private Integer optionValue;
	public Integer getExtValue() {
		return extValue;
	}
	public String getOptionText() {
		return optionText;
	}
	public Integer getOptionValue() {
		return optionValue;
	}
	public void setExtValue(Integer extValue) {
		this.extValue = extValue;
	}
	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}
	public void setOptionValue(Integer optionValue) {
		this.optionValue = optionValue;
	}
}
