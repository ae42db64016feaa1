/*
 * Ties the resolver parts together. A dispatcher, built with this controller, handles lookups;
 * onResolved stores records in a MemoryCache, and that cache calls reResolveDomain back when
 * records expire. The constructor builds the dispatcher before the cache, then hands the cache to
 * the dispatcher as its monitor. reResolveAll registers a connectivity receiver, and flush
 * unregisters it and shuts down both the dispatcher and the cache.
 */
package com.draravio.eagle.core;

import android.content.Context;
import android.content.IntentFilter;

import com.draravio.eagle.model.DnsRecord;
import com.draravio.eagle.model.HostAddress;
import com.draravio.eagle.util.DomainListener;
import com.draravio.common.logging.Logger2;
import com.draravio.eagle.net.NetWorkStateReceiver;

/**
 *
 * ResolverController 为Resolver实现类
 */
public class ResolverController implements ResolveListener {

    private Logger2 log = Logger2.getLogger(ResolverController.class);
    private Context context;
    private ResolveCache cache;
    private DnsResolver dispatcher;
    private NetWorkStateReceiver netWorkStateReceiver;

    public ResolverController(Context context) {
        this.context = context;
        this.dispatcher = new DnsResolverImpl(this);
        this.cache = new MemoryCache(this);
        // Must come after the cache is assigned, because startDnsMonitor passes that cache to the
        // dispatcher.
        this.startDnsMonitor();//监控条
    }

    @Override
    public void onResolved(String host,DnsRecord dnsRecord){
        cache.putRecord(host, dnsRecord);
    }

    @Override
    public void preResolve(String[] domains) {
        log.debug("preResolveDomains");
        dispatcher.preResolve(domains);
    }

    @Override
    public HostAddress[] getHostByName(String domain) {
        log.debug("getHostByName");
        return dispatcher.getHostByName(domain);
    }

    public void clearMemCache() {
        log.debug("clearMemCache");
        cache.clearCache();
        dispatcher.clearMemCache();
    }

    @Override
    public void reResolveAll() {
        log.debug("registerNetWorkStateReceiver");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The null check means repeated calls register only one receiver; with no context, nothing
        // is registered.
        if(context != null && netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
            context.registerReceiver(netWorkStateReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        log.debug("onNetWorkChange");
        // Drops both cache layers, then asks the dispatcher to resolve every domain again.
        clearMemCache();
        reResolveDomains();
    }

    public void reResolveDomains() {
        log.debug("reResolveDomains");
        dispatcher.reResolveAll();
    }

    /**
     * 监控条
     */
    public void startDnsMonitor(){
        log.debug("startDNSMonitor");
        // The cast works only because the constructor creates cache as a MemoryCache; any other
        // ResolveCache type here would throw ClassCastException.
        dispatcher.addMonitor((MemoryCache)cache);
    }

    @Override
    public void reResolveDomain(String hostname){
        log.debug("notifyResolverDataOverdue : " + hostname);
        dispatcher.reResolveDomain(hostname);
    }


    @Override
    public void flush() {
        if(context != null && netWorkStateReceiver != null) {
            context.unregisterReceiver(netWorkStateReceiver);
            // Cleared so that a later reResolveAll can register a receiver again.
            netWorkStateReceiver = null;
        }
        this.dispatcher.onDestroy();
        this.cache.refresh();
    }

    @Override
    public HostAddress[] getHostByNameNoCache(String domain) {
        return dispatcher.getHostByNameNoCache(domain);
    }

    @Override
    public void registerListener(DomainListener l){
        this.dispatcher.setMonitor(l);
    }
}
