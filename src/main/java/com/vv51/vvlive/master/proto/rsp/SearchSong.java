/*
 * Holds one song entry from a search or song-list response and turns it into the app's song
 * decorators. Either conversion method fills a SongNetModel from the getters. It fills the model
 * inside a decorator passed in, or inside a new one when null is passed. toSongSearchDecorator
 * also copies the name and singer highlight lists as int arrays. toSongListDecorator tags the
 * result with the category id and name instead.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.model.song.SongNetModel;
import com.vv51.vvlive.model.song.decorator.CategorySongDecorator;
import com.vv51.vvlive.model.song.decorator.SongSearchDecorator;

import java.util.List;

public class SearchSong
{
    /**
     * Passed to the model as its ksc path by both conversion methods.
     */
    private String KSCLink;

    /**
     * Becomes the model's song path in both conversions.
     */
    private String accompanyLink;

    private long artistID;

    private int authFlag;

    private String fileMV;

    private String fileOL;

    private String filePic;

    private int fileSize;

    /**
     * Neither conversion method in this class copies isMXHC, isRecommend, priority, producer or
     * fileMV into the model, so they are only reachable through their getters.
     */
    private int isMXHC;

    private int isRecommend;

    private String name;

    /**
     * Kept as a boxed list here and unboxed into an int[] only when toSongSearchDecorator runs.
     */
    private List<Integer> nameHighlight;

    /**
     * Copied into the model as the singer picture.
     */
    private String piclink1;

    private String pinYinInitial;

    private int playNum;

    private int priority;

    private String producer;

    private List<Integer> singerHighlight;

    private String singerName;

    private long songID;

    private String songSource;

    private int vocalID;

    public String getKSCLink()
    {
        return KSCLink;
    }

    public void setKSCLink(String kSCLink)
    {
        KSCLink = kSCLink;
    }

    public String getAccompanyLink()
    {
        return accompanyLink;
    }

    public void setAccompanyLink(String accompanyLink)
    {
        this.accompanyLink = accompanyLink;
    }

    public long getArtistID()
    {
        return artistID;
    }

    public void setArtistID(long artistID)
    {
        this.artistID = artistID;
    }

    public int getAuthFlag()
    {
        return authFlag;
    }

    public void setAuthFlag(int authFlag)
    {
        this.authFlag = authFlag;
    }

    public String getFileMV()
    {
        return fileMV;
    }

    public void setFileMV(String fileMV)
    {
        this.fileMV = fileMV;
    }

    public String getFileOL()
    {
        return fileOL;
    }

    public void setFileOL(String fileOL)
    {
        this.fileOL = fileOL;
    }

    public String getFilePic()
    {
        return filePic;
    }

    public void setFilePic(String filePic)
    {
        this.filePic = filePic;
    }

    public int getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(int fileSize)
    {
        this.fileSize = fileSize;
    }

    public int getIsMXHC()
    {
        return isMXHC;
    }

    public void setIsMXHC(int isMXHC)
    {
        this.isMXHC = isMXHC;
    }

    public int getIsRecommend()
    {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend)
    {
        this.isRecommend = isRecommend;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPiclink1()
    {
        return piclink1;
    }

    public void setPiclink1(String piclink1)
    {
        this.piclink1 = piclink1;
    }

    public String getPinYinInitial()
    {
        return pinYinInitial;
    }

    public void setPinYinInitial(String pinYinInitial)
    {
        this.pinYinInitial = pinYinInitial;
    }

    public int getPlayNum()
    {
        return playNum;
    }

    public void setPlayNum(int playNum)
    {
        this.playNum = playNum;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public String getProducer()
    {
        return producer;
    }

    public void setProducer(String producer)
    {
        this.producer = producer;
    }

    public String getSingerName()
    {
        return singerName;
    }

    public void setSingerName(String singerName)
    {
        this.singerName = singerName;
    }

    public long getSongID()
    {
        return songID;
    }

    public void setSongID(long songID)
    {
        this.songID = songID;
    }

    public String getSongSource()
    {
        return songSource;
    }

    public void setSongSource(String songSource)
    {
        this.songSource = songSource;
    }

    public int getVocalID()
    {
        return vocalID;
    }

    public void setVocalID(int vocalID)
    {
        this.vocalID = vocalID;
    }

    public List<Integer> getNameHighlight()
    {
        return nameHighlight;
    }

    public void setNameHighlight(List<Integer> nameHighlight)
    {
        this.nameHighlight = nameHighlight;
    }

    public List<Integer> getSingerHighlight()
    {
        return singerHighlight;
    }

    public void setSingerHighlight(List<Integer> singerHighlight)
    {
        this.singerHighlight = singerHighlight;
    }

    /**
     * Reuses the caller's decorator when one is given, so an existing object is updated in place
     * and returned; otherwise it builds a fresh SongNetModel wrapped in a new SongSearchDecorator.
     * Null or empty highlight lists leave the decorator's current highlight arrays untouched.
     */
    public SongSearchDecorator toSongSearchDecorator(SongSearchDecorator decorator)
    {
        SongNetModel model;
        if (decorator != null)
        {
            // The decorator's song must be a SongNetModel, or this cast throws ClassCastException.
            model = (SongNetModel)decorator.getSong();
        }
        else
        {
            model = new SongNetModel();
            decorator = new SongSearchDecorator(model);
        }

        model.setSongID(getSongID());
        model.setKscPath(getKSCLink());
        model.setSongPath(getAccompanyLink());
        model.setPicPath(getFilePic());
        model.setFileSize(getFileSize());
        model.setSongName(getName());
        model.setSingerName(getSingerName());
        model.setSingerPicture(getPiclink1());
        model.setPinYinInitial(getPinYinInitial());
        model.setVocalID(getVocalID());
        model.setFileOL(getFileOL());
        model.setArtistID(getArtistID());
        model.setAuthFlag(getAuthFlag());
        model.setPlayNum(getPlayNum());
        model.setSongID(getSongID());
        model.setSongSource(getSongSource());


        // For example, a name highlight list of [0, 2] becomes int[]{0, 2}. A null element inside
        // the list would throw NullPointerException when unboxed.
        List<Integer> nameHighlight = getNameHighlight();
        if (nameHighlight != null && nameHighlight.size() > 0)
        {
            int[] nameHighlightArray = new int[nameHighlight.size()];
            for (int i = 0; i < nameHighlight.size(); i++)
            {
                nameHighlightArray[i] = nameHighlight.get(i);
            }
            decorator.setNameHighlight(nameHighlightArray);
        }
        List<Integer> singerHighlight = getSingerHighlight();
        // Same conversion as for the name, applied to the singer highlight list; the local array
        // keeps the name-highlight variable name but holds singer offsets.
        if (singerHighlight != null && singerHighlight.size() > 0)
        {
            int[] nameHighlightArray = new int[singerHighlight.size()];
            for (int i = 0; i < singerHighlight.size(); i++)
            {
                nameHighlightArray[i] = singerHighlight.get(i);
            }
            decorator.setSingerHighlight(nameHighlightArray);
        }
        return decorator;
    }


    /**
     * Fills the same model fields as toSongSearchDecorator, but copies no highlights. It always
     * overwrites the category name and id with listName and listID, including a null listName.
     */
    public CategorySongDecorator toSongListDecorator(CategorySongDecorator decorator, int listID, String listName)
    {
        SongNetModel model;
        if (decorator != null)
        {
            // As in the search conversion, a passed decorator must wrap a SongNetModel.
            model = (SongNetModel)decorator.getSong();
        }
        else
        {
            model = new SongNetModel();
            decorator = new CategorySongDecorator(model);
        }

        model.setSongID(getSongID());
        model.setKscPath(getKSCLink());
        model.setSongPath(getAccompanyLink());
        model.setPicPath(getFilePic());
        model.setFileSize(getFileSize());
        model.setSongName(getName());
        model.setSingerName(getSingerName());
        model.setSingerPicture(getPiclink1());
        model.setPinYinInitial(getPinYinInitial());
        model.setVocalID(getVocalID());
        model.setFileOL(getFileOL());
        model.setArtistID(getArtistID());
        model.setAuthFlag(getAuthFlag());
        model.setPlayNum(getPlayNum());
        model.setSongID(getSongID());
        model.setSongSource(getSongSource());

        decorator.setCategoryName(listName);
        decorator.setCategoryID(listID);
        return decorator;
    }
}
