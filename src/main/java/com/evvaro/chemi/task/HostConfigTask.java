/*
 * Fetches the server's host configuration and switches the app to any new hosts it lists.
 * doInBackground performs a GET with no parameters and returns the parsed reply. If parsing gives
 * null or the call throws, it returns a placeholder ResponseData with code 0 instead. On the UI
 * thread applyHosts checks eight host keys in the reply's data map. Each changed host is written
 * both to AppPrefs and to TBUrlManager, so later requests use it, and the reply's code is set to
 * 0. listener.doInflate is called at the end in every case.
 */
package com.evvaro.chemi.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.JsonParser;

import java.util.Map;

public class HostConfigTask extends AsyncTask {
    private InflateListener listener;
    private Context context;
    /**
     * Written twice: first on the worker thread by fetchApiToken, then again on the UI thread by
     * applyHosts. Read getResult only after doInflate has fired.
     */
    private ResponseData result;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();

    public HostConfigTask(Context context, InflateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public ResponseData getResult() {
        return result;
    }

    protected ResponseData fetchApiToken(Void... paras) {
    	// Starting from a code-0 placeholder means this method never returns null, whether the
    	// request throws or JsonParser returns null.
    	result = new ResponseData(0);
        try {
        	ResponseData resultResponse = JsonParser.parseResponse(httpRequest.execute(TBUrlManager.getUrlApiToken(), null));
        	result = resultResponse != null ? resultResponse : result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void applyHosts(ResponseData result) {
        super.onPostExecute(result);
        this.result = result;

        // A reply without a data map leaves every host untouched but still reaches doInflate
        // below.
        if (this.result != null && this.result.getData() != null) {
            Map<String, Object> data = this.result.getData();
            String xmppHost = (String) data.get("xmppHost");
            if (xmppHost != null && xmppHost.length() > 0) {
                String oldXmppHost = AppPrefs.getXmppHost();
                if (oldXmppHost != null && !oldXmppHost.equalsIgnoreCase(xmppHost)) {
                    AppPrefs.saveXmppHost(xmppHost);
                    TBUrlManager.setHOST_XMPP(xmppHost);
                    // After any switch the reply's code is 0, whatever code the server sent, and
                    // getResult exposes that.
                    this.result.setCode(0);
                }
            }

            String baseHost = (String) data.get("baseHost");
            if (baseHost != null && baseHost.length() > 0) {
                baseHost = "http://" + baseHost;
                String oldBaseHost = AppPrefs.getBaseHost();
                if (oldBaseHost != null && !oldBaseHost.equalsIgnoreCase(baseHost)) {
                    AppPrefs.saveBaseHost(baseHost);
                    TBUrlManager.setHOST_BASE(baseHost);
                    this.result.setCode(0);
                }
            }

            String imHost = (String) data.get("imHost");
            if (imHost != null && imHost.length() > 0) {
                imHost = "http://" + imHost;
                String oldImHost = AppPrefs.getImHost();
                if (oldImHost != null && !oldImHost.equalsIgnoreCase(imHost)) {
                    AppPrefs.saveImHost(imHost);
                    TBUrlManager.setHOST_IM(imHost);
                    this.result.setCode(0);
                }
            }

            String spaceHost = (String) data.get("spaceHost");
            if (spaceHost != null && spaceHost.length() > 0) {
                spaceHost = "http://" + spaceHost;
                String oldSpaceHost = AppPrefs.getSpaceHost();
                if (oldSpaceHost != null && !oldSpaceHost.equalsIgnoreCase(spaceHost)) {
                    AppPrefs.saveSpaceHost(spaceHost);
                    TBUrlManager.setHOST_SPACE(spaceHost);
                    this.result.setCode(0);
                }
            }

            String vehicleHost = (String) data.get("vehicleHost");
            if (vehicleHost != null && vehicleHost.length() > 0) {
                vehicleHost = "http://" + vehicleHost;
                String oldVehicleHost = AppPrefs.getVehicleHost();
                if (oldVehicleHost != null && !oldVehicleHost.equalsIgnoreCase(vehicleHost)) {
                    AppPrefs.saveVehicleHost(vehicleHost);
                    TBUrlManager.setHOST_VEHICLE(vehicleHost);
                    this.result.setCode(0);
                }
            }

            String backHost = (String) data.get("backHost");
            if (backHost != null && backHost.length() > 0) {
                backHost = "http://" + backHost;
                String oldHost = AppPrefs.getBackHost();
                if (oldHost != null && !oldHost.equalsIgnoreCase(backHost)) {
                    AppPrefs.saveBackHost(backHost);
                    TBUrlManager.setHOST_BACK(backHost);
                    this.result.setCode(0);
                }
            }

            String niurenHost = (String) data.get("niurenHost");
            if (niurenHost != null && niurenHost.length() > 0) {
                niurenHost = "http://" + niurenHost;
                String oldHost = AppPrefs.getBackHost();
                if (oldHost != null && !oldHost.equalsIgnoreCase(niurenHost)) {
                    AppPrefs.saveNiuRenHost(niurenHost);
                    TBUrlManager.setHOST_NIUREN(niurenHost);
                    this.result.setCode(0);
                }
            }

            String resourceHost = (String) data.get("resourceHost");
            if (resourceHost != null && resourceHost.length() > 0) {
                resourceHost = "http://" + resourceHost;
                String oldHost = AppPrefs.getResourceHost();
                if (oldHost != null && !oldHost.equalsIgnoreCase(resourceHost)) {
                    AppPrefs.saveResourceHost(resourceHost);
                    TBUrlManager.setHOST_RESCOURCE(resourceHost);
                    this.result.setCode(0);
                }
            }
        }

        // This call sits outside every check, so the listener is notified even when result or its
        // data map is null.
        listener.doInflate();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchApiToken();
    }

    @Override
    protected void onPostExecute(Object result) {
        applyHosts((ResponseData) result);
    }
}
