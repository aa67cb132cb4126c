/*
 * Handles taps on CarSubscribeFragment's brand list. The tapped row is mapped back to
 * selectedBrands in reverse order. A "+" entry starts OfficalCarBrandActivity, a brand found in
 * the loaded brandList gets a delete prompt, and any other brand is dropped at once.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.OfficalCarBrandActivity;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final CarSubscribeFragment owner;
	BrandItemClickListener(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows show selectedBrands in reverse, as CarBrandAdapter draws them, so with 3 brands
		// position 0 maps to index 2. A one-item list can only be tapped at position 0, which is
		// index 0 either way.
		if (owner.selectedBrands.size() == 1) {
			owner.currentBrand = owner.selectedBrands.get(position);
		} else {
			owner.currentBrand = owner.selectedBrands.get(owner.selectedBrands.size() - 1 - position);
		}
		// An empty name or the text "null" never counts as the "+" entry, so such a brand falls
		// through to the delete branch.
		if (!TextUtils.isEmpty(owner.currentBrand.getBrandName()) && !"null".equals(owner.currentBrand.getBrandName())
				&& owner.currentBrand.getBrandName().contains("+")) {
			Intent subscribeCarBrandIntent = new Intent(owner.context, OfficalCarBrandActivity.class);
			owner.startActivityForResult(subscribeCarBrandIntent, 1002);
		} else {
			// Only brands in brandList, the list CarListLoadCallback stored, go through the
			// confirm dialog with action 0. The rest leave selectedBrands without any request.
			if (owner.brandList != null && owner.brandList.contains(owner.currentBrand)) {
				owner.showSubscribeDialog("你确定要删除：" + owner.currentBrand.getBrandName() + "品牌吗?", 0);
			} else {
				owner.selectedBrands.remove(owner.currentBrand);
				owner.brandAdapter.notifyDataSetChanged();
			}
		}
	}
}
