/*
 * Row holder type that fillRow expects; it adds nothing to its parent's fields.
 */
package com.evvaro.chemi.adapter;

/** 普通列表行持有器 */
class GroupRoomRowHolder extends GroupRoomViewHolder2 {

	GroupRoomRowHolder() {
		super();
	}
}
