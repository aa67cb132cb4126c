/*
 * Uploads image files for a room in the background. doInBackground turns each path into a File and
 * sends roomId and name as fields, plus the files under "imageFiles", through a new
 * HttpPostRequest. It logs the raw body and parses it with "album" mapped to GroupRoomVO.
 * onPostExecute, on the UI thread, stores the result and calls doInflate only when parsing
 * succeeded.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.http.HttpPostRequest;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomPhotoUploadTask extends AsyncTask<Void, Void, ResponseData> {

    private InflateListener callback;
    /**
     * Unlike the GET-based tasks, each upload task creates its own HttpPostRequest instance.
     */
    private HttpPostRequest httpRequest = new HttpPostRequest();
    private List<String> imagePaths;
    private ResponseData response;
    private Integer roomId;
    private String roomName;

    public RoomPhotoUploadTask(InflateListener callback, Integer roomId, String roomName,
            List<String> imagePaths) {
        super();
        this.callback = callback;
        this.roomId = roomId;
        this.roomName = roomName;
        this.imagePaths = imagePaths;
    }

    public ResponseData getResponse() {
        return response;
    }

    @Override
    protected ResponseData doInBackground(Void... params) {
        ResponseData result = null;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("roomId", roomId);
        map.put("name", roomName);
        try {
            // Files are built in the order of imagePaths, and an empty list sends an empty array.
            // A null list throws inside the try and ends with a null result.
            File[] files = new File[imagePaths.size()];
            for (int i = 0; i < files.length; i++) {
                files[i] = new File(imagePaths.get(i));
            }
            Map<String, Object> paramsFile = new HashMap<String, Object>();
            paramsFile.put("imageFiles", files);

            Map<String, Class> types = new HashMap<String, Class>();
            types.put("album", GroupRoomVO.class);

            // This local String is the raw reply body; the response field of the same name is only
            // set in onPostExecute.
            String response = (String) httpRequest.execute(TBUrlManager.getUrlRoomQunNewphote(),
                    map, paramsFile);
            Log.e("TAG", response + ".................");
            result = JsonParser.parseResponse(response, types);
        } catch (Exception e) {
            // Any exception is printed, which yields a null result and no callback.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResponseData result) {
        super.onPostExecute(result);
        if (result != null) {
            this.response = result;
            callback.doInflate();
        }
    }

}
