/*
 * Enters a video live as a logged-in viewer, taps the share icon in the top bar, and picks the
 * WeChat entry from the share dialog's grid by searching its shareItems for Platform.WEIXIN rather
 * than by position. The main looper is idled by hand after each tap so posted fragment work runs,
 * then the test waits for the confirm dialog and checks its texts and that the clipboard holds a
 * non-empty code.
 */
package com.vv51.vvlive.ui.show.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * Sharing the room from its top bar: the share dialog lists the channels, and choosing WeChat
 * (installed: the stand-in) copies the room's share password and asks whether to open WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private static final long USER_ID = 1234L;

    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void choosingWeChatCopiesTheRoomsPasswordAndAsksToOpenWeChat() throws Exception {
        // the test runs without the start: set the placeholders a start sets
        PlatformConfig.configWeixin("wx-app", "wx-secret");
        LiveRoomServer.logInUser(api, USER_ID);
        // a video live, whose audience may share it
        ShowActivity show = room.enter(api, 1);
        room.logIn(show, USER_ID);

        View share = show.findViewById(R.id.iv_add_friend);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Fragment transactions are posted to the main looper; idling it commits the share dialog
        // so findFragmentByTag sees it.
        ShadowLooper.idleMainLooper();
        ShareDialog dialog = (ShareDialog) show.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        GridView channels = dialog.getDialog().findViewById(R.id.share_grid_view);
        int weChat = -1;
        // The grid's order is not assumed; the index of the last WEIXIN entry is kept.
        for (int i = 0; i < dialog.shareItems.size(); i++) {
            if (dialog.shareItems.get(i).getShareChannel() == Platform.WEIXIN) weChat = i;
        }
        // performItemClick needs the item's view, so the adapter builds one for that index;
        // position and id are both passed as the index.
        channels.performItemClick(channels.getAdapter().getView(weChat, null, channels), weChat, weChat);
        // Advances the looper clock by two seconds so tasks posted with a delay after the click
        // also run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        LocalApiServer.await(() -> show.getSupportFragmentManager().findFragmentByTag("NormalDialogFragment") != null);
        NormalDialog ask = (NormalDialog) show.getSupportFragmentManager().findFragmentByTag("NormalDialogFragment");
        assertEquals("The live's share code is copied. Open the app to paste it to a friend?",
                ((TextView) ask.getDialog().findViewById(R.id.tv_normal_dialog_text)).getText().toString());
        assertEquals("Open", ((TextView) ask.getDialog().findViewById(R.id.tv_normal_dialog_confirm)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only checks that the clip is non-empty; the exact code is not fixed by this test.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
    }
}
