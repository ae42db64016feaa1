/*
 * Download record whose payload is the song's SongFileCacheDecorator. Records built from a payload
 * start with state 0, which the manager's addTask later replaces with an id. readPayload is
 * overridden so that a parcelled payload is read back as a SongFileCacheDecorator with that
 * class's own loader.
 */
package com.vv51.vvlive.master.download.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.vvlive.model.song.decorator.SongFileCacheDecorator;
import com.vv51.vvlive.vvbase.download.model.AbstractDownloadInfomation;

public class SongDownloadInfomation extends AbstractDownloadInfomation {

    /**
     * Parcelable factory for these records; both methods only delegate to the two helpers below,
     * which build one record from the parcel or an empty array of the given size.
     */
    public static final Creator<SongDownloadInfomation> CREATOR = new Creator<SongDownloadInfomation>() {

        @Override
        public SongDownloadInfomation createFromParcel(Parcel source) {
            return readInfomation(source);
        }

        @Override
        public SongDownloadInfomation[] newArray(int size) {
            return newInfomationArray(size);
        }

        public SongDownloadInfomation readInfomation(Parcel parcel) {
            return new SongDownloadInfomation(parcel);
        }

        public SongDownloadInfomation[] newInfomationArray(int size) {
            return new SongDownloadInfomation[size];
        }

    };

    public SongDownloadInfomation(SongFileCacheDecorator payload){
        super(0, payload);
    }

    protected SongDownloadInfomation(Parcel in){
        super(in);
    }

    @Override
    protected Parcelable readPayload(Parcel parcel) {
        return readDecorator(parcel);
    }

    protected SongFileCacheDecorator readDecorator(Parcel parcel){
        // The decorator's class loader is passed so readParcelable can find its CREATOR; a loader
        // that cannot see app classes would fail here.
        return parcel.readParcelable(SongFileCacheDecorator.class.getClassLoader());
    }
}
