package com.draravio.eagle.util;

/**
 * Receives the resolver's reports: single failed resolves and, every 2000 resolves, the counters.
 */
public interface DomainListener {
    void onResolveResult(long costTime, String domain, String result, int resultCode);

    void onResolveCount(int resolveCount, int successCount, int failureCount, int cacheCount, int retryCount);
}
