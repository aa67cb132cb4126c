/*
 * Submits an application with real name, content, works, mobile and email in the background.
 * doInBackground sends the five fields through the shared HttpGetRequest and parses the reply with
 * JsonParser. onPostExecute, on the UI thread, keeps a non-null result and then calls doInflate
 * whether or not the request succeeded. A listener therefore tells success from failure by
 * checking getResponse for null.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public class NiurenApplyTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    private ResponseData response;
    private HttpGetRequest httpRequest = HttpGetRequest.getInstance();
    private String realName;
    private String content;
    private String works;
    private String mobile;
    private String email;

    public NiurenApplyTask(InflateListener callback, String realName, String content, String works,
            String mobile, String email) {
        super();
        this.callback = callback;
        this.realName = realName;
        this.content = content;
        this.works = works;
        this.mobile = mobile;
        this.email = email;
    }

    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        // Each field goes out under its own key, and null values are put into the map unchanged.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("realName", realName);
        map.put("content", content);
        map.put("works", works);
        map.put("mobile", mobile);
        map.put("email", email);
        try {
            result = JsonParser.parseResponse(httpRequest.execute(TBUrlManager.getUrlNiurenApply(),
                    map));
        } catch (SocketTimeoutException e) {
            // A timeout is printed and yields a null result, which onPostExecute turns into a
            // doInflate call with no response set.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        // response is set before doInflate so the listener can read it through getResponse; a
        // failed request leaves it null.
        if (result != null) {
            this.response = result;
        }
        callback.doInflate();
    }

}
