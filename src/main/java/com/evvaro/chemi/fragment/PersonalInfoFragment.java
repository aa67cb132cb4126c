/*
 * Shows the signed-in user's own profile page inside a parallax header layout, with the header,
 * the detail content and a hidden loading footer each built by its own create method.
 * createHeaderView binds the header in initViews and createContentView binds the details in
 * initDetailViews; showIndividual writes into views from both, so both must have run before it is
 * called. On each resume, loadIndividual reads a cached IndividualVO and starts a network fetch,
 * and showIndividual and showProfileInfo fill the views from the individual and profileInfo
 * fields. A new cover photo comes from the camera or the gallery through request codes 22 and 23,
 * is compressed into imageDir by handlePhotoPath and is sent by uploadImage.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.CheZhuRenZhenActivity;
import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.NiurenNiuyuForPersonalActivity;
import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.PersonalInfoOccupationActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.SetActivity;
import com.evvaro.chemi.adapter.GroupRoomAdapter3;
import com.evvaro.chemi.adapter.ImageUrlAdapter;
import com.evvaro.chemi.adapter.TextIconAdapter;
import com.evvaro.chemi.adapter.VehicleSelectAdapter;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualX;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.AlbumUploadTask;
import com.evvaro.chemi.task.GroupChatImageTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.IndividualXFetchTask;
import com.evvaro.chemi.task.NiurenInfoTask;
import com.evvaro.chemi.task.SpaceThreadBgTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.ActivityPopupWindow;
import com.evvaro.chemi.util.AvatarLoader;
import com.evvaro.chemi.util.BitmapUtils;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.view.CircleImageView;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MyListView;
import com.evvaro.chemi.view.ScollViewAndGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the header buttons and as the item listener for the car list,
 * the group list and the thread picture grid, dispatching in each case on the view id.
 */
