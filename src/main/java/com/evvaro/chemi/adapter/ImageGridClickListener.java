/*
 * On click, joins every image path in the adapter's list into one comma-separated string, each
 * path prefixed with the resource host, and starts ShowWebImageActivity with it under image_urls
 * along with the clicked position.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ShowWebImageActivity;
import com.evvaro.chemi.http.TBUrlManager;

class ImageGridClickListener implements View.OnClickListener
{
    final ImageGridAdapter adapter;
    final int position;

    ImageGridClickListener(ImageGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, ShowWebImageActivity.class);
        String urls = "";
        for (int i = 0; i < adapter.imageUrls.size(); i++)
        {
            String string = TBUrlManager.getHOST_RESCOURCE()
                    + adapter.imageUrls.get(i).toString();
            // The comma is left off only after the last entry; for paths a and b the result is
            // host+a,host+b, and an empty list gives an empty string.
            if (i == adapter.imageUrls.size() - 1)
            {
                urls = urls + string;
            }
            else
            {
                urls = urls + string + ",";
            }
        }
        intent.putExtra("image_urls", urls);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
