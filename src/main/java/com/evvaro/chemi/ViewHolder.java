/*
 * Empty holder that SeriesListAdapter attaches to each new row as its view tag.
 */
package com.evvaro.chemi;

class ViewHolder {
}
