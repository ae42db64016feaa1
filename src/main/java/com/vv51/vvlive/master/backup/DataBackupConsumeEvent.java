/*
 * Event naming the class whose provider entry the backup manager drops.
 */
package com.vv51.vvlive.master.backup;

public class DataBackupConsumeEvent {
    private Class<?> type;


    public Class<?> getType() {
        return type;
    }
}
