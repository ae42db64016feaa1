/*
 * Holds the latest DnsRecord for each domain key. When run on a thread, it checks every 2.5
 * seconds for records whose expireTime has passed and asks the listener to re-resolve their host.
 * putRecord fills the map and clearCache empties it; refresh also detaches the listener, so
 * polling stops triggering lookups.
 */
package com.draravio.eagle.core;

import com.draravio.eagle.model.DnsRecord;
import com.draravio.eagle.util.DomainUtil;
import com.draravio.common.logging.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>内存缓存实现</p>
 *
 */
public class MemoryCache implements ResolveCache, Runnable {

    private Logger2 log = Logger2.getLogger(MemoryCache.class);

    private ConcurrentHashMap<String, DnsRecord> entries = null;

    private ResolveListener listener;

    public MemoryCache(ResolveListener listener) {
        this.listener = listener;
        entries = new ConcurrentHashMap<String, DnsRecord>();
    }

    @Override
    public void run() {
        while(true){
            if(entries != null && entries.size()>0){
                long now = System.currentTimeMillis();
                for (Map.Entry<String, DnsRecord> entry : entries.entrySet()) {
                    // An expired record stays in the map, so it triggers a re-resolve on every
                    // pass until putRecord replaces it.
                    if(entry.getValue().expireTime <= now){
                        if(listener != null){
                            listener.reResolveDomain(entry.getValue().host);
                        }
                    }
                }
            }
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and ends the loop; an interrupt is the only way run
                // returns.
                Thread.currentThread().interrupt();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearCache(){
        log.debug("clearMemCache");
        entries.clear();
    }

    @Override
    public void putRecord(String host, DnsRecord record){
        log.debug("updateResolveDomainModel");
        if(host != null && !host.equals("")){
            if(record != null){
                String domain = DomainUtil.getDomain(host);
                if(entries.contains(domain)){
                    entries.remove(domain);
                }
                // Stores a copy under the DomainUtil.getDomain key; put replaces any earlier
                // record held under that key.
                entries.put(domain, record.copy());
            }
        }
    }

    @Override
    public void refresh(){
        log.debug("onDestory");
        this.entries.clear();
        this.listener = null;
    }
}
