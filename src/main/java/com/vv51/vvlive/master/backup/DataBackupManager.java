/*
 * Keeps objects keyed by class, filled by EventBus events or by direct calls. A provide event
 * builds a new instance of the named class and posts a sticky notify event carrying the request's
 * value. A consume event drops that class's entry. The handlers only fire between the registration
 * in onCreate and the unregistration in PreQuit.
 */
package com.vv51.vvlive.master.backup;

import android.content.Context;

import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.HashMap;
import java.util.Map;

public class DataBackupManager extends BaseService {

    private Logger2 logger = Logger2.getLogger(DataBackupManager.class);

    private Map<Class, Object> providers = new HashMap<>();

    public DataBackupManager(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void PreQuit() {
        super.PreQuit();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(DataBackupProvideEvent event) {
        logger.info("onEevent DataBackupProvideEvent: -->> " + event.getType().getName());
        Class type = event.getType();

        Object t = null;

        try {
            // Needs a public no-argument constructor; if it is missing or throws, the exception is
            // printed and neither the entry nor the notify event is produced.
            t = type.getConstructor().newInstance();
            providers.put(type, t);
            DataBackupNotifyEvent notifyEvent = new DataBackupNotifyEvent();
            notifyEvent.setValue(event.getValue());
            // Sticky, so a subscriber that registers later still receives the latest notify event.
            de.greenrobot.event.EventBus.getDefault().postSticky(notifyEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onEventMainThread(DataBackupConsumeEvent event) {
        logger.info("onEevent DataBackupConsumeEvent: -->> " + event.getType().getName());
        Class type = event.getType();

        try {
            providers.remove(type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

   public Object getProvider(Class t) {
        return providers.get(t);
   }

   public void  setProvider(Class t, Object value) {
        if (providers.containsKey(t)) {
            providers.remove(t);
        }

        providers.put(t, value);
   }

   public void removeProvider(Class t) {
        providers.remove(t);
   }

}
