package com.vv51.vvlive.ui.show.thread;

import com.vv51.vvlive.app.AppCore;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * A periodic task runner which as a entrance of slot based timer.
 *
 */
public class PeriodicTaskRunner implements Runnable
{
    private int counter = 0;
    private List<Object> queue = new LinkedList<>();

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss:SSS");

    /**
     * Clock for both slot runners. Every 300 ms it wakes the secondary runner, then the primary
     * one. An interrupt ends it; any other exception is printed and the loop goes on.
     */
    @Override
    public void run() {
        while(true) {
            try {
                /* Signal the slot runners */
                AppCore.getInstance().getAppComponent().getShowThreadManager().signalSecondary();
                AppCore.getInstance().getAppComponent().getShowThreadManager().signalSlots();

                /* 300 ms between signals */
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
