/*
 * Shows the group passed in by the caller and sends a request to join it. onCreate reads the group
 * before initViews, because initViews fills the name, id, description and avatar from it. The
 * button calls apply(), which starts a RoomApplyTask with the room id as a string, the callback,
 * and the group's type. With no group in the intent, the fields keep their layout defaults and
 * apply() refuses with a toast.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomApplyTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 申请加入车友群
 * <p>
 * Shows the group from the "groupRoomVO" extra and sends the join request (/v1/room/apply).
 * ApplyToJoinCallback closes the screen with RESULT_OK when the server accepts the request.
 */
public class ApplyToJoinActivity extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
	private ImageView avatarImage;
	private TextView nameText;
	private TextView idText;
	private TextView descriptionText;
	private Button applyButton;
	GroupRoomVO groupRoom;
	RoomApplyTask applyTask;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.includeHeader));
		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.apply_join_group);
	}

	private void initViews() {
		avatarImage = (ImageView) findViewById(R.id.apply_group_avatar);
		nameText = (TextView) findViewById(R.id.apply_group_name);
		idText = (TextView) findViewById(R.id.apply_group_id);
		descriptionText = (TextView) findViewById(R.id.apply_group_description);
		applyButton = (Button) findViewById(R.id.apply_join_button);
		applyButton.setOnClickListener(this);

		// Without the extra, the views keep whatever the layout sets.
		if (groupRoom != null) {
			// The display name is used when it is present; if it is null or empty, the plain name
			// is shown.
			nameText.setText(TextUtils.isEmpty(groupRoom.getNaturalName()) ? groupRoom.getName()
					: groupRoom.getNaturalName());
			// Concatenating with "" makes the id text; an Integer passed straight to setText would
			// unbox to an int and be read as a resource id.
			idText.setText("" + groupRoom.getRoomId());
			descriptionText.setText(groupRoom.getDescription() == null ? "" : groupRoom.getDescription());
			// The avatar is loaded only when a path exists; the relative path is prefixed with the
			// resource host, and group_default is shown as the placeholder.
			if (!TextUtils.isEmpty(groupRoom.getAvatar())) {
				ImageDisplayHelper.getInstance(this).displayImage(
						TBUrlManager.getHOST_RESCOURCE() + groupRoom.getAvatar(), avatarImage,
						R.drawable.group_default);
			}
		}
	}

	/**
	 * 发送入群申请
	 */
	private void apply() {
		// The id must be present because it is turned into the request's room id string below.
		if (groupRoom == null || groupRoom.getRoomId() == null) {
			CustomToast.showToastMessage(this, "群信息有误，无法申请");
			return;
		}
		applyTask = new RoomApplyTask("" + groupRoom.getRoomId(), new ApplyToJoinCallback(this),
				groupRoom.getType());
		applyTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_join_button:
			apply();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_to_join);
		groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomVO");
		initTitleBar();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
