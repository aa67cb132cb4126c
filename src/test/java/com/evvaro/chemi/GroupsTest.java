package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.GroupRoomVO;

/** The car-friend group jobs, from the login against the backend replacement, with an owner and a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppStart.backend();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, position, position);
    }

    /** Clicks the row at position with its own row view (listeners read the row's tag). */
    private static void clickRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        list.performItemClick(row, position, position);
    }

    /** The request the screen made last, to hand the picked result back to it. */
    private Intent lastRequest;

    private <T extends Activity> T open(Activity from, Class<T> expected) {
        lastRequest = shadowOf(from).peekNextStartedActivity();
        return AppStart.follow(from, expected);
    }

    /** Hands the result the opened screen set back to the screen that opened it. */
    private void returnTo(Activity from, Activity opened) {
        assertTrue(opened.getClass().getSimpleName() + " finished", opened.isFinishing());
        shadowOf(from).receiveResult(lastRequest, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    private static void clickTitleButton(Activity screen, int titleBarId) {
        screen.findViewById(titleBarId).findViewById(R.id.bt_text).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void officialGroupsOpenFromTheHomeGridAndShowTheClub() {
        Store.User member = backend.store().createUser("13810000001", "secret1", "会员甲");
        Store.Room club = backend.store().createOfficialRoom("速腾车友会", 1, 310100);

        MainMenu menu = AppStart.loginToMainMenu(member.mobile, "secret1");
        AdapterView<?> grid = menu.findViewById(R.id.main_category);
        clickItem(grid, 2);
        OfficalCarFriendsGroupActivity groups = AppStart.follow(menu, OfficalCarFriendsGroupActivity.class);
        AppStart.waitFor(() -> groups.groupTask != null && groups.groupTask.getOfficialGroups() != null);
        ListView list = groups.findViewById(R.id.group1ListView);
        int at = -1;
        for (int i = 0; i < groups.rooms.size(); i++) if (groups.rooms.get(i).getRoomId() == club.id) at = i;
        assertTrue("the club is listed", at >= 0);
        assertEquals(groups.rooms.size(), list.getAdapter().getCount());

        clickItem(list, at);
        OfficalGroupDetailInfoActivity detail = AppStart.follow(groups, OfficalGroupDetailInfoActivity.class);
        assertNotNull(detail);
    }

    @Test
    public void anOwnerCreatesOneGroupFromTheNearbyGroupsPage() {
        Store.User owner = backend.store().createUser("13810000002", "secret1", "群主乙");
        MainMenu menu = AppStart.loginToMainMenu(owner.mobile, "secret1");
        clickItem(menu.findViewById(R.id.main_category), 0);
        NearbyPersonAndQunActivity nearby = AppStart.follow(menu, NearbyPersonAndQunActivity.class);
        nearby.findViewById(R.id.nearby_tab_qun).performClick();
        clickTitleButton(nearby, R.id.titleBar);
        AppStart.waitFor(() -> shadowOf(nearby).peekNextStartedActivity() != null);
        CreateCarGroupActivity create = open(nearby, CreateCarGroupActivity.class);

        create.findViewById(R.id.rl_update_group_name).performClick();
        CarGroupNameActivity name = open(create, CarGroupNameActivity.class);
        type(name, R.id.car_group_name_edit, "周末自驾群");
        clickTitleButton(name, R.id.titleBar);
        returnTo(create, name);

        create.findViewById(R.id.rl_update_description).performClick();
        CarGroupDescriptionActivity description = open(create, CarGroupDescriptionActivity.class);
        type(description, R.id.car_group_description_edit, "每周末一起出发");
        clickTitleButton(description, R.id.titleBar);
        returnTo(create, description);

        create.findViewById(R.id.rl_update_group_rule).performClick();
        CarGroupRuleActivity rule = open(create, CarGroupRuleActivity.class);
        type(rule, R.id.car_group_rule_edit, "文明发言");
        clickTitleButton(rule, R.id.titleBar);
        returnTo(create, rule);

        create.findViewById(R.id.rl_update_group_type).performClick();
        ChooseGroupTypeActivity kind = open(create, ChooseGroupTypeActivity.class);
        AppStart.waitFor(() -> kind.groupTypes != null);
        clickRow(kind.groupTypeListView, 1);
        returnTo(create, kind);

        create.findViewById(R.id.rl_update_location).performClick();
        ChooseAddressActivity address = open(create, ChooseAddressActivity.class);
        ListView places = address.findViewById(R.id.list_items);
        AppStart.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        clickRow(places, 0);
        returnTo(create, address);
        assertEquals("周末自驾群", ((TextView) create.findViewById(R.id.group_name)).getText().toString());

        clickTitleButton(create, R.id.layout_title_bar);
        AppStart.waitFor(create::isFinishing);
        assertEquals(2, shadowOf(create).getResultCode());
        Store.Room made = null;
        for (Store.Room r : backend.store().rooms()) if (r.owner() != null && r.owner().accountId == owner.accountId) made = r;
        assertNotNull(made);
        assertEquals("周末自驾群", made.naturalName);
        assertEquals("每周末一起出发", made.description);
        assertEquals("文明发言", made.tag);
        assertEquals(Integer.valueOf(kind.groupTypes.get(0).getId()), made.sortId);
        assertEquals(create.locationLat, made.lat);
        assertEquals(create.locationLon, made.lon);
        assertTrue("latitude is the smaller number in China", Double.parseDouble(made.lat) < Double.parseDouble(made.lon));

        // one group per person: the page checks before opening the create screen
        clickTitleButton(nearby, R.id.titleBar);
        AppStart.waitFor(() -> "对不起，当前仅支持一人创建一个群".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(nearby).getNextStartedActivity());
    }
}
