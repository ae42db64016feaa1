package com.vv51.vvlive.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.AppFlags;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.vvlive.master.proto.rsp.LiveRspInfo;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.master.update.UpdateManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.model.DynamicUnReadMsgEvent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.PointTextView;
import com.vv51.vvlive.selfview.RoundImage;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.test.TestActivity;
import com.vv51.vvlive.ui.fans.LevelUpDialog;
import com.vv51.vvlive.ui.login.LoginActivity;
import com.vv51.vvlive.ui.main.dynamic.category.DynamicTabsFragment;
import com.vv51.vvlive.ui.main.homepage.HomePageFragment;
import com.vv51.vvlive.ui.main.personalcenter.PersonalCenterFragment;
import com.vv51.vvlive.ui.shootingSmallVideo.ShootingSmallVideoActivity;
import com.vv51.vvlive.ui.show.launch.ShowLauncherActivity;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionFragment;
import com.vv51.vvlive.ui.show.privatesession.PrivateSessionHost;
import com.vv51.vvlive.ui.show.privatesession.session.SessionListPresenter;
import com.vv51.vvlive.ui.social.friendzone.ArticleVideoContract;
import com.vv51.vvlive.ui.vvliveAnchorProtocol.AnchorProtocolActivity;
import com.vv51.vvlive.utils.BadgeUtils;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.LogUtils;
import com.vv51.vvlive.utils.PublishContentStore;
import com.vv51.vvlive.utils.ReportScheduler;
import com.vv51.vvlive.utils.RoomStateStore;
import com.vv51.vvlive.vvbase.util.RequestThrottle;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.lang.ref.WeakReference;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends FragmentActivityRoot implements LiveEntryContract.View2,PrivateSessionHost {
    private final static Logger2 logger = Logger2.getLogger(MainActivity.class);

    private View homePageTab;
    private ImageView homeIcon;
    private TextView homeLabel;
    private ImageView roomEnterButton;
    private View personalCenterTab;
    private ImageView personalCenterIcon;
    private TextView personalCenterLabel;
    //动态tab
    private View dynamicTab;
    private ImageView dynamicIcon;
    private TextView dynamicLabel;
    private PointTextView unreadBadge;
    private RoundImage unreadDot;

    //消息（聊天）tab
    private View messageTab;
    private ImageView messageIcon;
    private TextView messageLabel;
    private PointTextView dynamicUnreadCount;

    private Activity activity;

    // 0:homePage 1:DynamicFragment 2:ChatFragment 3:PersonalCenterFragment
    private int currentFragmentType = 0;
    private Fragment homeFragment, personalCenterFragment, dynamicFragment, messageFragment;
    private LaunchDialogFragment liveStartDialog;

    private final RequestThrottle exitGuard = new RequestThrottle();

    
    private FullPlayerFragment fullPlayerFragment;

    private LiveEntryContract.Presenter presenter;
    private SessionListPresenter privateSessionManager;
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logger.debug("m_currentFragmentType: " + currentFragmentType);
            switch (v.getId()) {
                case R.id.rl_home_page:
                    if (currentFragmentType == 0) {
                        HomePageFragment fragment = (HomePageFragment) homeFragment;
                        fragment.autoRefresh();
                    } else {
                        switchTab(0);
                    }
                    break;
                case R.id.iv_room_enter:
                    showStartLiveDialog();
                    break;
                case R.id.rl_personal_center:
                    logger.info("click personal center");
                    switchTab(3);
                    break;
                case R.id.rl_main_dynamic:
                    if (currentFragmentType == 1) {
                        DynamicTabsFragment fragment = (DynamicTabsFragment) dynamicFragment;
                        fragment.refreshCurrentChild();
                    } else {
                        switchTab(1);
                    }
                    break;
                case R.id.rl_main_message:
                    switchTab(2);
                    break;
            }
        }
    };

    @Override
    public void setPresenter(@NonNull Object presenter) {
        bindPresenter((LiveEntryContract.Presenter) presenter);
    }

    private void showStartLiveDialog() {
        if (getSupportFragmentManager().findFragmentByTag(LaunchDialogFragment.class.getName()) != null) {
            liveStartDialog = (LaunchDialogFragment) getSupportFragmentManager().findFragmentByTag(LaunchDialogFragment.class.getName());
        }
        if (liveStartDialog == null) {
            liveStartDialog = new LaunchDialogFragment();
        }
        liveStartDialog.setListener(new Listener());
        if (!liveStartDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(liveStartDialog, LevelUpDialog.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    private void startCameraPreview() {
        presenter.startLive(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                boolean allowStart = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (allowStart) {
                    presenter.startLive(this);
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.camera_permission_forbid);
                    return;
                }
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private class Listener implements LaunchDialogFragment.LaunchDialogListener {
        @Override
        public void onLaunchLive() {
            logger.info("click start live");
            AppCore.getInstance().getAppComponent().getRoomController().setStartLiveClickTime(System.currentTimeMillis());
            startCameraPreview();
        }

        @Override
        public void onLaunchMinimized() {
            ShootingSmallVideoActivity.start(MainActivity.this);
        }
    }


    private Fragment getFragment(int currentFragmentType) {
        Fragment fragment = homeFragment;
        switch (currentFragmentType) {
            case 0:
                homeFragment = getSupportFragmentManager().findFragmentByTag(HomePageFragment.class.getName());
                if (homeFragment == null) {
                    homeFragment = new HomePageFragment();
                }
                fragment = homeFragment;
                break;
            case 1:
                //刷新动态界面
                dynamicFragment = getSupportFragmentManager().findFragmentByTag(DynamicTabsFragment.class.getName());
                if (dynamicFragment == null) {
                    dynamicFragment = new DynamicTabsFragment();
                }
                fragment = dynamicFragment;
                if (unreadBadge.getVisibility() == View.VISIBLE) {
                    DynamicTabsFragment fragment1 = (DynamicTabsFragment) dynamicFragment;
                    fragment1.refreshCurrentChild();
                }
                break;
            case 2:
                //消息页面
                messageFragment = getSupportFragmentManager().findFragmentByTag(PrivateSessionFragment.class.getName());
                if (messageFragment == null) {
                    privateSessionManager = new SessionListPresenter(this,getClass().getSimpleName());
                    messageFragment = PrivateSessionFragment.newInstance(true);
                }
                fragment = messageFragment;

                break;
            case 3:
                personalCenterFragment = getSupportFragmentManager().findFragmentByTag(PersonalCenterFragment.class.getName());
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragment();
                }
                fragment = personalCenterFragment;

                break;
        }

        return fragment;
    }

    private void switchTab(int type) {
        Fragment hideFragment = getFragment(currentFragmentType);
        Fragment showFragment = getFragment(type);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!showFragment.isAdded()) {
            transaction.hide(hideFragment);
            transaction.add(R.id.fl_home_content, showFragment, showFragment.getClass().getName());
        } else {
            transaction.hide(hideFragment).show(showFragment);
        }

        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        selectTab(type);
    }


    private void initHomeFragment() {
        homeFragment = getFragment(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!homeFragment.isAdded()) {
            logger.info("initFragment add homePage");
            transaction.add(R.id.fl_home_content, homeFragment, homeFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        selectTab(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppFlags.DEBUG) {
            LogUtils.log("MainActivity.onStop");
        }
        logger.warn("" + savedInstanceState);

        setContentView(R.layout.activity_home);

        checkLogin();

        long initStart = System.currentTimeMillis();
        logger.info("ShortcutBadger init start time " + initStart);
        try {
            ShortcutBadger.removeCount(getApplicationContext());
        }catch (Exception e){

        }

        long initEnd = System.currentTimeMillis();
        logger.info("ShortcutBadger init end time " + (initEnd - initStart));
        activity = this;
        bindViews();

        if (savedInstanceState != null) {
            setCurrentFragmentType(savedInstanceState.getInt("currentFragment"));
            AppCore.getInstance().openMainActivityTop();
        }

        if (getUserInfo().getTotalUnread() == 0) {
            dynamicUnreadCount.setVisibility(View.INVISIBLE);
        } else {
            showUnreadCount();
        }

        // the presenter registers itself through setPresenter
        new DynamicLivePresenter(this);
        AppCore.getInstance().getAppComponent().getCannotViewManager().requestUnReadMsg();


        initHomeFragment();
        AppCore.getInstance().initMessaging();

        EventReporter.reportDeviceInfo(getBaseContext());
    }

    private void bindViews() {
        homePageTab = findViewById(R.id.rl_home_page);
        homeIcon = (ImageView) findViewById(R.id.iv_home_page);
        homeLabel = (TextView) findViewById(R.id.tv_home_page);

        roomEnterButton = (ImageView) findViewById(R.id.iv_room_enter);

        dynamicTab = findViewById(R.id.rl_main_dynamic);
        dynamicIcon = (ImageView) findViewById(R.id.iv_main_dynamic);
        dynamicLabel = (TextView) findViewById(R.id.tv_main_dynamic);

        unreadBadge= (PointTextView) findViewById(R.id.iv_show_interaction_bottom_unread);
        unreadDot = (RoundImage) findViewById(R.id.tv_unread_dynamic);

        messageTab = findViewById(R.id.rl_main_message);
        messageIcon = (ImageView) findViewById(R.id.iv_main_message);
        messageLabel = (TextView) findViewById(R.id.tv_main_message);
        dynamicUnreadCount = (PointTextView) findViewById(R.id.tv_main_dynamic_unreadcnt);


        roomEnterButton = (ImageView) findViewById(R.id.iv_room_enter);

        personalCenterTab = findViewById(R.id.rl_personal_center);
        personalCenterIcon = (ImageView) findViewById(R.id.iv_personal_center);
        personalCenterLabel = (TextView) findViewById(R.id.tv_personal_center);

        homePageTab.setOnClickListener(tabClickListener);
        dynamicTab.setOnClickListener(tabClickListener);
        messageTab.setOnClickListener(tabClickListener);

        roomEnterButton.setOnClickListener(tabClickListener);
        personalCenterTab.setOnClickListener(tabClickListener);

        if (AppFlags.DEBUG) {
            Button btn = (Button) findViewById(R.id.test_btn);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestActivity.launch(MainActivity.this);
                }
            });
        }
    }

    private RecentSessionMaster getUserInfo() {
        return AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }

    private void showUnreadCount() {
        dynamicUnreadCount.setVisibility(View.VISIBLE);

        BadgeUtils.setUnreadBadge(this,dynamicUnreadCount,getUserInfo().getTotalUnread());
    }

    private void checkLogin(){
        LoginManager manager = AppCore.getInstance().getAppComponent().getLoginManager();

        logger.info("" + manager.isLoggedIn());
        if(!manager.isLoggedIn()){
            manager.loginByToken(new LoginManager.LoginCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int loginStage, int errorCode) {
                    if(loginStage != 3) {
                        LoginActivity.start(MainActivity.this);
                        finish();
                    }
                }
            });
            if(!manager.isLoggedIn()) {
                LoginActivity.start(this);
                finish();
            }
        }
        else{
            AppCore.getInstance().getAppComponent().getLoginManager().onLoggedIn();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }


    @Override
    protected void onResume() {

        super.onResume();
        if (AppFlags.DEBUG) {
            LogUtils.log("MainActivity.onResume");
        }
        presenter.start();
        hideFullPlayer();
        logger.info("onresume publish " + PublishContentStore.restorePublishContent(getApplicationContext()));
        if(PublishContentStore.restorePublishContent(getApplicationContext())!=null){
            ShowLauncherActivity.launch(AppCore.getInstance().getRootActivity(), "", 7);
        }
        RoomStateStore.restoreRoom(this);

        if (!BeautyFilters.FeatureFlag.enabled) {
            BeautyFilters.FeatureFlag.enabled = true;
            new UpdateManager(this, false, true).checkUpdate();
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        if (AppFlags.DEBUG) {
            LogUtils.log("MainActivity.onPause");
        }
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (AppFlags.DEBUG) {
            LogUtils.log("MainActivity.onPause");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        presenter.release();
    }


    public void selectTab(int type) {
        setCurrentFragmentType(type);
        resetTabColors();
        switch (currentFragmentType) {
            case 0:
                homeIcon.setImageResource(R.drawable.tab_live_p);
                homeLabel.setTextColor(getResources().getColor(R.color.color_ff4e43));

                break;
            case 1:

                dynamicIcon.setImageResource(R.drawable.tab_dynamic_p);
                dynamicLabel.setTextColor(getResources().getColor(R.color.color_ff4e43));
                break;

            case 2:
                //消息页面
                messageIcon.setImageResource(R.drawable.tab_message_p);
                messageLabel.setTextColor(getResources().getColor(R.color.color_ff4e43));
                break;

            case 3:
                //我的界面
                personalCenterIcon.setImageResource(R.drawable.tab_main_room_p);
                personalCenterLabel.setTextColor(getResources().getColor(R.color.color_ff4e43));

                break;
        }
    }

    private void setCurrentFragmentType(int type) {
        this.currentFragmentType = type;
        logger.debug("set m_currentFragmentType: " + type);
    }

    private void resetTabColors() {
        homeIcon.setImageResource(R.drawable.tab_main_live);
        homeLabel.setTextColor(getResources().getColor(R.color.gray_909896));
        dynamicIcon.setImageResource(R.drawable.tab_main_dynamic);
        dynamicLabel.setTextColor(getResources().getColor(R.color.gray_909896));
        messageIcon.setImageResource(R.drawable.tab_main_message);
        messageLabel.setTextColor(getResources().getColor(R.color.gray_909896));
        personalCenterIcon.setImageResource(R.drawable.tab_main_room);
        personalCenterLabel.setTextColor(getResources().getColor(R.color.gray_909896));
    }

    public void bindPresenter(LiveEntryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("currentFragment", currentFragmentType);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void updateHomeTab(int selectedIndex) {
        if (homeFragment != null) {
            ((HomePageFragment) homeFragment).setCurrentPage(selectedIndex);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logger.info( "mainactivity result"+requestCode+"  "+resultCode+"  "+data);
        if(homeFragment != null && requestCode == 1000 && resultCode == 1001){
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }else{
            if (personalCenterFragment != null){
                personalCenterFragment.onActivityResult(requestCode, resultCode, data);
            }
            if(dynamicFragment != null){
                dynamicFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }


    @Override
    public void showLiveEntry() {
        getMainService().checkAndStartLive(new CreateLiveCallback(this));
    }

    @Override
    public void showUnreadEvent(UnreadEvent detail) {
        BadgeUtils.setUnreadBadge(this, dynamicUnreadCount, detail.getUnreadCount());
        try{
            ShortcutBadger.applyCount(getApplicationContext(), (int) detail.getUnreadCount());
        }catch (Exception e){
        }
    }

    @Override
    public void hideUnReadMsg() {
        unreadBadge.setVisibility(View.GONE);
        unreadBadge.setText("0");
    }

    @Override
    public void showUnReadMsg(DynamicUnReadMsgEvent detail) {

        unreadBadge.setVisibility(View.VISIBLE);
        if (detail.getUnReadCount() > 99) {
            unreadBadge.setText("99+");
        } else {
            unreadBadge.setText("" + detail.getUnReadCount());
        }
        unreadDot.setVisibility(View.GONE);
    }

    @Override
    public void setDynamicNew(boolean unread) {
        if (unreadBadge.getVisibility() == View.VISIBLE) {
            unreadDot.setVisibility(View.GONE);
        }else if(unread){
            unreadDot.setVisibility(View.VISIBLE);
        }else{
            unreadDot.setVisibility(View.GONE);
        }
    }

    private MasterApiClient getMainService(){
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private static class CreateLiveCallback implements MasterApiClient.CreateLiveCallback {
        WeakReference<MainActivity> activityRef;
        public CreateLiveCallback(MainActivity activity){
            this.activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void onResult(CreateLiveRsp createLiveRsp) {
            final MainActivity activity = activityRef.get();
            boolean networkOkay = true;
            if( activity != null) {
                if ((createLiveRsp.result != 0) ||  (createLiveRsp.roomInfo==null) ||  (createLiveRsp.mediaInfo==null)) {
                    networkOkay = false;
                    logger.warn("create live fail result = " + createLiveRsp.result);
                    ToastHelper.getInstance().showToastRes(R.string.launch_fail);
                } else {
                    long time = System.currentTimeMillis();
                    AppCore.getInstance().getAppComponent().getRoomController().setCreateLiveTime(time);
                    LiveRspInfo rspInfo = LiveRspInfo.packagingLiveRsp(createLiveRsp);

                    AnchorProtocolActivity.launch(activity,AppCore.getInstance().getAppComponent().getLoginManager().getUserId2(),rspInfo,"");
                }


            }else{
                networkOkay = false;
            }
            if(!networkOkay){
                AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            }
        }

        @Override
        public boolean OnError(int i, int i1, Throwable throwable) {
            MainActivity activity = activityRef.get();
            if(activity != null) {
                ToastHelper.getInstance().showToastRes(R.string.launch_fail_check_network);
                logger.warn("create live fail error = " + i + " jresult = " + i1);
            }
            AppCore.getInstance().getAppComponent().getRoomController().setLiveStarted(false);
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (exitGuard.isTooFrequent()) {
            super.onBackPressed();
            AppCore.getInstance().setRootActivity((FragmentActivityRoot) null);
            ReportScheduler.stop();
        } else {
            ToastHelper.getInstance().showToastResDuration(R.string.app_exit, 0);
        }
    }

    @Override
    public Presenter getSessionPresenter() {
        if(privateSessionManager == null){
            privateSessionManager = new SessionListPresenter(this,getClass().getSimpleName());
        }
        return privateSessionManager;
    }

    @Override
    public DynamicUnReadMsgEvent getUnReadMsg() {
        return presenter.getUnReadMsg();
    }

    @Override
    public void hideDynamicState() {
        presenter.clearUnReadMsg();
    }

    @Override
    public void showLiveError() {
        unreadDot.setVisibility(View.GONE);
        presenter.resetDynamicState();
    }

    @Override
    public boolean isLiving() {
        if(unreadDot.getVisibility() == View.VISIBLE){
            return true;
        }
        return false;
    }


    @Override
    public boolean isLiveAllowed() {
        if(presenter.getUnReadMsg() != null){
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
    }


    /**
     * 显示文章类型直播
     */
    public void showFullPlayer(ArticleVideoContract.ArticleVideoPresenter presenter) {
        fullPlayerFragment = (FullPlayerFragment) getSupportFragmentManager().findFragmentByTag(FullPlayerFragment.class.getName());
        if (fullPlayerFragment == null) {
            fullPlayerFragment = new FullPlayerFragment();
        }

        fullPlayerFragment.bindPresenter(presenter);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!fullPlayerFragment.isAdded()) {
            transaction.add(R.id.fl_home_full_player, fullPlayerFragment, fullPlayerFragment.getClass().getName());
        } else {
            transaction.show(fullPlayerFragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

    }

    public void hideFullPlayer() {
        if (fullPlayerFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fullPlayerFragment.isAdded()) {
                transaction.remove(fullPlayerFragment);
            }
            transaction.commit();
        }
    }
}
