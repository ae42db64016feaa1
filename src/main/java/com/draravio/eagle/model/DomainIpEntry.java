package com.draravio.eagle.model;

/**
 * One IP of a resolved host with its TTL, query time and expiry time.
 */
public class DomainIpEntry {
    public String host;
    public String ip;
    public long ttl;
    public long queryTime;
    public long expireTime;

    public DomainIpEntry(String host, String ip, long ttl, long queryTime, long expireTime) {
        this.host = host;
        this.ip = ip;
        this.ttl = ttl;
        this.queryTime = queryTime;
        this.expireTime = expireTime;
    }
}
