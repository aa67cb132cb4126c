/*
 * Lets the user choose an occupation and returns it, with result code 11, along with a vendor id
 * picked on a nested screen. onCreate reads the "name" extra, builds the title bar and list, then
 * starts OccupationListTask with OccupationLoadCallback. onActivityResult stores the vendor choice
 * for a list row. onBackPressed gathers the checked row and the vendor id into the result.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.OccupationAdapter;
import com.evvaro.chemi.adapter.OccupationViewHolder;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.OccupationListTask;

import java.util.List;

/**
 * 职业方向选择
 */
public class ChooseOccupationActivity extends BaseActivity implements
		OnClickListener {
	private TextView emptyHintView;
	private TitleBar titleBar;

	ListView occupationListView;
	OccupationListTask loadTask;
	String occupationName;
	OccupationVo selectedOccupation;
	OccupationAdapter occupationAdapter;
	List<OccupationVo> occupationList;
	private OccupationVo tempOccupation = new OccupationVo();
	OccupationViewHolder lastClickedHolder;
	/**
	 * Starts at -1; onActivityResult reads a local of the same name from the intent instead.
	 */
	int currentPosition = -1;
	private String makeId = "";

	Handler refreshHandler = new OccupationHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		LinearLayout btn = (LinearLayout) findViewById(R.id.img_title_left_button);
		btn.setVisibility(LinearLayout.VISIBLE);
		btn.setOnClickListener(this);
		titleBar.setTitle("职业方向");
		titleBar.setTextButton(this, new OccupationBackClickListener(this),
				"确定");
	}

	private void initListView() {
		occupationListView = (ListView) findViewById(R.id.addri_weaponlist);
		emptyHintView = (TextView) findViewById(R.id.addr_empty_view);
		occupationListView
				.setOnItemClickListener(new OccupationItemClickListener(this));
	}

	private void loadOccupations() {
		loadTask = new OccupationListTask(ChooseOccupationActivity.this,
				new OccupationLoadCallback(this));
		loadTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 10010 with result code 2 carries makeId, makeName and the row position, which
		// defaults to 0. The vendor name is set on that row and message 2 is posted so the handler
		// can refresh it. makeId is kept even when makeName is empty.
		case 10010: // 生产商
			if (resultCode == 2) {
				makeId = data.getStringExtra("makeId");
				String makeName = data.getStringExtra("makeName");
				int currentPosition = data.getIntExtra("currentPosition", 0);
				if (!TextUtils.isEmpty(makeName)) {
					occupationList.get(currentPosition).setVendorName(makeName);
					refreshHandler.sendEmptyMessage(2);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Takes the first index marked in the adapter's static checked states. If none is checked,
		// selectedOccupation keeps its earlier value, which is null at first.
		if (occupationList != null) {
			for (int i = 0; i < occupationList.size(); i++) {
				if (OccupationAdapter.getCheckedStates().get(i)) {
					selectedOccupation = occupationList.get(i);
					break;
				}
			}
		}
		Intent intent = new Intent();
		intent.putExtra("positionName", selectedOccupation);
		// A missing vendor id is sent as an empty string rather than left out.
		if (!TextUtils.isEmpty(makeId)) {
			intent.putExtra("makeId", makeId);
		} else {
			intent.putExtra("makeId", "");
		}
		setResult(11, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// The title's left button goes through onBackPressed, so it also returns the selection.
		switch (v.getId()) {
		case R.id.img_title_left_button:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addrringtype);
		occupationName = getIntent().getStringExtra("name");
		initTitleBar();
		initListView();
		loadOccupations();
	}
}
