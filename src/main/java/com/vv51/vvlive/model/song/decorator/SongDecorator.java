/*
 * Base for a chain of song wrappers, each carrying an integer type tag from SongType. getSong
 * returns the song at the end of a chain and getDecorator returns the next link, which hasA walks
 * to find a link of a given type. The static factories rebuild a chain from JSON by dispatching on
 * the type key and recursing through the nested wrapper constructors. toJson writes the Gson form
 * they read back, and equality and hashing go by the underlying song.
 */
package com.vv51.vvlive.model.song.decorator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.SongType;

public abstract class SongDecorator implements Parcelable {

    private final int type;

    public abstract Song getSong();
    public abstract SongDecorator getDecorator();

    /**
     * Maps a type tag to its class, or returns null for an unknown tag. The wrappers' parcel
     * constructors throw when this returns null.
     */
    public static Class findClass(int type) {
        Class cl = null;
        switch (type) {
            case SongType.SONG:
                cl = Song.class;
                break;
            case SongType.FILE_CACHE_SONG:
                cl = SongFileCacheDecorator.class;
                break;
            case SongType.NET_SONG:
                cl = SongNetModel.class;
                break;
            case SongType.SEARCH_SONG:
                cl = SongSearchDecorator.class;
                break;
            case SongType.CATEGORY_SONG:
                cl = CategorySongDecorator.class;
                break;
        }
        return cl;
    }

    /**
     * Any parse failure is printed and turns into a null result instead of an exception. This
     * includes text that is not a JSON object or that lacks a type key.
     */
    public static SongDecorator fromJson(String json) {
        SongDecorator d = null;

        try {
            d = fromJson((new JsonParser()).parse(json).getAsJsonObject());
        } catch(Exception e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * Returns null for a tag outside SongType's five values. Song and SongNetModel come straight
     * from Gson reflection, while the three wrappers parse their own fields and nested decorator.
     */
    public static SongDecorator fromJson(JsonObject json) {
        SongDecorator d = null;

        int type = json.get("type").getAsInt();

        switch (type) {
            case SongType.SONG:
                d = new Gson().fromJson(json, Song.class);
                break;
            case SongType.FILE_CACHE_SONG:
                d = new SongFileCacheDecorator(json);
                break;
            case SongType.NET_SONG:
                d = new Gson().fromJson(json, SongNetModel.class);
                break;
            case SongType.SEARCH_SONG:
                d = new SongSearchDecorator(json);
                break;
            case SongType.CATEGORY_SONG:
                d = new CategorySongDecorator(json);
                break;
        }

        return d;
    }

    public SongDecorator(int type) {
        this.type = type;
    }

    protected SongDecorator(Parcel in) {
        type = in.readInt();
    }

    public SongDecorator(JsonObject json) {
        type = json.get("type").getAsInt();
    }

    public int getType() {
        return type;
    }


    // Walks down the decorator chain; null when the chain ends without the given type.
    public SongDecorator hasA(int type) {
        SongDecorator decorator = this;
        while(decorator.getType() != type) {
            // A link whose getDecorator returns itself is the end of the chain; without this check
            // the loop would never stop when the type is missing.
            if(decorator == decorator.getDecorator()) {
                decorator = null;
                break;
            }
            decorator = decorator.getDecorator();
        }

        return decorator;
    }

    public String toJson() {
        return new Gson().toJson(this, this.getClass());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getType());
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof SongDecorator) {
            return getSong().equals((((SongDecorator) o).getSong()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the underlying song, matching equals.
        Song song = getSong();
        // A decorator whose getSong returns itself would otherwise call this same method again
        // without end, so it falls back to identity hashing.
        return song == this ? super.hashCode() : song.hashCode();
    }
}
