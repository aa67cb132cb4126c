/*
 * Robolectric tests that drive the car-friends circle screens end to end against an in-process
 * backend and its store. Each test seeds users, follows and posts straight into the store, logs in
 * through AppStart, and reaches screens by clicking views and following the intent each click
 * starts. Each test then checks three things: what the screens show, the backend's request log and
 * stored files, and the store objects the app changed. The static helpers read thread items off
 * list adapters, bind single rows so their buttons can be pressed, and write real JPEG files that
 * stand in for camera or gallery output.
 */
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
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.evvaro.chemi.entity.ImageItem;
import com.evvaro.chemi.util.SampledBitmapLoader;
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
import com.evvaro.chemi.entity.cache.CacheCarFriendsCircleDynamicManager;

/** The car-friends circle: the feed, publishing, shares, a post's detail, one person's posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Replaced in setUp before every test; tests read its request log through requests(), look up
     * uploaded files through file(path), and put files in place through storeFile.
     */
    private BackendServer backend;
    /**
     * The backend's data, shared with the app under test: tests create users and posts here and
     * later assert on the same objects, such as a post's likes or remarks, after the app has
     * changed them.
     */
    private Store store;

    /**
     * Storage state and target SDK are set before AppStart.backend() runs, so every screen started
     * later in the test sees both settings.
     */
    @Before
    public void setUp() {
        // Marked mounted for every test because the photo flows write and read image files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the manifest's targetSdkVersion (the runner, given only the resource package, reports 24)
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        // A fresh backend and store per test, so the fixed phone numbers used by the tests do not
        // collide across tests.
        backend = AppStart.backend();
        store = backend.store();
    }

    /** A circle post (kind 0) as the store keeps what the app publishes. */
    private Store.Post post(int creator, String content, List<String> images) {
        // Fields are set directly on the object the store returned, so a feed loaded afterwards
        // sees the content, the type string and the image paths without any further store call.
        Store.Post p = store.addPost(creator, 0);
        p.content = content;
        p.type = "1";
        // Callers pass either an empty list for a text-only post or paths returned by
        // backend.storeFile, so the feed's image URLs resolve to stored files.
        p.imagePaths.addAll(images);
        return p;
    }

    /** A small real JPEG file, as the camera or the gallery would leave it. */
    static File photo(File file, int color) throws Exception {
        // mkdirs lets the camera test write to an output path whose directories do not exist yet;
        // its result is ignored, so an existing directory is fine.
        file.getParentFile().mkdirs();
        // A 40 by 30 bitmap filled with one colour and compressed at quality 90 gives decoders a
        // real JPEG; the colour only makes the files of one test differ.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the same File lets callers inline it, for example photo(...).getPath() as an
        // intent extra.
        return file;
    }

    /** The threads a feed list shows (its adapter's items, past any header). */
    static List<IndividualThreadVO> shown(ListView list) {
        // Only items that are IndividualThreadVO are kept, so header or other non-thread items are
        // skipped. A null adapter yields an empty list instead of throwing, which lets the helper
        // be polled inside AppStart.waitFor before the feed is bound.
        List<IndividualThreadVO> l = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++)
            if (a.getItem(i) instanceof IndividualThreadVO) l.add((IndividualThreadVO) a.getItem(i));
        return l;
    }

    /** Rows of the list or grid inside a fragment's view. */
    static int count(android.view.View fragmentView) {
        // Looks up R.id.list as an AdapterView, so a ListView and a GridView are both counted; a
        // fragment whose adapter is not set yet counts as 0 rows.
        AdapterView<?> list = fragmentView.findViewById(R.id.list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /**
     * Exact content match; calling equals on the expected text means a thread with null content
     * simply does not match.
     */
    static boolean shows(ListView list, String content) {
        for (IndividualThreadVO t : shown(list)) if (content.equals(t.getContent())) return true;
        return false;
    }

    /**
     * getNextStartedActivity consumes the recorded intent, the class check fails the test if the
     * click started some other screen, and the same intent is used to build and set up the target,
     * so its extras reach it. The controller is returned rather than the activity so a test can
     * drive the lifecycle further.
     */
    static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The list position and a freshly bound row view of a shown thread, so its buttons can be pressed. */
    static int positionOf(ListView list, String content) {
        // Returns the first position whose thread text matches exactly; a thread that is not shown
        // fails the test with its text. Unlike shown, there is no null-adapter guard, so call it
        // only after the feed is known to be bound.
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++)
            if (a.getItem(i) instanceof IndividualThreadVO && content.equals(((IndividualThreadVO) a.getItem(i)).getContent())) return i;
        // AssertionError rather than -1, so a missing post cannot turn into a click on a wrong
        // row.
        throw new AssertionError("not shown: " + content);
    }

    /**
     * Binds a brand-new row view (no convertView) for the thread's position; it is never attached
     * to the list, but listeners the adapter sets while binding still run when its buttons are
     * clicked.
     */
    static android.view.View rowOf(ListView list, String content) {
        return list.getAdapter().getView(positionOf(list, content), null, list);
    }

    /**
     * Position and id 1 of the main menu grid must lead to the circle; if the menu order changes,
     * the class check inside AppStart.follow fails.
     */
    private CarFriendsCircleActivity openCircle(MainMenu menu) {
        AdapterView<?> grid = menu.findViewById(R.id.main_category);
        grid.performItemClick(null, 1, 1);
        return AppStart.follow(menu, CarFriendsCircleActivity.class);
    }

    /**
     * Covers the feed's three tabs, each tied to its listing request, the circle cache after the
     * first load, and the background picture set first from the camera and then from the gallery.
     */
    @Test
    public void circleFeedFollowsItsTabsAndTheBackgroundComesFromCameraOrGallery() throws Exception {
        Store.User me = store.createUser("13800000701", "secret1", "阿明");
        Store.User idol = store.createUser("13800000702", "secret1", "小白");
        // The follow relation is what lets the followed user's post stay visible on the listByIdol
        // tab checked below.
        store.follow(me.accountId, idol.accountId);
        post(idol.accountId, "周末自驾去莫干山", Collections.<String>emptyList());

        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000701", "secret1"));
        ListView list = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(list, "周末自驾去莫干山"));
        // Opening the circle must have issued the by-area listing, which is the request behind the
        // first feed shown.
        assertTrue(backend.requests().contains("GET /v1/space/thread/listByArea"));
        // the feed is kept in the circle cache (CarFriendsCircleDynamicProvider)
        AppStart.waitFor(() -> {
            // The cache is keyed by the account id as a string with page 1; the first cached
            // thread must be the post just shown.
            List<IndividualThreadVO> cached = CacheCarFriendsCircleDynamicManager.getInstance()
                    .getCarFriendCircleList(String.valueOf(me.accountId), 1);
            return cached != null && !cached.isEmpty() && "周末自驾去莫干山".equals(cached.get(0).getContent());
        });

        // The more_text tab must request listByIdol and still show the followed user's post;
        // friends_text is checked only by its request.
        circle.findViewById(R.id.more_text).performClick();
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/space/thread/listByIdol") && shows(list, "周末自驾去莫干山"));
        circle.findViewById(R.id.friends_text).performClick();
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/space/thread/listByNiuren"));

        // the background: camera first, then the gallery
        circle.findViewById(R.id.background_image).performClick();
        // The background click opens a popup window whose popup_list offers the camera at position
        // 0 and the gallery at position 1.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
        options.performItemClick(null, 0, 0);
        // The test acts as the camera: it writes the JPEG at the EXTRA_OUTPUT path itself and
        // returns RESULT_OK with null data. This means the app has to read the photo from the
        // output URI it chose, not from the result intent.
        Intent camera = shadowOf(circle).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(out.getPath()), 0xff3366cc);
        shadowOf(circle).receiveResult(camera, Activity.RESULT_OK, null);
        // Passes only once the user's background path is set and the backend holds a file under
        // that path, that is, after both the upload and the profile update.
        AppStart.waitFor(() -> me.background != null && backend.file(me.background) != null);
        // Kept so the gallery step can prove the background changed to a new upload.
        String first = me.background;

        circle.findViewById(R.id.background_image).performClick();
        options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
        options.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(circle).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = photo(new File(circle.getCacheDir(), "picked.jpg"), 0xff22aa44);
        shadowOf(circle).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A different path means the gallery photo was uploaded as well; the assert below checks
        // that the backend stores it.
        AppStart.waitFor(() -> !first.equals(me.background));
        assertNotNull(backend.file(me.background));
    }

    /**
     * Tapping the same-city tab that is already active must leave the feed clickable: the post
     * found after the tap still opens its detail with the right text.
     */
    @Test
    public void aPostStillOpensAfterTheActiveSameCityTabIsTappedAgain() {
        Store.User friend = store.createUser("13800000706", "secret1", "小马");
        // No follow between the two users, so the post is reached through the area feed alone.
        store.createUser("13800000705", "secret1", "阿飞");
        post(friend.accountId, "同城再点一次", Collections.<String>emptyList());
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000705", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "同城再点一次"));

        circle.findViewById(R.id.same_city_tab).performClick();
        int pos = positionOf(feed, "同城再点一次");
        // The item click gets a freshly bound row view along with the position and id, as a real
        // tap would pass them.
        feed.performItemClick(feed.getAdapter().getView(pos, null, feed), pos, pos);
        CarFriendsCircleDetailActivity detail = AppStart.follow(circle, CarFriendsCircleDetailActivity.class);
        assertEquals("同城再点一次", ((TextView) detail.findViewById(R.id.car_circle_detail_content)).getText().toString());
    }

    /**
     * Publishing with three photos, one from the camera and two from the album picker, then
     * removing one in the preview, must upload exactly two and clear the shared photo state.
     */
    @Test
    public void publishAPostWithPhotosFromCameraAndPickerAfterRemovingOneInThePreview() throws Exception {
        Store.User me = store.createUser("13800000711", "secret1", "阿华");
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000711", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        // Waits for the first feed load so the later check for the new post is not hidden by that
        // load finishing late.
        AppStart.waitFor(() -> backend.requests().contains("GET /v1/space/thread/listByArea"));

        circle.findViewById(R.id.rl_top_rigth).performClick();
        // The controller form of follow is used, but only its activity is needed here.
        ActivityController<PublishedActivity> first = followController(circle, PublishedActivity.class);
        PublishedActivity published = first.get();
        GridView grid = published.findViewById(R.id.noScrollgridview);

        // the camera
        grid.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.photo_camera_layout).performClick();
        Intent camera = shadowOf(published).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(out.getPath()), 0xffcc3333);
        shadowOf(published).receiveResult(camera, Activity.RESULT_OK, null);
        // SampledBitmapLoader holds static lists shared by the publish, preview and picker
        // screens. The grid count is expected to be one more than the photos held, so 1 photo
        // gives 2 items and, later, 3 photos give 4.
        AppStart.waitFor(() -> SampledBitmapLoader.bitmaps.size() == 1 && grid.getAdapter().getCount() == 2);

        // the album: TestPicActivity lists the buckets, ImageGridActivity picks from one
        grid.performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.photo_select_layout).performClick();
        Intent album = shadowOf(published).getNextStartedActivity();
        assertEquals(TestPicActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("0", album.getStringExtra("type"));
        // The bucket screen is not run: the test builds the bucket itself with two real JPEGs and
        // starts ImageGridActivity with the same type and imagelist extras the album would pass.
        ArrayList<ImageItem> bucket = new ArrayList<>();
        for (String name : new String[]{"road.jpg", "garage.jpg"}) {
            ImageItem item = new ImageItem();
            item.imagePath = photo(new File(published.getCacheDir(), name), 0xff33aa33).getPath();
            bucket.add(item);
        }
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class,
                new Intent(published, ImageGridActivity.class).putExtra("type", "0").putExtra("imagelist", bucket)).setup().get();
        GridView pictures = picker.findViewById(R.id.gridView);
        // Idling the main looper lets the grid lay out its children, which getChildAt needs.
        ShadowLooper.idleMainLooper();
        pictures.getChildAt(0).findViewById(R.id.image).performClick();
        pictures.getChildAt(1).findViewById(R.id.image).performClick();
        picker.findViewById(R.id.bt_text).performClick();
        // Confirming the selection starts a new PublishedActivity instance; it has to pick the
        // photos up from the static loader state, which is why its grid is looked up again.
        PublishedActivity again = AppStart.follow(picker, PublishedActivity.class);
        GridView grid2 = again.findViewById(R.id.noScrollgridview);
        AppStart.waitFor(() -> SampledBitmapLoader.bitmaps.size() == 3 && grid2.getAdapter().getCount() == 4);

        // preview the first photo and remove it
        grid2.performItemClick(null, 0, 0);
        PhotoActivity preview = AppStart.follow(again, PhotoActivity.class);
        preview.findViewById(R.id.button_delete).performClick();
        preview.findViewById(R.id.button_download).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(2, SampledBitmapLoader.pathList.size());
        assertEquals(2, SampledBitmapLoader.nameList.size());

        ((EditText) again.findViewById(R.id.published_content)).setText("新换的轮毂");
        again.findViewById(R.id.bt_text).performClick();
        // The publish screen finishes only after the post was sent, so the store can be checked
        // right after.
        AppStart.waitFor(() -> again.isFinishing());
        // Index 0 is taken as the newest post, the one just published.
        Store.Post posted = store.posts().get(0);
        assertEquals(me.accountId, posted.creatorAccountId);
        assertEquals("新换的轮毂", posted.content);
        assertEquals(2, posted.imagePaths.size());
        // Only the first path is checked for a stored file; the size check above proves that two
        // uploads were attached.
        assertNotNull(backend.file(posted.imagePaths.get(0)));
        AppStart.waitFor(() -> shows(feed, "新换的轮毂"));
        // The static path list must be cleared after publishing, so the next publish does not
        // start with leftover photos.
        assertTrue(SampledBitmapLoader.pathList.isEmpty());
    }

    /**
     * Sharing an article whose preview was missing in the list: the share screen fetches the
     * preview path itself, then the shared post must carry the text, the article id, its title and
     * the preview.
     */
    @Test
    public void shareAnExpertArticleIntoTheCircle() throws Exception {
        Store.User expert = store.createUser("13800000721", "secret1", "老司机");
        Store.User me = store.createUser("13800000722", "secret1", "小周");
        // The bytes are arbitrary; only the stored path matters, as the article's preview.
        String preview = backend.storeFile("preview.jpg", "image/jpeg", new byte[]{1, 2, 3});
        Store.Article article = store.addArticle(expert.accountId, "冬季用车十条", "正文");
        article.previewFullPath = preview;
        AppStart.loginToMainMenu("13800000722", "secret1");

        // as the article list's share button starts it; the list item had no preview yet
        Intent share = new Intent(RuntimeEnvironment.getApplication(), CarFriendPublishedActivity.class)
                .putExtra("infoTitle", article.title).putExtra("infoId", article.id).putExtra("previewFullPath", (String) null);
        CarFriendPublishedActivity activity = Robolectric.buildActivity(CarFriendPublishedActivity.class, share).setup().get();
        // previewPath is read straight from the activity and must end up equal to the stored
        // preview path.
        AppStart.waitFor(() -> preview.equals(activity.previewPath));
        assertEquals("冬季用车十条", ((TextView) activity.findViewById(R.id.share_info_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.share_content)).setText("值得一看");
        activity.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(activity::isFinishing);
        // The share screen is expected to finish with result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
        Store.Post shared = store.posts().get(0);
        assertEquals(me.accountId, shared.creatorAccountId);
        assertEquals("值得一看", shared.content);
        // infoId on the stored post is an Integer, so the article id is boxed for the comparison.
        assertEquals(Integer.valueOf(article.id), shared.infoId);
        assertEquals("冬季用车十条", shared.infoTitle);
        assertEquals(preview, shared.infoPreviewFullPath);
    }

    /**
     * In another user's post's detail: like and unlike update the like tab count and the store,
     * and a comment updates the remark tab and its list.
     */
    @Test
    public void aPostsDetailLikesUnlikesCommentsAndListsThem() throws Exception {
        Store.User me = store.createUser("13800000731", "secret1", "阿杰");
        Store.User friend = store.createUser("13800000732", "secret1", "大刘");
        // One stored image is attached so the detail has a picture to show.
        String pic = backend.storeFile("car.jpg", "image/jpeg", new byte[]{1});
        Store.Post post = post(friend.accountId, "新车提回来了", Collections.singletonList(pic));
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000731", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "新车提回来了"));

        int pos = positionOf(feed, "新车提回来了");
        feed.performItemClick(feed.getAdapter().getView(pos, null, feed), pos, pos);
        CarFriendsCircleDetailActivity detail = AppStart.follow(circle, CarFriendsCircleDetailActivity.class);
        assertEquals("新车提回来了", ((TextView) detail.findViewById(R.id.car_circle_detail_content)).getText().toString());
        // The delete button stays hidden because the post is not the viewer's own.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.car_circle_detail_delete).getVisibility());

        detail.findViewById(R.id.car_circle_detail_like_btn).performClick();
        // The like tab's text is the like count, so "1" means the like was applied.
        AppStart.waitFor(() -> "1".equals(detail.likeTab.getText().toString()));
        assertTrue(post.likes.contains(me.accountId));
        detail.likeTab.performClick();
        // The like list fragment's view exists only after its tab is opened, hence the null check
        // before counting its one row.
        AppStart.waitFor(() -> detail.likeFragment.getView() != null && count(detail.likeFragment.getView()) == 1);

        // The same button toggles, so a second press unlikes and the count returns to "0".
        detail.findViewById(R.id.car_circle_detail_like_btn).performClick();
        AppStart.waitFor(() -> "0".equals(detail.likeTab.getText().toString()));
        assertTrue(post.likes.isEmpty());

        detail.findViewById(R.id.car_circle_detail_remark_btn).performClick();
        // The remark button opens the comment box before any text is typed.
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.circledetail_commentbox).getVisibility());
        // the shadow reports the focused view only when told (the window knows it)
        shadowOf(detail).setCurrentFocus(detail.getWindow().getCurrentFocus());
        ((EditText) detail.findViewById(R.id.car_circle_detail_comment)).setText("恭喜恭喜");
        detail.findViewById(R.id.car_circle_detail_comment_commit).performClick();
        // The remark tab's text is the comment count.
        AppStart.waitFor(() -> "1".equals(detail.remarkTab.getText().toString()));
        assertEquals("恭喜恭喜", post.remarks.get(0).content);
        detail.remarkTab.performClick();
        AppStart.waitFor(() -> count(detail.commentFragment.getView()) == 1);
    }

    /**
     * Two feed likes sent back to back must both end up in the store and on the shown threads, so
     * handling one reply must not undo the other row's state.
     */
    @Test
    public void twoPostsLikedQuicklyFromTheFeedAreBothShownLiked() throws Exception {
        Store.User me = store.createUser("13800000733", "secret1", "阿华");
        Store.User friend = store.createUser("13800000734", "secret1", "小周");
        Store.Post first = post(friend.accountId, "小周的早饭", Collections.<String>emptyList());
        Store.Post second = post(friend.accountId, "小周的午饭", Collections.<String>emptyList());
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000733", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "小周的早饭") && shows(feed, "小周的午饭"));

        // the second like starts before the first one's reply is handled
        rowOf(feed, "小周的早饭").findViewById(R.id.thd_feed_letter_click_layout).performClick();
        rowOf(feed, "小周的午饭").findViewById(R.id.thd_feed_letter_click_layout).performClick();
        // After AppStart.serialTasksEnd() returns, both likes are checked; the assertion message
        // is the post text, so a failure names the row.
        AppStart.serialTasksEnd();
        assertTrue(first.likes.contains(me.accountId) && second.likes.contains(me.accountId));
        for (IndividualThreadVO t : shown(feed))
            if (t.getContent().startsWith("小周的")) assertEquals(t.getContent(), 1, t.getIsLike());
    }

    /**
     * From feed rows: repost with a text, comment, open the forward detail to like and unlike the
     * original, then delete the own repost from its detail.
     */
    @Test
    public void repostAndCommentFromTheFeedThenTheForwardDetailLikesTheOriginalAndTheOwnRepostIsDeleted() throws Exception {
        Store.User me = store.createUser("13800000741", "secret1", "阿伟");
        Store.User friend = store.createUser("13800000742", "secret1", "老王");
        Store.Post post = post(friend.accountId, "周末去洗车", Collections.<String>emptyList());
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000741", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "周末去洗车"));

        // repost with a text, from the row
        rowOf(feed, "周末去洗车").findViewById(R.id.ll_fans_count).performClick();
        // peek keeps the intent recorded so follow can still consume it, and the test keeps a copy
        // to deliver the result back to the circle later.
        Intent repostIntent = shadowOf(circle).peekNextStartedActivity();
        ZhuanFaActivity repost = AppStart.follow(circle, ZhuanFaActivity.class);
        ((EditText) repost.findViewById(R.id.content_edittext)).setText("转给大家");
        shadowOf(repost).setCurrentFocus(repost.findViewById(R.id.content_edittext));
        repost.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(repost::isFinishing);
        // The repost screen finishes with result code 2, and the newest stored post references the
        // original post's id.
        assertEquals(2, shadowOf(repost).getResultCode());
        assertEquals(post.id, store.posts().get(0).referenceThreadId);
        // Handing code 2 back to the circle must make the feed show the repost's text.
        shadowOf(circle).receiveResult(repostIntent, 2, null);
        AppStart.waitFor(() -> shows(feed, "转给大家"));

        // comment, from the row
        rowOf(feed, "周末去洗车").findViewById(R.id.ll_reply_counts).performClick();
        PingLunActivity comment = AppStart.follow(circle, PingLunActivity.class);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("我也想去");
        shadowOf(comment).setCurrentFocus(comment.findViewById(R.id.comment_content));
        comment.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(comment::isFinishing);
        // The comment screen finishes with result code 3; the remark lands on the original post.
        assertEquals(3, shadowOf(comment).getResultCode());
        assertEquals("我也想去", post.remarks.get(0).content);

        // the forward detail shows and likes the original post
        rowOf(feed, "转给大家").findViewById(R.id.ll_forward_counts).performClick();
        CarFriendsCircleZhuanfaDetailActivity forward = AppStart.follow(circle, CarFriendsCircleZhuanfaDetailActivity.class);
        AppStart.waitFor(() -> "1".equals(forward.remarkTab.getText().toString()) && "1".equals(forward.repostTab.getText().toString()));
        // The like button here acts on the original post, which is why the original's likes are
        // checked.
        forward.likeButton.performClick();
        AppStart.waitFor(() -> "1".equals(forward.likeTab.getText().toString()));
        assertTrue(post.likes.contains(me.accountId));
        forward.likeButton.performClick();
        AppStart.waitFor(() -> "0".equals(forward.likeTab.getText().toString()));
        assertTrue(post.likes.isEmpty());
        forward.repostTab.performClick();
        // One row in the repost list, the repost made above.
        AppStart.waitFor(() -> forward.repostFragment.getView() != null && count(forward.repostFragment.getView()) == 1);

        // the own repost's detail deletes it
        int pos = positionOf(feed, "转给大家");
        // The repost's own detail shows a delete button because the viewer created it.
        feed.performItemClick(feed.getAdapter().getView(pos, null, feed), pos, pos);
        CarFriendsCircleDetailActivity detail = AppStart.follow(circle, CarFriendsCircleDetailActivity.class);
        detail.findViewById(R.id.car_circle_detail_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(detail::isFinishing);
        // With the repost deleted, the newest remaining post is the original.
        assertEquals(post.id, store.posts().get(0).id);
    }

    /**
     * A person's post list opened from a feed avatar shows only that person's posts and name; on
     * one's own list, a long press deletes one post from the list and the store.
     */
    @Test
    public void onePersonsPostsFromAnAvatarAndOnesOwnPostDeletedByLongPress() throws Exception {
        Store.User me = store.createUser("13800000751", "secret1", "阿光");
        Store.User friend = store.createUser("13800000752", "secret1", "小林");
        // One post by the friend and two own posts, so deleting one own post leaves another to
        // check.
        post(friend.accountId, "小林的第一条", Collections.<String>emptyList());
        post(me.accountId, "阿光的旧动态", Collections.<String>emptyList());
        post(me.accountId, "阿光的新动态", Collections.<String>emptyList());
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000751", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "小林的第一条"));

        // someone else's posts, from the avatar of their row
        rowOf(feed, "小林的第一条").findViewById(R.id.personal_avatar).performClick();
        PersonalDynamicActivity theirs = AppStart.follow(circle, PersonalDynamicActivity.class);
        ListView theirList = theirs.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(theirList, "小林的第一条"));
        // Only the friend's single post is listed, none of the viewer's two.
        assertEquals(1, shown(theirList).size());
        assertEquals("小林", ((TextView) theirs.findViewById(R.id.user_name)).getText().toString());

        // one's own, from the circle's header avatar; a long press deletes
        circle.findViewById(R.id.avatar).performClick();
        PersonalDynamicActivity mine = AppStart.follow(circle, PersonalDynamicActivity.class);
        ListView myList = mine.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(myList, "阿光的旧动态") && shows(myList, "阿光的新动态"));
        assertEquals("", ((TextView) mine.findViewById(R.id.signature)).getText().toString()); // none written
        int pos = positionOf(myList, "阿光的旧动态");
        // The long-click listener is called directly with a null view, since only the position and
        // id are needed.
        myList.getOnItemLongClickListener().onItemLongClick(myList, null, pos, pos);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete).performClick();
        AppStart.waitFor(() -> !shows(myList, "阿光的旧动态"));
        assertTrue(shows(myList, "阿光的新动态"));
        // The deleted post is gone from the store, not only from the list.
        for (Store.Post t : store.posts()) assertTrue(!"阿光的旧动态".equals(t.content));
    }

    /**
     * Another user's profile toggles follow after a confirm dialog, opens chat with their jid, and
     * files a report that also blacklists them; one's own profile hides the relation buttons and
     * opens the profile editor.
     */
    @Test
    public void aProfileFollowsUnfollowsBlacklistsReportsAndOpensChatAndOnesOwnOpensTheEditor() throws Exception {
        Store.User me = store.createUser("13800000761", "secret1", "阿东");
        Store.User other = store.createUser("13800000762", "secret1", "小美");
        post(other.accountId, "小美的动态", Collections.<String>emptyList());
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000761", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "小美的动态"));
        int pos = positionOf(feed, "小美的动态");
        feed.performItemClick(feed.getAdapter().getView(pos, null, feed), pos, pos);
        CarFriendsCircleDetailActivity detail = AppStart.follow(circle, CarFriendsCircleDetailActivity.class);
        detail.findViewById(R.id.car_circle_detail_avatar).performClick();
        PersondetailsTwoActivity profile = AppStart.follow(detail, PersondetailsTwoActivity.class);
        TextView followText = profile.findViewById(R.id.follow_text);
        // The profile loads asynchronously: it is ready when individual is set, the follow label
        // shows the not-following text, and the name and a vehicle count of "0" are shown.
        AppStart.waitFor(() -> profile.individual != null && "关注".contentEquals(followText.getText())
                && "小美".contentEquals(((TextView) profile.findViewById(R.id.textview_display_name)).getText())
                && "0".contentEquals(((TextView) profile.findViewById(R.id.vehicle_count_textview)).getText()));

        // Each follow-button press asks for confirmation; the positive button applies the change,
        // so the label and the store flip together.
        profile.findViewById(R.id.follow_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> "取消关注".contentEquals(followText.getText()));
        assertTrue(store.follows(me.accountId, other.accountId));
        profile.findViewById(R.id.follow_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> "关注".contentEquals(followText.getText()));
        assertTrue(!store.follows(me.accountId, other.accountId));

        profile.findViewById(R.id.chat_layout).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the other user's jid as toJid.
        assertEquals(other.jid(), chat.getStringExtra("toJid"));

        // report: the report is filed, then the user is blacklisted
        profile.findViewById(R.id.share_layout).performClick();
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.findViewById(R.id.complaint_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> store.blacklisted(me.accountId, other.accountId));
        // The disclosures of the reporting user are exactly the reported account id as a string.
        assertEquals(Collections.singletonList(String.valueOf(other.accountId)), store.disclosures(me.accountId));

        // one's own profile opens the profile editor from the title
        Intent own = new Intent(profile, PersondetailsTwoActivity.class).putExtra("accountId", String.valueOf(me.accountId));
        PersondetailsTwoActivity mine = Robolectric.buildActivity(PersondetailsTwoActivity.class, own).setup().get();
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.person_relation_layout).getVisibility());
        mine.findViewById(R.id.rl_top_rigth).performClick();
        assertEquals(PersonalInfoTwoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Photos open their viewers: a feed row's thumbnail, the detail's grid and the profile avatar
     * each open a different one, and an event's participant list shows the joined user.
     */
    @Test
    public void photosOpenInTheirViewersAndAnEventsParticipantsAreListed() throws Exception {
        store.createUser("13800000791", "secret1", "阿成");
        Store.User friend = store.createUser("13800000792", "secret1", "小陈");
        // A stored avatar gives the profile an image to open in the single image viewer.
        friend.avatar = backend.storeFile("avatar.jpg", "image/jpeg", new byte[]{1});
        List<String> pics = java.util.Arrays.asList(backend.storeFile("a.jpg", "image/jpeg", new byte[]{1}),
                backend.storeFile("b.jpg", "image/jpeg", new byte[]{2}));
        post(friend.accountId, "两张照片", pics);
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000791", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "两张照片"));

        // a row's photo opens the web image viewer at that photo
        GridView photos = rowOf(feed, "两张照片").findViewById(R.id.image_grid);
        // The second thumbnail is clicked, so the viewer must open at the second of the two
        // photos, shown 1-based as "2/2".
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.thumbnail_view).performClick();
        ShowWebImageActivity web = AppStart.follow(circle, ShowWebImageActivity.class);
        assertEquals("2/2", ((TextView) web.findViewById(R.id.pageIndicator)).getText().toString());

        // the detail's photo opens the photo pager
        int pos = positionOf(feed, "两张照片");
        feed.performItemClick(feed.getAdapter().getView(pos, null, feed), pos, pos);
        CarFriendsCircleDetailActivity detail = AppStart.follow(circle, CarFriendsCircleDetailActivity.class);
        GridView detailPhotos = detail.findViewById(R.id.info_detail_mgridview);
        detailPhotos.performItemClick(null, 0, 0);
        ViewPagerActivity pager = AppStart.follow(detail, ViewPagerActivity.class);
        // One dot per photo in the pager, so 2 for the two stored images.
        assertEquals(2, ((android.view.ViewGroup) pager.findViewById(R.id.dots_ll)).getChildCount());

        // the profile's avatar opens the single image viewer
        detail.findViewById(R.id.car_circle_detail_avatar).performClick();
        PersondetailsTwoActivity profile = AppStart.follow(detail, PersondetailsTwoActivity.class);
        // The avatar's click listener appears only after the profile has loaded, so the test waits
        // for it before clicking.
        AppStart.waitFor(() -> profile.findViewById(R.id.image_avatar).hasOnClickListeners());
        profile.findViewById(R.id.image_avatar).performClick();
        AppStart.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent big = shadowOf(profile).getNextStartedActivity();
        assertEquals(SpaceImageDetailActivity.class.getName(), big.getComponent().getClassName());
        // Building the viewer from the captured intent checks that it starts with those extras.
        Robolectric.buildActivity(SpaceImageDetailActivity.class, big).setup();

        // an event's participants, as the event screen opens them
        Store.Event event = store.addEvent(friend.accountId);
        // The creator joins their own event, so the participant list has exactly one entry.
        event.joined.add(friend.accountId);
        GoodsFriendListActivity joined = Robolectric.buildActivity(GoodsFriendListActivity.class,
                new Intent(circle, GoodsFriendListActivity.class).putExtra("activityId", event.id).putExtra("type", 0)).setup().get();
        AppStart.waitFor(() -> joined.friends.size() == 1);
        assertEquals("小陈", joined.friends.get(0).getDisplayName());
    }

    /**
     * Screens that the flows above do not reach are started straight from hand-built intents; each
     * must get through setup without throwing.
     */
    @Test
    public void theUnreachedScreensStartFromTheirIntents() throws Exception {
        Store.User me = store.createUser("13800000799", "secret1", "阿林");
        Store.User other = store.createUser("13800000798", "secret1", "小何");
        Store.Post post = post(other.accountId, "一条动态", Collections.<String>emptyList());
        MainMenu menu = AppStart.loginToMainMenu("13800000799", "secret1");
        // A thread value built from the stored post, with an empty attachment list, for the detail
        // screens that take a thread extra.
        IndividualThreadVO thread = new IndividualThreadVO();
        thread.setId(post.id);
        thread.setCreatorId(other.accountId);
        thread.setContent(post.content);
        thread.setCreationTime(post.creationTime);
        thread.setCreatorName("小何");
        thread.setAttachmentList(new ArrayList<com.evvaro.chemi.entity.IndividualThreadAttachmentVO>());
        // The author as an IndividualVO, needed next to the thread by DynamicDetailActivity.
        com.evvaro.chemi.entity.IndividualVO individual = new com.evvaro.chemi.entity.IndividualVO();
        individual.setUserAccountId(String.valueOf(other.accountId));
        individual.setDisplayName("小何");

        Robolectric.buildActivity(PersonalDynamicDetailActivity.class, new Intent(menu, PersonalDynamicDetailActivity.class).putExtra("apiVO", thread)).setup();
        Robolectric.buildActivity(DynamicDetailActivity.class, new Intent(menu, DynamicDetailActivity.class)
                .putExtra("dynamicDetail", thread).putExtra("individual", individual)).setup();
        Robolectric.buildActivity(ChooseFrindsActivity.class, new Intent(menu, ChooseFrindsActivity.class)
                .putExtra("imgpath", photo(new File(menu.getCacheDir(), "share.jpg"), 0xff000000).getPath())).setup();
        Robolectric.buildActivity(ChoicePhotoActivity.class, new Intent(menu, ChoicePhotoActivity.class)).setup();
        Robolectric.buildActivity(ImageViewPageActivity.class, new Intent(menu, ImageViewPageActivity.class)
                .putExtra("images", new String[]{"/files/x.jpg"})).setup();
        Robolectric.buildActivity(PersonalSpaceActivity.class, new Intent(menu, PersonalSpaceActivity.class)
                .putExtra("accountId", String.valueOf(other.accountId))).setup();
        // the screens' own loads end in this test, not in the next one
        AppStart.serialTasksEnd();
    }

    /**
     * Empty input is refused with a toast on the publish, share, repost, comment and
     * detail-comment paths, nothing reaches the store, and the album picker selects at most nine
     * photos.
     */
    @Test
    public void emptyPostsSharesRepostsAndCommentsAreRefusedAndThePickerStopsAtNine() throws Exception {
        Store.User other = store.createUser("13800000704", "secret1", "小白");
        store.createUser("13800000703", "secret1", "阿宝");
        Store.Post post = post(other.accountId, "有人吗", Collections.<String>emptyList());
        CarFriendsCircleActivity circle = openCircle(AppStart.loginToMainMenu("13800000703", "secret1"));
        ListView feed = circle.findViewById(R.id.listview);
        AppStart.waitFor(() -> shows(feed, "有人吗"));
        // Counted after the feed has loaded; the same count at the end proves none of the refused
        // attempts created a post.
        int threadsBefore = store.posts().size();

        circle.findViewById(R.id.rl_top_rigth).performClick();
        PublishedActivity publish = AppStart.follow(circle, PublishedActivity.class);
        ((EditText) publish.findViewById(R.id.published_content)).setText("   ");
        publish.findViewById(R.id.bt_text).performClick();
        assertEquals("亲，不能发布空动态哦~", ShadowToast.getTextOfLatestToast());

        // A share with no text is refused even though the article id, title and preview are all
        // present.
        CarFriendPublishedActivity share = Robolectric.buildActivity(CarFriendPublishedActivity.class,
                new Intent(circle, CarFriendPublishedActivity.class).putExtra("infoId", 1).putExtra("infoTitle", "标题")
                        .putExtra("previewFullPath", "/files/p.jpg")).setup().get();
        share.findViewById(R.id.bt_text).performClick();
        assertEquals("亲，不能分享哦~", ShadowToast.getTextOfLatestToast());

        rowOf(feed, "有人吗").findViewById(R.id.ll_fans_count).performClick();
        ZhuanFaActivity repost = AppStart.follow(circle, ZhuanFaActivity.class);
        repost.findViewById(R.id.bt_text).performClick();
        assertEquals("亲，不能转发哦~", ShadowToast.getTextOfLatestToast());

        rowOf(feed, "有人吗").findViewById(R.id.ll_reply_counts).performClick();
        PingLunActivity comment = AppStart.follow(circle, PingLunActivity.class);
        comment.findViewById(R.id.bt_text).performClick();
        // An empty comment from the row shows the same message as an empty post.
        assertEquals("亲，不能发布空动态哦~", ShadowToast.getTextOfLatestToast());

        int pos = positionOf(feed, "有人吗");
        feed.performItemClick(feed.getAdapter().getView(pos, null, feed), pos, pos);
        CarFriendsCircleDetailActivity detail = AppStart.follow(circle, CarFriendsCircleDetailActivity.class);
        detail.findViewById(R.id.car_circle_detail_remark_btn).performClick();
        detail.findViewById(R.id.car_circle_detail_comment_commit).performClick();
        // The detail's comment box has its own message for empty text.
        assertEquals("亲,内容不能为空额", ShadowToast.getTextOfLatestToast());
        // Running pending main-thread work first means a late send would already be in the store
        // when it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(threadsBefore, store.posts().size());
        assertTrue(post.remarks.isEmpty());

        // the picker takes nine photos at most
        ArrayList<ImageItem> bucket = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ImageItem item = new ImageItem();
            item.imagePath = new File(circle.getCacheDir(), "p" + i + ".jpg").getPath();
            bucket.add(item);
        }
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class,
                new Intent(circle, ImageGridActivity.class).putExtra("type", "0").putExtra("imagelist", bucket)).setup().get();
        GridView pictures = picker.findViewById(R.id.gridView);
        // Each of the ten positions is bound afresh and clicked; the tenth click is refused with
        // the toast and selectedPaths stays at 9.
        for (int i = 0; i < 10; i++) pictures.getAdapter().getView(i, null, pictures).findViewById(R.id.image).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(9, picker.gridAdapter.selectedPaths.size());
    }
}
