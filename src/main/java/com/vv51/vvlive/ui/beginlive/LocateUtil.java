/*
 * Finds the device's position once per call, trying the network provider first and GPS second, and
 * hands the result to one stored callback as "longitude,latitude", also passing that string to
 * DeviceInfo2.setCpuFreqRange. Each provider first tries its last known location; with none it
 * listens for updates under a timer, 5 s for the network before falling back to GPS and timeoutMs
 * for GPS before reporting failure. All state is static and shared by every caller; the callback
 * is cleared after its first report, and a second locate before the first finishes replaces it.
 */
package com.vv51.vvlive.ui.beginlive;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于定位（先网络定位，再GPS定位）
 */
public class LocateUtil {

    public interface LocateCallback{
        void onLocateFailed();
        void onLocateSuccess(String mLocation);
    }
    /**
     * Fetched lazily from appContext by whichever locate step runs first, then kept for later
     * calls.
     */
    private static LocationManager locationManager = null;
    private static Logger2 logger = Logger2.getLogger("LocateUtil");
    private static Context appContext;
    /**
     * How long GPS updates are awaited before failure is reported; the network step uses its own
     * fixed 5000 ms.
     */
    private static int timeoutMs = 10000;
    /**
     * Each new wait cancels the previous timer before creating its own, and a location update
     * cancels it too.
     */
    private static Timer locateTimer;
    private static LocateCallback callback=null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * initializes this class; the timer tasks run on the Timer's own thread and use it to get back
     * there.
     */
    private static Handler mainHandler=new Handler();
    /**
     * Shared by both providers. An update with longitude 121.5 and latitude 31.2 is formatted as
     * "121.5,31.2" and reported if a callback is waiting; then, when a location permission is
     * held, the pending timer is cancelled so neither the GPS fallback nor the failure report
     * runs, and updates stop.
     */
    private static LocationListener locationListener = new LocationListener(){
            @Override
            public void onLocationChanged(Location location){
                String  locationString=location.getLongitude() + ","
                        + location.getLatitude();
                DeviceInfo2.setCpuFreqRange(locationString);
                if (callback!=null)
                {     callback.onLocateSuccess(locationString);
                      callback=null;
                }
                if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)    == PackageManager.PERMISSION_GRANTED  ||
                    ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED   )
                {
                    if (locateTimer!=null)
                        locateTimer.cancel();
                    locationManager.removeUpdates(locationListener);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

    //开启定位
     public static void startLocate(Context context){
        // Keeps the application context when there is one, so the static field does not hold the
        // passed context; otherwise the passed context is used.
        Context applicationContext = context.getApplicationContext();
        appContext = applicationContext != null ? applicationContext : context;
        locateByNetwork();
     }

    //网络定位
    private static void locateByNetwork(){
        if (locationManager == null) {
            locationManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
        }
        //判断定位权限是否开启
        List<String> providerList = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers; if the network provider is not among
        // them, the GPS step runs instead.
        if (providerList != null && providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            // Without either permission the request reports failure at once.
            if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)    == PackageManager.PERMISSION_GRANTED  ||
                    ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED   ) {
                // A cached network fix is reported at once; with none, updates are requested for
                // delivery on the calling thread's looper and a 5 s timer is started.
                Location mLocation  =  locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (mLocation == null) {
                    logger.info("Locate 获取设备失败,重新监听中" + LocationManager.NETWORK_PROVIDER);
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener, Looper.myLooper());
                    if (locateTimer!=null){
                        locateTimer.cancel();
                    }
                    locateTimer = new Timer();
                     // After 5000 ms without an update the task cancels its timer first, so the 1
                     // ms repeat period never runs it again, then on mainHandler's thread stops
                     // network updates and starts the GPS step.
                     locateTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            locateTimer.cancel();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    locationManager.removeUpdates(locationListener);
                                    locateByGps();
                                }
                            });
                        }
                    },5*1000,1);
                }  else  {
                    // Unregisters the listener from any earlier attempt before reporting the
                    // cached fix.
                    locationManager.removeUpdates(locationListener);
                       String locationString=mLocation.getLongitude() + ","
                                                + mLocation.getLatitude();
                       DeviceInfo2.setCpuFreqRange(locationString);
                    if (callback!=null)
                     {
                         callback.onLocateSuccess(locationString);
                         callback=null;
                     }

                }
            } else if (callback!=null) {
                // Without a location permission failure is reported here and GPS is not tried.
                callback.onLocateFailed();
                callback=null;
            }
        } else{
            locateByGps();
        }
    }

    /**
     * Follows the network step for GPS, except that the wait lasts timeoutMs (10000 ms) and runs
     * out into failure rather than a fallback, and a disabled GPS provider also reports failure.
     */
    private static void locateByGps(){
        if (locationManager == null) {
            locationManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
        }
        //判断定位权限是否开启
        if (locationManager.getProviders(true).contains(LocationManager.GPS_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)    == PackageManager.PERMISSION_GRANTED  ||
                    ActivityCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED   ) {
                Location mLocation  =  locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (mLocation == null) {

                    logger.info("Locate 获取设备失败,重新监听中" + LocationManager.GPS_PROVIDER);

                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.myLooper());
                    if (locateTimer!=null){
                        locateTimer.cancel();
                    }
                    locateTimer = new Timer();
                    locateTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling first stops the 1 ms period from repeating the task;
                            // failure is reported only if no update has already consumed the
                            // callback.
                            locateTimer.cancel();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    locationManager.removeUpdates(locationListener);
                                    if (callback!=null){
                                        callback.onLocateFailed();
                                        callback=null;
                                    }
                                }
                            });
                        }
                    },timeoutMs,1);
                }  else  {
                    locationManager.removeUpdates(locationListener);
                    String locationString=mLocation.getLongitude() + ","
                            + mLocation.getLatitude();
                    DeviceInfo2.setCpuFreqRange(locationString);
                    if (callback!=null){
                        callback.onLocateSuccess(locationString);
                        callback=null;
                    }
                }
            } else if (callback!=null) {
                callback.onLocateFailed();
                callback=null;
            }
        } else{ //设备定位关闭
            logger.info("Locate 获取位置失败");
            if (callback!=null){
                callback.onLocateFailed();
                callback=null;
            }
        }

    }

    /**
     * The callback is stored before startLocate because a cached fix or a missing permission is
     * reported synchronously inside that call. The appContext parameter hides the static field,
     * which startLocate sets.
     */
    public static void locate(Context appContext, LocateCallback callBack){
        callback=callBack;
        startLocate(appContext);
    }
}
