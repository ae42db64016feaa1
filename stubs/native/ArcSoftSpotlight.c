/* Stand-in for libArcSoftSpotlight, the native ArcSoft face-beauty engine that libvvav links
 * against, which cannot be had. It is only loaded: no Java method is bound to it. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
