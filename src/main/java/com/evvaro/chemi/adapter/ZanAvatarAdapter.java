/*
 * Shows one avatar per ZanEntity item, loading each head photo through CacheNiurenNiuyuManager
 * with the default avatar as fallback. Rows are recycled through a ZanAvatarHolder kept in the
 * view's tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.ZanEntity;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;

import java.util.List;

public class ZanAvatarAdapter extends BaseAdapter {
	
	private Context context;
	private List<ZanEntity> zans;
	
	public ZanAvatarAdapter(Context context, List<ZanEntity> zans) {
		this.context = context;
		this.zans = zans;
	}
	
	@Override
	public int getCount() {
		// The list must not be null; its size is the row count.
		return this.zans.size();
	}

	@Override
	public Object getItem(int position) {
		return this.zans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZanAvatarHolder holder;
		if (convertView == null) {
	        holder = new ZanAvatarHolder();
	        convertView = View.inflate(this.context, R.layout.item_zan_avatar, null);
	        holder.avatar = (ImageView) convertView.findViewById(R.id.zhuanfa_image);
	        convertView.setTag(holder);
		} else {
			holder = (ZanAvatarHolder) convertView.getTag();
		}
		
		ZanEntity zan = (ZanEntity) getItem(position);
		// A null entry leaves the recycled image as it was.
		if (zan != null){
			CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(holder.avatar, zan.getHeadPhoto(), R.drawable.default_avatar);
		}
		
		return convertView;
	}

}
