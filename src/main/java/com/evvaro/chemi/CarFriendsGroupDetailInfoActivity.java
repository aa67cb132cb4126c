/*
 * Shows a group chat's profile from the GroupRoomVO in the "groupRoomApi1VO" extra: its name, id,
 * background and avatar, owner, description and up to four member avatars. onCreate runs
 * initTitleBar, initViews and bindRoom in that order, because bindRoom writes into the title bar
 * and the views the first two look up. bindRoom starts a member task whose callback receives this
 * activity, and showMembers records the account ids that the avatar clicks later open. Official
 * groups show the complete button and other groups the apply button; a successful application
 * result swaps them.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.GroupRoomVO.GroupType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupMemberImageTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.Map;

/**
 * 群聊简介
 */
public class CarFriendsGroupDetailInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Room from the intent. It may be null, in which case nothing is bound and onClick ignores
	 * every click.
	 */
	GroupRoomVO roomVo;
	/**
	 * Owner taken from the room or from the individual cache. A null value makes openOwnerProfile
	 * fetch the owner by creator jid.
	 */
	private IndividualVO owner;
	private TitleBar titleBar;

	private ImageView backgroundImage;
	private ImageView avatarImage;
	private TextView roomIdText;
	private ImageView menuImage;
	private TextView nameText;
	private TextView ownerNameText;
	private TextView descriptionText;
	Map<String, String> memberMap = null;

	private RelativeLayout  ownerLayout;
	private RelativeLayout  memberLayout;

	private ImageView memberAvatarFirst;
	private ImageView memberAvatarSecond;
	private ImageView memberAvatarThird;
	private ImageView memberAvatarFourth;
	/**
	 * Account ids for the four avatar slots, filled by showMembers in the map's iteration order. A
	 * slot stays null when the map has fewer entries.
	 */
	private String firstMemberAccountId;
	private String secondMemberAccountId;
	private String thirdMemberAccountId;
	private String fourthMemberAccountId;
	private Button primaryButton;//申请加入或者去完善信息
	/**
	 * Looked up with the complete button's id, so it is the same view as completeButton in
	 * initViews.
	 */
	private Button chatButton;
	IndividualFetchTask ownerTask;
	GroupMemberImageTask membersTask;

	/**
	 * Fills up to four avatar slots, using each key as the slot's account id and its value as the
	 * avatar handed to the cache loader. Slots are matched against the ordinals of the four
	 * MemberAvatarType constants. The index only advances when a slot was chosen and the key is
	 * non-null, so a null key lets the next key reuse that slot. For example, six entries fill
	 * four slots; once index is 4 no branch matches and the index<4 guard skips the last two.
	 */
	void showMembers(Map<String, String> map) {
		if (map != null) {
			String key = null;
			ImageView imageView =null;
			int index = 0;
			Iterator iter = map.keySet().iterator();
			while (iter.hasNext()) {
				key = (String) iter.next();
				if (index==MemberAvatarType.memberAvatar0.ordinal()) {
					imageView = memberAvatarFirst;
					memberAvatarFirst.setVisibility(View.VISIBLE);
					firstMemberAccountId =key;
				}else if (index==MemberAvatarType.memberAvatar1.ordinal()) {
					imageView = memberAvatarSecond;
					memberAvatarSecond.setVisibility(View.VISIBLE);
					secondMemberAccountId = key;
				}else if (index==MemberAvatarType.memberAvatar2.ordinal()) {
					imageView = memberAvatarThird;
					memberAvatarThird.setVisibility(View.VISIBLE);
					thirdMemberAccountId =key;
				}else if (index==MemberAvatarType.memberAvatar3.ordinal()) {
					imageView = memberAvatarFourth;
					memberAvatarFourth.setVisibility(View.VISIBLE);
					fourthMemberAccountId = key;
				}
				if (key!=null&&imageView!=null&&index<4) {
					CacheIndividualManager.getInstance().showAvatarBitmap(imageView, map.get(key));
					index++;
				}
			}
		}
	}
	private void initViews() {
		backgroundImage = (ImageView) findViewById(R.id.note_bonisam);
		avatarImage = (ImageView) findViewById(R.id.activity_photo);
		nameText = (TextView) findViewById(R.id.activity_title);
		roomIdText = (TextView) findViewById(R.id.carfriends_group_content_number);
		ownerLayout = (RelativeLayout) findViewById(R.id.carfriends_group_content_owner);
		ownerLayout.setOnClickListener(this);
		ownerNameText = (TextView) findViewById(R.id.carfriends_group_content_owner_name);
		memberLayout = (RelativeLayout) findViewById(R.id.carfriends_group_content_member);
		memberLayout.setOnClickListener(this);
		memberAvatarFirst = (ImageView) findViewById(R.id.carfriends_group_content_member_icon1);
		memberAvatarSecond= (ImageView) findViewById(R.id.carfriends_group_content_member_icon2);
		memberAvatarThird= (ImageView) findViewById(R.id.carfriends_group_content_member_icon3);
		memberAvatarFourth= (ImageView) findViewById(R.id.carfriends_group_content_member_icon4);
		memberAvatarFirst.setOnClickListener(this);
		memberAvatarSecond.setOnClickListener(this);
		memberAvatarThird.setOnClickListener(this);
		memberAvatarFourth.setOnClickListener(this);
		descriptionText = (TextView) findViewById(R.id.fool_content);
		if (roomVo!=null) {
			Button applyButton = (Button) findViewById(R.id.apply_join_button);//申请加入或者提示该群现在不对外开放
			Button completeButton = (Button) findViewById(R.id.complete_button);//去完善信息
			// Official groups get the complete button as their primary action and any other type
			// gets the apply button; the other button is hidden.
			if (roomVo.getType()==GroupType.official.ordinal()) {//对外
				completeButton.setVisibility(View.VISIBLE);
				applyButton.setVisibility(View.INVISIBLE);
				primaryButton=completeButton;
			}else{
				applyButton.setVisibility(View.VISIBLE);
				completeButton.setVisibility(View.INVISIBLE);
				primaryButton=applyButton;
			}
			primaryButton.setOnClickListener(this);
		}
		chatButton = (Button) findViewById(R.id.complete_button);
		chatButton.setOnClickListener(this);
		menuImage = (ImageView) findViewById(R.id.activity_set);
		menuImage.setOnClickListener(this);
	}

	private void bindRoom() {
		if (roomVo != null) {
			if (roomVo.getNaturalName()!=null) {
				nameText.setText(roomVo.getNaturalName());
			}
			if (roomVo.getNaturalName()!=null) {
				titleBar.setTitle(roomVo.getNaturalName());
			}
			// The screen width in pixels is put into the background file name: "_." becomes "_" +
			// width + ".", so "bg_.jpg" at width 720 becomes "bg_720.jpg".
			Integer w = getWindowManager().getDefaultDisplay().getWidth();
			Integer h = getWindowManager().getDefaultDisplay().getHeight();
			System.out.println("屏幕分辨率宽width："+w+",高height："+h);
			if (roomVo.getBackGroundAvatar()!=null&&!"".equals(roomVo.getBackGroundAvatar())) {
				CacheGroupRoomManager.getInstance().showGroupRoomBitmap(backgroundImage, roomVo.getBackGroundAvatar().replace("_.", "_"+w+"."));
			}
			if (roomVo.getAvatar()!=null) {
				CacheGroupRoomManager.getInstance().showGroupRoomBitmap(avatarImage, roomVo.getAvatar());
			}
			if (roomVo.getRoomId()!=null) {
				roomIdText.setText(""+roomVo.getRoomId());
			}
			if (roomVo.getOwner()!=null) {//群主信息在群详情接口给出来了
				owner = roomVo.getOwner();
				if (roomVo.getOwner()!=null) {
					ownerNameText.setText(roomVo.getOwner().getDisplayName());
				}
			}else{//群主信息在群详情接口没有给出，只给出群主Jabba ID，然后到用户接口用户缓存，无则拉取
				// The cache lookup can also return null. That leaves the name blank and owner
				// null, so openOwnerProfile has to fetch the owner later.
				owner = CacheIndividualManager.getInstance().getIndividualVOByJid(roomVo.getCreatorJid());
				if (owner != null) {
					ownerNameText.setText(owner.getDisplayName());
				}
			}
			if (roomVo.getDescription()!=null) {
				descriptionText.setText(roomVo.getDescription());
			}
			loadMembers();
		}
	}
	private void loadMembers() {
		// Requests member avatars by room id and type, both sent as strings, with
		// GroupDetailMembersCallback bound to this activity.
		membersTask = new GroupMemberImageTask(
				""+roomVo.getRoomId(), ""+roomVo.getType(),
				new GroupDetailMembersCallback(this));
		membersTask.execute();
	}

	private void openChat() {
		Intent intent = new Intent(this,CommonGroupChatActivity.class);
		intent.putExtra("groupInfo", roomVo);
		startActivity(intent);
	}

	private void applyToJoin() {
		Intent intent = new Intent(this,ApplyToJoinActivity.class);
		intent.putExtra("groupRoomVO", roomVo);
		// Request code 1000 is matched in onActivityResult to swap the buttons after a successful
		// application.
		startActivityForResult(intent, 1000);
	}


	private void openOwnerProfile() {
		if (owner != null) {
			String accountId = owner.getUserAccountId();
			String jid = owner.getJid();
			Intent accountIntent = new Intent(CarFriendsGroupDetailInfoActivity.this, PersondetailsTwoActivity.class);
			accountIntent.putExtra("accountId", accountId);
			accountIntent.putExtra("jid", jid);
			startActivity(accountIntent);
		}else{
			// The owner is unknown here, so it is fetched by creator jid with "-1" as the account
			// id. GroupDetailPersonClickCallback receives this activity.
			ownerTask = new IndividualFetchTask(
					new GroupDetailPersonClickCallback(this), "-1", roomVo.getCreatorJid());
			ownerTask.execute();
		}
	}

	/**
	 * 获取群成员
	 */
	private void openMemberList() {
		// Opens the member list for this room, always with type "1".
		Intent intent = new Intent(this,GroupMemberListActivity.class);
		intent.putExtra("roomId", roomVo.getRoomId());
		intent.putExtra("type", "1");
		startActivity(intent);
	}
	public void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.titlebar_left));
		titleBar.setBackButton(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			// A successful application hides primaryButton and shows chatButton; for a
			// non-official group this replaces apply with the complete button. primaryButton is
			// only set when roomVo is non-null, and onClick, the caller of applyToJoin, returns
			// early without it.
			if(resultCode == RESULT_OK){
				primaryButton.setVisibility(View.GONE);
				chatButton.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every action needs roomVo, so a null room is logged and the click is ignored.
		if(roomVo==null){
			Log.e("MyCarFriendsGroupActivity", "GroupRoomVO null");
			return;
		}
		// Shared profile intent for the four avatar slots. It carries only the slot's account id,
		// which is still null for a slot showMembers has not filled.
		Intent intent = new Intent(CarFriendsGroupDetailInfoActivity.this, PersondetailsTwoActivity.class);
		switch (v.getId()) {
		case R.id.carfriends_group_content_owner://群主
			openOwnerProfile();
			break;
		case R.id.carfriends_group_content_member://群成员
			openMemberList();
			break;
		case R.id.carfriends_group_content_member_icon1:
			intent.putExtra("accountId", firstMemberAccountId);
			startActivity(intent);
			break;
		case R.id.carfriends_group_content_member_icon2:
			intent.putExtra("accountId", secondMemberAccountId);
			startActivity(intent);
			break;
		case R.id.carfriends_group_content_member_icon3:
			intent.putExtra("accountId", thirdMemberAccountId);
			startActivity(intent);
			break;
		case R.id.carfriends_group_content_member_icon4:
			intent.putExtra("accountId", fourthMemberAccountId);
			startActivity(intent);
			break;
		case R.id.apply_join_button://申请加入或者申请失败
			applyToJoin();
			break;
		case R.id.complete_button://对我们开放、去完善信息或者点击进入群聊
			openChat();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_friends_group_detail_info_layout);
		// The room is read before any view setup because initViews and bindRoom both branch on it.
		roomVo = (GroupRoomVO) this.getIntent().getSerializableExtra("groupRoomApi1VO");
		initTitleBar();
		initViews();
		bindRoom();
	}

	//为了友盟统计
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	//为了友盟统计
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
