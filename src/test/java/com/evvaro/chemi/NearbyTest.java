/*
 * Drives the nearby screens against the shared backend store. Users are placed at one fixed spot
 * with a fresh location time, and a viewer logs in and opens the nearby pager from home cell 0.
 * The tests check who is listed, how the sex and city filter come back through activity results,
 * the popularity ranking and its name search, and screens built straight from their intents. The
 * store keeps other tests' users, so checks allow for them, for example by giving the ranking's
 * star more fans than anyone.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/** Nearby people and groups, the popularity list. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // Read again before every test; the store behind it keeps the users of earlier tests.
        backend = AppStart.backend();
    }

    /**
     * Places a user at 31.3001, 121.5001 with city code 021 and a location time of now, the same
     * coordinates openNearby saves for the viewer.
     */
    private Store.User located(String mobile, String nickname, int sex) {
        Store.User u = backend.store().createUser(mobile, "secret9", nickname);
        u.sex = sex;
        u.lat = "31.3001";
        u.lon = "121.5001";
        u.cityCode = "021";
        u.lastLocationUpdateTime = System.currentTimeMillis();
        return u;
    }

    private static List<String> names(List<IndividualVO> list) {
        List<String> l = new ArrayList<>();
        // A null list gives an empty result, and a null entry stays as null.
        if (list != null) for (IndividualVO v : list) l.add(v == null ? null : v.getNickName());
        return l;
    }

    /** The people a list shows. */
    private static List<String> shown(AdapterView<?> view) {
        List<String> l = new ArrayList<>();
        Adapter a = view.getAdapter();
        // With no adapter the result is empty; items that are not IndividualVO are skipped.
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (a.getItem(i) instanceof IndividualVO) l.add(((IndividualVO) a.getItem(i)).getNickName());
        return l;
    }

    /** Home grid cell 0 → the nearby pager; the people page sends the location and lists who is near. */
    private NearbyPersonAndQunActivity openNearby(String mobile) {
        MainMenu menu = AppStart.loginToMainMenu(mobile, "secret9");
        // where the app's start screen would have stored the fix: a spot only this class uses
        AppPrefs.saveLocation(121.5001, 31.3001, "021", "上海市", "", "上海市", "310107");
        GridView grid = menu.findViewById(R.id.main_category);
        // The grid must be filled before cell 0 is clicked.
        AppStart.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        NearbyPersonAndQunActivity nearby = AppStart.follow(menu, NearbyPersonAndQunActivity.class);
        ListView people = nearby.findViewById(R.id.meet_nearby_listview);
        // Returns only once the people list shows someone.
        AppStart.waitFor(() -> !shown(people).isEmpty());
        return nearby;
    }

    @Test
    public void nearbyPeopleAreListedAndFilteredBySex() {
        // The viewer has no location and must not appear in the list.
        backend.store().createUser("13800001001", "secret9", "我自己");
        located("13800001002", "附近男", 1);
        located("13800001003", "附近女", 2);
        NearbyPersonAndQunActivity nearby = openNearby("13800001001");
        ListView people = nearby.findViewById(R.id.meet_nearby_listview);
        List<String> all = shown(people);
        assertTrue(all.toString(), all.contains("附近男") && all.contains("附近女") && !all.contains("我自己"));

        nearby.findViewById(R.id.rl_top_rigth).performClick();
        FilterActivity filter = AppStart.follow(nearby, FilterActivity.class);
        ((RadioButton) filter.findViewById(R.id.femaleButton)).setChecked(true);
        filter.findViewById(R.id.bt_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The filter's result code and intent are handed to the nearby screen by hand through
        // receiveResult.
        shadowOf(nearby).receiveResult(new Intent(nearby, FilterActivity.class), shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
        // women of other tests may be listed too
        AppStart.waitFor(() -> shown(people).contains("附近女") && !shown(people).contains("附近男"));

        // a chosen city is still in the filter when it is opened again and confirmed
        nearby.findViewById(R.id.rl_top_rigth).performClick();
        FilterActivity again = AppStart.follow(nearby, FilterActivity.class);
        again.findViewById(R.id.placeButton).performClick();
        CityVo city = new CityVo();
        city.setCityCode("110100");
        city.setName("北京");
        // The city comes back from the picker under the extra carSeriesVO, with result code 2.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, 2, new Intent().putExtra("carSeriesVO", city));
        again.findViewById(R.id.bt_text).performClick();
        shadowOf(nearby).receiveResult(new Intent(nearby, FilterActivity.class), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        nearby.findViewById(R.id.rl_top_rigth).performClick();
        FilterActivity third = AppStart.follow(nearby, FilterActivity.class);
        third.findViewById(R.id.bt_text).performClick();
        // City code "110100" returns as the int 110100 in the third filter's result, so the
        // earlier choice was kept.
        assertEquals(110100, ((Individual4UI) shadowOf(third).getResultIntent().getSerializableExtra("individual4search")).getCityCode());
    }

    @Test
    public void popularGridOpensTheRankingWhichSearchesByName() {
        backend.store().createUser("13800001011", "secret9", "看榜人");
        Store.User star = located("13800001012", "人气王", 1);
        located("13800001013", "路人甲", 2);
        int most = 0; // users of other tests may have fans: the star gets more than any
        for (Store.User u : backend.store().users()) most = Math.max(most, backend.store().fans(u.accountId).size());
        // Runs most + 1 times, so the star has at least most + 1 fans; with most 3 it gets 4, with
        // mobiles "13800001100" to "13800001103".
        for (int i = 0; i <= most; i++) {
            backend.store().follow(backend.store().createUser(String.format("138000011%02d", i), "secret9", "粉丝" + i).accountId, star.accountId);
        }
        NearbyPersonAndQunActivity nearby = openNearby("13800001011");
        GridView popular = nearby.findViewById(R.id.popularity_gridview);
        AppStart.waitFor(() -> popular.getAdapter() != null && popular.getAdapter().getCount() > 0);
        popular.performItemClick(null, 0, 0);
        PopularitylistActivity ranking = AppStart.follow(nearby, PopularitylistActivity.class);
        AppStart.waitFor(() -> ranking.personalSortList != null && !ranking.personalSortList.isEmpty());
        // The star must rank first.
        assertEquals("人气王", ranking.personalSortList.get(0).getNickName());

        ((EditText) ranking.findViewById(R.id.popularity_search_edit)).setText("路人");
        ranking.findViewById(R.id.popularity_search_button).performClick();
        AppStart.waitFor(() -> !ranking.searchResults.isEmpty());
        assertEquals("[路人甲]", names(ranking.searchResults).toString());
    }

    @Test
    public void theOtherNearbyScreensWorkWhenStartedByTheirIntent() {
        backend.store().createUser("13800001021", "secret9", "定位者");
        located("13800001022", "邻居", 1);
        AppStart.loginToMainMenu("13800001021", "secret9");
        // These properties give LocationSyncActivity its fix; the finally block clears them so
        // later tests do not see them.
        System.setProperty("amap.lat", "31.3001");
        System.setProperty("amap.lon", "121.5001");
        try {
            AppPrefs.saveIsOpen(0);
            LocationSyncActivity sync = Robolectric.buildActivity(LocationSyncActivity.class).setup().get();
            // Waits until the fix is stored in the prefs.
            AppStart.waitFor(() -> Double.parseDouble(AppPrefs.getLat()) == 31.3001);
            assertEquals(121.5001, Double.parseDouble(AppPrefs.getLon()), 1e-9);
            AppStart.waitFor(() -> shadowOf(sync).peekNextStartedActivity() != null);
            assertEquals(MainMenu.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
            // A second run also goes on to MainMenu.
            LocationSyncActivity again = Robolectric.buildActivity(LocationSyncActivity.class).setup().get();
            AppStart.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
            assertEquals(MainMenu.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

            MyNearbyActivity old = Robolectric.buildActivity(MyNearbyActivity.class).setup().get();
            ListView list = old.findViewById(R.id.nearbyuser_listview);
            AppStart.waitFor(() -> shown(list).contains("邻居"));
        } finally {
            System.clearProperty("amap.lat");
            System.clearProperty("amap.lon");
        }
        // Built after the properties are cleared; only checks that the group list is shown.
        NearbyCarFriendGroupListActivity groups = Robolectric.buildActivity(NearbyCarFriendGroupListActivity.class).setup().get();
        assertTrue(groups.findViewById(R.id.car_tribe_nearby_car_friend_group_list_group_listview).isShown());
    }
}
