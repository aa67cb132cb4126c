/*
 * Runs the SMS-code step of registration. It shows the stored mobile number masked and keeps the
 * get-code button locked behind a 120-second countdown. On a resend it restarts the countdown and
 * sends a GET to the check-code URL with the account id and mobile from AppPrefs. An SmsReceiver
 * registered in onCreate and unregistered in onDestroy passes incoming text through onSmsReceived
 * into the code field. Submitting goes through Register2SubmitListener on the title bar, and
 * touches on the root layout go to Register2TouchListener.
 */
package com.evvaro.chemi;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.sms.receiver.SmsListener;
import com.evvaro.chemi.sms.receiver.SmsReceiver;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.SmsCountDownTimer;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Register2Activity extends BaseActivity implements View.OnClickListener, SmsListener
{
    private TitleBar titleBar;

    private SmsCountDownTimer countDownTimer;

    private Button getCodeButton;

    private MyApplication application;


    EditText smsCodeInput;

    EditText passwordInput;

    EditText confirmPasswordInput;

    AsyncHttpClient httpClient;

    LinearLayout rootLayout;

    private SmsReceiver smsReceiver;

    private void initTitleBar()
    {
        titleBar = new TitleBar(findViewById(R.id.title));
        titleBar.setTitle(R.string.registerTitle);
        titleBar.setBackButton(this);
        titleBar.setTextButton(this, new Register2SubmitListener(this), getResources().getString(R.string.submit));
    }

    public String userName;

    /**
     * Public and never assigned in this class, so other classes that hold the activity can fill or
     * read them.
     */
    public String password, smsCode, confirmPassword;

    private void initViews()
    {
        // The stored number must have at least three characters, because the masked text below
        // cuts out the first three and the last three; for 13812345678 it shows 138*****678.
        mobileNumber = AppPrefs.getMobile();
        smsCodeInput = (EditText) findViewById(R.id.register2SmsIdentityCodeInput);
        passwordInput = (EditText) findViewById(R.id.register2PasswordInput);
        confirmPasswordInput = (EditText) findViewById(R.id.register2PasswordAgainInput);
        // show only the first and last three digits of the phone number
        ((TextView) findViewById(R.id.register2PhoneNmberText)).setText(mobileNumber.substring(0, 3) + "*****"
                + mobileNumber.substring(mobileNumber.length() - 3));

        getCodeButton = (Button) findViewById(R.id.reg2GetSmsIdentityCode);
        getCodeButton.setOnClickListener(this);
        // The button is made unclickable first and then handed to a countdown of 120 000 ms in 1
        // 000 ms ticks that starts at once, so no resend is possible as soon as the screen opens.
        getCodeButton.setClickable(false);
        countDownTimer = new SmsCountDownTimer(120 * 1000, 1000, getCodeButton);
        countDownTimer.start();

        rootLayout = (LinearLayout) findViewById(R.id.container);
        rootLayout.setOnTouchListener(new Register2TouchListener(this));
    }

    public String mobileNumber;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.titlebar_back_btn:
            application.activityStack.finishActivity(this);
            break;
        case R.id.reg2GetSmsIdentityCode:

            // A resend locks the button again and stores a fresh 120-second timer in
            // countDownTimer before the request goes out.
            getCodeButton.setClickable(false);
            countDownTimer = new SmsCountDownTimer(120 * 1000, 1000, getCodeButton);
            countDownTimer.start();

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("accountId", AppPrefs.getAccountId() + " ");
            map.put("mobile", AppPrefs.getMobile());
            // HttpUtil.buildUrl joins the check-code URL with accountId and mobile as parameters;
            // the reply is handled by Register2ErrorHandler.
            String url = HttpUtil.buildUrl(TBUrlManager.getUrlGetcheckcode(), map);
            httpClient.get(this, url, new Register2ErrorHandler(Register2Activity.this));
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        httpClient = HttpClientHolder.getClient(this);
        // listen for incoming SMS to fill in the verification code
        smsReceiver = new SmsReceiver();
        // Registered before the layout exists; the matching unregisterReceiver call is in
        // onDestroy.
        IntentFilter s = new IntentFilter();
        s.addAction("android.provider.Telephony.SMS_RECEIVED");
        this.registerReceiver(smsReceiver, s);
        setContentView(R.layout.register2);
        this.application = (com.evvaro.chemi.app.MyApplication) this.getApplication();
        getIntent();
        initTitleBar();
        initViews();
        // The static listener is set only after initViews, so the code field that onSmsReceived
        // writes into already exists.
        SmsReceiver.setListener(this);


    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onSmsReceived(String smsBody)
    {
        // The whole string given by SmsReceiver replaces whatever was typed in the code field.
        smsCodeInput.setText(smsBody);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Umeng analytics pairs this onPause call with the onResume call below to time the
        // screen's sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
