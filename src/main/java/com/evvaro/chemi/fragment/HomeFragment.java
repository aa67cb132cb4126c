/*
 * Builds the home screen inside a parallax header layout. The header holds a search box and a row
 * of car-series tags, the content holds grids and lists of threads, categories, occupations and
 * niuyu, and a hidden progress footer sits below. Content creation first fills the lists from
 * local caches, then starts HomeDataTask; HomeDataCallback copies the results into this fragment's
 * lists and posts numbered messages to handler, whose HomeHandler binds or refreshes the adapters.
 * The series row keeps a placeholder item in seriesList. A result code of 2 from a started
 * activity reloads the series through CarSeriesTask and SeriesDataCallback. Helper classes in this
 * package read and write the package-private fields directly.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.NiurenNiuyuMainActivity;
import com.evvaro.chemi.PictorialActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.MenuAdapter;
import com.evvaro.chemi.adapter.NiuyuListAdapter;
import com.evvaro.chemi.adapter.OccupationAdapter2;
import com.evvaro.chemi.adapter.ThreadListAdapter;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.cache.CacheIndividualThreadVoManager;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.entity.cache.CacheOccupationVoManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.CarSeriesTask;
import com.evvaro.chemi.task.HomeDataTask;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.MyListView;
import com.evvaro.chemi.view.ScollViewAndGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends ParallaxHeaderFragment implements View.OnClickListener{
	private
	    View rootView;
        ClearEditText searchEdit;
		
		MyListView niuyuList;//牛人牛语
		ScollViewAndGridView threadGrid, occupationGrid;//爱车线程、行业
		private ScollViewAndGridView categoryGrid;//分类

		NiuyuListAdapter niuyuAdapter;//牛人牛语
		ThreadListAdapter threadAdapter;//车线程
		OccupationAdapter2 occupationAdapter;//行业
		
		CarSeriesTask seriesLoader;//选择车系数据
		HomeDataTask homeLoader;//所有数据
		
		//爱车系列
		private LinearLayout seriesContainer;
		private ImageView expandArrow;
		private TextView expandLabel;
		/**
		 * True while the series container is hidden; onClick flips it and swaps the arrow image.
		 */
		private Boolean expanded = false;
		private int pendingCount = 0;
		/**
		 * This placeholder tag is created in bindViews. loadSeries re-adds this same object after
		 * clearing, so a rename to 修改 done in showSeriesTags stays on it across reloads.
		 */
		private CarSeriesVO addSeriesItem;
		
		private FrameLayout loadingFrame;
		
		/**
		 * This list is shared by both loaders, the handler and SeriesTagClickListener, which looks
		 * items up by the index stored in each tag view.
		 */
		List<CarSeriesVO> seriesList = new ArrayList<CarSeriesVO>();//爱车系列
		/**
		 * The niuyu, thread and occupation lists are handed to their adapters by reference in
		 * HomeHandler, so later changes show after notifyDataSetChanged.
		 */
		List<Niuyu> niuyuItems = new ArrayList<Niuyu>();//牛娱
	    List<IndividualThreadVO> threadItems = new ArrayList<IndividualThreadVO>();//爱车线程
		List<OccupationVo> occupationItems = new ArrayList<OccupationVo>();//行业
		
		/**
		 * The order must match the position cases in HomeItemClickListener: index 0 starts
		 * NearbyPersonAndQunActivity and index 5 starts JiaoYiDataActivity.
		 */
		private String[] tabNames  = {"附近的人.群","动态","官方车友会","画报","牛人牛语","信息交易"};
		
		private RelativeLayout pictorialEntry;//画报入口
		private RelativeLayout niurenEntry;//牛人牛语入口
		
		/**
		 * Created with the fragment. Cache loading and the callbacks send it code 0 for niuyu, 1
		 * for threads, 2 for occupations and 3 for series, and it reads the fragment's fields when
		 * it handles them.
		 */
		Handler handler = new HomeHandler(HomeFragment.this);
		
		private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);
		private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
		
		
		
		/**
		 * 绑定事件监听器
		 * 
		 */
		private void initViews(){
			//画报
			pictorialEntry = (RelativeLayout) rootView.findViewById(R.id.main_pictorial_entry);
			// rootView must already be inflated; createContentView calls this right after
			// inflation. The single itemClickListener is set on all four adapter views and tells
			// them apart by view id.
			pictorialEntry.setOnClickListener(this);
			//牛人牛语
			niurenEntry = (RelativeLayout) rootView.findViewById(R.id.main_niuren_entry);
			niurenEntry.setOnClickListener(this);
			//车友线程
			threadGrid   = (ScollViewAndGridView) rootView.findViewById(R.id.main_threads_list);
			threadGrid.setOnItemClickListener(itemClickListener);
			//分类
			categoryGrid   = (ScollViewAndGridView) rootView.findViewById(R.id.main_category);
			// Only the category grid gets its adapter here; the other views get theirs from
			// HomeHandler once data arrives.
			categoryGrid.setAdapter(new MenuAdapter(getActivity(), tabNames));
			categoryGrid.setOnItemClickListener(itemClickListener);
			//行业
			occupationGrid   = (ScollViewAndGridView) rootView.findViewById(R.id.main_occupation);
			occupationGrid.setOnItemClickListener(itemClickListener);
			//牛人牛语
			niuyuList   = (MyListView) rootView.findViewById(R.id.main_niuyu_list);
			niuyuList.setOnItemClickListener(itemClickListener);
		}
		
		
		
		/**
		 * 添加或修改爱车系列
		 * @param type
		 */
		void showSeriesTags(int type) {
			// Rebuilds the tag row from seriesList. Type 1 only matters for an empty list: it
			// clears the row, while type 0 leaves the old tags in place. A non-empty list always
			// clears the row and redraws it.
			if(type==1){
				seriesContainer.removeAllViews();
			}
			if (seriesList == null || seriesList.size() <= 0) {
				return;
			}
			seriesContainer.removeAllViews();
			TextView tv = null;
			
			// 布局参数
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			
			// When the loop meets the placeholder at index i, it removes it and appends it again,
			// and the tag then shows whatever now sits at i. Example with [添加+, A, B]: at i=0 the
			// list becomes [A, B, 添加+] and the tag shows A. At i=2 the placeholder is moved back
			// to the same spot and shown last.
			for (int i = 0; i<seriesList.size(); i++) {
				CarSeriesVO vo = null;
				if(seriesList.get(i).getSeriesName().equals("添加+")||seriesList.get(i).getSeriesName().equals("修改")){
					// The size includes the placeholder, so six items (five series plus the
					// placeholder) rename it to 修改, while five or fewer keep its current name.
					if(seriesList.size()>5){
						//如果超过5个，显示为修改
						vo = seriesList.get(i);
						vo.setSeriesName("修改");
						seriesList.remove(i);
					}else{
						//如不满5个，显示为添加
						vo = seriesList.get(i);
						seriesList.remove(i);
					}
					//最后添加
					seriesList.add(seriesList.size(), vo);
				}
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				p.setMargins(5, 0, 5, 0);
				tv = new TextView(getActivity());
				tv.setBackgroundResource(R.drawable.textview_home_series);
                tv.setTextColor(getResources().getColor(R.color.write_color));
				tv.setPadding(10, 5, 10, 5);
				tv.setTextSize(10);
				tv.setLayoutParams(p);
				// Each tag's text is the brand name directly followed by the series name; the
				// placeholder's brand name is a single space.
				tv.setText(seriesList.get(i).getBrandName() + seriesList.get(i).getSeriesName());
				// SeriesTagClickListener uses this index to read the item back from seriesList.
				tv.setTag(i);
				tv.setOnClickListener(new SeriesTagClickListener(this, tv));
				
				seriesContainer.addView(tv);
			}
		}
		
		/**
		 * Called from createHeaderView. seriesContainer is bound only here, so the placeholder is
		 * added and drawn at this point, before any loader appends series after it.
		 */
		private void bindViews(View content) {
			searchEdit = (ClearEditText)content.findViewById(R.id.home_search_edit);
			//editText监听，检索信息功能
			searchEdit.setOnEditorActionListener(editorActionListener);
		
			seriesContainer = (LinearLayout) content.findViewById(R.id.main_series_container);
			expandArrow = (ImageView) content.findViewById(R.id.main_expand_arrow);
			// The initial up arrow matches expanded being false, with the container visible.
			expandArrow.setBackgroundResource(R.drawable.jb_arrow_up);
			expandArrow.setOnClickListener(this);
			expandLabel = (TextView) content.findViewById(R.id.main_expand_label);
			expandLabel.setOnClickListener(this);
			
			addSeriesItem = new CarSeriesVO();
			addSeriesItem.setSeriesName("添加+");
			addSeriesItem.setBrandId(1);
			addSeriesItem.setBrandName(" ");
			
			seriesList.add(addSeriesItem);
			this.showSeriesTags(0);
		}
		
		/** 主页内容 */
		private void loadHomeData() {
			// The cached items stay shown until the network reload; HomeDataCallback clears them
			// before its addAll so they are not duplicated. Occupations are replaced outright.
			homeLoader = new HomeDataTask(getActivity(),
					new HomeDataCallback(this));
			//执行获取线程
			homeLoader.execute();
		}
		
		/** 根据车系刷新 */
		private void loadSeries() {
			
			// Reset to just the placeholder so that SeriesDataCallback's append does not repeat
			// the earlier series.
			seriesList.clear();
			seriesList.add(addSeriesItem);
            
			//执行获取车系
			seriesLoader = new CarSeriesTask(getActivity(),
					new SeriesDataCallback(this));
			// seriesLoader is kept so onDestroy can cancel it.
			seriesLoader.execute();
		}
		
		@Override
		public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
			View headerView = inflater.inflate(R.layout.fragment_home_header, root, false);
			// The series views, the search listener and the placeholder tag are all set up before
			// the header is returned.
			bindViews(headerView);
			return headerView;
		}

		/**
		 * HomeSlideListener calls this with a value from 0 to 1, and only the side of 0.5 matters.
		 * Above it, the title bar is tinted with the title background, the action bar alpha is 255
		 * and the bottom line is visible. Otherwise the tint is transparent, the alpha is 0 and
		 * the line is gone. The title is emptied in both cases, and the activity must be a
		 * MainMenu for the casts to work.
		 */
		public void updateActionBarAlpha(float alpha) {
			
				// The header switches once alpha passes the midpoint.
				if(alpha>0.5){
					//中央处理转换白色
					((MainMenu)getActivity()).getTitleBar(getActivity()).setTintVisible(true);
					((MainMenu)getActivity()).getTitleBar(getActivity()).setTintResource(R.color.title_background);
					((MainMenu)getActivity()).getActionBarHelper().setAlpha(255);
					((MainMenu)getActivity()).findViewById(R.id.home_bottom_line).setVisibility(View.VISIBLE);
					((MainMenu)getActivity()).getTitleBar().setTitle("");
				}else{
					//头部需要恢复成原来态
					((MainMenu)getActivity()).getTitleBar(getActivity()).setTintVisible(false);
					((MainMenu)getActivity()).getTitleBar(getActivity()).setTintResource(R.color.transparent);
					((MainMenu)getActivity()).getActionBarHelper().setAlpha(0);
					((MainMenu)getActivity()).getTitleBar().setTitle("");
					((MainMenu)getActivity()).findViewById(R.id.home_bottom_line).setVisibility(View.GONE);
				}
			
		}

		/**
		 * Cached data is shown first. Each non-empty cache is appended to the fragment's list and
		 * the matching message is posted; loadHomeData then fetches fresh data. initViews must run
		 * first because HomeHandler sets adapters on the views it binds.
		 */
		@Override
		public View createContentView(LayoutInflater inflater, ViewGroup root) {
			//主屏界面
			rootView = LayoutInflater.from(getActivity()).inflate(R.layout.home_layout, null);
			//绑定监听器
			initViews();
			//加载缓存数据
			if(CacheOccupationVoManager.getInstance().getAllOccupations().size()>0){
				occupationItems.addAll(CacheOccupationVoManager.getInstance().getAllOccupations());
				handler.sendEmptyMessage(2);
				System.out.println("CacheOccupationVoManager.getInstance().getAllOccupations().size():"+CacheOccupationVoManager.getInstance().getAllOccupations().size());
			}
			if(CacheIndividualThreadVoManager.getInstance().getAllIndividualThreadVOs().size()>0){
				threadItems.addAll(CacheIndividualThreadVoManager.getInstance().getAllIndividualThreadVOs());
				handler.sendEmptyMessage(1);
				System.out.println("CacheIndividualThreadVoManager.getInstance().getAllIndividualThreadVOsgetAllIndividualThreadVOs().size():"+CacheIndividualThreadVoManager.getInstance().getAllIndividualThreadVOs().size());
			}
			// Niuyu items are cached per account id, with 0 as the second key.
			if(CacheNiurenNiuyuManager.getInstance().getNiurenNiuyuList(AppPrefs.getAccountId(), 0).size()>0){
				niuyuItems.addAll(CacheNiurenNiuyuManager.getInstance().getNiurenNiuyuList(AppPrefs.getAccountId(), 0));
				handler.sendEmptyMessage(0);
				System.out.println("CacheNiurenNiuyuManager.getInstance().getNiurenNiuyuList().size():"+CacheNiurenNiuyuManager.getInstance().getNiurenNiuyuList(AppPrefs.getAccountId(), 0).size());
			}
			
			
			
			//获取网络数据
			loadHomeData();
			
			
			return rootView;
		}

		@Override
		public View createFooterView(LayoutInflater inflater, ViewGroup root) {
			// add ProgressBar to footer view
			ProgressBar progressBar = new ProgressBar(getActivity());
			// The footer is a centred ProgressBar inside a FrameLayout and starts hidden.
			loadingFrame = new FrameLayout(getActivity());
			loadingFrame.addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			loadingFrame.setVisibility(View.GONE);
			return loadingFrame;
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {

			// Only the result code is checked, so any request returning 2 reloads the series row,
			// including request 10 started from a series tag.
			switch (resultCode) {
			case 2:
				loadSeries();
				break;
			}
		}
		
		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// Header mode and the scroll listener are set as soon as the fragment is attached.
			setHeaderMode(1);
			setHeaderScrollListener(new HomeSlideListener(this));
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			// The arrow and the label toggle the row in the same way. If expanded is true, a click
			// shows the container, clears the flag and sets the up arrow. Otherwise it hides the
			// container, sets the flag and shows the down arrow.
			case R.id.main_expand_arrow://车系展开
				if(expanded){
					seriesContainer.setVisibility(View.VISIBLE);
					expanded = false;
					expandArrow.setBackgroundResource(R.drawable.jb_arrow_up);
				}else{
					seriesContainer.setVisibility(View.GONE);
					expanded = true;
					expandArrow.setBackgroundResource(R.drawable.jb_arrow_down);
				}
				break;
			case R.id.main_expand_label://车系展开
				if(expanded){
					seriesContainer.setVisibility(View.VISIBLE);
					expanded = false;
					expandArrow.setBackgroundResource(R.drawable.jb_arrow_up);
				}else{
					seriesContainer.setVisibility(View.GONE);
					expanded = true;
					expandArrow.setBackgroundResource(R.drawable.jb_arrow_down);
				}
				break;

			case R.id.main_pictorial_entry:
				startActivity(new Intent(getActivity(), PictorialActivity.class));
				break;
			case R.id.main_niuren_entry:
				startActivity(new Intent(getActivity(), NiurenNiuyuMainActivity.class));
			    break;
			}
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			
			// Each loader is cancelled only if one was started and is not cancelled yet;
			// seriesLoader stays null until loadSeries runs.
			if(null != homeLoader && !homeLoader.isCancelled()){
				homeLoader.cancel(true);
			}
			
			if(null != seriesLoader && !seriesLoader.isCancelled()){
				seriesLoader.cancel(true);
			}
		}

		@Override
		public void onDetach() {
			super.onDetach();
		}
}
