/*
 * Drives the avatar change from start to end across several activities. Each activity's for-result
 * intent is captured, and the next activity is built from that intent. The results are then
 * delivered back in reverse order. The local API server answers the photo upload and the profile
 * update, and the test checks that both calls were made. A second test checks the page's labels
 * and the camera path into the crop.
 */
package com.vv51.vvlive.ui.editmyinfo.editheadimgpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.PhonePictures;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.editmyinfo.EditMyInfoActivity;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryActivity;
import com.vv51.vvlive.ui.photogallery.crop.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Changing the avatar from the edit-my-info screen: the avatar page opens the photo picker, the
 * picked photo is cropped (fitted below the phone's status bar, the crop is the photo), the crop goes up to the picture host and the picture it names is saved
 * as the user's userImg. The page's keys carry their words (back, album, camera), and a photo
 * taken with the phone's camera goes to the crop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop draws the photo into the picture it saves
public class EditHeadImgActivityTest {
    /**
     * The update call sends the user info as JSON in the userInfoJson query parameter, and the
     * last assertion checks that JSON for the new userImg.
     */
    private static final String UPDATE = "/user/info/updateUserInfo.htm?userInfoJson=";

    /**
     * Both answers carry the same picture address, so the address returned by the upload is what
     * the update must send back as userImg.
     */
    @Rule
    public final LocalApiServer api = new LocalApiServer()
            .answer("/vvlive/uploadHeadPhoto", "{\"result\":0,\"source_img_uri\":\"http://img.example/me.jpg\"}")
            .answer(UPDATE, "{\"result\":0,\"userInfo\":{\"userID\":5,\"nickName\":\"Me\",\"userImg\":\"http://img.example/me.jpg\"}}");

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndSavedAsTheAvatar() throws Exception {
        // The photo is a solid red 64x64 image, so any pixel of the crop that was not filled from
        // the photo would fail the red check below.
        BufferedImage lake = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = lake.createGraphics();
        paint.setColor(Color.RED);
        paint.fillRect(0, 0, 64, 64);
        paint.dispose();
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // JPEG is lossy, which is why the check later asks only that red stays above 200, not that
        // it equals 255.
        ImageIO.write(lake, "jpg", photo);
        // This puts the photo among the phone's pictures, where the gallery will list it.
        PhonePictures.add("lake.jpg", photo.toByteArray());
        // User 5 starts with an empty userImg, so the only avatar the update can carry is the
        // uploaded one.
        LocalApiServer.logIn(new Gson().fromJson("{\"userID\":5,\"nickName\":\"Me\",\"userImg\":\"\"}", UserInfo.class));
        AppCore.getInstance().initMessaging(); // as the main screen does
        // A bare activity calls EditMyInfoActivity.start, and the intent it starts is used to
        // build the real edit screen.
        Activity personalCentre = Robolectric.buildActivity(Activity.class).setup().get();
        EditMyInfoActivity.start(personalCentre);
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class,
                shadowOf(personalCentre).getNextStartedActivity()).setup().get();

        edit.findViewById(R.id.ll_user_head).performClick();
        // Each IntentForResult is kept so that the result can be delivered back to its caller with
        // the same request intent.
        ShadowActivity.IntentForResult toAvatar = shadowOf(edit).getNextStartedActivityForResult();
        EditHeadImgActivity avatar = Robolectric.buildActivity(EditHeadImgActivity.class, toAvatar.intent).setup().get();
        avatar.findViewById(R.id.tv_for_dcim).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(PhotoGalleryActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        PhotoGalleryActivity picker = Robolectric.buildActivity(PhotoGalleryActivity.class, toPicker.intent).setup().get();
        ListView grid = picker.findViewById(R.id.lv_photos);
        // The gallery fills its rows asynchronously, so the test waits until the second photo slot
        // of the first row shows.
        LocalApiServer.await(() -> grid.getAdapter().getView(0, null, grid).findViewById(R.id.sv_photo_item_2)
                .getVisibility() == View.VISIBLE);
        // getView with a null convertView builds a fresh row, and clicking that row's slot picks
        // the photo.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.sv_photo_item_2).performClick();

        ShadowActivity.IntentForResult toCrop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop.intent).setup().get();
        crop.findViewById(R.id.tv_sure_crop).performClick();
        // Confirming the crop must finish the crop activity, which is also when its result intent
        // is set.
        assertTrue(crop.isFinishing());
        // The output extra is the file path where the crop writes the picture it saves.
        BufferedImage saved = ImageIO.read(new File(toCrop.intent.getStringExtra("output")));
        // For a square 64x64 photo, the crop keeps all 64 pixels of its side.
        assertEquals(64, saved.getWidth()); // the photo's side, filled by the photo
        // Pixels (2, 2) and (61, 61) sit near opposite corners, so both red values prove the photo
        // fills the whole crop. On failure, the colour is reported in hex.
        for (int corner : new int[] {saved.getRGB(2, 2), saved.getRGB(61, 61)}) assertTrue(Integer.toHexString(corner), new Color(corner).getRed() > 200);
        // Results go back from innermost to outermost, because each activity sets its own result
        // only after it has handled the result of the one it started.
        shadowOf(picker).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(avatar).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(edit).receiveResult(toAvatar.intent, shadowOf(avatar).getResultCode(), shadowOf(avatar).getResultIntent());

        // The upload and the update run asynchronously after the result reaches the edit screen,
        // so the test waits for the update request.
        LocalApiServer.await(() -> api.request(UPDATE) != null);
        assertNotNull(api.request("/vvlive/uploadHeadPhoto"));
        // org.json writes the slashes of the picture's address escaped
        assertNotNull(api.request(UPDATE + "{\"userImg\":\"http:\\/\\/img.example\\/me.jpg\"}"));
    }

    @Test
    public void thePageShowsItsWordsAndTheCamerasPhotoGoesToTheCrop() {
        // An empty head_img_url opens the page with no avatar to show.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditHeadImgActivity.class).putExtra("head_img_url", "");
        EditHeadImgActivity avatar = Robolectric.buildActivity(EditHeadImgActivity.class, open).setup().get();
        assertEquals(avatar.getString(R.string.goway), ((TextView) avatar.findViewById(R.id.bt_back)).getText().toString());
        assertEquals(avatar.getString(R.string.headphoto_dcim), ((TextView) avatar.findViewById(R.id.tv_for_dcim)).getText().toString());
        assertEquals(avatar.getString(R.string.headphoto_camara), ((TextView) avatar.findViewById(R.id.tv_for_camera)).getText().toString());

        // The camera key must start ACTION_IMAGE_CAPTURE, and its EXTRA_OUTPUT names the file the
        // camera writes.
        avatar.findViewById(R.id.tv_for_camera).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.intent.getAction());
        Uri photo = toCamera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to EXTRA_OUTPUT and returns an empty intent, so the page must remember
        // that Uri itself.
        shadowOf(avatar).receiveResult(toCamera.intent, Activity.RESULT_OK, new Intent());
        Intent toCrop = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());
        // The crop must receive the same Uri that was handed to the camera.
        assertEquals(photo, toCrop.getData());
    }
}
