package com.vv51.vvlive.ui.show.privatesession;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;

/**
 * The private-message sessions inside a room or a replay: a bottom dialog holding a
 * PrivateSessionFragment on the in-room portal. The host activity (ShowActivity or
 * LiveReplayActivity) owns the session presenter and opens the chats.
 */
public class PrivateSessionDialog extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createBottomDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_root, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment restored by the child manager is reused rather than stacked.
        if (getChildFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, PrivateSessionFragment.newInstance(false)).commitAllowingStateLoss();
        }
    }
}
