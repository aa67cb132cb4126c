/*
 * Shows remote images full screen in a swipeable pager with pinch zoom. The intent gives a
 * comma-separated URL string and a starting index. onCreate reads the intent and builds the title
 * bar, then configures the shared ImageLoader and the display options before initViewPager,
 * because createPageViews uses both. Each URL gets an inflated page with a GestureImageView and a
 * progress bar, and the pager gets the gesture views for its own touch handling. onDestroy drops
 * the view array and clears the loader's memory cache.
 */
package com.evvaro.chemi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.imagebrowser.GestureImageView;
import com.evvaro.chemi.imagebrowser.MyViewPager;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载 --如果是本地图片继续由SmoothImageView显示 其余情况使用该Activity进行显示 
 * PS:支持缩放手势
 */
public class ShowWebImageActivity extends BaseActivity {

    private MyViewPager viewPager;

    TextView pageIndicator;
    GestureImageView[] imageViews;
    TitleBar titleBar;

    int imageCount;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

    private int position;
    private String imageUrls[];
    
    /**
     * Calculates the memory cache size as an eighth of the app's memory class
     * 
     * @param context
     * @return size in bytes
     */
    private static int calculateMemoryCacheSize(Context context) {
        // Divides before multiplying, so the result is a whole number of MiB. A memory class of 64
        // gives 64/8 = 8 MiB, 20 gives 2 MiB, and anything below 8 gives 0.
        int memoryCacheSize;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memClass = am.getMemoryClass();
            memoryCacheSize = memClass / 8 * 1024 * 1024;
        } else {
            // Fixed 2 MiB on platforms older than ECLAIR, where getMemoryClass is not used.
            memoryCacheSize = 1024 * 1024 * 2;
        }

        return memoryCacheSize;
    }
    
    private void readIntent() {
        final Intent intent = getIntent();
        final String images = intent.getStringExtra("image_urls");
        this.position = intent.getIntExtra("position", 0);

        // The "image_urls" extra must be present, or split throws. "a,b,c" gives three entries,
        // and an empty string gives one empty entry.
        this.imageUrls = images.split(",");
        this.imageCount = this.imageUrls.length;
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        titleBar = new TitleBar(this.findViewById(R.id.title_bar));
        titleBar.setBackButton(this);
    }

    private void initViewPager() {
        this.pageIndicator = (TextView)this.findViewById(R.id.pageIndicator);
        // A single image hides the indicator and sets the title to "0".
        if (this.imageCount <= 1) {
            this.titleBar.setTitle("0");
            this.pageIndicator.setVisibility(View.GONE);
        } else {
            this.pageIndicator.setVisibility(View.VISIBLE);
            // The position is 0-based but shown 1-based: position 1 of 3 reads "2/3".
            this.pageIndicator.setText((this.position + 1) + "/" + this.imageCount);
            this.titleBar.setTitle((this.position + 1) + "/" + this.imageCount);
        }
        
        viewPager = (MyViewPager) this.findViewById(R.id.viewpager);

        //设置两张图片之间的间隙
        viewPager.setPageMargin(20);

        // 设置ViewPager的页面
        ViewListPagerAdapter2 adapter = new ViewListPagerAdapter2(this, this.createPageViews());
        viewPager.setAdapter(adapter);
        // Opens at the tapped image; the index from the intent is not range-checked here.
        viewPager.setCurrentItem(this.position);

        // 设置viewPager 页面切换的事件响应
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    private List<View> createPageViews() {
        // 存放缩放图片
        this.imageViews = new GestureImageView[this.imageCount];

        // 创建界面列表
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < this.imageCount; i++) {
        	View view = inflater.inflate(R.layout.viewpage_picture, null);
            GestureImageView imageView = (GestureImageView) view.findViewById(R.id.gestureImageView);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.gifProgressBar);

            this.imageViews[i] = imageView;
            if (!this.imageUrls[i].startsWith("http://") && !this.imageUrls[i].startsWith("https://")){
                this.imageUrls[i] = "http://" + this.imageUrls[i];
            }

			// Each page has its own listener bound to that page's progress bar.
			imageLoader.displayImage(this.imageUrls[i], imageView, displayOptions,
					new ProgressImageLoadingListener2(this, progressBar));
            
            //打开关闭此界面
            imageView.setOnClickListener(new CloseClickListener2(this));
            views.add(view);
        }

        //添加到viewpager中
        viewPager.setGestureImages(this.imageViews);
        return views;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpaper_set);
		
		this.readIntent();

    	this.initTitleBar();
		
		this.imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .threadPoolSize(3)
            .memoryCacheSize(calculateMemoryCacheSize(this))
            .denyCacheImageMultipleSizesInMemory()
            .discCacheFileNameGenerator(new Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .build();
         // Configures the process-wide ImageLoader singleton; it must run before createPageViews
         // calls displayImage.
         imageLoader.init(config);

         // Images are kept in memory but not on disk, and decoded as RGB_565.
         displayOptions = new DisplayImageOptions.Builder()
             .cacheInMemory(true)
             .cacheOnDisc(false)
             .considerExifParams(true)
             .bitmapConfig(Bitmap.Config.RGB_565)
             .build();
    	
    	this.initViewPager();
	}

	/**
     * 释放图片控件引用并清除内存缓存
     */
    @Override
    protected void onDestroy() {
    	if (imageViews != null) {
            imageViews = null;
        }
    	// Clear out memory cache
		this.imageLoader.clearMemoryCache(); 
        super.onDestroy();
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
