/*
 * Posted by a footer pull: either stops at the end of the list, or advances the paging fields and
 * starts the next HomeListTask with NiuyuLoadMoreCallback.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;

import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.CustomToast;

class NiuyuLoadMoreTask implements Runnable {
  final NiuyuListFragment fragment;

  NiuyuLoadMoreTask(NiuyuListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // 偏移量超出已加载条数过多时视为已到末尾
    if (fragment.items != null && fragment.offset - fragment.items.size() > 20) {
      // offset rises by pageSize on every load-more even when a page comes back empty, so the gap
      // widens: with 15 items, offsets 20, 30 and 40 give gaps 5, 15 and 25, and only the last
      // stops.
      CustomToast.showToastMessage(fragment.getActivity(), "已到末尾");
      fragment.refreshView.onFooterRefreshComplete();
    } else {
      // Example: pageIndex 0 and pageSize 10 give offset 10, then pageIndex becomes 1.
      fragment.offset = Integer.valueOf(1 + fragment.pageIndex).intValue() * fragment.pageSize.intValue();
      Integer previousPageIndex = fragment.pageIndex;
      fragment.pageIndex = Integer.valueOf(1 + fragment.pageIndex.intValue());
      NiuyuListFragment listFragment = fragment;
      Activity activity = fragment.getActivity();
      NiuyuLoadMoreCallback callback = new NiuyuLoadMoreCallback(this);
      Integer offset = fragment.offset;
      Integer pageSize = fragment.pageSize;
      Integer categoryId = fragment.categoryId;
      String keyword = fragment.keyword;
      Integer sortType = fragment.sortType;
      Integer filterId = fragment.filterId;
      String queryText = fragment.keyword;
      HomeListTask task = new HomeListTask(activity, callback, 1, offset, pageSize, categoryId, keyword, sortType, filterId, queryText);
      // Stored before execute because NiuyuLoadMoreCallback reads its list through
      // fragment.loadTask.
      listFragment.loadTask = task;
      fragment.loadTask.execute(new Void[0]);
    }
  }
}
