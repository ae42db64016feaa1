/* Stand-in for libvvav, the maker's native audio/video engine (capture effects, encoders, FLV
 * muxer, song player, small-video and local-video tools), which cannot be had. It encodes and
 * decodes no media. What it does, with callbacks through AVTools.jniCallBack (posted to the main
 * thread there):
 * - Song player: reads the song file's duration from its header (WAV; MP4; MP3 from its Xing
 *   frame count or its first frame's bitrate) and plays nothing on a clock (the phone's
 *   SystemClock.uptimeMillis): prepare answers 205 with the duration (200 if the file has none),
 *   start 201, pause/resume 202 (1/0), then 204 with the position every 200 ms while playing and
 *   203 at the end; seek, stop, state, duration and position act on that clock.
 * - decode writes silent PCM (44.1 kHz, stereo, 16 bit) for the part of the song asked for.
 * - Small video: the encoder keeps the recorded time (pauses excluded); stop writes an MP4 header
 *   of that length (ftyp + moov/mvhd, no tracks) and answers 2001, the audio encoder writes
 *   silence of that length, mux copies the video to the output and answers 2002, cancel answers
 *   2004, adding background music copies the video to the output.
 * - A room's screen recording: muxing its sound into it copies the video to the output (0).
 * - Local video: a file with an MP4 duration is supported; a clip copies the prepared file to
 *   the output and answers 2200 (2201 with an error code when it cannot).
 * Everything else does nothing and reports an idle engine (no statistics). */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

/* ---- media files: duration from the header, copies, written files ---- */

