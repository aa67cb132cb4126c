/*
 * Orders chat messages newest first by creation time, for sorting the stored messages of a room.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.GroupChatVO;

import java.util.Comparator;

class CreationTimeComparator implements Comparator<GroupChatVO> {
    final LoadMessagesTask task;

    CreationTimeComparator(LoadMessagesTask task) {
        this.task = task;
    }

    public int compareCreationTime(GroupChatVO first, GroupChatVO second) {
        // The arguments are swapped, giving descending order: a later message compares as smaller
        // and sorts ahead.
        return second.getCreationTime().compareTo(first.getCreationTime());
    }

    @Override
    public int compare(GroupChatVO first, GroupChatVO second) {
        return compareCreationTime(first, second);
    }
}
