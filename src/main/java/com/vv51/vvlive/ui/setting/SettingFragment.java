/*
 * Shows the settings list. Once the view exists it fills in the app version and cache size, and
 * routes row taps through one shared listener. Navigation, logout and going back go to the
 * presenter, which SettingPresenterImpl binds through setPresenter during the hosting activity's
 * onCreate. Clearing the cache is done here, directly against CacheManager. Every tap except cache
 * clearing relies on the presenter having been bound by then.
 */
package com.vv51.vvlive.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.storage.CacheManager;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class SettingFragment extends BaseFragment implements SettingContract.SettingView{
    // ---presenter
    private SettingContract.SettingPresenter presenter;

    /**
     * Shown in place of cacheSizeText while a cache clear is running.
     */
    private ProgressBar cacheProgress;
    private SettingActivity activity;
    private Context context;

    //----UI
    private View rootView;
    private TextView versionText;
    private RelativeLayout numberSafeItem;
    private RelativeLayout blacklistItem;
    private RelativeLayout messageItem;
    private RelativeLayout clearCacheItem;
    private RelativeLayout helpItem;
    private RelativeLayout aboutItem;
    private RelativeLayout exitItem;
    private TextView cacheSizeText;
    private ImageView backButton;

    @Override
    public void setPresenter( Object presenter ) {
        // Casts to SettingContract.SettingPresenter, so any other type throws ClassCastException
        // here.
        bindPresenter( (SettingContract.SettingPresenter) presenter );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The cast means this fragment can only be hosted by SettingActivity; any other host
        // throws ClassCastException.
        activity = (SettingActivity) getActivity();
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_setting, container, false );
        return rootView;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);

        // ---view
        versionText = (TextView) view.findViewById( R.id.tv_version_number );
        // Fills the version_number format string with the installed version name from DeviceInfo2.
        versionText.setText( String.format( getString( R.string.version_number ), DeviceInfo2.getVersionName( getContext() ) ) );
        numberSafeItem = (RelativeLayout) view.findViewById( R.id.rl_number_and_safe );
        blacklistItem = (RelativeLayout) view.findViewById( R.id.rl_blacklist_item );
        messageItem = (RelativeLayout) view.findViewById( R.id.rl_message_management );
        clearCacheItem  = (RelativeLayout) view.findViewById( R.id.rl_clear_cache );
        helpItem = (RelativeLayout) view.findViewById( R.id.rl_help_and_feedback );
        aboutItem = (RelativeLayout) view.findViewById( R.id.rl_about_vvlive );
        exitItem = (RelativeLayout) view.findViewById( R.id.rl_exit_register );
        backButton = (ImageView) view.findViewById( R.id.iv_back );
        cacheSizeText = (TextView) view.findViewById( R.id.tv_cache_size );
        cacheProgress = (ProgressBar) view.findViewById( R.id.pv_in_clear_cache );
        // Shows the cache size as read when the view is created. It is read again only after a
        // clear completes.
        cacheSizeText.setText( AppCore.getInstance().getAppComponent().getConfMaster().getCacheMana().getCacheSize() );
        ((FragmentActivityRoot)getActivity()).setActivityTitle( getString( R.string.seting ) );

        numberSafeItem.setOnClickListener( clickListener );
        blacklistItem.setOnClickListener( clickListener );
        messageItem.setOnClickListener( clickListener );
        clearCacheItem.setOnClickListener( clickListener );
        helpItem.setOnClickListener( clickListener );
        aboutItem.setOnClickListener( clickListener );
        exitItem.setOnClickListener( clickListener );
        backButton.setOnClickListener( clickListener );
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            // Taps for which ViewUtils.isFastClick returns true are dropped before any action
            // runs.
            if ( ViewUtils.isFastClick() ) {
                return;
            }

            switch ( v.getId() ) {
                case R.id.rl_number_and_safe:
                    presenter.openAccountSecurity();
                    break;
                case R.id.rl_blacklist_item:
                    presenter.openBlacklist();
                    break;
                case R.id.rl_message_management:
                    presenter.openMessages();
                    break;
                case R.id.rl_clear_cache:
                    // Swaps the size label for the progress bar until CacheManager calls
                    // onCleared.
                    cacheSizeText.setVisibility( View.GONE );
                    cacheProgress.setVisibility( View.VISIBLE );
                    AppCore.getInstance().getAppComponent().getConfMaster().getCacheMana().clearCache( new CacheManager.CacheClearListener() {
                        @Override
                        public void onCleared() {
                            // onCleared can arrive after the fragment is detached, when
                            // getActivity would return null, so the UI update is only posted while
                            // the fragment is added. runOnUiThread moves the view changes onto the
                            // main thread.
                            if( isAdded() ) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the fragment can be removed
                                        // between posting the Runnable and its running.
                                        if( isAdded() ) {
                                            cacheSizeText.setVisibility( View.VISIBLE );
                                            cacheProgress.setVisibility( View.GONE );
                                            // Re-reads the size after clearing, so the label shows
                                            // what is left rather than the old value.
                                            cacheSizeText.setText( AppCore.getInstance().getAppComponent().getConfMaster().getCacheMana().getCacheSize() );
                                        }
                                    }
                                });
                            }
                        }
                    } );
                    break;
                case R.id.rl_help_and_feedback:
                    presenter.openHelp();
                    break;
                case R.id.rl_about_vvlive:
                    presenter.openAbout();
                    break;
                case R.id.rl_exit_register:
                    presenter.logout();
                    break;
                case R.id.iv_back:
                    presenter.goBack();
                    break;
                // Any other id is ignored.
                default:
                    break;
            }
        }
    };

    /**
     * Stores the presenter that every click case except cache clearing calls into.
     */
    public void bindPresenter( SettingContract.SettingPresenter presenter ) {
        this.presenter = presenter;
    }
}
