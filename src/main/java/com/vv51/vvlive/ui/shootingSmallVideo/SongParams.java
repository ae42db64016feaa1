/*
 * Holds a song name, a singer picture string and a seek offset; only the offset can be read back
 * here, while the name and picture have setters only.
 */
package com.vv51.vvlive.ui.shootingSmallVideo;

/**
 * 歌曲的各种配置参数
 */

public class SongParams {

    private String songName;
    private String singerPicture;

    private long seekOffset;

    public long getSeekOffset() {
        return seekOffset;
    }

    public void setSeekOffset(long seekOffset) {
        this.seekOffset = seekOffset;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSingerPicture(String singerPicture) {
        this.singerPicture = singerPicture;
    }
}
