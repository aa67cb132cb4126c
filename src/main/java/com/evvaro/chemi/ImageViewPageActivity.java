/*
 * Shows the image URLs from the "images" extra in a full-screen pager, with a row of dots marking
 * the current page. onCreate creates one dot and one ImageView per URL, loads each image through
 * CacheOneByOneChatManager, and gives each ImageView an ImageViewPageCloseListener. The pager's
 * adapter, ImageViewPagerAdapter, receives this activity. Selecting a page recolors the dots so
 * that only the current one is red.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.umeng.analytics.MobclickAgent;

public class ImageViewPageActivity extends Activity implements OnPageChangeListener {

	private ViewPager pager;
	private ImageView[] dotViews;
	String[] imageUrls;

	ImageView[] imageViews;

	/**
	 * Draws the dot at index in red and all others in gray; an index outside the array leaves
	 * every dot gray. onPageSelected passes the page number modulo the image count, so page 4 with
	 * 3 images lights dot 1.
	 */
	private void updateDots(int index) {
		for (int i = 0; i < dotViews.length; i++) {
			if (i == index) {
				dotViews[i].setBackgroundResource(R.drawable.feed_setting_dot_red);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.feed_setting_dot_gray);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_imageviewpage);

		// 获取指示灯容器
		ViewGroup dotView = (ViewGroup) findViewById(R.id.page_dots);
		// 获得ViewPager
		pager = (ViewPager) findViewById(R.id.pager);

		// If the extra is missing, this is null and the array allocation below throws. An empty
		// array gives no dots and no pages.
		imageUrls = (String[]) getIntent().getSerializableExtra("images");

		// 添加dot指示灯
		dotViews = new ImageView[imageUrls.length];

		for (int i = 0; i < dotViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			dotViews[i] = imageView;

			// 默认第一个为红色
			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.feed_setting_dot_red);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.feed_setting_dot_gray);
			}

			// 添加至容器
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Margins are in pixels, so adjacent dots end up 10 pixels apart.
			lp.leftMargin = 5;
			lp.rightMargin = 5;
			dotView.addView(imageView, lp);
		}
		
		// 将图片装载至集合中
		imageViews = new ImageView[imageUrls.length];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			imageViews[i] = imageView;

			imageViews[i].setOnClickListener(new ImageViewPageCloseListener(ImageViewPageActivity.this));
			// Loading starts right away for every URL, not only for the visible page.
			CacheOneByOneChatManager.getInstance().showAvatarBitmap(imageView, imageUrls[i]);
		}

		// 设置适配器
		pager.setAdapter(new ImageViewPagerAdapter(this));
		// 设置滑动监听事件
		pager.setOnPageChangeListener(this);
	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	// 当当前页面被滑动时调用
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// 当新的页面被选中时调用
	@Override
	public void onPageSelected(int arg0) {
		// 更新指示灯状态
		updateDots(arg0 % imageViews.length);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking, paired with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
