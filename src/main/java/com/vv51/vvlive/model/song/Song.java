/*
 * Describes one song and carries it across a Parcel. The parent's data is written first, then this
 * class's fields in one fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR rebuilds a Song through that constructor, so after a parcel round trip songID is
 * 0 while every other field is kept.
 */
package com.vv51.vvlive.model.song;

import android.os.Parcel;

import com.vv51.vvlive.model.song.decorator.SongDecorator;

/**
 * A song: the innermost link of a decorator chain, so getSong and getDecorator return itself.
 * The song ID is not written to the parcel here; subclasses that need it write it themselves.
 */
public class Song extends SongDecorator implements Cloneable {
    private long songID;
    private String songName;
    private String singerName;
    private String singerPicture;
    private String picPath;
    private String pinYinInitial;
    private int vocalID;
    private int fileSize;
    private String songPath;
    private String kscPath;

    public Song(int type) {
        super(type);
    }

    /**
     * Reads the parent's part first, then each field in exactly the order writeToParcel wrote it.
     * Adding, removing or reordering a field in one method but not the other shifts every later
     * read onto the wrong value.
     */
    protected Song(Parcel in) {
        super(in);
        songName = in.readString();
        singerName = in.readString();
        singerPicture = in.readString();
        picPath = in.readString();
        pinYinInitial = in.readString();
        vocalID = in.readInt();
        fileSize = in.readInt();
        songPath = in.readString();
        kscPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first, because the Parcel constructor passes the parcel to
        // the parent before reading any field of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(songName);
        dest.writeString(singerName);
        dest.writeString(singerPicture);
        dest.writeString(picPath);
        dest.writeString(pinYinInitial);
        dest.writeInt(vocalID);
        dest.writeInt(fileSize);
        dest.writeString(songPath);
        dest.writeString(kscPath);
    }

    /**
     * createFromParcel builds a plain Song, never a subclass, and newArray gives an array of nulls
     * of the requested size for the framework to fill.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /**
     * A shallow copy, so that a caller can change paths on its own copy.
     */
    @Override
    public Song clone() throws CloneNotSupportedException {
        // super.clone copies every field as it stands, so both copies point to the same String
        // objects. Since Strings cannot change, calling setSongPath or setKscPath on one copy
        // leaves the other copy untouched.
        return (Song) super.clone();
    }

    @Override
    public Song getSong() {
        return this;
    }

    @Override
    public SongDecorator getDecorator() {
        return this;
    }

    public long getSongID() {
        return songID;
    }

    public void setSongID(long songID) {
        this.songID = songID;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSingerPicture() {
        return singerPicture;
    }

    public void setSingerPicture(String singerPicture) {
        this.singerPicture = singerPicture;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPinYinInitial(String pinYinInitial) {
        this.pinYinInitial = pinYinInitial;
    }

    public int getVocalID() {
        return vocalID;
    }

    public void setVocalID(int vocalID) {
        this.vocalID = vocalID;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public String getKscPath() {
        return kscPath;
    }

    public void setKscPath(String kscPath) {
        this.kscPath = kscPath;
    }
}
