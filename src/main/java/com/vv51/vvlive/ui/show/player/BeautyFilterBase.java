/*
 * Drives the AVTools beauty pipeline from the settings held in a BeautyStateManager: filter type
 * and strength, face brightening and skin softening, and a chroma-key blend taken from an image or
 * video file. Almost every method that touches avTools first checks it for null and otherwise does
 * nothing. The constructor registers with EventBusManager and closeCamera unregisters and drops
 * the activity, so events 42 and 43 switch the beauty face only between those two calls. Static
 * helpers map FilterType values to AVTools codes and read room state and config to decide whether
 * beauty may run.
 */
package com.vv51.vvlive.ui.show.player;

import android.app.Activity;

import com.vv51.vvlive.beauty.BeautyFilters.FilterType;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.av2.AvSongContext;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.ConfigManager;
import com.vv51.vvlive.vvav.AVTools;
import com.vv51.vvlive.vvbase.log.Logger2;

public abstract class BeautyFilterBase implements PlayerControls {
    protected static final Logger2 log = Logger2.getLogger(BeautyFilterBase.class);

    private final int unsetFilterType = -1;
    private final String defaultPath = "";
    /**
     * Extensions are compared case-sensitively by getFileTypeCode, so a path ending in "JPG" maps
     * to 0, not 1.
     */
    private final String photoExtension = "jpg";
    private final String videoExtension = "mp4";

    protected ShowController liveListener;
    protected BeautyStateManager beautyConfig;
    /**
     * While this is null, the guarded methods below are no-ops and isCameraOpen returns false.
     */
    protected AVTools avTools = null;
    protected Activity activity;

    protected BeautyFilterBase(ShowController liveListener, Activity activity) {
        // From here until closeCamera unregisters it, the instance receives events in
        // onEventMainThread.
        EventBusManager.getInstance().register(this);
        this.liveListener = liveListener;
        this.activity = activity;
    }

    @Override
    public void showControls() {
        // The stored filter type and strength are pushed together; if avTools or beautyConfig is
        // null, neither is applied.
        if (avTools != null && beautyConfig != null) {
            avTools.setFilterType(toFilterType(beautyConfig.getFilterType()));
            avTools.setFilterIntensity(beautyConfig.getFilterStrength());
        }
    }

    protected void applyBeautyFilter() {
        // The saved filter is reapplied only with GPU beauty on; otherwise AVTools keeps whatever
        // filter it already has.
        if (ConfigManager.getInstance().isGpuBeautyEnabled()) {
            showControls();
        }
    }

    @Override
    public void pausePlayback() {
        // Face beauty is reapplied only when the user has it on; openCamera then copies brightness
        // and skin-soften strength from beautyConfig.
        if (beautyConfig != null && beautyConfig.isBeautyEnabled()) {
            openCamera();
        }
    }

    @Override
    public void setScreenMode(int process) {
        if (isAvToolsReady()) {
            // process passes straight through as the brightening level; no range check is made
            // here.
            avTools.setFaceBrightLevel(process);
        }
    }

    @Override
    public void setWindowSize(int process) {
        if (isAvToolsReady()) {
            avTools.setFaceSkinSoftenLevel(process);
        }
    }

    /**
     * The native filter ids that render a filter type: its single AVTools code.
     */
    public static int[] createFilters(FilterType filterType) {
        // Always a one-element array; a type with no mapping yields {-1}.
        return new int[]{toFilterType(filterType)};
    }

    // Maps a filter to the filter code used by AVTools, -1 if unknown
    public static int toFilterType(FilterType filterType) {
        // -1 remains for any enum value with no case below; for example Film gives 104. A null
        // filterType throws NullPointerException at the switch.
        int code = -1;
        switch (filterType) {
            case Cold:
                code = 102;
                break;
            case Film:
                code = 104;
                break;
            case Original:
                code = 100;
                break;
            case LateAutumn:
                code = 105;
                break;
            case Fresh:
                code = 106;
                break;
            case Ruddy:
                code = 103;
                break;
            case Midsummer:
                code = 109;
                break;
            case Natural:
                code = 108;
                break;
            case LittleForest:
                code = 107;
                break;
            case TheTreasureColor:
                code = 101;
        }

        return code;
    }

    @Override
    public void closeCamera() {
        log.debug("clear");
        // After this, events 42 and 43 no longer arrive. Because activity becomes null, isPortrait
        // must not be called afterwards, and joinRoom falls back to the application context.
        EventBusManager.getInstance().unregister(this);
        activity = null;
    }

    @Override
    public void handleEvent(FilterType filterType) {
        // Changes avTools only, without saving to beautyConfig, so a later showControls restores
        // the stored type.
        if (avTools != null) {
            avTools.setFilterType(toFilterType(filterType));
            log.debug("BeautyFilter: " + filterType);
        }
    }

    @Override
    public void setRotation(int process) {
        if (avTools != null) {
            // process is used as the filter intensity, unlike setScreenMode and setWindowSize,
            // which feed face levels.
            avTools.setFilterIntensity(process);
            log.debug("setFilterIntensity process:" + process);
        }
    }

    @Override
    public void switchCamera() {
        if (isAvToolsReady()) {
            avTools.switchCamera();
        }
    }

