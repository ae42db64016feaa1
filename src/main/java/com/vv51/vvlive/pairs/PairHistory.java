/*
 * Process-wide singleton that records integer pairs in order, along with one start and one end
 * time. It answers whether any recorded pair equals (1,0) or (1,1), and reset() empties the record
 * and zeroes both times.
 */
package com.vv51.vvlive.pairs;

import android.util.Pair;

import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.LinkedList;

public class PairHistory {

    private static final Logger2 LOG = Logger2.getLogger(PairHistory.class);

    public static final Pair<Integer,Integer> ZERO_PAIR = new Pair<>(0,0);
    public static final Pair<Integer,Integer> ONE_ZERO_PAIR = new Pair<>(1,0);
    public static final Pair<Integer,Integer> ONE_ONE_PAIR = new Pair<>(1,1);

    private static volatile PairHistory instance = null;

    private final LinkedList<Pair<Integer,Integer>> entries = new LinkedList<>();

    private long startTime = 0;
    private long endTime   = 0;

    private PairHistory(){  }

    /**
     * Double-checked locking: the volatile field makes the instance written inside the lock
     * visible to threads that skip the lock.
     */
    public static PairHistory getInstance() {
        if (instance == null) {
            synchronized (PairHistory.class) {
                if (instance == null) {
                    instance = new PairHistory();
                }
            }
        }
        return instance;
    }

    public void addWithTimes(Pair<Integer,Integer> entry,long start,long end){
        add(entry);
        // Each call overwrites both times, so they describe only the latest addWithTimes call
        // while every pair is kept.
        setStartTime(start);
        setEndTime(end);
    }

    public void add(Pair<Integer,Integer> pair){
        entries.add(pair);
    }

    private void setStartTime(long st){
        startTime = st;
    }

    public long getStartTime(){
        return startTime;
    }

    private void setEndTime(long et){
        endTime = et;
    }

    public long getEndTime(){
        return endTime;
    }

    public boolean hasOneZeroPair(){
        // contains uses Pair.equals, which compares both values, so any new Pair(1, 0) matches,
        // not only this constant.
        return entries.contains(ONE_ZERO_PAIR);
    }

    public boolean hasOneOnePair(){
        return entries.contains(ONE_ONE_PAIR);
    }

    public boolean hasMatch(){
        return hasOneZeroPair() || hasOneOnePair();
    }

    public void reset(){
        LOG.info("clear");
        entries.clear();
        startTime = 0;
        endTime   = 0;
    }

}
