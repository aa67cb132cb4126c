package com.evvaro.chemi;

import android.os.Binder;

/**
 * Binder base of RemoteServiceControl, so a service can return its control from onBind; the
 * service supplies startService/stopService.
 */
public abstract class RemoteServiceControlBase extends Binder implements RemoteServiceControl {
}
