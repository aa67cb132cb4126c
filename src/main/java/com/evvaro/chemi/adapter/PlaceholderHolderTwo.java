package com.evvaro.chemi.adapter;

/** 占位符持有器 */
class PlaceholderHolderTwo {
}
