/*
 * Lets the user add a certificate photo by camera or gallery, crop it and send it on, with two
 * header tabs choosing the certificate kind. The pick button opens a three-option dialog. Taking a
 * photo (request 1001) or picking from the gallery (request 1000) returns to onActivityResult.
 * That method records the file path in picturePaths and launches a square crop (request 1002).
 * compressBitmap shrinks the crop result into avatar, and uploadAvatar hands it to SavePhotoTask.
 * tabType, vehicleId and picturePaths are kept on the activity, while uploadPhotos and
 * submitPhotos take their values as arguments and start network tasks whose callbacks hold this
 * activity.
 */
package com.evvaro.chemi;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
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

/**
 * 驾驶资格证照片上传/提交界面
 */
public class DrivingGroupPhotoActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Paths gathered from the camera and gallery results; only addPicturePath adds to it.
	 */
	List<String> picturePaths = new ArrayList<String>();
	
	private TitleBar titleBar;
	
	private TextView tipTitleView;
	private TextView tipTextView;
	
	private ImageView pickButton;
	private TextView leftTab;
	private TextView rightTab;
	
	
	private AlertDialog pickerDialog;
	
	/**
	 * Read from the "vehicleId" intent extra in onCreate, 0 when the extra is absent.
	 */
	int vehicleId;
	/**
	 * 1 while the left tab is selected and 2 for the right tab; initViews starts it at 1.
	 */
	int tabType;
	
	
	/**
	 * Holds the compressed crop result that uploadAvatar passes on to SavePhotoTask.
	 */
	Bitmap avatar;
	
	private String picturePath;
	
	/**
	 * Fixed file name under FileUtil.cacheDir; deleteLogoFile removes it when it exists.
	 */
	public String logoPath = FileUtil.cacheDir + "/logo.jpg";
	
	
	/**
	 * Re-encodes the bitmap as JPEG and decodes it back with a sample size equal to the longer
	 * side divided by 480, so large images come back smaller. Example: a 1920x1080 input gives be
	 * = (int)(1920 / 480) = 4 and decodes at about 480x270.
	 */
	private Bitmap compressBitmap(Bitmap bm) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		// 获取压缩过程中最初Bitmap对象的位图 打包压缩前
		float THRESHOLD = 480;
		// Integer division makes this true only from 1025 KB (1,049,600 bytes) upward; such output
		// is re-encoded at quality 50 before the size is measured.
		if (bos.toByteArray().length / 1024 > 1024) {
			bos.reset();
			bm.compress(Bitmap.CompressFormat.JPEG, 50, bos); // 把压缩后的数据存放到bos中
		}
		
		ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读取图片，不把它加载到内存当中,只获取图片参数
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight; the bitmap it
		// returns is null and is replaced by the second decode.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		
		float realWidth = newOpts.outWidth;
		float realHeight = newOpts.outHeight;
		newOpts.inJustDecodeBounds = false;
		int be = 1;
		// Only a strictly longer side above 480 changes the factor, so a square image such as a
		// 300x300 crop keeps be = 1.
		if (realWidth > realHeight && realWidth > THRESHOLD) {
			be = (int) (newOpts.outWidth / THRESHOLD);
		} else if (realWidth < realHeight && realHeight > THRESHOLD) {
			be = (int) (newOpts.outHeight / THRESHOLD);
		}
		if (be <= 0) be = 1;
		newOpts.inSampleSize = be;
		// A fresh stream is needed because the bounds-only decode already read the previous one.
		isBm = new ByteArrayInputStream(bos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return bitmap; // 返回图片。
	}
	
	
	CertUploadTask uploadTask;
	
	/**
	 * Builds a CertUploadTask with a callback holding this activity, the constant 2, the type and
	 * the path list, keeps it in uploadTask and starts it.
	 */
	final void uploadPhotos(int vehicleId, int type, List<String> picturePaths) {
		uploadTask = new CertUploadTask(new UploadMorePicsCallback2(this), 2, type, picturePaths);
		
		uploadTask.execute();
	}
	
	
	
	
	/**
	 * 处理裁剪后的图片，压缩后上传
	 */
	private void handleCropResult(Intent data) {
		if (data != null) {
			// get the cropped bitmap
			Bundle extras = data.getExtras();
			if (extras != null) {
				// cropImage asks for return-data, so the cropped bitmap arrives as the "data"
				// parcelable; a null at any step skips the upload.
				avatar = (Bitmap) extras.getParcelable("data");
				if (avatar != null) avatar = compressBitmap(avatar);
				if (avatar != null) {
					uploadAvatar();
				}
			}
		}
	}
	
	
	/**
	 * 向路径数据中添加一个路径
	 */
	private void addPicturePath(String uri) {
		// The size() <= 4 test still lets a list of four grow to five, so at most five paths are
		// kept; null, empty and repeated paths are skipped.
		if (picturePaths != null && !TextUtils.isEmpty(uri) && !picturePaths.contains(uri)
				&& picturePaths.size() <= 4) {
			Log.e("DrivingGroupPhotoActivity", "file path: " + uri + " \n");
			Log.e("DrivingGroupPhotoActivity", "picPathList: " + picturePaths.size() + " \n");
			picturePaths.add(uri);
		}
	}
	
	
	/**
	 * 从Uri信息中解析出路径信息
	 */
	private String getPathFromUri(Uri uri) {
		// Stays null when the uri is null, the query returns no cursor, or the DATA column is
		// empty.
		String result = null;
		if (uri != null) {
			// Only the MediaStore DATA column is asked for, which holds the image's file path.
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
				cursor.moveToFirst();
				String path = cursor.getString(columnIndex);
				if (!TextUtils.isEmpty(path)) {
					result = path;
				}
			}
		}
		return result;
	}
	
	
	// 提交数据
	UploadCertTask submitTask;
	
	
	final void submitPhotos(int vehicleId, int type, List<String> picturePaths) {
		
		submitTask = new UploadCertTask(new UploadCarOwnerPicCallback(this), vehicleId, type, picturePaths);
		
		submitTask.execute();
	}
	
	
	/***************************************************************************
	 * 初始化
	 **************************************************************************/
	
	private void initViews() {
		tipTitleView = (TextView) findViewById(R.id.tv_upload_right_title);
		tipTextView = (TextView) findViewById(R.id.tv_upload_photo_tip_content);
		pickButton = (ImageView) findViewById(R.id.iv_upload_photo_pick_btn);
		
		leftTab = (TextView) findViewById(R.id.tv_upload_photo_left_btn);
		rightTab = (TextView) findViewById(R.id.tv_upload_photo_right_btn);
		
		// Starts on the left tab; the two tab cases in onClick keep both selections and tabType in
		// step.
		tabType = 1;
		leftTab.setSelected(true);
		rightTab.setSelected(false);
		
		rightTab.setOnClickListener(this);
		
		pickButton.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.topmenu_head_bar));
		titleBar.setTitle(R.string.certification);
		
		titleBar.setBackButton(this);
		// The submit text button is handled by PhotoUploadClickListener, not by this activity's
		// onClick.
		titleBar.setTextButton(this, new PhotoUploadClickListener(this),
				this.getResources().getString(R.string.submit));
	}
	
	
	/************************************************************************************************************
	 * 本地图片选择所需的事件监听，以及一些初始化的方法
	 ***********************************************************************************************************/
	private void showPickerDialog() {
		// The photo, gallery and cancel rows all route to onClick, which calls takePhoto or
		// pickFromGallery, or dismisses the dialog.
		View contentView = View.inflate(this, R.layout.layout_pick_picture, null);
		LinearLayout takePhoto = (LinearLayout) contentView.findViewById(R.id.photo_layout);
		LinearLayout pickFromGalleryButton = (LinearLayout) contentView.findViewById(R.id.gallery_layout);
		LinearLayout cancell = (LinearLayout) contentView.findViewById(R.id.cancel_layout);
		
		takePhoto.setOnClickListener(this);
		pickFromGalleryButton.setOnClickListener(this);
		cancell.setOnClickListener(this);
		
		pickerDialog = new AlertDialog.Builder(this).create();
		pickerDialog.setView(contentView, 0, 0, 0, 0);
		pickerDialog.show();
		
		// The window is sized after show(): a fixed 600-pixel width and a height that wraps the
		// content.
		WindowManager.LayoutParams params = pickerDialog.getWindow().getAttributes();
		params.width = 600;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		pickerDialog.getWindow().setAttributes(params);
	}
	
	
	/**
	 * Needs pickerDialog from showPickerDialog, since it dismisses it after launching the picker.
	 */
	public void pickFromGallery() {
		Intent gallery = new Intent("android.intent.action.PICK", null);
		gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 相片类型
		startActivityForResult(gallery, 1000);
		
		pickerDialog.dismiss();
	}
	
	
	public void cropImage(Uri uri) {
		// Asks for a 1:1 crop at 300x300 with the bitmap returned inline; the answer comes back
		// under request code 1002.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1002);
	}
	
	
	public void takePhoto() {
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to xiaoma.jpg in the external storage root; the 1001 branch of
		// onActivityResult rebuilds the same File, so both names must match.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg")));
		startActivityForResult(intent, 1001);
		
		pickerDialog.dismiss();
	}
	
	
	/************************************************************************************************************
	 * 上传图片
	 ***********************************************************************************************************/
	public void uploadAvatar() {
		new SavePhotoTask(this).execute();
	}
	
	/**
	 * 删除已选择的图片文件
	 */
	public void deleteLogoFile() {
		if (logoPath != null) {
			final File file = new File(logoPath);
			if (file.exists()) {
				file.delete();
				Log.e("delFile", "删除");
			}
		}
	}
	
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
		switch (requestCode) {
			case 1000:
				// 相册选择头像
				if (resultCode == RESULT_OK && data != null) {
					// The crop is launched first, then the content uri is resolved to a path; an
					// unresolvable uri gives null, which addPicturePath skips.
					cropImage(data.getData());
					
					picturePath = getPathFromUri(data.getData());
					addPicturePath(picturePath);
				}
				break;
			
			case 1001:
				// 拍照头像
				if (resultCode == RESULT_OK) {
					// The camera result carries no uri here, so the known output file feeds both
					// the path list and the crop.
					File file = new File(Environment.getExternalStorageDirectory(), "xiaoma.jpg");
					Log.i("DrivingGroupPhotoActivity", "照相机 获取的图片路径： " + file.getAbsolutePath());
					addPicturePath(file.getAbsolutePath());
					
					cropImage(Uri.fromFile(file));
				}
				break;
			case 1002:
				// 取得裁剪后的头像
				if (data != null) {
					handleCropResult(data);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgbtn_back:
				onBackPressed();
				break;
			case R.id.iv_upload_photo_pick_btn:
				showPickerDialog();
				break;
			// Each tab sets its own selection, its tip title and text, and its tabType value.
			case R.id.tv_upload_photo_left_btn:
				leftTab.setSelected(true);
				rightTab.setSelected(false);
				tipTitleView.setText(this.getResources().getString(R.string.confirm_request));
				tipTextView.setText(this.getResources().getString(R.string.submit_vehicle_cert_tip));
				tabType = 1;
				break;
			case R.id.tv_upload_photo_right_btn:
				leftTab.setSelected(false);
				rightTab.setSelected(true);
				tipTitleView.setText(this.getResources().getString(R.string.account_driving_group_certification));
				tipTextView.setText(this.getResources().getString(R.string.submit_driving_cert_tip));
				tabType = 2;
				break;
			case R.id.photo_layout:
				takePhoto();
				break;
			case R.id.gallery_layout:
				pickFromGallery();
				break;
			case R.id.cancel_layout:
				pickerDialog.dismiss();
				break;
			
			default:
				break;
		}
	}
	
	
	/*****************************************************************************
	 * 生命周期方法
	 ****************************************************************************/
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driving_group_photo);
		
		vehicleId = getIntent().getIntExtra("vehicleId", 0);
		
		// Title bar first, then views; initViews sets the starting tab and its listeners.
		initTitleBar();
		initViews();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so Umeng analytics can time the page.
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
