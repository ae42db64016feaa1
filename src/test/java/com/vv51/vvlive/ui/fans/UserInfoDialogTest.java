/*
 * Opens the anchor's card in a live room, checks that the card shows the profile the API returns,
 * and checks that a confirmed report reaches the report endpoint. The card loads asynchronously,
 * so each step waits for its view or request before going on.
 */
package com.vv51.vvlive.ui.fans;

import static org.junit.Assert.assertTrue;


import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user card in the room: tapping the anchor's head opens the card, which shows the user the
 * API tells of, and whose report, once confirmed, goes to the API.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDialogTest {
    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void theAnchorsCardShowsHimAndAConfirmedReportGoesToTheApi() throws Exception {
        // Id 77 is the user whose profile the card asks for after the head is tapped. The
        // description is unique text for the wait below.
        api.answer("/user/info/getUserInfo.htm?userId=77", "{\"result\":0,\"userInfo\":{\"userID\":77,"
                + "\"nickName\":\"Bea\",\"description\":\"sings at night\",\"followState\":0,\"saleNumberState\":0,\"starLiveState\":0,"
                + "\"followCount\":3,\"fans\":5,\"fansBase\":0}}");
        // An answer of result 0 lets the report request succeed.
        api.answer("/api/live/userallegation.htm", "{\"result\":0}");
        // The viewer, 1234, is logged in at the API and in the room before the head is tapped.
        LiveRoomServer.logInUser(api, 1234L);
        ShowActivity show = room.enter(api);
        room.logIn(show, 1234L);

        show.findViewById(R.id.user_head_dv).performClick();
        UserInfoDialog[] card = new UserInfoDialog[1];
        // The card is found once its view exists, but its profile fills in only when the answer
        // arrives. Waiting for the description avoids checking the name too early.
        LocalApiServer.await(() -> (card[0] = (UserInfoDialog) show.getSupportFragmentManager()
                .findFragmentByTag("audience_info_dialog")) != null && card[0].getView() != null
                && LiveRoomServer.visibleText(card[0].getView()).contains("sings at night"));
        assertTrue(LiveRoomServer.visibleText(card[0].getView()).contains("Bea"));

        // Reporting does not call the API at once; it first opens a NormalDialog to confirm.
        card[0].getView().findViewById(R.id.txt_report).performClick();
        NormalDialog[] sure = new NormalDialog[1];
        LocalApiServer.await(() -> (sure[0] = (NormalDialog) show.getSupportFragmentManager().findFragmentByTag("NormalDialog")) != null);
        // NormalDialog's buttons live in its Dialog, not in a fragment view, so they are looked up
        // through getDialog.
        sure[0].getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        // The report must name the reported user, 77, in its userID parameter.
        LocalApiServer.await(() -> api.request("/api/live/userallegation.htm?userID=77") != null);
    }
}
