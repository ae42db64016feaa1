/*
 * Exercises the public chat panel of a joined room through frames pushed by the local room server.
 * The first test sends a mute answer naming the logged-in user and waits for the notice row. It
 * then types a chat, captures the outgoing chat frame, and answers it with a refusal whose toast
 * and missing row are checked. The second test sends another user's chat whose text is an emoticon
 * file name and checks the bound row for an emoticon span. Row text comes from
 * LiveRoomServer.rowsText and is polled until the UI catches up.
 */
package com.vv51.vvlive.ui.show.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatReq;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages.ClientShutUpRsp;
import com.vv51.vvlive.roomproto.MessageCommonMessages.UserInfo;
import com.vv51.vvlive.roomproto.RoomCommandDefines;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.vvbase.emojicon.EmojiconSpan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A mute notice from the room server: the muted user reads it in the public chat, and the chat he
 * still types goes to the room, whose refusal tells him he is muted.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicChatFragmentTest {
    private static final long USER_ID = 1234L;

    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void theMutedUserIsToldInTheChatAndHisChatIsRefused() throws Exception {
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // shutupid is the logged-in user, so this mute is about him; the sender is the room's
        // anchor.
        room.send(RoomCommandDefines.CLIENT_SHUTUP_RSP, ClientShutUpRsp.newBuilder().setResult(0).setSenderid(LiveRoomServer.ANCHOR_ID).setShutupid(USER_ID)
                .setShutup(true).setShutupinfo(UserInfo.newBuilder().setUserid(USER_ID).setNickname("Anna"))
                .setSenderinfo(UserInfo.newBuilder().setUserid(LiveRoomServer.ANCHOR_ID).setNickname("Bea"))
                .build().toByteArray());
        ListView chat = show.findViewById(R.id.lv_show_public_chat_message);
        // The list is filled after the frame is handled, so the test polls until the fixed notice
        // text shows up in a row.
        LocalApiServer.await(() -> LiveRoomServer.rowsText(chat).contains("您已被管理员禁言"));

        show.findViewById(R.id.iv_menu_zero).performClick();
        ShadowLooper.idleMainLooper();
        // The editor is found by the fragment tag under which the menu button commits it.
        View editor = show.getSupportFragmentManager().findFragmentByTag("ShowInteractionPublicChatEditFragment").getView();
        ((EditText) editor.findViewById(R.id.show_send_msg_title_et)).setText("hi Bea");
        editor.findViewById(R.id.show_send_msg_send_bt).performClick();
        // A muted user can still send: the chat frame goes out, and the refusal comes from the
        // room's answer.
        assertEquals("hi Bea", ClientChatReq.parseFrom(room.awaitFrame(RoomCommandDefines.CLIENT_CHAT_REQ)).getMessage());

        // The toast count is taken before the answer, so the wait ends only on a toast the answer
        // caused.
        int shown = ShadowToast.shownToastCount();
        room.send(RoomCommandDefines.CLIENT_CHAT_RSP, ClientChatRsp.newBuilder().setResult(2).setMessage("hi Bea").build().toByteArray());
        LocalApiServer.await(() -> ShadowToast.shownToastCount() > shown);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_top_toast);
        // The toast is compared with the shut_up string resource rather than a literal.
        assertEquals(show.getString(R.string.shut_up), toast.getText().toString());
        // A refused chat must not be echoed into the chat list.
        assertTrue(!LiveRoomServer.rowsText(chat).contains("hi Bea"));
    }

    @Test
    public void anEmoticonSentAsItsFileNameShowsAsTheEmoticon() throws Exception {
        LiveRoomServer.logInUser(api, USER_ID);
        ShowActivity show = room.enter(api);
        room.logIn(show, USER_ID);

        // A chat from another user whose whole text is an emoticon file name.
        room.send(RoomCommandDefines.CLIENT_CHAT_RSP, ClientChatRsp.newBuilder().setResult(0).setMessage("1.0.95.png")
                .setSenderinfo(UserInfo.newBuilder().setUserid(55L).setNickname("Cleo")).build().toByteArray());
        ListView chat = show.findViewById(R.id.lv_show_public_chat_message);
        LocalApiServer.await(() -> LiveRoomServer.rowsText(chat).contains("1.0.95.png"));

        // The last row is built fresh from the adapter, so the check does not depend on the list
        // having laid it out.
        View row = chat.getAdapter().getView(chat.getAdapter().getCount() - 1, null, chat);
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.tv_show_publicchat_msg_content)).getText();
        // Spans are searched from where the file name starts to the end of the text. Exactly one
        // EmojiconSpan there means the name is drawn as a single emoticon.
        assertEquals(1, text.getSpans(text.toString().indexOf("1.0.95.png"), text.length(), EmojiconSpan.class).length);
    }
}
