/*
 * Opens the contacts screen for user 5 on page 1 and checks that the fans page lists the two fans
 * from a canned getFansList answer and that its tab title shows the answer's total of 12. The
 * canned total differs from the number of listed fans, so the title is shown to come from the
 * total rather than from a row count.
 */
package com.vv51.vvlive.ui.show.AddressList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.social.FansList.FansListFragment;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The contacts screen as the personal centre's fans count opens it: the fans tab is shown, lists
 * the fans of the getFansList answer and carries their total in its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class AddressListActivityTest {
    /**
     * The answer's total (12) deliberately differs from its two listed fans.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer().answer("/user/info/getFansList.htm?userId=5",
            "{\"result\":0,\"fans\":12,\"fansUserList\":[{\"userID\":7,\"nickName\":\"Ann\"},{\"userID\":8,\"nickName\":\"Bo\"}]}");

    @Test
    public void theFansTabListsTheFansAndTheirTotal() {
        // User 5 is the same id the canned URL and the start call use.
        LocalApiServer.logIn(5, "Me");
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        AddressListActivity.start(personalCentre, "5", 1, 0);
        AddressListActivity contacts = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(personalCentre).getNextStartedActivity()).setup().get();
        ViewPager pager = contacts.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        // The fans page is a child fragment of the one in fragmentContainer, so it is found by
        // type among that fragment's pages.
        View fans = ((FansListFragment) ((AddressListCallback) contacts.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof FansListFragment).findFirst().get()).getView();
        ListView rows = ((PullToRefreshForListView) fans.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        // The adapter's count includes the pull-to-refresh header and footer rows, so they are
        // subtracted; for example, 4 items with one header and one footer leaves the 2 fans.
        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // The tab layout's first child is the strip that holds one view per tab, and index 1 is
        // the fans tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) contacts.findViewById(R.id.address_sliding_tabs)).getChildAt(0);
        assertEquals(contacts.getString(R.string.fans_num, 12),
                ((TextView) tabs.getChildAt(1).findViewById(R.id.item_sliding_tab_title)).getText().toString());
    }
}
