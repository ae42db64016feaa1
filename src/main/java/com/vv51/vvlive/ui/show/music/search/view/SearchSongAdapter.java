/*
 * Shows song search results as rows, each built from either the result's own data or a matching
 * download record. Download records are indexed by network song id in a LongSparseArray that
 * updateDownloadInfos rebuilds, and bindView looks each row up by the same id. When source is
 * "videoMusic", rows show only a name and a singer-and-size line; otherwise the row view shows
 * download state.
 */
package com.vv51.vvlive.ui.show.music.search.view;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;
import com.vv51.vvlive.ui.show.music.view.GenericListAdapter;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class SearchSongAdapter extends GenericListAdapter<SongSearchDecorator> {
    /**
     * Maps network song id to its download record and is rebuilt as a whole on each update.
     */
    private LongSparseArray<SongDownloadInfomation> downloadInfos = new LongSparseArray<>();
    private String source;

    public SearchSongAdapter(Context context,String source){
        super(context);
        this.source = source;
    }

    @Override
    protected View createView() {
        return View.inflate(getContext(), R.layout.item_search_song, null);
    }

    @Override
    protected void bindView(View view, SongSearchDecorator songSearchDecorator) {
        SearchSongView songView = (SearchSongView) view;

        SongDownloadInfomation info = findDownloadInfo(songSearchDecorator);

        // In video-music mode the download record, when there is one, supplies the name, the
        // singer and the total size. The detail line reads singer, then "-", then the formatted
        // size, or the singer alone when the formatted size is empty.
        if(!TextFormat.isEmpty(source) && source.equals("videoMusic")){
            String name = null;
            String detail = null;

            songView.setIsVideoMusic(true);
            if(info != null){
                name = ((SongFileCacheDecorator) info.getPayload()).getSong().getSongName();
            } else {
                name = songSearchDecorator.getSong().getSongName();
            }
            if (info != null) {
                detail = ((SongFileCacheDecorator) info.getPayload()).getSong().getSingerName();
            } else {
                detail = songSearchDecorator.getSong().getSingerName();
            }
            String fsize = null;
            if (info != null) {
                fsize = TextFormat.formatFileSize(info.getTotalSize());
            } else {
                fsize = TextFormat.formatFileSize(songSearchDecorator.getSong().getFileSize());
            }
            if(!TextFormat.isEmpty(fsize)){
                detail = detail + "-" + fsize;
            }
            songView.bindTextInfo(name,detail);
        } else {
            songView.setIsVideoMusic(false);
            if (info != null) {
                songView.bind(info);
            } else {
                songView.bindSong(songSearchDecorator);
            }
        }
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    // set data
    public void updateDownloadInfos(List<SongDownloadInfomation> infomations) {
        // The map is cleared before refilling, so removed downloads lose their marks. Records with
        // no network model are skipped, and a later record with the same id replaces an earlier
        // one.
        downloadInfos.clear();
        for (SongDownloadInfomation infomation : infomations) {
            SongNetModel net = (SongNetModel) ((SongFileCacheDecorator) infomation.getPayload()).hasA(2);
            if (net != null) {
                downloadInfos.put(net.getSongID(), infomation);
            }
        }
        notifyDataSetChanged();
    }

    public SongDownloadInfomation findDownloadInfo(SongSearchDecorator item) {
        SongNetModel net = (SongNetModel) item.hasA(2);
        // Returns null when the item has no network model or when no download records are loaded.
        return (net != null && downloadInfos.size() > 0)
                ? downloadInfos.get(net.getSongID()) : null;
    }
}
