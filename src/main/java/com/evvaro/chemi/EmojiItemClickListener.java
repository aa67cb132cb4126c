/*
 * Edits the chat input from the emoji grid: deletes text before the cursor, or adds the chosen
 * emoji as an image span over its bracketed name, falling back to plain text when the drawable
 * cannot be decoded. The grid position is combined with the activity's current page to pick the
 * emoji.
 */
package com.evvaro.chemi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.app.MyApplication;

/**
 * Handles a tap on an emoji grid cell. Cell 6 is the delete key; any other cell inserts its emoji.
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 点击page后面的gridview item 发生的事件
	 * 
	 * 
	 */
	EmojiItemClickListener(CommonGroupChatActivity arg0) {
		activity=arg0;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (position == 6) {
			int selectionStart = activity.inputEdit.getSelectionStart();// 获取光标所在位置
			String content = activity.inputEdit.getText().toString();
			// At cursor 0 there is nothing to delete.
			if (selectionStart > 0) {
				// substring runs to the end of the text, so this matches only when the cursor is
				// at the end and the last character is ']'. Example: "hi[smile]" with cursor 9
				// deletes from index 2, leaving "hi"; with the cursor mid-text only one character
				// goes.
				if ("]".equals(content.substring(selectionStart - 1))) {
					int indexOf = content.lastIndexOf("[");
					// lastIndexOf searches the whole text; with no '[' only the ']' is removed.
					activity.inputEdit.getText().delete(indexOf < 0 ? selectionStart - 1 : indexOf, selectionStart);
				} else {
					activity.inputEdit.getText().delete(selectionStart - 1, selectionStart);
				}
			}
		} else {
			// Emoji index = page * 6 + position, for example page 2, position 3 gives 15.
			int item = activity.currentPage * 6 + position;
			// The resource id is taken by position from the emoji map's values in iteration order,
			// and the same item indexes emojiNames, so both must list emojis in the same order.
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), (Integer) MyApplication
					.getInstance().getEmojiMap().values().toArray()[item]);
			if (bitmap != null) {
				int rawHeigh = bitmap.getHeight();
				int rawWidth = bitmap.getWidth();

				// The scale factor is 40 divided by the raw size; for example an 80 pixel side
				// gives 0.5.
				int newHeight = 40;
				int newWidth = 40;

				// 计算缩放因子
				float heightScale = (float) newHeight / rawHeigh;
				float widthScale = (float) newWidth / rawWidth;
				// 新建立矩阵
				Matrix matrix = new Matrix();
				matrix.postScale(heightScale, widthScale);
				// 压缩后图片的宽和高以及kB大小均会变化
				Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeigh, matrix, true);
				ImageSpan imageSpan = new ImageSpan(activity, newBitmap);
				String emojiStr = activity.emojiNames.get(item);
				SpannableString spannableString = new SpannableString(emojiStr);
				// The span covers from '[' up to but not including ']'.
				int start = emojiStr.indexOf('[');
				int end = emojiStr.indexOf(']');
				spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The image is appended at the end of the text, whatever the cursor position.
				activity.inputEdit.append(spannableString);
			} else {
				// Without a bitmap the emoji name is inserted at the cursor as plain text and the
				// cursor moves just past it.
				String currentText = activity.inputEdit.getText().toString();
				int index = activity.inputEdit.getSelectionStart();// 获取光标所在位置
				StringBuilder stringBuilder = new StringBuilder(currentText);
				stringBuilder.insert(index, activity.emojiNames.get(item));
				activity.inputEdit.setText(stringBuilder.toString());
				activity.inputEdit.setSelection(index + activity.emojiNames.get(item).length());
			}
		}
	}
		private CommonGroupChatActivity activity;
	}
