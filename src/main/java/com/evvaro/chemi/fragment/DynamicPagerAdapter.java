/*
 * Pager adapter over a fixed list of fragments supplied by the caller: the page count is the list
 * size, and each position returns the fragment at that index.
 */
package com.evvaro.chemi.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class DynamicPagerAdapter extends FragmentPagerAdapter {

  final NearbyFragment2 tabsFragment;

  private List<Fragment> fragments;

  @SuppressWarnings("unchecked")
  public DynamicPagerAdapter(NearbyFragment2 tabsFragment, FragmentManager fm,
      @SuppressWarnings("rawtypes") List fragments) {
    super(fm);
    this.tabsFragment = tabsFragment;
    // The raw list is kept by reference without copying, so it must contain only Fragment objects.
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }
}
