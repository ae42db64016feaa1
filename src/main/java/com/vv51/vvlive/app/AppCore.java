package com.vv51.vvlive.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vv51.vvlive.VVLiveApplication;
import com.vv51.vvlive.core.AppComponent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.main.MainActivity;

/**
 * The process-wide hub: built once by VVLiveApplication.onCreate through init. It holds the
 * application context, the AppComponent that hands out the app's services, and the activity that
 * last came to the front (set by FragmentActivityRoot.onResume, cleared on exit).
 */
public class AppCore {

    private static AppCore instance;

    private final Context context;
    private final AppComponent appComponent;
    private FragmentActivityRoot rootActivity;

    private AppCore(Context context) {
        this.context = context;
        this.appComponent = new AppComponent(context);
    }

    public static AppCore getInstance() {
        return instance;
    }

    /**
     * Builds the hub and the services that must run from the start: the network, headset and
     * phone monitors, which report only after startMonitors. The other services are built on the
     * first call to their getter.
     */
    public static void init(VVLiveApplication application) {
        instance = new AppCore(application);
        instance.appComponent.getNetworkStatusManager().startMonitors();
    }

    /**
     * Releases every service built so far. getInstance still returns the released hub until the
     * next init: the threads of the show clock (PeriodicTaskRunner) never end and keep reaching it.
     */
    public static void destroy() {
        if (instance != null) {
            instance.appComponent.releaseAll();
        }
    }

    public Context getContext() {
        return context;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public FragmentActivityRoot getRootActivity() {
        return rootActivity;
    }

    public void setRootActivity(FragmentActivityRoot activity) {
        rootActivity = activity;
    }

    /**
     * Called once the main screen is up: starts the threads that dispatch messages and posted work
     * (ShowThreadManager), which screens and rooms post to from then on.
     */
    public void initMessaging() {
        appComponent.getShowThreadManager().start();
    }

    public void openMainActivity(Activity from) {
        from.startActivity(new Intent(from, MainActivity.class));
    }

    /**
     * Brings the main screen to the top of the task, closing the screens above it. Started from
     * the root activity when there is one, otherwise from the application context in a new task.
     */
    public void openMainActivityTop() {
        Context from = rootActivity != null ? rootActivity : context;
        Intent intent = new Intent(from, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
