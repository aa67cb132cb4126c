/*
 * Shows one dynamic with its author, text, quoted original and photos, and handles liking,
 * reposting, commenting and deleting it. onCreate reads the thread before initViews, which fills
 * the header and adds the remark list fragment. The tab group swaps among three list fragments
 * created on demand, while the action group opens or closes the shared input box. Like, unlike,
 * comment and repost each start a task whose callback is given this activity, and delete goes
 * through a confirm dialog. commentText is captured when send is pressed and is what sendComment
 * and repostThread submit, so those two must run after it is set.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvaro.chemi.adapter.AttachmentAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.fragment.CommentListFragment;
import com.evvaro.chemi.fragment.LikeListFragment;
import com.evvaro.chemi.fragment.ReferenceGridFragment;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DeleteThreadTask;
import com.evvaro.chemi.task.SpaceThreadRemarkTask;
import com.evvaro.chemi.task.SpaceThreadRepostTask;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人动态详情
 * <p>
 * One dynamic (the "apiVO" extra, an IndividualThreadVO) with its photos, the like / repost /
 * remark lists as tabs, and the like, repost and comment actions. The creator may delete it.
 */
public class PersonalDynamicDetailActivity extends BaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Decides what the send button does when no action button is checked: 0 reposts, 1 comments.
     * The callbacks set it to the last kind that went through.
     */
    int sendMode = 0;

    private TitleBar titleBar;

    private TextView deleteButton;

    private LinearLayout commentBox;
    private TextView commentHint;
    private EditText commentInput;
    private TextView cancelButton;
    private TextView sendButton;
    /**
     * Holds the text read from the input when send is pressed. sendComment and repostThread send
     * this value, not the live input.
     */
    private String commentText;

    private RadioGroup tabGroup;
    RadioButton likeTab;
    RadioButton repostTab;
    RadioButton remarkTab;

    private RadioGroup actionGroup;
    RadioButton likeAction;
    private RadioButton repostAction;
    private RadioButton commentAction;

    private FrameLayout listContainer;

    IndividualThreadVO thread;
    List<IndividualThreadAttachmentVO> attachments;
    LikeListFragment likeFragment;
    ReferenceGridFragment repostFragment;
    CommentListFragment remarkFragment;
    private FragmentManager fragmentManager;

    ThreadPraiseTask likeTask;
    ThreadPraiseCancelTask unlikeTask;
    SpaceThreadRemarkTask commentTask;
    SpaceThreadRepostTask repostTask;
    DeleteThreadTask deleteTask;

    /**
     * Falls back to "很久" when the timestamp is missing or cannot be formatted.
     */
    private String formatTime(Long timestamp) {
        if (timestamp == null) {
            return "很久";
        }
        String text = DateFormatter.formatRelative(timestamp);
        return text == null ? "很久" : text;
    }

    /**
     * Counts above 10000 are shown as "1万+".
     */
    private String formatCount(int count) {
        // 12000 shows "1万+", exactly 10000 shows "10000", and a negative count shows "0".
        return count > 10000 ? "1万+" : Integer.toString(Math.max(count, 0));
    }

    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle("动态详情");
        titleBar.setBackButton(this);
    }

    private void initViews() {
        ImageView avatar = (ImageView) findViewById(R.id.dynamic_detail_avatar);
        avatar.setOnClickListener(this);
        TextView name = (TextView) findViewById(R.id.dynamic_detail_name);
        TextView time = (TextView) findViewById(R.id.dynamic_detail_time);
        TextView content = (TextView) findViewById(R.id.dynamic_detail_content);
        TextView refText = (TextView) findViewById(R.id.dynamic_detail_ref_text);
        MGridView photoGrid = (MGridView) findViewById(R.id.dynamic_detail_grid);

        deleteButton = (TextView) findViewById(R.id.dynamic_detail_delete);
        deleteButton.setOnClickListener(this);
        // Only the creator may delete the dynamic.
        if (String.valueOf(thread.getCreatorId()).equals(AppPrefs.getAccountId())) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        CacheIndividualManager.getInstance().showAvatarBitmap(avatar, thread.getHeadPhoto());
        if (!TextUtils.isEmpty(thread.getCreatorName())) {
            name.setText(thread.getCreatorName());
        }
        // A creation time of 0 is replaced by the current time, so an unset time is formatted
        // relative to now instead of to the epoch.
        time.setText(formatTime(thread.getCreationTime() == 0L
                ? System.currentTimeMillis() : thread.getCreationTime()));
        // The literal string "null" is treated as no content, the same as an empty one.
        if (TextUtils.isEmpty(thread.getContent()) || "null".equals(thread.getContent())) {
            content.setText("");
        } else {
            content.setText(thread.getContent());
        }

        // A repost quotes the original text under the reposter's words.
        if (thread.getReferenceThreadId() > 0 && !TextUtils.isEmpty(thread.getRefContent())
                && !"null".equals(thread.getRefContent())) {
            refText.setVisibility(View.VISIBLE);
            // The author's name goes inside a blue font tag, followed by the quoted text. Both
            // pass through Html.fromHtml, so markup in either is rendered.
            refText.setText(Html.fromHtml("<font color=#0097E3>@" + thread.getRefCreatorName()
                    + ": </font>" + thread.getRefContent()));
        } else {
            refText.setVisibility(View.GONE);
        }

        attachments = thread.getAttachmentList();
        // A missing attachment list becomes an empty one, so the adapter and the column count
        // below never see null.
        if (attachments == null) {
            attachments = new ArrayList<IndividualThreadAttachmentVO>();
        }
        photoGrid.setAdapter(new AttachmentAdapter(this, attachments));
        // Four photos are laid out two by two, any other count three to a row.
        GridViewUtil.setGridWidth(photoGrid, attachments.size() == 4 ? 2 : 3);
        photoGrid.setOnItemClickListener(new PersonalDynamicPhotoClickListener(this));

        tabGroup = (RadioGroup) findViewById(R.id.dynamic_detail_tabs);
        likeTab = (RadioButton) findViewById(R.id.dynamic_detail_like);
        repostTab = (RadioButton) findViewById(R.id.dynamic_detail_repost);
        remarkTab = (RadioButton) findViewById(R.id.dynamic_detail_remark);
        // The tab labels show the counts the thread carried when it was passed in.
        likeTab.setText(formatCount(thread.getLikeCount()));
        repostTab.setText(formatCount(thread.getRepostCount()));
        remarkTab.setText(formatCount(thread.getRemarkCount()));
        tabGroup.setOnCheckedChangeListener(this);

        actionGroup = (RadioGroup) findViewById(R.id.dynamic_detail_actions);
        likeAction = (RadioButton) findViewById(R.id.dynamic_detail_like_btn);
        likeAction.setChecked(thread.getIsLike() == 1);
        likeAction.setOnClickListener(this);
        repostAction = (RadioButton) findViewById(R.id.dynamic_detail_repost_btn);
        commentAction = (RadioButton) findViewById(R.id.dynamic_detail_remark_btn);
        actionGroup.setOnCheckedChangeListener(this);

        commentBox = (LinearLayout) findViewById(R.id.dynamic_detail_commentbox);
        // The input box stays hidden until a repost or comment action opens it.
        commentBox.setVisibility(View.GONE);
        commentHint = (TextView) findViewById(R.id.dynamic_detail_comment_hint);
        commentInput = (EditText) findViewById(R.id.dynamic_detail_comment);
        cancelButton = (TextView) findViewById(R.id.dynamic_detail_comment_cancel);
        cancelButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.dynamic_detail_comment_commit);
        sendButton.setOnClickListener(this);

        // The remark list is shown first; the other tabs build their lists on first selection.
        listContainer = (FrameLayout) findViewById(R.id.dynamic_detail_list_container);
        fragmentManager = getSupportFragmentManager();
        // The remark fragment is created here, so remarkFragment is never null afterwards, and the
        // remark tab only shows it again.
        remarkFragment = new CommentListFragment(thread, "1");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(listContainer.getId(), remarkFragment);
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that already exist can be hidden. The like and repost lists stay null
        // until their tab is first chosen.
        if (likeFragment != null)
            transaction.hide(likeFragment);
        if (repostFragment != null)
            transaction.hide(repostFragment);
        if (remarkFragment != null)
            transaction.hide(remarkFragment);
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("动态详情");
        builder.setMessage("你确定要删除?");
        // Confirming goes to DynamicDetailDeleteConfirmListener and cancelling goes to
        // DynamicDetailDismissListener, and both are given this activity.
        builder.setPositiveButton("确定", new DynamicDetailDeleteConfirmListener(this))
                .setNegativeButton("取消", new DynamicDetailDismissListener(this));
        builder.show();
    }

    /**
     * Unchecks the repost and comment actions, empties and hides the input box and closes the
     * keyboard.
     */
    public void clearInput() {
        repostAction.setChecked(false);
        commentAction.setChecked(false);
        commentBox.setVisibility(View.GONE);
        commentInput.setText("");
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    public void likeThread() {
        likeTask = new ThreadPraiseTask(new PersonalDynamicLikeCallback(this), thread.getId());
        likeTask.execute();
    }

    public void cancelLike() {
        unlikeTask = new ThreadPraiseCancelTask(new PersonalDynamicUnlikeCallback(this),
                thread.getId());
        unlikeTask.execute();
    }

    public void sendComment() {
        // Location from AppPrefs is sent along with the text, as longitude, latitude and address
        // in that order.
        commentTask = new SpaceThreadRemarkTask(new PersonalDynamicCommentCallback(this),
                commentText, thread.getId(), AppPrefs.getLon(), AppPrefs.getLat(),
                AppPrefs.getAddress());
        commentTask.execute();
    }

    public void repostThread() {
        // Sends the same location fields as sendComment, with commentText as the repost's own
        // words.
        repostTask = new SpaceThreadRepostTask(new PersonalDynamicRepostCallback(this),
                commentText, thread.getId(), AppPrefs.getLon(), AppPrefs.getLat(),
                AppPrefs.getAddress());
        repostTask.execute();
    }

    /**
     * Opens the input box for a repost or a comment.
     */
    private void openInput(String hint) {
        commentBox.setVisibility(View.VISIBLE);
        commentHint.setText(hint);
        // The focusable flags are set again before requestFocus, so the input can take focus and
        // the keyboard can open on it.
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentInput, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups report here, and the group id tells tab changes apart from action
        // changes.
        if (group.getId() == R.id.dynamic_detail_tabs) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            switch (checkedId) {
                case R.id.dynamic_detail_like:
                    if (likeFragment == null) {
                        likeFragment = new LikeListFragment(thread, "1");
                        // A tab's fragment is added on its first selection and only shown after
                        // that, so each list is built once and keeps its state while hidden.
                        transaction.add(listContainer.getId(), likeFragment);
                    } else {
                        transaction.show(likeFragment);
                    }
                    break;
                case R.id.dynamic_detail_repost:
                    if (repostFragment == null) {
                        repostFragment = new ReferenceGridFragment(thread, "1");
                        transaction.add(listContainer.getId(), repostFragment);
                    } else {
                        transaction.show(repostFragment);
                    }
                    break;
                case R.id.dynamic_detail_remark:
                    if (remarkFragment == null) {
                        remarkFragment = new CommentListFragment(thread, "1");
                        transaction.add(listContainer.getId(), remarkFragment);
                    } else {
                        transaction.show(remarkFragment);
                    }
                    break;
                default:
                    break;
            }
            // Everything is hidden and then one list is added or shown in the same transaction,
            // which leaves only the selected list visible.
            transaction.commit();
        } else {
            // Any change in the action group empties the input, so switching between repost and
            // comment discards typed text.
            commentInput.setText("");
            // Only a checked repost or comment opens the box. Any other id, such as a cleared
            // selection, hides it.
            if (checkedId == R.id.dynamic_detail_repost_btn && repostAction.isChecked()) {
                openInput("转发");
            } else if (checkedId == R.id.dynamic_detail_remark_btn && commentAction.isChecked()) {
                openInput("评论");
            } else {
                commentBox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dynamic_detail_like_btn:
                // The thread's own flag decides, not the button state, which a click has
                // already toggled; the like callbacks set the button to the server's answer.
                likeAction.setChecked(thread.getIsLike() == 1);
                if (thread.getIsLike() == 1)
                    cancelLike();
                else
                    likeThread();
                break;
            case R.id.dynamic_detail_avatar:
                Intent intent = new Intent(this, PersondetailsTwoActivity.class);
                // The creator id is sent as a string, and jid as an explicit null String, so that
                // extra exists but holds null.
                intent.putExtra("accountId", thread.getCreatorId() + "");
                intent.putExtra("jid", (String) null);
                startActivity(intent);
                break;
            case R.id.dynamic_detail_delete:
                showDeleteDialog();
                break;
            case R.id.dynamic_detail_comment_cancel:
                clearInput();
                break;
            case R.id.dynamic_detail_comment_commit:
                // The text is read untrimmed into commentText before the empty check.
                commentText = commentInput.getText().toString();
                if (StringUtils.isNullOrEmpty(commentText)) {
                    CustomToast.showToastMessage(this, "亲,内容不能为空额");
                    return;
                }
                // A checked action decides first. With both unchecked, for example after
                // clearInput, the mode last recorded in sendMode decides.
                if (repostAction.isChecked())
                    repostThread();
                else if (commentAction.isChecked())
                    sendComment();
                else if (sendMode == 0)
                    repostThread();
                else
                    sendComment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_dynamic_detail);
        // thread must be set before initViews, which reads it throughout.
        thread = (IndividualThreadVO) getIntent().getSerializableExtra("apiVO");
        initTitleBar();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The caller gets result 2, as from the circle detail screen, so it reloads its list.
        setResult(2);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
