/*
 * Screen that shows a user's profile and lets them edit it: avatar, display name, birthday,
 * signature, occupation, company, position, certification state, identity kind and the vehicles
 * tied to that identity. onCreate reads the identityType extra into identityKind, binds the views,
 * puts today's date in the birthday field and starts an asynchronous IndividualFetchTask.
 * showIndividual fills the views from an IndividualVO and, for identity kinds 1 to 3, starts a
 * VehicleSearchTask for the matching vehicle kind. Row clicks go through onClick, which opens
 * editor activities with fixed request codes, and onActivityResult writes each returned value back
 * into its TextView. Those TextViews, plus the occupation and makeId fields, are the working copy
 * that saveProfile writes into the cached profile and submitProfileUpdate sends to the server as
 * query parameters.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.VehicleSelectAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.VehicleVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.VehicleSearchTask;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.NameValidator;
import com.evvaro.chemi.view.CircleImageView;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MyListView;
import com.evvaro.chemi.view.UploadAvatarHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看和修改个人信息界面
 */
public class PersonalInfoTwoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TitleBar titleBar;
    private LinearLayout avatarLayout;
    private CircleImageView avatarView;
    private RelativeLayout nameLayout;
    private TextView nameText;
    private RelativeLayout birthdayLayout;
    private TextView birthdayText;
    private RelativeLayout signLayout;
    private TextView signText;
    private RelativeLayout certifyLayout;
    private RelativeLayout certifyContainer;

    private TextView occupationNameText;
    private TextView certStatusText;// 当前界面 未认证 已认证
    private ImageView certIcon;

    private RelativeLayout occupationLayout;// 职业
    private TextView occupationText;// 职业
    private RelativeLayout companyLayout;// 公司
    private TextView companyText;// 公司
    private RelativeLayout positionLayout;// 职位
    private TextView positionText;// 职位

    private RelativeLayout identityLayout;
    TextView identityText;

    LinearLayout ownerCarsLayout;
    MyListView ownerCarListView;
    VehicleSelectAdapter vehicleAdapter;

    LinearLayout learnCarsLayout;
    MyListView learnCarListView;

    private AsyncHttpClient httpClient;
    private LayoutInflater inflater;
    private AlertDialog avatarDialog;

    AlertDialog identityDialog;
    private RadioGroup identityGroup;
    /**
     * Identity kind as a number: 1 学车, 2 购车, 3 车主, 0 none, the same mapping saveProfile and
     * submitProfileUpdate apply to the identity label. onCreate replaces this initial 3 with the
     * identityType extra (0 if absent), and saveProfile or submitProfileUpdate reset it from
     * identityText. It picks the pre-checked radio in the identity dialog and decides which
     * vehicle picker the car rows open; showIndividual does not change it.
     */
    int identityKind = 3;
    List<VehicleVO> ownedCars;
    List<VehicleVO> learnCars;

    ResponseData responseData;

    /**
     * Holds the clppsize extra returned by the vehicle pickers (request codes 8, 9 and 10).
     */
    private String selectedCarSize;
    /**
     * Occupation picked on the occupation screen (request 11). It stays null until then, and only
     * a non-null value adds occupationId to the update request or to the individual sent for
     * certification.
     */
    private OccupationVo occupation;
    /**
     * Make id returned with the occupation result. The empty default, or a null extra, keeps
     * makeId out of the update request because TextUtils.isEmpty treats both as empty.
     */
    private String makeId = "";
    /**
     * Date used by the birthday picker. month is zero-based as in Calendar.MONTH, so
     * displayCurrentDate adds one before printing it.
     */
    int year, month, day;

    /**
     * Profile last loaded for this screen. Many click branches do nothing while it is null, and
     * saveProfile reads its certification, make and company values.
     */
    IndividualVO individual;


    /**
     * Set by onCheckedChanged whenever a radio in the identity dialog is checked. The pre-check
     * done in showIdentityDialog happens before the listener is attached, so it does not change
     * this value.
     */
    IndividualVO.IdentityKind selectedIdentityKind = IndividualVO.IdentityKind.init;

    private String userId;

    /**
     * Each new call replaces the reference; the earlier task is not cancelled here.
     */
    IndividualFetchTask loadIndividualTask;
    VehicleSearchTask loadVehicleTask;

    /**
     * Birthday clicks post their message to this handler.
     */
    Handler handler = new PersonalInfoTwoHandler(this);
    /**
     * Passed to the DatePickerDialog built in onCreateDialog for dialog id 1.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new PersonalInfoDateSetListener(this);

    /**
     * Starts a background vehicle search for the given kind. The kind goes to the task as a string
     * and to the callback as an int. It is called from showIndividual and after the vehicle
     * pickers return.
     */
    void loadVehicles(int kind) {
        loadVehicleTask = new VehicleSearchTask(this,
                new PersonalInfoTwoVehicleListCallback(this, kind), "" + kind);
        loadVehicleTask.execute();
    }

    /**
     * Copies a loaded profile into the views; a null profile leaves the screen unchanged. Identity
     * 3 (车主) shows the owner car list and hides the learn/buy list, and every other value does the
     * reverse. Name, avatar, occupation, company and position are written only when non-empty, so
     * an empty value keeps whatever text the view already had. An empty signature clears the
     * signature text.
     */
    void showIndividual(IndividualVO individual) {
        if (individual != null) {

            //车主显示车型，其他显示学车车型
            if (individual.getIdentityKind() == IndividualVO.IdentityKind.owner.getId()) {
                ownerCarsLayout.setVisibility(View.VISIBLE);
                learnCarsLayout.setVisibility(View.GONE);
            } else {
                ownerCarsLayout.setVisibility(View.GONE);
                learnCarsLayout.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(individual.getAvatar())) {
                CacheIndividualManager.getInstance().showAvatarBitmap(avatarView, individual.getAvatar());
            }
            if (!TextUtils.isEmpty(individual.getDisplayName())) {
                nameText.setText(individual.getDisplayName());
            }
            // The birthday is stored as an int with the dashes removed (saveProfile turns
            // yyyy-MM-dd into an eight-digit number), so it is passed to
            // DateFormatter.formatDashed as decimal text. A birthday of 0 is passed as the text 0.
            birthdayText.setText(DateFormatter.formatDashed(String.valueOf(individual.getBirthday())));

            // Identity 1 (学车) searches kind 2, identity 2 (购车) searches kind 1, and identity 3
            // (车主) searches kind 3. Results 9 (购车) and 10 (学车) load kinds 2 and 1, the other
            // way round; the vehicle search treats kinds 1 and 2 alike. An unknown kind shows 学车
            // and loads nothing.
            if (individual.getIdentityKind() == 1) {
                identityText.setText("学车");
                loadVehicles(2);
            } else if (individual.getIdentityKind() == 2) {
                identityText.setText("购车");
                loadVehicles(1);
            } else if (individual.getIdentityKind() == 3) {
                identityText.setText("车主");
                loadVehicles(3);
            } else {
                identityText.setText("学车");
            }

            if (!TextUtils.isEmpty(individual.getSignature())) {
                signText.setText(individual.getSignature());
            } else {
                signText.setText("");
            }
            // The occupation label read from getOccupationId_ goes to both the certification row
            // and the occupation row. The certification checks in onClick read occupationText, so
            // the two must stay in step.
            if (!TextUtils.isEmpty(individual.getOccupationId_())) {
                occupationNameText.setText(individual.getOccupationId_());
                occupationText.setText(individual.getOccupationId_());
            }
            if (!TextUtils.isEmpty(individual.getCompanyName())) {
                companyText.setText(individual.getCompanyName());
            }
            if (!TextUtils.isEmpty(individual.getPositionName())) {
                positionText.setText(individual.getPositionName());
            }
            // Only a flag of exactly 1 counts as certified; 0 or any other value shows 未认证.
            if (individual.getOccupationCertFlag() == 1) {
                certStatusText.setText("已认证");
            } else {
                certStatusText.setText("未认证");
            }
        }
    }

    /**
     * Needs setContentView first because it looks up the title bar view. The back button uses this
     * activity as its listener, and the 确定 text button is handled by a
     * PersonalInfoTwoClickListener.
     */
    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.title_bar));
        titleBar.setTitle(R.string.title_myinfo);
        titleBar.setBackButton(this);
        titleBar.setTextButton(this, new PersonalInfoTwoClickListener(this), "确定");
    }

    /**
     * Binds the rows and labels from the layout and routes their clicks to onClick by view id. A
     * new clickable row therefore needs both a setOnClickListener call here and a case there. The
     * two vehicle lists get their own item-click listeners instead.
     */
    private void initViews() {
        inflater = LayoutInflater.from(this);

        avatarLayout = (LinearLayout) findViewById(R.id.personal_avatar_layout);
        avatarLayout.setOnClickListener(this);
        avatarView = (CircleImageView) findViewById(R.id.personal_avatar_view);
        avatarView.setOnClickListener(this);
        nameLayout = (RelativeLayout) findViewById(R.id.personal_name_layout);
        nameLayout.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.personal_name_text);
        birthdayLayout = (RelativeLayout) findViewById(R.id.personal_birthday_layout);
        birthdayLayout.setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.personal_birthday_text);
        signLayout = (RelativeLayout) findViewById(R.id.personal_sign_layout);
        signLayout.setOnClickListener(this);
        signText = (TextView) findViewById(R.id.personal_sign_text);
        //是否认证
        certifyLayout = (RelativeLayout) findViewById(R.id.personal_certify_layout);
        certifyContainer = (RelativeLayout) findViewById(R.id.personal_certify_content);
        occupationNameText = (TextView) findViewById(R.id.occupation_name);
        certStatusText = (TextView) findViewById(R.id.occupation_status);
        certIcon = (ImageView) findViewById(R.id.personal_certify_icon);

        // Three views lead into the certification flow. In onClick the layout and the icon run the
        // same completeness checks (trimmed and untrimmed), while the occupation name opens the
        // certification screen directly.
        certifyLayout.setOnClickListener(this);
        certIcon.setOnClickListener(this);
        occupationNameText.setOnClickListener(this);

        occupationLayout = (RelativeLayout) findViewById(R.id.occupation_layout);
        occupationText = (TextView) findViewById(R.id.tv_occupation);
        occupationLayout.setOnClickListener(this);

        companyLayout = (RelativeLayout) findViewById(R.id.company_layout);
        companyText = (TextView) findViewById(R.id.tv_company);
        companyLayout.setOnClickListener(this);

        positionLayout = (RelativeLayout) findViewById(R.id.position_layout);
        positionText = (TextView) findViewById(R.id.tv_position);
        positionLayout.setOnClickListener(this);

        identityLayout = (RelativeLayout) findViewById(R.id.personal_identity_layout);
        identityLayout.setOnClickListener(this);
        identityText = (TextView) findViewById(R.id.personal_identity_text);

        ownerCarsLayout = (LinearLayout) findViewById(R.id.personal_car_model_layout);
        ownerCarsLayout.setOnClickListener(this);
        ownerCarListView = (MyListView) findViewById(R.id.myListView);
        ownerCarListView.setOnItemClickListener(new VehicleItemClickListener2(this));

        //学车、购车界面
        learnCarsLayout = (LinearLayout) findViewById(R.id.ll_personal);
        learnCarsLayout.setOnClickListener(this);
        learnCarListView = (MyListView) findViewById(R.id.myListView3);
        learnCarListView.setOnItemClickListener(new UnauthorizedVehicleItemClickListener(this));
    }

    /**
     * Writes the on-screen values into the cached profile of the signed-in account. Nothing
     * happens when the account id is 0 or negative or no profile is cached, and Integer.parseInt
     * throws if the stored id is not a number. Certification, make and company values are copied
     * from the loaded individual, which must be non-null by this point.
     */
    final void saveProfile() {
        if (Integer.parseInt(AppPrefs.getAccountId()) > 0) {
            IndividualVO individualVO = CacheIndividualManager.getInstance().getIndividualVO(AppPrefs.getAccountId());
            if (individualVO != null) {
                String name = nameText.getText().toString();
                String birthday = birthdayText.getText().toString();
                String sign = signText.getText().toString();
                String identity = identityText.getText().toString();
                individualVO.setDisplayName(name);
                if (TextUtils.isEmpty(birthday)) {
                    individualVO.setBirthday(0);
                } else {
                    // Dashed text becomes a number by deleting the dashes, so a yyyy-MM-dd
                    // birthday becomes a yyyyMMdd int. Any other non-digit character makes
                    // parseInt throw.
                    individualVO.setBirthday(Integer.parseInt(birthday.replace("-", "")));
                }
                individualVO.setSignature(sign);

                // The label maps back to 1, 2 or 3; anything else gives 0 and an empty label.
                // identityKind is updated as a side effect.
                if (identity.equals("学车")) {
                    identityKind = 1;
                    identity = "学车";
                } else if (identity.equals("购车")) {
                    identityKind = 2;
                    identity = "购车";
                } else if (identity.equals("车主")) {
                    identityKind = 3;
                    identity = "车主";
                } else {
                    identityKind = 0;
                    identity = "";
                }
                individualVO.setIdentityKind(identityKind);
                individualVO.setIdentityKind_(identity);

                individualVO.setOccupationCertFlag(individual.getOccupationCertFlag());
                individualVO.setMakeName(individual.getMakeName());
                individualVO.setMakeId(individual.getMakeId());
                individualVO.setCompanyName(individual.getCompanyName());
                individualVO.setPositionName(individualVO.getPositionName());
                // Stores the edited copy back in the cache; no server request is made here.
                CacheIndividualManager.getInstance().updateIndividual(individualVO);
            }
        }
    }

    //更新用户信息
    final void submitProfileUpdate() {
        // Builds the update request from the current view text. The identity label maps to 1, 2, 3
        // or 0 as in saveProfile. The birthday loses its dashes but stays a string, so yyyy-MM-dd
        // is sent as yyyyMMdd, and an empty birthday is sent as an empty value.
        String name = nameText.getText().toString();
        String birthday = birthdayText.getText().toString();
        String sign = signText.getText().toString();
        String identity = identityText.getText().toString();
        String company = companyText.getText().toString();
        String position = positionText.getText().toString();

        if (identity.equals("学车")) {
            identityKind = 1;
        } else if (identity.equals("购车")) {
            identityKind = 2;
        } else if (identity.equals("车主")) {
            identityKind = 3;
        } else {
            identityKind = 0;
        }

        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(birthday)) {
            birthday = "";
        } else {
            birthday = birthday.replace("-", "");
        }
        if (TextUtils.isEmpty(sign)) {
            sign = "";
        }
        // 传值修改
        Map<String, Object> valueMap = new HashMap<String, Object>();
        valueMap.put("displayName", name);
        valueMap.put("birthday", birthday);
        valueMap.put("identityKind", selectedIdentityKind.ordinal());
        valueMap.put("signature", sign);
        // This uses the same key as the ordinal put above. A HashMap keeps one value per key, so
        // the number derived from the identity label is the one sent.
        valueMap.put("identityKind", identityKind);
        // occupationId, makeId, companyName and positionName are added only when there is a value;
        // the keys above are always present.
        if (occupation != null) {
            valueMap.put("occupationId", occupation.getId());
        }
        if (!TextUtils.isEmpty(makeId)) {
            valueMap.put("makeId", makeId);
        }
        if (!TextUtils.isEmpty(company)) {
            valueMap.put("companyName", company);
        }
        if (!TextUtils.isEmpty(position)) {
            valueMap.put("positionName", position);
        }
        // The name is validated only after the map is built. An invalid name sends nothing and
        // shows a long toast instead. A valid one turns the map into query parameters on the
        // update URL and sends a GET through the shared client, with PersonalInfoUpdateHandler
        // receiving the reply.
        if (NameValidator.isValidName(name)) {
            String url = HttpUtil.buildUrl(TBUrlManager.getUrlUpdateUserInfo(), valueMap);
            httpClient.get(this, url, new PersonalInfoUpdateHandler(this));
        } else {
            Toast.makeText(this, "用户名格式不对，只能包含英文字符、数字、汉字以及下划线（_）和中划线（-）的1-16个字符", Toast.LENGTH_LONG)
                    .show();
        }
    }

    //弹出选择车主 学车 购车 的操作框
    private void showIdentityDialog() {
        // Each call inflates a fresh dialog and replaces identityDialog, which the pop_cancle case
        // in onClick dismisses.
        final View identityView = inflater.inflate(R.layout.popup_menu_identity, null);
        TextView titeView = ((TextView) identityView.findViewById(R.id.pop_title_text));
        titeView.setText(getResources().getString(R.string.leaser_hint));
        final Button confirmButton = (Button) identityView.findViewById(R.id.pop_ok);
        final Button cancelButton = (Button) identityView.findViewById(R.id.pop_cancle);

        RadioButton learnButton = (RadioButton) identityView.findViewById(R.id.radio_learn);
        RadioButton buyButton = (RadioButton) identityView.findViewById(R.id.radio_buy);
        RadioButton carOwnButton = (RadioButton) identityView.findViewById(R.id.radio_carOwn);
        // The radio matching identityKind is checked before the change listener is attached, so
        // this pre-selection does not reach onCheckedChanged. With identityKind 0, no radio starts
        // checked.
        if (identityKind == 1) {
            learnButton.setChecked(true);
        } else if (identityKind == 2) {
            buyButton.setChecked(true);
        } else if (identityKind == 3) {
            carOwnButton.setChecked(true);
        }

        identityGroup = (RadioGroup) identityView.findViewById(R.id.radioGroup);
        identityGroup.setOnCheckedChangeListener(this);
        // Confirm is handled by IdentityKindClickListener2, while cancel goes through onClick like
        // the other views.
        confirmButton.setOnClickListener(new IdentityKindClickListener2(this));

        identityDialog = new AlertDialog.Builder(this).create();
        identityDialog.setView(identityView, 0, 0, 0, 0);
        identityDialog.show();

        cancelButton.setOnClickListener(this);
    }

    //弹出修改头像的 选择框
    private void showAvatarDialog() {
        // The three options route to onClick. Camera and album start a pick with request codes 2
        // and 1 and then dismiss avatarDialog; cancel only dismisses it.
        View view = View.inflate(this, R.layout.snippet_upload_avatar_selector, null);
        LinearLayout camera_layout = (LinearLayout) view.findViewById(R.id.avatar_camera_layout);
        LinearLayout album_layout = (LinearLayout) view.findViewById(R.id.avatar_album_layout);
        LinearLayout cancel_layout = (LinearLayout) view.findViewById(R.id.avatar_cancel_layout);
        camera_layout.setOnClickListener(this);
        album_layout.setOnClickListener(this);
        cancel_layout.setOnClickListener(this);

        avatarDialog = new AlertDialog.Builder(this).create();
        avatarDialog.setView(view, 0, 0, 0, 0);
        avatarDialog.show();
    }

    /**
     * Resets the picker fields to today and shows that date in the birthday text, which stays
     * until a loaded profile overwrites it.
     */
    private void initDate() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        displayCurrentDate();
    }

    final void displayCurrentDate() {
        // Formats as year-MM-dd with zero padding. month is zero-based, so index 2 prints -03 and
        // index 11 prints -12; day 5 prints -05 and day 12 prints -12.
        birthdayText.setText(new StringBuilder().append(year).append(month + 1 < 10 ? ("-0" + (month + 1)) : ("-" + (month + 1)))
                .append(day < 10 ? ("-0" + day) : ("-" + day)));
    }

    /**
     * Starts the background fetch of the profile for userId. The result goes to
     * PersonalInfoTwoLoadCallback rather than being returned here.
     */
    public void loadIndividual() {
        loadIndividualTask = new IndividualFetchTask(new PersonalInfoTwoLoadCallback(this), userId, null);
        loadIndividualTask.execute();
    }

    /**
     * Dispatches on request code. Codes 1 to 3 form the avatar chain (album or camera, then crop),
     * 8 to 10 are vehicle pickers, 11 is occupation, 12 is company or position, and 51 and 53 are
     * name and signature. Outside the avatar chain, a value is taken only when resultCode has the
     * expected value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        switch (requestCode) {
            // Album pick: any returned data goes to the cropper with request 3, whatever the
            // result code.
            case 1:
                if (null != data) {
                    Intent cropIntent = UploadAvatarHelper.buildCropIntent(data.getData());
                    startActivityForResult(cropIntent, 3);
                }
                break;

            // Camera shot: only RESULT_OK goes on to the cropper, which is built without a source
            // uri.
            case 2:
                if (resultCode != RESULT_OK) {
                    break;
                }
                Intent cropIntent = UploadAvatarHelper.buildCropIntent();
                startActivityForResult(cropIntent, 3);
                break;

            // Crop result: the bitmap replaces the avatar in the view and in the cache for the
            // signed-in account. This case checks neither resultCode nor data.
            case 3:
                bitmap = UploadAvatarHelper.getCropedImg(this, data);
                CacheIndividualManager.getInstance().updateAvatarBitmap(avatarView, bitmap, AppPrefs.getAccountId());
                break;

            // Vehicle pickers return with a resultCode equal to the request code. The chosen size
            // is kept and the list for the matching kind is reloaded; code 8 reloads kind 3.
            case 8://车主
                if (resultCode == 8) {
                    selectedCarSize = (String) data.getSerializableExtra("clppsize");
                    loadVehicles(3);
                }
                break;

            case 9://购车
                if (resultCode == 9) {
                    selectedCarSize = (String) data.getSerializableExtra("clppsize");
                    loadVehicles(2);
                }
                break;

            case 10://学车
                if (resultCode == 10) {
                    selectedCarSize = (String) data.getSerializableExtra("clppsize");
                    loadVehicles(1);
                }
                break;

            // The occupation object arrives under the positionName extra and the make id under
            // makeId. Both fields are replaced even if the result carries nulls, while the labels
            // change only for a non-empty name.
            case 11:
                if (resultCode == 11) {
                    occupation = (OccupationVo) data.getSerializableExtra("positionName");
                    makeId = data.getStringExtra("makeId");
                    if (occupation != null && !TextUtils.isEmpty(occupation.getName())) {
                        occupationNameText.setText(occupation.getName());
                        occupationText.setText(occupation.getName());
                    }
                }
                break;

            // The company and position editors share request 12 and are told apart by resultCode:
            // 1 is company and 2 is position. Any other code restores the loaded company and
            // position where those are non-empty.
            case 12:
                if (resultCode == 1) {
                    String company = data.getStringExtra("editContent");
                    companyText.setText(company);
                } else if (resultCode == 2) {
                    String position = data.getStringExtra("editContent");
                    positionText.setText(position);

                } else {
                    if (individual != null) {
                        if (!TextUtils.isEmpty(individual.getPositionName())) {
                            positionText.setText(individual.getPositionName());
                        }
                        if (!TextUtils.isEmpty(individual.getCompanyName())) {
                            companyText.setText(individual.getCompanyName());
                        }
                    }
                }
                break;

            // The new name is only shown here. It reaches the cache or the server only through
            // saveProfile or submitProfileUpdate, which read nameText.
            case 51:
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    nameText.setText(name);
                }
                break;
            case 52:
                if (resultCode == RESULT_OK) {
                    data.getStringExtra("address");
                }
                break;

            case 53://签名
                if (resultCode == RESULT_OK) {
                    String sign = data.getStringExtra("sign");
                    signText.setText(sign);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Maps the checked radio to an IdentityKind. Any other id, including -1 when the group is
     * cleared, falls back to init.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_learn:
                selectedIdentityKind = IndividualVO.IdentityKind.learn;
                break;
            case R.id.radio_buy:
                selectedIdentityKind = IndividualVO.IdentityKind.buy;
                break;
            case R.id.radio_carOwn:
                selectedIdentityKind = IndividualVO.IdentityKind.owner;
                break;
            default:
                selectedIdentityKind = IndividualVO.IdentityKind.init;
        }
    }

    /**
     * Single handler, keyed on view id, for the rows, the identity dialog's cancel button and the
     * avatar dialog's three options. Editors that return data are started for result with the
     * codes handled in onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_avatar_layout:
                showAvatarDialog();
                break;

            case R.id.personal_avatar_view:
                showAvatarDialog();
                break;

            // The loaded name, or a 请输入昵称 placeholder when none is loaded, is passed as the name
            // extra; the result comes back as request 51.
            case R.id.personal_name_layout:
                Intent intentName = new Intent(this, NameActivity.class);
                if (individual != null && !TextUtils.isEmpty(individual.getDisplayName())) {
                    intentName.putExtra("name", "" + individual.getDisplayName());
                } else {
                    intentName.putExtra("name", "请输入昵称");
                }

                startActivityForResult(intentName, 51);
                break;

            case R.id.personal_birthday_layout:
                // The message gets what set to 3 when the clicked view is birthdayLayout;
                // otherwise an empty message is posted.
                Message msg = new Message();
                if (birthdayLayout.equals((RelativeLayout) v)) {
                    msg.what = 3;
                }
                handler.sendMessage(msg);
                break;

            // The loaded signature, if any, is passed along; the result comes back as request 53.
            case R.id.personal_sign_layout://签名
                Intent intentSign = new Intent(this, SignActivity.class);
                if (individual != null) {
                    intentSign.putExtra("sign", individual.getSignature());
                }

                startActivityForResult(intentSign, 53);

                break;

            // Certification opens only for an uncertified profile with occupation, company and
            // position all non-blank after trim. Otherwise a toast is shown for each blank field.
            // The trimmed values, and a newly chosen occupation's id, are copied into the
            // individual first so the next screen gets them.
            case R.id.personal_certify_layout:
                if (individual != null) {
                    if (individual.getOccupationCertFlag() != 1) {
                        if (!TextUtils.isEmpty(occupationText.getText().toString().trim()) && !TextUtils
                                .isEmpty(companyText.getText().toString().trim())
                                && !TextUtils.isEmpty(positionText.getText().toString().trim())) {
                            Intent intent = new Intent(this, PersonalInfoOccupationActivity.class);
                            individual.setOccupationId_(occupationText.getText().toString().trim());
                            if (occupation != null) {
                                individual.setOccupationId(occupation.getId());
                            }
                            individual.setCompanyName(companyText.getText().toString().trim());
                            individual.setPositionName(positionText.getText().toString().trim());
                            intent.putExtra("individual", individual);
                            startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(occupationText.getText().toString().trim())) {
                                CustomToast.showToastMessage(this, "请先选择职业!");
                            }
                            if (TextUtils.isEmpty(companyText.getText().toString().trim())) {
                                CustomToast.showToastMessage(this, "请先填写公司!");
                            }
                            if (TextUtils.isEmpty(positionText.getText().toString().trim())) {
                                CustomToast.showToastMessage(this, "请先填写职位!");
                            }
                        }

                    }
                }
                break;
            // Runs the same checks and copies as the certification row, but without trim. A field
            // holding only spaces therefore counts as filled and is copied as is.
            case R.id.personal_certify_icon:// 证书图标
                if (individual != null) {
                    if (individual.getOccupationCertFlag() != 1) {
                        if (!TextUtils.isEmpty(occupationText.getText().toString()) && !TextUtils.isEmpty(companyText
                                .getText().toString())
                                && !TextUtils.isEmpty(positionText.getText().toString())) {
                            Intent intent = new Intent(this, PersonalInfoOccupationActivity.class);
                            individual.setOccupationId_(occupationText.getText().toString());
                            if (occupation != null) {
                                individual.setOccupationId(occupation.getId());
                            }
                            individual.setCompanyName(companyText.getText().toString());
                            individual.setPositionName(positionText.getText().toString());
                            intent.putExtra("individual", individual);
                            startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(occupationText.getText().toString())) {
                                CustomToast.showToastMessage(this, "请先选择职业!");
                            }
                            if (TextUtils.isEmpty(companyText.getText().toString())) {
                                CustomToast.showToastMessage(this, "请先填写公司!");
                            }
                            if (TextUtils.isEmpty(positionText.getText().toString())) {
                                CustomToast.showToastMessage(this, "请先填写职位!");
                            }
                        }
                    }
                }
                break;
            // Opens the certification screen with the loaded individual, skipping the
            // certified-flag and field checks used by the two cases above.
            case R.id.occupation_name:
                if (individual != null) {
                    Intent intent = new Intent(this, PersonalInfoOccupationActivity.class);
                    intent.putExtra("individual", individual);
                    startActivity(intent);
                }
                break;
            // Passes the current occupation label, or 其他 when it is empty, as the name extra.
            // Nothing opens before a profile is loaded.
            case R.id.occupation_layout:// 职业
                if (individual != null) {
                    String occupation = occupationNameText.getText().toString();
                    Intent intentOccupation = new Intent(PersonalInfoTwoActivity.this, ChooseOccupationActivity.class);
                    if (!TextUtils.isEmpty(occupation)) {
                        intentOccupation.putExtra("name", occupation);
                    } else {
                        intentOccupation.putExtra("name", "其他");
                    }
                    startActivityForResult(intentOccupation, 11);
                }
                break;
            // Company and position both use request code 12. The isNumber extra is 1 for company
            // and 2 for position, matching the result codes 1 and 2 that onActivityResult reads
            // for that request.
            case R.id.company_layout:// 公司
                Intent intentCompany = new Intent(PersonalInfoTwoActivity.this, EditPersonalInfoActivity.class);
                intentCompany.putExtra("isNumber", 1);
                startActivityForResult(intentCompany, 12);
                break;
            case R.id.position_layout:// 职位
                Intent intentPostion = new Intent(PersonalInfoTwoActivity.this, EditPersonalInfoActivity.class);
                intentPostion.putExtra("isNumber", 2);
                startActivityForResult(intentPostion, 12);
                break;

            case R.id.personal_identity_layout:
                showIdentityDialog();
                break;

            // Only identity kind 3 opens the owner car picker (request 8); for other kinds this
            // row does nothing.
            case R.id.personal_car_model_layout://车型
                Intent intent_1 = new Intent();
                if (identityKind == 3) {//车主
                    intent_1.setClass(PersonalInfoTwoActivity.this, MyLoveCarActivity.class);
                    intent_1.putExtra("identifyType", "3");
                    startActivityForResult(intent_1, 8);
                }
                break;

            // Kind 2 opens the picker with identifyType 2 and request 9, and kind 1 with
            // identifyType 1 and request 10; kinds 0 and 3 do nothing. identityKind comes from the
            // launch extra or the last saveProfile or submitProfileUpdate call, not from the
            // dialog selection.
            case R.id.ll_personal://学车、购车
                Intent intent_2 = new Intent();
                if (identityKind == 2) {//购车
                    intent_2.setClass(PersonalInfoTwoActivity.this, MyLoveCarActivity.class);
                    intent_2.putExtra("identifyType", "2");
                    startActivityForResult(intent_2, 9);
                } else if (identityKind == 1) {//学车
                    intent_2.setClass(PersonalInfoTwoActivity.this, MyLoveCarActivity.class);
                    intent_2.putExtra("identifyType", "1");
                    startActivityForResult(intent_2, 10);
                }
                break;

            // Reached only from the identity dialog, so identityDialog has been set by then.
            case R.id.pop_cancle:
                identityDialog.dismiss();
                break;

            // The camera capture returns as request 2; the dialog is dismissed after the capture
            // activity is started.
            case R.id.avatar_camera_layout:
                Intent cameraIntent = UploadAvatarHelper.buildCameraIntent();
                startActivityForResult(cameraIntent, 2);
                avatarDialog.dismiss();
                break;

            case R.id.avatar_album_layout:
                Intent albumIntent = UploadAvatarHelper.buildAlbumIntent();
                startActivityForResult(albumIntent, 1);
                avatarDialog.dismiss();
                break;

            case R.id.avatar_cancel_layout:
                avatarDialog.dismiss();
                break;

            default:
                break;

        }
    }

    /**
     * The HTTP client is fetched before any request can be made, and the layout must be set before
     * initTitleBar and initViews look up views. A missing identityType extra gives 0, which shows
     * the learn/buy list until showIndividual sets visibility from the loaded profile. Because the
     * profile load is asynchronous, the views first show their layout defaults and today's date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpClient = HttpClientHolder.getClient(this);
        setContentView(R.layout.activity_personal_info_two);

        Intent intent = this.getIntent();
        identityKind = intent.getIntExtra("identityType", 0);

        initTitleBar();
        initViews();
        if (identityKind == IndividualVO.IdentityKind.owner.getId()) {
            ownerCarsLayout.setVisibility(View.VISIBLE);
            learnCarsLayout.setVisibility(View.GONE);
        } else {
            ownerCarsLayout.setVisibility(View.GONE);
            learnCarsLayout.setVisibility(View.VISIBLE);
        }

        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        initDate();
        loadIndividual();
    }

    /**
     * Only id 1 is handled: it returns a date picker seeded with year, month and day that reports
     * through dateSetListener. Any other id gives null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                return new DatePickerDialog(this, this.dateSetListener, year, month, day);
        }
        return null;
    }

    /**
     * A managed dialog is created once per id and then reused, so the picker's date is reset here
     * from year, month and day each time it is shown.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DatePickerDialog) dialog).updateDate(year, month, day);
                break;
        }
    }

}
