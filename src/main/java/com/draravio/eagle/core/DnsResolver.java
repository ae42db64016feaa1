/*
 * Contract of a DNS resolver: cached and uncached host lookups, pre-resolving and re-resolving
 * domains, cache clearing, a result monitor, and teardown.
 */
package com.draravio.eagle.core;

import com.draravio.eagle.model.HostAddress;
import com.draravio.eagle.util.DomainListener;

public interface DnsResolver {
    void setMonitor(DomainListener monitor);
    void onDestroy();
    void reResolveAll();
    void reResolveDomain(String domain);
    HostAddress[] getHostByName(String host);
    HostAddress[] getHostByNameNoCache(String host);
    void preResolve(String[] hosts);
    void clearMemCache();
    void addMonitor(Runnable runnable);
}
