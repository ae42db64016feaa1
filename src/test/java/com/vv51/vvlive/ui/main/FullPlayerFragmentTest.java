/*
 * Brings a video row on the main screen to full screen and back. Before MainActivity is built,
 * user 5 is logged in, the category list is loaded from the getCategory reply (one category with
 * templateType 2), and the network is set to Wi-Fi. The test then opens the dynamic tab and finds
 * CategoryDynamicFragment through nested fragment managers. It waits for the first row, bound from
 * the getByCategoryId reply, taps play and then the full-screen button. FullPlayerFragment is
 * found by its class-name tag, and its title and back button are checked.
 */
package com.vv51.vvlive.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.GetCategoryRsp;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.dynamic.category.CategoryDynamicFragment;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The full-screen player on the main screen: a video of a video category, played on Wi-Fi in its
 * row, opens full screen with its title from the row's full-screen button, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class FullPlayerFragmentTest {
    /**
     * The articleTitle Sunset in the getByCategoryId reply is the title the full-screen player
     * must show.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/vp/getCategory", "{\"result\":0,\"info\":[{\"categoryId\":4,\"categoryName\":\"Videos\",\"templateType\":2}]}")
            .answer("/vp/getByCategoryId", "{\"result\":0,\"categoryType\":2,\"info\":[{\"contentId\":\"c1\","
                    + "\"articleIdExt\":\"a1\",\"articleTitle\":\"Sunset\",\"mediaUrl\":\"http://127.0.0.1:1/v.mp4\","
                    + "\"mediaPlayLength\":60,\"readCount\":3,\"praiseCount\":1,\"commentCount\":0,\"shareCount\":0,"
                    + "\"userLikeState\":0,\"showType\":2,\"state\":1}]}");

    @Test
    public void aPlayingVideoOpensFullScreenWithItsTitleAndBackClosesIt() throws Exception {
        LocalApiServer.logIn(5, "Me");
        // The categories, which the app fetches when the user logs in.
        GetCategoryRsp.initCategoryList(null);
        // initCategoryList fills the static categoryList asynchronously, so the test waits for it
        // before the main screen reads it.
        LocalApiServer.await(() -> GetCategoryRsp.categoryList != null);
        // The network is set before MainActivity is built, so the screen starts on Wi-Fi.
        onWifi();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_main_dynamic).performClick();
        // Idling lets the dynamic tab attach its fragments before they are searched.
        ShadowLooper.idleMainLooper();
        RecyclerView list = ((PullToRefreshRecycleView) find(main.getSupportFragmentManager())
                .getView().findViewById(R.id.pullToRecycleview)).getRefreshableView();
        // The list binds its rows only after the category's content arrives, so the first row is
        // polled for.
        LocalApiServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.iv_video_play).performClick();
        // A real-time pause between the play tap and the full-screen tap.
        Thread.sleep(500);
        row.findViewById(R.id.iv_video_land).performClick();
        ShadowLooper.idleMainLooper();

        // The player fragment is added under its class name as its tag.
        Fragment player = main.getSupportFragmentManager().findFragmentByTag(FullPlayerFragment.class.getName());
        assertEquals("Sunset", ((TextView) player.getView().findViewById(R.id.tv_video_title)).getText().toString());
        Thread.sleep(500);
        player.getView().findViewById(R.id.iv_video_back).performClick();
        ShadowLooper.idleMainLooper();
        // Once back is tapped and the looper idles, the player fragment is no longer added.
        assertFalse(player.isAdded());
    }

    /** The first page of the dynamic tab, under manager. */
    private static CategoryDynamicFragment find(FragmentManager manager) {
        // A depth-first search that checks each fragment and then its child manager, returning the
        // first match; it returns null when none is found at any depth.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof CategoryDynamicFragment) return (CategoryDynamicFragment) fragment;
            CategoryDynamicFragment child = find(fragment.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /** The phone's network is Wi-Fi, on which videos play without asking. */
    private static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Existing networks are cleared first, so the Wi-Fi network added next is the only one.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
