/*
 * Runs the launch screen. If the shared preference "loding_flag" in "loding" is false, it builds a
 * five-page guide pager with indicator dots and shows an enter button on the last page. If the
 * flag is true, it skips the guide and posts SplashLoginRunnable. A right-to-left swipe on the
 * last guide page posts SplashFlagRunnable; the enter button uses SplashEnterClickListener. The
 * number of dots comes from the indicator layout's children, not from the page list.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 引导页、loading、默认登录页
 *
 */
public class SplashActivity extends Activity implements OnPageChangeListener, View.OnTouchListener
{
    /**
     * Equals the number of indicator dots in the layout.
     */
    private int pageCount;//页面总数

    private int currentPage;//当前显示的是第几个页面

    private ViewPager viewPager;

    private Button enterButton;

    private View guidePage1;
    
    private View guidePage2;
    
    private View guidePage3;
    
    private View guidePage4;
    
    private View guidePage5;
    
    //定义线性布局
    private LinearLayout indicatorLayout;

    private ImageView[] indicators;
    
    //判断是否已经点击了进入按钮
    public boolean loadingFlagSet = false;
    /**
     * X position in pixels of the last ACTION_DOWN, compared in onTouch on ACTION_UP.
     */
    private int touchStartX = 0;
    List<View> pages;
    private MediaRecorder recorder;

	PagerAdapter pagerAdapter = new SplashPagerAdapter(this);
    
    
    final void recordAudioSample(){
    	recorder = new MediaRecorder();    
    	recorder.setAudioSource(MediaRecorder.AudioSource.MIC);    
    	recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//录制音频          
    	recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置编码器
    	recorder.setOutputFile("/sdcard/peipei.amr");    //生成路径    
    	try{
    		recorder.prepare();//先准备
    		recorder.start();//再正式启动 
    	}catch (IllegalStateException e) {    
    		e.printStackTrace();    
    	} catch (IOException e) {    
    		e.printStackTrace();    
    	}
    	//结束录制
    	finally{
    		try {
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				recorder.release();
			}
    	}
    }
    

    //设置当前显示页面
    private void setCurrentIndicator(int index) {
        // Ignores indexes outside the dots and repeat selections of the current page.
        if (index < 0 || index > pageCount - 1 || currentPage == index) {
            return;
        }
        
        //最后一页显示进入按钮，隐藏圆点
        if(index==4){
        	indicatorLayout.setVisibility(View.INVISIBLE);
        	enterButton.setVisibility(View.VISIBLE);
        }else{
        	indicatorLayout.setVisibility(View.VISIBLE);
        	enterButton.setVisibility(View.INVISIBLE);
        }
        // An enabled dot means unselected and a disabled dot marks the current page.
        indicators[currentPage].setEnabled(true);
        indicators[index].setEnabled(false);
        currentPage = index;
        
    }

    /**
     * Expects pages and viewPager to exist already, so it must run after onCreate creates them.
     */
    public void initGuidePages(LayoutInflater inflater){
        guidePage1 = inflater.inflate(R.layout.guide_ui, null);
        guidePage1.setBackgroundResource(R.drawable.background1);
        guidePage2 = inflater.inflate(R.layout.guide_ui, null);
        guidePage2.setBackgroundResource(R.drawable.background2);
        guidePage3 = inflater.inflate(R.layout.guide_ui, null);
        guidePage3.setBackgroundResource(R.drawable.background3);
        guidePage4 = inflater.inflate(R.layout.guide_ui, null);
        guidePage4.setBackgroundResource(R.drawable.background4);
        guidePage5 = inflater.inflate(R.layout.guide_ui, null);
        guidePage5.setBackgroundResource(R.drawable.background5);
        pages.add(guidePage1);
        pages.add(guidePage2);
        pages.add(guidePage3);
        pages.add(guidePage4);
        pages.add(guidePage5);
        viewPager.setAdapter(pagerAdapter);     
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        /*无标题栏*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_main);
        
        /*下面三个控件 点击进入 控件*/
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_lay);
        
        enterButton = (Button) findViewById(R.id.bt_enter);
        enterButton.setOnClickListener(new SplashEnterClickListener(this));
        
        //获取圆点总个数
        pageCount = indicatorLayout.getChildCount();
        // The layout must contain at least one dot, because indicators[0] is used right after this
        // loop.
        indicators = new ImageView[pageCount];
        
        for (int i = 0; i < pageCount; i++)
        {
            indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicators[i].setEnabled(true);
            indicators[i].setTag(i);
        }

        //显示第一个页面
        currentPage = 0;
        indicators[currentPage].setEnabled(false);
        
        //对viewpage的滑动事件进行监听
        //添加左右滑动的手势
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        
        LayoutInflater inflater = LayoutInflater.from(this);
        
        // Created before the flag check, so it stays empty when the guide is skipped.
        pages = new ArrayList<View>();
        
        //设置图片资源
       SharedPreferences lodFlagSet = getSharedPreferences("loding", Activity.MODE_PRIVATE);
       this.loadingFlagSet = lodFlagSet.getBoolean("loding_flag", false);
       // When the flag is true, no pages are built and the pager gets no adapter.
       if(!this.loadingFlagSet){
       	   this.initGuidePages(inflater);
       } else {
          //获取登录状态
       	Handler handler = new Handler();
       	 // A delay of 0 still posts the runnable, so it runs after onCreate returns rather than
       	 // inside it.
       	 handler.postDelayed(new SplashLoginRunnable(this), 0);
       }
    }

    //滑动状态 改变
    @Override
    public void onPageScrollStateChanged(int arg)
    {
        // Logs each scroll state change at error level.
        Log.e("ARG",arg+"");
    }
    //滑动进行中        
    @Override
    public void onPageScrolled(int arg0, float arg1,int arg2) { }
    
	  //页面选中
    @Override
    public void onPageSelected(int page) {
    	setCurrentIndicator(page);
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

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()){
			case MotionEvent.ACTION_DOWN: //按下
				this.touchStartX = (int)motionEvent.getX();
				break;
			case MotionEvent.ACTION_UP: //抬起
				if(!this.loadingFlagSet){
					float touchEndX = motionEvent.getX();
					// Counts as a left swipe only if the finger moved more than 100 pixels
					// leftward; for example, down at 500 and up at 350 gives 150.
					if(this.touchStartX - touchEndX > 100){//由右向左滑动
						// Fires only on the last page; swipes on earlier pages just page normally.
						if(this.viewPager.getCurrentItem() == this.viewPager.getAdapter().getCount()-1){//是不是最后一页
			       			Handler handler = new Handler();
			       			handler.postDelayed(new SplashFlagRunnable(this), 0); 
						}
					}
				}
				break;
				
		}
		// Returns false so the ViewPager still handles the touch and scrolls.
		return false;
	}
}
