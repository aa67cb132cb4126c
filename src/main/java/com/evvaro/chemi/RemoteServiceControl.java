/*
 * Declares the two calls a client makes on a bound service to start or stop another service.
 */
package com.evvaro.chemi;

/**
 * Control handed out by the two keep-alive services (im/XMPPService1 and XMPPService2) from
 * onBind: each starts or stops its peer service.
 */
public interface RemoteServiceControl {

	void startService();

	void stopService();
}
