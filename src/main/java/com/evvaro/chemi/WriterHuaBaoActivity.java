/*
 * Composes a post from a title, text, photos and a chosen category, then submits it. Photos come
 * from the camera (request code 1), which appends the saved file path to the shared
 * SampledBitmapLoader.pathList, or from the TestPicActivity picker screen. ChoosePictorialActivity
 * returns a category id and name under request code 5. submitPictorial gives an UploadThreadTask
 * the shared nameList, the category id and the stored city code and coordinates, and
 * PictorialUploadCallback receives the result. Going back clears the shared SampledBitmapLoader
 * state.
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
 * WriterHuaBaoActivity
 * <p>
 * 编写话报页面
 */
public class WriterHuaBaoActivity extends BaseActivity implements View.OnClickListener {
    
    private TitleBar titleBar;
    
    private GridView pictorialGrid;
    PictorialGridAdapter pictorialAdapter;
    
    private RelativeLayout pictorialLayout;
    private TextView pictorialNameView;
    
    EditText contentEdit;
    EditText descriptionEdit;
    
    private AlertDialog pickerDialog;
    
    /**
     * Starts at 1 and goes up by one for each successful camera capture.
     */
    private int photoCount = 1;
    boolean canCapture = true;
    /**
     * Path the camera was told to write to, kept so the result handler can find the new file.
     */
    private String photoPath = "";
    private List<String> photoPaths = new ArrayList<>();
    
    UploadThreadTask submitTask;
    
    /**
     * typeId is sent as "0"; the three attr fields are passed to the task as they stand and are
     * not assigned in this class.
     */
    private String attrOne, attrTwo, attrThree, typeId = "0";
    /**
     * Category id from the chooser: 0 until one is picked, and also when the chooser returns no id
     * extra.
     */
    Integer pictorialId = 0;
    
    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle(R.string.tv_writer_pictorial);
        titleBar.setBackButton(this);
        titleBar.setTextButton(this,
                new PictorialSubmitClickListener(this),
                getResources().getString(R.string.tv_textbutton_submit));
    }
    
    /**
     * Each call builds a new dialog and replaces pickerDialog, so the dismiss calls in onClick act
     * on the dialog shown last; its camera, select and cancel rows are dispatched by ID in
     * onClick.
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
        contentEdit = (EditText) findViewById(R.id.pictorial_content);
        descriptionEdit = (EditText) findViewById(R.id.pictorial_edit);
        // This screen turns on both the description field and the category row from the shared
        // layout.
        descriptionEdit.setVisibility(View.VISIBLE);
        pictorialNameView = (TextView) findViewById(R.id.pictorial_name_view);
        pictorialLayout = (RelativeLayout) findViewById(R.id.pictorial_layout);
        pictorialLayout.setVisibility(View.VISIBLE);
        pictorialLayout.setOnClickListener(this);
        pictorialGrid = (GridView) findViewById(R.id.pictorial_grid);
        // A transparent selector removes the grid's pressed highlight.
        pictorialGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        pictorialAdapter = new PictorialGridAdapter(this, this);
        pictorialGrid.setAdapter(pictorialAdapter);
        pictorialGrid.setOnItemClickListener(new PictorialPhotoItemClickListener(this));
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
        // Refreshes the grid each time the screen returns from being stopped, such as after the
        // camera or the picker screen.
        pictorialAdapter.refresh();
        super.onRestart();
    }

    /**
     * The fixed value 1 and content are passed where WriterTeadeActivity passes 2 and an empty
     * string. Because nameList is passed as is, its contents when the task reads it decide which
     * photos are sent.
     */
    public void submitPictorial(String title,String content) {
        // 发帖
        submitTask = new UploadThreadTask(this,
                new PictorialUploadCallback(this), AppPrefs.getCityCode(), title,
                SampledBitmapLoader.nameList, typeId, attrOne, attrTwo, attrThree,
                AppPrefs.getLon(), AppPrefs.getLat(), 1, content, pictorialId);
        submitTask.execute();
    }
    
    public void capturePhoto() {
        String sdState = Environment.getExternalStorageState();
        // Without mounted external storage, a toast is shown and nothing is launched.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = FileUtil2.basePath + "newhong";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String name = FileUtil2.newFileName() + ".png";
                // Stored before launch; with EXTRA_OUTPUT set, the camera saves the image to this
                // file.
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
                    // Reversal comes before the append, e.g. [a, b] plus capture c gives [b, a,
                    // c].
                    Collections.reverse(SampledBitmapLoader.pathList);
                    SampledBitmapLoader.pathList.add(file.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // getIntExtra gives 0 when the chooser sends no id.
                pictorialId = data.getIntExtra("id", 0);
                String name = data.getStringExtra("name");
                // An empty or missing name keeps the previous label.
                if (!TextUtils.isEmpty(name)) {
                    pictorialNameView.setText(name);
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
            case R.id.pictorial_layout:
                // Request code 5 brings the category id and name back to onActivityResult.
                Intent pictorialIntent = new Intent(WriterHuaBaoActivity.this, ChoosePictorialActivity.class);
                startActivityForResult(pictorialIntent, 5);
                break;
            case R.id.photo_camera_layout:
                capturePhoto();
                pickerDialog.dismiss();
                break;
            case R.id.photo_select_layout:
                Intent intent = new Intent(WriterHuaBaoActivity.this, TestPicActivity.class);
                // The type goes to the picker screen as the string "4", and no result is
                // requested.
                intent.putExtra("type", "4");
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
