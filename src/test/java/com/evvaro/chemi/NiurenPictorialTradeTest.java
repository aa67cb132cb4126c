/*
 * Drives the experts', pictorials' and trade screens end to end under Robolectric. Each test seeds
 * users, articles or posts straight into the Store of the BackendServer taken from AppStart, logs
 * a user in to the main menu and walks the screens by clicking real views. It then checks both
 * what the views show and what the Store recorded. Static helpers read list rows through any
 * HeaderViewListAdapter wrapper, bind a row and click a view inside it, press dialog buttons and
 * type into focused fields. setUp must run before each test so that backend and store refer to the
 * backend AppStart currently gives out.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Store;

import com.evvaro.chemi.entity.CowsRemarkChildVO;
import com.evvaro.chemi.entity.CowsRemarkVo;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.NiurenInfoTask;
import com.evvaro.chemi.task.NiurenListTask;
import com.evvaro.chemi.util.SampledBitmapLoader;
import com.evvaro.chemi.view.CustomListView;

/** Experts and their articles, pictorials and trade posts, from the home grid against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NiurenPictorialTradeTest {

    /**
     * Backend the app talks to during a test; besides its Store it is used for stored picture
     * files through storeFile and file.
     */
    private BackendServer backend;
    /**
     * The backend's data, written directly by the tests to seed users and content and read back to
     * check what the screens sent.
     */
    private Store store;

    @Before
    public void setUp() {
        // Taken again before every test, so a test never works on a backend or store kept from an
        // earlier one.
        backend = AppStart.backend();
        store = backend.store();
    }

    /** Clicks a cell of the home tab's category grid and starts the screen it opens. */
    private static <T extends Activity> T openFromHomeGrid(MainMenu menu, int cell, Class<T> screen) {
        // cell is an adapter position; it is passed as both position and id because no cell view
        // is needed for the click.
        AdapterView<?> grid = menu.findViewById(R.id.main_category);
        // performItemClick with a null view calls the grid's item click listener directly, so the
        // grid does not need laid-out cells.
        grid.performItemClick(null, cell, cell);
        // The grid click only starts the screen through an Intent; AppStart.follow gets the
        // launching activity and the expected class and returns the screen the test then drives.
        return AppStart.follow(menu, screen);
    }

    private static ListView list(Fragment f, int id) {
        // Looks inside the fragment's own view, so the fragment must already have created it;
        // getView() is null before that and this call would throw.
        return (ListView) f.getView().findViewById(id);
    }

    /** The data rows of a list (headers and footers left out). */
    private static List<Object> rows(ListView lv) {
        List<Object> l = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        // A ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are
        // added; unwrapping makes index 0 the first data row rather than a header.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        // A list with no adapter yet gives an empty list instead of failing, so waitFor conditions
        // can be evaluated before the screen has set its adapter.
        if (a != null) for (int i = 0; i < a.getCount(); i++) l.add(a.getItem(i));
        return l;
    }

    private static List<String> titles(ListView lv) {
        List<String> l = new ArrayList<>();
        // Casts every row to Niuyu, so it is only for lists whose adapter items are Niuyu; any
        // other item type throws ClassCastException.
        for (Object o : rows(lv)) l.add(((Niuyu) o).getTitle());
        return l;
    }

    private static List<String> names(ListView lv) {
        List<String> l = new ArrayList<>();
        // Same pattern as titles, for lists whose items are NiurenDingyueVO, reading each row's
        // display name.
        for (Object o : rows(lv)) l.add(((NiurenDingyueVO) o).getDisplayName());
        return l;
    }

    /** Lets the main looper's clock run on so that pending layout passes (pager pages) happen. */
    private static void layout() {
        // 300 ms is a fixed allowance: work posted with a longer delay stays pending until a later
        // call.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Binds row pos as the list would and clicks the view with id in it. */
    private static void clickRowView(ListView lv, int pos, int id) {
        // The adapter is used directly, so pos counts data rows only, as rows() does, and the same
        // index can be passed to both helpers.
        ListAdapter a = lv.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        // A null convertView makes the adapter inflate and bind a fresh row for pos; the row is
        // never attached to the list, but it carries the click listeners the adapter set.
        View row = a.getView(pos, null, lv);
        // A bound row without a view of that id throws NullPointerException here, so a layout
        // change fails the test at this line.
        row.findViewById(id).performClick();
    }

    /** Presses the positive button of the dialog shown last. */
    private static void confirm() {
        // Assumes the last dialog shown is an AlertDialog; any other Dialog subclass makes this
        // cast fail.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is the confirming one of the subscribe, unsubscribe and delete
        // prompts these tests raise.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Fragment fragment(FragmentActivity a, String tag) {
        // Fragments are found by the tag the screen added them under; the tag is also the
        // assertion message, so a missing fragment names itself in the failure.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, f);
        return f;
    }

    @Test
    public void expertArticlesShowLatestWithBannerHotSubscribedAndRankings() {
        // The expert writes three articles; the user logged in below is a different account, so
        // subscribing acts on someone other than the author.
        Store.User expert = store.createUser("13911000001", "secret1", "老王说车");
        Store.Article spring = store.addArticle(expert.accountId, "春季保养指南", "换机油\n查轮胎");
        // The focus picture path and category are set on the stored article before any screen
        // loads, so the first list load already returns them.
        spring.focusPath = "/files/focus_spring.png";
        spring.sortId = 2;
        Store.Article other = store.addArticle(expert.accountId, "冬季用车", "防冻液");
        // A view count of 1000 is set on the third article so that it outranks the other two on
        // the hot tab, which keep the view counts the Store gave them.
        store.addArticle(expert.accountId, "热门改装", "轮毂").viewCount = 1000;
        store.createUser("13911000002", "secret1", "小李");
        // The reader, not the expert, is logged in, so the expert's articles and ranking row are
        // seen from outside.
        MainMenu menu = AppStart.loginToMainMenu("13911000002", "secret1");

        // Cell 4 of the home grid is the one that opens the experts' screen.
        NiurenNiuyuMainActivity main = openFromHomeGrid(menu, 4, NiurenNiuyuMainActivity.class);
        ListView latest = list(fragment(main, "NiuyuHotInfoFragment"), R.id.listview_niuyu);
        // The latest tab loads asynchronously; reading the titles before this condition holds
        // would see an empty list.
        AppStart.waitFor(() -> titles(latest).contains("春季保养指南"));
        assertEquals("list header and banner", 2, latest.getHeaderViewsCount());

        // a row opens the article
        int row = titles(latest).indexOf("冬季用车");
        // ListView item positions count header views, so the data index is shifted by
        // getHeaderViewsCount(): with the two headers asserted above, data index 1 is clicked at
        // position 3. The data index goes in as id.
        latest.performItemClick(null, latest.getHeaderViewsCount() + row, row);
        // Robolectric records started activities instead of launching them; the next started
        // Intent is the one this click produced.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NiuyuDetailActivity.class.getName(), detail.getComponent().getClassName());
        // infoId is an int extra while accountId travels as a String, so each is read with its own
        // getter; 0 is only the default for a missing extra.
        assertEquals(other.id, detail.getIntExtra("infoId", 0));
        assertEquals(String.valueOf(expert.accountId), detail.getStringExtra("accountId"));

        // hot: the most read first
        main.findViewById(R.id.tab_button_two).performClick();
        // The hot tab's fragment keeps its list under pulllist, a different id from the latest
        // tab's list.
        ListView hot = list(fragment(main, "NiuyuFragment2"), R.id.pulllist);
        AppStart.waitFor(() -> titles(hot).contains("热门改装"));
        // Index 0 needs no header offset because titles() reads the unwrapped adapter.
        assertEquals("热门改装", titles(hot).get(0));

        // rankings: subscribe to the expert through the row's button and its confirm dialog
        main.findViewById(R.id.tab_button_four).performClick();
        // The ranking fragment's list views are only ready after pending layout work has run, so
        // the looper is advanced before looking them up.
        layout();
        ListView ranking = list(fragment(main, "SubscriptionFragment"), R.id.pulllist_one);
        AppStart.waitFor(() -> names(ranking).contains("老王说车"));
        // The position comes from the unwrapped rows, which is what clickRowView and rows() both
        // expect.
        int pos = names(ranking).indexOf("老王说车");
        // The subscribe button sits inside the row, so the row is bound and its button clicked
        // instead of clicking the list item.
        clickRowView(ranking, pos, R.id.niuyu_subscribe_button);
        // Subscribing goes through an AlertDialog; the request is only sent after its positive
        // button is pressed.
        confirm();
        int me = store.userByMobile("13911000002").accountId;
        // The row's isAttention flag turning 1 marks that the screen has handled the reply;
        // waiting on it puts the Store check after the round trip.
        AppStart.waitFor(() -> ((NiurenDingyueVO) rows(ranking).get(pos)).getIsAttention() == 1);
        assertTrue(store.subscribesExpert(me, expert.accountId));

        // its rows are on screen, and the article tab lists him too
        layout();
        // A last visible position past the header count means at least one data row was laid out,
        // not only the headers.
        assertTrue(ranking.getLastVisiblePosition() >= ranking.getHeaderViewsCount());
        // The second tab inside the subscription fragment switches to the by-articles ranking, a
        // separate ListView.
        fragment(main, "SubscriptionFragment").getView().findViewById(R.id.tab_txt_two).performClick();
        ListView byArticles = list(fragment(main, "SubscriptionFragment"), R.id.pulllist_two);
        AppStart.waitFor(() -> names(byArticles).contains("老王说车"));

        // my subscriptions' articles, after a pull to refresh
        main.findViewById(R.id.tab_button_three).performClick();
        // This fragment is its list's refresh listener; calling onRefresh on it reloads the list
        // so it picks up the subscription made above.
        Fragment subscribed = fragment(main, "NiuyuListFragment2");
        ((CustomListView.IXListViewListener) subscribed).onRefresh();
        ListView mine = list(subscribed, R.id.listview_niuyu);
        AppStart.waitFor(() -> titles(mine).contains("冬季用车"));
        // All three of the expert's articles must be listed, not only the one waited for.
        assertTrue(titles(mine).containsAll(Arrays.asList("春季保养指南", "热门改装")));

        // and unsubscribe again from the rankings
        clickRowView(ranking, pos, R.id.niuyu_subscribe_button);
        // The same row button, now on a subscribed expert, raises the unsubscribe prompt;
        // confirming it removes the subscription.
        confirm();
        // The Store and the row's flag are waited on separately, since the request and the view
        // update complete one after the other.
        AppStart.waitFor(() -> !store.subscribesExpert(me, expert.accountId));
        AppStart.waitFor(() -> ((NiurenDingyueVO) rows(ranking).get(pos)).getIsAttention() == 0);

        // back on the first tab, each expert is listed once
        int ranked = rows(ranking).size();
        // Switching back to the first tab may load its list again; the count taken before must
        // stay the same, so a reload must replace the rows rather than append to them.
        fragment(main, "SubscriptionFragment").getView().findViewById(R.id.tab_txt_one).performClick();
        // The count is compared only after AppStart.serialTasksEnd, so it reflects the list once
        // the work started by the tab switch is through.
        AppStart.serialTasksEnd();
        assertEquals(ranked, rows(ranking).size());
    }

    @Test
    public void rankingScreenListsExpertsFindsThemByNameAndRefreshesATabWithoutDoubling() {
        // Two experts with articles and one plain user; the plain user logs in, and only the two
        // experts are looked for in the rankings.
        Store.User racer = store.createUser("13911000011", "secret1", "赛车手阿强");
        store.addArticle(racer.accountId, "赛道日", "弯道");
        store.addArticle(racer.accountId, "刹车", "刹车片");
        store.addArticle(store.createUser("13911000012", "secret1", "摄影师小美").accountId, "拍车", "光线");
        store.createUser("13911000013", "secret1", "小赵");
        MainMenu menu = AppStart.loginToMainMenu("13911000013", "secret1");
        NiurenNiuyuMainActivity main = openFromHomeGrid(menu, 4, NiurenNiuyuMainActivity.class);
        // The ranking link on the experts' screen starts the full ranking screen.
        main.findViewById(R.id.rank_link).performClick();
        NiurenPaihangActivity rank = AppStart.follow(main, NiurenPaihangActivity.class);
        // The ranking lists belong to fragments whose views appear only after pending layout work
        // runs.
        layout();
        ListView fans = rank.findViewById(R.id.ranking_fragment1_listview);
        AppStart.waitFor(() -> names(fans).containsAll(Arrays.asList("赛车手阿强", "摄影师小美")));

        // the search box finds experts by name; a result opens that person
        ((EditText) rank.findViewById(R.id.search)).setText("阿强");
        // Results go to a separate list from the fans ranking; the text change alone starts the
        // search, as no button is pressed before the results are awaited.
        ListView results = rank.findViewById(R.id.item_list);
        // Exactly one result: the other expert, whose name lacks the typed text, must not be
        // listed.
        AppStart.waitFor(() -> names(results).equals(Collections.singletonList("赛车手阿强")));
        // Position 0 is used directly, so this list is expected to have no header views ahead of
        // the first result.
        results.performItemClick(null, 0, 0);
        Intent person = shadowOf(rank).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), person.getComponent().getClassName());
        // This screen passes the person as the mobile number under jid, while the article and
        // subscription screens pass accountId.
        assertEquals("13911000011", person.getStringExtra("jid"));
        ((EditText) rank.findViewById(R.id.search)).setText("");

        // the articles ranking: a pull to refresh reloads it instead of adding it again
        rank.findViewById(R.id.tab_ranking_text2).performClick();
        // The articles ranking is another fragment list, likewise ready only after layout work
        // runs.
        layout();
        ListView articles = rank.findViewById(R.id.ranking_fragment2_listview);
        AppStart.waitFor(() -> names(articles).contains("赛车手阿强"));
        // Counted once the first load is in, so a reload that doubled the rows would show as a
        // larger count.
        int shown = rows(articles).size();
        // onRefresh is called on the activity itself, which starts a new load task and keeps it in
        // rankLoadTask.
        rank.onRefresh();
        // The task is read right after onRefresh, so the wait below is on this reload and not on
        // the first load.
        NiurenListTask reload = rank.rankLoadTask;
        // A non-null response marks the reload as done; the row count must then equal the first
        // count, so rows were replaced and not added.
        AppStart.waitFor(() -> reload.getResponse() != null);
        assertEquals(shown, rows(articles).size());
    }

    /** Opens the article titled title from the latest tab of the experts' screen. */
    private static NiuyuDetailActivity openArticle(MainMenu menu, String title) {
        NiurenNiuyuMainActivity main = openFromHomeGrid(menu, 4, NiurenNiuyuMainActivity.class);
        ListView latest = list(fragment(main, "NiuyuHotInfoFragment"), R.id.listview_niuyu);
        // The latest tab loads asynchronously, so the title must be present before its index is
        // taken.
        AppStart.waitFor(() -> titles(latest).contains(title));
        int row = titles(latest).indexOf(title);
        // Header offset added as in the first test; the data index is passed as id.
        latest.performItemClick(null, latest.getHeaderViewsCount() + row, row);
        return AppStart.follow(main, NiuyuDetailActivity.class);
    }

    private static String fetch(String url) throws IOException {
        // A plain GET over a real HTTP connection, since the page URL points at the backend; an
        // error status makes getInputStream throw IOException.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The whole body is read and decoded as UTF-8, which the Chinese text checks on the
            // page depend on.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks item pos of the article screen's title-bar menu. */
    private static void articleMenu(NiuyuDetailActivity detail, int pos) {
        // The title-bar button shows a popup; it is reached through the activity's popupWindow
        // field, which must have been set by this click.
        detail.findViewById(R.id.rl_second).performClick();
        ListView items = detail.popupWindow.getContentView().findViewById(R.id.lst);
        // pos is both position and id; the menu list has no header offset.
        items.performItemClick(null, pos, pos);
    }

    @Test
    public void readingAnArticleCountsTheReadShowsThePageAndItsPicturesCommentsSubscribesAndShares() throws Exception {
        Store.User expert = store.createUser("13911000021", "secret1", "车评人老周");
        Store.Article a = store.addArticle(expert.accountId, "新车试驾", "动力充沛\n油耗低");
        Store.User reader = store.createUser("13911000022", "secret1", "小钱");
        NiuyuDetailActivity detail = openArticle(AppStart.loginToMainMenu("13911000022", "secret1"), "新车试驾");

        // the read is counted, and the page is the backend's, titled for the WebViewClient
        AppStart.waitFor(() -> a.viewCount == 1);
        // Opening the article must bring the stored view count to exactly 1; the page itself is
        // loaded into this WebView.
        WebView web = detail.findViewById(R.id.article_web_view);
        // ShadowWebView only records the last URL passed to it without fetching it, so the test
        // fetches the page itself below.
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must carry the article id followed by an apiToken parameter; the token's value
        // is not checked.
        assertTrue(url, url.contains("/v1/niuRen/info/getHtml?infoId=" + a.id + "&apiToken="));
        // Fetching the URL shows the HTML the backend serves, which the WebView would have
        // rendered.
        String page = fetch(url);
        assertTrue(page.contains("新车试驾") && page.contains("动力充沛"));
        // Inside the HTML the ampersands of embedded links are escaped as &amp;, so the check
        // looks for that form joining article id, author id and token.
        assertTrue(page.contains("infoId=" + a.id + "&amp;creatorAccountId=" + expert.accountId + "&amp;apiToken="));

        // once loaded, the page gets the asset script, whose picture taps reach the bridge
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Calling onPageFinished by hand runs the client's end-of-load step, which loads a
        // javascript: URL into the same view.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        // The injected script must pass the comma-joined image URLs and the tapped index to
        // window.imagelistener.openImage.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.imagelistener.openImage(urls.join(\",\"), n)"));
        ((NiuyuDetailJsBridge) shadowOf(web).getJavascriptInterface("imagelistener")).openImage("http://h/1.png,http://h/2.png", 1);
        // The registered bridge object is called directly, as the page script would call it, and
        // starts the picture viewer.
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), pictures.getComponent().getClassName());
        // The joined list and index 1 reach the viewer unchanged; 0 is only the default for a
        // missing position extra.
        assertEquals("http://h/1.png,http://h/2.png", pictures.getStringExtra("image_urls"));
        assertEquals(1, pictures.getIntExtra("position", 0));

        // a comment is sent and counted
        detail.findViewById(R.id.comment).performClick();
        // The comment button opened the input; focus is moved to the field before the text is set,
        // as a tap would leave it.
        type(detail, R.id.input, "写得好");
        detail.findViewById(R.id.send).performClick();
        // The count label reads 1 followed by 评 once the comment is stored.
        AppStart.waitFor(() -> "1评".equals(((TextView) detail.findViewById(R.id.comment_count)).getText().toString()));
        // The stored remark keeps the typed text and has the reader's account as author.
        assertEquals("写得好", a.remarks.get(0).content);
        assertEquals(reader.accountId, a.remarks.get(0).creatorAccountId);

        // the menu: the author's profile, subscribe to the author, share
        articleMenu(detail, 0);
        // Menu item 0 opens the author's profile; items 1 and 2 below subscribe and share, in that
        // order in the popup list.
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(expert.accountId), profile.getStringExtra("accountId"));
        articleMenu(detail, 1);
        // No dialog is confirmed for this item; the test waits only for the Store to record the
        // subscription.
        AppStart.waitFor(() -> store.subscribesExpert(reader.accountId, expert.accountId));
        articleMenu(detail, 2);
        // The share item shows a dialog sheet; its content view is searched for the option by its
        // text.
        Dialog share = ShadowDialog.getLatestDialog();
        ViewGroup sheet = (ViewGroup) share.findViewById(android.R.id.content);
        clickText(sheet, "分享给好友");
        // Sharing wraps a send Intent in a chooser, so the text is read from the Intent held in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // For example, for article 7 the text starts with the title and a space and contains id=7.
        assertTrue(text, text.startsWith("新车试驾 ") && text.contains("id=" + a.id));

        // the comment count opens the remarks
        detail.findViewById(R.id.comment_count).performClick();
        // Tapping the comment count opens the remarks screen for the same article id.
        Intent remarks = shadowOf(detail).getNextStartedActivity();
        assertEquals(NiuyuRemarkActivity.class.getName(), remarks.getComponent().getClassName());
        assertEquals(a.id, remarks.getIntExtra("infoId", 0));
    }

    /** Taps a text field of the activity (it takes the focus) and types text. */
    private static void type(Activity a, int field, String text) {
        TextView view = a.findViewById(field);
        // Robolectric keeps a current focus per activity; setting it lets code that asks the
        // activity for its focused view find this field.
        shadowOf(a).setCurrentFocus(view);
        // Fails with ClassCastException if the id is not a TextView or subclass such as EditText.
        view.setText(text);
    }

    /** Clicks the view showing text somewhere under root. */
    private static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText needs an ArrayList, hence the cast; a TextView matches when its text
        // contains the searched text ignoring case, so a longer label holding it also matches.
        root.findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        // Only the first match is clicked; if several views hold the text, the first in the
        // traversal is used.
        found.get(0).performClick();
    }

    @Test
    public void remarksScreenListsRemarksWithRepliesTakesACommentAndAReplyAndRefusesAnEmptyOne() {
        Store.User expert = store.createUser("13911000031", "secret1", "改装达人");
        Store.Article a = store.addArticle(expert.accountId, "改装合法吗", "看规定");
        // One remark by another user exists before the screen opens, so the list starts with one
        // group.
        Store.ArticleRemark first = store.addArticleRemark(a,
                store.createUser("13911000032", "secret1", "路人甲").accountId, "有道理");
        Store.User me = store.createUser("13911000033", "secret1", "小孙");
        NiuyuDetailActivity detail = openArticle(AppStart.loginToMainMenu("13911000033", "secret1"), "改装合法吗");
        detail.findViewById(R.id.comment_count).performClick();
        NiuyuRemarkActivity remarks = AppStart.follow(detail, NiuyuRemarkActivity.class);
        ExpandableListView list = remarks.findViewById(R.id.remark_list);
        // Remarks are the groups of this expandable list and replies are their children.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        AppStart.waitFor(() -> adapter.getGroupCount() == 1);

        // nothing typed: the screen refuses to send
        remarks.findViewById(R.id.comment).performClick();
        // Sending with an empty input only shows a toast; the group count stays 1 until the next
        // send.
        remarks.findViewById(R.id.send).performClick();
        assertEquals("亲,输入评论内容额", ShadowToast.getTextOfLatestToast());

        // a comment of one's own
        type(remarks, R.id.input, "我也觉得");
        // After the send the new comment is group 0, so the newest remark is listed first.
        remarks.findViewById(R.id.send).performClick();
        AppStart.waitFor(() -> adapter.getGroupCount() == 2);
        assertEquals("我也觉得", ((CowsRemarkVo) adapter.getGroup(0)).getContent());

        // a reply to the first remark, through its reply link
        int pos = adapter.getGroupCount() - 1;
        // The earlier remark is now the last group, count minus 1, that is index 1 of 2; its group
        // view is bound with a null convertView and its reply link clicked.
        adapter.getGroupView(pos, true, null, list)
                .findViewById(R.id.dongtai_car_circle_item_remaker_list_text_date).performClick();
        // The reply link opens the input panel, which must be visible before typing.
        assertEquals(View.VISIBLE, remarks.findViewById(R.id.input_panel).getVisibility());
        type(remarks, R.id.input, "同意");
        remarks.findViewById(R.id.send).performClick();
        // The group count stays 2 because a reply becomes a child of group 1, not a new remark.
        AppStart.waitFor(() -> adapter.getGroupCount() == 2 && adapter.getChildrenCount(1) == 1);
        CowsRemarkChildVO reply = (CowsRemarkChildVO) adapter.getChild(1, 0);
        assertEquals("同意", reply.getContent());
        // The reply's remark id ties it to the first remark; in the Store the reply keeps the
        // replier as author and the first remark's author as initCreatorAccountId.
        assertEquals(first.id, reply.getRemarkId());
        assertEquals(me.accountId, first.replies.get(0).creatorAccountId);
        assertEquals(first.creatorAccountId, first.replies.get(0).initCreatorAccountId);
    }

    @Test
    public void anArticlesCategoryAndCarSeriesTagsListTheArticlesOfEach() {
        Store.User expert = store.createUser("13911000041", "secret1", "奥迪车主老吴");
        // Category 1 and car series 101 put this article in both filters; of the other expert's
        // articles one shares only the category and one only the series, so each filter can be
        // told apart.
        Store.Article a4 = store.addArticle(expert.accountId, "A4L一年用车", "省心");
        a4.sortId = 1;
        a4.carSeriesId = 101;
        Store.User other = store.createUser("13911000042", "secret1", "新车评测员");
        store.addArticle(other.accountId, "新车上市", "价格").sortId = 1;
        store.addArticle(other.accountId, "A4L对比", "空间").carSeriesId = 101;
        store.createUser("13911000043", "secret1", "小周");
        // Subscribed through the Store, so the subscribed tab lists this expert's article without
        // any UI steps.
        store.subscribeExpert(store.userByMobile("13911000043").accountId, expert.accountId);
        MainMenu menu = AppStart.loginToMainMenu("13911000043", "secret1");
        NiurenNiuyuMainActivity main = openFromHomeGrid(menu, 4, NiurenNiuyuMainActivity.class);
        // Tab three holds the articles of the user's subscriptions.
        main.findViewById(R.id.tab_button_three).performClick();
        ListView mine = list(fragment(main, "NiuyuListFragment2"), R.id.listview_niuyu);
        AppStart.waitFor(() -> titles(mine).contains("A4L一年用车"));
        int row = titles(mine).indexOf("A4L一年用车");

        // The category label inside the row opens a list of that category's articles.
        clickRowView(mine, row, R.id.niuyu_list_designation_text);
        ItemNiurenNameActivity bySort = AppStart.follow(main, ItemNiurenNameActivity.class);
        ListView sorted = bySort.findViewById(R.id.niurenList);
        AppStart.waitFor(() -> titles(sorted).containsAll(Arrays.asList("A4L一年用车", "新车上市")));
        // The series-only article must be absent from the category list.
        assertTrue(!titles(sorted).contains("A4L对比"));

        // clickRowView binds a fresh row on each call, so the same data row serves for the series
        // label too.
        clickRowView(mine, row, R.id.niuyu_list_room_text);
        ItemNiurenNameActivity bySeries = AppStart.follow(main, ItemNiurenNameActivity.class);
        ListView series = bySeries.findViewById(R.id.niurenList);
        AppStart.waitFor(() -> titles(series).containsAll(Arrays.asList("A4L一年用车", "A4L对比")));
        // The category-only article must be absent from the series list.
        assertTrue(!titles(series).contains("新车上市"));

        // a row opens the article
        series.performItemClick(null, titles(series).indexOf("A4L对比"), 0);
        // That list has no header offset, so the click position is the data index; the article
        // title travels as infoTitle.
        Intent detail = shadowOf(bySeries).getNextStartedActivity();
        assertEquals(NiuyuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A4L对比", detail.getStringExtra("infoTitle"));
    }

    @Test
    public void subscriptionsScreenSavesArticleCategoriesAndListsSubscribedExpertsByLetter() {
        Store.User zhang = store.createUser("13911000051", "secret1", "张三丰");
        store.addArticle(zhang.accountId, "太极与驾驶", "放松");
        Store.User chen = store.createUser("13911000052", "secret1", "陈师傅");
        store.addArticle(chen.accountId, "换刹车片", "步骤");
        // A third user's article in category 3, the category picked below; its author is never
        // subscribed.
        store.addArticle(store.createUser("13911000053", "secret1", "路人乙").accountId, "宽体套件", "好看").sortId = 3;
        Store.User me = store.createUser("13911000054", "secret1", "小吴");
        // Both experts are subscribed before login, so the experts tab should list exactly these
        // two.
        store.subscribeExpert(me.accountId, zhang.accountId);
        store.subscribeExpert(me.accountId, chen.accountId);
        MainMenu menu = AppStart.loginToMainMenu("13911000054", "secret1");
        NiurenNiuyuMainActivity main = openFromHomeGrid(menu, 4, NiurenNiuyuMainActivity.class);

        // the title bar's popup: 订阅
        main.findViewById(R.id.rl_second).performClick();
        // The popup is not kept on this activity; the application's shadow returns the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.niuren_subscribe_holder).performClick();
        NiuyuSubMainActivity sub = AppStart.follow(main, NiuyuSubMainActivity.class);

        // categories: edit, pick 改装, done
        GridView others = sub.findViewById(R.id.niuyu_unselected);
        // Five unselected categories are expected once loaded; the adapter may still be null,
        // hence the null check first.
        AppStart.waitFor(() -> others.getAdapter() != null && others.getAdapter().getCount() == 5);
        sub.findViewById(R.id.niuyu_edit).performClick();
        // Edit mode is laid out before the grid items are picked.
        layout();
        int pick = -1;
        // The category is found by its option text rather than a fixed position, so the loaded
        // order does not matter.
        for (int i = 0; i < others.getAdapter().getCount(); i++)
            if ("改装".equals(((Niuyu) others.getAdapter().getItem(i)).getOptionText())) pick = i;
        others.performItemClick(null, pick, pick);
        // Picking moves the category out of the unselected grid, from 5 items to 4.
        assertEquals(4, others.getAdapter().getCount());
        sub.findViewById(R.id.niuyu_done).performClick();
        // Saving leaves the user subscribed to category 3 only; the Store and the toast are each
        // waited on, as both follow the request.
        AppStart.waitFor(() -> store.sortSubscriptions(me.accountId).equals(Collections.singletonList(3)));
        AppStart.waitFor(() -> "订阅已保存".equals(ShadowToast.getTextOfLatestToast()));
        layout();

        // subscribed experts, by the first letter of their names; unsubscribe one
        sub.findViewById(R.id.bottom_tab_niurenlist).performClick();
        // The experts tab's list appears only after layout work runs.
        layout();
        ListView experts = sub.findViewById(R.id.listview_subscriptionman);
        AppStart.waitFor(() -> names(experts).size() == 2);
        // 陈师傅 is listed before 张三丰 even though 张三丰 was subscribed first.
        assertEquals(Arrays.asList("陈师傅", "张三丰"), names(experts));
        // Data index 1 is clicked at position 2, one leading view ahead of the rows, so 张三丰 opens.
        experts.performItemClick(null, 1 + 1, 1);
        Intent person = shadowOf(sub).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(String.valueOf(zhang.accountId), person.getStringExtra("accountId"));
        // Row 0 is 陈师傅; its attention button unsubscribes once the dialog is confirmed.
        clickRowView(experts, 0, R.id.attention);
        confirm();
        AppStart.waitFor(() -> !store.subscribesExpert(me.accountId, chen.accountId));
        AppStart.waitFor(() -> ((NiurenDingyueVO) rows(experts).get(0)).getIsAttention() == 0);

        // the articles of my subscriptions now hold the category's too
        main.findViewById(R.id.tab_button_three).performClick();
        // With category 3 saved, reloading brings in its article though its author is not
        // subscribed, and drops the unsubscribed expert's article.
        Fragment subscribed = fragment(main, "NiuyuListFragment2");
        ((CustomListView.IXListViewListener) subscribed).onRefresh();
        ListView mine = list(subscribed, R.id.listview_niuyu);
        AppStart.waitFor(() -> titles(mine).contains("宽体套件"));
        assertTrue(titles(mine).contains("太极与驾驶") && !titles(mine).contains("换刹车片"));
    }

    /** Opens the experts' screen's title-bar popup and clicks one of its items. */
    private static NiurenNiuyuMainActivity popupItem(MainMenu menu, int item) {
        NiurenNiuyuMainActivity main = openFromHomeGrid(menu, 4, NiurenNiuyuMainActivity.class);
        main.findViewById(R.id.rl_second).performClick();
        // The click shows the title-bar popup; the item is found by id in its content view and
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(item).performClick();
        return main;
    }

    @Test
    public void applyingToBeAnExpertChecksTheFormSendsItOnceAndClosesOnSuccess() {
        Store.User me = store.createUser("13911000061", "secret1", "想当牛人");
        MainMenu menu = AppStart.loginToMainMenu("13911000061", "secret1");
        NiurenNiuyuMainActivity main = popupItem(menu, R.id.niuren_apply_holder);
        NiurenApplyActivity apply = AppStart.follow(main, NiurenApplyActivity.class);
        // The mobile field is filled in from the logged-in account.
        assertEquals("13911000061", ((TextView) apply.findViewById(R.id.niuren_apply_field4_mobile)).getText().toString());

        // Each empty required field stops the send with its own toast: the real name is checked
        // before the application text.
        apply.findViewById(R.id.bt_text).performClick();
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.niuren_apply_field1_real_name, "王大锤");
        apply.findViewById(R.id.bt_text).performClick();
        assertEquals("请填写申请说明", ShadowToast.getTextOfLatestToast());
        // Works and email are filled too, so the stored application can be checked field by field.
        type(apply, R.id.niuren_apply_field2_content, "十年修车经验");
        type(apply, R.id.niuren_apply_field3_works, "《发动机保养》");
        type(apply, R.id.niuren_apply_field5_email, "wdc@example.com");
        apply.findViewById(R.id.bt_text).performClick();
        // On success the screen finishes itself; the toast and stored application are checked
        // after that.
        AppStart.waitFor(apply::isFinishing);
        assertEquals("申请牛人成功", ShadowToast.getTextOfLatestToast());
        Store.ExpertApplication sent = store.applications(me.accountId).get(0);
        assertEquals("王大锤", sent.realName);
        assertEquals("十年修车经验", sent.content);
        assertEquals("《发动机保养》", sent.works);
        assertEquals("13911000061", sent.mobile);
        assertEquals("wdc@example.com", sent.email);

        // a second application is refused with the server's word, and the form stays
        NiurenApplyActivity again = AppStart.follow(popupItem(menu, R.id.niuren_apply_holder), NiurenApplyActivity.class);
        // A second form from the same user: the backend refuses it with a message shown as a
        // toast, and the screen stays open.
        type(again, R.id.niuren_apply_field1_real_name, "王大锤");
        type(again, R.id.niuren_apply_field2_content, "再申请一次");
        again.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(() -> "您的申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
        // Still only the first application is stored.
        assertEquals(1, store.applications(me.accountId).size());

        // with the server out of reach the failure is shown too
        com.evvaro.chemi.http.TBUrlManager.setHOST_NIUREN("127.0.0.1:1");   // nothing listens there; the next setUp points it back
        // The send now fails at the connection, and the screen shows its own failure toast instead
        // of a server message.
        again.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(() -> "申请牛人失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anExpertsPageListsTheirArticlesAndSubscribesAndUnsubscribes() {
        Store.User expert = store.createUser("13911000071", "secret1", "越野老炮");
        store.addArticle(expert.accountId, "沙漠穿越", "胎压");
        store.addArticle(expert.accountId, "涉水指南", "水深");
        Store.User me = store.createUser("13911000072", "secret1", "小郑");
        // Only the login matters here; the page is built directly from an Intent, not reached
        // through the menu.
        AppStart.loginToMainMenu("13911000072", "secret1");

        // the profile screens (IndividualProfileFragment, PersonalInfoFragment) load the expert
        // with NiurenInfoTask and open the page with what it got
        NiurenInfoTask info = new NiurenInfoTask(() -> { },
                String.valueOf(expert.accountId), "");
        // The empty callback is not relied on; the response is waited on instead.
        info.execute();
        AppStart.waitFor(() -> info.getResponse() != null);
        // The response map holds the expert under info and the flag under isSubscribed; the flag
        // is copied onto the Niuyu as a String by concatenation.
        Niuyu niuRen = (Niuyu) info.getResponse().get("info");
        niuRen.setIsSubscribed(info.getResponse().get("isSubscribed") + "");
        // The extras are the Niuyu itself and the account id as a String, as those profile screens
        // put them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiurenNiuyuForPersonalActivity.class);
        intent.putExtra("niuRen", niuRen);
        intent.putExtra("accountId", String.valueOf(expert.accountId));
        // Built straight from the Intent; setup() runs the lifecycle up to a visible, resumed
        // activity.
        NiurenNiuyuForPersonalActivity page = Robolectric.buildActivity(NiurenNiuyuForPersonalActivity.class, intent).setup().get();

        assertEquals("越野老炮", ((TextView) page.findViewById(R.id.niuren_personal_creator_name)).getText().toString());
        // Two articles load, and the one added second is listed first.
        AppStart.waitFor(() -> page.niuyuList.size() == 2);
        assertEquals("涉水指南", page.niuyuList.get(0).getTitle());
        assertEquals(View.VISIBLE, page.niuyuListView.getVisibility());

        View subscribe = page.findViewById(R.id.niuren_personal_follow);
        View unsubscribe = page.findViewById(R.id.niuren_personal_follow_cancel);
        // Before subscribing the follow view is visible.
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        confirm();
        // After the confirm and the request the cancel view becomes visible; the Store is checked
        // once it is.
        AppStart.waitFor(() -> unsubscribe.getVisibility() == View.VISIBLE);
        assertTrue(store.subscribesExpert(me.accountId, expert.accountId));
        unsubscribe.performClick();
        confirm();
        // Unsubscribing turns the follow view visible again, and the Store no longer holds the
        // subscription.
        AppStart.waitFor(() -> subscribe.getVisibility() == View.VISIBLE);
        assertTrue(!store.subscribesExpert(me.accountId, expert.accountId));
    }

    /** A pictorial (kind 1) of category sortId with one picture, as /v1/space/thread/add keeps it. */
    private Store.Post pictorial(Store.User creator, String text, String title, int sortId) {
        // storeFile returns the stored path, which the post keeps in imagePaths; the three bytes
        // are only content for that file.
        String picture = backend.storeFile("p.png", "image/png", new byte[]{1, 2, 3});
        // Kind 1 is the kind the writer test later reads back from a published pictorial.
        Store.Post t = store.addPost(creator.accountId, 1);
        t.content = text;
        t.type = "1";
        t.imagePaths.add(picture);
        t.title = title;
        t.sortId = sortId;
        return t;
    }

    private static List<String> contents(ListView lv) {
        List<String> l = new ArrayList<>();
        // Casts every row to IndividualThreadVO, so it is only for the thread and trade lists.
        for (Object o : rows(lv)) l.add(((IndividualThreadVO) o).getContent());
        return l;
    }

    @Test
    public void pictorialsAreBrowsedByCategoryAndOneOpensOnItsPictures() {
        Store.User author = store.createUser("13911000081", "secret1", "摄影老陈");
        // Categories 2 and 3; only the second post is looked for on tab 3.
        pictorial(author, "北京车展新车", "车展", 2);
        Store.Post modified = pictorial(author, "宽体改装", "改装", 3);
        store.createUser("13911000082", "secret1", "小冯");
        MainMenu menu = AppStart.loginToMainMenu("13911000082", "secret1");
        // Cell 3 of the home grid opens the pictorial list.
        PictorialActivity pictorials = openFromHomeGrid(menu, 3, PictorialActivity.class);
        LinearLayout tabs = pictorials.findViewById(R.id.column_top_container);
        // Four tabs once the categories load, the first reading 精选.
        AppStart.waitFor(() -> tabs.getChildCount() == 4);
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        layout();

        // 精选 holds every category
        ViewPager pager = pictorials.findViewById(R.id.viewpager);
        // Page fragments are reached through the adapter's getItem by position.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        ListView all = list(pages.getItem(0), R.id.thread_list);
        AppStart.waitFor(() -> contents(all).containsAll(Arrays.asList("北京车展新车", "宽体改装")));

        // a category's tab shows only its own
        ((TextView) tabs.getChildAt(3)).performClick();
        layout();
        // Tab child 3 selects pager page 3 and is marked selected, so tab index equals page index.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        ListView cars = list(pages.getItem(3), R.id.thread_list);
        AppStart.waitFor(() -> contents(cars).contains("宽体改装"));
        // The category 2 post must not appear on this page.
        assertTrue(!contents(cars).contains("北京车展新车"));

        // a row opens the pictorial on its pictures; the remark count opens its details
        cars.performItemClick(null, 0, 0);
        // The row opens the picture screen, not the details.
        PictoriaDetailsImageActivity images = AppStart.follow(pictorials, PictoriaDetailsImageActivity.class);
        // imageUrls is set once the thread has loaded; the count and URLs are read from the
        // activity's fields.
        AppStart.waitFor(() -> images.imageUrls != null);
        assertEquals(1, images.imageCount);
        // Full URLs end with the stored path, so the server part ahead of it is not checked.
        assertTrue(images.imageUrls[0].endsWith(modified.imagePaths.get(0)));
        assertEquals("改装", ((TextView) images.findViewById(R.id.details_pictorial_name_textview)).getText().toString());
        assertEquals("宽体改装", ((TextView) images.findViewById(R.id.details_pictorial_detail_textview)).getText().toString());
        // On this screen bt_text is the remark count; it opens the details with the thread id as a
        // String extra.
        images.findViewById(R.id.bt_text).performClick();
        Intent details = shadowOf(images).getNextStartedActivity();
        assertEquals(PictorialDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(modified.id), details.getStringExtra("id"));
    }

    /** Opens a pictorial's details as its picture screen's remark count does. */
    private static PictorialDetailsActivity openPictorialDetails(Activity from, int threadId) {
        Intent intent = new Intent(from, PictoriaDetailsImageActivity.class);
        // The id goes as a String and the start position as an int, the extras the picture screen
        // is started with.
        intent.putExtra("id", threadId + "");
        intent.putExtra("position", 0);
        PictoriaDetailsImageActivity images = Robolectric.buildActivity(PictoriaDetailsImageActivity.class, intent).setup().get();
        // The count view is clicked only once the thread has loaded and the view is visible.
        AppStart.waitFor(() -> images.thread != null && images.findViewById(R.id.bt_text).getVisibility() == View.VISIBLE);
        images.findViewById(R.id.bt_text).performClick();
        PictorialDetailsActivity details = AppStart.follow(images, PictorialDetailsActivity.class);
        // Callers click and read the like button and thread info, so both must be set before
        // returning.
        AppStart.waitFor(() -> details.threadInfo != null && details.likeButton != null);
        return details;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPictorialsDetailsTakeLikesAndCommentsAndItsAuthorDeletesIt() {
        Store.User author = store.createUser("13911000091", "secret1", "画报作者");
        Store.Post p = pictorial(author, "夜景", "城市夜景", 1);
        Store.User me = store.createUser("13911000092", "secret1", "小何");
        MainMenu menu = AppStart.loginToMainMenu("13911000092", "secret1");
        PictorialDetailsActivity details = openPictorialDetails(menu, p.id);
        assertEquals("画报作者", text(details, R.id.pictorial_creator_name));
        // A reader who is not the author gets no delete button.
        assertEquals(View.GONE, details.findViewById(R.id.pictorial_delete_button).getVisibility());

        // like, then unlike
        details.findViewById(R.id.radio_pictorial_action_like).performClick();
        // The like toggles: the first click sets the count to 1 and adds the reader to likes, the
        // second brings both back to zero.
        AppStart.waitFor(() -> "1".equals(text(details, R.id.pictorial_like_count)));
        assertTrue(p.likes.contains(me.accountId));
        details.findViewById(R.id.radio_pictorial_action_like).performClick();
        AppStart.waitFor(() -> "0".equals(text(details, R.id.pictorial_like_count)));
        assertTrue(p.likes.isEmpty());

        // an empty reply is refused; a comment is sent as a remark, not as a repost
        details.findViewById(R.id.radio_pictorial_action_comment).performClick();
        // The comment action opens the reply panel; sending it empty only shows a toast.
        assertEquals(View.VISIBLE, details.findViewById(R.id.pictorial_reply_layout).getVisibility());
        details.findViewById(R.id.pictorial_reply_layout_send).performClick();
        assertEquals("亲,内容不能为空额", ShadowToast.getTextOfLatestToast());
        type(details, R.id.pictorial_reply_content, "拍得真好");
        details.findViewById(R.id.pictorial_reply_layout_send).performClick();
        AppStart.waitFor(() -> "1".equals(text(details, R.id.pictorial_comment_count)));
        assertEquals("拍得真好", p.remarks.get(0).content);
        // The reply goes to remarks with reposts left empty, and the panel closes after the send.
        assertTrue(p.reposts.isEmpty());
        assertEquals(View.GONE, details.findViewById(R.id.pictorial_reply_layout).getVisibility());

        // the author sees the delete button and deletes it
        MainMenu authorMenu = AppStart.loginToMainMenu("13911000091", "secret1");
        // Logged in again as the author, the same details screen shows the delete button.
        PictorialDetailsActivity own = openPictorialDetails(authorMenu, p.id);
        assertEquals(View.VISIBLE, own.findViewById(R.id.pictorial_delete_button).getVisibility());
        own.findViewById(R.id.pictorial_delete_button).performClick();
        // Deletion is confirmed in a dialog, closes the screen and removes the post, so store.post
        // returns null.
        confirm();
        AppStart.waitFor(own::isFinishing);
        assertEquals(null, store.post(p.id));
    }

    /** Takes a photo in a writer screen: its camera row, the camera app writing a picture, the return. */
    private static void takePhoto(ActivityController<? extends Activity> writer, int grid)
            throws IOException {
        Activity a = writer.get();
        // Called before the photo grid is used, ahead of the camera option being picked.
        AppStart.mountCamera();
        GridView photos = a.findViewById(grid);
        // The last grid cell is the add cell; with no photos yet the count is 1 and add is 0.
        int add = photos.getAdapter().getCount() - 1;
        photos.performItemClick(null, add, add);
        // The add cell shows a picker dialog whose camera row starts the capture Intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_camera_layout).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture Intent carries the output file's Uri in EXTRA_OUTPUT; the test writes the
        // picture there as a camera app would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A 40 by 30 ARGB bitmap compressed to PNG gives a small valid image file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No data Intent is returned, so the screen has to read the photo from the output file it
        // chose.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The lifecycle cycle mirrors a return from the camera app; afterwards the grid grows to
        // add plus 2 (1 to 2 with one photo) and SampledBitmapLoader's name list reaches add plus
        // 1.
        writer.pause().stop().restart().start().resume();
        // shown in the grid, and its upload copy written
        AppStart.waitFor(() -> photos.getAdapter().getCount() == add + 2
                && SampledBitmapLoader.nameList.size() == add + 1);
    }

    @Test
    public void writingAPictorialNeedsTextAndAPicturePicksACategoryAndPublishesIt() throws Exception {
        Store.User me = store.createUser("13911000101", "secret1", "小吕");
        MainMenu menu = AppStart.loginToMainMenu("13911000101", "secret1");
        PictorialActivity pictorials = openFromHomeGrid(menu, 3, PictorialActivity.class);
        // rl_top_rigth on the pictorial list starts the writer.
        pictorials.findViewById(R.id.rl_top_rigth).performClick();
        Intent write = shadowOf(pictorials).getNextStartedActivity();
        assertEquals(WriterHuaBaoActivity.class.getName(), write.getComponent().getClassName());
        // The controller is kept, not only the activity, because takePhoto drives its lifecycle.
        ActivityController<WriterHuaBaoActivity> controller =
                Robolectric.buildActivity(WriterHuaBaoActivity.class, write).setup();
        WriterHuaBaoActivity writer = controller.get();

        type(writer, R.id.pictorial_content, "周末自驾");
        writer.findViewById(R.id.bt_text).performClick();
        // With only the text typed, the send is refused with a toast.
        assertEquals("亲，不能提交空的哦~", ShadowToast.getTextOfLatestToast());

        // the category, from its chooser
        writer.findViewById(R.id.pictorial_layout).performClick();
        Intent choose = shadowOf(writer).getNextStartedActivity();
        // The chooser is built from the Intent the writer started; its result is handed back by
        // hand below.
        ChoosePictorialActivity chooser = Robolectric.buildActivity(ChoosePictorialActivity.class, choose).setup().get();
        ListView kinds = chooser.findViewById(R.id.pictorlist);
        // Three categories are expected in the chooser.
        AppStart.waitFor(() -> rows(kinds).size() == 3);
        // Data row 1 is clicked at position 2, one leading view ahead of the rows; picking
        // finishes the chooser.
        kinds.performItemClick(null, 1 + 1, 1);
        assertTrue(chooser.isFinishing());
        // Built activities get no results from each other, so the chooser's result code and Intent
        // are passed to the writer directly.
        shadowOf(writer).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("车展", text(writer, R.id.pictorial_name_view));

        takePhoto(controller, R.id.pictorial_grid);
        type(writer, R.id.pictorial_edit, "去郊外");
        writer.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(writer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        // The new post is first in posts(): kind 1, category 2 from chooser row 1, the typed
        // content and title, and one picture whose stored file is not empty.
        Store.Post sent = store.posts().get(0);
        assertEquals(me.accountId, sent.creatorAccountId);
        assertEquals(1, sent.kind);
        assertEquals(2, sent.sortId);
        assertEquals("周末自驾", sent.content);
        assertEquals("去郊外", sent.title);
        assertEquals(1, sent.imagePaths.size());
        assertTrue(backend.file(sent.imagePaths.get(0)).length > 0);
    }

    /** A trade post (kind 2) of trade category sortId, as /v1/space/thread/add keeps it. */
    private Store.Post tradePost(Store.User creator, String text, int sortId) {
        // Kind 2 with no pictures; type is set the same as for pictorials.
        Store.Post t = store.addPost(creator.accountId, 2);
        t.content = text;
        t.type = "1";
        t.sortId = sortId;
        return t;
    }

    @Test
    public void tradePostsAreListedFilteredByCategoryAndADetailTakesALikeAndAComment() {
        Store.User seller = store.createUser("13911000111", "secret1", "卖家老马");
        tradePost(seller, "出售二手思域", 1);
        Store.Post parts = tradePost(seller, "转让原厂轮毂", 2);
        Store.User me = store.createUser("13911000112", "secret1", "小褚");
        MainMenu menu = AppStart.loginToMainMenu("13911000112", "secret1");
        // Cell 5 of the home grid opens the trade list.
        JiaoYiDataActivity trades = openFromHomeGrid(menu, 5, JiaoYiDataActivity.class);
        ListView list = trades.findViewById(R.id.listView);
        AppStart.waitFor(() -> contents(list).containsAll(Arrays.asList("出售二手思域", "转让原厂轮毂")));

        // the filter: pick 汽车配件 in the chooser
        trades.findViewById(R.id.rl_second).performClick();
        // rl_second on the trade list opens the category chooser used as a filter.
        Intent choose = shadowOf(trades).getNextStartedActivity();
        ChooseTeadeActivity chooser = Robolectric.buildActivity(ChooseTeadeActivity.class, choose).setup().get();
        ListView kinds = chooser.findViewById(R.id.trade_choose_listview);
        // Four trade categories are expected.
        AppStart.waitFor(() -> rows(kinds).size() == 4);
        // Data row 1 at position 2; it matches the post made with category 2, which alone must
        // remain in the list.
        kinds.performItemClick(null, 1 + 1, 1);
        shadowOf(trades).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        AppStart.waitFor(() -> contents(list).equals(Collections.singletonList("转让原厂轮毂")));

        // a row opens the post: like it, comment on it
        list.performItemClick(null, 0, 0);
        TeadeDetailsActivity detail = AppStart.follow(trades, TeadeDetailsActivity.class);
        // The details fields are read only once the view exists and shows the seller's name.
        AppStart.waitFor(() -> detail.findViewById(R.id.creator_name) != null
                && "卖家老马".equals(text(detail, R.id.creator_name)));
        detail.findViewById(R.id.action_like).performClick();
        // The like count label turns 1 and the Store records the reader among the likes.
        AppStart.waitFor(() -> "1".equals(text(detail, R.id.opt_like_button)));
        assertTrue(parts.likes.contains(me.accountId));
        detail.findViewById(R.id.action_comment).performClick();
        // The comment action opens the reply panel, which closes again after the send.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reply_panel).getVisibility());
        type(detail, R.id.reply_edittext, "还在吗");
        detail.findViewById(R.id.reply_send).performClick();
        AppStart.waitFor(() -> "1".equals(text(detail, R.id.opt_remark_button)));
        assertEquals(View.GONE, detail.findViewById(R.id.reply_panel).getVisibility());
        assertEquals("还在吗", parts.remarks.get(0).content);
        assertTrue("a comment is not a repost", parts.reposts.isEmpty());
    }

    @Test
    public void writingATradePostNeedsTextPicksACategoryAndShowsInTheList() {
        Store.User me = store.createUser("13911000121", "secret1", "小卫");
        MainMenu menu = AppStart.loginToMainMenu("13911000121", "secret1");
        JiaoYiDataActivity trades = openFromHomeGrid(menu, 5, JiaoYiDataActivity.class);
        trades.findViewById(R.id.rl_third).performClick();
        Intent write = shadowOf(trades).getNextStartedActivity();
        WriterTeadeActivity writer = Robolectric.buildActivity(WriterTeadeActivity.class, write).setup().get();
        // An empty form is refused with the same toast as the pictorial writer.
        writer.findViewById(R.id.bt_text).performClick();
        assertEquals("亲，不能提交空的哦~", ShadowToast.getTextOfLatestToast());

        writer.findViewById(R.id.teade_layout).performClick();
        Intent choose = shadowOf(writer).getNextStartedActivity();
        ChooseTeadeActivity chooser = Robolectric.buildActivity(ChooseTeadeActivity.class, choose).setup().get();
        ListView kinds = chooser.findViewById(R.id.trade_choose_listview);
        AppStart.waitFor(() -> rows(kinds).size() == 4);
        // Data row 3 at position 4; it is stored as category 4, just as row 1 gave category 2 in
        // the pictorial writer.
        kinds.performItemClick(null, 1 + 3, 3);
        shadowOf(writer).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("租车", text(writer, R.id.teade_name_view));

        // The trade writer's content field shares the pictorial_content id.
        type(writer, R.id.pictorial_content, "短租一辆SUV");
        writer.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(writer::isFinishing);
        Store.Post sent = store.posts().get(0);
        assertEquals(me.accountId, sent.creatorAccountId);
        assertEquals(2, sent.kind);
        // Category 4 from the chooser and kind 2 mark the post as a trade post of that category.
        assertEquals(4, sent.sortId);
        assertEquals("短租一辆SUV", sent.content);

        // back in the list, which reloads
        shadowOf(trades).receiveResult(write, shadowOf(writer).getResultCode(), null);
        // The writer's result code is passed back to the list by hand, after which the list shows
        // the new post.
        ListView list = trades.findViewById(R.id.listView);
        AppStart.waitFor(() -> contents(list).contains("短租一辆SUV"));
    }
}
