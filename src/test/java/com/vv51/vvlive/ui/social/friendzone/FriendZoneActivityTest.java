package com.vv51.vvlive.ui.social.friendzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.b.SpectatorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Another user's space opens with the profile it was started with, before any answer from the
 * server: name and account number in the header, a title that reads on its bar, and no edit button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class FriendZoneActivityTest {

    /** The header reports images it could not load; the stats reporter is set up as the app does. */
    @Before
    public void setUpStatistics() {
        SpectatorManager.getInstance().init(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/Cache/Statistics");
    }

    @Test
    public void theSpaceShowsTheProfileItWasOpenedWith() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileData profile = new UserProfileData().setUserId(42L).setUserIdExt(4242L).setNickName("Mia");
        profile.setSaleNumberState((short) 0);
        profile.setStarLiveState((short) 0);
        FriendZoneActivity.start(list, profile);
        Intent intent = shadowOf(list).getNextStartedActivity();

        FriendZoneActivity space = Robolectric.buildActivity(FriendZoneActivity.class, intent).setup().get();

        assertEquals("Mia", ((TextView) space.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(space.getString(R.string.format_app_account_num, "4242"),
                ((TextView) space.findViewById(R.id.tv_app_account_num)).getText().toString());
        assertEquals(View.GONE, space.findViewById(R.id.iv_edit_personal_data).getVisibility());
        // the keys beside "Back" leave a title between them too little room for "Gifts sent 0" on a narrow phone
        assertEquals(space.findViewById(R.id.toolbar_friend_space).getWidth(), space.findViewById(R.id.tv_header_title).getWidth());
        // the white title reads on the bar, and "Edit" is no key on another user's page
        TextView title = space.findViewById(R.id.tv_header_title);
        View bar = space.findViewById(R.id.v_works_player_toolbar_bg);
        assertTrue(bar.getHeight() >= title.getHeight() && bar.getAlpha() == 1f && bar.getBackground() instanceof ColorDrawable);
        assertTrue(contrast(title.getCurrentTextColor(), ((ColorDrawable) bar.getBackground()).getColor()) >= 4.5);
        assertFalse(shows(space.getWindow().getDecorView(), space.getString(R.string.label_edit)));
    }

    /** The contrast ratio of two opaque colours (WCAG), 1 to 21. */
    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double l = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = (color >> (16 - 8 * i) & 0xff) / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
