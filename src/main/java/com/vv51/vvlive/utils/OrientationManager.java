/*
 * Snaps raw orientation-sensor angles to 0, 90, 180 or 270 degrees and sends each change to
 * java.util.Observer instances as an Integer. Every getInstance call starts a fresh sensor
 * listener and replaces any earlier one. Removing the last observer stops the listener. The latest
 * snapped value is kept for polling through getOrientation.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.Observable;
import java.util.Observer;

public class OrientationManager extends Observable {

    private static final Logger2 logger = Logger2.getLogger(OrientationManager.class);

    private static OrientationManager instance = null;

    private OrientationListener orientationListener = null;

    private int orientation = 0;

    private OrientationManager() {

    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Every call, not only the first, disables the current listener and creates a new one bound to
     * the given context.
     */
    public static OrientationManager getInstance(Context context) {
        if (null == instance) {
            instance = new OrientationManager();
        }
        instance.startListening(context);
        return instance;
    }

    private void startListening(Context context) {
        if (null != orientationListener) {
            orientationListener.disable();
            orientationListener = null;
        }

        orientationListener = new OrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        // If the device cannot detect orientation, the new listener stays disabled and it sends no
        // notifications.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
            logger.debug("initAlbumOrientationEventListener");
        }
    }

    @Override
    public synchronized int countObservers() {
        return super.countObservers();
    }

    /**
     * Called only from deleteObserver, so adding observers never restarts the listener; a later
     * getInstance call starts it again.
     */
    private void stopListeningIfUnused() {
        if (countObservers() == 0) {
            if (null != orientationListener) {
                orientationListener.disable();
                logger.debug("disableOrientationEventListener");
            }
            orientationListener = null;
        }
    }

    private void notifyOrientationChanged(int orientation) {
        // Observable delivers to observers only after setChanged has been called.
        setChanged();
        notifyObservers(orientation);
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        stopListeningIfUnused();
    }

    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            // Snap to the nearest multiple of 90 degrees
            orientation = (orientation + 45) / 90 * 90;
            // For example, 44 snaps to 0 and 46 to 90. 350 gives (395 / 90) * 90 = 360, which this
            // line turns into 0.
            orientation %= 360;

            // Observers are notified only when the snapped value differs from the stored one.
            // Because the stored value starts at 0, a first reading of 0 sends nothing.
            if (orientation != OrientationManager.this.orientation) {
                OrientationManager.this.orientation = orientation;
                logger.debug("orientation: " + orientation);
                notifyOrientationChanged(orientation);
            }
        }

    }
}
