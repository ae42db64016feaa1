/*
 * Holds device-capability switches parsed from server configuration strings and answers feature
 * questions by matching the current device's model, unique id, CPU and memory against them.
 * initInstance is the entry point that fills everything: it builds a fresh instance, feeds
 * initConfig and the four setters from ConfMaster, and replaces any earlier instance, while
 * getInstance only lazily creates an empty one. Comma-separated lists have every double quote
 * stripped, and the two JSON configs are reduced to IntQuad values of width, height, enable flag
 * and memory threshold. Query methods read these fields, so calling them before initialisation
 * sees null fields.
 */
package com.vv51.vvlive.utils;

import android.content.Context;
import android.os.Build;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.conf.ConfMaster;
import com.vv51.vvlive.utils.pair.IntPair;
import com.vv51.vvlive.vvbase.DeviceInfo2;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private static Logger2 logger = Logger2.getLogger(ConfigManager.class);

    /**
     * Shared singleton that initInstance may overwrite; callers that kept a reference to an older
     * instance keep its values.
     */
    private static ConfigManager instance;

    private String phoneBlackList;
    private String gpuBeautyFace;
    private String cameraFrameRateConfig;
    private String mediaCodecFrameRateConfig;

    /**
     * Parsed beauty-face config: first and second are a capture width and height, third an enable
     * flag, and fourth a memory threshold compared against DeviceInfo2.getMemoryMb().
     */
    private IntQuad beautyFaceConfig;
    private IntQuad connectMicConfig;

    private String connectMicBlackList;



    private String screenRecordList;

    private ConfigManager() {
    }

    /**
     * Lazily creates an unconfigured instance; it does not read ConfMaster, so every config field
     * stays null until initInstance or initConfig runs.
     */
    public static ConfigManager getInstance() {
        logger.debug("enter getInstance");
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null)
                    instance = new ConfigManager();
                }
        }
        logger.debug("live getInstance");
        return instance;
    }

    /**
     * The two list arguments must be non-null because replace is called on them; the CPU/memory
     * configs go through parseCpuMemConfig, which falls back to defaults on empty or unparsable
     * JSON.
     */
    public void initConfig(String phoneBlackList, String beautyFaceCfg, String connectMicCfg,String connectMicBlankList) {
        logger.info("connecMic: "+connectMicCfg);
        logger.info("connectMicBlackList: "+connectMicBlankList);
        logger.info("mid: "+ DeviceInfo2.getUniqueId(AppCore.getInstance().getContext()));
        // Stripping quotes turns a JSON-quoted value such as "A,B" wrapped in quotes into the
        // plain list A,B.
        this.phoneBlackList = phoneBlackList.replace("\"", "");

        this.connectMicBlackList = connectMicBlankList.replace("\"","");
        // Logged only; the result is not stored, and later queries recompute it.
        logger.info("is In ConnectMicBlackList: "+isInBlackList(connectMicBlackList));
        beautyFaceConfig = parseCpuMemConfig(beautyFaceCfg, "beautyFaceCpuCfg", "beautyFaceMemCfg");
        connectMicConfig = parseCpuMemConfig(connectMicCfg, "connectMicCpuCfg", "connectMicMemCfg");
    }

    public void setGpuBeautyFace(String gpuBeautyFace) {
        this.gpuBeautyFace = gpuBeautyFace.replace("\"", "");
    }

    public void setCameraFrameRateConfig(String cameraFrameRateConfig) {
        this.cameraFrameRateConfig = cameraFrameRateConfig.replace("\"", "");
    }

    public void setMediaCodecFrameRateConfig(String mediaCodecFrameRateConfig) {
        this.mediaCodecFrameRateConfig = mediaCodecFrameRateConfig.replace("\"", "");
    }

    public void setScreenRecordList(String screenRecordList) {
        this.screenRecordList = screenRecordList.replace("\"", "");
        logger.info("screenRecordList: "+this.screenRecordList);
    }

    /**
     * Returns true when the device model equals any comma-separated entry, ignoring case. It also
     * returns true on any SDK below 16 whatever the list holds, so old devices count as listed
     * even with an empty list.
     */
    private boolean isInBlackList(String strConfig) {
        boolean isIn = false;
        if (!TextFormat.isEmpty(strConfig)) {
            String[] strArr = strConfig.split(",");
            for (String str : strArr) {
                // isIn is overwritten on each pass, so the break is what keeps a match; without
                // it, a later non-matching entry would reset it to false.
                isIn = DeviceInfo2.getModel().equalsIgnoreCase(str);
                if (isIn) {
                    break;
                }
            }
        }
        if (isIn || Build.VERSION.SDK_INT<16) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Same case-insensitive model match as isInBlackList but without the SDK-below-16 override, so
     * an empty list gives false.
     */
    private boolean matchesDeviceName(String strConfig) {
        boolean isIn = false;

        if (!TextFormat.isEmpty(strConfig)) {
            String[] strArr = strConfig.split(",");
            for (String str : strArr) {
                isIn = DeviceInfo2.getModel().equalsIgnoreCase(str);
                if (isIn) {
                    break;
                }
            }
        }
        return isIn;

    }
    /**
     * Compares the device's unique id from DeviceInfo2.getUniqueId, not its model, with each
     * entry, and shares the SDK-below-16 override.
     */
    private boolean matchesDeviceBrand(Context context,String strConfig) {
        boolean isIn = false;
        if (!TextFormat.isEmpty(strConfig)) {
            String[] strArr = strConfig.split(",");
            for (String str : strArr) {
                isIn = DeviceInfo2.getUniqueId(context).equalsIgnoreCase(str);
                if (isIn) {
                    break;
                }
            }
        }
        if (isIn || Build.VERSION.SDK_INT<16) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts from enable=1 and memory threshold 1573 and changes nothing unless strCpuCfg is
     * present. For example,
     * {"beautyFaceCpuCfg":{"0x12":[{"0x34":{"width":640,"height":480,"enable":1}}]},"beautyFaceMemCfg":2048}
     * on a CPU with implementer 12 and part 34 yields 640, 480, 1, 2048. A JSONException part-way
     * keeps whatever was assigned before it.
     */
    private IntQuad parseCpuMemConfig(String strConfig, String strCpuCfg, String strMemCfg) {
        logger.info("getCpuAndMemConf");
        IntQuad cpuConf = new IntQuad();
        cpuConf.setFourth(1573);
        cpuConf.setThird(1);
        if (!TextFormat.isEmpty(strConfig)) {
            try {
                JSONObject config = new JSONObject(strConfig);
                if (config.has(strCpuCfg)) {
                    JSONObject cpuObj = config.getJSONObject(strCpuCfg);
                    int needMem;
                    // The threshold comes from the top-level object, not from the CPU entry, and
                    // is applied to the default quad even when no CPU entry matches.
                    if (config.has(strMemCfg)) {
                        needMem = config.getInt(strMemCfg);
                    } else {
                        needMem = 1573;
                    }
                    cpuConf.setFourth(needMem);
                    if (!TextFormat.isEmpty(strConfig) && DeviceInfo2.getCpuImplementer() != null) {
                        String cpuI = DeviceInfo2.getCpuImplementer().trim().toLowerCase();
                        logger.info("cpuI: ---->> " + cpuI);

                        // Both ids are lower-cased and given a 0x prefix, so "12" and "0X12" both
                        // become the key "0x12".
                        if (!(cpuI.startsWith("0x"))) {
                            cpuI = "0x" + cpuI;
                        }
                        String cpuP = DeviceInfo2.getCpuPart().trim().toLowerCase();
                        logger.info("cpuP: ---->> " + cpuP);
                        if (!(cpuP.startsWith("0x"))) {
                            cpuP = "0x" + cpuP;
                        }
                        if (cpuObj.has(cpuI)) {
                            JSONArray cpuSizeArray = cpuObj.getJSONArray(cpuI);
                            if (cpuSizeArray != null) {
                                // Every array element is scanned with no break, so if several
                                // elements hold the part key, the last one wins.
                                for (int i = 0; i < cpuSizeArray.length(); i++) {
                                    JSONObject cpuSizeObj = cpuSizeArray.getJSONObject(i);
                                    if (cpuSizeObj.has(cpuP)) {
                                        JSONObject sizeObj = cpuSizeObj.getJSONObject(cpuP);
                                        if (sizeObj != null) {
                                            IntQuad sizeConf = new IntQuad();
                                            sizeConf.setFirst(sizeObj.getInt("width"));
                                            sizeConf.setSecond(sizeObj.getInt("height"));
                                            // getInt throws when width, height or enable is
                                            // missing, which aborts parsing and keeps the earlier
                                            // cpuConf.
                                            sizeConf.setThird(sizeObj.getInt("enable"));
                                            sizeConf.setFourth(needMem);
                                            cpuConf = sizeConf;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cpuConf;
    }

    /**
     * True when there is no config. When the enable flag is 1, it returns whether the threshold is
     * below device memory, so threshold 1573 with 2048 MB gives true. Any other flag gives false.
     */
    public boolean isBeautyFaceLowMemory() {
        if (beautyFaceConfig == null) {
            return true;
        } else if (beautyFaceConfig.getThird() == 1) {
            return beautyFaceConfig.getFourth() < DeviceInfo2.getMemoryMb();
        } else {
            return false;
        }
    }

    /**
     * True when the phone list or the connect-mic list matches, including the SDK-below-16
     * override. Otherwise it is true when the flag is 0 or device memory is below the threshold,
     * so flag 1, threshold 1573 and 1024 MB give true.
     */
    public boolean isConnectMicSupported() {
        if (isPhoneBlacklisted() || isInBlackList(connectMicBlackList)) {
            return true;
        } else if (connectMicConfig != null) {
            return connectMicConfig.getThird() == 0 || DeviceInfo2.getMemoryMb() < connectMicConfig.getFourth();
        } else {
            return false;
        }
    }

    /**
     * Only a 1280x720 request can change. It drops to 640x480 when the beauty config names 640x480
     * or the device has at most 1024 MB. Every other size passes through unchanged, as does
     * 1280x720 while beautyFaceConfig is null.
     */
    public IntPair adjustCaptureSize(int width, int height) {
        IntPair captureSize = new IntPair(width, height);
        if (width == 640 && height == 480) {
        }else if (width == 1280 && height == 720) {
            if (beautyFaceConfig != null) {
                if (beautyFaceConfig.getFirst() == 640 &&
                        beautyFaceConfig.getSecond() == 480) {
                    captureSize.setFirst(640);
                    captureSize.setSecond(480);
                } else if (DeviceInfo2.getMemoryMb() <= 1024) {
                    captureSize.setFirst(640);
                    captureSize.setSecond(480);
                }
            }
        }
        return captureSize;
    }

    public boolean isPhoneBlacklisted() {
        return isInBlackList(phoneBlackList);
    }

    public boolean isGpuBeautyEnabled() {
        return matchesDeviceName(gpuBeautyFace);
    }

    /**
     * Compares this device's unique id, not its model, with the cameraFrameRateConfig list.
     */
    public boolean isBlockedBrand(Context context) {
        return matchesDeviceBrand(context, cameraFrameRateConfig);
    }

    /**
     * Checks the model against the mediaCodecFrameRateConfig list, with the SDK-below-16 override.
     */
    public boolean isConnectMicBlacklisted() {
        return isInBlackList(mediaCodecFrameRateConfig);
    }

    public boolean isScreenRecordSupported() {
        return matchesDeviceName(screenRecordList);
    }

    /**
     * Each call rebuilds the singleton and repopulates every field from ConfMaster, replacing
     * values parsed earlier. The list-valued getters must return non-null because each value goes
     * through replace.
     */
    public synchronized static void initInstance(ConfMaster confMaster) {
        instance = new ConfigManager();
        instance.initConfig(confMaster.getPhoneBlackList(),
                confMaster.getBeautyFace(),
                confMaster.getConnectmic(),
                confMaster.getConnectMicBlackList());
        instance.setGpuBeautyFace(confMaster.getGpuBeautyFace());
        instance.setCameraFrameRateConfig(confMaster.getCameraFrameRateConfig());
        instance.setMediaCodecFrameRateConfig(confMaster.getMediaCodecFrameRateMustEqualWithCameraFrameRate());
        instance.setScreenRecordList(confMaster.getScreenrecordFlvMuxerList());
        logger.debug("initInstance success");
    }


}
