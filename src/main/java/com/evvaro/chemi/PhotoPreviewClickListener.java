/*
 * Opens the full image viewer for a tapped photo. It passes every photo's preview URL as one
 * comma-separated string, plus the tapped position as the starting index into that list.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.http.TBUrlManager;

class PhotoPreviewClickListener implements AdapterView.OnItemClickListener {

    PhotoPreviewClickListener(PhoteSpecificsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ShowWebImageActivity.class);
        String s = "";
        for (int j = 0; j < activity.photos.size(); j++) {
            String url = TBUrlManager.getHOST_RESCOURCE() + activity.photos.get(j).getPreviewFullPath();
            // Commas go only between URLs, so preview paths "a.jpg" and "b.jpg" give
            // "<host>a.jpg,<host>b.jpg" with no trailing comma.
            s = j != activity.photos.size() - 1 ? s + url + "," : s + url;
        }

        intent.putExtra("image_urls", s);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    final PhoteSpecificsActivity activity;
}
