package com.evvaro.chemi.adapter;

/**
 * 自己发出的信息显示
 *
 */
class SentViewHolder extends ChatViewHolder {
}
