/*
 * Shows one image full screen, animating it from the thumbnail's screen rectangle given in the
 * extras. Back runs the reverse animation, and SmoothTransformListener handles its end. A tap goes
 * to SpaceImageCloseListener. The bitmap is loaded from the "path" extra through the chat cache
 * manager.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.view.SmoothImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * 图片加载界面
 *
 */
public class SpaceImageDetailActivity extends FragmentActivity {

    // 初始的位置
    private int locationX;
    private int locationY;

    // 初始的图片尺寸
    private int imageWidth;
    private int imageHeight;
    private String imagePath;
    SmoothImageView imageView = null;
    
    // 返回到原始位置
    @Override
    public void onBackPressed() {
        // Back does not finish at once; it starts the shrink-back animation and leaves the rest to
        // the transform listener.
        imageView.setOnTransformListener(new SmoothTransformListener(this));
        imageView.transformOut();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView at the end of onCreate, or the window feature request
		// fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.imagePath = this.getIntent().getStringExtra("path");
        this.locationX = this.getIntent().getIntExtra("locationX", 0);
        this.locationY = this.getIntent().getIntExtra("locationY", 0);
        // Missing extras default to 0, so the animation starts from a zero-size rectangle at the
        // top-left corner.
        this.imageWidth = this.getIntent().getIntExtra("width", 0);
        this.imageHeight = this.getIntent().getIntExtra("height", 0);

        imageView = new SmoothImageView(this);
        imageView.setOriginalInfo(imageWidth, imageHeight, locationX, locationY);
        // Started before the view is set as the content, so the animation plays from the first
        // frame.
        imageView.transformIn();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);

        CacheOneByOneChatManager.getInstance().showAvatarBitmap(imageView, this.imagePath);
        imageView.setOnClickListener(new SpaceImageCloseListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
		if (this.isFinishing()) {
			// When the activity is finishing, passing 0 for both animations turns off the default
			// window transition, so only the view's own animation is seen.
			this.overridePendingTransition(0, 0);
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
