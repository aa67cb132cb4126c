/*
 * Holds three independent strings, optionText, optionValue and extValue, each null until its
 * setter runs; no field is derived from another, and the class adds no checks.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

/**
 * 车米 - 爱好
 *
 */
public class HobbyVO implements Serializable {

	private String extValue;
	private String optionText;
	private String optionValue;
	
	public String getExtValue() {
		return extValue;
	}
	public String getOptionText() {
		return optionText;
	}
	public String getOptionValue() {
		return optionValue;
	}
	public void setExtValue(String extValue) {
		this.extValue = extValue;
	}
	public void setOptionText(String optionText) {
		this.optionText = optionText;
	}
	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}
}
