/*
 * Marks a RoomRowHolder as holding the views of a group row; it adds no fields of its own.
 */
package com.evvaro.chemi.adapter;

class GroupRowHolder extends RoomRowHolder {

    GroupRowHolder() {
        super();
    }

}
