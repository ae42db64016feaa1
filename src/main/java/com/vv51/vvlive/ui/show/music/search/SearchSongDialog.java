/*
 * Shows the same search layout inside a dialog, with the head and list fragments owned by the
 * dialog's child fragment manager instead of an activity. onViewCreated reuses or adds those
 * fragments, then builds a SearchSongPresenter in "room" mode. Its onBack hides the keyboard and
 * dismisses the dialog, and its selectDownloaded passes the song to the OnSongSelectedListener.
 * The presenter is started on each resume and receives onScrollIdle on each pause.
 */
package com.vv51.vvlive.ui.show.music.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.search.SearchHeadFragment;

public class SearchSongDialog extends BaseWindowDialog {

    private SearchSongPresenter presenter;
    private SearchHeadFragment headFragment;
    private OnSongSelectedListener listener;

    public static SearchSongDialog newInstance() {
        return new SearchSongDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return setSlideAnim(createOwnedDialog());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_search, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SearchSongFragment fragment = (SearchSongFragment) getChildFragmentManager().findFragmentById(R.id.fl_content);

        if (fragment == null) {
            fragment = SearchSongFragment.newInstance();
            FragmentHelper.addFragment(getChildFragmentManager(), fragment, R.id.fl_content);
        }

        headFragment = (SearchHeadFragment) getChildFragmentManager().findFragmentById(R.id.fl_head_content);

        if (headFragment == null) {
            headFragment = SearchHeadFragment.newInstance();
            FragmentHelper.addFragment(getChildFragmentManager(), headFragment, R.id.fl_head_content);
        }

        // SearchSongFragment reads its choose type from getActivity().getIntent(), so inside this
        // dialog it sees the host activity's intent.
        presenter = new SearchSongPresenter((FragmentActivityRoot) getActivity(), headFragment, fragment, "room") {
            @Override
            public void onBack() {
                headFragment.hideKeyboard();
                dismiss();
            }

            @Override
            public void selectDownloaded(SongDownloadInfomation song) {
                // The listener must be set through setListener before a downloaded song is chosen,
                // because it is called without a null check.
                listener.onSongSelected(song);
            }
        };

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the touch continue to the child views after the keyboard is
                // hidden.
                headFragment.hideKeyboard();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is the same hook the list calls when a touch scroll begins.
        presenter.onScrollIdle();
    }

    public void setListener(OnSongSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSongSelectedListener {
        void onSongSelected(SongDownloadInfomation song);
    }
}
