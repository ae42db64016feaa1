/*
 * Holds one process-wide map from URL to Entry for cached files. getOrCreateEntry and removeEntry
 * are synchronized on the class, so their check-then-act steps do not interleave with each other,
 * while getEntry and contains read the map directly.
 */
package com.dralafen;

import java.util.concurrent.ConcurrentHashMap;

/**
 * function: 登记. 登记缓存过的文件
 */

public class CacheRegistry {

    /**
     * Public so CacheManager.releaseMemory can clear it directly.
     */
    public static ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<String, Entry>();

    public synchronized static Entry removeEntry(String key) {
        Entry entry = null;
        if ((entry = entries.get(key)) != null) {
            // The caller gets a copy taken before removal; all fields are primitives or Strings,
            // so the shallow clone is complete.
            entry = entry.copy();
            entries.remove(key);
            return entry;
        }
        return null;
    }

    public static Entry getEntry(String key) {
        return entries.get(key);
    }

    /**
     * Returns the live stored entry, so callers in this package update it in place.
     */
    protected synchronized static Entry getOrCreateEntry(String key) {
        Entry entry;
        if ((entry = entries.get(key)) == null) {
            entry = new Entry();
            entries.put(key, entry);
        }
        return entry;
    }

    public static boolean contains(String key) {
        // ConcurrentHashMap holds no null values, so this matches containsKey; a null key throws
        // NullPointerException.
        return entries.get(key) != null;
    }

    public static class Entry implements Cloneable {
        public long lastAccess;
        public int hits;
        public String key;
        public String path;
        public long size;

        @Override
        public Object clone() {
            return copy();
        }

        public Entry copy() {
            Entry entry = null;
            try {
                // Entry implements Cloneable, so super.clone succeeds; the catch is only there for
                // the checked exception, and copy would return null if it fired.
                entry = (Entry) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return entry;
        }
    }

}
