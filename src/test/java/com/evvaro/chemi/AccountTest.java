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
import android.view.Gravity;
import android.widget.EditText;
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
import java.util.Arrays;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.session.AppPrefs;

/** The account jobs, from the login screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppStart.backend();
    }

    @Test
    public void loginOpensTheMainMenuAndAWrongPasswordStaysWithTheServersMessage() {
        backend.store().createUser("13800000001", "secret1", "小明");

        LoginActivity refused = AppStart.submitLogin("13800000001", "wrong");
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        MainMenu menu = AppStart.loginToMainMenu("13800000001", "secret1");
        assertEquals("13800000001", AppPrefs.getMobile());
        assertEquals(String.valueOf(backend.store().userByMobile("13800000001").accountId), AppPrefs.getAccountId());
        assertNotNull(menu);
    }

    @Test
    public void registerInThreeStepsOpensTheMainMenuAndTheNewAccountCanLogIn() {
        Register2Activity step2 = registerStep1("13800000002");
        deliverSms(backend.store().lastSmsCode("13800000002"));
        assertEquals(backend.store().lastSmsCode("13800000002"), step2.smsCodeInput.getText().toString());
        step2.passwordInput.setText("abc123");
        step2.confirmPasswordInput.setText("abc123");
        Register3Activity step3 = submitAndFollow(step2, Register3Activity.class);

        AppStart.waitFor(() -> step3.occupationGrid.getAdapter() != null);
        step3.occupationGrid.performItemClick(null, 2, 0);
        step3.nicknameInput.setText("新车主");
        step3.findViewById(R.id.register3_sex_female).performClick();
        step3.findViewById(R.id.register3_is_chezhu).performClick();
        // birthday: the picker image opens the date dialog
        step3.avatarPicker.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1990-05-06", step3.birthdayText.getText().toString());
        // car series: the brand picker, its search and its series drawer
        step3.findViewById(R.id.register3AddCylinderText).performClick();
        RegistCarBrandActivity brands = AppStart.follow(step3, RegistCarBrandActivity.class);
        AppStart.waitFor(() -> brands.adapter != null);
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
        assertEquals("宝马5系", ((TextView) step3.findViewById(R.id.register3CylinderFirsttext)).getText().toString());
        // avatar: album pick, then the crop
        step3.findViewById(R.id.register3PorialayoutUploadPortrait).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayoutAlbumChice).performClick();
        Intent pick = shadowOf(step3).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(step3).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(step3).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(step3).receiveResult(crop, -1,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        Store.User user = backend.store().userByMobile("13800000002");
        AppStart.waitFor(() -> user.avatar != null);

        submitAndFollow(step3, MainMenu.class);
        assertEquals("新车主", user.nickname);
        assertEquals(2, user.sex);
        assertEquals(19900506, user.birthday);
        assertEquals(3, user.occupationId);
        assertEquals(Arrays.asList(202), user.carSeriesIds);
        assertNotNull(AppStart.loginToMainMenu("13800000002", "abc123"));
    }

    @Test
    public void registerStep2RefusesAnEmptyCodeAndAMismatchedConfirmationWithoutSendingThem() {
        Register2Activity step2 = registerStep1("13800000003");
        step2.passwordInput.setText("abc123");
        step2.confirmPasswordInput.setText("abc123");
        step2.findViewById(R.id.bt_text).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        step2.smsCodeInput.setText(backend.store().lastSmsCode("13800000003"));
        step2.confirmPasswordInput.setText("abc124");
        step2.findViewById(R.id.bt_text).performClick();
        assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(step2).getNextStartedActivity());
        assertFalse(backend.store().userByMobile("13800000003").hasPassword());
        assertNotNull(backend.store().lastSmsCode("13800000003"));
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
        AppStart.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        reset.checkCodeEdit.setText(code);
        submitAndFollow(reset, LoginActivity.class);
        returnResult(reset, find);
        assertTrue(find.isFinishing());
        assertNull(shadowOf(AppStart.submitLogin("13800000004", "old123")).getNextStartedActivity());
        assertNotNull(AppStart.loginToMainMenu("13800000004", "new456"));
    }

    // ---------------------------------------------------------------- helpers

    /** From the login screen's register button through step 1 (the mobile) to step 2. */
    private Register2Activity registerStep1(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        Register1Activity step1 = AppStart.follow(login, Register1Activity.class);
        ((EditText) step1.findViewById(R.id.phone_input)).setText(mobile);
        return submitAndFollow(step1, Register2Activity.class);
    }

    /** Taps the title bar's text button and starts the screen the request opens. */
    private static <T extends android.app.Activity> T submitAndFollow(android.app.Activity from, Class<T> next) {
        from.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppStart.follow(from, next);
    }

    /** Hands the result a finished picker set back to the screen that started it. */
    private static void returnResult(android.app.Activity picker, android.app.Activity caller) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** An SMS from the service number, as the phone's radio hands it to SMS_RECEIVED receivers. */
    private static void deliverSms(String body) {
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
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        pdu.write(0);
        pdu.write(0);
        for (int i = 0; i < 7; i++) pdu.write(0x11);
        pdu.write(body.length());
        int bits = 0, acc = 0;
        for (char c : body.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            for (; bits >= 8; bits -= 8, acc >>= 8) pdu.write(acc & 0xff);
        }
        if (bits > 0) pdu.write(acc & 0xff);
        return pdu.toByteArray();
    }
}
