package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.cache.CacheIndividualThreadVoManager;
import com.evvaro.chemi.fragment.HomeFragment;
import com.evvaro.chemi.http.TBUrlManager;

/** The home tab and its searches, from the login against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    private BackendServer backend;
    private Store store;

    @Before
    public void setUp() {
        backend = AppStart.backend();
        store = backend.store();
    }

    private static HomeFragment home(MainMenu menu) {
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home fragment");
    }

    /** The row of an AdapterView whose item passes the test, or -1 (the store is shared by all tests). */
    private static int row(View root, int listId, Predicate<Object> item) {
        AdapterView<?> list = root.findViewById(listId);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (item.test(list.getAdapter().getItem(i))) return i;
        return -1;
    }

    /** Clicks row i of an AdapterView as the user's tap does, and returns the intent it started. */
    private static Intent click(Activity host, View root, int listId, int i) {
        AdapterView<?> list = root.findViewById(listId);
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("a row of " + list + " opened a screen", next);
        return next;
    }

    private static Predicate<Object> niuyu(String title) {
        return o -> o instanceof Niuyu && title.equals(((Niuyu) o).getTitle());
    }

    private static Predicate<Object> thread(String title) {
        return o -> o instanceof IndividualThreadVO && title.equals(((IndividualThreadVO) o).getTitle());
    }

    private static String screen(Intent i) {
        return i.getComponent().getShortClassName().replace(".", "");
    }

    @Test
    public void homeShowsSeriesArticlesPictorialsAndOccupationsAndOpensTheirScreens() {
        Store.User me = store.createUser("13800000101", "pw1234", "阿强");
        me.carSeriesIds.add(201);
        Store.User expert = store.createUser("13800000102", "pw1234", "老王");
        Store.Article article = store.addArticle(expert.accountId, "宝马3系保养心得", "机油三个月一换");
        Store.Post pictorial = store.addPost(expert.accountId, 1);
        pictorial.title = "上海车展速递";

        MainMenu menu = AppStart.loginToMainMenu("13800000101", "pw1234");
        HomeFragment home = home(menu);
        View root = home.getView();
        AppStart.waitFor(() -> row(root, R.id.main_niuyu_list, niuyu("宝马3系保养心得")) >= 0
                && row(root, R.id.main_threads_list, thread("上海车展速递")) >= 0);
        LinearLayout tags = root.findViewById(R.id.main_series_container);
        assertEquals(2, tags.getChildCount());
        assertEquals("宝马宝马3系", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(3 + 7, ((AdapterView<?>) root.findViewById(R.id.main_occupation)).getAdapter().getCount());

        String[] screens = {"NearbyPersonAndQunActivity", "CarFriendsCircleActivity", "OfficalCarFriendsGroupActivity",
                "PictorialActivity", "NiurenNiuyuMainActivity", "JiaoYiDataActivity"};
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i], screen(click(menu, root, R.id.main_category, i)));
        Intent read = click(menu, root, R.id.main_niuyu_list, row(root, R.id.main_niuyu_list, niuyu("宝马3系保养心得")));
        assertEquals("NiuyuDetailActivity", screen(read));
        assertEquals(article.id, read.getIntExtra("infoId", 0));
        Intent picture = click(menu, root, R.id.main_threads_list, row(root, R.id.main_threads_list, thread("上海车展速递")));
        assertEquals("PictoriaDetailsImageActivity", screen(picture));
        assertEquals(String.valueOf(pictorial.id), picture.getStringExtra("id"));

        // scrolling the content under the header fades the title bar in
        ScrollView scroll = (ScrollView) ((android.view.ViewGroup) root).getChildAt(0);
        View line = menu.findViewById(R.id.home_bottom_line);
        assertEquals(View.GONE, line.getVisibility());
        scroll.scrollTo(0, 600);
        assertEquals(View.VISIBLE, line.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, line.getVisibility());
    }

    @Test
    public void homeShowsTheCachedPictorialsWhenTheServerCannotBeReached() {
        Store.User me = store.createUser("13800000111", "pw1234", "小李");
        store.addPost(me.accountId, 1).title = "改装车展";
        MainMenu first = AppStart.loginToMainMenu("13800000111", "pw1234");
        AppStart.waitFor(() -> row(home(first).getView(), R.id.main_threads_list, thread("改装车展")) >= 0);
        AppStart.waitFor(() -> CacheIndividualThreadVoManager.getInstance().getAllIndividualThreadVOs().stream().anyMatch(thread("改装车展")));

        TBUrlManager.setHOST_SPACE("127.0.0.1:1");
        MainMenu again = AppStart.loginToMainMenu("13800000111", "pw1234");
        View root = home(again).getView();
        AppStart.waitFor(() -> row(root, R.id.main_threads_list, thread("改装车展")) >= 0);
    }
}
