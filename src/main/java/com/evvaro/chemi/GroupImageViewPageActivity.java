/*
 * Shows a swipeable set of images whose URLs arrive as the String[] extra "images", with a row of
 * dots under the pager marking the current page. onCreate builds one dot and one ImageView per
 * URL, loads each image through CacheGroupRoomManager, then hands the pager an adapter built with
 * this activity. Each page change calls selectDot, so the selected page's dot is highlighted and
 * the rest are gray.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.umeng.analytics.MobclickAgent;

public class GroupImageViewPageActivity extends Activity implements
		ViewPager.OnPageChangeListener {
	private ViewPager pager;
	ImageView[] imageViews;
	// 图片滑动指示器
	private ImageView[] dots;
	String[] imageUrls;

	/**
	 * 选择指定的index后 更新dots
	 * 
	 * @param selectItems
	 */
	private void selectDot(int selectItems) {
		// Walks every dot: the one at selectItems gets headtitlebg and the rest get grayround. For
		// example, with 3 dots and selectItems 1, dots 0 and 2 turn gray. An index outside the
		// range leaves all dots gray.
		for (int i = 0; i < dots.length; i++) {
			if (i == selectItems) {
				dots[i].setBackgroundResource(R.drawable.headtitlebg);
			} else {
				dots[i].setBackgroundResource(R.drawable.grayround);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupguide);

		// 包裹圆点指示器的ViewGroup
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);

		pager = (ViewPager) findViewById(R.id.guidePagers);

		// The extra must be a non-null String[]; its length sets both the number of dots and the
		// number of image views.
		imageUrls = (String[]) getIntent().getSerializableExtra("images");

		// 构建圆点标识
		dots = new ImageView[imageUrls.length];

		// 将底部提示点加入到group中
		for (int i = 0; i < dots.length; i++) {
			ImageView img = new ImageView(this);
			android.view.ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(10, 10);
			img.setLayoutParams(param);
			
			dots[i] = img;

			// Dot 0 starts highlighted because the pager opens on page 0 before any page-change
			// event arrives.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.headtitlebg);
			} else {
				dots[i].setBackgroundResource(R.drawable.grayround);
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = 5; // 间距
			lp.rightMargin = 5;
			
			group.addView(img, lp);
		}

		// 装ImageView的容器
		imageViews = new ImageView[imageUrls.length];

		for (int i = 0; i < imageViews.length; i++) {
			
			ImageView iv = new ImageView(this);
			imageViews[i] = iv;
			
			iv.setOnClickListener(new CloseImageViewClickListener(this));
			
			CacheGroupRoomManager.getInstance().showAvatarBitmap(imageViews[i], imageUrls[i]);

			
		}

		// ViewPager控件 绑定所有的ImageView
		pager.setAdapter(new ImagePagerAdapter2(this));
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The modulo folds the page position onto a dot index. For example, with 4 images position
		// 5 maps to dot 1, while positions below the count map to themselves.
		selectDot(arg0 % imageViews.length);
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
