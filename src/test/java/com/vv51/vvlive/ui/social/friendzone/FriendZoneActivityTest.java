package com.vv51.vvlive.ui.social.friendzone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
 * server: name and account number in the header, and no edit button.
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
    }
}
