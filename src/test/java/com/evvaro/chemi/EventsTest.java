/*
 * Robolectric tests that drive the events screens against the backend returned by
 * AppStart.backend(), checking both the store's records and what the screens show. Each test seeds
 * users and events straight into that backend's store, logs in through AppStart.loginToMainMenu,
 * builds a screen and clicks its views. Work that finishes later is awaited with AppStart.waitFor
 * polling a condition, and screens opened by a click are picked up with AppStart.follow. The
 * helpers pickDate, favourites and titleAt carry the repeated dialog, fragment and list-row steps.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import android.support.v4.app.Fragment;

import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.fragment.EventPageFragment;
import com.evvaro.chemi.session.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;
import backend.Store;

/** Events: creating one, the nearby list, the detail with join and watch. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Fetched again before every test; tests read and change its store directly to seed data and
     * to check what the app sent.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppStart.backend();
    }

    /**
     * Clicks the date field, sets the date picker that appears and confirms it, then idles the
     * main looper so the picker's callback has run before the caller reads the field. The month is
     * zero-based as in DatePickerDialog.updateDate, so month 11 becomes December.
     */
    private static void pickDate(android.app.Activity screen, int viewId, int year, int month, int day) {
        screen.findViewById(viewId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEventIsCreatedFromTheFriendsEventsScreen() {
        // The user's account id is read back below, from the goal field and from the stored
        // event's creator.
        Store.User me = backend.store().createUser("13800002001", "secret9", "发起人");
        AppStart.loginToMainMenu("13800002001", "secret9");
        FriendsEventActivity friends = Robolectric.buildActivity(FriendsEventActivity.class).setup().get();
        friends.findViewById(R.id.creatEventButton).performClick();
        CreatEventActivity create = AppStart.follow(friends, CreatEventActivity.class);
        // Right after opening, the create screen shows the logged-in user's account id as the
        // goal.
        assertEquals(String.valueOf(me.accountId), ((android.widget.TextView) create.findViewById(R.id.tv_goal)).getText().toString());

        ((EditText) create.findViewById(R.id.edt_title)).setText("周末试驾");
        create.findViewById(R.id.category).performClick();
        GridView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.grid);
        // Choosing grid position 1 leads to the stored event type 1 checked further down.
        categories.performItemClick(null, 1, 0);
        pickDate(create, R.id.start_date, 2026, 11, 20);
        pickDate(create, R.id.end_date, 2026, 11, 21);
        // Month 11 passed to pickDate appears as 12 here, because picker months count from zero.
        assertEquals("2026-12-20", create.startDateView.getText().toString());
        ((EditText) create.findViewById(R.id.edt_content)).setText("一起去郊外");
        ((EditText) create.findViewById(R.id.edt_contact)).setText("老王");
        ((EditText) create.findViewById(R.id.edt_phone)).setText("13900000000");
        android.widget.AutoCompleteTextView address = create.findViewById(R.id.address);
        address.setText("外滩");
        // Address suggestions arrive asynchronously, so the test polls until the adapter holds at
        // least one entry before reading the first.
        AppStart.waitFor(() -> address.getAdapter() != null && address.getAdapter().getCount() > 0);
        assertEquals("外滩金融大厦", address.getAdapter().getItem(0));
        // The chosen suggestion is typed in full so the submitted address matches it exactly.
        address.setText("外滩金融大厦");
        create.findViewById(R.id.submit).performClick();

        // Submitting is asynchronous; the wait ends only once the store's first event belongs to
        // this user, so the checks below read the new record.
        AppStart.waitFor(() -> !backend.store().events().isEmpty()
                && backend.store().events().get(0).creatorId == me.accountId);
        Store.Event e = backend.store().events().get(0);
        assertEquals("周末试驾", e.title);
        assertEquals("一起去郊外", e.content);
        assertEquals("老王", e.linkmanName);
        assertEquals("13900000000", e.linkmanMobile);
        assertEquals("外滩金融大厦", e.address);
        assertEquals(1, e.type);
        assertEquals(me.accountId, e.honghongId);
        // The event's latitude must equal the one kept in AppPrefs, so the creation request
        // carries the stored location.
        assertEquals(AppPrefs.getLat(), e.lat);
        // Formatting uses the default time zone, the same one the picker dates were set in, so the
        // stored milliseconds map back to the chosen day.
        assertEquals("2026-12-20", new SimpleDateFormat("yyyy-MM-dd").format(new Date(e.startTime)));
        assertEquals("2026-12-21", new SimpleDateFormat("yyyy-MM-dd").format(new Date(e.endTime)));
    }

    @Test
    public void aNearbyEventIsJoinedAndWatchedAndListsWhoJoined() {
        Store.User host = backend.store().createUser("13800002011", "secret9", "主办方");
        Store.User me = backend.store().createUser("13800002012", "secret9", "报名者");
        // addEvent returns the live record, so the fields set next are what the nearby list and
        // the detail later read.
        Store.Event event = backend.store().addEvent(host.accountId);
        event.title = "夜跑车友会";
        event.lat = "31.24";
        event.lon = "121.44";
        event.startTime = System.currentTimeMillis();
        AppStart.loginToMainMenu("13800002012", "secret9");

        NearbyActivitiesActivity events = Robolectric.buildActivity(NearbyActivitiesActivity.class).setup().get();
        ListView list = events.findViewById(R.id.my_list);
        // The row must sit at a position above 0 before the test clicks it; the click below passes
        // the same position.
        AppStart.waitFor(() -> list.getAdapter() != null && titleAt(list, "夜跑车友会") > 0);
        list.performItemClick(null, titleAt(list, "夜跑车友会"), 0);
        EventDetailActivity detail = AppStart.follow(events, EventDetailActivity.class);
        // The detail loads in the background; a non-null activityDetail means it has arrived.
        AppStart.waitFor(() -> detail.activityDetail != null);
        assertEquals("夜跑车友会", ((android.widget.TextView) detail.findViewById(R.id.goods_title)).getText().toString());
        android.widget.TextView website = detail.findViewById(R.id.website_text);
        android.text.Spanned link = (android.text.Spanned) website.getText();
        // The website text is a Spanned, and calling its first ClickableSpan's onClick runs the
        // link's action directly, with no touch events needed.
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(website);
        CreateActivitysParts parts = AppStart.follow(detail, CreateActivitysParts.class);
        // The parts screen opened by the link must have loaded this address into its WebView.
        assertEquals("http://www.partsmall.example", shadowOf(parts.<android.webkit.WebView>findViewById(R.id.wv_support_parts)).getLastLoadedUrl());

        // Join asks for confirmation in a dialog; clicking its confirm button sends the request,
        // and the store's joined list shows the result.
        detail.findViewById(R.id.join_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.comment_picker_wake_btn).performClick();
        AppStart.waitFor(() -> event.joined.contains(me.accountId));
        // Watching works the same way but records the user in the event's lookers.
        detail.findViewById(R.id.like_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.comment_picker_wake_btn).performClick();
        AppStart.waitFor(() -> event.lookers.contains(me.accountId));

        // After both requests the detail's own flags must also read 1 for joined and watched.
        AppStart.waitFor(() -> detail.activityDetail.getIsJoin() == 1 && detail.activityDetail.getIsLook() == 1);

        // Tapping each button a second time takes the user back out, shown by the account id
        // leaving each list.
        detail.findViewById(R.id.join_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.comment_picker_wake_btn).performClick();
        AppStart.waitFor(() -> !event.joined.contains(me.accountId));
        detail.findViewById(R.id.like_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.comment_picker_wake_btn).performClick();
        AppStart.waitFor(() -> !event.lookers.contains(me.accountId));
    }

    @Test
    public void joinAndWatchTappedBeforeTheDetailLoadsDoNothingUntilItIsIn() {
        Store.User host = backend.store().createUser("13800002051", "secret9", "主办方");
        backend.store().createUser("13800002052", "secret9", "心急者");
        backend.store().addEvent(host.accountId).title = "未载入的活动";
        AppStart.loginToMainMenu("13800002052", "secret9");
        NearbyActivitiesActivity events = Robolectric.buildActivity(NearbyActivitiesActivity.class).setup().get();
        ListView list = events.findViewById(R.id.my_list);
        AppStart.waitFor(() -> list.getAdapter() != null && titleAt(list, "未载入的活动") > 0);
        list.performItemClick(null, titleAt(list, "未载入的活动"), 0);
        // the detail's load waits, so the taps come before it is in
        PausedExecutorService loads = new PausedExecutorService();
        // Sending AsyncTasks to a paused executor keeps the detail's load queued, so the taps
        // below happen before any detail is present.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        EventDetailActivity detail = AppStart.follow(events, EventDetailActivity.class);
        detail.findViewById(R.id.join_button).performClick();
        detail.findViewById(R.id.like_button).performClick();
        // No dialog was created, so taps made while activityDetail is still null are ignored.
        assertNull(detail.dialog);
        // The default executor comes back before the queued load runs, so any task it starts runs
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        loads.runAll();
        AppStart.waitFor(() -> detail.activityDetail != null);
        detail.findViewById(R.id.join_button).performClick();
        // Once the detail is in, the same tap opens the confirmation dialog.
        assertTrue(detail.dialog.isShowing());
    }

    @Test
    public void myCreatedEventsOpenFromTheCreatedTabAndShowTheirDetail() {
        Store.User me = backend.store().createUser("13800002021", "secret9", "组织者");
        // A second event by the same user is added first, so the list has more than one row to
        // search.
        backend.store().addEvent(me.accountId).title = "旧活动";
        Store.Event mine = backend.store().addEvent(me.accountId);
        mine.title = "新车友聚会";
        AppStart.loginToMainMenu("13800002021", "secret9");
        NearbyActivitiesActivity events = Robolectric.buildActivity(NearbyActivitiesActivity.class).setup().get();
        events.findViewById(R.id.tab_created).performClick();
        MyEventActivity created = AppStart.follow(events, MyEventActivity.class);
        ListView list = created.findViewById(R.id.nearby_activity_list);
        // Here a match at position 0 is accepted, unlike the nearby list waits that require a
        // position above 0.
        AppStart.waitFor(() -> list.getAdapter() != null && titleAt(list, "新车友聚会") >= 0);
        list.performItemClick(null, titleAt(list, "新车友聚会"), 0);
        EventDetailActivity detail = AppStart.follow(created, EventDetailActivity.class);
        AppStart.waitFor(() -> detail.activityDetail != null);
        assertEquals("新车友聚会", detail.activityDetail.getTitle());
    }

    @Test
    public void theFavouritesTabListsEventsOfThePeopleIFollow() {
        Store.User friend = backend.store().createUser("13800002031", "secret9", "关注的人");
        Store.User me = backend.store().createUser("13800002032", "secret9", "粉丝");
        // The logged-in user follows the first user, so only that user's events belong on the
        // favourites tab.
        backend.store().follow(me.accountId, friend.accountId);
        backend.store().addEvent(friend.accountId).title = "好友的活动";
        // An event by the viewer, not by someone followed, must stay out of the list (-1 below).
        backend.store().addEvent(me.accountId).title = "别人的活动";
        AppStart.loginToMainMenu("13800002032", "secret9");
        NearbyActivitiesActivity events = Robolectric.buildActivity(NearbyActivitiesActivity.class).setup().get();
        events.findViewById(R.id.tab_favorite).performClick();
        // The favourites fragment may not be attached or have a view yet after the tab click, so
        // the test waits for both.
        AppStart.waitFor(() -> favourites(events) != null && favourites(events).getView() != null);
        ListView list = favourites(events).getView().findViewById(R.id.my_list);
        AppStart.waitFor(() -> list.getAdapter() != null && titleAt(list, "好友的活动") > 0);
        assertEquals(-1, titleAt(list, "别人的活动"));

        // The event is added after the list loaded; switching to another tab and back must reload
        // the same list view captured above.
        backend.store().addEvent(friend.accountId).title = "好友的新活动";
        events.findViewById(R.id.tab_joined).performClick();
        events.findViewById(R.id.tab_favorite).performClick();
        AppStart.waitFor(() -> titleAt(list, "好友的新活动") > 0);
    }

    @Test
    public void theSelectorFiltersTheNearbyList() {
        Store.User host = backend.store().createUser("13800002041", "secret9", "俱乐部");
        backend.store().createUser("13800002042", "secret9", "筛选者");
        Store.Event official = backend.store().addEvent(host.accountId);
        official.title = "官方试驾";
        official.type = 1;
        Store.Event personal = backend.store().addEvent(host.accountId);
        personal.title = "个人自驾";
        personal.type = 2;
        AppStart.loginToMainMenu("13800002042", "secret9");
        NearbyActivitiesActivity events = Robolectric.buildActivity(NearbyActivitiesActivity.class).setup().get();
        ListView list = events.findViewById(R.id.my_list);
        AppStart.waitFor(() -> list.getAdapter() != null && titleAt(list, "官方试驾") > 0 && titleAt(list, "个人自驾") > 0);

        events.findViewById(R.id.rl_top_rigth).performClick();
        NearbyActivitiesSelectorActivity selector = AppStart.follow(events, NearbyActivitiesSelectorActivity.class);
        GridView types = selector.findViewById(R.id.nearby_activities_selector_type);
        // Selector type position 1 sends type 2, as the next test checks, so the type 1 event
        // drops out and the type 2 event stays.
        types.performItemClick(null, 1, 0);
        selector.findViewById(R.id.bt_text).performClick();
        // Robolectric does not hand a finished activity's result back on its own, so the
        // selector's result code and intent are delivered to the nearby screen by hand.
        shadowOf(events).receiveResult(new Intent(events, NearbyActivitiesSelectorActivity.class),
                shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        AppStart.waitFor(() -> titleAt(list, "官方试驾") < 0 && titleAt(list, "个人自驾") > 0);
    }

    @Test
    public void theSelectorsDoneButtonSendsTheChoicesBack() {
        backend.store().createUser("13800002043", "secret9", "完成者");
        AppStart.loginToMainMenu("13800002043", "secret9");
        NearbyActivitiesActivity events = Robolectric.buildActivity(NearbyActivitiesActivity.class).setup().get();
        events.findViewById(R.id.rl_top_rigth).performClick();
        NearbyActivitiesSelectorActivity selector = AppStart.follow(events, NearbyActivitiesSelectorActivity.class);
        ((GridView) selector.findViewById(R.id.nearby_activities_selector_type)).performItemClick(null, 1, 0);
        // This test uses the done button, where the previous one used bt_text.
        selector.findViewById(R.id.nearby_activities_selector_done).performClick();
        Intent result = shadowOf(selector).getResultIntent();
        assertTrue("the done button set a result", result != null);
        // Position 1 in the type grid is sent back as type 2; 0 is the default when the extra is
        // missing.
        assertEquals(2, result.getIntExtra("type", 0));
    }

    /**
     * Returns the first EventPageFragment the nearby screen's fragment manager holds, or null
     * while none is attached.
     */
    private static EventPageFragment favourites(NearbyActivitiesActivity events) {
        for (Fragment f : events.getSupportFragmentManager().getFragments())
            if (f instanceof EventPageFragment) return (EventPageFragment) f;
        return null;
    }

    /** Position of the row showing an event with this title, or -1. */
    private static int titleAt(AdapterView<?> list, String title) {
        // Rows that are not ActivityVO are skipped, and the first row with an equal title wins, so
        // for duplicate titles the lowest position is returned.
        Adapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++)
            if (a.getItem(i) instanceof ActivityVO && title.equals(((ActivityVO) a.getItem(i)).getTitle())) return i;
        return -1;
    }
}
