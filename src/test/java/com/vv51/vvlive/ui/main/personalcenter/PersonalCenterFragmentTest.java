/*
 * Logs in a user built from the PROFILE template, opens MainActivity, switches to the personal
 * centre tab and reads its views once the getUserInfo answer arrives. The same template fills both
 * the logged-in user ("Me", 0 follows, 0 fans) and the server answer ("Mia", 3, 10), so values
 * that differ between the two show which source the tab displays. Later steps register new answers
 * on the rule, then build the small-video and article screens with Robolectric from the intents
 * that the tab's clicks record.
 */
package com.vv51.vvlive.ui.main.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.dynamic.category.CategoryDynamicFragment;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The personal centre tab of the main screen, for a logged-in user: the header and the counts
 * come from the getUserInfo answer for him; the header's title (gifts sent) reads whole on a
 * 320px-wide screen. His small videos and his articles open from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as on a phone
public class PersonalCenterFragmentTest {
    /**
     * The placeholders are nickname, followCount and fans, in that order. fansBase stays 2, family
     * stays 0 and sendSize stays 1234567 in every copy.
     */
    private static final String PROFILE = "{\"userID\":5,\"userIDExt\":5005,\"nickName\":\"%s\",\"userImg\":\"\","
            + "\"coverImg\":\"\",\"followCount\":%d,\"fans\":%d,\"fansBase\":2,\"level\":7,\"saleNumberState\":0,"
            + "\"starLiveState\":0,\"family\":0,\"sendSize\":1234567}";

    /**
     * The answer's own counts (liveSize 4, videoCount 2, account 35) are what the tab's number
     * fields must show, not anything from the logged-in profile.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/user/info/getUserInfo.htm?userId=5", "{\"result\":0,\"liveSize\":4,\"videoCount\":2,"
                    + "\"gains\":120,\"account\":35,\"userInfo\":" + String.format(PROFILE, "Mia", 3, 10) + "}");

    @Test
    public void theTabShowsTheProfileAndCountsOfTheUserInfoAnswer() throws Exception {
        // The logged-in profile uses "Me" and zero counts, so the wait for "Mia" only passes after
        // the server answer has been applied.
        LocalApiServer.logIn(new Gson().fromJson(String.format(PROFILE, "Me", 0, 0), UserInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_personal_center).performClick();
        // The fragment is found by its class-name tag, so the tab must be added under exactly that
        // tag.
        View tab = main.getSupportFragmentManager().findFragmentByTag(PersonalCenterFragment.class.getName()).getView();

        LocalApiServer.await(() -> "Mia".equals(text(tab, R.id.tv_nick_name)));
        assertEquals(main.getString(R.string.format_app_account_num, "5005"), text(tab, R.id.tv_app_account_num));
        assertEquals("3", text(tab, R.id.tv_top_head_attention_num));
        // 12 is fans 10 plus fansBase 2, so the tab is expected to show their sum, not the fans
        // field alone.
        assertEquals("12", text(tab, R.id.tv_top_head_fans_num));
        assertEquals("4", text(tab, R.id.tv_live_num));
        assertEquals("2", text(tab, R.id.tv_small_video_num));
        assertEquals(String.format(main.getString(R.string.level_value), 7), text(tab, R.id.tv_level_num));
        assertEquals("35", text(tab, R.id.tv_account_value));
        // family is 0 in the profile, and the family row is expected to be hidden for that value.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_my_family).getVisibility());
        TextView title = tab.findViewById(R.id.tv_header_title);
        assertEquals(String.format(main.getString(R.string.send_size_title), 1234567), title.getText().toString());
        assertTrue("the title is cut: " + title.getWidth() + "px for \"" + title.getText() + "\"", title.isShown()
                && title.getLayout().getEllipsisCount(0) == 0 && title.getPaint().measureText(title.getText().toString())
                <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight());

        // my small videos: a full page of 25, one of them deleted, still leaves older ones to load
        api.answer("/user/content/getContentListByUserId.htm", "{\"result\":0,\"userContents\":[" + IntStream.range(0, 25)
                .mapToObj(i -> "{\"id\":\"v" + i + "\",\"userId\":5,\"type\":3,\"browseCount\":0,\"createTime\":"
                        + (1500000000000L - i) + ",\"delState\":" + (i == 3 ? 1 : 0) + "}").collect(Collectors.joining(",")) + "]}");
        Thread.sleep(500);
        tab.findViewById(R.id.rl_user_small_video_info).performClick();
        // The intent is taken from the main activity's shadow, so the click on the tab must be
        // what started the video screen.
        PullToRefreshRecycleView videos = Robolectric.buildActivity(PersonSmallVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get().findViewById(R.id.pullToRecycleview);
        // 25 items with one of them marked delState 1 should leave 24 in the adapter, so deleted
        // items are expected to be dropped.
        LocalApiServer.await(() -> videos.getRefreshableView().getAdapter().getItemCount() == 24);
        // The answer was a full page of 25, so the list must still allow pulling from the end for
        // older items even though only 24 are shown.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, videos.getMode());

        // my articles, turned with the phone: the list shows once, not a second copy over it
        Thread.sleep(500);
        tab.findViewById(R.id.rl_user_article_info).performClick();
        // recreate() destroys and rebuilds the activity as a rotation would. Any fragment the
        // first instance added is restored, so the screen must not add a second
        // CategoryDynamicFragment on top of it.
        PersonVDynamicActivity articles = Robolectric.buildActivity(PersonVDynamicActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        assertEquals(1, articles.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof CategoryDynamicFragment).count());
    }

    /**
     * Throws if the id is missing or not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
