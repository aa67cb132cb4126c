/*
 * Handles item clicks for the four adapter views on the home screen and chooses the branch by the
 * parent view's id. Thread, occupation and niuyu clicks read the item at the clicked position from
 * the fragment's list and start a detail or search activity with its fields as extras. Category
 * clicks map positions 0 to 5 to one activity each, in tabNames order.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.CarFriendsCircleActivity;
import com.evvaro.chemi.HomeSearcLableActivity;
import com.evvaro.chemi.JiaoYiDataActivity;
import com.evvaro.chemi.NearbyPersonAndQunActivity;
import com.evvaro.chemi.NiurenNiuyuMainActivity;
import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.OfficalCarFriendsGroupActivity;
import com.evvaro.chemi.PictoriaDetailsImageActivity;
import com.evvaro.chemi.PictorialActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.OccupationVo;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment outer) {
		fragment = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		//车线程、爱车系列分类、行业入口
		int parentId = parent.getId();
		if (parentId == R.id.main_threads_list) { //车线程
			
			// The position indexes threadItems directly, so the list must match what the adapter
			// shows; a null element returns without navigating.
			IndividualThreadVO vo = fragment.threadItems.get(position);
			if (null == vo) {
				return;
			}
			
			Intent intent = new Intent(fragment.getActivity(), PictoriaDetailsImageActivity.class);
			intent.putExtra("id", vo.getId()+"");
			 //标签ID
			intent.putExtra("tagId", "");
			intent.putExtra("position",0);// 车友线程点进去的帖子
			 
			fragment.startActivity(intent);

		} else if (parentId == R.id.main_category) {//分类
			// Positions outside 0 to 5 fall through with no action.
			switch (position) {

			case 0:
				fragment.startActivity(new Intent(fragment.getActivity(),NearbyPersonAndQunActivity.class));
				break;
			case 1:
				fragment.startActivity(new Intent(fragment.getActivity(),CarFriendsCircleActivity.class));
				break;
			case 2:
				fragment.startActivity(new Intent(fragment.getActivity(),OfficalCarFriendsGroupActivity.class));
				break;
			case 3:
				fragment.startActivity(new Intent(fragment.getActivity(),PictorialActivity.class));
				break;
			case 4:
				fragment.startActivity(new Intent(fragment.getActivity(),NiurenNiuyuMainActivity.class));
				break;
			case 5:
				fragment.startActivity(new Intent(fragment.getActivity(),JiaoYiDataActivity.class));
				break;

			}
		} else if (parentId == R.id.main_occupation) {//行业
			OccupationVo occupationVo = fragment.occupationItems.get(position);
			if (null == occupationVo) {
				return;
			}
			//标签ID，行业名称，
			Intent intent = new Intent(fragment.getActivity(), HomeSearcLableActivity.class);
			//设置了标签序号和标签名称
			 intent.putExtra("sortId", occupationVo.getId());
			 // Position 3 and positions from 5 up send position 0, while positions 0, 1, 2 and 4
			 // send 1. For example, the fourth occupation (position 3) sends 0 and the fifth
			 // (position 4) sends 1.
			 intent.putExtra("sortName", occupationVo.getName());
			 //当前行业选中的
			 if(position>=3&&position!=4){
			 //sort
			 intent.putExtra("position",0);
			 
			 }else{
			  //msg
			 intent.putExtra("position",1);
			 }
			 //车系ID
			 intent.putExtra("seriseId", 0);
			 //车系名称
			 intent.putExtra("seriseName","");
			// Series tags open the same search screen with the sort fields empty; here the series
			// fields are left at 0 and empty instead.
			fragment.startActivity(intent);
			
		} else if (parentId == R.id.main_niuyu_list) {//牛人牛语
			// Returns silently when niuyuItems is null or empty, and also when the item at the
			// position is null.
			if(fragment.niuyuItems!=null&&fragment.niuyuItems.size()>0){
				Niuyu vo = fragment.niuyuItems.get(position);
				if (null == vo) {
					return;
				}
				//牛语详情
				Intent intent = new Intent(fragment.getActivity(), NiuyuDetailActivity.class);
				intent.putExtra("infoId",vo.getId());
				intent.putExtra("infoTitle", vo.getTitle());
				intent.putExtra("previewFullPath", vo.getPreviewFullPath());
				intent.putExtra("remark", vo.getRemarkCount());
				intent.putExtra("accountId", vo.getCreatorAccountId()+"");
				fragment.startActivity(intent);
			}
		}
	}
}
