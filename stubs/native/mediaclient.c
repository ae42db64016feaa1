/* Stand-in for libmediaclient, the maker's native media-server client (room audio/video streams,
 * link-mic), which cannot be had. It sends and receives no stream. Like a client whose media
 * server is reachable, it answers StartRoom for a room that InitRoom set up with
 * JOIN_SERVER_RESULT (what 0) arg 1, through MediaClientTools.jniCallBack, which posts it to the
 * app's handler; without a room set up it answers 0 (not joined). No report events come. */
#include <jni.h>

static int room_set; /* InitRoom was called and StopRoom has not followed */

static void join_result(JNIEnv *env, jclass cls, int joined) {
    jmethodID cb = (*env)->GetStaticMethodID(env, cls, "jniCallBack", "(II)V");
    if (cb) (*env)->CallStaticVoidMethod(env, cls, cb, 0 /* MSG.JOIN_SERVER_RESULT */, joined);
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeIsValid(JNIEnv *env, jclass cls, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeInitRoom(JNIEnv *env, jclass cls, jint roomId, jlong userId, jint macId, jstring ServerIP, jint ServerMinPort, jint ServerMaxPort, jstring token, jstring easyid, jint micIndex) {
    room_set = 1;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartRoom(JNIEnv *env, jclass cls) {
    join_result(env, cls, room_set);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartSpeak(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStopRoom(JNIEnv *env, jclass cls) {
    room_set = 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativePause(JNIEnv *env, jclass cls, jboolean paused) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeSetProxy(JNIEnv *env, jclass cls, jboolean bUseProxy, jstring proxyIP, jint proxyMinPort, jint proxyMaxPort) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeInitLinkMic(JNIEnv *env, jclass cls, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartLinkMic(JNIEnv *env, jclass cls, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStopLinkMic(JNIEnv *env, jclass cls, jint micIndex) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStartPullStream(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_mediaclient_MediaClientTools_nativeStopPullStream(JNIEnv *env, jclass cls) {}
