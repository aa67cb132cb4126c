/*
 * Post composer whose photo state lives in SampledBitmapLoader and is shared with the picker
 * screens. A camera shot is appended to pathList in onActivityResult, gallery picks come from
 * TestPicActivity, and PhotoGridAdapter2 decodes pending paths whenever it is refreshed. publish
 * sends the text with nameList through UploadThreadTask. Leaving with Back wipes the shared state
 * so the next post starts empty.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.util.UploadThreadTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * PublishedActivity
 * <p>
 * 发表动态页面: text plus up to nine photos, taken with the camera or picked in TestPicActivity
 * (type "0"), posted to the car-friends circle.
 */
public class PublishedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The circle or dynamics list that shows the new post; each of those fragments puts itself
     * here when it attaches, and PublishCallback calls it once the post is through.
     */
    public static CompletionListener publishedHolder;

    private TitleBar titleBar;

    EditText contentEdit;
    private GridView photoGrid;
    /**
     * Grid adapter over the shared photo state: loadImages runs once at setup, and refresh runs
     * after returning to the screen or after a new shot.
     */
    PhotoGridAdapter2 photoAdapter;

    private AlertDialog pickerDialog;

    /**
     * Cleared by PublishClickListener while an upload runs, so a second tap does not post twice;
     * PublishCallback sets it again.
     */
    boolean enabled = true;
    /**
     * Target file of the pending camera shot, set before the camera starts and read when it
     * returns.
     */
    private String photoPath = "";

    /**
     * The feed filter the user came from (0 same city, 1 nationwide, 3 friends, 4 more); it is
     * sent as the thread type.
     */
    private int contentType = 0;

    UploadThreadTask uploadTask;

    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle("发表动态");
        titleBar.setBackButton(this);
        titleBar.setTextButton(this, new PublishClickListener(this), "发表");
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.published_content);
        photoGrid = (GridView) findViewById(R.id.noScrollgridview);
        // A transparent selector hides the grid's default touch highlight.
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter2(this, this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PublishedItemClickListener(this));
        // Photos picked before this screen was (re)created are loaded right away.
        photoAdapter.loadImages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        contentType = getIntent().getIntExtra("contentType", 0);
        initTitleBar();
        initViews();
    }

    @Override
    protected void onRestart() {
        // Refresh before showing again so photos picked in TestPicActivity or removed in
        // PhotoActivity show up in the grid.
        photoAdapter.refresh();
        super.onRestart();
    }

    /**
     * Posts the text with every compressed copy in SampledBitmapLoader.nameList as a plain thread
     * (no info item, kind 0); the result goes to PublishCallback.
     */
    public void publish(String content) {
        // City code, longitude and latitude are read from AppPrefs at posting time, and
        // contentType is sent as a string.
        uploadTask = new UploadThreadTask(this, new PublishCallback(this),
                AppPrefs.getCityCode(), content, SampledBitmapLoader.nameList,
                String.valueOf(contentType), "0", "", "",
                AppPrefs.getLon(), AppPrefs.getLat(), 0, "", 0);
        uploadTask.execute();
    }

    final void showPickerDialog() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.item_upload_photo_picker, null);
        // All three rows send their clicks to this activity's onClick, which tells them apart by
        // id.
        LinearLayout cameraLayout = (LinearLayout) contentView.findViewById(R.id.photo_camera_layout);
        LinearLayout selectLayout = (LinearLayout) contentView.findViewById(R.id.photo_select_layout);
        LinearLayout cancelLayout = (LinearLayout) contentView.findViewById(R.id.photo_cancel_layout);
        cameraLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        // A new dialog is built on every call; pickerDialog keeps the latest so onClick can
        // dismiss it.
        pickerDialog = new AlertDialog.Builder(this).create();
        pickerDialog.setView(contentView, 0, 0, 0, 0);
        pickerDialog.show();
    }

    public void capturePhoto() {
        String sdState = Environment.getExternalStorageState();
        // The shot is stored on external storage, so nothing starts unless it is mounted.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = FileUtil2.basePath + "newhong";
                File file = new File(path);
                // The folder is created on first use so the camera can write into it.
                if (!file.exists()) {
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each shot gets a fresh name from FileUtil2.newFileName with a .png ending.
                String name = FileUtil2.newFileName() + ".png";
                photoPath = path + File.separator + name;
                Uri u = Uri.fromFile(new File(file, name));
                intent.putExtra("orientation", 0);
                // With EXTRA_OUTPUT the camera writes to this file and returns no image in its
                // result, which is why photoPath is kept in a field.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                // Request code 1 marks a camera capture in onActivityResult.
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                // Reached when no app handles the capture intent; the toast is the only feedback.
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture counts; a cancelled camera leaves photoPath unused.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Nine photos at most; the shot joins the shared list and the grid loads it.
            if (SampledBitmapLoader.pathList.size() < 9) {
                // Stores the path string as it was built in capturePhoto.
                SampledBitmapLoader.pathList.add(new File(photoPath).toString());
                photoAdapter.refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 消除 SampledBitmapLoader 缓存
        SampledBitmapLoader.bitmaps.clear();
        SampledBitmapLoader.pathList.clear();
        SampledBitmapLoader.nameList.clear();
        SampledBitmapLoader.count = 0;
        // The reset happens before the normal back handling finishes the screen.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_camera_layout:
                capturePhoto();
                // The dialog closes after the camera intent is sent or the toast is shown.
                pickerDialog.dismiss();
                break;
            case R.id.photo_select_layout:
                // The picks land in the shared list, and onRestart refreshes the grid when this
                // screen shows again.
                Intent intent = new Intent(PublishedActivity.this, TestPicActivity.class);
                // Type "0" sends the picks back to this screen.
                intent.putExtra("type", "0");
                startActivity(intent);
                pickerDialog.dismiss();
                break;
            case R.id.photo_cancel_layout:
                pickerDialog.dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are reported to the Umeng analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
