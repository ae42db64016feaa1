/*
 * Carries out the settings screen's actions. The constructor binds the presenter to the view. Each
 * handler then starts another activity with the host activity as context, finishes that activity,
 * or logs out. It keeps the host activity, the view and the user id given at construction, with 0
 * meaning no logged-in user.
 */
package com.vv51.vvlive.ui.setting;

import android.content.Intent;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.setting.aboutVVLive.AboutVVLiveActivity;
import com.vv51.vvlive.ui.setting.accountandsecurity.AccountAndSecurityActivity;
import com.vv51.vvlive.ui.setting.blacklist.BlacklistActivity;
import com.vv51.vvlive.ui.setting.msgmanage.MsgManagementActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {
    // ---view
    private FragmentActivityRoot activity;
    private SettingContract.SettingView view;
    private long userId;

    /**===========================================
     *Method
     *===========================================
     */

    SettingPresenterImpl( FragmentActivityRoot activity, SettingContract.SettingView view, long userId ) {
        this.activity = activity;
        this.view = view;
        // The view receives its presenter inside the constructor, so no separate bind call is
        // needed after construction.
        view.setPresenter( this );
        this.userId = userId;
    }

    @Override
    public void start() {

    }

    /**===========================================
     *Override
     *===========================================
     */

    @Override
    public void openBlacklist() {
        // With no logged-in user (userId 0) the tap does nothing.
        if ( userId != 0 )
            BlacklistActivity.start( activity, userId );
    }

    @Override
    public void openMessages() {
        Intent intent = new Intent( activity, MsgManagementActivity.class );
        activity.startActivity( intent );
    }

    @Override
    public void openAccountSecurity() {
        Intent intent = new Intent( activity, AccountAndSecurityActivity.class );
        activity.startActivity( intent );
    }

    @Override
    public void openHelp() {
        // Opens the help page in a web view, titled with the help_and_feedback string, at the
        // address ConfMaster supplies.
        BoxWebViewActivity.launch( activity, activity.getString( R.string.help_and_feedback ), AppCore.getInstance().getAppComponent().getConfMaster().getHelpAndFeedback() );
    }

    @Override
    public void openAbout() {
        // Unlike openBlacklist, this passes the id on even when it is 0.
        AboutVVLiveActivity.start( activity, userId );
    }

    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public void logout() {
        // Logs out first, then has AppCore bring the main activity to the top.
        AppCore.getInstance().getAppComponent().getLoginManager().logout();

        AppCore.getInstance().openMainActivityTop();
    }
}
