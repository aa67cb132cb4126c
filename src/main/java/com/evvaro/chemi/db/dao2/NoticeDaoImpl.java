/*
 * Reads and writes push notices through the notice content provider. Every query, update and
 * delete is limited to the current account id from AppPrefs, and the read-state queries also limit
 * toJid to the current mobile. getInstance must run before any other method, because it alone
 * fills the static resolver they all use; an instance made with the public constructor alone has
 * no resolver. Saving flattens a NoticeVO to a string map with fastjson and then upserts it: it
 * updates on a five-column key and inserts only if nothing matched. The query methods share
 * readNotices, which turns cursor rows into NoticeVO objects and closes the cursor.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.NoticeColumns;
import com.evvaro.chemi.db.NoticeProvider;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息数据访问：通过 NoticeProvider 读写推送消息
 */

public class NoticeDaoImpl implements com.evvaro.chemi.db.dao.NoticeDao {

	/**
	 * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. That exceeds the int
	 * maximum of 2,147,483,647, so the long literals keep the product from overflowing.
	 */
	private static final Long retentionMillis = 30l * 24l * 60l * 60l * 1000L;
	private static NoticeDaoImpl instance;
	/**
	 * Static and set only inside getInstance; it stays null until getInstance has run once.
	 */
	private static ContentResolver resolver;
	private Uri noticeUri;
	private NoticeColumns table;

	public static synchronized NoticeDaoImpl getInstance() {
		if (instance == null) {
			instance = new NoticeDaoImpl();
			resolver = MyApplication.context.getContentResolver();
		}
		return instance;
	}

	public NoticeDaoImpl() {
		this.noticeUri = NoticeProvider.contentUri;
		this.table = new NoticeColumns();
	}

	@Override
	public List<NoticeVO> getAllNotices() {
		List<NoticeVO> resultList = null;
		// Selects unread notices of the current account addressed to the current mobile, limited
		// to the groupapply, groupapplyok and follow types. The read flag and the type ids go into
		// the SQL as numbers, while account and mobile are bound to the two ? placeholders in that
		// order.
		String selection = table.loginAccount + " = ?" + " and " + table.toJid
				+ " = ?" + " and "
				+ table.isReaded + " = " + NoticeVO.IsReaded.unread.ordinal()
				+ " and (" + table.typeId + " = "
				+ NoticeVO.NoticeType.groupapply.getId() + " or "
				+ table.typeId + " = "
				+ NoticeVO.NoticeType.groupapplyok.getId() + " or "
				+ table.typeId + " = "
				+ NoticeVO.NoticeType.follow.getId() + " )";

		Cursor cursor = resolver.query(NoticeProvider.contentUri, null,
				selection, new String[] {
						String.valueOf(AppPrefs.getAccountId()),
						String.valueOf(AppPrefs.getMobile()) }, null);

		// A null cursor or a cursor with no rows leaves resultList null, so callers must handle
		// null rather than an empty list.
		if (cursor != null && cursor.getCount() > 0) {
			resultList = readNotices(cursor);
		}

		cursor.close();
		return resultList;
	}

	@Override
	public List<NoticeVO> getNotices(String toJid) {
		String selection;
		List<NoticeVO> resultList = null;
		// An empty or null toJid skips the query and returns null.
		if (!TextUtils.isEmpty(toJid)) {
			selection = table.loginAccount + " = ?" + " and " + " "
					+ table.toJid + " = ?";

			// Rows for the current account and the given toJid, newest _id first.
			Cursor cursor = resolver.query(NoticeProvider.contentUri, null,
					selection, new String[] {
							String.valueOf(AppPrefs.getAccountId()), toJid },
					"_id DESC");

			resultList = readNotices(cursor);

			cursor.close();
		}
		return resultList;
	}

