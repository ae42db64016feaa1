/*
 * Starts the launcher with the extras of a tapped notification after each test registers its own
 * post-info answer for c1. The launcher's target depends on the answered content. A type 1 post
 * leads to the detail activity with the same content id and userType, and type 7 content with an
 * article id leads to the web page activity. Both tests expect the launcher to finish after
 * starting its target.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tapped "new post" notification: the launcher looks the post up and opens its detail with the
 * notification's extras, or, for an article that is no forward, the article's web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class DynamicDetailLauncherActivityTest {
    /**
     * Each test registers its answer on this path before the launcher is built, so the lookup
     * finds it.
     */
    private static final String DETAIL = "/user/content/info.htm?contentId=c1";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void logIn() {
        LocalApiServer.logIn(5, "Me");
    }

    @Test
    public void aPostOpensItsDetail() {
        api.answer(DETAIL, "{\"result\":0,\"userContent\":{\"id\":\"c1\",\"userId\":8,\"type\":1,\"text\":\"Hi\",\"delState\":0}}");
        DynamicDetailLauncherActivity launcher = tapNotification();

        // Polls because the lookup answers asynchronously; peek leaves the intent for the next
        // statement.
        LocalApiServer.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent detail = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // userType 1 is carried over from the notification's short extra; getShortExtra returns
        // the default 0 only if the extra is missing.
        assertEquals("c1", detail.getStringExtra("UserContentId"));
        assertEquals(1, detail.getShortExtra("userType", (short) 0));
        // The launcher finishes once it has opened the detail.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void anArticleOpensItsWebPage() {
        // Type 7 with an articleIdExt is answered, so the launcher opens a web page instead of the
        // detail.
        api.answer(DETAIL, "{\"result\":0,\"userContent\":{\"id\":\"c1\",\"userId\":8,\"type\":7,\"articleIdExt\":\"a9\",\"delState\":0}}");
        DynamicDetailLauncherActivity launcher = tapNotification();

        LocalApiServer.await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(BoxWebViewActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    /** The launcher with the extras PushNotifier puts in a "new post" notification. */
    private static DynamicDetailLauncherActivity tapNotification() {
        // userType is put as a short, the type that getShortExtra reads back in the detail intent
        // check.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailLauncherActivity.class)
                .putExtra("UserContentId", "c1").putExtra("isShowKeyboard", false).putExtra("userType", (short) 1);
        return Robolectric.buildActivity(DynamicDetailLauncherActivity.class, tap).setup().get();
    }
}
