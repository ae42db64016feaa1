/*
 * Runs device reporting on one shared static Timer. start replaces any running timer and reports
 * hardware, CPU frequency range and total memory once. It then reports the current CPU frequency
 * immediately and every 30 seconds until stop cancels it.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.vvbase.DeviceInfo2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动上报的调度器
 */
public class ReportScheduler {
    private static Timer timer;

    /**
     * The old timer is cancelled before a new one is created, so start calls made one after
     * another never leave two periodic reports running.
     */
    private static Timer restartTimer(){
        stop();
        synchronized (ReportScheduler.class) {
            timer = new Timer();
        }

        return timer;
    }

    public static void start(){
        restartTimer();
        reportDeviceInfo();
        schedulePeriodicReport();
    }

    /**
     * A cancelled Timer cannot be rescheduled, so after stop only start, which builds a new Timer,
     * resumes reporting.
     */
    public static void stop(){
        if(timer != null){
            timer.cancel();
        }
    }

    private static void reportDeviceInfo(){
        EventReporter.reportDeviceState(DeviceInfo2.getHardware(), DeviceInfo2.getMaxCpuFreq(), DeviceInfo2.getMinCpuFreq(), DeviceInfo2.getTotalMemory());
    }

    private static void schedulePeriodicReport() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                EventReporter.reportNewCurrentFreq();
            }
        };
        timer.schedule(timerTask, 0, 30 * 1000);
    }

}
