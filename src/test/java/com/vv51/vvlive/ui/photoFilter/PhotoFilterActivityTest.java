/*
 * pickPicture writes a small picture file, logs in user 5 and builds a bare album activity before
 * each test. open calls PhotoFilterActivity.start from that album and builds the filter screen
 * from the recorded for-result intent. The continue path taps the second child of the first filter
 * entry and the right title, then checks the publish intent and RESULT 1 on the filter screen. The
 * back path expects no started screen and RESULT 2.
 */
package com.vv51.vvlive.ui.photoFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.publishPage.PublishPageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * The photo filter: the photo is shown large; continuing with a chosen filter hands the picture on
 * to a picture post and tells the album it was saved; going back tells it the picture was given up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class PhotoFilterActivityTest {
    /**
     * Recreated before each test, and compared with the coverAddress extra.
     */
    private File picture;
    private Activity album;

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Before
    public void pickPicture() throws Exception {
        LocalApiServer.logIn(5, "Me");
        picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lake.png");
        // The bytes are file content only. The tests compare the file's path, not its contents.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        album = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void continuingWithAFilterHandsThePictureToAPicturePost() {
        PhotoFilterActivity filter = open();
        // Idling lets layout finish so the widths and heights below are measured values.
        ShadowLooper.idleMainLooper();
        View photo = filter.findViewById(R.id.photo_filter_show_image);
        View screen = filter.getWindow().getDecorView();
        assertTrue("the photo fills the screen's width and most of its height",
                photo.isShown() && photo.getWidth() == screen.getWidth() && photo.getHeight() >= screen.getHeight() / 2);
        ViewGroup filters = filter.findViewById(R.id.photo_filter_type_list_view);
        ((ViewGroup) filters.getChildAt(0)).getChildAt(1).performClick();
        filter.findViewById(R.id.tv_right_title).performClick();

        Intent publish = shadowOf(filter).getNextStartedActivity();
        assertEquals(PublishPageActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen must receive the picture path as coverAddress, the isLoadPhoto flag
        // and videoType 3.
        assertEquals(picture.getPath(), publish.getStringExtra("coverAddress"));
        assertTrue(publish.getBooleanExtra("isLoadPhoto", false));
        assertEquals(3, publish.getShortExtra("videoType", (short) 0));
        assertTrue(filter.isFinishing());
        assertEquals(1, shadowOf(filter).getResultIntent().getIntExtra("RESULT", 0));
    }

    @Test
    public void goingBackGivesThePictureUp() {
        PhotoFilterActivity filter = open();
        filter.findViewById(R.id.iv_back).performClick();

        // Going back must start no other screen.
        assertNull(shadowOf(filter).getNextStartedActivity());
        assertTrue(filter.isFinishing());
        assertEquals(2, shadowOf(filter).getResultIntent().getIntExtra("RESULT", 0));
    }

    private PhotoFilterActivity open() {
        PhotoFilterActivity.start(album, picture.getPath());
        // start must use startActivityForResult with request code 1000.
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        // Robolectric also records a for-result start in the plain started list, so this call
        // removes it from there too.
        shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoFilterActivity.class, started.intent).setup().get();
    }
}
