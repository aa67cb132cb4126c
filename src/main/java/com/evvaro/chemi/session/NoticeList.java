package com.evvaro.chemi.session;

import com.evvaro.chemi.adapter.NoticeListAdapter;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//会话列表
public class NoticeList {
    private static List<NoticeEntity4UI> notices = new ArrayList<NoticeEntity4UI>();

    private static int computeMsgCount(NoticeEntity4UI notice1,
                                       NoticeEntity4UI notice2, boolean isServer) {
        int msgCount;
        if (isServer)
            msgCount = notice2.getMsgCount();
        else if (notice2.isFromSelf()) {
            msgCount = notice1 != null ? notice1.getMsgCount() : 0;
        } else
            msgCount = notice1 != null ? notice1.getMsgCount() + 1 : 1;

        return msgCount;
    }

    public static List<NoticeEntity4UI> getNotices() {
        return notices;
    }

    public static void refreshList(NoticeListAdapter noticeAdapter) {
        Collections.sort(notices);
        noticeAdapter.notifyDataSetChanged();
    }

    public static void markNoticeRead(NoticeListAdapter noticeAdapter, String keyJid) {
        for (int i = 0; i < notices.size(); i++) {
            NoticeEntity4UI notice = notices.get(i);
            if (notice.getKeyJid().equalsIgnoreCase(keyJid)) {
                notice.setMsgCount(0);
            }
        }
        noticeAdapter.notifyDataSetChanged();
    }

    public static void putNotice(NoticeEntity4UI notice, boolean isServer) {
        if ((notice == null) || (notice.getSort() == null)
                || (notice.getKeyJid() == null)) {
            return;
        }

        NoticeEntity4UI retNotice = null;
        for (int i = 0; i < notices.size(); i++) {
            NoticeEntity4UI n = notices.get(i);
            if ((n.getSort() == null) || (n.getKeyJid() == null)) {
                continue;
            }
            if ((n.getSort().getId() != notice.getSort().getId())
                    || (!n.getKeyJid().equalsIgnoreCase(notice.getKeyJid())))
                continue;
            retNotice = n;
            break;
        }

        if (retNotice != null) {
            notices.remove(retNotice);
        }
        notice.setMsgCount(computeMsgCount(retNotice, notice, isServer));
        notices.add(0, notice);
    }

    public static void markRoomNoticeRead(NoticeListAdapter noticeAdapter,
                                    String roomId) {
        for (int i = 0; i < notices.size(); i++) {
            NoticeEntity4UI notice = notices.get(i);
            if ((notice.getRoomId() == null)
                    || (!notice.getRoomId().equalsIgnoreCase(roomId)))
                continue;
            notice.setMsgCount(0);
        }
        noticeAdapter.notifyDataSetChanged();
    }

    public static void putRoomNotice(NoticeEntity4UI notice, boolean isServer) {
        if ((notice == null) || (notice.getSort() == null)
                || (notice.getRoomId() == null)) {
            return;
        }

        NoticeEntity4UI retNotice = null;
        for (int i = 0; i < notices.size(); i++) {
            NoticeEntity4UI n = notices.get(i);

            if ((n.getSort() == null) || (n.getRoomId() == null)) {
                continue;
            }

            /**
             * 移除无效的公告
             */
            if (StringUtils.isBlank(n.getDisplayName())) {
                notices.remove(i);
                return;
            }
            if ((n.getSort().getId() != notice.getSort().getId())
                    || (!n.getRoomId().equalsIgnoreCase(notice.getRoomId())))
                continue;
            retNotice = n;
            break;
        }

        if (retNotice != null) {
            notices.remove(retNotice);
        }
        notice.setMsgCount(computeMsgCount(retNotice, notice, isServer));
        notices.add(0, notice);
    }
}
