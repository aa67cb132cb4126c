/*
 * Edits an official car club's description and cover banner. onCreate takes the GroupRoomVO from
 * the intent, builds the title bar and views, and starts GroupRoomInfoTask2 with a
 * BackgroundImageLoader callback. setupBanner turns the headImages URLs into ViewPager pages, one
 * indicator dot per page, and a Timer that auto-scrolls them. Tapping the description row opens an
 * editor under request 6, and its returned text replaces the description. Request 7 clears
 * headImages and reloads the room info. submitDescription sends the current description text
 * through RoomUpdateTask for roomId.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evvaro.chemi.adapter.NiuyuPagerAdapter;
import com.evvaro.chemi.adapter.TextIconAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupRoomInfoTask2;
import com.evvaro.chemi.task.RoomUpdateTask;
import com.evvaro.chemi.util.ActivityPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
  * @ClassName: OfficakEditQunZiliaoActivity
  * @Description: 官方车友会资料编辑页面
  */

public class OfficakEditQunZiliaoActivity extends BaseActivity implements
		OnClickListener, OnPageChangeListener {

	private TitleBar                titleBar;                // 标题栏
	private View                    popupView;               // 弹框布局
	private GroupRoomVO             groupRoom;               // 车友会
	private RelativeLayout          headerLayout;
	RelativeLayout                  shareLayout;             // 分享布局

    private TextView                descriptionView;     // 描述

    ImageView                       editButton;              // 编辑按钮
	RoomUpdateTask                  editTask;                // 修改群简介任务
	GroupRoomInfoTask2              roomInfoTask;            // 加载圈子
	/**
	 * Stays "" until onCreate copies the room id from groupRoom; submitDescription sends whatever
	 * value it holds.
	 */
	String                          roomId             = ""; // 此车友会编号
	ActivityPopupWindow             sharePopup;              // 分享
	ViewPager                       bannerPager;             // banner图片
	Map<String, String>             imageMap           = null;
	List<String>                    headImages         = new ArrayList<String>();
	List<View>                      pageViews;               // 滑动图片控件集合
	LinearLayout                    dotsLayout;              // 滑动图片下的点
	/**
	 * Index of the dot drawn as selected; initDots and selectDot keep exactly that dot disabled
	 * and every other dot enabled.
	 */
	private int                     currentDot;              // 下面点当前点标志
	private ImageView[]             dotViews;                // 底部小点的图片
	Handler                         handler            = new BackgroundHandler(this);
	/**
	 * Read by setupBanner to pick the banner_default layout when true and banner_empty when false.
	 */
	private boolean                 loaded;
	GroupRoomVO                     groupRoomVO;
	/** 弹出菜单内容数据 */
	private List<String>            menuItems          = new ArrayList<String>(Arrays.asList("管理封面图", "取消"));
	/**
	 * Auto-scroll period in milliseconds (3 * 1000 = 3000), used as the Timer's repeat interval.
	 */
	private int                     bannerInterval     = 3 * 1000;
	Timer                           pageTimer;
	TimerTask                       pageTimerTask;
	/**
	 * Last page index reported by onPageSelected.
	 */
	int                             currentPage        = 0;

	/**
	 * @Title: initTitleBar
	 * @Description: 初始化标题栏
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.includeHeader));
		titleBar.setTitle(R.string.my_banner);
		titleBar.setBackButton(this); // 返回按钮
		// 完成按钮
		titleBar.setTextButton(this, new ActivityClickListener(this),
				this.getResources().getString(R.string.done));
	}

	/**
	  * @Title: selectDot
	  * @Description: banner选中小点
	  * @return void 返回类型
	  */
	void selectDot(int position) {
		// Ignores positions outside the page list and a repeat of the current dot. Example: with 3
		// pages and currentDot 0, selectDot(2) disables dot 2, re-enables dot 0 and sets
		// currentDot to 2.
		if (position < 0 || position > pageViews.size() - 1 || currentDot == position) {
			return;
		}

		dotViews[position].setEnabled(false);
		dotViews[currentDot].setEnabled(true);
		currentDot = position;

	}

	/**
	  * @Title: initDots
	  * @Description: 初始化banner小点
	  * @return void 返回类型
	  */
	private void initDots(LinearLayout pointLayout) {
		// One dot per page, taken from the layout's children in order, so pointLayout must already
		// hold at least pageViews.size() children; setupBanner adds them before calling this.
		dotViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			dotViews[i] = (ImageView) pointLayout.getChildAt(i);
			dotViews[i].setEnabled(true);
		}

		// Resets the selection to the first page and marks it by disabling its dot.
		currentDot = 0;
		dotViews[currentDot].setEnabled(false);
	}

	private void initViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.carGroupDescriptionLayout);
		headerLayout.setOnClickListener(this);
		descriptionView = (TextView) findViewById(R.id.carGroupDescriptionText);
		editButton = (ImageView) findViewById(R.id.appreciateGroupEditButton);
		editButton.setOnClickListener(this);
		bannerPager = (ViewPager) findViewById(R.id.customBarnerViewPager);
		bannerPager.setOnPageChangeListener(this);
		dotsLayout = (LinearLayout) findViewById(R.id.customIndicatorLayout);
		shareLayout = (RelativeLayout) this.findViewById(R.id.sharelayout);
		if (groupRoom != null && !TextUtils.isEmpty(groupRoom.getDescription())) {
			descriptionView.setText(groupRoom.getDescription());
		}
	}

	/**
	  * @Title: loadRoomInfo
	  * @Description: 加载车友会圈子
	  * @return void 返回类型
	  */
	private void loadRoomInfo() {
		roomInfoTask = new GroupRoomInfoTask2(groupRoom.getRoomId()+"", "0",
				new BackgroundImageLoader(this));
		roomInfoTask.execute();
	}

	/** 提交简介信息*/
	final void submitDescription() {

		// Only the room id, the description text and "0" carry values; the other arguments are
		// passed as empty strings.
		editTask = new RoomUpdateTask(new ModifyGroupInfoCallback(this), roomId, "", "", "",
				this.descriptionView.getText().toString(), "0", "", "");
		editTask.execute();

	}

	/** 显示分享等弹出框*/
	final void showSharePopup() {
		// Shows shareLayout before the popup is built; PopupDismissListener3 is attached below.
		shareLayout.setVisibility(View.VISIBLE);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.share_window_popup, null);
		sharePopup = new ActivityPopupWindow(this, popupView);
		// The edit button only supplies a window for showAtLocation; the popup is placed at the
		// bottom centre of that window with zero offsets.
		sharePopup.showAtLocation((View) this.findViewById(R.id.appreciateGroupEditButton),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		sharePopup.setOnDismissListener(new PopupDismissListener3(this));
		ListView menuItemList = (ListView) popupView.findViewById(R.id.shareItemList);
		TextIconAdapter menuAdapter = new TextIconAdapter(this, menuItems, null);
		menuItemList.setVerticalScrollBarEnabled(false);
		menuItemList.setAdapter(menuAdapter);
		// Rows come from menuItems, and a tap is handled by MenuItemClickListener.
		menuItemList.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/** 根据封面图列表生成banner并开始轮播 */
	final void setupBanner() {
		// Each cover image URL is wrapped as {"head_img": url}, the shape handed to
		// NiuyuPagerAdapter.
		JSONArray array = new JSONArray();
		// A JSONException on one URL is printed and the loop goes on to the next index.
		for (int i = 0; i < headImages.size(); i++) {
			try {
				JSONObject j = new JSONObject();
				j.put("head_img", headImages.get(i).toString());
				array.add(i, j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reuses a non-empty page list by clearing it, and otherwise creates a new one, so pages
		// from an earlier load never remain.
		if (pageViews != null && pageViews.size() > 0) {
			pageViews.clear();
		} else {
			pageViews = new ArrayList<View>();
		}
		// Dots are cleared with the pages so that the dot count matches the new page count.
		dotsLayout.removeAllViews();
		for (int i = 0; i < array.size(); i++) {
			if (loaded) {
				pageViews.add(LayoutInflater.from(OfficakEditQunZiliaoActivity.this).inflate(
						R.layout.banner_default, null));
			} else {
				pageViews.add(LayoutInflater.from(OfficakEditQunZiliaoActivity.this).inflate(
						R.layout.banner_empty, null));
			}
			dotsLayout.addView(LayoutInflater.from(OfficakEditQunZiliaoActivity.this).inflate(
					R.layout.dots_layout, null));
		}
		// Must come after the dots are added, because initDots reads them as layout children.
		initDots(dotsLayout);
		NiuyuPagerAdapter adapter = new NiuyuPagerAdapter(this, pageViews, array, "group");
        // Keeps up to 3 pages on each side of the current page alive while swiping.
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(adapter);
        adapter.setItemClickListener(new AdapterCallback(OfficakEditQunZiliaoActivity.this));
        // Cancels the timer from an earlier build so that a reload (request 7) does not leave two
        // timers scrolling the same pager.
        if (pageTimer != null) {
            pageTimer.cancel();
        }
        pageTimer = new Timer();
        pageTimerTask = new AutoScrollTask(OfficakEditQunZiliaoActivity.this, array);
        // First run at once, then every bannerInterval milliseconds on the Timer's own thread.
        pageTimer.schedule(pageTimerTask, 0, bannerInterval);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request 6 comes from the description editor opened in onClick. The new text
			// arrives under "carGroupJieshao".
			case 6:
				// A cancelled editor leaves the current description unchanged.
				if (resultCode == RESULT_OK) {
					String jieShaoContent = data.getStringExtra("carGroupJieshao");
					descriptionView.setText(jieShaoContent);
				}
				break;
			case 7:
				// Runs whatever the resultCode is: it empties the image list, then reloads the
				// room info through loadRoomInfo.
				headImages.clear();
				loadRoomInfo();
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.carGroupDescriptionLayout:

				// Request code 6 is the one onActivityResult handles for the edited description.
				intent = new Intent(this, CarGroupDescriptionActivity.class);
				this.startActivityForResult(intent, 6);
				break;
			case R.id.appreciateGroupEditButton: // 更多按钮
				showSharePopup();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When this extra is missing, groupRoom is null: the description is not filled, roomId
		// stays "", and no load starts.
		groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomApi1VO");
		setContentView(R.layout.appreciate_group_info_edit);
		initTitleBar();
		initViews();
		if (groupRoom != null) {
			roomId = "" + groupRoom.getRoomId();
			// Runs after roomId is set, so any later submitDescription has the id.
			loadRoomInfo();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the auto-scroll timer so that its task no longer runs once the activity is
		// destroyed.
		if (pageTimer != null) {
			pageTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		currentPage = arg0;
        // Keeps the indicator dots in step with both manual swipes and timer scrolls.
        selectDot(arg0);
		
	}

}
