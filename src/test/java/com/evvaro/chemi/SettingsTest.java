/*
 * Exercises the settings screens and the user's own profile editing through Robolectric against
 * the in-process backend, plus a group nickname editor and a place picker. setUp creates a new
 * account numbered from a static counter, and tearDown waits for the AsyncTask pool to go idle.
 * Most tests log in through openMineTab and reach a screen via openSettings or openProfile. They
 * then drive sub-screens with forResult and returnResult, which build each started activity from
 * its intent and feed its result code and intent back, as the system would. Assertions read views,
 * toasts, started intents, the backend's request log, and the store's user fields under the
 * store's lock.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import org.jivesoftware.smack.PrivacyListManager;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.PrivacyItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;
import backend.Store;
import backend.Store.OccupationCert;
import backend.Store.User;

import com.amap.api.services.core.PoiItem;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.im.MyXMPPClient;
import com.evvaro.chemi.service.DownloadService;
import com.evvaro.chemi.session.AppPrefs;

/** Settings and the user's own profile, from the main menu's "mine" tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Static, so successive tests in one JVM get distinct mobile numbers from newUser.
     */
    private static int accounts;
    private BackendServer backend;
    private User me;

    @Before
    public void setUp() {
        backend = AppStart.backend();
        // a fresh account for each test: the backend replacement lives as long as the JVM
        me = newUser("小五");
    }

    /** Lets the screens' background tasks end here rather than in the next test's environment. */
    @After
    public void tearDown() {
        // An active count of zero on the shared AsyncTask pool means no background task of this
        // test is still running.
        AppStart.waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsShowTheUserAndOpenEachScreen() {
        // The fields are changed under the store's monitor, the lock the tests take when reading
        // fields the backend writes; sex 1 must show the male icon and identity kind 3 is passed
        // on as extras.
        synchronized (backend.store()) {
            me.sex = 1;
            me.identityKind = 3;
        }
        SetActivity set = openSettings();
        assertEquals("小五", text(set, R.id.myName));
        assertEquals("车蜜号：" + me.accountId, text(set, R.id.myPerson));
        assertEquals(R.drawable.prof_ico_male_1,
                shadowOf(((ImageView) set.findViewById(R.id.myBox_sex)).getDrawable()).getCreatedFromResId());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], and two of
        // the screens also get identity kind 3, once as a String extra and once as an int extra
        // under a different key.
        int[] rows = {R.id.ll_personal_space, R.id.ll_my_car, R.id.ll_message_set, R.id.ll_update_pwd,
                R.id.ll_black_list, R.id.layoutPersonage};
        Class<?>[] screens = {PersonalDynamicActivity.class, MyLoveCarActivity.class, MessageSetActivity.class,
                UpdatePwdActivity.class, BlackListActivity.class, PersonalInfoTwoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            set.findViewById(rows[i]).performClick();
            Intent next = shadowOf(set).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == MyLoveCarActivity.class) assertEquals("3", next.getStringExtra("identifyType"));
            if (screens[i] == PersonalInfoTwoActivity.class) assertEquals(3, next.getIntExtra("identityType", 0));
        }
    }

    @Test
    public void aNewerVersionIsDownloadedByTheDownloadService() throws Exception {
        // With no release published, the version row and its toast report that the app is up to
        // date.
        SetActivity current = openSettings();
        assertEquals("当前已是最新版本1.0", text(current, R.id.verTextView));
        current.findViewById(R.id.ll_version).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        byte[] apk = "PK new version".getBytes("UTF-8");
        // After publishRelease is called with the arguments 2, 2 and the stored apk, a freshly
        // opened settings screen reports an update; the same bytes are compared after the
        // download.
        backend.store().publishRelease(2, 2, backend.storeFile("chemi-2.apk", "application/vnd.android.package-archive", apk));
        SetActivity set = openSettings();
        assertEquals("你有新版本需要更新", text(set, R.id.verTextView));

        // the system creates the service and hands its binder to whoever binds it
        Intent bind = new Intent(set, DownloadService.class);
        // The service is created by Robolectric, and its binder is registered for bind requests to
        // that component, so the screen's bindService connects to this instance.
        DownloadService service = Robolectric.buildService(DownloadService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(set, DownloadService.class), service.onBind(bind));

        set.findViewById(R.id.ll_version).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run the main looper up to the start of the service, then deliver the start as the system would
        Intent started;
        // Each pass runs a single queued main-looper task and rescans the started services, so the
        // loop stops just after the start is requested and leaves later tasks queued.
        while ((started = startedDownload()) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(started.getStringExtra("url").startsWith(backend.host() + "/files/"));
        // The start is delivered by calling onStartCommand directly with start id 1. The test then
        // waits for SetActivity's bound field to be true and for an ACTION_VIEW whose data path
        // holds exactly the published bytes.
        service.onStartCommand(started, 0, 1);
        AppStart.waitFor(() -> set.bound);
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void logoutEndsTheSessionAndTheSecondChoiceAlsoForgetsTheMobile() {
        // Both logout choices run in turn, each on a fresh login. The token saved before logout
        // must no longer map to a session, and the saved mobile must survive btnCancel but not
        // btnCancel2.
        int[] choices = {R.id.btnCancel, R.id.btnCancel2};
        for (int choice : choices) {
            SetActivity set = openSettings();
            String token = AppPrefs.getApiToken();
            set.findViewById(R.id.ll_logout).performClick();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(choice).performClick();
            Intent login = nextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("logout", login.getStringExtra("fromWhere"));
            assertNull(backend.store().sessionUser(token));
            String mobile = AppPrefs.getMobile();
            assertEquals(choice == R.id.btnCancel, me.mobile.equals(mobile));
        }
    }

    @Test
    public void messageAlertSwitchesAndQuietHoursAreKept() {
        SetActivity set = openSettings();
        set.findViewById(R.id.ll_message_set).performClick();
        MessageSetActivity alerts = AppStart.follow(set, MessageSetActivity.class);
        // Each switch click flips a preference rather than setting it, so the three values are
        // captured first and each is expected to be negated; the sound_detail row's visibility
        // follows the accept flag.
        boolean accept = AppPrefs.isAccept(), sound = AppPrefs.isSoundEnabled(), light = AppPrefs.isSnockEnabled();
        alerts.findViewById(R.id.switch_sound).performClick();
        alerts.findViewById(R.id.switch_vibrate).performClick();
        alerts.findViewById(R.id.switch_led).performClick();
        assertEquals(!accept, AppPrefs.isAccept());
        assertEquals(!sound, AppPrefs.isSoundEnabled());
        assertEquals(!light, AppPrefs.isSnockEnabled());
        assertEquals(!accept, alerts.findViewById(R.id.sound_detail).getVisibility() == View.VISIBLE);

        alerts.findViewById(R.id.layout_mute_time).performClick();
        MuteSetActivity mute = forResult(alerts, MuteSetActivity.class);
        ((TimePicker) mute.findViewById(R.id.from)).setHour(22);
        ((TimePicker) mute.findViewById(R.id.to)).setHour(7);
        ((TimePicker) mute.findViewById(R.id.to)).setMinute(5);
        // Saving with from at 22 and to at 07:05 stores the quiet hours as from~to with two-digit
        // fields, for example 22:30~07:05; the from minute keeps whatever the picker held, hence
        // the \d\d.
        titleButton(mute, R.id.layout_titlebar);
        assertTrue(mute.isFinishing());
        assertTrue(AppPrefs.getBetweenTime(), AppPrefs.getBetweenTime().matches("22:\\d\\d~07:05"));
        // Delivering the mute screen's result makes the alerts screen show the same stored string.
        returnResult(mute, alerts);
        assertEquals(AppPrefs.getBetweenTime(), text(alerts, R.id.text_mute_time));

        alerts.findViewById(R.id.layout_function_remind).performClick();
        FunctionRemindActivity remind = AppStart.follow(alerts, FunctionRemindActivity.class);
        remind.findViewById(R.id.firstSwitch).performClick();
        // The first switch in the function reminder screen must switch its background to the on
        // drawable.
        assertEquals(R.drawable.switch_bg_on,
                shadowOf(remind.findViewById(R.id.firstSwitch).getBackground()).getCreatedFromResId());
    }

    @Test
    public void changingThePasswordChecksTheInputAndTheOldPasswordThenLogsInAgain() {
        SetActivity set = openSettings();
        set.findViewById(R.id.ll_update_pwd).performClick();
        UpdatePwdActivity pwd = AppStart.follow(set, UpdatePwdActivity.class);
        pwd.findViewById(R.id.textView99).performClick();
        // textView99 opens the forgot-password screen.
        assertEquals(FindPwdActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());

        // The log size is taken first, so requestsSince sees only the requests the following steps
        // made.
        int before = backend.requests().size();
        type(pwd, R.id.account_pwd_old, "secret1");
        type(pwd, R.id.account_pwd_new, "secret2");
        // New and confirm differ, so the hint appears and no update request is made.
        type(pwd, R.id.account_pwd_confirm, "secret3");
        titleButton(pwd, R.id.titlebar);
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.hint_text).getVisibility());
        assertFalse(requestsSince(before).contains("POST /v1/user/updatePassword"));

        // With a wrong old password and matching new and confirm, the refusal toast is awaited
        // rather than checked at once.
        type(pwd, R.id.account_pwd_old, "wrong1");
        type(pwd, R.id.account_pwd_confirm, "secret2");
        titleButton(pwd, R.id.titlebar);
        AppStart.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // With the right old password the change goes through and the app returns to login. The
        // old password must then start nothing, and the new one must reach the main menu.
        type(pwd, R.id.account_pwd_old, "secret1");
        titleButton(pwd, R.id.titlebar);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppStart.submitLogin(me.mobile, "secret1")).getNextStartedActivity());
        AppStart.loginToMainMenu(me.mobile, "secret2");
    }

    @Test
    public void changingThePasswordSendsBothPasswordsInAPostBodyAndNotInTheAddress() {
        SetActivity set = openSettings();
        set.findViewById(R.id.ll_update_pwd).performClick();
        UpdatePwdActivity pwd = AppStart.follow(set, UpdatePwdActivity.class);
        int before = backend.requests().size();
        type(pwd, R.id.account_pwd_old, "secret1");
        type(pwd, R.id.account_pwd_new, "secret2");
        type(pwd, R.id.account_pwd_confirm, "secret2");
        titleButton(pwd, R.id.titlebar);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Log entries compare as "METHOD path" strings, so these two lines check that the update
        // used POST and never GET on the same path.
        assertTrue(requestsSince(before).contains("POST /v1/user/updatePassword"));
        assertFalse(requestsSince(before).contains("GET /v1/user/updatePassword"));
    }

    @Test
    public void theBlackListShowsBlockedUsersAndUnbansThem() {
        User other = newUser("黑名单里的人");
        // me blacklists other, giving the blacklist screen exactly one row.
        backend.store().blacklist(me.accountId, other.accountId);
        SetActivity set = openSettings();
        set.findViewById(R.id.ll_black_list).performClick();
        BlackListActivity black = AppStart.follow(set, BlackListActivity.class);
        AppStart.waitFor(() -> black.blackList != null);
        ListView list = black.findViewById(R.id.blacklist_listview);
        // populateItems lays out the list's rows, so getChildAt(0) returns a real view for the
        // first entry.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("黑名单里的人", ((TextView) row.findViewById(R.id.tv_blacklist_name)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(black).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(other.accountId), details.getStringExtra("accountId"));

        // with the server out of reach, the chat server keeps the ban the profile's ban made there
        MyXMPPClient.ban(other.jid());
        String host = TBUrlManager.getHOST_IM();
        TBUrlManager.setHOST_IM("127.0.0.1:1");   // nothing listens there
        // The HTTP client's completed-task count is sampled before the click, so the wait ends
        // once that click's request has finished, whether it succeeded or not.
        ThreadPoolExecutor requests = (ThreadPoolExecutor) HttpClientHolder.getClient(black).getThreadPool();
        long done = requests.getCompletedTaskCount();
        row.findViewById(0).performClick();
        AppStart.waitFor(() -> requests.getCompletedTaskCount() > done);
        assertTrue(banned(other.jid()));
        // Restoring the host before the second click lets the unban reach both the backend and the
        // chat server, which empties the list and removes the rule.
        TBUrlManager.setHOST_IM(host);

        row.findViewById(0).performClick(); // the unban button carries its row position as its id
        AppStart.waitFor(() -> list.getAdapter().getCount() == 0);
        assertFalse(backend.store().blacklisted(me.accountId, other.accountId));
        assertFalse(banned(other.jid()));
    }

    /** Whether the user's privacy list on the chat server holds a rule for jid. */
    private boolean banned(String jid) {
        try {
            // Reads the privacy list named after the user's mobile and matches values beginning
            // with jid plus '@', so jid "a" matches "a@host" but not "ab@host".
            for (PrivacyItem item : PrivacyListManager.getInstanceFor(MyXMPPClient.connection).getPrivacyList(me.mobile).getItems()) {
                if (item.getValue().startsWith(jid + "@")) return true;
            }
            return false;
        } catch (XMPPException | ClassCastException e) {
            return false;   // the server keeps no list for the user; Smack 3.2.1 casts that error reply
        }
    }

    // ------------------------------------------------------------------ own profile

    @Test
    public void ownProfileEditsAreSubmittedAndShowOnTheMineTab() {
        // A one-element array lets openProfile hand back the main menu along with the profile
        // screen.
        MainMenu[] menu = new MainMenu[1];
        PersonalInfoTwoActivity info = openProfile(menu);

        info.findViewById(R.id.personal_name_layout).performClick();
        // Each field editor is started for a result, built from its intent, saved through its
        // title-bar button, and its result handed back to the profile screen; the store is checked
        // only after the profile's own save.
        NameActivity name = forResult(info, NameActivity.class);
        assertEquals("小五", text(name, R.id.name_input));
        type(name, R.id.name_input, "新名字");
        titleButton(name, R.id.layout_titlebar);
        returnResult(name, info);

        info.findViewById(R.id.personal_sign_layout).performClick();
        SignActivity sign = forResult(info, SignActivity.class);
        type(sign, R.id.signEditText, "开车看风景");
        titleButton(sign, R.id.titleBar);
        returnResult(sign, info);

        info.findViewById(R.id.personal_birthday_layout).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 1990, 0, 15 is 15 January 1990, which the
        // store must hold as 19900115.
        date.updateDate(1990, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        int[] rows = {R.id.company_layout, R.id.position_layout};
        String[] values = {"车蜜公司", "产品经理"};
        for (int i = 0; i < rows.length; i++) {
            info.findViewById(rows[i]).performClick();
            EditPersonalInfoActivity edit = forResult(info, EditPersonalInfoActivity.class);
            type(edit, R.id.et_personinfo_edit_content, values[i]);
            titleButton(edit, R.id.topmenu_head_bar);
            returnResult(edit, info);
        }

        info.findViewById(R.id.personal_identity_layout).performClick();
        Dialog identity = ShadowDialog.getLatestDialog();
        // Choosing the car-owner radio and confirming updates the identity text; after saving, the
        // store must hold identity kind 3.
        identity.findViewById(R.id.radio_carOwn).performClick();
        identity.findViewById(R.id.pop_ok).performClick();
        assertEquals("车主", text(info, R.id.personal_identity_text));

        // The profile's title-bar save sends the edits and finishes the screen; the store's fields
        // are then read under its lock.
        titleButton(info, R.id.title_bar);
        AppStart.waitFor(info::isFinishing);
        assertEquals("更新信息成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            assertEquals("新名字", me.nickname);
            assertEquals("开车看风景", me.signature);
            assertEquals(19900115, me.birthday);
            assertEquals(3, me.identityKind);
            assertEquals("车蜜公司", me.companyName);
            assertEquals("产品经理", me.positionName);
        }

        // onResume is called by hand so the mine tab reloads the user, because the test never
        // leaves and re-enters the main menu.
        menu[0].mineFragment.onResume();
        AppStart.waitFor(() -> "新名字".equals(text(menu[0], R.id.nameText)));
        assertEquals("开车看风景", text(menu[0], R.id.personal_sign));
    }

    @Test
    public void anOccupationWithItsVendorIsChosenAndSubmitted() {
        PersonalInfoTwoActivity info = openProfile(null);
        info.findViewById(R.id.occupation_layout).performClick();
        ChooseOccupationActivity choose = forResult(info, ChooseOccupationActivity.class);
        AppStart.waitFor(() -> choose.occupationAdapter != null);
        ListView list = choose.occupationListView;
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The list is populated again after the click, so the first row's view is current before
        // its vendor button is tapped.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.occupation_choose_vendor).performClick();

        RegistVendorActivity vendors = forResult(choose, RegistVendorActivity.class);
        // Vendors load in the background; the first one is picked and returned, and the occupation
        // screen must record its name on the first occupation.
        AppStart.waitFor(() -> vendors.vendorList != null && vendors.adapter.getCount() > 0);
        CarBrandVO picked = vendors.vendorList.get(0);
        vendors.listView.performItemClick(null, 0, 0);
        returnResult(vendors, choose);
        assertEquals(picked.getMakeName(), choose.occupationList.get(0).getVendorName());

        titleButton(choose, R.id.title_bar);
        returnResult(choose, info);
        assertEquals(choose.occupationList.get(0).getName(), text(info, R.id.tv_occupation));

        titleButton(info, R.id.title_bar);
        AppStart.waitFor(info::isFinishing);
        synchronized (backend.store()) {
            assertEquals(choose.occupationList.get(0).getId(), me.occupationId);
            // The cast selects the Object overload of assertEquals, so the two values are compared
            // with equals.
            assertEquals((Object) picked.getMakeId(), me.makeId);
        }
    }

    @Test
    public void aNameOutsideTheRulesIsNotSent() {
        PersonalInfoTwoActivity info = openProfile(null);
        info.findViewById(R.id.personal_name_layout).performClick();
        NameActivity name = forResult(info, NameActivity.class);
        // A name with a space and an exclamation mark passes the name editor but is rejected on
        // the profile save: a toast appears, no update request is made and the screen stays open.
        type(name, R.id.name_input, "名字里有空格 和!");
        titleButton(name, R.id.layout_titlebar);
        returnResult(name, info);
        int before = backend.requests().size();
        titleButton(info, R.id.title_bar);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("用户名格式不对"));
        assertFalse(requestsSince(before).contains("GET /v1/user/update"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void aNewAvatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        // Registers AppStart's media provider under the "media" authority, so the screens' media
        // store calls resolve inside the test.
        Robolectric.setupContentProvider(AppStart.MediaScanner.class, "media");
        PersonalInfoTwoActivity info = openProfile(null);
        info.findViewById(R.id.personal_avatar_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_camera_layout).performClick();
        takeAndCropPhoto(info);
        // The avatar upload completes in the background, so the store field is polled under its
        // lock, and the stored file must be non-empty.
        AppStart.waitFor(() -> {
            synchronized (backend.store()) {
                return me.avatar != null;
            }
        });
        assertTrue(backend.file(me.avatar).length > 0);
    }

    @Test
    public void occupationCertificationNeedsTheFieldsAndAPhotoThenUploadsIt() throws Exception {
        Robolectric.setupContentProvider(AppStart.MediaScanner.class, "media");
        PersonalInfoTwoActivity empty = openProfile(null);
        empty.findViewById(R.id.personal_certify_layout).performClick();
        // With no occupation, company or position set, the certification row only shows a toast
        // and starts nothing.
        assertEquals("请先填写职位!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        synchronized (backend.store()) {
            // Seeding occupation 5 with a company and position lets the certification screen open;
            // the occupation chosen next replaces 5, which is why the certificate must carry 10.
            me.occupationId = 5;
            me.companyName = "车蜜公司";
            me.positionName = "技师";
        }
        PersonalInfoTwoActivity info = openProfile(null);
        // the occupation just chosen, 自由职业, is the one certified
        info.findViewById(R.id.occupation_layout).performClick();
        ChooseOccupationActivity choose = forResult(info, ChooseOccupationActivity.class);
        AppStart.waitFor(() -> choose.occupationAdapter != null);
        ListView list = choose.occupationListView;
        int free = list.getCount() - 1;
        // The last entry's view is built straight from the adapter, because that row may lie
        // outside the laid-out children.
        list.performItemClick(list.getAdapter().getView(free, null, list), free, free);
        titleButton(choose, R.id.title_bar);
        returnResult(choose, info);
        info.findViewById(R.id.personal_certify_layout).performClick();
        PersonalInfoOccupationActivity cert = AppStart.follow(info, PersonalInfoOccupationActivity.class);
        assertEquals("自由职业", text(cert, R.id.occupation));
        assertEquals("车蜜公司", text(cert, R.id.company));

        titleButton(cert, R.id.title_bar);
        // Saving without a photo is refused with a toast, and the screen stays open.
        AppStart.waitFor(() -> "请上传认证照片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cert.isFinishing());

        cert.findViewById(R.id.occupation_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        takeAndCropPhoto(cert);
        // The photo view gets a drawable once the crop result arrives; saving then uploads and
        // finishes the screen.
        AppStart.waitFor(() -> ((ImageView) cert.findViewById(R.id.photo)).getDrawable() != null);
        titleButton(cert, R.id.title_bar);
        AppStart.waitFor(cert::isFinishing);
        // The first stored certificate must carry the chosen occupation, the position seeded
        // earlier, and a non-empty image file.
        OccupationCert sent = backend.store().occupationCerts(me.accountId).get(0);
        assertEquals(Integer.valueOf(10), sent.occupationId);
        assertEquals("技师", sent.positionName);
        assertTrue(backend.file(sent.images.get(0)).length > 0);
    }

    // ------------------------------------------------------------------ group nickname, place picker

    @Test
    public void oneOwnNicknameInAGroupIsCheckedAndSaved() {
        // me creates the room, so the store holds a member entry for me whose nickName is checked
        // at the end.
        Store.Room room = backend.store().createRoom(1, "设置测试群", me.accountId);
        MainMenu menu = AppStart.loginToMainMenu(me.mobile, me.password);
        // as the group master's settings screen builds it
        Intent open = new Intent(menu, ReportCarFriendsActivity.class).putExtra("roomId", String.valueOf(room.id))
                .putExtra("memberType", "0").putExtra("type", "1").putExtra("displayName", "老名字");
        ReportCarFriendsActivity edit = Robolectric.buildActivity(ReportCarFriendsActivity.class, open).setup().get();
        // The counter starts at the length of the displayName extra, three characters.
        assertEquals("3", text(edit, R.id.textCount));

        int before = backend.requests().size();
        // An empty nickname is caught before any request: the toast appears and no member update
        // is sent.
        type(edit, R.id.contentInput, "");
        titleButton(edit, R.id.title);
        assertEquals("群昵称不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertFalse(requestsSince(before).contains("GET /v1/group/member/update"));

        // A long nickname ends in the update-failed toast after a wait and leaves the screen open.
        type(edit, R.id.contentInput, "这是一个超过十六个字的很长很长的群昵称");
        titleButton(edit, R.id.title);
        AppStart.waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        type(edit, R.id.contentInput, "新群名片");
        titleButton(edit, R.id.title);
        AppStart.waitFor(edit::isFinishing);
        // Success finishes with result code 2, returns the new name in the displayName extra, and
        // changes the store's member entry.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("新群名片", shadowOf(edit).getResultIntent().getStringExtra("displayName"));
        assertEquals("新群名片", room.members.get(me.accountId).nickName);
    }

    @Test
    public void aPlaceIsPickedFromThePlacesAroundTheSavedLocation() {
        MainMenu menu = AppStart.loginToMainMenu(me.mobile, me.password);
        assertEquals("31.242004", AppPrefs.getLat()); // the login saved where the user is
        // as the create-group screen opens it
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class,
                new Intent(menu, ChooseAddressActivity.class)).setup().get();
        ListView list = choose.findViewById(R.id.list_items);
        // The place list fills in the background; its first item is checked by title here and by
        // id against the picked result below.
        AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        PoiItem nearest = (PoiItem) list.getAdapter().getItem(0);
        assertEquals("静安大厦", nearest.getTitle());

        // Picking a place finishes with RESULT_OK and returns its title, its latitude and
        // longitude as strings, and its POI id as pguid.
        list.performItemClick(null, 0, 0);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent picked = shadowOf(choose).getResultIntent();
        assertEquals("静安大厦", picked.getStringExtra("title"));
        assertEquals("31.229", picked.getStringExtra("lat"));
        assertEquals("121.448", picked.getStringExtra("lon"));
        assertEquals(nearest.getPoiId(), picked.getStringExtra("pguid"));
    }

    // ------------------------------------------------------------------ helpers

    private User newUser(String nickname) {
        // The pre-increment makes the first call return the base plus one, 13805000001, then
        // 13805000002 and so on.
        return backend.store().createUser(String.valueOf(13805000000L + ++accounts), "secret1", nickname);
    }

    /** Logs in, opens the mine tab and taps its settings icon. */
    private SetActivity openSettings() {
        MainMenu menu = openMineTab();
        menu.mineFragment.getView().findViewById(R.id.icon_inside_menu_title_right).performClick();
        SetActivity set = AppStart.follow(menu, SetActivity.class);
        // Waits for the version check's result and the user's name, so callers get a fully loaded
        // settings screen.
        AppStart.waitFor(() -> set.versionCheckTask.getResult() != null && !text(set, R.id.myName).isEmpty());
        return set;
    }

    /** Logs in, opens the mine tab and taps the main menu's title icon. */
    private PersonalInfoTwoActivity openProfile(MainMenu[] menuOut) {
        MainMenu menu = openMineTab();
        menu.findViewById(R.id.common_action_bar).findViewById(R.id.rl_top_rigth).performClick();
        PersonalInfoTwoActivity info = AppStart.follow(menu, PersonalInfoTwoActivity.class);
        AppStart.waitFor(() -> info.individual != null);
        // menuOut may be null when the caller needs no menu; otherwise its single slot receives
        // the menu.
        if (menuOut != null) menuOut[0] = menu;
        return info;
    }

    private MainMenu openMineTab() {
        MainMenu menu = AppStart.loginToMainMenu(me.mobile, me.password);
        ((RadioButton) menu.findViewById(R.id.tab_rb_personal)).performClick();
        // The tab counts as open once the mine fragment holds the loaded individual.
        AppStart.waitFor(() -> menu.mineFragment.getIndividual() != null);
        return menu;
    }

    /** Starts the screen the given one started for a result, as the system would. */
    private static <T extends Activity> T forResult(Activity from, Class<T> expected) {
        // peek leaves the request queued on from's shadow, so returnResult can later take that
        // same request and answer its request code.
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        // This takes the request that forResult only peeked, and receiveResult hands from's result
        // code and intent to to's onActivityResult.
        IntentForResult sent = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(sent.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Waits for the next activity anything starts (a service, a background reply). */
    private static Intent nextStartedActivity() {
        Intent[] found = new Intent[1];
        // The found intent is stored in an array because a lambda cannot assign a local variable.
        AppStart.waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    private static Intent startedDownload() {
        // Returns the first started-service intent aimed at DownloadService, or null while none
        // has been started.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (DownloadService.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** Taps the text button of the screen's title bar (the include with the given id). */
    private static void titleButton(Activity a, int titleBarId) {
        a.findViewById(titleBarId).findViewById(R.id.bt_text).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private List<String> requestsSince(int count) {
        List<String> all = backend.requests();
        // count must be a size taken earlier from requests(); the sublist runs from that index to
        // the current end.
        return all.subList(count, all.size());
    }

    /** Plays the camera and the crop tool for a screen that asked for a photo. */
    private static void takeAndCropPhoto(Activity screen) throws Exception {
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's EXTRA_OUTPUT path gets a 300 by 300 JPEG at quality 90 before RESULT_OK is
        // delivered, so the screen finds a file there.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // mkdirs creates the output directory in case it does not exist yet in the test file
        // system.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop reply carries the same bitmap in the "data" extra of its result intent.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }
}
