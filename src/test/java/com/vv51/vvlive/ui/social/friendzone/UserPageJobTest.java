/*
 * Drives the whole app through AppDriver against the backend that AppDriver.startStandIns brings
 * up once for the class, then checks the outcome in the backend's Store. Each test logs in with
 * its own phone number, taps the creator icon and waits until a FriendZoneActivity shows "Bea"
 * before acting. Store fields are read and written under the monitor of StandIns.store(). The
 * second test swaps Bea's image URL before logging in and puts it back in finally, so later tests
 * see her original photo.
 */
package com.vv51.vvlive.ui.social.friendzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandIns;
import server.Store;

/**
 * A user's page from the start, against the stand-in backend: More opens the Block / Report sheet,
 * and "Block", once confirmed, puts the user on the viewer's blacklist. Saving a photo the server
 * no longer has (404) says the download failed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobTest {
    /**
     * Bea's user id, the value expected on the viewer's blacklist; the screens find her by the
     * nickname "Bea" instead.
     */
    private static final long BEA = 1001;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void blockTappedInTheMoreSheetBlacklistsTheUser() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912346101").tap("iv_creator_icon");
        // phone.screen() is the assertion message, so a timed-out wait reports what was on screen.
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof FriendZoneActivity && phone.find("Bea") != null));
        Store.User me = StandIns.store().userByPhone("13912346101");

        phone.tap("iv_right_more").tap("Block").tap("tv_normal_dialog_confirm");

        // The backend updates the blacklist on its own schedule, so this polls under the store's
        // lock until Bea's id appears.
        assertTrue(phone.screen(), phone.await(() -> {
            synchronized (StandIns.store()) {
                return me.blacks.contains(BEA);
            }
        }));
    }

    @Test
    public void savingAPhotoTheServerNoLongerHasSaysTheDownloadFailed() {
        Store.User bea = StandIns.store().user(BEA);
        String photo = bea.info.userImg;
        synchronized (StandIns.store()) {
            // Set before the login below, so the page that opens loads this URL rather than the
            // old photo.
            bea.info.userImg = StandIns.api().base() + "/files/avatar-gone.png";
        }
        try {
            AppDriver phone = new AppDriver().launch().logInByPhone("13912346102").tap("iv_creator_icon");
            assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof FriendZoneActivity && phone.find("Bea") != null));
            // Counted before the taps, so only a toast raised by the save can satisfy the wait.
            int toasts = ShadowToast.shownToastCount();

            phone.tap("riv_my_space_headicon").tap("tv_for_save");

            assertTrue(phone.screen(), phone.await(() -> ShadowToast.shownToastCount() > toasts));
            assertEquals("Download error", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast)).getText().toString());
        } finally {
            synchronized (StandIns.store()) {
                bea.info.userImg = photo;
            }
        }
    }
}
