/*
 * Sets a member's display name in a group room through a GET request. The request carries the room
 * id, room type, nickname and jid, plus a member type when one is given. The parsed reply is kept
 * in result, and the listener is called only when a reply was parsed.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置群名片
 */
public class RoomQunNameTask extends AsyncTask<Void, Void, ResponseData> {
	private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
	private Context context;
	private InflateListener listener;
	private ResponseData result;

	private Integer memberType;// 群成员类型,小于0时不传
	private Integer roomId;// 房间id
	private Integer type;// 群类型
	private String nickName;
	private String jid;

	public RoomQunNameTask(Context context, InflateListener listener,
			Integer memberType, Integer roomId, Integer type,
			String nickName, String jid) {
		this.context = context;
		this.listener = listener;
		this.memberType = memberType;
		this.roomId = roomId;
		this.type = type;
		this.nickName = nickName;
		this.jid = jid;
	}

	/**
	 * @return the result
	 */
	public ResponseData getResult() {
		return result;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {
		ResponseData result = null;
		Map<String, Object> nps = new HashMap<String, Object>();
		nps.put("roomId", roomId);
		nps.put("type", type);
		// This unboxes memberType, so it must not be null. A negative value such as -1 leaves the
		// parameter out of the request entirely.
		if (memberType >= 0) {
			nps.put("memberType", memberType);
		}
		nps.put("nickName", nickName);
		nps.put("jid", jid);
		try {
			String response = httpRequest.execute(TBUrlManager.getUrlRoomQunUpdatename(), nps);
			result = JsonParser.parseResponse(response);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			this.result = result;
			listener.doInflate();
		}
	}
}
