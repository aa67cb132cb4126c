/*
 * Opens NiuyuDetailActivity for a tapped row, passing the item's id, title, preview path, remark
 * count and creator account id, and starts it for a result.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.entity.Niuyu;

class NiuyuItemClickListener implements AdapterView.OnItemClickListener {
  final NiuyuListFragment fragment;

  NiuyuItemClickListener(NiuyuListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (fragment.items != null) {
      int i = fragment.items.size();
      if (i > 0) {
        // Position indexes items directly; the guards above only skip a null or empty list, and a
        // null entry is skipped below.
        Niuyu niuyu = fragment.items.get(position);
        if (niuyu != null) {
          Intent intent = new Intent(fragment.getActivity(), NiuyuDetailActivity.class);
          intent.putExtra("infoId", niuyu.getId());
          intent.putExtra("infoTitle", niuyu.getTitle());
          intent.putExtra("previewFullPath", niuyu.getPreviewFullPath());
          intent.putExtra("remark", niuyu.getRemarkCount());
          // String concatenation sends the creator account id as a String extra, whatever type the
          // getter returns.
          String accountId = "" + niuyu.getCreatorAccountId();
          intent.putExtra("accountId", accountId);
          fragment.startActivityForResult(intent, 10012);
        }
      }
    }
  }
}
