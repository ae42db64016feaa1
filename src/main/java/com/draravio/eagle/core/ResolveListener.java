/*
 * Contract of the receiver a resolver reports each resolved record to; it also exposes lookup,
 * pre-resolve, re-resolve, flush and teardown, and takes a monitor.
 */
package com.draravio.eagle.core;

import com.draravio.eagle.model.DnsRecord;
import com.draravio.eagle.model.HostAddress;
import com.draravio.eagle.util.DomainListener;

public interface ResolveListener {
    void onResolved(String host, DnsRecord record);
    void registerListener(DomainListener monitor);
    void onDestroy();
    void reResolveAll();
    void reResolveDomain(String domain);
    HostAddress[] getHostByName(String host);
    void flush();
    HostAddress[] getHostByNameNoCache(String host);
    void preResolve(String[] hosts);
}
