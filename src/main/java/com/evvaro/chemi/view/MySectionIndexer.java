/*
 * Precomputes the start row of each section from the counts. The row total lets out-of-range
 * lookups return -1 before any search.
 */
package com.evvaro.chemi.view;

import android.widget.SectionIndexer;

/**
 * Section index over a list sorted by section: section i covers counts[i] rows starting right after
 * the rows of the sections before it.
 */
public class MySectionIndexer implements SectionIndexer {

	private final String[] sections;
	/**
	 * Running sums of counts: counts {3, 0, 2} give positions {0, 3, 3} and count 5.
	 */
	private final int[] positions;
	private final int[] counts;
	private final int count;

	/**
	 * The counts are copied, so later changes to the caller's array do not affect this index.
	 */
	public MySectionIndexer(String[] sections, int[] counts) {
		this.sections = sections;
		this.counts = counts.clone();
		this.positions = new int[counts.length];
		int position = 0;
		for (int i = 0; i < counts.length; i++) {
			positions[i] = position;
			position += counts[i];
		}
		// Total rows; lookups at or past this value are out of range.
		this.count = position;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	/**
	 * First row of the section. An empty section gives the first row of the next non-empty one;
	 * -1 when the section is out of range or no rows follow it.
	 */
	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= positions.length) {
			return -1;
		}
		// A trailing empty section starts at the total and has no row; counts {2, 0} give -1 for
		// section 1.
		if (positions[section] >= count) {
			return -1;
		}
		return positions[section];
	}

	/**
	 * Section holding the row, or -1 for a row outside the list.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= count) {
			return -1;
		}
		// A linear scan. Empty sections hold no position, so with counts {3, 0, 2} row 3 skips
		// section 1 and returns 2.
		for (int i = 0; i < positions.length; i++) {
			if (position >= positions[i] && position < positions[i] + counts[i]) {
				return i;
			}
		}
		return -1;
	}
}
