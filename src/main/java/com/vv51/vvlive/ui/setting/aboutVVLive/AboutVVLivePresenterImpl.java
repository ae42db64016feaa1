/*
 * Drives the about page. It formats the version label and opens policy and contact pages in a web
 * view, using addresses from ConfMaster. It also runs update checks through UpdateManager: quietly
 * from start, or with loading shown from checkRefresh. UpdateManager's listener callbacks turn
 * each outcome into a showUpdateStatus call on the view.
 */
package com.vv51.vvlive.ui.setting.aboutVVLive;

import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.master.update.UpdateManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.vvbase.DeviceInfo2;

public class AboutVVLivePresenterImpl implements AboutVVLiveContract.AboutVVLivePresenter {
    private FragmentActivityRoot activity;
    private AboutVVLiveContract.AboutVVLiveView view;
    private long userId;
    private UpdateManager versionChecker;
    private ConfMaster config;

    /**===========================================
     *Method
     *===========================================
     */

    AboutVVLivePresenterImpl( FragmentActivityRoot activity, AboutVVLiveContract.AboutVVLiveView view, long userId ) {
        this.activity = activity;
        this.view = view;
        view.setPresenter( this );
        this.userId = userId;

        // The listener is set once here, so every later check, quiet or user-started, reports
        // through the same callbacks.
        versionChecker = new UpdateManager( activity, true, false );
        versionChecker.setListener( new UpdateManager.UpdateListener() {
            // This callback is left empty; only whether an update exists reaches the view.
            @Override
            public void onUpdateResult( boolean success ) {
            }

            @Override
            public void onVersionChecked( String downloadUrl ) {
                // A reported download address means a newer version exists, so the view shows the
                // update-available state.
                AboutVVLivePresenterImpl.this.view.showUpdateStatus( true );
            }

            @Override
            public void onNoUpdate() {
                AboutVVLivePresenterImpl.this.view.showUpdateStatus( false );
            }
        } );
        // ConfMaster is fetched once here and supplies the page address for every open method.
        config = AppCore.getInstance().getAppComponent().getConfMaster();
    }

    @Override
    public void showVersion( TextView versionView ) {
        // Fills the content_version_number format with the version name from DeviceInfo2.
        versionView.setText( String.format( activity.getString( R.string.content_version_number ), DeviceInfo2.getVersionName( activity ) ) );
    }

    @Override
    public void checkRefresh() {
        setVersionCheck( true );
    }

    @Override
    public void openSocietyConvention() {
        // Each open method pairs a title string with a ConfMaster address, and BoxWebViewActivity
        // shows that page.
        BoxWebViewActivity.launch( activity, activity.getString( R.string.society_convention ), config.getSocietyConvention() );
    }

    @Override
    public void openPrivatePolicy() {
        BoxWebViewActivity.launch( activity, activity.getString( R.string.private_policy ), config.getPrivatePolicy() );
    }

    @Override
    public void openServiceItem() {
        BoxWebViewActivity.launch( activity, activity.getString( R.string.service_item ), config.getServiceItem() );
    }

    @Override
    public void openContact() {
        BoxWebViewActivity.launch( activity, activity.getString( R.string.contact_us ), config.getContanctUs() );
    }

    @Override
    public void openCopyright() {
        BoxWebViewActivity.launch( activity, activity.getString( R.string.copyright_complaint ), config.getCopyrightComplaint() );
    }

    @Override
    public void start() {
        setVersionCheck( false );
    }

    /**===========================================
     *Method
     *===========================================
     */

    private void setVersionCheck( final boolean showLoading ) {
        // The flag goes straight to UpdateManager: true from checkRefresh, false from start.
        versionChecker.checkUpdateWithResult( showLoading );
    }
}
