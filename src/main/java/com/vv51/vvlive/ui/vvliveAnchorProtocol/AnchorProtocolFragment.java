/*
 * Shows the anchor protocol web page and turns its two controls into presenter calls.
 * onViewCreated stamps the room controller's session timeout with the current time, binds the
 * views and loads the protocol URL from the config. onActivityCreated then wires the click
 * listener and the bridge web view client. Agreeing replaces the stored stamp with the elapsed
 * time and starts the live. Closing, or leaving without agreeing, clears the session id and
 * timeout.
 */
package com.vv51.vvlive.ui.vvliveAnchorProtocol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient;

public class AnchorProtocolFragment extends BaseFragment implements AnchorProtocolContract.View2 {
    private BridgeWebView webView;
    private View rootView;
    private Button agreeButton;
    private LinearLayout headRightLayout;
    private TextView titleView;
    private ImageView backIcon;
    /**
     * Set only by the agree button; onDestroyView reads it to decide whether to wipe the session
     * values.
     */
    private boolean agreed = false;
    private TextView titleRight;
    private AnchorProtocolContract.Presenter presenter;

    @Override
    public void setPresenter(Object obj) {
        attachPresenter((AnchorProtocolContract.Presenter) obj);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_agree_protocol:
                    agreed = true;
                    // Turns the start stamp from onViewCreated into elapsed milliseconds; for
                    // example, a page stamped at 1000 and clicked at 6000 stores 5000.
                    getLiveService().setSessionTimeout(System.currentTimeMillis() - getLiveService().getSessionTimeout());
                    // onStartLive calls finish on the activity, but finish does not stop this
                    // handler, so the flag update on the next line is still sent.
                    presenter.onStartLive();
                    presenter.onAgreementChanged(true);
                    break;
                case R.id.ll_head_right:
                    agreed = false;
                    // Closing resets both session values, the same reset that onDestroyView
                    // performs for a non-agreed exit.
                    getLiveService().setSessionId(0);
                    getLiveService().setSessionTimeout(0);
                    presenter.onClose();
                    presenter.onAgreementChanged(false);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anchor_protocol, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start stamp that the agree click later converts into an elapsed time.
        getLiveService().setSessionTimeout(System.currentTimeMillis());
        agreeButton = (Button) view.findViewById(R.id.btn_agree_protocol);
        titleRight = (TextView)view.findViewById(R.id.tv_head_right);
        titleView = (TextView)view.findViewById(R.id.tv_title);
        webView = (BridgeWebView) view.findViewById(R.id.bv_protocol);
        backIcon = (ImageView) view.findViewById(R.id.iv_back);
        headRightLayout = (LinearLayout) view.findViewById(R.id.ll_head_right);
        // Hides the back icon and shows the right-side close control, so an explicit close goes
        // through the click handler.
        backIcon.setVisibility(View.GONE);
        headRightLayout.setVisibility(View.VISIBLE);
        ((FragmentActivityRoot) getActivity()).setActivityTitle(getString(R.string.anchor_protocol));
        titleRight.setText(getString(R.string.close_protocol));
        String url = AppCore.getInstance().getAppComponent().getConfMaster().getProtocolAnchor();
        webView.loadUrl(url);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        agreeButton.setOnClickListener(clickListener);
        headRightLayout.setOnClickListener(clickListener);
        webView.setWebViewClient(new BridgeWebViewClient(webView));
        webView.clearCache(true);
    }

    private RoomController getLiveService() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    public void attachPresenter(AnchorProtocolContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exit that did not pass through the agree button discards the session values,
        // including a system back press.
        if (!agreed) {
            getLiveService().setSessionId(0);
            getLiveService().setSessionTimeout(0);
        }
    }
}
