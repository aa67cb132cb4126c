/*
 * Loads people near the user's stored location and shows them in an XListView. loadNearbyUsers
 * builds a GET URL from the page number, the saved longitude and latitude, and any filter fields
 * above zero. It hands the reply to NearbyResponseHandler, which receives this activity and can
 * use its package-visible list, adapter, dialog and handler fields. onCreate sets up the loading
 * dialog, the shared HTTP client and the list view, then requests the first page.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的附近
 * 
 */
public class MyNearbyActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;
	XListView nearbyListView;
	IndividualAdapter2 adapter;
	List<IndividualVO> nearbyUsers = new ArrayList<IndividualVO>();
	Dialog loadingDialog;
	private AsyncHttpClient httpClient;
	private Individual4UI filter;
	/**
	 * Starts at 1, so the first request asks for page 1.
	 */
	private Integer pageNo = 1;
	private CacheIndividualRelationListManager relationCache = CacheIndividualRelationListManager
			.getInstance();
	private CacheIndividualManager individualCache = CacheIndividualManager
			.getInstance();

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_titlebar));
		titleBar.setTitle(R.string.tip_nearby);
		titleBar.setBackButton(this);
	}

	public void loadNearbyUsers() {
		Map<String, Object> queryParams = new HashMap();
		queryParams.put("pageNo", pageNo);
		queryParams.put("lon", AppPrefs.getLon());
		queryParams.put("lat", AppPrefs.getLat());
		// Only filter fields above zero are sent, so zero means no limit; with a null filter only
		// page and location go out. For example, sex 2 with hobbyId 0 adds sex=2 and leaves
		// hobbyId out.
		if (filter != null) {
			if (filter.getSex() > 0)
				queryParams.put("sex", filter.getSex());
			if (filter.getIdentityKind() > 0)
				queryParams.put("identityKind", filter.getIdentityKind());
			if (filter.getTimeFromNowId() > 0)
				queryParams.put("timeFromNowId", filter.getTimeFromNowId());
			if (filter.getCarSeriesId() > 0)
				queryParams.put("carSeriesId", filter.getCarSeriesId());
			if (filter.getHobbyId() > 0)
				queryParams.put("hobbyId", filter.getHobbyId());
		}

		String requestUrl = HttpUtil.buildUrl(TBUrlManager.getUrlNearbyuser(),
				queryParams);
		// The response goes to NearbyResponseHandler; this call does not change pageNo, so calling
		// it again asks for the same page.
		httpClient.get(this, requestUrl, new NearbyResponseHandler(this));// 请求附近的人
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_nearbyuser);
		initTitleBar();
		// Touching outside the loading dialog cancels it.
		loadingDialog = new Dialog(this, R.style.loadingDialog);
		loadingDialog.setContentView(R.layout.dialog_loading);
		loadingDialog.setCanceledOnTouchOutside(true);
		// The client must be set before loadNearbyUsers runs, because that method calls
		// httpClient.get directly.
		httpClient = HttpClientHolder.getClient(this);
		nearbyListView = (XListView) findViewById(R.id.nearbyuser_listview);
		loadNearbyUsers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * NearbyHandler receives this activity and is built with the instance, before onCreate runs.
	 */
	Handler handler = new NearbyHandler(this);
}
