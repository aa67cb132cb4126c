/*
 * Shows the device's image groups in a grid for picking a photo. The scanner singleton is given
 * the application context before getBuckets is read. The resulting list is handed to AlbumAdapter,
 * so loadPictures must run before initGridView. Item taps go to a listener that holds this
 * activity, and the pick type arrives as the type extra.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.evvaro.chemi.adapter.AlbumAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.ImageBucket;
import com.evvaro.chemi.util.MediaImageScanner;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TestPicActivity extends BaseActivity  {
    List<ImageBucket> pictures;
    GridView gridView;

    /**
     * Static, so it outlives this activity; each loadPictures call decodes it again and replaces
     * the old bitmap.
     */
    public static Bitmap placeholderBitmap;
    private TitleBar titleBar;
    AlbumAdapter pictureAdapter;
    MediaImageScanner imageLoaderManager;


    String pickType;

    private void initTitleBar(){
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setBackButton(this);
        titleBar.setTitle("选择图片");
    }

    private void loadPictures(){
        // Passes false to getBuckets; the list is fixed once the adapter is built and is not
        // rescanned on resume.
        pictures = imageLoaderManager.getBuckets(false);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_default_pic_small);
    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.pics_gridview);
        pictureAdapter = new AlbumAdapter(TestPicActivity.this, pictures);
        gridView.setAdapter(pictureAdapter);
        gridView.setOnItemClickListener(new TestPicItemClickListener(TestPicActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutiquestore);

        pickType = getIntent().getStringExtra("type");

        imageLoaderManager = MediaImageScanner.getInstance();
        // The application context is used so the scanner singleton holds no reference to this
        // activity.
        imageLoaderManager.init(getApplicationContext());

        initTitleBar();

        loadPictures();
        initGridView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
