/*
 * Runs one of five paged list queries on a worker thread, chosen by queryType, and exposes the
 * matching list once it finishes. fetchData builds the GET parameters for that query, picks its
 * URL and key-to-class map, and stores the parsed reply in the result field. applyResult then
 * copies the list under that query's key into its own field and notifies the listener. Only the
 * field for the chosen query is set, so the other list getters stay null. Queries 4 and 5 share a
 * URL and parsing and differ only in the kind parameter and in the field they fill.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListTask extends AsyncTask<Void, Void, ResponseData> {
	private Context context;
	private HttpGetRequest httpClient = HttpGetRequest.getInstance();
	private InflateListener listener;
	/**
	 * There is one list field per query type, and each is filled only when queryType selects it.
	 */
	private List<Niuyu> niuyuList;
	private List<GroupRoomVO> groupRoomList;
	private List<IndividualVO> individualList;
	private List<IndividualThreadVO> jianyiList;
	private List<IndividualThreadVO> jianyiOtherList;

	private Integer queryType;// 1 niuyu列表 2 群聊列表 3 个人列表 4、5 建议列表
	private Integer startIndex;
	private Integer pageSize;
	private Integer sortOption;
	private String keyword;
	private Integer carSeriesId;
	private Integer makeId;
	/**
	 * Queries 2, 4 and 5 send this value as keyword, while queries 1 and 3 send the keyword field
	 * instead.
	 */
	private String searchKeyword;
	/**
	 * fetchData writes this field directly on the worker thread, so getResult gives the raw parsed
	 * reply once the task is done. For a queryType outside 1 to 5 it stays null.
	 */
	private ResponseData result;

	public ResponseData getResult() {
		return result;
	}

	public HomeListTask(Context context, InflateListener listener,
			Integer queryType, Integer startIndex, Integer pageSize,
			Integer sortOption, String keyword, Integer carSeriesId, Integer makeId,
			String seachKeyword) {
		super();
		this.context = context;
		this.listener = listener;
		this.queryType = queryType;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
		this.sortOption = sortOption;
		this.keyword = keyword;
		this.carSeriesId = carSeriesId;
		this.makeId = makeId;
		this.searchKeyword =seachKeyword;
	}

	@Override
	protected ResponseData doInBackground(Void... args) {
		return fetchData(args);
	}

	protected ResponseData fetchData(Void... args) {
		Map<String, Object> param = new HashMap<String, Object>();
		// queryType, sortOption, carSeriesId and makeId are unboxed in the comparisons below, so
		// each must be non-null. Any other queryType value sends no request.
		try {
			if (queryType == 1) {
				param.put("startIndex", startIndex);
				param.put("fetchSize", pageSize);
				// sortOption picks one filter: 1, 2 or 3 go out as identityKind, any larger value
				// as sortId, and zero or below sends the keyword instead. For example, sortOption
				// 5 gives sortId=5 and no keyword.
				if(sortOption > 0){
					if(sortOption == 1||sortOption == 2||sortOption == 3){
						param.put("identityKind", sortOption);
					}else{
						param.put("sortId", sortOption);
					}
				}else{
					param.put("keyword", keyword);
				}
				
				// Zero or negative ids are left out, so 0 means no filter on series or make.
				if(carSeriesId>0){
					param.put("carSeriesId", carSeriesId);
				}
				if(makeId>0){
					param.put("makeId", makeId);
				}
				// Only SocketTimeoutException is caught below. A timeout leaves result as it was,
				// which is null for a fresh task, and that value is returned.
				String jsonData = httpClient.execute(TBUrlManager.getUrlHomeMoveNiuyu(), param);
				Map<String, Class> entries = new HashMap<String, Class>();
				entries.put("infoList", Niuyu.class);
				entries.put("totalRecords", Niuyu.class);
				result = JsonParser.parseResponse(jsonData, entries);
			} else if (queryType == 2) {
				// The group query adds the position stored in AppPrefs and sends its page size as
				// pageSize, while the other queries use fetchSize.
				param.put("lon", AppPrefs.getLon());
				param.put("lat", AppPrefs.getLat());
				param.put("startIndex", startIndex);
				param.put("pageSize", pageSize);
				if(sortOption > 0){
					if(sortOption == 1||sortOption == 2||sortOption == 3){
						param.put("identityKind", sortOption);
					}else{
						param.put("sortId", sortOption);
					}
				}else{
					param.put("keyword", searchKeyword);
				}
				
				if(carSeriesId>0){
					param.put("carSeriesId", carSeriesId);
				}
				if(makeId>0){
					param.put("makeId", makeId);
				}
				String jsonData = httpClient.execute(TBUrlManager.getUrlKeywordGroup(), param);
				Map<String, Class> entries = new HashMap<String, Class>();
				entries.put("groupRoomApi1VOList", GroupRoomVO.class);
				entries.put("totalRecords", GroupRoomVO.class);
				result = JsonParser.parseResponse(jsonData, entries);
			} else if (queryType == 3) {
				param.put("lon", AppPrefs.getLon());
				param.put("lat", AppPrefs.getLat());
				param.put("startIndex", startIndex);
				param.put("fetchSize", pageSize);
				// Unlike the other queries, sortOption 1 to 3 does not become identityKind here.
				// Those values send the keyword, as does zero or below, and any larger value goes
				// out as occupationId.
				if (sortOption > 0) {
					if (sortOption == 1 || sortOption == 2 || sortOption == 3) {
						param.put("keyword", keyword);
					} else {
						param.put("occupationId", sortOption);
					}
				} else {
					param.put("keyword", keyword);
				}
				
				if(makeId>0){
					param.put("makeId", makeId);
				}
				if(carSeriesId>0){
					param.put("carSeriesId", carSeriesId);
				}
				
				String jsonData = httpClient.execute(TBUrlManager.getUrlHomeMovePerson(), param);
				Map<String, Class> entries = new HashMap<String, Class>();
				entries.put("individualList", IndividualVO.class);
				entries.put("totalRecords", IndividualVO.class);
				result = JsonParser.parseResponse(jsonData, entries);
			} else if (queryType == 4){
				param.put("startIndex", startIndex);
				param.put("fetchSize", pageSize);
				// The kind value, "0" here and "2" in query 5, is the only difference between the
				// two thread-list requests. The reply fills jianyiList here and jianyiOtherList
				// there.
				param.put("kind", "0");
				if (sortOption > 0) {
					if (sortOption == 1 || sortOption == 2 || sortOption == 3) {
						param.put("identityKind", sortOption);
					} else {
						param.put("sortId", sortOption);
					}
				} else {
					param.put("keyword", searchKeyword);
				}
				if(carSeriesId>0){
					param.put("carSeriesId", carSeriesId);
				}
				if(makeId>0){
					param.put("makeId", makeId);
				}
				
				String jsonData = httpClient.execute(TBUrlManager.getUrlJianyiList(), param);
				Map<String, Class> entries = new HashMap<String, Class>();
				entries.put("threadList", IndividualThreadVO.class);
				entries.put("totalRecords", IndividualThreadVO.class);
				result = JsonParser.parseResponse(jsonData, entries);
			} else if (queryType == 5){
				param.put("startIndex", startIndex);
				param.put("fetchSize", pageSize);
				param.put("kind", "2");
				if (sortOption > 0) {
					if (sortOption == 1 || sortOption == 2 || sortOption == 3) {
						param.put("identityKind", sortOption);
					} else {
						param.put("sortId", sortOption);
					}
				} else {
					param.put("keyword", searchKeyword);
				}
				if(carSeriesId>0){
					param.put("carSeriesId", carSeriesId);
				}
				if(makeId>0){
					param.put("makeId", makeId);
				}
				
				String jsonData = httpClient.execute(TBUrlManager.getUrlJianyiList(), param);
				Map<String, Class> entries = new HashMap<String, Class>();
				entries.put("threadList", IndividualThreadVO.class);
				entries.put("totalRecords", IndividualThreadVO.class);
				result = JsonParser.parseResponse(jsonData, entries);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		applyResult(result);
	}

	@SuppressWarnings("unchecked")
	protected void applyResult(ResponseData result) {
		super.onPostExecute(result);
		if (result != null) {
			// Reads the key that fetchData named for the same queryType. A missing key leaves that
			// list null while the listener is still called.
			if (queryType == 1) {
				niuyuList = (List<Niuyu>) result.get("infoList");
			} else if (queryType == 2) {
				groupRoomList = (List<GroupRoomVO>) result
						.get("groupRoomApi1VOList");
			} else if (queryType == 3) {
				individualList = (List<IndividualVO>) result
						.get("individualList");
			} else if (queryType == 4 ){
				jianyiList = (List<IndividualThreadVO>) result.get("threadList");
			} else if (queryType==5){
				jianyiOtherList = (List<IndividualThreadVO>) result.get("threadList");
			}
			// Runs only for a non-null reply, so a timed-out or skipped request notifies no one.
			listener.doInflate();
		}
	}

	public List<IndividualThreadVO> getJianyiOtherList() {
		return jianyiOtherList;
	}

	public List<IndividualThreadVO> getJianyiList() {
		return jianyiList;
	}

	public List<IndividualVO> getIndividualList() {
		return individualList;
	}

	public List<GroupRoomVO> getGroupRoomList() {
		return groupRoomList;
	}

	public List<Niuyu> getNiuyuList() {
		return niuyuList;
	}
}
