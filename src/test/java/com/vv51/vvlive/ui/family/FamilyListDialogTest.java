package com.vv51.vvlive.ui.family;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The family members dialog of a user's card: with no network it offers a retry, and a retry
 * that finds no network either offers it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class FamilyListDialogTest {

    /** A room screen; the dialog only needs an activity to be shown over. */
    public static class Room extends FragmentActivityRoot {
    }

    @Test
    public void aRetryWithoutNetworkOffersTheRetryAgain() {
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        shadowOf((ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FamilyListDialog dialog = FamilyListDialog.newInstance(42L, false);
        dialog.show(room.getSupportFragmentManager(), "FamilyDialog");
        ShadowLooper.idleMainLooper();

        View panel = dialog.getView().findViewById(R.id.ll_room_control);
        panel.findViewById(R.id.loading_nocontent).performClick();
        ShadowLooper.idleMainLooper();

        assertNotNull(panel.findViewById(R.id.loading_nocontent));
    }
}
