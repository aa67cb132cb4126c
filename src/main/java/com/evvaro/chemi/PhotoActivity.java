/*
 * Shows bitmaps full screen in a ViewPager, with delete and save buttons. The bitmaps and paths
 * are copied from SampledBitmapLoader's static lists, and currentIndex is taken from its count.
 * addPage builds one black-backed ImageView per bitmap, and the pager opens at the "ID" extra.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
	public int currentIndex = 0;
	int position;
	ViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	RelativeLayout rootLayout;
	/**
	 * Stays null until addPage runs, so with no bitmaps the adapter is constructed with null.
	 */
	ArrayList<View> pageViews = null;
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public List<String> paths = new ArrayList<String>();
	public List<String> urls = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_single);
		rootLayout = (RelativeLayout) this.findViewById(R.id.viewpager_root_layout);
		// ARGB value: black with alpha 0x70, about 44% opacity.
		rootLayout.setBackgroundColor(0x70000000);

		// The copies are new list objects holding the same bitmaps and paths, so adding or
		// removing entries here leaves the loader's lists unchanged.
		for (int i = 0; i < SampledBitmapLoader.bitmaps.size(); i++) {
			bitmaps.add(SampledBitmapLoader.bitmaps.get(i));
		}
		for (int i = 0; i < SampledBitmapLoader.pathList.size(); i++) {
			paths.add(SampledBitmapLoader.pathList.get(i));
		}
		currentIndex = SampledBitmapLoader.count;
		Button deleteImage = (Button) this.findViewById(R.id.btn_delete_image);
		// Both delete buttons use the same listener type, each with its own instance.
		deleteImage.setOnClickListener(new DeletePhotoClickListener(this));
		Button deleteButton = (Button) this.findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new DeletePhotoClickListener(this));
		Button saveButton = (Button) this.findViewById(R.id.button_download);
		saveButton.setOnClickListener(new SavePhotoClickListener(this));
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < bitmaps.size(); i++) {
			addPage(bitmaps.get(i));
		}

		pagerAdapter = new PhotoPagerAdapter(this, pageViews);

		pager.setAdapter(pagerAdapter);
		// Defaults to page 0. ViewPager clamps an index beyond the last page to the last page.
		int id = this.getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(id);
	}

	/**
	 * Field initialisers run before onCreate, so the listener already exists when onCreate
	 * registers it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);

	private void addPage(Bitmap bitmap) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		ImageView iv = new ImageView(this);
		iv.setBackgroundColor(Color.BLACK);
		iv.setImageBitmap(bitmap);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		pageViews.add(iv);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
