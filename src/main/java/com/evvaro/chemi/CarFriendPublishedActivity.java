/*
 * Shares an article into the car-friends circle. onCreate sets up the title bar and views, and
 * then readInfo decides where the article's id, title and preview come from. Both paths end in
 * handler message 0, which shows previewPath and infoTitle: it is sent at once when both are
 * known, or after InfoGetTask's callback fills them. The "分享" button goes to
 * CarFriendPublishClickListener, and publishTask holds the upload of the post. The fields are
 * package-private so these helper classes can read and set them.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.InfoGetTask;
import com.evvaro.chemi.util.UploadThreadTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享到车友圈
 * <p>
 * Shares an expert's article into the car-friends circle: the article's preview image and title
 * above a text box, posted as a thread carrying infoId, infoTitle and the preview path. The article
 * comes as the "info" extra, or as "infoId" with "infoTitle" and "previewFullPath"; when the title
 * or the preview is missing it is fetched by id. The caller receives result 2 after a post.
 */
public class CarFriendPublishedActivity extends BaseActivity {

	private TitleBar titleBar;

	EditText contentEdit;
	ImageView previewImage;
	TextView titleText;

	/**
	 * The thread type sent with the share.
	 */
	String infoType = "0";
	/**
	 * 0 when no id was given; in that case nothing is fetched.
	 */
	int infoId;
	String infoTitle;
	String previewPath;

	InfoGetTask niuyuTask;
	UploadThreadTask publishTask;

	/**
	 * Shows previewPath and infoTitle on message 0.
	 */
	Handler handler = new CarFriendPublishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_friend_published);
		initTitleBar();
		initViews();
		readInfo();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle("分享到车友圈");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new CarFriendPublishClickListener(this), "分享");
	}

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.share_content);
		previewImage = (ImageView) findViewById(R.id.share_info_image);
		titleText = (TextView) findViewById(R.id.share_info_title);
	}

	/**
	 * A whole Niuyu in "info" wins over the separate extras.
	 */
	private void readInfo() {
		Niuyu niuyu = (Niuyu) getIntent().getSerializableExtra("info");
		if (niuyu != null) {
			infoId = niuyu.getId();
			infoTitle = niuyu.getTitle();
			previewPath = niuyu.getPreviewFullPath();
		} else {
			infoId = getIntent().getIntExtra("infoId", 0);
			infoTitle = getIntent().getStringExtra("infoTitle");
			previewPath = getIntent().getStringExtra("previewFullPath");
		}

		// A fetch happens only when the title or preview is missing and there is a positive id;
		// for example, infoId 0 with no title still goes straight to message 0 with what is known.
		if ((TextUtils.isEmpty(infoTitle) || TextUtils.isEmpty(previewPath)) && infoId > 0) {
			// CarFriendPublishNiuyuCallback fills title and preview, then sends message 0.
			niuyuTask = new InfoGetTask(new CarFriendPublishNiuyuCallback(this), infoId);
			niuyuTask.execute();
		} else {
			// Both values are known, or there is no id to fetch with, so the screen is filled
			// right away.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
