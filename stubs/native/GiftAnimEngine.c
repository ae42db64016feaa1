/* Stand-in for libGiftAnimEngine, the maker's native gift animation renderer (a cocos2d-x
 * engine): it reports the GL surface attributes it wants and plays nothing; each animation it is
 * asked to play ends at once, through the view's end callback for that kind of animation. */
#include <jni.h>

static void ended(JNIEnv *env, jobject self, const char *callback) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), callback, "()V");
    if (m) (*env)->CallVoidMethod(env, self, m);
}

JNIEXPORT jintArray JNICALL Java_org_cocos2dx_lib_GiftAnimView_getGLContextAttrs(JNIEnv *env, jclass cls) {
    /* 8-bit red, green, blue, alpha; 24-bit depth; 8-bit stencil */
    static const jint attrs[] = {8, 8, 8, 8, 24, 8};
    jintArray a = (*env)->NewIntArray(env, 6);
    if (a) (*env)->SetIntArrayRegion(env, a, 0, 6, attrs);
    return a;
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_onViewCreateNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_onViewDestroyNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playAnimNative(JNIEnv *env, jobject self, jstring animName, jstring path, jstring showText) {
    ended(env, self, "onNativeAnimEndCallBack");
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playBroadcastAnimNative(JNIEnv *env, jobject self, jstring cfgName, jstring path, jstring showText) {
    ended(env, self, "onNativeBroadcastAnimEndCallBack");
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_addResSearchPathNative(JNIEnv *env, jobject self, jstring searchPath) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playInsertImgAnimNative(JNIEnv *env, jobject self, jstring animName, jstring path, jstring labelText, jstring labelTextB, jstring countText, jstring insertImg) {
    ended(env, self, "onNativeAnimEndCallBack");
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playRoomEnterAnimNative(JNIEnv *env, jobject self, jstring animName, jstring searchPath, jstring userText, jfloat marginBottom, jstring userHeadUrl, jstring unImgUrl, jstring levelIconPath) {
    ended(env, self, "onNativeRoomEnterAnimEndCallBack");
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playMusicAnimNative(JNIEnv *env, jobject self, jstring animName, jstring giftImgName, jstring titleText, jstring countText) {
    ended(env, self, "onNativeMusicAnimEndCallBack");
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playVVRoomMiniAnimNative(JNIEnv *env, jobject self, jstring animName, jstring userHeadImg, jstring giftPicImg, jstring userName, jstring giftName, jstring countText, jstring userId) {
    ended(env, self, "onNativeRoomMiniAnimEndCallBack");
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_playVVRoomBigAnimNative(JNIEnv *env, jobject self, jstring animName, jstring path, jstring fromName, jstring toName, jstring titleText, jint playMode, jstring otherText, jstring imgPU, jstring imgPU2) {
    ended(env, self, "onNativeRoomBigAnimEndCallBack");
}
JNIEXPORT jint JNICALL Java_org_cocos2dx_lib_GiftAnimView_getNextMiniAnimIndexNative(JNIEnv *env, jobject self) {
    return 0;
}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_setMiniAnimUserHeadImgNative(JNIEnv *env, jobject self, jstring userId, jstring userHeadImg) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_setMiniAnimLayerMarginNative(JNIEnv *env, jobject self, jint layer, jint value) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_onStopForNative(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_setLogOutDirNative(JNIEnv *env, jobject self, jstring path) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_setEnableFileLogNative(JNIEnv *env, jobject self, jboolean enable) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_emitHeartAnimNative(JNIEnv *env, jobject self, jint level) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_scrolledHeartNodeNative(JNIEnv *env, jobject self, jint level) {}
JNIEXPORT void JNICALL Java_org_cocos2dx_lib_GiftAnimView_nativeHandleDownloadResult(JNIEnv *env, jobject self, jstring key, jint resultCode, jstring resPath) {}
