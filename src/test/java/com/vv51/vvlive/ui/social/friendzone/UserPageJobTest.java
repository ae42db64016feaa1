package com.vv51.vvlive.ui.social.friendzone;

import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandIns;
import server.Store;

/**
 * A user's page from the start, against the stand-in backend: More opens the Block / Report sheet,
 * and "Block", once confirmed, puts the user on the viewer's blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobTest {
    private static final long BEA = 1001;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void blockTappedInTheMoreSheetBlacklistsTheUser() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912346101").tap("iv_creator_icon");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof FriendZoneActivity && phone.find("Bea") != null));
        Store.User me = StandIns.store().userByPhone("13912346101");

        phone.tap("iv_right_more").tap("Block").tap("tv_normal_dialog_confirm");

        assertTrue(phone.screen(), phone.await(() -> {
            synchronized (StandIns.store()) {
                return me.blacks.contains(BEA);
            }
        }));
    }
}