    @Override
    public void startPreview() {
        if (isAvToolsReady()) {
            avTools.switchFlash();
        }
    }

    @Override
    public boolean isCameraOpen() {
        boolean isCameraOpen = false;
        if (isAvToolsReady()) {
            isCameraOpen = avTools.isFrontCamera();
        }
        return isCameraOpen;
    }

    @Override
    public void setControlsEnabled(boolean flag) {
        if (isAvToolsReady()) {
            log.debug("portrait, " + flag);
            avTools.setPortrait(flag);
        }
    }

    protected void disableBeautyFace() {
        if (isAvToolsReady()) {
            avTools.switchBeautyFace(false);
        }
    }

    @Override
    public void onPause() {
        // Sets only the blend intensity from the stored keying strength; neither avTools nor
        // beautyConfig is checked, so both must be set.
        avTools.setChromaKeyBlendFilterIntensity(beautyConfig.getKeyingStrength());
    }

    @Override
    public void onResume() {
        if (avTools != null && beautyConfig != null) {
            // Clears the blend with type 0 and draw id -1, then selects keying 0. beautyConfig is
            // used even when the guard fails, so it must be set.
            avTools.setChromaKeyBlendFilter(0, -1, "");
        }
        beautyConfig.selectKeying(0);
    }

    @Override
    public void onDestroy() {
        // A draw id of 0, which onResume selects, skips the call. Otherwise type code, draw id and
        // path are sent, then onPause applies the strength; for example "bg/key.mp4" sends type 2.
        if (avTools != null && beautyConfig != null && beautyConfig.getKeyingDrawId() != 0) {
            avTools.setChromaKeyBlendFilter(getFileTypeCode(beautyConfig.getKeyingPath()), beautyConfig.getKeyingDrawId(), beautyConfig.getKeyingPath());
            onPause();
            log.debug("setBeautyKeying, id: " + beautyConfig.getKeyingDrawId() + " path: " + beautyConfig.getKeyingPath() + " type: " + getFileTypeCode(beautyConfig.getKeyingPath()));
        }
    }

    public void applyChromaKeyIfNeeded() {
        // LiveStreamer.isBeautyAllowed resolves to the static method declared below in this class.
        if (LiveStreamer.isBeautyAllowed()) {
            onDestroy();
        }

    }

    public static boolean isBeautyAllowed() {
        // True when the low-memory beauty flag is on and either the room is not live or GPU beauty
        // is enabled; for example IN_LIVE with GPU beauty off gives false.
        return (AppCore.getInstance().getAppComponent().getRoomController().getRoomState() != RoomController.RoomState.IN_LIVE || ConfigManager.getInstance().isGpuBeautyEnabled())
                && ConfigManager.getInstance().isBeautyFaceLowMemory();
    }

    public static boolean isInLiveBeauty() {
        // Narrower than isBeautyAllowed: requires both the live state and GPU beauty.
        return AppCore.getInstance().getAppComponent().getRoomController().getRoomState() == RoomController.RoomState.IN_LIVE && ConfigManager.getInstance().isGpuBeautyEnabled();
    }

    protected AvSongContext getLiveConfig() {
        return AppCore.getInstance().getAppComponent().getAvSongContext();
    }

    protected RoomController getLiveInfo() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    protected static MasterApiClient getProtoClient() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    protected boolean isPortrait() {
        // 1 is Configuration.ORIENTATION_PORTRAIT; activity is null after closeCamera, so this
        // must run before it.
        return activity.getResources().getConfiguration().orientation == 1;
    }

    protected boolean isAvToolsReady() {
        return avTools != null;
    }

    // 1 for a jpg file, 2 for an mp4 file, 0 otherwise
    private int getFileTypeCode(String path) {
        int filePath = 0;
        // Extensions are matched exactly; a null path gets no extension and so yields 0.
        if (getFileExtension(path).equals(photoExtension)) {
            filePath = 1;
        } else if (getFileExtension(path).equals(videoExtension)) {
            filePath = 2;
        }
        return filePath;
    }

    private String getFileExtension(String url) {
        String extension = "";
        if (url != defaultPath && url != null) {
            // Splits on literal dots and keeps the last piece: "clips/key.mp4" gives "mp4", while
            // a path with no dot gives the whole path, which matches neither extension.
            String[] splitedFilePath = url.split("\\.");
            if (splitedFilePath != null && splitedFilePath.length > 0) {
                extension = splitedFilePath[splitedFilePath.length - 1];
            }
        }
        return extension;
    }

    private void openCamera() {
        if (avTools != null) {
            // Beauty face is enabled before its levels are set; beautyConfig must be non-null here
            // because only avTools is checked.
            avTools.switchBeautyFace(true);
            avTools.setFaceBrightLevel(beautyConfig.getBrightness());
            avTools.setFaceSkinSoftenLevel(beautyConfig.getStrength());
        }
    }

    public void onEventMainThread(EventHolder event) {
        // Code 43 turns the beauty face off, code 42 turns it back on with the stored levels, and
        // any other code is ignored.
        if (event.code == 43) {
            disableBeautyFace();
        } else if (event.code == 42) {
            openCamera();
        }
    }
}
