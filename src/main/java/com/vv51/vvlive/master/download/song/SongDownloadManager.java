/*
 * Keeps the table of song downloads for this process and drives a bound download service through
 * SongDownloadServiceProxy. Public calls change a DownloadInfoQueue under the write half of a
 * read-write lock; entries are keyed by their state id and grouped by their progress value, and
 * each entry is mirrored into the global database as a notice held in recordMap. A DownloadLoop
 * thread, started by onCreate, first reloads those notices. Every 500 ms it then polls the service
 * for entries at -1 and -3, starts entries at -2 and 2 while fewer than maxConcurrent are at -1,
 * and unbinds and parks on workerLock when no entries remain. The Handler wakes that loop with
 * message 0 and deletes local files with messages 1 and 2.
 */
package com.vv51.vvlive.master.download.song;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.db_global.entity.SongDownloadInfomation2;
import com.vv51.vvlive.master.download.DownloadInfoQueue;
import com.vv51.vvlive.master.download.events.DownloadChangedEvent;
import com.vv51.vvlive.master.download.events.DownloadEventBus;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.model.song.decorator.SongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SongDownloadManager extends BaseService implements SongDownloadApi {

    /**
     * Set in onCreate, not in the constructor, so nothing that reads or writes notices may run
     * before onCreate.
     */
    private GlobalDatabaseApi songStore;
    /**
     * Passed as the source argument of every download report; setSource replaces it.
     */
    private String source = "room";

    /**
     * Read by message 0 before notify. DownloadLoop sets it false just before it parks and true
     * after it wakes, so notify is sent only while it is false.
     */
    private boolean waiting = false;
    /**
     * Set by message 0 under workerLock and cleared by DownloadLoop before it parks, so a wake-up
     * sent while no one waits is kept.
     */
    private boolean wakeRequested = false;
    //最大同时下载任务数
    private int maxConcurrent = 1;
    /**
     * Monitor that the idle DownloadLoop waits on and that message 0 notifies; it guards waiting
     * and wakeRequested, not the download table.
     */
    private final Object workerLock = new Object();
    /**
     * Holds the entries moved by the latest stopAll; it is cleared at the start of each call.
     */
    private final List<SongDownloadInfomation> stoppedList = new ArrayList<>();
    /**
     * Both halves come from one ReentrantReadWriteLock built in the constructor. List and lookup
     * methods take the read half; anything that changes downloadTable or recordMap takes the write
     * half.
     */
    private final ReentrantReadWriteLock.ReadLock readLock;
    private final ReentrantReadWriteLock.WriteLock writeLock;
    private final DownloadEventBus notifier = DownloadEventBus.getInstance();
    /**
     * Maps a state id to the notice object stored for it, so deleteNotice gets the same record
     * that addNotice received; it holds at most one notice per id.
     */
    private final LongSparseArray<SongDownloadInfomation2> recordMap = new LongSparseArray<>();
    /**
     * Message 0 wakes DownloadLoop, message 1 deletes the files of one entry, and message 2
     * deletes the files of every entry in a list. Returning false lets the Handler's own
     * handleMessage run afterwards.
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    synchronized (workerLock){
                        // Recorded even during a pass, so the loop checks it before parking.
                        wakeRequested = true;
                        if(!waiting){
                            workerLock.notify();
                        }
                    }
                    break;
                case 1:
                    deleteLocalFiles((SongDownloadInfomation) msg.obj);
                    break;
                case 2:
                    // msg.obj here is the list of progress-0 entries that restoreTasks removed.
                    for (final SongDownloadInfomation item : (List<SongDownloadInfomation>)msg.obj) {
                        deleteLocalFiles(item);
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Created without a Looper argument, so callbacks run on the looper of the thread that
     * constructs this service.
     */
    private final Handler handler;
    /**
     * Entries keyed by state id and grouped by progress value; every access in this class happens
     * under readLock or writeLock.
     */
    private final DownloadInfoQueue<SongDownloadInfomation> downloadTable;
    private final SongDownloadServiceProxy serviceProxy;


    @Override
    public int add(AbstractDownloadInfomation info) {
        // Casts without a check, so any other AbstractDownloadInfomation subtype fails with
        // ClassCastException.
        return addTask((SongDownloadInfomation)info);
    }

    @Override
    public AbstractDownloadInfomation get(int state) {
        return getTask(state);
    }

    /**
     * Builds the lock pair, handler, table and proxy; the database handle and the loop thread wait
     * for onCreate.
     */
    public SongDownloadManager(Context context) {
        super(context);
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        this.readLock = lock.readLock();
        this.writeLock = lock.writeLock();
        this.handler = new Handler(SongDownloadManager.this.messageCallback);
        this.downloadTable = new DownloadInfoQueue<>(getApplicationContext());
        this.serviceProxy = new SongDownloadServiceProxy();
    }

    /**
     * Empties the whole table. While bound, entries at -2, 2 and -1 first go through suspendTask,
     * which stops the -1 ones in the service. Then every notice is cleared from memory and from
     * the database, and files of entries at 0 are deleted on the handler thread via message 2.
     */
    public void restoreTasks(){
        writeLock.lock();
        try {
            // removeAll returns the removed entries grouped by progress value, and the get calls
            // below read those groups by key.
            final SparseArray<List<SongDownloadInfomation>> removed = downloadTable.removeAll();
            if(serviceProxy.isBound()){
                List<SongDownloadInfomation> list = new ArrayList<>();
                list.addAll(removed.get(-2));
                list.addAll(removed.get(2));
                list.addAll(removed.get(-1));
                for (SongDownloadInfomation item : list) {
                    suspendTask(item);
                }
            }
            this.recordMap.clear();
            songStore.clearNotices();
            handler.sendMessage(handler.obtainMessage(2, removed.get(0)));
            notifier.postDownloadChanged(new DownloadChangedEvent());
        }finally {
            writeLock.unlock();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched here, before the loop thread starts, because DownloadLoop reads notices from it
        // as its first step.
        songStore = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
        new Thread(new DownloadLoop()).start();
    }

    @NonNull
    public List<SongDownloadInfomation> listAllInfomations(){
        readLock.lock();
        try {
            final SparseArray<List<SongDownloadInfomation>> schedule = downloadTable.snapshotAll();
            List<SongDownloadInfomation> list = new ArrayList<>();
            // Groups are appended in this order; inside a group the entries keep the snapshot's
            // order.
            int[] sorted = new int[]{1, -1, -2, 2, 3, 0};
            for (int i = 0; i < sorted.length; i++) {
                List<SongDownloadInfomation> part = schedule.get(sorted[i]);
                if(part.size() > 0){
                    list.addAll(part);
                }
            }
            return list;
        }finally {
            readLock.unlock();
        }
    }

    @NonNull
    public List<SongDownloadInfomation> listByCreateTime() {
        final List<SongDownloadInfomation> downloads = listAllInfomations();
        // Newest lastUpdate comes first. For values 5 and 9, compare(5, 9) returns 1, so 9 sorts
        // before 5.
        Collections.sort(downloads, new Comparator<SongDownloadInfomation>() {
            @Override
            public int compare(SongDownloadInfomation lhs, SongDownloadInfomation rhs) {
                return lhs.getLastUpdate() < rhs.getLastUpdate() ? 1 :
                        (lhs.getLastUpdate() == rhs.getLastUpdate() ? 0 : -1);
            }
        });
        return downloads;
    }

    @NonNull
    public List<SongDownloadInfomation> listBySingTime() {
        final List<SongDownloadInfomation> downloads = listAllInfomations();
        // Sorts by descending sing time and breaks ties by newest lastUpdate. Each SongNetModel
        // comes from hasA(2) on the decorator wrapped by the SongFileCacheDecorator payload.
        Collections.sort(downloads, new Comparator<SongDownloadInfomation>() {
            @Override
            public int compare(SongDownloadInfomation lhs, SongDownloadInfomation rhs) {
                final SongNetModel lhsModel = (SongNetModel) ((SongFileCacheDecorator)lhs.getPayload()).getDecorator().hasA(2);
                final SongNetModel rhsModel = (SongNetModel) ((SongFileCacheDecorator)rhs.getPayload()).getDecorator().hasA(2);
                return (lhsModel.getSingTime() < rhsModel.getSingTime() ? 1 :
                        (lhsModel.getSingTime() == rhsModel.getSingTime() ?
                            (lhs.getLastUpdate() < rhs.getLastUpdate() ? 1 :
                                    (lhs.getLastUpdate() == rhs.getLastUpdate() ? 0 : -1)) :
                                -1));
            }
        });
        return downloads;
    }

    /**
     * Removes the entry with this state id, together with its notice, and returns it. An unknown
     * id returns null with no side effect. With purge set, message 1 deletes the entry's local
     * files 100 ms later on the handler thread.
     */
    public SongDownloadInfomation removeTask(int state, boolean purge){
        writeLock.lock();
        try{
            final SongDownloadInfomation info;
            info = downloadTable.getInfo(state);
            if (info != null){
                // The service is asked to stop this id only when the proxy is bound and the
                // progress value is negative.
                if (serviceProxy.isBound() && info.getProgress() < 0){
                    serviceProxy.pause(state);
                }
                downloadTable.removeById(state);
                final SongDownloadInfomation2 record = recordMap.get(state);
                if(record != null){
                    songStore.deleteNotice(record);
                    recordMap.delete(state);
                }
                if(purge){
                    handler.sendMessageDelayed(handler.obtainMessage(1, info), 100);
                }
                notifier.postDownloadChanged(new DownloadChangedEvent());
            }
            return info;
        }finally {
            writeLock.unlock();
        }
    }

    /**
     * Adds or replaces an entry and returns its state id. A new entry (state 0) gets lastUpdate
     * set. While unbound, the service is bound and the entry waits at -2 for DownloadLoop;
     * otherwise scheduleTask hands it to the service at once or queues it at 2.
     */
    public int addTask(final SongDownloadInfomation download){
        writeLock.lock();
        try {
            if (download.getState() == 0) {
                download.setLastUpdate(System.currentTimeMillis());
            }
            if (!serviceProxy.isBound()) {
                serviceProxy.bind(getApplicationContext());
                download.setProgress(-2);
            } else {
                scheduleTask(download);
            }
            // Checked again because scheduleTask may have set the state. A service reply of 42
            // keeps 42, while a reply of -1 leaves state 0, so the hashCode becomes the id.
            if (download.getState() == 0) {
                download.setState(download.hashCode());
            }
            downloadTable.addOrReplace(download);
            persistTask(download);
            // After 100 ms, message 0 wakes DownloadLoop if it is parked, or sets wakeRequested so
            // that it skips parking.
            handler.sendEmptyMessageDelayed(0, 100);
            notifier.postDownloadChanged(new DownloadChangedEvent());
            return download.getState();
        }finally {
            writeLock.unlock();
        }
    }

    @Override
    public void start2(int state){
        writeLock.lock();
        try {
            SongDownloadInfomation info = downloadTable.getInfo(state);
            if (info != null) {
                int progress = info.getProgress();
                if (progress == 3 || progress == 1) {
                    if (serviceProxy.isBound()) {
                        activateTask(info);
                    } else {
                        serviceProxy.bind(getApplicationContext());
                        downloadTable.moveToStatus(info.getState(), -2);
                    }
                }

                notifier.postSongDownloadInfo(info);
                handler.sendEmptyMessage(0);
                notifier.postDownloadChanged(new DownloadChangedEvent());
            }
        }finally {
            writeLock.unlock();
        }
    }

    @Override
    public void pause(int state){
        writeLock.lock();
        try {
            SongDownloadInfomation info = downloadTable.getInfo(state);
            if (info != null) {
                if (!serviceProxy.isBound()) {
                    downloadTable.moveToStatus(state, 3);
                    notifier.postDownloadChanged(new DownloadChangedEvent());
                    return;
                }

                suspendTask(info);

                notifier.postSongDownloadInfo(info);
                handler.sendEmptyMessage(0);
            }
        }finally {
            writeLock.unlock();
        }
    }

    public SongDownloadInfomation getTask(int state){
        readLock.lock();
        try {
            return downloadTable.getInfo(state);
        }finally {
            readLock.unlock();
        }
    }

    @Override
    public void stopAll(){
        writeLock.lock();
        try {
            stoppedList.clear();
            List<SongDownloadInfomation> preparing = downloadTable.moveAllToStatus(-2, 3);
            for (SongDownloadInfomation item : preparing) {
                item.setProgress(3);
                notifier.postSongDownloadInfo(item);
            }
            stoppedList.addAll(preparing);
            // While unbound only the entries waiting for the bind (-2) are stopped.
            if(!serviceProxy.isBound()){
                notifier.postDownloadChanged(new DownloadChangedEvent());
                // The return still runs the finally block, so the write lock is released.
                return;
            }

            List<SongDownloadInfomation> running = downloadTable.moveAllToStatus(-1, -3);
            for (SongDownloadInfomation item : running) {
                serviceProxy.pause(item.getState());
                item.setProgress(-3);
                notifier.postSongDownloadInfo(item);
            }
            stoppedList.addAll(running);

            List<SongDownloadInfomation> waiting = downloadTable.moveAllToStatus(2, 3);
            for (SongDownloadInfomation item : waiting) {
                item.setProgress(3);
                notifier.postSongDownloadInfo(item);
            }
            stoppedList.addAll(waiting);

            notifier.postDownloadChanged(new DownloadChangedEvent());
        }finally {
            writeLock.unlock();
        }

    }

    @Override
    public int count(){
        readLock.lock();
        try {
            return downloadTable.getStatusList(-1).size();
        }finally {
            readLock.unlock();
        }
    }

    @Nullable
    public SongDownloadInfomation findTask(SongDecorator download){
        readLock.lock();
        try {
            final SparseArray<List<SongDownloadInfomation>> downloads = downloadTable.snapshotAll();
            for (int i = 0; i < downloads.size(); i++) {
                List<SongDownloadInfomation> list = downloads.valueAt(i);
                for (SongDownloadInfomation inner : list) {
                    if(download.equals(inner.getPayload())){
                        return inner;
                    }
                }
            }
        }finally {
            readLock.unlock();
        }
        return null;
    }

    /**
     * Deletes the file named by the tail of the song's ksc path inside the song directory,
     * ignoring any exception there, and then deletes the cache file. An exception from that second
     * delete is not caught and reaches the Handler.
     */
    private void deleteLocalFiles(SongDownloadInfomation info) {
        try {
            final String path = TextFormat.getPathTail(((SongFileCacheDecorator) info.getPayload()).getSong().getKscPath());
            new File(BeautyFilters.SongPath.SONG_DIR, path).delete();
        } catch (Exception ignore) {
        }
        ((SongFileCacheDecorator) info.getPayload()).getFileCacheModel().getCacheFile().delete();
    }

    /**
     * With maxConcurrent 1, one entry at -1 leaves no slot, so the next added entry is queued at
     * 2.
     */
    private boolean hasFreeSlot(){
        return downloadTable.getStatusList(-1).size() < maxConcurrent;
    }

    /**
     * Used by addTask for adds while bound. With a free slot, the entry is set to -1 before the
     * service sees it. A service id replaces the state. A reply of -1, which also covers an
     * unbound proxy or a failed remote call, resets state to 0 and progress to 1, and sets
     * maxProgress to 6 only if it was 0.
     */
    private void scheduleTask(SongDownloadInfomation info) {
        if (hasFreeSlot()) {
            info.setProgress(-1);
            int ret = serviceProxy.addTask(info);
            if (ret == -1) {
                info.setState(0);
                info.setProgress(1);
                if (info.getMaxProgress() == 0) {
                    info.setMaxProgress(6);
                }
            } else {
                info.setState(ret);
            }
        } else {
            info.setProgress(2);
        }
    }

    /**
     * Starts an entry that is already in the table. A -1 reply from addTask falls back to start2
     * with the current id. In both cases the entry moves to -1 and takes the slot; without a slot
     * it moves to 2 to wait.
     */
    private void activateTask(SongDownloadInfomation info) {
        if (hasFreeSlot()) {
            int ret = serviceProxy.addTask(info);
            if (ret == -1) {
                serviceProxy.start2(info.getState());
            } else {
                info.setState(ret);
            }
            downloadTable.moveToStatus(info.getState(), -1);
        } else {
            downloadTable.moveToStatus(info.getState(), 2);
        }
    }

    /**
     * Called on each pass for the entries at -1 and -3. At progress 0, it replaces the entry's
     * notice the way persistTask does and reports with 0 and the time since lastUpdate. At
     * progress 1, it reports with maxProgress, and other values do nothing. Reports need a
     * SongNetModel from hasA(2) and are skipped without one.
     */
    private void reportTaskEvent(SongDownloadInfomation info) {
        final SongDecorator song = (SongDecorator) info.getPayload();
        final SongNetModel songNetModel = (SongNetModel) song.hasA(2);
        int categoryId = 0;
        String categoryName = "";
        // The category fields stay 0 and "" unless the wrapped decorator is a
        // CategorySongDecorator.
        if(song.getDecorator() instanceof CategorySongDecorator){
            categoryId = ((CategorySongDecorator) song.getDecorator()).getCategoryID();
            categoryName = ((CategorySongDecorator) song.getDecorator()).getCategoryName();
        }

        if (info.getProgress() == 0) {
            final SongDownloadInfomation2 prev = recordMap.get(info.getState());
            if (prev != null) {
                songStore.deleteNotice(prev);
                recordMap.delete(info.getState());
            }
            final SongDownloadInfomation2 current = new SongDownloadInfomation2().fromInfomation(info);
            this.songStore.addNotice(current);
            recordMap.put(info.getState(), current);
            if(songNetModel != null){
                EventReporter.reportDownMusic(
                songNetModel.getSongID(),
                songNetModel.getSongName(),
                0,
                System.currentTimeMillis() - info.getLastUpdate(),
                source, songNetModel.getSongPath(), categoryId, categoryName);
            }
        } else if(info.getProgress() == 1) {
            if(songNetModel != null){
                EventReporter.reportDownMusic(
                        songNetModel.getSongID(),
                        songNetModel.getSongName(),
                        info.getMaxProgress(),
                        System.currentTimeMillis() - info.getLastUpdate(),
                        source, songNetModel.getSongPath(), categoryId, categoryName);
            }
        }
    }

    /**
     * Called by addTask after the entry has its final id, so the stored notice is keyed by the id
     * returned to the caller.
     */
    private void persistTask(final SongDownloadInfomation download) {
        // Replaces the earlier notice of this id, if any; recordMap keeps the only one per id.
        final SongDownloadInfomation2 prev = recordMap.get(download.getState());
        if (prev != null) {
            songStore.deleteNotice(prev);
            recordMap.delete(download.getState());
        }
        final SongDownloadInfomation2 info = new SongDownloadInfomation2().fromInfomation(download);
        this.songStore.addNotice(info);
        recordMap.put(download.getState(), info);
    }

    /**
     * Only progress values -1, -2 and 2 change here: -1 is stopped in the service and moved to -3,
     * -2 and 2 move to 3, and any other value is left as it is.
     */
    private void suspendTask(SongDownloadInfomation info) {
        final int state = info.getState();
        switch (info.getProgress()){
            case -1:
                serviceProxy.pause(state);
                downloadTable.moveToStatus(state, -3);
                break;
            case -2:
            case 2:
                downloadTable.moveToStatus(state, 3);
                break;
        }
    }

    /**
     * Affects only the reports made after this call.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Worker body run on its own thread from onCreate; run never returns.
     */
    private class DownloadLoop implements Runnable {
        @Override
        public void run() {
            writeLock.lock();
            try {
                // First reloads the stored notices into the table. Any progress other than 0
                // becomes 3, so restored downloads wait for start2, and recordMap is keyed by each
                // notice's status.
                final List<SongDownloadInfomation2> downloads = songStore.getNotices();
                for (SongDownloadInfomation2 item : downloads) {
                    final SongDownloadInfomation data = item.toInfomation((SongDownloadInfomation) null);
                    if (data != null && (data.getProgress() != 0)) {
                        data.setProgress(3);
                    }
                    downloadTable.addOrReplace(data);
                    recordMap.put(item.getStatus(), item);
                }
                notifier.postDownloadChanged(new DownloadChangedEvent());
            } finally {
                writeLock.unlock();
            }

            // Each iteration runs one pass under the write lock. After the pass the lock is
            // dropped and the thread sleeps 500 ms, so other calls can run between passes.
            while (true) {
                boolean idle = false;
                writeLock.lock();
                try {
                    int count = 0;
                    // count totals the entries in all four active groups; the loop unbinds and
                    // goes idle only when it stays 0.
                    List<SongDownloadInfomation> running = downloadTable.getStatusList(-1);
                    count += running.size();
                    for (SongDownloadInfomation item : running) {
                        final int state = item.getState();
                        SongDownloadInfomation newbie = serviceProxy.getInfomation(state);
                        // A null reply, which an unbound proxy or a remote error also produces,
                        // moves the entry to 1.
                        if (newbie == null) {
                            // XXX 异常分支
                            downloadTable.moveToStatus(state, 1);
                        } else {
                            // The service's copy replaces the table entry and is the one reported
                            // and posted.
                            downloadTable.update(newbie);
                            item = newbie;
                        }
                        reportTaskEvent(item);

                        notifier.postSongDownloadInfo(item);
                    }

                    List<SongDownloadInfomation> stopping = downloadTable.getStatusList(-3);
                    count += stopping.size();
                    for (SongDownloadInfomation item : stopping) {
                        int state = item.getState();
                        final SongDownloadInfomation newbie = serviceProxy.getInfomation(state);
                        if (newbie == null) {
                            // XXX 异常分支
                            downloadTable.moveToStatus(state, 1);
                        } else {
                            downloadTable.update(newbie);
                            item = newbie;
                        }
                        reportTaskEvent(item);

                        notifier.postSongDownloadInfo(item);
                    }

                    List<SongDownloadInfomation> preparing = downloadTable.getStatusList(-2);
                    if (preparing.size() > 0) {
                        count += preparing.size();
                        if (!serviceProxy.isBound()) {
                            serviceProxy.bind(getApplicationContext());
                            // continue still runs the finally block (event, unlock, 500 ms sleep)
                            // and skips the idle check, so the next pass checks again after the
                            // asynchronous bind has had time to connect.
                            continue;
                        }

                        // hasFreeSlot is checked for each entry, so with maxConcurrent 1, three
                        // entries here and none at -1, the first moves to -1 and the other two
                        // move to 2.
                        for (SongDownloadInfomation info : preparing) {
                            activateTask(info);
                            notifier.postSongDownloadInfo(info);
                        }
                    }

                    List<SongDownloadInfomation> waiting = downloadTable.getStatusList(2);
                    if (waiting.size() > 0) {
                        count += waiting.size();
                        if (!serviceProxy.isBound()) {
                            serviceProxy.bind(getApplicationContext());
                            continue;
                        }

                        for (SongDownloadInfomation info : waiting) {
                            activateTask(info);
                            notifier.postSongDownloadInfo(info);
                        }
                    }

                    if (count == 0) {
                        // 没有任务时解绑服务，之后等待唤醒
                        serviceProxy.unbind();
                        idle = true;
                    }
                } finally {
                    // Runs on every path, so the lock is always released and the 500 ms pause
                    // always happens, even after continue.
                    notifier.postDownloadChanged(new DownloadChangedEvent());
                    writeLock.unlock();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Parks only after an empty pass. A wake-up that arrived during the pass left
                // wakeRequested set, so the wait is skipped; either way the flag is cleared before
                // the next pass.
                if (idle) {
                    synchronized (workerLock){
                        waiting = false;
                        try {
                            if (!wakeRequested) {
                                workerLock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        wakeRequested = false;
                        waiting = true;
                    }
                }
            }
        }
    }

}
