package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.evvaro.chemi.im.XMPPService1;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.evvaro.chemi.entity.IndividualVO;

/** Test helper: the backend replacement, the app's own login screen, and waiting for its tasks. */
final class AppStart {

    private AppStart() {
    }

    /**
     * Starts the backend replacement (once per JVM), points the app's host preferences at it and
     * makes the manifest's providers afresh: a task left from the last test that reads one between
     * two tests makes it without an application, and the next test would read that one.
     */
    static BackendServer backend() {
        BackendServer server = BackendServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.pointAppAt(app);
        try {
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * Sorts 32 people, one under '#' and the rest under A to Z, with a list's letter comparator:
     * '#' comes after the letters, the letters keep their order and two under '#' compare equal.
     */
    static void assertHashSortsLast(Comparator<? super IndividualVO> comparator) {
        List<IndividualVO> people = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            IndividualVO person = new IndividualVO();
            person.setSortLetters(i == 0 ? "#" : String.valueOf((char) ('A' + (i - 1) % 26)));
            people.add(person);
        }
        Collections.sort(people, comparator);
        assertEquals("#", people.get(31).getSortLetters());
        for (int i = 1; i < 31; i++)
            assertTrue(people.get(i - 1).getSortLetters().compareTo(people.get(i).getSortLetters()) <= 0);
        IndividualVO other = new IndividualVO();
        other.setSortLetters("#");
        assertEquals(0, comparator.compare(people.get(31), other));
    }

    /** Runs the main looper until the condition holds; background tasks run on their own threads. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Fills and submits the login screen; returns the screen after the first started activity shows up. */
    static LoginActivity submitLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.loginTask != null && login.loginTask.getResponseData() != null);
        return login;
    }

    /** Logs in through the login screen and starts the main menu it opens. */
    static MainMenu loginToMainMenu(String mobile, String password) {
        LoginActivity login = submitLogin(mobile, password);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue("login opened the main menu", next != null
                && MainMenu.class.getName().equals(next.getComponent().getClassName()));
        int started = chatServiceStarts();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        // The main menu joins the rooms in the background, then starts the chat service; it also
        // reloads the rooms and logs in to the chat server again, which reconnects the app's one
        // connection and ends with a "reloadMessages" broadcast. Let both finish here, so that
        // neither runs into the test's own chat or into the next test.
        long end = System.currentTimeMillis() + 20000;
        while ((chatServiceStarts() == started || !chatLoginEnded()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The room lists those steps asked for are joined when they arrive, after the app's
        // joined rooms are cleared: let them arrive here too.
        serialTasksEnd();
        return menu;
    }

    /** Lets the serial tasks started so far run, and delivers their results on the main thread. */
    static void serialTasksEnd() {
        serialTasksRun();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the serial tasks started so far run; their results still wait for the main thread. */
    static void serialTasksRun() {
        CountDownLatch ended = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
        try {
            assertTrue("the serial tasks ended", ended.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean chatLoginEnded() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("reloadMessages".equals(i.getAction())) return true;
        }
        return false;
    }

    private static int chatServiceStarts() {
        int n = 0;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (i.getComponent() != null && XMPPService1.class.getName().equals(i.getComponent().getClassName())) n++;
        }
        return n;
    }

    /** Starts the activity the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + " to be started", next != null
                && expected.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A phone with a memory card, and the media scanner a camera intent's output file passes. */
    static void mountCamera() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media scanner: under the targetSdk the build gives the app, the platform asks it
     * for a content address when a camera intent names a file; it answers with the file itself.
     */
    public static final class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
