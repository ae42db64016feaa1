/*
 * Wraps a song decorator with two int arrays of highlight data, one for the song name and one for
 * the singer, tagged SEARCH_SONG. Song lookups delegate to the wrapped decorator. The JSON and
 * parcel forms store both arrays before the nested decorator.
 */
package com.vv51.vvlive.model.song.decorator;

import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vv51.vvlive.model.song.Song;
import com.vv51.vvlive.model.song.SongType;

public class SongSearchDecorator extends SongDecorator {
    /**
     * Both arrays stay null when never set or when JSON supplies an empty array.
     */
    private int[] nameHighlight;
    private int[] singerHighlight;

    private SongDecorator songDecorator;

    public int[] getNameHighlight() {
        return nameHighlight;
    }

    public void setNameHighlight(int[] nameHighlight) {
        this.nameHighlight = nameHighlight;
    }

    public int[] getSingerHighlight() {
        return singerHighlight;
    }

    public void setSingerHighlight(int[] singerHighlight) {
        this.singerHighlight = singerHighlight;
    }

    public SongSearchDecorator(SongDecorator decorator) {
        super(SongType.SEARCH_SONG);
        this.songDecorator = decorator;
    }

    /**
     * Highlights are optional, and the loops copy JSON numbers element by element, so [2, 5]
     * becomes int[]{2, 5}, while an absent or empty array leaves the field null. The songDecorator
     * key is required and is rebuilt recursively through fromJson.
     */
    public SongSearchDecorator(JsonObject json) {
        super(json);

        JsonElement nameHighlight = json.get("nameHighlight");
        if(nameHighlight != null) {
            JsonArray nh = nameHighlight.getAsJsonArray();
            if(nh != null && nh.size() > 0) {
                this.nameHighlight = new int[nh.size()];
                for(int i = 0; i < nh.size(); i++) {
                    this.nameHighlight[i] = nh.get(i).getAsInt();
                }
            }
        }

        JsonElement singerHighlight = json.get("singerHighlight");
        if(singerHighlight != null) {
            JsonArray sh = singerHighlight.getAsJsonArray();
            if(sh != null && sh.size() > 0) {
                this.singerHighlight = new int[sh.size()];
                for(int i = 0; i < sh.size(); i++) {
                    this.singerHighlight[i] = sh.get(i).getAsInt();
                }
            }
        }

        songDecorator = fromJson(json.get("songDecorator").getAsJsonObject());
    }

    /**
     * Must read in the same order writeToParcel writes: the type via super, nameHighlight,
     * singerHighlight, then the wrapped decorator. A null array written with writeIntArray comes
     * back as null from createIntArray.
     */
    protected SongSearchDecorator(Parcel in) {
        super(in);
        nameHighlight = in.createIntArray();
        singerHighlight = in.createIntArray();
        Class cl = findClass(getType());
        if(cl == null) {
            throw new NoClassDefFoundError();
        }
        songDecorator = in.readParcelable(cl.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(nameHighlight);
        dest.writeIntArray(singerHighlight);
        dest.writeParcelable(songDecorator, flags);
    }

    public static final Creator<SongSearchDecorator> CREATOR = new Creator<SongSearchDecorator>() {
        @Override
        public SongSearchDecorator createFromParcel(Parcel in) {
            return new SongSearchDecorator(in);
        }

        @Override
        public SongSearchDecorator[] newArray(int size) {
            return new SongSearchDecorator[size];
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
