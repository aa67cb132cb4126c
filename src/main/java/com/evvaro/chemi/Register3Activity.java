/*
 * Collects the profile for the last registration step: nickname, sex, identity kind, occupation,
 * avatar, up to three car series and a birthday. The choices sit in fields, and the Register3*
 * listener classes are each given the activity so they can reach them. At start,
 * OccupationListTask loads the occupation list and hands it to Register3DataCallback. Avatar
 * picking goes from showPhotoDialog to the camera or album, then to a crop activity, and the
 * cropped bitmap goes to CacheIndividualManager; car series come back from RegistCarBrandActivity.
 * The three car text slots and selectedCarSeriesIds must stay in step, with the ids held in the
 * order of the filled slots from top to bottom.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.OccupationAdapter3;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.OccupationListTask;
import com.evvaro.chemi.task.RegisterTask;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.view.ScollViewAndGridView;
import com.evvaro.chemi.view.UploadAvatarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Register3Activity extends BaseActivity implements View.OnClickListener
{

    Integer pendingId;

    private TitleBar titleBar;

    private AlertDialog photoDialog;

    private TextView firstCarText;

    private TextView secondCarText;

    private TextView thirdCarText;

    LinearLayout addCarLayout;

    private String carSeriesId;

    /**
     * One id per filled car slot, in slot order from top to bottom; the size of this list, not the
     * slots, decides whether a fourth pick is refused.
     */
    List<String> selectedCarSeriesIds = new ArrayList<String>();

    private CarSeriesVO selectedCarSeries;

    TextView areaText;

    public int sex = Individual4UI.Sex.male.getId();

    private RadioGroup identityGroup;

    /**
     * initViews overwrites this with the id of IdentityKind.learn, so the value 3 holds only until
     * then.
     */
    public int identityKind = 3;

    ScollViewAndGridView occupationGrid;

    private RadioGroup sexGroup;

    ImageView avatarPicker;

    private ImageView avatarView;

    TextView birthdayText;

    LinearLayout rootContainer;


    EditText nicknameInput;

    List<OccupationVo> occupations;

    OccupationAdapter3 occupationAdapter;

    /**
     * The month is zero-based as in Calendar; updateBirthdayText adds one when it shows the date.
     */
    public int birthYear;

    public int birthMonth;

    public int birthDay;

    public int accountId;

    /**
     * Built when the activity object is constructed, before onCreate runs, and given the activity.
     */
    Handler handler = new Register3Handler(this);

    OccupationListTask occupationLoader;

    private MyApplication application;

    RegisterTask registerTask;

    private

    void initTitleBar()
    {
        titleBar = new TitleBar(findViewById(R.id.title));
        titleBar.setTitle(R.string.registerTitle);
        titleBar.setBackButton(this);

        rootContainer = (LinearLayout) findViewById(R.id.layout_text);
        titleBar.setTextButton(this, new Register3SubmitListener(this), getResources().getString(R.string.regist));
    }

    private void initViews()
    {
        Intent intent = getIntent();
        // Defaults to 0 when the starter sent no accountId extra; the avatar crop below uses
        // AppPrefs.getAccountId rather than this field.
        accountId = intent.getIntExtra("accountId", 0);

        nicknameInput = (EditText) findViewById(R.id.register3NicknameInput);
        sexGroup = (RadioGroup) findViewById(R.id.register3SexRadios);
        occupationGrid = (ScollViewAndGridView) findViewById(R.id.register3OccupationGrid);
        sexGroup.setOnCheckedChangeListener(new Register3SexChangeListener(this));

        identityGroup = (RadioGroup) findViewById(R.id.register3IdentityRadios);
        identityKind = IdentityKind.learn.getId();

        RelativeLayout uploadPortraitLayout = (RelativeLayout) this.findViewById(R.id.register3PorialayoutUploadPortrait);
        uploadPortraitLayout.setOnClickListener(this);

        addCarLayout = (LinearLayout) findViewById(R.id.register3AddCylinderText);
        addCarLayout.setOnClickListener(this);


        areaText = (TextView) findViewById(R.id.register3AreaText);

        this.firstCarText = (TextView) findViewById(R.id.register3CylinderFirsttext);
        this.firstCarText.setOnClickListener(this);

        this.secondCarText = (TextView) findViewById(R.id.register3CylinderSecondtext);
        this.secondCarText.setOnClickListener(this);

        this.thirdCarText = (TextView) findViewById(R.id.register3CylinderThirdtext);
        this.thirdCarText.setOnClickListener(this);

        birthdayText = (TextView) findViewById(R.id.register3AgeText);

        avatarView = (ImageView) findViewById(R.id.register3PhotoPortrait);
        avatarPicker = (ImageView) findViewById(R.id.register3PhotoCoverImage);
        avatarPicker.setOnClickListener(new Register3ImageClickListener(this));

        identityGroup.setOnCheckedChangeListener(new Register3IdentityChangeListener(this));
        occupationGrid.setOnItemClickListener(new Register3OccupationClickListener(this));

    }

    /**
     * Only empties and hides the three slots and leaves selectedCarSeriesIds as it is, so a caller
     * must clear that list too or the three-pick limit and the slot removals fall out of step.
     */
    final void clearCarBrands()
    {
        firstCarText.setText("");
        firstCarText.setVisibility(View.GONE);
        secondCarText.setText("");
        secondCarText.setVisibility(View.GONE);
        thirdCarText.setText("");
        thirdCarText.setVisibility(View.GONE);
    }

    /**
     * Counts the given slots whose text is non-empty; the removal cases in onClick use this count
     * to turn a slot into a list index.
     */
    private int filledSlots(TextView... slots)
    {
        int count = 0;
        for (TextView slot : slots)
        {
            if (!StringUtils.isNullOrEmpty(slot.getText().toString()))
            {
                count++;
            }
        }
        return count;
    }

    private void showPhotoDialog()
    {

        // Each of the three rows routes back to onClick, which starts the camera or album or just
        // dismisses the dialog; photoDialog is assigned only here, so those cases need this method
        // to have run first.
        View popwindowView = View.inflate(this, R.layout.photo_dialog, null);
        LinearLayout TakePhotoLyaout = (LinearLayout) popwindowView.findViewById(R.id.linearlayoutTakePhoto);
        LinearLayout AlbumChiceLayout = (LinearLayout) popwindowView.findViewById(R.id.linearlayoutAlbumChice);
        LinearLayout CancelLayout = (LinearLayout) popwindowView.findViewById(R.id.linearlayoutCancel);
        TakePhotoLyaout.setOnClickListener(this);
        AlbumChiceLayout.setOnClickListener(this);
        CancelLayout.setOnClickListener(this);
        photoDialog = new AlertDialog.Builder(this).create();
        photoDialog.setView(popwindowView, 0, 0, 0, 0);
        photoDialog.show();
    }

    private void loadOccupations()
    {
        occupationLoader = new OccupationListTask(this, new Register3DataCallback(this));
        // The task's result goes to Register3DataCallback, and the task is kept in
        // occupationLoader.
        occupationLoader.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {

        switch (requestCode)
        {
        // picked from album
        case 1:
            if (resultData != null)
            {
                // An album result must carry data, or no crop is started.
                Intent intent = UploadAvatarHelper.buildCropIntent(resultData.getData());
                startActivityForResult(intent, 3);
            }
            break;
        // taken with camera
        case 2:
            // The camera case reads nothing from resultData; UploadAvatarHelper builds the crop
            // intent without arguments.
            Intent intent = UploadAvatarHelper.buildCropIntent();
            startActivityForResult(intent, 3);
            break;
        // cropped avatar
        case 3:
            // The cropped bitmap is shown in avatarView and cached under the account id stored in
            // AppPrefs.
            Bitmap bit = UploadAvatarHelper.getCropedImg(this, resultData);
            CacheIndividualManager.getInstance().updateAvatarBitmap(avatarView, bit, AppPrefs.getAccountId());
            break;

        case 0x33:
            // Only result code 2 from the picker is read; any other code leaves the slots and ids
            // as they were.
            if (resultCode == 2)
            {
                selectedCarSeries = (CarSeriesVO) resultData.getSerializableExtra("carSeriesVO");

                if (resultData == null || selectedCarSeries == null)
                {
                    Log.e("chemi", "Return Data Invalid!!! ( resultData = " + selectedCarSeries + ")");
                    break;
                }

                carSeriesId = String.valueOf(selectedCarSeries.getCarSeriesId());

                if (!StringUtils.isNullOrEmpty(carSeriesId))
                {
                    // The first empty slot wins and its index becomes the insert point, so the id
                    // list keeps slot order. That index is never above the list size, since every
                    // slot before it is filled and each filled slot has an id. For example, with
                    // slots A, B and an empty third, the ids are [a,b]; tapping A leaves [b], and
                    // a new pick C then fills the first slot and is inserted at 0, giving [c,b].
                    int slotIndex = selectedCarSeriesIds.size();
                    // put the series into the first free slot
                    if (StringUtils.isNullOrEmpty(firstCarText.getText().toString()))
                    {
                        firstCarText.setText(selectedCarSeries.getSeriesName());
                        firstCarText.setVisibility(View.VISIBLE);
                        slotIndex = 0;
                    }
                    else if (StringUtils.isNullOrEmpty(secondCarText.getText().toString()))
                    {
                        secondCarText.setText(selectedCarSeries.getSeriesName());
                        secondCarText.setVisibility(View.VISIBLE);
                        slotIndex = 1;
                    }
                    else if (StringUtils.isNullOrEmpty(thirdCarText.getText().toString()))
                    {
                        thirdCarText.setText(selectedCarSeries.getSeriesName());
                        thirdCarText.setVisibility(View.VISIBLE);
                        slotIndex = 2;
                    }


                    selectedCarSeriesIds.add(slotIndex, carSeriesId);
                }
            }
            break;

        }

        // Called after the switch so BaseActivity still sees every result, including the ones
        // handled here.
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.titlebar_back_btn:
            application.activityStack.finishActivity(this);
            break;
        case R.id.register3PorialayoutUploadPortrait:
            showPhotoDialog();
            break;
        case R.id.linearlayoutTakePhoto:
            startActivityForResult(UploadAvatarHelper.buildCameraIntent(), 2);
            photoDialog.dismiss();
            break;
        case R.id.linearlayoutAlbumChice:
            startActivityForResult(UploadAvatarHelper.buildAlbumIntent(), 1);
            photoDialog.dismiss();
            break;
        case R.id.linearlayoutCancel:
            photoDialog.dismiss();
            break;
        case R.id.register3AddCylinderText:
            // The limit of three is read from the id list; when the list is full, a short toast is
            // shown and the picker is not opened.
            if (selectedCarSeriesIds.size() < 3)
            {
                startActivityForResult(new Intent(Register3Activity.this, RegistCarBrandActivity.class), 0x33);
            }
            else
            {
                Toast.makeText(this, "最多只能选三个", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.register3CylinderFirsttext:
            firstCarText.setText("");
            firstCarText.setVisibility(View.GONE);
            // Removing by index shifts the ids of the later entries down, while the texts stay in
            // their slots. So each slot removes at the count of filled slots before it.
            selectedCarSeriesIds.remove(0);
            break;
        case R.id.register3CylinderSecondtext:
            secondCarText.setText("");
            secondCarText.setVisibility(View.GONE);
            // For example, with slots A, B, C and ids [a,b,c], tapping B removes index 1 and
            // leaves [a,c]; if A was removed earlier, the ids are [b,c] and tapping B removes
            // index 0.
            selectedCarSeriesIds.remove(filledSlots(firstCarText));
            break;
        case R.id.register3CylinderThirdtext:
            thirdCarText.setText("");
            thirdCarText.setVisibility(View.GONE);
            selectedCarSeriesIds.remove(filledSlots(firstCarText, secondCarText));
        }
    }

    /**
     * The dialog id that both onCreateDialog and onPrepareDialog switch on.
     */
    private final int DIALOG_DATE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register3);
        httpClient = HttpClientHolder.getClient(this);
        this.application = (com.evvaro.chemi.app.MyApplication) this.getApplication();
        initTitleBar();
        initViews();
        // Started after initViews, so the grid and its click listener are in place before the task
        // can report back.
        loadOccupations();

        Calendar calendar = Calendar.getInstance();
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
        // initBirthday reads today's date again and writes it into birthdayText, so the birthday
        // starts at today.
        initBirthday();

        rootLayout = (LinearLayout) findViewById(R.id.container);
        rootLayout.setOnTouchListener(new Register3TouchListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Stays null for any id other than DIALOG_DATE, and null is then returned.
        Object dialog = null;
        switch (id)
        {
        case DIALOG_DATE:
            // Android calls onCreateDialog once per id and keeps the dialog, so the starting date
            // given here only matters for the first showing.
            dialog = new DatePickerDialog(this, dateSetListener, birthYear, birthMonth, birthDay);
            break;
        default:
            break;
        }
        return (Dialog) dialog;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        // Runs before every showing of the kept dialog, so the picker is reset to the current
        // birth fields each time, including changes made after it was first built.
        switch (id)
        {
        case DIALOG_DATE:
            ((DatePickerDialog) dialog).updateDate(birthYear, birthMonth, birthDay);
            break;
        default:
            break;
        }

    }

    AsyncHttpClient httpClient;

    LinearLayout rootLayout;

    /**
     * Built when the activity object is constructed and given the activity; onCreateDialog
     * attaches it to the date picker.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new Register3DateSetListener(this);

    /**
     * For example, birthMonth 8 and birthDay 7 append "-09-07" after the year, while birthMonth 10
     * and birthDay 23 append "-11-23"; the year is appended as it is.
     */
    final void updateBirthdayText()
    {
        // month is zero-based, shown as yyyy-MM-dd
        birthdayText.setText(new StringBuilder().append(birthYear)
                .append(birthMonth + 1 < 10 ? "-0" + (birthMonth + 1) : "-" + (birthMonth + 1))
                .append(birthDay < 10 ? "-0" + (birthDay) : "-" + (birthDay)));
    }

    private void initBirthday()
    {
        Calendar calendar = Calendar.getInstance();
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        updateBirthdayText();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
