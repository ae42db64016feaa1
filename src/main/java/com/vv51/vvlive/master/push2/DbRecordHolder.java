/*
 * Pairs a stored MessageEntity with a data string; both are plain settable fields and null until
 * set.
 */
package com.vv51.vvlive.master.push2;

import com.vv51.vvlive.db.entity.MessageEntity;

public class DbRecordHolder {
    private MessageEntity record;
    private String data;

    public MessageEntity getRecord() {
        return record;
    }

    public void setRecord(MessageEntity record) {
        this.record = record;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
