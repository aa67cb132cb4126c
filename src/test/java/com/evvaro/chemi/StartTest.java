/*
 * Checks the app's start under Robolectric: the manifest's launcher, the splash screen on first
 * and later runs, and the login form rejecting a bad mobile number locally. Robolectric gives
 * every test a fresh application with empty shared preferences, so the first-run test sees no flag
 * and the later-run test must write the flag itself.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's start: the launcher intent, the first-run guide, and the login form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Asserts that the launcher is SplashActivity before returning its intent, so each splash test
     * also fails if the manifest's launcher changes.
     */
    private Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest declares a launcher activity", intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunShowsTheGuidePagesAndTheEnterButtonOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());

        splash.findViewById(R.id.bt_enter).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The click must also store the flag that later runs read, under the preference file and
        // key names exactly as spelled here.
        assertTrue(splash.getSharedPreferences("loding", Context.MODE_PRIVATE).getBoolean("loding_flag", false));
    }

    @Test
    public void laterRunsGoStraightToLogin() {
        // commit() writes synchronously, so the flag is stored before the splash reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("loding", Context.MODE_PRIVATE)
                .edit().putBoolean("loding_flag", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        // Idling runs any work the splash posted during setup before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginRefusesABadMobileNumberWithoutSendingIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("12345");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号格式", ShadowToast.getTextOfLatestToast());
        // A null loginTask shows that no login request was created, so the number was rejected
        // before anything was sent.
        assertEquals(null, login.loginTask);
    }
}
