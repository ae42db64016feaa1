/*
 * Contract for a DNS record cache that is filled per host, refreshed and cleared.
 */
package com.draravio.eagle.core;

import com.draravio.eagle.model.DnsRecord;

public interface ResolveCache {
    void clearCache();
    void putRecord(String host, DnsRecord record);
    void refresh();
}
