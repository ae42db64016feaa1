/*
 * Opens the audience list from the room's count view and checks what it shows against the user
 * list the local API serves. The test polls a chain of conditions, because each one becomes true
 * later: the fragment is found by tag, its content view exists, and a row holds the second name.
 * It then checks the first name and that the first page was requested. The helpers find the
 * RecyclerView anywhere under the content and bind every adapter position themselves, so rows off
 * screen are counted too.
 */
package com.vv51.vvlive.ui.show.interaction;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.LiveRoomServer;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's audience list: tapping the audience count opens the list, which shows the online
 * users of the live that the API pages out (getOnlineUserListPaged).
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceListDialogFragmentTest {
    @Rule
    public LocalApiServer api = new LocalApiServer();
    @Rule
    public LiveRoomServer room = new LiveRoomServer();

    @Test
    public void tappingTheAudienceCountListsTheLivesOnlineUsers() throws Exception {
        // Registered with the liveID 900 query; the later check expects the actual request to add
        // curPage=1.
        api.answer("/user/info/onlineUserList.htm?liveID=900", "{\"result\":0,\"onlineUserList\":["
                + "{\"userID\":55,\"nickName\":\"Cleo\"},{\"userID\":56,\"nickName\":\"Dora\"}]}");
        LiveRoomServer.logInUser(api, 1234L);
        ShowActivity show = room.enter(api);
        room.logIn(show, 1234L);

        show.findViewById(R.id.audience_quantity_ly).performClick();
        // A one-slot array lets the polling lambda keep the fragment it found, since a lambda can
        // capture only effectively final locals.
        AudienceListDialogFragment[] list = new AudienceListDialogFragment[1];
        LocalApiServer.await(() -> (list[0] = (AudienceListDialogFragment) show.getSupportFragmentManager()
                .findFragmentByTag("audience_list_dialog")) != null && list[0].contentView != null
                && rows(list[0].contentView).contains("Dora"));
        assertTrue(rows(list[0].contentView).contains("Cleo"));
        // The list must have asked for page 1, its first page.
        assertTrue(api.request("/user/info/onlineUserList.htm?liveID=900&curPage=1") != null);
    }

    /** The texts of every row the list's adapter binds. */
    private static String rows(View content) {
        RecyclerView list = findRecycler(content);
        StringBuilder texts = new StringBuilder();
        // The null checks make this return an empty string while the list or its adapter is not
        // ready, so the polling caller simply tries again.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type, so rows the RecyclerView has
            // not laid out are read as well.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            texts.append(LiveRoomServer.visibleText(holder.itemView));
        }
        return texts.toString();
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // Searches depth first, and the first RecyclerView found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
