/*
 * Hosts the room's song chooser in a dialog. On view creation it forces portrait, puts a
 * ChooseSongFragment into fl_search_content and wires a ChooseSongPresenter, built over that
 * fragment with source "room", whose back and search actions are overridden to dismiss this dialog
 * or show a child SearchSongDialog. Songs picked in that search dialog go to the same presenter.
 * Every dismissal calls the ShowHost's refresh, and destruction asks the host to show its overlay;
 * both host calls are skipped while no listener is set.
 */
package com.vv51.vvlive.ui.show.music;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.mvp.FragmentHelper;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.SlideLinearLayout;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.music.search.SearchSongDialog;
import com.vv51.vvlive.utils.CategoryListUtil;

public class ChooseSongDialog extends BaseWindowDialog {

    /**
     * True when the configuration was anything other than portrait at view creation.
     */
    private boolean isLandscape;

    private SearchSongDialog searchFragment;
    private SlideLinearLayout slideLayout;

    /**
     * Optional host; every use is null-checked, so the dialog also works without setListener.
     */
    private ShowHost listener;

    public static ChooseSongDialog newInstance() {
        return new ChooseSongDialog();
    }

    public void setListener(ShowHost listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_choose_song, null);
    }

    private boolean isPortrait() {
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host is refreshed before the base dismissal runs.
        if(listener!=null) {
            listener.refresh();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isLandscape = !isPortrait();
        // Only a non-portrait start switches the activity to user portrait here; onResume then
        // requests plain portrait on every resume.
        if(isLandscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        // 新建搜索Dialog
        searchFragment = (SearchSongDialog) getChildFragmentManager().findFragmentByTag("SearchSongDialogFragment");
        // After recreation the child manager may still hold the search dialog under the same tag
        // that onSearch shows it with, so that instance is reused rather than a second one being
        // made.
        if (searchFragment == null) {
            searchFragment = SearchSongDialog.newInstance();
        }

        slideLayout = (SlideLinearLayout) view.findViewById(R.id.sll_choose_song);
        // Opening the slide layout closes the dialog; the state-loss variant avoids an exception
        // if the host state was already saved.
        slideLayout.setOnListener(new SlideLinearLayout.SlideListener() {
            @Override
            public void onOpened() {
                dismissAllowingStateLoss();
            }
        });

        // 初始化点歌Fragment
        AppCore.getInstance().getAppComponent().getConfMaster().setToSongChooseIsMusicBox(false);
        // The list fragment is only created and added when the container holds none yet, so a
        // recreated dialog keeps its restored fragment.
        ChooseSongFragment fragment = (ChooseSongFragment) getChildFragmentManager().findFragmentById(R.id.fl_search_content);
        if (fragment == null) {
            // If getCategoryList(2) still returns null after the request, the fragment is built
            // with a count of 0; otherwise it gets the list's current size, e.g. 5 categories give
            // newInstance("room", 5, 120).
            CategoryListUtil.requestCategoryList(2);
            if (CategoryListUtil.getCategoryList(2) == null) {
                fragment = ChooseSongFragment.newInstance("room", 0, 120);
            } else {
                fragment = ChooseSongFragment.newInstance("room", CategoryListUtil.getCategoryList(2).size(), 120);
            }
            FragmentHelper.addFragment(getChildFragmentManager(), fragment, R.id.fl_search_content);
        }

        AppCore.getInstance().getAppComponent().getSongDownloadManager().setSource("room");
        // The presenter is a local anonymous subclass; only the search listener below keeps a
        // reference to it, so it must exist before that listener is set.
        final ChooseSongPresenter presenter = new ChooseSongPresenter((FragmentActivityRoot) getActivity(), fragment, "room") {
            @Override
            public void onBack() {
                ChooseSongDialog.this.dismiss();
            }

            @Override
            public void onSearch() {
                searchFragment.show(ChooseSongDialog.this.getChildFragmentManager(), "SearchSongDialogFragment");
            }
        };

        // Search results go through the same presenter as picks in the list, so both paths share
        // its selection handling.
        searchFragment.setListener(new SearchSongDialog.OnSongSelectedListener() {
            @Override
            public void onSongSelected(SongDownloadInfomation infomation) {
                presenter.onSongSelected(infomation);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(listener !=null) {
            // The host gets back the orientation of the room's video, which onViewCreated left.
            listener.showOverlay(getSession().getVideoRatio());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated and again on every resume, so portrait is requested anew
        // whenever the user comes back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private Callback2 callback;

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
    }
}
