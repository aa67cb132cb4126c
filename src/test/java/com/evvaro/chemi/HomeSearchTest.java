/*
 * Drives the home tab and its search screens under Robolectric against the BackendServer that
 * AppStart.backend() returns. Each test seeds the Store with users, articles, rooms and posts,
 * then logs in through AppStart and waits for the lists to fill. It then taps rows and checks
 * which activity the started intent names and which extras it carries. Helpers find the home
 * fragment, locate a row by a predicate, simulate taps, typing and touch drags, and answer started
 * pickers. The store keeps the data of earlier tests, so each test uses its own mobiles and
 * keywords and finds rows by content.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.OccupationVo;
import com.evvaro.chemi.entity.cache.CacheIndividualThreadVoManager;
import com.evvaro.chemi.fragment.HomeFragment;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.view.PullToRefreshView;

/** The home tab and its searches, from the login against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    private BackendServer backend;
    private Store store;

    @Before
    public void setUp() {
        // Read again before every test, so each test gets the current backend and its store, which
        // still holds the users and posts other tests created.
        backend = AppStart.backend();
        store = backend.store();
    }

    private static HomeFragment home(MainMenu menu) {
        // Returns the first HomeFragment the menu's support manager holds. It throws
        // AssertionError instead of returning null, so a missing tab fails at the lookup and not
        // at a later null view.
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home fragment");
    }

    /** The row of an AdapterView whose item passes the test, or -1 (the store is shared by all tests). */
    private static int row(View root, int listId, Predicate<Object> item) {
        AdapterView<?> list = root.findViewById(listId);
        // The adapter is read again on each pass, so a list with no adapter yet gives -1 instead
        // of throwing, and the helper can be polled inside waitFor.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (item.test(list.getAdapter().getItem(i))) return i;
        return -1;
    }

    /** Clicks row i of an AdapterView as the user's tap does, and returns the intent it started. */
    private static Intent click(Activity host, View root, int listId, int i) {
        AdapterView<?> list = root.findViewById(listId);
        // getChildAt(i) indexes laid-out children, so i matches adapter position i only while the
        // first row is at the top; every caller clicks rows near the top of a fresh list.
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        // getNextStartedActivity removes the intent from the shadow's queue, so each click sees
        // the intent it started as long as earlier ones were taken.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("a row of " + list + " opened a screen", next);
        return next;
    }

    private static Predicate<Object> niuyu(String title) {
        // Checks the type before the cast, so rows of other kinds never match and never throw.
        return o -> o instanceof Niuyu && title.equals(((Niuyu) o).getTitle());
    }

    private static Predicate<Object> thread(String title) {
        return o -> o instanceof IndividualThreadVO && title.equals(((IndividualThreadVO) o).getTitle());
    }

    private static String screen(Intent i) {
        // A short name such as ".NiuyuDetailActivity" becomes "NiuyuDetailActivity"; every dot is
        // dropped, so ".a.B" would read "aB".
        return i.getComponent().getShortClassName().replace(".", "");
    }

    @Test
    public void homeShowsSeriesArticlesPictorialsAndOccupationsAndOpensTheirScreens() {
        Store.User me = store.createUser("13800000101", "pw1234", "阿强");
        // me follows series 201, which the home tab must show as its first tag.
        me.carSeriesIds.add(201);
        Store.User expert = store.createUser("13800000102", "pw1234", "老王");
        Store.Article article = store.addArticle(expert.accountId, "宝马3系保养心得", "机油三个月一换");
        // A kind 1 post is what the threads list shows here; addPost takes no title, so it is set
        // on the returned post.
        Store.Post pictorial = store.addPost(expert.accountId, 1);
        pictorial.title = "上海车展速递";

        MainMenu menu = AppStart.loginToMainMenu("13800000101", "pw1234");
        HomeFragment home = home(menu);
        View root = home.getView();
        // Both lists load asynchronously; waiting for the seeded titles, not for counts, keeps
        // rows left by other tests from ending the wait early.
        AppStart.waitFor(() -> row(root, R.id.main_niuyu_list, niuyu("宝马3系保养心得")) >= 0
                && row(root, R.id.main_threads_list, thread("上海车展速递")) >= 0);
        LinearLayout tags = root.findViewById(R.id.main_series_container);
        assertEquals(2, tags.getChildCount());
        assertEquals("宝马3系", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(3 + 7, ((AdapterView<?>) root.findViewById(R.id.main_occupation)).getAdapter().getCount());

        String[] screens = {"NearbyPersonAndQunActivity", "CarFriendsCircleActivity", "OfficalCarFriendsGroupActivity",
                "PictorialActivity", "NiurenNiuyuMainActivity", "JiaoYiDataActivity"};
        // Category cell i must open screens[i], so the array follows the grid's order, cells 0 to
        // 5.
        for (int i = 0; i < screens.length; i++)
            assertEquals(screens[i], screen(click(menu, root, R.id.main_category, i)));
        Intent read = click(menu, root, R.id.main_niuyu_list, row(root, R.id.main_niuyu_list, niuyu("宝马3系保养心得")));
        assertEquals("NiuyuDetailActivity", screen(read));
        // The article row passes its store id as the int extra infoId; with default 0, a missing
        // extra fails unless the id is 0.
        assertEquals(article.id, read.getIntExtra("infoId", 0));
        Intent picture = click(menu, root, R.id.main_threads_list, row(root, R.id.main_threads_list, thread("上海车展速递")));
        assertEquals("PictoriaDetailsImageActivity", screen(picture));
        // The pictorial row passes its id as a String extra, hence the String.valueOf.
        assertEquals(String.valueOf(pictorial.id), picture.getStringExtra("id"));

        // scrolling the content under the header fades the title bar in
        ScrollView scroll = (ScrollView) ((ViewGroup) root).getChildAt(0);
        // The line lives in the menu's layout, outside the fragment's view, so it is looked up on
        // the activity.
        View line = menu.findViewById(R.id.home_bottom_line);
        assertEquals(View.GONE, line.getVisibility());
        // A 600 px scroll shows the line and scrolling back to 0 hides it again, so the test
        // checks the toggle both ways.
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
        // Waits until the post is in the threads list.
        AppStart.waitFor(() -> row(home(first).getView(), R.id.main_threads_list, thread("改装车展")) >= 0);
        // Also waits until the cache manager holds the post, because the list showing it does not
        // prove it was written to the cache before the server is cut off.
        AppStart.waitFor(() -> CacheIndividualThreadVoManager.getInstance().getAllIndividualThreadVOs().stream().anyMatch(thread("改装车展")));

        // From here the app's host points at a port with nothing listening, so the second login's
        // threads list can only get the post from the cache.
        TBUrlManager.setHOST_SPACE("127.0.0.1:1");
        MainMenu again = AppStart.loginToMainMenu("13800000111", "pw1234");
        View root = home(again).getView();
        AppStart.waitFor(() -> row(root, R.id.main_threads_list, thread("改装车展")) >= 0);
    }

    /** One user, article, group, post and trade post, all with the word in them. */
    private void seedSearchable(String word, String mobile) {
        // Each item holds the word, so a search for it finds one item of each kind unless another
        // test seeds the same word; the mobile must be unused in the store.
        Store.User someone = store.createUser(mobile, "pw1234", word + "车友");
        store.addArticle(someone.accountId, word + "改装记", "正文");
        store.createRoom(1, word + "车友会", someone.accountId).description = "周末聚会";
        // The kind 0 post is matched through its content and the kind 2 post through its title.
        store.addPost(someone.accountId, 0).content = word + "自驾游";
        Store.Post trade = store.addPost(someone.accountId, 2);
        trade.title = "出售" + word + "轮毂";
        trade.content = "九成新";
    }

    /** Types a keyword in the home search box and presses the keyboard's search key. */
    private static HomeSearchAllActivity searchFromHome(MainMenu menu, String keyword) {
        EditText box = menu.findViewById(R.id.home_search_edit);
        // The text goes in before focus is set, and onEditorAction with IME_ACTION_SEARCH acts as
        // the keyboard's search key.
        box.setText(keyword);
        box.requestFocus();
        shadowOf(menu).setCurrentFocus(box); // Robolectric's activity reports focus only when told
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // AppStart.follow gives back the search activity the menu started.
        HomeSearchAllActivity search = AppStart.follow(menu, HomeSearchAllActivity.class);
        // The keyword is carried into the search screen's own box, which later steps edit to run
        // the search again.
        assertEquals(keyword, ((EditText) search.findViewById(R.id.title_search_edittext)).getText().toString());
        return search;
    }

    /** The "all" page's sections, one list per kind. */
    private static final int[] FEED_SECTIONS = {R.id.feed_individual_listview, R.id.feed_group_listview,
            R.id.feed_niuyu_listview, R.id.feed_thread_listview, R.id.feed_second_thread_listview};

    private static View page(HomeSearchAllActivity search, int i) {
        // Index 0 is the all page and 1 to 5 the per-kind pages in the order of tab buttons 2 to
        // 6; getView() is read at call time.
        return ((Fragment) new Fragment[]{search.allFragment, search.personFragment, search.groupFragment,
                search.niuyuFragment, search.circleFragment, search.tradeFragment}[i]).getView();
    }

    @Test
    public void searchingFromTheHomeBoxFindsEachKindOnItsPageAndOpensItsDetail() {
        // Seeds one item of each kind with the word; a second user does the searching.
        seedSearchable("蓝鲸", "13800000121");
        store.createUser("13800000122", "pw1234", "阿明");
        MainMenu menu = AppStart.loginToMainMenu("13800000122", "pw1234");
        HomeSearchAllActivity search = searchFromHome(menu, "蓝鲸");

        // the "all" page: one section per kind
        View all = page(search, 0);
        // details[i] is the screen a row of FEED_SECTIONS[i] opens.
        String[] details = {"PersondetailsTwoActivity", "NearByCarFriendsMyGroupDetailInfoActivity", "NiuyuDetailActivity",
                "CarFriendsCircleDetailActivity", "TeadeDetailsActivity"};
        AppStart.waitFor(() -> {
            // Every section must have a row before the clicks, since each click takes row 0.
            for (int id : FEED_SECTIONS) if (row(all, id, o -> true) < 0) return false;
            return true;
        });
        for (int i = 0; i < FEED_SECTIONS.length; i++) assertEquals(details[i], screen(click(search, all, FEED_SECTIONS[i], 0)));

        // each tab re-runs the search for its kind
        int[] tabs = {R.id.search_tab_button_2, R.id.search_tab_button_3, R.id.search_tab_button_4,
                R.id.search_tab_button_5, R.id.search_tab_button_6};
        // Tab i opens page i + 1, and the list id alternates between listview and list from page
        // to page.
        int[] lists = {R.id.listview, R.id.list, R.id.listview, R.id.list, R.id.listview};
        for (int i = 0; i < tabs.length; i++) {
            search.findViewById(tabs[i]).performClick();
            View page = page(search, i + 1);
            int list = lists[i];
            // row(...) == 0 only says the list has a row; the count check on the next line pins it
            // to the one seeded item.
            AppStart.waitFor(() -> page != null && row(page, list, o -> true) == 0);
            assertEquals(1, ((AdapterView<?>) page.findViewById(list)).getAdapter().getCount());
            // Each tab's row opens the same detail screen as its section on the all page.
            assertEquals(details[i], screen(click(search, page, list, 0)));
        }
    }

    @Test
    public void aSearchWithoutResultsShowsTheEmptyViewAndTheKeyboardSearchRunsItAgain() {
        seedSearchable("白鲨", "13800000131");
        store.createUser("13800000132", "pw1234", "阿亮");
        MainMenu menu = AppStart.loginToMainMenu("13800000132", "pw1234");
        // Searches a word no test seeds, then shows the people tab.
        HomeSearchAllActivity search = searchFromHome(menu, "无此词");
        search.findViewById(R.id.search_tab_button_2).performClick();
        View people = page(search, 1);
        // With no results the empty view shows and the pull-to-refresh list is hidden.
        AppStart.waitFor(() -> people.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, people.findViewById(R.id.pulltorefreshview).getVisibility());

        // keywordEdit is the search screen's own box; as in searchFromHome, focus is set on the
        // shadow before the editor action.
        shadowOf(search).setCurrentFocus(search.keywordEdit);
        search.keywordEdit.setText("白鲨");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.waitFor(() -> row(people, R.id.listview, o -> true) == 0);
        assertEquals(View.GONE, people.findViewById(R.id.empty).getVisibility());

        // the "all" page searched twice with results, then once without: each section empties
        View all = page(search, 0);
        search.findViewById(R.id.search_tab_button_1).performClick();
        // Waits for the all page's niuyu section to load before the loop changes the keyword.
        AppStart.waitFor(() -> row(all, R.id.feed_niuyu_listview, o -> true) == 0);
        for (String keyword : new String[]{"白鲨", "无此词"}) {
            search.keywordEdit.setText(keyword);
            search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            int firstRow = keyword.equals("白鲨") ? 0 : -1; // -1: the section lists nothing
            AppStart.waitFor(() -> {
                // row gives -1 both for a null adapter and for an empty one, so for the unmatched
                // word either state counts as empty.
                for (int id : FEED_SECTIONS) if (row(all, id, o -> true) != firstRow) return false;
                return true;
            });
        }

        // Counts the requests so far: an empty keyword must show the toast and send nothing.
        int searches = backend.requests().size();
        search.keywordEdit.setText("");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(searches, backend.requests().size());
    }

    /** A user of the given identity kind, make and series, with one item of each kind. */
    private Store.User seedPerson(String mobile, String name, int identityKind, int makeId, int seriesId) {
        Store.User u = store.createUser(mobile, "pw1234", name);
        // Identity kind, make and series go on the user; the article and room also carry the
        // series id, while the two posts carry none.
        u.identityKind = identityKind;
        u.makeId = makeId;
        u.carSeriesIds.add(seriesId);
        store.addArticle(u.accountId, name + "的文章", "正文").carSeriesId = seriesId;
        store.createRoom(1, name + "的群", u.accountId).carSeriesId = seriesId;
        store.addPost(u.accountId, 0).content = name + "的动态";
        store.addPost(u.accountId, 2).title = name + "的交易";
        return u;
    }

    private static Predicate<Object> person(String name) {
        // Matches people by display name, which is the name seedPerson gave them.
        return o -> o instanceof IndividualVO && name.equals(((IndividualVO) o).getDisplayName());
    }

    /** Answers the picker the activity started last with what the picker returns. */
    private static void pick(Activity from, Class<?> picker, int request, Intent result) {
        // Takes the next started-for-result entry and checks it names the expected picker and
        // request code.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        // Delivers the picker's data to the activity with result code 2.
        shadowOf(from).receiveResult(started.intent, 2, result);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the search runs again 2 s into the clock
    }

    @Test
    public void anOccupationCellSearchesEachKindTheMakeAndSeriesPickersNarrowIt() {
        // Two users who differ in make (1 against 2) and series (102 against 202), both with
        // identity kind 2.
        seedPerson("13800000141", "购车甲", 2, 1, 102);
        seedPerson("13800000142", "购车乙", 2, 2, 202);
        store.createUser("13800000143", "pw1234", "阿华");
        MainMenu menu = AppStart.loginToMainMenu("13800000143", "pw1234");
        View home = home(menu).getView();
        // Occupation cell 1 must be the one named 购车 before the click takes position 1.
        AppStart.waitFor(() -> row(home, R.id.main_occupation, o -> "购车".equals(((OccupationVo) o).getName())) == 1);
        Intent byOccupation = click(menu, home, R.id.main_occupation, 1);
        // The intent from the cell is replayed into an activity Robolectric builds, because a
        // started intent is not launched by itself.
        HomeSearcLableActivity label = Robolectric.buildActivity(HomeSearcLableActivity.class, byOccupation).setup().get();
        View root = label.findViewById(R.id.list_content);
        AppStart.waitFor(() -> row(root, R.id.car_listview, person("购车甲")) >= 0 && row(root, R.id.car_listview, person("购车乙")) >= 0);
        assertEquals(View.VISIBLE, label.findViewById(R.id.make_layout).getVisibility());
        assertEquals(View.VISIBLE, label.findViewById(R.id.brand_layout).getVisibility());

        // each section's rows open their detail screen; "more" opens the list of one kind
        int[] sections = {R.id.individual_listview, R.id.group_listview, R.id.car_listview, R.id.thread_listview, R.id.niuyu_listview};
        // sections[i], details[i] and more[i] belong together; the details order follows the
        // screens each section actually opens.
        String[] details = {"NiuyuDetailActivity", "NearByCarFriendsMyGroupDetailInfoActivity", "PersondetailsTwoActivity",
                "CarFriendsCircleDetailActivity", "TeadeDetailsActivity"};
        int[] more = {R.id.movers_tab_1_textView, R.id.movers_tab_2_textView, R.id.movers_tab_3_textView,
                R.id.movers_tab_4_textView, R.id.movers_tab_5_textView};
        for (int i = 0; i < sections.length; i++) {
            assertEquals(details[i], screen(click(label, root, sections[i], 0)));
            label.findViewById(more[i]).performClick();
            Intent all = shadowOf(label).getNextStartedActivity();
            assertEquals("MoversSearchActivity", screen(all));
            // "More" tab i sends number i + 1 and sortId 2 to the one-kind list.
            assertEquals(i + 1, all.getIntExtra("number", 0));
            assertEquals(2, all.getIntExtra("sortId", 0));
        }

        // the make picker, then the series picker, narrow the search
        label.findViewById(R.id.make_layout).performClick();
        // makeId goes in as a String; after the result the search runs again and only the make 2
        // user is left.
        pick(label, RegistVendorActivity.class, 10010, new Intent().putExtra("makeId", "2").putExtra("makeName", "华晨宝马"));
        AppStart.waitFor(() -> row(root, R.id.car_listview, person("购车甲")) < 0 && row(root, R.id.car_listview, person("购车乙")) >= 0);
        assertEquals("华晨宝马", ((TextView) label.findViewById(R.id.make_name)).getText().toString());

        // No seeded user has series 203, so the narrowed search finds no people: the hint shows
        // and the list container hides.
        CarSeriesVO x3 = new CarSeriesVO();
        x3.setCarSeriesId(203);
        x3.setBrandName("宝马");
        x3.setSeriesName("X3");
        label.findViewById(R.id.brand_layout).performClick();
        pick(label, RegistCarBrandActivity.class, 51, new Intent().putExtra("carSeriesVO", x3));
        AppStart.waitFor(() -> label.findViewById(R.id.car_list_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, label.findViewById(R.id.carListContainer).getVisibility());
        // The series label joins the brand and series names: 宝马 + X3 gives 宝马X3.
        assertEquals("宝马X3", ((TextView) label.findViewById(R.id.series_name)).getText().toString());

        // with the server out of reach the search ends too, and its loading dialog closes
        com.evvaro.chemi.http.TBUrlManager.setHOST_SPACE("127.0.0.1:1");   // nothing listens there; the next setUp points it back
        // Built from the same occupation intent, now with the host unreachable.
        HomeSearcLableActivity offline = Robolectric.buildActivity(HomeSearcLableActivity.class, byOccupation).setup().get();
        // Waits for the task's FINISHED status, not for results, since none arrive.
        AppStart.waitFor(() -> offline.searchTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertTrue(!offline.loadingDialog.isShowing());
    }

    /** Shows row i of a list at its top, and for the last row, the list's end. */
    private static void scrollTo(ListView list, int i) {
        // setSelection brings row i to the top, and idling the looper lets the layout pass run.
        list.setSelection(i);
        ShadowLooper.idleMainLooper();
        // For the last row, scrolling one list height further reaches the list's end.
        if (i == list.getCount() - 1) list.scrollListBy(list.getHeight());
        ShadowLooper.idleMainLooper();
    }

    /** Drags a finger over the pull-to-refresh frame (down: dy > 0) and lets the delayed load start. */
    private static void pull(PullToRefreshView frame, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f, y = frame.getHeight() / 2f;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling 1 s of the clock lets the load that the release schedules start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aSeriesTagsMoreListPagesWithPullUpAndReloadsWithPullDown() {
        // Twelve owners of series 502 plus the viewer make 13; the mobiles run from "13800000210"
        // to "13800000221".
        for (int i = 0; i < 12; i++) store.createUser("138000002" + (10 + i), "pw1234", "汉兰达车主" + i).carSeriesIds.add(502);
        store.createUser("13800000201", "pw1234", "阿峰").carSeriesIds.add(502);
        MainMenu menu = AppStart.loginToMainMenu("13800000201", "pw1234");
        LinearLayout tags = menu.findViewById(R.id.main_series_container);
        AppStart.waitFor(() -> tags.getChildCount() == 2);
        tags.getChildAt(0).performClick();
        HomeSearcLableActivity label = AppStart.follow(menu, HomeSearcLableActivity.class);
        AppStart.waitFor(() -> row(label.findViewById(R.id.list_content), R.id.car_listview, o -> true) >= 0);
        label.findViewById(R.id.movers_tab_3_textView).performClick();
        MoversSearchActivity people = AppStart.follow(label, MoversSearchActivity.class);
        View root = people.findViewById(R.id.list_content);
        AppStart.waitFor(() -> row(root, R.id.niuyu_xlistview, o -> true) == 0);
        ListView list = people.findViewById(R.id.niuyu_xlistview);
        // The first page holds 10 people.
        assertEquals(10, list.getAdapter().getCount());
        String found = ((TextView) people.findViewById(R.id.footer_text)).getText().toString();
        // Keeps only the footer's digits; a footer whose only digits are 13 gives 13. Other tests'
        // owners of 502 can raise it, so only a lower bound is checked.
        int total = Integer.parseInt(found.replaceAll("[^0-9]", ""));
        assertTrue(found, total >= 13);

        // Row 9 is the last of the first page; pulling up there loads the next page, so 13 people
        // give 13 rows and the count stops at 20.
        scrollTo(list, 9);
        pull(people.refreshView, -300);
        AppStart.waitFor(() -> list.getAdapter().getCount() == Math.min(total, 20));
        // At the top a pull down reloads, and the list falls back to the first page of 10.
        scrollTo(list, 0);
        pull(people.refreshView, 300);
        AppStart.waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("PersondetailsTwoActivity", screen(click(people, root, R.id.niuyu_xlistview, 0)));
    }

    @Test
    public void aTradePostTappedWhileTheTradeSearchReloadsOpensIt() {
        // A kind 2 post, which the trade tab lists by its title.
        Store.Post trade = store.addPost(store.createUser("13800000221", "pw1234", "飞虎车友").accountId, 2);
        trade.title = "出售飞虎轮毂";
        store.createUser("13800000222", "pw1234", "阿斌");
        MainMenu menu = AppStart.loginToMainMenu("13800000222", "pw1234");
        HomeSearchAllActivity search = searchFromHome(menu, "飞虎");
        search.findViewById(R.id.search_tab_button_6).performClick();
        View trades = page(search, 5);
        AppStart.waitFor(() -> row(trades, R.id.listview, thread("出售飞虎轮毂")) == 0);

        // a pull down reloads the trades; the reload waits, and the shown row is tapped meanwhile
        PausedExecutorService loads = new PausedExecutorService();
        // AsyncTasks started from here on wait in this executor, so the reload stays queued while
        // the row is tapped.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        pull(trades.findViewById(R.id.pulltorefreshview), 300);
        assertTrue("the reload waits", loads.hasQueuedTasks());
        assertEquals("the shown row stays while the reload waits", 0, row(trades, R.id.listview, thread("出售飞虎轮毂")));
        Intent opened = click(search, trades, R.id.listview, 0);
        assertEquals("TeadeDetailsActivity", screen(opened));
        // The default executor comes back first; runAll then runs the held reload.
        ShadowPausedAsyncTask.overrideExecutor(null);
        loads.runAll();
        // After the reload the same post is row 0 again.
        AppStart.waitFor(() -> row(trades, R.id.listview, thread("出售飞虎轮毂")) == 0);
    }

    @Test
    public void theExpertSearchFindsArticlesAndTheirAuthorsAsTheKeywordIsTyped() {
        // An identity kind 0 user with series 301; the extra article gives the keyword 赛道 a match.
        Store.User expert = seedPerson("13800000301", "赛车手老周", 0, 0, 301);
        store.addArticle(expert.accountId, "雅阁赛道日记", "圈速");
        store.createUser("13800000302", "pw1234", "阿伟");
        AppStart.loginToMainMenu("13800000302", "pw1234");
        // the expert screen (home cell 4) opens it from its title's search icon with a plain intent
        SearcIActivity search = Robolectric.buildActivity(SearcIActivity.class).setup().get();
        View root = search.findViewById(R.id.list_content);

        // Setting the text alone starts the search: no editor action is sent, and each new text
        // searches again.
        search.searchInput.setText("赛道");
        AppStart.waitFor(() -> row(root, R.id.searchResultList, niuyu("雅阁赛道日记")) >= 0);
        // The article is taken to be row 0 of the results.
        assertEquals("NiuyuDetailActivity", screen(click(search, root, R.id.searchResultList, 0)));
        search.searchInput.setText("老周");
        AppStart.waitFor(() -> row(root, R.id.searchResultList, o -> o instanceof NiurenDingyueVO
                && "赛车手老周".equals(((NiurenDingyueVO) o).getDisplayName())) >= 0);
        // Clicks the first NiurenDingyueVO row, whatever rows come before it.
        Intent profile = click(search, root, R.id.searchResultList,
                row(root, R.id.searchResultList, o -> o instanceof NiurenDingyueVO));
        assertEquals("PersondetailsTwoActivity", screen(profile));
        // The author's profile gets the account id as a String extra.
        assertEquals(String.valueOf(expert.accountId), profile.getStringExtra("accountId"));

        search.searchInput.setText("无此牛人");
        // A word with no match shows the empty layout and hides the result list.
        AppStart.waitFor(() -> search.findViewById(R.id.searchEmptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.resultList.getVisibility());
    }
}
