/*
 * Shows the masked mobile number the code was sent to and holds the resend button back for a
 * two-minute countdown. resetPassword checks that the two new passwords match before posting
 * accountId, the SMS code and the Base64-encoded password. Both requests use the AsyncHttpClient
 * set in onCreate before any view exists. Their outcomes come back to SendCodeResponseHandler and
 * ResetPasswordResponseHandler.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.SmsCountDownTimer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码：FindPwdActivity 已向用户手机发送验证码（请求码 1），这里输入验证码和两次新密码。
 * 成功后 ResetPasswordResponseHandler 打开登录页并以结果 1 关闭，FindPwdActivity 随之关闭。
 */
public class PwdReSetActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar titleBar;

	LinearLayout rootLayout;
	EditText checkCodeEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	/** 发送验证码按钮，倒计时期间不可点击 */
	Button sendCodeButton;
	/** 两次密码不一致的提示 */
	TextView hintText;
	SmsCountDownTimer countDownTimer;

	String checkCode;
	String newPassword;
	String confirmPassword;

	Handler handler = new PwdResetHandler(this);
	private AsyncHttpClient httpClient;

	private void initTitleBar() {
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle("重置密码");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new ResetSubmitClickListener(this), "完成");
	}

	private void initViews() {
		// The content root (list_content) takes focus from the edits on a touch.
		rootLayout = (LinearLayout) findViewById(R.id.list_content);
		TextView mobileText = (TextView) findViewById(R.id.reset_info_mobile);
		checkCodeEdit = (EditText) findViewById(R.id.reset_input_code);
		newPasswordEdit = (EditText) findViewById(R.id.reset_set_new_pwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.reset_sure_pwd);
		sendCodeButton = (Button) findViewById(R.id.reset_send_code);
		hintText = (TextView) findViewById(R.id.reset_tip);

		String mobile = AppPrefs.getMobile();
		// Masks the middle with a fixed five stars: 13800000004 becomes 138*****004. A number of
		// six characters or fewer is shown whole, and null shows nothing after the label.
		if (mobile != null && mobile.length() > 6) {
			// 只显示手机号的前三位和后三位
			mobile = mobile.substring(0, 3) + "*****" + mobile.substring(mobile.length() - 3);
		}
		mobileText.setText("验证码已发送至：" + (mobile == null ? "" : mobile));

		checkCodeEdit.setHint("请输入验证码");
		checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		newPasswordEdit.setHint("请输入新密码");
		newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPasswordEdit.setHint("请再次输入新密码");
		confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		hintText.setText("两次输入的密码不一致");
		hintText.setVisibility(View.GONE);

		// 上一页刚发送过验证码，先倒计时，结束后才能重新发送
		sendCodeButton.setOnClickListener(this);
		sendCodeButton.setClickable(false);
		// 120000 ms in 1000 ms ticks counts down two minutes, second by second, on sendCodeButton.
		countDownTimer = new SmsCountDownTimer(120000L, 1000L, sendCodeButton);
		countDownTimer.start();

		rootLayout.setOnTouchListener(new PwdResetTouchListener(this));
	}

	/**
	 * 重新发送验证码（找回密码接口按手机号下发验证码）
	 */
	private void sendCheckCode() {
		// Clickability goes off before the request so repeated taps can't ask for more codes while
		// it runs. The mobile travels as a query parameter of a GET.
		sendCodeButton.setClickable(false);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", AppPrefs.getMobile());
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlGetpassword(), params);
		httpClient.get(this, url, new SendCodeResponseHandler(this));
	}

	/**
	 * 用验证码重置密码。两次密码不一致时只显示提示，不发请求。
	 */
	void resetPassword() {
		// Example: new456 against new457 fails here and nothing is posted. A null new password
		// fails too, and so does a null confirmation, because equals(null) is false.
		if (newPassword == null || !newPassword.equals(confirmPassword)) {
			hintText.setVisibility(View.VISIBLE);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", AppPrefs.getAccountId());
		params.put("checkCode", checkCode);
		// Base64.DEFAULT line-wraps and ends the encoded text with a newline, and that form is
		// what the server receives. It goes in the POST body, since the URL below is built with no
		// parameters.
		params.put("password", Base64.encodeToString(newPassword.getBytes(), Base64.DEFAULT));
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlResetpassword(), null);
		httpClient.post(this, url, new RequestParams(params), new ResetPasswordResponseHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_send_code:
			sendCheckCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpClient = HttpClientHolder.getClient(this);
		setContentView(R.layout.activity_pwd_reset);
		initTitleBar();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancelled so the countdown stops ticking on the button once the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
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
