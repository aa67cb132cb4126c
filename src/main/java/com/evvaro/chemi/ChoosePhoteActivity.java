/*
 * Lets the user pick an album of a group room; the room id comes from the "roomId" string extra.
 * onCreate builds the title bar, whose "新建" button is handled by ChoosePhoteCreateClickListener,
 * and the list, then loads page 0 of up to 10 albums through GroupAlbumTask and AlbumLoadCallback.
 * Going back returns result code 2 with an empty name and album id "0".
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvaro.chemi.adapter.GroupRoomCheckAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupAlbumTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择
 */
public class ChoosePhoteActivity extends BaseActivity implements OnClickListener {
	Integer roomId;
	GroupAlbumTask loadTask;
	GroupRoomCheckAdapter albumAdapter;
	List<GroupRoomVO> albums = new ArrayList<GroupRoomVO>();
	ListView albumListView;
	private TitleBar titleBar;

	Handler refreshHandler = new ChoosePhoteHandler(this);
	private int pageIndex = 0;
	private int pageSize = 10;
	private int totalCount = 0;
	private int loadedCount = 0;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle("选择相册");
		LinearLayout btn = (LinearLayout) findViewById(R.id.img_title_left_button);
		btn.setVisibility(LinearLayout.VISIBLE);
		btn.setOnClickListener(this);
		titleBar.setTextButton(this, new ChoosePhoteCreateClickListener(this),
				"新建");
	}

	/**
	 * With isFresh equal to 1, the album list is emptied before the new page loads; any other
	 * value keeps the loaded albums.
	 */
	private void loadAlbums(int isFresh) {
		if (isFresh == 1) {
			albums.clear();
		}
		loadTask = new GroupAlbumTask(new AlbumLoadCallback(this), roomId,
				pageIndex, pageSize, 0);
		loadTask.execute();
	}

	private void initListView() {
		albumListView = (ListView) findViewById(R.id.albumlist);
		albumListView
				.setOnItemClickListener(new ChoosePhoteItemClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// The back result carries no chosen album, only the empty name and album id "0".
		Intent intent = new Intent();
		intent.putExtra("name", "");
		intent.putExtra("albumId", "0");
		setResult(2, intent);
		finish();
		super.onBackPressed();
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
		setContentView(R.layout.activity_albumchoose);
		// Integer.valueOf throws NumberFormatException if the extra is missing or not a number.
		roomId = Integer.valueOf(getIntent().getStringExtra("roomId"));
		initTitleBar();
		initListView();
		loadAlbums(0);
	}
}
