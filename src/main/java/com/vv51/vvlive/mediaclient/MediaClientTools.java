/*
 * Connects Java code to the native "mediaclient" library and turns the library's events into typed
 * callbacks. Public instance methods log selected arguments and forward them to static native
 * methods. The native side reports back through the static jniCallBack (int payload) or
 * jniUploadCallback (string payload). Each posts a Message to the shared static handler, whose
 * callback switches on the message code, parses JSON payloads into report objects and calls the
 * matching MediaClientCallback method. Because the handler is static and each constructor replaces
 * it, native events reach the most recently constructed instance.
 */
package com.vv51.vvlive.mediaclient;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.vv51.vvlive.mediaclient.report.BwFullReportInfo;
import com.vv51.vvlive.mediaclient.report.ConnReportInfo;
import com.vv51.vvlive.mediaclient.report.DownReportInfo;
import com.vv51.vvlive.mediaclient.report.RTPJoinResultInfo;
import com.vv51.vvlive.mediaclient.report.StreamOpenTimeInfo;
import com.vv51.vvlive.mediaclient.report.UploadReportInfo;
import com.vv51.vvlive.vvbase.log.Logger2;

import org.json.JSONObject;

public class MediaClientTools {

    /**
     * Kept only to pass to nativeIsValid during construction.
     */
    private Context m_context;
    /**
     * Static so the static JNI entry points can reach it; each constructor overwrites it, and
     * until the first construction it is null and events from native code are dropped.
     */
    private static Handler m_handler;
    /**
     * Static and assigned in the static initializer, so it is available to the static JNI entry
     * points before any instance exists.
     */
    private static Logger2 logger;

    /**
     * Every method here is invoked from m_handlerCallback, so it runs on the Looper thread of the
     * handler created in the constructor, not on the native thread that raised the event.
     */
    public interface MediaClientCallback {
        void onJoinServer(boolean result);
        void onGotUploadReport(UploadReportInfo uploadReportInfo);
        void onGotConnReport(ConnReportInfo connReportInfo);
        void onGotBWFullReport(BwFullReportInfo bwFullReportInfo);
        void onGotRestart();
        void onGotWeakNetwork();
        void onGotDownReport(DownReportInfo downReportInfo);
        void onGotJoinResult(RTPJoinResultInfo JoinResultInfo);
        void onGotStreamOpenTime(StreamOpenTimeInfo streamOpenTimeInfo);
    }

