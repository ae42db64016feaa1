/*
 * Shows a two-button dialog built from a song-delete layout and reports which button was tapped to
 * a Callback2 given by the host. onCreateDialog wires both buttons to one shared click listener
 * that switches on the view id. setListener must be called before either button is tapped, because
 * the listener is called without a null check.
 */
package com.vv51.vvlive.ui.show.music.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;

public class DeleteSongDialog extends BaseDialogFragment {

    private Callback2 listener;

    public static DeleteSongDialog newInstance() {
        return new DeleteSongDialog();
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_song_delete, null);
        view.findViewById(R.id.rl_set_manage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.rl_cancel).setOnClickListener(buttonClickListener);
        return createDialog(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shared by both buttons; any other view id falls through and does nothing. It never dismisses
     * the dialog, so closing it is left to whoever implements Callback2.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_set_manage:
                    listener.onManageClicked();
                    break;
                case R.id.rl_cancel:
                    listener.onCancelClicked();
                    break;
            }
        }
    };



    public interface Callback2 {
        void onManageClicked();
        void onCancelClicked();
    }
}
