/*
 * Runs a two-page certification screen inside one layout: page two holds the add-photo image, and
 * three tab labels with indicator bars show the current step. Moving to page two recolours tab
 * two, and showFirstPage restores page one and greys tabs two and three. Photos follow request
 * codes 1000 (gallery), 1001 (camera) and 1002 (crop): gallery and camera results record the image
 * path and open the crop screen, and the cropped bitmap is downscaled and passed to a save task.
 * Back, from the button or the system key, returns to page one, or from page one logs out through
 * the application activity stack.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChezhuRenzhThreeActivity extends Activity implements View.OnClickListener {
	ImageView addPhotoView;
	private TitleBar titleBar;
	/**
	 * Distinct image paths, capped at five by addPicPath.
	 */
	private List<String> picPathList = new ArrayList<String>();
	private TextView tabOneText;
	private TextView tabTwoText;
	TextView tabThreeText;
	private ImageView tabOneIndicator;
	private ImageView tabTwoIndicator;
	/**
	 * Side bar beside tab two, coloured together with it.
	 */
	private ImageView tabTwoSideIndicator;
	ImageView tabThreeIndicator;
	private RelativeLayout firstPageLayout;
	private LinearLayout secondPageLayout;
	private TextView pageOneButton;
	private TextView pageTwoButton;
	private Button nextButton;
	private AlertDialog pickDialog;
	Bitmap avatarBitmap;
	private String picturePath;
	private LinearLayout backLayout;
    /**
     * File under the cache dir that deleteLogoFile removes when it exists.
     */
    public String logoPath = FileUtil.cacheDir + "/logo.jpg"; 
	
	/**
	 * Encodes at quality 100 first and re-encodes at 50 only when that exceeds 1024 KB, then
	 * decodes the buffer with a sample size aimed at a longer side near 480 pixels.
	 */
	private Bitmap scaleBitmap(Bitmap source) {
		//先进行压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Example: a 1536 KB quality-100 encode is over 1024, so the buffer is cleared and
		// refilled at quality 50, while a 900 KB encode is kept as is.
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
		// Bounds-only decode: it fills outWidth and outHeight and uses up the stream, so a new
		// stream is built before the second decode.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, opts);
				
		opts.inJustDecodeBounds = false;//计算缩放比		
		int w = opts.outWidth;	
		int h = opts.outHeight;
		
		int MAX = 480;	
		
		int size = 1;				
		
		// Example: 1000x500 gives (int)(1000/480f) = 2, 500x1000 uses the height for the same 2,
		// and equal sides skip both branches and keep 1.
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
	 * Takes the bitmap returned under the crop "data" extra, replaces it with the scaled copy and
	 * saves only when both are non-null.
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
	 * Skips empty paths and duplicates; a path is admitted while the list holds four or fewer, so
	 * at size 4 a fifth goes in and at size 5 the next one is dropped.
	 */
	private void addPicPath(String path) {
		if (null != picPathList && !TextUtils.isEmpty(path)) {
			if (!picPathList.contains(path) && picPathList.size() <= 4) {

				Log.e("ChezhuRenzhActivity", "file path: " + path + " \n");
				Log.e("ChezhuRenzhActivity", "picPathList: " + picPathList.size() + " \n");				
				picPathList.add(path);
			}
		}
	}
	/**
	 * Returns the media DATA column of the first row for the URI, or null when the URI, cursor or
	 * value is null or empty.
	 */
	private String getRealPathFromUri(Uri contentUri) {
		if (null != contentUri) {
		    String[] proj = { MediaStore.MediaColumns.DATA };
		    Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		    if (null != cursor) {
		    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
		    cursor.moveToFirst();
		    String picPath = cursor.getString(column_index);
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
				
	}
	
	private void initViews()
	{
		firstPageLayout = (RelativeLayout) findViewById(R.id.layout_chezhurenz);
		secondPageLayout = (LinearLayout) findViewById(R.id.addPhotoPage);
		tabOneText = (TextView) findViewById(R.id.tab_one_text);
		tabTwoText = (TextView) findViewById(R.id.tab_two_text);
		tabThreeText = (TextView) findViewById(R.id.tab_three_text);
		tabOneIndicator = (ImageView) findViewById(R.id.tab_one_indicator);
		tabTwoIndicator = (ImageView) findViewById(R.id.tab_two_indicator);
		tabTwoSideIndicator = (ImageView) findViewById(R.id.tab_two_side_indicator);
		tabThreeIndicator = (ImageView) findViewById(R.id.tab_three_indicator);
		pageOneButton = (TextView) findViewById(R.id.chooseVehicle);
		pageTwoButton = (TextView) findViewById(R.id.subCertification);	
		pageOneButton.setOnClickListener(this);		
		pageTwoButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.buttonNext);
		nextButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.layout_page_back);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		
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
        // Set after show(), once the dialog window exists: 600 pixels wide, height wrapping the
        // content.
        WindowManager.LayoutParams params = pickDialog.getWindow().getAttributes();
        params.width = 600;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pickDialog.getWindow().setAttributes(params);
        
	}
	
	
	/**
	 * Returns to step one: page one visible, page two gone, tab one blue, and tabs two and three,
	 * with their indicators and text, grey.
	 */
	public void showFirstPage(){
		firstPageLayout.setVisibility(View.VISIBLE);	
		secondPageLayout.setVisibility(View.GONE);
		tabOneText.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconbg_blue));
		tabOneIndicator.setBackgroundColor(getResources().getColor(R.color.bar_blue));
		tabTwoText.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconbg_grey));
		tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.btn_gray));
		tabTwoSideIndicator.setBackgroundColor(getResources().getColor(R.color.btn_gray));
		tabTwoText.setTextColor(getResources().getColor(R.color.btn_gray));
		tabThreeText.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconbg_grey));
		tabThreeIndicator.setBackgroundColor(getResources().getColor(R.color.btn_gray));
		tabThreeText.setTextColor(getResources().getColor(R.color.btn_gray));
	}
	
	
	
	
	/**
	 * Asks for a 1:1 crop scaled to 300x300, returned inline as the "data" extra under request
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
	 * Opens the picker under request 1000 and closes pickDialog, which exists because only the
	 * dialog's album button reaches here.
	 */
	public void pickFromGallery(){
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");						        
		startActivityForResult(intent, 1000);	
		pickDialog.dismiss();
	}
	/**
	 * The camera always writes to xiaoma.jpg in the external storage root, so each shot replaces
	 * the previous file; the 1001 branch reads that same path.
	 */
	public void takePhoto(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//下面这句指定调用相机拍照后的照片存储的路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg")));
		startActivityForResult(intent, 1001);
		pickDialog.dismiss();
	}

	public void saveAvatar(){
		new ChezhuRenzhThreeSaveImageTask(this).execute();
	}	
	
    /**
     * Removes the logo file only when it exists; a missing file is silently ignored.
     */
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
		switch (requestCode) {
		case 1000:
			// 从相册返回的数据
			if (resultCode == Activity.RESULT_OK) {
				// Crop is launched with the picked URI first, then that URI is resolved to a file
				// path and recorded.
				if (data != null) {
					// 得到图片的全路径
					cropImage(data.getData());
					picturePath = getRealPathFromUri(data.getData());
					addPicPath(picturePath);
				}
			}
			break;
		case 1001:
			// Cancelled camera results leave before any path is added or crop started.
			if (resultCode != Activity.RESULT_OK) break;
				//拍照后，读取 takePhoto 指定的存储路径
			    File file = new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg");
	        	Log.i("ChezhuRenzhActivity", "照相机 获取的图片路径： " + file.getAbsolutePath());
	        	addPicPath(file.getAbsolutePath());		        	
	        	cropImage(Uri.fromFile(file)); 
			break;
		case 1002:
			// 裁剪完后返回
			if (data != null) {
				// Runs for any returned intent regardless of result code; handleCropResult still
				// needs a non-null bitmap extra.
				handleCropResult(data);
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Same rule as the back layout in onClick: from page one the stack's logout runs,
		// otherwise only the page changes.
		if(firstPageLayout.getVisibility() == View.VISIBLE)
			MyApplication.activityStack.logout(this);
		else
			showFirstPage();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// Moves to page two and highlights tab two and its side bar; tab three keeps its grey
		// colours.
		case R.id.subCertification:
			//第一页点击下一步 
			firstPageLayout.setVisibility(View.GONE);
			secondPageLayout.setVisibility(View.VISIBLE);
			tabTwoText.setBackgroundDrawable(getResources().getDrawable(R.drawable.iconbg_blue));
			tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.bar_blue));
			tabTwoSideIndicator.setBackgroundColor(getResources().getColor(R.color.bar_blue));
			tabTwoText.setTextColor(getResources().getColor(R.color.text_default));
			break;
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
		case R.id.layout_page_back:
			if(firstPageLayout.getVisibility() == View.VISIBLE)
				MyApplication.activityStack.logout(this);
			else
				showFirstPage();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chezhurenzhengbushou);		
		MyApplication.activityStack.pushActivity(this);
						
		initTitleBar();
		initViews();
	}

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
	
	
}
