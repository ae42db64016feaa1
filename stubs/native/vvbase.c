/* Stand-in for libvvbase, the maker's native crash handler (both copies of CExceptionHandler): it
 * installs no signal handler, writes no dump and forces no crash. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvbase_bugreport_CExceptionHandler_nativePacketInit(JNIEnv *env, jobject self, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvbase_bugreport_CExceptionHandler_nativeInstall(JNIEnv *env, jobject self, jstring dumpDir) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvbase_bugreport_CExceptionHandler_nativeUnInstall(JNIEnv *env, jobject self) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvbase_bugreport_CExceptionHandler_nativeForceCrash(JNIEnv *env, jobject self, jstring errMsg) {}
JNIEXPORT void JNICALL Java_com_vv51_vvim_vvbase_bugreport_CExceptionHandler_nativeForceCrash(JNIEnv *env, jobject self, jstring event) {}
JNIEXPORT void JNICALL Java_com_vv51_vvim_vvbase_bugreport_CExceptionHandler_nativeInstall(JNIEnv *env, jobject self, jstring dumpDir) {}
JNIEXPORT void JNICALL Java_com_vv51_vvim_vvbase_bugreport_CExceptionHandler_nativeUnInstall(JNIEnv *env, jobject self) {}
