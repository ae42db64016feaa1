package com.vv51.vvlive.ui.show.privatechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.ImPeer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import server.ImServer;
import server.StandIns;
import server.Store;

/**
 * Private messages over the IM stand-in, from the start command's app with a phone login: the
 * messages kept while the user was away, shown at his login and named by their senders (one he
 * does not follow too), a chat with a seed user (her own IM connection) both ways, each message
 * beside its sender's picture; system messages, the ban dialog of a block, and a token the store
 * no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessagesJobTest {
    private static final long BEA = 1001, CHEN = 1002, DORA = 1003;
    private static final String ELI = "13800000004";

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aChatWithASeedUserGoesBothWaysAndWhatCameWhileAwayArrivesAtTheNextLogin() throws Exception {
        Store store = StandIns.store();
        long me = store.userByPhone(ELI).id(); // Eli follows Bea and Dora, not Chen
        try (ImPeer chen = ImPeer.logIn(store.user(CHEN)); ImPeer dora = ImPeer.logIn(store.user(DORA))) {
            chen.say(me, "Hi from Chen");
            dora.say(me, "Hi from Dora");
            assertTrue(kept(store, me, 2));
        }
        AppDriver phone = new AppDriver().launch().logInByPhone(ELI).tap("rl_main_message");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Hi from Chen") != null && phone.find("Hi from Dora") != null));
        // Chen's chat is listed by his name, which his profile gives, though Eli does not follow him
        assertTrue(phone.screen(), phone.await(() -> "Chen".equals(sessionName(phone, "Hi from Chen"))));

        try (ImPeer bea = ImPeer.logIn(store.user(BEA))) {
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            phone.settle(1000);
            say(phone, "Hello Bea");
            say(phone, "Singing tonight?");
            assertTrue(phone.await(() -> bea.received.size() == 2));
            assertEquals("Hello Bea", ImPeer.text(bea.received.get(0)));
            assertEquals(me, bea.received.get(1).getSrcuid());
            // the server took both: no row keeps its sending spinner
            assertTrue(phone.screen(), phone.await(() -> phone.find("Hello Bea") != null && phone.find("progress@Hello Bea") == null));

            bea.say(me, "Yes, at eight");
            assertTrue(phone.await(() -> phone.find("Yes, at eight") != null));
            besideItsPicture(phone.find("Hello Bea"), true);
            besideItsPicture(phone.find("Yes, at eight"), false);
            phone.back().tap("rl_main_message");
            assertTrue(phone.screen(), phone.await(() -> phone.find("Yes, at eight") != null));

            phone.tap("rl_personal_center").tap("rl_setting").tap("rl_exit_register");
            bea.say(me, "See you there");
            phone.logInByPhone(ELI).tap("rl_main_message");
            assertTrue(phone.screen(), phone.await(() -> phone.find("See you there") != null));
        }
    }

    /** Whether the IM stand-in keeps messages of that many senders for the user, within 5 s. */
    private static boolean kept(Store store, long user, int senders) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            synchronized (store) {
                if (store.mailboxes.getOrDefault(user, new HashMap<>()).size() >= senders) return true;
            }
        }
        return false;
    }

    /** The name of the Messages tab's chat whose last message is shown as last. */
    private static String sessionName(AppDriver phone, String last) {
        View row = phone.find(last);
        return row == null ? null : ((TextView) ((View) row.getParent()).findViewById(android.R.id.text1)).getText().toString();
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

    /** Types text into the chat's input, found by its hint as the start command's step finds it, and sends it. */
    private static void say(AppDriver phone, String text) {
        phone.type("Write a message", text).tap("Send");
    }
}
