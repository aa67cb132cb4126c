/*
 * Collects the settings for a new car group. Each row opens a separate screen with its own request
 * code, and onActivityResult copies the returned extras into fields and views. The avatar goes
 * through an album pick (1) or a camera shot (2) and then a crop (3), after which the bitmap is
 * passed to CacheGroupRoomManager and the returned string is kept as avatarUrl. The title bar's
 * right-hand button is handled by CreateCarGroupClickListener, which is given this activity.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.task.RoomCreateTask;
import com.evvaro.chemi.view.UploadAvatarCommonQunHelper;
import com.umeng.analytics.MobclickAgent;

public class CreateCarGroupActivity extends BaseActivity implements OnClickListener{

	private ImageView avatarView;
	TextView locationView;
	TextView groupNameView;
	TextView descriptionView;
	
	private RelativeLayout avatarLayout;
	
	private RelativeLayout locationLayout;

	private RelativeLayout groupNameLayout;
	private RelativeLayout descriptionLayout;
	
	private TitleBar titleBar;
	
	RoomCreateTask createTask;
	private AlertDialog avatarDialog;
	
	private boolean avatarMenuOpen = false;
	
	int status = 1;
	
	/**
	 * The location fields are set together from the address screen's result (request 4).
	 */
	String locationTitle, locationLat, locationLon, locationPguid, avatarUrl;
	
    private RelativeLayout typeLayout;
    private TextView typeView;

    String ruleTypeCodeValue = "1";
    
    private String typeName, groupName;
    String rule;
    
    private RelativeLayout ruleLayout;
    private TextView ruleView;

    /**
     * Parsed from the type screen's "id" extra (request 9), and null until a type is chosen.
     */
    Integer groupTypeId;
    
	/**
	 * Must run after setContentView. Every row, including type and rule, uses this activity as its
	 * click listener, so every tap ends up in onClick.
	 */
	private void initViews() {
	    avatarView = (ImageView) findViewById(R.id.avatar);
		locationView = (TextView) findViewById(R.id.location);
		groupNameView = (TextView) findViewById(R.id.group_name);
		descriptionView = (TextView) findViewById(R.id.group_description);
		
		avatarLayout = (RelativeLayout) findViewById(R.id.rl_update_avatar);
		
		locationLayout = (RelativeLayout) findViewById(R.id.rl_update_location);
		
		groupNameLayout = (RelativeLayout) findViewById(R.id.rl_update_group_name);
		descriptionLayout = (RelativeLayout) findViewById(R.id.rl_update_description);
		
		avatarLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		groupNameLayout.setOnClickListener(this);
		descriptionLayout.setOnClickListener(this);
		
        typeLayout = (RelativeLayout) findViewById(R.id.rl_update_group_type);
        typeView = (TextView) findViewById(R.id.tv_update_status_value);

        ruleLayout = (RelativeLayout) findViewById(R.id.rl_update_group_rule);
        ruleView = (TextView) findViewById(R.id.tv_update_rule_value);
		
        typeLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
		
	}
	
	/**
	 * The right text button runs CreateCarGroupClickListener, not onClick.
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_title_bar));
		titleBar.setTitle(R.string.org_chemi_quan);	
		titleBar.setBackButton(this);
		//设置右按钮
		titleBar.setTextButton(this, new CreateCarGroupClickListener(this),
				getResources().getString(R.string.conplete));
	}
	
	 /**
	  * Inflates a new menu on each call; its three rows use this activity as listener, so their
	  * ids are handled in onClick, which dismisses avatarDialog.
	  */
	 private void showAvatarDialog() {
	        View layout = View.inflate(this, R.layout.custom_my_avatar, null);
	        LinearLayout takePictureLayout = (LinearLayout) layout
	                .findViewById(R.id.ll_take_picture);
	        LinearLayout chooseLocalLayout = (LinearLayout) layout
	                .findViewById(R.id.ll_choose_local);
	        LinearLayout cancelDialogLayout = (LinearLayout) layout
	                .findViewById(R.id.ll_cancel);
	        takePictureLayout.setOnClickListener(this);
	        chooseLocalLayout.setOnClickListener(this);
	        cancelDialogLayout.setOnClickListener(this);
	        avatarDialog = new AlertDialog.Builder(this).create();
	        avatarDialog.setView(layout, 0, 0, 0, 0);
	        avatarDialog.show();
	    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.activity_create_car_group);
		
		initTitleBar();
		initViews();
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1://相册选图
	        // A missing intent is the only thing that stops the crop here, because resultCode is
	        // not checked.
	        if (data != null) {
                startActivityForResult(
                        UploadAvatarCommonQunHelper.buildCropIntent(data.getData()),
                        3);
            }
			break;
		case 2://拍照
	        if (resultCode == RESULT_OK) {
	            // The camera result is not read from the intent, so the no-argument crop intent is
	            // used.
	            startActivityForResult(UploadAvatarCommonQunHelper.buildCropIntent(),
                    3);
	        }
			
			break;
		case 3://裁剪
		
			// Only a successful crop updates the avatar.
			if (resultCode == RESULT_OK) {
				Bitmap bmp = UploadAvatarCommonQunHelper.getCropedImg(this,data);
				avatarView.setImageBitmap(bmp);

				//设置头像
				avatarUrl = CacheGroupRoomManager.getInstance().updateAvatarBitmap(avatarView, bmp,  AppPrefs.getAccountId(), "2015");
			}

			break;

		case 4://地址
			if (resultCode == RESULT_OK) {
				// The four extras are read only on RESULT_OK, so a cancelled address pick keeps
				// the previous location.
				locationTitle = data.getStringExtra("title");
				locationView.setText(locationTitle);
				locationLat = data.getStringExtra("lat");
				locationLon = data.getStringExtra("lon");
				locationPguid = data.getStringExtra("pguid");
			} 
			break;
		case 5: //修改群名称
			if (resultCode == RESULT_OK) {
				// Stores the name in the groupName field, unlike the local variable of the same
				// name in onClick.
				groupName = data.getStringExtra("carGroupName");
				groupNameView.setVisibility(View.VISIBLE);
				groupNameView.setText(groupName);
			} 
			break;
		case 6: // 群简介
			if (resultCode == RESULT_OK) {
				String remark = data.getStringExtra("carGroupJieshao");
				descriptionView.setText(remark);
			} 
			break;
		case 9://车群分类
			if (resultCode == RESULT_OK) {
				typeName = data.getStringExtra("name");
				String id = data.getStringExtra("id");
				// Integer.valueOf throws NumberFormatException if the "id" extra is missing or not
				// numeric.
				groupTypeId = Integer.valueOf(id);
				typeView.setText(typeName);
			} 
			break;
		case 10://修改群规则
			if (resultCode == RESULT_OK) {
				rule = data.getStringExtra("rule");
				
				ruleView.setText(rule);
			} 
			break;
		}
		
	}


	/**
	 * Each editor row uses a distinct request code (4, 5, 6, 9 or 10) that onActivityResult
	 * switches on; tapping the rule value text opens the same rule screen with the same code as
	 * the rule row.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_update_avatar:
			avatarMenuOpen = false;
			showAvatarDialog();
			break;
		case R.id.rl_update_location://点击修改地址
			  startActivityForResult(new Intent(this, ChooseAddressActivity.class), 4);
			break;
		case R.id.rl_update_group_name://点击修改群名称
			  String groupName = groupNameView.getText().toString();
	    	  Intent nameIntent = new Intent(this, CarGroupNameActivity.class);
	    	  // "qunName" is always sent, and it is empty when the view is blank, so the name
	    	  // screen receives a value either way.
	    	  if (!TextUtils.isEmpty(groupName)) {
	    		  nameIntent.putExtra("qunName", groupName);
	    	  } else {
	    		  nameIntent.putExtra("qunName", "");
	    	  }
	    	  startActivityForResult(nameIntent, 5);
			break;
		case R.id.rl_update_description://点击修改群简介
			  startActivityForResult(new Intent(this, CarGroupDescriptionActivity.class), 6);
			break;
			
		case R.id.ll_take_picture:
			startActivityForResult(UploadAvatarCommonQunHelper.buildCameraIntent(),
					2);
			
			// Each menu branch launches its intent first and then dismisses the dialog.
			avatarDialog.dismiss();
			break;
		case R.id.ll_choose_local:
			startActivityForResult(UploadAvatarCommonQunHelper.buildAlbumIntent(),
					1);
				
			
			avatarDialog.dismiss();
			
			break;
		case R.id.ll_cancel:

			avatarDialog.dismiss();
			
			break;
			
		case R.id.rl_update_group_type://点击修改群类别
			  Intent typeIntent = new Intent(this, ChooseGroupTypeActivity.class);
	    	  startActivityForResult(typeIntent, 9);
			break;
		case R.id.rl_update_group_rule://点击修改群规则
			  startActivityForResult(new Intent(this, CarGroupRuleActivity.class), 10);
			break;
		case R.id.tv_update_rule_value://点击修改群规则
			  startActivityForResult(new Intent(this, CarGroupRuleActivity.class), 10);
			break;
			
		case R.id.tab_1:
			onBackPressed();
			break;
		} 
		
		
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
