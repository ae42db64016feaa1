/*
 * Tracks how deep the show thread manager's queue has been over roughly the last second, so
 * callers can read a moving average. start() creates a single-thread scheduler that runs
 * SampleTask every 50 ms, and each run trims old samples and then adds the current queue size
 * through addSample. records is shared between the sampling thread and callers, and lock guards
 * the trim, add, clear and average. stop() shuts the sampler down and empties records; a later
 * start() builds a fresh queue and resets startTime.
 */
package com.vv51.vvlive.ui.show.measure;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DelayMonitor {

    private Logger2 logger = Logger2.getLogger(DelayMonitor.class);
    private ConcurrentLinkedQueue<Sample> records;
    private SampleTask task;
    /**
     * Wall-clock time of the last start(); addSample subtracts it to give each sample's arriveTime
     * in ms since start.
     */
    private long startTime = 0;
    private static volatile DelayMonitor instance = null;
    private SimpleDateFormat timeFormat;
    private ScheduledExecutorService executor = null;
    private boolean running = false;
    private Object lock = new Object();

    private DelayMonitor() {}

    public static synchronized DelayMonitor getInstance() {
        if (instance == null) {
            instance = new DelayMonitor();
        }
        return instance;
    }

    public void start() {
        if (!running) {
            if (records != null) {
                records.clear();
                records = null;
            }
            startTime = System.currentTimeMillis();
            records = new ConcurrentLinkedQueue<DelayMonitor.Sample>();
            if (!running) {
                timeFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                executor = Executors.newSingleThreadScheduledExecutor();
                task = new SampleTask();
                // Zero initial delay, so the first sample is taken right away, then one every 50
                // ms, matching the 50 that SampleTask adds to elapsed per run.
                executor.scheduleAtFixedRate(task, 0, 50, TimeUnit.MILLISECONDS);
                running = true;
            }
        }
    }

    public void stop() {
        if (running) {
            executor.shutdownNow();
            executor = null;
            startTime = 0;
            task = null;
            running = false;
        }
        synchronized (lock) {
            if (records != null) {
                records.clear();
            }
        }
    }

    /**
     * Averages the sampled queue sizes with integer division, e.g. sizes 3, 4 and 6 give 13 / 3 =
     * 4; an empty or never-started window gives 0.
     */
    public int getAverageDelay() {
        if (records == null) {
            return 0;
        }
        synchronized (lock) {
            if (records == null || records.size() <= 0) {
                return 0;
            }
            int total = 0;
            for (Sample sample : records) {
                total += sample.measureId;
            }
            if (AppFlags.DEBUG) {
            }
            try {
                return (total / records.size());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public void addSample(int delay) {
        synchronized (lock) {
            if (records != null) {
                long timestamp = System.currentTimeMillis();
                // arriveTime is ms since start(), the value the trim in SampleTask compares
                // against its own elapsed count.
                records.add(new Sample(delay, timestamp, timestamp - startTime));
            }
        }
    }

    class Sample {
        public int measureId;
        public long timestamp;
        public long arriveTime;

        public Sample(int id, long time, long arrive) {
            measureId = id;
            timestamp = time;
            arriveTime = arrive;
        }

        /**
         * Reads the enclosing monitor's timeFormat, which is only set by start().
         */
        public String toString() {
            return new StringBuilder().append(timeFormat.format(timestamp)).append(":  Measure Id: --->>>").append(measureId).append(",--->> arriveTime: ").append(arriveTime)
                    .append("\n").toString();
        }
    }

    class SampleTask implements Runnable {

        private long elapsed = 0;

        public SampleTask() {}

        @Override
        public void run() {
            elapsed += 50;
            // During the first second nothing is old enough to drop, so the sample is just added.
            if (elapsed <= 1000) {
                addSample(AppCore.getInstance().getAppComponent().getShowThreadManager().getQueueSize());
            } else {
                synchronized (lock) {
                    // Drops head samples that arrived more than 1000 ms before the current tick;
                    // e.g. at elapsed 1500 every sample with arriveTime below 500 goes, leaving
                    // about 20 samples.
                    while (records.size() > 0 && records.peek().arriveTime < elapsed - 1000) {
                        records.poll();
                    }
                }
                addSample(AppCore.getInstance().getAppComponent().getShowThreadManager().getQueueSize());
            }
        }
    }

}
