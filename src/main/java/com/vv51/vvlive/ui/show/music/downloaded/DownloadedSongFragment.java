/*
 * Lists the locally stored background-music songs and lets the user audition one, delete one or
 * delete them all. onViewCreated builds the list, adapter and footer and creates a
 * DownloadedSongPresenter, which registers itself through setPresenter. It then calls start, so
 * the presenter pushes the stored songs back through showSongs. Deletions run the other way: row
 * delete buttons and the footer call into the presenter, which updates storage and then calls
 * removeSong or clearSongs here. songs is the list that both the adapter and item clicks read, so
 * each change to it is followed by notifyDataSetChanged and updateEmptyState.
 */
package com.vv51.vvlive.ui.show.music.downloaded;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.show.music.dialog.DeleteSongDialog;
import com.vv51.vvlive.ui.show.music.view.VideoMusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadedSongFragment extends BaseFragment implements DownloadContract.View2 {

    private FragmentActivityRoot activity;

    private TextView songCountText;

    private RelativeLayout contentLayout;

    private ListView listView;

    private RelativeLayout emptyLayout;

    private VideoMusicAdapter adapter;

    /**
     * Item click positions index straight into this list. That holds because the list view has no
     * headers and its only extra row is a footer that cannot be selected.
     */
    private List<SmallVideoBackgroundMusic> songs;

    private DownloadContract.Presenter presenter;

    /**
     * Read from the time_length argument and passed unchanged to every audition.
     */
    private int timeLength = 0;

    private View deleteAllFooter;

    private DeleteSongDialog deleteDialog;
    private View songTimeLayout;

    /**
     * Row delete buttons go through confirmDelete instead of deleting at once.
     */
    private VideoMusicAdapter.OnDeleteClickListener adapterListener = new VideoMusicAdapter.OnDeleteClickListener() {
        @Override
        public void onDeleteClick(SmallVideoBackgroundMusic song) {
            confirmDelete(song);
        }
    };

    /**
     * The presenter's constructor calls this, so the field is already set while onViewCreated is
     * still running and before start is called.
     */
    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((DownloadContract.Presenter) presenter);
    }

    /**
     * Both values are stored in the arguments Bundle so that they survive fragment recreation;
     * onViewCreated reads time_length back from it.
     */
    public static DownloadedSongFragment newInstance(String chooseType, int timeLength) {
        Bundle arguments = new Bundle();
        arguments.putString("song_choose_type", chooseType);
        arguments.putInt("time_length", timeLength);

        DownloadedSongFragment fragment = new DownloadedSongFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Asks for confirmation in a NormalDialog tagged "SongDeleteDialog", the tag that
     * onActivityCreated looks for. The song is deleted through the presenter only from
     * onCancelled; onSelected just dismisses the dialog.
     */
    public void confirmDelete(SmallVideoBackgroundMusic song) {
        NormalDialog dialog2 = NormalDialog.newInstance(getString(R.string.hint), getString(R.string.delete_used_song_hint), 3);
        dialog2.setConfirmText(getString(R.string.confirm));
        dialog2.setCancelText(getString(R.string.cancel));
        dialog2.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object target) {
                NormalDialog dialog = (NormalDialog) target;
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Object target) {
                NormalDialog dialog = (NormalDialog) target;
                presenter.deleteSong(song);
                dialog.dismiss();
            }
        });
        dialog2.show(getChildFragmentManager(), "SongDeleteDialog");
    }

    /**
     * Removes the entry by equals, then refreshes the count and the empty view. If the song is not
     * in the list, nothing is removed, but the view is still refreshed.
     */
    @Override
    public void removeSong(SmallVideoBackgroundMusic song) {
        songs.remove(song);
        adapter.notifyDataSetChanged();
        updateEmptyState(false);
    }

    @Override
    public void clearSongs() {
        songs.clear();
        adapter.notifyDataSetChanged();
        updateEmptyState(false);
    }

    /**
     * Only the footer's delete-all text is wired to this listener. The presenter asks for
     * confirmation before anything is removed.
     */
    private final View.OnClickListener deleteAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_delete_all:
                    presenter.deleteAll();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_already_download, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (FragmentActivityRoot) getActivity();
        // getArguments must be non-null, which holds when the fragment is created through
        // newInstance.
        timeLength = getArguments().getInt("time_length");
        songTimeLayout = view.findViewById(R.id.ll_song_time);
        songTimeLayout.setVisibility(View.GONE);
        songCountText = view.findViewById(R.id.tv_all_song_number);
        listView = view.findViewById(R.id.listview);
        emptyLayout = view.findViewById(R.id.rl_already_download_listview);
        contentLayout = view.findViewById(R.id.rl_content);
        deleteAllFooter = View.inflate(getActivity(), R.layout.item_song_delete_all, null);
        deleteAllFooter.setVisibility(View.GONE);
        // Passing isSelectable false keeps the footer out of item clicks, so it never shifts the
        // song positions.
        listView.addFooterView(deleteAllFooter, null, false);

        deleteAllFooter.findViewById(R.id.tv_delete_all).setOnClickListener(deleteAllClickListener);

        // The constructor calls setPresenter on this fragment, so this assignment stores the same
        // object a second time.
        presenter = new DownloadedSongPresenter(activity, this);
        deleteAllFooter.findViewById(R.id.tv_download_room_sing).setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        // The list and adapter must exist before start below, because start calls showSongs
        // straight away.
        songs = new ArrayList<>();
        adapter = new VideoMusicAdapter(getActivity(), songs, 1, adapterListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Builds download info from the stored row with its progress reset to zero. The
                // row's download time is passed as the clip start, and its status is passed last,
                // defaulting to 1 when the stored status is null.
                SongDownloadInfomation infomation = songs.get(position).toInfomation(null);
                infomation.setProgress(0);
                presenter.auditionSong(infomation, timeLength, songs.get(position).getDownloadTime(), songs.get(position).getStatus()== null ? 1 : songs.get(position).getStatus());
            }
        });

        presenter.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation, the child fragment manager may hold a dialog restored under the
        // confirmation tag. A NormalDialog found there is dismissed so that it does not stay on
        // screen.
        Object found = getChildFragmentManager().findFragmentByTag("SongDeleteDialog");
        if (found instanceof NormalDialog && !(found instanceof DeleteSongDialog)) {
            ((NormalDialog) found).dismiss();
        }
        // A DeleteSongDialog restored under the tag is reused and dismissed. Otherwise a new one
        // is created but not shown.
        deleteDialog = found instanceof DeleteSongDialog ? (DeleteSongDialog) found : null;
        if (deleteDialog == null) {
            deleteDialog = DeleteSongDialog.newInstance();
        } else {
            deleteDialog.dismiss();
        }
    }

    /**
     * Chooses between the empty view and the list by the adapter's count. For example, with 3
     * songs the empty view is hidden, the delete-all footer is shown and the count text is
     * formatted with 3. With 0 songs the empty image and hint appear, the footer is hidden and the
     * text is formatted with 0.
     */
    private void updateEmptyState(boolean withHint) {
        if (adapter.getCount() == 0) {
            LoadingViews.showEmpty(getActivity(), emptyLayout, R.drawable.no_search_song_result, getString(R.string.acco_choose_nosong));
            deleteAllFooter.setVisibility(View.GONE);
            songCountText.setText(String.format(getResources().getString(R.string.all_song), 0));

        } else {
            LoadingViews.hideLoading(emptyLayout);
            deleteAllFooter.setVisibility(View.VISIBLE);
            songCountText.setText(String.format(getResources().getString(R.string.all_song), songs.size()));
        }
    }

    @Override
    public void showSongs(List<SmallVideoBackgroundMusic> songList) {
        // A null or empty list leaves the current rows in place; only a non-empty list replaces
        // them. The empty state is re-evaluated in both cases.
        if (songList != null && songList.size() > 0) {
            songs.clear();
            songs.addAll(songList);
            adapter.notifyDataSetChanged();
        }
        updateEmptyState(false);
    }

    /**
     * Resume and pause are forwarded to the presenter's onStart and onStop hooks.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void attachPresenter(DownloadContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
