/*
 * One test covers both buttons of IMCameraImageActivity, each on its own instance. open supplies
 * the IMAGEPATH extra for a small file that photo writes into the app's cache directory. The
 * ImageRepository singleton is initialised first because accepting adds the photo to it and the
 * test reads it afterwards. Accept is checked through the started preview intent, the finishing
 * state, the file still existing and the repository entry; give up is checked through the camera
 * intent and the file being gone.
 */
package com.vv51.vvlive.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat camera's confirm page: accepting keeps the photo, queues it and opens the preview;
 * giving up deletes it and opens the camera again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class IMCameraImageActivityTest {

    @Test
    public void acceptQueuesThePhotoAndGiveUpDeletesIt() throws Exception {
        // Must run before the accept click, since the repository is read after it.
        ImageRepository.getInstance().init(RuntimeEnvironment.getApplication());
        File kept = photo("kept.jpg");
        IMCameraImageActivity accepting = open(kept);
        accepting.findViewById(R.id.im_image_preview_accept).performClick();

        Intent next = shadowOf(accepting).getNextStartedActivity();
        assertEquals(IMImageSelectPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The preview screen expects TYPE 2 and the photo path under IMAGEPATH.
        assertEquals(2, next.getIntExtra("TYPE", 0));
        assertEquals(kept.getPath(), next.getStringExtra("IMAGEPATH"));
        assertTrue(accepting.isFinishing());
        assertTrue(kept.exists());
        // getFirst must be the kept photo, so an accepted image is expected at the front of the
        // repository's list.
        assertEquals(kept.getPath(), ImageRepository.getInstance().getAllImages().getFirst().path);

        File dropped = photo("dropped.jpg");
        IMCameraImageActivity givingUp = open(dropped);
        givingUp.findViewById(R.id.im_image_preview_giveup).performClick();

        next = shadowOf(givingUp).getNextStartedActivity();
        assertEquals(IMTakeImageActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dropped.exists());
    }

    private static IMCameraImageActivity open(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMCameraImageActivity.class);
        intent.putExtra("IMAGEPATH", photo.getPath());
        return Robolectric.buildActivity(IMCameraImageActivity.class, intent).setup().get();
    }

    private static File photo(String name) throws Exception {
        // Each name gives a separate file, so deleting the dropped photo leaves the kept one
        // alone.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes only give the file some content. The test checks the path and whether the
            // file exists, never the image itself.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }
}
