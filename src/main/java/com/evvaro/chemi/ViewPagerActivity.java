/*
 * Shows image attachments as swipeable pages with one dot indicator per image. onCreate reads the
 * serialized attachment list and start position from the intent and turns each attachment's full
 * path into an absolute URL in the static imageUrls array. It then builds the dots and opens the
 * pager at the start position. Page changes go to ViewPagerPageChangeListener, and the pager's
 * locked flag is saved and restored when the activity is recreated.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.adapter.HackyViewPager;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ViewPagerActivity extends Activity {
    
    private ViewPager viewPager;
    
    private int startPosition = 0;
    private int currentDot = 0;
    private ImageView[] dots;
    private LinearLayout dotsLayout;
    /**
     * Static, so each new instance of this screen replaces the URLs for every reader.
     */
    static String[] imageUrls;
    private List<IndividualThreadAttachmentVO> attachments;
    
    /**
     * Highlights the dot at position and restores the previously current one; position must be a
     * valid index into dots.
     */
    final void setCurrentDot(int position) {
        Log.d("setCurrentDots:", "" + position);
        dots[position].setBackgroundResource(R.drawable.photo_index_current);
        dots[currentDot].setBackgroundResource(R.drawable.photo_index);
        currentDot = position;
    }
    
    private void initDots() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by every dot, giving each a 20 pixel right margin.
        layoutParams.setMargins(0, 0, 20, 0);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setLayoutParams(layoutParams);
            dotsLayout.addView(dots[i]);
            // startPosition must be read before this runs, since it picks the dot highlighted
            // first.
            if (i == startPosition) {
                dots[i].setBackgroundResource(R.drawable.photo_index_current);
            } else {
                dots[i].setBackgroundResource(R.drawable.photo_index);
            }
        }
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_image);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_ll);
        // A missing imageList extra leaves attachments null, and the size call below then throws.
        attachments = (List<IndividualThreadAttachmentVO>) getIntent().getSerializableExtra("imageList");
        startPosition = getIntent().getIntExtra("position", 0);
        imageUrls = new String[attachments.size()];
        for (int i = 0; i < imageUrls.length; i++) {
            // The URL is the resource host followed directly by the attachment's full path, with
            // no separator added.
            String url = TBUrlManager.getHOST_RESCOURCE() + attachments.get(i).getFullPath();
            imageUrls[i] = url;
        }
        dots = new ImageView[attachments.size()];
        initDots();
        
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(this));
        // Only a recreated activity restores the lock flag; the key matches the one written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((HackyViewPager) viewPager).setLocked(isLocked);
        }
        viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnClickListener(new ViewPagerCloseListener(this));
    }
    
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The flag is saved only when the pager is a HackyViewPager.
        if (isLockable()) {
            boolean isLocked = ((HackyViewPager) viewPager).isLocked();
            outState.putBoolean("isLocked", isLocked);
        }
        super.onSaveInstanceState(outState);
    }
    
    private boolean isLockable() {
        return viewPager != null && viewPager instanceof HackyViewPager;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics SDK can time the session.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
