/*
 * Keeps group chat messages in a content provider and reads them back, always limited to the
 * account id held in AppPrefs. A lazily created singleton owns a static ContentResolver that is
 * set only inside getInstance, so every call must go through that accessor first. Writes turn a
 * GroupChatVO into a JSON object and copy the fields listed by GroupChatColumns into
 * ContentValues. Reads map each cursor row back through fillFromCursor, and small helpers build
 * the selection strings, with the room id bound as an argument and the account id written inline.
 */
package com.evvaro.chemi.db.dao.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.GroupChatColumns;
import com.evvaro.chemi.db.GroupChatProvider;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class GroupChatDao implements com.evvaro.chemi.db.dao.GroupChatDao {
	public static GroupChatDao instance;

	private static ContentResolver resolver;

	private GroupChatColumns columns;

	private GroupChatDao() {
		columns = new GroupChatColumns();
	}

	/**
	 * Synchronized so that racing first calls cannot create two instances; the resolver is taken
	 * from the application context only on that first creation.
	 */
	public synchronized static GroupChatDao getInstance() {
		if (instance == null) {
			instance = new GroupChatDao();
			resolver = MyApplication.context.getContentResolver();
		}
		return instance;
	}

	/**
	 * Columns are looked up by name. _id is copied only when it is non-null, so a vo keeps its
	 * existing id otherwise.
	 */
	private void fillFromCursor(GroupChatVO vo, Cursor cursor) {
		if (vo != null && cursor != null) {
			String sid = cursor.getString(cursor.getColumnIndex("_id"));
			if (sid != null) {
				vo.setId(sid);
			}
			vo.setLoginAccount(cursor.getString(cursor.getColumnIndex("loginAccount")));
			vo.setFromJid(cursor.getString(cursor.getColumnIndex("fromJid")));
			vo.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
			vo.setMessageId(cursor.getString(cursor.getColumnIndex("messageId")));
			vo.setContent(cursor.getString(cursor.getColumnIndex("content")));
			vo.setPath(cursor.getString(cursor.getColumnIndex("path")));
			vo.setLon(cursor.getString(cursor.getColumnIndex("lon")));
			vo.setLat(cursor.getString(cursor.getColumnIndex("lat")));
			vo.setIsSent(cursor.getInt(cursor.getColumnIndex("isSent")));
			vo.setToRead(cursor.getInt(cursor.getColumnIndex("toRead")));
			vo.setCreationTime(cursor.getLong(cursor.getColumnIndex("creationTime")));
			vo.setType(cursor.getInt(cursor.getColumnIndex("type")));
		}
	}

	/**
	 * Yields, for account id 42, "( roomId = ? ) and ( loginAccount = 42 )", with one placeholder,
	 * so callers pass exactly { roomId }. A null roomId yields null.
	 */
	private String buildRoomWhere(String roomId) {
		String roomWhere = null;
		if (roomId != null) {
			roomWhere = "roomId" + " = ?";
			roomWhere += " ) and ( " + "loginAccount" + " = " + AppPrefs.getAccountId();
			roomWhere = "( " + roomWhere + " )";
		}
		return roomWhere;
	}

	/**
	 * Yields "loginAccount = 42 and roomId = ? and messageId = ?", so the arguments must come in
	 * the order roomId, messageId.
	 */
	private String buildRoomMessageWhere(String roomJid, String messageId) {
		String roomMessageWhere = null;
		if (roomJid != null) {
			roomMessageWhere = "loginAccount" + " = " + AppPrefs.getAccountId();
			roomMessageWhere += " and " + "roomId" + " = ?";
			roomMessageWhere += " and " + "messageId" + " = ?";
		}
		return roomMessageWhere;
	}

	/**
	 * For beforeTime 1000 this gives "(creationTime < 1000 ) and ( roomId = ? ) and ( loginAccount
	 * = 42 )", which keeps only strictly older rows and still needs the single roomId argument;
	 * getGroupChats calls it only with a non-null room id.
	 */
	private String buildBeforeWhere(String roomJid, Long beforeTime) {
		String beforeWhere = "(" + "creationTime" +
				" < " + beforeTime + " ) and "
				+ buildRoomWhere(roomJid);

		return beforeWhere;
	}

	@Override
	public GroupChatVO getGroupChat(String roomId, String messageId) {
		GroupChatVO vo = null;
		// Returns null when either key is null, when nothing matches, or when the query throws.
		// The cursor is closed in every case.
		if (roomId != null && messageId!= null) {
			Cursor cursor = null;
			try {
				String where = buildRoomMessageWhere(roomId, messageId);
				cursor = resolver.query(GroupChatProvider.CONTENT_URI, null, where,
						new String[] { roomId, messageId }, null);
				if (cursor != null && cursor.getCount() > 0) {
					// Only the first matching row is used.
					if (cursor.moveToNext()) {
						vo = new GroupChatVO();
						fillFromCursor(vo, cursor);
					}
				}
			} catch (Exception e) {
				vo = null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return vo;
	}

	@Override
	public boolean addGroupChatIfAbsent(GroupChatVO vo) {
		boolean r = false;
		if (vo != null) {
			//If has add already,ignore it
			if (getGroupChat(vo.getRoomId(), vo.getMessageId()) == null) {
				// r becomes true only when the JSON conversion produced an object, so false means
				// a null vo or a message that is already stored for this room.
				JSONObject obj = (JSONObject)JSON.toJSON(vo);

				if (obj != null) {
					r = true;
				}

				ContentValues values = new ContentValues();

				if (columns.getColumnNames() != null) {
					// Each column name is trimmed before it is looked up in the JSON, and every
					// value is stored in its String.valueOf form.
					for (int i = 0; i < columns.getColumnNames().size(); i++) {
						String wT = columns.getColumnNames().get(i).trim();
						values.put(wT, String.valueOf(obj.get(wT)));
					}
				}

				//When add chat,belongs to login user.
				values.put("loginAccount", AppPrefs.getAccountId());

				// The new row's Uri is only logged.
				Uri newUri = resolver.insert(GroupChatProvider.CONTENT_URI, values);

				Log.i("chemi", "addIndividualToDB: Inserted " + newUri);
			}
		}
		return r;
	}

	@Override
	public List<GroupChatVO> getAllGroupChats() {
		// Returns every row of the account, newest insert first by _id, or null rather than an
		// empty list when there are none.
		String allWhere = "loginAccount" + " = " +
				AppPrefs.getAccountId();

		List<GroupChatVO> vos = null;

		Cursor cu = resolver.query(GroupChatProvider.CONTENT_URI,
				null, allWhere, null, "_id" + " DESC");

		if (cu != null && cu.getCount() > 0) {
			vos = new ArrayList<GroupChatVO>();
			while (cu.moveToNext()) {
				GroupChatVO vo = new GroupChatVO();
				fillFromCursor(vo, cu);
				vos.add(vo);
			}
			cu.close();
		}

		return vos;
	}

	@Override
	public List<GroupChatVO> getGroupChats(String roomId,Long beforeTime) {
		List<GroupChatVO> vos = null;
		String where = null;

		if (roomId != null) {
			if (beforeTime != null) {
				where = buildBeforeWhere(roomId, beforeTime);
			} else {
				where = buildRoomWhere(roomId);
			}

			if (where != null) {
				Cursor cursor = resolver.query(GroupChatProvider.CONTENT_URI,
						null, where, new String[] { roomId }, "creationTime" + " DESC ");

				if (cursor != null && cursor.getCount() > 0) {
					vos = new ArrayList<GroupChatVO>();
					while (cursor.moveToNext()) {
						GroupChatVO vo = new GroupChatVO();
						fillFromCursor(vo, cursor);
						vos.add(0, vo);
					}
					cursor.close();
				}
			}
		}

		return vos;
	}
	
	@Override
	public List<GroupChatVO> getGroupChatsOf(String roomJid) {
		String allWhere = "loginAccount" + " = " +
				AppPrefs.getAccountId();
		allWhere += " and " + "roomId" + " = ?";
		allWhere += " and " + "toRead" + " = " +
				ChatVO.ToRead.unread.ordinal();

		List<GroupChatVO> vos = null;

		Cursor cu = resolver.query(GroupChatProvider.CONTENT_URI,
				null, allWhere, new String[] { String.valueOf(roomJid) }, null);

		if (cu != null && cu.getCount() > 0) {
			vos = new ArrayList<GroupChatVO>();
			while (cu.moveToNext()) {
				GroupChatVO vo = new GroupChatVO();
				fillFromCursor(vo, cu);
				vos.add(vo);
			}
			cu.close();
		}

		return vos;
	}

	@Override
	public void updateGroupChat(GroupChatVO vo) {
		if (vo != null) {
			ContentValues values = new ContentValues();
			JSONObject obj = (JSONObject)JSON.toJSON(vo);

			if (obj == null) {
				return;
			}

			if (columns.getColumnNames() != null) {
				for (int i = 0; i < columns.getColumnNames().size(); i++) {
					String wT = columns.getColumnNames().get(i);
					values.put(wT, String.valueOf(obj.get(wT)));
				}
			}

			//When add chat,belongs to login user.
			values.put("loginAccount", AppPrefs.getAccountId());

			// All five keys are bound as strings, with creationTime turned into its decimal text.
			int rows = resolver.update(GroupChatProvider.CONTENT_URI, values,
					"loginAccount" + " = ?" + " and " +
							"fromJid" + " = ?" + " and " +
							"creationTime" + " = ?" + " and " +
							"roomId" + " = ?" + " and " +
							"messageId" + " = ?",
					new String[] {
							String.valueOf(AppPrefs.getAccountId()),
							String.valueOf(vo.getFromJid()),
							String.valueOf(vo.getCreationTime()),
							String.valueOf(vo.getRoomId()),
							String.valueOf(vo.getMessageId()) });

			if (rows == 0) {
			}
		}
	}

	/**
	 * Only rows of the current account are removed.
	 */
	@Override
	public void deleteGroupChats(String roomId) {
		if (roomId != null) {
			// Uses the same selection as getGroupChats, so the single argument is the room id.
			String where = buildRoomWhere(roomId);

			resolver.delete(GroupChatProvider.CONTENT_URI,
					where, new String[] { roomId });
		}
	}

	@Override
	public GroupChatVO findGroupChat(String roomId) {
		GroupChatVO vo = null;

		// Unlike the other queries, this one binds the account id as an argument instead of
		// writing it into the text.
		String where = " ( "+"loginAccount" + " = ?";
		where +=   " ) ";
		where +=  " and ( "+"roomId" + " = ?";
		where +=   " ) ";

		// Sorted by _id descending, so the most recently inserted row of the room is returned, or
		// null when the room has none.
		Cursor cursor = resolver.query(GroupChatProvider.CONTENT_URI,
				null, where,
				new String[] { String.valueOf(AppPrefs.getAccountId()), String.valueOf(roomId) },
				"_id" + " DESC");

		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToNext()) {
				vo = new GroupChatVO();
				fillFromCursor(vo, cursor);
			}
		}

		if (cursor != null) {
			cursor.close();
		}

		return vo;
	}

	@Override
	public List<GroupChatVO> getActiveGroupChats() {
		// Unread rows of the account across all rooms, newest insert first; null when there are
		// none.
		String allWhere = "loginAccount" + " = " +
				AppPrefs.getAccountId();
		allWhere += " and " + "toRead" + " = " +
				GroupChatVO.ToRead.unread.ordinal();

		List<GroupChatVO> vos = null;

		Cursor cu = resolver.query(GroupChatProvider.CONTENT_URI,
				null, allWhere, null, "_id" + " DESC");

		if (cu != null && cu.getCount() > 0) {
			vos = new ArrayList<GroupChatVO>();
			while (cu.moveToNext()) {
				GroupChatVO vo = new GroupChatVO();
				fillFromCursor(vo, cu);
				vos.add(vo);
			}
		}

		if (cu != null) {
			cu.close();
		}

		return vos;
	}

	@Override
	public List<GroupChatVO> getGroupChatList() {
		// Runs the same query as getActiveGroupChats and returns the same unread rows in the same
		// order.
		String allWhere = "loginAccount" + " = " +
				AppPrefs.getAccountId();
		allWhere += " and " + "toRead" + " = " +
				GroupChatVO.ToRead.unread.ordinal();

		List<GroupChatVO> vos = null;

		Cursor cu = resolver.query(GroupChatProvider.CONTENT_URI,
				null, allWhere, null, "_id" + " DESC");

		if (cu != null && cu.getCount() > 0) {
			vos = new ArrayList<GroupChatVO>();
			while (cu.moveToNext()) {
				GroupChatVO vo = new GroupChatVO();
				fillFromCursor(vo, cu);
				vos.add(vo);
			}
		}

		if (cu != null) {
			cu.close();
		}

		return vos;

	}
}
