/*
 * Lets the user type and submit report text for a room. The room id, member type and type arrive
 * as string extras, and a display name, if one is sent, prefills the text. submit starts a
 * RoomQunNameTask with the content and sends its result to ReportCarFriendsCallback; the title
 * bar's submit button is wired to ReportCarFriendsSubmitListener.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomQunNameTask;
import com.umeng.analytics.MobclickAgent;

public class ReportCarFriendsActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar titleBar;

	EditText contentInput;

	TextView countText;

	private TextView hintText;

	private String displayName;

	private Integer roomId;

	private Integer memberType;

	private Integer type;

	RoomQunNameTask submitTask;

	void submit(String content) {
		// The task gets -1, roomId, type, the content and an empty string, and the callback also
		// keeps the content.
		submitTask = new RoomQunNameTask(this, new ReportCarFriendsCallback(
				this, content), -1,
				roomId, type, content, "");

		submitTask.execute();

	}

	Handler handler = new ReportCarFriendsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_carfriends_layout);
		// Integer.valueOf throws NumberFormatException when roomId, memberType or type is missing
		// or not a number, so the starter must send all three as numeric strings.
		roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
		memberType = Integer.valueOf(getIntent().getStringExtra("memberType"));
		displayName = getIntent().getStringExtra("displayName");
		type = Integer.valueOf(getIntent().getStringExtra("type"));

		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.title));
		titleBar.setTitle(R.string.title_activity_report_car);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this,
				new ReportCarFriendsSubmitListener(this), getResources()
						.getString(R.string.report_submit));
	}

	private void initViews() {

		contentInput = (EditText) this.findViewById(R.id.contentInput);
		countText = (TextView) findViewById(R.id.textCount);
		hintText = (TextView) findViewById(R.id.hintText);

		if (displayName != null) {
			contentInput.setText(displayName);
			// The text watcher is attached only after this, so the prefill does not reach it;
			// message 0 is queued to the handler for the prefilled text instead.
			handler.sendEmptyMessage(0);
		}
		contentInput.addTextChangedListener(new ReportCarFriendsTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_back_btn:
			onBackPressed();
			break;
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
