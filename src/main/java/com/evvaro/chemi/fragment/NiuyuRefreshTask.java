/*
 * Posted by a header pull; reloads from the first page with the current keyword, clearing items.
 */
package com.evvaro.chemi.fragment;

class NiuyuRefreshTask implements Runnable {
  final NiuyuListFragment fragment;

  NiuyuRefreshTask(NiuyuListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadPage(1, fragment.keyword);
  }
}
