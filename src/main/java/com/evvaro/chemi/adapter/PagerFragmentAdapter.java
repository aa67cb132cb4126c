/*
 * Pages through a fixed list of support fragments in a ViewPager, using each fragment's root view
 * as the page object. The constructor registers the adapter as both the pager's adapter and its
 * page-change listener, so the pager and fragment manager must be ready before it is built.
 * Fragments are added to the manager lazily in instantiateItem. On each selection it calls onPause
 * on the previous fragment and onResume on the new one, then forwards the event to the optional
 * PageChangeListener2.
 */
package com.evvaro.chemi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragmentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private PageChangeListener2 pageListener;
    /**
     * Holds the index of the page last passed to onPageSelected; it starts at 0, so the first
     * selection pauses the fragment at index 0.
     */
    private int currentPosition = 0;

    public PagerFragmentAdapter(FragmentManager fm,
            ViewPager viewPager, List<Fragment> fragments) {

        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;

        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    public void setPageListener(PageChangeListener2 pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page view from the container; the fragment stays added, so
        // instantiateItem can attach the same view again later.
        container.removeView(this.fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = this.fragments.get(position);
        // The fragment is added without a container, tagged with its class's simple name.
        // executePendingTransactions runs the add immediately so that its view exists for the
        // getView calls below.
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            this.fragmentManager.executePendingTransactions();
        }

        // A view can have only one parent, so the view is added only when it is not already
        // attached somewhere.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }

        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Works because instantiateItem returns the page view itself as the page object.
        return view == obj;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (this.pageListener != null) {
            this.pageListener.onScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.pageListener != null) {
            this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The lifecycle methods are called directly, and currentPosition is updated afterwards so
        // that the next selection pauses this page.
        this.fragments.get(currentPosition).onPause(); // 调用切换前Fragment的onPause()
        if (this.fragments.get(position).isAdded()) {
            this.fragments.get(position).onResume();// 调用切换后Fragment的onResume()
        }
        this.currentPosition = position;

        if (this.pageListener != null) {
            this.pageListener.onPageSelected(position);
        }
    }

}
