/*
 * Lets the user attach one certificate photo for the vehicle whose id arrives as a string extra.
 * Tapping the add-photo image opens a pick dialog, and the camera or gallery result goes through
 * the system crop screen. The cropped bitmap is then downscaled and handed to a save task. Request
 * codes tie the steps together in onActivityResult: 1000 for the gallery, 1001 for the camera and
 * 1002 for the crop. The camera file name comes from captureTime, which is kept in the saved
 * instance state so a recreated activity rebuilds the same path, and uploadPhotos starts the
 * upload task with a callback bound to this activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.UploadCertTask;
import com.evvaro.chemi.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheZhuRenZhenActivity extends BaseActivity implements View.OnClickListener {
	
	private TitleBar titleBar;
	ImageView addPhotoView;
    private AlertDialog pickDialog;
    UploadCertTask uploadTask;
	Bitmap avatarBitmap;
	Integer vehicleId;
	private String picturePath;
	/**
	 * Millisecond timestamp chosen in takePhoto and reused as the camera file name; it is
	 * persisted across recreation so the 1001 result points at the file the camera was told to
	 * write.
	 */
	private long captureTime;
	
	/**
	 * Chosen image paths; addPicPath clears it first, so it holds at most the latest path.
	 */
	List<String> picPathList = new ArrayList<String>();
    /**
     * File under the cache dir that deleteLogoFile removes when it exists.
     */
    public String logoPath = FileUtil.cacheDir + "/logo.jpg"; 

	/**
	 * Re-encodes source as JPEG, then decodes that buffer again with an integer sample size so the
	 * longer side lands near 480 pixels, and returns the newly decoded bitmap.
	 */
	private Bitmap scaleBitmap(Bitmap source) {
		//先进行压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		// Length is compared in KB: more than 1024 KB of encoded data takes the reset-and-encode
		// branch.
		if ( baos.toByteArray().length / 1024 > 1024) {						
			// 重置baos即清空baos
			baos.reset();
			// 这里压缩50%，把压缩后的数据存放到baos中
			source.compress(Bitmap.CompressFormat.JPEG, 50, baos);	
		}				
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());				
		
		//再读取
		BitmapFactory.Options opts = new BitmapFactory.Options();
						
		//开始读入图片，此时把options.inJustDecodeBounds 设回true了
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight; the stream
		// is consumed, which is why a fresh stream over the same bytes is built before the real
		// decode.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, opts);
				
		opts.inJustDecodeBounds = false;//计算缩放比		
		int w = opts.outWidth;	
		int h = opts.outHeight;
		
		int MAX = 480;	
		
		int size = 1;				
		
		// Example: 1200x800 gives size (int)(1200/480f) = 2 and decodes at about 600x400, while
		// 700x600 gives (int)1.46 = 1; a square image takes neither branch and keeps size 1
		// whatever its dimensions.
		if (w > h && w > MAX) {
			size = (int) (opts.outWidth / (float) MAX);				
		} else if ( w < h && h > MAX){
			size = (int) (opts.outHeight / (float) MAX);
		}					
		if (size <= 0) {	size = 1;}							
		opts.inSampleSize = size;//设置缩放比例					
		//重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, opts);
		return bitmap;
	}
	
    /**
     * Builds a new UploadCertTask for the given cert type, user type and paths, keeps it in
     * uploadTask and starts it; results come back through the callback that wraps this activity.
     */
    final void uploadPhotos(int certype, int userType, List<String> filePathList){
    	uploadTask = new UploadCertTask(new CheZhuRenZhenCertificationCallback(this), certype, userType, filePathList);
    	uploadTask.execute();
    }
    
	
	/**
	 * Reads the bitmap the crop screen returns under the "data" extra (cropImage asks for
	 * return-data), scales it with scaleBitmap and saves only when both the extra and the scaled
	 * bitmap are non-null.
	 */
	private void handleCropResult(Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				// 裁剪后的图片在 extras 的 "data" 中返回
				avatarBitmap = extras.getParcelable("data");
				
				//压缩比例缩放
				if(null!=avatarBitmap) avatarBitmap = scaleBitmap(avatarBitmap);
				if(null!=avatarBitmap){
					saveAvatar();
				}
			}
		}
	}

	
	/**
	 * Only non-empty paths are kept; because the list is cleared before the check, the contains
	 * and size tests always pass and the list ends with exactly this one path.
	 */
	private void addPicPath(String path) {
		if (picPathList != null && !TextUtils.isEmpty(path)) {
			picPathList.clear();
			if (!picPathList.contains(path) && picPathList.size() <= 4) {
        		Log.e("com.evvaro.chemi.BaseActivity", "file path: " + path + " \n");
        		Log.e("com.evvaro.chemi.BaseActivity", "picPathList: " + picPathList.size() + " \n");
				picPathList.add(path);
			}
		}
	}
	
	/**
	 * Queries the content resolver for the media DATA column of the URI and returns the first
	 * row's value, or null when the URI, the cursor or the value is null or empty.
	 */
	private String getRealPathFromUri(Uri contentUri) {
		if (contentUri != null) {
		    String[] proj = { MediaStore.MediaColumns.DATA };
		    Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		    if (cursor != null) {
		    	int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
		    	cursor.moveToFirst();
		    	String picPath = cursor.getString(columnIndex);
		    	if (!TextUtils.isEmpty(picPath)) {
			    	return picPath;
				}
			}
		}
		return null;
	}


	
	private void initTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.title_chezhuzhaignzheng);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.layout_back);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		// The complete button gets its own listener object, while the back layout routes to
		// onClick, which finishes the activity.
		titleBar.setTextButton(this, new CheZhuRenZhenClickListener(this), getResources().getString(R.string.complete));
	}
	
	private void initViews()
	{
		addPhotoView = (ImageView) findViewById(R.id.addphoto);
    	addPhotoView.setOnClickListener(this);
	}

	private void showPickDialog(){
		View popView = View.inflate(this, R.layout.popup_pickphoto, null);
		
		LinearLayout takePhotoLayout = (LinearLayout) popView.findViewById(R.id.layout_pick_camera);
		LinearLayout selectPhotoLayout = (LinearLayout) popView.findViewById(R.id.layout_pick_album);
		LinearLayout closeLayout = (LinearLayout) popView.findViewById(R.id.layout_pick_cancel);
		takePhotoLayout.setOnClickListener(this);
		selectPhotoLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		
		pickDialog = new android.app.AlertDialog.Builder(this).create();
		pickDialog.setView(popView, 0, 0, 0, 0);
		pickDialog.show();
        // Size is set after show(), once the dialog window exists: 600 pixels wide, height
        // wrapping the content.
        WindowManager.LayoutParams params = pickDialog.getWindow().getAttributes();
        params.width = 600;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pickDialog.getWindow().setAttributes(params);
        
	}
	
	/**
	 * Opens the image picker under request 1000 and closes the pick dialog; pickDialog must
	 * already exist, which holds because only the dialog's album button leads here.
	 */
	public void pickFromGallery(){
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");						        
		startActivityForResult(intent, 1000);	
		pickDialog.dismiss();
	}
	
	/**
	 * Requests a 1:1 crop scaled to 300x300, returned inline as the "data" extra under request
	 * 1002.
	 */
	public void cropImage(Uri photoURI) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoURI, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		
		intent.putExtra("return-data", true);
		
		startActivityForResult(intent, 1002);
	}

	/**
	 * The file name is fixed before the camera launches so onActivityResult can rebuild
	 * FileUtil.imageDir/<captureTime>.jpg afterwards.
	 */
	public void takePhoto(){
		captureTime = System.currentTimeMillis();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//下面这句指定调用相机拍照后的照片存储的路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(FileUtil.imageDir, captureTime + ".jpg")));
		startActivityForResult(intent, 1001);
		pickDialog.dismiss();
	}

	public void saveAvatar(){
		new CheZhuRenZhenSaveImageTask(this).execute();
	}	
	
    public void deleteLogoFile(){	
    	if(logoPath != null){
    		File delFile = new File(logoPath);
    		
			if(delFile.exists()){
				delFile.delete();
				Log.e("delFile", "删除");
			}	
    	}
	
    }
    
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery and camera results are both checked for RESULT_OK before a path is added or a
		// crop is started.
		switch (requestCode) {
		case 1000:
			// 从相册返回的数据
			if (resultCode == Activity.RESULT_OK) {
				// The crop screen is launched with the picked URI first, then the same URI is
				// resolved to a file path and recorded.
				if (data != null) {
					// 得到图片的全路径
					cropImage(data.getData()); 
					picturePath = getRealPathFromUri(data.getData());
					addPicPath(picturePath);
				}
			}
			break;
		case 1001:
				//拍照后
			if (resultCode == Activity.RESULT_OK) {
			    // Same name takePhoto handed to the camera, rebuilt from the possibly restored
			    // captureTime.
			    File file = new File(FileUtil.imageDir + File.separator + captureTime + ".jpg");
	        	Log.i("com.evvaro.chemi.BaseActivity", "照相机 获取的图片路径： " + file.getAbsolutePath());
	        	addPicPath(file.getAbsolutePath());		        	
	        	cropImage(Uri.fromFile(file)); 
			}
			break;
		case 1002:
			// 裁剪完后返回
			if (data != null) {
				// Runs whenever an intent comes back, whatever the result code; handleCropResult
				// still needs extras with a non-null bitmap before anything is saved.
				handleCropResult(data);
			}
			break;
		default:
			break;
		}

		// BaseActivity still receives every result after this dispatch.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addphoto:
			showPickDialog();
			break;
		case R.id.layout_pick_camera:
			takePhoto();
			break;
		case R.id.layout_pick_album:
			pickFromGallery();
			break;
		case R.id.layout_pick_cancel:
			pickDialog.dismiss();
			break;
		case R.id.layout_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Restores the camera file timestamp after recreation so a pending camera result still
		// finds its file.
		if (savedInstanceState != null) {
			captureTime = savedInstanceState.getLong("captureTime");
		}
		setContentView(R.layout.activity_chezhuzhaiyirenzhen);
		
		Intent intent = getIntent();
		// The caller must pass vehicleId as a numeric string; Integer.valueOf throws on null or
		// non-numeric text.
		vehicleId=Integer.valueOf(intent.getStringExtra("vehicleId"));
		
		initTitleBar();
		initViews();
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putLong("captureTime", captureTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
