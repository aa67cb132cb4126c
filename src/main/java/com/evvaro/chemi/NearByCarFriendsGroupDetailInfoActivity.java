/*
 * Shows one group room's details and lets the user apply to join it or open its chat. onCreate
 * reads a room id and a serialized GroupRoomVO from the intent, finds the views, then calls
 * loadData. If only a room id came in, loadData starts GroupRoomInfoTask with a
 * GroupDetailRoomCallback and returns. Otherwise it fills the text views and starts the background
 * image and member avatar tasks. It takes the owner from the room, then from the individual cache,
 * then from an IndividualFetchTask. showMembers turns a jid-to-avatar-path map into at most six
 * grid entries, and refreshJoinState picks the join or chat button from the room's joined flag.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.GroupMemberImageTask;
import com.evvaro.chemi.task.GroupRoomInfoTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.RoomBgImageTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群组详情
 */
public class NearByCarFriendsGroupDetailInfoActivity extends BaseActivity implements View.OnClickListener {


	private TitleBar titleBar;
	private ImageView muteToggleView;
	private ImageView groupAvatarView;
	private TextView nameText;
	private TextView roomIdText;
	
	private String roomId = "";
	/**
	 * Handler bound to this activity; like groupRoom, owner and members it has package access
	 * rather than private.
	 */
	Handler handler = new NearByCarFriendsGroupDetailHandler(this);
	/**
	 * Comes from the "groupRoomApi1VO" extra; most methods below dereference it, so they need it
	 * non-null.
	 */
	GroupRoomVO groupRoom;

	IndividualVO owner;
	IndividualFetchTask ownerTask;
	private RelativeLayout ownerLayout;
	ImageView ownerAvatarView;
	TextView ownerNameText;
	GroupRoomInfoTask roomTask;
	RoomBgImageTask backgroundTask;
	GroupMemberImageTask memberAvatarTask;
	private GridView memberGrid;

	Map<String,String> avatarMap = null;
	/**
	 * Grid entries built by showMembers from the avatar map; entries are only appended here.
	 */
	List<IndividualVO> members = new ArrayList<IndividualVO>();
	private LinearLayout memberLayout;
	private TextView memberCountText;

	private Button joinButton;
	private Button quitButton;
	/**
	 * Starts true; the mute toggle flips it and swaps the toggle_top_on/off background, changing
	 * only this flag and the image.
	 */
	private boolean muted = true;
	private TextView addressText;
	private TextView creationTimeText;

	private TextView descriptionText;

	/**
	 * 加载群成员
	 */
	void showMembers(Map<String, String> avatarMap) {
		// A null map skips the grid but still refreshes the join buttons.
		if (avatarMap != null) {
			int i = 0;
			Set<String> jids = avatarMap.keySet();
			// Each jid becomes an IndividualVO whose avatar is the resource host prefix plus the
			// map's path value; which six are kept follows the map's key order.
			for (String jid : jids) {
				IndividualVO member = new IndividualVO();
				member.setAvatar(TBUrlManager.getHOST_RESCOURCE() + avatarMap.get(jid));
				member.setJid(jid);
				// 添加显示6个
				if( i >=6) {
					break;
				}
				members.add(member);
				i++;
			}
			// Adapter and listener get the activity, not the list, and are set only when a map
			// arrives.
			memberGrid.setAdapter(new NearbyIndividualAdapter(this));
			memberGrid.setOnItemClickListener(new IndividualItemClickListener(this));
		}
		refreshJoinState();
	}



	/**
	 * 初始化title
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		//显示右上角按钮
		LinearLayout rl_share = (LinearLayout)findViewById(R.id.btnTitleRight);
		rl_share.setVisibility(View.VISIBLE);
		rl_share.setOnClickListener(this);
	}

	/**
	 * 加载控件
	 */
	private void initViews() {
		// loadData writes into these views, so this must run before it.
		muteToggleView = (ImageView) findViewById(R.id.chatGroupInfoMuteToggle);
		muteToggleView.setOnClickListener(this);
		ownerAvatarView = (ImageView) findViewById(R.id.ivAvatarCreateRoom);
		groupAvatarView = (ImageView) findViewById(R.id.chatGroupInfoAvatar);
		nameText = (TextView) findViewById(R.id.tvTitleGroupName);
		roomIdText = (TextView) findViewById(R.id.ivCreateRoomName);
		ownerLayout = (RelativeLayout) findViewById(R.id.rlCreateRoomName);
		ownerLayout.setOnClickListener(this);
		ownerNameText = (TextView) findViewById(R.id.chatGroupInfoOwnerName);
		memberLayout = (LinearLayout) findViewById(R.id.member_layout);
		memberLayout.setOnClickListener(this);
		memberCountText = (TextView) findViewById(R.id.chatGroupInfoMemberCount);
		joinButton = (Button) findViewById(R.id.btnJoinRoom);
		joinButton.setOnClickListener(this);
		quitButton = (Button) findViewById(R.id.btnOutRoom);
		quitButton.setOnClickListener(this);
		memberGrid = (GridView) findViewById(R.id.chatGroupInfoMembers);
		addressText = (TextView)findViewById(R.id.tvCreateRoomAdderss);
		creationTimeText = (TextView)findViewById(R.id.tvCreateRoomTime);
		descriptionText = (TextView)findViewById(R.id.tvCreateRoomDes);
	}

