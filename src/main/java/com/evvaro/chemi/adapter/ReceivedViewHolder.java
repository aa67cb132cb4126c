package com.evvaro.chemi.adapter;

/**
 * 对方发来的信息显示
 *
 */
class ReceivedViewHolder extends ChatViewHolder {
}
