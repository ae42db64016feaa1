/*
 * Row view that reuses DownloadSongView's widgets to show either a catalogue song or a category
 * entry. bindSong fills the row only while the view is attached. Otherwise it keeps the decorator,
 * and onAttachedToWindow finishes the binding; detaching drops the decorator. Video-music rows
 * show only an arrow, and other song rows show a download button.
 */
package com.vv51.vvlive.ui.show.music;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.ui.show.music.view.DownloadSongView;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class MusicListView extends DownloadSongView{


    /**
     * Held from bindSong until the next detach.
     */
    private CategorySongDecorator songDecorator;

    public MusicListView(Context context) {
        super(context);
    }

    public MusicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MusicListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bindSong(CategorySongDecorator songDecorator){
        this.songDecorator = songDecorator;

        // Passes null to the superclass bind before filling the row.
        bind((SongDownloadInfomation) null);
        // While detached nothing is filled yet; onAttachedToWindow repeats this call.
        if(attached){
            Song song = songDecorator.getSong();
            lineMarkerView.setBackgroundResource(R.color.acco_line_marker);
            String size = TextFormat.formatFileSize(song.getSong().getFileSize());
            // With a non-empty formatted size the line reads the singer, a hyphen and the size;
            // otherwise it shows just the singer name.
            if(!TextFormat.isEmpty(size))
                singerText.setText(song.getSingerName() + "-" + size);
            else
                singerText.setText(song.getSingerName());
            nameText.setText(song.getSongName());
            // Video-music rows hide the download text, downloaded marker, progress and pause views
            // and show only the arrow.
            if(isVideoMusic()){
                arrowImage.setVisibility(VISIBLE);
                downloadText.setVisibility(GONE);
                hasDownloadText.setVisibility(GONE);
                progressView.setVisibility(GONE);
                progressText.setVisibility(GONE);
                pauseImage.setVisibility(GONE);
            }else {
                // Other rows show the download button with the red marker colour and acco_download
                // text, with the progress block hidden.
                downloadText.setVisibility(VISIBLE);
                hasDownloadText.setVisibility(GONE);
                progressContainer.setVisibility(GONE);
                downloadText.setBackgroundResource(R.drawable.bg_songbox_line);
                downloadText.setTextColor(getResources().getColor(R.color.acco_line_redmarker));
                downloadText.setText(getContext().getString(R.string.acco_download));
                arrowImage.setVisibility(GONE);
            }
        }
    }

    /**
     * Turns the row into a category entry: a width-capped name, the count on the second line and
     * the arrow only, with no song bound.
     */
    public void showTextInfo(String category,String count){
        nameText.setText(category);
        nameText.setMaxWidth(ViewResourceUtil.getDimensionPixelOffset(R.dimen.music_list_max_width));
        singerText.setText(count);
        downloadText.setVisibility(GONE);
        hasDownloadText.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        progressText.setVisibility(GONE);
        pauseImage.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only rows set through bindSong, not rows bound to download info.
        if(songInfo == null && songDecorator != null){
            bindSong(songDecorator);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A later attach will not rebind until bindSong is called again.
        songDecorator = null;
    }
}
