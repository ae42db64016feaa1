package com.draravio.eagle.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one HTTP-DNS query for a host: its IP entries, TTL, query time and the time after
 * which MemoryCache asks for it to be resolved again.
 */
public class DnsRecord {
    public String host;
    public long ttl;
    public long queryTime;
    public long expireTime;
    public List<DomainIpEntry> ipEntries;

    /**
     * The copy has its own entry list; the entries themselves are shared.
     */
    public DnsRecord copy() {
        DnsRecord record = new DnsRecord();
        record.host = host;
        record.ttl = ttl;
        record.queryTime = queryTime;
        record.expireTime = expireTime;
        record.ipEntries = ipEntries == null ? null : new ArrayList<DomainIpEntry>(ipEntries);
        return record;
    }
}
