/*
 * Counts outstanding tasks through addTask and removeTask and stops itself once removeTask brings
 * the count to zero or below; onBind returns a SpectatorBinder built from this service.
 */
package com.vv51.vvim.vvbase.spectator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.apache.log4j.Logger;

public class SpectatorService extends Service {
    final static Logger logger = Logger.getLogger(SpectatorService.class);

    int taskCount = 0;

    @Override
    public void onCreate() {
        logger.info("onCreate");
        super.onCreate();
        // Prepares a Looper only if the creating thread lacks one, since Looper.prepare throws
        // when it is called twice on the same thread.
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.info("onStartCommand");
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service for this start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        logger.info("onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.info("onUnbind");

        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.info("onBind");
        return new SpectatorBinder(this);
    }

    public void addTask() {
        taskCount++;
        logger.info("Current tasks number is " + taskCount);
    }

    public void removeTask() {
        taskCount--;
        logger.info("Current tasks number is " + taskCount);
        stopIfIdle();
    }

    public void stopIfIdle() {
        if (taskCount <= 0) {
            logger.info("Tasks number decease to 0 so stop self!");
            stopSelf();
        }
    }

}
