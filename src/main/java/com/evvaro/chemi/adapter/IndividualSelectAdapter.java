/*
 * Lists IndividualVO entries for multi-selection, grouped into sections by each entry's sort
 * letters under a pinned header. Checked state is kept by row position in a static map shared by
 * every instance and by CheckToggleClickListener, and each new adapter replaces that map. Each
 * bound row gets a checkbox listener that flips its entry and a row listener that forwards the
 * position to the ItemSelectListener. The pinned-header methods compare an entry's sort letters
 * with a neighbour's to find where sections start and end.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.MyPinnedHeaderListView.PinnedHeaderAdapter;

import java.util.HashMap;
import java.util.List;

public class IndividualSelectAdapter extends BaseAdapter implements PinnedHeaderAdapter {
	private List<IndividualVO> data;
	private Context context;
	
	/**
	 * Maps position to checked flag; being static, it outlives the adapter, and the most recently
	 * constructed adapter's map is the one all readers see.
	 */
	static HashMap<Integer,Boolean> selectionMap;
	public static HashMap<Integer,Boolean> getSelectionMap(){
		return selectionMap;
	}
	public static void setSelectionMap(HashMap<Integer,Boolean> selectionMap){
		IndividualSelectAdapter.selectionMap = selectionMap;
	}

	/**
	 * Receives row clicks; must be set before the first click reaches CheckItemClickListener.
	 */
	ItemSelectListener itemListener;
	
	public IndividualSelectAdapter(Context context, List<IndividualVO> data) {
		this.data = data;
		this.context = context;
		// A new map drops the selections of any earlier adapter.
		selectionMap = new HashMap<>();
		// Every position starts as false. setData adds false entries for rows that have none yet.
		if(data != null)
			initSelection();
	}
	
	// ============= Section part ==============//
	/**
	 * 头视图状态：没有数据时为0，当前项是分组最后一项时为2，否则为1
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Example with sort letters A, A, B: position 1 is followed by B, so it is a section end
		// and gives 2; position 2 has no next item, so it gives 1.
		if(getCount() == 0 || position < 0){
			return 0;
		}
		if(isSectionEnd(position)){
			return 2;
		}
		return 1;
	}
	
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// The header shows the sort letters of the item at the given position; empty letters leave
		// the label as it was.
		IndividualVO individual = (IndividualVO) getItem(position);
		String name = individual.getSortLetters();
		if(!TextUtils.isEmpty(name)){
			final TextView sectionLabel = (TextView) header.findViewById(R.id.component_list_view_index);
			sectionLabel.setText(name);
		}
	} 
	
	/**
	 * 当前项是否为分组的第一项
	 */
	private boolean isSectionStart(int position){
		if(position == 0){
			return true;
		}
		if(position < 0){
			return false;
		}
		// getItem returns null at or past the end, which makes the check false.
		IndividualVO friend = (IndividualVO) getItem(position);
		IndividualVO pre_friend = (IndividualVO) getItem(position - 1);
		if(friend == null || pre_friend == null){
			return false;
		}
		String current_section = friend.getSortLetters();
		String pre_section = pre_friend.getSortLetters();
		if(pre_section == null || current_section == null){
			return false;
		}
		// Sections are compared with String.equals, so "a" and "A" count as different sections.
		return !current_section.equals(pre_section);
	}
	
	/**
	 * 当前项是否为分组的最后一项
	 */
	private boolean isSectionEnd(int position){
		IndividualVO friend = (IndividualVO) getItem(position);
		// For the last item getItem(position + 1) is null, so the last item never counts as a
		// section end.
		IndividualVO next_friend = (IndividualVO) getItem(position + 1);
		if(friend == null || next_friend == null){
			return false;
		}
		String current_section = friend.getSortLetters();
		String next_section = next_friend.getSortLetters();
		if(next_section == null || current_section == null){
			return false;
		}
		return !current_section.equals(next_section);
	}
	
	/**
	 * 初始化点击状态，设置为全部false
	 */
	private void initSelection(){
		// Keys are positions 0 to size minus 1, not user ids.
		for(int i = 0; i < data.size(); i++){
			getSelectionMap().put(i, false);
		}
	}
	
	public void setItemListener(ItemSelectListener itemListener) {
		this.itemListener = itemListener;
	}
	
	/**
	 * Replaces the list while keeping existing flags by position: going from 3 to 5 items keeps
	 * entries 0 to 2 and adds false for 3 and 4, and shrinking leaves the extra entries in place.
	 */
	public void setData(List<IndividualVO> users){
		data = users;
		if(data != null){
			for(int i = 0; i < data.size(); i++){
				if(!getSelectionMap().containsKey(i)){
					getSelectionMap().put(i, false);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null, which the section checks rely on for the last
		// item.
		return data != null && position < getCount() ? data.get(position) : null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndividualViewHolder8 holder;
		// A null list gives a count of 0, so the list view asks for no rows and this lookup is not
		// reached.
		IndividualVO individual = data.get(position);
		final LayoutInflater inflater = LayoutInflater.from(context);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_individual_select, null);
			holder = new IndividualViewHolder8(this);
			holder.image = (ImageView) convertView.findViewById(R.id.fragment_niuren_item_avatar_image); 
			holder.name = (TextView) convertView.findViewById(R.id.MemberManage_name); 
			holder.sortLetters  = (TextView) convertView.findViewById(R.id.component_list_view_text); 
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.contact_list_item_check);
			convertView.setTag(holder);
		} else {
			holder = (IndividualViewHolder8) convertView.getTag();
		}
		
		// name
		holder.name.setText(individual.getDisplayName());
		
		// avatar
		holder.image.setImageResource(R.drawable.default_avatar);
		if (!TextUtils.isEmpty(individual.getAvatar())) {
			String url = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
			// The URL is also stored as the image view's tag; with no avatar path the tag gets the
			// host plus "/" and the account id, and only the default image is shown.
			holder.image.setTag(url);
			ImageDisplayHelper.getInstance(context).displayImage(url, holder.image, R.drawable.default_avatar);
		} else {
			String url = TBUrlManager.getHOST_RESCOURCE()+"/"+individual.getUserAccountId();
			holder.image.setTag(url);
		}
		
		// check box
		holder.checkBox.setOnClickListener(new CheckToggleClickListener(this, position));
		
		// index header
		if(isSectionStart(position)){
			holder.sortLetters.setVisibility(View.GONE);
			holder.sortLetters.setText(individual.getSortLetters());
		}else{
			holder.sortLetters.setVisibility(View.GONE);
		}
		
		// check box status
		boolean s = (boolean) getSelectionMap().get(position);
		holder.checkBox.setChecked(s);
		// Clicking the whole row reports the position to itemListener, separately from the
		// checkbox toggle.
		convertView.setOnClickListener(new CheckItemClickListener(this, position));
		
		return convertView;
	}
	
}
