package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.IndividualThreadVO;

/** The car-friends circle: the feed, publishing, shares, a post's detail, one person's posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    private BackendServer backend;
    private Store store;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the manifest's targetSdkVersion (the runner, given only the resource package, reports 24)
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        backend = AppStart.backend();
        store = backend.store();
    }

    /** A small real JPEG file, as the camera or the gallery would leave it. */
    static File photo(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The threads a feed list shows (its adapter's items, past any header). */
    static List<IndividualThreadVO> shown(ListView list) {
        List<IndividualThreadVO> l = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (a.getItem(i) instanceof IndividualThreadVO) l.add((IndividualThreadVO) a.getItem(i));
        return l;
    }

    static boolean shows(ListView list, String content) {
        for (IndividualThreadVO t : shown(list)) if (content.equals(t.getContent())) return true;
        return false;
    }

    private CarFriendsCircleActivity openCircle(MainMenu menu) {
        AdapterView<?> grid = menu.findViewById(R.id.main_category);
        grid.performItemClick(null, 1, 1);
        return AppStart.follow(menu, CarFriendsCircleActivity.class);
    }

    @Test
    public void circleFeedFollowsItsTabsAndTheBackgroundComesFromCameraOrGallery() throws Exception {
        Store.User me = store.createUser("13800000701", "secret1", "阿明");
        Store.User idol = store.createUser("13800000702", "secret1", "小白");
        store.follow(me.accountId, idol.accountId);
        store.addThread(idol.accountId, "周末自驾去莫干山", "1", null, null, null, Collections.<String>emptyList());

        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000701", "secret1"));
        ListView list = circle.findViewById(R.id.listview);
        try { AppStart.waitFor(() -> shows(list, "周末自驾去莫干山")); } catch (AssertionError e) { System.out.println("DEBUG " + backend.requests() + " " + list.getAdapter() + " " + shown(list).size() + " " + circle.homeFragment.getView()); throw e; }
        assertTrue(backend.requests().contains("GET /v1/space/thread/listByArea"));

        circle.findViewById(R.id.more_text).performClick();
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/space/thread/listByIdol") && shows(list, "周末自驾去莫干山"));
        circle.findViewById(R.id.friends_text).performClick();
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/space/thread/listByNiuren"));

        // the background: camera first, then the gallery
        circle.findViewById(R.id.background_image).performClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
        options.performItemClick(null, 0, 0);
        Intent camera = shadowOf(circle).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(out.getPath()), 0xff3366cc);
        shadowOf(circle).receiveResult(camera, Activity.RESULT_OK, null);
        AppStart.waitFor(() -> me.background != null && backend.file(me.background) != null);
        String first = me.background;

        circle.findViewById(R.id.background_image).performClick();
        options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
        options.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(circle).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = photo(new File(circle.getCacheDir(), "picked.jpg"), 0xff22aa44);
        shadowOf(circle).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppStart.waitFor(() -> !first.equals(me.background));
        assertNotNull(backend.file(me.background));
    }
}
