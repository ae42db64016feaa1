package com.vv51.vvlive.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My family: the screen is titled with the family of the getFamilyInfoList answer and its size,
 * and lists its members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class MyFamilyActivityTest {
    @Rule
    public final LocalApiServer api = new LocalApiServer().answer("/user/info/getFamilyInfoList.htm?userID=5",
            "{\"result\":0,\"familyInfo\":{\"familyName\":\"Stars\"},"
                    + "\"userInfos\":[{\"userID\":7,\"nickName\":\"Ann\"},{\"userID\":8,\"nickName\":\"Bo\"}]}");

    @Test
    public void theFamilyIsTitledAndListsItsMembers() {
        LocalApiServer.logIn(5, "Me");
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        MyFamilyActivity.start(personalCentre, "5");
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class,
                shadowOf(personalCentre).getNextStartedActivity()).setup().get();
        ListView rows = ((PullToRefreshForListView) family.findViewById(R.id.pullToRefreshview)).getRefreshableView();

        LocalApiServer.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        assertEquals(family.getString(R.string.forever_family, "Stars", 2),
                ((TextView) family.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("Bo", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows)
                .findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