	/**
	 * 数据加载
	 */
	final void loadData() {
		//如果只传进来roomId，根据roomId加载群组信息
		
		if (groupRoom == null &&roomId!=null &&!"".equals(roomId)) {
			// With no room object but a non-empty roomId, only the room info task starts (with
			// "1") and the method returns, so nothing below is filled on this pass.
			roomTask = new GroupRoomInfoTask(roomId, "1", new GroupDetailRoomCallback(this));
			roomTask.execute();
			return;
		}
		// The room info task only starts asynchronously, so everything below still reads the
		// groupRoom currently held.
		titleBar.setTitle(groupRoom.getNaturalName());
		// The avatar loads only for a non-empty path, prefixed with the resource host, with
		// center_default_head_img passed as the default image.
		if (groupRoom.getAvatar()!=null&&!TextUtils.isEmpty(groupRoom.getAvatar())) {
			String url = TBUrlManager.getHOST_RESCOURCE()+groupRoom.getAvatar();
			ImageDisplayHelper.getInstance(this).displayImage(url, groupAvatarView,R.drawable.center_default_head_img);
		}
		if (groupRoom.getNaturalName()!=null) {
			nameText.setText(groupRoom.getNaturalName());
		}
		Integer width = getWindowManager().getDefaultDisplay().getWidth();
		Integer height= getWindowManager().getDefaultDisplay().getHeight();
		System.out.println("屏幕分辨率宽width："+width+",高height："+height);
		Integer screenWing = 1080;		
		Integer screenHeight = 1920;

		//获取背景图片
		if (groupRoom!=null) {
			// Background image is requested for this room id with 1, and the result goes to
			// GroupDetailBackgroundCallback.
			backgroundTask = new RoomBgImageTask(new GroupDetailBackgroundCallback(this),groupRoom.getRoomId(),1);
			backgroundTask.execute();			
		}

		if (groupRoom.getRoomId()!=null) {
			// Concatenating with "" turns the Integer id into text; passing the int itself to
			// setText would be read as a string resource id.
			roomIdText.setText(""+groupRoom.getRoomId());
		}
		// Owner lookup order: the owner embedded in the room, then the individual cache by creator
		// jid, then a network fetch through loadOwner, in which case the name is left unset here.
		if (groupRoom.getOwner()!=null) {
			owner = groupRoom.getOwner();
			if (groupRoom.getOwner()!=null) {
				ownerNameText.setText(groupRoom.getOwner().getDisplayName());
			}
		} else {
			owner = CacheIndividualManager.getInstance().getIndividualVOByJid(groupRoom.getCreatorJid());
			if (owner!=null) {
				ownerNameText.setText(owner.getDisplayName());
			} else {
				loadOwner();
			}
		}
		if (groupRoom.getAddress()!=null) {
			addressText.setText(groupRoom.getAddress());
		}
		if (groupRoom.getCreationTime()!=null) {
			creationTimeText.setText(DateFormatter.formatDate(groupRoom.getCreationTime()));
		}
		if (groupRoom.getDescription()!=null) {
			descriptionText.setText(groupRoom.getDescription().trim());
		}
		if (groupRoom.getSize()!=null) {
			// Shows members as total/size, e.g. 12 of 50 gives "12/50"; only size is checked for
			// null.
			memberCountText.setText(groupRoom.getTotalMembers()+"/"+groupRoom.getSize());
		}

		// refreshJoinState unboxes getJoined into an int, so it runs here only when the flag is
		// set.
		if (groupRoom!=null && groupRoom.getJoined()!=null) {
			// 更新加入状态
			refreshJoinState();
		}

		//加载群成员

		loadRoomMembers();
	}

	
	
	/**
	 * Member avatars are requested by room id and type, both turned into strings, and the result
	 * goes to GroupDetailMemberCallback.
	 */
	private void  loadRoomMembers(){

		memberAvatarTask = new GroupMemberImageTask(""+groupRoom.getRoomId(), ""+groupRoom.getType(), 
				new GroupDetailMemberCallback(this));
		memberAvatarTask.execute();
	}
	
	/**
	 * 打开群聊
	 */
	private void openGroupChat(){
		Intent intent = new Intent(this, CommonGroupChatActivity.class);
		// The whole room object travels as the "groupInfo" extra; it is Serializable since it was
		// read with getSerializableExtra.
		intent.putExtra("groupInfo",groupRoom);
		startActivity(intent);
	}
	
