/*
 * Shows an official group's detail page as a parallax header with a rotating image banner, a body
 * of group info and action rows, and an empty footer. Inflating the body starts
 * GroupRoomInfoTask2; RoomInfoCallback stores the response in roomInfo and the shared maps and
 * lists, and DetailHandler messages then make fillRoomInfo write the views and hideActionButtons
 * adjust the join and quit buttons. The constructor's room supplies ids and some intent extras,
 * while roomInfo is preferred once loaded where both are checked. Screens opened with request
 * codes 1 or 5 can report a result that clears the cached lists and reloads the room. The join
 * button runs a check task and, on code 1, an application task.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evvaro.chemi.GroupMemberListActivity;
import com.evvaro.chemi.OfficalGroupChatActivity;
import com.evvaro.chemi.OfficalMemberSetActivity;
import com.evvaro.chemi.OfficalNoticeActivity;
import com.evvaro.chemi.OfficalPhoneActivity;
import com.evvaro.chemi.OfficalPresidentSetActivity;
import com.evvaro.chemi.OfficalVicePresidentListActivity;
import com.evvaro.chemi.OfficalVicePresidentSetActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.ImageGridAdapter;
import com.evvaro.chemi.adapter.NiuyuPagerAdapter;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.EnterOfficalGroupTask;
import com.evvaro.chemi.task.GroupRoomInfoTask2;
import com.evvaro.chemi.task.RoomApplyTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 官方群详情
 */
