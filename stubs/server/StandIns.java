// Stand-ins for the servers the app talks to, not app code: starts the HTTP API stand-in (which
// also answers HTTP-DNS, stats and log upload) over one shared Store, and points the app's
// settings (the system properties the code reads) at them on 127.0.0.1. The start command and
// the job tests call start() before the application is created.
package server;

public final class StandIns {
    /** The ports of the room and IM stand-ins on 127.0.0.1, set when each starts (live info and the IM server list give them). */
    public static volatile int roomPort;
    public static volatile int imPort;
    private static Store store;
    private static ApiServer api;

    private StandIns() {
    }

    /** Starts the stand-ins once per process and sets the properties the app reads. */
    public static synchronized void start() throws Exception {
        if (api != null) return;
        api = new ApiServer();
        store = new Store(api.base());
        api.store = store;
        api.start();
        String host = "127.0.0.1:" + api.port();
        System.setProperty("vvlive.api.server", api.base());
        System.setProperty("eagle.httpdns.server", host);
        System.setProperty("vvlive.stat.server", host);
        System.setProperty("vvlive.log.server", host);
        // -- the route groups and the other servers start here --
        System.setProperty("vvlive.upimage.server", api.base());
        ChatImageApi.register(api, store);
        imPort = new ImServer(store, api).port();
        AccountApi.register(api, store);
        UserApi.register(api, store);
        HostsApi.register(api, store);
        PayApi.register(api, store);
        MusicApi.register(api, store);
        OpenApi.register(api, store);
        PushApi.register(api, store);
        LiveApi.register(api, store);
        ContentApi.register(api, store);
        for (String platform : new String[]{"weixin.api.server", "qq.api.server", "weibo.api.server", "zmcert.server", "igexin.push.server"}) {
            System.setProperty(platform, api.base());
        }
        System.setProperty("vvlive.bugreport.server", host);
        System.setProperty("vvlive.crashlog.server", host);
        roomPort = new RoomServer(store).port();
        System.out.println("stand-ins: HTTP API on " + api.base());
    }

    public static Store store() {
        return store;
    }

    public static ApiServer api() {
        return api;
    }
}