public class PersonalInfoFragment extends ParallaxHeaderFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private RelativeLayout settingsBar;
	IndividualFetchTask loadIndividualTask;
	private FrameLayout loadingContainer;
	private View contentView;
	private ImageView carPhoto;
	private TextView carTypeText;
	private TextView companyText;
	private LinearLayout companyLayout;
	private TextView carMakeText;
	private LinearLayout carMakeLayout;
	private View popupView;
	/**
	 * Shared folder for compressed cover images; handlePhotoPath creates it and writes its output
	 * here before the upload.
	 */
	private static String imageDir = CachePersonalDynamicManager.backgroundPath;
	/**
	 * Camera captures go into the camera/ subfolder of imageDir, so a capture file path is
	 * imageDir + "camera/" + photoFileName.
	 */
	private static String cameraDir = imageDir + "camera/";
	private TextView threadLabel;
	private TextView carEmptyText;
	private TextView groupEmptyText;
	private ScollViewAndGridView photoGrid;
	TextView photoTitle;
	TextView photoCountText;
	ImageView photoArrow;
	private MyListView groupList;
	private MyListView carList;
	private ScollViewAndGridView threadPicGrid;
	private TextView vehicleTitle;
	private TextView ownerTitle;
	private TextView threadCountText;
	private TextView carCountText;
	private TextView groupCountText;
	private LinearLayout niuRenLayout;
	TextView levelText;
	private LinearLayout niuRenEntry;
	private LinearLayout carEntry;
	private RelativeLayout dynamicEntry;
	private ImageView carOwnerBadge;
	private ImageView niuRenBadge;
	private ImageView redManBadge;
	private RelativeLayout occupationBar;
	private ImageView occupationIcon;
	private TextView signatureText;
	private TextView occupationText;
	private TextView certButton;
	RelativeLayout certEntry;
	private GroupRoomVO selectedGroup;
	IndividualVO individual;
	IndividualXFetchTask accountTask;
	IndividualX profileInfo;
	private List<VehicleVO> vehicles; 
	private VehicleSelectAdapter vehicleAdapter;
	private List<GroupRoomVO> groups;
	private GroupRoomAdapter3 groupAdapter;
	private ImageUrlAdapter threadPicAdapter;
	NiurenInfoTask niuyuTask;
	Niuyu niuRen;
	GroupChatImageTask imageTask;
	ActivityPopupWindow photoPopup;
	RelativeLayout popupMask;// popupwindows的遮罩，半透明
	AlbumUploadTask uploadTask;
	SpaceThreadBgTask backgroundTask;
	ImageView backgroundImage;
	CircleImageView avatarImage;
	private TextView nameText;
	private TextView femaleAgeText;
	private TextView maleAgeText;
	private TextView lastActiveText;
	private TextView distanceText;
	private TextView introText;
	private TextView accountIdText;
	private TextView fansText;
	private TextView idolText;
	private ImageView certBadge;
    
	/**
	 * Created with this fragment; loadIndividual sends it message 0 whenever a cached profile is
	 * found.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * Read once when the fragment is constructed; if it is null, loadAccountInfo resolves it from
	 * the cached profile for jid.
	 */
	private String currentUserId = AppPrefs.getAccountId();

	String detailImageUrl = "";

	private String jid;

	private int photoIndex = 1;

	/**
	 * Built once at construction from the starting photoIndex, giving camera1.jpg; takePhoto and
	 * onActivityResult both build the capture path from it, so the two paths match.
	 */
	private String photoFileName = "camera" + photoIndex + ".jpg";

	/**
	 * Turns a last-seen timestamp into relative text; a null time, or a null result from
	 * DateFormatter, both give the fixed text 很久.
	 */
	private String formatTime(Long time) {
		String ret;
		if (time == null) {
			ret = "很久";
		} else {
			ret = DateFormatter.formatRelative(time);
			if (ret == null)
				ret = "很久";
		}
		return ret;
	}

	/**
	 * Binds the header views and sets the cover image; a cached background path is used only when
	 * it is non-null, non-empty and not the literal text "null", and is prefixed with the resource
	 * host, with menu_background_bf as the placeholder; in every other case loadBackground asks
	 * the server for it.
	 */
	private void initViews(View view) {
		backgroundImage = (ImageView) view
				.findViewById(R.id.btn_inside_menu_title_left_icon);
		backgroundImage.setOnClickListener(new RetryClickListener(this));
		IndividualVO vo = CacheIndividualManager.getInstance().getIndividualVO(
				AppPrefs.getAccountId());
		if (vo != null) {
			String url = vo.getBackgroundContainer();
			if (url != null && !"null".equals(url) && url.length() > 0)
				ImageDisplayHelper.getInstance(getActivity())
						.displayImage(
								TBUrlManager.getHOST_RESCOURCE()
										+ url
										, backgroundImage,
								R.drawable.menu_background_bf);
			else
				this.loadBackground();
		} else {
			this.loadBackground();
		}

		avatarImage = (CircleImageView) view.findViewById(R.id.avatar_img);
		nameText = (TextView) view.findViewById(R.id.nameText);
		femaleAgeText = (TextView) view.findViewById(R.id.female_age_text);
		maleAgeText = (TextView) view.findViewById(R.id.male_age_text);
		lastActiveText = (TextView) view.findViewById(R.id.lastActiveText);
		distanceText = (TextView) view.findViewById(R.id.distanceText);
		introText = (TextView) view.findViewById(R.id.introText);
		accountIdText = (TextView) view.findViewById(R.id.accountIdText);
		fansText = (TextView) view.findViewById(R.id.fansText);
		idolText = (TextView) view.findViewById(R.id.idolText);
		certBadge = (ImageView) view.findViewById(R.id.imageview_rz);

	}

	/**
	 * Fills the header and badge views from vo and does nothing when vo is null; each optional
	 * field either sets its view or hides it, so a second call with different data leaves no stale
	 * values behind.
	 */
	void showIndividual(IndividualVO vo) {
		if (vo != null) {
			if (!TextUtils.isEmpty(vo.getDisplayName()))
				nameText.setText(vo.getDisplayName());
			if (!TextUtils.isEmpty(vo.getAvatar())) {

				String avatarUrl = TBUrlManager.getHOST_RESCOURCE()
						+ vo.getAvatar();
				AvatarLoader.loadAvatar(getActivity(), avatarImage, avatarUrl);

				// 头像显示大图
				final String aurl = vo.getAvatar();
				// The listener gets the raw avatar path without the host prefix, unlike avatarUrl
				// used for the thumbnail.
				avatarImage
						.setOnClickListener(new SearchClickListener2(this,
								aurl));
			}

			// The certification badge is visible only when the occupation cert flag is exactly 1.
			if (vo.getOccupationCertFlag() == 1) {
				certBadge.setVisibility(View.VISIBLE);
				certBadge.setImageResource(R.drawable.identy_copy);
			} else {
				certBadge.setVisibility(View.GONE);
			}

			// Sex 1 uses the male age view and 2 the female one; any other value falls back to the
			// male view, and only one of the two views is visible at a time.
			if (vo.getSex() == 1) {
				maleAgeText.setVisibility(View.VISIBLE);
				femaleAgeText.setVisibility(View.GONE);
				if (!TextUtils.isEmpty("" + vo.getAge())) {
					maleAgeText.setText(vo.getAge() + "");
				} else {
					maleAgeText.setText("");
				}
			} else if (vo.getSex() == 2) {
				femaleAgeText.setVisibility(View.VISIBLE);
				maleAgeText.setVisibility(View.GONE);
				if (!TextUtils.isEmpty("" + vo.getAge())) {
					femaleAgeText.setText(vo.getAge() + "");
				} else {
					femaleAgeText.setText("");
				}
			} else {
				maleAgeText.setVisibility(View.VISIBLE);
				femaleAgeText.setVisibility(View.GONE);
				if (!TextUtils.isEmpty("" + vo.getAge())) {
					maleAgeText.setText(vo.getAge() + "");
				} else {
					maleAgeText.setText("");
				}
			}

			// An empty distance shows 0.05km; a parsed value that is null or at most 0.05 is
			// raised to that floor, so 0.02 shows 0.05km while 3.4 shows the raw string with km
			// appended, 3.4km.
			if (StringUtils.isNullOrEmpty(vo.getDistanceForMeKm())) {
				distanceText.setText("0.05km");
			} else {
				Double dis = ConvertUtils.parseDouble(individual
						.getDistanceForMeKm());

				if (dis == null || dis <= 0.05) {
					distanceText.setText("0.05km");
				} else
					distanceText.setText((vo.getDistanceForMeKm() + "km"));
			}
			// The last-seen line fills the nearby_distance_last_seen format string with the
			// formatTime text.
			lastActiveText.setText(String.format(getResources().getString(
					R.string.nearby_distance_last_seen),
					formatTime(vo.getLastLocationUpdateTime())));
			accountIdText.setText("轰轰号：" + vo.getUserAccountId());
			// 关注/粉丝数量
			if (vo.getFansCount() >= 0)
				fansText.setText("粉丝：" + vo.getFansCount());
			else
				fansText.setText("粉丝：" + 0);

			// Negative idol counts are shown as 0, just like the fan count above.
			if (vo.getIdolCount() >= 0)
				idolText.setText("关注：" + vo.getIdolCount());
			else
				idolText.setText("关注：" + 0);

			// 设置扭扭徽章是否显示
			if (vo != null && vo.getIsNiuRen() == 0) {
				// Niu flag 0 hides the badge, the entry and the level layout; any other value
				// shows all three and starts loadNiuyuStatus, so each call for such a user starts
				// another NiurenInfoTask.
				niuRenBadge.setVisibility(View.GONE);
				niuRenEntry.setVisibility(View.GONE);
				niuRenLayout.setVisibility(View.GONE);
			} else {
				niuRenBadge.setVisibility(View.VISIBLE);
				niuRenEntry.setVisibility(View.VISIBLE);
				niuRenLayout.setVisibility(View.VISIBLE);
				loadNiuyuStatus();
			}

			// 设置车主标志是否显示
			if (vo.getIdentityKind() == IndividualVO.IdentityKind.owner.getId()) {
				// Owners get a badge whose image depends on the car-owner cert flag.
				carOwnerBadge.setVisibility(View.VISIBLE);
				if (vo.getCarOwnerCertFlag() == 1) {
					carOwnerBadge.setImageResource(R.drawable.icon_owner_certed);
				} else {
					carOwnerBadge
							.setImageResource(R.drawable.icon_owner_notcertified);
				}
				// showProfileInfo and onItemClick later compare this text with the literal 爱车, so
				// the owner string must read exactly that for the owned-car adapter and the
				// certification jump to work.
				carTypeText.setText(R.string.lovecar);

			} else {
				carOwnerBadge.setVisibility(View.GONE);
				carTypeText.setText(R.string.intentionalcar);
			}

			// 设置红人标志是否显示
			if (vo.getRedMan() == 1) {
				redManBadge.setVisibility(View.VISIBLE);
			} else
				redManBadge.setVisibility(View.GONE);

            //职业认证是否显示
			if (!TextUtils.isEmpty(vo.getOccupationId_())) {
				// The occupation bar appears only when the occupation text is non-empty; the cert
				// flag picks the certified or uncertified background, and the icon is hidden in
				// every branch.
				occupationBar.setVisibility(View.VISIBLE);
				if (individual.getOccupationCertFlag() == 1) {
					occupationIcon.setVisibility(View.GONE);
					occupationBar
							.setBackgroundResource(R.drawable.occupation_cert_bg);
				} else {
					occupationIcon.setVisibility(View.GONE);
					occupationBar
							.setBackgroundResource(R.drawable.occupation_uncert_btn_bg);
				}
				occupationText.setText(vo.getOccupationId_());
			} else {
				occupationIcon.setVisibility(View.GONE);
				occupationBar.setVisibility(View.GONE);
			}

			// Intro priority: a certified user shows the company name, then the signature, then
			// the bare 职业认证: label; an uncertified user shows the signature, otherwise the bare
			// label.
			if (vo.getOccupationCertFlag() == 1) {
				if (!TextUtils.isEmpty(vo.getCompanyName())) {
					introText.setText("职业认证:"
							+ vo.getCompanyName());
				} else if (!TextUtils.isEmpty(vo.getSignature())) {
					introText.setText("个人简介:"
							+ vo.getSignature());
				} else {
					introText.setText("职业认证:");
				}
			} else {
				if (!TextUtils.isEmpty(vo.getSignature())) {
					introText.setText("个人简介:"
							+ vo.getSignature());
				} else {
					introText.setText("职业认证:");
				}
			}

			// The car make row needs both a non-empty name and a positive make id.
			if (!TextUtils.isEmpty(vo.getMakeName())
					&& vo.getMakeId() > 0) {
				// 爱车品牌
				carMakeText.setText((vo.getMakeName()));
				carMakeLayout.setVisibility(View.VISIBLE);
			} else {
				carMakeText.setText("");
				carMakeLayout.setVisibility(View.GONE);
			}

			// 职业显示
			if (!TextUtils.isEmpty(vo.getCompanyName())
					&& !TextUtils.isEmpty(vo.getPositionName())) {
				// Company and position are shown together, separated by a space, only when both
				// are non-empty.
				companyText.setText(vo.getCompanyName() + " "
						+ vo.getPositionName());
				companyLayout.setVisibility(View.VISIBLE);
			} else {
				companyText.setText("");
				companyLayout.setVisibility(View.GONE);
			}

			// 个性签名
			if (!TextUtils.isEmpty(vo.getSignature())) {
				signatureText.setText(vo.getSignature());
			} else {
				signatureText.setText("");
			}

			// The button text and background follow the same occupation cert flag as the badge.
			if (vo.getOccupationCertFlag() == 1) {
				certButton.setText("已认证");
				certButton.setBackgroundResource(R.drawable.cert_button_a_bg);
			} else {
				certButton.setBackgroundResource(R.drawable.cert_button_bg);
				certButton.setText("未认证");
			}

		}
	}

	
	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.header_personal_info, container,
				false);
		initViews(view);

		return view;

	}

	public IndividualVO getIndividual() {
		return individual;
	}

	/**
	 * Two-state title switch: an alpha above 0.5, for example 0.6, turns on the title tint and
	 * makes the action bar fully opaque (255), while 0.5 or less makes both transparent. The casts
	 * require the host activity to be MainMenu.
	 */
	public void updateTitleStatus(float alpha) {
		System.out.println("setTitleStatus():" + alpha);
		if (alpha > 0.5) {
			System.out.println("bigSetTitleStatus():" + alpha);
			((MainMenu) getActivity()).getTitleBar(getActivity()).setTintVisible(
					true);
			((MainMenu) getActivity()).getTitleBar(getActivity()).setTintResource(
					R.color.title_background);
			((MainMenu) getActivity()).getActionBarHelper().setAlpha(255);
		} else {
			System.out.println("smallSetTitleStatus():" + alpha);
			((MainMenu) getActivity()).getTitleBar(getActivity()).setTintVisible(
					false);
			((MainMenu) getActivity()).getTitleBar(getActivity()).setTintResource(
					R.color.transparent);
			((MainMenu) getActivity()).getActionBarHelper().setAlpha(0);
		}
	}

	@Override
	public View createContentView(LayoutInflater inflator, ViewGroup container) {
		contentView = inflator.inflate(R.layout.fragment_personal_info,
				container, false);
		initDetailViews(contentView);
		return contentView;

	}

	@Override
	public View createFooterView(LayoutInflater inflator, ViewGroup container) {
		ProgressBar progressBar = new ProgressBar(getActivity());
		loadingContainer = new FrameLayout(getActivity());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		loadingContainer.addView(progressBar, layoutParams);
		loadingContainer.setVisibility(View.GONE);
		return loadingContainer;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 22 && resultCode == Activity.RESULT_OK) {

			try {
				// Rebuilds the same path that takePhoto passed as EXTRA_OUTPUT; any exception is
				// caught and printed, so a failed capture uploads nothing.
				File picture = new File(cameraDir + photoFileName);
				photoIndex++;
				handlePhotoPath(picture.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 23 && data != null) {
			// Resolves the picked URI to a file path through the DATA column; a null cursor falls
			// back to the URI's own path, and otherwise column 0 of the first row is read.
			Uri uri = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getActivity().getContentResolver().query(uri,
					filePathColumn, null, null, null);
			String file = null;
			if (cursor == null) {
				file = uri.getPath();
			} else {
				cursor.moveToFirst();
				file = cursor.getString(0);
				cursor.close();
			}
			handlePhotoPath(file);
		}

	}

	/**
	 * 初始化详细信息布局控件
	 * 
	 * @param contentView
	 */
	private void initDetailViews(View contentView) {
		settingsBar = (RelativeLayout) contentView
				.findViewById(R.id.icon_inside_menu_title_right);
		settingsBar.setVisibility(View.VISIBLE);
		settingsBar.setOnClickListener(this);
		carOwnerBadge = (ImageView) contentView
				.findViewById(R.id.imageview_car_owner);
		niuRenBadge = (ImageView) contentView
				.findViewById(R.id.imageview_niu);
		redManBadge = (ImageView) contentView
				.findViewById(R.id.imageview_hong);
		occupationBar = (RelativeLayout) contentView
				.findViewById(R.id.relative_occupation_auth);
		occupationText = (TextView) contentView
				.findViewById(R.id.occupation_auth_text);
		occupationText.setOnClickListener(this);
		occupationIcon = (ImageView) contentView
				.findViewById(R.id.occupation_auth_icon);
		occupationIcon.setOnClickListener(this);
		photoGrid = (ScollViewAndGridView) contentView
				.findViewById(R.id.personal_info_fragment_gridview_thread_pic);
		carMakeText = (TextView) contentView
				.findViewById(R.id.text_love_car_make);
		carMakeLayout = (LinearLayout) contentView
				.findViewById(R.id.linearlayout_car_make);
		photoTitle = (TextView) contentView
				.findViewById(R.id.textview_thread);
		photoCountText = (TextView) contentView
				.findViewById(R.id.text_thread_count);
		photoArrow = (ImageView) contentView
				.findViewById(R.id.thread_arrow);
		vehicleTitle = (TextView) contentView.findViewById(R.id.car_title);
		ownerTitle = (TextView) contentView
				.findViewById(R.id.car_owner_title);
		carPhoto = (ImageView) contentView.findViewById(R.id.car_laybackpic);
		threadCountText = (TextView) contentView
				.findViewById(R.id.thread_count);
		threadPicGrid = (ScollViewAndGridView) contentView
				.findViewById(R.id.thread_pic_gridview);
		threadPicGrid.setOnItemClickListener(this);
		groupCountText = (TextView) contentView
				.findViewById(R.id.group_count);
		groupList = (MyListView) contentView
				.findViewById(R.id.group_listview);
		groupList.setOnItemClickListener(this);
		carCountText = (TextView) contentView
				.findViewById(R.id.number_of_car);
		carTypeText = (TextView) contentView.findViewById(R.id.car_type);
		carList = (MyListView) contentView  
				.findViewById(R.id.car_listview);
		carList.setOnItemClickListener(this);
		niuRenEntry = (LinearLayout) contentView
				.findViewById(R.id.linear_niu_layout);
		niuRenEntry.setOnClickListener(this);
		carEntry = (LinearLayout) contentView
				.findViewById(R.id.linear_car_layout);
		carEntry.setOnClickListener(this);
		dynamicEntry = (RelativeLayout) contentView
				.findViewById(R.id.relative_dynamic_layout);
		dynamicEntry.setOnClickListener(this);
		niuRenLayout = (LinearLayout) contentView
				.findViewById(R.id.linear_level_layout);
		levelText = (TextView) contentView.findViewById(R.id.level_text);
		threadLabel = (TextView) contentView
				.findViewById(R.id.no_thread_text);
		groupEmptyText = (TextView) contentView
				.findViewById(R.id.no_group_text);
		carEmptyText = (TextView) contentView
				.findViewById(R.id.no_car_text);
		certEntry = (RelativeLayout) contentView
				.findViewById(R.id.RelativeLayout_rz);
		companyText = (TextView) contentView.findViewById(R.id.tv_position);

		companyLayout = (LinearLayout) contentView
				.findViewById(R.id.linearlayout_company);
		signatureText = (TextView) contentView
				.findViewById(R.id.personal_sign);
		certButton = (TextView) contentView.findViewById(R.id.cert_btn);
		certButton.setOnClickListener(this);

	}

	/**
	 * A null path is ignored; otherwise the source is compressed into imageDir under a name built
	 * from the account id, and that compressed copy is what gets uploaded.
	 */
	private void handlePhotoPath(String path) {
		if (null != path) {
			File cacheFile = new File(imageDir);
			FileUtil.createDir(imageDir);
			String zoomFileName = imageDir
					+ FileUtil.generateBmpName(AppPrefs.getAccountId());
			Log.d("TAG", zoomFileName + "..........");
			BitmapUtils.compressFile(path, zoomFileName);
			uploadImage(zoomFileName);
		}

	}

	// 显示详情信息view
	final void showProfileInfo() {

		if (profileInfo != null) {
			// 加载车信息
			vehicles = profileInfo.getVehicleList();
			if (vehicles == null || vehicles.size() <= 0) {
				carList.setVisibility(View.GONE);
				carCountText.setText("0");
				carEmptyText.setVisibility(View.VISIBLE);
				carEmptyText.setText(R.string.car_empty);
			} else {
				carList.setVisibility(View.VISIBLE);
				carEmptyText.setVisibility(View.GONE);
				carCountText.setText("" + vehicles.size());
				// 只能看到自己的爱车和意向车系
				String carType = carTypeText.getText().toString();
				// The adapter mode is 1 when the car type text reads 爱车 and 0 otherwise; an empty
				// text sets no adapter, so showIndividual must have run first.
				if (!TextUtils.isEmpty(carType)) {
					if (carType.equals("爱车")) {
						vehicleAdapter = new VehicleSelectAdapter(getActivity(),
								vehicles, 1);
						carList.setAdapter(vehicleAdapter);

					} else {
						vehicleAdapter = new VehicleSelectAdapter(getActivity(),
								vehicles, 0);
						carList.setAdapter(vehicleAdapter);
					}
				}
			}

			// 群组信息
			groups = profileInfo.getMyGroups();
			// A null or empty group list shows the group_empty text and hides the list.
			if (groups != null && groups.size() > 0) {
				groupCountText.setText("" + groups.size());
				groupAdapter = new GroupRoomAdapter3(getActivity(), groups);
				groupList.setAdapter(groupAdapter);
				groupEmptyText.setVisibility(View.GONE);
				groupList.setVisibility(View.VISIBLE);
			} else {
				groupCountText.setText("0");
				groupEmptyText.setText(R.string.group_empty);
				groupEmptyText.setVisibility(View.VISIBLE);
				groupList.setVisibility(View.GONE);
			}

			// 动态信息
			// 数量
			if (TextUtils.isEmpty(profileInfo.getThreadCount())) {
				threadCountText.setVisibility(View.GONE);
			} else {
				threadCountText.setText(profileInfo.getThreadCount());
			}
			// 图片
			String thradPicList = profileInfo.getLastThreadPicPath();
			// Picture paths arrive as one comma-separated string, so "a.jpg,b.jpg" becomes a grid
			// of two items; an empty string leaves the label and the grid as they were.
			if (!TextUtils.isEmpty(thradPicList)) {
				threadLabel.setVisibility(View.GONE);
				threadPicGrid.setVisibility(View.VISIBLE);
				List<String> imageList = Arrays
						.asList(thradPicList.split(","));
				if (imageList != null && imageList.size() > 0) {
					threadPicAdapter = new ImageUrlAdapter(getActivity(),
							imageList);
					threadPicGrid.setAdapter(threadPicAdapter);
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setHeaderMode(1);
		setHeaderScrollListener(new MainMenuScrollListener(this));
	}
	

	/**
	 * Sends a single file under the form key imageFiles; RefreshIfLoadedTask receives the result.
	 */
	private void uploadImage(String path) {

		Map<String, File[]> files = new HashMap<String, File[]>();
		files.put("imageFiles", new File[] { new File(path) });

		uploadTask = new AlbumUploadTask(files,
				new RefreshIfLoadedTask(this));
		uploadTask.execute();
	}

	/**
	 * Fetches the niu info for currentUserId with an empty second argument; NiuyuInfoTask receives
	 * the result.
	 */
	private void loadNiuyuStatus() {

		niuyuTask = new NiurenInfoTask(new NiuyuInfoTask(this),
				currentUserId, "");
		niuyuTask.execute();
	}

	/***
	 * 显示PopupWindow
	 */
	final void showPhotoPopup() {

		// 显示遮罩
		popupMask = (RelativeLayout) getActivity().findViewById(
				R.id.popup_mask);
		// The host activity's layout must contain popup_mask, which is hidden again when the popup
		// is dismissed.
		popupMask.setVisibility(View.VISIBLE);
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = mLayoutInflater
				.inflate(R.layout.layout_popup_list, null);
		// 声明一个弹出框

		photoPopup = new ActivityPopupWindow(getActivity(), popupView);

		// 引用PopupWindow的父控件，使其能以它的所在位置定位
		photoPopup.showAtLocation(
				(View) getActivity().findViewById(R.id.btn_inside_menu_title_left_icon),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// 弹出框消失时触发事件
		photoPopup
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						popupMask.setVisibility(View.GONE);
					}

				});
		ListView list = (ListView) popupView
				.findViewById(R.id.list_choose_item);
		TextIconAdapter tabItemAdapter = new TextIconAdapter(getActivity(),
				popupItems, null);
		list.setVerticalScrollBarEnabled(false);
		list.setAdapter(tabItemAdapter);
		// Taps on the three entries go to TabItemClickListener with this fragment.
		list.setOnItemClickListener(new TabItemClickListener(this));
	}

	/**
	 * The list order sets the popup positions: 0 camera, 1 album, 2 cancel.
	 */
	private List<String> popupItems = new ArrayList<String>(Arrays.asList(
			"相机", "相册", "取消"));

	/**
	 * Needs mounted external storage; it creates cameraDir if it is missing and passes the target
	 * file as EXTRA_OUTPUT, so the image lands where onActivityResult looks for it under request
	 * 22. Without a camera app, a toast is shown.
	 */
	final void takePhoto() {
		String status = android.os.Environment.getExternalStorageState();
		if (status.equals(android.os.Environment.MEDIA_MOUNTED)) {
			try {

				File f = new File(cameraDir);
				if (!f.exists()) {
					f.mkdirs();
				}
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = Uri.fromFile(new File(f, photoFileName));
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				getActivity().startActivityForResult(intent, 22);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens an image picker for openable content under request 23, and shows a toast when external
	 * storage is not mounted.
	 */
	final void pickPhoto() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			getActivity().startActivityForResult(intent, 23);
		} else {
			Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The full-size URL swaps every _preview. for _big., so x_preview.jpg becomes x_big.jpg; the
	 * preview is fetched first, and ImageDetailOpenTask holds the big URL, the position and the
	 * thumbnail.
	 */
	final void loadPhoto(String photoUrl, int realPosition,
			ImageView thumbImage) {
		String bigImageUrl = photoUrl.replace("_preview.", "_big.");
		imageTask = new GroupChatImageTask(photoUrl, new ImageDetailOpenTask(this, bigImageUrl, realPosition, thumbImage));
		imageTask.execute();
	}
	//添加背景图片的加载

		final void loadBackground() {

			// Fetches the cover for the signed-in account; CoverImageTask receives the result.
			backgroundTask = new SpaceThreadBgTask(new CoverImageTask(this), AppPrefs.getAccountId());
			backgroundTask.execute();
		}

	/**
	 * Looks in the cache by account id, then by jid when jid is non-empty; a cache hit posts
	 * message 0 so cached data can appear at once, and a network fetch is always started as well.
	 */
	private void loadIndividual(String jid) {
		individual = CacheIndividualManager.getInstance().getIndividualVO(
				currentUserId);
		if (individual == null && !TextUtils.isEmpty(jid)) {
			individual = CacheIndividualManager.getInstance()
					.getIndividualVOByJid(jid);
		}
		if (individual != null) {
			handler.sendEmptyMessage(0);
		}
		loadIndividualTask = new IndividualFetchTask(new UserInfoTask(this), currentUserId, jid);
		loadIndividualTask.execute();
	}

	final void loadAccountInfo() {
		// A null account id is resolved from the cached profile for jid; that lookup needs a
		// cached entry for jid.
		if (currentUserId == null) {
			currentUserId = CacheIndividualManager.getInstance()
					.getIndividualVOByJid(jid).getUserAccountId();
		}
		accountTask = new IndividualXFetchTask(getActivity(), new LoadInfoTask(this),currentUserId);
		accountTask.execute();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (contentView != null)
			loadIndividual(jid);
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.icon_inside_menu_title_right:
			startActivity(new Intent(getActivity(), SetActivity.class));
			break;
		// The nickname screen receives the most recently loaded niuRen info, which may still be
		// null if niuyuTask has not finished.
		case R.id.linear_niu_layout:
			Intent intent = new Intent(getActivity(),NiurenNiuyuForPersonalActivity.class);
			intent.putExtra("niuRen", niuRen);
			intent.putExtra("accountId", individual.getUserAccountId());
			// Uses request code 1 from the fragment itself, unlike the photo requests, which are
			// started through the activity.
			startActivityForResult(intent, 1);
			break;
		case R.id.relative_dynamic_layout:
			if (individual != null) {
				Intent mIntent = new Intent(getActivity(),
						PersonalDynamicActivity.class);
				mIntent.putExtra("accountId", individual.getUserAccountId());
				startActivity(mIntent);
			}
			break;
		case R.id.cert_btn :
			if (individual != null) {
				Intent mintent = new Intent(getActivity(),
						PersonalInfoOccupationActivity.class);
				mintent.putExtra("individual", individual);
				startActivity(mintent);
			}
			break;
		case R.id.occupation_auth_icon :
			if (individual != null) {
				Intent mintent = new Intent(getActivity(),
						PersonalInfoOccupationActivity.class);
				mintent.putExtra("individual", individual);
				startActivity(mintent);
			}
			break;
			default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.car_listview:

			// Only the owned-car list (text 爱车) opens owner certification, passing the vehicle id
			// as a string; intended cars show a toast instead.
			String carType = carTypeText.getText().toString();
			if (!TextUtils.isEmpty(carType)) {
				if (carType.equals("爱车")) {
					Intent intent = new Intent();
					VehicleVO vehicle = vehicles.get(position);
					if (vehicle != null) {
						// 爱车点击跳转至车主认证界面
						intent.setClass(getActivity(),
								CheZhuRenZhenActivity.class);
						intent.putExtra("vehicleId", vehicle.getId() + "");
						startActivity(intent);
					}
				} else {
					CustomToast.showToastMessage(getActivity(),
							"当前为意向车系，不能认证");
				}
			}
			break;
		case R.id.group_listview:
			selectedGroup = groups.get(position);
			Intent mIntent = new Intent(getActivity(),
					NearByCarFriendsMyGroupDetailInfoActivity.class);
			// Sets the flag on the same object held in groups before passing it to the detail
			// screen.
			selectedGroup.setIsNumber(0);
			mIntent.putExtra("groupRoomApi1VO", selectedGroup);
			  startActivity(mIntent);
			break;
		case R.id.thread_pic_gridview:
			// Any picture position opens the account's full dynamic list; the position is not
			// used.
			mIntent = new Intent(getActivity(),
					PersonalDynamicActivity.class);
			mIntent.putExtra("accountId", individual.getUserAccountId());
			startActivity(mIntent);
			break;
		}
	}

}
