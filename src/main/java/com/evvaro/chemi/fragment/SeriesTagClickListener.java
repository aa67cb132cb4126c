package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvaro.chemi.HomeAddCarSeriesActivity;
import com.evvaro.chemi.HomeSearcLableActivity;
import com.evvaro.chemi.entity.CarSeriesVO;

class SeriesTagClickListener implements View.OnClickListener {
	SeriesTagClickListener(HomeFragment outer, TextView tagView) {
		this.fragment = outer;
		this.tagView = tagView;
	}

	@Override
	public void onClick(View v) {
		//跳转
		if(tagView.getTag()!=null){
			// The tag is the seriesList index set in showSeriesTags. If the list has been rebuilt
			// since the tags were drawn, it may point at a different item.
			CarSeriesVO vo = fragment.seriesList.get((Integer)tagView.getTag());
			if (null == vo) {
				return;
			}
			// The placeholder opens the series editor for a result, and onActivityResult reloads
			// when the result is 2. Any other series opens the label search filtered by that
			// series.
			if(vo.getSeriesName().equals("添加+")||vo.getSeriesName().equals("修改")){
				Intent intent = new Intent(fragment.getActivity(), HomeAddCarSeriesActivity.class);
				fragment.startActivityForResult(intent, 10);
			}else{
				//标签ID，品牌名称，品牌ID，车系名称
				Intent intent = new Intent(fragment.getActivity(), HomeSearcLableActivity.class);
				//设置了标签序号和标签名称
				 intent.putExtra("sortId", 0);
				 intent.putExtra("sortName", "");
				 //当前行业选中的
				 intent.putExtra("position",0);
				 intent.putExtra("seriseId", vo.getCarSeriesId());
				 intent.putExtra("seriseName", vo.getBrandName()+vo.getSeriesName());
				fragment.startActivity(intent);
			}
			
		}
	   
	}
	private final HomeFragment fragment;
	private final TextView tagView;
}
