/*
 * Builds a vertical panel with two fixed-height grids over a row of two equal-width tabs. Only one
 * grid is visible at a time. Tapping a tab calls showPage, and tapping a cell calls onFaceClick.
 * onFaceClick sends the tap to the listener for that page and does nothing when that listener is
 * unset. The static backspace and input helpers let a listener apply the result to an EditText.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.util.EmojiFaceMap;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel for the chat input. It has two pages chosen by the tabs under them: the emoji
 * characters (reported through EventListener.onEmojiSelected) and the animated faces (reported as
 * their "[bjzNN]" tag through GifEventListener.onGifEmojiSelected). The last cell of each page is
 * a delete key reported through onBackspace / onGifBackspace.
 */
public class EmojiKeyboard extends LinearLayout {

	public interface EventListener {
		void onBackspace();

		void onEmojiSelected(String emoji);
	}

	public interface GifEventListener {
		void onGifBackspace();

		void onGifEmojiSelected(String tag);
	}

	/**
	 * Cells per row on both pages; each page scrolls within its fixed height.
	 */
	private static final int COLUMNS = 7;
	/**
	 * Both pages get this height in dp, so switching tabs does not resize the panel.
	 */
	private static final int PAGE_HEIGHT_DP = 200;

	private EventListener eventListener;
	private GifEventListener gifEventListener;

	private GridView emojiGrid;
	private GridView gifGrid;
	private TextView emojiTab;
	private TextView gifTab;

	public EmojiKeyboard(Context context) {
		super(context);
		init(context);
	}

	public EmojiKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.parseColor("#F5F5F5"));
		float density = getResources().getDisplayMetrics().density;

		// Emoji keys are the UTF-8 bytes of the character in hex, like "[f09f988a]".
		List<String> emojis = new ArrayList<String>();
		// Cell order follows the iteration order of the map's key set.
		for (String code : EmojiFaceMap.getInstance().getEmojiMap().keySet()) {
			emojis.add(decodeEmoji(code));
		}
		// The same map is handed to the adapter to find each tag's drawable, so the tags and the
		// lookups come from one source.
		List<String> gifTags = new ArrayList<String>(EmojiFaceMap.getInstance().getFaceResMap().keySet());

		int pageHeight = (int) (PAGE_HEIGHT_DP * density);
		emojiGrid = createGrid(context, new EmojiFaceAdapter(context, emojis, null), pageHeight);
		gifGrid = createGrid(context, new EmojiFaceAdapter(context, gifTags,
				EmojiFaceMap.getInstance().getFaceResMap()), pageHeight);
		emojiGrid.setOnItemClickListener(new EmojiFaceClickListener(this, false));
		gifGrid.setOnItemClickListener(new EmojiFaceClickListener(this, true));
		addView(emojiGrid);
		addView(gifGrid);

		LinearLayout tabs = new LinearLayout(context);
		tabs.setOrientation(HORIZONTAL);
		emojiTab = createTab(context, "表情", false, density);
		gifTab = createTab(context, "动画表情", true, density);
		tabs.addView(emojiTab);
		tabs.addView(gifTab);
		addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// Must come after the tabs are created, because showPage sets both tabs' backgrounds; the
		// panel opens on the character page.
		showPage(false);
	}

	private GridView createGrid(Context context, EmojiFaceAdapter adapter, int height) {
		GridView grid = new GridView(context);
		grid.setNumColumns(COLUMNS);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(adapter);
		grid.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return grid;
	}

	private TextView createTab(Context context, String text, boolean gif, float density) {
		TextView tab = new TextView(context);
		tab.setText(text);
		tab.setGravity(Gravity.CENTER);
		int padding = (int) (8 * density);
		tab.setPadding(padding, padding, padding, padding);
		// Zero width with weight 1 splits the row evenly between the two tabs.
		tab.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		tab.setOnClickListener(new EmojiTabClickListener(this, gif));
		return tab;
	}

	/**
	 * Drops the first and last character, then reads the rest two hex digits at a time into bytes.
	 * A ten-character key therefore gives eight digits and four bytes. A non-hex pair throws
	 * NumberFormatException.
	 */
	static String decodeEmoji(String code) {
		String hex = code.substring(1, code.length() - 1);
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void setEventListener(EventListener listener) {
		this.eventListener = listener;
	}

	public void setGifEventListener(GifEventListener listener) {
		this.gifEventListener = listener;
	}

	/**
	 * Hides the other grid with GONE, so it takes no space, and marks the current tab with a white
	 * background.
	 */
	void showPage(boolean gif) {
		emojiGrid.setVisibility(gif ? View.GONE : View.VISIBLE);
		gifGrid.setVisibility(gif ? View.VISIBLE : View.GONE);
		emojiTab.setBackgroundColor(gif ? Color.TRANSPARENT : Color.WHITE);
		gifTab.setBackgroundColor(gif ? Color.WHITE : Color.TRANSPARENT);
	}

	/**
	 * Reports a tap on a cell of one page: the delete key or the face under it.
	 */
	void onFaceClick(boolean gif, EmojiFaceAdapter adapter, int position) {
		// The page flag picks the listener pair; a tap on a page whose listener is unset is
		// dropped.
		if (gif) {
			if (gifEventListener == null) {
				return;
			}
			if (adapter.isBackspace(position)) {
				gifEventListener.onGifBackspace();
			} else {
				gifEventListener.onGifEmojiSelected(adapter.getItem(position));
			}
		} else {
			if (eventListener == null) {
				return;
			}
			if (adapter.isBackspace(position)) {
				eventListener.onBackspace();
			} else {
				eventListener.onEmojiSelected(adapter.getItem(position));
			}
		}
	}

	/**
	 * Deletes the selection, or else the one character (a whole emoji, even when it takes two
	 * chars) before the cursor.
	 */
	public static void backspace(EditText editText) {
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// A negative selection means the field has no cursor, so nothing is deleted.
		if (start < 0 || end < 0) {
			return;
		}
		if (start != end) {
			// Selection start can lie after end when selecting backwards, so min and max order the
			// range.
			text.delete(Math.min(start, end), Math.max(start, end));
			return;
		}
		if (start == 0) {
			return;
		}
		// Steps back one code point, not one char. With the cursor at 5 after a surrogate pair at
		// 3 and 4, from is 3 and both chars go.
		int from = Character.offsetByCodePoints(text, start, -1);
		text.delete(from, start);
	}

	/**
	 * Puts the emoji at the cursor, replacing any selection.
	 */
	public static void input(EditText editText, String emoji) {
		if (emoji == null) {
			return;
		}
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// With no cursor the emoji goes at the end of the text.
		if (start < 0 || end < 0) {
			text.append(emoji);
		} else {
			text.replace(Math.min(start, end), Math.max(start, end), emoji);
		}
	}
}
