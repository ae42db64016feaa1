package com.vv51.vvlive.ui.show.privatechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.ImPeer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ImServer;
import server.StandIns;
import server.Store;

/**
 * Private messages over the IM stand-in, from the start command's app with a phone login: a chat
 * with a seed user (his own IM connection) both ways, each message beside its sender's picture, the
 * messages tab, a message kept while the user was away; system messages, the ban dialog of a block,
 * and a token the store no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessagesJobTest {
    private static final long BEA = 1001;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aChatWithASeedUserGoesBothWaysAndWhatCameWhileAwayArrivesAtTheNextLogin() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001301");
        long me = loginManager().getUserId2();
        try (ImPeer bea = ImPeer.logIn(StandIns.store().user(BEA))) {
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            phone.settle(1000);
            say(phone, "Hello Bea");
            say(phone, "Singing tonight?");
            assertTrue(phone.await(() -> bea.received.size() == 2));
            assertEquals("Hello Bea", ImPeer.text(bea.received.get(0)));
            assertEquals(me, bea.received.get(1).getSrcuid());

            bea.say(me, "Yes, at eight");
            assertTrue(phone.await(() -> phone.find("Yes, at eight") != null));
            besideItsPicture(phone.find("Hello Bea"), true);
            besideItsPicture(phone.find("Yes, at eight"), false);
            phone.back().tap("rl_main_message");
            assertTrue(phone.screen(), phone.await(() -> phone.find("Yes, at eight") != null));

            phone.tap("rl_personal_center").tap("rl_setting").tap("rl_exit_register");
            bea.say(me, "See you there");
            phone.logInByPhone("13700001301").tap("rl_main_message");
            assertTrue(phone.screen(), phone.await(() -> phone.find("See you there") != null));
        }
    }

    @Test
    public void systemMessagesReachTheMessagesTabABlockShowsTheBanDialogAndAnUnknownTokenLogsOut() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001302");
        Store store = StandIns.store();
        Store.User me = store.user(loginManager().getUserId2());
        phone.tap("rl_main_message");
        synchronized (store) {
            store.publish("system.message", me, "Welcome to the stage");
        }
        assertTrue(phone.screen(), phone.await(() -> phone.find("Welcome to the stage") != null));

        synchronized (store) {
            store.publish("block", me, 10033, 3);
        }
        assertTrue(phone.screen(), phone.await(() -> phone.find("Account " + me.info.userIDExt + " is blocked for 3 days") != null));

        synchronized (store) {
            store.tokens.values().removeIf(id -> id == me.id());
        }
        ImServer.started().drop(me.id());
        assertTrue(phone.await(() -> !loginManager().isLoggedIn()));
    }

    private static LoginManager loginManager() {
        return AppCore.getInstance().getAppComponent().getLoginManager();
    }

    /** A message's bubble, wholly on screen, stands beside its sender's picture: one's own at the right, the peer's at the left. */
    private static void besideItsPicture(View bubble, boolean mine) {
        View row = bubble;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        Rect text = new Rect(), picture = new Rect();
        assertTrue(bubble.getGlobalVisibleRect(text) && row.findViewById(R.id.headImg).getGlobalVisibleRect(picture));
        assertTrue(text + " beside " + picture, text.width() == bubble.getWidth() && text.height() == bubble.getHeight()
                && text.top < picture.bottom && picture.top < text.bottom
                && (mine ? text.right <= picture.left : picture.right <= text.left));
    }

    /** Types text into the chat's input (the field beside Send) and sends it. */
    private static void say(AppDriver phone, String text) {
        ViewGroup bar = (ViewGroup) phone.find("Send").getParent();
        ((EditText) bar.getChildAt(1)).setText(text);
        phone.tap("Send");
    }
}
