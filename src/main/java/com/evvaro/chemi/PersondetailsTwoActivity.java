/*
 * Shows another user's profile, with bottom actions to chat, follow or unfollow, and report or
 * blacklist. onCreate reads the account id and jid extras and adds an IndividualProfileFragment.
 * The title bar and the relation bar are configured from whether the profile is the user's own.
 * Each onResume looks the individual up in CacheIndividualManager and starts an
 * IndividualFetchTask when no full copy is cached. The follow label is driven by the `following`
 * flag, which is updated through updateFollowState and handleFollowResult; neither is called from
 * this class itself. Report and blacklist requests are started from the listener objects built in
 * onClick, through blacklist, report and showConfirmDialog.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualX.RelationType;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.fragment.IndividualProfileFragment;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DisclosureAddTask;
import com.evvaro.chemi.task.FollowTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.UnfollowTask;
import com.evvaro.chemi.task.UserBanTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

public class PersondetailsTwoActivity extends BaseActivity implements
		OnClickListener {
	private TitleBar titleBar;

	private LinearLayout relationLayout;
	private RelativeLayout chatLayout, followLayout, shareLayout;
	private TextView followText;

	IndividualProfileFragment profileFragment;

	IndividualVO individual;

	/**
	 * The "0" initialiser is always overwritten in onCreate by the extra, which may be null. A
	 * null account id makes initTitleBar and initViews use the jid comparison instead.
	 */
	private String targetJid, accountId = "0";

	/**
	 * Becomes true once a relation id is neither stranger nor fans. It chooses the confirm message
	 * in showUnfollowDialog and the direction in which handleFollowResult flips the label.
	 */
	boolean following = false;
	IndividualFetchTask individualTask;

	static CacheIndividualRelationListManager relationListManager = CacheIndividualRelationListManager
			.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persondetails_two);
		FragmentTransaction ft;
		accountId = getIntent().getStringExtra("accountId");
		targetJid = getIntent().getStringExtra("jid");
		// The fragment is added only on first creation. After recreation the fragment manager
		// restores it itself, so adding it again would stack a second copy. The profileFragment
		// field is null in that case, which is why onActivityResult looks the fragment up by
		// container id.
		if (savedInstanceState == null) {
			ft = getSupportFragmentManager().beginTransaction();
			if (profileFragment == null) {
				profileFragment = new IndividualProfileFragment();
			}
			ft.add(R.id.comment_fragment_container, profileFragment).commit();
		}
		initTitleBar();
		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, not only after creation, so the cache is checked again each time
		// the screen returns to the front.
		loadIndividual(this.targetJid);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The account-id lookup comes first and the jid lookup is used only when it misses and the jid
	 * is non-empty. The fetch task is handed this activity through DetailsUserInfoCallback; its
	 * result is not assigned here.
	 */
	private void loadIndividual(String jid) {
		individual = CacheIndividualManager.getInstance().getIndividualVO(accountId);
		if(individual==null&&!TextUtils.isEmpty(jid)){
			individual = CacheIndividualManager.getInstance()
					.getIndividualVOByJid(jid);
		}
		// A cached entry with getIsFull() == 0 stays in `individual`, so chat and report work with
		// it at once, but a full fetch is still started.
		if (individual == null || individual.getIsFull() == 0) {
			individualTask = new IndividualFetchTask(new DetailsUserInfoCallback(this),
					accountId, jid);
			individualTask.execute();
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.title_bar));
		LinearLayout retView = (LinearLayout) this
				.findViewById(R.id.ll_titlebar_return);
		retView.setOnClickListener(this);
		retView.setVisibility(View.VISIBLE);
		titleBar.setTitle(this.getResources().getString(R.string.personinfo));

		// When an account id is present it alone decides ownership. For example, a non-null id
		// that differs from the stored one gives no edit button even if the jid equals the stored
		// mobile.
		if (accountId != null) {
			if (accountId.equals(AppPrefs.getAccountId())) {
				titleBar.setFirstIconButton(this,
						new OpenPersonalInfoClickListener(this), this
								.getResources().getDrawable(
										R.drawable.ic_action_edit));
			}
		} else if (targetJid != null && targetJid.equals(AppPrefs.getMobile())) {
			titleBar.setFirstIconButton(this,
					new DetailsOpenPersonalInfoListener(this), this
							.getResources().getDrawable(
									R.drawable.ic_action_edit));
		}
	}

	private void initViews() {
		relationLayout = (LinearLayout) this
				.findViewById(R.id.person_relation_layout);
		chatLayout = (RelativeLayout) this.findViewById(R.id.chat_layout);
		chatLayout.setOnClickListener(this);
		followLayout = (RelativeLayout) this.findViewById(R.id.follow_layout);
		followLayout.setOnClickListener(this);
		shareLayout = (RelativeLayout) this.findViewById(R.id.share_layout);
		shareLayout.setOnClickListener(this);
		followText = (TextView) this.findViewById(R.id.follow_text);

		// Uses the same ownership rule as the title bar. When the account id is null, targetJid is
		// compared directly, so the jid extra must be present.
		if (accountId != null) {
			if (accountId.equals(AppPrefs.getAccountId())) {
				relationLayout.setVisibility(View.GONE);
			} else {
				relationLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (targetJid.equals(AppPrefs.getMobile())) {
				relationLayout.setVisibility(View.GONE);
			} else {
				relationLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * For example, a stranger or fans relation id shows "关注"; any other id sets following to true
	 * and shows "取消关注". The else branch leaves `following` unchanged.
	 */
	public void updateFollowState(int relationShip) {
		if (relationShip != RelationType.stranger.getId()
				&& relationShip != RelationType.fans.getId()) {
			following = true;
			followText.setText("取消关注");
		} else {
			followText.setVisibility(View.VISIBLE);
			followText.setText("关注");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After recreation the field is null, so the restored fragment is found through its
		// container and still receives results for requests it started.
		if (profileFragment == null) {
			profileFragment = (IndividualProfileFragment) getSupportFragmentManager()
					.findFragmentById(R.id.comment_fragment_container);
		}
		if (profileFragment != null) {
			profileFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_titlebar_return:
			this.onBackPressed();
			break;
		case R.id.chat_layout:
			// Chat is opened only once an individual is known. The target account id and jid are
			// passed as extras.
			if (individual != null) {
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("toAccountId", individual.getUserAccountId());
				intent.putExtra("toJid", individual.getJid());
				this.startActivity(intent);
			}
			break;
		case R.id.follow_layout:
			if (individual != null) {
				showUnfollowDialog();
			}
			break;
		case R.id.share_layout:
			// The dialog and its view are built before the individual check. When the check breaks
			// out, the dialog is never shown.
			final AlertDialog reportDialog = new AlertDialog.Builder(this)
					.create();
			View reportView = LayoutInflater.from(this).inflate(
					R.layout.dialog_report, null);
			Button complaintButton = (Button) reportView
					.findViewById(R.id.complaint_button);
			Button blacklistButton = (Button) reportView
					.findViewById(R.id.blacklist_button);
			// Falls back to the cache by account id only; if that also returns null, no dialog is
			// shown.
			if (individual == null) {
				individual = CacheIndividualManager.getInstance()
						.getIndividualVO(accountId);
			}
			if (individual == null) {
				break;
			}
			String jid = individual.getJid();

			complaintButton.setOnClickListener(new DetailsReportClickListener(
					this, reportDialog, jid));
			blacklistButton.setOnClickListener(new DetailsBlacklistClickListener(
					this, jid, reportDialog));
			reportDialog.show();
			// The content view is set after show(), since the dialog window is populated when
			// shown.
			reportDialog.getWindow().setContentView(reportView,
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_FIRST_USER tells the caller that the user left this screen through back or the
		// title-bar return.
		this.setResult(RESULT_FIRST_USER);
		this.finish();
		super.onBackPressed();
	}

	/**
	 * The title is always the cancel-focus string, and the message depends on `following`. Only
	 * the positive button acts, through DetailsBlacklistConfirmListener.
	 */
	private void showUnfollowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(this.getResources().getString(
				R.string.info_cancel_focus));
		if (!following) {
			builder.setMessage(this.getResources().getString(
					R.string.openfocus_confirm));
		} else {
			builder.setMessage(this.getResources().getString(
					R.string.cancel_focus_confirm));
		}
		builder.setNegativeButton("取消", null)
				.setPositiveButton("确定",
						new DetailsBlacklistConfirmListener(PersondetailsTwoActivity.this))
				.show();
	}

	FollowTask followTask;
	UnfollowTask unfollowTask;
	UserBanTask blacklistTask;
	DisclosureAddTask reportTask;

	/**
	 * The report dialog goes to the callback along with the jid, and the ban task itself receives
	 * only the jid.
	 */
	final void blacklist(AlertDialog dialog, String jid) {
		blacklistTask = new UserBanTask(new BlacklistCallback2(this, dialog), jid);
		blacklistTask.execute();
	}

	final void report(AlertDialog dialog, String content, String jid) {
		// The jid is given only to the callback; the task receives the content plus fixed
		// arguments.
		reportTask = new DisclosureAddTask(new ReportCallback(this, dialog, jid), "", content, 3, 0);
		reportTask.execute();
	}

	/**
	 * The action code, the parent dialog, the jid and the content are all forwarded to
	 * DetailsDialogClickListener, which acts on confirm. Cancel goes to
	 * DetailsDismissDialogListener.
	 */
	final void showConfirmDialog(AlertDialog dialog, String content, String jid,
			String title, String message, int action) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定",
				new DetailsDialogClickListener(this, action, dialog, jid, content))
				.setNegativeButton("取消", new DetailsDismissDialogListener(this));
		builder.show();
	}

	/**
	 * A code of 1 flips the state. For example, with following true the label becomes "关注" and
	 * following becomes false. Any other code forces following to false and shows a failure toast.
	 */
	void handleFollowResult(ResponseData data) {
		if (data.getCode() == 1) {
			if (this.following) {
				followText.setText("关注");
				this.following = false;
			} else {
				this.following = true;
				followText.setText("取消关注");
			}
		} else {
			this.following = false;
			CustomToast.showToastMessage(this, " 取消关注失败");
		}
	}

}
