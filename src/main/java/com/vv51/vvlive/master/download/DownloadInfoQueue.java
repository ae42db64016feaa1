/*
 * Keeps download infos in two indexes that must stay in step: infosById maps each info's
 * getState() value to the info, and statusLists holds one list per status value from -3 to 3,
 * where an info sits in the list keyed by its getProgress() value. Adding, replacing, moving and
 * removing update both indexes together, and the read methods return ArrayList copies that callers
 * can keep while the queue changes.
 */
package com.vv51.vvlive.master.download;

import android.content.Context;
import android.util.SparseArray;

import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class DownloadInfoQueue<T extends AbstractDownloadInfomation> {

    private final SparseArray<List<T>> statusLists;//分类整理的下载列表
    /**
     * addOrReplace, update and removeById change this map together with the matching status list,
     * so a lookup here also finds the list the info is in.
     */
    private final SparseArray<T> infosById;//id对应的下载info
    private final Context context;

    public DownloadInfoQueue(Context context) {
        super();
        statusLists = new SparseArray<List<T>>();
        infosById = new SparseArray<T>();
        // Holding the application context rather than the one passed in keeps the queue from
        // holding on to an Activity.
        this.context = context.getApplicationContext();

        // Only these seven keys exist, so any other status passed to a method here makes
        // statusLists.get return null and the following add or iteration throw a
        // NullPointerException.
        statusLists.put(-1, createList(-1));
        statusLists.put(2, createList(2));
        statusLists.put(3, createList(3));
        statusLists.put(0, createList(0));
        statusLists.put(1, createList(1));
        statusLists.put(-2, createList(-2));
        statusLists.put(-3, createList(-3));
    }

    /**
     * Subclasses may override this to choose the list type per status; the default LinkedList
     * suits the front inserts and iterator removals done here.
     */
    protected List<T> createList(int status) {
        return new LinkedList<T>();
    }

    /**
     * Only the list is copied, so changing an entry in the returned list also changes the queue's
     * entry.
     */
    protected List<T> snapshotList(int status) {
        return new ArrayList<T>(statusLists.get(status));
    }

    /**
     * If an entry with the same getState() exists, replaceInfo swaps it for info, otherwise info
     * is appended to the list for its getProgress(); the previous entry or null is returned.
     * Example: adding id 5 at status 2 while id 5 sits at status 3 removes it from list 3 and
     * appends the new one to list 2.
     */
    public T addOrReplace(final T info) {
        T replaced = infosById.get(info.getState());
        if (replaced != null) {
            replaceInfo(replaced, info);
        } else {
            statusLists.get(info.getProgress()).add(info);
        }
        infosById.put(info.getState(), info);
        return replaced;
    }

    public void update(T info) {
        if (info == null) {
            return;
        }

        // Unlike addOrReplace, an id that is not in the map is ignored, not added.
        T updateInfo = infosById.get(info.getState());
        if (updateInfo != null) {
            replaceInfo(updateInfo, info);
            infosById.put(info.getState(), info);
        }
    }

    public void moveToStatus(int state, int newStatus) {
        updateStatus(state, newStatus, 0);
    }

    public void updateStatus(int downloadId, int newStatus, int errorCode) {
        T info = infosById.get(downloadId);
        if (info == null) {
            return;
        }

        // The entry is only moved when the status really changes, so one already in newStatus
        // keeps its place; errorCode is stored either way, and moveToStatus passes 0.
        if (info.getProgress() != newStatus) {
            moveInfo(info, newStatus);
        }
        info.setProgress(newStatus);
        info.setMaxProgress(errorCode);
    }

    public List<T> moveAllToStatus(int from, int to) {
        List<T> fromList = statusLists.get(from);
        List<T> toList = statusLists.get(to);
        // Moved entries go to the front of the target list in their original order. Their
        // getProgress() values are set to the target status.
        toList.addAll(0, fromList);
        for (T info : fromList) {
            info.setProgress(to);
        }

        // The copy is taken before clearing because fromList is the live list, and returning it
        // would hand back an empty list.
        List<T> fromListCopy = new ArrayList<T>(fromList);
        fromList.clear();
        return fromListCopy;
    }

    public T getInfo(int id) {
        // An id of -1 returns null without a map lookup.
        if (id == -1) {
            return null;
        }

        return infosById.get(id);
    }

    public List<T> getStatusList(int status) {
        return snapshotList(status);
    }

    public SparseArray<List<T>> snapshotAll() {
        return copyAllLists();
    }

    /**
     * The info is removed only from the list named by its own stored status, then from the map; an
     * unknown id changes nothing and returns null.
     */
    public T removeById(int id) {
        T removedInfo = infosById.get(id);
        if (removedInfo != null) {
            int status = removedInfo.getProgress();
            removeFromList(id, status);
        }
        return removedInfo;
    }

    /**
     * Copies are taken before clearing so the returned lists still hold the removed entries; the
     * seven per-status lists stay registered, only emptied.
     */
    public SparseArray<List<T>> removeAll() {
        SparseArray<List<T>> oldLists = copyAllLists();
        infosById.clear();

        final int statusCount = statusLists.size();
        for (int i = 0; i < statusCount; i++) {
            statusLists.valueAt(i).clear();
        }

        return oldLists;
    }

    /**
     * With a changed status, newInfo is appended to its new list and the first entry with the old
     * id is removed from the old list; with the same status, each entry with that id is replaced
     * in place through ListIterator.set, keeping its position.
     */
    private void replaceInfo(T oldInfo, T newInfo) {
        if (oldInfo.getProgress() != newInfo.getProgress()) {// 状态变化
            statusLists.get(newInfo.getProgress()).add(newInfo);//add
            for (Iterator<T> iterator = statusLists.get(oldInfo.getProgress()).iterator(); iterator.hasNext(); ) {//remove
                T oldInfo2 = iterator.next();
                if (oldInfo2.getState() == oldInfo.getState()) {
                    iterator.remove();
                    break;
                }
            }
        } else {
            for (ListIterator<T> iterator = statusLists.get(oldInfo.getProgress()).listIterator(); iterator.hasNext(); ) {
                T oldInfo2 = iterator.next();
                if (oldInfo2.getState() == newInfo.getState()) {
                    iterator.set(newInfo);
                }
            }
        }
    }

    /**
     * The old list is found through info.getProgress(), so setProgress must come last; setting it
     * first would search the new list and remove the entry just added.
     */
    private void moveInfo(T info, int newStatus) {
        statusLists.get(newStatus).add(info);//add
        for (Iterator<T> iterator = statusLists.get(info.getProgress()).iterator(); iterator.hasNext(); ) {//remove
            T oldInfo2 = iterator.next();
            if (oldInfo2.getState() == info.getState()) {
                iterator.remove();
                break;
            }
        }
        info.setProgress(newStatus);
    }

    private void removeFromList(int id, int status) {
        for (Iterator<T> iterator = statusLists.get(status).iterator(); iterator.hasNext(); ) {
            T oldInfo2 = iterator.next();
            if (oldInfo2.getState() == id) {
                iterator.remove();
                break;
            }
        }
        infosById.remove(id);
    }

    /**
     * Holds a copy for each of the seven statuses, the same keys the constructor registers.
     */
    private SparseArray<List<T>> copyAllLists() {
        SparseArray<List<T>> copy = new SparseArray<List<T>>(statusLists.size());
        copy.put(0, snapshotList(0));
        copy.put(-1, snapshotList(-1));
        copy.put(2, snapshotList(2));
        copy.put(3, snapshotList(3));
        copy.put(1, snapshotList(1));
        copy.put(-2, snapshotList(-2));
        copy.put(-3, snapshotList(-3));
        return copy;
    }
}
