/*
 * Builds the cells of one EmojiKeyboard grid. The list of faces is followed by one extra position
 * for the delete key, so every index test compares against faces.size(). The keyboard reads
 * isBackspace and getItem back when a cell is tapped. A null image map makes the faces text cells;
 * a map makes them image cells.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Cells of one EmojiKeyboard page: the faces, then a delete key. Without images the faces are
 * emoji characters shown as text; with images each face tag is shown as its drawable.
 */
class EmojiFaceAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> faces;
	private final Map<String, Integer> images;
	/**
	 * Fixed row height: 44 dp in pixels, so 132 px at density 3.0.
	 */
	private final int cellHeight;

	EmojiFaceAdapter(Context context, List<String> faces, Map<String, Integer> images) {
		this.context = context;
		this.faces = faces;
		this.images = images;
		this.cellHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
	}

	boolean isBackspace(int position) {
		// The delete key sits one past the last face, so an empty face list gives a page holding
		// only the delete key.
		return position == faces.size();
	}

	@Override
	public int getCount() {
		return faces.size() + 1;
	}

	@Override
	public String getItem(int position) {
		// Null for the delete key; EmojiKeyboard checks isBackspace before it calls this.
		return isBackspace(position) ? null : faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a text face. Type 1 covers image faces and also the delete key on both pages,
		// so a recycled convertView always has the class getView expects.
		return images == null && !isBackspace(position) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			TextView textView = convertView instanceof TextView ? (TextView) convertView : createText();
			textView.setText(faces.get(position));
			return textView;
		}
		// The delete key is an ImageView even on the text page, which is why it shares type 1.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : createImage();
		if (isBackspace(position)) {
			imageView.setImageResource(android.R.drawable.ic_input_delete);
		} else {
			// The map is looked up with the same tag that is shown, so every tag in the list must
			// have an entry.
			imageView.setImageResource(images.get(faces.get(position)));
		}
		return imageView;
	}

	private TextView createText() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
		return textView;
	}

	private ImageView createImage() {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// One eighth of the row height on each side, for example 16 px of a 132 px cell, so the
		// drawable stays inside the cell.
		int padding = cellHeight / 8;
		imageView.setPadding(padding, padding, padding, padding);
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
		return imageView;
	}
}
