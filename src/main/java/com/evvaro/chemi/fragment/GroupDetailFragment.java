/*
 * Shows a chat group's detail page on a parallax header. The header holds the banner carousel or
 * placeholder, name, id and avatar; below are the notice, album, member avatars, owner and join or
 * chat buttons. createContentView takes the room from the activity intent, and bindRoomViews
 * starts the member avatar, extra info and owner tasks. GroupDetailHandler applies results that
 * reach it through shared fields. startBanner rebuilds pages and dots together and schedules a
 * Timer, which is cancelled on detach. Child screen results either finish the host activity or
 * reload owner and album.
 */
package com.evvaro.chemi.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.evvaro.chemi.ApplyToJoinActivity;
import com.evvaro.chemi.CarFriendsGroupSet;
import com.evvaro.chemi.CommonGroupChatActivity;
import com.evvaro.chemi.GroupMasterSetActivity;
import com.evvaro.chemi.GroupMemberListActivity;
import com.evvaro.chemi.GroupNoticeActivity;
import com.evvaro.chemi.GroupPhoneActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NiuyuPagerAdapter;
import com.evvaro.chemi.adapter.ImageGridAdapter;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.GroupRoomVO.Joined;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.GroupExtraInfoTask;
import com.evvaro.chemi.task.GroupMemberImageTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.view.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GroupDetailFragment extends ParallaxHeaderFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ImageView placeholderImage;
	private TextView nameText, memberCountText, idText;
	/**
	 * groupRoom is the room passed in the intent and supplies the extras for the child screens.
	 * refreshedRoom is what handler message 1 renders; it is reset to null on a reload.
	 */
	GroupRoomVO groupRoom,refreshedRoom;
	/**
	 * Assigned the very same object as groupRoom, not a copy. updateJoinButtons reads isNumber
	 * from it.
	 */
	private GroupRoomVO initialRoom;
	private CircleImageView avatarImage;
	private int pageNumber = 1;
	private FrameLayout progressLayout;
	ViewPager bannerPager;
	private LinearLayout dotsLayout;
	private LinearLayout noticeLayout, phoneLayout, memberListLayout;
	private RelativeLayout editLayout;
	private Button joinButton, quitButton;
	StatusBarTintHelper titleBarHelper = null;
	Handler handler = new GroupDetailHandler(this);
	/**
	 * The owner's individual record. Handler message 0 shows its display name, and owner settings
	 * receive it as displayName, or an empty string while it is still null.
	 */
	IndividualVO currentMember;
	private GridView memberGrid;
	/**
	 * Filled by renderMembers, which appends up to six entries per call without clearing. The
	 * avatar adapter and the click listener both index this list by grid position.
	 */
	List<IndividualVO> members = new ArrayList<IndividualVO>();

	private GridView albumGrid;
	private TextView noticeText;
	private TextView albumText;
	private TextView noticeContentText;
	TextView ownerText;
	private TextView addressText;
	private TextView createTimeText;
	private TextView descriptionText;
	private Integer roomId;
	Map<String, String> memberAvatars = null;

	/**
	 * Starts null and is cleared on a reload result, so it must be assigned before such a result
	 * arrives.
	 */
	Map<String, String> memberAvatarMap = null;
	private ImageView[] dots;
	private int currentDot;
	/**
	 * The banner source. When it is empty, renderRoom cancels the carousel and shows the
	 * placeholder instead.
	 */
	List<String> headImageUrls = new ArrayList<String>();
	// 所有页面
	List<View> bannerViews;
	private boolean compactItems;// false为大图
	GroupMemberImageTask memberAvatarTask; // 获取群成员头像
	GroupExtraInfoTask albumTask;// 获取相册等群的附加信息
	IndividualFetchTask ownerTask;// 获取群主的个人信息

	// 定时器---------------------
	Timer timer;
	TimerTask timerTask;
	/**
	 * The period in milliseconds between scheduled carousel runs.
	 */
	private int switchInterval = 3000;
	int currentPage = 0;

	/**
	 * Moves the disabled marker to index, ignoring indexes outside the banner pages and a repeat
	 * of the current one. Example: with currentDot 0 and index 2, dots[2] is disabled, dots[0] is
	 * re-enabled and currentDot becomes 2. The dots array must have as many entries as
	 * bannerViews.
	 */
	void selectDot(int index) {
		if (index >= 0) {
			if (index <= bannerViews.size() - 1) {
				if (this.currentDot != index) {
					this.dots[index].setEnabled(false);
					this.dots[this.currentDot].setEnabled(true);
					this.currentDot = index;
				}
			}
		}
	}

	/**
	 * Takes the first bannerViews.size() children of dotsLayout as the dots, so that layout must
	 * already hold that many ImageView children. startBanner adds exactly one per page just before
	 * calling this. Every dot is enabled, and then dot 0 is disabled to mark the current page.
	 */
	private void initDots(LinearLayout dotsLayout) {
		this.dots = new ImageView[bannerViews.size()];
		for (int i = 0; i < bannerViews.size(); i++) {// 循环取得小点图片
			this.dots[i] = (ImageView) dotsLayout.getChildAt(i);
			this.dots[i].setEnabled(true);
		}
		this.currentDot = 0;
		this.dots[this.currentDot].setEnabled(false);
	}

	private void bindHeaderViews(View view) {
		this.nameText = (TextView) view.findViewById(R.id.nameText);//群名
		this.memberCountText = (TextView) view.findViewById(R.id.memberCountText);//群成员数
		this.idText = (TextView) view.findViewById(R.id.idText);// 群id
		this.avatarImage = (CircleImageView) view.findViewById(R.id.avatarImage);//群头像

		this.bannerPager = (ViewPager) view.findViewById(R.id.bannerPager);
		this.bannerPager.setOnPageChangeListener(this);
		this.dotsLayout = (LinearLayout) view.findViewById(R.id.dotsLayout);

		this.placeholderImage = (ImageView) view
				.findViewById(R.id.placeholderImage);//背景图
	}

	/**
	 * A null room is ignored. A count of zero or less shows the bare label; otherwise the count is
	 * appended in parentheses, so a notice count of 3 adds (3). With no group notice at all, the
	 * content text keeps its previous visibility. The album grid gets a fresh adapter on each
	 * call.
	 */
	void renderRoom(GroupRoomVO room) {
		if (room != null) {
			if (room.getNoticeCount().intValue() <= 0) {
				this.noticeText.setText("公告");
			} else {
				this.noticeText.setText("公告(" + room.getNoticeCount() + ")");
			}
			if (room.getAlbumCount().intValue() <= 0) {
				this.albumText.setText("相册");
			} else {
				this.albumText.setText("相册(" + room.getAlbumCount() + ")");
			}
			
			this.memberCountText.setText(room.getTotalMembers()+"");
			if (room.getGroupNotice() != null) {
				if (!TextUtils.isEmpty(room.getGroupNotice().getContent())) {
					this.noticeContentText.setText(room.getGroupNotice()
							.getContent());
					this.noticeContentText.setVisibility(View.VISIBLE);
				} else {
					this.noticeContentText.setVisibility(View.GONE);
				}
			}

			List<String> albumImageList = room.getAlbumImageList();
			ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), albumImageList);
			this.albumGrid.setAdapter(adapter);

			// With head image URLs, the carousel is rebuilt and restarted. Without them, the timer
			// task is cancelled, the old dots are removed and the static placeholder is shown.
			if (this.headImageUrls != null && this.headImageUrls.size() > 0) {
				this.placeholderImage.setVisibility(View.GONE);
				this.bannerPager.setVisibility(View.VISIBLE);
				startBanner();
			} else {
				if (this.timerTask != null) {
					this.timerTask.cancel();
				}
				this.dotsLayout.removeAllViews();
				this.placeholderImage.setVisibility(View.VISIBLE);
				this.bannerPager.setVisibility(View.GONE);
			}
			
		}
	}

	// 群成员...
	void renderMembers(Map<String, String> embers) {
		// A null map skips the grid entirely but still updates the join buttons. Each key becomes
		// a jid, and its value becomes an avatar path prefixed with the resource host. Only the
		// first six entries in the map's iteration order are kept, and since members is not
		// cleared, a second call appends up to six more.
		if (embers != null) {
			int count = 0;
			Iterator<String> iterator = embers.keySet().iterator();
			while (iterator.hasNext()) {
				IndividualVO individual = new IndividualVO();
				String key = iterator.next();
				individual.setAvatar(TBUrlManager.getHOST_RESCOURCE()+ embers.get(key));
				individual.setJid(key);
				if (count < 6) {// 最多显示6个成员
					this.members.add(individual);
					count++;
				} else {
					
					break;
				}

			}
			GroupMemberAvatarAdapter memberAdapter = new GroupMemberAvatarAdapter(this);
			this.memberGrid.setAdapter(memberAdapter);
			memberGrid.setOnItemClickListener(new GroupMemberItemClickListener(this));
		}
		updateJoinButtons();
		
	}
	

	/**
	 * nameText, idText and avatarImage belong to the header, so the header views must be bound
	 * before this runs. The creation time is unboxed and must be non-null. The avatar is loaded
	 * only for a non-empty path, and the method ends by requesting the owner.
	 */
	private void fillRoomInfo() {
		this.createTimeText.setText(DateFormatter.formatFull(this.groupRoom
				.getCreationTime().longValue()));
		this.addressText.setText(this.groupRoom.getAddress());
		this.descriptionText.setText(this.groupRoom.getDescription());
		this.nameText.setText(this.groupRoom.getNaturalName());
		this.idText.setText(this.roomId + "");
		if (this.groupRoom.getAvatar() != null && !TextUtils.isEmpty(this.groupRoom.getAvatar())) {
			String url = TBUrlManager.getHOST_RESCOURCE()+groupRoom.getAvatar();
			ImageDisplayHelper
					.getInstance(getActivity())
					.displayImage(url, this.avatarImage,R.drawable.group_default);
		}
		loadOwner();
	}
	
	

	private void bindRoomViews(View view) {

		// 公告，相册，公告内容，群主，地址，创建于，描述
		this.noticeText = (TextView) view.findViewById(R.id.noticeText);
		this.albumText = (TextView) view.findViewById(R.id.albumText);
		this.noticeContentText = (TextView) view
				.findViewById(R.id.noticeContentText);
		this.ownerText = (TextView) view.findViewById(R.id.ownerText);
		this.addressText = (TextView) view.findViewById(R.id.addressText);
		this.createTimeText = (TextView) view.findViewById(R.id.createTimeText);
		this.descriptionText = (TextView) view
				.findViewById(R.id.descriptionText);
		// 群设置
		this.editLayout = (RelativeLayout) view.findViewById(R.id.editLayout);
		editLayout.setOnClickListener(this);
		this.memberListLayout = (LinearLayout) view.findViewById(R.id.memberListLayout);
		memberListLayout.setOnClickListener(this);	
		this.noticeLayout = (LinearLayout) view.findViewById(R.id.noticeLayout);
		noticeLayout.setOnClickListener(this);
		this.joinButton = (Button) view.findViewById(R.id.joinButton);
		joinButton.setOnClickListener(this);
		this.quitButton = (Button) view.findViewById(R.id.quitButton);
		quitButton.setOnClickListener(this);
		// 相册显示
		this.albumGrid = (GridView) view.findViewById(R.id.albumGrid);
		// 群成员
		this.memberGrid = (GridView) view.findViewById(R.id.memberGrid);
		// 联系电话
		this.phoneLayout = (LinearLayout) view.findViewById(R.id.phoneLayout);
		this.phoneLayout.setOnClickListener(this);

		// Room info is filled and the member avatar and extra info tasks are started only after
		// every view above is bound.
		this.fillRoomInfo();
		this.loadMemberAvatars();// 获取群成员
		this.loadAlbum();// 获取相册

		// This runs only when the joined state is known. An owner already on the room is shown
		// directly, otherwise it is fetched, and then the buttons are set to match.
		if (this.groupRoom != null) {
			if (this.groupRoom.getJoined() != null) {
				if (this.groupRoom.getOwner() == null) {
					this.loadOwner();
				} else {
					this.ownerText.setText(this.groupRoom.getOwner()
							.getDisplayName());
				}
				this.updateJoinButtons();
			}
		}
	}

	private void loadMemberAvatars() {
		this.memberAvatarTask = new GroupMemberImageTask( groupRoom.getRoomId()+"",String.valueOf(groupRoom.getType()), new MemberMapCallback(this));
		this.memberAvatarTask.execute();
	}

	private void loadAlbum() {
		this.albumTask = new GroupExtraInfoTask(groupRoom.getRoomId()+"",String.valueOf(groupRoom.getType()), new BackgroundImageCallback(this));
		this.albumTask.execute();
	}

	/**
	 * Wraps each head image URL in a JSON object for NiuyuPagerAdapter, then rebuilds pages and
	 * dots together so their counts match.
	 */
	private void startBanner() {

		// Builds one JSON object per URL under head_img, at the same index as its URL.
		JSONArray array = new JSONArray();
		for (int i = 0; i < this.headImageUrls.size(); i++) {

			try {
				com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
				obj.put("head_img",
						this.headImageUrls.get(i).toString());
				array.add(i, obj);
			} catch (com.alibaba.fastjson.JSONException e) {
				e.printStackTrace();
			}
		}
		// Either branch leaves bannerViews empty, reusing the existing list when it already has
		// pages.
		if (this.bannerViews != null) {
			if (this.bannerViews.size() > 0) {
				this.bannerViews.clear();
			} else {
				this.bannerViews = new ArrayList<View>();
			}
		} else {
			this.bannerViews = new ArrayList<View>();
		}
		// The old dots are dropped so the new ones sit at children 0 to n-1, which initDots relies
		// on.
		dotsLayout.removeAllViews();
		for (int i = 0; i < array.size(); i++) {
			if (this.compactItems) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_banner_small, null);
				this.bannerViews.add(view);
			} else {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_banner, null);
				this.bannerViews.add(view);
			}
			View dotView = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_dots, null);
			this.dotsLayout.addView(dotView);
		}

		this.initDots(this.dotsLayout);

		NiuyuPagerAdapter adapter = new NiuyuPagerAdapter(this.getActivity(),
				bannerViews, array, "group");
		// Keeps up to three pages on each side of the current one alive instead of recreating
		// them.
		this.bannerPager.setOffscreenPageLimit(3);
		this.bannerPager.setAdapter(adapter);

		adapter.setItemClickListener(new NoopIndexListener(this));

		// 定时切换banner
		if (this.timer != null) {
			this.timer.cancel();
		}
		this.timer = new Timer();
		this.timerTask = new CarouselTask(this,array);
		// The first run is immediate, then it repeats every switchInterval ms on the Timer's own
		// thread, not the main thread.
		this.timer.schedule(this.timerTask, 0, this.switchInterval);
	}

	private void loadOwner() {
		this.ownerTask = new IndividualFetchTask(new CurrentUserCallback(this), "-1", this.groupRoom.getCreatorJid());
		this.ownerTask.execute();
	}
	
	private void openGroupChat() {
		Intent intent = null;
		intent = new Intent(getActivity(), CommonGroupChatActivity.class);
		intent.putExtra("groupInfo", groupRoom);
		startActivity(intent);
	}

	private void openApplyToJoin() {
		Intent intent = new Intent(getActivity(), ApplyToJoinActivity.class);
		intent.putExtra("groupRoomVO", groupRoom);
		startActivity(intent);

	}

	private void openMemberList() {
		Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
		intent.putExtra("roomId", groupRoom.getRoomId());
		intent.putExtra("type", String.valueOf(groupRoom.getType()));
		intent.putExtra("creatorId", groupRoom.getCreatorJid());
		startActivity(intent);

	}

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		View headerView = inflater.inflate(R.layout.i_history_group_detail_header, container, false);
		bindHeaderViews(headerView);
		ImageDisplayHelper.getInstance(this.getActivity()).displayImage("",this.placeholderImage,R.drawable.activity_origin_pic);
		return headerView;
	}

	// 根据加入状态更新按钮的显示
	public void updateJoinButtons() {
		// groupRoom.getJoined() must be non-null here. A member sees settings and the chat button,
		// with the join button invisible but still taking space. Anyone else sees the join button
		// and no settings.
		if (this.groupRoom.getJoined().intValue() == Joined.joined.ordinal()) {
			editLayout.setVisibility(View.VISIBLE);
			quitButton.setVisibility(View.VISIBLE);
			joinButton.setVisibility(View.INVISIBLE);
		} else {
			editLayout.setVisibility(View.GONE);
			joinButton.setVisibility(View.VISIBLE);
			quitButton.setVisibility(View.INVISIBLE);
		}
		
		// Checked after the joined branch so it overrides it; GONE removes both buttons from the
		// layout.
		if(initialRoom.getIsNumber().intValue() == 1){// isNumber为1时隐藏两个按钮
			quitButton.setVisibility(View.GONE);
			joinButton.setVisibility(View.GONE);
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View contentView = inflater.inflate(R.layout.i_history_group_detail_content, container, false);

		// The room comes from the host activity's intent under groupRoomApi1VO and must be
		// present, because its room id is read at once.
		this.groupRoom = (GroupRoomVO) getActivity().getIntent().getSerializableExtra("groupRoomApi1VO");
		this.initialRoom = groupRoom;
		this.roomId = this.groupRoom.getRoomId();

		bindRoomViews(contentView);

		return contentView;
	}

	@Override
	public View createFooterView(LayoutInflater inflater, ViewGroup container) {
		ProgressBar progressBar = new ProgressBar(getActivity());
		this.progressLayout = new FrameLayout(getActivity());
		this.progressLayout
				.addView(progressBar, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		this.progressLayout.setVisibility(View.GONE);
		return this.progressLayout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 1 comes from owner settings; request 2 comes from notice, phone and member
		// settings. Through the fall-through, request 1 with result 1 finishes the host activity
		// with result 2. Request 1 or 2 with result 2 reloads owner and album.
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				this.getActivity().setResult(2);
				this.getActivity().finish();
			}
			// 没有break，继续执行case 2
		case 2:
			// The reload fetches owner and album again; member avatars are not requested again.
			if (resultCode == 2) {
				this.refreshedRoom = null;
				this.memberAvatarMap.clear();
				this.headImageUrls.clear();
				this.loadOwner();//获取群主信息
				this.loadAlbum();//获取相册的相关信息
			}
			break;
		case 1000:
			this.getActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Header mode, the tint helper (created once per fragment) and the scroll listener that
		// drives it are set on attach, which precedes view creation.
		setHeaderMode(1);
		if (this.titleBarHelper == null) {
			this.titleBarHelper = new StatusBarTintHelper(activity);
		}
		setHeaderScrollListener(new GroupDetailScrollListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Runs both for swipes and for setCurrentItem from handler message 3, keeping currentPage
		// and the dot in step.
		this.currentPage = index;
		this.selectDot(index);
	}

	@Override
	public void onClick(View v) {
		// This intent is only a starting value; each case that opens a screen builds its own.
		Intent intent = new Intent(getActivity(), PersondetailsTwoActivity.class);
		switch (v.getId()) {
		case R.id.joinButton:// 加入群
			this.openApplyToJoin();
			break;
		case R.id.quitButton:// 进入群聊
			this.openGroupChat();
			break;
		case R.id.noticeLayout:
			intent = new Intent(getActivity(), GroupNoticeActivity.class);
			intent.putExtra("roomId", roomId + "");
			intent.putExtra("Joined", groupRoom.getCreatorJid()+"");

			this.startActivityForResult(intent, 2);

			break;
		case R.id.phoneLayout:
			intent = new Intent(getActivity(), GroupPhoneActivity.class);
			intent.putExtra("roomId", roomId + "");
			intent.putExtra("tCreatorJid", groupRoom.getCreatorJid()+"");
			intent.putExtra("Joined", groupRoom.getJoined()+"");
			this.startActivityForResult(intent, 2);
			break;
		case R.id.editLayout: // 群设置
			// The owner is recognised by the creator jid equalling the stored mobile. Owner
			// settings use request 1, which can finish this screen; the other screens use request
			// 2.
			if (this.groupRoom.getCreatorJid().equals(AppPrefs.getMobile())) {
				// 如果是群主设置。
				intent = new Intent(getActivity(), GroupMasterSetActivity.class);
				intent.putExtra("roomId", this.groupRoom.getRoomId());
				intent.putExtra("type", this.groupRoom.getType()+"");
				intent.putExtra("groupRoomApi1VO", this.groupRoom);
				if(this.currentMember!=null){
					intent.putExtra("displayName", this.currentMember.getDisplayName()+"");
				}else{
					intent.putExtra("displayName", "");
				}
				
				this.startActivityForResult(intent, 1);
			} else {
				intent = new Intent(getActivity(), CarFriendsGroupSet.class);
				intent.putExtra("roomId", this.groupRoom.getRoomId());
				intent.putExtra("type", this.groupRoom.getType()+"");
				intent.putExtra("displayName", CacheIndividualManager.getInstance().getDisplayName(AppPrefs.getMobile())+"");
				this.startActivityForResult(intent, 2);
			}
			// 停止图片轮播
			if (this.timerTask != null) {
				this.timerTask.cancel();
			}
			break;
		case R.id.memberListLayout://群成员列表
			this.openMemberList();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDetach() {
		// Stops scheduled carousel runs once the fragment leaves its activity.
		if (this.timer != null) {
			this.timer.cancel();
		}
		super.onDetach();
	}
}
