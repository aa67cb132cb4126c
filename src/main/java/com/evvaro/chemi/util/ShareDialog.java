/*
 * The constructor builds the share link once and builds the whole sheet in code. It has a grey
 * title row and three rows whose clicks all come back to onClick. show puts the sheet on screen
 * full width. onClick acts on the row that was tapped and always closes the sheet afterwards.
 * Nothing is sent until a row is tapped.
 */
package com.evvaro.chemi.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.http.TBUrlManager;

/**
 * The bottom sheet behind every "share" button. It builds the public web link of what is shown
 * (type 1: a circle thread, by threadId; type 0: a niuyu article, by infoId and its author's
 * accountId) and offers to send the text plus that link through the system share chooser or to
 * copy the link. The social SDK that used to post the picture itself is not available, so the
 * image URL is not sent.
 */
public class ShareDialog implements View.OnClickListener {

    /**
     * Only this value selects the article link; every other type value, not just 1, builds the
     * thread link.
     */
    private static final int TYPE_NIUYU = 0;

    private final Activity activity;
    private final String text;
    private final String link;
    private final Dialog dialog;
    private final TextView shareButton;
    private final TextView copyButton;
    private final TextView cancelButton;

    /**
     * @param viewId    id of the button that asked for the share
     * @param anchor    view the request came from; may be null
     * @param text      the text to share
     * @param infoId    niuyu article id (type 0)
     * @param type      1 = circle thread, 0 = niuyu article
     * @param threadId  circle thread id (type 1)
     * @param imgUrl    picture of the shared item
     * @param accountId author of a niuyu article (type 0); "" otherwise
     */
    public ShareDialog(Activity activity, Integer viewId, View anchor, String text, int infoId,
            int type, int threadId, String imgUrl, String accountId) {
        this.activity = activity;
        // A null text becomes "" so the shared message does not begin with "null".
        this.text = text == null ? "" : text;
        if (type == TYPE_NIUYU) {
            // Example: infoId 12 and accountId "a1" give the base URL followed by
            // "?id=12&accountId=a1". accountId is appended as given.
            link = TBUrlManager.getUrlSharePniuyu() + "?id=" + infoId + "&accountId=" + accountId;
        } else {
            // Only threadId is used here; infoId and accountId do not enter the link.
            link = TBUrlManager.getUrlShareDongtai() + "?id=" + threadId;
        }

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The title row is not clickable, so it gets no listener and taps on it do nothing.
        content.addView(makeRow("分享到", false));
        shareButton = makeRow("分享给好友", true);
        copyButton = makeRow("复制链接", true);
        cancelButton = makeRow("取消", true);
        content.addView(shareButton);
        content.addView(copyButton);
        content.addView(cancelButton);

        dialog = new Dialog(activity);
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Tapping outside closes the sheet without reaching onClick.
        dialog.setCanceledOnTouchOutside(true);
    }

    private TextView makeRow(String label, boolean clickable) {
        TextView row = new TextView(activity);
        row.setText(label);
        row.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels; at density 3 this gives 42 px on every side.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(clickable ? Color.BLACK : Color.GRAY);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (clickable) {
            // All clickable rows share this one listener; onClick tells them apart by comparing
            // the clicked view with the stored row fields.
            row.setOnClickListener(this);
        }
        return row;
    }

    /** Shows the sheet across the bottom of the screen. */
    public void show() {
        // The window is set after show. Bottom gravity plus MATCH_PARENT width turn the default
        // centred dialog into a full-width bottom sheet.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        // Identity comparison: only the exact row views created in the constructor match.
        if (view == shareButton) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text + " " + link);
            // The chooser lists every app that accepts plain text, even when the user has a
            // default.
            activity.startActivity(Intent.createChooser(send, "分享到"));
        } else if (view == copyButton) {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
            Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
        }
        // Runs for every row, so cancel does nothing but close, and share and copy also close the
        // sheet.
        dialog.dismiss();
    }
}
