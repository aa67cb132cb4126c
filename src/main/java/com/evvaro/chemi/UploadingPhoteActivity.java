/*
 * Lets the user pick an album, collect photos from the camera or a picker screen, and upload them
 * to that album. Photo state lives in the static lists and counter of SampledBitmapLoader, which
 * this screen shares with the picker screen and the upload task. The album chooser (request code
 * 2) sets albumId, a camera capture (request code 1) appends to pathList, and startUpload sends
 * nameList with albumId. Leaving with back clears that shared state, returns result 1 and
 * broadcasts a newPhoto action.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupPhotoUploadTask;
import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;

import java.io.File;
import java.util.Collections;

/**
 * UploadingPhoteActivity
 * <p>
 * 上传图片页面
 */
public class UploadingPhoteActivity extends BaseActivity implements View.OnClickListener {
    
    private TitleBar titleBar;
    
    private RelativeLayout albumLayout;
    TextView albumNameView;
    private GridView photoGrid;
    UploadPhotoGridAdapter photoAdapter;
    
    private AlertDialog pickerDialog;
    
    /**
     * roomId comes from the launching intent and is forwarded to the album chooser; albumId stays
     * null until the chooser returns under request code 2.
     */
    private Integer roomId;
    private Integer albumId;
    /**
     * Starts at 1 and goes up by one for each successful camera capture.
     */
    private int photoCount = 1;
    boolean canCapture = true;
    /**
     * Path the camera was told to write to, stored before launch so onActivityResult can rebuild
     * the file from it.
     */
    private String photoPath = "";
    GroupPhotoUploadTask uploadTask;
    
    /**
     * The albumName argument is never read; the task uploads every name currently held in
     * SampledBitmapLoader.nameList into albumId, so an album must be chosen first or albumId is
     * still null.
     */
    void startUpload(String albumName) {
        // The shared static nameList is passed as is, so changes to that list before the task
        // reads it change what gets uploaded.
        uploadTask = new GroupPhotoUploadTask(new UploadAttachmentCallback(this),
                albumId, SampledBitmapLoader.nameList);
        uploadTask.execute();
    }
    
    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle("\u4e0a\u4f20\u7167\u7247");
        
        // The back control is a LinearLayout whose clicks reach onClick under actionbar_back_iv,
        // while the text button below runs UploadSubmitClickListener instead.
        LinearLayout leftBtn = (LinearLayout) findViewById(R.id.actionbar_back_iv);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        titleBar.setTextButton(this,
                new UploadSubmitClickListener(this), "\u4e0a\u4f20");
    }
    
    private void initViews() {
        albumLayout = (RelativeLayout) findViewById(R.id.photo_album_layout);
        albumNameView = (TextView) findViewById(R.id.album_name_view);
        albumLayout.setOnClickListener(this);
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        photoAdapter = new UploadPhotoGridAdapter(this, this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new UploadPhotoItemClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo1);
        
        // init data and views
        roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
        initTitleBar();
        initViews();
    }
    
    /**
     * Builds a new dialog on each call and replaces pickerDialog, so the dismiss calls in onClick
     * act on the dialog shown last; its three rows are handled by ID in onClick.
     */
    final void showPickerDialog() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.item_upload_photo_picker, null);
        // find views
        LinearLayout cameraLayout = (LinearLayout) contentView.findViewById(R.id.photo_camera_layout);
        LinearLayout selectLayout = (LinearLayout) contentView.findViewById(R.id.photo_select_layout);
        LinearLayout cancelLayout = (LinearLayout) contentView.findViewById(R.id.photo_cancel_layout);
        // set listeners
        cameraLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        // show dialog
        pickerDialog = new AlertDialog.Builder(this).create();
        pickerDialog.setView(contentView, 0, 0, 0, 0);
        pickerDialog.show();
    }

    @Override
    protected void onRestart() {
        // Runs whenever the screen returns from being stopped, such as after the camera or the
        // picker screen, so the grid can show photos added meanwhile.
        photoAdapter.refresh();
        super.onRestart();
    }
    
    public void capturePhoto() {
        String sdState = Environment.getExternalStorageState();
        // Any state other than mounted shows a toast and launches nothing.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = FileUtil2.basePath + "newhong";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String name = FileUtil2.newFileName() + ".png";
                // With EXTRA_OUTPUT set, the camera writes to this file, and the stored photoPath
                // is how the result handler finds it.
                photoPath = path + File.separator + name;
                Uri u = Uri.fromFile(new File(file, name));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // Only a completed capture appends photoPath to the list.
                    File file = new File(photoPath);
                    photoCount++;
                    // The list is reversed before the new path is appended, e.g. [a, b] plus
                    // capture c gives [b, a, c].
                    Collections.reverse(SampledBitmapLoader.pathList);
                    SampledBitmapLoader.pathList.add(file.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // The chooser returns name and albumId as string extras; albumId must parse as an
                // integer.
                String albumName = data.getStringExtra("name");
                albumId = Integer.valueOf(data.getStringExtra("albumId"));
                // Concatenation with an empty string shows a null name as the text null.
                albumNameView.setText("" + albumName);
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        // 消除 SampledBitmapLoader 缓存
        super.onBackPressed();
        // Runs after super.onBackPressed and empties every shared SampledBitmapLoader collection,
        // so the next screen using them starts from zero.
        SampledBitmapLoader.bitmaps.clear();
        SampledBitmapLoader.pathList.clear();
        SampledBitmapLoader.nameList.clear();
        SampledBitmapLoader.count = 0;
        setResult(1);
        Intent i = new Intent();
        i.setAction("newPhoto");
        sendBroadcast(i);
        MyApplication.activityStack.logout(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_album_layout:
                Intent intent = new Intent(UploadingPhoteActivity.this, ChoosePhoteActivity.class);
                // roomId is sent as a string.
                intent.putExtra("roomId", "" + roomId);
                startActivityForResult(intent, 2);
                break;
            case R.id.photo_camera_layout:
                capturePhoto();
                pickerDialog.dismiss();
                break;
            case R.id.photo_select_layout:
                Intent galleryIntent = new Intent(UploadingPhoteActivity.this, TestPicActivity.class);
                // The type goes as the string "2", and no result is requested, so any change shows
                // up through onRestart.
                galleryIntent.putExtra("type", "2");
                startActivity(galleryIntent);
                pickerDialog.dismiss();
                break;
            case R.id.photo_cancel_layout:
                pickerDialog.dismiss();
                break;
            case R.id.actionbar_back_iv:
                // The title-bar back button goes through onBackPressed so the cache clearing and
                // broadcast happen there.
                onBackPressed();
                break;
        }
    }
}
