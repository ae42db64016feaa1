package com.vv51.vvlive.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.LifecycleDialogFragment;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class LaunchDialogFragment extends LifecycleDialogFragment implements View.OnClickListener{

    private RelativeLayout rootLayout;
    private LinearLayout containerLayout;
    private ImageView liveButton, minButton;
    private View closeButton;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new ThemedDialog(getActivity(), R.style.RoomShareDialog);
        dlg.setOwnerActivity(getActivity());
        dlg.setCanceledOnTouchOutside(true);
        Window dlgwin = dlg.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dlgwin.setAttributes(lp);
        return dlg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_live_enter_dialog_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        containerLayout = (LinearLayout) view.findViewById(R.id.rl_container);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!ViewUtils.isTouchInView(event, containerLayout)) {
                    dismissAllowingStateLoss();
                }
                return false;
            }
        });
        liveButton = (ImageView) view.findViewById(R.id.iv_launch_live);
        minButton = (ImageView) view.findViewById(R.id.iv_launch_min_video);
        closeButton = view.findViewById(R.id.iv_close_launch_video);
        liveButton.setOnClickListener(this);
        minButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isFastClick()){
            switch (v.getId()){
                case R.id.iv_launch_live:
                    if (listener!=null){
                        listener.onLaunchLive();
                        dismissAllowingStateLoss();
                    }
                    break;
                case R.id.iv_launch_min_video:
                    if (listener!=null){
                        listener.onLaunchMinimized();
                        dismissAllowingStateLoss();
                    }
                    break;
                case R.id.iv_close_launch_video:
                    dismissAllowingStateLoss();
                    break;
            }
        }
    }

    public void setListener(LaunchDialogListener listener) {
        this.listener = listener;
    }

    private LaunchDialogListener listener;

    public interface LaunchDialogListener{
        void onLaunchLive();
        void onLaunchMinimized();
    }
}
