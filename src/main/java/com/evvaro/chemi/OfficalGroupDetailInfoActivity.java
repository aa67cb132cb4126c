/*
 * Shows an official group's detail screen for the GroupRoomVO passed under "groupRoomApi1VO". The
 * details are shown in a GroupDetailFragment2, and the enter button opens OfficalGroupChatActivity
 * with the same room under "groupInfo". The fragment is added only when savedInstanceState is
 * null, so a recreated activity reuses the fragment the manager restored instead of stacking a
 * second one.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.fragment.GroupDetailFragment2;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.umeng.analytics.MobclickAgent;

public class OfficalGroupDetailInfoActivity extends BaseActivity implements OnClickListener {
    private Button enterChatButton;
    private TitleBar titleBar;
    private GroupRoomVO groupRoom;
    private ImageDisplayHelper viewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_official_group_detail_info);
        groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomApi1VO");
        viewHelper = ImageDisplayHelper.getInstance(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.official_group_detail_container, new GroupDetailFragment2(groupRoom))
                    .commit();
        }

        enterChatButton = (Button) findViewById(R.id.btn_enter_chat);
        enterChatButton.setOnClickListener(this);

        if (groupRoom.getNaturalName() != null) {
        }
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back_layout:
                // Back closes the screen through ActivityManagement rather than by calling finish
                // directly.
                ActivityManagement.getInstance().finishActivity(this);
                break;

            case R.id.btn_enter_chat:
                openGroupChat();
                break;

            default:
                break;
        }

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

    private void initTitleBar(){
        titleBar = new TitleBar(findViewById(R.id.titlebar));
        titleBar.setTitle(groupRoom.getNaturalName());
        titleBar.setBackButton(this);
    }

    private void openGroupChat() {
        Intent intent = new Intent(this, OfficalGroupChatActivity.class);
        intent.putExtra("groupInfo", groupRoom);
        // Request code 1 is used; the chat activity sets result code 1 when it closes through
        // onBackPressed.
        startActivityForResult(intent, 1);
    }

}
