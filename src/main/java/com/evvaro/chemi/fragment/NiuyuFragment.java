/*
 * Tag editing screen with a selected grid and an unselected grid. onCreateView starts a
 * DictionaryTask, whose NiuyuLoadCallback splits the tags into the two lists and posts messages 0
 * and 1 to NiuyuHandler to build the adapters. Pressing edit sets mode 1 and posts message 2, so
 * that taps move tags between the lists; pressing done sends selectedItems through
 * SubscriptionSortTask.
 */
package com.evvaro.chemi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.DictionaryTask;
import com.evvaro.chemi.task.SubscriptionSortTask;

import java.util.ArrayList;
import java.util.List;

public class NiuyuFragment extends Fragment implements View.OnClickListener{
	private View rootView;
	
	Context context;
	
	GridView selectedGrid;
	
	GridView unselectedGrid;
	
	TextView editButton;
	
	private TextView doneButton;
	
	NiuyuAdapter unselectedAdapter;
	
	NiuyuAdapter2 selectedAdapter;
	
	/**
	 * Shared with the handler, listeners and callbacks, which move tags between these two lists by
	 * position.
	 */
	List<Niuyu> unselectedItems = new ArrayList<Niuyu>();
	
	List<Niuyu> selectedItems = new ArrayList<Niuyu>();
	
	private boolean editMode = false;
	
	/**
	 * Set to 1 while editing and 2 after done; NiuyuHandler wires the move listeners only when it
	 * is 1.
	 */
	int mode = 0;
	
	DictionaryTask loadTask;
	
	SubscriptionSortTask submitTask;
	
	Handler uiHandler = new NiuyuHandler(this);
	
	private void loadNiuyu(){
		this.loadTask = new DictionaryTask(new NiuyuLoadCallback(this));
		loadTask.execute();
	}
	
	private void submitNiuyu(){
		this.submitTask = new SubscriptionSortTask(new NiuyuErrorCallback(this), selectedItems);
		submitTask.execute();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.niuyu_edit:
			editButton.setVisibility(View.GONE);
			doneButton.setVisibility(View.VISIBLE);
			mode = 1;
			// mode is set before posting, because the handler reads it when message 2 runs.
			uiHandler.sendEmptyMessage(2);
			editMode = true;
			selectedAdapter.setShowIcon(editMode);
			break;
		case R.id.niuyu_done:
			editMode = false;
			editButton.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.GONE);
			selectedAdapter.setShowIcon(editMode);
			mode = 2;
			// Sends selectedItems as they stand, including any moves made while editing.
			submitNiuyu();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("uuu", "----------onCreateView");
		rootView = inflater.inflate(R.layout.frag_niuyu, null);
		
		selectedGrid = (GridView)rootView.findViewById(R.id.niuyu_selected);
		
		unselectedGrid = (GridView)rootView.findViewById(R.id.niuyu_unselected);
		
		editButton = (TextView)rootView.findViewById(R.id.niuyu_edit);
		editButton.setOnClickListener(this);
		
		doneButton = (TextView)rootView.findViewById(R.id.niuyu_done);
		doneButton.setOnClickListener(this);
		
		loadNiuyu();
		return rootView;
	}
	
}
