package com.vv51.vvlive.ui.show.privatechat;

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
 * A private chat inside a room or a replay: a bottom dialog holding a PrivateChatFragment2, which
 * gets this dialog's arguments (the keys of PrivateChatActivity.createChatArguments). The host
 * activity supplies the chat presenter.
 */
public class PrivateChatFragment3 extends BaseDialogFragment {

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
            PrivateChatFragment2 chatFragment = new PrivateChatFragment2();
            chatFragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, chatFragment).commitAllowingStateLoss();
        }
    }
}
