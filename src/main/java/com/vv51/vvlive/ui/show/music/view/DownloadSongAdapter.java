/*
 * Feeds song download entries into a list, inflating a DownloadSongView for each new row and
 * rebinding every shown row to its entry and the shared button listener.
 */
package com.vv51.vvlive.ui.show.music.view;

import android.content.Context;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;

/**
 * 歌曲列表适配器
 */
public class DownloadSongAdapter extends
        GenericListAdapter<SongDownloadInfomation> {

    private DownloadSongView.OnButtonClickListener listener;

    public DownloadSongAdapter(Context context) {
        super(context);
    }

    /**
     * Only rows bound after this call pick up the new listener.
     */
    public void setListener(DownloadSongView.OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    protected View createView() {
        return View.inflate(getContext(), R.layout.item_acco_cell, null);
    }

    /**
     * The inflated layout's root must be a DownloadSongView, or these casts throw
     * ClassCastException.
     */
    @Override
    protected void bindView(View view, SongDownloadInfomation item) {
        ((DownloadSongView) view).bind(item);
        ((DownloadSongView) view).setOnButtonClickListener(listener);
    }

    @Override
    public boolean isEnabled(int position) {
        return position >= 0;
    }

}
