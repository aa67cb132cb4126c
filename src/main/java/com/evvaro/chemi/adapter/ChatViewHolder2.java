/*
 * Plain holder for the views of one chat row; it has no behaviour, and other classes in this
 * package read and set its package-private fields directly.
 */
package com.evvaro.chemi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvaro.chemi.view.GifMovieView;

public class ChatViewHolder2
{
    View     rowView;
    TextView detailText;
    ImageView senderAvatarView;
    TextView timestampView;
    TextView contentView;
    TextView messageView;
    TextView voiceLengthView;
    TextView timeLabel;
    ImageView statusIcon;
    ImageView imageView;
    ImageView voiceIcon;
    TextView  senderNameView;
    ProgressBar progressBar;
    ImageView imageMessageView;
    ImageView contentImageView;
    GifMovieView gifView;
}
