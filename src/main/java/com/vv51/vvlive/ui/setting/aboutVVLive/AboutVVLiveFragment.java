/*
 * Shows the about page. onViewCreated finds the rows and wires the back button. onActivityCreated
 * asks the presenter to fill the version text and attaches the row listener. onResume calls
 * presenter.start, which runs a version check, and the presenter reports its result back through
 * showUpdateStatus. Both onActivityCreated and onResume use the presenter, so the hosting activity
 * must construct it before those callbacks run.
 */
package com.vv51.vvlive.ui.setting.aboutVVLive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class AboutVVLiveFragment extends BaseFragment implements AboutVVLiveContract.AboutVVLiveView{
    // ---presenter
    private AboutVVLiveContract.AboutVVLivePresenter presenter;

    //----UI
    private View rootView;
    private TextView versionText;
    private RelativeLayout checkRefreshItem;
    private RelativeLayout policyItem;
    private RelativeLayout conventionItem;
    private RelativeLayout serviceItem;
    private RelativeLayout contactItem;
    private RelativeLayout copyrightItem;
    private ImageView backButton;
    private TextView refreshStatusText;

    @Override
    public void setPresenter( Object presenter ) {
        // Casts to AboutVVLivePresenter, so any other type throws ClassCastException.
        bindPresenter( (AboutVVLiveContract.AboutVVLivePresenter) presenter );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_about_vvlive, container, false );
        return rootView;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);

        // ---view
        versionText = (TextView) view.findViewById( R.id.tv_content_version );
        refreshStatusText = (TextView) view.findViewById( R.id.tv_already_refresh );
        checkRefreshItem = (RelativeLayout) view.findViewById( R.id.rl_check_refresh );
        policyItem = (RelativeLayout) view.findViewById( R.id.rl_private_policy );
        conventionItem = (RelativeLayout) view.findViewById( R.id.rl_society_convention );
        serviceItem = (RelativeLayout) view.findViewById( R.id.rl_serive_item );
        contactItem = (RelativeLayout) view.findViewById( R.id.rl_contact_us );
        copyrightItem = (RelativeLayout) view.findViewById( R.id.rl_copyright_complaint );
        backButton = (ImageView) view.findViewById( R.id.iv_back );
        // Back finishes the host activity directly instead of going through the presenter.
        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                getActivity().finish();
            }
        });
        ((FragmentActivityRoot)getActivity()).setActivityTitle( getString( R.string.about_vvlive ) );
    }

    @Override
    public void showUpdateStatus( boolean hasUpdate ) {
        // The update result can arrive after the fragment is detached, when getString and
        // getResources cannot be used, so nothing changes unless it is added.
        if ( isAdded() ) {
            // false shows the newest-version text in gray; true shows the update-available text in
            // the theme color.
            if ( !hasUpdate ) {
                refreshStatusText.setText( getString( R.string.tv_newest_version ) );
                refreshStatusText.setTextColor( getResources().getColor( R.color.gray_c4cfcd ) );
            }
            else {
                refreshStatusText.setText( getString( R.string.have_refresh ) );
                refreshStatusText.setTextColor(getResources().getColor( R.color.theme_main_color ) );
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter fills the version text by formatting the app's version name into it.
        presenter.showVersion( versionText );

        // Row listeners are attached here, after the presenter is in place, rather than in
        // onViewCreated.
        checkRefreshItem.setOnClickListener( clickListener );
        policyItem.setOnClickListener( clickListener );
        conventionItem.setOnClickListener( clickListener );
        serviceItem.setOnClickListener( clickListener );
        contactItem.setOnClickListener( clickListener );
        copyrightItem.setOnClickListener( clickListener );
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            // Each row maps to one presenter call. The back button has its own listener and never
            // reaches this switch.
            switch ( v.getId() ) {
                case R.id.rl_check_refresh:
                    presenter.checkRefresh();
                    break;
                case R.id.rl_private_policy:
                    presenter.openPrivatePolicy();
                    break;
                case R.id.rl_society_convention:
                    presenter.openSocietyConvention();
                    break;
                case R.id.rl_serive_item:
                    presenter.openServiceItem();
                    break;
                case R.id.rl_contact_us:
                    presenter.openContact();
                    break;
                case R.id.rl_copyright_complaint:
                    presenter.openCopyright();
                    break;
                default:
                    break;
            }
        }
    };

    public void bindPresenter( AboutVVLiveContract.AboutVVLivePresenter presenter ) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the update status label is checked again each time the page
        // returns to the foreground.
        presenter.start();
    }
}
