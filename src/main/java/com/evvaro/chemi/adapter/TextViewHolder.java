/*
 * Caches a row's text view for StringArrayAdapter's recycled rows.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

class TextViewHolder {
    TextView text;
}
