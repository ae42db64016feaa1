/*
 * Full-screen anchor notice that loads a configured page into a bridge web view and waits for the
 * user to agree or close. The dialog cannot be left with the back key or an outside touch. The
 * agree button and the header's close entry only notify a ProtocolListener, which decides what
 * happens next, including dismissal.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient;

/**
 * 主播须知
 */

public class ProtocolDialog extends BaseWindowDialog {

    public static ProtocolDialog newInstance() {
        return new ProtocolDialog();
    }

    private Button agreeButton;
    private TextView rightTitleView;
    private TextView titleView;
    private BridgeWebView protocolWebView;
    private ImageView backView;
    private ProtocolListener listener;

    /**
     * Neither branch dismisses; with no listener set, both clicks do nothing and the dialog stays
     * open.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_agree_protocol:
                    if (null != listener) {
                        listener.onAgree(ProtocolDialog.this);
                    }
                    break;

                case R.id.ll_head_right:
                    if (null != listener) {
                        listener.onRightClick(ProtocolDialog.this);
                    }
                    break;
            }
        }
    };
    private LinearLayout headRightLayout;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_anchor_protocol, null);
        Dialog dialog = createMatchContentDialog(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for back consumes the key, so back never closes the dialog; other
                // keys return false and are handled normally.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        agreeButton = (Button) view.findViewById(R.id.btn_agree_protocol);
        rightTitleView = (TextView) view.findViewById(R.id.tv_head_right);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        protocolWebView = (BridgeWebView) view.findViewById(R.id.bv_protocol);
        backView = (ImageView) view.findViewById(R.id.iv_back);
        headRightLayout = (LinearLayout) view.findViewById(R.id.ll_head_right);

        // The back arrow is hidden, and the right header entry, labelled close_protocol, becomes
        // the only close control.
        backView.setVisibility(View.GONE);
        headRightLayout.setVisibility(View.VISIBLE);

        TextView headerTitle = (TextView) view.findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.anchor_protocol);

        rightTitleView.setText(getString(R.string.close_protocol));
        // The page address is read from the config master each time the dialog is created.
        String str = AppCore.getInstance().getAppComponent().getConfMaster().getProtocolAnchor();
        agreeButton.setOnClickListener(clickListener);
        headRightLayout.setOnClickListener(clickListener);
        protocolWebView.setWebViewClient(new BridgeWebViewClient(protocolWebView));
        // clearCache(true) also removes cached files on disk, so each opening fetches the page
        // again.
        protocolWebView.clearCache(true);
        protocolWebView.loadUrl(str);
        return dialog;
    }

    public ProtocolDialog setListener(ProtocolListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike BaseDialog, this dismisses without checking for a fragment manager, allowing state
     * loss.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * onAgree comes from the agree button and onRightClick from the header close entry.
     */
    public interface ProtocolListener {
        void onAgree(ProtocolDialog dialog);

        void onRightClick(ProtocolDialog dialog);
    }

}