    /**
     * May be null; while it is null, incoming messages are discarded rather than held, so events
     * that arrive before setCallback are lost.
     */
    private MediaClientCallback m_Callback = null;
    /**
     * Returning false from this callback lets Handler go on to its own handleMessage, which does
     * nothing for a plain Handler.
     */
    private Handler.Callback m_handlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Checked per message, so setCallback takes effect for the next message without
            // recreating the handler.
            if (m_Callback == null) {
                return false;
            }
            switch (msg.what) {
                // int result
                case MSG.JOIN_SERVER_RESULT:
                    // Only arg1 == 1 counts as success; 0, 2 or a negative value all give false.
                    boolean bResult = false;
                    if (msg.arg1 == 1) {
                        bResult = true;
                    }
                    m_Callback.onJoinServer(bResult);
                    break;
                case MSG.UPLOAD_INFO:
                    // The string is placed in obj by jniUploadCallback; a null payload skips the
                    // callback entirely instead of delivering an empty report.
                    String uploadReportString = (String) msg.obj;
                    if (uploadReportString != null) {
                        m_Callback.onGotUploadReport(parseUploadReportInfo(uploadReportString));
                    }
                    break;
                case MSG.CONN_INFO:
                    String connReportString = (String) msg.obj;
                    if (connReportString != null) {
                        m_Callback.onGotConnReport(parseConnReportInfo(connReportString));
                    }
                    break;
                case MSG.BW_FULL_INFO:
                    String bwFullReportString = (String) msg.obj;
                    if (bwFullReportString != null) {
                        m_Callback.onGotBWFullReport(parseBwFullReportInfo(bwFullReportString));
                    }
                    break;
                // RESTART and WEAK_NETWORK carry no payload, so any arg1 or obj with them is
                // ignored.
                case MSG.RESTART:
                    m_Callback.onGotRestart();
                    break;
                case MSG.WEAK_NETWORK:
                    m_Callback.onGotWeakNetwork();
                    break;
                case MSG.DOWN_INFO:
                    String downReportString = (String) msg.obj;
                    if (downReportString != null) {
                        m_Callback.onGotDownReport(parseDownReportInfo(downReportString));
                    }
                    break;
                case MSG.RTP_JOIN_RESULT:
                    String joinresultString = (String) msg.obj;
                    if (joinresultString != null) {
                        m_Callback.onGotJoinResult(parseJoinResultInfo(joinresultString));
                    }
                    break;
                case MSG.STREAM_OPEN_TIME:
                    String streamOpenTimeString = (String) msg.obj;
                    if (streamOpenTimeString != null) {
                        m_Callback.onGotStreamOpenTime(parseStreamOpenInfo(streamOpenTimeString));
                    }
                    break;
            }
            // A code not listed in MSG falls through the switch and is silently ignored.
            return false;
        }
    };

    /**
     * Message codes shared with the native library through the what argument of jniCallBack and
     * jniUploadCallback; the values must match what the native side sends, e.g. 7 is parsed as a
     * join result.
     */
    private class MSG {
        public static final int JOIN_SERVER_RESULT = 0;
        public static final int UPLOAD_INFO = 1;
        public static final int CONN_INFO = 2;
        public static final int BW_FULL_INFO = 3;
        public static final int RESTART = 4;
        public static final int WEAK_NETWORK = 5;
        public static final int DOWN_INFO = 6;
        public static final int RTP_JOIN_RESULT = 7;
        public static final int STREAM_OPEN_TIME = 8;
    }

    public MediaClientTools(Context context) {
        // Starts with no callback, so setCallback must be called before events are expected or
        // they are discarded.
        this(context,null);
    }

    public MediaClientTools(Context context, MediaClientCallback callback) {
        // Handler(Callback) binds to the calling thread's Looper, so construction must happen on a
        // thread that has one (such as the main thread), otherwise Handler throws.
        m_handler = new Handler(m_handlerCallback);
        m_context = context;
        m_Callback = callback;
        // The handler and callback are assigned before this first native call.
        nativeIsValid(m_context);
    }

    public void setCallback(MediaClientCallback callback) {
        m_Callback = callback;
    }

    public void initRoom(int roomId, long userId, int macId, String ServerIP, int ServerMinPort,
            int ServerMaxPort, String token, String easyid,int micIndex) {
        // A non-null token is logged as "***" and a null one as null, so the real token never
        // reaches the log; macId is labelled mediaId and easyid pcid in the message.
        logger.info(String
                .format("initRoom : roomId=%d,userId=%d,mediaId=%d,serverIP=%s,serverMinPort=%d,serverMaxPort=%d,token=%s,pcid=%s,micIdx=%d",
                        roomId, userId, macId, ServerIP, ServerMinPort, ServerMaxPort,
                        token != null ? "***" : null,
                        easyid,micIndex));
        nativeInitRoom(roomId,userId,macId,ServerIP,ServerMinPort,ServerMaxPort,token,easyid,micIndex);
    }

    public void setProxy(boolean bUseProxy, String proxyIP, int proxyMinPort, int proxyMaxPort) {
        // The boolean is logged as 1 or 0 because the format uses %d.
        logger.info(String.format("setProxy : bUseProxy=%d,proxyIP=%s,proxyMinPort=%d,proxyMaxPort=%d",bUseProxy?1:0,proxyIP,proxyMinPort,proxyMaxPort));
        nativeSetProxy(bUseProxy,proxyIP,proxyMinPort,proxyMaxPort);
    }

    public void startRoom() {
        nativeStartRoom();
    }

    public void startSpeak() {
        nativeStartSpeak();
    }

    public void stopRoom() {
        nativeStopRoom();
    }

    // 暂停/恢复
    public void pause(boolean pause) {
        logger.info("pause paused=" + pause);
        nativePause(pause);
    }

    public void initLinkMic(int micIndex) {
        nativeInitLinkMic(micIndex);
    }

    public void startLinkMic(int micIndex) {
        nativeStartLinkMic(micIndex);
    }

    public void stopLinkMic(int micIndex) {
        nativeStopLinkMic(micIndex);
    }

    public void startPullStream() {
        nativeStartPullStream();
    }

    public void stopPullStream() {
        nativeStopPullStream();
    }

    /**
     * All native entry points are static, so they act on state held in the native library rather
     * than on this Java instance.
     */
    public static native void nativeIsValid(Context context);

    public static native void nativeInitRoom(int roomId, long userId, int macId, String ServerIP,
            int ServerMinPort, int ServerMaxPort, String token, String easyid, int micIndex);

    public static native void nativeStartRoom();

    public static native void nativeStartSpeak();

    public static native void nativeStopRoom();

    public static native void nativePause(boolean paused);

    public static native void nativeSetProxy(boolean bUseProxy, String proxyIP, int proxyMinPort,
            int proxyMaxPort);

    public static native void nativeInitLinkMic(int micIndex);

    public static native void nativeStartLinkMic(int micIndex);

    public static native void nativeStopLinkMic(int micIndex);

    public static native void nativeStartPullStream();

    public static native void nativeStopPullStream();

    /**
     * Always returns an object, never null. A JSON error, missing key or wrong type stops parsing
     * at that key; fields set earlier keep their values and later ones keep defaults. For example,
     * with "proxyIP" absent, mediaIP and mediaPort are filled but proxy port and result are not.
     */
    private ConnReportInfo parseConnReportInfo(String connReportString) {
        ConnReportInfo connReportInfo = new ConnReportInfo();
        try {
            JSONObject jConnReportinfo = new JSONObject(connReportString);
            if (jConnReportinfo != null) {
                connReportInfo.setMediaIP(jConnReportinfo.getString("mediaIP"));
                connReportInfo.setMediaPort(jConnReportinfo.getInt("mediaPort"));
                connReportInfo.setProxIP(jConnReportinfo.getString("proxyIP"));
                connReportInfo.setProxyPort(jConnReportinfo.getInt("proxyPort"));
                connReportInfo.setResult(jConnReportinfo.getInt("result"));
            }
        } catch (Exception e) {
            logger.warn("parseConnReportInfo got exception");
        }
        return connReportInfo;
    }

    /**
     * Reads thirteen integer keys in a fixed order; micIndex is read last, so any earlier missing
     * key leaves micIndex at its default as well.
     */
    private UploadReportInfo parseUploadReportInfo(String uploadReportString) {
        UploadReportInfo uploadReportInfo = new UploadReportInfo();
        try {
            JSONObject jUploadReportinfo = new JSONObject(uploadReportString);
            if (jUploadReportinfo != null) {
                uploadReportInfo.setAudio(jUploadReportinfo.getInt("audio"));
                uploadReportInfo.setAudioReq1(jUploadReportinfo.getInt("audioReq1"));
                uploadReportInfo.setAudioReq2(jUploadReportinfo.getInt("audioReq2"));
                uploadReportInfo.setAudioReq3(jUploadReportinfo.getInt("audioReq3"));
                uploadReportInfo.setVideo(jUploadReportinfo.getInt("video"));
                uploadReportInfo.setVideoReq1(jUploadReportinfo.getInt("videoReq1"));
                uploadReportInfo.setVideoReq2(jUploadReportinfo.getInt("videoReq2"));
                uploadReportInfo.setVideoReq3(jUploadReportinfo.getInt("videoReq3"));
                uploadReportInfo.setVideoReject1(jUploadReportinfo.getInt("videoReject1"));
                uploadReportInfo.setVideoReject2(jUploadReportinfo.getInt("videoReject2"));
                uploadReportInfo.setVideoSendLost(jUploadReportinfo.getInt("videoSendLost"));
                uploadReportInfo.setTtl(jUploadReportinfo.getInt("ttl"));
                uploadReportInfo.setMicIndex(jUploadReportinfo.getInt("micIndex"));
            }
        } catch (Exception e) {
            logger.warn("parseUploadReportInfo got exception");
        }
        return uploadReportInfo;
    }

    /**
     * Same partial-fill behaviour as the other parsers: six integer counters, and a failure at any
     * key leaves it and the remaining ones unset.
     */
    private BwFullReportInfo parseBwFullReportInfo(String bwFullReportString) {
        BwFullReportInfo bwFullReportInfo = new BwFullReportInfo();
        try {
            JSONObject jBwFullReportinfo = new JSONObject(bwFullReportString);
            if (jBwFullReportinfo != null) {
                bwFullReportInfo.setSendCount(jBwFullReportinfo.getInt("sendCount"));
                bwFullReportInfo.setSendByte(jBwFullReportinfo.getInt("sendByte"));
                bwFullReportInfo.setLostCount(jBwFullReportinfo.getInt("lostCount"));
                bwFullReportInfo.setReqLostCount(jBwFullReportinfo.getInt("reqLostCount"));
                bwFullReportInfo.setSendReqLostCount(jBwFullReportinfo.getInt("sendReqLostCount"));
                bwFullReportInfo.setRejectRepair(jBwFullReportinfo.getInt("rejectRepair"));
            }
        } catch (Exception e) {
            logger.warn("parseBwFullReportInfo got exception");
        }
        return bwFullReportInfo;
    }

    /**
     * Fills the top-level fields, then the nested audioStat and videoStat objects through the
     * holders returned by getAudioStat and getVideoStat.
     */
    private DownReportInfo parseDownReportInfo(String downReportString) {
        DownReportInfo downReportinfo = new DownReportInfo();
        try {
            JSONObject jDownReportinfo = new JSONObject(downReportString);
            if (jDownReportinfo != null) {
                downReportinfo.setMicIndex(jDownReportinfo.getInt("micIndex"));
                downReportinfo.setAqvgTtl(jDownReportinfo.getInt("aqvgTtl"));
                downReportinfo.setMaxTtl(jDownReportinfo.getInt("maxTtl"));
                downReportinfo.setAbfinished(jDownReportinfo.getInt("abfinished"));
                downReportinfo.setAbspeak(jDownReportinfo.getInt("abspeak"));
                // The key is "MediaIp" with a capital M, unlike "mediaIp" in the join and
                // stream-open payloads; JSON keys are case-sensitive.
                downReportinfo.setMediaIp(jDownReportinfo.getString("MediaIp"));
                // getJSONObject throws when "audioStat" is missing or not an object, which skips
                // both the audio and the video statistics.
                JSONObject jAudioStat = jDownReportinfo.getJSONObject("audioStat");
                if (jAudioStat != null) {
                    downReportinfo.getAudioStat().setStatTime(jAudioStat.getInt("statTime"));
                    downReportinfo.getAudioStat().setRecvPackets(jAudioStat.getInt("recvPackets"));
                    downReportinfo.getAudioStat().setLostPackets(jAudioStat.getInt("lostPackets"));
                    downReportinfo.getAudioStat().setReqLostPackets(
                            jAudioStat.getInt("reqLostPackets"));
                    downReportinfo.getAudioStat().setUniReqLostPackets(
                            jAudioStat.getInt("uniReqLostPackets"));
                    downReportinfo.getAudioStat().setInvalidPackets(
                            jAudioStat.getInt("invalidPackets"));
                    downReportinfo.getAudioStat().setRepeatPackets(
                            jAudioStat.getInt("repeatPackets"));
                    downReportinfo.getAudioStat().setLostPackNotify(
                            jAudioStat.getInt("lostPackNotify"));
                    downReportinfo.getAudioStat().setAheadReqLost(jAudioStat.getInt("aheadReqLost"));
                    downReportinfo.getAudioStat().setFastReqLost(jAudioStat.getInt("fastReqLost"));
                    downReportinfo.getAudioStat().setAbandonReqLost(
                            jAudioStat.getInt("abandonReqLost"));
                    downReportinfo.getAudioStat().setBeginNewData(jAudioStat.getInt("beginNewData"));
                }
                // The video block has the same counters as audio plus totalVideoFrame and
                // validVideoFrame; a missing "videoStat" leaves only the video part unset.
                JSONObject jVideoStat = jDownReportinfo.getJSONObject("videoStat");
                if (jVideoStat != null) {
                    downReportinfo.getVideoStat().setStatTime(jVideoStat.getInt("statTime"));
                    downReportinfo.getVideoStat().setRecvPackets(jVideoStat.getInt("recvPackets"));
                    downReportinfo.getVideoStat().setLostPackets(jVideoStat.getInt("lostPackets"));
                    downReportinfo.getVideoStat().setReqLostPackets(
                            jVideoStat.getInt("reqLostPackets"));
                    downReportinfo.getVideoStat().setUniReqLostPackets(
                            jVideoStat.getInt("uniReqLostPackets"));
                    downReportinfo.getVideoStat().setInvalidPackets(
                            jVideoStat.getInt("invalidPackets"));
                    downReportinfo.getVideoStat().setRepeatPackets(
                            jVideoStat.getInt("repeatPackets"));
                    downReportinfo.getVideoStat().setLostPackNotify(
                            jVideoStat.getInt("lostPackNotify"));
                    downReportinfo.getVideoStat().setAheadReqLost(jVideoStat.getInt("aheadReqLost"));
                    downReportinfo.getVideoStat().setFastReqLost(jVideoStat.getInt("fastReqLost"));
                    downReportinfo.getVideoStat().setAbandonReqLost(
                            jVideoStat.getInt("abandonReqLost"));
                    downReportinfo.getVideoStat().setTotalVideoFrame(
                            jVideoStat.getInt("totalVideoFrame"));
                    downReportinfo.getVideoStat().setValidVideoFrame(
                            jVideoStat.getInt("validVideoFrame"));
                    downReportinfo.getVideoStat().setBeginNewData(jVideoStat.getInt("beginNewData"));
                }
            }
        } catch (Exception e) {
            logger.warn("parseDownReportInfo got exception");
        }
        return downReportinfo;
    }

    /**
     * Logs the whole raw payload at info level before parsing.
     */
    private RTPJoinResultInfo parseJoinResultInfo(String joinresultInfo) {
        logger.info("joinresultInfo : "+joinresultInfo);
        RTPJoinResultInfo joinResultInfo = new RTPJoinResultInfo();
        try {
            JSONObject jJoinResult = new JSONObject(joinresultInfo);
            if (jJoinResult != null) {
                joinResultInfo.setMediaIp(jJoinResult.getString("mediaIp"));
                joinResultInfo.setPort(jJoinResult.getInt("port"));
                joinResultInfo.setAbSpeak(jJoinResult.getInt("abSpeak"));
                joinResultInfo.setResult(jJoinResult.getInt("result"));
            }
        } catch (Exception e) {
            logger.warn("parseJoinResultInfo got exception");
        }
        return joinResultInfo;
    }
    
    /**
     * Logs the raw payload; note that "FirstAudioTime" is capitalised while the other time keys
     * start with "ai".
     */
    private StreamOpenTimeInfo parseStreamOpenInfo(String streamOpenTimeInfo) {
        logger.info("strStreamOpenTime : "+streamOpenTimeInfo);
        StreamOpenTimeInfo streamOpenTime = new StreamOpenTimeInfo();
        try {
            JSONObject jStreamOpenTime = new JSONObject(streamOpenTimeInfo);
            if (jStreamOpenTime != null) {                                
                streamOpenTime.setMediaIp(jStreamOpenTime.getString("mediaIp"));
                streamOpenTime.setAiFirstFlvTagTime(jStreamOpenTime.getInt("aiFirstFlvTagTime"));
                // Read between the two "ai" keys, so a missing "FirstAudioTime" also leaves
                // aiFirstVideoTime unset.
                streamOpenTime.setFirstAudioTime(jStreamOpenTime.getInt("FirstAudioTime"));
                streamOpenTime.setAiFirstVideoTime(jStreamOpenTime.getInt("aiFirstVideoTime"));
            }
        } catch (Exception e) {
            logger.warn("parseStreamOpenInfo got exception");
        }
        return streamOpenTime;
    }
    
    /**
     * Entry point called from native code, possibly on a non-UI thread; sendMessage queues the
     * event so the Java callback runs later on the handler's Looper thread.
     */
    public static void jniCallBack(int what, int arg) {
        logger.info("mediaclient tools jnicallback what=" + what + ",arg=" + arg);
        if (m_handler != null) {
            // obtainMessage takes a Message from the pool and sets its target to m_handler, with
            // what as the code matched against MSG.
            Message message = m_handler.obtainMessage(what);
            message.arg1 = arg;
            m_handler.sendMessage(message);
        }
    }

    /**
     * String-payload counterpart of jniCallBack: the data goes in obj and is parsed as JSON in the
     * handler; unlike jniCallBack, nothing is logged when no handler exists yet.
     */
    public static void jniUploadCallback(int what, String data) {
        if (m_handler != null) {
            logger.info("jniUploadCallback : "+data);
            Message message = m_handler.obtainMessage(what);
            message.obj = data;
            m_handler.sendMessage(message);
        }
    }

    static {
        // Runs once at class initialisation, before any native method can be called; the logger is
        // assigned after loading, so it stays null if loadLibrary throws.
        System.loadLibrary("mediaclient");
        logger = Logger2.getLogger(MediaClientTools.class.getName());
    }

}
