/*
 * Tap handler for the thread list: it takes the IndividualThreadVO at the tapped position and
 * starts PictoriaDetailsImageActivity with string extras; a null entry is ignored.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.PictoriaDetailsImageActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

/**
 * Opens the detail screen for the tapped thread and passes its id and the fragment's tag as
 * strings.
 */
class IndividualThreadItemClickListener implements AdapterView.OnItemClickListener {
	
	final IndividualThreadFragment fragment;
		
	IndividualThreadItemClickListener(IndividualThreadFragment frag){
		this.fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is assumed to index fragment.threads directly.
		IndividualThreadVO thread = fragment.threads.get(position);
		if(thread!=null){
			Intent intent = new Intent(fragment.getActivity(),PictoriaDetailsImageActivity.class);
			
			// Concatenating with "" gives the id's string form, e.g. 42 becomes "42", so the
			// detail screen must read it as a String.
			intent.putExtra("id",thread.getId()+"");
			intent.putExtra("tagId",fragment.tagId+"");
			// The detail screen always starts at position 0, whichever row was tapped.
			intent.putExtra("position", 0);
			fragment.startActivity(intent);
		}
	}
}
