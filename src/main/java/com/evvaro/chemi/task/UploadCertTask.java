/*
 * Uploads image files for certification with a POST request, sending type and vehicleId as fields
 * and every path in filePaths as a File under the avatarFile part. The reply string is parsed into
 * ResponseData on the background thread. handleResult then stores a non-null reply and calls the
 * listener's doInflate on the UI thread.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpGetRequest;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证头像
 * 
 *
 */
public class UploadCertTask extends AsyncTask<Void, Integer, ResponseData> {

    private InflateListener callback;
    
    private int type;
    
    private int vehicleId;
    
    private List<String> filePaths;

    private ResponseData result;

    private HttpGetRequest httpGet = HttpGetRequest.getInstance();
    /**
     * A new HttpPostRequest is created for each task, unlike the GET client taken from
     * getInstance.
     */
    private HttpPostRequest httpPost = new HttpPostRequest();

    public UploadCertTask(InflateListener callback, int type, int vehicleId, List<String> filePaths) {
        this.callback = callback ;
        this.type = type;
        this.vehicleId = vehicleId;
        this.filePaths = filePaths;
    }

    public ResponseData getResult() {
        return result;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        return requestInBackground(params) ;
    }

    protected ResponseData requestInBackground(Void... params) {
        ResponseData response = null;
        Map<String, Object> namedParams = new HashMap<String, Object>();
        namedParams.put("type", type);
        namedParams.put("vehicleId", vehicleId);
        // Any exception from building the file list, sending or parsing is printed and leaves
        // response null.
        try {
            Map<String, File[]> files = new HashMap<String, File[]>();
            // Sized to the path list so path i becomes tmpFiles[i]; for example two paths give a
            // two-element array, and an empty list gives an empty one.
            File[] tmpFiles = new File[filePaths.size()];
            for(int i=0; i<filePaths.size(); i++){
                tmpFiles[i] = new File(filePaths.get(i));
            }
            files.put("avatarFile", tmpFiles);
            // The reply is cast to String; a reply of another type throws ClassCastException,
            // which the catch below prints.
            String responseString = (String) httpPost.execute(TBUrlManager.getUrlCertUpload(),
                    namedParams, files);
            response = JsonParser.parseResponse(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(ResponseData response) {
        handleResult(response);
    }

    protected void handleResult(ResponseData response) {
        super.onPostExecute(response);
        // A failed upload produces no callback, and getResult stays null.
        if (response != null) {
            this.result = response;
            callback.doInflate() ;
        }
    }
}
