/*
 * Shows a user's profile page in a parallax-header layout and can compress and upload an image
 * taken with the camera or picked from the gallery. The base class asks for a header, a content
 * body and a footer. createHeaderView reads accountId and jid from the host activity's intent, and
 * those two fields then choose the layout and which click handlers are attached. On each resume
 * the cached individual record is looked up and fetch tasks are started; their results come back
 * through small callback objects that are given this fragment. fillProfile and
 * fillVehicleAndGroups copy data into the bound views, and onDestroy cancels the fetch tasks still
 * held in fields.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.CheZhuRenZhenActivity;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.NiurenNiuyuForPersonalActivity;
import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.PersonalInfoOccupationActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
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
import com.evvaro.chemi.ui.StatusBarTintHelper;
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
 * Implements both click interfaces itself, so onClick and onItemClick switch on view ids. Several
 * listeners are attached only when the profile belongs to the logged-in user.
 */
public class IndividualProfileFragment extends ParallaxHeaderFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Static, so every instance shares it. Compressed upload copies are written to this directory,
     * and the camera subdirectory below sits inside it.
     */
    private static String cacheDirPath  = CachePersonalDynamicManager.backgroundPath;
    private static String cameraDirPath = cacheDirPath + "camera/";

    private String     jid;
    /**
     * Starts as "0", but createHeaderView replaces it with the intent extra, which can be null.
     * bindHeaderViews may then overwrite it with the cached record's account id. Most branches
     * test it for null and fall back to jid.
     */
    private String     accountId = "0";
    /**
     * Basic profile record, first taken from the cache in loadIndividual. onClick passes it to
     * other screens and reads its account id.
     */
    IndividualVO individual;
    /**
     * Kept so onDestroy can cancel it; loadGroupsAndVehicles replaces it with a new task on every
     * call.
     */
    IndividualXFetchTask profileTask;

    /**
     * Built with this fragment; loadIndividual sends it message 0 when a cached record is found.
     */
    Handler          handler     = new SecondaryUpdateHandler(this);

    StatusBarTintHelper tintHelper = null;

    ImageView backgroundImage;
    CircleImageView avatarView;
    private TextView displayNameTextView;
    NiurenInfoTask niuyuTask;
    private LinearLayout niuyuLayout;

    private TextView femaleAgeTextView;
    private TextView maleAgeTextView;
    private TextView lastActiveTextView;
    private TextView distanceTextView;
    private TextView occupationTextView;
    private TextView accountIdTextView;
    private TextView fansCountTextView;
    private TextView idolCountTextView;
    private ImageView certImageView;
    private TextView signTextView;
    private ImageView redManImageView;
    private ImageView niuRenImageView;
    private ImageView ownerImageView;
    private RelativeLayout occupationLayout;
    private TextView occupationNameTextView;
    private ImageView occupationArrowImageView;

    private RelativeLayout dynamicLayout;
    private ScollViewAndGridView picGrid;
    private View rootView;

    private TextView makeNameTextView;
    private LinearLayout  makeLayout;
    TextView dynamicCountTextView;
    TextView dynamicTextView;
    ImageView dynamicImageView;

    GroupChatImageTask previewTask;
    ActivityPopupWindow photoPopup;
    private View popupView;
    RelativeLayout popupMask;
    AlbumUploadTask uploadTask;
    SpaceThreadBgTask backgroundTask;
    private TextView nameTextView;
    private TextView groupCountTextView;
    private MyListView groupListView;// 我的车友群
    private GroupRoomAdapter3 groupAdapter;

    private TextView threadCountTextView;
    private ScollViewAndGridView threadPicGrid;
    private ImageUrlAdapter threadPicAdapter;

    private LinearLayout carLayout; // 车辆的相关

    private MyListView vehicleListView;
    private TextView vehicleCountTextView;
    private TextView vehicleTypeTextView;
    private LinearLayout niuyuButtonLayout;
    TextView fansTextView;
    private TextView companyTextView;
    private LinearLayout companyInfoLayout;
    private TextView signatureTextView;
    private TextView certStateTextView;

    RelativeLayout companyLayout;
    private VehicleSelectAdapter vehicleAdapter;
    private List<VehicleVO> vehicles;
    private GroupRoomVO      selectedGroup;
    private List<GroupRoomVO> groups;
    private RelativeLayout setLayout;

    String     detailImageUrl = "";
    private int        photoIndex       = 1;
    /**
     * Computed once, when the fragment is built, from photoIndex 1, which gives "camera1.jpg".
     * takePhoto and the request-code-22 branch of onActivityResult both build their path from this
     * field, so they point at the same file.
     */
    private String     photoFileName    = "camera" + photoIndex + ".jpg";
    /**
     * The order of the entries fixes each row's position in the menu list that showPhotoMenu
     * builds.
     */
    private List<String> photoMenuItems = new ArrayList<String>(
            Arrays.asList("相机", "相册", "取消"));

    /**
     * Extra profile data (vehicles, groups, thread count and pictures, follow relation) read by
     * fillVehicleAndGroups, which does nothing while this is null.
     */
    IndividualX individualExtra;
    private TextView emptyThreadTextView;
    private TextView emptyGroupTextView;
    private TextView emptyVehicleTextView;

    /**
     * Footer spinner, created hidden in createFooterView.
     */
    private FrameLayout loadingLayout;
    Niuyu niuyu;
    IndividualFetchTask userInfoTask;

    private ImageView vipImageView;

    /**
     * 上次活动时间
     *
     * @param time
     * @return
     */
    private String formatLastActive(Long time) {
        // Returns the fixed fallback text both when no timestamp is known and when DateFormatter
        // returns null. The caller therefore always gets a non-null string to insert into its
        // format resource.
        String lastActive = "很久";
        if (time != null) {
            lastActive = DateFormatter.formatRelative(time);
            if (lastActive == null) {
                lastActive = "很久";
            }
        }
        return lastActive;
    }

    /**
     * 邦定头部布局
     *
     * @param view
     */

    private void bindHeaderViews(View view) {
        // Looks up the header views for the cover, avatar, name, ages, distance, counts and
        // certification mark. fillProfile writes into these fields later, so this must run before
        // any profile data is filled.
        backgroundImage = (ImageView) view.findViewById(R.id.image_background);

        // 封面点击事件
        if ((accountId != null && accountId.equals(AppPrefs.getAccountId()))
                || (jid != null && jid.equals(AppPrefs.getMobile()))) {
            backgroundImage
                    .setOnClickListener(new SecondaryRetryClickListener(this));
        }

        // The cache lookup tries the account id first and falls back to jid. A hit also replaces
        // accountId, so a page opened only by jid gets an account id for the later content-view
        // choice and for loadBackground.
        IndividualVO indi = null;
        indi = CacheIndividualManager.getInstance().getIndividualVO(accountId);
        if (indi == null) {
            indi = CacheIndividualManager.getInstance().getIndividualVOByJid(jid);
        }
        String backUrl = null;
        if (indi != null) {
            backUrl = indi.getBackgroundContainer();
            accountId = indi.getUserAccountId();
        }

        // The cover URL is used only if it is non-null, non-empty and not the literal text "null";
        // it is then prefixed with the resource host. Otherwise the cover is requested from the
        // server through loadBackground, using the accountId just set.
        if (backUrl != null && !"null".equals(backUrl) && backUrl.length() > 0) {
            ImageDisplayHelper.getInstance(getActivity())
                    .displayImage(
                            TBUrlManager.getHOST_RESCOURCE() + backUrl,
                            backgroundImage, R.drawable.bg_default_head);
        } else {
            loadBackground();
        }

        avatarView = (CircleImageView) view.findViewById(R.id.image_avatar);

        displayNameTextView = (TextView) view.findViewById(R.id.textview_display_name);

        femaleAgeTextView = (TextView) view.findViewById(R.id.age_textview);
        maleAgeTextView = (TextView) view.findViewById(R.id.age_textview2);
        lastActiveTextView = (TextView) view.findViewById(R.id.last_active_textview);
        distanceTextView = (TextView) view.findViewById(R.id.distance_textview);
        occupationTextView = (TextView) view.findViewById(R.id.occupation_textview);

        accountIdTextView = (TextView) view.findViewById(R.id.account_id_textview);

        fansCountTextView = (TextView) view
                .findViewById(R.id.fans_count_textview);
        idolCountTextView = (TextView) view
                .findViewById(R.id.idol_count_textview);

        certImageView = (ImageView) view.findViewById(R.id.cert_image);

    }

    /**
     * 填充个人信息
     *
     * @param indi
     */
    void fillProfile(IndividualVO indi) {
        // Does nothing for a null record. Most sections set both the shown and the hidden state,
        // so a later call with different data resets what an earlier call showed or hid.
        if (indi != null) {
            // The empty string is used both to clear text views and to turn the numeric age into
            // text by concatenation.
            String emtStr = "";

            if (!TextUtils.isEmpty(indi.getDisplayName())) {
                displayNameTextView.setText(indi.getDisplayName());
            }
            // The avatar is loaded and made clickable only when the record has an avatar path. The
            // loader gets the path prefixed with the resource host, while the click listener keeps
            // the relative path.
            if (!TextUtils.isEmpty(indi.getAvatar())) {
                String avatarUrl = TBUrlManager.getHOST_RESCOURCE() + indi.getAvatar();
                AvatarLoader.load(getActivity(), avatarView, avatarUrl);

                String avatarImage = indi.getAvatar();
                avatarView
                        .setOnClickListener(new SecondarySearchClickListener(this,
                                avatarImage));
            }

            if (indi.getOccupationCertFlag() == 1) {
                certImageView.setVisibility(View.VISIBLE);
                certImageView.setImageResource(R.drawable.ic_occupation_cert);
            } else {
                certImageView.setVisibility(View.GONE);
            }

            // Sex 1 and 2 choose between the two age views; any other value falls back to the same
            // view as 1. After this block exactly one of the two is visible.
            if (indi.getSex() == 1) { // 男
                maleAgeTextView.setVisibility(View.VISIBLE);
                femaleAgeTextView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(indi.getAge() + emtStr)) {
                    maleAgeTextView.setText(indi.getAge() + emtStr);
                } else {
                    maleAgeTextView.setText("");
                }
            } else if (indi.getSex() == 2) {
                femaleAgeTextView.setVisibility(View.VISIBLE);
                maleAgeTextView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(indi.getAge() + emtStr)) {
                    femaleAgeTextView.setText(indi.getAge() + emtStr);
                } else {
                    femaleAgeTextView.setText("");
                }
            } else {
                maleAgeTextView.setVisibility(View.VISIBLE);
                femaleAgeTextView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty((indi.getAge()) + emtStr)) {
                    maleAgeTextView.setText(indi.getAge() + emtStr);
                } else {
                    maleAgeTextView.setText("");
                }
            }

            // Distances are shown with a floor of 0.05 km. An empty value, a null parse result or
            // anything up to 0.05 shows "0.05km"; otherwise the original text gets "km" appended.
            // For example, "3.2" shows "3.2km" and "0.01" shows "0.05km".
            if (StringUtils.isNullOrEmpty(indi.getDistanceForMeKm())) {
                distanceTextView.setText("0.05km");
            } else {
                Double distance = ConvertUtils.parseDouble(individual.getDistanceForMeKm());
                if (distance != null && !(distance <= 0.05)) {
                    distanceTextView.setText(indi.getDistanceForMeKm() + "km");
                } else {
                    distanceTextView.setText("0.05km");
                }
            }

            // The text from formatLastActive is inserted into the last_active_text format
            // resource.
            lastActiveTextView.setText(String.format(getResources().getString(
                    R.string.last_active_text),
                    formatLastActive(indi.getLastLocationUpdateTime())));

            accountIdTextView.setText("轰轰号：" + indi.getUserAccountId());
            // Negative counts are shown as 0; for example, a fans count of -1 displays as zero.
            if (indi.getFansCount() >= 0) {
                fansCountTextView.setText("粉丝：" + indi.getFansCount());
            } else {
                fansCountTextView.setText("粉丝：0");
            }
            if (indi.getIdolCount() >= 0) {
                idolCountTextView.setText("关注：" + indi.getIdolCount());
            } else {
                idolCountTextView.setText("关注：0");
            }

            // 是否是牛人
            if (indi != null && indi.getIsNiuRen() == 0) {
                niuRenImageView.setVisibility(View.GONE);
                niuyuButtonLayout.setVisibility(View.GONE);
                niuyuLayout.setVisibility(View.GONE);
            } else {
                niuRenImageView.setVisibility(View.VISIBLE);
                niuyuButtonLayout.setVisibility(View.VISIBLE);
                niuyuLayout.setVisibility(View.VISIBLE);
                loadNiuyuStatus();
            }

            // 是否是车主
            if (indi.getIdentityKind() == IndividualVO.IdentityKind.owner.getId()) {
                ownerImageView.setVisibility(View.VISIBLE);
                vehicleTypeTextView.setText(R.string.myloves);
                // Owners get the coloured badge when their car-owner certification flag is 1, and
                // the grey one otherwise.
                if (indi.getCarOwnerCertFlag() == 1) {
                    ownerImageView.setImageResource(R.drawable.ic_car_owner);
                } else {
                    ownerImageView
                            .setImageResource(R.drawable.ic_car_owner_gray);
                }
            } else {
                ownerImageView.setVisibility(View.GONE);
                vehicleTypeTextView.setText(R.string.my_vehicleis);
            }

            // 是否红人
            if (indi.getRedMan() == 1) {
                redManImageView.setVisibility(View.VISIBLE);
            } else {
                redManImageView.setVisibility(View.GONE);
            }

            // The occupation chip appears only when the occupation text is non-empty; its
            // background depends on the certification flag. The arrow ends up hidden in all three
            // branches.
            if (!TextUtils.isEmpty(indi.getOccupationId_())) {
                occupationLayout.setVisibility(View.VISIBLE);
                if (individual.getOccupationCertFlag() == 1) {
                    occupationArrowImageView.setVisibility(View.GONE);
                    occupationLayout
                            .setBackgroundResource(R.drawable.personal_zhiying);
                } else {
                    occupationArrowImageView.setVisibility(View.GONE);
                    occupationLayout.setBackgroundResource(R.drawable.zhiyedititbackground);
                }
                occupationNameTextView.setText(indi.getOccupationId_());
            } else {
                occupationArrowImageView.setVisibility(View.GONE);
                occupationLayout.setVisibility(View.GONE);
            }
            // For a certified user the one-line summary prefers the company name, then the
            // signature, then the bare label. An uncertified user never shows the company here,
            // only the signature or the label.
            if (indi.getOccupationCertFlag() == 1) {
                if (!TextUtils.isEmpty(indi.getCompanyName())) {
                    occupationTextView.setText("职业认证:" + indi.getCompanyName());
                } else if (!TextUtils.isEmpty(indi.getSignature())) {
                    occupationTextView.setText("个人简介:"
                            + indi.getSignature());
                } else {
                    occupationTextView.setText("职业认证:");
                }
            } else {
                if (!TextUtils.isEmpty(indi.getSignature())) {
                    occupationTextView.setText("个人简介:"
                            + indi.getSignature());
                } else {
                    occupationTextView.setText("职业认证:");
                }
            }

            // The make row needs both a name and a positive make id; a name with id 0 keeps the
            // row hidden.
            if (!TextUtils.isEmpty(indi.getMakeName())
                    && indi.getMakeId() > 0) {
                makeNameTextView.setText(indi.getMakeName());
                makeLayout.setVisibility(View.VISIBLE);
            } else {
                makeNameTextView.setText("");
                makeLayout.setVisibility(View.GONE);
            }

            // Company and position are joined with a space, so company "A" and position "B" give
            // "A B". If either one is empty, the whole row is hidden and its text cleared.
            if (!TextUtils.isEmpty(indi.getCompanyName())
                    && !TextUtils.isEmpty(indi.getPositionName())) {
                companyTextView.setText(indi.getCompanyName() + " "
                        + indi.getPositionName());
                companyInfoLayout.setVisibility(View.VISIBLE);
            } else {
                companyInfoLayout.setVisibility(View.GONE);
                companyTextView.setText(emtStr);
            }

            if (!TextUtils.isEmpty(indi.getSignature())) {
                signatureTextView.setText(indi.getSignature());
            } else {
                signatureTextView.setText(emtStr);
            }

            // The state badge uses the same occupation certification flag as the mark in the
            // header, so the two always agree.
            if (indi.getOccupationCertFlag() == 1) {
                certStateTextView.setText("已认证");
                certStateTextView
                        .setBackgroundResource(R.drawable.tongguo);
            } else {
                certStateTextView
                        .setBackgroundResource(R.drawable.weirenzheng);
                certStateTextView.setText("未认证");
            }
        }
    }

    /**
     * 读取账户个人信息
     */
    private void loadIndividual(String jid) {
        // Loads from the cache by accountId, and by the given jid when that misses. A cached hit
        // is signalled to the handler at once. The network task below starts in every case and
        // receives both identifiers.
        individual = CacheIndividualManager.getInstance().getIndividualVO(
                accountId);
        if (individual == null && !TextUtils.isEmpty(jid)) {
            individual = CacheIndividualManager.getInstance()
                    .getIndividualVOByJid(jid);
        }
        if (individual != null) {
            handler.sendEmptyMessage(0);
        }
        // The callback object is given this fragment and receives the task's result.
        userInfoTask = new IndividualFetchTask(new SecondaryUserInfoTask(this), accountId, jid);
        userInfoTask.execute();
    }

    /**
     * 读取照片
     *
     * @param previewUrl
     */

    final void loadPreviewImage(String previewUrl, int index,
                                ImageView target) {
        // The full-size address replaces each "_preview." with "_big.", so "p/x_preview.jpg"
        // becomes "p/x_big.jpg". The task fetches the preview URL, and its callback receives the
        // big URL, the index and the target view. previewUrl must not be null, because replace is
        // called on it.
        String url = previewUrl.replace("_preview.", "_big.");
        previewTask = new GroupChatImageTask(previewUrl,
                new SecondaryImageDetailOpenTask(this, url, index, target));
        previewTask.execute();
    }

    /**
     * 读取车辆或群信息
     */
    final void loadGroupsAndVehicles() {
        // When accountId is null, jid is looked up in the cache. That record must exist, since its
        // account id is read without a null check. The task then fetches the extra profile data,
        // and its callback is given this fragment.
        if (accountId == null) {
            accountId = CacheIndividualManager.getInstance()
                    .getIndividualVOByJid(jid).getUserAccountId();
        }

        profileTask = new IndividualXFetchTask(getActivity(), new SecondaryLoadInfoTask(this), accountId);
        profileTask.execute();
    }

    /**
     * Binds the body views from whichever layout createContentView inflated. Both layouts must
     * contain every id looked up here, because several of the results have methods called on them
     * right away.
     */
    private void bindBodyViews(View view) {

        redManImageView = (ImageView) view.findViewById(R.id.age_imageview);

        niuRenImageView = (ImageView) view
                .findViewById(R.id.niu_ren_imageview);

        ownerImageView = (ImageView) view
                .findViewById(R.id.owner_imageview);

        occupationLayout = (RelativeLayout) view
                .findViewById(R.id.occupation_layout);
        occupationNameTextView = (TextView) view
                .findViewById(R.id.occupation_name_textview);

        occupationArrowImageView = (ImageView) view
                .findViewById(R.id.list_arrow_right_iv);
        // The occupation views open the occupation screen only on the user's own profile. When
        // accountId is null, jid must be non-null, because equals is called on it.
        if (accountId != null) {
            if (accountId.equals(AppPrefs.getAccountId())) {
                occupationArrowImageView.setOnClickListener(this);
                occupationNameTextView.setOnClickListener(this);
            }
        } else {
            if (jid.equals(AppPrefs.getMobile())) {
                occupationArrowImageView.setOnClickListener(this);
                occupationNameTextView.setOnClickListener(this);
            }
        }

        picGrid = (ScollViewAndGridView) view.findViewById(R.id.pic_grid);

        makeNameTextView = (TextView) view.findViewById(R.id.make_name_textview);
        makeLayout = (LinearLayout) view.findViewById(R.id.make_layout);

        dynamicCountTextView = (TextView) view
                .findViewById(R.id.dynamic_count_textview);
        dynamicTextView = (TextView) view.findViewById(R.id.dynamic_textview);
        dynamicImageView = (ImageView) view
                .findViewById(R.id.dynamic_list_arrow_right_iv);

        nameTextView = (TextView) view.findViewById(R.id.name_textview);
        signTextView = (TextView) view.findViewById(R.id.sign_textview);

        vipImageView = (ImageView) view.findViewById(R.id.vip_imageview);

        threadCountTextView = (TextView) view
                .findViewById(R.id.thread_count_textview);
        threadPicGrid = (ScollViewAndGridView) view
                .findViewById(R.id.my_thread_pic_grid);

        groupCountTextView = (TextView) view
                .findViewById(R.id.group_count_textview);
        groupListView = (MyListView) view
                .findViewById(R.id.ll_cheyouqunlist_include);
        // Both lists send item clicks to onItemClick, which tells them apart by the parent's id.
        groupListView.setOnItemClickListener(this);

        vehicleCountTextView = (TextView) view
                .findViewById(R.id.vehicle_count_textview);
        vehicleTypeTextView = (TextView) view
                .findViewById(R.id.vehicle_type_textview);

        vehicleListView = (MyListView) view.findViewById(R.id.ll_iamge_include);
        vehicleListView.setOnItemClickListener(this);

        niuyuButtonLayout = (LinearLayout) view
                .findViewById(R.id.niuyu_button_layout);
        // These three containers are sent to onClick whoever's profile this is; the dynamic
        // section is open to everyone.
        niuyuButtonLayout.setOnClickListener(this);

        carLayout = (LinearLayout) view.findViewById(R.id.car_layout);
        carLayout.setOnClickListener(this);

        dynamicLayout = (RelativeLayout) view.findViewById(R.id.my_sudty_layout);
        dynamicLayout.setOnClickListener(this);

        niuyuLayout = (LinearLayout) view.findViewById(R.id.niuyu_item);

        fansTextView = (TextView) view.findViewById(R.id.fans_textview);
        emptyThreadTextView = (TextView) view
                .findViewById(R.id.no_data_textview);
        emptyGroupTextView = (TextView) view
                .findViewById(R.id.empty_group_textview);

        emptyVehicleTextView = (TextView) view
                .findViewById(R.id.empty_vehicle_textview);

        companyLayout = (RelativeLayout) view.findViewById(R.id.my_sudty_layout3);

        companyTextView = (TextView) view.findViewById(R.id.company_textview);
        companyInfoLayout = (LinearLayout) view
                .findViewById(R.id.company_info_layout);
        signatureTextView = (TextView) view
                .findViewById(R.id.signature_textview);

        certStateTextView = (TextView) view
                .findViewById(R.id.cert_state_textview);
        // The same own-profile test as above decides whether the certification badge is clickable.
        if (accountId != null) {
            if (accountId.equals(AppPrefs.getAccountId())) {
                certStateTextView.setOnClickListener(this);
            }
        } else {
            if (jid.equals(AppPrefs.getMobile())) {
                certStateTextView.setOnClickListener(this);
            }
        }
    }

    /**
     * 压缩所选图片后上传
     *
     * @param imgPath
     */
    private void uploadImage(String imgPath) {
        // A null path is ignored. The image is compressed into a new file under cacheDirPath,
        // named from the logged-in account id, and only that compressed copy is passed to
        // uploadAvatar.
        if (imgPath != null) {
            File createDir = new File(cacheDirPath);
            // Makes sure the target directory exists before compressFile writes into it.
            FileUtil.createDir(cacheDirPath);

            String fileName = FileUtil.generateBmpName(AppPrefs
                    .getAccountId());
            String path = cacheDirPath + fileName;
            Log.d("TAG", path + "..........");

            BitmapUtils.compressFile(imgPath, path);

            uploadAvatar(path);
        }
    }

    /**
     * Nothing happens until individualExtra is set. The vehicles, groups and thread pictures each
     * switch between a filled view and an empty-state text, with counts such as "3" for three
     * vehicles. At the end, the host activity must be PersondetailsTwoActivity, because it is cast
     * directly; it receives the follow relation.
     */
    final void fillVehicleAndGroups() {

        if (individualExtra != null) {
            // Kept in a field because onItemClick indexes it by the clicked position, which lines
            // up with the adapter built from this same list.
            vehicles = individualExtra.getVehicleList();
            // 车辆列表
            if (vehicles != null && vehicles.size() > 0) {
                vehicleListView.setVisibility(View.VISIBLE);
                emptyVehicleTextView.setVisibility(View.GONE);
                vehicleCountTextView.setText("" + vehicles.size());
                // Adapter mode 1 is used when the label equals the literal compared here, and mode
                // 0 otherwise. The label comes from fillProfile; if it is empty, no adapter is set
                // at all.
                String vehicleType = vehicleTypeTextView.getText().toString();

                if (!TextUtils.isEmpty(vehicleType)) {
                    if (vehicleType.equals("爱车")) {
                        vehicleAdapter = new VehicleSelectAdapter(
                                getActivity(), vehicles, 1);
                        vehicleListView.setAdapter(vehicleAdapter);
                    } else {
                        vehicleAdapter = new VehicleSelectAdapter(
                                getActivity(), vehicles, 0);
                        vehicleListView.setAdapter(vehicleAdapter);
                    }
                }

            } else {
                vehicleListView.setVisibility(View.GONE);
                vehicleCountTextView.setText("0");

                emptyVehicleTextView.setVisibility(View.VISIBLE);
                emptyVehicleTextView.setText(R.string.no_data);
            }

            // 群列表
            groups = individualExtra.getMyGroups();
            if (groups != null && groups.size() > 0) {
                groupCountTextView.setText("" + groups.size());

                groupAdapter = new GroupRoomAdapter3(getActivity(), groups);
                groupListView.setAdapter(groupAdapter);
                emptyGroupTextView.setVisibility(View.GONE);
                groupListView.setVisibility(View.VISIBLE);
            } else {
                groupCountTextView.setText("0");

                emptyGroupTextView.setText(R.string.no_qun);
                emptyGroupTextView.setVisibility(View.VISIBLE);
                groupListView.setVisibility(View.GONE);
            }

            // niuTiao
            if (!TextUtils.isEmpty(individualExtra.getThreadCount())) {
                threadCountTextView.setText(individualExtra.getThreadCount());
            } else {
                threadCountTextView.setVisibility(View.GONE);
            }

            // The latest thread picture paths arrive as one comma-separated string, so
            // "a.jpg,b.jpg" gives two grid items. When the string is empty, the grid and the empty
            // text keep their current visibility.
            String picPath = individualExtra.getLastThreadPicPath();
            if (!TextUtils.isEmpty(picPath)) {
                emptyThreadTextView.setVisibility(View.GONE);
                threadPicGrid.setVisibility(View.VISIBLE);

                String[] strings = picPath.split(",");
                List<String> pathsList = Arrays.asList(strings);
                if (pathsList != null && pathsList.size() > 0) {
                    threadPicAdapter = new ImageUrlAdapter(
                            getActivity(), pathsList);
                    threadPicGrid.setAdapter(threadPicAdapter);
                }

            }

            // 设置已关注、未关注
            ((PersondetailsTwoActivity) getActivity())
                    .updateFollowState(individualExtra.getRelationForObserver());
        }

    }

    /**
     * 上传图片文件
     *
     * @param avtarPath
     */
    private void uploadAvatar(String avtarPath) {
        // The file is sent under the "imageFiles" key as a one-element array, and the task's
        // callback is given this fragment.
        Map<String, File[]> files = new HashMap<String, File[]>();
        files.put("imageFiles", new File[]{new File(avtarPath)});
        uploadTask = new AlbumUploadTask(files, new SecondaryRefreshTask(this));
        uploadTask.execute();

    }


    /**
     * 加载当前类型牛人信息
     */

    private void loadNiuyuStatus() {
        // 去服务器获取牛誉信息
        niuyuTask = new NiurenInfoTask(
                new SecondaryNiuyuInfoTask(this), accountId, "");
        // Sends the account id and an empty second argument. A new task replaces the field each
        // time fillProfile meets a niuren.
        niuyuTask.execute();
    }

    /**
     * 弹出相机、相册选择菜单
     */
    final void showPhotoMenu() {
        // The mask and the anchor are looked up in the host activity, so its layout must contain
        // popup_mask_layout and image_background. The mask is made visible before the popup opens,
        // and a dismiss listener holding this fragment is set. Menu rows follow photoMenuItems,
        // and row clicks go to a listener holding this fragment.
        popupMask = (RelativeLayout) getActivity().findViewById(R.id.popup_mask_layout);
        popupMask.setVisibility(View.VISIBLE);
        popupView = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_photo_menu, null);
        photoPopup = new ActivityPopupWindow(getActivity(), popupView);
        photoPopup.showAtLocation((View) getActivity().findViewById(R.id.image_background),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        photoPopup.setOnDismissListener(new SecondaryPopupDismissListener(this));
        ListView menuListView = (ListView) popupView.findViewById(R.id.photo_menu_listview);
        TextIconAdapter menuAdapter = new TextIconAdapter(getActivity(), photoMenuItems, null);
        menuListView.setVerticalScrollBarEnabled(false);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(new SecondaryTabItemClickListener(this));
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        // Needs mounted external storage; otherwise a toast is shown and nothing starts. Through
        // EXTRA_OUTPUT the camera app is told to write to cameraDirPath plus photoFileName, the
        // same path onActivityResult reads for request code 22. If no app handles the capture
        // intent, the exception is caught and a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(cameraDirPath);
                // mkdirs also creates any missing parent directories of the camera folder.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(dir, photoFileName));
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                getActivity().startActivityForResult(intent, 22);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册选择图片
     */
    final void pickPhoto() {
        // Asks for any openable image with request code 23; onActivityResult turns the returned
        // URI into a file path. As in takePhoto, external storage must be mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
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
     * Requests the cover for the current accountId. bindHeaderViews calls it when the cached
     * record has no usable cover URL.
     */
    final void loadBackground() {
        backgroundTask = new SpaceThreadBgTask(new SecondaryCoverImageTask(this),
                accountId);
        backgroundTask.execute();
    }

    /**
     * accountId and jid are read from the host activity's intent only here, and createContentView
     * relies on them. Either extra may be missing and come back null, and bindHeaderViews may then
     * replace accountId from the cache.
     */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        Intent mintent = getActivity().getIntent();
        accountId = mintent.getStringExtra("accountId");
        jid = mintent.getStringExtra("jid");
        View headerView = inflater.inflate(R.layout.habitus_cheyouquan_head,
                container, false);
        bindHeaderViews(headerView);
        return headerView;
    }

    /**
     * Returns the current basic record, which is null until one has been loaded.
     */
    public IndividualVO getIndividual() {
        return individual;
    }

    /**
     * Chooses the own-profile layout, with the settings row shown and clickable, when accountId
     * matches the stored account id, or, with accountId null, when jid matches the stored mobile.
     * Anyone else gets the other layout with the row hidden. With accountId null, jid must be
     * non-null. bindBodyViews then binds views from the chosen layout.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (accountId != null) {
            if (accountId.equals(AppPrefs.getAccountId())) {
                rootView = inflater.inflate(
                        R.layout.mine_group_zhongdan_mine_new_lr4, container,
                        false);

                setLayout = (RelativeLayout) rootView
                        .findViewById(R.id.content_one_relative);
                setLayout.setVisibility(View.VISIBLE);
                setLayout.setOnClickListener(this);
            } else {
                rootView = inflater
                        .inflate(
                                R.layout.mine_group_zhongdan_mine_new_lr4_ta,
                                container, false);
                setLayout = (RelativeLayout) rootView
                        .findViewById(R.id.content_one_relative);
                setLayout.setVisibility(View.GONE);
            }

        } else {
            if (jid.equals(AppPrefs.getMobile())) {
                rootView = inflater.inflate(
                        R.layout.mine_group_zhongdan_mine_new_lr4, container,
                        false);

                setLayout = (RelativeLayout) rootView
                        .findViewById(R.id.content_one_relative);
                setLayout.setVisibility(View.VISIBLE);
                setLayout.setOnClickListener(this);
            } else {
                rootView = inflater
                        .inflate(R.layout.mine_group_zhongdan_mine_new_lr4_ta,
                                container, false);
                setLayout = (RelativeLayout) rootView
                        .findViewById(R.id.content_one_relative);
                setLayout.setVisibility(View.GONE);
            }
        }

        bindBodyViews(rootView);
        return rootView;
    }

    /**
     * The footer is a centred progress bar inside a frame, hidden at first.
     */
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        ProgressBar progressBar = new ProgressBar(getActivity());
        loadingLayout = new FrameLayout(getActivity());
        loadingLayout.addView(progressBar, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        loadingLayout.setVisibility(View.GONE);
        return loadingLayout;
    }

    /**
     * Request code 22 comes from takePhoto and 23 from pickPhoto; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 22) {
            try {
                // Reads the file the camera app was told to write, whose name photoFileName has
                // fixed since construction. Exceptions are printed and swallowed, so a failed
                // upload start leaves the screen unchanged.
                File file = new File(cameraDirPath + photoFileName);
                photoIndex++;
                uploadImage(file.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 23) {
            // A gallery result without data is ignored. The URI is queried for the MediaStore DATA
            // column; if the query returns no cursor, the URI's own path is used instead. The
            // cursor is closed after the first row is read.
            if (data != null) { // 从相册返回的数据
                Uri uri = data.getData();
                String imgPath;

                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(uri,
                        proj, null, null, null);

                if (cursor == null) {
                    imgPath = uri.getPath();
                } else {
                    cursor.moveToFirst();
                    imgPath = cursor.getString(0);
                    cursor.close();
                }
                uploadImage(imgPath);
            }
        }
    }

    /**
     * Sets header mode 1 and installs the scroll listener on every attach; the tint helper is
     * created only once per fragment instance.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHeaderMode(1);
        if (tintHelper == null) {
            tintHelper = new StatusBarTintHelper(activity);
        }
        setHeaderScrollListener(new DetailsScrollListener(this));
    }

    /**
     * The occupation arrow, the occupation name and the certification badge all open the
     * occupation screen with the current record, but only once that record is loaded. The settings
     * row opens settings.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_arrow_right_iv:
                if (individual != null) {
                    Intent occupationIntent = new Intent(getActivity(),
                            PersonalInfoOccupationActivity.class);
                    occupationIntent.putExtra("individual", individual);
                    startActivity(occupationIntent);
                }
                break;
            case R.id.occupation_name_textview:
                if (individual != null) {
                    Intent occupationIntent = new Intent(getActivity(),
                            PersonalInfoOccupationActivity.class);
                    occupationIntent.putExtra("individual", individual);
                    startActivity(occupationIntent);
                }
                break;

            case R.id.content_one_relative:
                Intent settingsIntent = new Intent(getActivity(),
                        SetActivity.class);
                startActivity(settingsIntent);
                break;

            case R.id.cert_state_textview:
                if (individual != null) {
                    Intent occupationIntent = new Intent(getActivity(),
                            PersonalInfoOccupationActivity.class);
                    occupationIntent.putExtra("individual", individual);
                    startActivity(occupationIntent);
                }
                break;

            // Expects individual to be loaded, since its account id is read without a null check;
            // request code 1 tags the result.
            case R.id.niuyu_button_layout:
                Intent intent = new Intent(getActivity(),
                        NiurenNiuyuForPersonalActivity.class);
                intent.putExtra("niuRen", niuyu);
                intent.putExtra("accountId", individual.getUserAccountId());
                startActivityForResult(intent, 1);
                break;
            case R.id.my_sudty_layout:// 动态：所有人都可查看
                if (individual != null) {
                    Intent dynamicIntent = new Intent(getActivity(),
                            PersonalDynamicActivity.class);
                    dynamicIntent.putExtra("accountId", individual.getUserAccountId());
                    startActivity(dynamicIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels, with interruption, each task still held in the user info, cover, extra profile,
     * preview and niuyu fields. A null field means that task was never started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
        }
        if (backgroundTask != null) {
            backgroundTask.cancel(true);
        }
        if (profileTask != null) {
            profileTask.cancel(true);
        }
        if (previewTask != null) {
            previewTask.cancel(true);
        }
        if (niuyuTask != null) {
            niuyuTask.cancel(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Vehicle rows open certification only when the label equals the literal compared here, the
     * label fillProfile set; otherwise a toast is shown. Positions index vehicles, the same list
     * the adapter was given.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        switch (parent.getId()) {
            case R.id.ll_iamge_include: {
                String vehicleType = vehicleTypeTextView.getText().toString();
                if (!TextUtils.isEmpty(vehicleType)) {
                    if (vehicleType.equals("爱车")) {
                        Intent intent = new Intent();
                        VehicleVO vehicle = vehicles.get(position);
                        if (vehicle != null) {
                            intent.setClass(getActivity(),
                                    CheZhuRenZhenActivity.class);
                            intent.putExtra("vehicleId",
                                    "" + vehicle.getId());
                            startActivity(intent);
                        }
                    } else {
                        CustomToast.showToastMessage(getActivity(), "当前为意向车系，不能认证");
                    }
                }
                break;
            }
            case R.id.ll_cheyouqunlist_include:
                // setIsNumber(0) is applied to the stored group object itself before it is passed
                // to the group detail screen.
                selectedGroup = groups.get(position);
                // 选择车友群跳转到车友群详细信息页面
                Intent groupIntent = new Intent(getActivity(),
                        NearByCarFriendsMyGroupDetailInfoActivity.class);
                selectedGroup.setIsNumber(0);
                groupIntent.putExtra("groupRoomApi1VO", selectedGroup);
                startActivity(groupIntent);
                break;
        }
    }

    /**
     * Runs on every resume, so each return to this screen repeats the cache lookup and starts a
     * new fetch using the jid from the intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadIndividual(jid);// 获取到用户的信息
    }


}
