/*
 * Wraps a song decorator together with a cache file in a FileCacheModel, tagged FILE_CACHE_SONG.
 * The wrapped decorator is the data held by that model, so getSong and getDecorator both read
 * through it. The parcel and JSON forms carry the file location alongside the nested decorator.
 */
package com.vv51.vvlive.model.song.decorator;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vv51.vvlive.model.FileCacheModel;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongType;

import java.io.File;

public class SongFileCacheDecorator extends SongDecorator {
    private final FileCacheModel<SongDecorator> fileCacheModel;

    public SongFileCacheDecorator(String cacheDir, String fileName, SongDecorator song) {
        this(new File(cacheDir, fileName), song);
    }

    public SongFileCacheDecorator(File file, SongDecorator song) {
        super(SongType.FILE_CACHE_SONG);
        this.fileCacheModel = new FileCacheModel<>(song, file);
    }

    /**
     * Expects a fileCacheModel object holding a data object, rebuilt recursively through fromJson,
     * and a cacheFile value that Gson turns into a File. A missing key ends in a
     * NullPointerException.
     */
    public SongFileCacheDecorator(JsonObject json) {
        super(json);
        JsonObject fileCacheModelJson = json.get("fileCacheModel").getAsJsonObject();
        fileCacheModel = new FileCacheModel<SongDecorator>(fromJson(fileCacheModelJson.get("data").getAsJsonObject()), new Gson().fromJson(fileCacheModelJson.get("cacheFile"), File.class));
    }

    /**
     * Reads in the order writeToParcel writes: the type via super, the cache file's absolute path,
     * then the wrapped decorator. Only the path travels, so the file is recreated as a new File on
     * that path.
     */
    protected SongFileCacheDecorator(Parcel in) {
        super(in);
        String path = in.readString();
        Class cl = findClass(getType());
        if(cl == null) {
            throw new NoClassDefFoundError();
        }
        SongDecorator decorator = in.readParcelable(cl.getClassLoader());
        fileCacheModel = new FileCacheModel<>(decorator, new File(path));
    }

    @Override
    public Song getSong() {
        return fileCacheModel.getData().getSong();
    }

    @Override
    public SongDecorator getDecorator() {
        return fileCacheModel.getData();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileCacheModel.getCacheFile().getAbsolutePath());
        dest.writeParcelable(fileCacheModel.getData(), flags);
    }

    public static final Creator<SongFileCacheDecorator> CREATOR = new Creator<SongFileCacheDecorator>() {
        @Override
        public SongFileCacheDecorator createFromParcel(Parcel in) {
            return new SongFileCacheDecorator(in);
        }

        @Override
        public SongFileCacheDecorator[] newArray(int size) {
            return new SongFileCacheDecorator[size];
        }
    };

    public FileCacheModel<SongDecorator> getFileCacheModel() {return fileCacheModel;}
}
