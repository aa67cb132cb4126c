package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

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
        assertNull(org.robolectric.Shadows.shadowOf(refused).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        MainMenu menu = AppStart.loginToMainMenu("13800000001", "secret1");
        assertEquals("13800000001", AppPrefs.getMobile());
        assertEquals(String.valueOf(backend.store().userByMobile("13800000001").accountId), AppPrefs.getAccountId());
        assertNotNull(menu);
    }
}
