/*
 * Shows the about screen with the same steps as the settings screen. onCreate inflates the layout,
 * reuses or adds an AboutVVLiveFragment in frag_about_vvlive, then builds an
 * AboutVVLivePresenterImpl that binds itself to the fragment. The presenter gets the current
 * user's id from LoginManager, or 0 when there is no user info.
 */
package com.vv51.vvlive.ui.setting.aboutVVLive;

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

public class AboutVVLiveActivity extends SwideBackActivityRoot {
    // ---view
    private AboutVVLiveFragment fragment;
    private View rootView;

    /**===========================================
     *Method
     *===========================================
     */

    public static void start( Activity activity, long userId ) {
        // Puts the id into the "userId" extra; onCreate takes the id from LoginManager instead.
        Intent intent = new Intent( activity, AboutVVLiveActivity.class );
        Bundle bundle = new Bundle();
        Logger2.getLogger( AboutVVLiveActivity.class.getName() ).info( (Object) ( "bundle" + bundle ) );
        bundle.putLong( "userId", userId );
        intent.putExtras( bundle );
        activity.startActivity( intent );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        rootView = View.inflate( this, R.layout.activity_about_vvlive, null );
        setContentView( rootView );
        if ( Build.VERSION.SDK_INT >= 21 ) {
            rootView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION );
        }

        // ---fragment
        fragment = (AboutVVLiveFragment) getSupportFragmentManager().findFragmentById( R.id.frag_about_vvlive );
        // Adds a fragment only when the manager has not restored one. The presenter is rebuilt
        // either way.
        if (fragment == null) {
            fragment = new AboutVVLiveFragment();
            getSupportFragmentManager().beginTransaction().replace( R.id.frag_about_vvlive, fragment ).commit();
        }

        // ---Presenter
        LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        Long userId = 0L;
        // The test here is whether user info exists, not isLoggedIn as on the settings screen.
        // Without user info the id stays 0.
        if ( loginManager.getUserInfo() != null )
            userId = loginManager.getUserInfo().getUserID();
        new AboutVVLivePresenterImpl( this, fragment, userId );
    }
}
