/*
 * Holds the views of one chat row, looked up once by ChatAdapter.bindViewHolder and kept as the
 * row's tag so recycled rows skip repeated findViewById calls.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.GifMovieView;

class ChatViewHolder {
    ImageView avatar;
    TextView timeText;
    TextView textContent;
    GifMovieView gifView;
    ImageView imageContent;
    LinearLayout voiceLayout;
    TextView voiceLengthText;
    TextView voiceTimeText;
    ImageView voiceUnreadIcon;
    ImageView voiceIcon;
    TextView locationText;

}
