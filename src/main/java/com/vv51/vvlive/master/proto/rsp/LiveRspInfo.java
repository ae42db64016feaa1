/*
 * Serializable, flattened view of a create-live response. packagingLiveRsp copies the top-level
 * fields and the nested roomInfo and mediaInfo sections of a CreateLiveRsp into flat fields. It
 * then parses the JSON live configuration to fill the capture, encode and audio fields. Those
 * encoder fields stay 0 whenever the configuration is missing, fails to parse or lacks a section,
 * so a 0 there can mean the value was not provided.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class LiveRspInfo implements Serializable{
    public long liveID;

    public String pushStreamUrl;//推流地址
    public String pushStreamType;

    public String shareUrl;//分享Url
    public String shareCard;//分享名片

    public String serverIP;
    public int roomPort;
    public int encryptType;
    public String encryptKey;
    public int isAgent;
    public String agentIP;
    public int agentPort;
    public int agentEncryptType;
    public String agentEncryptKey;

    public long mediaID;
    public int minPort;
    public int maxPort;
    public String mediaServerIP;
    public int mediaIsAgent;
    public String mediaAgentMediaIP;
    public int mediaAgentMediaPort;

    public int videoWidth;
    public int videoHeight;
    public int videoMinBitrate;
    public int videoBitrate;
    public int gop;
    public int encodeFrameRate;
    public int audioBitrate;
    public int aacObejctType;
    public int sampleRate;

    public int captureWidth;
    public int captureHeight;
    public int captureFrameRate;
    public int minFrameRate;
    public int state;

    /**
     * Raw JSON kept alongside the values extracted from it, so the full configuration is still
     * available after packaging.
     */
    public String liveConfig;

    public int islocation;

    public String getShareUrl()
    {
        return shareUrl;
    }

    /**
     * createLiveRsp, its roomInfo and its mediaInfo must all be non-null; otherwise these field
     * reads throw NullPointerException.
     */
    public static LiveRspInfo packagingLiveRsp(CreateLiveRsp createLiveRsp){
        LiveRspInfo liveRspInfo=new LiveRspInfo();
        liveRspInfo.pushStreamUrl=createLiveRsp.pushStreamUrl;

        liveRspInfo.shareUrl = createLiveRsp.shareUrl;

        liveRspInfo.liveID =createLiveRsp.liveID;
        liveRspInfo.shareCard = createLiveRsp.shareCard;

        liveRspInfo.roomPort = createLiveRsp.roomInfo.roomPort;
        liveRspInfo.serverIP=createLiveRsp.roomInfo.serverIP;
        liveRspInfo.encryptType=createLiveRsp.roomInfo.encryptType;
        liveRspInfo.encryptKey=createLiveRsp.roomInfo.encryptKey;
        liveRspInfo.isAgent=createLiveRsp.roomInfo.isAgent;
        liveRspInfo.agentIP=createLiveRsp.roomInfo.agentIP;
        liveRspInfo.agentPort=createLiveRsp.roomInfo.agentPort;
        liveRspInfo.agentEncryptType=createLiveRsp.roomInfo.agentEncryptType;
        liveRspInfo.agentEncryptKey=createLiveRsp.roomInfo.agentEncryptKey;

        // Media fields are renamed on copy: isAgent becomes mediaIsAgent, and agentMediaIP and
        // agentMediaPort become mediaAgentMediaIP and mediaAgentMediaPort. This is needed because
        // the room section already fills isAgent and the agent fields.
        liveRspInfo.mediaID=createLiveRsp.mediaInfo.mediaID;

        liveRspInfo.minPort=createLiveRsp.mediaInfo.minPort;
        liveRspInfo.maxPort=createLiveRsp.mediaInfo.maxPort;
        liveRspInfo.mediaServerIP=createLiveRsp.mediaInfo.mediaServerIP;
        liveRspInfo.mediaIsAgent=createLiveRsp.mediaInfo.isAgent;
        liveRspInfo.mediaAgentMediaIP=createLiveRsp.mediaInfo.agentMediaIP;
        liveRspInfo.mediaAgentMediaPort=createLiveRsp.mediaInfo.agentMediaPort;

        liveRspInfo.state = createLiveRsp.state;

        liveRspInfo.liveConfig = createLiveRsp.liveConfig;
        // Parses only a non-null, non-empty string. The check reads the copied field and the parse
        // reads createLiveRsp.liveConfig, which hold the same reference.
        if(liveRspInfo.liveConfig != null && liveRspInfo.liveConfig.length() > 0){
            Gson gson = new Gson();
            LiveConfig config = null;
            // Any parse exception is caught and ignored, which leaves config null so that none of
            // the encoder fields are set.
            try {
                config = gson.fromJson(createLiveRsp.liveConfig,
                        new TypeToken<LiveConfig>() {
                        }.getType());
            }
            catch (Exception e)
            {}

            if(config != null){
                // Each section is checked on its own. For example, JSON with only
                // audioEncoderParam still fills the three audio fields, while every video field
                // stays 0.
                if(config.videoEncoderParam != null){
                    liveRspInfo.captureWidth = config.videoEncoderParam.captureWidth;
                    liveRspInfo.captureHeight = config.videoEncoderParam.captureHeight;
                    liveRspInfo.captureFrameRate = config.videoEncoderParam.captureFrameRate;

                    liveRspInfo.videoWidth = config.videoEncoderParam.videoWidth;
                    liveRspInfo.videoHeight = config.videoEncoderParam.videoHeight;
                    liveRspInfo.encodeFrameRate = config.videoEncoderParam.encodeFrameRate;
                    // The config's bitrate goes to videoBitrate and its minBitrate to
                    // videoMinBitrate, because this class keeps video and audio bitrates in
                    // separate fields.
                    liveRspInfo.videoBitrate = config.videoEncoderParam.bitrate;
                    liveRspInfo.gop = config.videoEncoderParam.gop;
                    liveRspInfo.videoMinBitrate = config.videoEncoderParam.minBitrate;
                    liveRspInfo.minFrameRate = config.videoEncoderParam.minFrameRate;
                }

                if (config.audioEncoderParam != null) {
                    liveRspInfo.aacObejctType = config.audioEncoderParam.aacObjectType;
                    liveRspInfo.sampleRate = config.audioEncoderParam.sampleRate;
                    liveRspInfo.audioBitrate = config.audioEncoderParam.bitrate;
                }
            }

        }
        // Copied after the config block, so it is set whether or not parsing succeeded.
        liveRspInfo.islocation=createLiveRsp.islocation;
       return liveRspInfo;
    }

}
