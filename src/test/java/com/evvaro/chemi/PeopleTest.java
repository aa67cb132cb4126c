/*
 * Drives the people screens under Robolectric against the in-process backend. Each test first
 * seeds users and follow or blacklist relations straight into the backend's store. It then logs in
 * through AppStart, clicks through the main menu's people tab or the find-people screen, and polls
 * with AppStart.waitFor until the lists show the expected display names. The static names helper
 * reads those names back from whatever adapter a list holds, so assertions compare plain string
 * lists. Other checks look at the profile intents the screens start and at the request lines the
 * backend recorded.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.IndividualVO;

/** People: the friends, fans and follows tabs, finding people, and their profiles. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Both are set again in setUp before each test; the store is written directly to arrange users
     * and relations without going through the app.
     */
    private BackendServer backend;
    private Store store;

    @Before
    public void setUp() {
        backend = AppStart.backend();
        store = backend.store();
    }

    /** The display names a people list shows. */
    static List<String> names(AdapterView<?> list) {
        List<String> l = new ArrayList<>();
        ListAdapter a = (ListAdapter) list.getAdapter();
        // Names come out in adapter order, and any item that is not an IndividualVO is skipped; a
        // list with no adapter yet yields an empty list, so waitFor conditions can poll before
        // loading finishes.
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (a.getItem(i) instanceof IndividualVO) l.add(((IndividualVO) a.getItem(i)).getDisplayName());
        return l;
    }

    @Test
    public void friendsFansAndFollowsLoadFilterByNameOrPinyinAndOpenAProfile() {
        Store.User me = store.createUser("13800000771", "secret1", "阿明");
        Store.User friend = store.createUser("13800000772", "secret1", "王小明");
        Store.User fan = store.createUser("13800000773", "secret1", "李雷");
        Store.User idol = store.createUser("13800000774", "secret1", "韩梅梅");
        Store.User idol2 = store.createUser("13800000775", "secret1", "周杰");
        // With follows in both directions between me and friend, friend is the single friend and
        // also a fan next to the one-way follower; friend plus the two idols make the three
        // follows expected below.
        store.follow(me.accountId, friend.accountId);
        store.follow(friend.accountId, me.accountId);
        store.follow(fan.accountId, me.accountId);
        store.follow(me.accountId, idol.accountId);
        store.follow(me.accountId, idol2.accountId);

        MainMenu menu = AppStart.loginToMainMenu("13800000771", "secret1");
        // Idling the main looper after switching to the people tab lets the tab's pages attach
        // before their views are looked up.
        menu.findViewById(R.id.tab_rb_search).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = menu.findViewById(R.id.myviewpager);
        AdapterView<?> friends = menu.findViewById(R.id.lv_idol_human_list);
        AppStart.waitFor(() -> names(friends).contains("王小明"));
        assertEquals(1, names(friends).size());

        pager.setCurrentItem(1);
        // Page 1's list id is unique in the menu, so it is looked up from the menu rather than
        // from a pager child.
        AdapterView<?> fans = menu.findViewById(R.id.mphlv_list);
        AppStart.waitFor(() -> names(fans).contains("李雷") && names(fans).contains("王小明"));

        pager.setCurrentItem(2);
        // Pages 2 and 3 share the listview id, so each list is fetched from its own pager child.
        AdapterView<?> follows = pager.getChildAt(2).findViewById(R.id.listview);
        AppStart.waitFor(() -> names(follows).size() == 3);

        // filter by a part of the name, then by pinyin
        EditText search = menu.findViewById(R.id.search_edt);
        // Each filter must leave exactly one of the three follows, so both the substring match and
        // the romanized match are checked.
        search.setText("梅");
        AppStart.waitFor(() -> names(follows).equals(java.util.Collections.singletonList("韩梅梅")));
        search.setText("zhou");
        AppStart.waitFor(() -> names(follows).equals(java.util.Collections.singletonList("周杰")));

        // Clicking row 0 of the filtered list opens the profile of the one user the last filter
        // left; the started intent stays queued on the menu's shadow until it is read below.
        follows.performItemClick(null, 0, 0);
        // Clearing the search restores the unfiltered lists before page 3, which must also show
        // three names.
        search.setText("");
        pager.setCurrentItem(3);
        AdapterView<?> idols = pager.getChildAt(3).findViewById(R.id.listview);
        AppStart.waitFor(() -> names(idols).size() == 3);
        // The queued intent is the profile opened by the earlier click, so its accountId extra
        // must be the second idol's.
        Intent profile = shadowOf(menu).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(idol2.accountId), profile.getStringExtra("accountId"));
        assertTrue(backend.requests().contains("GET /v1/user/relation/listFansAndIdol"));
    }

    @Test
    public void findPeopleShowsNewFollowersAndSearchesByName() {
        Store.User me = store.createUser("13800000781", "secret1", "阿强");
        Store.User newFan = store.createUser("13800000782", "secret1", "赵六");
        Store.User stranger = store.createUser("13800000783", "secret1", "钱七");
        // Only newFan follows me, so the find-people screen's list of followers should hold that
        // single name; the stranger has no relation and can appear only through search.
        store.follow(newFan.accountId, me.accountId);

        MainMenu menu = AppStart.loginToMainMenu("13800000781", "secret1");
        menu.findViewById(R.id.tab_rb_search).performClick();
        ShadowLooper.idleMainLooper();
        // rl_top_rigth in the main menu starts the find-people screen, which AppStart.follow
        // builds from the started intent.
        menu.findViewById(R.id.rl_top_rigth).performClick();
        AddCarFriendsActivity find = AppStart.follow(menu, AddCarFriendsActivity.class);
        AppStart.waitFor(() -> names(find.friendsListView).equals(java.util.Collections.singletonList("赵六")));
        find.friendsListView.performItemClick(null, 0, 0);
        assertEquals(String.valueOf(newFan.accountId), shadowOf(find).getNextStartedActivity().getStringExtra("accountId"));

        ((EditText) find.findViewById(R.id.car_friends_edit_search)).setText("钱");
        // Advances the main looper's clock by 1600 ms, so tasks that the text change posted with a
        // delay become due before polling.
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        AppStart.waitFor(() -> names(find.searchListView).equals(java.util.Collections.singletonList("钱七")));
        find.searchListView.performItemClick(null, 0, 0);
        Intent profile = shadowOf(find).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(stranger.accountId), profile.getStringExtra("accountId"));
    }

    @Test
    public void findPeoplesSortPutsEntriesUnderHashAfterTheLetters() {
        // Delegates to AppStart's shared check that names filed under '#' sort after the lettered
        // ones, using a comparator built with a null argument.
        AppStart.assertHashSortsLast(new IndividualVOComparator(null));
    }

    @Test
    public void aRefusedFollowAnEmptyListSearchAndASearchWithoutMatchesAreReported() {
        Store.User me = store.createUser("13800000795", "secret1", "阿飞");
        Store.User other = store.createUser("13800000796", "secret1", "小蓝");
        // other blacklists me, so the backend refuses my follow; me also has no friends, which
        // leaves the friends list empty for the search further down.
        store.blacklist(other.accountId, me.accountId);
        MainMenu menu = AppStart.loginToMainMenu("13800000795", "secret1");

        // the other has blacklisted me: the server refuses the follow
        PersondetailsTwoActivity profile = org.robolectric.Robolectric.buildActivity(PersondetailsTwoActivity.class,
                new Intent(menu, PersondetailsTwoActivity.class).putExtra("accountId", String.valueOf(other.accountId))).setup().get();
        // Waits until both the activity and its fragment hold the loaded individual and the
        // vehicle count reads 0, so the follow button acts on loaded data.
        AppStart.waitFor(() -> profile.individual != null && profile.profileFragment.getIndividual() != null
                && "0".contentEquals(((android.widget.TextView) profile.findViewById(R.id.vehicle_count_textview)).getText()));
        profile.findViewById(R.id.follow_layout).performClick();
        // The follow click opens a confirmation dialog; its positive button sends the request.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/user/relation/follow"));
        // The toast text must match exactly, leading space included; the store must then still
        // record no follow.
        AppStart.waitFor(() -> " 取消关注失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!store.follows(me.accountId, other.accountId));

        // no friends yet: the friends tab refuses to search
        menu.findViewById(R.id.tab_rb_search).performClick();
        AdapterView<?> friends = menu.findViewById(R.id.lv_idol_human_list);
        // Waiting for the friend-list request and idling lets the empty reply land before typing,
        // after which the toast is shown at once and checked without a wait.
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/user/relation/listFriend"));
        ShadowLooper.idleMainLooper();
        ((EditText) menu.findViewById(R.id.search_edt)).setText("小");
        assertEquals("亲！数据列表为空，暂不能搜索额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a search that matches nobody
        menu.findViewById(R.id.rl_top_rigth).performClick();
        AddCarFriendsActivity find = AppStart.follow(menu, AddCarFriendsActivity.class);
        ((EditText) find.findViewById(R.id.car_friends_edit_search)).setText("没有这个人");
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.widget.TextView hint = find.findViewById(R.id.car_friends_hint_text);
        // A search that matches nobody must show the hint text and make it visible.
        AppStart.waitFor(() -> "暂无数据".contentEquals(hint.getText()) && hint.getVisibility() == android.view.View.VISIBLE);
    }
}
