/*
 * Sticky event the backup manager posts after storing a provider, carrying the request's int
 * value.
 */
package com.vv51.vvlive.master.backup;

public class DataBackupNotifyEvent  {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
