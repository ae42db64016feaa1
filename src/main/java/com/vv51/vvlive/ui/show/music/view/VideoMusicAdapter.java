/*
 * Lists short-video background music, converting each entry to a SongDownloadInfomation to read
 * its song name, singer and file size. A ViewHolder kept in each row's tag saves child lookups on
 * recycled rows. displayMode picks what the right side shows, and tapping the right-side icon
 * passes that row's music to the OnDeleteClickListener.
 */
package com.vv51.vvlive.ui.show.music.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.db_global.entity.SmallVideoBackgroundMusic;
import com.vv51.vvlive.master.download.song.SongDownloadInfomation;
import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

/**
 * 短视频背景音乐adapter
 */
public class VideoMusicAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes to the caller's list show up in getCount and getView.
     */
    private List<SmallVideoBackgroundMusic> songs;
    /**
     * 1 shows the delete icon, 2 a type label, 3 an arrow icon; other values leave both views as
     * the recycled row had them.
     */
    private int displayMode;
    private OnDeleteClickListener deleteListener;

    public VideoMusicAdapter(Context context, List<SmallVideoBackgroundMusic> songs, int displayMode,
                             OnDeleteClickListener listener) {
        super();
        this.context = context;
        this.songs = songs;
        this.displayMode = displayMode;
        this.deleteListener = listener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    public SmallVideoBackgroundMusic getSongItem(int position) {
        return songs.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getSongItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row has its children looked up; recycled rows get them back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_video_music,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_song_name);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_music);
            viewHolder.singerText = (TextView) convertView.findViewById(R.id.tv_singer_name);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_video_music_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Built anew on every getView; its payload must be a SongFileCacheDecorator for the casts
        // below.
        SongDownloadInfomation info = songs.get(position).toInfomation((SongDownloadInfomation) null);

        String singerName = ((SongFileCacheDecorator) info.getPayload()).getSong().getSingerName();
        String fileSize = TextFormat.formatFileSize(info.getTotalSize());
        // The size follows a hyphen only when formatting gives a non-empty string; otherwise just
        // the singer name shows.
        if(!TextFormat.isEmpty(fileSize)) {
            singerName = singerName + "-" + fileSize;
        }
        viewHolder.singerText.setText(singerName);
        viewHolder.nameText.setText(((SongFileCacheDecorator) info.getPayload()).getSong().getSong().getSongName());

        // Mode 2 hides the icon, so its click handler cannot fire there; the label text is the
        // same fixed string for every row.
        if (displayMode == 2) {
            viewHolder.deleteIcon.setVisibility(View.GONE);
            viewHolder.typeText.setVisibility(View.VISIBLE);
            viewHolder.typeText.setText("抒情");
        } else if (displayMode == 3) {
            viewHolder.typeText.setVisibility(View.GONE);
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.deleteIcon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.music_bg_arrow));
        } else if (displayMode == 1) {
            viewHolder.typeText.setVisibility(View.GONE);
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            viewHolder.deleteIcon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.music_delete_icon));
        }

        // A new handler is set on each getView; it reads songs at the captured position at tap
        // time, so it reports whatever entry sits there then.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(songs.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView nameText; // 歌名
        ImageView deleteIcon; // 右侧图标
        TextView singerText; // 歌手名
        TextView typeText; // 歌曲类型
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(SmallVideoBackgroundMusic music);
    }
}
