/*
 * Collects an album name and photos, then uploads them as a new group album. Photos come from the
 * camera or TestPicActivity and are tracked in SampledBitmapLoader's static lists.
 * PhotoGridAdapter.refresh is called on onRestart and after each shot so the grid follows those
 * lists. uploadPhoto sends the compressed copies in nameList, not the paths in pathList. The lists
 * are shared with other photo screens, so onBackPressed empties them before reporting back.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomPhotoUploadTask;
import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 新建相册
 * <p>
 * Creates an album in a group (the "roomId" extra, a String): its name plus up to nine photos from
 * the camera or from TestPicActivity (type "1"). Leaving the screen broadcasts "newPhoto" so the
 * album lists reload.
 */
public class NewPhoteActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    /**
     * The new album's name.
     */
    EditText searchEdit;
    private GridView photoGrid;
    PhotoGridAdapter photoAdapter;

    private AlertDialog pickerDialog;

    /**
     * Cleared by NewPhotoSubmitListener when an upload starts, so the album is not created twice.
     */
    boolean selectionEnabled = true;
    /**
     * Set by capturePhoto just before the camera starts, and read back when its result arrives.
     */
    private String photoPath = "";

    /**
     * Parsed from the String extra. It stays null when the extra is empty.
     */
    private Integer roomId;

    RoomPhotoUploadTask uploadTask;

    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle("新建相册");
        titleBar.setBackButton(this);
        titleBar.setTextButton(this, new NewPhotoSubmitListener(this), "提交");
    }

    private void initViews() {
        searchEdit = (EditText) findViewById(R.id.edit_photename);
        photoGrid = (GridView) findViewById(R.id.gridViewPhoto);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PhotoGridAdapter(this, this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new NewPhotoItemClickListener(this));
        // The first load reads the shared lists as they stand when the screen opens.
        photoAdapter.loadImages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phote);
        String room = getIntent().getStringExtra("roomId");
        if (!TextUtils.isEmpty(room)) {
            roomId = Integer.valueOf(room);
        }
        initTitleBar();
        initViews();
    }

    @Override
    protected void onRestart() {
        // Photos picked in TestPicActivity or removed in PhotoActivity show up on return.
        photoAdapter.refresh();
        // refresh runs before super.onRestart, so the grid is already updated when the lifecycle
        // continues.
        super.onRestart();
    }

    /**
     * Creates the album with the given name and every compressed copy in
     * SampledBitmapLoader.nameList; NewPhotoResultCallback closes the screen on success.
     */
    public void uploadPhoto(String name) {
        // nameList is passed as the shared static list itself, not a copy made here. onBackPressed
        // clears that same list.
        uploadTask = new RoomPhotoUploadTask(new NewPhotoResultCallback(this), roomId, name,
                SampledBitmapLoader.nameList);
        uploadTask.execute();
    }

    final void showPickDialog() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.item_upload_photo_picker, null);
        LinearLayout cameraLayout = (LinearLayout) contentView.findViewById(R.id.photo_camera_layout);
        LinearLayout selectLayout = (LinearLayout) contentView.findViewById(R.id.photo_select_layout);
        LinearLayout cancelLayout = (LinearLayout) contentView.findViewById(R.id.photo_cancel_layout);
        cameraLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        // A fresh dialog per call replaces the field, so onClick dismisses the one shown last.
        pickerDialog = new AlertDialog.Builder(this).create();
        // Zero spacing lets the picker layout fill the dialog.
        pickerDialog.setView(contentView, 0, 0, 0, 0);
        pickerDialog.show();
    }

    public void capturePhoto() {
        String sdState = Environment.getExternalStorageState();
        // Nothing is launched without mounted external storage, since the shot is written there.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = FileUtil2.basePath + "newhong";
                File file = new File(path);
                if (!file.exists()) {
                    // The folder must exist before the camera app is told to write into it.
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String name = FileUtil2.newFileName() + ".png";
                photoPath = path + File.separator + name;
                // With EXTRA_OUTPUT the camera writes the full image to this file instead of
                // returning a thumbnail.
                Uri u = Uri.fromFile(new File(file, name));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                // Request code 1 marks a camera capture in onActivityResult.
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                // Reached when no app handles ACTION_IMAGE_CAPTURE.
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Caps the selection at nine. With nine paths already held, a new shot is not added,
            // though the file stays where the camera wrote it.
            if (SampledBitmapLoader.pathList.size() < 9) {
                SampledBitmapLoader.pathList.add(new File(photoPath).toString());
                // Refreshed at once so the new shot shows without waiting for a restart.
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
        // Result code 1 and the broadcast tell callers and album lists that something may have
        // changed. Both are sent even when nothing was uploaded.
        setResult(1);
        // The album screens reload their lists on "newPhoto".
        Intent refresh = new Intent();
        refresh.setAction("newPhoto");
        sendBroadcast(refresh);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_camera_layout:
                capturePhoto();
                // Dismissed even when capturePhoto only showed a storage error.
                pickerDialog.dismiss();
                break;
            case R.id.photo_select_layout:
                Intent intent = new Intent(NewPhoteActivity.this, TestPicActivity.class);
                // Type "1" sends the picks back to this screen.
                intent.putExtra("type", "1");
                // No result is expected here. The picked paths arrive through the shared lists.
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
        // Umeng session tracking pairs this call with onPause.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
