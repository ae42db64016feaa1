/*
 * Builds the private-message activity under Robolectric with the CoreOnlyApplication and checks
 * its layout: a pager of two titled pages, friend and stranger child fragments inside the session
 * fragment, and a session presenter whose portal is 0.
 */
package com.vv51.vvlive.ui.show.privatesession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.show.privatesession.session.PrivateSessionFriendFragment;
import com.vv51.vvlive.ui.show.privatesession.session.PrivateSessionUnFollowedFragment;
import com.vv51.vvlive.ui.show.privatesession.session.SessionListPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The private-message page shows its sessions in two tabs, friends and strangers, both fed by the
 * page's session presenter as the global entry (portal 0, so a chat opens its own screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class PrivateSessionActivityTest {

    @Test
    public void thePageShowsFriendAndStrangerTabs() {
        // setup() drives the activity through create, start and resume, so its views and fragments
        // exist before they are read.
        PrivateSessionActivity page = Robolectric.buildActivity(PrivateSessionActivity.class).setup().get();

        ViewPager pager = (ViewPager) page.findViewById(R.id.pager);
        // Titles are compared with the string resources, so the check holds in any language the
        // resources provide.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(page.getString(R.string.my_friend), pager.getAdapter().getPageTitle(0).toString());
        assertEquals(page.getString(R.string.private_session_strangers), pager.getAdapter().getPageTitle(1).toString());

        PrivateSessionFragment sessions = (PrivateSessionFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // Selects the second page before the child fragments are inspected.
        pager.setCurrentItem(1);
        // The friends fragment must come first in the child fragment list.
        assertTrue(sessions.getChildFragmentManager().getFragments().get(0) instanceof PrivateSessionFriendFragment);
        boolean strangersShown = false;
        // The strangers fragment may sit at any later position, so the loop ORs over every child.
        for (Object child : sessions.getChildFragmentManager().getFragments()) {
            strangersShown |= child instanceof PrivateSessionUnFollowedFragment;
        }
        assertTrue(strangersShown);
        // Portal 0 marks the global entry.
        assertEquals(0, ((SessionListPresenter) page.getSessionPresenter()).getPortal());
    }
}
