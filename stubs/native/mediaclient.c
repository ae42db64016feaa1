/* Stand-in for libmediaclient, the maker's native media-server client (room audio/video streams,
 * link-mic): the called MediaClientTools entry points do nothing, so no stream starts and no event
 * comes back. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeIsValid(JNIEnv *env, jclass cls, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeInitRoom(JNIEnv *env, jclass cls, jint roomId, jlong userId, jint macId, jstring ServerIP, jint ServerMinPort, jint ServerMaxPort, jstring token, jstring easyid, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartRoom(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartSpeak(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStopRoom(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativePause(JNIEnv *env, jclass cls, jboolean paused) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeSetProxy(JNIEnv *env, jclass cls, jboolean bUseProxy, jstring proxyIP, jint proxyMinPort, jint proxyMaxPort) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeInitLinkMic(JNIEnv *env, jclass cls, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartLinkMic(JNIEnv *env, jclass cls, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStopLinkMic(JNIEnv *env, jclass cls, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartPullStream(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStopPullStream(JNIEnv *env, jclass cls) {}
