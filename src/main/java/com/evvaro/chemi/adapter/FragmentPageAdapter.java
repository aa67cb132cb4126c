/*
 * Shows a fixed list of support Fragments as ViewPager pages. Each fragment is added to the
 * FragmentManager on first use, and its root view is placed into the pager container. The
 * constructor attaches the adapter to the pager itself. Each page's key object is the fragment's
 * view, which isViewFromObject compares by identity.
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

public class FragmentPageAdapter extends PagerAdapter {

    private List<Fragment> fragments;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;

    /**
     * The fields are assigned before setAdapter, so the pager can call getCount immediately.
     */
    public FragmentPageAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> list) {
        fragments = list;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed and the fragment stays added, so instantiateItem can put the
        // same view back without a new transaction.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            // Running pending transactions right away creates the fragment's view before getView
            // is read below.
            fragmentManager.executePendingTransactions();
        }
        // The parent check keeps a view that is already attached from being added a second time.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }
}
