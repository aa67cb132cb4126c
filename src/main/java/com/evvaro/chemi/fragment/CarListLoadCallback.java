/*
 * Runs when brandListTask finishes. On response code 1 it stores the returned brand and series
 * lists on the fragment and appends them to the selected lists. It posts handler message 0 when
 * brands arrived and 1 when series arrived.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class CarListLoadCallback implements InflateListener {
	final CarSubscribeFragment owner;
	CarListLoadCallback(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void doInflate() {
		ResponseData data = owner.brandListTask.getResult();
		if(data != null) {
			if(data.getCode() == 1) {
				Object oBrandList = data.get("brandList");
				Object oSeriesList = data.get("seriesList");
				// Both fields are assigned once either key is present, so a response holding only
				// seriesList leaves brandList null, which BrandItemClickListener checks for.
				if(oBrandList != null || oSeriesList != null) {
					owner.brandList = (List<CarBrandVO>) oBrandList;
					if(null != owner.brandList &&  owner.brandList.size() > 0) {
						// Appends without clearing, so entries already in selectedBrands stay and
						// come first.
						owner.selectedBrands.addAll(owner.brandList);
						owner.handler.sendEmptyMessage(0);
					}
					
					owner.seriesList  = (List<CarSeriesVO>) oSeriesList;
					if(null != owner.seriesList && owner.seriesList.size() > 0) {
						owner.selectedSeries.addAll(owner.seriesList);
						owner.handler.sendEmptyMessage(1);
					}			
				}
			} else {
				// Any code other than 1 is only logged with the response message; a null result
				// does nothing at all.
				Log.e("CondtionCarTypeFragment", "获取某人订阅的车系列表有问题： " + data.getMessage());
			}
		}
	}
	
}
