/*
 * Each test runs one room command against a ShowOrientationController built from a recording
 * ShowHost proxy and a real Robolectric activity. It then checks the effect: the activity that was
 * started, the numbers passed to setMode, or the mirror flags. Before each test, enterRoom also
 * stores a viewer (non-anchor) live with user 77 in the shared room controller, and the report
 * test expects that user.
 */
package com.vv51.vvlive.ui.show.interaction.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.show.ReportView.ReportActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.cameramenu.MirrorImageSetting;
import com.vv51.vvlive.ui.show.interaction.ShowOrientationController;
import com.vv51.vvlive.vvav.AVTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The room commands run through the presenter that the room's bottom menu builds,
 * ShowOrientationController: report opens the report page for the anchor, message opens the
 * private messages (room event 8), mirror flips the stored setting and the pusher's mirror.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class RoomCommandActionsTest {

    /** A room screen; the commands only need an activity to start pages from. */
    public static class Room extends FragmentActivityRoot {
    }

    /**
     * Every argument passed to the host's setMode, in call order. JUnit makes a new test instance
     * for each test, so the list always starts empty.
     */
    private final List<Integer> roomEvents = new ArrayList<>();
    private Room room;
    private ShowOrientationController presenter;

    @Before
    public void enterRoom() {
        // setup() drives the activity through create, start and resume. The activity can then
        // start pages, and its shadow records them.
        room = Robolectric.buildActivity(Room.class).setup().get();
        // A dynamic proxy stands in for the whole ShowHost interface, so no real room screen is
        // needed.
        ShowHost host = (ShowHost) Proxy.newProxyInstance(ShowHost.class.getClassLoader(),
                new Class<?>[]{ShowHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setMode")) {
                        roomEvents.add((Integer) args[0]);
                    }
                    // Boolean methods answer false, because returning null there would fail on
                    // unboxing. Every other method returns null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        presenter = new ShowOrientationController(host, room);
        PushLiveInfo live = new PushLiveInfo();
        live.userID = 77L;
        AppCore.getInstance().getAppComponent().getRoomController().setAnchorMode(false);
        AppCore.getInstance().getAppComponent().getRoomController().setPushLiveInfo(live);
    }

    @Test
    public void reportOpensTheReportPageForTheAnchor() {
        // The started intent is checked straight after, without idling the looper, so the action
        // has to start it within run().
        new ReportAction(presenter).run();

        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default, so a missing extra fails against 77.
        assertEquals(77L, next.getLongExtra("userId", 0));
    }

    @Test
    public void messageOpensThePrivateMessages() {
        new MessageAction(presenter).run();

        assertEquals(List.of(8), roomEvents);
    }

    @Test
    public void mirrorFlipsTheSettingAndThePushersMirror() {
        AVTools avTools = AppCore.getInstance().getAppComponent().getAvSongContext().createAvTools();
        // The test starts from whatever the stored setting already is, so it holds for either
        // starting value.
        boolean wasOpen = MirrorImageSetting.getInstance(room).isMirrorOpen();

        new MirrorAction(presenter).run();

        assertEquals(!wasOpen, MirrorImageSetting.getInstance(room).isMirrorOpen());
        // The pusher's mirror ends opposite to the stored setting. For example, starting from
        // false, one run stores true and leaves the pusher's mirror false.
        assertEquals(wasOpen, avTools.getAVConfig().getVideoConfig().isMirror());
        // A second run has to undo the first, both for the setting and for the pusher.
        new MirrorAction(presenter).run();
        assertEquals(wasOpen, MirrorImageSetting.getInstance(room).isMirrorOpen());
        assertEquals(!wasOpen, avTools.getAVConfig().getVideoConfig().isMirror());
    }
}