public class GroupDetailFragment2 extends ParallaxHeaderFragment implements
		OnPageChangeListener, OnClickListener {
	
	/**
	 * Room passed in by the host; member list, group chat, vice-president list and the join check
	 * read it even after roomInfo has loaded.
	 */
	GroupRoomVO room;
	
	public GroupDetailFragment2(GroupRoomVO room) {
		this.room = room;
	}

	// for header layout
	private ImageView emptyBanner;
	private CircleImageView logoImage;
	private TextView nameText, memberCountText, roomIdText;
	ViewPager pager;
	private LinearLayout dotsLayout;
	/**
	 * One dot per banner page; the dot of the current page is the disabled one, all others are
	 * enabled.
	 */
	private ImageView[] pageDots;
	private int currentPage;
	List<View> pageViews;
	/**
	 * When true, banner pages use the compact item layout.
	 */
	private boolean compactLayout;

	// for body layout
	private LinearLayout noticeButtonLayout, phoneLayout,
			memberListLayout;
	private RelativeLayout vicePresidentLayout, memberSettingLayout;
	private TextView createTimeText, descriptionText, noticeText,
			adminNameText, provinceText, noticeLabel, albumLabel,
			memberListLabel;
	TextView ownerNameText, titleView2;
	CircleImageView ownerAvatar;
	private Button joinButton, quitButton;
	private GridView albumGrid, memberGrid;

	private FrameLayout rootLayout2;

	/**
	 * Created once in onAttach and switched by ScrollFadeListener between tinted and transparent.
	 */
	com.evvaro.chemi.ui.StatusBarTintHelper titleBarStyler = null;

	private IndividualVO owner;
	/**
	 * Keeps its previous value unless fillRoomInfo sees a positive room id.
	 */
	private Integer roomId = 0;
	private String ownerJid = "";
	private String creatorJid = "";

	/**
	 * At most one live timer: startPageRotation cancels the old one before scheduling, and
	 * onDestroy cancels the last.
	 */
	Timer rotateTimer;
	TimerTask rotateTask;

	EnterOfficalGroupTask joinTask;
	GroupRoomInfoTask2 roomInfoTask;
	/**
	 * Room as loaded from the server by RoomInfoCallback; null until the first response and again
	 * after a reload is requested.
	 */
	GroupRoomVO roomInfo;

	List<IndividualVO> admins;
	List<IndividualVO> adminList;
	IndividualVO adminFirst;
	IndividualVO adminsFirst;

	RoomApplyTask applyTask;

	/**
	 * DetailHandler reaches into this fragment's package-private fields, so those fields must stay
	 * visible within the package.
	 */
	Handler uiHandler = new DetailHandler(this);

	Map<String, String> memberMap = null;
	Map<String, String> backgroundImageMap = null;

	/**
	 * Filled by RoomInfoCallback with up to three banner URLs per load; appended, not replaced, so
	 * it must be cleared before reloading.
	 */
	List<String> backgroundImageUrls = new ArrayList<String>();
	/**
	 * Appended by showMemberAvatars, up to six per call, and read live by MemberAvatarAdapter and
	 * MemberItemClickListener.
	 */
	List<IndividualVO> memberAvatars = new ArrayList<IndividualVO>();

	private int rotateIntervalMs = 3000;

	/**
	 * Moves the disabled marker from the old dot to the new one; out-of-range or unchanged pages
	 * are ignored. Example: currentPage 0, page 2 enables dot 0, disables dot 2 and sets
	 * currentPage to 2. Needs pageViews already built by startPageRotation.
	 */
	void selectDot(int page) {
		if (page < 0 || page > (pageViews.size() - 1) || currentPage == page) {
			return;
		}
		pageDots[page].setEnabled(false);
		pageDots[currentPage].setEnabled(true);
		currentPage = page;
	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
		View headerView = inflater.inflate(
				R.layout.fragment_group_detail_header, parent, false);
		bindHeaderViews(headerView);
		// Puts the group placeholder drawable into the empty banner, which stays visible until
		// banner URLs arrive.
		ImageDisplayHelper.getInstance(getActivity()).displayImage("",
				emptyBanner, R.drawable.bg_group_empty);
		return headerView;
	}

	private void bindHeaderViews(View headerView) {
		if (headerView != null) {
			logoImage = (CircleImageView) headerView
					.findViewById(R.id.detail_info_logo);
			nameText = (TextView) headerView
					.findViewById(R.id.detail_info_name);
			memberCountText = (TextView) headerView
					.findViewById(R.id.detail_info_member);
			roomIdText = (TextView) headerView.findViewById(R.id.detail_info_id);
			roomIdText = (TextView) headerView.findViewById(R.id.detail_info_id);
			pager = (ViewPager) headerView.findViewById(R.id.vp_niuyu_img);
			dotsLayout = (LinearLayout) headerView
					.findViewById(R.id.ll_niuyu_dots);
			// Routes swipes to onPageSelected so the dot row follows the pager.
			pager.setOnPageChangeListener(this);
			emptyBanner = (ImageView) headerView.findViewById(R.id.iv_banner);
		}
	}

	/**
	 * Needs at least one page and at least that many dot children in the layout, because dot 0 is
	 * disabled unconditionally; resets the current page to 0.
	 */
	private void initPageDots(LinearLayout dotsLayout) {
		pageDots = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			pageDots[i] = (ImageView) dotsLayout.getChildAt(i);
			pageDots[i].setEnabled(true);
		}
		currentPage = 0;
		pageDots[currentPage].setEnabled(false);
	}

	/**
	 * The id is passed as a string. A code of 1 in the result then triggers applyToJoin.
	 */
	public void requestJoin() {
		// JoinRoomCallback reads the outcome through this field rather than a parameter, so the
		// field must hold this task when the callback runs.
		joinTask = new EnterOfficalGroupTask(new JoinRoomCallback(this),
				"" + room.getRoomId());
		joinTask.execute();
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup parent) {
		View contentView = inflater.inflate(R.layout.fragment_group_detail_body, parent, false);
		// Binding the body also starts the room-info request.
		bindBodyViews(contentView);
		return contentView;
	}

	private void bindBodyViews(View rootView) {
		if (rootView != null) {

			// The secondary title lives in the activity's layout, not this fragment's view;
			// ScrollFadeListener shows or hides it.
			titleView2 = (TextView) getActivity().findViewById(R.id.title_view2);

			noticeLabel = (TextView) rootView
					.findViewById(R.id.notice_button_label);
			noticeText = (TextView) rootView
					.findViewById(R.id.notice_content);
			noticeButtonLayout = (LinearLayout) rootView.findViewById(R.id.layout_notice_button);
			noticeButtonLayout.setOnClickListener(this);
			albumLabel = (TextView) rootView
					.findViewById(R.id.album_button_label);
			albumGrid = (GridView) rootView.findViewById(R.id.album_grid);
			phoneLayout = (LinearLayout) rootView
					.findViewById(R.id.phone_button_layout);
			phoneLayout.setOnClickListener(this);
			ownerNameText = (TextView) rootView
					.findViewById(R.id.detaile_info_creator);
			adminNameText = (TextView) rootView
					.findViewById(R.id.detaile_info_admin);
			provinceText = (TextView) rootView
					.findViewById(R.id.detaile_info_city);
			vicePresidentLayout = (RelativeLayout) rootView
					.findViewById(R.id.admin_view_layout);
			ownerAvatar = (CircleImageView) rootView
					.findViewById(R.id.creator_img);
			vicePresidentLayout.setOnClickListener(this);
			memberSettingLayout = (RelativeLayout) rootView
					.findViewById(R.id.member_config_layout);
			memberSettingLayout.setOnClickListener(this);
			memberGrid = (GridView) rootView.findViewById(R.id.group_member_grid);
			memberListLayout = (LinearLayout) rootView
					.findViewById(R.id.button_view_layout);
			memberListLabel = (TextView) rootView
					.findViewById(R.id.member_button_label);
			memberListLabel.setOnClickListener(this);
			memberListLayout.setOnClickListener(this);
			createTimeText = (TextView) rootView
					.findViewById(R.id.group_detail_createtime);
			descriptionText = (TextView) rootView
					.findViewById(R.id.detaile_info_content);
			joinButton = (Button) rootView.findViewById(R.id.layout_join_room);
			joinButton.setOnClickListener(this);
			quitButton = (Button) rootView.findViewById(R.id.layout_quit_room);
			quitButton.setOnClickListener(this);
			// fillRoomInfo later writes to header views as well, so those must be bound by the
			// time the response arrives.
			loadRoomInfo();
		}
	}

	final void loadRoomInfo() {
		// RoomInfoCallback reads the response through roomInfoTask, which is why the task is kept
		// in a field.
		roomInfoTask = new GroupRoomInfoTask2("" + room.getRoomId(), "0", new RoomInfoCallback(this));
		roomInfoTask.execute();
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
		// The footer is an empty FrameLayout kept in rootLayout2.
		rootLayout2 = new FrameLayout(getActivity());
		return rootLayout2;
	}
	
	/**
	 * Writes every section from the given room (normally roomInfo via message 0); null does
	 * nothing. Fields it leaves unset when data is empty keep whatever text they already had.
	 */
	void fillRoomInfo(GroupRoomVO room) {
		if (room != null) {
			creatorJid = room.getCreatorJid();
			if (!TextUtils.isEmpty(room.getNaturalName())) {
				if (!TextUtils.isEmpty(room.getProvinceName())) {
					// Province, when present, is appended straight after the name with no
					// separator.
					nameText.setText(room.getNaturalName() + room.getProvinceName());
				} else {
					nameText.setText(room.getNaturalName());
				}
			}
			
			if (!TextUtils.isEmpty(room.getTotalMembers() + ""))
				memberCountText
						.setText(room.getTotalMembers() + "");
			if (room.getRoomId() > 0) {
				roomId = room.getRoomId();
				roomIdText.setText(room.getRoomId() + "");
			}
			
			// Owner comes first; otherwise the first entry of the admins list, captured by
			// RoomInfoCallback as adminsFirst; with neither, a fixed placeholder name is shown.
			if (null != room.getOwner()) {

				ownerJid = room.getOwner().getJid();
				owner = room.getOwner();
				String path = TBUrlManager.getHOST_RESCOURCE() + owner.getAvatar();
				ImageDisplayHelper.getInstance(getActivity())
						.displayImage(path, ownerAvatar,
								R.drawable.default_head);
				ownerNameText.setText(room.getOwner().getDisplayName());

			} else {
				if (adminsFirst != null) {
					String path = TBUrlManager.getHOST_RESCOURCE() + adminsFirst.getAvatar();
					ImageDisplayHelper.getInstance(getActivity())
							.displayImage(path, ownerAvatar,
									R.drawable.default_head);
					ownerNameText.setText(adminsFirst.getDisplayName());

				} else {
					ownerNameText.setText("暂无");
				}

			}

			if (!TextUtils.isEmpty(room.getProvinceName())) {
				provinceText.setText(room.getProvinceName());
			}
			
			if (null != room.getCarBrandLogo()) {
				String path = TBUrlManager.getHOST_RESCOURCE() + room.getCarBrandLogo();
				ImageDisplayHelper.getInstance(getActivity())
						.displayImage(path, logoImage, R.drawable.defult_logo);
			}
			// A negative creation time blanks the field; zero or more is formatted as a full date.
			if (room.getCreationTime() < 0) {
				createTimeText.setText("");
			} else {
				createTimeText.setText(DateFormatter.formatFull(room
						.getCreationTime()));
			}
			
			// 公告数
			if (room.getNoticeCount() <= 0) {
				noticeLabel.setText("公告");
			} else {
				noticeLabel.setText("公告" + "(" + room.getNoticeCount() + ")");
			}

			// 相册数
			if (room.getAlbumCount() <= 0) {
				albumLabel.setText("相册");
			} else {
				albumLabel.setText("相册" + "(" + room.getAlbumCount() + ")");
			}
			
			if (!TextUtils.isEmpty(room.getDescription()))
				descriptionText.setText(room.getDescription());
			
			// With no notice object at all, the notice text keeps its current visibility.
			if (null != room.getGroupNotice()) {
				if (!TextUtils.isEmpty(room.getGroupNotice().getContent())) {
					noticeText.setText(room.getGroupNotice().getContent());
					noticeText.setVisibility(View.VISIBLE);
				} else {
					noticeText.setVisibility(View.GONE);
				}
			}

			List<String> albumImages = room.getAlbumImageList();

			if (null != albumImages && albumImages.size() > 0) {
				albumGrid.setVisibility(View.VISIBLE);
				ImageGridAdapter gridAdapter = new ImageGridAdapter(
						getActivity(), albumImages);
				albumGrid.setAdapter(gridAdapter);
			} else {
				albumGrid.setVisibility(View.GONE);
			}

			// adminFirst comes from adminList, a different list from the admins used for the owner
			// fallback.
			if (adminFirst != null) {
				if (!TextUtils.isEmpty(adminFirst.getDisplayName())) {

					adminNameText.setText(adminFirst.getDisplayName());

				}
			}
			
			// URLs present: show the pager and rebuild the rotation. None: cancel the running
			// task, drop the dots and show the placeholder banner instead.
			if (null != backgroundImageUrls && backgroundImageUrls.size() > 0) {				
				emptyBanner.setVisibility(View.GONE);
				pager.setVisibility(View.VISIBLE);
				startPageRotation();
			} else {
				if (null != rotateTask) {
					rotateTask.cancel();
				}
				dotsLayout.removeAllViews();
				emptyBanner.setVisibility(View.VISIBLE);
				pager.setVisibility(View.GONE);
			}
			
			// Joined value 0 shows only the join button; any other value shows the quit button and
			// the member settings row.
			if (room.getJoined() == 0) {
				memberSettingLayout.setVisibility(View.GONE);
				quitButton.setVisibility(View.GONE);
				joinButton.setVisibility(View.VISIBLE);
			} else {
				joinButton.setVisibility(View.GONE);
				quitButton.setVisibility(View.VISIBLE);
				memberSettingLayout.setVisibility(View.VISIBLE);
			}
			
			// Message 1 calls hideActionButtons with the constructor room field, not the room
			// argument, so it tests that object's isNumber.
			uiHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Request 1 (group chat) with result 1, or request 5 (notice, phone, settings) with result 2,
	 * discards cached data and reloads. The lists must be cleared because RoomInfoCallback and
	 * showMemberAvatars append to them; without it a reload would repeat banner URLs and avatars.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				roomInfo = null;
				if (backgroundImageMap != null) {
					backgroundImageMap.clear();
				}
				backgroundImageUrls.clear();
				memberMap = null;
				memberAvatars.clear();
				loadRoomInfo();
			}
			break;
		case 5:
			if (resultCode == 2) {
				roomInfo = null;
				if (backgroundImageMap != null) {
					backgroundImageMap.clear();
				}
				backgroundImageUrls.clear();
				memberMap = null;
				memberAvatars.clear();
				loadRoomInfo();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setHeaderMode(1);
		// Keeps the first styler across re-attaches.
		if (null == titleBarStyler) {
			titleBarStyler = new com.evvaro.chemi.ui.StatusBarTintHelper(activity);
		}
		// Scroll callbacks drive the title bar fade.
		setHeaderScrollListener(new ScrollFadeListener(this));
	}

	@Override
	public void onDestroy() {
		// Stops the banner task from firing after the fragment is gone.
		if (null != rotateTimer) {
			rotateTimer.cancel();
		}
		super.onDestroy();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_notice_button:
			// Notice and phone screens get the loaded room when available, else the constructor
			// room; request code 5 lets them trigger a reload.
			Intent noticeIntent = new Intent(getActivity(), OfficalNoticeActivity.class);
			if (null == roomInfo) {
				noticeIntent.putExtra("groupRoomApi1VO", room);
			} else {
				noticeIntent.putExtra("groupRoomApi1VO", roomInfo);
			}
			startActivityForResult(noticeIntent, 5);
			break;
		case R.id.layout_join_room:
			requestJoin();
			break;
		case R.id.layout_quit_room:
			// The quit button, shown once joined, opens the group chat under request code 1.
			openGroupChat();
			break;
		case R.id.phone_button_layout:
			Intent phoneIntent = new Intent(getActivity(), OfficalPhoneActivity.class);
			if (null == roomInfo) {
				phoneIntent.putExtra("groupRoomApi1VO", room);
			} else {
				phoneIntent.putExtra("groupRoomApi1VO", roomInfo);
			}
			startActivityForResult(phoneIntent, 5);
			break;
		case R.id.admin_view_layout:
			Intent vpIntent = new Intent(getActivity(), OfficalVicePresidentListActivity.class);
			vpIntent.putExtra("groupRoomApi1VO", room);
			startActivity(vpIntent);
			break;
		case R.id.member_config_layout:
			openMemberSettings();
			break;
		case R.id.member_button_label:
			openMemberList();
			break;
		case R.id.button_view_layout:
			openMemberList();
			break;
		}

	}

	/**
	 * Does nothing until roomInfo has loaded; member type 0, 1 and 2 each open their own settings
	 * screen, and any other type hides the settings row.
	 */
	private void openMemberSettings() {

		if (null != roomInfo) {
			memberSettingLayout.setVisibility(View.VISIBLE);
			if (roomInfo.getMemberType() == 0) {
				Intent intent = new Intent(getActivity(), OfficalPresidentSetActivity.class);
				intent.putExtra("groupRoomApi1VO", roomInfo);
				startActivityForResult(intent, 5);
			} else if (roomInfo.getMemberType() == 1) {
				Intent intent = new Intent(getActivity(), OfficalVicePresidentSetActivity.class);
				intent.putExtra("groupRoomApi1VO", roomInfo);
				startActivityForResult(intent, 5);
			} else if (roomInfo.getMemberType() == 2) {
				Intent intent = new Intent(getActivity(), OfficalMemberSetActivity.class);
				intent.putExtra("groupRoomApi1VO", roomInfo);
				startActivityForResult(intent, 5);
			} else {
				memberSettingLayout.setVisibility(View.GONE);
			}
		}
	}

	private void openMemberList() {
		Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
		// All extras come from the constructor room; the type is sent as a string.
		intent.putExtra("roomId", room.getRoomId());
		intent.putExtra("type", room.getType() + "");
		intent.putExtra("creatorId", room.getCreatorJid());
		startActivity(intent);
	}

	final void openGroupChat() {
		Intent intent = new Intent(getActivity(), OfficalGroupChatActivity.class);
		intent.putExtra("groupInfo", room);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	int currentPageIndex = 0;

	@Override
	public void onPageSelected(int position) {
		// Tracks the last selected page and moves the dot to it.
		currentPageIndex = position;
		selectDot(position);
	}

	/**
	 * Rebuilds the banner from backgroundImageUrls: one page view and one dot per URL, followed by
	 * a fresh timer. Each call cancels the previous Timer before creating a new one.
	 */
	private void startPageRotation() {
		// Each URL becomes an object with a single head_img entry, the form the pager adapter
		// receives.
		JSONArray imageUrls = new JSONArray();
		for (int i = 0; i < backgroundImageUrls.size(); i++) {
			try {
				com.alibaba.fastjson.JSONObject group = new com.alibaba.fastjson.JSONObject();
				group.put("head_img", backgroundImageUrls.get(i)
						.toString());
				imageUrls.add(i, group);
			} catch (com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
		}

		// A non-empty list is reused after clearing; a null or empty one is replaced by a new
		// list.
		if (null != pageViews && pageViews.size() > 0) {
			pageViews.clear();
		} else {
			pageViews = new ArrayList<View>();
		}

		// Old dots are dropped so that dot child i lines up with page i for initPageDots.
		dotsLayout.removeAllViews();
		for (int i = 0; i < imageUrls.size(); i++) {
			if (compactLayout) {
				pageViews.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.scrollview_item_for_niuyu_compact, null));
			} else {
				pageViews.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.scrollview_item_for_niuyu, null));
			}
			dotsLayout.addView(LayoutInflater.from(getActivity()).inflate(
					R.layout.dot_image, null));
		}

		initPageDots(dotsLayout);
		NiuyuPagerAdapter adapter = new NiuyuPagerAdapter(getActivity(),
				pageViews, imageUrls, "group");
		// Keeps up to three pages on each side of the current one alive.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(adapter);
		adapter.setItemClickListener(new ListItemChangeListener(this));

		if (null != rotateTimer) {
			rotateTimer.cancel();
		}
		rotateTimer = new Timer();
		rotateTask = new CarouselTask2(this, imageUrls);
		// Delay 0 and period 3000 ms: the task first runs at once, then every three seconds.
		rotateTimer.schedule(rotateTask, 0, rotateIntervalMs);
	}

	/**
	 * Needs roomInfo loaded, since both the id and the type are read from it.
	 */
	final void applyToJoin() {
		applyTask = new RoomApplyTask("" + roomInfo.getRoomId(), 
				new ApplyResultCallback(this), roomInfo.getType());
		applyTask.execute();	
	}

	/**
	 * Builds one entry per map key with the avatar path prefixed by the resource host and the key
	 * as jid, stopping after six; the order follows the map's iteration order. The seventh entry
	 * is built, then discarded by the break. A null map leaves the grid untouched.
	 */
	void showMemberAvatars(Map<String, String> avatarMap) {
		if (null != avatarMap) {
			int count = 0;
			for (String key : avatarMap.keySet()) {
				IndividualVO individual = new IndividualVO();
				individual.setAvatar(TBUrlManager.getHOST_RESCOURCE()
						+ avatarMap.get(key));
				individual.setJid(key);

				if (count >= 6) {
					// 最多显示六个头像
					break;
				}

				memberAvatars.add(individual);
				count++;
			}

			// A new adapter is set each call, so the grid redraws from the whole memberAvatars
			// list.
			memberGrid.setAdapter(new MemberAvatarAdapter(this));
			memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
		}

	}

	/**
	 * An isNumber of 1 hides both join and quit; any other value leaves the visibility chosen by
	 * fillRoomInfo.
	 */
	void hideActionButtons(GroupRoomVO room) {
		if (null == room) {
			return;
		}

		if (room.getIsNumber() == 1) {
			quitButton.setVisibility(View.GONE);
			joinButton.setVisibility(View.GONE);
		}
	}
}