static uint32_t be32(const unsigned char *p) {
    return (uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | p[3];
}

static uint32_t le32(const unsigned char *p) {
    return (uint32_t) p[3] << 24 | (uint32_t) p[2] << 16 | (uint32_t) p[1] << 8 | p[0];
}

static long wav_ms(FILE *f, long size) {
    unsigned char c[8], fmt[16];
    long byte_rate = 0, pos = 12;
    while (fseek(f, pos, SEEK_SET) == 0 && fread(c, 1, 8, f) == 8) {
        long len = le32(c + 4);
        if (!memcmp(c, "fmt ", 4) && len >= 16 && fread(fmt, 1, 16, f) == 16) {
            byte_rate = le32(fmt + 8);
        } else if (!memcmp(c, "data", 4)) {
            if (len > size - pos - 8) len = size - pos - 8; /* a streamed WAV gives no real size */
            return byte_rate > 0 ? (long) (len * 1000LL / byte_rate) : 0;
        }
        pos += 8 + len + (len & 1);
    }
    return 0;
}

/* The movie header (moov/mvhd): duration / timescale. */
static long mp4_ms(FILE *f, long size) {
    unsigned char b[32];
    long pos = 0, end = size;
    while (pos + 8 <= end && fseek(f, pos, SEEK_SET) == 0 && fread(b, 1, 8, f) == 8) {
        long long len = be32(b);
        int head = 8;
        if (len == 1) {
            if (fread(b + 8, 1, 8, f) != 8) return 0;
            len = (long long) be32(b + 8) << 32 | be32(b + 12);
            head = 16;
        } else if (len == 0) {
            len = end - pos;
        }
        if (len < head) return 0;
        if (!memcmp(b + 4, "moov", 4)) {
            end = pos + len; /* look inside */
            pos += head;
        } else if (!memcmp(b + 4, "mvhd", 4)) {
            if (fread(b, 1, 32, f) != 32) return 0;
            long long scale, duration;
            if (b[0] == 1) {
                scale = be32(b + 20);
                duration = (long long) be32(b + 24) << 32 | be32(b + 28);
            } else {
                scale = be32(b + 12);
                duration = be32(b + 16);
            }
            return scale > 0 ? (long) (duration * 1000 / scale) : 0;
        } else {
            pos += len;
        }
    }
    return 0;
}

/* MPEG audio layer III: the Xing/Info frame count, else the first frame's bitrate over the data. */
static long mp3_ms(FILE *f, long size) {
    static const int kbps1[] = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    static const int kbps2[] = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    static const int rates[] = {44100, 48000, 32000};
    unsigned char b[4096];
    long start = 0, end = size;
    if (fseek(f, 0, SEEK_SET) == 0 && fread(b, 1, 10, f) == 10 && !memcmp(b, "ID3", 3)) {
        start = 10 + ((b[6] & 0x7f) << 21 | (b[7] & 0x7f) << 14 | (b[8] & 0x7f) << 7 | (b[9] & 0x7f));
        if (b[5] & 0x10) start += 10;
    }
    if (size >= 128 && fseek(f, size - 128, SEEK_SET) == 0 && fread(b, 1, 3, f) == 3 && !memcmp(b, "TAG", 3)) end -= 128;
    if (fseek(f, start, SEEK_SET) != 0) return 0;
    size_t n = fread(b, 1, sizeof b, f);
    for (size_t i = 0; i + 4 <= n; i++) {
        int version = b[i + 1] >> 3 & 3, layer = b[i + 1] >> 1 & 3, bi = b[i + 2] >> 4, ri = b[i + 2] >> 2 & 3;
        if (b[i] != 0xff || (b[i + 1] & 0xe0) != 0xe0 || version == 1 || layer != 1 || bi == 0 || bi == 15 || ri == 3) continue;
        int mpeg1 = version == 3, mono = (b[i + 3] >> 6) == 3;
        int rate = rates[ri] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
        size_t xing = i + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
        if (xing + 12 <= n && (!memcmp(b + xing, "Xing", 4) || !memcmp(b + xing, "Info", 4)) && (be32(b + xing + 4) & 1)) {
            return (long) ((long long) be32(b + xing + 8) * (mpeg1 ? 1152 : 576) * 1000 / rate);
        }
        return (long) ((long long) (end - start - (long) i) * 8 / (mpeg1 ? kbps1[bi] : kbps2[bi]));
    }
    return 0;
}

/* The duration in ms of a WAV, MP4 or MP3 file; 0 when it has none or cannot be read. */
static long media_ms(const char *path) {
    unsigned char h[12];
    long ms = 0;
    FILE *f = path ? fopen(path, "rb") : NULL;
    if (!f) return 0;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    if (fseek(f, 0, SEEK_SET) == 0 && fread(h, 1, 12, f) == 12) {
        if (!memcmp(h, "RIFF", 4) && !memcmp(h + 8, "WAVE", 4)) ms = wav_ms(f, size);
        else if (!memcmp(h + 4, "ftyp", 4)) ms = mp4_ms(f, size);
        else ms = mp3_ms(f, size);
    }
    fclose(f);
    return ms;
}

static int copy_file(const char *from, const char *to) {
    char buf[65536];
    size_t n;
    int ok = 1;
    FILE *in = from ? fopen(from, "rb") : NULL, *out = in && to ? fopen(to, "wb") : NULL;
    if (!out) {
        if (in) fclose(in);
        return 0;
    }
    while ((n = fread(buf, 1, sizeof buf, in)) > 0) ok &= fwrite(buf, 1, n, out) == n;
    fclose(in);
    return (fclose(out) == 0) & ok;
}

static void put32(unsigned char *p, uint32_t v) {
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

/* An MP4 that holds only its headers: ftyp, and moov with an mvhd of ms milliseconds. */
static int write_mp4(const char *path, long ms) {
    unsigned char b[24 + 8 + 108] = {0};
    static const int32_t matrix[9] = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
    put32(b, 24); memcpy(b + 4, "ftypisom", 8); put32(b + 12, 0x200); memcpy(b + 16, "isommp41", 8);
    put32(b + 24, 8 + 108); memcpy(b + 28, "moov", 4);
    unsigned char *h = b + 32;
    put32(h, 108); memcpy(h + 4, "mvhd", 4);
    put32(h + 20, 1000);          /* timescale: ms */
    put32(h + 24, (uint32_t) ms); /* duration */
    put32(h + 28, 0x10000);       /* rate 1.0 */
    h[32] = 1;                    /* volume 1.0 */
    for (int i = 0; i < 9; i++) put32(h + 44 + 4 * i, (uint32_t) matrix[i]);
    put32(h + 104, 1);            /* next track id */
    FILE *f = path ? fopen(path, "wb") : NULL;
    if (!f) return 0;
    int ok = fwrite(b, 1, sizeof b, f) == sizeof b;
    return (fclose(f) == 0) & ok;
}

/* Silent PCM, 44.1 kHz, stereo, 16 bit, ms milliseconds long. */
static int write_silence(const char *path, long ms) {
    static const char zeros[4096];
    long long left = (long long) ms * 44100 / 1000 * 4;
    FILE *f = path ? fopen(path, "wb") : NULL;
    int ok = 1;
    if (!f) return 0;
    for (; left > 0 && ok; left -= sizeof zeros) ok = fwrite(zeros, 1, left < (long long) sizeof zeros ? (size_t) left : sizeof zeros, f) > 0;
    return (fclose(f) == 0) & ok;
}

static char *dup_string(JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = c ? strdup(c) : NULL;
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
    return copy;
}

/* ---- calls into Java: the callback and the phone's clock ---- */

static JavaVM *vm;
static jclass avtools, clock_class;
static jmethodID callback, uptime;
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;

/* Binds the Java side, from a call that comes from Java (whose class loader finds the app's classes). */
static int bind_java(JNIEnv *env) {
    jclass a = (*env)->FindClass(env, "com/vv51/vvlive/vvav/AVTools");
    jclass c = a ? (*env)->FindClass(env, "android/os/SystemClock") : NULL;
    if (!c) return 0;
    pthread_mutex_lock(&mu);
    if (!avtools || !(*env)->IsSameObject(env, a, avtools)) {
        (*env)->GetJavaVM(env, &vm);
        if (avtools) { (*env)->DeleteGlobalRef(env, avtools); (*env)->DeleteGlobalRef(env, clock_class); }
        avtools = (*env)->NewGlobalRef(env, a);
        clock_class = (*env)->NewGlobalRef(env, c);
        callback = (*env)->GetStaticMethodID(env, a, "jniCallBack", "(IJ)V");
        uptime = (*env)->GetStaticMethodID(env, c, "uptimeMillis", "()J");
    }
    pthread_mutex_unlock(&mu);
    return callback && uptime;
}

static long now(JNIEnv *env) {
    return (long) (*env)->CallStaticLongMethod(env, clock_class, uptime);
}

static void post(JNIEnv *env, int what, long arg) {
    if (bind_java(env)) (*env)->CallStaticVoidMethod(env, avtools, callback, what, (jlong) arg);
}

/* ---- the song player ---- */

enum { IDLE, STOPPED, PREPARED, PLAYING, PAUSED }; /* STOPPED (1) needs a new prepare */
static struct {
    char *path;
    long duration, pos, since; /* pos at the clock time since, while PLAYING */
    int state, ticking;
} song;

static long song_pos(JNIEnv *env) {
    long p = song.pos + (song.state == PLAYING ? now(env) - song.since : 0);
    return p < song.duration ? p : song.duration;
}

/* While the song plays: its position every 200 ms, and 203 at its end. */
static void *song_ticks(void *unused) {
    JNIEnv *env;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) return NULL;
    for (int ended = 0; !ended;) {
        usleep(200000);
        pthread_mutex_lock(&mu);
        long p = song.state == PLAYING ? song_pos(env) : -1;
        ended = p < 0 || p >= song.duration;
        if (p >= song.duration) { song.state = STOPPED; song.pos = p; }
        if (ended) song.ticking = 0;
        pthread_mutex_unlock(&mu);
        if (p >= 0) (*env)->CallStaticVoidMethod(env, avtools, callback, 204, (jlong) p);
        if (p >= 0 && ended) (*env)->CallStaticVoidMethod(env, avtools, callback, 203, (jlong) 0);
        if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void play(JNIEnv *env) { /* under mu */
    pthread_t t;
    song.state = PLAYING;
    song.since = now(env);
    if (!song.ticking && pthread_create(&t, NULL, song_ticks, NULL) == 0) {
        song.ticking = 1;
        pthread_detach(t);
    }
}

/* The player takes a new path (NULL: none) and forgets the last song's state. */
static void reset_song(char *path) {
    pthread_mutex_lock(&mu);
    free(song.path);
    song.path = path;
    song.state = IDLE;
    song.pos = song.duration = 0;
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSetPath(JNIEnv *env, jclass cls, jstring path) {
    reset_song(dup_string(env, path));
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerPrepare(JNIEnv *env, jclass cls) {
    if (!bind_java(env)) return;
    pthread_mutex_lock(&mu);
    song.duration = media_ms(song.path);
    if (song.duration > 0) {
        song.state = PREPARED;
        if (song.pos > song.duration) song.pos = song.duration;
    }
    long duration = song.duration;
    pthread_mutex_unlock(&mu);
    if (duration > 0) post(env, 205, duration);
    else post(env, 200, 0);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerStart(JNIEnv *env, jclass cls) {
    if (!bind_java(env)) return;
    pthread_mutex_lock(&mu);
    int started = song.state == PREPARED || song.state == PAUSED;
    if (started) play(env);
    pthread_mutex_unlock(&mu);
    if (started) post(env, 201, 0);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerPause(JNIEnv *env, jclass cls, jboolean pause) {
    if (!bind_java(env)) return;
    int changed = 0;
    pthread_mutex_lock(&mu);
    if (pause && song.state == PLAYING) {
        song.pos = song_pos(env);
        song.state = PAUSED;
        changed = 1;
    } else if (!pause && song.state == PAUSED) {
        play(env);
        changed = 1;
    }
    pthread_mutex_unlock(&mu);
    if (changed) post(env, 202, pause ? 1 : 0);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSeek(JNIEnv *env, jclass cls, jint ms) {
    if (!bind_java(env)) return;
    pthread_mutex_lock(&mu);
    song.pos = ms < 0 ? 0 : song.duration > 0 && ms > song.duration ? song.duration : ms;
    if (song.state == PLAYING) song.since = now(env);
    pthread_mutex_unlock(&mu);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerStop(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&mu);
    if (song.state != IDLE) song.state = STOPPED;
    song.pos = 0;
    pthread_mutex_unlock(&mu);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeReleasePlayer(JNIEnv *env, jclass cls) {
    reset_song(NULL);
}
JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerGetDuration(JNIEnv *env, jclass cls) {
    return song.duration;
}
JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerGetCurrentPos(JNIEnv *env, jclass cls) {
    if (!bind_java(env)) return 0;
    pthread_mutex_lock(&mu);
    long p = song.state == IDLE ? 0 : song_pos(env);
    pthread_mutex_unlock(&mu);
    return p;
}
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerGetState(JNIEnv *env, jclass cls) {
    return song.state;
}
JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSwitchAudioChannel(JNIEnv *env, jclass cls, jint channel) {
    return song.state != IDLE; /* any channel of a loaded song */
}

/* The song from startSec on, lengthSec long at most, as silent PCM (SongDecoder passes the vocal
 * channel, the start and the length). */
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_decode(JNIEnv *env, jclass cls, jstring url, jstring pathname, jint channel, jint startSec, jint lengthSec) {
    char *in = dup_string(env, url), *out = dup_string(env, pathname);
    long left = media_ms(in) - startSec * 1000L;
    if (left > lengthSec * 1000L) left = lengthSec * 1000L;
    if (left > 0) write_silence(out, left);
    free(in);
    free(out);
}

/* ---- small video: encoder, mux, background music ---- */

static struct {
    char *video, *audio;
    long recorded, since;
    int recording, paused;
} rec;

JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitLittleVideoEncoder(JNIEnv *env, jclass cls, jstring path) {
    free(rec.video);
    rec.video = dup_string(env, path);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitLittleAudioEncoder(JNIEnv *env, jclass cls, jstring path) {
    free(rec.audio);
    rec.audio = dup_string(env, path);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartLittleVideoEncoder(JNIEnv *env, jclass cls) {
    if (!bind_java(env)) return;
    rec.recorded = 0;
    rec.since = now(env);
    rec.recording = 1;
    rec.paused = 0;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePauseRecordLittleVideo(JNIEnv *env, jclass cls, jboolean pause) {
    if (!rec.recording || !bind_java(env) || pause == rec.paused) return;
    if (pause) rec.recorded += now(env) - rec.since;
    else rec.since = now(env);
    rec.paused = pause;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopLittleVideoEncoder(JNIEnv *env, jclass cls) {
    if (!rec.recording || !bind_java(env)) return;
    if (!rec.paused) rec.recorded += now(env) - rec.since;
    rec.recording = 0;
    if (write_mp4(rec.video, rec.recorded)) post(env, 2001, 0);
    else post(env, 2000, 3 /* VIDEO_ENCODE_ERROR */);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopLittleAudioEncoder(JNIEnv *env, jclass cls) {
    write_silence(rec.audio, rec.recorded);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeCancelLittleVideoEncoder(JNIEnv *env, jclass cls) {
    rec.recording = 0;
    post(env, 2004, 0);
}
/* LittleVideoEncoder.startMux passes the audio, the video, then the output. */
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLittleVideoMux(JNIEnv *env, jclass cls, jstring audio, jstring video, jstring output) {
    char *in = dup_string(env, video), *out = dup_string(env, output);
    if (copy_file(in, out)) post(env, 2002, 0);
    else post(env, 2000, 5 /* MUX_AV_ERROR */);
    free(in);
    free(out);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLittleVideoAddBGMToMp4(JNIEnv *env, jclass cls, jstring video, jfloat videoVol, jstring bgm, jfloat bgmVol, jstring output) {
    char *in = dup_string(env, video), *out = dup_string(env, output);
    copy_file(in, out);
    free(in);
    free(out);
}

/* ---- local video: clip a file from the phone ---- */

static char *local_video;

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoSupportClip(JNIEnv *env, jclass cls, jstring path) {
    char *p = dup_string(env, path);
    FILE *f = p ? fopen(p, "rb") : NULL;
    unsigned char h[8];
    int mp4 = f && fread(h, 1, 8, f) == 8 && !memcmp(h + 4, "ftyp", 4);
    if (f) fclose(f);
    jboolean supported = mp4 && media_ms(p) > 0;
    free(p);
    return supported;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoPrepare(JNIEnv *env, jclass cls, jstring path) {
    free(local_video);
    local_video = dup_string(env, path);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoClip(JNIEnv *env, jclass cls, jlong startMilli, jlong endMilli, jstring outputPath) {
    char *out = dup_string(env, outputPath);
    int error = media_ms(local_video) <= 0 ? 1 /* nothing to clip */
            : endMilli <= startMilli ? 2 /* an empty clip */
            : !copy_file(local_video, out) ? 3 /* not written */ : 0;
    if (error) post(env, 2201, error);
    else post(env, 2200, 0);
    free(out);
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeTestValid(JNIEnv *env, jclass cls, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitVideoEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeInitJniRenderer(JNIEnv *env, jclass cls, jobject surface, jobject context) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStopRenderer(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoSeek(JNIEnv *env, jclass cls, jlong timeMilli) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoStart(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoStop(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeLocalVideoCancel(JNIEnv *env, jclass cls) {}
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
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSetVolume(JNIEnv *env, jclass cls, jfloat volume) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativePlayerSetPitch(JNIEnv *env, jclass cls, jint pitch) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetEnableAudioEffect(JNIEnv *env, jclass cls, jboolean enable) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetAssetManager(JNIEnv *env, jclass cls, jobject assetManager) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetFirstFrame(JNIEnv *env, jclass cls) {}
/* AVTools.muxAudioVideo (a room's screen recording) passes the audio, the video, then the output. */
JNIEXPORT jint JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeMuxAudioVideo(JNIEnv *env, jclass cls, jstring audio, jstring video, jstring output) {
    char *in = dup_string(env, video), *out = dup_string(env, output);
    int copied = copy_file(in, out);
    free(in);
    free(out);
    return copied ? 0 : -1;
}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeChangeVideoEncodeParam(JNIEnv *env, jclass cls, jint width, jint height) {}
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
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeStartLittleAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeCancelLittleAudioEncoder(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetUseSurfaceEncode(JNIEnv *env, jclass cls, jboolean bUseSurface) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeReleaseEncodeGL(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetEncodeSurface(JNIEnv *env, jclass cls, jobject surface) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeSetRenderDegree(JNIEnv *env, jclass cls, jint degree) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLInit(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLCreate(JNIEnv *env, jclass cls, jobject context, jboolean bUseBeauty) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLDestroy(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLSetFaceSkinSoftenLevel(JNIEnv *env, jclass cls, jint level) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLSetFaceBrightLevel(JNIEnv *env, jclass cls, jint level) {}
/* the camera frame goes out unfiltered: its bytes are copied as they are (no mirror, turn or beauty) */
JNIEXPORT void JNICALL Java_com_vv51_vvlive_vvav_JniHelper_nativeASLProcess(JNIEnv *env, jclass cls, jbyteArray srcYUV, jbyteArray dstYUV, jboolean bMirror, jint rotateDegree, jboolean bMatrix, jlong timeStamp) {
    if (srcYUV == NULL || dstYUV == NULL) return;
    jsize n = (*env)->GetArrayLength(env, srcYUV), m = (*env)->GetArrayLength(env, dstYUV);
    jbyte *src = (*env)->GetByteArrayElements(env, srcYUV, NULL);
    (*env)->SetByteArrayRegion(env, dstYUV, 0, n < m ? n : m, src);
    (*env)->ReleaseByteArrayElements(env, srcYUV, src, JNI_ABORT);
}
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
