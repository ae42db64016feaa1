package com.vv51.vvlive.ui.dynamicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.PhonePictures;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.main.dynamic.discoveryDetail.DiscoveryDetailActivity;
import com.vv51.vvlive.ui.photoFilter.PhotoFilterActivity;
import com.vv51.vvlive.ui.photograph.PhotographActivity;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;
import com.vv51.vvlive.ui.social.myDynamic.MyDynamicActivity;
import com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshRecycleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.ContentApi;
import server.StandIns;
import server.Store;

/**
 * Posts from the stand-in backend, through the screens after a phone login: the discovery tab
 * shows the seed users' posts; a post opened from it shows its comments, and a comment sent on it
 * is kept by the backend and shown on top of them. A photo posted from the user's own posts is
 * listed there on his return. A photo from the phone's album, posted to a
 * topic from the topic's album in the discovery tab (the album closes with the publish), is kept
 * under that topic and shows in the user's own posts, as his own (no follow key, in the row or its
 * detail), where he can delete it.
 * A topic opened from its tag in the discovery tab lists its video posts. Comments of others on a user's post show as a count
 * on the main screen (at login, and on the comment's push) and are listed in his post messages. A
 * photo taken for a topic with the phone's camera goes through the filter page to the publish page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the album draws the chosen photo into the picture it saves (one sandbox for the class: the native stand-ins load once)
public class PostsJobTest {
    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void theDiscoveryTabShowsTheSeedPostsAndAnOpenedPostTakesAComment() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912348001");
        phone.tap("tv_small_video");
        RecyclerView grid = ((PullToRefreshRecycleView) phone.find("discovery_recycler_view")).getRefreshableView();
        assertTrue(phone.screen(), phone.await(() -> card(grid, "Eli") != null && card(grid, "Dora") != null));

        card(grid, "Dora").findViewById(R.id.discovery_cover_drawee).performClick();
        phone.settle(1500);
        assertEquals(DynamicDetailActivity.class, phone.current().getClass());
        ListView rows = ((PullToRefreshForListView) phone.find("pullToRefreshview")).getRefreshableView();
        assertTrue(phone.screen(), phone.await(() -> comments(rows).equals(List.of("Looks great"))));

        phone.tap("et_input_comment").type("et_input_comment", "Nice one, see you there").tap("show_send_msg_send_bt");
        assertTrue(phone.screen(), phone.await(() -> comments(rows).equals(List.of("Nice one, see you there", "Looks great"))));
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        ContentApi.Post dora = lastPostOf(1003);
        UserComment sent = dora.comments.get(dora.comments.size() - 1);
        assertEquals("Nice one, see you there", sent.getComment());
        assertEquals(me, sent.getCommentUserId().longValue());
    }

    @Test
    public void aPhotoPostedToATopicFromTheAlbumShowsInMyPostsWhereHeDeletesIt() throws Exception {
        PhonePictures.add("lake.png", Store.readResource("files/post-2.png"));

        AppDriver phone = new AppDriver().launch().logInByPhone("13912348002");
        phone.tap("rl_personal_center").tap("rl_my_dynamic").tap("ll_publish_dynamic").tap("Choose from album");
        phone.tap("photo_album_item_camera"); // the camera cell opens the camera
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof PhotographActivity));
        phone.back().tap("photo_album_item_image").tap("photo_album_continue").tap("tv_right_title");
        assertTrue(phone.screen(), phone.await(phone.find("tv_head_right")::isEnabled));
        phone.type("et_publish_photo", "Morning light").tap("ll_publish_public").tap("tv_head_right"); // private: others' discovery tab stays as it was
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MyDynamicActivity && phone.find("Morning light") != null)); // listed on return, no pull
        phone.back().tap("rl_home_page");

        openCard(phone, "Music");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Chen") != null && phone.find("Bea") != null));

        phone.tap("discovery_detail_join_bg").tap("Choose from album");
        ImageView cell = (ImageView) phone.find("photo_album_item_image");
        assertTrue(phone.screen(), phone.await(() -> cell.getDrawable() instanceof BitmapDrawable)); // the photo's thumbnail
        phone.tap("photo_album_item_image").tap("photo_album_continue").tap("tv_right_title");
        View publish = phone.find("tv_head_right");
        assertTrue(phone.screen(), phone.await(publish::isEnabled));
        assertEquals("#Music#", ((TextView) phone.find("et_publish_photo")).getText().toString()); // the topic, marked once
        phone.type("et_publish_photo", "Lake at dawn #Music#").tap("tv_head_right");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof DiscoveryDetailActivity)); // the album closed
        while (!(phone.current() instanceof MainActivity)) phone.back();
        phone.tap("rl_personal_center").tap("rl_my_dynamic");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Lake at dawn #Music#") != null));
        assertNull(phone.screen(), phone.find("Follow")); // his own post, in the row and in its detail
        phone.settle(500).tap("rl_dynamic_detail"); // a tap within 500 ms of the last is taken as a double tap
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof DynamicDetailActivity && phone.find("iv_dynamic_more") != null));
        assertNull(phone.screen(), phone.find("Follow"));
        phone.back();
        ContentApi.Post mine = lastPostOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2());
        assertEquals("Lake at dawn #Music#", mine.content.text);
        assertEquals(List.of("Music"), mine.topics);
        assertEquals(1, mine.content.pictures.size());
        String url = mine.content.pictures.get(0);
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(StandIns.api().files.get(url.substring(url.lastIndexOf('/') + 1))));
        BufferedImage chosen = ImageIO.read(new ByteArrayInputStream(Store.readResource("files/post-2.png")));
        assertEquals("the photo's shorter side, squared", 120, sent.getWidth());
        assertEquals(120, sent.getHeight());
        assertEquals(chosen.getRGB(80, 60) & 0xf0f0f0, sent.getRGB(60, 60) & 0xf0f0f0);

        phone.tap("iv_dynamic_more").tap("Delete").tap("OK");
        assertTrue(phone.screen(), phone.await(() -> phone.find("Lake at dawn #Music#") == null));
        assertEquals(1, (short) mine.content.delState);
    }

    @Test
    public void commentsOfOthersOnMyPostShowTheirBadgeAndAreListedInMyPostMessages() throws Exception {
        Store store = StandIns.store();
        comment(1003, lastPostOf(1004), "Welcome, Eli"); // while Eli is away
        AppDriver phone = new AppDriver().launch().logInByPhone("13800000004");
        assertTrue(phone.screen(), phone.await(() -> "1".equals(badge(phone))));

        assertTrue(phone.await(() -> {
            synchronized (store) {
                return store.pushQueues.containsKey(store.user(1004).pushCid);
            }
        }));
        comment(1002, lastPostOf(1004), "Hello from Chen"); // Eli hears of it by push
        assertTrue(phone.screen(), phone.await(() -> "2".equals(badge(phone))));

        phone.tap("rl_personal_center").tap("rl_my_dynamic").tap("iv_msg_list");
        ListView rows = ((PullToRefreshForListView) phone.find("pullToRefreshview")).getRefreshableView();
        assertTrue(phone.screen(), phone.await(() -> texts(rows, R.id.tv_user_des).equals(List.of("Hello from Chen", "Welcome, Eli"))));
    }

    @Test
    public void aTopicOpenedFromItsDiscoveryTagListsItsVideoPosts() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912348004");
        phone.tap("tv_small_video").tap("Dance");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof TopicDynamicActivity
                && phone.find("Evening routine, first take #Dance#") != null));
    }

    /** The user's comment on the post, as his phone sends it to the API stand-in. */
    private static void comment(long userId, ContentApi.Post post, String text) throws Exception {
        String token;
        synchronized (StandIns.store()) {
            token = StandIns.store().issueToken(StandIns.store().user(userId));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(StandIns.api().base() + "/user/comment/publish.htm?contentId="
                + post.content.id + "&comment=" + URLEncoder.encode(text, "UTF-8")).openConnection();
        http.setRequestProperty("X-TOKEN", token);
        assertEquals(200, http.getResponseCode());
    }

    /** The count on the main screen's badge of unread post messages, while it shows. */
    private static String badge(AppDriver phone) {
        View badge = phone.find("iv_show_interaction_bottom_unread");
        return badge == null ? null : ((TextView) badge).getText().toString();
    }

    @Test
    public void aPhotoTakenForATopicGoesThroughTheFilterToThePublishPage() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912348003");
        openCard(phone, "Music");

        phone.tap("discovery_detail_join_bg").tap("Take a photo").tap("photograph_take_photo");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof PhotoFilterActivity));
        File photo = new File(phone.current().getIntent().getStringExtra("image_path"));
        assertNotNull(ImageIO.read(photo)); // the camera's frame, saved as a picture
        phone.tap("tv_right_title");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof PublishPageActivity));
        assertEquals(photo.getPath(), phone.current().getIntent().getStringExtra("coverAddress"));
    }

    private static ContentApi.Post lastPostOf(long userId) {
        ContentApi.Post last = null;
        for (ContentApi.Post post : StandIns.store().posts.values()) {
            if (post.content.userId == userId && post.article == null) last = post;
        }
        return last;
    }

    /** Opens the discovery tab's card with that author or title, as a finger taps its cover. */
    private static void openCard(AppDriver phone, String author) {
        phone.tap("tv_small_video");
        RecyclerView grid = ((PullToRefreshRecycleView) phone.find("discovery_recycler_view")).getRefreshableView();
        assertTrue(phone.screen(), phone.await(() -> card(grid, author) != null));
        card(grid, author).findViewById(R.id.discovery_cover_drawee).performClick();
        phone.settle(1500);
    }

    /** The discovery card with that author or title, as the grid shows it; null while none is. */
    private static View card(RecyclerView grid, String author) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            for (int id : new int[]{R.id.discovery_user_name_tv, R.id.discovery_title_tv}) {
                TextView text = grid.getChildAt(i).findViewById(id);
                if (text != null && text.getText().toString().equals(author)) return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The comments the post's list shows, top first. */
    private static List<String> comments(ListView rows) {
        return texts(rows, R.id.tv_comment_content);
    }

    /** The texts of the view with that id in the list's rows, top first. */
    private static List<String> texts(ListView rows, int id) {
        List<String> shown = new java.util.ArrayList<>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            TextView text = rows.getAdapter().getView(i, null, rows).findViewById(id);
            if (text != null) shown.add(text.getText().toString());
        }
        return shown;
    }
}
