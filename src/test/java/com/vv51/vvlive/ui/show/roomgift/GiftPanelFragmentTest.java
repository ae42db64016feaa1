/*
 * Drives the gift panel inside a live room under Robolectric, with LocalApiServer answering HTTP
 * calls and LiveRoomServer exchanging command frames with the app. Each test goes through
 * openGiftPanel, which seeds the gift list and balance answers, logs the user into the API and the
 * room, and taps the gift button until a GiftPanelFragment with a view turns up in the fragment
 * tree. Tests then push room frames with room.send and wait with LocalApiServer.await for the
 * balance text or a dialog to change, since these updates arrive asynchronously.
 */
package com.vv51.vvlive.ui.show.roomgift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientGiftReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientGiftRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShareRsp;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sending a gift from the room's gift panel: the chosen gift goes to the room server for the
 * anchor, the room's answer shows the new balance, and a refused answer for too few diamonds
 * prompts a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelFragmentTest {
    /**
     * Sender id the gift request and the room's answers carry; logInUser and room.logIn use it, so
     * sent.getSenderid() can be checked against it.
     */
    private static final long USER_ID = 1234L;

    /**
     * JUnit makes a new test instance for each test, so each test starts with fresh answers and a
     * fresh room.
     */
    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void theChosenGiftGoesToTheRoomForTheAnchorAndTheAnswerShowsTheBalance() throws Exception {
        GiftPanelFragment panel = openGiftPanel();
        TextView diamonds = panel.getView().findViewById(R.id.txt_account_diamond);
        // Waits until the balance from the myDiamond answer (500) is shown before sending, so the
        // later 490 check sees a real change.
        LocalApiServer.await(() -> "500".equals(diamonds.getText().toString()));

        sendTheRose(panel);
        // awaitFrame blocks until the app writes a CLIENT_GIFT_REQ frame; its bytes are the
        // protobuf request, parsed here to check that gift 3, the Rose seeded in openGiftPanel,
        // goes from USER_ID to the anchor.
        ClientGiftReq sent = ClientGiftReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_GIFT_REQ));
        assertEquals(3, sent.getGiftid());
        assertEquals(LiveRoomServer.ANCHOR_ID, sent.getReceiverid());
        assertEquals(USER_ID, sent.getSenderid());

        // Result 0 with senderDiamond 490 is a granted send: 500 minus the Rose's diamondPrice of
        // 10, and the panel must take the shown balance from this answer.
        room.send(RoomCommandDefines.CLIENT_GIFT_RSP, ClientGiftRsp.newBuilder().setResult(0).setGiftid(3).setSenderid(USER_ID)
                .setSenderDiamond(490).build().toByteArray());
        LocalApiServer.await(() -> "490".equals(diamonds.getText().toString()));
    }

    @Test
    public void tooFewDiamondsPromptsARechargeThatOpensTheRechargeScreen() throws Exception {
        GiftPanelFragment panel = openGiftPanel();
        sendTheRose(panel);
        // Only waits for the request to leave; its fields are checked in the first test.
        room.awaitFrame(RoomCommandDefines.CLIENT_GIFT_REQ);

        // Result 200 is the refused answer that this test ties to too few diamonds; the panel
        // shows its prompt as a child fragment tagged BalanceNotEnoughDialog.
        room.send(RoomCommandDefines.CLIENT_GIFT_RSP, ClientGiftRsp.newBuilder().setResult(200).setGiftid(3).setSenderid(USER_ID)
                .build().toByteArray());
        LocalApiServer.await(() -> panel.getChildFragmentManager().findFragmentByTag("BalanceNotEnoughDialog") != null);
        NormalDialog prompt = (NormalDialog) panel.getChildFragmentManager().findFragmentByTag("BalanceNotEnoughDialog");
        // Robolectric records the started intent instead of launching it, so
        // getNextStartedActivity reads where the confirm button leads.
        prompt.getDialog().findViewById(R.id.tv_normal_dialog_confirm).performClick();
        Intent next = shadowOf(panel.getActivity()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSharesDiamondsAddToALargeBalanceShownAbbreviated() throws Exception {
        GiftPanelFragment panel = openGiftPanel(12345678);
        TextView diamonds = panel.getView().findViewById(R.id.txt_account_diamond);
        // 12,345,678 divided by 10,000 is 1234.5678, which the expected text shows to one decimal
        // with a W suffix as 1234.6W.
        LocalApiServer.await(() -> "1234.6W".equals(diamonds.getText().toString()));

        // A share answer for this user with diamond 1,000,000 adds to the balance: 13,345,678
        // becomes 1334.5678, shown as 1334.6W.
        room.send(RoomCommandDefines.CLIENT_SHARE_RSP, ClientShareRsp.newBuilder().setResult(0).setDiamond(1000000).setSharerid(USER_ID)
                .build().toByteArray());
        LocalApiServer.await(() -> "1334.6W".equals(diamonds.getText().toString()));
    }

    private GiftPanelFragment openGiftPanel() throws Exception {
        // A balance of 500 is what the first two tests expect to see before sending.
        return openGiftPanel(500);
    }

    private GiftPanelFragment openGiftPanel(long balance) throws Exception {
        // Seeds a single gift, id 3 priced 10 diamonds, so the grid holds only the Rose.
        api.answer("/api/gift/getGift.htm", "{\"result\":0,\"gifts\":[{\"giftID\":3,\"name\":\"Rose\","
                + "\"viewImage\":\"\",\"diamondPrice\":10,\"continuityState\":0,\"experience\":10,\"effectID\":0,\"isEngine\":0}]}");
        api.answer("/trans/user/myDiamond.htm", "{\"result\":0,\"diamond\":" + balance + "}");
        // Logs in over HTTP, enters the room and logs into it as USER_ID, in that order.
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // The bottom gift button opens the panel but does not hand it back, so the fragment tree
        // is searched until the panel is found with its view created.
        show.findViewById(R.id.iv_show_interaction_bottom_gift).performClick();
        // A one-element array lets the lambda store the found fragment, since a lambda may only
        // read effectively final locals.
        GiftPanelFragment[] panel = new GiftPanelFragment[1];
        LocalApiServer.await(() -> (panel[0] = findPanel(show)) != null && panel[0].getView() != null);
        return panel[0];
    }

    /** Taps the Rose in the panel's gift grid, then the send button. */
    private static void sendTheRose(GiftPanelFragment panel) {
        View[] rose = new View[1];
        // Gift cells are filled asynchronously, so the test waits for the cell tagged with gift 3
        // before clicking it.
        LocalApiServer.await(() -> (rose[0] = findGift(panel.getView(), 3)) != null);
        rose[0].performClick();
        panel.getView().findViewById(R.id.btn_send).performClick();
    }

    /**
     * Depth-first search of the activity's top fragments and, through the overload below, their
     * child managers, since the panel may be nested inside another fragment.
     */
    private static GiftPanelFragment findPanel(ShowActivity show) {
        for (android.support.v4.app.Fragment top : show.getSupportFragmentManager().getFragments()) {
            GiftPanelFragment found = findPanel(top);
            if (found != null) return found;
        }
        return null;
    }

    private static GiftPanelFragment findPanel(android.support.v4.app.Fragment fragment) {
        if (fragment instanceof GiftPanelFragment) return (GiftPanelFragment) fragment;
        // A fragment that is not added is skipped with its subtree, as is a null entry; the
        // instanceof test above is false for null, so it runs first without harm.
        if (fragment == null || !fragment.isAdded()) return null;
        for (android.support.v4.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            GiftPanelFragment found = findPanel(child);
            if (found != null) return found;
        }
        return null;
    }

    /** The gift cell that shows the gift of the given id. */
    private static View findGift(View view, int giftId) {
        // Cells are found by the GiftInfo stored under the gift_data tag rather than by position,
        // so grid order does not matter.
        Object gift = view.getTag(R.id.gift_data);
        if (gift instanceof com.vv51.vvlive.master.proto.rsp.GiftInfo
                && ((com.vv51.vvlive.master.proto.rsp.GiftInfo) gift).giftID == giftId) {
            return view;
        }
        // The loop condition guards the cast: for a view that is not a ViewGroup it fails at once
        // and no children are searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findGift(((ViewGroup) view).getChildAt(i), giftId);
            if (found != null) return found;
        }
        return null;
    }
}