	/**
	 * Builds one NoticeVO per row from the cursor's current position and closes the cursor in
	 * finally, so callers cannot read it afterwards. Any exception is printed and ends the loop,
	 * and the rows read so far are returned. For example, a null or non-numeric creationTime makes
	 * Long.parseLong throw at that row.
	 */
	private List<NoticeVO> readNotices(Cursor cursor) {
		List<NoticeVO> noticeVOs = new ArrayList<NoticeVO>();
		try {
			while (cursor.getCount() > 0 && cursor.moveToNext()) {
				int isReaded = cursor.getInt(cursor
						.getColumnIndex(table.isReaded));

				NoticeVO noticeVO = new NoticeVO();
				noticeVO.setLoginAccount(cursor.getString(cursor
						.getColumnIndex(table.loginAccount)));
				noticeVO.setMessageId(cursor.getString(cursor
						.getColumnIndex(table.messageId)));
				noticeVO.setTypeId(cursor.getInt(cursor
						.getColumnIndex(table.typeId)));
				noticeVO.setType_nick(cursor.getString(cursor
						.getColumnIndex(table.type_nick)));
				noticeVO.setFromJid(cursor.getString(cursor
						.getColumnIndex(table.fromJid)));
				noticeVO.setFromDisplayName(cursor.getString(cursor
						.getColumnIndex(table.fromDisplayName)));
				noticeVO.setToJid(cursor.getString(cursor
						.getColumnIndex(table.toJid)));
				noticeVO.setContent(cursor.getString(cursor
						.getColumnIndex(table.content)));
				noticeVO.setIsReaded(cursor.getInt(cursor
						.getColumnIndex(table.isReaded)));
				noticeVO.setCreationTime(Long.parseLong(cursor.getString(cursor
						.getColumnIndex(table.creationTime))));
				noticeVO.setRoomId(cursor.getInt(cursor
						.getColumnIndex(table.roomId)));

				noticeVO.setActivityId(cursor.getInt(cursor
						.getColumnIndex(table.activityId)));
				noticeVO.setIsAreen(cursor.getInt(cursor
						.getColumnIndex(table.isArgeen)));

				noticeVOs.add(noticeVO);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return noticeVOs;
	}

	@Override
	public void saveNotice(NoticeVO notice) {
		if (notice == null) {
			return;
		}

		JSONObject jsonObject = (JSONObject) JSON.toJSON(notice);
		if (jsonObject == null) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		// Each property value is turned into text with String.valueOf, so a null value would
		// become the text "null".
		for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
			map.put(String.valueOf(entry.getKey()),
					String.valueOf(entry.getValue()));
		}
		upsertNotice(map, notice);
	}

	/**
	 * Upserts one notice. Every known notice column is copied from map, and a key missing from map
	 * puts null. It then updates rows matching account, fromJid, typeId, roomId and toJid, and
	 * inserts only when that update touched no rows.
	 */
	public void upsertNotice(Map<String, String> map, NoticeVO notice) {

		if (map == null || map.size() == 0) {
			// no meaningful data
			return;
		}

		// The column names drive the copy, so map entries with no matching column are ignored.
		// loginAccount is put after this loop, so it replaces any value copied from map.
		ContentValues values = new ContentValues();
		if (NoticeColumns.getColumnNames() != null) {

			for (int j = 0; j < NoticeColumns.getColumnNames().length; j++) {
				String key = NoticeColumns.getColumnNames()[j];
				values.put(key, map.get(key));
			}

		}

		// record current login account
		values.put(table.loginAccount, AppPrefs.getAccountId());

		boolean userId = false;

		// The key values come from the notice object, not from map. String.valueOf turns a null
		// fromJid or toJid into the text "null", which matches only rows that store that text.
		if (resolver.update(NoticeProvider.contentUri, values,
				table.loginAccount + " = ?"
						+ " and " + table.fromJid + " = ?"
						+ " and " + table.typeId + " = ?" + " and "
						+ table.roomId + " = ?"
						+ " and " + table.toJid + " = ?",
				new String[] { String.valueOf(AppPrefs.getAccountId()),
						String.valueOf(notice.getFromJid()),
						String.valueOf(notice.getTypeId()),
						String.valueOf(notice.getRoomId()),
						String.valueOf(notice.getToJid()) }) == 0) { // try
			// update first
			userId = true;
		}

		boolean insert = true;

		if (insert && userId) {
			Uri uri = resolver.insert(NoticeProvider.contentUri, values);
			Log.i("chemi", "addIndividualToDB: Inserted " + uri);
		}
	}

	// 删除与该 jid 相关且超过保留期的消息
	@Override
	public boolean deleteExpiredNotices(String jid) {
		// A null jid deletes nothing and returns false.
		if (jid == null) {
			return false;
		}
		String accountSelect = table.loginAccount + " = ?" + " and("
				+ table.toJid + " = ? or "
				+ table.fromJid + " = ?)";
		// Rows whose creationTime is older than now minus 30 days are deleted; the method returns
		// true whenever jid is non-null.
		Long expiredTime = System.currentTimeMillis() - retentionMillis;
		// The cutoff is written into the SQL as a number. For example, now = 3,000,000,000 gives
		// "creationTime <408000000". jid is bound twice, so rows match in either direction.
		String allSelect = "(" + table.creationTime + " <" + expiredTime
				+ ") and " + accountSelect;

		resolver.delete(NoticeProvider.contentUri, allSelect, new String[] {
				String.valueOf(AppPrefs.getAccountId()), jid, jid });

		return true;
	}

	@Override
	public void deleteNotice(String messageId) {

		String selection;
		// A null messageId deletes nothing.
		if (messageId != null) {
			selection = table.loginAccount + " = ?"
					+ " and " + table.messageId + " = ?";
			int result = resolver.delete(NoticeProvider.contentUri, selection,
					new String[] { String.valueOf(AppPrefs.getAccountId()),
							messageId });
		}

	}

	@Override
	public void deleteRoomNotices(String roomId) {
		if (roomId != null) {
			String selection = table.loginAccount + " = ?"
					+ " and " + table.roomId + " = ?";
			// Deletes the room's notices for the current account.
			int result = resolver.delete(NoticeProvider.contentUri, selection,
					new String[] { String.valueOf(AppPrefs.getAccountId()),
							roomId });
		}

	}

	@Override
	public List<NoticeVO> getNoticesByType(String typeId) {
		List<NoticeVO> resultList = null;
		// An empty, null or literal "null" typeId, or a resolver not yet set by getInstance,
		// returns null without a query.
		if (!TextUtils.isEmpty(typeId) && !"null".equals(typeId)
				&& resolver != null) {
			Cursor cursor = resolver.query(NoticeProvider.contentUri, null,
					table.typeId + " = ?" + " AND "
							+ table.loginAccount + " = ?",
					new String[] { typeId,
							String.valueOf(AppPrefs.getAccountId()) }, null);
			if (cursor != null) {
				// readNotices returns a list on every path, so any non-null cursor yields a list,
				// possibly an empty one.
				List<NoticeVO> noticeList = readNotices(cursor);
				if (noticeList != null) {
					resultList = noticeList;
					cursor.close();
				}
			}
		}
		return resultList;
	}

	@Override
	public void markNoticesFromRead(String fromJid) {
		if (fromJid != null) {
			ContentValues values = new ContentValues();
			// Marks notices from fromJid to the current mobile as read.
			values.put(table.isReaded, NoticeVO.IsReaded.read.ordinal());
			String allSelect = table.loginAccount + " = ?" + " and("
					+ table.fromJid + " = ?" + " and "
					+ table.toJid + " = ?)";
			resolver.update(NoticeProvider.contentUri, values, allSelect,
					new String[] { String.valueOf(AppPrefs.getAccountId()),
							fromJid, String.valueOf(AppPrefs.getMobile()) });
		}
	}

	@Override
	public void markNoticeRejected(String messageId) {
		if (messageId != null) {
			ContentValues values = new ContentValues();
			// Stores the ordinal of IsAreen.jujue in the isArgeen column, so reordering that enum
			// would change what stored values mean. markNoticeAccepted does the same with jieshou.
			values.put(table.isArgeen, NoticeVO.IsAreen.jujue.ordinal());
			AppPrefs.getMobile();
			String allSelect = "(" + table.loginAccount + " = ?" + " and "
					+ table.messageId + " = ?)";
			resolver.update(NoticeProvider.contentUri, values, allSelect,
					new String[] { String.valueOf(AppPrefs.getAccountId()),
							messageId });
		}
	}

	@Override
	public void markNoticeAccepted(String messageId) {
		if (messageId != null) {
			ContentValues values = new ContentValues();
			values.put(table.isArgeen, NoticeVO.IsAreen.jieshou.ordinal());
			AppPrefs.getMobile();
			String allSelect = "(" + table.loginAccount + " = ?" + " and "
					+ table.messageId + " = ?)";
			resolver.update(NoticeProvider.contentUri, values, allSelect,
					new String[] { String.valueOf(AppPrefs.getAccountId()),
							messageId });
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evvaro.chemi.db.dao.NoticeDao#markAllNoticesRead()
	 */
	@Override
	public void markAllNoticesRead() {
		// Marks every notice of the current account addressed to the current mobile as read,
		// whatever its type or sender. This drops them from getAllNotices, which requires the
		// unread ordinal.
		ContentValues values = new ContentValues();
		values.put(table.isReaded, NoticeVO.IsReaded.read.ordinal());
		String allSelect = "(" + table.loginAccount + " = ?" + " and "
				+ table.toJid + " = ?)";
		resolver.update(NoticeProvider.contentUri, values, allSelect,
				new String[] { String.valueOf(AppPrefs.getAccountId()),
						String.valueOf(AppPrefs.getMobile()) });
	}

}
