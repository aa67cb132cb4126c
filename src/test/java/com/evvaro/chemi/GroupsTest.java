package com.evvaro.chemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.ListView;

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
    }

    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, position, position);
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
}
