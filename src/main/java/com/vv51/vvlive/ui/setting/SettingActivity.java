/*
 * Shows the settings screen. onCreate inflates the layout, then reuses or adds a SettingFragment
 * in the frag_setting slot. It then builds a SettingPresenterImpl, which binds itself to that
 * fragment. The presenter gets the logged-in user's id, read from LoginManager, and the fragment
 * forwards its row taps to it.
 */
package com.vv51.vvlive.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.vvbase.log.Logger2;

public class SettingActivity extends SwideBackActivityRoot {
    // ---view
    private SettingFragment fragment;
    private View rootView;

    /**===========================================
     *Method
     *===========================================
     */

    public static void start( Activity activity, long userId ) {
        // Launches the screen with the given id in the "userId" long extra. onCreate takes the id
        // from LoginManager rather than from these extras.
        Intent intent = new Intent( activity, SettingActivity.class );
        Bundle bundle = new Bundle();
        Logger2.getLogger( SettingActivity.class.getName() ).info( (Object) ( "bundle" + bundle ) );
        bundle.putLong( "userId", userId );
        intent.putExtras( bundle );
        activity.startActivity( intent );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        rootView = View.inflate( this, R.layout.activity_set, null );
        setContentView( rootView );
        // The layout-hide-navigation flag is only applied on API 21 and later.
        if ( Build.VERSION.SDK_INT >= 21 ) {
            rootView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION );
        }

        // ---fragment
        fragment = (SettingFragment) getSupportFragmentManager().findFragmentById( R.id.frag_setting );
        // On recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found. The presenter is built fresh on every onCreate and binds to
        // whichever fragment this yields.
        if (fragment == null) {
            fragment = new SettingFragment();
            getSupportFragmentManager().beginTransaction().replace( R.id.frag_setting, fragment ).commit();
        }

        // ---Presenter
        LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        // 0 means no logged-in user; the presenter ignores blacklist taps while userId is 0.
        Long userId = 0L;
        if ( loginManager.isLoggedIn() )
            userId = loginManager.getUserInfo().getUserID();
        new SettingPresenterImpl( this, fragment, userId );
    }
}
