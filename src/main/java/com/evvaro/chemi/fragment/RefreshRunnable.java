package com.evvaro.chemi.fragment;

/**
 * Calls GroupListFragment.loadData with 1 and the fragment's current text when run.
 */
class RefreshRunnable implements Runnable {
  final GroupListFragment fragment;

  RefreshRunnable(GroupListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadData(1, fragment.text);
  }
}
