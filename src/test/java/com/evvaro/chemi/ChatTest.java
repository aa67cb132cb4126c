package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.im.XMPPService1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Chat, group chat and notices over XMPP, from the login, against prosody and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppStart.backend();
    }

    @Test
    public void loginReachesXmppAndStartsTheKeepAliveService() {
        backend.store().createUser("13904000001", "secret1", "阿甲");
        MainMenu menu = AppStart.loginToMainMenu("13904000001", "secret1");
        AppStart.waitFor(() -> MyXMPPConnection.getInstance().isAuthenticated());
        assertEquals("13904000001@xmpp/mobile", MyXMPPConnection.getInstance().getUser());
        AppStart.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
            return i != null && XMPPService1.class.getName().equals(i.getComponent().getClassName());
        });
        assertNotNull(menu);
    }
}
