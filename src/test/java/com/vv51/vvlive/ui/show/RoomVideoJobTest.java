package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.vv51.player.media.IjkVideoView;
import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.interaction.AudienceRoomFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The room's video with the player stand-in (IjkVideoView): entering a seed live from the Hot
 * tab, the player opens the live's stream (which the API stand-in answers while the live is on
 * air) and reports its render start, which the room takes as its video started: the anchor's
 * offline picture goes and the room marks its player started.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomVideoJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theVideoOfASeedLiveStarts() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912347201");
        assertTrue(phone.await(() -> phone.find("Bea") != null));
        phone.tap("iv_cover"); // the first row: Bea's live
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ShowActivity));

        AudienceRoomFragment room = find(((ShowActivity) phone.current()).getSupportFragmentManager());
        assertTrue(phone.await(() -> playerStarted(room)));
        assertTrue(((IjkVideoView) room.getView().findViewById(R.id.sf_show_layer)).isPlaying());
        assertEquals(View.GONE, room.getView().findViewById(R.id.anchor_image_audience_frag).getVisibility());
    }

    private static AudienceRoomFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AudienceRoomFragment) return (AudienceRoomFragment) fragment;
            AudienceRoomFragment inner = fragment == null ? null : find(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Whether the room has marked its player started (it keeps that privately). */
    private static boolean playerStarted(AudienceRoomFragment room) {
        try {
            Field started = AudienceRoomFragment.class.getDeclaredField("playerStarted");
            started.setAccessible(true);
            return started.getBoolean(room);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
