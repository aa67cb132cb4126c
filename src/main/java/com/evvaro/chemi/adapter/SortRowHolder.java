/*
 * Marks a RoomRowHolder as holding the views of a category row; it adds no fields of its own.
 */
package com.evvaro.chemi.adapter;

class SortRowHolder extends RoomRowHolder {

    SortRowHolder() {
        super();
    }

}
