/*
 * Completes a brand unsubscribe once brandCancelTask returns. Code 1 removes currentBrand from
 * selectedBrands, refreshes the brand list and shows a success toast. Any other code shows a
 * failure toast, and a null result shows nothing.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class DeleteBrandCallback implements InflateListener {
	final CarSubscribeFragment owner;
	DeleteBrandCallback(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void doInflate() {
		ResponseData data = owner.brandCancelTask.getResult();
		if(data != null) {
			if(data.getCode() == 1) {
				// Relies on currentBrand still holding the brand tapped in BrandItemClickListener
				// before the prompt was confirmed.
				owner.selectedBrands.remove(owner.currentBrand);
				owner.brandAdapter.notifyDataSetChanged();
				CustomToast.showToastMessage(owner.getActivity(), "删除成功!");
			} else {
				CustomToast.showToastMessage(owner.getActivity(), "删除失败!");
			}
		}
	}
}
