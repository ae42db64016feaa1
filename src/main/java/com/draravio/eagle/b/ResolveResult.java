package com.draravio.eagle.b;

import com.draravio.eagle.model.DnsRecord;

/**
 * What one resolve task returns: whether it succeeded, the record, and when a failure ended it.
 */
public class ResolveResult {
    private boolean success;
    private DnsRecord record;
    private long time;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DnsRecord getRecord() {
        return record;
    }

    public void setRecord(DnsRecord record) {
        this.record = record;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
