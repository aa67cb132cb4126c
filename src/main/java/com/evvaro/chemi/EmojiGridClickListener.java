/*
 * Edits the chat input from the emoji panel. The delete cell removes a whole emoji code or one
 * character before the cursor. An emoji cell appends the emoji as an image span over its text
 * code, or inserts plain code text if no image decodes.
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
 * Handles taps on the emoji grid: position 6 deletes, any other cell inserts its emoji.
 */
class EmojiGridClickListener implements AdapterView.OnItemClickListener {
    final OfficalGroupChatActivity activity;

    EmojiGridClickListener(OfficalGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position == 6) {
            int selectionStart = this.activity.messageInput.getSelectionStart();
            String inputText = this.activity.messageInput.getText().toString();
            // At the start of the text there is nothing before the cursor, so nothing is deleted.
            if(selectionStart > 0) {
                String tail = inputText.substring(selectionStart - 1);
                // The tail runs from just before the cursor to the end, so it equals ']' only when
                // the cursor sits at the end right after a ']'.
                if("]".equals(tail)) {
                    int bracketIndex = inputText.lastIndexOf("[");
                    // Deletes back to the last '[', e.g. 'hi[ab]' with the cursor at 6 leaves
                    // 'hi'; with no '[' only one character goes.
                    this.activity.messageInput.getText().delete(bracketIndex < 0 ? selectionStart - 1 : bracketIndex, selectionStart);
                } else {
                    this.activity.messageInput.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        } else {
            // Six cells per page, e.g. page 2 position 3 gives index 15.
            int emojiIndex = this.activity.emojiPageIndex * 6 + position;
            // The resource id is found by position among the emoji map's values, so emojiKeys must
            // list its codes in that same order.
            Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), ((Integer)MyApplication.getInstance().getEmojiMap().values().toArray()[emojiIndex]).intValue());
            if(bitmap != null) {
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                float scaleX = 40f / height;
                float scaleY = 40f / width;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                ImageSpan span = new ImageSpan(this.activity, scaled);
                String emojiKey = this.activity.emojiKeys.get(emojiIndex);
                SpannableString spannable = new SpannableString(emojiKey);
                // The span ends before ']', so the
                // closing bracket is not covered.
                spannable.setSpan(span, emojiKey.indexOf('['), emojiKey.indexOf(']'), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // append puts the emoji at the end of the text, not at the cursor.
                this.activity.messageInput.append(spannable);
            } else {
                String currentText = this.activity.messageInput.getText().toString();
                // Without a bitmap, the code text is inserted at the cursor and the cursor is
                // moved past it.
                int cursor = this.activity.messageInput.getSelectionStart();
                StringBuilder builder = new StringBuilder(currentText);
                builder.insert(cursor, this.activity.emojiKeys.get(emojiIndex));
                this.activity.messageInput.setText(builder.toString());
                this.activity.messageInput.setSelection(cursor + this.activity.emojiKeys.get(emojiIndex).length());
            }
        }

    }
}
