/*
 * Supplies a fixed list of fragments to a view pager, one page per list entry in list order.
 */
package com.evvaro.chemi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter
{

	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments)
	{
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Every page reports itself as no longer present, so after notifyDataSetChanged the pager
		// drops its pages and calls instantiateItem again, and changes to the fragment list show
		// up.
		return FragmentPagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		return super.instantiateItem(container, position);
	}

}
