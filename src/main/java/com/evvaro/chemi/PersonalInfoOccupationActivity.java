/*
 * Shows a user's occupation, company and position taken from the IndividualVO passed in the
 * launching intent, lets the user attach one image, and submits the text and image path through
 * OccupationUploadTask. An image comes from a choice dialog: the camera (request 1001) or the
 * gallery (request 1000). Either result records a file path and starts a square crop (request
 * 1002). The crop result is rescaled and handed to SaveBitmapTask. picPathList is the list shared
 * with the upload task, and captureTime links the camera request to its result across activity
 * recreation.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.OccupationUploadTask;
import com.evvaro.chemi.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoOccupationActivity extends BaseActivity implements View.OnClickListener{
	
	private Integer occupationId;
    private Integer userId;
    private Integer occupationCertFlag;
    /**
     * Millisecond timestamp that names the camera output file; it is saved and restored so the
     * 1001 result can rebuild the same name after the activity is recreated.
     */
    private long captureTime;
    /**
     * Read from the intent extra "individual" and may be null; then the text fields keep their
     * layout text and submit keeps whatever occupationId already holds.
     */
    private IndividualVO individual;
    private TextView occupationText;
    private TextView companyText;
    private TextView positionText;
    private LinearLayout occupationLayout;
    private AlertDialog pickerDialog;

    private TitleBar titleBar;
    /**
     * File removed by deleteLogoFile.
     */
    public String logoPath = FileUtil.cacheDir + "/logo.jpg";
    ImageView photoView;
    private String selectedPicPath;
    /**
     * Passed by reference to OccupationUploadTask; setPicPath clears it before adding, so it holds
     * only the most recent image path.
     */
    private List<String> picPathList = new ArrayList<String>();
    Bitmap scaledBitmap;

    OccupationUploadTask submitTask;
    private AsyncHttpClient httpClient;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores captureTime before any pending camera result is delivered, so case 1001 points
        // at the file the camera wrote.
        if (savedInstanceState != null) {
            captureTime = savedInstanceState.getLong("captureTime");
        }
        setContentView(R.layout.personal_info_occupation);
        individual = (IndividualVO) getIntent().getSerializableExtra("individual");
        initTitleBar();
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("captureTime", captureTime);
    }
	
	private void initViews() {
        occupationText = (TextView)findViewById(R.id.occupation);
        companyText = (TextView)findViewById(R.id.company);
        positionText = (TextView)findViewById(R.id.position);
        occupationLayout = (LinearLayout)findViewById(R.id.occupation_layout);

        photoView = (ImageView)findViewById(R.id.photo);

        occupationLayout.setOnClickListener(new PersonalInfoOccupationSecondClickListener(this));
        // Each field is filled only when its value is non-empty, so empty or null values leave the
        // layout's own text in place.
        if (individual != null) {
            if (!TextUtils.isEmpty(individual.getOccupationId_())) {
                occupationText.setText(individual.getOccupationId_());
            }
            if (!TextUtils.isEmpty(individual.getCompanyName())) {
                companyText.setText(individual.getCompanyName());
            }
            if (!TextUtils.isEmpty(individual.getPositionName())) {
                positionText.setText(individual.getPositionName());
            }
        }
    }

	private void initTitleBar() {
        httpClient = HttpClientHolder.getClient(this);
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setBackButton(this);
        titleBar.setTitle("轰轰认证");;
        titleBar.setTextButton(this, new PersonalInfoOccupationFirstClickListener(this), "确定");
    }

    /**
     * Empty company or position text becomes "", and the ids are copied from individual at submit
     * time. Only occupationId, the two texts and picPathList go to the task, whose outcome is
     * handed to OccupationUpdateCallback.
     */
    final void submit() {
        String company = companyText.getText().toString();
        String position = positionText.getText().toString();
        if (TextUtils.isEmpty(company)) {
            company = "";
        }
        if (TextUtils.isEmpty(position)) {
            position = "";
        }
        if (individual != null) {
            occupationId = individual.getOccupationId();
            userId = individual.getUserId();
            occupationCertFlag = individual.getOccupationCertFlag();
        }
        submitTask = new OccupationUploadTask(new OccupationUpdateCallback(this), occupationId, company, position, picPathList);
        submitTask.execute();
    }

    final void showPickDialog() {

        View pickDialog = View.inflate(this, R.layout.pick_dialog, null);
        LinearLayout takePhoto = (LinearLayout) pickDialog.findViewById(R.id.take_photo);
        LinearLayout pickPhoto = (LinearLayout) pickDialog.findViewById(R.id.pick_photo);
        LinearLayout cancel = (LinearLayout) pickDialog.findViewById(R.id.cancel);

        // All three rows route to this activity's onClick, which switches on their view ids.
        takePhoto.setOnClickListener(this);
        pickPhoto.setOnClickListener(this);
        cancel.setOnClickListener(this);

        pickerDialog = new AlertDialog.Builder(this).create();
        pickerDialog.setView(pickDialog, 0, 0, 0, 0);
        pickerDialog.show();

        WindowManager.LayoutParams lp = pickerDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is in pixels.
        lp.width = 600; // 宽度固定为600
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容适应
        pickerDialog.getWindow().setAttributes(lp);
    }

    public void pickFromGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1000);
        // Assumes showPickDialog has already created pickerDialog; takePhoto and the cancel row
        // depend on it in the same way.
        pickerDialog.dismiss();
    }

    /**
     * Asks for a 1:1 crop scaled to 300x300 and returned inline ("return-data"), so
     * handleCropResult reads the bitmap from the result extras rather than from a file.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1002);
    }

    public void takePhoto() {
        // The file is named after this timestamp, e.g. captureTime 12345 makes the camera write
        // imageDir/12345.jpg, which case 1001 rebuilds.
        captureTime = System.currentTimeMillis();
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                .fromFile(new File(FileUtil.imageDir, captureTime + ".jpg")));
        startActivityForResult(takeIntent, 1001);
        pickerDialog.dismiss();
    }

    public void compressPhoto() {

        new SaveBitmapTask(this).execute();
    }

    public void deleteLogoFile() {

        if (logoPath != null) {
            File logoFile = new File(logoPath);
            if (logoFile.exists()) {
                logoFile.delete();
                Log.e("delFile", "删除");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: 1000 gallery pick, 1001 camera capture, 1002 crop.
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The crop starts before the path is resolved, and the path recorded is
                        // the original gallery file, not the cropped image.
                        cropImage(data.getData());

                        selectedPicPath = getPathFromUri(data.getData());
                        setPicPath(selectedPicPath);
                    }
                }
                break;
            case 1001:
                // Rebuilds the same file name that takePhoto handed to the camera, so it depends
                // on captureTime not changing between the capture request and this result. A
                // cancelled capture records no path and starts no crop.
                if (resultCode == RESULT_OK) {
                File file = new File(FileUtil.imageDir + File.separator + captureTime + ".jpg");

                Log.i("com.evvaro.chemi.BaseActivity", "照相机 获取的图片路径： " + file.getAbsolutePath());
                setPicPath(file.getAbsolutePath());
                cropImage(Uri.fromFile(file));
                }
                break;
            case 1002:
                // Unlike the other cases, resultCode is not checked here; only a non-null intent
                // is required.
                if (data != null) {
                    handleCropResult(data);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(Intent result) {

        if (result != null) {
            Bundle extras = result.getExtras();
            if (extras != null) {
                Bitmap bitmap = (Bitmap) extras.getParcelable("data");

                // A missing bitmap leaves scaledBitmap null and skips compressPhoto, so
                // SaveBitmapTask runs only with a decoded image.
                scaledBitmap = bitmap != null ? scaleBitmap(bitmap) : null;
                if (scaledBitmap != null) {
                    compressPhoto();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                takePhoto();
                break;
            case R.id.pick_photo:
                pickFromGallery();
                break;
            case R.id.cancel:
                pickerDialog.dismiss();
                break;
        }
    }

    /**
     * Because the list is cleared first, the contains and size checks always pass, so a non-empty
     * path always replaces the previous one. A null or empty path leaves the list untouched.
     */
    private void setPicPath(String filePath) {
        if (picPathList != null && !TextUtils.isEmpty(filePath)) {
           picPathList.clear();
            if (!picPathList.contains(filePath)) {
                if (picPathList.size() <= 4) {
                    Log.e("com.evvaro.chemi.BaseActivity", "file path: " + filePath + " \n");
                    Log.e("com.evvaro.chemi.BaseActivity", "picPathList: " + picPathList.size() + " \n");
                    picPathList.add(filePath);
                }
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 50, then decodes it again with an inSampleSize chosen
     * so the longer side is roughly 480. Example: 1000x600 gives scale (int)(1000/480) = 2, so it
     * decodes to about 500x300. A square image, such as the 300x300 crop, keeps scale 1 because
     * neither strict comparison holds.
     */
    private Bitmap scaleBitmap(Bitmap bitmapToScale) {
        int REQUIRED_SIZE = 480;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapToScale.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bitmapToScale.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options o = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, o);
        o.inJustDecodeBounds = false;
        int scale = 1;
        if (o.outWidth > o.outHeight && o.outWidth > REQUIRED_SIZE) {
            scale = (int) (o.outWidth / (float) REQUIRED_SIZE);
        } else if (o.outWidth < o.outHeight && o.outHeight > REQUIRED_SIZE) {
            scale = (int) (o.outHeight / (float) REQUIRED_SIZE);
        }
        // Values of 1 or less leave the image at full size, and the guard keeps the sample size
        // positive.
        o.inSampleSize = scale > 0 ? scale : 1;
        // A fresh stream is needed because the bounds pass has already consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmapToScale = BitmapFactory.decodeStream(isBm, null, o);
        return bitmapToScale;
    }

    /**
     * Looks up the MediaStore DATA column for the URI. Returns null when the URI or cursor is null
     * or the stored path is empty, and otherwise returns the path from the first row.
     */
    private String getPathFromUri(Uri uri) {
        String imagePath = null;
        if (uri != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // 数据索引
            int columnIndex;
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
            if (cursor != null) {
                columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();
                // 获取图片路径
                String path = cursor.getString(columnIndex);
                if (!TextUtils.isEmpty(path)) {
                    imagePath = path;
                }
            }
        }
        return imagePath;
    }
}
