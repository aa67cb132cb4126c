/*
 * Edits the user's personal signature. The text field is prefilled from the intent extra "sign",
 * and two grids offer fixed suggestion phrases. SignOptionAdapter gets the activity plus group
 * number 1 or 2. Saving goes through SignConfirmClickListener on the title bar's text button.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.EditText;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.view.ScollViewAndGridView;
import com.umeng.analytics.MobclickAgent;

/**
 * 个性签名Activity
 *
 */

public class SignActivity extends BaseActivity{

	private TitleBar titleBar;
	EditText signEditText;
	MyApplication app;

	private String signText;

	private ScollViewAndGridView gridView1;	//推荐的网格
	private ScollViewAndGridView gridView2;	//推荐的网格

	/**
	 * Suggestion texts shown in the first grid, one cell each.
	 */
	private  String [] gridItems1 = new String[]{"上海宝城汽车销售顾问","汽车爱好者，朗逸车主","上海大众汽车售后区域经理"};
	/**
	 * Suggestions for the second grid.
	 */
	private  String [] gridItems2 = new String[]{"一个混迹于越野车和越野人之间的非专业体悟者","资深汽车媒体人"};

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.titleBar));
		titleBar.setTitle(R.string.personalInfo_persionalSign);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this,new SignConfirmClickListener(this), this.getResources().getString(R.string.user_signature_confirm_save));
	}

	/**
	 * 初始化视图
	 */
	private void initViews(){
		signEditText = (EditText) findViewById(R.id.signEditText);
		// If no "sign" extra was passed, signText is null and the field starts empty.
		signEditText.setText(signText);

		gridView1 = (ScollViewAndGridView) findViewById(R.id.gridView1);
		SignOptionAdapter adapter = new SignOptionAdapter(this,gridItems1,1);
		gridView1.setAdapter(adapter);

		gridView2 = (ScollViewAndGridView) findViewById(R.id.gridView2);
		SignOptionAdapter adapter2 = new SignOptionAdapter(this,gridItems2,2);
		gridView2.setAdapter(adapter2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_signature);
		this.initTitleBar();
		// Read before initViews, which copies signText into the edit field; reversing these two
		// lines would leave the field blank.
		this.signText = this.getIntent().getStringExtra("sign");
		this.initViews();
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
