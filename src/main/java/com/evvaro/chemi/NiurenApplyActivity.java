/*
 * Collects a niuren application in a five-field form and hands it to NiurenApplyTask. onCreate
 * sets the layout, puts the title bar on top of it and then prepares the fields. Clicks on the
 * title bar's text button are handled by NiurenApplyClickListener. submit validates the trimmed
 * fields and starts the task with NiurenApplyResultCallback, which receives the answer.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NiurenApplyTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 申请牛人：填写真实姓名、申请说明、代表作品、手机和邮箱后提交（标题栏“提交”），
 * 成功后关闭（NiurenApplyResultCallback）。从牛人牛语首页的弹出菜单进入。
 */
public class NiurenApplyActivity extends SimpleBaseActivity {

	private TitleBar titleBar;

	private EditText realNameInput;
	private EditText contentInput;
	private EditText worksInput;
	private EditText mobileInput;
	private EditText emailInput;

	NiurenApplyTask submitTask;

	/**
	 * 这个页面没有 action bar：标题栏（custom_action_bar）放在内容根布局的最上面。
	 */
	private void initTitleBar() {
		// The title view is inflated without being attached and then added at index 0, so it sits
		// above the form fields instead of after them.
		LinearLayout root = (LinearLayout) findViewById(R.id.list_content);
		View titleView = getLayoutInflater().inflate(R.layout.custom_action_bar, root, false);
		root.addView(titleView, 0);
		titleBar = new TitleBar(titleView);
		titleBar.setTitle("申请牛人");
		titleBar.setBackButton(this);
		// Clicks on the text button go to NiurenApplyClickListener, which is given this activity.
		titleBar.setTextButton(this, new NiurenApplyClickListener(this), "提交");
	}

	private void initViews() {
		// The status bar is translucent and TitleBar gives this screen no top margin, so the
		// content root keeps clear of the status bar itself.
		findViewById(R.id.list_content).setFitsSystemWindows(true);

		realNameInput = (EditText) findViewById(R.id.niuren_apply_field1_real_name);
		realNameInput.setHint("真实姓名");
		contentInput = (EditText) findViewById(R.id.niuren_apply_field2_content);
		contentInput.setHint("申请说明（擅长的领域、个人简介）");
		contentInput.setMinLines(4);
		worksInput = (EditText) findViewById(R.id.niuren_apply_field3_works);
		worksInput.setHint("代表作品（文章标题或链接）");
		worksInput.setMinLines(2);
		mobileInput = (EditText) findViewById(R.id.niuren_apply_field4_mobile);
		mobileInput.setHint("手机号码");
		mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
		// A mobile number saved in AppPrefs is filled in. When none is saved, the field stays
		// empty and shows its hint.
		String mobile = AppPrefs.getMobile();
		if (!TextUtils.isEmpty(mobile)) {
			mobileInput.setText(mobile);
		}
		emailInput = (EditText) findViewById(R.id.niuren_apply_field5_email);
		emailInput.setHint("电子邮箱");
		emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}

	/**
	 * 提交申请；姓名、申请说明和手机必填。
	 */
	void submit() {
		// Every field is trimmed, so input made only of spaces counts as empty in the checks
		// below.
		String realName = realNameInput.getText().toString().trim();
		String content = contentInput.getText().toString().trim();
		String works = worksInput.getText().toString().trim();
		String mobile = mobileInput.getText().toString().trim();
		String email = emailInput.getText().toString().trim();
		// The checks run in order and stop at the first gap, so only one toast shows. Works and
		// email may be empty strings and are sent as they are.
		if (TextUtils.isEmpty(realName)) {
			CustomToast.showToastMessage(this, "请填写真实姓名");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			CustomToast.showToastMessage(this, "请填写申请说明");
			return;
		}
		if (TextUtils.isEmpty(mobile)) {
			CustomToast.showToastMessage(this, "请填写手机号码");
			return;
		}
		// Each valid submit builds a new task, and the field keeps only the latest one.
		submitTask = new NiurenApplyTask(new NiurenApplyResultCallback(this), realName, content, works,
				mobile, email);
		submitTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niuren_apply);
		initTitleBar();
		initViews();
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
}
