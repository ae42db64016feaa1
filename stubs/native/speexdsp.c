/* Stand-in for libspeexdsp, the maker's build of the Speex audio preprocessor (loaded at start),
 * which cannot be had. It is only loaded: no Java method is bound to it. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
