/*
 * Loads a group's background images into a grid, lets the user add new ones from the camera or a
 * gallery picker, and uploads only the new ones. Loading goes through RoomBgListTask and its
 * callback, which pass the results to PhotoManageHandler. The picker and the camera both add file
 * paths to SampledBitmapLoader's static lists, and onRestart asks the adapter to decode them into
 * the grid. Those static lists outlive this screen and are shared with other photo screens, so
 * onBackPressed empties them. capturePhoto must store photoPath before the camera starts, because
 * the result handler reads it back.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.BitmapPhoteVo;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomBgListTask;
import com.evvaro.chemi.task.RoomBgUploadTask;
import com.evvaro.chemi.util.FileUtil2;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群背景设置
 * <p>
 * Edits the (at most three) background images of a group, the "roomId" extra (a String). The
 * grid holds the group's current backgrounds (strNum "1", deleted on the server at once), newly
 * picked photos (strNum "2") and, while there is room, the add tile coverPhoto (strNum "3"), which
 * opens the camera or TestPicActivity (type "3"). The title button uploads the new photos.
 */
public class GroupPhoteManAgeActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    GridView photoGrid;
    GroupPhotoAdapter photoAdapter;

    /**
     * What the grid shows; PhotoManageHandler keeps it at three entries at most.
     */
    List<BitmapPhoteVo> photos = new ArrayList<BitmapPhoteVo>();
    /**
     * The add tile.
     */
    BitmapPhoteVo coverPhoto;
    /**
     * The group's backgrounds as loaded from the server.
     */
    List<GroupRoomVO> groupRooms = new ArrayList<GroupRoomVO>();

    /**
     * Parsed from the String extra in onCreate. It stays null when the extra is missing or empty,
     * and is then passed on as null to both tasks.
     */
    Integer roomId;

    PhotoManageHandler handler = new PhotoManageHandler(this);
    RoomBgListTask coverTask;
    RoomBgUploadTask uploadTask;

    private AlertDialog pickerDialog;
    /**
     * Target file of the last camera launch. capturePhoto writes it and onActivityResult reads it,
     * so only the most recent shot is remembered.
     */
    private String photoPath = "";

    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle("群背景");
        titleBar.setBackButton(this);
        titleBar.setTextButton(this, new GroupPhotoClickListener(this), "上传");
    }

    private void initViews() {
        photoGrid = (GridView) findViewById(R.id.group_photo_grid);
        photoGrid.setOnItemClickListener(new GroupPhotoItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_phote_manage);
        String room = getIntent().getStringExtra("roomId");
        if (!TextUtils.isEmpty(room)) {
            roomId = Integer.valueOf(room);
        }
        // The add tile is created once and marked by strNum "3". uploadSelected never sends it,
        // because only "2" entries are collected.
        coverPhoto = new BitmapPhoteVo();
        coverPhoto.setStrNum("3");
        initTitleBar();
        initViews();
        // Runs last, after the grid and its item listener exist, so the asynchronous result has
        // views to fill.
        loadBackgrounds();
    }

    /**
     * BackgroundListCallback2 answers with message 2 (copy the backgrounds in) or 3 (just lay out
     * the picks and the add tile).
     */
    private void loadBackgrounds() {
        coverTask = new RoomBgListTask(new BackgroundListCallback2(this), roomId);
        coverTask.execute();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Photos picked in TestPicActivity are decoded and merged into the grid (message 1).
        if (photoAdapter == null) {
            // Created here only if nothing has created it yet, so repeated restarts reuse one
            // adapter.
            photoAdapter = new GroupPhotoAdapter(this, this);
        }
        photoAdapter.loadLocalBitmaps();
    }

    /**
     * Uploads the newly picked photos (strNum "2") as backgrounds; BackgroundUploadCallback closes
     * the screen on success.
     */
    void uploadSelected() {
        // Example: one server background ("1"), one new pick ("2") and the add tile ("3") yield a
        // single path. Entries with an empty full path are skipped too.
        List<String> paths = new ArrayList<String>();
        for (BitmapPhoteVo vo : photos) {
            if ("2".equals(vo.getStrNum()) && !TextUtils.isEmpty(vo.getFullPath())) {
                paths.add(vo.getFullPath());
            }
        }
        // With no new picks no task starts, so an upload is never sent with an empty list.
        if (paths.isEmpty()) {
            CustomToast.showToastMessage(this, "请先添加图片");
            return;
        }
        // The count argument is simply the size of the same list.
        uploadTask = new RoomBgUploadTask(new BackgroundUploadCallback(this), roomId, paths,
                paths.size());
        uploadTask.execute();
    }

    final void showPickerDialog() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.item_upload_photo_picker, null);
        LinearLayout cameraLayout = (LinearLayout) contentView.findViewById(R.id.photo_camera_layout);
        LinearLayout selectLayout = (LinearLayout) contentView.findViewById(R.id.photo_select_layout);
        LinearLayout cancelLayout = (LinearLayout) contentView.findViewById(R.id.photo_cancel_layout);
        cameraLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        // A new dialog is built on every call and replaces the field, so onClick always dismisses
        // the one shown last.
        pickerDialog = new AlertDialog.Builder(this).create();
        // Zero view spacing lets the inflated layout fill the dialog edge to edge.
        pickerDialog.setView(contentView, 0, 0, 0, 0);
        pickerDialog.show();
    }

    public void capturePhoto() {
        String sdState = Environment.getExternalStorageState();
        // Without mounted external storage the camera has nowhere to write, so no intent is sent.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = FileUtil2.basePath + "newhong";
                File file = new File(path);
                if (!file.exists()) {
                    // The directory must exist before its path is handed to the camera app as
                    // EXTRA_OUTPUT.
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String name = FileUtil2.newFileName() + ".png";
                photoPath = path + File.separator + name;
                // With EXTRA_OUTPUT the camera writes the full image to this file URI instead of
                // returning a thumbnail in the result intent.
                Uri u = Uri.fromFile(new File(file, name));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                // Request code 1 marks a camera capture in onActivityResult.
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles ACTION_IMAGE_CAPTURE.
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shot joins the picks; onRestart, which runs around this result, merges them into
        // the grid.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A cancelled shot, or any other result code, leaves the shared list untouched.
            SampledBitmapLoader.pathList.add(new File(photoPath).toString());
        }
    }

    @Override
    public void onBackPressed() {
        // 消除 SampledBitmapLoader 缓存
        SampledBitmapLoader.bitmaps.clear();
        SampledBitmapLoader.pathList.clear();
        SampledBitmapLoader.nameList.clear();
        // count is reset along with the three lists because all of them are static and shared with
        // NewPhoteActivity. Left filled, these picks would reappear on the next photo screen.
        SampledBitmapLoader.count = 0;
        // The group edit screen started this with request 7 and reloads its banner.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_camera_layout:
                capturePhoto();
                // The dialog is dismissed even when capturePhoto only showed a storage error.
                pickerDialog.dismiss();
                break;
            case R.id.photo_select_layout:
                Intent intent = new Intent(GroupPhoteManAgeActivity.this, TestPicActivity.class);
                // Type "3" sends the picks back to this screen.
                intent.putExtra("type", "3");
                // Started without a request code. The picks come back through SampledBitmapLoader
                // and are merged in onRestart.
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
        // Umeng analytics pairs onResume and onPause per screen to measure time spent on it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
