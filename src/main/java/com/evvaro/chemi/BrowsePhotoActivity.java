package com.evvaro.chemi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览图片
 * <p>
 * Full-size viewer for a thread's attachments (the "imageList" extra). The pager cycles endlessly
 * over one image view per attachment; tapping an image or the back button closes the viewer.
 */
public class BrowsePhotoActivity extends BaseActivity {

	private ViewPager photoPager;
	private LinearLayout backLayout;

	/**
	 * One view per attachment, reused by BrowsePhotoPagerAdapter at position modulo the length.
	 */
	ImageView[] imageViews;

	private List<IndividualThreadAttachmentVO> attachments;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_photo);
		attachments = (List<IndividualThreadAttachmentVO>) getIntent().getSerializableExtra("imageList");
		if (attachments == null) {
			attachments = new ArrayList<IndividualThreadAttachmentVO>();
		}

		backLayout = (LinearLayout) findViewById(R.id.browse_back_layout);
		backLayout.setOnClickListener(new BrowsePhotoBackListener(this));
		photoPager = (ViewPager) findViewById(R.id.photoBrow);

		initImageViews();
		photoPager.setAdapter(new BrowsePhotoPagerAdapter(this));
		// Starting far from 0 lets the user swipe backwards as well; the page shown is the first
		// attachment since the start is a multiple of the count.
		if (imageViews.length > 0) {
			photoPager.setCurrentItem(imageViews.length * 100);
		}
	}

	/**
	 * Builds the image views and starts loading each attachment's full image into its view.
	 */
	private void initImageViews() {
		imageViews = new ImageView[attachments.size()];
		ImageDisplayHelper imageHelper = ImageDisplayHelper.getInstance(this);
		for (int i = 0; i < imageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(new BrowsePhotoCloseListener(this));
			String url = TBUrlManager.getHOST_RESCOURCE() + attachments.get(i).getFullPath();
			imageHelper.displayImage(url, imageView, R.drawable.im_defualt_image);
			imageViews[i] = imageView;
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
