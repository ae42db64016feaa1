/*
 * Renders one category's songs in a list and pairs each song with its download record when one
 * exists. updateDownloadInfos rebuilds a map of download records keyed by song ID, then refreshes
 * the list. bindView, and the fragment's click handler through findDownloadInfo, look each row's
 * song up in that map. In "videoMusic" mode a row shows only name, singer and size text, taken
 * from the record when present; in other modes the row view is bound either to the record or to
 * the bare song.
 */
package com.vv51.vvlive.ui.show.music;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class CategorySongAdapter extends BaseListAdapter<CategorySongDecorator> {
    private Logger2 logger = Logger2.getLogger(CategorySongAdapter.class);
    /**
     * Keyed by the song ID of each record's network model. It stays empty until
     * updateDownloadInfos runs, so until then every row binds as a plain song.
     */
    private LongSparseArray<SongDownloadInfomation> downloadInfoMap;
    private String songChooseType;

    public CategorySongAdapter(Context context, String songChooseType) {
        super(context);
        downloadInfoMap = new LongSparseArray<SongDownloadInfomation>();
        this.songChooseType = songChooseType;
    }

    @Override
    protected View createView() {
        logger.info("getView");
        return View.inflate(getContext(), R.layout.item_category_list_song, null);
    }

    @Override
    protected void bindView(View view, CategorySongDecorator song) {
        logger.info("refreshView");
        // The inflated layout's root must be a MusicListView, otherwise this cast throws.
        MusicListView musicListView = (MusicListView) view;
        SongDownloadInfomation infomation = findDownloadInfo(song);
        if (songChooseType.equals("videoMusic")) {
            musicListView.setIsVideoMusic(true);
            String songName, extra, songer, sizeString;
            // A matching download record takes priority over the list entry for name, singer and
            // size alike.
            if (infomation != null) {
                songName = ((SongFileCacheDecorator) infomation.getPayload()).getSong().getSongName();
            } else {
                songName = song.getSong().getSongName();
            }

            if (infomation != null) {
                songer = ((SongFileCacheDecorator) infomation.getPayload()).getSong().getSingerName();
            } else {
                songer = song.getSong().getSingerName();
            }

            if (infomation != null) {
                sizeString = TextFormat.formatFileSize(infomation.getTotalSize());
            } else {
                sizeString = TextFormat.formatFileSize(song.getSong().getFileSize());
            }

            // A non-empty size is joined to the singer with a dash, so singer "A" with size text
            // "S" gives "A-S"; an empty size leaves just "A".
            if (!TextFormat.isEmpty(sizeString)) {
                extra = songer + "-" + sizeString;
            } else {
                extra = songer;
            }
            musicListView.showTextInfo(songName, extra);
        } else {
            musicListView.setIsVideoMusic(false);
            if (infomation != null) {
                logger.info("refresh SongDownloadInfomation");
                musicListView.bind(infomation);
            } else {
                logger.info("refresh song");
                musicListView.bindSong(song);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void updateDownloadInfos(List<SongDownloadInfomation> infos) {
        // The map is cleared first so records missing from the new list drop out. A record whose
        // payload has no network model is skipped, and a later record with the same song ID
        // replaces an earlier one.
        downloadInfoMap.clear();
        SongNetModel songNetModel;
        for (SongDownloadInfomation info : infos) {
            songNetModel = ((SongNetModel) ((SongFileCacheDecorator) info.getPayload()).hasA(2));
            if (songNetModel != null)
                downloadInfoMap.put(songNetModel.getSongID(), info);
        }
        notifyDataSetChanged();
    }

    public SongDownloadInfomation findDownloadInfo(CategorySongDecorator song) {
        SongNetModel songNetModel = ((SongNetModel) song.hasA(2));
        // A song with no network model, or an empty map, yields null, so callers treat the row as
        // not downloaded.
        if (songNetModel == null || downloadInfoMap.size() <= 0) {
            return null;
        }
        return downloadInfoMap.get(songNetModel.getSongID());
    }
}
