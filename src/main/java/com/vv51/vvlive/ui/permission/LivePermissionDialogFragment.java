/*
 * Hosts a FollowFragment as a child inside its own dialog window and pairs it with a
 * FollowPresenter whose onDetached dismisses the dialog. As a result, cancel, complete and back in
 * the list all close the dialog.
 */
package com.vv51.vvlive.ui.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.follow.FollowFragment;
import com.vv51.vvlive.ui.follow.FollowPresenter;

public class LivePermissionDialogFragment extends BaseWindowDialog {

    private FollowFragment fragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_root, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing child, as after recreation, is reused instead of adding a second one.
        fragment = (FollowFragment) getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (null == fragment) {
            fragment = new FollowFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        }
        // The presenter is not stored here, and a new one is built on every view creation, for a
        // reused child too.
        new FollowPresenter(getActivity(), fragment) {

            @Override
            public void onDetached() {
                dismiss();
            }
        };
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
