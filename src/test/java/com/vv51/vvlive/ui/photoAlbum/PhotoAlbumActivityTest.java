package com.vv51.vvlive.ui.photoAlbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.AppLifecycleState;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The album: while it is open its presenter reloads the photos when the app comes back to the
 * front; closing it releases the presenter, so a closed album reloads nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class PhotoAlbumActivityTest {

    @Test
    public void closingTheAlbumStopsListeningForTheAppComingBack() {
        int before = AppLifecycleState.getInstance().countObservers();
        PhotoAlbumActivity activity = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        assertEquals(before + 1, AppLifecycleState.getInstance().countObservers());

        activity.findViewById(R.id.photo_album_close).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(before, AppLifecycleState.getInstance().countObservers());
    }
}
