/*
 * Caches the views of one search result row: the highlighted search text, brand, series and price.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

import com.evvaro.chemi.view.SjpSousuoChangeColorTextView;

class SearchItemHolder {
	SjpSousuoChangeColorTextView searchText;
	TextView brandName;
	TextView seriesName;
	TextView priceText;
	final SearchHighlightAdapter adapter;

	SearchItemHolder(SearchHighlightAdapter adapter) {
		this.adapter = adapter;
	}
}
