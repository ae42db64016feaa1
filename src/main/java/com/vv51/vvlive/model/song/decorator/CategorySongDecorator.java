/*
 * Wraps another song decorator with a category name and ID, and tags itself CATEGORY_SONG. Song
 * lookups pass straight through to the wrapped decorator. Both the JSON and parcel forms store the
 * wrapped decorator nested inside this one, so rebuilding recurses down the chain.
 */
package com.vv51.vvlive.model.song.decorator;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongType;

public class CategorySongDecorator extends SongDecorator {

    private String categoryName;
    private int categoryID;

    private SongDecorator songDecorator;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public CategorySongDecorator(SongDecorator decorator) {
        super(SongType.CATEGORY_SONG);
        this.songDecorator = decorator;
    }

    /**
     * categoryID and categoryName are optional and keep their defaults (0 and null) when absent,
     * but a missing songDecorator key ends in a NullPointerException. The nested object is rebuilt
     * through fromJson, which dispatches on its own type tag.
     */
    public CategorySongDecorator(JsonObject json) {
        super(json);
        JsonElement categoryID = json.get("categoryID");
        if(categoryID != null) {
            this.categoryID = categoryID.getAsInt();
        }
        JsonElement categoryName = json.get("categoryName");
        if(categoryName != null) {
            this.categoryName = categoryName.getAsString();
        }
        songDecorator = fromJson(json.get("songDecorator").getAsJsonObject());
    }

    /**
     * Mirrors writeToParcel: the type via super, then categoryID, categoryName and the wrapped
     * decorator. The class loader comes from the class that findClass maps this decorator's own
     * type to.
     */
    protected CategorySongDecorator(Parcel in) {
        super(in);
        categoryID = in.readInt();
        categoryName = in.readString();
        Class cl = findClass(getType());
        if(cl == null) {
            throw new NoClassDefFoundError();
        }
        songDecorator = in.readParcelable(cl.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(categoryID);
        dest.writeString(categoryName);
        dest.writeParcelable(songDecorator, flags);
    }

    public static final Creator<CategorySongDecorator> CREATOR = new Creator<CategorySongDecorator>() {
        @Override
        public CategorySongDecorator createFromParcel(Parcel in) {
            return new CategorySongDecorator(in);
        }

        @Override
        public CategorySongDecorator[] newArray(int size) {
            return new CategorySongDecorator[size];
        }
    };

    /**
     * Delegates to the wrapped decorator, so the song comes from the end of the chain.
     */
    @Override
    public Song getSong() {
        return songDecorator.getSong();
    }

    @Override
    public SongDecorator getDecorator() {
        return songDecorator;
    }
}
