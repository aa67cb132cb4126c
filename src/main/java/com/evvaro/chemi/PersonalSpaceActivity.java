/*
 * Shows a user's personal space: the profile header, vehicles, groups, activities, niuyu posts,
 * dianping reviews and latest thread. onCreate picks the owner layout (with settings and edit
 * rows) when the account id matches AppPrefs.getAccountId(), or, with no account id, when the jid
 * matches AppPrefs.getMobile(); otherwise it picks the visitor layout. Every onResume calls
 * loadIndividual, which reads the cached IndividualVO, posts message 0 to the handler, and starts
 * IndividualXFetchTask with SpaceDataCallback; bindSpaceData then renders individualDetail into
 * the lists and the follow button. Follow, blacklist and report go through dialogs whose listener
 * classes call back into this activity's package-private methods. The isFollowing flag is shared
 * by applyRelation, showMoreMenu and handleFollowResult.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.ActivityAdapter;
import com.evvaro.chemi.adapter.DianPingAdapter;
import com.evvaro.chemi.adapter.GroupRoomAdapter3;
import com.evvaro.chemi.adapter.NiuyuAdapter;
import com.evvaro.chemi.adapter.VehicleSelectAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.entity.IndividualX;
import com.evvaro.chemi.entity.IndividualX.DrivingYears;
import com.evvaro.chemi.entity.MyDianPingVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.entity.cache.CacheCarBrandManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DisclosureAddTask;
import com.evvaro.chemi.task.FollowTask;
import com.evvaro.chemi.task.GroupChatImageTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.IndividualXFetchTask;
import com.evvaro.chemi.task.NiurenInfoTask;
import com.evvaro.chemi.task.UnfollowTask;
import com.evvaro.chemi.task.UserBanTask;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.ImageListener;
import com.evvaro.chemi.util.ImageLoaderFactory;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.util.VolleyImageLoader;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class PersonalSpaceActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	/**
	 * Shared static loader used by bindSpaceData to fetch the latest thread pictures into
	 * firstThreadPic and secondThreadPic.
	 */
	public static VolleyImageLoader imageLoader = ImageLoaderFactory.getInstance(MyApplication.context).getImageLoader();
	static CacheIndividualRelationListManager relationListManager = CacheIndividualRelationListManager.getInstance();

	private ImageView secondThreadPic;
	private TextView accountIdText;
	private TextView ageText;
	private TextView drivingYearsText;
	private RelativeLayout drivingYearsLayout;
	private LinearLayout niurenNiuyuLayout;
	ImageView actionIconOne;
	private ImageView actionIconTwo;
	NiurenInfoTask niuyuTask;
	TextView statOneText;
	private TextView statTwoText;
	private TextView identityText;
	private TextView categoryText;
	private TextView emptyText;
	private ListView carListView;
	private ListView groupListView;
	private LinearLayout groupSection;
	private ListView activityListView;
	private LinearLayout activitySection;
	private ListView niuyuListView;
	private LinearLayout niuyuSection;
	private ListView dianPingListView;
	private LinearLayout dianPingSection;
	private LinearLayout niurenSection;
	private RelativeLayout settingsLayout;
	private AsyncHttpClient httpClient;

	private List<VehicleVO> vehicles;
	private VehicleSelectAdapter carAdapter;
	private List<GroupRoomVO> groups;
	private GroupRoomAdapter3 groupAdapter;
	private List<ActivityVO> activities;
	private ActivityAdapter activityAdapter;
	private List<Niuyu> niuyus;
	private NiuyuAdapter niuyuAdapter;
	private List<MyDianPingVO> dianPings;

	private DianPingAdapter dianPingAdapter;
	private GroupRoomVO selectedGroup;
	private ActivityVO selectedActivity;
	private Niuyu selectedNiuyu;
	Niuyu niurenInfo;
	/**
	 * onCreate overwrites this with the "accountId" extra, which may be null when only a jid is
	 * passed; loadSpaceDetail then recovers it from the cached profile.
	 */
	private String accountId = "0";
	IndividualVO individual;
	IndividualX individualDetail;

	private TextView fansCountText;
	private TextView idolCountText;
	private TextView threadCountText;
	private TextView lastThreadText;

	FollowTask followTask;
	UnfollowTask unfollowTask;
	UserBanTask blacklistTask;
	DisclosureAddTask reportTask;
	/**
	 * Receives message 0 from loadIndividual once a cached profile is found; it is built with this
	 * activity as its argument.
	 */
	Handler handler = new PersonalSpaceHandler(this);

	private String jid;
	String detailImageUrl = "";

	private TitleBar titleBar;

	private RelativeLayout chatLayout;
	private RelativeLayout followLayout;

	// 关注
	private TextView followText;
	private RelativeLayout moreLayout;
	// 是否已关注此用户
	boolean isFollowing = false;

	IndividualFetchTask individualTask;
	GroupChatImageTask bigImageTask;
	IndividualXFetchTask detailTask;

	ImageView avatarView;
	private TextView nameText;
	private ImageView sexIcon;
	private ImageView niurenIcon;
	private TextView identityKindText;
	private ImageView brandLogo;
	private TextView seriesNameText;
	private RelativeLayout brandLayout;
	private TextView signatureText;
	private ImageView certIcon;
	private TextView lastLocationText;
	private TextView distanceText;
	private RelativeLayout infoLayout;
	private RelativeLayout editLayout;

	private RelativeLayout dynamicLayout;

	private ImageView firstThreadPic;

	/**
	 * Both a null timestamp and a null result from DateFormatter.formatRelative give the fallback
	 * "很久", so showIndividual always has a string to put into the personal_last_active format.
	 */
	private String formatLastActive(Long myDate) {
		if (myDate == null) {
			return "很久";
		} else {
			String strTime = DateFormatter
					.formatRelative(myDate);

			if (strTime !=null) {
				return strTime;
			}else {
				
				return "很久";
			}
		}
	}

	/**
	 * 根据与当前用户的关系更新关注按钮
	 */
	private void applyRelation(int relationForObserver) {
		// Stranger and fans both mean the viewer does not follow this user, so the button offers
		// "关注". Any other relation id sets isFollowing and offers "取消关注". Only the else branch
		// writes the flag.
		if (relationForObserver == IndividualX.RelationType.stranger.getId()
				|| relationForObserver == IndividualX.RelationType.fans.getId()) {
			followText.setVisibility(View.VISIBLE);
			followText.setText("关注");
		} else {
			isFollowing = true;
			followText.setText("取消关注");
		}
	}

	/**
	 * Runs UserBanTask for the given jid; BlacklistCallback receives the open dialog d along with
	 * the result.
	 */
	final void blacklist(final AlertDialog d, String targetJid) {
		blacklistTask = new UserBanTask(new BlacklistCallback(this, d),
				targetJid);
		blacklistTask.execute();
	}

	void submitReport(AlertDialog d, String extraText, String toAcountId) {
		// The report is sent with an empty first argument, extraText as the body, and the fixed
		// values 3 and 0. The callback gets dialog d and the target account id.
		reportTask = new DisclosureAddTask(new ReportAndBlacklistCallback(this,
				d, toAcountId), "", extraText, 3, 0);
		reportTask.execute();
	}

	final void showConfirmDialog(final AlertDialog p, final String extraText,
			final String toAcountId, String title, String message,
			final int tag) {
		// The positive button hands tag, the parent dialog p, toAcountId and extraText to
		// PersonalSpaceDialogClickListener, which decides by tag what runs. The negative button
		// goes to DismissDialogListener3.
		Builder builder = new Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定",new PersonalSpaceDialogClickListener(this, tag, p, toAcountId, extraText)).setNegativeButton("取消", new DismissDialogListener3(this));
		builder.show();
	}

	/**
	 * A null argument leaves the view unchanged. Several checks read this.individual rather than
	 * the parameter (niuren flag, distance parse, brand logo, learn kind), so the argument is
	 * expected to be the field itself.
	 */
	void showIndividual(IndividualVO individual) {

		if (individual != null) {

			if (!TextUtils.isEmpty(individual.getDisplayName())) {
				nameText.setText(individual.getDisplayName());
			}
			if (!TextUtils.isEmpty(individual.getAvatar())) {
				// The full URL is the resource host plus the stored avatar path, while the click
				// listener gets only the raw path so it can build its own larger image name.
				String imageUrl = TBUrlManager.getHOST_RESCOURCE()
						+ individual.getAvatar();
				AvatarLoader.loadAvatar(this, avatarView, imageUrl);
				
				String bigImageFileName = individual.getAvatar();
				avatarView.setOnClickListener(new PersonalSpaceClickListener(this, bigImageFileName));
			}
			if (!TextUtils.isEmpty("" + individual.getAge())) {
				ageText.setText("" + individual.getAge());
			}

			if (this.individual.getIsNiuRen() == 0) {
				niurenIcon.setVisibility(View.GONE);
			} else if (this.individual.getIsNiuRen() == 1) {
				niurenIcon.setVisibility(View.VISIBLE);
			}

			// Sex 1 gets the male icons and 2 the female ones; any other value, such as 0, falls
			// back to the male icons.
			if (individual.getSex() == 1) {
				sexIcon.setBackgroundResource(R.drawable.male);
				sexIcon.setImageResource(R.drawable.ic_gender_male_white);
			} else if (individual.getSex() == 2) {
				sexIcon.setBackgroundResource(R.drawable.female);
				sexIcon.setImageResource(R.drawable.ic_gender_female);
			} else {
				sexIcon.setBackgroundResource(R.drawable.male);
				sexIcon.setImageResource(R.drawable.ic_gender_male_white);
			}

			String hobbyIds_ = individual.getHobbyIds_();
			if (individual.getIdentityKind() == IdentityKind.owner.getId()) {
				drivingYearsLayout.setVisibility(View.VISIBLE);
				this.categoryText.setText("爱车");
				this.identityText.setText("车主");
				// getDrivingYearsKind() is unboxed with intValue(), so it must be non-null for
				// owners or this throws. An unknown id shows "无".
				if (individual.getDrivingYearsKind().intValue() == DrivingYears.lessThanAYear
						.getId()) {
					drivingYearsText.setText("不足一年");
				} else if (individual.getDrivingYearsKind().intValue() == DrivingYears.oneToThreeYear
						.getId()) {
					drivingYearsText.setText("1~3年");
				} else if (individual.getDrivingYearsKind().intValue() == DrivingYears.threeToFiveYear
						.getId()) {
					drivingYearsText.setText("3~5年");
				} else if (individual.getDrivingYearsKind().intValue() == DrivingYears.moreThanFiveYear
						.getId()) {
					drivingYearsText.setText("5年以上");
				} else {
					drivingYearsText.setText("无");
				}
			} else {
				// For non-owners the driving-years row is hidden. Learn and buy kinds set the
				// category and identity labels. Any other kind only clears emptyText and leaves
				// identityText as it was, which matters because bindSpaceData reads that label.
				drivingYearsLayout.setVisibility(View.GONE);
				if (individual.getIdentityKind() == IdentityKind.learn.getId()) {
					this.categoryText.setText("意向车系");
					this.identityText.setText("学车");
					if (StringUtils.isNullOrEmpty(hobbyIds_)) {
					}
				} else if (individual.getIdentityKind() == IdentityKind.buy
						.getId()) {
					this.categoryText.setText("意向车系");
					this.identityText.setText("购车");
					if (StringUtils.isNullOrEmpty(hobbyIds_)) {
					}
				} else {
					this.emptyText.setText("");
				}
			}
			lastLocationText.setText(String.format(getResources().getString(R.string.personal_last_active),formatLastActive(individual.getLastLocationUpdateTime())));
			// The distance shown never goes below 0.05km. An empty, unparsable or small value
			// gives "0.05km", so "0.03" gives "0.05km". A larger value uses the original string,
			// so "1.20" gives "1.20km", not a reformatted number.
			if (StringUtils.isNullOrEmpty(individual.getDistanceForMeKm())) {
				distanceText.setText("0.05km");
			} else {
				Double dis = ConvertUtils.parseDouble(this.individual
						.getDistanceForMeKm());
				if (dis == null || dis <= 0.05) {
					distanceText.setText("0.05km");
				} else {
					distanceText.setText(individual.getDistanceForMeKm() + "km");
				}
			}

			if (!TextUtils.isEmpty(individual.getIdentityKind_())) {
				// The literal text "null" from the server is treated like an empty value.
				if ("null".equals(individual.getIdentityKind_())) {
					identityKindText.setText("");
				} else {
					identityKindText.setText(individual.getIdentityKind_());
				}
			} else {
				identityKindText.setText("");
			}

			if (!TextUtils.isEmpty(individual.getSignature())) {
				signatureText.setText(individual.getSignature());
			} else {
				signatureText.setText("");
			}

			accountIdText.setText(String.valueOf(individual.getUserAccountId()));

			// The brand row is shown only for owners who have a favourite brand logo. The buy and
			// learn kinds set a matching icon but keep the row hidden.
			if (individual.getIdentityKind() == IdentityKind.owner.getId()) {
				brandLayout.setVisibility(View.VISIBLE);
				String favoriteBrandLogo = this.individual
						.getFavoriteBrandLogo();
				if (!TextUtils.isEmpty(favoriteBrandLogo)) {
					CacheCarBrandManager.getInstance().showLogoBitmapSmall(
							brandLogo, favoriteBrandLogo);
					seriesNameText.setText(individual.getFavoriteSeriesName());
				} else {
					brandLayout.setVisibility(View.GONE);
				}
			} else if (individual.getIdentityKind() == IdentityKind.buy.getId()) {
				brandLayout.setVisibility(View.GONE);
				brandLogo.setImageResource(R.drawable.icon_buy_car);
			} else if (this.individual.getIdentityKind() == IdentityKind.learn
					.getId()) {
				brandLayout.setVisibility(View.GONE);
				brandLogo.setImageResource(R.drawable.icon_learn_car);
			}

			if (individual.getCarOwnerCertFlag() == 1) {
				certIcon.setVisibility(View.VISIBLE);
				certIcon.setImageResource(R.drawable.ic_authentic);
			} else {
				certIcon.setVisibility(View.GONE);
			}
			// Any isNiuRen value other than 0 shows the niuren section and starts NiurenInfoTask
			// through loadNiuyuInfo.
			if (individual != null && individual.getIsNiuRen() == 0) {
				niurenSection.setVisibility(View.GONE);
			} else {
				niurenSection.setVisibility(View.VISIBLE);
				loadNiuyuInfo();
			}

			// Negative counts are shown as "0"; the same rule applies to the idol count below.
			if (individual.getFansCount() >= 0) {
				fansCountText.setText("" + individual.getFansCount());
			} else {
				fansCountText.setText("0");
			}

			if (individual.getIdolCount() >= 0) {
				idolCountText.setText("" + individual.getIdolCount());
			} else {
				idolCountText.setText("0");
			}
		}
	}

	/**
	 * On code 1 the follow state is flipped and the space detail is reloaded, so the button
	 * matches the server. Any other code clears isFollowing and shows the failure toast.
	 */
	void handleFollowResult(ResponseData result) {
		if (result.getCode() == 1) {

			if (isFollowing) {
				followText.setText("关注");
				isFollowing = false;
			} else {
				isFollowing = true;
				followText.setText("取消关注");
			}

			// The reload runs bindSpaceData's applyRelation again against the relation the server
			// now reports.
			loadSpaceDetail();

		} else {
			isFollowing = false;
			CustomToast.showToastMessage(PersonalSpaceActivity.this, " 取消关注失败");
		}
	}

	/**
	 * Looks in the cache by account id first, then by jid. A cached copy is shown at once through
	 * message 0, and the space detail is requested. A network fetch still runs when there is no
	 * copy or the copy is partial (getIsFull() == 0), so a partial profile is shown first and then
	 * replaced.
	 */
	private void loadIndividual(String jid) {
		// accountId may be null here when the screen was opened by jid only; in that case the
		// lookup by jid below is the one that finds the cached copy.
		individual = CacheIndividualManager.getInstance().getIndividualVO(
				this.accountId);
		if (individual == null && !TextUtils.isEmpty(jid)) {
			individual = CacheIndividualManager.getInstance()
					.getIndividualVOByJid(jid);
		}

		if (individual != null) {
			handler.sendEmptyMessage(0);
			loadSpaceDetail();
		}

		if (individual == null || individual.getIsFull() == 0) {
			individualTask = new IndividualFetchTask(new UserInfoCallback(this),
					this.accountId, jid);
			individualTask.execute();
		}
	}

	/**
	 * The large-image name is built by swapping the suffix, so "a_preview.jpg" becomes
	 * "a_big.jpg". The task still fetches the preview url, and the callback gets the large name,
	 * the list position and the thumbnail view.
	 */
	void loadBigImage(String url, int position, ImageView thumbnail) {
		String realAvatarName = url.replace("_preview.", "_big.");

		bigImageTask = new GroupChatImageTask(url,
				new OpenImageDetailCallback(this, realAvatarName, position, thumbnail));
		bigImageTask.execute();
		
	}

	/**
	 * A null accountId is filled from the cached profile found by jid, so that cache entry must
	 * exist or getUserAccountId() is called on null. The detail task result goes to
	 * SpaceDataCallback.
	 */
	final void loadSpaceDetail() {
		if (this.accountId == null) {
			this.accountId = CacheIndividualManager.getInstance()
					.getIndividualVOByJid(this.jid).getUserAccountId();
		}
		detailTask = new IndividualXFetchTask(this,
				new SpaceDataCallback(this), this.accountId);
		detailTask.execute();
	}

	/**
	 * Relies on showIndividual having run first. The vehicle adapter mode comes from identityText:
	 * "车主" gives mode 1 and any other non-empty label gives mode 0. An empty label sets no adapter
	 * at all, and the old one stays in place.
	 */
	final void bindSpaceData() {
		if (individualDetail != null) {

			vehicles = individualDetail.getVehicleList();
			if (vehicles != null && vehicles.size() > 0) {
				String identity = this.identityText.getText().toString();
				if(!TextUtils.isEmpty(identity)){
					if(identity.equals("车主")){
						carAdapter = new VehicleSelectAdapter(this, vehicles,1);
					    carListView.setAdapter(carAdapter);
					}else{
						carAdapter = new VehicleSelectAdapter(this, vehicles,0);
					    carListView.setAdapter(carAdapter);
					}
				}
				
			} else {
				// With no vehicles, only the placeholder "暂无" is set; carListView keeps any
				// adapter it had.
				this.emptyText.setText("暂无");
			}

			// Adapters are built even for null or empty lists; the visibility checks below then
			// hide each empty section instead.
			groups = individualDetail.getMyGroups();
			groupAdapter = new GroupRoomAdapter3(this, groups);
			groupListView.setAdapter(groupAdapter);

			activities = individualDetail.getActivityList();
			activityAdapter = new ActivityAdapter(this, activities);
			activityListView.setAdapter(activityAdapter);

			niuyus = individualDetail.getNiuyuList();
			niuyuAdapter = new NiuyuAdapter(this, niuyus);
			niuyuListView.setAdapter(niuyuAdapter);

			dianPings = individualDetail.getDianPingList();
			dianPingAdapter = new DianPingAdapter(this, dianPings);
			dianPingListView.setAdapter(dianPingAdapter);
			if (groups == null || groups.size() == 0) {
				this.groupSection.setVisibility(View.GONE);
			} else {
				this.groupSection.setVisibility(View.VISIBLE);
			}

			if (activities == null || activities.size() == 0) {
				this.activitySection.setVisibility(View.GONE);
			} else {
				this.activitySection.setVisibility(View.VISIBLE);
			}

			if (niuyus == null || niuyus.size() == 0) {
				this.niuyuSection.setVisibility(View.GONE);
			} else {
				this.niuyuSection.setVisibility(View.VISIBLE);
			}

			if (dianPings == null || dianPings.size() == 0) {
				this.dianPingSection.setVisibility(View.GONE);
			} else {
				this.dianPingSection.setVisibility(View.VISIBLE);
			}

			ImageListener firstListener = VolleyImageLoader
					.getImageListener(firstThreadPic,
							R.drawable.image_default_interest,
							R.drawable.image_default_interest, 0);
			ImageListener SecondListener = VolleyImageLoader
					.getImageListener(secondThreadPic,
							R.drawable.image_default_interest,
							R.drawable.image_default_interest, 0);

			// The path is comma-separated. One entry loads only the first picture, tagged with the
			// whole string. Two or more load the last two, so "a,b,c" puts b in the first slot and
			// c in the second.
			String threadPath = individualDetail.getLastThreadPicPath();

			if (!StringUtils.isBlank(threadPath)) {
				String[] paths = threadPath.split(",");
				List<String> pathsList = Arrays.asList(paths);

				if (pathsList == null) {
					return;
				}

				if (pathsList.size() == 1) {
					firstThreadPic.setVisibility(View.VISIBLE);
					String pathUrl = TBUrlManager.getHOST_RESCOURCE()
							+ pathsList.get(0);
					imageLoader.loadImage(pathUrl, firstListener,
							firstThreadPic, 0, threadPath);
				} else if (paths.length > 1 ) {
					firstThreadPic.setVisibility(View.VISIBLE);
					secondThreadPic.setVisibility(View.VISIBLE);
					String firstUrl = TBUrlManager.getHOST_RESCOURCE()
							+ pathsList.get(pathsList.size() - 2);
					imageLoader.loadImage(firstUrl, firstListener,
							firstThreadPic, 0,
							pathsList.get(pathsList.size() - 2));
					String secondUrl = TBUrlManager.getHOST_RESCOURCE()
							+ pathsList.get(pathsList.size() - 1);
					imageLoader.loadImage(secondUrl, SecondListener,
							secondThreadPic, 0,
							pathsList.get(pathsList.size() - 1));
				}
			}
			
			// In effect, a non-null content, even an empty one, is shown by the first or third
			// branch whatever threadPath is. A null content reaches the isNullOrEmpty checks and
			// shows the send_morethreads prompt.
			if (threadPath != null && individualDetail.getLastThreadContent() != null) {
				
				lastThreadText.setText(individualDetail.getLastThreadContent());
			}else if(threadPath != null && StringUtils.isNullOrEmpty(individualDetail.getLastThreadContent())){
				lastThreadText.setText(getResources().getString(R.string.send_morethreads));
			}else if(threadPath == null && individualDetail.getLastThreadContent() != null){
				lastThreadText.setText(individualDetail.getLastThreadContent());
			}else if(threadPath == null && StringUtils.isNullOrEmpty(individualDetail.getLastThreadContent())){
				lastThreadText.setText(getResources().getString(R.string.send_morethreads));
			}else{
				lastThreadText.setText(individualDetail.getLastThreadContent());
			}
			
			// An empty count hides the view; nothing in this method makes it visible again on a
			// later bind.
			if (!TextUtils.isEmpty(individualDetail.getThreadCount())) {
				threadCountText.setText(individualDetail.getThreadCount());
			}else {
				threadCountText.setVisibility(View.GONE);
			}
			
			// The follow button is set last, from the relation the server reports for the viewer.
			applyRelation(individualDetail.getRelationForObserver());
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// The back layout's clicks go to onClick, which routes title_back_layout to onBackPressed.
		titleBar = new TitleBar(findViewById(R.id.title));

		LinearLayout back_btn = (LinearLayout) findViewById(R.id.title_back_layout);
		back_btn.setOnClickListener(this);
		back_btn.setVisibility(View.VISIBLE);

		titleBar.setTitle(getResources().getString(R.string.my_space));
	}

	/**
	 * Must run after setContentView. Every id looked up here that gets a listener must exist in
	 * both layouts, or setOnClickListener throws. The owner-only rows (my_setting, my_info,
	 * my_edit) are bound in onCreate instead.
	 */
	private void findViews() {

		carListView = (ListView) findViewById(R.id.listview_my_vehicle);
		avatarView = (ImageView) findViewById(R.id.my_detail);
		nameText = (TextView) findViewById(R.id.my_name);
		sexIcon = (ImageView) findViewById(R.id.my_sex_icon);
		niurenIcon = (ImageView) findViewById(R.id.my_ren_icon);
		identityKindText = (TextView) findViewById(R.id.my_identity);
		brandLayout = (RelativeLayout) findViewById(R.id.my_rl_brand);
		brandLogo = (ImageView) findViewById(R.id.my_brand_icon);
		seriesNameText = (TextView) findViewById(R.id.my_series_name);
		signatureText = (TextView) findViewById(R.id.my_signature);
		lastLocationText = (TextView) findViewById(R.id.my_last_location);
		distanceText = (TextView) findViewById(R.id.my_distance);
		certIcon = (ImageView) findViewById(R.id.my_cert_icon);

		identityText = (TextView) findViewById(R.id.text_identity);
		categoryText = (TextView) findViewById(R.id.text_category);
		emptyText = (TextView) findViewById(R.id.text_empty);

		niurenSection = (LinearLayout) findViewById(R.id.my_niuren);
		niurenNiuyuLayout = (LinearLayout) findViewById(R.id.my_niuren_niuyu);
		niurenNiuyuLayout.setOnClickListener(this);

		actionIconOne = (ImageView) findViewById(R.id.action_img_one);
		actionIconTwo = (ImageView) findViewById(R.id.action_img_two);
		statOneText = (TextView) findViewById(R.id.action_stat_one);
		statTwoText = (TextView) findViewById(R.id.action_stat_two);

		dynamicLayout = (RelativeLayout) findViewById(R.id.my_dynamic);
		dynamicLayout.setOnClickListener(this);

		firstThreadPic = (ImageView) findViewById(R.id.my_dynamic_fristpic);
		secondThreadPic = (ImageView) findViewById(R.id.my_dynamic_secondpic);
		lastThreadText = (TextView) findViewById(R.id.my_dynamic_content);

		accountIdText = (TextView) findViewById(R.id.my_account_id);
		ageText = (TextView) findViewById(R.id.my_age);
		drivingYearsText = (TextView) findViewById(R.id.my_driving_years);
		drivingYearsLayout = (RelativeLayout) findViewById(R.id.my_rl_driving_years);

		groupListView = (ListView) findViewById(R.id.my_group_listView);
		groupListView.setOnItemClickListener(this);

		activityListView = (ListView) findViewById(R.id.my_activity_listView);
		activityListView.setOnItemClickListener(this);

		niuyuListView = (ListView) findViewById(R.id.my_niuyu_listView);
		niuyuListView.setOnItemClickListener(this);

		dianPingListView = (ListView) findViewById(R.id.my_dianping_listView);
		dianPingListView.setOnItemClickListener(this);

		getResources().getBoolean(R.bool.my_info);

		groupSection = (LinearLayout) findViewById(R.id.my_group);
		activitySection = (LinearLayout) findViewById(R.id.my_activity);
		niuyuSection = (LinearLayout) findViewById(R.id.my_niuyu);
		dianPingSection = (LinearLayout) findViewById(R.id.my_dianping);

		chatLayout = (RelativeLayout) findViewById(R.id.button_chat);
		chatLayout.setOnClickListener(this);

		followLayout = (RelativeLayout) findViewById(R.id.button_follow);
		followText = (TextView) findViewById(R.id.btn_follow);
		followLayout.setOnClickListener(this);

		moreLayout = (RelativeLayout) findViewById(R.id.button_more);
		moreLayout.setOnClickListener(this);

		fansCountText = (TextView) findViewById(R.id.my_fans);
		idolCountText = (TextView) findViewById(R.id.my_idol);
		threadCountText = (TextView) findViewById(R.id.my_thread);
	}

	/**
	 * 显示关注确认对话框
	 */
	private void showMoreMenu() {
		// The message depends on isFollowing, so it must already reflect the server relation. The
		// negative button has a null listener and only closes the dialog; the positive button goes
		// to RelationChangeClickListener.
		Builder builder = new Builder(this);
		builder.setTitle(getResources().getString(R.string.app_more));
		if (!isFollowing) {
			builder.setMessage(getResources().getString(R.string.stop_follow));
		} else {
			builder.setMessage(getResources().getString(R.string.follow_more));
		}
		builder.setNegativeButton("取消", null)
		       .setPositiveButton("确定", new RelationChangeClickListener(this)).show();
	}

	private void loadNiuyuInfo() {
		// Fetches niuren info for the current accountId with an empty second argument;
		// NiuyuInfoCallback handles the result.
		niuyuTask = new NiurenInfoTask(new NiuyuInfoCallback(this),
				this.accountId, "");
		niuyuTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode, so any child screen that returns 1 reloads
		// the niuren info.
		switch (resultCode) {

		case 1:
			loadNiuyuInfo();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Reports result 1 to the screen that started this one before closing.
		this.setResult(1);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// my_setting and my_edit are registered only for the owner layout, in onCreate, so those
		// cases fire only there.
		switch (v.getId()) {

		// 设置
		case R.id.my_setting:
			startActivity(new Intent(this, SetActivity.class));
			break;

		// 牛人一句话
		case R.id.my_niuren_niuyu:
			Intent niurenIntent = new Intent(this,
					NiurenNiuyuForPersonalActivity.class);
			niurenIntent.putExtra("niuRen", niurenInfo);
			// Unlike the chat and follow cases, this reads individual without a null check, so
			// the profile must already be loaded.
			niurenIntent.putExtra("accountId", individual.getUserAccountId());
			startActivityForResult(niurenIntent, 1);
			break;

		// 个人动态
		case R.id.my_dynamic:
			if (individual != null) {
				Intent dynamicIntent = new Intent(this,
						PersonalDynamicActivity.class);
				dynamicIntent.putExtra("accountId", individual.getUserAccountId());
				startActivity(dynamicIntent);
			}

			break;

		// 个人信息
		case R.id.my_info:
			Intent infoIntent = new Intent(this, PersonalInfoTwoActivity.class);
			if (individual != null) {
				infoIntent.putExtra("identityType",
						this.individual.getIdentityKind());
			}
			startActivity(infoIntent);
			break;

		// 搭话
		case R.id.button_chat:
			if (individual != null) {
				Intent chatIntent = new Intent(this, ChatActivity.class);
				chatIntent.putExtra("toAccountId",
						this.individual.getUserAccountId());
				chatIntent.putExtra("toJid", this.individual.getJid());
				startActivity(chatIntent);
			}
			break;

		case R.id.button_follow:
			if (individual != null) {
				showMoreMenu();
			}
			break;

		// 更多
		case R.id.button_more:
			// The dialog is created empty and gets its custom view on the window after show(), so
			// the layout from other_space_more_window is what appears.
			AlertDialog mDialog = new AlertDialog.Builder(this).create();
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.other_space_more_window, null);
			Button addBlackButton = (Button) view
					.findViewById(R.id.blacklist_button);
			Button reportButton = (Button) view
					.findViewById(R.id.report_follower_button);

			// Falls back to the cache when the profile has not loaded yet.
			if (this.individual == null) {
				this.individual = CacheIndividualManager.getInstance()
						.getIndividualVO(accountId);
			}
			// With no profile in memory or in the cache, the menu is not shown at all.
			if (this.individual == null) {
				break;
			}

			String individualJid = this.individual.getJid();
			addBlackButton.setOnClickListener(
					new BlacklistClickListener(this, individualJid, mDialog));
			reportButton.setOnClickListener(
					new ReportClickListener(this,mDialog,individualJid));

			mDialog.show();

			Window window = mDialog.getWindow();

			window.setContentView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			break;

		case R.id.my_edit:
			Intent editIntent = new Intent(this, PersonalInfoTwoActivity.class);
			if (individual != null) {
				editIntent.putExtra("identityType",
						this.individual.getIdentityKind());
			}
			startActivity(editIntent);
			break;

		case R.id.title_back_layout:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.accountId = getIntent().getStringExtra("accountId");
		this.jid = getIntent().getStringExtra("jid");
		Log.e("TAG", this.accountId+"....11");
			if (accountId != null) {
				if (this.accountId.equals(AppPrefs.getAccountId())) {
					setContentView(R.layout.activity_personal_space2);

					settingsLayout = (RelativeLayout) findViewById(R.id.my_setting);
					settingsLayout.setOnClickListener(this);

					infoLayout = (RelativeLayout) findViewById(R.id.my_info);
					editLayout = (RelativeLayout) findViewById(R.id.my_edit);
					editLayout.setOnClickListener(this);
				}else{

					setContentView(R.layout.activity_personal_space);
				}
			}else if (this.jid.equals(AppPrefs.getMobile())) {
				setContentView(R.layout.activity_personal_space2);
				
				settingsLayout = (RelativeLayout) findViewById(R.id.my_setting);
				settingsLayout.setOnClickListener(this);
				
				infoLayout = (RelativeLayout) findViewById(R.id.my_info);
				editLayout = (RelativeLayout) findViewById(R.id.my_edit);
				editLayout.setOnClickListener(this);
			}else {

				setContentView(R.layout.activity_personal_space);
			}
		// Client instance obtained from HttpClientHolder for this context.
		httpClient = HttpClientHolder.getClient(this);

		initTitleBar();
		findViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions index the lists that bindSpaceData last bound, so a click arriving before the
		// first bind finds those lists still null.
		switch (parent.getId()) {

		// 群
		case R.id.my_group_listView:
			selectedGroup = groups.get(position);
			Intent i = new Intent(this,
					NearByCarFriendsMyGroupDetailInfoActivity.class);
			selectedGroup.setIsNumber(0);
			i.putExtra("groupRoomApi1VO", selectedGroup);
			startActivity(i);
			break;

		// 活动
		case R.id.my_activity_listView:
			selectedActivity = activities.get(position);
			Intent intent = new Intent(this, EventDetailActivity.class);
			intent.putExtra("apiVO", selectedActivity);
			intent.putExtra("activityId", selectedActivity
					.getActivityId());
			startActivity(intent);

			break;

		// 牛语
		case R.id.my_niuyu_listView:
			// The creator id is passed as a string, matching how "accountId" is read in onCreate
			// as a string extra.
			selectedNiuyu = niuyus.get(position);
			Intent niuyuIntent = new Intent();
			niuyuIntent.putExtra("info", selectedNiuyu);
			niuyuIntent.putExtra("infoTitle", selectedNiuyu.getTitle());
			niuyuIntent.putExtra("previewFullPath",
					selectedNiuyu.getPreviewFullPath());
			niuyuIntent.putExtra("infoId", selectedNiuyu.getId());
			niuyuIntent.putExtra("remark", selectedNiuyu.getRemarkCount());
			niuyuIntent.putExtra("accountId",
					selectedNiuyu.getCreatorAccountId() + "");
			niuyuIntent.setClass(this, NiuyuDetailActivity.class);
			startActivity(niuyuIntent);
			break;

		// 爱车点评
		case R.id.my_dianping_listView:
			// Review rows ignore the position and always open the main dianping screen.
			Intent dianpingIntent = new Intent();
			dianpingIntent.setClass(this, CarDianpingMainActivity.class);
			startActivity(dianpingIntent);
			break;

		default:
			break;

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the stored intent is replaced. accountId and jid are not re-read, so onResume
		// reloads the profile captured in onCreate.
		setIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics library can time the session on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Reloads on every resume, so returning from edit, niuren or other screens refreshes the
		// header and the space detail.
		loadIndividual(this.jid);
	}
}
