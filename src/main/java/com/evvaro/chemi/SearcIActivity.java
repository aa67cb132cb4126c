/*
 * Searches by the typed text. search clears the results and starts a NiurenSearchTask whose result
 * goes to SearchDataCallback. A tap on a result opens NiuyuDetailActivity or
 * PersondetailsTwoActivity, depending on whether the entry is a Niuyu or a NiurenDingyueVO.
 * SearchTextWatcher and SearchHandler are given the activity and can reach its package-visible
 * fields, such as results, resultAdapter, keyword and isSearching. The loading layout is made
 * visible as soon as the title bar is set up.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.SearchHighlightAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NiurenSearchTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearcIActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TitleBar titleBar;

	EditText searchInput;

	private TextView cancelButton;

	ListView resultList;

	SearchHighlightAdapter resultAdapter;

	/**
	 * Holds entries of mixed type, indexed by list position in onItemClick, so it must stay in the
	 * same order as what resultList shows.
	 */
	List<Object> results = new ArrayList<Object>();

	TextView emptyText;

	RelativeLayout emptyLayout;

	private RelativeLayout loadingLayout;

	private List<Object> pendingResults = new ArrayList<Object>();

	private String emptyKeyword = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.searchCancel:
				finish();
				break;
		}
	}

	final void search() {
		// The old entries are dropped at once, before the new task reports back.
		results.clear();

		// Appending "" turns the Editable into a String; trim drops the surrounding spaces, and an
		// empty string is still searched.
		String searchText = (searchInput.getText() + "").trim();


		// Called with the fixed values 0 and 20; each call stores a new task in searchTask.
		searchTask = new NiurenSearchTask(new SearchDataCallback(SearcIActivity.this), searchText, 0, 20);
		searchTask.execute();
	}

	String keyword = "";
	boolean isSearching = false;

	NiurenSearchTask searchTask;

	Handler handler = new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.niuren_list);
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.title));
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
		// Made visible when the screen opens, before any search has run.
		loadingLayout.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.searchInput);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		// Focus goes to the input at once, so typing can start without a tap.
		searchInput.requestFocus();

		cancelButton = (TextView) findViewById(R.id.searchCancel);

		emptyText = (TextView) findViewById(R.id.searchEmpyText);

		emptyLayout = (RelativeLayout) findViewById(R.id.searchEmptyLayout);

		cancelButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.searchResultList);
		resultList.setOnItemClickListener(this);

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Entries of any other type are ignored on tap.
		Object object = results.get(position);
		// results mix articles and subscribed users
		if (object instanceof Niuyu) {
			Niuyu niuyu = (Niuyu) object;
			Intent intent = new Intent(this, NiuyuDetailActivity.class);
			intent.putExtra("infoId", niuyu.getId());
			intent.putExtra("infoTitle", niuyu.getTitle());
			intent.putExtra("previewFullPath", niuyu.getPreviewFullPath());
			intent.putExtra("remark", niuyu.getRemarkCount());
			// The account id travels as a String in both branches, and both branches start the
			// detail page with request code 1.
			intent.putExtra("accountId", niuyu.getCreatorAccountId() + "");
			startActivityForResult(intent, 1);
		} else if (object instanceof NiurenDingyueVO) {
			NiurenDingyueVO dingyueVO = (NiurenDingyueVO) object;
			int accountId = dingyueVO.getUserAccountId();
			Log.e("TAG", accountId + "....");
			Intent intent = new Intent(this, PersondetailsTwoActivity.class);
			intent.putExtra("accountId", accountId + "");
			// For users opened from search, jid is sent as an empty string.
			intent.putExtra("jid", "");
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
