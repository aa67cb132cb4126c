/*
 * Lets the user pick images from a grid of ImageItem entries passed in through the "imagelist"
 * extra. onCreate sets up a title bar with a back button and a "完成" button, reads the selection
 * type, and initializes the shared MediaImageScanner with the application context. It then builds
 * the grid, whose adapter receives the list and a MaxSelectHandler. Selection changes and item
 * taps go to ImageGridSelectListenerImpl and ImageGridItemClickListener, which both receive this
 * activity.
 */
package com.evvaro.chemi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.evvaro.chemi.adapter.ImageGridAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.ImageItem;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.util.MediaImageScanner;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ImageGridActivity extends BaseActivity implements View.OnClickListener {
	
	
	List<ImageItem> imageList;
	GridView gridView;
	ImageGridAdapter2 gridAdapter;

	TitleBar titleBar;

	MediaImageScanner imageLoader;

	/** 图片选择的类型，由Intent传入 */
	String type;
	
	/**
	 * Created at construction, so it is non-null when initGridView hands it to the adapter.
	 */
	Handler handler = new MaxSelectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_image_grid);

		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setBackButton(this);
		titleBar.setTitle("选择图片");
		titleBar.setTextButton(this, new ImageGridConfirmClickListener(this), "完成");
		
		type = getIntent().getStringExtra("type");

		imageLoader = MediaImageScanner.getInstance();
        // It gets the application context, which outlives this activity, rather than the activity
        // itself.
        imageLoader.init(getApplicationContext());

        // Unchecked cast from the Serializable extra. It must be set before initGridView, which
        // passes it to the adapter.
        imageList = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");

		initGridView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking; the onPause and onResume calls are paired for each activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void initGridView() {
		
		gridView = (GridView) findViewById(R.id.gridView);
		// The transparent selector removes the default highlight drawn on tapped cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter = new ImageGridAdapter2(this, imageList, handler);
		gridView.setAdapter(gridAdapter);
		gridAdapter.setSelectionListener(new ImageGridSelectListenerImpl(this));

		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			onBackPressed();
			break;

		default:
			break;
		}
	}

}
