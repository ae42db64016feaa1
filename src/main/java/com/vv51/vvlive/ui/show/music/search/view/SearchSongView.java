/*
 * Row view for song search results, built on the download row view, that shows either a result not
 * yet downloaded or plain name and detail text. The bound search song is kept so the row can be
 * filled again on attach when no download record is bound. The song is dropped on detach.
 */
package com.vv51.vvlive.ui.show.music.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;
import com.vv51.vvlive.ui.show.music.view.DownloadSongView;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class SearchSongView extends DownloadSongView {
    /**
     * The search result this row shows. It is cleared on detach and restored by the next bindSong.
     */
    private SongSearchDecorator song;

    public SearchSongView(Context context) {
        super(context);
    }

    public SearchSongView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchSongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchSongView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindSong(SongSearchDecorator searchSong) {
        song = searchSong;
        // Any bound download record is cleared first. The widgets are filled only while the view
        // is attached; otherwise onAttachedToWindow fills them later.
        bind((SongDownloadInfomation) null);
        if (attached) {
            Song songName = song.getSong();
            lineMarkerView.setBackgroundResource(R.color.acco_line_marker);
            // The size comes from the inner song. When the formatted size is empty, the singer
            // line shows the singer alone.
            String fsizeFormat = TextFormat.formatFileSize(songName.getSong().getFileSize());
            if(!TextFormat.isEmpty(fsizeFormat)){
                singerText.setText(songName.getSingerName() + "-" + fsizeFormat);
            } else {
                singerText.setText(songName.getSingerName());
            }
            nameText.setText(songName.getSongName());
            downloadText.setVisibility(View.VISIBLE);
            hasDownloadText.setVisibility(View.GONE);
            downloadText.setBackgroundResource(R.drawable.bg_songbox_line);
            downloadText.setTextColor(getResources().getColor(R.color.acco_line_redmarker));
            downloadText.setText(getContext().getString(R.string.acco_download));
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every download control and the progress widgets, shows the arrow, and caps the width
     * of the name text.
     */
    public void bindTextInfo(String name,String detail){
        nameText.setText(name);
        nameText.setMaxWidth(ViewResourceUtil.getDimensionPixelOffset(R.dimen.music_list_max_width));
        singerText.setText(detail);
        downloadText.setVisibility(View.GONE);
        hasDownloadText.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        pauseImage.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The row is filled again only when it shows a search result and no download record, which
        // covers a bindSong call made while the view was detached.
        if (songInfo == null && song != null) {
            bindSong(song);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        song = null;
    }
}
