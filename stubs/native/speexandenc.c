/* Stand-in for libspeexandenc, the maker's native Speex voice encoder (loaded at start), which
 * cannot be had. IMSpeexDSPAndEnc binds to it: open starts the file, encode appends the samples to
 * it unencoded (16-bit PCM in the machine's byte order), release closes it. */
#include <jni.h>
#include <stdio.h>

static FILE *out;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_ui_audio_IMSpeexDSPAndEnc_release(JNIEnv *env, jobject self) {
    if (out) fclose(out);
    out = NULL;
}

/* 0 when the file is open, -1 when it cannot be made */
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_ui_audio_IMSpeexDSPAndEnc_open(JNIEnv *env, jobject self, jstring filePath) {
    Java_com_vv51_vvlive_ui_audio_IMSpeexDSPAndEnc_release(env, self);
    if (!filePath) return -1;
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    if (!path) return -1;
    out = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    return out ? 0 : -1;
}

/* the number of samples written, or -1 */
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_ui_audio_IMSpeexDSPAndEnc_encode(JNIEnv *env, jobject self, jshortArray samples, jint offset, jint length, jstring filePath) {
    if (!out || !samples || offset < 0 || length <= 0 || offset + length > (*env)->GetArrayLength(env, samples)) return -1;
    jshort *s = (*env)->GetShortArrayElements(env, samples, NULL);
    if (!s) return -1;
    size_t n = fwrite(s + offset, sizeof(jshort), (size_t) length, out);
    (*env)->ReleaseShortArrayElements(env, samples, s, JNI_ABORT);
    return (jint) n;
}
