/*
 * Each test logs in through the app's phone login with its own number and opens edit my info from
 * the personal centre. It acts on the editor a row opens: a wheel is dragged, a list item tapped,
 * or text typed and saved. It then waits until the backend's copy of that user's info holds the
 * new value. The backend starts once for the class, so distinct numbers keep one test's user apart
 * from another's.
 */
package com.vv51.vvlive.ui.editmyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.editmyinfo.dialog.SecretDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

import server.StandIns;
import server.Store;

/**
 * Edit my info from the start, against the stand-in backend: each row opens its editor on the
 * phone's screen (the birthday and hometown wheels, the relationship list, the signature box), and
 * what the user picks or types there is kept by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMyInfoJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aBirthdayPickedOnTheYearWheelIsKept() {
        AppDriver phone = openEditMyInfo("13912346001");
        Store.User user = StandIns.store().userByPhone("13912346001");
        // Read before the drag, so the wait below passes only once the kept birthday differs from
        // it.
        long before = kept(user, info -> info.birthday);

        drag(phone.tap("ll_vv_age").find("year"));
        // Leaving the picker is the only step between the drag and the wait for the kept value.
        phone.back();

        assertTrue(phone.screen(), phone.await(() -> kept(user, info -> info.birthday) != before));
    }

    @Test
    public void aHometownPickedOnTheProvinceWheelIsKept() {
        AppDriver phone = openEditMyInfo("13912346002");
        Store.User user = StandIns.store().userByPhone("13912346002");

        drag(phone.tap("ll_vv_home").find("pv_city_a"));
        phone.back();

        // Only the start of the kept hometown is checked, so the city after it may be anything.
        assertTrue(phone.screen(), phone.await(() -> kept(user, info -> info.hometown).startsWith("Shanghai")));
    }

    @Test
    public void aRelationshipTappedInItsListIsKept() {
        AppDriver phone = openEditMyInfo("13912346003");
        Store.User user = StandIns.store().userByPhone("13912346003");

        phone.tap("ll_vv_secret").tap("In a relationship");

        // The tapped label is expected to be kept as entry 2 of SecretDialog.STATUS_NAMES.
        assertTrue(phone.screen(), phone.await(() -> kept(user, info -> info.loveState).equals(SecretDialog.STATUS_NAMES[2])));
    }

    @Test
    public void turningThePhoneWithTheRelationshipListOpenLeavesTheAppRunning() {
        // The turn happens while the relationship list is still open.
        AppDriver phone = openEditMyInfo("13912346005").tap("ll_vv_secret").turn("land");

        assertTrue(phone.screen(), phone.find("iv_edit_personal_data") != null);
    }

    @Test
    public void aSignatureTypedInItsBoxIsSavedBySave() {
        AppDriver phone = openEditMyInfo("13912346004");
        Store.User user = StandIns.store().userByPhone("13912346004");

        phone.tap("ll_vv_sign");
        // The signature row opens et_text_b, not the et_text box used for other text fields.
        assertNull(phone.screen(), phone.find("et_text"));
        phone.type("et_text_b", "Sings at night").tap("Save");

        assertTrue(phone.screen(), phone.await(() -> kept(user, info -> info.description).equals("Sings at night")));
        assertTrue(phone.screen(), phone.await(() -> phone.find("Sings at night") != null));
    }

    private static AppDriver openEditMyInfo(String number) {
        return new AppDriver().launch().logInByPhone(number).tap("rl_personal_center").tap("iv_edit_personal_data");
    }

    /** A finger drags the wheel up by one item, as far as the user sees it. */
    private static void drag(View wheel) {
        // A wheel that is hidden or not yet laid out would take no touches, so the drag fails here
        // first.
        assertTrue(wheel != null && wheel.isShown() && wheel.getWidth() > 0 && wheel.getHeight() > 0);
        // The drag starts at mid-height and moves 25 dp up, scaled by density, so at density 2.0
        // it moves 50 px.
        float y = wheel.getHeight() / 2f, item = 25 * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, y - item, 0));
        // Down, move and up come 10 ms apart at the same x.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, y - item, 0));
    }

    /**
     * The backend updates a user's info from its own threads, so the read holds the store's lock
     * that those updates also take.
     */
    private static <T> T kept(Store.User user, Function<UserInfo, T> field) {
        synchronized (StandIns.store()) {
            return field.apply(user.info);
        }
    }
}
