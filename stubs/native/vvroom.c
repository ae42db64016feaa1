/* Stand-in for libvvroom, the maker's native room-server connection (the SWIG director class
 * RoomConnection), which cannot be had. A small working TCP client: Init connects to Server:Port,
 * Send writes one frame, Run waits up to 100 ms for data and hands each whole frame received to
 * the Java object's OnMessage, Stop ends Run. A frame is a 4-byte big-endian body length, a
 * 4-byte big-endian command, then the body. AppID and Url (encryption method and key) are not
 * used: frames go in the clear. */
#include <fcntl.h>
#include <jni.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

typedef struct {
    char *host;
    int port, fd, wake[2];
    volatile int running;
    pthread_mutex_t send_lock;
    unsigned char *in;
    size_t in_len, in_cap;
} Room;

static uint32_t be32(const unsigned char *p) {
    return (uint32_t) p[0] << 24 | (uint32_t) p[1] << 16 | (uint32_t) p[2] << 8 | p[3];
}

static void put32(unsigned char *p, uint32_t v) {
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

static int connect_tcp(const char *host, int port) {
    struct addrinfo hints = {0}, *res, *ai;
    char service[16];
    int fd = -1;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof service, "%d", port);
    if (getaddrinfo(host, service, &hints, &res) != 0) return -1;
    for (ai = res; ai && fd < 0; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd >= 0 && connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) { close(fd); fd = -1; }
    }
    freeaddrinfo(res);
    return fd;
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_new_1RoomConnection(JNIEnv *env, jclass cls, jstring Server, jint Port, jint AppID, jstring Url) {
    Room *r = calloc(1, sizeof *r);
    const char *host = (*env)->GetStringUTFChars(env, Server, NULL);
    r->host = strdup(host);
    (*env)->ReleaseStringUTFChars(env, Server, host);
    r->port = Port;
    r->fd = -1;
    pipe(r->wake); /* non-blocking: Awake never waits, Run drains what is there */
    fcntl(r->wake[0], F_SETFL, O_NONBLOCK);
    fcntl(r->wake[1], F_SETFL, O_NONBLOCK);
    pthread_mutex_init(&r->send_lock, NULL);
    return (jlong) (intptr_t) r;
}

/* The Java object comes with every call, so there is nothing to keep. */
JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1director_1connect(JNIEnv *env, jclass cls, jobject obj, jlong cptr, jboolean mem_own, jboolean weak_global) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1change_1ownership(JNIEnv *env, jclass cls, jobject obj, jlong cptr, jboolean take_or_release) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_swig_1module_1init(JNIEnv *env, jclass cls) {}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1Init(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    Room *r = (Room *) (intptr_t) jarg1;
    if (r->fd < 0) r->fd = connect_tcp(r->host, r->port);
    return r->fd >= 0;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1StartRun(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    Room *r = (Room *) (intptr_t) jarg1;
    r->running = r->fd >= 0;
    return r->running;
}

/* Reads what has arrived and hands every whole frame to OnMessage; false once stopped or closed. */
JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1Run(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    Room *r = (Room *) (intptr_t) jarg1;
    struct pollfd p[2] = {{r->fd, POLLIN, 0}, {r->wake[0], POLLIN, 0}};
    char drain[64];
    if (!r->running) return JNI_FALSE;
    if (poll(p, 2, 100) > 0) {
        if (p[1].revents & POLLIN) read(r->wake[0], drain, sizeof drain);
        if (r->running && (p[0].revents & (POLLIN | POLLHUP | POLLERR))) {
            ssize_t n;
            if (r->in_cap - r->in_len < 4096) {
                unsigned char *grown = realloc(r->in, r->in_cap + 65536);
                if (!grown) { r->running = 0; return JNI_FALSE; }
                r->in = grown;
                r->in_cap += 65536;
            }
            n = recv(r->fd, r->in + r->in_len, r->in_cap - r->in_len, 0);
            if (n <= 0) { r->running = 0; return JNI_FALSE; }
            r->in_len += n;
        }
    }
    while (r->running && r->in_len >= 8) {
        uint32_t len = be32(r->in);
        jmethodID on_message;
        jbyteArray body;
        if (r->in_len - 8 < len) {
            if (len + 8 > r->in_cap) {
                unsigned char *grown = realloc(r->in, (size_t) len + 8);
                if (!grown) { r->running = 0; return JNI_FALSE; }
                r->in = grown;
                r->in_cap = (size_t) len + 8;
            }
            break;
        }
        on_message = (*env)->GetStaticMethodID(env, cls, "SwigDirector_RoomConnection_OnMessage",
                                               "(Lcom/vv51/vvlive/roomproto/RoomConnection;I[B)Z");
        body = (*env)->NewByteArray(env, len);
        if (!on_message || !body) return JNI_FALSE;
        (*env)->SetByteArrayRegion(env, body, 0, len, (const jbyte *) r->in + 8);
        (*env)->CallStaticBooleanMethod(env, cls, on_message, jarg1_, (jint) be32(r->in + 4), body);
        (*env)->DeleteLocalRef(env, body);
        r->in_len -= 8 + (size_t) len;
        memmove(r->in, r->in + 8 + len, r->in_len);
        if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
    }
    return r->running;
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1Awake(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    Room *r = (Room *) (intptr_t) jarg1;
    write(r->wake[1], "", 1);
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1Stop(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    Room *r = (Room *) (intptr_t) jarg1;
    r->running = 0;
    if (r->fd >= 0) shutdown(r->fd, SHUT_RDWR);
    write(r->wake[1], "", 1);
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1Clear(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    ((Room *) (intptr_t) jarg1)->in_len = 0;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1IsRunning(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_) {
    return ((Room *) (intptr_t) jarg1)->running;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_RoomConnection_1Send(JNIEnv *env, jclass cls, jlong jarg1, jobject jarg1_, jint Comand, jbyteArray Content) {
    Room *r = (Room *) (intptr_t) jarg1;
    jsize len = Content ? (*env)->GetArrayLength(env, Content) : 0;
    unsigned char *frame = malloc(8 + (size_t) len);
    size_t done = 0;
    ssize_t n = 0;
    if (!frame || r->fd < 0) { free(frame); return JNI_FALSE; }
    put32(frame, len);
    put32(frame + 4, Comand);
    if (len) (*env)->GetByteArrayRegion(env, Content, 0, len, (jbyte *) frame + 8);
    pthread_mutex_lock(&r->send_lock);
    while (done < 8 + (size_t) len && (n = send(r->fd, frame + done, 8 + len - done, MSG_NOSIGNAL)) > 0)
        done += n;
    pthread_mutex_unlock(&r->send_lock);
    free(frame);
    return done == 8 + (size_t) len;
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_roomproto_vvroomJNI_delete_1RoomConnection(JNIEnv *env, jclass cls, jlong jarg1) {
    Room *r = (Room *) (intptr_t) jarg1;
    if (r->fd >= 0) close(r->fd);
    close(r->wake[0]);
    close(r->wake[1]);
    pthread_mutex_destroy(&r->send_lock);
    free(r->in);
    free(r->host);
    free(r);
}
