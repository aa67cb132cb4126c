/*
 * Collects one to five certificate photos from the camera or the gallery, crops each one, and
 * uploads the collected paths for a vehicle. showPickDialog opens a chooser whose buttons route
 * through onClick to takePhoto or pickFromGallery. Their results arrive in onActivityResult, which
 * records the original file path in picPathList and starts the system crop; the crop result is
 * then scaled and handed to a save task. On submit, the intent's type decides how many photos are
 * allowed and which upload task receives the list. captureTime links takePhoto to the camera
 * result and survives recreation through the saved state.
 */
package com.evvaro.chemi;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CertUploadTask;
import com.evvaro.chemi.task.UploadCertTask;
import com.evvaro.chemi.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChezhuRenzhTwoActivity extends Activity implements View.OnClickListener{
	
	private TitleBar titleBar;
	private TextView titleText;
	TextView subtitleText;
	private ImageView frontImage;
	private ImageView backImage;
	private Button submitButton;
	/**
	 * Rebuilt by every showPickDialog call. takePhoto, pickFromGallery and the cancel button
	 * dismiss it, so they rely on the dialog having been shown first.
	 */
	private AlertDialog pickDialog;
	private String picturePath;
	/**
	 * Millisecond timestamp that names the pending camera file. takePhoto sets it, case 1001
	 * rebuilds the same path from it, and onSaveInstanceState keeps it if the activity is
	 * recreated while the camera is open.
	 */
	private long captureTime;
	/**
	 * Set to 1 or 2 from the launching intent; it decides the photo count allowed on submit and
	 * which upload task runs.
	 */
	private int type = 1;
	private int vehicleId = 0;
	/**
	 * Absolute paths of the chosen originals, not the crops; addPicPath removes duplicates and
	 * caps the list at five.
	 */
	private List<String> picPathList = new ArrayList<String>();
    public String logoPath = FileUtil.cacheDir + "/logo.jpg";
    Bitmap avatarBitmap;
    ImageView addPhotoView;
    ImageView sideImage;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDialogPickCamera:
			takePhoto();
			break;
		case R.id.btnDialogPickGallery:
			pickFromGallery();
			break;
		case R.id.btnDialogPickCancel:
			pickDialog.dismiss();
			break;
		case R.id.ivAddPhoto:
			showPickDialog();
			break;
		case R.id.btnSubmit:
			// Type 1 accepts one or two photos; with three or more the whole list is cleared, so
			// the user must pick again.
			if (type == 1) {
				if (picPathList.size() < 1) {
					Toast.makeText(this, "至少上传一张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				if (picPathList.size() > 2) {
					picPathList.clear();
					Toast.makeText(this, "最多上传两张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				uploadSinglePhotos(type, vehicleId, picPathList);
			} else if (type == 2) {
				if (picPathList.size() < 2) {
					Toast.makeText(this, "至少上传两张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				if (picPathList.size() > 5) {
					picPathList.clear();
					Toast.makeText(this, "最多上传五张照片", Toast.LENGTH_SHORT).show();
					return;
				}
				uploadGroupPhotos(type, vehicleId, picPathList);
			}
			break;
		default:
			break;
		}
	}

	CertUploadTask groupUploadTask;
	UploadCertTask singleUploadTask;

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.llTitlebar));
		titleBar.setTitle(R.string.cpjd_rz);
		titleBar.setBackButton(this);
	}
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.tvCertTitle);
		subtitleText = (TextView) findViewById(R.id.tvCertSubtitle);
		frontImage = (ImageView)findViewById(R.id.ivCertFront);
		backImage = (ImageView)findViewById(R.id.ivCertBack);
		sideImage = (ImageView)findViewById(R.id.ivCertSide);
		submitButton = (Button)findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		addPhotoView = (ImageView) findViewById(R.id.ivAddPhoto);
		addPhotoView.setOnClickListener(this);
	}
	
	private void showPickDialog() {
        View view = View.inflate(this, R.layout.dialog_photo_pick, null);
        LinearLayout layoutCamera = (LinearLayout)view.findViewById(R.id.btnDialogPickCamera);
        LinearLayout layoutGallery = (LinearLayout)view.findViewById(R.id.btnDialogPickGallery);
        LinearLayout layoutCancel = (LinearLayout)view.findViewById(R.id.btnDialogPickCancel);
        layoutCamera.setOnClickListener(this);
        layoutGallery.setOnClickListener(this);
        layoutCancel.setOnClickListener(this);
        // A fresh dialog is built on each tap and wired to this activity's onClick through the
        // three button ids.
        pickDialog = new AlertDialog.Builder(this).create();
        pickDialog.setView(view,0,0,0,0);
        pickDialog.show();
        
        //修改Dialog宽度
        android.view.WindowManager.LayoutParams params =  
        	pickDialog.getWindow().getAttributes();  
        // Fixed width of 600 pixels with wrapped height, applied to the window of the dialog
        // already shown.
        params.width = 600;  
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;   
        pickDialog.getWindow().setAttributes(params);
    }
	
	public void pickFromGallery() {
		 Intent intent = new Intent(Intent.ACTION_PICK,null);
		 intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		 // Request 1000 comes back to onActivityResult, which starts a crop and records the
		 // gallery file path.
		 startActivityForResult(intent, 1000);
		 pickDialog.dismiss();
	}
	
	/**
	 * Asks for a square 300 by 300 crop, returned inline as a bitmap in the result extras under
	 * "data", which handleCropResult reads for request 1002.
	 */
	public void cropImage(Uri uri) {
	 	Intent intent = new Intent("com.android.camera.action.CROP");        //调用Android系统自带的一个图片剪裁页面,
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");                 //进行修剪
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);   
        startActivityForResult(intent, 1002);
	}
	
	public void takePhoto() {
		 // The timestamp names the output file imageDir/<captureTime>.jpg that the camera writes
		 // to. Case 1001 rebuilds that name, so it must not change before the result arrives.
		 captureTime = System.currentTimeMillis();
		 Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		 intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.imageDir, captureTime + ".jpg")));
		 startActivityForResult(intentFromCapture, 1001);
		 pickDialog.dismiss();
    }
	
	/**
	 * Within this class it is reached only from handleCropResult, once avatarBitmap is non-null.
	 */
	public void saveAvatar() {
        new ChezhuRenzhTwoSaveImageTask(this).execute();
	}

    /**
     * Removes the cached logo.jpg if present; a null logoPath or a missing file does nothing.
     */
    public void deleteLogoFile(){
        if(logoPath != null){
            File file = new File(logoPath);
            if(file.exists()){
                file.delete();
                Log.e("delFile","删除");
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
    	// Runs only when the capture succeeded, so a cancelled capture adds no path and starts no
    	// crop.
    	case 1001:{
    		if (resultCode == RESULT_OK) {
    		// Rebuilt from captureTime rather than read from data, because EXTRA_OUTPUT sent the
    		// capture to that file.
    		File f = new File(FileUtil.imageDir + File.separator + captureTime  + ".jpg");
            Log.i("ChezhuRenzhActivity", "照相机 获取的图片路径： " + f.getAbsolutePath());
            // The original photo's path is what gets uploaded; the crop result goes to
            // handleCropResult, not to picPathList.
            addPicPath(f.getAbsolutePath());
            cropImage(Uri.fromFile(f));
    		}
    		break;
    	}
    	case 1000:{
    		if (resultCode == RESULT_OK && data != null) {
            // The crop is launched first and the path lookup follows; a content URI with no file
            // path gives null, which addPicPath ignores.
            cropImage(data.getData());
            picturePath = getRealPathFromUri(data.getData());
            addPicPath(picturePath);
    		}
            break;
    	}
		case 1002:{
	        // Only data is checked, not resultCode; handleCropResult further requires an extras
	        // bundle and a bitmap before anything is saved.
	        if (data != null) {
	            handleCropResult(data);
	        }
		}
		}
    	super.onActivityResult(requestCode, resultCode, data);
    }

	private void handleCropResult(Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras != null){
            Bitmap cropped = (Bitmap)extras.getParcelable("data");
            // A missing bitmap sets avatarBitmap to null, so no save starts.
            avatarBitmap= cropped != null ? scaleBitmap(cropped) : null;
            if(avatarBitmap!=null){
                saveAvatar();
            }
        }
    }
	
	/**
	 * Re-encodes the bitmap as JPEG at quality 50, reads only its bounds, then decodes again with
	 * an integer inSampleSize equal to the longer side divided by 480. For 1000 by 600, rate is
	 * (int)(1000/480f) = 2; a square image matches neither branch, so a 300 by 300 crop decodes
	 * with rate 1.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        if (baos.toByteArray().length / 1024>1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; img is null
        // here and is replaced below.
        opt.inJustDecodeBounds = true;
        Bitmap img = BitmapFactory.decodeStream(bais, null, opt);
        opt.inJustDecodeBounds = false;
        int w = opt.outWidth;
        int h = opt.outHeight;
        int rate = 0;
        if(w>h && w>480)
            rate = (int) (opt.outWidth/480f);
        else if(w<h && h>480)
            rate = (int) (opt.outHeight/480f);
        // Rate 0 arises when the longer side is 480 or less, or when both sides are equal; 1 keeps
        // the full size.
        if(rate<=0){
            rate = 1;
        }
        opt.inSampleSize = rate;
        // A new stream is needed because the first decode consumed the previous one.
        bais = new ByteArrayInputStream(baos.toByteArray());
        img = BitmapFactory.decodeStream(bais, null, opt);
        bitmap = img;
        return bitmap;
    }
	
	private void addPicPath(String uri) {
        // Null or empty paths are dropped, for example when getRealPathFromUri found none.
        if (picPathList != null && !TextUtils.isEmpty(uri)) {
        	// Duplicates are skipped and the list holds at most five paths.
            if (!picPathList.contains(uri) && picPathList.size() <= 4) {
                Log.e("ChezhuRenzhActivity", "file path: " + uri + " \n");
                Log.e("ChezhuRenzhActivity", "picPathList: " + picPathList.size() + " \n");
                picPathList.add(uri);
            }
        }
    }
	
	/**
     * 从URI中获取路径
     */
    private String getRealPathFromUri(Uri contentUri){
        // Looks up the DATA column for the URI; it returns null for a null URI, a null cursor or
        // an empty value.
        if(contentUri == null){
            return null;
        }
        String filePath = null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri,filePathColumn, null, null, null);
        if (cursor != null){
            int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
            if (TextUtils.isEmpty(filePath)){
                filePath = null;
            }
        }
        return filePath;
    }
	
	private void uploadSinglePhotos(int type, int vehicleId, List<String> picPaths) {
		// Type 1 path: the single-upload task reports to ChezhuRenzhTwoCertificationCallback.
		singleUploadTask = new UploadCertTask(new ChezhuRenzhTwoCertificationCallback(this), type, vehicleId, picPaths);
		singleUploadTask.execute();
	}

	private void uploadGroupPhotos(int type, int vehicleId, List<String> picPaths) {
		// Reached only from the type 2 branch, so the literal 2 equals type.
		groupUploadTask = new CertUploadTask(new UploadMorePicsCallback(this), 2, vehicleId, picPaths);
		groupUploadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores captureTime before a pending camera result is delivered, so case 1001 can still
		// find the file after recreation.
		if (savedInstanceState != null) {
			captureTime = savedInstanceState.getLong("captureTime");
		}
		setContentView(R.layout.activity_cartifi2);
		
		// Missing extras default to type 1 and vehicle 0.
		type = getIntent().getIntExtra("type", 1);
		vehicleId = getIntent().getIntExtra("vehicleId", 0);
		MyApplication.activityStack.addActivity(this);
		initTitleBar();
		initViews();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("captureTime", captureTime);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    // Paired with MobclickAgent.onPause so Umeng analytics can track the time this screen is
	    // visible.
	    MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	   MobclickAgent.onPause(this);
	}
}
