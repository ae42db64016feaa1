/*
 * Schedules download tasks that a subclass builds, running each on a cached thread pool chosen by
 * the information's group and tracking both the information and its task under the task id. A
 * read-write lock guards the maps. Every method that touches the task map takes the write lock,
 * because countActive, called from add, count and stopAll, may replace that map while pruning it.
 * The number of tasks kept is capped at getMaxCount, and a task stays kept only while its
 * isPaused() returns true.
 */
package com.vv51.vvlive.vvbase.download;

import android.util.SparseArray;

import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;
import com.vv51.vvlive.vvbase.download.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class DownloadManager implements DownloadScheduler<AbstractDownloadInfomation> {

    /**
     * Grows with each successful add and is never pruned here, so an id stays taken after its task
     * ends.
     */
    private final SparseArray<AbstractDownloadInfomation>   infomations = new SparseArray<>();

    private SparseArray<DownloadTask>                       tasks       = new SparseArray<>();

    private final SparseArray<ThreadPoolExecutor>           executors   = new SparseArray<>();

    private ReentrantReadWriteLock.ReadLock                 readLock;

    private ReentrantReadWriteLock.WriteLock                writeLock;

    public DownloadManager() {
        ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
        readLock = rwl.readLock();
        writeLock = rwl.writeLock();
    }

    @Override
    public int add(AbstractDownloadInfomation infomation) {
        // Stays -1 both for a duplicate non-zero id and when countActive is already at
        // getMaxCount.
        int retval = -1;
        int taskId = infomation.getTaskId();
        int group = infomation.getGroup();

        try {
            writeLock.lock();
            if (taskId != 0) {
                if (infomations.get(taskId) != null)
                    return retval; // 已经存在id相同，添加失败
            } else {
                // For an id of 0 the object's hashCode becomes the id, and this path skips the
                // duplicate check above.
                taskId = infomation.hashCode();
            }
            if (countActive() < getMaxCount()) {
                infomation.setTaskId(taskId);
                infomations.put(taskId, infomation);
                DownloadTask task = createTask(infomation);
                execute(group, task);
                tasks.put(taskId, task);
                retval = taskId;
            }
        } finally {
            writeLock.unlock();
        }

        return retval;
    }

    @Override
    public void start2(int taskId) {
        writeLock.lock();
        try {
            AbstractDownloadInfomation infomation = infomations.get(taskId);
            if (infomation != null) {
                DownloadTask task = tasks.get(taskId);
                // A new task is created only when none is stored or the stored one's isPaused() is
                // false, meaning countActive would no longer keep it.
                if (task == null || !task.isPaused()) {
                    task = createTask(infomation);
                    execute(infomation.getGroup(), task);
                    tasks.put(taskId, task);
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    protected abstract DownloadTask createTask(AbstractDownloadInfomation infomation);

    @Override
    public void pause(int taskId) {
        writeLock.lock();
        try {
            DownloadTask task = tasks.get(taskId);
            if (task != null && task.isPaused()) {
                task.setPaused(false);
            }
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public AbstractDownloadInfomation get(int taskId) {
        readLock.lock();
        try {
            return infomations.get(taskId);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void stopAll() {
        writeLock.lock();
        try {
            // countActive prunes the map first, so len equals its size and valueAt(i) reaches
            // every remaining task.
            int len = countActive();
            for (int i = 0; i < len; i ++) {
                DownloadTask task = tasks.valueAt(i);
                if (task.isPaused()) task.setPaused(false);
            }
            tasks.clear();
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public int count() {
        int retval = 0;

        writeLock.lock();
        try {
            retval = countActive();
        } finally {
            writeLock.unlock();
        }

        return retval;
    }

    // Drops finished tasks from the map and returns how many are still running
    private int countActive() {
        // Rebuilds the map only when something was dropped, keying each task by its info's task
        // id, the same key that add and start2 use.
        List<DownloadTask> list = new ArrayList<>(tasks.size());

        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.valueAt(i);
            if (task.isPaused()) {
                list.add(task);
            }
        }

        if (list.size() != tasks.size()) {
            tasks = new SparseArray<>(list.size());
            for (DownloadTask task : list) {
                tasks.put(task.getInfo().getTaskId(), task);
            }
        }

        return list.size();
    }

    private void execute(int group, DownloadTask task) {
        ThreadPoolExecutor executor = executors.get(group);
        if (executor == null) {
            // One pool per group, created on first use and reused afterwards.
            executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
            executors.put(group, executor);
        }

        executor.execute(task);
    }

    protected abstract int getMaxCount();
}
