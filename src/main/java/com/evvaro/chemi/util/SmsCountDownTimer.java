/*
 * Countdown for an SMS code button. Each tick shows the remaining seconds on a light-green
 * background; finishing restores the green background and the resend text and makes the button
 * clickable again.
 */
package com.evvaro.chemi.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvaro.chemi.R;

public class SmsCountDownTimer extends CountDownTimer {
    private Button button;

    /**
     * The button stays null with this constructor, and both callbacks dereference it.
     */
    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, Button button){
        this(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setBackgroundResource(R.drawable.shape_send_between_green);
        button.setText("重新发送验证码");
        button.setClickable(true);
        button.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setBackgroundResource(R.drawable.shape_send_between_lightgreen);
        // The seconds come from integer division: 59,500 ms left shows "59秒后重新发送".
        button.setText((millisUntilFinished / 1000) + "秒后重新发送");
    }
}
