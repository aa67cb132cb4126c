/*
 * Lets the user pick friends and sends them the image whose path arrives in the "imgpath" extra.
 * onCreate builds the title bar, with a confirm button handled by ConfirmClickListener, and the
 * list views, then starts UserRelationFriendListTask with FriendsLoadCallback. sortByLetter
 * assigns each friend a section letter from the pinyin of their name. filterFriends narrows
 * allFriends into displayFriends as the search text changes, then posts message 0 to
 * refreshHandler. sendImageToSelected maps the adapter's selected positions back to displayFriends
 * to find the recipients.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.evvaro.chemi.adapter.IndividualSelectAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.UserRelationFriendListTask;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户选择界面
 */
public class ChooseFrindsActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {
	private static final Integer PAGE_SIZE = 6;
	UserRelationFriendListTask loadTask;
	IndividualSelectAdapter friendAdapter;
	/**
	 * displayFriends is the currently shown, possibly filtered view, while allFriends is the full
	 * list. List positions and selection keys index displayFriends.
	 */
	List<IndividualVO> displayFriends = new ArrayList<IndividualVO>();
	List<IndividualVO> allFriends = new ArrayList<IndividualVO>();

	MyPinnedHeaderListView friendListView;
	TextView emptyHintView;
	private TitleBar titleBar;

	// 根据拼音来排列ListView里面的数据类
	private PinyinHelper pinyinUtil;
	// 清除输入框
	private ClearEditText searchEditText;

	Handler refreshHandler = new FriendsHandler(this);

	String imagePath; // 图片路径
	private CacheOneByOneChatManager chatManager;
	private CacheGroupRoomManager groupRoomManager = CacheGroupRoomManager
			.getInstance();
	private CacheIndividualManager individualManager = CacheIndividualManager
			.getInstance();
	private List<String> selectedJids = new ArrayList<String>();
	private String currentJid = "";

	/**
	 * Entries whose pinyin is empty are dropped; the rest keep their input order. The first pinyin
	 * character, uppercased, becomes the section letter, and a non-letter gives "#". For example,
	 * a pinyin of "li" gives "L", and one starting with "3" gives "#". The passed objects are
	 * changed in place.
	 */
	List<IndividualVO> sortByLetter(List<IndividualVO> vos) {
		pinyinUtil = PinyinHelper.getInstance();
		List<IndividualVO> result = new ArrayList<IndividualVO>();
		for (int i = 0; i < vos.size(); i++) {
			IndividualVO simpleVO = vos.get(i);
			String pinyin = pinyinUtil.toPinyin(vos.get(i).getDisplayName());
			if (!"".equals(pinyin)) {
				// 获取第一个字母
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]") || sortString.matches("[a-z]")) {
					simpleVO.setSortLetters(sortString.toUpperCase());
				} else {
					simpleVO.setSortLetters("#");
				}
				result.add(simpleVO);
			}
		}
		return result;
	}

	private void initViews() {
		friendListView = (MyPinnedHeaderListView) findViewById(R.id.friendList);
		friendListView.setOnItemClickListener(this);
		emptyHintView = (TextView) findViewById(R.id.empty_view);
		searchEditText = (ClearEditText) findViewById(R.id.filter_edit);
		searchEditText.addTextChangedListener(new SearchTextWatcher2(this));
	}

	/**
	 * 发送图片给选中的好友
	 * 
	 * @param filePath
	 */
	void sendImageToSelected(String filePath) {
		// The selection map is static on the adapter and keyed by list position, so each key is
		// turned back into an index into displayFriends. The selection must therefore match the
		// current filter.
		Map<Integer, Boolean> map = IndividualSelectAdapter.getSelectionMap();
		for (Object key : map.keySet()) {
			if (map.get(key)) { // 如果选中了,则记录其jid
				selectedJids.add(displayFriends.get(Integer.parseInt(key
						.toString())).getJid());
			}
		}
		if (selectedJids.size() > 0) {
			// Each selected jid gets its own image chat object from the user's mobile to that jid.
			// It is stored in the chat cache before it is sent.
			for (int i = 0; i < selectedJids.size(); i++) {
				currentJid = selectedJids.get(i);
				ChatVO chatObject = chatManager.createChatObject(
						AppPrefs.getMobile(),
						currentJid,
						null,
						imagePath,
						null, null);
				chatObject.setType(ChatVO.Type.image.ordinal());
				chatManager.updateOrAdd(chatObject);
				chatManager.sendMessage(chatObject);
			}
		} else {
			// Nothing was selected, so the user is prompted to choose friends.
			CustomToast.showToastMessage(this, "请选择好友");
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle("选择好友");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new ConfirmClickListener(this),
				getResources().getString(R.string.choose_friends_confirm));
	}

	/**
	 * An empty filter shows allFriends itself. Otherwise a friend is kept when the display name
	 * contains the filter or the name's pinyin starts with it; both tests are case-sensitive. For
	 * example, "zh" keeps a name whose pinyin is "zhangsan". An empty result shows the no-friend
	 * hint.
	 */
	final void filterFriends(String filterString) {
		List<IndividualVO> displayFriendsTemp = new ArrayList<IndividualVO>();
		if (TextUtils.isEmpty(filterString)) {
			// 没设置搜索条件，则显示所有好友
			displayFriendsTemp = allFriends;
			emptyHintView.setVisibility(View.GONE);
			emptyHintView.setText(getResources().getString(R.string.wait_load));
		} else {
			for (final IndividualVO individualVO : allFriends) {
				String displayName = individualVO.getDisplayName();
				int i = displayName.indexOf(filterString.toString());
				if (i == -1
						&& !pinyinUtil.toPinyin(displayName).startsWith(
								filterString.toString()))
					continue;
				displayFriendsTemp.add(individualVO);
			}
		}
		displayFriends = displayFriendsTemp;
		if (friendAdapter != null) {
			friendAdapter.setData(displayFriendsTemp);
		}
		if (displayFriendsTemp == null || displayFriendsTemp.size() == 0) {
			emptyHintView.setVisibility(View.VISIBLE);
			emptyHintView.setText(getResources().getString(R.string.nofriend));
		}
		// Message 0 lets FriendsHandler refresh the display after the data changes.
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_title_left_button:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendchoose);
		// The image path may be null when the extra is missing; it is used as is when the chat
		// objects are created.
		imagePath = getIntent().getStringExtra("imgpath");
		chatManager = CacheOneByOneChatManager.getInstance();
		initTitleBar();
		initViews();
		loadTask = new UserRelationFriendListTask(new FriendsLoadCallback(this));
		loadTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail screen for the tapped friend, indexing displayFriends so the filtered
		// position matches.
		String user = displayFriends.get(position).getUserAccountId();
		String jid = displayFriends.get(position).getJid();
		Intent intent = new Intent(this, PersondetailsTwoActivity.class);
		intent.putExtra("accountId", user);
		intent.putExtra("jid", jid);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
