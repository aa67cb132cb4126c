/*
 * Lets the user replace an album cover with a photo from the camera or the gallery, then uploads
 * it. The buttons route through onClick to openCamera or openGallery, and their results come back
 * to onActivityResult, which resolves a file path and passes it to processPhoto. processPhoto
 * writes a compressed copy into baseDir under a generated name. uploadPhoto then sends that copy
 * with AlbumUploadTask, whose outcome goes to PhotoUploadCallback. Taps on grid items are handled
 * by BackgroundItemClickListener.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.AlbumUploadTask;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoicePhotoActivity extends Activity implements View.OnClickListener{
	private TitleBar titleBar;

	private GridView photoGrid;

	List<String> selectedPaths = new ArrayList<String>();

	static String baseDir = CachePersonalDynamicManager.backgroundPath;
	/**
	 * Camera captures go into a camera/ subfolder of baseDir.
	 */
	private static String cameraDir = baseDir+"camera/";
	private int cameraIndex = 1;

	private String cameraFileName = "camera" + cameraIndex + ".jpg";

	void processPhoto(String path){ 

		// A null path does nothing; otherwise the original is left untouched and only the
		// compressed copy in baseDir is uploaded.
		if (path != null){    
			File defDir = new File(baseDir);    
			FileUtil.createDir(baseDir);
			// The copy's name comes from the account id through FileUtil.generateBmpName.
			String middleFile = baseDir + FileUtil.generateBmpName(AppPrefs.getAccountId());
			Log.d("TAG", middleFile+"..........");
			AvatarLoader.compressImage(path, 1080, middleFile);
			uploadPhoto(middleFile);    
		}    

	}


	AlbumUploadTask uploadTask;
	
	private void initViews() {
		//从相册中获取
		LinearLayout btnGallery = (LinearLayout) this.findViewById(R.id.btnChoiceGallery);
		//从相机中获取
		LinearLayout btnCamera = (LinearLayout) this.findViewById(R.id.btnChoiceCamera);
		//默认图片
		LinearLayout btnDefault = (LinearLayout) this.findViewById(R.id.btnDialogDefault);
		
		btnGallery.setOnClickListener(this);
		btnCamera.setOnClickListener(this);
		btnDefault.setOnClickListener(this);
		
		photoGrid = (GridView) findViewById(R.id.gvPhotos);
		photoGrid.setOnItemClickListener(new BackgroundItemClickListener(this));
	}
	
	final void uploadPhoto(String photo) {
		// The task takes a map from form field name to files; here the field "imageFiles" holds
		// just the one compressed file, and the callback also receives that File.
		Map<String, File[]> files = new HashMap<String, File[]>();
		File pf = new File(photo);
		files.put("imageFiles", new File[]{pf});
		uploadTask = new AlbumUploadTask(files, new PhotoUploadCallback(this, pf));
		uploadTask.execute();
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.llTitlebar));
		titleBar.setBackButton(this);
		titleBar.setTitle("更换相册封面");
	}
	private void openCamera(){ 
		// Both pickers first require mounted external storage; otherwise only a toast appears.
		if (Environment.getExternalStorageState().equals(   
				Environment.MEDIA_MOUNTED)) { 
			Intent intent; 
			try {    
				// 文件保存路径AAA/camera/XXX.jpg    
				File dirFile = new File(cameraDir);    
				// mkdirs also creates any missing parent folders of cameraDir.
				if (!dirFile.exists()) { 
					dirFile.mkdirs();    
				}    

				//指定调用相机拍照后照片的存储路径    
				intent = new Intent( android.provider.MediaStore.ACTION_IMAGE_CAPTURE);    
				Uri uri = Uri.fromFile(new File( dirFile,cameraFileName)); 
				intent.putExtra("orientation", 0);    
				// The camera writes its full image to this file, which case 1 reads back from the
				// same path.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); 
				startActivityForResult(intent, 1); 

			} catch (ActivityNotFoundException e) {    
				// Reached when startActivityForResult finds no activity to handle the capture
				// intent.
				Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show(); 
			} 

		} else { 
			Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show(); 
		} 
	}

	//相册点击事件
	private void openGallery(){ 
		if (Environment.getExternalStorageState().equals(   
				Environment.MEDIA_MOUNTED)) { 
			// ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the choice to images that can be
			// opened as streams; the result arrives as request 2.
			Intent  intentFromGallery = new Intent( Intent.ACTION_GET_CONTENT);  
			intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
			intentFromGallery.setType("image/*"); 
			intentFromGallery.putExtra("return-data", true); 
			startActivityForResult(intentFromGallery, 2); 

		} else { 
			Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show(); 
		} 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{ 
		super.onActivityResult(requestCode, resultCode, data); 

		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == RESULT_OK) { 
			switch (requestCode) { 
			case 1: 
				try { 
					//获取的图片路径：    
					String picPath =new File(cameraDir + cameraFileName).toString();    
					cameraIndex++;   
					processPhoto(picPath);
				} catch (Exception e) { 
					e.printStackTrace(); 
				} 

				break; 

			case 2: 
				Uri originalUri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Asks the provider for the file path column; without a cursor, the URI's own path
				// is used instead.
				Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
				String path;
				if(cursor == null){
					path = originalUri.getPath();
				}else{
					cursor.moveToFirst();
					// Column 0 is DATA, the only projected column.
					path = cursor.getString(0);
					cursor.close();
				}
				processPhoto(path);
				break; 
			} 

		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnChoiceGallery:
			openGallery();
			break;
		case R.id.btnChoiceCamera:
			openCamera();
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_choice_gallery);

		initTitleBar();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
