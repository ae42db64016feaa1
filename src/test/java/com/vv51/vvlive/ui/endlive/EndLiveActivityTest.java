/*
 * Checks that EndLiveActivity, launched with no extras, shows the page for a normally ended live.
 */
package com.vv51.vvlive.ui.endlive;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The end-of-live screen hosts the room's end page for a live that ended normally: ended, with
 * share and delete and no continue button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class EndLiveActivityTest {

    @Test
    public void theScreenShowsTheEndPageOfANormallyEndedLive() {
        // The activity is built without an intent, so nothing in the launch marks the live as
        // ended abnormally.
        EndLiveActivity activity = Robolectric.buildActivity(EndLiveActivity.class).setup().get();

        // The title and delete labels must come from their string resources.
        assertEquals(activity.getString(R.string.tv_live_end),
                ((TextView) activity.findViewById(R.id.tv_live_end)).getText().toString());
        assertEquals(activity.getString(R.string.delete_video),
                ((TextView) activity.findViewById(R.id.tv_delete)).getText().toString());
        // The share row must show, and continuing the live must not be offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_continue_live).getVisibility());
    }
}
