/*
 * Shows the pictorial types loaded by PictorialTask, delivered to PictorialLoadCallback. Taps go
 * to PictorialItemClickListener, and the title's back button goes to PictorialBackClickListener.
 * Pressing back returns result code 5 with id 0 and an empty name.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.evvaro.chemi.adapter.PictorialAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.PictorialVo;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.PictorialTask;
import com.evvaro.chemi.view.CustomListView;

import java.util.List;

/**
 * 画报类型选择
 */
public class ChoosePictorialActivity extends BaseActivity {
	CustomListView pictorialListView;
	PictorialTask loadTask;
	PictorialAdapter pictorialAdapter;
	List<PictorialVo> pictorials;
	private TitleBar titleBar;
	Handler refreshHandler = new PictorialHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		LinearLayout btn = (LinearLayout) findViewById(R.id.img_title_left_button);
		btn.setVisibility(LinearLayout.VISIBLE);
		btn.setOnClickListener(new PictorialBackClickListener(this));
		titleBar.setTitle("画报类型");
	}

	private void initListView() {
		pictorialListView = (CustomListView) findViewById(R.id.pictorlist);
		// Both pull gestures are off, because the types come from a single request.
		pictorialListView.setPullRefreshEnable(false);
		pictorialListView.setPullLoadEnable(false);
		pictorialListView
				.setOnItemClickListener(new PictorialItemClickListener(this));
	}

	private void loadPictorials() {
		loadTask = new PictorialTask(ChoosePictorialActivity.this,
				new PictorialLoadCallback(ChoosePictorialActivity.this));
		loadTask.execute();
	}

	@Override
	public void onBackPressed() {
		// The back result carries id 0 and an empty name, meaning no type was chosen on this path.
		Intent intent = new Intent();
		intent.putExtra("id", 0);
		intent.putExtra("name", "");
		setResult(5, intent);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pictorialchoose);
		initTitleBar();
		initListView();
		loadPictorials();
	}
}
