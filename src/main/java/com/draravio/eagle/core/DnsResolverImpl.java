/*
 * Resolves host names through an HttpDnsClient on a small thread pool and keeps the last
 * successful record per normalized host in memory. Each host gets one ResolveTask that sits in
 * runningTasks while it resolves and in resolvedTasks afterwards, where later pre-resolve,
 * re-resolve or lookup calls reuse it. getHostByName answers only from the cache and on a miss
 * queues a background resolve, while getHostByNameNoCache resolves on the caller's thread.
 * Successful records go to the ResolveListener. Attempt, success, failure, slow and timeout counts
 * go to the DomainListener in batches of 2000 attempts. runTask does nothing while the app is in
 * background.
 */
package com.draravio.eagle.core;

import android.text.TextUtils;

import com.draravio.eagle.b.NamedThreadFactory;
import com.draravio.eagle.b.ResolveResult;
import com.draravio.eagle.model.DnsRecord;
import com.draravio.eagle.model.HostAddress;
import com.draravio.eagle.util.DomainListener;
import com.draravio.eagle.util.DomainUtil;
import com.draravio.common.logging.Logger2;
import com.draravio.eagle.util.UrlUtils;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DnsResolverImpl implements DnsResolver {
    /**
     * Resolve time in milliseconds above which an attempt counts as slow; for example, a reply
     * after 2500 ms increments slowCount.
     */
    private static final long TIME_THRESHOLD = 2000;
    /**
     * Receives each successful record from runTask, which calls it without a null check; onDestroy
     * sets it to null.
     */
    private ResolveListener callback;
    private DomainListener monitor;
    private Logger2 log = Logger2.getLogger(DnsResolverImpl.class);
    /**
     * Maps each normalized host to its last successful record. A success replaces the entry, and a
     * failed resolve leaves an older record in place; only clearMemCache and onDestroy remove
     * entries.
     */
    private ConcurrentHashMap<String, DnsRecord> memCache = null;
    /**
     * Tasks currently being resolved, by normalized key; a key present here makes preResolve and
     * reResolveDomain skip that host.
     */
    private ConcurrentHashMap<String, ResolveTask> runningTasks = null;
    /**
     * Finished tasks, successful or not, kept so the same ResolveTask and its HttpDnsClient are
     * reused on the next resolve of that key.
     */
    private ConcurrentHashMap<String, ResolveTask> resolvedTasks = null;
    private ExecutorService executor = null;
    // 解析计数器
    private AtomicInteger resolveCount = new AtomicInteger(0);
    /**
     * These counters are read and reset together by reportResolveCount once resolveCount reaches
     * 2000.
     */
    private AtomicInteger successCount = new AtomicInteger(0);
    private AtomicInteger failCount = new AtomicInteger(0);
    private AtomicInteger slowCount = new AtomicInteger(0);
    private AtomicInteger timeoutCount = new AtomicInteger(0);

    public DnsResolverImpl(ResolveListener callback) {
        this.callback = callback;
        memCache = new ConcurrentHashMap<String, DnsRecord>();
        runningTasks = new ConcurrentHashMap<String, ResolveTask>();
        resolvedTasks = new ConcurrentHashMap<String, ResolveTask>();
        // 4 core and 10 max threads with a 25-slot queue. Threads beyond 4 start only once the
        // queue is full. When full, DiscardOldestPolicy silently drops the oldest queued runnable.
        // Each runnable resolves its hosts on the worker that runs it.
        executor = new ThreadPoolExecutor(
                4, 10,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(25),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardOldestPolicy());

    }

    @Override
    public void preResolve(final String[] hosts) {
        // All hosts are resolved one after another on a single worker, so a long list occupies
        // that thread until every host is done.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < hosts.length; i++) {
                    // The key is normalized, but a new task keeps the raw array string as its
                    // host.
                    String key = normalizeHost(hosts[i]);
                    if (runningTasks.get(key) == null) {
                        if (resolvedTasks.get(key) != null) {
                            // 1.将任务从resoved中删除
                            ResolveTask task = resolvedTasks.remove(key);
                            // 2. 执行任务
                            runTask(task);
                        } else {
                            ResolveTask task = new ResolveTask(hosts[i], key);
                            log.debug("preResolveDomains: " + hosts[i]);
                            runTask(task);
                        }
                    }
                }
            }
        });
    }

    /*
     * 执行任务
    */
    private void runTask(ResolveTask task) {
        // In background nothing is resolved and the task is put into neither map. A task just
        // removed from resolvedTasks is therefore dropped.
        if (task != null && !com.draravio.eagle.DnsResolver.getInstance().isInBackground()) {
            // On success the record is cached before the callback runs, so a lookup made from
            // inside the callback already finds it.
            try {
                // 1. 将任务添加到执行中
                runningTasks.put(task.key, task);
                log.debug("add resolve " + task.host + "to running task");
                // 2. 在当前线程执行任务并等待完成
                ResolveResult result = task.resolve();
                // Only a result the callback has marked successful is cached. A failure leaves
                // memCache unchanged, but the task still moves to resolvedTasks, so the next
                // request for the key runs it again.
                if (result.isSuccess()) {
                    log.debug("submitTask success: " + task.host);
                    memCache.put(task.key, result.getRecord());
                    callback.onResolved(task.host, result.getRecord());
                }

                log.debug("put task from running task to resolved task");
                // 3. 解析完成将任务从 running 删除， 并添加到 resolved
                runningTasks.remove(task.key);
                resolvedTasks.put(task.key, task);
            } catch (RuntimeException e) {
                e.printStackTrace();
                log.error("submitTask error : " + task.host);
                runningTasks.remove(task.key);
                resolvedTasks.put(task.key, task);
            }
        }

    }

    @Override
    public void clearMemCache() {
        log.debug("clearMemCache");
        // Dropping the records makes the next getHostByName miss and queue a fresh resolve.
        memCache.clear();
        // Running tasks move into resolvedTasks without replacing existing entries. For example,
        // running {a} and resolved {b} become running {} and resolved {a, b}. A worker still
        // resolving a later puts it in resolvedTasks again.
        for (Map.Entry<String, ResolveTask> entry : runningTasks.entrySet()) {
            if (resolvedTasks.get(entry.getKey()) == null) {
                resolvedTasks.put(entry.getKey(), entry.getValue());
            }
        }
        runningTasks.clear();
    }

    @Override
    public void reResolveAll() {
        // Checked here on the caller's thread; runTask checks again before each resolve.
        if (com.draravio.eagle.DnsResolver.getInstance().isInBackground()) return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Every known task is first gathered into runningTasks and resolvedTasks is
                // emptied. While the loop below runs, preResolve and reResolveDomain therefore
                // skip these keys.
                for (Map.Entry<String, ResolveTask> entry : runningTasks.entrySet()) {
                    if (resolvedTasks.get(entry.getKey()) == null) {
                        resolvedTasks.put(entry.getKey(), entry.getValue());
                    }
                }
                runningTasks.clear();
                runningTasks.putAll(resolvedTasks);
                resolvedTasks.clear();
                logTaskStatus();
                // Iterating the ConcurrentHashMap while runTask removes entries is allowed, and
                // each task moves back to resolvedTasks as it finishes. If the app enters
                // background mid-loop, runTask skips the rest, and those tasks stay in
                // runningTasks until clearMemCache or the next reResolveAll moves them.
                for (Map.Entry<String, ResolveTask> entry : runningTasks.entrySet()) {
                    log.debug("reResolveDomains: " + entry.getValue().host);
                    runTask(entry.getValue());
                }
            }
        });
    }

    @Override
    public HostAddress[] getHostByName(String host) {
        // Returns null for empty input and also on a cache miss. A miss only queues a background
        // resolve, so the caller gets addresses on a later call, after that resolve has succeeded.
        if (TextUtils.isEmpty(host)) return null;
        log.debug("getHostByName: " + host);
        String domain = UrlUtils.getHost(host);
        // An IP literal comes back as a single HostAddress built from the full input string, with
        // no lookup or caching.
        if (!TextUtils.isEmpty(domain) && UrlUtils.isIp(domain)) {
            log.info("parse url is ip: " + domain);
            return new HostAddress[]{new HostAddress(host, "")};
        } else {
            String domainKey = normalizeHost(domain);
            DnsRecord record = memCache.get(domainKey);
            if (record == null) {
                log.debug("memCache domain : " + domain + " is null");
                reResolveDomain(domain);
            } else {
                log.debug("memCache has data host: --->> " + domain);
                return HostAddress.fromIps(record.ipEntries, host, domain);
            }
        }
        return null;
    }

    // 生成任务与缓存使用的键
    private String normalizeHost(String host) {
        // Every map key goes through this, so host strings with the same normalized form share one
        // task and one cache entry.
        return DomainUtil.normalize(host);
    }

    private void reportResolveCount() {
        // Locking resolveCount lets one thread at a time read and reset the batch. At 2000
        // attempts it reports the five totals and sets each counter back to zero; below 2000 it
        // returns without reporting.
        synchronized (resolveCount) {
            if (resolveCount.get() < 2000) return;
            int total = resolveCount.getAndSet(0);
            int success = successCount.getAndSet(0);
            int fail = failCount.getAndSet(0);
            int slow = slowCount.getAndSet(0);
            int timeout = timeoutCount.getAndSet(0);
            if (monitor != null) {
                monitor.onResolveCount(total, success, fail, slow, timeout);
            }
        }
    }

    private void logTaskStatus() {
        // Both maps are walked to build the lists, and only when debug logging is on.
        if(Logger2.debugEnabled) {
            log.debug("running task size:  " + runningTasks.size());
            log.debug("resolved task size: " + resolvedTasks.size());
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, ResolveTask> entry : runningTasks.entrySet()) {
                builder.append("resolving " + entry.getValue().host + "\n");
            }
            log.debug("running task: -->> " + builder.toString());
            StringBuilder builder2 = new StringBuilder();
            for (Map.Entry<String, ResolveTask> entry : resolvedTasks.entrySet()) {
                builder2.append("resolving " + entry.getValue().host + "\n");
            }
            log.debug("resolvedTasks: " + builder2.toString());
        }
    }

    @Override
    public void reResolveDomain(final String domain) {
        log.debug("reResolveDomain: " + domain);
        // Checked on the caller's thread; runTask on the worker checks again.
        if (com.draravio.eagle.DnsResolver.getInstance().isInBackground()) return;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String key = normalizeHost(domain);
                logTaskStatus();
                // A key already in runningTasks is not started twice; any success of that running
                // resolve updates memCache.
                if (runningTasks.get(key) != null) {
                    log.debug(domain + "task is running");
                    return;
                } else if (resolvedTasks.get(key) != null){
                    // 1.将任务从resoved中删除
                    ResolveTask task = resolvedTasks.remove(key);
                    log.debug("execute task from resolved: " + domain);
                    // 2. 执行任务
                    runTask(task);
                }  else {
                    ResolveTask task = new ResolveTask(domain, key);
                    log.debug("execute new task: " + domain);
                    runTask(task);
                }
            }
        });
    }

    @Override
    public HostAddress[] getHostByNameNoCache(String host) {
        // Unlike getHostByName, a cache miss resolves on the calling thread, so the call lasts as
        // long as runTask does. It returns null if that resolve fails or throws, or if the app is
        // in background.
        if (TextUtils.isEmpty(host)) return null;
        log.debug("getHostByName: " + host);
        String domain = UrlUtils.getHost(host);
        if (!TextUtils.isEmpty(domain) && UrlUtils.isIp(domain)) {
            log.info("parse url is ip: " + domain);
            return new HostAddress[]{new HostAddress(host, "")};
        } else {
            String domainKey = normalizeHost(domain);
            DnsRecord record = memCache.get(domainKey);
            if (record == null) {
                log.debug("memCache domain : " + domain + " is null");
                String key = domainKey;
                // 判断是否在running 中
                if (runningTasks.get(key) != null) {
                    // 阻塞等待
                    runTask(runningTasks.get(key));
                    DnsRecord record2 = memCache.get(domainKey);
                    if (record2 != null) {
                        return HostAddress.fromIps(record2.ipEntries, host, domain);
                    }
                } else if (resolvedTasks.get(key) != null) {
                    // 1.将任务从resoved中删除
                    ResolveTask task = resolvedTasks.remove(key);
                    log.debug("execute task from resolved: " + host);
                    // 2. 执行任务
                    runTask(task);
                    DnsRecord record2 = memCache.get(domainKey);
                    if (record2 != null) {
                        return HostAddress.fromIps(record2.ipEntries, host, domain);
                    }
                }  else {
                    ResolveTask task = new ResolveTask(domain, key);
                    log.debug("execute new task: " + host);
                    runTask(task);
                    DnsRecord record2 = memCache.get(domainKey);
                    if (record2 != null) {
                        return HostAddress.fromIps(record2.ipEntries, host, domain);
                    }
                }
            } else {
                log.debug("memCache has data host: --->> " + domain);
                return HostAddress.fromIps(record.ipEntries, host, domain);
            }
        }
        return null;
    }

    @Override
    public void addMonitor(Runnable runnable) {
        log.debug("addMonitor");
        // Runs on the resolver's pool, so it can be dropped by DiscardOldestPolicy when the queue
        // is full.
        executor.execute(runnable);
    }

    @Override
    public void setMonitor(DomainListener monitor) {
        // Read by reportResolveCount and by the error path in ResolveTask; null turns those
        // reports off.
        this.monitor = monitor;
    }

    @Override
    public void onDestroy() {
        log.debug("onDestroy");
        memCache.clear();
        runningTasks.clear();
        resolvedTasks.clear();
        // shutdownNow interrupts the workers and leaves queued jobs unrun. Any later execute is
        // silently discarded, because DiscardOldestPolicy does nothing once the pool is shut down.
        executor.shutdownNow();
        callback = null;
    }

    /**
     * 解析网络请求异步任务
     * 可能解析不到数据
     */
    class ResolveTask implements Callable {
        /**
         * host is the string sent to HttpDnsClient and passed to the callback; key is its
         * normalized form, used in the maps.
         */
        public String host;
        public String key;
        /**
         * Each task owns its client, and every rerun of the task reuses it.
         */
        private HttpDnsClient httpResolver = new HttpDnsClient();

        @Override
        public Object call() {
            return resolve();
        }

        public ResolveTask(String host, String key) {
            this.host = host;
            this.key = key;
        }

        /**
         * Counts the attempt before the request; the callback below fills the returned result and
         * updates the other counters.
         */
        public ResolveResult resolve() {
            log.debug("executeResoloveTask: ---->> " + Thread.currentThread().getName());
            final ResolveResult result = new ResolveResult();
            final long startTime = System.currentTimeMillis();
            resolveCount.incrementAndGet();
            httpResolver.resolve(host, new HttpDnsClient.ResolveCallback() {
                @Override
                public void onResolved(String domain, DnsRecord record) {
                    // A null record counts as a failure even though onResolved was reached.
                    if (record != null) {
                        log.debug("resolve success: " + host + "-->>: ttl: " + record.ttl);
                        result.setSuccess(true);
                        result.setRecord(record);
                        successCount.incrementAndGet();
                    } else {
                        result.setSuccess(false);
                        result.setRecord(record);
                        failCount.incrementAndGet();
                        log.error("req http pod success but parse Exception");
                    }

                    long endTime = System.currentTimeMillis();
                    // For example, a start at 1000 and an end at 3500 give 2500 ms, over the 2000
                    // ms threshold, so the attempt counts as slow.
                    if (endTime - startTime > TIME_THRESHOLD) {
                        log.error("resolve greater than 500 report");
                        slowCount.incrementAndGet();
                    }

                    // Called after every onResolved, but it reports only once 2000 attempts have
                    // built up.
                    reportResolveCount();
                }

                @Override
                public void onError(int code, Throwable error) {
                    log.error("onResolveFailed: " + code + " when resolve: " + host);
                    failCount.incrementAndGet();
                    result.setSuccess(false);
                    result.setRecord(null);
                    long endTime = System.currentTimeMillis();
                    // Only the error path stamps the result with a time.
                    result.setTime(endTime);
                    // Codes 104 and 105 count as timeouts. Codes 102, 103 and 105 are each
                    // reported to the monitor with their duration.
                    if (code == 105 || code == 104) {
                        timeoutCount.incrementAndGet();
                    }

                    if (code == 102 || code == 103 || code == 105) {
                        if (monitor != null) {
                            monitor.onResolveResult(endTime - startTime, host, null, code);
                        }
                    }

                    // Past 2000 attempts this error and the batch are reported here, and the
                    // counters restart from zero.
                    if (resolveCount.get() >= 2000) {
                        // For codes 102, 103 and 105 this sends the same result to the monitor a
                        // second time.
                        if (monitor != null) {
                            monitor.onResolveResult(endTime - startTime, host, null, code);
                        }
                        reportResolveCount();
                    }
                }
            });
            // The result reflects the callback only if the callback ran before this return.
            return result;
        }
    }
}
