/*
 * Request to the backup manager: the class it should instantiate and store, plus an int value it
 * forwards in the notify event.
 */
package com.vv51.vvlive.master.backup;

public class DataBackupProvideEvent  {
    private Class<?> type;
    private int value;

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
