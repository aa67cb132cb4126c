/*
 * Describes one category entry with its id, name, icon path and count; every field is a reference
 * type, so each stays null until set, and no values are checked.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class SortGroupVo implements Serializable {
	private Integer count;
	private String sortIconPath;
	private Integer sortId;
	private String sortName;

	public Integer getCount() {
		return count;
	}

	public String getSortIconPath() {
		return sortIconPath;
	}

	public Integer getSortId() {
		return sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setSortIconPath(String sortIconPath) {
		this.sortIconPath = sortIconPath;
	}

	public void setSortId(Integer sortId) {
		this.sortId = sortId;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

}
