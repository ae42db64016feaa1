package com.vv51.vvlive.ui.show.privatechat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.PhonePictures;
import com.vv51.vvlive.R;
import com.vv51.vvlive.ImPeer;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.data.ChatMsgCustomImageUriInfo;
import com.vv51.vvlive.db.data.MessageCodec;
import com.vv51.vvlive.db.data.message.LinkMessage;
import com.vv51.vvlive.db.data.message.MessageList;
import com.vv51.vvlive.master.http.ChatImageUpDownManager;
import com.vv51.vvlive.ui.photo.ImageDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.StandIns;

/**
 * Pictures in a private chat with a seed user (her own IM connection), from the start command's
 * app with a phone login: a picture picked from the phone goes up to the picture host and reaches
 * her as an image message, hers is fetched from the host into the chat; deleting the chat's last
 * message brings the one before it to the chat's row in the messages tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatPicturesJobTest {
    private static final long BEA = 1001;

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aPickedPictureReachesThePeerAndHersIsFetchedIntoTheChat() throws Exception {
        // Added before launch so the phone's picture picker can list it; 64x48 blue, a width
        // checked again after upload and on screen.
        File photo = PhonePictures.add("lake.png", png(picture(64, 48, Color.BLUE)));

        // The first launch with this phone number; the next line reads the id the login produced.
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001601");
        // The logged-in user's id, the address Bea's messages are sent to.
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        // Try-with-resources closes Bea's connection when the test ends, on failure too.
        try (ImPeer bea = ImPeer.logIn(StandIns.store().user(BEA))) {
            // Opens the chat screen with Bea's id and name on top of the activity the driver
            // currently shows.
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            // The settle gives the chat screen a second to come up before the photo entry is
            // tapped.
            phone.settle(1000).tap("ll_more_photo");
            ImageView cell = (ImageView) phone.find("im_image_selector_item_image");
            // Waits until the picker cell holds a decoded bitmap rather than a placeholder or
            // nothing.
            assertTrue(phone.screen(), phone.await(() -> cell.getDrawable() instanceof BitmapDrawable)); // the photo's thumbnail
            // Ticks the photo, then confirms with the title bar's right-hand button.
            phone.tap("im_image_selector_item_check").tap("tv_right_title");
            // Bea must receive exactly one message before its body is read.
            assertTrue(phone.screen(), phone.await(() -> bea.received.size() == 1));
            MessageList sent = MessageCodec.parseMessage(bea.received.get(0).getMessage());
            // The body parses into three items; only the first, a LinkMessage, is read below.
            assertEquals(3, sent.getCount());
            // Its uris JSON names the hosted copies; downloading and decoding the original's URL
            // shows the upload kept the 64-pixel width.
            ChatMsgCustomImageUriInfo uris = new Gson().fromJson(((LinkMessage) sent.getMessages().get(0)).getUris(), ChatMsgCustomImageUriInfo.class);
            BufferedImage uploaded = ImageIO.read(new URL(uris.getOrg_img_uri()));
            assertEquals(64, uploaded.getWidth());
            // Exactly one picture row, of type 7, the user's own.
            assertEquals(List.of(7), pictureRows(phone));
            // Once the send completes no progress view stays over the picture.
            assertTrue(phone.screen(), phone.await(() -> phone.find("progressValue") == null)); // sent: no "0%" mask over it

            // Bea's picture is 40x30 red, so its width tells it apart from the 64-wide one sent
            // above.
            byte[] hers = png(picture(40, 30, Color.RED));
            String fileId = "b3a0c0ffee";
            ChatMsgCustomImageUriInfo at = new ChatMsgCustomImageUriInfo();
            // putFile stores the bytes under that name and returns the URL used for all four
            // sizes.
            String url = StandIns.api().putFile(fileId + ".png", hers);
            at.setOrg_img_uri(url);
            at.setBig_img_uri(url);
            at.setSmall_img_uri(url);
            at.setSmall_fuzzy_img_uri(url);
            // Sent as an image message whose file id is the name the app caches the fetched copy
            // under.
            bea.send(me, MessageCodec.buildImageXml(fileId, "png", new Gson().toJson(at)));
            // Where the app is expected to cache the fetched small picture: the cache directory
            // followed by "s_" and the file id.
            File fetched = new File(ChatImageUpDownManager.getInstance().getCacheDir() + "s_" + fileId);
            // Waits for both: the cached file reaching the full length of the hosted bytes and the
            // list ordering own then peer picture, [7, 6].
            assertTrue(phone.screen(), phone.await(() -> fetched.length() == hers.length && pictureRows(phone).equals(List.of(7, 6))));
            // The cached copy must match the hosted PNG byte for byte.
            assertArrayEquals(hers, Files.readAllBytes(fetched.toPath()));
            // The shown bitmaps keep their source widths: 64 for the user's picture, 40 for Bea's.
            assertTrue(phone.screen(), phone.await(() -> shownPictureWidths(phone).equals(List.of(64, 40))));
        }
    }

    /**
     * After Bea's two messages, the user deletes the later one; the chat's row in the messages tab
     * then shows the earlier one.
     */
    @Test
    public void deletingTheLastMessageOfAChatBringsTheOneBeforeToItsRow() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001602");
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        try (ImPeer bea = ImPeer.logIn(StandIns.store().user(BEA))) {
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            phone.settle(1000);
            // Sent in this order, so "Bring the mic" is the chat's last message.
            bea.say(me, "Rehearsal at six");
            bea.say(me, "Bring the mic");
            assertTrue(phone.screen(), phone.await(() -> phone.find("Bring the mic") != null));

            // Long-pressing the bubble opens its menu; after delete, back leaves the chat and the
            // tab is opened.
            phone.hold("Bring the mic").tap("tv_delete").back().tap("rl_main_message");
            assertTrue(phone.screen(), phone.await(() -> phone.find("Rehearsal at six") != null));
            // Checked once, not awaited: by the time the earlier text shows, the deleted one must
            // be gone.
            assertNull(phone.find("Bring the mic"));
        }
    }

    /**
     * Bea's first picture names a URL never put on the host, so only the second can be fetched;
     * clicking that fetched one must still open the viewer.
     */
    @Test
    public void aFetchedPictureOpensInTheViewerThoughAnEarlierOneWasNotFetched() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001603");
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        try (ImPeer bea = ImPeer.logIn(StandIns.store().user(BEA))) {
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            phone.settle(1000);
            // The URL points at the host's files path, but nothing is stored there under that
            // name.
            bea.send(me, MessageCodec.buildImageXml("b3a0f00d", "png", imageUris(StandIns.api().base() + "/files/b3a0f00d.png")));
            byte[] hers = png(picture(40, 30, Color.RED));
            bea.send(me, MessageCodec.buildImageXml("b3a0beef", "png", imageUris(StandIns.api().putFile("b3a0beef.png", hers))));
            // Waits until the 40-wide hosted picture shows; the other is not awaited.
            assertTrue(phone.screen(), phone.await(() -> shownPictureWidths(phone).contains(40)));

            // Clicks only picture views now holding a bitmap drawable; rows whose view holds none
            // are skipped.
            ListView list = messageList(phone.current().getWindow().getDecorView());
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView image = list.getChildAt(i).findViewById(R.id.customImg);
                if (image != null && image.getDrawable() instanceof BitmapDrawable) image.performClick();
            }
            // The click must have started the full-screen image viewer.
            assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ImageDetailActivity));
        }
    }

    /**
     * Text and a picture arrive in one message; the text must still show.
     */
    @Test
    public void aMessageOfTextAndAPictureShowsInTheChat() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001604");
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        try (ImPeer bea = ImPeer.logIn(StandIns.store().user(BEA))) {
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            phone.settle(1000);
            String picture = MessageCodec.buildImageXml("b3a0cafe", "png", imageUris(StandIns.api().putFile("b3a0cafe.png", png(picture(40, 30, Color.RED)))));
            String text = MessageCodec.buildSpannableXml(new SpannableString("Our poster"));
            // Replaces the text's closing root tag with everything from the picture's first "<c>"
            // on, so one root holds the text's content then the picture's.
            bea.send(me, text.replace("</root>", picture.substring(picture.indexOf("<c>")))); // one message, text then picture
            assertTrue(phone.screen(), phone.await(() -> phone.find("Our poster") != null));
        }
    }

    /**
     * Two pictures opened in the viewer are saved one page at a time; each lands on the phone
     * under its file id.
     */
    @Test
    public void picturesSavedFromTheViewerPageAfterPageReachThePhone() throws Exception {
        AppDriver phone = new AppDriver().launch().logInByPhone("13700001605");
        long me = AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
        try (ImPeer bea = ImPeer.logIn(StandIns.store().user(BEA))) {
            PrivateChatActivity.startChat(phone.current(), BEA, 0, "Bea", "test");
            phone.settle(1000);
            // Sent in this order, so the viewer's page 0 holds b3a0d00d and page 1 holds b3a0dada.
            for (String fileId : List.of("b3a0d00d", "b3a0dada")) {
                bea.send(me, MessageCodec.buildImageXml(fileId, "png", imageUris(StandIns.api().putFile(fileId + ".png", png(picture(40, 30, Color.RED))))));
            }
            // Both picture rows must show their 40-wide bitmaps before one is tapped.
            assertTrue(phone.screen(), phone.await(() -> shownPictureWidths(phone).equals(List.of(40, 40))));
            phone.tap("customImg");
            assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ImageDetailActivity));

            // The folder on external storage the saved files are expected in.
            File saved = new File(Environment.getExternalStorageDirectory(), "vvlive_image");
            savePageShown(phone);
            // Named by file id and extension: page 0 is b3a0d00d.
            assertTrue(phone.screen(), phone.await(() -> new File(saved, "b3a0d00d.png").exists()));
            ((ViewPager) phone.find("im_image_viewpage")).setCurrentItem(1, false); // the next page
            // Saves the page the pager now shows, expected to be b3a0dada.
            savePageShown(phone);
            assertTrue(phone.screen(), phone.await(() -> new File(saved, "b3a0dada.png").exists()));
        }
    }

    /** Holds the picture on the viewer's shown page and picks "Save to phone". */
    private static void savePageShown(AppDriver phone) {
        ((ViewGroup) phone.find("image_view")).getChildAt(0).performLongClick();
        // The settle lets the long-press menu come up before its item is tapped by its text.
        phone.settle(600).tap("Save to phone");
    }

    /**
     * One URL serves every size, as in the first test's hand-built copy.
     */
    private static String imageUris(String url) {
        ChatMsgCustomImageUriInfo at = new ChatMsgCustomImageUriInfo();
        at.setOrg_img_uri(url);
        at.setBig_img_uri(url);
        at.setSmall_img_uri(url);
        at.setSmall_fuzzy_img_uri(url);
        return new Gson().toJson(at);
    }

    /**
     * Fills the whole image with one colour; TYPE_INT_RGB has no alpha channel.
     */
    private static BufferedImage picture(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        // Releases the graphics context once drawing is done.
        g.dispose();
        return image;
    }

    /**
     * Encodes to PNG in memory; the same bytes are uploaded and compared with what the app
     * fetched.
     */
    private static byte[] png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The picture rows of the chat's message list, oldest first: 7 the user's own, 6 the peer's. */
    private static List<Integer> pictureRows(AppDriver phone) {
        // Walks the adapter, not the child views, so rows scrolled off screen count too; types
        // other than 6 and 7 are ignored.
        ListView list = messageList(phone.current().getWindow().getDecorView());
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            if (type == 6 || type == 7) rows.add(type);
        }
        return rows;
    }

    /** The width of the picture each shown picture row's image holds, oldest first (0 when it holds none). */
    private static List<Integer> shownPictureWidths(AppDriver phone) {
        // Walks only the laid-out child views, top to bottom, so only rows on screen are measured;
        // rows without a customImg view add nothing.
        ListView list = messageList(phone.current().getWindow().getDecorView());
        List<Integer> widths = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.customImg);
            if (image == null) continue;
            Drawable shown = image.getDrawable();
            // A picture view holding a placeholder or nothing counts as 0, so [64, 40] needs both
            // bitmaps loaded.
            widths.add(shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0);
        }
        return widths;
    }

    /**
     * Depth-first over the view tree: returns the first ListView whose adapter is a
     * PrivateChatAdapter, or null when there is none.
     */
    private static ListView messageList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof PrivateChatAdapter) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = messageList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
