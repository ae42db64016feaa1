/*
 * Gives the process one shared entry point for host resolution. getInstance lazily builds a single
 * ResolverController from the context stored by init, and every lookup, pre-resolve and listener
 * call is forwarded to that controller. Call init before the first getInstance so the controller
 * gets a context. init also drops the current instance, so the next getInstance builds a fresh
 * controller. update tracks foreground or background state from lifecycle notifications.
 */
package com.draravio.eagle;

import android.content.Context;

import com.draravio.eagle.core.ResolveListener;
import com.draravio.eagle.core.ResolverController;
import com.draravio.eagle.model.HostAddress;
import com.draravio.eagle.util.DomainListener;
import com.draravio.common.logging.Logger2;

import java.util.Observable;
import java.util.Observer;

/**
 * <p/>
 * DnsResolver
 */
public class DnsResolver implements Observer {

    private Logger2                    log           = Logger2.getLogger(DnsResolver.class);
    private                     ResolveListener resolver;

    /**
     * Static so the private constructor can read it; only init sets it, and it stays null until
     * then.
     */
    private static Context      appContext;
    private static Object       lock          = new Object();
    /**
     * Volatile for the double-checked locking in getInstance, so another thread never sees a
     * half-built instance.
     */
    private static volatile     DnsResolver     instance;
    //resume 与 后台 状态
    private volatile            boolean         inBackground  = false;

    private DnsResolver() {
        this.resolver = new ResolverController(appContext);
        // On the ResolverController built above, this registers a connectivity-change receiver. It
        // does nothing while appContext is still null because init has not run.
        this.resolver.reResolveAll();
    }

    /**
     * 增加监听
     * @param l 监听接口
     */
    public void registerListener(DomainListener l){
        resolver.registerListener(l);
    }

    /**
     * 生命周期状态
     */
    public enum LifecycleState {
        INIT, RESUME, GO_BACKGROUND
    }

    /**
     * 获取实例
     * @return 返回实例
     */
    public static DnsResolver getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new DnsResolver();
                }
            }
        }
        return instance;
    }

    /**
     * SDK 初始化
     * @param ctx     ctx
     * @param isDebug isDebug
     */
    public static void init(Context ctx, boolean isDebug) {
        Logger2.setDebug(isDebug);
        if(ctx == null) {
            throw new RuntimeException("DnsResolution Init, Context cannot null");
        }
        synchronized (lock) {
            appContext = ctx.getApplicationContext();
            // Makes the next getInstance build a new controller bound to this context.
            instance   = null;
        }
    }

    public static void shutdown() {
        // Leaves instance set, so later getInstance calls return the same flushed object until
        // init runs again.
        if(instance != null) {
            instance.stopResolver();
        }
    }

    /***
     * 析构
     */
    private void stopResolver() {
        this.resolver.flush();
    }

    /***
     *
     * @param domains 预处理域名
     */
    public void preResolve(String[] domains) {
        this.resolver.preResolve(domains);
    }

    /***
     * 解析
     *
     * @param domain 解析域名
     * @return 返回域名的模型s
     */
    public HostAddress[] resolve(String domain) {
        return this.resolver.getHostByName(domain);
    }

    /***
     * @param domain 解析域名
     * @return 返回域名的模型
     */
    public HostAddress[] getCachedHost(String domain){
        return this.resolver.getHostByNameNoCache(domain);
    }

    public ResolveListener getResolver() {
        return resolver;
    }

    /***
     * @return 是否未初始化
     */
    public boolean isUninitialized() {
        return appContext == null;
    }

    /**
     * @return 是否在后台
     */
    public synchronized boolean isInBackground() {
        return inBackground;
    }

    /*** 生命周期控制 */
    @Override
    public void update(Observable o, Object arg) {
        log.debug("update: ----->> " + arg);
        // arg must be an Integer holding a LifecycleState ordinal; only GO_BACKGROUND (ordinal 2)
        // marks background, and INIT or RESUME clear it. A null or non-Integer arg throws.
        if(((Integer)arg).intValue() == LifecycleState.GO_BACKGROUND.ordinal()) {
            this.inBackground = true;
        } else {
            this.inBackground = false;
        }
    }

}
