/* Stand-in for libvvav, the maker's native audio/video engine (capture effects, encoders, FLV
 * muxer, song player), which cannot be had: the called JniHelper entry points do nothing and
 * report an idle engine (no duration, no position, no statistics, nothing muxed). */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_decode(JNIEnv *env, jclass cls, jstring url, jstring pathname, jint width, jint height, jint nbFrames) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeTestValid(JNIEnv *env, jclass cls, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitVideoEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitJniRenderer(JNIEnv *env, jclass cls, jobject surface, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopRenderer(JNIEnv *env, jclass cls) {}
JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoSupportClip(JNIEnv *env, jclass cls, jstring path) {
    return 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoClip(JNIEnv *env, jclass cls, jlong startMilli, jlong duraionMilli, jstring outputPath) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoSeek(JNIEnv *env, jclass cls, jlong timeMilli) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoStart(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoStop(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoCancel(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoPrepare(JNIEnv *env, jclass cls, jstring path) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetAdjustBitrate(JNIEnv *env, jclass cls, jboolean bAdjust) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSendHardAACData(JNIEnv *env, jclass cls, jobject buffer, jint size, jlong presentationTimeUs, jint sampleRate, jint channel, jint timestampUseExact) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartVideoEncode(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopVideoEncode(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartAudioEncode(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopAudioEncode(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeCreateFlvMuxer(JNIEnv *env, jclass cls, jstring fileName) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeDeleteFlvMuxer(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetEncodeCallback(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetAVConfig(JNIEnv *env, jclass cls, jobject avConfig) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeFlushLog(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetEnableFileLog(JNIEnv *env, jclass cls, jboolean enable) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetFileLogPath(JNIEnv *env, jclass cls, jstring path) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeResetConfig(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeRecordStart(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeRecordStop(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeRecordSetVolume(JNIEnv *env, jclass cls, jfloat volume) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeRecordSelectEffect(JNIEnv *env, jclass cls, jint index) {}
JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSwitchAudioChannel(JNIEnv *env, jclass cls, jint channel) {
    return 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSeek(JNIEnv *env, jclass cls, jint seconds) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerStart(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerStop(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerPause(JNIEnv *env, jclass cls, jboolean pause) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSetVolume(JNIEnv *env, jclass cls, jfloat volume) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeReleasePlayer(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerPrepare(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSetPath(JNIEnv *env, jclass cls, jstring path) {}
JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerGetDuration(JNIEnv *env, jclass cls) {
    return 0;
}
JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerGetCurrentPos(JNIEnv *env, jclass cls) {
    return 0;
}
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerGetState(JNIEnv *env, jclass cls) {
    return 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSetPitch(JNIEnv *env, jclass cls, jint pitch) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetEnableAudioEffect(JNIEnv *env, jclass cls, jboolean enable) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetAssetManager(JNIEnv *env, jclass cls, jobject assetManager) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetFirstFrame(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopLittleVideoEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeCancelLittleVideoEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitLittleVideoEncoder(JNIEnv *env, jclass cls, jstring path) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartLittleVideoEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeMuxAudioVideo(JNIEnv *env, jclass cls, jstring videoPath, jstring audioPath, jstring outputPath) {
    return -1; /* nothing muxed */
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeChangeVideoEncodeParam(JNIEnv *env, jclass cls, jint width, jint height) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePauseRecordLittleVideo(JNIEnv *env, jclass cls, jboolean pause) {}
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeGetAudioQueueLength(JNIEnv *env, jclass cls) {
    return 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeRecordPause(JNIEnv *env, jclass cls, jboolean pause) {}
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeGetVideoDelayStatics(JNIEnv *env, jclass cls) {
    return 0;
}
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeGetAudioStatics(JNIEnv *env, jclass cls) {
    return 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitLittleAudioEncoder(JNIEnv *env, jclass cls, jstring path) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartLittleAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeCancelLittleAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopLittleAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetUseSurfaceEncode(JNIEnv *env, jclass cls, jboolean bUseSurface) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeReleaseEncodeGL(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetEncodeSurface(JNIEnv *env, jclass cls, jobject surface) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetRenderDegree(JNIEnv *env, jclass cls, jint degree) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLittleVideoAddBGMToMp4(JNIEnv *env, jclass cls, jstring video, jfloat videoVol, jstring bgm, jfloat bgmVol, jstring output) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLInit(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLCreate(JNIEnv *env, jclass cls, jobject context, jboolean bUseBeauty) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLDestroy(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLSetFaceSkinSoftenLevel(JNIEnv *env, jclass cls, jint level) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLSetFaceBrightLevel(JNIEnv *env, jclass cls, jint level) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLProcess(JNIEnv *env, jclass cls, jbyteArray srcYUV, jbyteArray dstYUV, jboolean bMirror, jint rotateDegree, jboolean bMatrix, jlong timeStamp) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitOffscreenRender(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartOffscreenRender(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopOffscreenRender(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeCancelOffscreenRender(JNIEnv *env, jclass cls) {}
JNIEXPORT jintArray JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLGetVideoStatics(JNIEnv *env, jclass cls) {
    return (*env)->NewIntArray(env, 3); /* no frames processed: all zero */
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetFrontCamera(JNIEnv *env, jclass cls, jboolean isFrontCamera) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetFilterIntensity(JNIEnv *env, jclass cls, jint intensity) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetFilterType(JNIEnv *env, jclass cls, jint type) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetMirror(JNIEnv *env, jclass cls, jboolean bMirror) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetChromaKeyBlend(JNIEnv *env, jclass cls, jint width, jint height, jstring bgMusicPath) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetChromaKeyBlendIntensity(JNIEnv *env, jclass cls, jint intensity) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetSPSPPS(JNIEnv *env, jclass cls, jobject spsBuffer, jobject ppsBuffer, jint size) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSendH264Data(JNIEnv *env, jclass cls, jobject videoBuffer, jint size, jobject soundBuffer, jint soundSize, jboolean isKeyframe, jlong stamp_mills) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeFlvMuxerWriteVideoData(JNIEnv *env, jclass cls, jobject buffer, jlong timestamp, jlong offset) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeI420toNV12(JNIEnv *env, jclass cls, jbyteArray src, jbyteArray dst, jint width, jint height) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLittleVideoMux(JNIEnv *env, jclass cls, jstring video, jstring audio, jstring output) {}
