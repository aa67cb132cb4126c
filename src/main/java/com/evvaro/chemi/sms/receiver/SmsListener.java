/*
 * Callback contract through which a received SMS body reaches its single consumer.
 */
package com.evvaro.chemi.sms.receiver;

/**
 * Told of each incoming SMS by SmsReceiver.
 */
public interface SmsListener {

	void onSmsReceived(String smsBody);
}
