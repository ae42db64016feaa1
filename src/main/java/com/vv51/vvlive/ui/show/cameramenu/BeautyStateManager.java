/*
 * Keeps the beauty, filter and keying settings in one lazily created instance backed by the
 * "beauty_state" SharedPreferences, and manages the keying background list and its cached files.
 * On creation it reads every setting and scans the cache folder into a list of local paths. Each
 * setter updates the in-memory state and commits that one key. loadLiveDrawPics rebuilds the
 * shared list with an off entry and two bundled entries ahead of the server's entries. Downloads
 * are saved under a URL-derived name, and isDownloaded checks that path against the scanned and
 * marked paths.
 */
package com.vv51.vvlive.ui.show.cameramenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.okhttp.Request;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.beauty.BeautyFilters.FilterType;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetLiveDrawPicRsp;
import com.vv51.vvlive.master.proto.rsp.GetLiveDrawPicRsp.LiveDrawPic;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BeautyStateManager {

    private Logger2 logger = Logger2.getLogger(BeautyStateManager.class);
    private static BeautyStateManager instance = null;
    private BeautyStateManager(Context context) {
        init(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static BeautyStateManager getInstance(Context context) {
        if(instance == null) {
            instance = new BeautyStateManager(context);
        }
        return instance;
    }

    private final String cacheDir = "/sdcard/vvlive/Cache/.KeyingDraw/";

    private final boolean defaultFrontEnabled = true;
    private final boolean defaultRearEnabled = false;

    private static int defaultBrightness = 50;
    private static int defaultStrength = 80;
    private static int defaultFilterStrength = 100;

    private static int defaultKeyingState = 0;

    private Context context = null;

    private BeautyState state = null;

    /**
     * After a successful loadLiveDrawPics, position 0 is the empty "off" entry; getLiveDrawPics
     * returns this same list object, so changes made in place here reach the adapter.
     */
    private List<LiveDrawPic> liveDrawPics = new ArrayList<LiveDrawPic>();
    /**
     * Holds the full paths of cached keying files, filled by the startup scan and by
     * markLocalFile; isDownloaded compares against these exact strings.
     */
    private List<String> localFiles = new ArrayList<String>();

    private void init(Context context) {
        this.context = context;
        state = loadState();
    }

    private BeautyState loadState() {
        BeautyState beautyState = new BeautyState();
        // Mode 0 is Context.MODE_PRIVATE. Missing keys fall back to the defaults above, so a first
        // launch gets brightness 50, strength 80 and filter strength 100.
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        beautyState.frontEnabled = preferences.getBoolean(BeautyState.frontStateKey, defaultFrontEnabled);
        beautyState.rearEnabled = preferences.getBoolean(BeautyState.rearStateKey, defaultRearEnabled);
        beautyState.brightness = preferences.getInt(BeautyState.brightnessKey, defaultBrightness);
        beautyState.strength = preferences.getInt(BeautyState.strengthKey, defaultStrength);
        beautyState.filterType = preferences.getInt(BeautyState.filterTypeKey, FilterType.Original.ordinal());
        beautyState.filterStrength = preferences.getInt(BeautyState.filterStrengthKey, defaultFilterStrength);
        beautyState.keyingDrawId = preferences.getInt(BeautyState.keyingStateKey, defaultKeyingState);
        // Keying strength uses the general default of 80 rather than a default of its own.
        beautyState.keyingStrength = preferences.getInt(BeautyState.keyingStrengthKey, defaultStrength);

        // Scanning here means files cached in an earlier session count as downloaded before any
        // list is fetched.
        scanLocalFiles();
        return beautyState;
    }

    private void saveFrontEnabled() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(BeautyState.frontStateKey, state.frontEnabled);
        // commit writes synchronously, so the value is on disk when the setter returns.
        editor.commit();
    }

    private void saveRearEnabled() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(BeautyState.rearStateKey, state.rearEnabled);
        editor.commit();
    }

    private void saveBrightness() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BeautyState.brightnessKey, state.brightness);
        editor.commit();
    }

    private void saveStrength() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BeautyState.strengthKey, state.strength);
        editor.commit();
    }

    private void saveFilterType() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BeautyState.filterTypeKey, state.filterType);
        editor.commit();
    }

    private void saveFilterStrength() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BeautyState.filterStrengthKey, state.filterStrength);
        editor.commit();
    }

    private void saveKeyingState() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BeautyState.keyingStateKey, state.keyingDrawId);
        editor.commit();
    }

    private void saveKeyingStrength() {
        SharedPreferences preferences = context.getSharedPreferences("beauty_state", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(BeautyState.keyingStrengthKey, state.keyingStrength);
        editor.commit();
    }


    private void scanLocalFiles() {
        try {
            // Any failure is caught and printed, leaving localFiles with whatever paths were added
            // before it.
            List<String> files = StorageUtil.listFilePaths(new File(cacheDir));
            for (String path : files) {
                localFiles.add(path);
                logger.debug("LocalStateInfo, path: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBeautyEnabled(boolean enabled) {
        // Beauty on/off is stored per camera, so the switch applies to whichever camera is active
        // now.
        if(AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera()) {
            setFrontEnabled(enabled);
        } else {
            setRearEnabled(enabled);
        }
    }

    private void setFrontEnabled(boolean enabled) {
        state.frontEnabled = enabled;
        saveFrontEnabled();
    }

    private void setRearEnabled(boolean enabled) {
        state.rearEnabled = enabled;
        saveRearEnabled();
    }

    public void setBrightness(int brightness) {
        instance.state.brightness = brightness;
        saveBrightness();
    }

    public void setStrength(int strength) {
        instance.state.strength = strength;
        saveStrength();
    }

    public void setFilterType(FilterType type) {
        instance.state.filterType = type.ordinal();
        saveFilterType();
    }

    public void setFilterStrength(int strength) {
        instance.state.filterStrength = strength;
        saveFilterStrength();
    }

    public void markLocalFile(int pos, String path) {
        // Only the position is checked; the path is stored as given, so it must match what
        // getLocalPath builds for that entry for isDownloaded to find it.
        if(!isValidPos(pos)) return;
        localFiles.add(path);
    }

    public String getFileMd5(int pos) {
        if(!isValidPos(pos)) return "";
        return liveDrawPics.get(pos).fileMd5;
    }

    public void removeLoadState(int pos) {
        if(isValidPos(pos)) {
            // Deletes the file first and then forgets its path; both steps get the path from the
            // entry's draw id.
            deleteDrawFile(pos);
            localFiles.remove(getLocalPath(getDrawIdAt(pos)));
            logger.debug("removeBeautyKeyingLoadState, pos: " + pos + " size: " + localFiles.size());
        }
    }

    public void deleteDrawFile(int pos) {
        try {
            StorageUtil.deleteFile(new File(getLocalPath(getDrawIdAt(pos))));
            logger.debug("deleteDrawFileByPos, pos: " + pos);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isValidPos(int pos) {
        return pos >= 0 && pos < liveDrawPics.size();
    }

    private LiveDrawPic getPic(int pos) {
        if(!isValidPos(pos)) return null;
        else return liveDrawPics.get(pos);
    }

    private Integer getDrawIdAt(int pos) {
        if(!isValidPos(pos)) return 0;
        else return liveDrawPics.get(pos).drawId;
    }

    public boolean isDownloaded(int drawId) {
        // Entries of type 0 ship with the app and always count as present; unknown ids report type
        // 1 and so go on to the file check.
        if (getDrawType(drawId) == 0) return true;
        return localFiles.contains(getLocalPath(drawId));
    }

    public void selectKeying(int pos) {
        // Position 0 is the off entry and clears the selection even when the list is empty; any
        // other invalid position leaves the saved choice unchanged.
        if(pos == 0) {
            clearKeyingSelection();
        } else {
            if (!isValidPos(pos)) return;
            state.keyingDrawId = getDrawIdAt(pos);
            saveKeyingState();
        }
    }

    public void setKeyingStrength(int strength) {
        state.keyingStrength = strength;
        saveKeyingStrength();
    }

    public int getKeyingDrawId() {
        return state.keyingDrawId;
    }

    public String getKeyingPath() {
        return getLocalPath(getKeyingDrawId());
    }

    private String buildLocalFileName(String url) {
        if(url == null || url.equals("")) return "";
        // The extension is the text after the last dot: "a/clip.mp4" splits into "a/clip" and
        // "mp4", giving the URL's MD5 plus ".mp4". With no dot, the whole URL becomes the
        // extension.
        String[] segments = url.split("\\.");
        return Md5Utils.md5String(url) + "." + lastSegment(segments);
    }

    private String getLocalPath(int drawId) {
        // Looks up the entry by draw id, not by position, and returns "" when no entry has that
        // id.
        for(LiveDrawPic pic : liveDrawPics) {
            if(pic.drawId == drawId)
                return cacheDir + buildLocalFileName(pic.videoFileUrl);
        }
        return "";
    }

    public int getDrawType(int drawId){
        for(LiveDrawPic pic : liveDrawPics) {
            if(pic.drawId == drawId)
                return  pic.type;
        }

        // Ids that are not in the list are treated as type 1, so they count as needing a download.
        return 1;
    }


    /**
     * Maps the saved draw id back to a list index; -1, or an id missing from the current list,
     * gives 0, the off item.
     */
    public int getKeyingPosition() {
        if(liveDrawPics == null || liveDrawPics.size() == 0) return 0;
        for (int i = 0; i < liveDrawPics.size(); i++) {
            if (liveDrawPics.get(i).drawId == getKeyingDrawId()) return i;
        }
        return 0;
    }

    private String lastSegment(String[] segments) {
        if(segments == null || segments.length <= 0) return "";
        return segments[segments.length - 1];
    }

    public void loadDrawByPos(final int pos, FileDownloader.DownloadCallback callback) {
        if (!isValidPos(pos)) {
            logger.warn("loadBeautyKeyingDrawByPos, checkIndexForLiveDrawPicInfo pos: " + pos);
            return;
        }

        // createDir returns 0 on success; any other value stops the download before a request is
        // built.
        if (StorageUtil.createDir(cacheDir) != 0) {
            logger.warn("loadBeautyKeyingDrawByPos, path create false！！！！");
            return;
        }

        Request.Builder builder = new Request.Builder();
        // Adds the API client's headers to the builder, so the file request carries the same
        // headers as the client's other calls.
        getNetworkApi().addHeaders(builder);

        LiveDrawPic pic = getPic(pos);
        // The target name comes from buildLocalFileName, the same scheme getLocalPath uses, so a
        // finished download is found at getLocalPath for that draw id.
        FileDownloader.download(pic.videoFileUrl, cacheDir, buildLocalFileName(pic.videoFileUrl), true, callback, false, builder);
    }

    public int getKeyingStrength() {
        return state.keyingStrength;
    }

    public int getBrightness() {
        return instance.state.brightness;
    }

    public int getStrength() {
        return instance.state.strength;
    }

    public boolean isBeautyEnabled() {
        return AppCore.getInstance().getAppComponent().getAvSongContext().getAvTools().isFrontCamera() ? isFrontEnabled() : isRearEnabled();
    }

    private boolean isFrontEnabled() {
        return state.frontEnabled;
    }

    private boolean isRearEnabled() {
        return state.rearEnabled;
    }

    public FilterType getFilterType() {
        return FilterType.fromValue(state.filterType);
    }

    public int getFilterStrength() {
        return state.filterStrength;
    }

    public void reportFilterSetting(int isFilter) {
        reportBeautyParams(getStrength(), getBrightness(), isFilter);
        logger.debug("reportFilterSetting, strength: " + getStrength() + " getBrightness: " + getBrightness() + " open: " + isFilter);
    }

    public void reportBeautyParams(int strength, int brightness, int isFilter){
        if(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            long userId = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
            if(isBeautyEnabled()){
                // Only logged-in users are reported; when beauty is off for the current camera,
                // strength and brightness are sent as 0.
                EventReporter.reportFilterSetting(strength, brightness, isFilter, userId);
            }else{
                EventReporter.reportFilterSetting(0, 0, isFilter, userId);
            }
        }
    }

    public void reportVideoFilterSetting(int isFilter) {
        reportVideoFilter(getFilterName(), instance.getFilterStrength(), isFilter);
        logger.debug("reportVideoFilterSetting, name: " + getFilterName() + " getBeautyFilterStrength: " + instance.getFilterStrength() + " open: " + isFilter);
    }

    public void reportVideoFilter(String name, int strength, int isFilter) {
        if(AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
            EventReporter.reportVideoFilterSetting(name, strength, isFilter, AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
        }
    }

    public String getFilterName() {
        // Guards the array lookup, so a filter ordinal that has no name yields an empty name
        // instead of an exception.
        if (instance.getFilterType().ordinal() >= BeautyFilters.FILTER_NAMES.length || instance.getFilterType().ordinal() < 0) return "";
        return BeautyFilters.FILTER_NAMES[instance.getFilterType().ordinal()];
    }

    public void loadLiveDrawPics() {
        getNetworkApi().requestLiveDrawPic(new MasterApiClient.LiveDrawPicCallback() {
            @Override
            public void onSuccess(GetLiveDrawPicRsp getLiveDrawPicRsp) {
                // The list is replaced only on a successful, non-empty response; on an error or an
                // empty list, the previous entries stay in place.
                if (getLiveDrawPicRsp != null && getLiveDrawPicRsp.result == 0 && getLiveDrawPicRsp.liveDrawPic != null && getLiveDrawPicRsp.liveDrawPic.size() > 0) {
                    liveDrawPics.clear();
                    // Built-in entries go first, so position 0 is the off item and the server's
                    // entries follow the bundled ones.
                    addBuiltinDraws();
                    liveDrawPics.addAll(getLiveDrawPicRsp.liveDrawPic);
                    logger.debug("loadLiveDrawPic success, size: " + liveDrawPics.size());
                } else if(getLiveDrawPicRsp != null){
                    // An error result shows the default message; a null response is ignored
                    // without a message.
                    NetErrorHandler.showRequestErrorDefault(getLiveDrawPicRsp.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int detail, Throwable e) {
                logger.debug("loadLiveDrawPic false, error: " + errorCode);
                return false;
            }
        });
    }


    // the first, empty entry stands for "keying off"
    private void addBuiltinDraws() {
        liveDrawPics.add(new LiveDrawPic());
        // If the cache folder cannot be created, only the off entry is added and both bundled
        // entries are skipped.
        if(StorageUtil.createDir(cacheDir) != 0) {
            logger.warn("loadBeautyKeyingDrawByPos, path create false！！！！");
            return;
        }
        int lovePicResourceId = R.drawable.beauty_keying_love_picture;
        String loveVideoPathSrc = cacheDir + loveVideoName;
        // Copies the bundled asset to the name that buildLocalFileName derives from its cache
        // path, the same naming used for downloaded files.
        String loveVideoPathDst = cacheDir + buildLocalFileName(loveVideoPathSrc);
        StorageUtil.copyAssets(AppCore.getInstance().getContext(), loveVideoName, loveVideoPathDst);
        liveDrawPics.add(LiveDrawPic.getVideoType(lovePicResourceId, loveVideoPathSrc, loveVideoDrawId, ViewResourceUtil.getStringById(R.string.beauty_keying_love_ball)));
        int pictureResourceId = R.drawable.beauty_keying_sample_picture;
        String picturePathSrc = cacheDir + samplePictureName;
        String picturePathDst = cacheDir + buildLocalFileName(picturePathSrc);
        StorageUtil.copyAssets(AppCore.getInstance().getContext(), samplePictureName, picturePathDst);
        liveDrawPics.add(LiveDrawPic.getPictureType(pictureResourceId, picturePathSrc, samplePictureDrawId, ViewResourceUtil.getStringById(R.string.beauty_keying_the_setting_sun)));
    }

    private final String loveVideoName = "beauty_keying_love_video.mp4";
    private final String samplePictureName = "beauty_keying_sample_picture.jpg";
    private final int loveVideoDrawId = 100000;
    private final int samplePictureDrawId = 100001;
    private final int noneDrawId = 0;

    public List<LiveDrawPic> getLiveDrawPics() {
        return liveDrawPics;
    }

    private void clearKeyingSelection() {
        // -1 marks keying as off; getKeyingPosition maps it to position 0, and getKeyingPath finds
        // no entry for it.
        state.keyingDrawId = -1;
        saveKeyingState();
    }

    private MasterApiClient getNetworkApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
