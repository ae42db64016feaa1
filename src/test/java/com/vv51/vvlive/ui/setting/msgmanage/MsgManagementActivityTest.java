/*
 * Each test starts from the settings screen. The before-method logs in user 5, taps the message
 * row after a pause, builds MsgManagementActivity from the started intent and waits for the two
 * followed users. A followed user's switch sends updateFollowTipMsg with that user's id and the
 * new tipMsg. The feed switch uses the same path with the logged-in user's id and the setting's
 * field. The feed test reads back the ImSettings held by the app component. It compares a
 * ToggleButton's text as On or Off.
 */
package com.vv51.vvlive.ui.setting.msgmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.storage.ImSettings;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.setting.SettingActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The message settings opened from the settings: the followed users of the getUserCfg answer are
 * listed with their tip switch; a switched user goes to the server, and a refused switch turns
 * back and says so. Each setting's switch has its name beside it; switching the feed notices stores
 * that setting, not the live notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MsgManagementActivityTest {
    /**
     * Prefix of every update request; an id and the changed field follow in the query.
     */
    private static final String UPDATE = "/user/cfg/updateFollowTipMsg.htm?userId=";

    /**
     * One getUserCfg page with all four settings on, Ann's tip on and Bo's off.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer().answer("/user/cfg/getUserCfg.htm?curPage=1&viewNumber=30",
            "{\"result\":0,\"receiveStrangerMsg\":true,\"receiveLiveTip\":true,\"recMomentsMsgState\":true,"
                    + "\"recCommentMsgState\":true,\"receiveFollowUserMsgTipCfgList\":["
                    + "{\"userId\":7,\"nickName\":\"Ann\",\"tipMsg\":true},{\"userId\":8,\"nickName\":\"Bo\",\"tipMsg\":false}]}");

    private MsgManagementActivity screen;
    private ListView rows;

    @Before
    public void openFromTheSettings() throws Exception {
        LocalApiServer.logIn(5, "Me");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The pause lets the settings screen's repeated-tap guard pass the click.
        Thread.sleep(600);
        settings.findViewById(R.id.rl_message_management).performClick();
        screen = Robolectric.buildActivity(MsgManagementActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();
        rows = ((PullToRefreshForListView) screen.findViewById(R.id.ptrf_listview)).getRefreshableView();
        // The list fills from the server answer; headers and footers are subtracted so only user
        // rows count.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        assertEquals("Ann", ((TextView) row(0).findViewById(R.id.tv_nick_name)).getText().toString());
        // Bo's row starts unchecked because his tipMsg is false.
        assertFalse(((ToggleButton) row(1).findViewById(R.id.tbtn_item_msg_manage)).isChecked());
    }

    @Test
    public void aSwitchedUserIsSentToTheServer() {
        api.answer(UPDATE, "{\"result\":0}");
        ToggleButton ann = (ToggleButton) row(0).findViewById(R.id.tbtn_item_msg_manage);
        ann.performClick();

        LocalApiServer.await(() -> api.request(UPDATE) != null);
        // Ann starts on, so one click sends tipMsg=false for user 7.
        assertNotNull(api.request(UPDATE + "7&tipMsg=false"));
        // After a successful answer the switch keeps its new state.
        assertFalse(ann.isChecked());
    }

    @Test
    public void aSwitchedUserKeepsHisNewSwitchWhenHisRowIsShownAgain() {
        api.answer(UPDATE, "{\"result\":0}");
        ((ToggleButton) row(0).findViewById(R.id.tbtn_item_msg_manage)).performClick();

        LocalApiServer.await(() -> api.request(UPDATE + "7&tipMsg=false") != null);
        // row(0) inflates a fresh view each time, so an unchecked switch here shows the adapter's
        // data holds the new value, not just the tapped button.
        LocalApiServer.await(() -> !((ToggleButton) row(0).findViewById(R.id.tbtn_item_msg_manage)).isChecked());
    }

    @Test
    public void aRefusedSwitchTurnsBackAndSaysSo() {
        // The answer's result is not 0, the value the successful tests use.
        api.answer(UPDATE, "{\"result\":10001}");
        ToggleButton bo = (ToggleButton) row(1).findViewById(R.id.tbtn_item_msg_manage);
        // The count taken before the click lets the wait tell a new toast from earlier ones.
        int shown = ShadowToast.shownToastCount();
        bo.performClick();

        // Bo is switched on by the click and must end up off again. Waiting on both the state and
        // a new toast keeps the checks from reading before the answer is handled.
        LocalApiServer.await(() -> !bo.isChecked() && ShadowToast.shownToastCount() > shown);
        // The refused request still went out, with tipMsg=true for user 8.
        assertNotNull(api.request(UPDATE + "8&tipMsg=true"));
        String failed = screen.getString(R.string.operate_failed);
        // The failure toast has its own view, so its text is read from txt_top_toast among all
        // toasts shown.
        assertTrue(shadowOf(screen.getApplication()).getShownToasts().stream().anyMatch(toast -> toast.getView() != null
                && toast.getView().findViewById(R.id.txt_top_toast) != null
                && failed.equals(((TextView) toast.getView().findViewById(R.id.txt_top_toast)).getText().toString())));
    }

    @Test
    public void feedNoticesSwitchedOffAreStoredAsSuchAndLiveNoticesStay() {
        api.answer(UPDATE, "{\"result\":0}");
        int[] switches = {R.id.tbtn_private_msg_manage, R.id.tbtn_live_msg_manage, R.id.tv_dynamic_update_notify,
                R.id.tv_dynamic_comment_notify};
        String[] names = {"Messages from strangers", "Live alerts from people I follow", "New posts from people I follow",
                "Comments on my posts"};
        for (int i = 0; i < switches.length; i++) {
            ToggleButton setting = screen.findViewById(switches[i]);
            // Each switch's label is the first child of the switch's parent row.
            assertEquals(names[i], ((TextView) ((ViewGroup) setting.getParent()).getChildAt(0)).getText().toString());
            assertEquals("On", setting.getText().toString());
        }
        screen.findViewById(R.id.tv_dynamic_update_notify).performClick();

        // The change goes out as recMomentsMsgState=false under the logged-in user's id 5.
        LocalApiServer.await(() -> api.request(UPDATE + "5&recMomentsMsgState=false") != null);
        ImSettings stored = AppCore.getInstance().getAppComponent().getImSettings();
        // The stored value changes only after the answer, so it is polled; the other two tips must
        // stay on.
        LocalApiServer.await(() -> !stored.isReceiveDynamicTip());
        assertTrue(stored.isReceiveLiveTip());
        assertTrue(stored.isReceiveDynamicCommentTip());
        assertEquals("Off", ((ToggleButton) screen.findViewById(R.id.tv_dynamic_update_notify)).getText().toString());
    }

    @Test
    public void aRecreatedScreenLoadsItsSettingsAgain() {
        // recreate tears the screen down and builds it again; the rebuilt screen must list both
        // users again.
        MsgManagementActivity again = Robolectric.buildActivity(MsgManagementActivity.class, screen.getIntent()).setup().recreate().get();
        ListView list = ((PullToRefreshForListView) again.findViewById(R.id.ptrf_listview)).getRefreshableView();
        LocalApiServer.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }

    private View row(int index) {
        // Inflates a fresh view for the user's row, offset past the list's headers.
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows);
    }
}
