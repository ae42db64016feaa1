/*
 * Drives the two entry activities in Robolectric without any server. One test follows clicks from
 * the start screen through the temporary screen to the show activity, reading each launched intent
 * from the shadow of the activity that launched it. The other feeds a Gson-parsed create-live
 * answer straight into the callback and checks the anchor intent it produces. The show_type
 * boolean extra tells the two launches apart: false for audience, true for anchor.
 */
package com.vv51.vvlive.ui.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The old show entry screens: the start screen's confirm leads to the temporary screen, whose
 * audience button opens the show as audience and whose created live opens it as anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class ShowEntryScreensTest {

    @Test
    public void confirmLeadsToTheTemporaryScreenWhoseAudienceButtonOpensTheShow() {
        // setup() runs create, start and resume, so the layout and its click listeners exist
        // before the button is clicked.
        ShowStartActivity start = Robolectric.buildActivity(ShowStartActivity.class).setup().get();
        start.findViewById(R.id.btn_show_start_confirm).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the shadow's queue, so it is kept in a local
        // and handed to the next activity builder.
        assertEquals(ShowTempActivity.class.getName(), next.getComponent().getClassName());

        ShowTempActivity temp = Robolectric.buildActivity(ShowTempActivity.class, next).setup().get();
        temp.findViewById(R.id.btn_audience).performClick();
        Intent show = shadowOf(temp).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        // The default is true, so a missing extra fails here instead of passing as audience.
        assertFalse(show.getBooleanExtra("show_type", true));
    }

    @Test
    public void aCreatedLiveOpensTheShowAsItsAnchor() {
        ShowTempActivity temp = Robolectric.buildActivity(ShowTempActivity.class).setup().get();
        CreateLiveRsp answer = new Gson().fromJson("{\"result\":0,\"liveID\":5,"
                + "\"pushStreamUrl\":\"rtmp://127.0.0.1/live/5\","
                + "\"roomInfo\":{\"serverIP\":\"127.0.0.1\",\"roomPort\":9000},"
                + "\"mediaInfo\":{\"mediaID\":12}}", CreateLiveRsp.class);

        // The callback is called directly with the parsed answer, so no request is made and the
        // temporary screen only has to react to it.
        new CreateLiveCallback(temp).onResult(answer);

        Intent show = shadowOf(temp).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
        // The default here is false, the opposite of the audience check, so only an explicit true
        // passes.
        assertTrue(show.getBooleanExtra("show_type", false));
        // The live info travels as a Serializable extra. roomPort 9000 sits inside the nested
        // roomInfo object of the JSON, so the test requires it to reach the flat LiveRspInfo
        // field.
        LiveRspInfo live = (LiveRspInfo) show.getSerializableExtra("live_info");
        assertEquals(5L, live.liveID);
        assertEquals("rtmp://127.0.0.1/live/5", live.pushStreamUrl);
        assertEquals(9000, live.roomPort);
    }
}
