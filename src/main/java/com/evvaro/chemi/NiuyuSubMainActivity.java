/*
 * Hosts three fragments in one container and switches between them with the bottom RadioGroup. The
 * NiuyuFragment is added during onCreate. The other two are created only when their tab is first
 * checked and are then hidden or shown, so each keeps its state. Every tab change hides all
 * existing fragments and then adds or shows the chosen one in the same transaction.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.fragment.CarSubscribeFragment;
import com.evvaro.chemi.fragment.NiurenSubscriptionFragment;
import com.evvaro.chemi.fragment.NiuyuFragment;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

//订阅主界面，底部切换三个Fragment
public class NiuyuSubMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
  
	private TitleBar titleBar;
	/**
	 * Created on the first check of the bottom_tab_niurenprofile tab; until then it is null and
	 * hideAllFragments skips it.
	 */
	private CarSubscribeFragment profileFragment;
	private NiuyuFragment subscribeFragment;
	private NiurenSubscriptionFragment articleFragment;
	private FragmentManager fragmentManager;
	private RadioGroup tabGroup;
	
	
	
	private void initTabs() {
		tabGroup = (RadioGroup) findViewById(R.id.bottomRadioGroup);
		tabGroup.setOnCheckedChangeListener(this);
    	fragmentManager = getSupportFragmentManager();
    	// Added directly rather than through onCheckedChanged, so the first tab shows without any
    	// check event.
    	subscribeFragment = new NiuyuFragment();
    	FragmentTransaction transaction = fragmentManager.beginTransaction();
    	transaction.add(R.id.sub_main_framelayout, subscribeFragment);
    	transaction.show(subscribeFragment);
    	transaction.commit();
	}
	
	private void hideAllFragments(FragmentTransaction fragmentTransaction) {
		// Null checks skip fragments whose tab has not been opened yet.
		if (null != subscribeFragment)
			fragmentTransaction.hide(subscribeFragment);
		if (null != articleFragment)
			fragmentTransaction.hide(articleFragment);
		if (null != profileFragment)
			fragmentTransaction.hide(profileFragment);
	}
	private void initTitleBar() {
	    titleBar = new TitleBar(findViewById(R.id.sub_main_title_container));
	    titleBar.setBackButton(this);
        titleBar.setTitle("订阅");
	}
	
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niuyu_submain);
		initTitleBar(); 
		initTabs();
	}
	//底部订阅、牛人列表、牛人资料切换标记事件监听
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		hideAllFragments(fragmentTransaction);
		// An unmatched id commits nothing, so the hide calls are dropped and the view stays as it
		// was.
		switch (checkedId) {
		case R.id.bottom_tab_subscribe:
			if(subscribeFragment==null){
				subscribeFragment = new NiuyuFragment();
				// A newly added fragment is visible by default, so no show call is needed.
				fragmentTransaction.add(R.id.sub_main_framelayout, subscribeFragment);
			}else{
				fragmentTransaction.show(subscribeFragment);
			}
			fragmentTransaction.commit();
			break;
		case R.id.bottom_tab_niurenlist:
			if(articleFragment==null){
				articleFragment = new NiurenSubscriptionFragment();
				fragmentTransaction.add(R.id.sub_main_framelayout, articleFragment);
			}else{
				fragmentTransaction.show(articleFragment);
			}
			fragmentTransaction.commit();
			break;
		case R.id.bottom_tab_niurenprofile:
			if(profileFragment==null){
				profileFragment = new CarSubscribeFragment();
				fragmentTransaction.add(R.id.sub_main_framelayout, profileFragment);
			}else{
				fragmentTransaction.show(profileFragment);
			}
			fragmentTransaction.commit();
			break;
		}
	}

    @Override  
    public void onPause() {  
        super.onPause();  
        // Pairs analytics pause and resume with the lifecycle so session time is counted only
        // while the screen is visible.
        MobclickAgent.onPause(this);  
    }

    @Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);  
    } 
}
