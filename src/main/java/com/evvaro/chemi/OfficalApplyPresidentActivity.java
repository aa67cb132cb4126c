/*
 * Form for applying to a car club role. The "isNumber" extra (default 1) selects the variant: 1
 * shows the president title and hint, and any other value shows the apply_qq_officer strings. The
 * title bar's submit button is handled by ReasonSubmitClickListener, and submitApply sends an
 * OfficialApplyTask with the given ids, the reason and isNumber, reporting to
 * ApplyPresidentCallback.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.OfficialApplyTask;

/**
  * @ClassName: OfficalApplyPresidentActivity
  * @Description: 申请车友会会长
  */

public class OfficalApplyPresidentActivity extends BaseActivity {
	private TitleBar        titleBar;               // 标题
	EditText                inputText;              // 申请理由输入框
	private TextView        hintView;               // 提示
	GroupRoomVO             groupRoom;              // 车友会
	OfficialApplyTask       applyTask;              // 申请任务
	/**
	 * Replaced in onCreate by the "isNumber" intent extra; 1 selects the president strings and
	 * every other value the officer strings.
	 */
	private Integer         isNumber = 1;           // 申请编号 1:申请会长编号

	/**
	  * @Title: initTitleBar
	  * @Description: 初始化标题栏
	  * @return void 返回类型
	  */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.includeHeader));
		titleBar.setBackButton(this);
		if (isNumber == 1) {
			titleBar.setTitle(R.string.apply_president);
		} else {
			titleBar.setTitle(R.string.apply_qq_officer);
		}
		titleBar.setTextButton(this, new ReasonSubmitClickListener(this),
				this.getResources().getString(R.string.submit));
	}

	/** 提交申请*/
	final void submitApply(Integer typeId, Integer groupRoomId, String operateUserId,
			String reason) {
		// Whatever isNumber holds, as read in onCreate, is passed on together with the caller's
		// type, room, user and reason.
		applyTask = new OfficialApplyTask(new ApplyPresidentCallback(this), typeId, groupRoomId,
				operateUserId, isNumber, reason);
		applyTask.execute();
	}
	/**
	  * @Title: initViews
	  * @Description: 初始化页面
	  * @return void 返回类型
	  */
	private void initViews() {
		hintView = (TextView) findViewById(R.id.applyHint);
		inputText = (EditText) findViewById(R.id.reasonText);
		if (isNumber == 1) {
			hintView.setText(R.string.apply_president_hint);
		} else {
			hintView.setText(R.string.apply_qq_officer_hint);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_president_layout);

		groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomApi1VO");
		// Read before initTitleBar and initViews because both of them branch on this value.
		isNumber = getIntent().getIntExtra("isNumber", 1);

		initTitleBar();
		initViews();
	}

}
