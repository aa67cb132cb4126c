/*
 * A password login screen. initViews fills in the account and password saved in AppPrefs and shows
 * the cached avatar for the saved account id, while prefetchData runs GeocodeRunnable on a new
 * background thread. The login button checks that both fields are filled and that the account is a
 * mobile number. It then saves or clears the remembered password, always saves the password for
 * IM, and runs LoginTask with LoginResultCallback. Other taps scroll the form or open the
 * registration or find-password screens.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.LoginTask;
import com.evvaro.chemi.util.NameValidator;
import com.evvaro.chemi.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 密码登录
 */
public class LoginActivity extends BaseActivity implements OnClickListener {
	/**
	 * Both fields are public and are overwritten from the inputs on each login tap.
	 */
	public String account;
	public String password;
	Context context;
	LoginTask loginTask;
	private EditText accountInput, passwordInput;
	CheckBox rememberCheck;

	private TitleBar titleBar;
	ScrollView scrollView;
	private LinearLayout layout;
	private ImageView avatarView;
	private IndividualVO currentUser;
	private Handler handler = new Handler();

	MyApplication application;

	private void prefetchData() {
		new Thread(new GeocodeRunnable(this)).start();
	}

	private void initViews() {
		avatarView = (ImageView) this.findViewById(R.id.img_person);
		accountInput = (EditText) this.findViewById(R.id.et_account);
		accountInput.setOnClickListener(this);
		scrollView = (ScrollView) this.findViewById(R.id.main);
		accountInput.setText("");
		passwordInput = (EditText) this.findViewById(R.id.et_password);
		passwordInput.setOnClickListener(this);
		passwordInput.setText("");
		Button btnLogin = (Button) this.findViewById(R.id.btn_login);
		RelativeLayout btnRegister = (RelativeLayout) this
				.findViewById(R.id.btn_register);
		TextView forgetPwd = (TextView) this.findViewById(R.id.tv_forget_pwd);
		rememberCheck = (CheckBox) this.findViewById(R.id.cb_remember_pwd);
		forgetPwd.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);

		String savedMobile = AppPrefs.getMobile();
		// The saved mobile is filled in only if it is longer than one character, so empty or
		// one-character values are ignored.
		if (StringUtils.isNotEmpty(savedMobile) && savedMobile.length() > 1) {
			accountInput.setText(savedMobile);
		}

		currentUser = CacheIndividualManager.getInstance().getIndividualVO(
				AppPrefs.getAccountId());
		// The avatar is shown only when a cached IndividualVO exists for the saved account id.
		if (currentUser != null) {
			CacheIndividualManager.getInstance().showAvatarBitmap(avatarView,
					currentUser.getAvatar());
		}
		String savedPwd = AppPrefs.getPassword();
		// A usable saved password fills the field and ticks remember-password.
		if (StringUtils.isNotEmpty(savedPwd) && savedPwd.length() > 1) {
			passwordInput.setText(savedPwd);
			rememberCheck.setChecked(true);
		}
		// 退出登录后进入时不勾选记住密码
		String fromWhere = getIntent().getStringExtra("fromWhere");
		// After logout the saved password is still filled in, but remember is unticked. If the
		// user logs in without ticking it again, savePassword("") clears the stored copy.
		if(fromWhere != null && fromWhere.equalsIgnoreCase("logout")){
			passwordInput.setText(AppPrefs.getPassword());
			rememberCheck.setChecked(false);
		}
		
		layout = (LinearLayout) findViewById(R.id.content_layout);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.title_login);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.et_password:
			// Both scrolls go through the handler with a 100 ms delay. Tapping the password
			// scrolls by one content-layout height, and tapping the account by two.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollBy(0, layout.getHeight());
				}
			}, 100);
			break;
		case R.id.et_account:
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollBy(0, 2 * layout.getHeight());
				}
			}, 100);
			break;
		case R.id.btn_login:

			account = accountInput.getText().toString();
			password = passwordInput.getText().toString();
			// Empty fields are checked before the mobile format. Either failure only shows a toast
			// and starts no task.
			if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
				Toast.makeText(this, "账号密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (!NameValidator.isMobileNumber(account)) {
					Toast.makeText(this, "请输入正确的手机号格式", Toast.LENGTH_SHORT).show();
				} else {
					// 根据设置保存或清除密码
					if (rememberCheck.isChecked()) {
						AppPrefs.savePassword(password);
					} else {
						AppPrefs.savePassword("");
					}
					// 这里在发送请求之前，把密码保存
					AppPrefs.savePasswordIm(password);
					// context is set to this activity in onCreate, so the task gets the activity
					// itself.
					loginTask = new LoginTask(context, new LoginResultCallback(
							this), account, password);
					loginTask.execute();
				}
			}
			break;
		case R.id.btn_register:
			intent = new Intent(this, Register1Activity.class);
			startActivity(intent);
			break;
		case R.id.tv_forget_pwd:
			intent = new Intent(this, FindPwdActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_layout);
		// context must be set before any login tap, because the login task is built with it.
		context = this;
		/**
		 * 初始化标题栏
		 */
		initTitleBar();
		initViews();
		// The background thread starts after the views exist; it holds this activity through
		// GeocodeRunnable.
		prefetchData();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
