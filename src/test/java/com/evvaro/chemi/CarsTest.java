package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvaro.chemi.entity.CarSeriesVO;
import com.shjp.swipemenulistview.SwipeMenuListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Store;

/** The cars jobs: my cars, followed series, owner certification, car reviews, expert subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppStart.backend();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    private Store.User owner(String mobile) {
        Store.User u = backend.store().createUser(mobile, "secret9", "车主" + mobile.substring(9));
        u.identityKind = 3;
        return u;
    }

    /** Picks a series in the shared brand and series picker, as a tap in its drawer does. */
    private static void pickSeries(Activity caller, int requestCode, int brandPosition, int seriesPosition) {
        RegistCarBrandActivity picker = AppStart.follow(caller, RegistCarBrandActivity.class);
        AppStart.waitFor(() -> picker.listView.getAdapter() != null && picker.listView.getAdapter().getCount() > 0);
        picker.listView.performItemClick(null, brandPosition, 0);
        com.evvaro.chemi.fragment.CarSeriesFragment drawer = (com.evvaro.chemi.fragment.CarSeriesFragment)
                picker.getSupportFragmentManager().findFragmentByTag("section_title");
        ListView seriesList = drawer.getView().findViewById(R.id.lv_frag_car_series);
        AppStart.waitFor(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > seriesPosition);
        seriesList.performItemClick(null, seriesPosition, 0);
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(caller).receiveResult(new Intent(caller, RegistCarBrandActivity.class), 2,
                shadowOf(picker).getResultIntent());
    }

    @Test
    public void myCarsAreAddedFromThePickerMadeDefaultEditedAndSwipedAway() {
        Store.User u = owner("13800000901");
        MainMenu menu = AppStart.loginToMainMenu("13800000901", "secret9");
        ((RadioButton) menu.findViewById(R.id.tab_rb_personal)).performClick();
        AppStart.waitFor(() -> menu.mineFragment != null && menu.mineFragment.getView() != null);
        menu.mineFragment.getView().findViewById(R.id.icon_inside_menu_title_right).performClick();
        SetActivity settings = AppStart.follow(menu, SetActivity.class);
        settings.findViewById(R.id.ll_my_car).performClick();
        MyLoveCarActivity cars = AppStart.follow(settings, MyLoveCarActivity.class);
        AppStart.waitFor(() -> cars.queryTask.getResult() != null);

        // add two cars through the picker: 奥迪 (A) 奥迪Q5, then 大众 (D) 迈腾
        cars.findViewById(R.id.add_car_btn).performClick();
        pickSeries(cars, 51, 0, 2);
        AppStart.waitFor(() -> cars.vehicles.size() == 1);
        cars.findViewById(R.id.add_car_btn).performClick();
        pickSeries(cars, 51, 3, 1);
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        List<Store.Vehicle> mine = backend.store().vehicles(u.accountId, true);
        assertEquals(2, mine.size());
        assertEquals(103, mine.get(0).carSeriesId);
        assertEquals(402, mine.get(1).carSeriesId);
        assertEquals(1, mine.get(0).isDefault);

        // make the second the default
        cars.findViewById(R.id.add_layout).performClick();
        SetDefalutCarTypeActivity chooser = AppStart.follow(cars, SetDefalutCarTypeActivity.class);
        chooser.carListView.performItemClick(null, 1, 1);
        AppStart.waitFor(() -> chooser.isFinishing());
        shadowOf(cars).receiveResult(new Intent(cars, SetDefalutCarTypeActivity.class), Activity.RESULT_OK,
                shadowOf(chooser).getResultIntent());
        AppStart.waitFor(() -> backend.store().vehicles(u.accountId, true).get(1).isDefault == 1);
        assertEquals(0, mine.get(0).isDefault);

        // edit the first car's plate
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        ((ListView) cars.findViewById(R.id.my_car_listview)).performItemClick(null, 0, 0);
        EditLoveCarActivity edit = AppStart.follow(cars, EditLoveCarActivity.class);
        ((TextView) edit.findViewById(R.id.tv_love_car_edit_province)).setText("沪");
        ((TextView) edit.findViewById(R.id.tv_love_car_edit_number)).setText("A12345");
        edit.findViewById(R.id.btn_love_car_edit_save).performClick();
        AppStart.waitFor(() -> shadowOf(edit).getResultCode() == 440);
        assertEquals("沪A12345", mine.get(0).plateNum);
        shadowOf(cars).receiveResult(new Intent(cars, EditLoveCarActivity.class), 440, shadowOf(edit).getResultIntent());
        AppStart.waitFor(() -> mine.get(0).isDefault == 1);
        assertEquals(0, mine.get(1).isDefault);

        // swipe the first car away
        AppStart.waitFor(() -> cars.vehicles.size() == 2);
        ((SwipeMenuListView) cars.findViewById(R.id.my_car_listview)).performMenuItemClick(0, 0);
        AppStart.waitFor(() -> cars.vehicles.size() == 1);
        assertEquals(1, backend.store().vehicles(u.accountId, true).size());
        assertEquals(402, backend.store().vehicles(u.accountId, true).get(0).carSeriesId);
    }
}
