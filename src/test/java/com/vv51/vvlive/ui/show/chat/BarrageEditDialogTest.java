/*
 * Checks what the message editor sends when barrage is on, with the barrage kinds served by the
 * local API and the outgoing frames caught by the local room server. Both tests go through one
 * helper that logs in, enters the room, opens the editor, switches barrage on, picks the second
 * kind and sends a fixed text. The tests then decode the bullet frame; the second test also
 * answers it and waits for the spent kind to drop out of the row.
 */
package com.vv51.vvlive.ui.show.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientBulletScreenReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientBulletScreenRsp;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Barrage from the room's message editor: with the barrage switch on, a typed message goes to the
 * room server as a paid bullet message of the barrage kind chosen among those the API offers (requestBarrage).
 */
@RunWith(RobolectricTestRunner.class)
public class BarrageEditDialogTest {
    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void aMessageTypedWithTheBarrageSwitchOnGoesToTheRoomAsABulletMessage() throws Exception {
        // Two kinds are offered, and the second has pack id 5410007, so picking index 1 must send
        // that id.
        sendWowWithTheSecondKind("{\"result\":0,\"items\":[{\"packItemID\":5410000,"
                + "\"packCfgName\":\"Barrage\",\"saleDiamond\":1},{\"packItemID\":5410007,\"packCfgName\":\"Gold\","
                + "\"saleDiamond\":5,\"userPackCount\":2}]}");

        ClientBulletScreenReq sent = ClientBulletScreenReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_BULLET_SCREEN_REQ));
        assertEquals("wow", sent.getMessage());
        // 1234 is the user the helper logs in both to the API and to the room.
        assertEquals(1234L, sent.getSenderid());
        assertEquals(5410007L, sent.getPackid());
    }

    @Test
    public void theLastFreeCardOfTheLastKindLeavesTheListOnceSent() throws Exception {
        ViewGroup kinds = sendWowWithTheSecondKind("{\"result\":0,\"items\":[{\"packItemID\":5410000,"
                + "\"packCfgName\":\"Barrage\",\"saleDiamond\":1},{\"packItemID\":5410007,\"packCfgName\":\"Gold\","
                + "\"saleDiamond\":0,\"userPackCount\":1}]}");
        assertEquals(5410007L, ClientBulletScreenReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_BULLET_SCREEN_REQ)).getPackid());

        room.send(RoomCommandDefines.CLIENT_BULLET_SCREEN_RSP, ClientBulletScreenRsp.newBuilder().setResult(0).setSenderid(1234L).setPackid(5410007L)
                .build().toByteArray());
        // The row holds two kinds before and must shrink to one after the room confirms the send
        // with result 0 for pack 5410007.
        LocalApiServer.await(() -> kinds.getChildCount() == 1);
    }

    /**
     * Opens the room's message editor with the barrage kinds of itemsJson, switches barrage on,
     * picks the second kind and sends "wow". Returns the row of kinds.
     */
    private ViewGroup sendWowWithTheSecondKind(String itemsJson) throws Exception {
        // The answer is registered before the room is entered, so it is ready whenever the editor
        // asks for it.
        api.answer("/api/pack/getUserBulletScreenConfigList.htm", itemsJson);
        LiveRoomServer.logInUser(api, 1234L);
        ShowActivity show = room.enter(api);
        room.logIn(show, 1234L);

        show.findViewById(R.id.iv_menu_zero).performClick();
        // Runs pending main-thread work so the editor fragment is committed before it is looked up
        // by its tag.
        ShadowLooper.idleMainLooper();
        BarrageEditDialog editor = (BarrageEditDialog) show.getSupportFragmentManager()
                .findFragmentByTag("ShowInteractionPublicChatEditFragment");
        View view = editor.getView();
        // Waits until the editor has requested the kinds before switching barrage on and touching
        // the row built from them.
        LocalApiServer.await(() -> api.request("/api/pack/getUserBulletScreenConfigList.htm") != null);
        view.findViewById(R.id.show_send_msg_title_dv).performClick();
        // The toggle's first child holds one view per kind, in the order of the JSON items, so
        // child 1 is the second item.
        ViewGroup kinds = (ViewGroup) ((ViewGroup) view.findViewById(R.id.hlv_toggle)).getChildAt(0);
        kinds.getChildAt(1).performClick();
        ((EditText) view.findViewById(R.id.show_send_msg_title_et)).setText("wow");
        view.findViewById(R.id.show_send_msg_send_bt).performClick();
        // The row is returned so a caller can watch it change after the room answers.
        return kinds;
    }
}
