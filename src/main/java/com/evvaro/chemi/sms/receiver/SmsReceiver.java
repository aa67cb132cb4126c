/*
 * Filters broadcasts down to SMS_RECEIVED, decodes every PDU of the intent with the format it
 * carries, and joins the decoded parts into one body for the static listener.
 */
package com.evvaro.chemi.sms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Receives android.provider.Telephony.SMS_RECEIVED (registered by Register2Activity) and passes
 * the message body to the listener set last, which fills in the verification code.
 */
public class SmsReceiver extends BroadcastReceiver {

	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Static, so a listener set by one screen serves every receiver instance the system creates;
	 * the last setListener call wins.
	 */
	private static SmsListener listener;

	public static void setListener(SmsListener smsListener) {
		listener = smsListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action, or no listener set yet, returns here before the extras are even read.
		if (!SMS_RECEIVED.equals(intent.getAction()) || listener == null)
			return;
		Bundle extras = intent.getExtras();
		if (extras == null)
			return;
		Object[] pdus = (Object[]) extras.get("pdus");
		if (pdus == null)
			return;
		String format = extras.getString("format");
		// A long message arrives as several parts; they are joined into one body.
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
			if (message != null && message.getMessageBody() != null)
				body.append(message.getMessageBody());
		}
		if (body.length() > 0)
			listener.onSmsReceived(body.toString());
	}
}
