/*
 * Drives the app's group screens end to end under Robolectric against an in-process backend, whose
 * store each test seeds with users, common groups, official clubs, albums and notices and later
 * reads back to check what the UI sent. A test logs a user in through AppStart, walks from the
 * home grid or from a directly built activity by clicking views, and polls with AppStart.waitFor
 * until asynchronous loads have landed. Screens opened for a result are tracked through the shared
 * lastRequest field: open records the start intent just before following it, and returnTo replays
 * the opened screen's result with that same intent, so each returnTo must come after the matching
 * open and before any other open. Some tests hold AsyncTasks on a PausedExecutorService or drain
 * serial tasks so that late answers are handled inside the test that caused them.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.TBUrlManager;

/** The car-friend group jobs, from the login against the backend replacement, with an owner and a member. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Reassigned before every test; its store() is where the tests create fixtures and also where
     * they check what the screens changed.
     */
    private BackendServer backend;

    /**
     * Runs before each test, so every test sees whatever backend AppStart returns at that point
     * rather than one kept from an earlier test.
     */
    @Before
    public void setUp() {
        backend = AppStart.backend();
    }

    /**
     * Clicks by position only: the view passed is whatever child happens to be first, or null when
     * the list has no laid-out children, and the position doubles as the id. This suits listeners
     * that read only the position, such as the home grid, where position 2 opens the official
     * clubs and 0 the nearby page; listeners that read the clicked row's tag need clickRow
     * instead.
     */
    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, position, position);
    }

    /** Clicks the row at position with its own row view (listeners read the row's tag). */
    private static void clickRow(AdapterView<?> list, int position) {
        // Asking the adapter for a new row with no convert view binds a fresh view to that
        // position's item, so the tag the listener reads matches the position clicked.
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        list.performItemClick(row, position, position);
    }

    /** The request the screen made last, to hand the picked result back to it. */
    private Intent lastRequest;

    /**
     * Peeking leaves the intent queued, so AppStart.follow can still start the screen from it.
     * Only one intent is kept: a later open overwrites it, which is why the city filter test saves
     * its first request before opening the brand screen.
     */
    private <T extends Activity> T open(Activity from, Class<T> expected) {
        lastRequest = shadowOf(from).peekNextStartedActivity();
        return AppStart.follow(from, expected);
    }

    /** Hands the result the opened screen set back to the screen that opened it. */
    private void returnTo(Activity from, Activity opened) {
        // A screen that has not called finish has not settled on its result, so replaying it
        // earlier could hand back a default code; the message names the screen class.
        assertTrue(opened.getClass().getSimpleName() + " finished", opened.isFinishing());
        // Replays onActivityResult on the opener with the recorded request, so the request code
        // and extras match what the opener started; the result code and data come from the opened
        // screen's shadow.
        shadowOf(from).receiveResult(lastRequest, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * Title bars are included layouts that each hold a view with the id bt_text; finding the bar
     * first picks the button of that bar when a screen includes more than one.
     */
    private static void clickTitleButton(Activity screen, int titleBarId) {
        screen.findViewById(titleBarId).findViewById(R.id.bt_text).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A member with no groups reaches an official club through the home grid's club list and opens
     * its detail.
     */
    @Test
    public void officialGroupsOpenFromTheHomeGridAndShowTheClub() {
        Store.User member = backend.store().createUser("13810000001", "secret1", "会员甲");
        // The last two arguments are passed through as the store defines them; the test only needs
        // the club to appear in the list.
        Store.Room club = backend.store().createOfficialRoom("速腾车友会", 1, 310100);

        MainMenu menu = AppStart.loginToMainMenu(member.mobile, "secret1");
        AdapterView<?> grid = menu.findViewById(R.id.main_category);
        clickItem(grid, 2);
        OfficalCarFriendsGroupActivity groups = AppStart.follow(menu, OfficalCarFriendsGroupActivity.class);
        // groupTask is null until the screen starts its load, so both conditions are needed before
        // rooms can be scanned.
        AppStart.waitFor(() -> groups.groupTask != null && groups.groupTask.getOfficialGroups() != null);
        ListView list = groups.findViewById(R.id.group1ListView);
        int at = -1;
        // The list order comes from the server, so the club is found by id; at stays -1 when it is
        // missing, and with duplicates the last match wins.
        for (int i = 0; i < groups.rooms.size(); i++) if (groups.rooms.get(i).getRoomId() == club.id) at = i;
        assertTrue("the club is listed", at >= 0);
        // Equal counts show the list has no header rows, so a list position maps straight to an
        // index into rooms.
        assertEquals(groups.rooms.size(), list.getAdapter().getCount());

        clickItem(list, at);
        OfficalGroupDetailInfoActivity detail = AppStart.follow(groups, OfficalGroupDetailInfoActivity.class);
        assertNotNull(detail);
    }

    /**
     * Covers both a reachable and an unreachable IM host for the same screen, built directly with
     * an intent whose context is the main menu.
     */
    @Test
    public void theNearbyGroupsScreenListsTheSectionsAndNoneWhenTheServerIsUnreachable() {
        Store.User user = backend.store().createUser("13810000091", "secret1", "车友");
        MainMenu menu = AppStart.loginToMainMenu(user.mobile, "secret1");
        NearbyCarFriendsGroupActivity groups = Robolectric.buildActivity(NearbyCarFriendsGroupActivity.class,
                new Intent(menu, NearbyCarFriendsGroupActivity.class)).setup().get();
        // The adapter is set once the load ends, whether or not it found anything, which lets the
        // offline case wait on the same condition.
        AppStart.waitFor(() -> groups.roomAdapter != null);
        // Each shown group is one expandable section header, so the section count must equal the
        // backing list.
        assertEquals(groups.shownGroups.size(), ((ExpandableListView) groups.findViewById(R.id.nearby_group_expandable_listview))
                .getExpandableListAdapter().getGroupCount());
        assertEquals("测试数据", groups.shownGroups.get(0).getAddress());   // the recommended section leads

        TBUrlManager.setHOST_IM("127.0.0.1:1");   // nothing listens there; the next setUp points it back
        NearbyCarFriendsGroupActivity offline = Robolectric.buildActivity(NearbyCarFriendsGroupActivity.class,
                new Intent(menu, NearbyCarFriendsGroupActivity.class)).setup().get();
        AppStart.waitFor(() -> offline.roomAdapter != null);
        // An unreachable host still ends the load with an adapter, but with no sections at all.
        assertTrue(offline.shownGroups.isEmpty());
    }

    /**
     * Walks the whole create flow: each field is edited on its own screen and handed back by
     * result, then the title button submits and the store is searched for the new room.
     */
    @Test
    public void anOwnerCreatesOneGroupFromTheNearbyGroupsPage() {
        Store.User owner = backend.store().createUser("13810000002", "secret1", "群主乙");
        MainMenu menu = AppStart.loginToMainMenu(owner.mobile, "secret1");
        clickItem(menu.findViewById(R.id.main_category), 0);
        NearbyPersonAndQunActivity nearby = AppStart.follow(menu, NearbyPersonAndQunActivity.class);
        // Switching to the group tab first matters because the same title button otherwise acts
        // for the people tab.
        nearby.findViewById(R.id.nearby_tab_qun).performClick();
        clickTitleButton(nearby, R.id.titleBar);
        // The title button first checks with the server whether the user already owns a group, so
        // the create screen starts only after that answer comes back.
        AppStart.waitFor(() -> shadowOf(nearby).peekNextStartedActivity() != null);
        CreateCarGroupActivity create = open(nearby, CreateCarGroupActivity.class);

        // Each of the next blocks follows the same pattern: open the sub-screen, type, press its
        // title button to finish with a result, then replay that result on the create screen.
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
        // Position 1 is clicked while the later check expects the id of the first loaded type, so
        // the list shows one row ahead of the types.
        clickRow(kind.groupTypeListView, 1);
        returnTo(create, kind);

        create.findViewById(R.id.rl_update_location).performClick();
        ChooseAddressActivity address = open(create, ChooseAddressActivity.class);
        ListView places = address.findViewById(R.id.list_items);
        // The address list fills from an asynchronous search; clicking before it has rows would
        // have no row 0 to bind.
        AppStart.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        clickRow(places, 0);
        returnTo(create, address);
        // The name still shows after three more sub-screens have returned, so later results do not
        // overwrite earlier fields.
        assertEquals("周末自驾群", ((TextView) create.findViewById(R.id.group_name)).getText().toString());

        // The create screen's own title bar has a different id from the sub-screens' bars, hence
        // layout_title_bar here.
        clickTitleButton(create, R.id.layout_title_bar);
        AppStart.waitFor(create::isFinishing);
        // The create screen reports success with result code 2, which the nearby page is expected
        // to act on.
        assertEquals(2, shadowOf(create).getResultCode());
        Store.Room made = null;
        // The owner has no other rooms, so the first and only room he owns is the new one; with
        // several, the last one found wins.
        for (Store.Room r : backend.store().rooms()) if (r.owner() != null && r.owner().accountId == owner.accountId) made = r;
        assertNotNull(made);
        assertEquals("周末自驾群", made.naturalName);
        assertEquals("每周末一起出发", made.description);
        assertEquals("文明发言", made.tag);
        assertEquals(Integer.valueOf(kind.groupTypes.get(0).getId()), made.sortId);
        assertEquals(create.locationLat, made.lat);
        assertEquals(create.locationLon, made.lon);
        // Compares the parsed numbers, so swapping the two coordinate fields when they are sent
        // would fail here even if each matched the screen's own fields.
        assertTrue("latitude is the smaller number in China", Double.parseDouble(made.lat) < Double.parseDouble(made.lon));

        // one group per person: the page checks before opening the create screen
        clickTitleButton(nearby, R.id.titleBar);
        // The check is asynchronous like the first one, so the test waits for the toast rather
        // than reading it at once.
        AppStart.waitFor(() -> "对不起，当前仅支持一人创建一个群".equals(ShadowToast.getTextOfLatestToast()));
        // Consumes the queue: null means the refusal started no create screen.
        assertNull(shadowOf(nearby).getNextStartedActivity());
    }

    /** A common group of owner's, as the create screen leaves it. */
    private Store.Room commonGroup(Store.User owner, String name) {
        // Fills the fields the create screen would have sent, so that search, detail and edit
        // screens have a description, an address and coordinates to show. The latitude 31.2 stays
        // below the longitude 121.4, which keeps these rooms consistent with the create test's
        // check. sortId 1 places the room in an industry, and the industry test overrides it with
        // 2.
        Store.Room room = backend.store().createRoom(1, name, owner.accountId);
        room.description = name + "的简介";
        room.address = "上海市徐汇区";
        room.lat = "31.2";
        room.lon = "121.4";
        room.sortId = 1;
        return room;
    }

    /** Logs in and opens the nearby groups page from the home grid. */
    private NearbyPersonAndQunActivity nearbyGroups(Store.User user) {
        // Every user is logged in with the password secret1, so callers must create users with
        // that password.
        MainMenu menu = AppStart.loginToMainMenu(user.mobile, "secret1");
        clickItem(menu.findViewById(R.id.main_category), 0);
        NearbyPersonAndQunActivity nearby = AppStart.follow(menu, NearbyPersonAndQunActivity.class);
        nearby.findViewById(R.id.nearby_tab_qun).performClick();
        return nearby;
    }

    /**
     * Only sets the keyword and clicks; callers decide what to wait for, because a match and a
     * miss change different views.
     */
    private static void search(View page, String keyword) {
        ((EditText) page.findViewById(R.id.search_edt)).setText(keyword);
        page.findViewById(R.id.search_btn).performClick();
    }

    /**
     * A member searches by keyword, opens the detail, applies, and then the owner logs in, finds
     * the notice in his messages and accepts.
     */
    @Test
    public void aMemberFindsAGroupByKeywordAppliesAndTheOwnerAccepts() {
        Store.User owner = backend.store().createUser("13810000003", "secret1", "群主丙");
        Store.User member = backend.store().createUser("13810000004", "secret1", "车友丁");
        Store.Room room = commonGroup(owner, "丙的越野群");

        // A second group whose name shares a prefix makes the first search match a different group
        // than the last one, so the last search must replace the earlier rows.
        commonGroup(owner, "丙的露营群");

        NearbyPersonAndQunActivity nearby = nearbyGroups(member);
        View page = nearby.qunFragment.getView();
        ListView results = page.findViewById(R.id.group_listview);
        search(page, "丙的露营");
        // Search results are loaded asynchronously and the list is hidden until they arrive.
        AppStart.waitFor(() -> results.getAdapter() != null && results.getVisibility() == View.VISIBLE);
        // a search without a match shows the tips; the next one shows its own rows
        search(page, "没有这个群");
        // A miss hides the list and shows the tips, so the next search has to make the list
        // visible again with its own rows.
        AppStart.waitFor(() -> page.findViewById(R.id.emtity_tips).getVisibility() == View.VISIBLE);
        search(page, "丙的越野");
        AppStart.waitFor(() -> results.getVisibility() == View.VISIBLE
                && "丙的越野群".equals(((GroupRoomVO) results.getAdapter().getItem(1)).getNaturalName()));
        assertEquals(2, results.getAdapter().getCount()); // the header space and the group
        clickRow(results, 1);
        NearByCarFriendsMyGroupDetailInfoActivity detail = open(nearby, NearByCarFriendsMyGroupDetailInfoActivity.class);
        // Owner name and member count arrive from separate loads after the name, so the test waits
        // for both before asserting.
        AppStart.waitFor(() -> ((TextView) detail.findViewById(R.id.ownerText)).getText().length() > 0
                && ((TextView) detail.findViewById(R.id.memberCountText)).getText().length() > 0);
        assertEquals("丙的越野群", ((TextView) detail.findViewById(R.id.nameText)).getText().toString());
        assertEquals("群主丙", ((TextView) detail.findViewById(R.id.ownerText)).getText().toString());
        // Only the owner belongs to the group at this point, so the count is one.
        assertEquals("1", ((TextView) detail.findViewById(R.id.memberCountText)).getText().toString());
        // The join button shows because the viewer is not a member.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.joinButton).getVisibility());

        detail.findViewById(R.id.joinButton).performClick();
        ApplyToJoinActivity apply = open(detail, ApplyToJoinActivity.class);
        apply.findViewById(R.id.apply_join_button).performClick();
        // Applying for a common group does not add the member; the server only records him as an
        // applicant.
        AppStart.waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertTrue(room.applicants.contains(member.accountId));

        // the backend's notice reaches the owner's messages tab over XMPP; the owner accepts it there
        MainMenu menu = AppStart.loginToMainMenu(owner.mobile, "secret1");
        menu.findViewById(R.id.tab_rb_message).performClick();
        // Drains queued serial tasks so the message tab's loads run before the inbox is read.
        AppStart.serialTasksEnd();
        ListView inbox = menu.findViewById(R.id.listViewFP);
        // The row's text names the applicant, so the test also waits for his profile to be cached
        // under his jid before checking the text.
        AppStart.waitFor(() -> inbox.getAdapter().getCount() == 1
                && CacheIndividualManager.getInstance().getIndividualVOByJid(member.jid()) != null);
        assertEquals("车友丁申请加入群：丙的越野群", ((NoticeEntity4UI) inbox.getAdapter().getItem(0)).getLastContent());
        // The messages list reads only the position, so a null view works here.
        inbox.performItemClick(null, 0, 0);
        JoinGroupManageActivity manage = AppStart.follow(menu, JoinGroupManageActivity.class);
        ListView applications = manage.findViewById(R.id.listView);
        View row = applications.getAdapter().getView(0, null, applications);
        // The accept button lives inside the row, so the row is built from the adapter and its
        // button clicked directly.
        row.findViewById(R.id.group_notice_accept_btn).performClick();
        AppStart.waitFor(() -> room.isMember(member.accountId));
        AppStart.serialTasksEnd(); // the accept's own answer comes in this test, not the next
        // Accepting moves the member out of the applicants, so none remain.
        assertTrue(room.applicants.isEmpty());
    }

    /**
     * Accepts one application and refuses the other while both requests are still held back, then
     * lets both complete; each must act on its own applicant.
     */
    @Test
    public void theOwnerAcceptsOneApplicationAndRefusesAnotherBeforeEitherAnswerIsIn() {
        Store.User owner = backend.store().createUser("13810000121", "secret1", "群主戊");
        Store.User first = backend.store().createUser("13810000122", "secret1", "车友己");
        Store.User second = backend.store().createUser("13810000123", "secret1", "车友庚");
        Store.Room room = commonGroup(owner, "戊的自驾群");
        // Seeds both applications straight into the store, each with an applicant entry and a
        // notice to the owner, without going through the apply screen.
        for (Store.User u : new Store.User[]{first, second}) {
            room.applicants.add(u.accountId);
            // The notice type number is passed through as the store expects for join applications;
            // the text matches what the apply flow produces.
            backend.store().addNotice(owner.accountId, u.accountId, 21, room.id, u.nickname + "申请加入群：" + room.naturalName);
        }
        AppStart.loginToMainMenu(owner.mobile, "secret1");
        // The manage screen reads the cached notices, so the login's notice load must have filled
        // the cache with both before the screen is built.
        AppStart.waitFor(() -> com.evvaro.chemi.entity.cache.CacheNoticeManager.getInstance().getApplyJoinedGroupListByType().size() == 2);
        // The room id goes in as a String extra, built by concatenation with an empty string.
        JoinGroupManageActivity manage = Robolectric.buildActivity(JoinGroupManageActivity.class,
                new Intent().putExtra("roomId", "" + room.id)).setup().get();
        ListView applications = manage.findViewById(R.id.listView);
        // Every AsyncTask started from here on waits in this executor, so neither button's server
        // call completes until both clicks are done.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        for (int i = 0; i < 2; i++) {
            // The adapter's order is not fixed, so each row's sender jid decides whether it gets
            // accept or refuse.
            boolean fromFirst = first.jid().equals(((com.evvaro.chemi.entity.NoticeVO) applications.getAdapter().getItem(i)).getFromJid());
            applications.getAdapter().getView(i, null, applications)
                    .findViewById(fromFirst ? R.id.group_notice_accept_btn : R.id.group_notice_reject_btn).performClick();
        }
        // Restores the default executor before running the held tasks, so tasks they start are not
        // held too.
        ShadowPausedAsyncTask.overrideExecutor(null);
        tasks.runAll();
        // Both answers have to come back: the applicant list empties and at least two toasts show.
        AppStart.waitFor(() -> room.applicants.isEmpty() && ShadowToast.shownToastCount() >= 2);
        assertTrue(room.isMember(first.accountId));
        assertFalse(room.isMember(second.accountId));
        assertTrue(ShadowToast.showedToast("已同意"));   // each answer is shown with its own reply
        // Drains remaining serial tasks so nothing started here runs during the next test.
        AppStart.serialTasksEnd();
    }

    /**
     * Unlike common groups, a member joins an official club directly from its detail and lands in
     * the club chat.
     */
    @Test
    public void joiningAnOfficialGroupIsDirect() {
        Store.User member = backend.store().createUser("13810000005", "secret1", "会员戊");
        Store.Room club = backend.store().createOfficialRoom("朗逸车友会", 2, 310100);
        MainMenu menu = AppStart.loginToMainMenu(member.mobile, "secret1");
        clickItem(menu.findViewById(R.id.main_category), 2);
        OfficalCarFriendsGroupActivity groups = AppStart.follow(menu, OfficalCarFriendsGroupActivity.class);
        AppStart.waitFor(() -> groups.groupTask != null && groups.groupTask.getOfficialGroups() != null);
        int at = -1;
        for (int i = 0; i < groups.rooms.size(); i++) if (groups.rooms.get(i).getRoomId() == club.id) at = i;
        clickItem(groups.findViewById(R.id.group1ListView), at);
        OfficalGroupDetailInfoActivity detail = AppStart.follow(groups, OfficalGroupDetailInfoActivity.class);
        TextView creator = detail.findViewById(R.id.detaile_info_creator);
        // The creator's name appears once the detail load is done, which is also when the join
        // row's visibility is decided.
        AppStart.waitFor(() -> creator.length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_join_room).getVisibility());
        assertEquals("朗逸车友会", ((TextView) detail.findViewById(R.id.detail_info_name)).getText().toString());

        detail.findViewById(R.id.layout_join_room).performClick();
        AppStart.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Membership is already stored by the time the chat is started, with no application in
        // between.
        assertTrue(club.isMember(member.accountId));
        assertEquals(OfficalGroupChatActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Finds a common group by keyword on the nearby groups page and opens its detail. */
    private NearByCarFriendsMyGroupDetailInfoActivity openCommonGroup(Store.User user, String keyword) {
        // Assumes the keyword finds the wanted group at result position 1, below the header row;
        // callers use a keyword that only that group's name contains.
        NearbyPersonAndQunActivity nearby = nearbyGroups(user);
        View page = nearby.qunFragment.getView();
        ((EditText) page.findViewById(R.id.search_edt)).setText(keyword);
        page.findViewById(R.id.search_btn).performClick();
        ListView results = page.findViewById(R.id.group_listview);
        AppStart.waitFor(() -> results.getAdapter() != null && results.getVisibility() == View.VISIBLE);
        clickRow(results, 1);
        NearByCarFriendsMyGroupDetailInfoActivity detail = open(nearby, NearByCarFriendsMyGroupDetailInfoActivity.class);
        // Waits only for the owner's name, which callers rely on as the sign that the detail's
        // member info has loaded.
        AppStart.waitFor(() -> ((TextView) detail.findViewById(R.id.ownerText)).getText().length() > 0);
        return detail;
    }

    /**
     * The owner's settings screen covers four jobs in a row: inviting, listing, removing and
     * disbanding, each checked against the store.
     */
    @Test
    public void theOwnerListsInvitesRemovesMembersAndDisbandsTheGroup() {
        Store.User owner = backend.store().createUser("13810000006", "secret1", "群主己");
        Store.User member = backend.store().createUser("13810000007", "secret1", "车友庚");
        Store.User friend = backend.store().createUser("13810000008", "secret1", "好友辛");
        Store.Room room = commonGroup(owner, "己的钓鱼群");
        // Following in both directions makes the two users friends, and only friends are offered
        // in the invite list, which is why it holds exactly one row.
        backend.store().follow(owner.accountId, friend.accountId);
        backend.store().follow(friend.accountId, owner.accountId);

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "己的钓鱼");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.editLayout).getVisibility());
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);

        // invite a friend
        settings.findViewById(R.id.yaoqinghuiyuanLayout).performClick();
        YaoQingNewMemberActivity invite = open(settings, YaoQingNewMemberActivity.class);
        ListView friends = invite.findViewById(R.id.list);
        AppStart.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        View friendRow = friends.getAdapter().getView(0, null, friends);
        friendRow.performClick(); // the row itself opens the friend's profile
        // Consuming the profile intent keeps it from being mistaken for a later start on this
        // screen.
        assertEquals(PersondetailsTwoActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        // The checkbox selects the friend apart from the row's own click, and the footer's title
        // button then sends the invite.
        friendRow.findViewById(R.id.contact_list_item_check).performClick();
        clickTitleButton(invite, R.id.footer);
        AppStart.waitFor(invite::isFinishing);
        assertTrue(room.isMember(friend.accountId));

        // the member list shows the owner and the new member
        detail.findViewById(R.id.memberListLayout).performClick();
        // Opening the list overwrites lastRequest, which is fine because no result is replayed
        // from it.
        GroupMemberListActivity list = open(detail, GroupMemberListActivity.class);
        AppStart.waitFor(() -> list.memberAdapter != null);
        // The owner plus the invited friend; the owner's row comes first.
        assertEquals(2, list.memberList.size());
        assertEquals("群主己", list.memberList.get(0).getDisplayName());

        // remove the member by swiping his row
        settings.findViewById(R.id.chengyuanguanliLayout).performClick();
        GroupMemberManagerActivity manage = open(settings, GroupMemberManagerActivity.class);
        com.shjp.swipemenulistview.SwipeMenuListView rows = manage.findViewById(R.id.groupMemberList);
        // The manager list shows one row while the group has two members, so the owner is left out
        // of it.
        AppStart.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Runs the first swipe-menu action on row 0, the removal.
        rows.performMenuItemClick(0, 0);
        AppStart.waitFor(() -> !room.isMember(friend.accountId));

        // disband
        settings.findViewById(R.id.disbandgroupButton).performClick();
        // The disband button asks for confirmation in an AlertDialog, and the latest dialog is
        // that one.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(settings::isFinishing);
        // The settings screen finishes with result code 1 after disbanding, and the room is gone
        // from the store.
        assertEquals(1, shadowOf(settings).getResultCode());
        assertNull(backend.store().room(room.id));
    }

    @Test
    public void theMemberListsSortPutsEntriesUnderHashAfterTheLetters() {
        // The comparator is built with null and checked by the shared AppStart helper for where
        // entries under the hash sign fall.
        AppStart.assertHashSortsLast(new SortLettersComparator(null));
    }

    @Test
    public void aMemberQuitsACommonGroupFromItsSettings() {
        Store.User owner = backend.store().createUser("13810000009", "secret1", "群主壬");
        Store.User member = backend.store().createUser("13810000010", "secret1", "车友癸");
        Store.Room room = commonGroup(owner, "壬的摄影群");
        // The last argument becomes the member's memberType, the same field the appoint test later
        // expects to move to 1.
        backend.store().addMember(room, member.accountId, 2);

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(member, "壬的摄影");
        // The edit row shows for a member too, but opens the member's settings screen rather than
        // the owner's.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.editLayout).getVisibility());
        detail.findViewById(R.id.editLayout).performClick();
        CarFriendsGroupSet settings = open(detail, CarFriendsGroupSet.class);
        settings.findViewById(R.id.outgroup).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(settings::isFinishing);
        assertFalse(room.isMember(member.accountId));
        // Quitting removes only the member; the owner remains.
        assertTrue(room.isMember(owner.accountId));
    }

    /**
     * The owner changes the name on the profile screen; the description, left untouched, must
     * still show afterwards.
     */
    @Test
    public void theOwnerRenamesTheGroupInItsProfile() {
        Store.User owner = backend.store().createUser("13810000011", "secret1", "群主子");
        Store.Room room = commonGroup(owner, "子的骑行群");
        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "子的骑行");
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);
        settings.findViewById(R.id.qunziliaocompileLayout).performClick();
        EditQunZiliaoActivity edit = open(settings, EditQunZiliaoActivity.class);
        // The profile screen fills its fields from a load, so the test waits for the current name
        // before editing.
        AppStart.waitFor(() -> "子的骑行群".equals(((TextView) edit.findViewById(R.id.name_View)).getText().toString()));

        edit.findViewById(R.id.qun_name_row).performClick();
        CarGroupNameActivity name = open(edit, CarGroupNameActivity.class);
        // The name editor starts with the current name, handed over by the profile screen.
        assertEquals("子的骑行群", ((EditText) name.findViewById(R.id.car_group_name_edit)).getText().toString());
        type(name, R.id.car_group_name_edit, "子的长途骑行群");
        clickTitleButton(name, R.id.titleBar);
        returnTo(edit, name);
        // The profile screen's title bar is wrapped as titlebar_wrapper, and its button saves the
        // edits to the server.
        clickTitleButton(edit, R.id.titlebar_wrapper);
        AppStart.waitFor(() -> "子的长途骑行群".equals(room.naturalName));
        assertEquals(room.description, ((TextView) edit.findViewById(R.id.description_View)).getText().toString());
    }

    /**
     * The owner saves his group's profile without changes, which leaves the member an update
     * notice, then disbands the group; the member's tap on that notice must then do nothing.
     */
    @Test
    public void aMemberTapsTheUpdateNoticeOfAGroupDisbandedSince() {
        Store.User owner = backend.store().createUser("13818002701", "secret1", "群主甲午");
        Store.User member = backend.store().createUser("13818002702", "secret1", "车友乙未");
        Store.Room room = commonGroup(owner, "午的山路群");
        backend.store().addMember(room, member.accountId, 2);
        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "午的山路");
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);
        settings.findViewById(R.id.qunziliaocompileLayout).performClick();
        EditQunZiliaoActivity edit = open(settings, EditQunZiliaoActivity.class);
        AppStart.waitFor(() -> ((TextView) edit.findViewById(R.id.name_View)).length() > 0);
        clickTitleButton(edit, R.id.titlebar_wrapper);
        // Saving the profile is what sends the update notice, so the test waits until the member
        // has exactly one before disbanding.
        AppStart.waitFor(() -> backend.store().notices(member.accountId).size() == 1);
        settings.findViewById(R.id.disbandgroupButton).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(settings::isFinishing);
        AppStart.serialTasksEnd(); // the owner's answers come in this test, not the next

        // the member's messages hold the update notice of a group he has not got
        MainMenu menu = AppStart.loginToMainMenu(member.mobile, "secret1");
        menu.findViewById(R.id.tab_rb_message).performClick();
        AppStart.serialTasksEnd();
        ListView inbox = menu.findViewById(R.id.listViewFP);
        // The member's inbox holds two entries by now, one of them the update notice.
        AppStart.waitFor(() -> inbox.getAdapter().getCount() == 2);
        int at = 0;
        while (((NoticeEntity4UI) inbox.getAdapter().getItem(at)).getSort() != NoticeEntity4UI.NoticeSort.groupupdate) at++;
        inbox.performItemClick(null, at, at);
        // With the group gone, the tap starts no screen and leaves the main menu open.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    /**
     * Opens the owner's settings with their loads held, then taps the row that opens the nickname
     * editor before the member info has arrived.
     */
    @Test
    public void theOwnerTapsHisGroupNameRowBeforeHisMemberInfoIsIn() {
        Store.User owner = backend.store().createUser("13810008805", "secret1", "群主午");
        commonGroup(owner, "午的垂钓群");
        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "午的垂钓");
        PausedExecutorService loads = new PausedExecutorService();
        // Set before the click, so that the loads the settings screen starts on creation are the
        // ones held.
        ShadowPausedAsyncTask.overrideExecutor(loads); // the settings' member info waits
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);
        settings.findViewById(R.id.qunliutrmichengyuanLayout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ReportCarFriendsActivity.class.getName(), next.getComponent().getClassName());
        // lastRequest is the intent that opened the settings; the editor must receive the same
        // display name even though the loaded member info is not there yet.
        assertEquals(lastRequest.getStringExtra("displayName"), next.getStringExtra("displayName"));
        ShadowPausedAsyncTask.overrideExecutor(null);
        loads.runAll();
        ShadowLooper.idleMainLooper(); // the held loads answer in this test, not the next
    }

    /**
     * Seeds one common group and one official club for the member, then runs the room load the app
     * starts after IM login and checks both reach the room cache.
     */
    @Test
    public void theUsersGroupsAreStoredAndTheirRoomsJoinedOnTheFirstLogin() {
        Store.User owner = backend.store().createUser("13810000012", "secret1", "群主丑");
        Store.User member = backend.store().createUser("13810000013", "secret1", "会员寅");
        Store.Room room = commonGroup(owner, "丑的露营群");
        backend.store().addMember(room, member.accountId, 2);
        Store.Room club = backend.store().createOfficialRoom("途观车友会", 3, 310100);
        backend.store().addMember(club, member.accountId, 2);

        AppStart.loginToMainMenu(member.mobile, "secret1");
        java.util.Map<Integer, org.jivesoftware.smackx.muc.MultiUserChat> rooms =
                com.evvaro.chemi.entity.cache.CacheGroupChatManager.getMultiUserChatMap();
        // The -1 key serves as a marker, so its removal shows that the join has run.
        rooms.put(-1, null); // joinAllGroups starts by clearing the joined rooms
        // as im/MyReceiver does once the IM login succeeds, with nothing cached yet
        com.evvaro.chemi.util.GroupRoomManager.getInstance().loadRooms();
        // Waits on the marker instead of a fixed delay, since the join runs asynchronously after
        // loadRooms.
        AppStart.waitFor(() -> !rooms.containsKey(-1));
        com.evvaro.chemi.entity.cache.CacheGroupRoomManager cache = com.evvaro.chemi.entity.cache.CacheGroupRoomManager.getInstance();
        // Both kinds of rooms end up in the same cache under their own ids.
        assertEquals("丑的露营群", cache.getGroupRoomItem(room.id).getNaturalName());
        assertEquals("途观车友会", cache.getGroupRoomItem(club.id).getNaturalName());
    }

    /** Opens an official group's detail from the home grid's club list. */
    private OfficalGroupDetailInfoActivity openClub(Store.User user, Store.Room club) {
        MainMenu menu = AppStart.loginToMainMenu(user.mobile, "secret1");
        clickItem(menu.findViewById(R.id.main_category), 2);
        OfficalCarFriendsGroupActivity groups = AppStart.follow(menu, OfficalCarFriendsGroupActivity.class);
        AppStart.waitFor(() -> groups.groupTask != null && groups.groupTask.getOfficialGroups() != null);
        int at = -1;
        for (int i = 0; i < groups.rooms.size(); i++) if (groups.rooms.get(i).getRoomId() == club.id) at = i;
        clickItem(groups.findViewById(R.id.group1ListView), at);
        OfficalGroupDetailInfoActivity detail = open(groups, OfficalGroupDetailInfoActivity.class);
        // the creator's name is filled once the room's details, which pick the settings screen, are in
        TextView creator = detail.findViewById(R.id.detaile_info_creator);
        // The settings row's visibility is set from the same details, so waiting only for the name
        // could click a row that is not shown yet.
        AppStart.waitFor(() -> creator.length() > 0
                && detail.findViewById(R.id.member_config_layout).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * The member applies for vice with a reason, then the president appoints him from the
     * candidate list.
     */
    @Test
    public void aClubMemberAppliesForViceAndThePresidentAppointsHim() {
        Store.User president = backend.store().createUser("13810000014", "secret1", "会长卯");
        Store.User member = backend.store().createUser("13810000015", "secret1", "会员辰");
        Store.Room club = backend.store().createOfficialRoom("帕萨特车友会", 4, 310100);
        // memberType 0 for the president and 2 for the member; the appointment later moves the
        // member to 1.
        backend.store().addMember(club, president.accountId, 0);
        backend.store().addMember(club, member.accountId, 2);

        OfficalGroupDetailInfoActivity detail = openClub(member, club);
        detail.findViewById(R.id.member_config_layout).performClick();
        OfficalMemberSetActivity mine = open(detail, OfficalMemberSetActivity.class);
        mine.findViewById(R.id.apply_vice_layout).performClick();
        OfficalApplyPresidentActivity apply = open(mine, OfficalApplyPresidentActivity.class);
        type(apply, R.id.reasonText, "我常组织活动");
        clickTitleButton(apply, R.id.includeHeader);
        AppStart.waitFor(apply::isFinishing);
        // The application is stored per account as an array whose second element holds the reason
        // typed.
        assertEquals("我常组织活动", club.roleApplications.get(member.accountId)[1]);

        // Logging in as the president and opening the same club leads to the president's settings
        // instead, chosen by his memberType.
        OfficalGroupDetailInfoActivity hisDetail = openClub(president, club);
        hisDetail.findViewById(R.id.member_config_layout).performClick();
        OfficalPresidentSetActivity settings = open(hisDetail, OfficalPresidentSetActivity.class);
        settings.findViewById(R.id.invite_vice_layout).performClick();
        OfficalManageVicePresidentActivity manage = open(settings, OfficalManageVicePresidentActivity.class);
        ListView candidates = manage.findViewById(R.id.vp_candidate_list);
        AppStart.waitFor(() -> candidates.getAdapter() != null && candidates.getAdapter().getCount() > 0);
        // The appoint button sits inside the candidate row, so the row is built from the adapter.
        candidates.getAdapter().getView(0, null, candidates).findViewById(R.id.apply_job_appoint_btn).performClick();
        AppStart.waitFor(() -> club.members.get(member.accountId).memberType == 1);
        // Appointing clears the application that led to it.
        assertTrue(club.roleApplications.isEmpty());
    }

    /**
     * A club with a member but no president still shows the apply-for-vice row on the member's
     * settings.
     */
    @Test
    public void aMemberOpensHisSettingsInAClubWithoutAPresident() {
        Store.User member = backend.store().createUser("13810008804", "secret1", "会员常");
        Store.Room club = backend.store().createOfficialRoom("常州飞度车友会", 302, 519);
        backend.store().addMember(club, member.accountId, 2);

        OfficalGroupDetailInfoActivity detail = openClub(member, club);
        detail.findViewById(R.id.member_config_layout).performClick();
        OfficalMemberSetActivity mine = open(detail, OfficalMemberSetActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.apply_vice_layout).getVisibility());
    }

    /**
     * The city bar runs through three pickers: province, city, then brand and series; the club for
     * that city and series then opens by itself and the list is narrowed to it.
     */
    @Test
    public void theClubListIsFilteredByCityAndCarSeries() {
        Store.User member = backend.store().createUser("13810008801", "secret1", "会员飞度");
        Store.Room suzhou = backend.store().createOfficialRoom("苏州飞度车友会", 302, 512);
        backend.store().createOfficialRoom("杭州飞度车友会", 302, 571);
        MainMenu menu = AppStart.loginToMainMenu(member.mobile, "secret1");
        clickItem(menu.findViewById(R.id.main_category), 2);
        OfficalCarFriendsGroupActivity groups = AppStart.follow(menu, OfficalCarFriendsGroupActivity.class);
        AppStart.waitFor(() -> groups.groupTask.getOfficialGroups() != null);

        // the city bar: a province, one of its cities, then a brand and its series
        groups.findViewById(R.id.group1CityBar).performClick();
        RegistCityActivity cities = open(groups, RegistCityActivity.class);
        // Opening the brand screen overwrites lastRequest, so the city screen's request is saved
        // for replaying its result later.
        Intent toCities = lastRequest;
        AppStart.waitFor(() -> cities.adapter != null);
        int jiangsu = 0;
        while (!"江苏".equals(cities.cityList.get(jiangsu).getName())) jiangsu++;
        cities.listView.performItemClick(null, jiangsu + 1, 0); // below the location header
        ListView inProvince = cities.findViewById(R.id.lv_frag_car_series);
        // The province's city list has two rows, and the city wanted is the second.
        AppStart.waitFor(() -> inProvince.getAdapter() != null && inProvince.getCount() == 2);
        inProvince.performItemClick(null, 1, 0); // 苏州
        RegistCarBrandActivity brands = open(cities, RegistCarBrandActivity.class);
        AppStart.waitFor(() -> brands.adapter != null);
        // Typing into the search box narrows the brand list so that its first row is the brand
        // wanted.
        brands.searchInput.setText("bentian");
        brands.listView.performItemClick(null, 0, 0);
        ListView series = brands.findViewById(R.id.lv_frag_car_series);
        AppStart.waitFor(() -> series.getAdapter() != null);
        series.performItemClick(null, 1, 0); // 飞度
        // lastRequest still holds the brand request, so this replays the brand screen's result
        // onto the city screen, which then finishes with the choice.
        returnTo(cities, brands);
        assertTrue(cities.isFinishing());
        // The saved request replays the city screen's result onto the club list, which starts the
        // filtered load.
        shadowOf(groups).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        // the club of that series in that city opens, and the list shows it alone
        AppStart.waitFor(() -> shadowOf(groups).peekNextStartedActivity() != null);
        OfficalGroupDetailInfoActivity detail = open(groups, OfficalGroupDetailInfoActivity.class);
        // The detail receives the club as a GroupRoomVO extra, and its id must be the club in the
        // chosen city, not the other club of that series.
        assertEquals(suzhou.id, (int) ((GroupRoomVO) lastRequest.getSerializableExtra("groupRoomApi1VO")).getRoomId());
        ListView list = groups.findViewById(R.id.group1ListView);
        // The list then holds only that club.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(suzhou.id, (int) ((GroupRoomVO) list.getAdapter().getItem(0)).getRoomId());
        assertNotNull(detail);
    }

    /**
     * A vice finds himself in the vice list, changes his nickname in the club, and the message
     * settings keep the push switch per club.
     */
    @Test
    public void aVicePresidentFindsHimselfInTheViceListAndRenamesHimselfInTheClub() {
        Store.User vice = backend.store().createUser("13810008802", "secret1", "副会长飞");
        Store.Room club = backend.store().createOfficialRoom("南京飞度车友会", 302, 25);
        backend.store().addMember(club, vice.accountId, 1);

        OfficalGroupDetailInfoActivity detail = openClub(vice, club);
        detail.findViewById(R.id.admin_view_layout).performClick();
        OfficalVicePresidentListActivity vices = open(detail, OfficalVicePresidentListActivity.class);
        AppStart.waitFor(() -> vices.individuals != null);
        // Only one member has memberType 1, so the vice list has a single row.
        assertEquals(1, vices.listView.getAdapter().getCount());
        assertEquals("副会长飞", ((IndividualVO) vices.listView.getAdapter().getItem(0)).getDisplayName());

        detail.findViewById(R.id.member_config_layout).performClick();
        OfficalVicePresidentSetActivity mine = open(detail, OfficalVicePresidentSetActivity.class);
        // The nickname row is filled from roomInfo, which loads after the screen opens.
        AppStart.waitFor(() -> mine.roomInfo != null);
        assertEquals("副会长飞", mine.nickText.getText().toString());
        mine.findViewById(R.id.form_back_layout).performClick();
        ReportCarFriendsActivity nick = open(mine, ReportCarFriendsActivity.class);
        type(nick, R.id.contentInput, "飞度老王");
        clickTitleButton(nick, R.id.title);
        // The editor saves to the server before finishing, so the store holds the new nickname
        // once the screen finishes.
        AppStart.waitFor(nick::isFinishing);
        returnTo(mine, nick);
        assertEquals("飞度老王", mine.nickText.getText().toString());
        assertEquals("飞度老王", club.members.get(vice.accountId).nickName);

        // the club's message settings (nothing opens them): the push switch is kept per club
        OfficalMessageSetActivity messages = Robolectric.buildActivity(OfficalMessageSetActivity.class,
                new Intent(detail, OfficalMessageSetActivity.class).putExtra("roomId", club.id)).setup().get();
        messages.findViewById(R.id.push_switch).performClick();
        // The switch is stored as a flag keyed by the club id as a string, so it is checked under
        // that key.
        assertFalse(com.evvaro.chemi.session.AppPrefs.isFlagEnabled(String.valueOf(club.id)));
        // With push switched off, the notice options row is hidden.
        assertEquals(View.GONE, messages.findViewById(R.id.ll_msg_notice).getVisibility());
    }

    /**
     * The president edits the club's description through the shared description editor and submits
     * it, then opens the club's announcements.
     */
    @Test
    public void thePresidentRewritesTheClubsDescription() {
        Store.User president = backend.store().createUser("13810008803", "secret1", "会长飞");
        Store.Room club = backend.store().createOfficialRoom("无锡飞度车友会", 302, 510);
        club.description = "无锡飞度车主";
        backend.store().addMember(club, president.accountId, 0);

        OfficalGroupDetailInfoActivity detail = openClub(president, club);
        detail.findViewById(R.id.member_config_layout).performClick();
        OfficalPresidentSetActivity settings = open(detail, OfficalPresidentSetActivity.class);
        settings.findViewById(R.id.edit_ziliao_layout).performClick();
        OfficakEditQunZiliaoActivity edit = open(settings, OfficakEditQunZiliaoActivity.class);
        // groupRoomVO is loaded after the screen opens; the description field is filled from it.
        AppStart.waitFor(() -> edit.groupRoomVO != null);
        TextView description = edit.findViewById(R.id.carGroupDescriptionText);
        assertEquals("无锡飞度车主", description.getText().toString());

        edit.findViewById(R.id.carGroupDescriptionLayout).performClick();
        CarGroupDescriptionActivity editor = open(edit, CarGroupDescriptionActivity.class);
        type(editor, R.id.car_group_description_edit, "无锡飞度车主，每月一聚");
        clickTitleButton(editor, R.id.titleBar);
        returnTo(edit, editor);
        // The returned text shows on the edit screen before anything is sent.
        assertEquals("无锡飞度车主，每月一聚", description.getText().toString());
        clickTitleButton(edit, R.id.includeHeader);
        AppStart.waitFor(edit::isFinishing);
        // Submitting finishes with result code 2, and the store holds the new description.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("无锡飞度车主，每月一聚", club.description);

        // the club's announcements open from its detail, with none yet
        View body = detail.findViewById(R.id.detaile_info_creator);
        while (body.findViewById(R.id.layout_notice_button) == null) body = (View) body.getParent();
        body.findViewById(R.id.layout_notice_button).performClick();
        OfficalNoticeActivity notices = open(detail, OfficalNoticeActivity.class);
        // The club has no announcements, so the screen shows its empty view.
        AppStart.waitFor(() -> notices.emptyView.getVisibility() == View.VISIBLE);
    }

    /**
     * A member makes an album from a camera shot, opens it and deletes the photo; then a club's
     * album screen is checked for the same two add rows.
     */
    @Test
    public void aMemberMakesAnAlbumWithACameraShotOpensItAndDeletesThePhoto() throws Exception {
        Store.User owner = backend.store().createUser("13810000016", "secret1", "群主巳");
        Store.User member = backend.store().createUser("13810000017", "secret1", "车友午");
        Store.Room room = commonGroup(owner, "巳的赛车群");
        backend.store().addMember(room, member.accountId, 2);

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(member, "巳的赛车");
        detail.findViewById(R.id.phoneLayout).performClick();
        GroupPhoneActivity albums = open(detail, GroupPhoneActivity.class);
        albums.findViewById(R.id.group_phone_add).performClick();
        // The helper also checks that the popup's rows and their words fit inside it before a row
        // is clicked.
        View popup = shownPopupWithItsTwoRows();
        popup.findViewById(R.id.item_new_album).performClick();
        NewPhoteActivity album = open(albums, NewPhoteActivity.class);
        type(album, R.id.edit_photename, "赛道日");

        // the "add" cell, then the camera (the phone has a memory card), which saves its shot where the app asked
        AppStart.mountCamera();
        android.widget.GridView grid = album.findViewById(R.id.gridViewPhoto);
        // Cell 0 of the album grid is the add cell, which offers camera or gallery in a dialog.
        grid.performItemClick(null, 0, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(R.id.photo_camera_layout).performClick();
        // The camera is not run; shootPhoto writes a picture where the app asked for it and
        // returns the camera request.
        Intent camera = shootPhoto(album);
        // The data is null because the camera saved to the output file, which the album screen
        // reads instead.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        // The loader's static name list reaching one entry shows the shot was loaded into the
        // grid.
        AppStart.waitFor(() -> com.evvaro.chemi.util.SampledBitmapLoader.nameList.size() == 1);

        clickTitleButton(album, R.id.title_bar);
        AppStart.waitFor(album::isFinishing);
        // The album and its single photo are in the store once the album screen finishes.
        assertEquals(1, room.albums.size());
        assertEquals("赛道日", room.albums.get(0).name);
        assertEquals(1, room.albums.get(0).photos.size());

        // the list reloads on the album screen's broadcast and opens the album's photos
        ListView list = albums.findViewById(R.id.photo_listview);
        AppStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("赛道日", albums.albums.get(0).getName());

        // its maker opens it, picks the photo and deletes it
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_allPhote).performClick();
        PhoteSpecificsActivity photos = open(albums, PhoteSpecificsActivity.class);
        AppStart.waitFor(() -> photos.photos.size() == 1);
        // The photo grid reads only the position, so clicking the first cell selects the first
        // photo.
        clickItem(photos.photoGrid, 0);
        AppStart.waitFor(() -> photos.selectedPhotos.size() == 1);
        // With a photo selected the title button deletes, after the confirm dialog.
        clickTitleButton(photos, R.id.titlebar);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> room.albums.get(0).photos.isEmpty());

        // a club's albums offer the same two rows, each opening its screen
        Store.Room club = backend.store().createOfficialRoom("巳的飞度车友会", 302, 310100);
        backend.store().addMember(club, member.accountId, 2);
        OfficalGroupDetailInfoActivity clubDetail = openClub(member, club);
        View body = clubDetail.findViewById(R.id.detaile_info_creator);
        while (body.findViewById(R.id.phone_button_layout) == null) body = (View) body.getParent();
        body.findViewById(R.id.phone_button_layout).performClick();
        OfficalPhoneActivity clubAlbums = open(clubDetail, OfficalPhoneActivity.class);
        clubAlbums.findViewById(R.id.addnotice_layout).performClick();
        shownPopupWithItsTwoRows().findViewById(R.id.item_upload_photo).performClick();
        assertEquals(UploadingPhoteActivity.class.getName(),
                shadowOf(clubAlbums).getNextStartedActivityForResult().intent.getComponent().getClassName());
        clubAlbums.findViewById(R.id.addnotice_layout).performClick();
        shownPopupWithItsTwoRows().findViewById(R.id.item_new_album).performClick();
        assertEquals(NewPhoteActivity.class.getName(),
                shadowOf(clubAlbums).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The albums' add popup, laid out at its own size: both rows show their word whole inside it. */
    private static View shownPopupWithItsTwoRows() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View popup = window.getContentView();
        popup.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        popup.layout(0, 0, window.getWidth(), window.getHeight());
        int[][] rows = {{R.id.item_upload_photo, R.id.item_upload_photo_text}, {R.id.item_new_album, R.id.item_new_album_text}};
        for (int[] ids : rows) {
            View row = popup.findViewById(ids[0]);
            TextView word = popup.findViewById(ids[1]);
            assertTrue(row.getHeight() > 0 && row.getLeft() >= 0 && row.getTop() >= 0
                    && row.getRight() <= window.getWidth() && row.getBottom() <= window.getHeight());
            assertTrue(word.length() > 0 && word.getBottom() <= row.getHeight() && word.getRight() <= row.getWidth()
                    && word.getPaint().measureText(word.getText().toString()) <= word.getWidth());
        }
        return popup;
    }

    /**
     * A club album screen that has been destroyed must not start a new load when the new-photo
     * broadcast arrives.
     */
    @Test
    public void aClosedClubAlbumScreenNoLongerReloadsOnANewPhoto() {
        Store.Room club = backend.store().createOfficialRoom("卯的朗逸车友会", 2, 310100);
        GroupRoomVO room = new GroupRoomVO();
        room.setRoomId(club.id);
        // The screen reads only the room id and memberType from this VO, so no server load of the
        // club is needed to build it.
        room.setMemberType(2);
        org.robolectric.android.controller.ActivityController<OfficalPhoneActivity> screen = Robolectric.buildActivity(OfficalPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficalPhoneActivity.class).putExtra("groupRoomApi1VO", room)).setup();
        OfficalPhoneActivity albums = screen.get();
        // Waits for the first load to finish so that any later task is clearly a different object.
        AppStart.waitFor(() -> albums.albumTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        com.evvaro.chemi.task.GroupAlbumTask loaded = albums.albumTask;
        // Takes the screen through pause, stop and destroy before the broadcast.
        screen.pause().stop().destroy();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("newPhoto"));
        // Idling the main looper delivers the broadcast to any receivers still registered.
        ShadowLooper.idleMainLooper();
        // Compares references: a reload would have replaced albumTask with a new task.
        assertTrue(loaded == albums.albumTask);
    }

    /**
     * The industry list on the nearby page includes the group's industry, and opening it lists
     * only groups of that industry.
     */
    @Test
    public void theNearbyPageListsIndustriesAndAnIndustryListsItsGroups() {
        Store.User owner = backend.store().createUser("13810000018", "secret1", "群主未");
        Store.User member = backend.store().createUser("13810000019", "secret1", "车友申");
        Store.Room room = commonGroup(owner, "未的洗车群");
        // Changed on the store object after creation, so the server serves sortId 2 for this room.
        room.sortId = 2;

        NearbyPersonAndQunActivity nearby = nearbyGroups(member);
        ListView industries = nearby.qunFragment.getView().findViewById(R.id.industry_listview);
        AppStart.waitFor(() -> industries.getAdapter() != null);
        int row = -1;
        // Starts at 1, skipping the list's first row, and keeps the last row matching both sortId
        // 2 and the industry title.
        for (int i = 1; i < industries.getAdapter().getCount(); i++) {
            GroupRoomVO item = (GroupRoomVO) industries.getAdapter().getItem(i);
            // getSortId returns an Integer, so the null check comes before the unboxed comparison.
            if (item.getSortId() != null && item.getSortId() == 2 && "industry".equals(item.getSortTitle())) row = i;
        }
        assertTrue("the industry of the group is listed", row > 0);
        clickRow(industries, row);
        IndustryGroupListActivity industry = AppStart.follow(nearby, IndustryGroupListActivity.class);
        AppStart.waitFor(() -> !industry.groupRooms.isEmpty());
        boolean listed = false;
        // OR-accumulates so one matching room anywhere in the list is enough.
        for (GroupRoomVO g : industry.groupRooms) listed |= g.getRoomId() == room.id;
        assertTrue(listed);
        // Every listed group, not just the seeded one, must carry the chosen industry's sortId.
        for (GroupRoomVO g : industry.groupRooms) assertEquals(Integer.valueOf(2), g.getSortId());
    }

    /**
     * The profile refuses to save an empty name, and a new album refuses to save with neither a
     * name nor a photo; neither reaches the store.
     */
    @Test
    public void theGroupScreensRefuseAnEmptyNameAndAnEmptyAlbum() {
        Store.User owner = backend.store().createUser("13810000020", "secret1", "群主酉");
        Store.Room room = commonGroup(owner, "酉的自驾群");

        // profile without a name
        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "酉的自驾");
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);
        settings.findViewById(R.id.qunziliaocompileLayout).performClick();
        EditQunZiliaoActivity edit = open(settings, EditQunZiliaoActivity.class);
        ((TextView) edit.findViewById(R.id.name_View)).setText("");
        clickTitleButton(edit, R.id.titlebar_wrapper);
        // Read without waiting: the check happens on the click itself, before any request.
        assertEquals("请填写群名称", ShadowToast.getTextOfLatestToast());

        // an album needs a name or a photo
        detail.findViewById(R.id.phoneLayout).performClick();
        GroupPhoneActivity albums = open(detail, GroupPhoneActivity.class);
        albums.findViewById(R.id.group_phone_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_new_album).performClick();
        NewPhoteActivity album = open(albums, NewPhoteActivity.class);
        clickTitleButton(album, R.id.title_bar);
        assertEquals("亲，不能提交空的哦~", ShadowToast.getTextOfLatestToast());
        // The refused album leaves the room with no albums.
        assertTrue(room.albums.isEmpty());

    }

    /** The camera started last (from the for-result queue), which writes a picture where the app asked. */
    private Intent shootPhoto(Activity from) throws java.io.IOException {
        Intent camera;
        do {
            camera = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(output.getPath())) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return camera;
    }

    /**
     * The owner adds a background picture through the profile screen's popup, the picture manager
     * and the camera.
     */
    @Test
    public void theOwnerAddsABackgroundPictureToTheGroupProfile() throws Exception {
        Store.User owner = backend.store().createUser("13810000022", "secret1", "群主亥");
        Store.Room room = commonGroup(owner, "亥的改装群");
        AppStart.mountCamera();

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "亥的改装");
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);
        settings.findViewById(R.id.qunziliaocompileLayout).performClick();
        EditQunZiliaoActivity edit = open(settings, EditQunZiliaoActivity.class);
        edit.findViewById(R.id.trigger_popup).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_activity);
        clickRow(menu, 0);
        org.robolectric.android.controller.ActivityController<GroupPhoteManAgeActivity> backgrounds =
                Robolectric.buildActivity(GroupPhoteManAgeActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent).setup();
        GroupPhoteManAgeActivity manage = backgrounds.get();
        android.widget.GridView grid = manage.findViewById(R.id.group_photo_grid);
        // A single cell before any picture: the add cell.
        AppStart.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

        // the "add" cell, the camera; coming back the screen loads the shot
        grid.performItemClick(null, 0, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(R.id.photo_camera_layout).performClick();
        // Stops the screen as leaving for the camera would, so the result arrives while it is
        // stopped.
        backgrounds.pause().stop();
        Intent camera = shootPhoto(manage);
        shadowOf(manage).receiveResult(camera, Activity.RESULT_OK, null);
        // Restarting is when the screen loads the shot, which the grid shows as a second cell.
        backgrounds.restart().start().resume();
        AppStart.waitFor(() -> grid.getAdapter().getCount() == 2);

        clickTitleButton(manage, R.id.title_bar);
        // Submitting uploads the picture, and the store records one background before the screen
        // finishes.
        AppStart.waitFor(() -> room.backgrounds.size() == 1);
        AppStart.waitFor(manage::isFinishing);
    }

    /**
     * A member picks an existing album, adds a camera shot and uploads it; the file must reach the
     * backend.
     */
    @Test
    public void aMemberUploadsACameraShotIntoTheAlbumHeChooses() throws Exception {
        Store.User owner = backend.store().createUser("13818000001", "secret1", "群主乾");
        Store.User member = backend.store().createUser("13818000002", "secret1", "车友坤");
        Store.Room room = commonGroup(owner, "乾的越野相册群");
        backend.store().addMember(room, member.accountId, 2);
        // The album belongs to the owner, so the member uploads into someone else's album.
        Store.Album trip = backend.store().addAlbum(room, owner.accountId, "沙漠穿越");
        AppStart.mountCamera();

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(member, "乾的越野相册");
        detail.findViewById(R.id.phoneLayout).performClick();
        GroupPhoneActivity albums = open(detail, GroupPhoneActivity.class);
        albums.findViewById(R.id.group_phone_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_upload_photo).performClick();
        org.robolectric.android.controller.ActivityController<UploadingPhoteActivity> screen = Robolectric.buildActivity(
                UploadingPhoteActivity.class, shadowOf(albums).getNextStartedActivityForResult().intent).setup();
        UploadingPhoteActivity upload = screen.get();

        upload.findViewById(R.id.photo_album_layout).performClick();
        ChoosePhoteActivity choose = open(upload, ChoosePhoteActivity.class);
        AppStart.waitFor(() -> choose.albumAdapter != null);
        // Row 0 is the only album, and the chooser finishes with it as its result.
        clickRow(choose.albumListView, 0);
        returnTo(upload, choose);
        assertEquals("沙漠穿越", upload.albumNameView.getText().toString());

        // the "add" cell, the camera; coming back the screen loads the shot
        ((android.widget.GridView) upload.findViewById(R.id.photo_grid)).performItemClick(null, 0, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(R.id.photo_camera_layout).performClick();
        // Stops and restarts around the camera result for the same reason as the background test.
        screen.pause().stop();
        Intent camera = shootPhoto(upload);
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        screen.restart().start().resume();
        AppStart.waitFor(() -> com.evvaro.chemi.util.SampledBitmapLoader.nameList.size() == 1);

        clickTitleButton(upload, R.id.title_bar);
        AppStart.waitFor(upload::isFinishing);
        assertEquals(1, trip.photos.size());
        // The stored photo path must point at a non-empty file held by the backend.
        assertTrue(backend.file(trip.photos.get(0).path).length > 0);
    }

    /**
     * The owner opens a member's album from album management, deletes it by swipe, and the image
     * pager is checked on its own.
     */
    @Test
    public void theOwnerOpensAMembersAlbumFromAlbumManagementDeletesItAndThePagerShowsPhotos() {
        Store.User owner = backend.store().createUser("13818000003", "secret1", "群主震");
        Store.User member = backend.store().createUser("13818000004", "secret1", "车友巽");
        Store.Room room = commonGroup(owner, "震的自驾游群");
        backend.store().addMember(room, member.accountId, 2);
        Store.Album trip = backend.store().addAlbum(room, member.accountId, "川藏线");
        String[] pictures = new String[2];
        for (int i = 0; i < 2; i++) {
            // storeFile returns the path the backend serves the file under; the same path is used
            // for the photo record and for the GET requests checked later.
            pictures[i] = backend.storeFile("road" + i + ".png", "image/png", new byte[]{1, 2, 3});
            trip.photos.add(backend.store().newImage(member.accountId, pictures[i]));
        }

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(owner, "震的自驾游");
        detail.findViewById(R.id.editLayout).performClick();
        GroupMasterSetActivity settings = open(detail, GroupMasterSetActivity.class);
        settings.findViewById(R.id.photomanageLayout).performClick();
        PhoteManAgeActivity manage = open(settings, PhoteManAgeActivity.class);
        AppStart.waitFor(() -> manage.albumAdapter != null);
        assertEquals("川藏线", manage.albums.get(0).getName());
        clickItem(manage.albumListView, 0);
        PhoteSpecificsActivity photos = open(manage, PhoteSpecificsActivity.class);
        AppStart.waitFor(() -> photos.photos.size() == 2);

        // The first swipe-menu action on the album row deletes it.
        manage.albumListView.performMenuItemClick(0, 0);
        AppStart.waitFor(() -> manage.albums.isEmpty());
        assertTrue(room.albums.isEmpty());

        // the full-screen pager over the pictures, which nothing in the app opens
        Intent view = new Intent(RuntimeEnvironment.getApplication(), GroupImageViewPageActivity.class).putExtra("images", pictures);
        GroupImageViewPageActivity pager = Robolectric.buildActivity(GroupImageViewPageActivity.class, view).setup().get();
        // Both images must be fetched from the backend before the pager is checked.
        AppStart.waitFor(() -> backend.requests().containsAll(java.util.Arrays.asList("GET " + pictures[0], "GET " + pictures[1])));
        android.support.v4.view.ViewPager pages = pager.findViewById(R.id.guidePagers);
        assertEquals(2, pages.getAdapter().getCount());
        // After moving to the second page, its dot uses the highlighted drawable and the first dot
        // the gray one.
        pages.setCurrentItem(1);
        ViewGroup dots = pager.findViewById(R.id.viewGroup);
        assertEquals(R.drawable.headtitlebg, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.grayround, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // Tapping an image closes the pager.
        pager.imageViews[1].performClick();
        assertTrue(pager.isFinishing());
    }

    /**
     * A member invites a friend from the member settings; mutual follows make the friend the one
     * candidate.
     */
    @Test
    public void aMemberInvitesAFriendFromTheGroupSettings() {
        Store.User owner = backend.store().createUser("13818000005", "secret1", "群主坎");
        Store.User member = backend.store().createUser("13818000006", "secret1", "车友离");
        Store.User friend = backend.store().createUser("13818000007", "secret1", "好友艮");
        Store.Room room = commonGroup(owner, "坎的夜跑群");
        backend.store().addMember(room, member.accountId, 2);
        backend.store().follow(member.accountId, friend.accountId);
        backend.store().follow(friend.accountId, member.accountId);

        NearByCarFriendsMyGroupDetailInfoActivity detail = openCommonGroup(member, "坎的夜跑");
        detail.findViewById(R.id.editLayout).performClick();
        CarFriendsGroupSet settings = open(detail, CarFriendsGroupSet.class);
        settings.findViewById(R.id.g_s_loadbylist).performClick();
        InviteNewMembersActivity invite = open(settings, InviteNewMembersActivity.class);
        AppStart.waitFor(() -> invite.inviteAdapter != null);
        assertEquals(1, invite.members.size());
        // The checkbox inside the row selects the friend; the title button then sends the invite.
        invite.inviteAdapter.getView(0, null, invite.memberListView).findViewById(R.id.person_checkbox).performClick();
        clickTitleButton(invite, R.id.title_bar);
        AppStart.waitFor(invite::isFinishing);
        assertTrue(room.isMember(friend.accountId));
    }

    /**
     * Exercises the group list fragment and two other detail screens, each started by the intent
     * the list builds.
     */
    @Test
    public void theOlderGroupListAndDetailScreensWorkWhenStartedByTheirIntent() {
        Store.User owner = backend.store().createUser("13818000008", "secret1", "群主兑");
        Store.User member = backend.store().createUser("13818000009", "secret1", "会员甲子");
        Store.Room room = commonGroup(owner, "兑的老爷车群");
        backend.store().addMember(room, member.accountId, 2);
        AppStart.loginToMainMenu(member.mobile, "secret1");

        // the list of all my groups, in a host of its own
        com.evvaro.chemi.fragment.GroupChatListFragment mine = new com.evvaro.chemi.fragment.GroupChatListFragment();
        // A plain FragmentActivity hosts the fragment; commitNow makes its view exist before the
        // load is started.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Started explicitly, so the test does not depend on when the fragment would start it on
        // its own.
        mine.loadGroupRooms();
        ListView groups = mine.getView().findViewById(R.id.lv_group_room);
        AppStart.waitFor(() -> groups.getAdapter() != null);
        int at = -1;
        // Found by id in the fragment's rooms, which match the list positions clicked.
        for (int i = 0; i < mine.getAllRooms().size(); i++) if (mine.getAllRooms().get(i).getRoomId() == room.id) at = i;
        clickItem(groups, at);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NearByCarFriendsMyGroupDetailInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The same VO the list passes on is reused to start the other detail screens.
        GroupRoomVO group = (GroupRoomVO) opened.getSerializableExtra("groupRoomApi1VO");

        // the two older detail screens, with the group as the list hands it on
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NearByCarFriendsGroupDetailInfoActivity.class)
                .putExtra("groupRoomApi1VO", group);
        NearByCarFriendsGroupDetailInfoActivity older = Robolectric.buildActivity(NearByCarFriendsGroupDetailInfoActivity.class, start).setup().get();
        // members holds the owner and the member, so both must be loaded.
        AppStart.waitFor(() -> older.members.size() == 2);
        assertEquals("兑的老爷车群", ((TextView) older.findViewById(R.id.tvTitleGroupName)).getText().toString());
        assertEquals("群主兑", ((TextView) older.findViewById(R.id.chatGroupInfoOwnerName)).getText().toString());
        assertEquals(View.VISIBLE, older.findViewById(R.id.btnOutRoom).getVisibility());
        older.findViewById(R.id.btnOutRoom).performClick();
        // The btnOutRoom button on this screen starts the group chat.
        assertEquals(CommonGroupChatActivity.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());

        // The same intent with only the class changed starts the third detail screen.
        start.setClass(RuntimeEnvironment.getApplication(), CarFriendsGroupDetailInfoActivity.class);
        CarFriendsGroupDetailInfoActivity oldest = Robolectric.buildActivity(CarFriendsGroupDetailInfoActivity.class, start).setup().get();
        AppStart.waitFor(() -> oldest.memberMap != null);
        assertEquals(2, oldest.memberMap.size());
        // With two members the second member icon is shown.
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.carfriends_group_content_member_icon2).getVisibility());
        assertEquals("群主兑", ((TextView) oldest.findViewById(R.id.carfriends_group_content_owner_name)).getText().toString());
        oldest.findViewById(R.id.carfriends_group_content_member).performClick();
        assertEquals(GroupMemberListActivity.class.getName(), shadowOf(oldest).getNextStartedActivity().getComponent().getClassName());

        // back from the group's settings after the owner disbanded it, the group shown stays
        older.findViewById(R.id.rl_top_rigth).performClick();
        // The settings are opened for a result, and that request is replayed after the room has
        // been destroyed.
        Intent settings = shadowOf(older).getNextStartedActivityForResult().intent;
        assertEquals(CarFriendsGroupSet.class.getName(), settings.getComponent().getClassName());
        backend.store().destroyRoom(room.id);
        shadowOf(older).receiveResult(settings, 2, null);
        // Result code 2 makes the screen reload the room; waiting for the reload task to finish
        // shows it handled the missing room.
        AppStart.waitFor(() -> older.roomTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        older.findViewById(R.id.rl_top_rigth).performClick();
        // The settings button still opens the settings afterwards, so the screen kept the group it
        // was showing.
        assertEquals(CarFriendsGroupSet.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The driving photo screen takes a camera shot, crops it, saves the crop and uploads it for
     * the car's certification.
     */
    @Test
    public void theDrivingPhotoScreenUploadsTheCameraShotForTheCar() throws Exception {
        Store.User owner = backend.store().createUser("13818000010", "secret1", "车主丙寅");
        // The arguments are passed through as the store defines them; the test needs only the
        // vehicle's id.
        Store.Vehicle car = backend.store().addVehicle(owner.accountId, 1, 101, true, null);
        AppStart.mountCamera();
        AppStart.loginToMainMenu(owner.mobile, "secret1");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), DrivingGroupPhotoActivity.class).putExtra("vehicleId", car.id);
        DrivingGroupPhotoActivity photo = Robolectric.buildActivity(DrivingGroupPhotoActivity.class, start).setup().get();
        photo.findViewById(R.id.iv_upload_photo_pick_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.photo_layout).performClick();
        // The shot written by shootPhoto comes back as the camera result, after which the screen
        // asks for a crop.
        shadowOf(photo).receiveResult(shootPhoto(photo), Activity.RESULT_OK, null);
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)));
        AppStart.waitFor(() -> new java.io.File(photo.logoPath).length() > 0);

        clickTitleButton(photo, R.id.topmenu_head_bar);
        // Submitting sets the vehicle as certificated and stores the uploaded file as its first
        // certification file.
        AppStart.waitFor(() -> car.isCertificated == 1);
        assertTrue(backend.file(car.certFiles.get(0)).length > 0);
    }
}
