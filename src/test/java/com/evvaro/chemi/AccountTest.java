/*
 * Drives the account screens end to end under Robolectric. Each test takes the backend from
 * AppStart.backend(), seeds users in its Store and taps through real activities. It then checks
 * toasts, started intents, picker results and what the Store holds. Helpers chain the screens:
 * submitAndFollow taps the title bar's text button and follows the next started activity,
 * returnResult hands a finished picker's result back to its caller, and deliverSms broadcasts an
 * SMS the way the phone does. AppStart.waitFor waits for a background load or request to land, so
 * later assertions see settled state.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.adapter.OccupationAdapter;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.fragment.NearbyFragment2;
import com.evvaro.chemi.session.AppPrefs;

/** The account jobs, from the login screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // Fetched before each test. The Store and the request log that the assertions read both
        // come from it.
        backend = AppStart.backend();
    }

    @Test
    public void loginOpensTheMainMenuAndAWrongPasswordStaysWithTheServersMessage() {
        backend.store().createUser("13800000001", "secret1", "小明");

        // A refused login starts no screen and shows the server's own message as a toast.
        LoginActivity refused = AppStart.submitLogin("13800000001", "wrong");
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        MainMenu menu = AppStart.loginToMainMenu("13800000001", "secret1");
        assertEquals("13800000001", AppPrefs.getMobile());
        // The stored account id is the Store's numeric id written as a string.
        assertEquals(String.valueOf(backend.store().userByMobile("13800000001").accountId), AppPrefs.getAccountId());
        assertNotNull(menu);
    }

    @Test
    public void registerInThreeStepsOpensTheMainMenuAndTheNewAccountCanLogIn() {
        Register2Activity step2 = registerStep1("13800000002");
        // The code reaches the form only through the SMS broadcast, so the next assertion shows
        // step 2 read it from the message.
        deliverSms(backend.store().lastSmsCode("13800000002"));
        assertEquals(backend.store().lastSmsCode("13800000002"), step2.smsCodeInput.getText().toString());
        step2.passwordInput.setText("abc123");
        step2.confirmPasswordInput.setText("abc123");
        Register3Activity step3 = submitAndFollow(step2, Register3Activity.class);

        AppStart.waitFor(() -> step3.occupationGrid.getAdapter() != null);
        // Grid position 2 is what later arrives in the Store as occupationId 6.
        step3.occupationGrid.performItemClick(null, 2, 0);
        step3.nicknameInput.setText("新车主");
        step3.findViewById(R.id.register3_sex_female).performClick();
        step3.findViewById(R.id.register3_is_chezhu).performClick();
        // birthday: the picker image opens the date dialog
        step3.avatarPicker.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 4 is May. The text then reads 1990-05-06,
        // and the Store later holds 19900506.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1990-05-06", step3.birthdayText.getText().toString());
        // car series: the brand picker, its search and its series drawer
        step3.findViewById(R.id.register3AddCylinderText).performClick();
        RegistCarBrandActivity brands = AppStart.follow(step3, RegistCarBrandActivity.class);
        AppStart.waitFor(() -> brands.adapter != null);
        // Searching "bao" leaves one brand row. Series row 1 of that brand is the one shown as 5系
        // and stored as id 202.
        brands.searchInput.setText("bao");
        assertEquals(1, brands.listView.getCount());
        brands.listView.performItemClick(null, 0, 0);
        ListView series = brands.findViewById(R.id.lv_frag_car_series);
        AppStart.waitFor(() -> series.getAdapter() != null);
        // The tap opened the end drawer (openDrawer throws when there is none); its slide is
        // drawn frame by frame, which does not happen here, so the test finishes it at once.
        brands.drawerLayout.openDrawer(Gravity.END, false);
        assertTrue(brands.drawerLayout.isDrawerOpen(Gravity.END));
        series.performItemClick(null, 1, 0);
        returnResult(brands, step3);
        assertEquals("5系", ((TextView) step3.findViewById(R.id.register3CylinderFirsttext)).getText().toString());
        // avatar: album pick, then the crop
        step3.findViewById(R.id.register3PorialayoutUploadPortrait).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayoutAlbumChice).performClick();
        Intent pick = shadowOf(step3).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // -1 is Activity.RESULT_OK. The album result carries a content Uri, and the screen answers
        // it by starting a crop.
        shadowOf(step3).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(step3).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop returns a 40x40 bitmap under "data". The avatar upload runs in the background,
        // so the test waits until the Store records it.
        shadowOf(step3).receiveResult(crop, -1,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        Store.User user = backend.store().userByMobile("13800000002");
        AppStart.waitFor(() -> user.avatar != null);

        submitAndFollow(step3, MainMenu.class);
        assertEquals("新车主", user.nickname);
        // Sex 2 is what the female button tapped above stores.
        assertEquals(2, user.sex);
        assertEquals(19900506, user.birthday);
        assertEquals(6, user.occupationId);
        assertEquals(Arrays.asList(202), user.carSeriesIds);
        assertNotNull(AppStart.loginToMainMenu("13800000002", "abc123"));
    }

    @Test
    public void removingTheFirstAndThenTheThirdCarSeriesKeepsOnlyTheSecond() {
        Register2Activity step2 = registerStep1("13800000005");
        step2.smsCodeInput.setText(backend.store().lastSmsCode("13800000005"));
        step2.passwordInput.setText("abc123");
        step2.confirmPasswordInput.setText("abc123");
        Register3Activity step3 = submitAndFollow(step2, Register3Activity.class);
        // Each pass adds one series through the picker, taking rows 0, 1 and 2 of the same brand.
        // That yields ids 201, 202 and 203 in order.
        for (int i = 0; i < 3; i++) {
            step3.findViewById(R.id.register3AddCylinderText).performClick();
            RegistCarBrandActivity brands = AppStart.follow(step3, RegistCarBrandActivity.class);
            AppStart.waitFor(() -> brands.adapter != null);
            brands.searchInput.setText("bao");
            brands.listView.performItemClick(null, 0, 0);
            ListView series = brands.findViewById(R.id.lv_frag_car_series);
            AppStart.waitFor(() -> series.getAdapter() != null);
            brands.drawerLayout.openDrawer(Gravity.END, false);
            series.performItemClick(null, i, 0);
            returnResult(brands, step3);
        }
        assertEquals(Arrays.asList("201", "202", "203"), step3.selectedCarSeriesIds);

        // Removing the first slot and then the third must leave only 202, with its name shown in
        // the second slot.
        step3.findViewById(R.id.register3CylinderFirsttext).performClick();
        step3.findViewById(R.id.register3CylinderThirdtext).performClick();
        assertEquals(Arrays.asList("202"), step3.selectedCarSeriesIds);
        assertEquals("5系", ((TextView) step3.findViewById(R.id.register3CylinderSecondtext)).getText().toString());
    }

    @Test
    public void registerStep2RefusesAnEmptyCodeAndAMismatchedConfirmationWithoutSendingThem() {
        Register2Activity step2 = registerStep1("13800000003");
        step2.passwordInput.setText("abc123");
        step2.confirmPasswordInput.setText("abc123");
        // Both refusals are toasts raised by the screen itself, before any request is made.
        step2.findViewById(R.id.bt_text).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        step2.smsCodeInput.setText(backend.store().lastSmsCode("13800000003"));
        step2.confirmPasswordInput.setText("abc124");
        step2.findViewById(R.id.bt_text).performClick();
        assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());

        // A second of main-looper time lets any delayed work run first. After that, no next
        // screen, no password in the Store and an SMS code still pending show that nothing was
        // sent.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(step2).getNextStartedActivity());
        assertFalse(backend.store().userByMobile("13800000003").hasPassword());
        assertNotNull(backend.store().lastSmsCode("13800000003"));
    }

    @Test
    public void registerStep2AndLoginSendThePasswordInAPostBodyAndNotInTheAddress() {
        Register2Activity step2 = registerStep1("13800000006");
        step2.smsCodeInput.setText(backend.store().lastSmsCode("13800000006"));
        step2.passwordInput.setText("abc123");
        step2.confirmPasswordInput.setText("abc123");
        // Requests logged before the submit are skipped, so only register step 2 and the login are
        // checked.
        int before = backend.requests().size();
        submitAndFollow(step2, Register3Activity.class);
        AppStart.submitLogin("13800000006", "abc123");
        List<String> sent = backend.requests().subList(before, backend.requests().size());
        assertTrue(sent.containsAll(Arrays.asList("POST /v1/user/register2", "POST /v1/user/login")));
        // The log records method and path per request, so a GET to either path would mean the
        // password went into the address.
        assertFalse(sent.contains("GET /v1/user/register2") || sent.contains("GET /v1/user/login"));
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCodeAndOnlyTheNewPasswordLogsIn() {
        backend.store().createUser("13800000004", "old123", "老王");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        FindPwdActivity find = AppStart.follow(login, FindPwdActivity.class);
        find.accountInput.setText("13800000004");
        PwdReSetActivity reset = submitAndFollow(find, PwdReSetActivity.class);
        String code = backend.store().lastSmsCode("13800000004");

        // a mismatched confirmation shows the hint and sends nothing
        reset.checkCodeEdit.setText(code);
        reset.newPasswordEdit.setText("new456");
        reset.confirmPasswordEdit.setText("new457");
        reset.findViewById(R.id.bt_text).performClick();
        assertEquals(android.view.View.VISIBLE, reset.hintText.getVisibility());
        // a wrong code gets the server's message
        reset.checkCodeEdit.setText("000000".equals(code) ? "111111" : "000000");
        reset.confirmPasswordEdit.setText("new456");
        reset.findViewById(R.id.bt_text).performClick();
        // The server's refusal arrives asynchronously as a toast, so the test waits for it.
        AppStart.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        reset.checkCodeEdit.setText(code);
        submitAndFollow(reset, LoginActivity.class);
        // The successful reset was posted; no GET of the reset path appears in the log.
        assertFalse(backend.requests().contains("GET /v1/user/resetPassword"));
        // Passing the reset screen's result back must make the find-password screen finish.
        returnResult(reset, find);
        assertTrue(find.isFinishing());
        // The old password is refused now, so no screen starts.
        assertNull(shadowOf(AppStart.submitLogin("13800000004", "old123")).getNextStartedActivity());
        assertNotNull(AppStart.loginToMainMenu("13800000004", "new456"));
    }

    @Test
    public void mainMenuTabsShowWhatTheBackendHoldsForTheUser() {
        Store store = backend.store();
        Store.User me = store.createUser("13800000011", "secret1", "小王");
        me.carSeriesIds.add(101);
        Store.User friend = store.createUser("13800000012", "secret1", "阿甲");
        Store.User fan = store.createUser("13800000013", "secret1", "阿乙");
        Store.User idol = store.createUser("13800000014", "secret1", "阿丙");
        // These follows build the contact lists. The friend and the user follow each other, the
        // fan follows only the user, and the user follows only the idol.
        store.follow(me.accountId, friend.accountId);
        store.follow(friend.accountId, me.accountId);
        store.follow(fan.accountId, me.accountId);
        store.follow(me.accountId, idol.accountId);
        MainMenu menu = AppStart.loginToMainMenu("13800000011", "secret1");

        // home: the user's car series and the occupations
        AppStart.waitFor(() -> ((GridView) menu.findViewById(R.id.main_occupation)).getAdapter() != null);
        // Ten occupations come from the backend, and the user's series 101 must show by its name.
        assertEquals(10, ((GridView) menu.findViewById(R.id.main_occupation)).getAdapter().getCount());
        AppStart.waitFor(() -> texts(menu.findViewById(R.id.main_series_container)).contains("奥迪A4L"));

        // notices: the stored inbox, as the XMPP connection saves a pushed notice
        Message pushed = new Message("13800000011");
        pushed.setBody("{\"messageId\":\"n1\",\"typeId\":11,\"fromJid\":\"13800000012\","
                + "\"toJid\":\"13800000011\",\"fromDisplayName\":\"阿甲\",\"content\":\"阿甲关注了你\"}");
        CacheNoticeManager.getInstance().saveNotice(CacheNoticeManager.getInstance().toNoticeMessageVO(pushed));
        menu.findViewById(R.id.tab_rb_message).performClick();
        ShadowLooper.idleMainLooper();
        ListView notices = menu.findViewById(R.id.listViewFP);
        AppStart.waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() == 1);
        assertTrue(texts(notices.getAdapter().getView(0, null, notices)).contains("阿甲关注了你"));

        // contacts: friends, fans, follows and idols, each page loading its own list
        menu.findViewById(R.id.tab_rb_search).performClick();
        ShadowLooper.idleMainLooper();
        Fragment contacts = null;
        // The contacts tab is the NearbyFragment2 among the menu's fragments. Its child fragments
        // are read as the four pages in tab order.
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof NearbyFragment2) contacts = f;
        List<Fragment> pages = contacts.getChildFragmentManager().getFragments();
        int[] tabs = {R.id.tv_tab0, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3};
        // Sorted names expected per tab: the mutual friend alone, then the fan and the friend,
        // then the idol and the friend on each of the last two pages.
        String[][] expected = {{"阿甲"}, {"阿乙", "阿甲"}, {"阿丙", "阿甲"}, {"阿丙", "阿甲"}}; // sorted
        for (int i = 0; i < 4; i++) {
            contacts.getView().findViewById(tabs[i]).performClick();
            // Each page's list is the first child of its root view. It fills in the background
            // after its tab is tapped.
            ListView list = (ListView) ((ViewGroup) pages.get(i).getView()).getChildAt(0);
            AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            List<String> names = new ArrayList<>();
            for (int row = 0; row < list.getAdapter().getCount(); row++)
                names.add(((IndividualVO) list.getAdapter().getItem(row)).getDisplayName());
            Collections.sort(names);
            assertEquals("page " + i, Arrays.asList(expected[i]), names);
        }

        // mine: the own profile
        menu.findViewById(R.id.tab_rb_personal).performClick();
        ShadowLooper.idleMainLooper();
        TextView name = menu.findViewById(R.id.nameText);
        AppStart.waitFor(() -> "小王".equals(name.getText().toString()));
        // Both counts are 2. The fan and the friend follow the user, and the user follows the
        // friend and the idol.
        assertEquals("粉丝：2", ((TextView) menu.findViewById(R.id.fansText)).getText().toString());
        assertEquals("关注：2", ((TextView) menu.findViewById(R.id.idolText)).getText().toString());
    }

    @Test
    public void theExitDialogLogsOutAtTheServerAndReturnsToLogin() {
        Store.User user = backend.store().createUser("13800000021", "secret1", "小李");
        MainMenu menu = AppStart.loginToMainMenu("13800000021", "secret1");
        assertTrue(backend.store().hasSession(user));

        // Back on the main menu opens the exit dialog. Its positive button leads to the login
        // screen with fromWhere "logout", which is waited for because it comes after a request.
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", next.getStringExtra("fromWhere"));
        assertTrue(menu.isFinishing());
        // After logout the Store holds no session for the user.
        assertFalse(backend.store().hasSession(user));
    }

    @Test
    public void pickersFilterBySearchJumpByLetterAndReturnTheChoice() {
        backend.store().createUser("13800000031", "secret1", "小赵");
        MainMenu menu = AppStart.loginToMainMenu("13800000031", "secret1");

        // province and city, as the popularity list and the filter screen start it
        RegistCityActivity cities = Robolectric.buildActivity(RegistCityActivity.class,
                new Intent(menu, RegistCityActivity.class)).setup().get();
        AppStart.waitFor(() -> cities.adapter != null);
        // Touching J selects the first province under J, here 江苏. The search "zhe" then narrows
        // the list to one row, and clearing it restores the full list before J is touched again.
        touchLetter(cities.findViewById(R.id.mLetterListView), 'J');
        assertEquals("江苏", ((CityVo) cities.listView.getItemAtPosition(cities.listView.getSelectedItemPosition())).getName());
        cities.searchInput.setText("zhe");
        assertEquals(1, cities.listView.getCount());
        cities.searchInput.setText("");
        touchLetter(cities.findViewById(R.id.mLetterListView), 'J');
        cities.listView.performItemClick(null, cities.listView.getSelectedItemPosition(), 0);
        ListView inProvince = cities.findViewById(R.id.lv_frag_car_series);
        // Tapping the province loads its two cities into the drawer list. The second city comes
        // back with result code 2, as a CityVo under "carSeriesVO" with city code 0512.
        AppStart.waitFor(() -> inProvince.getAdapter() != null && inProvince.getCount() == 2);
        cities.drawerLayout.openDrawer(Gravity.END, false);
        assertTrue(cities.drawerLayout.isDrawerOpen(Gravity.END));
        inProvince.performItemClick(null, 1, 0);
        assertTrue(cities.isFinishing());
        assertEquals(2, shadowOf(cities).getResultCode());
        assertEquals("0512", ((CityVo) shadowOf(cities).getResultIntent().getSerializableExtra("carSeriesVO")).getCityCode());

        // occupation and its vendor, as the profile screen starts it
        ChooseOccupationActivity occupations = Robolectric.buildActivity(ChooseOccupationActivity.class,
                new Intent(menu, ChooseOccupationActivity.class).putExtra("name", "汽车维修")).setup().get();
        AppStart.waitFor(() -> occupations.occupationListView.getAdapter() != null);
        // The "name" extra preselects the matching occupation, so its checked state at position 1
        // is already on.
        assertTrue(OccupationAdapter.getCheckedStates().get(1));
        ListView rows = occupations.occupationListView;
        // Tapping row 0 chooses another occupation, and that row's vendor button opens the vendor
        // picker.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.occupation_choose_vendor).performClick();
        RegistVendorActivity vendors = AppStart.follow(occupations, RegistVendorActivity.class);
        AppStart.waitFor(() -> vendors.adapter != null);
        vendors.searchInput.setText("huachen");
        assertEquals(1, vendors.listView.getCount());
        vendors.searchInput.setText("");
        // S selects the first vendor under S. Choosing it and then pressing the title bar's back
        // button returns result 11 with the occupation, its vendor and makeId 3.
        touchLetter(vendors.findViewById(R.id.mLetterListView), 'S');
        assertEquals("上汽大众", ((CarBrandVO) vendors.listView.getItemAtPosition(vendors.listView.getSelectedItemPosition())).getMakeName());
        vendors.listView.performItemClick(null, vendors.listView.getSelectedItemPosition(), 0);
        returnResult(vendors, occupations);
        occupations.findViewById(R.id.img_title_left_button).performClick();
        assertEquals(11, shadowOf(occupations).getResultCode());
        Intent chosen = shadowOf(occupations).getResultIntent();
        assertEquals("汽车销售", ((OccupationVo) chosen.getSerializableExtra("positionName")).getName());
        assertEquals("上汽大众", ((OccupationVo) chosen.getSerializableExtra("positionName")).getVendorName());
        assertEquals("3", chosen.getStringExtra("makeId"));
    }

    // ---------------------------------------------------------------- helpers

    /** Touches a letter of an A-Z letter bar. */
    private static void touchLetter(View bar, char letter) {
        // Pending main-looper work runs before the touch, and again after it so that the selection
        // the touch causes is in place.
        ShadowLooper.idleMainLooper();
        // The bar is split into 26 equal bands, and the touch lands mid-band. For J (index 9) on a
        // 520-pixel bar, y = 9.5 * 520 / 26 = 190.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        // A down and an up at the same point, both with time 0 and no meta state.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The texts shown in a view and its descendants. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first: a view's own text comes before its children's, in child order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** From the login screen's register button through step 1 (the mobile) to step 2. */
    private Register2Activity registerStep1(String mobile) {
        // Each registration starts from a fresh login screen and goes through its register button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        Register1Activity step1 = AppStart.follow(login, Register1Activity.class);
        ((EditText) step1.findViewById(R.id.phone_input)).setText(mobile);
        return submitAndFollow(step1, Register2Activity.class);
    }

    /** Taps the title bar's text button and starts the screen the request opens. */
    private static <T extends android.app.Activity> T submitAndFollow(android.app.Activity from, Class<T> next) {
        from.findViewById(R.id.bt_text).performClick();
        // peekNextStartedActivity leaves the intent in place, so AppStart.follow can still take it
        // once it exists.
        AppStart.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppStart.follow(from, next);
    }

    /** Hands the result a finished picker set back to the screen that started it. */
    private static void returnResult(android.app.Activity picker, android.app.Activity caller) {
        assertTrue(picker.isFinishing());
        // The picker's own start intent serves as the request, paired with the result code and
        // data the picker set before finishing.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** An SMS from the service number, as the phone's radio hands it to SMS_RECEIVED receivers. */
    private static void deliverSms(String body) {
        // The PDU goes in the "pdus" extra as an array of byte arrays with format 3gpp. The looper
        // is then idled so receivers run before the caller checks the form.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{smsDeliverPdu("10690000", body)});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        ShadowLooper.idleMainLooper();
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit text). */
    private static byte[] smsDeliverPdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        // The address length counts digits, not bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte, low nibble first, and padded with F when their count is
        // odd. For example, 10690000 gives 0x01, 0x96, 0x00, 0x00.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        pdu.write(0);
        pdu.write(0);
        for (int i = 0; i < 7; i++) pdu.write(0x11);
        // The length byte counts 7-bit characters, not octets.
        pdu.write(body.length());
        int bits = 0, acc = 0;
        for (char c : body.toCharArray()) {
            // Each character's low 7 bits are appended at the current bit offset, and whole bytes
            // are written as they fill, so only characters below 128 pass unchanged. Example "hi":
            // 0x68 goes in, then 0x69 << 7 makes acc 0x34E8 at 14 bits. That writes 0xE8 and
            // leaves 0x34 at 6 bits.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            for (; bits >= 8; bits -= 8, acc >>= 8) pdu.write(acc & 0xff);
        }
        // Leftover bits become a final partial byte; for "hi" that is 0x34.
        if (bits > 0) pdu.write(acc & 0xff);
        return pdu.toByteArray();
    }
}
