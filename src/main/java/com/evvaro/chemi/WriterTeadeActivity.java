/*
 * Composes a listing from text, photos and a chosen category, then submits it, reusing the layout
 * of the pictorial composer. Camera captures (request code 1) append the saved file path to the
 * shared SampledBitmapLoader.pathList. The TestPicActivity picker screen is the other photo
 * source, and ChooseTeadeActivity returns a category id and name under request code 5. submitTeade
 * sends the shared nameList, that id and the stored city code and coordinates through an
 * UploadThreadTask to TeadeUploadCallback. Going back clears the shared SampledBitmapLoader state.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.util.UploadThreadTask;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WriterTeadeActivity
 * <p>
 * 编写淘的东西
 */
public class WriterTeadeActivity extends BaseActivity implements View.OnClickListener {
    
    private TitleBar titleBar;
    
    private GridView teadeGrid;
    TeadeGridAdapter teadeAdapter;
    
    private RelativeLayout teadeLayout;
    private TextView teadeNameView;
    
    EditText contentEdit;
    
    private AlertDialog pickerDialog;
    
    /**
     * Begins at 1 and increases by one per successful capture.
     */
    private int photoCount = 1;
    boolean canCapture = true;
    /**
     * File path handed to the camera, kept for the result handler.
     */
    private String photoPath = "";
    private List<String> photoPaths = new ArrayList<>();
    
    UploadThreadTask submitTask;
    
    /**
     * typeId is sent as "0"; the attr fields reach the task as they stand and are not assigned in
     * this class.
     */
    private String attrOne, attrTwo, attrThree, typeId = "0";
    /**
     * Category id from the chooser: 0 until one is picked, and also when no id extra comes back.
     */
    Integer teadeId = 0;
    
    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle(R.string.tv_writer_teade);
        
        titleBar.setBackButton(this);
        titleBar.setTextButton(this,
                new TeadeSubmitClickListener(this),
                getResources().getString(R.string.tv_textbutton_submit));
    }
    
    /**
     * Each call creates a new dialog and overwrites pickerDialog, so later dismiss calls close the
     * latest one; the three rows are routed by ID to onClick.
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
    
    public void initViews() {
        // The view IDs come from the shared activity_edit_pictorial layout, so the text field and
        // grid use the pictorial IDs.
        contentEdit = (EditText) findViewById(R.id.pictorial_content);
        
        teadeNameView = (TextView) findViewById(R.id.teade_name_view);
        teadeLayout = (RelativeLayout) findViewById(R.id.teade_layout);
        
        // The category row is made visible and wired to onClick under teade_layout.
        teadeLayout.setVisibility(View.VISIBLE);
        teadeLayout.setOnClickListener(this);

        teadeGrid = (GridView) findViewById(R.id.pictorial_grid);
        // A transparent selector hides the grid's pressed highlight.
        teadeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        teadeAdapter = new TeadeGridAdapter(this, this);
        teadeGrid.setAdapter(teadeAdapter);
        teadeGrid.setOnItemClickListener(new TeadePhotoItemClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pictorial);
        initTitleBar();
        initViews();
    }
    
    @Override
    protected void onRestart() {
        // Runs when the screen returns from being stopped, so photos added by the camera or picker
        // can appear in the grid.
        teadeAdapter.refresh();
        super.onRestart();
    }

    /**
     * content goes where the pictorial composer passes the title, with an empty string and the
     * fixed value 2 where that one passes content and 1. The shared nameList is passed as is.
     */
    public void submitTeade(String content) {
        // 发帖
        submitTask = new UploadThreadTask(this,
                new TeadeUploadCallback(this), AppPrefs.getCityCode(), content,
                SampledBitmapLoader.nameList, typeId, attrOne, attrTwo, attrThree,
                AppPrefs.getLon(), AppPrefs.getLat(), 2, "", teadeId);
        submitTask.execute();
    }
    
    public void capturePhoto() {
        String sdState = Environment.getExternalStorageState();
        // Any storage state but mounted only shows a toast.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = FileUtil2.basePath + "newhong";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String name = FileUtil2.newFileName() + ".png";
                // Saved before launch; the camera writes to this file through EXTRA_OUTPUT.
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
                    // Runs only when the camera reports success, so photoPath is appended
                    // once the capture has been saved.
                    File file = new File(photoPath);
                    photoCount++;
                    // The list is reversed first, e.g. [a, b] plus capture c gives [b, a, c].
                    Collections.reverse(SampledBitmapLoader.pathList);
                    SampledBitmapLoader.pathList.add(file.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // An absent id extra yields 0.
                teadeId = data.getIntExtra("id", 0);
                String name = data.getStringExtra("name");
                // The label changes only for a non-empty name.
                if (!TextUtils.isEmpty(name)) {
                    teadeNameView.setText(name);
                }
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        // 消除 SampledBitmapLoader 缓存
        SampledBitmapLoader.bitmaps.clear();
        SampledBitmapLoader.pathList.clear();
        SampledBitmapLoader.nameList.clear();
        SampledBitmapLoader.count = 0;
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_title_btn:
                onBackPressed();
                break;
            case R.id.teade_layout:
                Intent chooseIntent = new Intent(WriterTeadeActivity.this, ChooseTeadeActivity.class);
                // The chooser gets type as the integer 2 and answers under request code 5.
                chooseIntent.putExtra("type", 2);
                startActivityForResult(chooseIntent, 5);
                break;
            case R.id.photo_camera_layout:
                capturePhoto();
                pickerDialog.dismiss();
                break;
            case R.id.photo_select_layout:
                Intent intent = new Intent(WriterTeadeActivity.this, TestPicActivity.class);
                // The picker screen gets type as the string "5" and returns no result; onRestart
                // picks up its changes.
                intent.putExtra("type", "5");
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
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
