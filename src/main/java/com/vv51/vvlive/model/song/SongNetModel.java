/*
 * Holds one song record of the NET_SONG type, adding a file reference, artist ID, auth flag, play
 * count, sing time and source to what Song carries. It moves between components as a Parcelable.
 * It compares equal to any decorator whose underlying song is a SongNetModel with the same song
 * ID, so a wrapped copy and an unwrapped copy of one song match.
 */
package com.vv51.vvlive.model.song;

import android.os.Parcel;

import com.vv51.vvlive.model.song.decorator.SongDecorator;

public class SongNetModel extends Song {
    private String fileOL;
    private long artistID;
    private int authFlag;
    private int playNum;

    private long singTime;
    private String songSource;

    public String getFileOL() {
        return fileOL;
    }

    public void setFileOL(String fileOL) {
        this.fileOL = fileOL;
    }

    public long getArtistID() {
        return artistID;
    }

    public void setArtistID(long artistID) {
        this.artistID = artistID;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public String getSongSource() {
        return songSource;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    /**
     * Fixes the type tag to NET_SONG, which SongDecorator.findClass and fromJson map back to this
     * class.
     */
    public SongNetModel() {
        super(SongType.NET_SONG);
    }

    public long getSingTime() {
        return singTime;
    }

    public void setSingTime(long singTime) {
        this.singTime = singTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the Song part first, then fileOL, artistID,
     * authFlag, playNum, the song ID, songSource and singTime. Reordering either side shifts every
     * later value.
     */
    protected SongNetModel(Parcel in) {
        super(in);
        fileOL = in.readString();
        artistID = in.readLong();
        authFlag = in.readInt();
        playNum = in.readInt();
        setSongID(in.readLong());
        songSource = in.readString();
        singTime = in.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileOL);
        dest.writeLong(artistID);
        dest.writeInt(authFlag);
        dest.writeInt(playNum);
        dest.writeLong(getSongID());
        dest.writeString(songSource);
        dest.writeLong(singTime);
    }


    /**
     * Android looks up this static field to rebuild instances from a parcel.
     */
    public static final Creator<SongNetModel> CREATOR = new Creator<SongNetModel>() {
        @Override
        public SongNetModel createFromParcel(Parcel in) {
            return new SongNetModel(in);
        }

        @Override
        public SongNetModel[] newArray(int size) {
            return new SongNetModel[size];
        }
    };

    /**
     * Unwraps the argument through getSong, so a CategorySongDecorator around a SongNetModel with
     * ID 7 equals a SongNetModel with ID 7. A null or non-decorator argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        Song song = null;
        if(o instanceof SongDecorator) {
            SongDecorator decorator = (SongDecorator) o;
            song = decorator.getSong();
        }
        return song != null && song instanceof SongNetModel && getSongID() == ((SongNetModel) song).getSongID();
    }

    @Override
    public int hashCode() {
        // Hashes the song ID, matching equals.
        return Long.valueOf(getSongID()).hashCode();
    }
}
