/*
 * Orders cities by first letter, putting "@" before every letter and "#" after them. Cities with
 * the same letter compare equal, so a stable sort such as Collections.sort keeps their input
 * order.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.CityVo;

import java.util.Comparator;

class CityComparator implements Comparator {
	final RegistCityActivity activity;
	
	CityComparator(RegistCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareCities(((CityVo) o1),((CityVo) o2));
	}
	
	// "@" entries go to the front, "#" entries go to the end
	public int compareCities(CityVo city1, CityVo city2) {
		int result = 0;
		if (city1.getFirstLetter().equals(city2.getFirstLetter())) {
			return 0;
		}
		// "@" vs "B" gives -1, and "B" vs "#" also gives -1. "#" vs "@" fails this check and gets
		// 1 from the next one. Between two plain letters, "A" vs "C" gives -2.
		if (city1.getFirstLetter().equals("@") || city2.getFirstLetter().equals("#")) {
			return -1;
		}
		
		if (city1.getFirstLetter().equals("#") || city2.getFirstLetter().equals("@")) {
			return 1;
		}
		
		result =  city1.getFirstLetter().compareTo(city2.getFirstLetter());
		return result;
		
	}
}
