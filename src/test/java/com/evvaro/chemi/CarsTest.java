/*
 * Drives the app's car screens end to end under Robolectric against the in-process backend. Each
 * test seeds users, vehicles, reviews or subscriptions in the backend store, logs in through the
 * real login screen to the main menu, taps through the screens and then checks both the widgets
 * and the store. The backend is shared by the whole JVM, so every test uses its own mobile number,
 * and the review tests count what other tests left behind. Screens started for a result are built
 * with AppStart.follow, and their results are handed back by hand with receiveResult, in the order
 * the system would deliver them. pickSeries and pickProvince wrap the two shared pickers.
 */
package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.fragment.CarSeriesFragment;
import com.evvaro.chemi.fragment.CarSubscribeFragment;
import com.shjp.swipemenulistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/** The cars jobs: my cars, followed series, owner certification, car reviews, expert subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    /**
     * Set anew before each test, but it is the JVM-wide server, so its store keeps the data of
     * earlier tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Also recreates the manifest's content providers, so no provider made by a task left over
        // from the previous test is read here.
        backend = AppStart.backend();
    }

    /**
     * Creates a store user with the given mobile and the password every login below uses, and
     * marks the user as a car owner.
     */
    private Store.User owner(String mobile) {
        // The display name ends with the mobile's last two digits, from substring(9) of an
        // 11-digit number: "13800000901" gives "车主01".
        Store.User u = backend.store().createUser(mobile, "secret9", "车主" + mobile.substring(9));
        // Kind 3 is the one the review screen accepts as an owner;
        // onlyCertifiedOwnersMayWriteAReview shows kind 2 turned away as "not an owner".
        u.identityKind = 3;
        return u;
    }

    /** Picks a series in the shared brand and series picker, as a tap in its drawer does. */
    private static void pickSeries(Activity caller, int brandPosition, int seriesPosition) {
        // follow fails unless the caller really started the picker, so a tap that opened nothing
        // is caught here.
        RegistCarBrandActivity picker = AppStart.follow(caller, RegistCarBrandActivity.class);
        // The brand list loads in the background, so a click before any rows arrive would have no
        // brand to hit.
        AppStart.waitFor(() -> picker.listView.getAdapter() != null && picker.listView.getAdapter().getCount() > 0);
        // Tapping a brand opens the series drawer, a fragment the picker adds under the tag
        // "section_title".
        picker.listView.performItemClick(null, brandPosition, 0);
        CarSeriesFragment drawer = (CarSeriesFragment) picker.getSupportFragmentManager().findFragmentByTag("section_title");
        ListView seriesList = drawer.getView().findViewById(R.id.lv_frag_car_series);
        // The count must exceed seriesPosition, so that the row about to be clicked exists; with
        // seriesPosition 2, at least three series are needed.
        AppStart.waitFor(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > seriesPosition);
        seriesList.performItemClick(null, seriesPosition, 0);
        // The picker answers with result code 2 and not RESULT_OK; the callers of pickSeries react
        // only to that code.
        assertEquals(2, shadowOf(picker).getResultCode());
        // The request intent names only the picker's class; Robolectric uses it to find the
        // request code the caller started the picker with, then calls the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(new Intent(caller, RegistCarBrandActivity.class), 2,
                shadowOf(picker).getResultIntent());
    }

    /** Opens the plate's province picker and taps the given row, bound to a recycled row as a scrolled grid binds it. */
    private static void pickProvince(EditLoveCarActivity edit, int position) {
        // Tapping the plate row opens a dialog holding the province grid.
        edit.findViewById(R.id.rl_love_car_edit_plate).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gv_individual_car_info_dashboard_picker);
        // Row 0 is made without a convertView and kept, so it can be handed back later as a
        // recycled row.
        View recycled = grid.getAdapter().getView(0, null, grid);
        // Row 1 is built only to mimic a grid that has already laid out more than one row before
        // it scrolls.
        grid.getAdapter().getView(1, null, grid);
        // Binds the requested position into row 0's view; for position 2 this rebinds a row that
        // first showed item 0.
        View row = grid.getAdapter().getView(position, recycled, grid);
        // Fails if the adapter keeps a recycled row's old text instead of binding the new item
        // into it.
        assertEquals(grid.getAdapter().getItem(position),
                ((TextView) row.findViewById(R.id.tv_individual_picker_item)).getText().toString());
        // Clicks with the rebound row as the view, because that is the view a real grid would pass
        // to the click listener.
        grid.performItemClick(row, position, position);
    }

    /**
     * One long walk through my-cars: add from the picker, change the default, edit the plate, then
     * delete by swiping. Each step builds on the cars the previous step left.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCarsAreAddedFromThePickerMadeDefaultEditedAndSwipedAway() {
        // The store user is kept so the test can read its account id and its cars straight from
        // the store.
        Store.User u = owner("13800000901");
        MainMenu menu = AppStart.loginToMainMenu("13800000901", "secret9");
        ((RadioButton) menu.findViewById(R.id.tab_rb_personal)).performClick();
        // The personal tab's fragment is created on the first click, so its view may not exist
        // yet.
        AppStart.waitFor(() -> menu.mineFragment != null && menu.mineFragment.getView() != null);
        // The title's right icon on the personal tab opens the settings screen.
        menu.mineFragment.getView().findViewById(R.id.icon_inside_menu_title_right).performClick();
        SetActivity settings = AppStart.follow(menu, SetActivity.class);
        // the mine tab fades the menu's bar; the next screen's bar keeps its own, opaque background
        assertEquals(255, settings.getActionBar().getCustomView().getBackground().getAlpha());
        // In settings, the my-car row opens the car list.
        settings.findViewById(R.id.ll_my_car).performClick();
        MyLoveCarActivity cars = AppStart.follow(settings, MyLoveCarActivity.class);
        // Waits for the first load of the list, so that the adds below do not race with it.
        AppStart.waitFor(() -> cars.queryTask.getResult() != null);

        // add two cars through the picker: 奥迪 (A) 奥迪Q5, then 大众 (D) 迈腾
        cars.findViewById(R.id.add_car_btn).performClick();
        // Brand 0, series 2 is the Audi Q5 from the comment above; the store records it as series
        // 103.
        pickSeries(cars, 0, 2);
        // Each pick adds a car in the background; the next add waits until this one is shown.
        AppStart.waitFor(() -> cars.vehicles.size() == 1);
        cars.findViewById(R.id.add_car_btn).performClick();
        // Brand 3, series 1 gives series 402.
        pickSeries(cars, 3, 1);
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        // The store lists the cars in the order they were added, so index 0 is the first pick.
        List<Store.Vehicle> mine = backend.store().vehicles(u.accountId, true);
        assertEquals(2, mine.size());
        assertEquals(103, mine.get(0).carSeriesId);
        assertEquals(402, mine.get(1).carSeriesId);
        // The first car ever added becomes the default, with no step asking for it.
        assertEquals(1, mine.get(0).isDefault);

        // make the second the default
        cars.findViewById(R.id.add_layout).performClick();
        // The add_layout row opens the screen that chooses the default car.
        SetDefalutCarTypeActivity chooser = AppStart.follow(cars, SetDefalutCarTypeActivity.class);
        // Position 1 is the second car, series 402.
        chooser.carListView.performItemClick(null, 1, 1);
        AppStart.waitFor(() -> chooser.isFinishing());
        // The chooser's result is delivered by hand, as the system would deliver it once the
        // chooser has finished.
        shadowOf(cars).receiveResult(new Intent(cars, SetDefalutCarTypeActivity.class), Activity.RESULT_OK,
                shadowOf(chooser).getResultIntent());
        // Waits on the store, because the change is sent to the backend in the background.
        AppStart.waitFor(() -> backend.store().vehicles(u.accountId, true).get(1).isDefault == 1);
        // Read through the list fetched earlier: the test relies on the store returning its own
        // Vehicle objects, so later changes show through it.
        assertEquals(0, mine.get(0).isDefault);

        // edit the first car's plate
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        ((ListView) cars.findViewById(R.id.my_car_listview)).performItemClick(null, 0, 0);
        // Tapping the first row opens the edit screen for that car.
        EditLoveCarActivity edit = AppStart.follow(cars, EditLoveCarActivity.class);
        // First picks position 0, so that the next pick must overwrite an earlier choice and
        // rebind a recycled row.
        pickProvince(edit, 0);
        // Position 2 of the grid is expected to be "沪".
        pickProvince(edit, 2);
        assertEquals("沪", ((TextView) edit.findViewById(R.id.tv_love_car_edit_province)).getText().toString());
        ((TextView) edit.findViewById(R.id.tv_love_car_edit_number)).setText("A12345");
        // Saving sends the edit to the backend; the screen answers with the code 440 once it is
        // done.
        edit.findViewById(R.id.btn_love_car_edit_save).performClick();
        AppStart.waitFor(() -> shadowOf(edit).getResultCode() == 440);
        // The stored plate is the province followed by the typed number: "沪" + "A12345".
        assertEquals("沪A12345", mine.get(0).plateNum);
        shadowOf(cars).receiveResult(new Intent(cars, EditLoveCarActivity.class), 440, shadowOf(edit).getResultIntent());
        // After the edited car's result comes back, the list is expected to make that car the
        // default again, and the other car loses the flag.
        AppStart.waitFor(() -> mine.get(0).isDefault == 1);
        assertEquals(0, mine.get(1).isDefault);

        // swipe the first car away
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        ((SwipeMenuListView) cars.findViewById(R.id.my_car_listview)).performMenuItemClick(0, 0);
        AppStart.waitFor(() -> cars.vehicles.size() == 1);
        assertEquals(1, backend.store().vehicles(u.accountId, true).size());
        // Only series 402 is left, so the delete removed the right row and not just any one.
        assertEquals(402, backend.store().vehicles(u.accountId, true).get(0).carSeriesId);

        // with a car added again, both are swiped away, the second before the first's reply is in
        cars.findViewById(R.id.add_car_btn).performClick();
        // Adds series 103 again, so there are two cars to delete at once.
        pickSeries(cars, 0, 2);
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        ((SwipeMenuListView) cars.findViewById(R.id.my_car_listview)).performMenuItemClick(0, 0);
        ((SwipeMenuListView) cars.findViewById(R.id.my_car_listview)).performMenuItemClick(1, 0);
        // Both deletes must land: if either were lost, or if the second hit the wrong row once the
        // first was gone, one car would remain.
        AppStart.waitFor(() -> cars.vehicles.isEmpty());
        assertTrue(backend.store().vehicles(u.accountId, true).isEmpty());
    }

    /**
     * A user who means to buy may list up to three intended cars, and a confirm on the picker with
     * no series chosen adds nothing.
     */
    @Test
    public void intendedCarsStopAtThreeAndThePickersConfirmAddsNothing() {
        Store.User u = backend.store().createUser("13800000908", "secret9", "准车主");
        // Kind 2 is the buyer side, the one the "identifyType" extra below also names.
        u.identityKind = 2;
        // The two seeded cars are added with false, so the list the store returns for true stays
        // empty.
        backend.store().addVehicle(u.accountId, 1, 101, false, null);
        backend.store().addVehicle(u.accountId, 2, 201, false, null);
        MainMenu menu = AppStart.loginToMainMenu("13800000908", "secret9");
        // The extra is built by hand here, without the path through the menu that would otherwise
        // add it.
        Intent asBuyer = new Intent(menu, MyLoveCarActivity.class).putExtra("identifyType", "2");
        MyLoveCarActivity cars = Robolectric.buildActivity(MyLoveCarActivity.class, asBuyer).setup().get();
        AppStart.waitFor(() -> cars.vehicles.size() == 2);

        cars.findViewById(R.id.add_car_btn).performClick();
        RegistCarBrandActivity picker = AppStart.follow(cars, RegistCarBrandActivity.class);
        // The title bar's text button confirms the picker before any series is chosen.
        picker.findViewById(R.id.title_bar).findViewById(R.id.bt_text).performClick();
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent are passed on, whatever they are, so the test
        // checks how the list handles them.
        shadowOf(cars).receiveResult(new Intent(cars, RegistCarBrandActivity.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // The list reloads on the result; it must still show the two seeded cars.
        AppStart.waitFor(() -> cars.queryTask.getResult() != null && cars.vehicles.size() == 2);
        // No add task was ever created, so the empty confirm sent nothing to the backend.
        assertNull(cars.addTask);

        cars.findViewById(R.id.add_car_btn).performClick();
        // Brand 4, series 0 gives the third car.
        pickSeries(cars, 4, 0);
        AppStart.waitFor(() -> cars.vehicles.size() == 3);
        // The third car joins the list queried with false and is not made the default.
        assertEquals(0, backend.store().vehicles(u.accountId, false).get(2).isDefault);
        assertTrue(backend.store().vehicles(u.accountId, true).isEmpty());

        // With three cars the add button only shows the toast and starts no picker.
        cars.findViewById(R.id.add_car_btn).performClick();
        assertEquals("您只能添加三辆车！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cars).getNextStartedActivity());

        cars.findViewById(R.id.layout_titlebar_sure).performClick();
        // Confirming the list screen finishes it with result code 9.
        assertEquals(9, shadowOf(cars).getResultCode());
    }

    /**
     * Home series tags: a pick that is not saved yet is dropped at once, and a saved one asks
     * before it is unsubscribed.
     */
    @Test
    public void homeSeriesTagsAreEditedWithThePickerAndSwipes() {
        Store.User u = owner("13800000902");
        // Series 101 is already followed when the screen loads, so the list starts with one row.
        u.carSeriesIds.add(101);
        MainMenu menu = AppStart.loginToMainMenu("13800000902", "secret9");
        HomeAddCarSeriesActivity edit = Robolectric.buildActivity(HomeAddCarSeriesActivity.class,
                new Intent(menu, HomeAddCarSeriesActivity.class)).setup().get();
        AppStart.waitFor(() -> edit.seriesItems.size() == 1);

        edit.findViewById(R.id.home_series_add_button).performClick();
        // Brand 1, series 0 gives series 201, shown at once but not yet saved to the backend.
        pickSeries(edit, 1, 0);
        assertEquals(2, edit.seriesItems.size());
        // The swipe on row 1 removes the new pick without a dialog, because there is nothing to
        // unsubscribe.
        edit.seriesList.performMenuItemClick(1, 0);      // not followed yet: dropped at once
        assertEquals(1, edit.seriesItems.size());
        edit.findViewById(R.id.home_series_add_button).performClick();
        // Adds series 201 again, to be saved at the end.
        pickSeries(edit, 1, 0);

        edit.seriesList.performMenuItemClick(0, 0);      // followed: asks, then unsubscribes
        // The positive button confirms the unsubscribe, which goes to the backend before the row
        // is removed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> edit.seriesItems.size() == 1);
        // The store's list is empty even before saving: 101 is gone and 201 has not been sent yet.
        assertTrue(u.carSeriesIds.isEmpty());

        // The title bar's text button saves the pending picks and finishes the screen.
        edit.getActionBar().getCustomView().findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(edit::isFinishing);
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals(List.of(201), u.carSeriesIds);
    }

    @Test
    public void personalHomeSeriesAreFollowedAndUnfollowed() {
        Store.User u = owner("13800000903");
        // Series 302 is followed from the start; its row shows the label "飞度".
        u.carSeriesIds.add(302);
        MainMenu menu = AppStart.loginToMainMenu("13800000903", "secret9");
        AddCarSeriesActivity follow = Robolectric.buildActivity(AddCarSeriesActivity.class,
                new Intent(menu, AddCarSeriesActivity.class)).setup().get();
        AppStart.waitFor(() -> follow.series.size() == 1);
        assertEquals("飞度", ((TextView) follow.seriesListView.getAdapter().getView(0, null, follow.seriesListView)
                .findViewById(R.id.car_selection_row_label)).getText().toString());

        follow.findViewById(R.id.add_series_button).performClick();
        // Brand 4, series 1 gives series 502.
        pickSeries(follow, 4, 1);
        // Picks are sent only when the title bar's text button is pressed, so the store is checked
        // after that.
        follow.getActionBar().getCustomView().findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(() -> u.carSeriesIds.size() == 2);
        // The store keeps follow order, so the new series comes after the one already followed.
        assertEquals(List.of(302, 502), u.carSeriesIds);

        follow.seriesListView.performMenuItemClick(0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting row 0 after the confirm unfollows 302 and leaves 502.
        AppStart.waitFor(() -> follow.series.size() == 1);
        assertEquals(List.of(502), u.carSeriesIds);

        follow.getActionBar().getCustomView().findViewById(R.id.bt_back).performClick();
        // The back button finishes the screen with code 10, the code that tells the caller to
        // reload.
        assertEquals(10, shadowOf(follow).getResultCode());
    }

    @Test
    public void anOwnerCertifiesACarWithACroppedPhotoAndTheBadgeShows() throws Exception {
        Store.User u = owner("13800000904");
        // The car is seeded as the default car, with no plate.
        Store.Vehicle car = backend.store().addVehicle(u.accountId, 1, 101, true, null);
        MainMenu menu = AppStart.loginToMainMenu("13800000904", "secret9");
        ((RadioButton) menu.findViewById(R.id.tab_rb_personal)).performClick();
        AppStart.waitFor(() -> menu.mineFragment != null && menu.mineFragment.getView() != null);
        View mine = menu.mineFragment.getView();
        ListView carList = mine.findViewById(R.id.car_listview);
        // The personal tab lists the user's cars; the badge is checked once the one car is shown.
        AppStart.waitFor(() -> carList.getAdapter() != null && carList.getAdapter().getCount() == 1);
        // getCreatedFromResId identifies the drawable by the resource it was made from.
        assertEquals(R.drawable.icon_owner_notcertified,
                shadowOf(((ImageView) mine.findViewById(R.id.imageview_car_owner)).getDrawable()).getCreatedFromResId());

        // Tapping the car row makes the menu start the certification screen, so the intent is
        // taken from the menu and not from the fragment.
        carList.performItemClick(null, 0, 0);
        Robolectric.setupContentProvider(AppStart.MediaScanner.class, MediaStore.AUTHORITY);
        CheZhuRenZhenActivity cert = AppStart.follow(menu, CheZhuRenZhenActivity.class);
        cert.findViewById(R.id.addphoto).performClick();
        // The photo dialog's camera row starts the capture intent for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_pick_camera).performClick();
        Intent capture = shadowOf(cert).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // EXTRA_OUTPUT is a file address, so its path is where the camera would write the photo.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera normally writes the file; the test writes it here, so the parent directory
        // may not exist yet.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small real JPEG is written, so the screen reads an actual image when it goes on to
            // the crop step.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // A capture result has no data intent; the photo is read from the output file.
        shadowOf(cert).receiveResult(capture, Activity.RESULT_OK, null);
        // After the capture result the screen asks for a crop of that file.
        Intent crop = shadowOf(cert).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped image comes back as a bitmap under the "data" extra, the way the crop
        // activity returns it.
        shadowOf(cert).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The screen saves the crop to logoPath in the background; the upload needs a non-empty
        // file.
        AppStart.waitFor(() -> new File(cert.logoPath).length() > 0);

        // The title bar's text button uploads the photo and submits the certification.
        cert.findViewById(R.id.title_bar).findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(cert::isFinishing);
        assertEquals(2, shadowOf(cert).getResultCode());
        assertEquals(1, car.isCertificated);
        assertEquals(1, car.certFiles.size());
        // The backend keeps the uploaded bytes under the car's certificate file name, so an empty
        // upload would fail here.
        assertTrue(backend.file(car.certFiles.get(0)).length > 0);

        // Called by hand because the tab is not left and reopened here; resuming reloads the
        // profile and the car list.
        menu.mineFragment.onResume();   // back on the personal tab, which reloads the profile
        AppStart.waitFor(() -> shadowOf(((ImageView) mine.findViewById(R.id.imageview_car_owner)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_owner_certed);
    }

    @Test
    public void theOlderCertificationChainPicksACarAndAsksForAPhoto() {
        Store.User u = owner("13800000910");
        // The seeded car has a plate, which the older chain's vehicle list shows.
        Store.Vehicle car = backend.store().addVehicle(u.accountId, 3, 301, true, "粤A88888");
        MainMenu menu = AppStart.loginToMainMenu("13800000910", "secret9");
        RenzhChezhuTequan privileges = Robolectric.buildActivity(RenzhChezhuTequan.class,
                new Intent(menu, RenzhChezhuTequan.class)).setup().get();
        // The button with the back-button id is the one that opens the car chooser.
        privileges.findViewById(R.id.carOwerSpecificBackButton).performClick();
        ChezhuRenzhActivity choose = AppStart.follow(privileges, ChezhuRenzhActivity.class);
        // vehicleList is null until the load ends, so the null check keeps the wait from throwing.
        AppStart.waitFor(() -> choose.vehicleList != null && choose.vehicleList.size() == 1);
        choose.findViewById(R.id.chooseVehicle).performClick();
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = popup.findViewById(R.id.vehicleList);
        // A bound row view is passed instead of null, because the popup's click handler receives
        // the tapped row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The right button confirms the chosen car and opens the photo step.
        popup.findViewById(R.id.rightButton).performClick();
        ChezhuRenzhTwoActivity photos = AppStart.follow(choose, ChezhuRenzhTwoActivity.class);
        // The car id chosen in the popup is carried to the photo step as "vehicleId".
        assertEquals(car.id, photos.getIntent().getIntExtra("vehicleId", 0));
        photos.findViewById(R.id.btnSubmit).performClick();
        // Submitting without a photo shows a toast and sends nothing.
        assertEquals("至少上传一张照片", ShadowToast.getTextOfLatestToast());

        // The third step is only set up, with a plain intent and no extras, and must not throw
        // while doing so.
        Robolectric.buildActivity(ChezhuRenzhThreeActivity.class, new Intent(menu, ChezhuRenzhThreeActivity.class)).setup();
    }

    @Test
    public void aShortPlateOpensTheEditScreenWhole() {
        Store.User u = owner("13800000919");
        // "沪A1" is shorter than a full plate.
        backend.store().addVehicle(u.accountId, 1, 101, true, "沪A1");
        MainMenu menu = AppStart.loginToMainMenu("13800000919", "secret9");
        MyLoveCarActivity cars = Robolectric.buildActivity(MyLoveCarActivity.class,
                new Intent(menu, MyLoveCarActivity.class).putExtra("identifyType", "3")).setup().get();
        AppStart.waitFor(() -> cars.vehicles.size() == 1);
        ((ListView) cars.findViewById(R.id.my_car_listview)).performItemClick(null, 0, 0);
        EditLoveCarActivity edit = AppStart.follow(cars, EditLoveCarActivity.class);
        // The first character is shown as the province and the rest as the number, so no character
        // is lost: "沪" and "A1".
        assertEquals("沪", text(edit.findViewById(R.id.tv_love_car_edit_province)));
        assertEquals("A1", text(edit.findViewById(R.id.tv_love_car_edit_number)));
    }

    /**
     * Adds one review by the account for the series with all ten indexes set to the same score, so
     * the total and every rank follow from that score.
     */
    private void review(int accountId, int carSeriesId, int score) {
        // The store gives back a new review whose fields are filled in below.
        Store.Review r = backend.store().addReview(accountId, carSeriesId);
        for (String k : new String[]{"regretIndex", "bilityIndex", "costEffectiveIndex", "qualityIndex", "capacityIndex",
                "powerIndex", "controlIndex", "comfortIndex", "appearanceIndex", "interiorFeatureIndex"}) {
            r.index.put(k, score);
        }
        r.satisfactionContent = "好开";
        r.unsatisfactionContent = "费油";
    }

    /**
     * Reads a view's text as a plain String, for the equality checks.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * The top-series pager, the details page and writing a review, all for series 502, which has
     * the highest score.
     */
    @Test
    public void carReviewsShowTheTopSeriesTheirDetailsAndACertifiedOwnerWritesOne() {
        Store.User other = backend.store().createUser("13800000915", "secret9", "老司机");
        // Four series are reviewed with a low score of 30, so that 501 and 502 lead the ranking.
        for (int id : new int[]{101, 102, 201, 301}) review(other.accountId, id, 30);
        review(other.accountId, 501, 98);
        review(other.accountId, 502, 99);           // the best; the other tests review neither 501 nor 502
        // Counts the distinct reviewed series across the whole shared store, because the home list
        // shows every series any test has reviewed.
        long reviewed = backend.store().reviews(0).stream().mapToInt(r -> r.carSeriesId).distinct().count();
        Store.User u = owner("13800000905");
        u.carOwnerCertFlag = 1;
        MainMenu menu = AppStart.loginToMainMenu("13800000905", "secret9");
        ((RadioButton) menu.findViewById(R.id.tab_rb_personal)).performClick();   // loads the own profile
        AppStart.waitFor(() -> CacheIndividualManager.getInstance().getIndividualVO(String.valueOf(u.accountId)) != null);

        CarDianpingMainActivity home = Robolectric.buildActivity(CarDianpingMainActivity.class,
                new Intent(menu, CarDianpingMainActivity.class)).setup().get();
        AppStart.waitFor(() -> home.dianpingAdapter != null && home.pagerAdapter != null);
        // The home list holds one entry for each reviewed series, ordered best first, so 502 with
        // 99 leads.
        assertEquals(reviewed, home.dianpingList.size());
        assertEquals(502, home.dianpingList.get(0).getCarSeriesId());
        // The pager shows at most 15 series, five per page, rounded up: 6 reviewed series give
        // (6+4)/5 = 2 pages, 20 give (15+4)/5 = 3.
        assertEquals((Math.min(reviewed, 15) + 4) / 5, home.pageCount);
        AppStart.waitFor(() -> home.fragments.get(0).getView() != null);
        View firstPage = home.fragments.get(0).getView();
        // Slot 1 of the first page holds the best series, 502, whose name the details page also
        // shows.
        assertEquals("汉兰达", ((TextView) firstPage.findViewById(R.id.home_dp_series_name_1)).getText().toString());
        firstPage.findViewById(R.id.home_dp_series_image_2).performClick();
        // Slot 2 holds the second best, 501, and opening it passes that series id.
        assertEquals(501, shadowOf(home).getNextStartedActivity().getIntExtra("seriesId", 0));

        // The first real row sits after the header views, so the header count is its position.
        home.listView.performItemClick(null, home.listView.getHeaderViewsCount(), 0);
        DianpingCarDetailsActivity details = AppStart.follow(home, DianpingCarDetailsActivity.class);
        AppStart.waitFor(() -> details.remarkAdapter != null && details.seriesDetails != null);
        assertEquals("汉兰达", text(details.seriesNameText));
        // All ten indexes of the one review are 99, so the total is "99".
        assertEquals("99", text(details.totalIndexText));
        assertEquals("1", text(details.remarkCountText));
        // 502 has the highest score in every index, so it ranks first in power and comfort.
        assertEquals("1", text(details.powerIndexRankText));
        assertEquals("1", text(details.comfortIndexLevelRankText));

        // On the details page, the title bar's text button opens the write screen for a certified
        // owner.
        details.findViewById(R.id.titlebar).findViewById(R.id.bt_text).performClick();
        DianpingReleaceActivity write = AppStart.follow(details, DianpingReleaceActivity.class);
        ((TextView) write.findViewById(R.id.dianping_releace_input_fuel)).setText("9.5");
        int[] sliders = {R.id.dianping_releace_slider1, R.id.dianping_releace_slider2, R.id.dianping_releace_slider3,
                R.id.dianping_releace_slider4, R.id.dianping_releace_slider5, R.id.dianping_releace_slider6,
                R.id.dianping_releace_slider7, R.id.dianping_releace_slider8, R.id.dianping_releace_slider9,
                R.id.dianping_releace_slider10};
        // The sliders get 71, 73, … 89; slider i maps to the i-th index key, so regretIndex is 71
        // and interiorFeatureIndex 89.
        for (int i = 0; i < sliders.length; i++) ((SeekBar) write.findViewById(sliders[i])).setProgress(71 + 2 * i);
        ((TextView) write.findViewById(R.id.dianping_releace_satisfaction)).setText("空间大");
        ((TextView) write.findViewById(R.id.dianping_releace_dissatisfaction)).setText("油耗高");
        // The title bar's text button sends the review.
        write.findViewById(R.id.titlebar).findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(write::isFinishing);
        assertEquals(2, shadowOf(write).getResultCode());
        // The new review is expected first in the series' list, ahead of the seeded one.
        Store.Review mine = backend.store().reviews(502).get(0);
        assertEquals(u.accountId, mine.accountId);
        assertEquals(Integer.valueOf(71), mine.index.get("regretIndex"));
        assertEquals(Integer.valueOf(89), mine.index.get("interiorFeatureIndex"));
        // 80 matches the mean of the ten slider values, 71 to 89, and 20 the rest of 100.
        assertEquals(80, mine.satisfactionIndex);
        assertEquals(20, mine.unsatisfactionIndex);
        assertEquals("9.5", mine.averageFuelCost);

        // Delivers the write screen's code 2, which makes the details page reload its remarks.
        shadowOf(details).receiveResult(new Intent(details, DianpingReleaceActivity.class), 2, null);
        AppStart.waitFor(() -> details.remarks.size() == 2);
        assertEquals("2", text(details.remarkCountText));
    }

    @Test
    public void moreReviewsAreFilteredAndOrderedByTheRadiosAndBySearchWithoutPilingUp() {
        Store.User other = backend.store().createUser("13800000916", "secret9", "老司机");
        int[] series = {101, 102, 103, 201, 202, 203, 301, 302, 401, 402, 403};
        // Scores run from 40 for 101 to 50 for 403, so the order by score is known for each pair.
        for (int i = 0; i < series.length; i++) review(other.accountId, series[i], 40 + i);
        // Only these three reviews have a fuel cost, so 101, 403 and 302 lead when sorted by
        // lowest fuel.
        backend.store().reviews(101).get(0).averageFuelCost = "5.0";   // no other test's review is this frugal
        backend.store().reviews(403).get(0).averageFuelCost = "6.0";
        backend.store().reviews(302).get(0).averageFuelCost = "7.0";
        Store.User u = owner("13800000906");
        MainMenu menu = AppStart.loginToMainMenu("13800000906", "secret9");
        CarDianpingMainActivity home = Robolectric.buildActivity(CarDianpingMainActivity.class,
                new Intent(menu, CarDianpingMainActivity.class)).setup().get();
        home.getActionBar().getCustomView().findViewById(R.id.bt_text).performClick();
        DianpingMoreCareActivity more = AppStart.follow(home, DianpingMoreCareActivity.class);
        AppStart.waitFor(() -> more.carAdapter != null);
        // Of the seeded series only 202 (44) and 102 (41) are mid-size cars, so 202 comes first.
        assertEquals("[202, 102]", seriesIds(more));   // 中型车, checked from the start: best first

        more.findViewById(R.id.dianping_car_sort_2).performClick();   // 油耗: the lowest first
        // The fuel sort reloads the list in the background; ten rows arrive.
        AppStart.waitFor(() -> more.loadTask.getDianPings() != null && more.dianpingList.size() == 10);
        // Lets the adapter's update, posted to the main thread, run before the rows are counted.
        ShadowLooper.idleMainLooper();
        assertTrue(seriesIds(more), seriesIds(more).startsWith("[101, 403, 302, "));
        // Ten rows, not the earlier two plus ten, so the reload replaced the list.
        assertEquals(10, more.listView.getAdapter().getCount());

        // The title bar's right-hand area opens the search screen.
        more.findViewById(R.id.titlebar).findViewById(R.id.rl_top_rigth).performClick();
        DianpingSearchActivity search = AppStart.follow(more, DianpingSearchActivity.class);
        search.findViewById(R.id.dianping_car_price_id2).performClick();
        search.findViewById(R.id.titlebar).findViewById(R.id.bt_text).performClick();
        assertEquals(2, shadowOf(search).getResultCode());
        // The second price button chooses price range 2, sent back under "priceRangeId".
        assertEquals(2, shadowOf(search).getResultIntent().getIntExtra("priceRangeId", -1));
        shadowOf(more).receiveResult(new Intent(more, DianpingSearchActivity.class), 2, shadowOf(search).getResultIntent());
        AppStart.waitFor(() -> more.dianpingList.size() == 1);
        // Only 403 of the reviewed series falls in price range 2.
        assertEquals(403, more.dianpingList.get(0).getCarSeriesId());
        // One row left, so the ten fuel-sorted rows did not stay behind.
        assertEquals(1, more.listView.getAdapter().getCount());
    }

    /**
     * Lists the shown series ids as text, for example "[202, 102]", so an order check can print
     * what it actually saw.
     */
    private static String seriesIds(DianpingMoreCareActivity more) {
        List<Integer> ids = new ArrayList<>();
        for (DianPingVO vo : more.dianpingList) ids.add(vo.getCarSeriesId());
        return ids.toString();
    }

    /**
     * Expert content is subscribed by brand and by series, and each subscription asks before it is
     * cancelled.
     */
    @Test
    public void expertContentIsSubscribedByBrandAndSeriesAndCancelled() {
        Store.User u = owner("13800000907");
        // Brand 2 and series 101 are subscribed to from the start, so each grid shows one item and
        // a "+".
        u.niurenBrandIds.add(2);
        u.niurenSeriesIds.add(101);
        MainMenu menu = AppStart.loginToMainMenu("13800000907", "secret9");
        NiuyuSubMainActivity subscribe = Robolectric.buildActivity(NiuyuSubMainActivity.class,
                new Intent(menu, NiuyuSubMainActivity.class)).setup().get();
        subscribe.findViewById(R.id.bottom_tab_niurenprofile).performClick();
        // The subscribe tab is a fragment created on the click, so its view is waited for before
        // the grids are read.
        AppStart.waitFor(() -> subscribe.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CarSubscribeFragment && f.getView() != null));
        CarSubscribeFragment cars = (CarSubscribeFragment) subscribe.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarSubscribeFragment).findFirst().get();
        GridView brands = cars.getView().findViewById(R.id.brand_grid);
        GridView series = cars.getView().findViewById(R.id.series_grid);
        // Two items in each grid: the subscribed one and the "+".
        AppStart.waitFor(() -> brands.getAdapter().getCount() == 2 && series.getAdapter().getCount() == 2);

        brands.performItemClick(null, 1, 1);                 // the grid shows the list reversed: "+" is last
        OfficalCarBrandActivity brandPicker = AppStart.follow(subscribe, OfficalCarBrandActivity.class);
        AppStart.waitFor(() -> brandPicker.brandAdapter != null);
        ((TextView) brandPicker.findViewById(R.id.searchInput)).setText("ben");
        ShadowLooper.idleMainLooper();
        assertEquals(1, brandPicker.listView.getAdapter().getCount());
        brandPicker.listView.performItemClick(null, 0, 0);
        // The brand picker also answers with code 2.
        assertEquals(2, shadowOf(brandPicker).getResultCode());
        shadowOf(subscribe).receiveResult(new Intent(subscribe, OfficalCarBrandActivity.class), 2,
                shadowOf(brandPicker).getResultIntent());
        // The new brand, 本田 (brand 3), is shown first because the grid is reversed.
        assertEquals("本田", ((TextView) brands.getAdapter().getView(0, null, brands).findViewById(R.id.tv_city))
                .getText().toString());

        series.performItemClick(null, 1, 1);
        // Brand 3, series 2 gives series 403.
        pickSeries(subscribe, 3, 2);
        // The confirm button sends the pending brand and series together.
        cars.getView().findViewById(R.id.sub_user_confirm_btn).performClick();
        AppStart.waitFor(() -> u.niurenBrandIds.size() == 2 && u.niurenSeriesIds.size() == 2);
        // The store keeps subscription order, so the new ids follow the old ones.
        assertEquals(List.of(2, 3), u.niurenBrandIds);
        assertEquals(List.of(101, 403), u.niurenSeriesIds);

        // With three items shown reversed, position 1 is now the older brand 2.
        brands.performItemClick(null, 1, 1);                 // 宝马, subscribed before: asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count falls from three back to two once the cancel is done.
        AppStart.waitFor(() -> brands.getAdapter().getCount() == 2);
        assertEquals(List.of(3), u.niurenBrandIds);
        // Likewise for series: 403 sits at 0, so position 1 is 101.
        series.performItemClick(null, 1, 1);                 // 奥迪A4L
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> series.getAdapter().getCount() == 2);
        assertEquals(List.of(403), u.niurenSeriesIds);
    }

    @Test
    public void onlyCertifiedOwnersMayWriteAReview() {
        Store.User other = backend.store().createUser("13800000917", "secret9", "老司机");
        // A review of series 301 exists, so its details page has content to show.
        review(other.accountId, 301, 70);
        // The owner has kind 3 but no certification flag.
        Store.User u = owner("13800000909");
        MainMenu menu = AppStart.loginToMainMenu("13800000909", "secret9");
        ((RadioButton) menu.findViewById(R.id.tab_rb_personal)).performClick();
        // The cached profile is what the write button checks, so it must be loaded first.
        AppStart.waitFor(() -> CacheIndividualManager.getInstance().getIndividualVO(String.valueOf(u.accountId)) != null);
        Intent toDetails = new Intent(menu, DianpingCarDetailsActivity.class).putExtra("seriesId", 301);

        DianpingCarDetailsActivity details = Robolectric.buildActivity(DianpingCarDetailsActivity.class, toDetails).setup().get();
        details.findViewById(R.id.titlebar).findViewById(R.id.bt_text).performClick();
        // An uncertified owner is stopped with a toast and the write screen is not started.
        assertEquals("亲！你还没认证过不能点评哟", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        u.identityKind = 2;
        // Resuming the tab reloads the profile, so the cache gets the new kind.
        menu.mineFragment.onResume();   // the profile is loaded again
        AppStart.waitFor(() -> CacheIndividualManager.getInstance().getIndividualVO(String.valueOf(u.accountId))
                .getIdentityKind() == 2);
        // A fresh details page is built so that it checks the reloaded profile.
        DianpingCarDetailsActivity again = Robolectric.buildActivity(DianpingCarDetailsActivity.class, toDetails).setup().get();
        again.findViewById(R.id.titlebar).findViewById(R.id.bt_text).performClick();
        // A user of kind 2 gets the "not an owner" toast instead.
        assertEquals("亲！你不是车主不能点评哟", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
