/*
 * Stores and reads chat messages for the signed-in account through a content provider. Selection
 * strings are built from ChatColumns names and from the account id and mobile number held in
 * AppPrefs. getInstance creates the single shared instance and also captures the ContentResolver
 * that every other method uses, so it must run before any query or write. Write paths turn a
 * ChatVO into a JSON object, copy the property named by each column into ContentValues, then stamp
 * the current account. Read paths walk a cursor newest-first by _id and map each row back through
 * fillFromCursor.
 */
package com.evvaro.chemi.db.dao.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.ChatColumns;
import com.evvaro.chemi.db.ChatProvider;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.ChatVO.ToRead;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class ChatDao implements com.evvaro.chemi.db.dao.ChatDao {
	private static ContentResolver resolver;
	/**
	 * Thirty days in milliseconds, 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The leading 30L keeps
	 * the product in long arithmetic; as an int it would exceed Integer.MAX_VALUE (2,147,483,647).
	 */
	private static final Long retentionMillis = 30L * 24 * 60 * 60 * 1000;
	private ChatColumns columns = new ChatColumns();
	public static ChatDao instance = null;

	private ChatDao() {
	}

	/**
	 * 两人之间早于指定时间的记录
	 * 
	 */

	private String buildExpiryClause(String from, String to,
			Long timestampInMillis) {
		// Selects rows strictly older than the given time within one conversation. For example,
		// 1000 gives "(creationTime < 1000 ) and (" followed by the pair clause and ")".
		return ("(" + columns.CREATIONTIME + " < " + timestampInMillis
				+ " ) and (" + buildPairClause(from, to) + ")");
	}

	/**
	 * 根据传入的两个参数左过滤
	 * 
	 */

	private String buildPairClause(String from, String to) {
		// A missing party yields null, which getChats treats as no selection and answers with
		// null.
		if (from == null || to == null) {
			return null;
		}
		// sqlEscapeString wraps each JID in single quotes and doubles any embedded quote, so the
		// values can be inlined as SQL literals.
		String quotedFrom = DatabaseUtils.sqlEscapeString(from);
		String quotedTo = DatabaseUtils.sqlEscapeString(to);
		// Matches both directions of one conversation under the current account. With from "a" and
		// to "b", rows a→b and b→a both qualify. The account id is inlined without quotes.
		return ("(" + columns.LOGINACCOUNT
				+ " = " + AppPrefs.getAccountId() + " AND " + columns.FROMJID
				+ " = " + quotedFrom + " and " + columns.TOJID + " = " + quotedTo
				+ ") or ( " + columns.LOGINACCOUNT + " = "
				+ AppPrefs.getAccountId() + " and " + columns.FROMJID + " = "
				+ quotedTo + " and " + columns.TOJID + " = " + quotedFrom + " )");
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the resolver is
	 * assigned only on that first call.
	 */
	public static synchronized ChatDao getInstance() {
		if (instance == null) {
			instance = new ChatDao();
			resolver = MyApplication.context.getContentResolver();
		}
		return instance;
	}

	/**
	 * 获取一周内所有未读消息
	 */
	@Override
	public List<ChatVO> getAllChats() {
		List<ChatVO> chats = null;
		// Seven days is 604,800,000 ms, which still fits in an int before the cast.
		Long now = (long) (7 * 24 * 60 * 60 * 1000);
		long since = System.currentTimeMillis() - now;
		// Keeps only unread messages from the last seven days that belong to the current account
		// and are addressed to the current mobile number.
		String selection = columns.CREATIONTIME + " > " + since;
		selection += " and " + columns.LOGINACCOUNT + " = '"
				+ AppPrefs.getAccountId() + "'";
		selection += " and " + columns.TOJID + " = '" + AppPrefs.getMobile()
				+ "'";
		selection += " and " + columns.TOREAD + " = "
				+ ToRead.unread.ordinal();

		Cursor cursor = resolver.query(ChatProvider.CONTENT_URI, null,
				selection, null, "_id DESC");
		// When no rows match, the method returns null rather than an empty list.
		if (cursor != null && cursor.getCount() > 0) {
			chats = new ArrayList<ChatVO>();
			while (cursor.moveToNext()) {
				ChatVO chat = new ChatVO();
				fillFromCursor(chat, cursor);
				chats.add(chat);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return chats;
	}

	/**
	 * 查询聊天的两个人之间所有聊天记录
	 * 
	 */

	@Override
	public List<ChatVO> getChats(String from, String to,
			Long timestampInMillis, int limit) {
		List<ChatVO> chats = null;
		if (from == null || to == null) {
			return null;
		}
		// A null timestamp selects the whole conversation; otherwise only rows created before that
		// time are selected.
		String selection = timestampInMillis == null ? buildPairClause(from, to)
				: buildExpiryClause(from, to, timestampInMillis);
		if (selection != null) {
			Cursor cursor = resolver.query(ChatProvider.CONTENT_URI, null,
					selection, new String[] { String.valueOf(limit) },
					"_id DESC");
			if (cursor != null && cursor.getCount() > 0) {
				chats = new ArrayList<ChatVO>();
				while (cursor.moveToNext()) {
					ChatVO chat = new ChatVO();
					fillFromCursor(chat, cursor);
					// msgType is true for messages whose sender equals from, ignoring case. For
					// example, from "A@x" and a row fromJid of "a@x" gives true; every other row
					// gets false.
					if (from != null && from.equalsIgnoreCase(chat.getFromJid())) {
						chat.setMsgType(true);
					} else {
						chat.setMsgType(false);
					}
					chats.add(chat);
				}
				cursor.close();
			}
		}
		return chats;
	}

	/**
	 * 更新与该消息匹配的记录，不插入
	 * 
	 */

	@SuppressWarnings("unchecked")
	@Override
	public void saveChat(ChatVO chat) {
		if (chat == null) {
			return;
		}
		// Only updates an existing row matched by account, a fromJid equal to the current mobile,
		// the creation time and the message id; a chat with no matching row is not stored.
		ContentValues values = new ContentValues();
		// Each column name is looked up as a property of the JSON form of the chat and stored as a
		// String; a property that is absent becomes the text "null" (loginAccount is set below).
		JSONObject jsonObject = (JSONObject) JSON.toJSON(chat);
		if (jsonObject != null) {
			if (columns.getColumnNames() != null) {
				for (int i = 0; i < columns.getColumnNames().size(); i++) {
					String key = columns.getColumnNames().get(i);
					values.put(key, String.valueOf(jsonObject.get(key)));
				}
			}
			// ChatVO has no loginAccount: keep the row under the current account.
			values.put(columns.LOGINACCOUNT, AppPrefs.getAccountId());
			// 可以更新，不用插入
			if (0 == resolver.update(ChatProvider.CONTENT_URI, values,
					columns.LOGINACCOUNT + " = ? and " + columns.FROMJID
							+ " = ? and " + columns.CREATIONTIME + " = ? and "
							+ columns.MESSAGEID + " = ?", new String[] {
							String.valueOf(AppPrefs.getAccountId()),
							String.valueOf(AppPrefs.getMobile()),
							String.valueOf(chat.getCreationTime()),
							String.valueOf(chat.getMessageId()) })) {
			}
		}
	}

	/**
	 * 删除超过30天的消息
	 */
	@Override
	public void deleteExpiredChats(String jid) {
		// A null jid deletes nothing.
		if (jid != null) {
			String selection = "(" + columns.LOGINACCOUNT + " = "
					+ AppPrefs.getAccountId() + " ) AND" + "("
					+ columns.TOJID + " = ?" + " or " + columns.FROMJID
					+ " = ?" + ")";
			// Cutoff example: at now = 3,000,000,000 the cutoff is 408,000,000, so rows for the
			// jid created before that are removed.
			Long expiryTime = System.currentTimeMillis() - retentionMillis;
			String whereClause = "(" + columns.CREATIONTIME + " < "
					+ expiryTime + " ) and " + selection;
			// The same jid fills both placeholders, so messages sent to or from that jid are
			// removed.
			resolver.delete(ChatProvider.CONTENT_URI, whereClause,
					new String[] { jid, jid });
		}
	}

	/**
	 * 
	 * 删除聊天记录
	 */
	@Override
	public void deleteChat(String from, String to) {
		// Removes the whole two-way conversation between the two parties, with no time bound; a
		// null party deletes nothing.
		if (from != null && to != null) {
			String selection = buildPairClause(from, to);
			resolver.delete(ChatProvider.CONTENT_URI, selection, null);
		}
	}

	/**
	 * Sorting by _id descending and reading only the first row gives the highest-_id message sent
	 * to or from selectUser in the last seven days, or null when none exists. String.valueOf turns
	 * a null selectUser into the text "null".
	 */
	@Override
	public ChatVO getLastChat(String selectUser) {
		Cursor cursor = null;
		List<ChatVO> chats = null;
		ChatVO chat = null;
		Long now = (long) (7 * 24 * 60 * 60 * 1000);
		long since = System.currentTimeMillis() - now;
		// 获取一周内聊过的人的聊天记录
		String selection = columns.CREATIONTIME + " > " + since;
		selection += " and " + columns.LOGINACCOUNT + " = "
				+ AppPrefs.getAccountId();
		selection += " and ( " + columns.FROMJID + " = ?";
		selection += " or " + columns.TOJID + " = ?";
		selection += " ) ";

		cursor = resolver.query(ChatProvider.CONTENT_URI, null, selection,
				new String[] { String.valueOf(selectUser),
						String.valueOf(selectUser) }, "_id DESC");
		if (cursor != null && cursor.getCount() > 0) {
			chats = new ArrayList<ChatVO>();
			if (cursor.moveToNext()) {
				chat = new ChatVO();
				fillFromCursor(chat, cursor);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return chat;
	}

	/**
	 * 
	 * 标记该账号之前的未读消息为已读状态
	 */
	@Override
	public void markAllChatsRead() {
		ContentValues values = new ContentValues();
		// Marks every message addressed to the current mobile under this account as read, whatever
		// its age.
		values.put(columns.TOREAD, ToRead.read.ordinal());
		String toJid = AppPrefs.getMobile();
		String selection = "(" + columns.LOGINACCOUNT + " = "
				+ AppPrefs.getAccountId() + " AND " + columns.TOJID + " = '"
				+ toJid + "'" + ")";
		resolver.update(ChatProvider.CONTENT_URI, values, selection, null);
	}

	/**
	 * 根据消息messageID进行更新
	 * 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateChat(ChatVO chat) {
		// Matches by account and message id only. The number of updated rows is written to the
		// error log, and nothing is inserted when no row matched.
		if (chat == null) {
			return;
		}
		ContentValues values = new ContentValues();
		JSONObject jsonObject = (JSONObject) JSON.toJSON(chat);
		if (jsonObject != null) {
			if (columns.getColumnNames() != null) {
				for (int i = 0; i < columns.getColumnNames().size(); i++) {
					String key = columns.getColumnNames().get(i);
					values.put(key, String.valueOf(jsonObject.get(key)));
				}
			}
			values.put(columns.LOGINACCOUNT, AppPrefs.getAccountId());
			Log.e("ChatDao",
					"updateReceviedMessage:"
							+ resolver.update(ChatProvider.CONTENT_URI, values,
									columns.LOGINACCOUNT + " = ? AND "
											+ columns.MESSAGEID + " = ?",
									new String[] {
											String.valueOf(AppPrefs
													.getAccountId()),
											String.valueOf(chat
													.getMessageId()) }));
		}
	}

	/**
	 * 从游标当前行读取一条聊天记录
	 */
	private void fillFromCursor(ChatVO chat, Cursor cursor) {
		// Column indexes are looked up by name for each row; getColumnIndex returns -1 for a
		// column that the cursor lacks.
		if (chat != null && cursor != null) {
			chat.setId(cursor.getInt(cursor.getColumnIndex(columns._ID)));
			chat.setFromJid(cursor.getString(cursor
					.getColumnIndex(columns.FROMJID)));
			chat.setFromDisplayName(cursor.getString(cursor
					.getColumnIndex(columns.FROMDISPLAYNAME)));
			chat.setToJid(cursor.getString(cursor.getColumnIndex(columns.TOJID)));
			chat.setMessageId(cursor.getString(cursor
					.getColumnIndex(columns.MESSAGEID)));
			chat.setContent(cursor.getString(cursor
					.getColumnIndex(columns.CONTENT)));
			chat.setPath(cursor.getString(cursor.getColumnIndex(columns.PATH)));
			chat.setLon(cursor.getString(cursor.getColumnIndex(columns.LON)));
			chat.setLat(cursor.getString(cursor.getColumnIndex(columns.LAT)));
			chat.setIsSent(cursor.getInt(cursor.getColumnIndex(columns.ISSENT)));
			chat.setIsReceived(cursor.getInt(cursor
					.getColumnIndex(columns.ISRECEIVED)));
			chat.setFromRead(cursor.getInt(cursor
					.getColumnIndex(columns.FROMREAD)));
			chat.setToRead(cursor.getInt(cursor.getColumnIndex(columns.TOREAD)));
			chat.setCreationTime(cursor.getLong(cursor
					.getColumnIndex(columns.CREATIONTIME)));
			chat.setType(cursor.getInt(cursor.getColumnIndex(columns.TYPE)));
		}
	}

	/**
	 * 查询聊天的人的所有聊天记录
	 * 
	 */

	@Override
	public List<ChatVO> getChatsOf(String chatPerson) {
		// Same seven-day window and account filter as getAllChats, but it returns read and unread
		// messages sent to or from chatPerson. Here the account id is quoted, and the result is
		// null when no rows match.
		List<ChatVO> chats = null;
		Long now = (long) (7 * 24 * 60 * 60 * 1000);
		long since = System.currentTimeMillis() - now;
		// 获取一周内聊过的人的聊天记录
		String selection = columns.CREATIONTIME + " > " + since;
		selection += " and " + columns.LOGINACCOUNT + " = '"
				+ AppPrefs.getAccountId() + "'";
		selection += " and ( " + columns.FROMJID + " = ?";
		selection += " or " + columns.TOJID + " = ? )";

		Cursor cursor = resolver.query(ChatProvider.CONTENT_URI, null,
				selection, new String[] { String.valueOf(chatPerson),
						String.valueOf(chatPerson) }, "_id DESC");
		if (cursor != null && cursor.getCount() > 0) {
			chats = new ArrayList<ChatVO>();
			while (cursor.moveToNext()) {
				ChatVO chat = new ChatVO();
				fillFromCursor(chat, cursor);
				chats.add(chat);
			}
			cursor.close();
		}
		return chats;
	}

	/**
	 * 按messageId更新，没有匹配记录时插入
	 */

	@Override
	@SuppressWarnings("unchecked")
	public void addChat(ChatVO chat) {
		// Updates the row with this account and message id, or inserts one when no row matches.
		if (chat == null) {
			return;
		}
		ContentValues values = new ContentValues();
		JSONObject jsonObject = (JSONObject) JSON.toJSON(chat);
		if (jsonObject != null) {
			if (columns.getColumnNames() != null) {
				for (int i = 0; i < columns.getColumnNames().size(); i++) {
					String key = columns.getColumnNames().get(i);
					values.put(key, String.valueOf(jsonObject.get(key)));
				}
			}
			// Set after the copy loop so the current account overrides any loginAccount value
			// taken from the JSON.
			values.put(columns.LOGINACCOUNT, AppPrefs.getAccountId());
			// 可以更新，不用插入
			if (0 == resolver.update(ChatProvider.CONTENT_URI, values,
					columns.LOGINACCOUNT + " = ? AND " + columns.MESSAGEID
							+ " = ?", new String[] { AppPrefs.getAccountId(),
							String.valueOf(values.get(columns.MESSAGEID)) })) {
				// Reached only when the update touched zero rows. The key comes from the
				// ContentValues, so a chat without a messageId is matched and stored under the
				// text "null".
				resolver.insert(ChatProvider.CONTENT_URI, values);
			}
		}
	}

}