	/**
	 * 申请加入
	 */
	private void openApplyToJoin(){
		Intent intent = new Intent(this, ApplyToJoinActivity.class);
		intent.putExtra("groupRoomVO", groupRoom);
		startActivity(intent);
	}

	/**
	 * 加载群主信息
	 */
	private void loadOwner() {
		// Fetches the creator by jid with "-1" as the first argument; the fetched individual goes
		// to GroupDetailIndividualCallback.
		ownerTask = new IndividualFetchTask(new GroupDetailIndividualCallback(this), "-1", groupRoom.getCreatorJid());
		ownerTask.execute();
	}

	/**
	 * 加载群组信息
	 */
	private void loadRoom() {
		// Re-requests the room info with the current room id, the same task loadData uses when
		// only an id is known.
		roomTask = new GroupRoomInfoTask(""+groupRoom.getRoomId(), "1", new GroupDetailRoomCallback(this));
		roomTask.execute();
	}

	/**
	 * 打开群成员列表页面
	 */
	private void openMemberList() {
		Intent intent = new Intent(NearByCarFriendsGroupDetailInfoActivity.this, GroupMemberListActivity.class);
		// The member list page gets the room id, the type as a string and the creator jid.
		intent.putExtra("roomId", groupRoom.getRoomId());
		intent.putExtra("type", ""+groupRoom.getType());
		intent.putExtra("creatorId", groupRoom.getCreatorJid());
		startActivity(intent);
	}

	/**
	 * 更新加入状态
	 */
	public void refreshJoinState() {
		// Needs groupRoom and its joined flag non-null. The int is compared with the ordinal of
		// Joined.joined, so the codes follow that enum's declaration order.
		int joined = groupRoom.getJoined();
		//已经加入
		if (joined == GroupRoomVO.Joined.joined.ordinal()) {
			quitButton.setVisibility(View.VISIBLE);
			joinButton.setVisibility(View.INVISIBLE);

			// Joined rooms get a first title icon handled by GroupDetailActionClickListener;
			// otherwise the icon is cleared with nulls.
			titleBar.setFirstIconButton(this, new GroupDetailActionClickListener(this), getResources().getDrawable(R.drawable.group_detail_group_chat_icon));
		} 
		//未加入
		else {
			quitButton.setVisibility(View.INVISIBLE);
			joinButton.setVisibility(View.VISIBLE);

			titleBar.setFirstIconButton(this, null, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 with result 1 passes result 2 up and closes; result 2 reloads owner and room;
		// request 1000 with RESULT_OK switches to the chat button.
		switch (requestCode) {
		case 1:
			if (resultCode==1) {
				setResult(2);
				finish();
			}
		case 2:
			if (resultCode==2) {
				loadOwner();
				loadRoom();
			}
			break;
		case 1000:
			if(resultCode == RESULT_OK) {
				joinButton.setVisibility(View.GONE);
				quitButton.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @功能：当返回键操作时，关闭该页面。
	 */
	@Override
	public void onBackPressed() {
		// Result 2 is what this page reports to its caller, both here and when request 1 returns
		// result 1.
		setResult(2);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// Every click is ignored while groupRoom is null.
		if(groupRoom!=null){
			Intent intent = new Intent(NearByCarFriendsGroupDetailInfoActivity.this, PersondetailsTwoActivity.class);
			switch (v.getId()) {
			case R.id.btnTitleRight:
				onBackPressed();
				break;
			case R.id.chatGroupInfoMuteToggle: {
				if (!muted) {
					muteToggleView.setBackgroundResource(R.drawable.toggle_top_off);
					muted = true;
				} else {
					muteToggleView.setBackgroundResource(R.drawable.toggle_top_on);
					muted = false;
				}
				break;
			}

			case R.id.btnJoinRoom:
				openApplyToJoin();
				break;
			case R.id.btnOutRoom:
				// This button is the one shown once joined (see refreshJoinState), and it opens
				// the group chat.
				openGroupChat();
				break;
			case R.id.rlCreateRoomName: {
				// While owner is null the click does nothing.
				if (owner == null) {
					break;
				}
				String ownerAccountId = owner.getUserAccountId();
				String jid = owner.getJid();
				//跳转到群主信息页面
				Intent ownerIntent = new Intent(NearByCarFriendsGroupDetailInfoActivity.this, PersondetailsTwoActivity.class);
				ownerIntent.putExtra("accountId", ownerAccountId);
				ownerIntent.putExtra("jid", jid);
				startActivity(ownerIntent);
				break;
			}
			case R.id.member_layout:
				openMemberList();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_car_tribe_group_detail_info);
		// Either extra may be absent; loadData chooses its path from which one is set.
		roomId = getIntent().getStringExtra("roomId");
		groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomApi1VO");
		// Title bar and views are set up before loadData, which writes into both.
		initTitleBar();
		initViews();
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so Umeng analytics can time this page.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
