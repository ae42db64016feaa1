package com.vv51.vvlive.ui.webviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.vv51.vvlive.AppDriver;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.ui.main.MainActivity;
import com.vv51.vvlive.ui.replay.LiveReplayActivity;
import com.vv51.vvlive.ui.show.ShowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandIns;

/**
 * A web link, as a browser opens it, reaches WebLaunchActivity (the manifest's VIEW filter for the
 * host of the app's web pages): after a login, type 0 opens the live's room, another type its
 * replay, and a link without a type finishes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLaunchActivityTest {

    @BeforeClass
    public static void startStandIns() {
        AppDriver.startStandIns();
    }

    @Test
    public void aLinkOpensTheLivesRoomOrItsReplayAndOneWithoutATypeNothing() {
        AppDriver phone = new AppDriver().launch().logInByPhone("13912348001");
        long live;
        synchronized (StandIns.store()) {
            live = StandIns.store().liveOf(1001).info.liveID;
        }

        browse(phone, "liveID=" + live);
        assertTrue(phone.current() instanceof MainActivity);

        browse(phone, "type=0&liveID=" + live);
        assertTrue(phone.screen(), phone.await(() -> phone.find("tv_normal_dialog_confirm") != null));
        phone.tap("tv_normal_dialog_confirm");
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof ShowActivity));
        assertEquals(live, AppCore.getInstance().getAppComponent().getRoomController().getLiveId());
        phone.back();
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof MainActivity));

        browse(phone, "type=1&liveID=" + live);
        assertTrue(phone.screen(), phone.await(() -> phone.current() instanceof LiveReplayActivity));
        PushLiveInfo replay = (PushLiveInfo) phone.current().getIntent().getSerializableExtra("liveReplayUrl");
        assertEquals(live, replay.liveID);
    }

    /** Opens the link as a browser does: a VIEW intent in the BROWSABLE category, started by the activity the phone resolves it to. */
    private static void browse(AppDriver phone, String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://live.service.example/wx/s/?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("no activity takes " + link, target);
        assertEquals(WebLaunchActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);
        RuntimeEnvironment.getApplication().startActivity(link.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        phone.settle(1500);
    }
}
