package com.vv51.vvlive.ui.main;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.model.DynamicUnReadMsgEvent;
import com.vv51.vvlive.model.NewDynamicStateEvent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.DeviceCapability;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvbase.log.Logger2;

import de.greenrobot.event.EventBus;

public class DynamicLivePresenter implements LiveEntryContract.Presenter{
    private static final Logger2 LOG = Logger2.getLogger(DynamicLivePresenter.class);
    private LiveEntryContract.View2 view;
    private DynamicUnReadMsgEvent unReadMsg;
    private NewDynamicStateEvent dynamicState;

    public DynamicLivePresenter(LiveEntryContract.View2 view){
        this.view = view;
        this.view.setPresenter(this);
        registerEvents();
        unReadMsg = AppCore.getInstance().getAppComponent().getCannotViewManager().getUnReadMsgEvent();
        if (unReadMsg != null){
            onEventMainThread(unReadMsg);
        }
        dynamicState = AppCore.getInstance().getAppComponent().getCannotViewManager().getNewDynamicStateEvent();
        if (dynamicState != null){
            onEventMainThread(dynamicState);
        }
    }

    private void registerEvents(){
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEvents(){
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(UnreadEvent event){
        view.showUnreadEvent(event);
    }

    public void onEventMainThread(NewDynamicStateEvent event){
        LOG.info("NewDynamicStateEvent : --->> "+event.newContentState);
        view.setDynamicNew(event.newContentState==1);
    }

    public void onEventMainThread(DynamicUnReadMsgEvent event){
        LOG.info("onReceive DynamicUnReadMsgEvent");
        unReadMsg = event;
        if (unReadMsg.getUnReadCount()==0){
            view.hideUnReadMsg();
        }else {
            view.showUnReadMsg(event);
        }
    }

    @Override
    public DynamicUnReadMsgEvent getUnReadMsg() {
        return unReadMsg;
    }

    @Override
    public void clearUnReadMsg() {
        unReadMsg = null;
        view.hideUnReadMsg();
    }

    @Override
    public void resetDynamicState() {
        NewDynamicStateEvent newDynamicStateEvent = new NewDynamicStateEvent();
        newDynamicStateEvent.newContentState = 0;
        EventBus.getDefault().post(newDynamicStateEvent);
    }

    @Override
    public void startLive(FragmentActivityRoot fa) {
        if (AppCore.getInstance().getAppComponent().getRoomController().isLiveStarted()){
            LOG.warn("living already started!");
            return;
        }else {
            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(true);
        }
        if (ConfigManager.getInstance().isPhoneBlacklisted()) {
            ToastHelper.getInstance().showToastRes(R.string.phone_not_support_live);
            LOG.warn("The Phone does not support live!");
            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            return;
        }

        if (!DeviceCapability.getInstance().canUseCamera()
                || !DeviceCapability.getInstance().canRecordAudio())
        {
            ToastHelper.getInstance().showToastRes(R.string.camera_permission_forbid);
            LOG.warn("camera or micphone access is disabled");
            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            return;
        }
        view.showLiveEntry();
    }

    @Override
    public void release() {
        unregisterEvents();
    }

    @Override
    public void start() {

    }
}
