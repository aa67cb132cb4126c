/*
 * Stores and reads group-room records for the current account through a content provider,
 * converting between cursors, GroupRoomVO objects and string maps keyed by column name. A save
 * goes from room to roomToMap to ContentValues, filled only for the names GroupRoomColumns
 * reports. It then runs an update matched on loginAcount and roomId and inserts when no row
 * changed. Reads turn cursor rows into rooms via fillRoom, which also looks up each creator
 * through IndividualDaoImpl, and members are kept in one column as comma-separated key=value
 * pairs. The static resolver and accountId are set by getInstance, so callers get the instance
 * through getInstance before using it.
 */
package com.evvaro.chemi.db.dao2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.db.GroupRoomColumns;
import com.evvaro.chemi.db.GroupRoomProvider;
import com.evvaro.chemi.db.dao.GroupRoomDao;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupRoomDaoImpl implements GroupRoomDao {
	
	private static GroupRoomDaoImpl instance;
	/**
	 * Shared by the single instance; resolver and accountId are rewritten on every getInstance
	 * call, so all holders see the values from the most recent call.
	 */
	private static ContentResolver resolver ;
	private static String accountId;
	/**
	 * Supplies the column names that decide which map entries are copied into ContentValues on
	 * save.
	 */
	private GroupRoomColumns columns = new GroupRoomColumns();
	private Uri uri = GroupRoomProvider.contentUri;
	
	/**
	 * Creates the instance once under the class lock, but reassigns resolver and accountId on each
	 * call, so a changed login account takes effect the next time getInstance runs.
	 */
	public static synchronized GroupRoomDaoImpl getInstance(){
		if(instance == null){
			instance = new GroupRoomDaoImpl() ;
		}
		resolver = MyApplication.context.getContentResolver() ;
		accountId = AppPrefs.getAccountId() ;
		return instance;
	}
	
	/**
	 * 用于将结果集中的数据，转换为GroupRoomVO对象
	 */
	private GroupRoomVO cursorToRoom(Cursor cursor) {
		if(cursor == null) return null;
		// Only the first row is read; a null cursor or one with no rows gives null, and the cursor
		// is left open for the caller to close.
		if(cursor.moveToFirst()){
			GroupRoomVO room = new GroupRoomVO();
			this.fillRoom(room, cursor);
			return room ;
		}else{
			return null ;
		}
	}
	
	/** 将数据填充到room 中
	 */
	private void fillRoom(GroupRoomVO room,Cursor cursor){
		if(room == null || cursor == null) return ;
		room.setRoomId(cursor.getInt(cursor.getColumnIndex("roomId")));
		room.setNaturalName(cursor.getString(cursor.getColumnIndex("naturalName")));
		room.setDescription(cursor.getString(cursor.getColumnIndex("description")));
		
		// 群主通过jid来查询数据库中的个体
		String jid = cursor.getString(cursor.getColumnIndex("creatorJid")) ;
		room.setCreatorJid(jid);
		// Each row triggers a separate lookup by creator jid; when none is found the owner stays
		// unset while creatorJid is still stored.
		IndividualVO owner = IndividualDaoImpl.getInstance().findIndividual(jid);
		if(owner != null){
			room.setOwner(owner);
		}
		room.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
		room.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
		room.setSize(cursor.getInt(cursor.getColumnIndex("size")));
		room.setCreationTime(cursor.getLong(cursor.getColumnIndex("creationTime")));
		room.setTotalMembers(cursor.getInt(cursor.getColumnIndex("totalMembers")));
		room.setRoomLon(cursor.getString(cursor.getColumnIndex("roomLon")));
		room.setRoomLat(cursor.getString(cursor.getColumnIndex("roomLat")));
		room.setType(cursor.getInt(cursor.getColumnIndex("type")));
		room.setProvinceId(cursor.getInt(cursor.getColumnIndex("provinceId")));
		room.setAddress(cursor.getString(cursor.getColumnIndex("address")));
		// A null members column yields a null map on the room rather than an empty one.
		Map<String, String> map = parseMembers(cursor.getString(cursor.getColumnIndex("members")));
		room.setMemberMap(map);
	}
	
	/**
	 * Reverses serializeMembers, so "a=1,b=2" gives {a=1, b=2}. Pieces that split into anything
	 * but exactly two parts, such as "c", "a=" or "d=e=f", are dropped, a later duplicate key
	 * overwrites an earlier one, and an empty string gives an empty map.
	 */
	private Map<String,String> parseMembers(String str){
		if(str == null) return null;
		Map<String,String> map = new HashMap<String,String>();
		String[] members = str.split(",");
		if(members != null){
			map = new HashMap<String,String>();
			for(int i = 0; i < members.length; i++){
				String[] mArray = members[i].split("=");
				if(mArray != null){
					if(mArray.length == 2){
						map.put(mArray[0], mArray[1]);
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * 用于将包含多条记录的结果集，转为包含多个GroupRoomVO的List，如果入参为null会返回
	 * null，如果长度为0，会返回一个长度为0的List
	 */
	private List<GroupRoomVO> cursorToRooms(Cursor cursor){
		if(cursor == null){
			return null;
		}else{
			List<GroupRoomVO> rooms = new ArrayList<GroupRoomVO>();
			// moveToNext walks from the cursor's current position, so a freshly queried cursor
			// contributes every row; the cursor is not closed here.
			while(cursor.moveToNext()){
				GroupRoomVO room = new GroupRoomVO();
				this.fillRoom(room, cursor);
				rooms.add(room);
			}
			
			return rooms;
		}
	}
		
	/**
	 * 用于将GroupRoomVO转为Map，供更新数据库之用。null时返回为null，其他情况下返回Map对象
	 */
	private Map<String,String> roomToMap(GroupRoomVO room){
		if(room == null) return null;
		Map<String,String> map = new HashMap<String,String>();
		// Non-string fields become text by concatenation, so every value in the map is a String
		// ready for ContentValues.
		map.put("accountId", room.getAccountId() + "");
		map.put("roomId", room.getRoomId() + "");
		map.put("naturalName", room.getNaturalName());
		map.put("description", room.getDescription());
		map.put("creatorJid", room.getCreatorJid());
		map.put("avatar", room.getAvatar());
		map.put("level", room.getLevel() + "");
		map.put("size", room.getSize()+"");
		map.put("creationTime", room.getCreationTime() + "");
		map.put("totalMembers", room.getTotalMembers() + "");
		map.put("roomLon", room.getRoomLon());
		map.put("roomLat", room.getRoomLat());
		map.put("type", room.getType() + "");
		map.put("provinceId", room.getProvinceId() + "");
		map.put("address", room.getAddress());
		String membersStr = serializeMembers(room.getMemberMap());
		map.put("members", membersStr);
		
		return map ;
	}
	
	/**
	 * Joins entries as key=value with commas between them and none before the first, in HashMap
	 * iteration order. An empty map gives an empty string and a null map gives null, and a key or
	 * value containing ',' or '=' will not read back unchanged through parseMembers.
	 */
	private String serializeMembers(Map<String,String> map){
		if(map == null) return null;
		
		String str = "";
		boolean first = false ;
		for(Map.Entry<String, String> entry:map.entrySet()){
			try{
				//第一个不加逗号，之后的加逗号
				if(!first){
					str += entry.getKey() + "=" + entry.getValue() ;
					first =  true ;
				}else{
					str += "," +  entry.getKey() + "=" + entry.getValue() ;
				}
			}catch(Exception e){
				
			}
		}
		
		return str;
	}
	
	/**
	 * 用于将多个GroupRoomVO转为Map的集合，以便于更新数据库，同时收集各群的群主。如果入参为null也会返回null,
	 * 如果长度为0将返回长度为0的List
	 */
	private List<Map<String,String>> collectRoomMaps(List<GroupRoomVO> rooms,List<IndividualVO> individuals){
		//注意：如果参数是null,则返回也是null。
		if(rooms == null) return null;
		List<Map<String,String>> mapList = new ArrayList<Map<String,String>>();
		for(int i = 0; i < rooms.size();i++){
			GroupRoomVO room = rooms.get(i);
			// Stamps each caller-owned room with the current accountId before converting it, and
			// appends every non-null owner to the caller-supplied individuals list, which must be
			// non-null whenever rooms is.
			room.setAccountId(accountId);
			Map<String,String> map = this.roomToMap(room);
			mapList.add(map);
			IndividualVO individual =room.getOwner();
			if(individual != null){
				individuals.add(individual);
			}
		}
		return mapList ;
	}
	
	/**
	 * 用于重新缓存多个群聊数据，原来已经保存的个体条目，将被更新的数据覆盖
	 */
	public void cacheRooms(List<GroupRoomVO> rooms){
		// Null or empty input does nothing. Rooms are written first, then each collected owner
		// with a jid is marked with setIsFull(1) and pushed to CacheIndividualManager.
		if(rooms == null || rooms.size()<=0){
			return ;
		}
		List<IndividualVO> individualList = new ArrayList<IndividualVO>();
		List<Map<String,String>> list = collectRoomMaps(rooms,individualList);
		saveRoomMaps(list);
		for(IndividualVO vo : individualList){
			if(vo!=null && vo.getJid()!=null){
				vo.setIsFull(1);
				CacheIndividualManager.getInstance().updateIndividual(vo);
			}
		}
	}
	
	/**
	 * 用于将包含多个群聊的数据，保存到数据库
	 */
	private void saveRoomMaps(List<Map<String,String>> rooms){
		if(rooms == null) return ;
		for(int i = 0; i < rooms.size(); i++){
			Map<String,String> room = rooms.get(i);
			ContentValues values = new ContentValues();
			// Only names returned by GroupRoomColumns are copied, so extra map keys are ignored
			// and columns absent from the map are stored as null.
			if(columns.getColumnNames()!=null){
				for(String column:columns.getColumnNames()){
					values.put(column, room.get(column));
				}
			}
			// A missing resolver ends the whole loop, not just this entry.
			if(resolver == null) return ;

			values.put("loginAcount", AppPrefs.getAccountId());
			// The row is matched on loginAcount and the roomId taken back out of the values just
			// built; an update count of 0 means no such row exists yet, so it is inserted instead.
			if(resolver.update(GroupRoomProvider.contentUri, values, "loginAcount" + " = ? AND " + "roomId" + " = ?", 
			        new String[]{AppPrefs.getAccountId(),String.valueOf(values.get("roomId"))}) == 0){
				//如果更新不成功，则插入
				System.out.println("GroupRoomDao的要插入了：");
				resolver.insert(uri, values);
			}
			
			
		}
	}
	
	@Override
	public GroupRoomVO getRoom(int roomId){
		// Negative ids return null without a query; otherwise the first row for the login account
		// and roomId is converted and the cursor closed before returning.
		if(roomId < 0) return null;
		Cursor cursor = resolver.query(uri, null, "loginAcount = " + AppPrefs.getAccountId() + " AND roomId=" + roomId, null, null);
        if (cursor == null) {
            Log.e("chemi", "GroupRoomProvider return Cursor = " + cursor);
            return null;
        }

        GroupRoomVO room = this.cursorToRoom(cursor);
        cursor.close();
    	
    	return room ;
	}
	
	@Override
	public List<GroupRoomVO> getAllRooms(){
		if(resolver == null) return null;
		// Filters on both the AppPrefs account and the accountId captured at the last getInstance
		// call. A null cursor gives null and an empty one an empty list.
		Cursor cursor = resolver.query(uri, null, "loginAcount = " + AppPrefs.getAccountId() + " AND accountId = " + accountId , null, null);
    	List<GroupRoomVO> rooms = this.cursorToRooms(cursor);
    	if(cursor != null){
    		cursor.close();
    	}
    	return rooms ;
	}

	@Override
	public void saveRoom(GroupRoomVO room) {
		if(room == null) return ;
		// Does for a single room what saveRoomMaps does per entry: it stamps accountId, copies
		// column values, tries an update by loginAcount and roomId and inserts when nothing was
		// updated.
		room.setAccountId(accountId);
		Map<String,String> map = roomToMap(room);
		if(map ==  null) return ;
		ContentValues values = new ContentValues();
		if(columns.getColumnNames()!=null){
			for(String column:columns.getColumnNames()){
				values.put(column, map.get(column));
			}
		}
		//设置所属账户
		values.put("loginAcount", AppPrefs.getAccountId());
		if(resolver.update(uri, values, "loginAcount = " + AppPrefs.getAccountId() + " AND roomId = " + room.getRoomId() , null) == 0){
			//如果更新不成功，则插入
			Uri newUri = resolver.insert(GroupRoomProvider.contentUri, values);
			Log.i("chemi", "addGroupRoomToDB: Inserted " + newUri);
		}
	}

	@Override
	public void deleteRoom(Integer roomId) {
		if(roomId == null) return ;
		if(resolver == null) return ;
		// Removes only the row for this roomId under the current login account.
		resolver.delete(uri, "loginAcount = " + AppPrefs.getAccountId() + " AND roomId=" + roomId, null);
	}

	@Override
	public void saveRoomMembers(Integer roomId, List<IndividualVO> members) {
		if(roomId == null || members == null) return;
		
		// Replaces the room's whole member map with jid-to-avatar pairs and rewrites the row; if
		// the room is not stored yet, nothing happens.
		GroupRoomVO room = this.getRoom(roomId);
		if(room == null) return ;
		Map<String,String> map = membersToMap(members);
		if(map == null) return ;
		room.setMemberMap(map);
		this.saveRoom(room);
	}
	
	/**
	 * A member whose access throws, such as a null entry, is skipped, and a duplicate jid keeps
	 * the last avatar seen.
	 */
	private Map<String,String> membersToMap(List<IndividualVO> members){
		if(members == null) return null;
		
		Map<String,String> map = new HashMap<String,String>();
		for(IndividualVO i : members){
			try{
				map.put(i.getJid(), i.getAvatar());
			}catch(Exception e){
				
			}
		}
		
		return map ;
	}
	
}
