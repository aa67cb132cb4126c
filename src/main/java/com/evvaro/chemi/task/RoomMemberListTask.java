/*
 * Loads one page of a group room's members, split into three role lists, and merges them for the
 * shared caches. doInBackground sends roomId, type, startIndex and pageSize to the member-list URL
 * and parses memberList, ownerList and adminList as IndividualVO. onPostExecute stores each list
 * and appends the non-empty ones to allMembers in member, owner, admin order. It passes that union
 * to the room cache and each entry to the individual cache, then saves the response and calls the
 * listener.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomMemberListTask extends
		AsyncTask<Void, Integer, ResponseData> {
	private InflateListener callback;
	private ResponseData response;

	/**
	 * Starts empty and is only appended to. Since an AsyncTask runs once, it holds just this
	 * page's people; for example, 3 members, 1 owner and 2 admins give 6 entries.
	 */
	private List<IndividualVO> allMembers = new ArrayList<IndividualVO>();
	private List<IndividualVO> memberList;
	private List<IndividualVO> ownerList;
	private List<IndividualVO> adminList;

	private Integer roomId;
	private String type;

	private Integer startIndex;
	private Integer pageSize;

	public RoomMemberListTask(InflateListener callback, Integer roomId,
			String type, Integer startIndex, Integer pageSize) {
		this.callback = callback;
		this.roomId = roomId;
		this.type = type;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData r = null;
		try {
			HttpGetRequest request = HttpGetRequest.getInstance();
			Map<String, Object> uriMap = new HashMap<String, Object>();
			uriMap.put("roomId", roomId);
			uriMap.put("type", type);
			uriMap.put("startIndex", startIndex);
			uriMap.put("pageSize", pageSize);

			// Same URL as RoomIndividualListTask, but this request adds type and paging values and
			// expects three role lists instead of one.
			String url = TBUrlManager.getUrlMemberList();
			String response = request.execute(url, uriMap);

			Map<String, Class> typeMap = new HashMap<String, Class>();
			typeMap.put("memberList", IndividualVO.class);
			typeMap.put("ownerList", IndividualVO.class);
			typeMap.put("adminList", IndividualVO.class);

			r = JsonParser.parseResponse(response, typeMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return r;
	}

	public List<IndividualVO> getAdminList() {
		return adminList;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			Object data = result.get("memberList");
			if (data != null) {
				memberList = (List) data;
			}

			data = result.get("ownerList");
			if (data != null) {
				ownerList = (List) data;
			}
			
			data = result.get("adminList");
			if (data != null) {
				adminList = (List) data;
			}
			// Only non-empty lists are appended, so allMembers stays empty when all three are
			// missing or empty.
			if (memberList != null && memberList.size() > 0) {
				allMembers.addAll(memberList);
			}
			if (ownerList != null && ownerList.size() > 0) {
				allMembers.addAll(ownerList);
			}
			if (adminList != null && adminList.size() > 0) {
				allMembers.addAll(adminList);
			}

			// The caches are updated only when at least one person came back; an empty page makes
			// no cache call.
			if (allMembers != null && allMembers.size() > 0) {
				CacheGroupRoomManager.getInstance().updateGroupRoomMembers(
						roomId, allMembers);
				for (IndividualVO vo : allMembers) {
					CacheIndividualManager.getInstance().updateIndividual(vo);
				}
			}

			// The response is stored and the listener called even when no members arrived, as long
			// as result is non-null.
			this.response = result;
			callback.doInflate();
		}
	}

	public List<IndividualVO> getMemberList() {
		return memberList;
	}

	public List<IndividualVO> getOwnerList() {
		return ownerList;
	}

}
