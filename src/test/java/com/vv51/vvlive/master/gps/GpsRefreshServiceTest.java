/*
 * Drives the GPS report end to end under Robolectric. It grants the location permission, enables
 * both providers, plants a last known network position, starts locating, and stubs the report
 * endpoint, all before SplashActivity is created. The test then waits on the local API server for
 * the request and on the service for the stored answer. Finally it advances the main looper's
 * clock to see the report repeat.
 */
package com.vv51.vvlive.master.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.vv51.vvlive.LocalApiServer;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.CoreOnlyApplication;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The GPS report: the app's start resumes it, and it sends the last located position and whether
 * GPS is on to the server, keeps the live-start state the server answers, and repeats after five
 * minutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class GpsRefreshServiceTest {
    private static final String REPORT = "/user/gps/reportGps.htm";

    @Rule
    public final LocalApiServer api = new LocalApiServer();

    @Test
    public void theStartReportsTheLocatedPositionAndRepeatsEveryFiveMinutes() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.5);
        here.setLatitude(39.25);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        LocateUtil.startLocate(app);
        // Stubbed before the activity starts, so the first report already gets this answer. Its
        // micUPstate of 2 and authenBeforLvieStatus of true are the values the service is expected
        // to keep.
        api.answer(REPORT, "{\"result\":0,\"micUPstate\":2,\"authenBeforLvieStatus\":true}");

        Robolectric.buildActivity(SplashActivity.class).create();

        LocalApiServer.await(() -> api.count(REPORT) == 1);
        // Longitude goes out as gpsy and latitude as gpsx, each with six decimals, so 116.5 is
        // sent as 116.500000 and 39.25 as 39.250000.
        assertNotNull(api.request(REPORT + "?gpsy=116.500000&gpsx=39.250000&gpsMode=1"));
        GpsRefreshService gps = AppCore.getInstance().getAppComponent().getGpsRefreshService();
        // Polled rather than read at once, since the answer may be applied after the request has
        // been counted.
        LocalApiServer.await(() -> gps.getMicUpState() == 2 && gps.isAuthBeforeLive());

        // Moves the main looper's clock five minutes ahead, which runs the repeat the service
        // scheduled without waiting in real time.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        LocalApiServer.await(() -> api.count(REPORT) == 2);
    }
}
