/*
 * On every edit it filters activity.allCities, sorts the result with CityComparator and counts the
 * matches per letter. It then replaces sectionCounts, sectionIndexer, cityList and adapter on
 * RegistCityActivity, which shares those fields. The new adapter is attached both as the list's
 * adapter and as its scroll listener.
 */
package com.evvaro.chemi;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvaro.chemi.adapter.CityAdapter;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.MySectionIndexer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Narrows the province list to the names that contain the typed text or whose pinyin starts
 * with it, and rebuilds the lettered list over the result. An empty box shows every province.
 */
class CitySearchWatcher implements TextWatcher {
	final RegistCityActivity activity;

	CitySearchWatcher(RegistCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Nothing to filter until the list has been loaded and shown.
		if (activity.allCities == null || activity.adapter == null) {
			return;
		}
		String query = s.toString().trim();
		PinyinHelper pinyin = PinyinHelper.getInstance();
		List<CityVo> result = new ArrayList<CityVo>();
		for (CityVo city : activity.allCities) {
			// Cities without an index letter were left out of the list when it was built.
			if (city.getFirstLetter() == null || city.getName() == null) {
				continue;
			}
			// The name match is case-sensitive; an empty query, after trimming, keeps every city
			// that has a letter and a name.
			if (query.length() == 0 || city.getName().indexOf(query) != -1
					|| pinyin.toPinyin(city.getName()).startsWith(query)) {
				result.add(city);
			}
		}
		// Sorting before the adapter is built keeps the rows grouped in the same letter order that
		// the per-letter counts describe.
		Collections.sort(result, new CityComparator(activity));

		int[] counts = new int[activity.letters.length];
		for (CityVo city : result) {
			// The section is the letter's position in the fixed A–Z string, for example "C" gives
			// 2; any other letter, including lowercase, is not counted.
			int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(city.getFirstLetter());
			if (section >= 0) {
				counts[section]++;
			}
		}
		activity.sectionCounts = counts;
		activity.sectionIndexer = new MySectionIndexer(activity.letters, counts);
		activity.cityList = result;
		activity.adapter = new CityAdapter(result, activity.sectionIndexer,
				activity.getApplicationContext());
		activity.listView.setAdapter(activity.adapter);
		// The adapter is also the scroll listener, so it must be attached again each time it is
		// replaced.
		activity.listView.setOnScrollListener(activity.adapter);
	}
}
