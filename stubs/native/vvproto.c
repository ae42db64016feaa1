/* Stand-in for libvvproto, the maker's native IM-server connection (the SWIG director classes
 * IMSession, IMConnection and IMPacket), which cannot be had. A small working TCP client: Init
 * connects to host:port; Run waits up to 100 ms, asks the Java object HasMessageToSend and, when
 * the socket can take bytes, calls its OnWrite (which sends packets through IMPacket.Send), and
 * hands each whole frame received to its OnMessage; Stop ends Run. MakePacket builds one frame:
 * 4-byte big-endian body length, 4-byte big-endian command, 8-byte big-endian sequence number,
 * then the body. The encryption method and key are not used: frames go in the clear. Tick counts
 * are milliseconds of the monotonic clock. */
#include <errno.h>
#include <fcntl.h>
#include <jni.h>
#include <netdb.h>
#include <poll.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define HEADER 16

typedef struct {
    char *host;
    int port, fd, wake[2];
    volatile int running;
    unsigned char *in;
    size_t in_len, in_cap;
} Conn;

typedef struct {
    jlong last_seq;
} Session;

typedef struct {
    unsigned char *frame;
    size_t len, sent;
    jlong seq, made;
} Packet;

static uint64_t be(const unsigned char *p, int bytes) {
    uint64_t v = 0;
    while (bytes--) v = v << 8 | *p++;
    return v;
}

static void put(unsigned char *p, uint64_t v, int bytes) {
    while (bytes--) { p[bytes] = (unsigned char) v; v >>= 8; }
}

static jlong ticks(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong) ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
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

/* The Java objects come with every call, so there is nothing to keep. */
JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_swig_1module_1init(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMPacket_1change_1ownership(JNIEnv *env, jclass cls, jobject self, jlong cPtr, jboolean take) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1director_1connect(JNIEnv *env, jclass cls, jobject self, jlong cPtr, jboolean ownMemory, jboolean weakGlobal) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1change_1ownership(JNIEnv *env, jclass cls, jobject self, jlong cPtr, jboolean take) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMSession_1director_1connect(JNIEnv *env, jclass cls, jobject self, jlong cPtr, jboolean ownMemory, jboolean weakGlobal) {}
JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMSession_1change_1ownership(JNIEnv *env, jclass cls, jobject self, jlong cPtr, jboolean take) {}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_new_1IMSession(JNIEnv *env, jclass cls, jstring text) {
    return (jlong) (intptr_t) calloc(1, sizeof(Session));
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_delete_1IMSession(JNIEnv *env, jclass cls, jlong cPtr) {
    free((Session *) (intptr_t) cPtr);
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMSession_1GetTicketCount(JNIEnv *env, jclass cls) {
    return ticks();
}

/* A packet with the given sequence number, or the session's next one when seq is 0. */
static jlong make_packet(JNIEnv *env, Session *s, jint code, jbyteArray data, jlong seq) {
    jsize len = data ? (*env)->GetArrayLength(env, data) : 0;
    Packet *p = calloc(1, sizeof *p);
    if (!p || !(p->frame = malloc(HEADER + (size_t) len))) { free(p); return 0; }
    p->seq = seq ? seq : __sync_add_and_fetch(&s->last_seq, 1);
    p->made = ticks();
    p->len = HEADER + (size_t) len;
    put(p->frame, (uint64_t) len, 4);
    put(p->frame + 4, (uint32_t) code, 4);
    put(p->frame + 8, (uint64_t) p->seq, 8);
    if (len) (*env)->GetByteArrayRegion(env, data, 0, len, (jbyte *) p->frame + HEADER);
    return (jlong) (intptr_t) p;
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMSession_1MakePacket_1_1SWIG_10(JNIEnv *env, jclass cls, jlong cPtr, jobject self, jlong connectionPtr, jobject connection, jint code, jbyteArray data) {
    return make_packet(env, (Session *) (intptr_t) cPtr, code, data, 0);
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMSession_1MakePacket_1_1SWIG_11(JNIEnv *env, jclass cls, jlong cPtr, jobject self, jlong connectionPtr, jobject connection, jint code, jbyteArray data, jlong value) {
    return make_packet(env, (Session *) (intptr_t) cPtr, code, data, value);
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMPacket_1SeqNum(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    return ((Packet *) (intptr_t) cPtr)->seq;
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMPacket_1SendTime(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    return ((Packet *) (intptr_t) cPtr)->made;
}

/* Writes as much of the packet as the socket takes now; false when the connection failed. */
JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMPacket_1Send(JNIEnv *env, jclass cls, jlong cPtr, jobject self, jlong connectionPtr, jobject connection) {
    Packet *p = (Packet *) (intptr_t) cPtr;
    Conn *c = (Conn *) (intptr_t) connectionPtr;
    ssize_t n;
    if (!c || c->fd < 0) return JNI_FALSE;
    while (p->sent < p->len) {
        n = send(c->fd, p->frame + p->sent, p->len - p->sent, MSG_NOSIGNAL | MSG_DONTWAIT);
        if (n < 0) return errno == EAGAIN || errno == EWOULDBLOCK;
        p->sent += n;
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMPacket_1IsSendOver(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    Packet *p = (Packet *) (intptr_t) cPtr;
    return p->sent == p->len;
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_delete_1IMPacket(JNIEnv *env, jclass cls, jlong cPtr) {
    Packet *p = (Packet *) (intptr_t) cPtr;
    free(p->frame);
    free(p);
}

JNIEXPORT jlong JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_new_1IMConnection(JNIEnv *env, jclass cls, jstring host, jint port, jint code, jstring text) {
    Conn *c = calloc(1, sizeof *c);
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    c->host = strdup(h);
    (*env)->ReleaseStringUTFChars(env, host, h);
    c->port = port;
    c->fd = -1;
    pipe(c->wake); /* non-blocking: Awake never waits, Run drains what is there */
    fcntl(c->wake[0], F_SETFL, O_NONBLOCK);
    fcntl(c->wake[1], F_SETFL, O_NONBLOCK);
    return (jlong) (intptr_t) c;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1Init(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    Conn *c = (Conn *) (intptr_t) cPtr;
    if (c->fd < 0) c->fd = connect_tcp(c->host, c->port);
    return c->fd >= 0;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1StartRun(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    Conn *c = (Conn *) (intptr_t) cPtr;
    c->running = c->fd >= 0;
    return c->running;
}

static jboolean call_bool(JNIEnv *env, jclass cls, const char *name, const char *sig, jobject self) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    return m && (*env)->CallStaticBooleanMethod(env, cls, m, self) && !(*env)->ExceptionCheck(env);
}

/* One pass of the connection loop; false once stopped, closed or failed. */
JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1Run(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    Conn *c = (Conn *) (intptr_t) cPtr;
    struct pollfd p[2] = {{c->fd, POLLIN, 0}, {c->wake[0], POLLIN, 0}};
    char drain[64];
    if (!c->running) return JNI_FALSE;
    if (call_bool(env, cls, "SwigDirector_IMConnection_HasMessageToSend", "(Lcom/vv51/vvlive/improto/IMConnection;)Z", self))
        p[0].events |= POLLOUT;
    if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
    if (poll(p, 2, 100) > 0) {
        if (p[1].revents & POLLIN) read(c->wake[0], drain, sizeof drain);
        if (c->running && (p[0].revents & POLLOUT)
            && !call_bool(env, cls, "SwigDirector_IMConnection_OnWrite", "(Lcom/vv51/vvlive/improto/IMConnection;)Z", self))
            c->running = 0;
        if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
        if (c->running && (p[0].revents & (POLLIN | POLLHUP | POLLERR))) {
            ssize_t n;
            if (c->in_cap - c->in_len < 4096) {
                unsigned char *grown = realloc(c->in, c->in_cap + 65536);
                if (!grown) { c->running = 0; return JNI_FALSE; }
                c->in = grown;
                c->in_cap += 65536;
            }
            n = recv(c->fd, c->in + c->in_len, c->in_cap - c->in_len, MSG_DONTWAIT);
            if (n == 0 || (n < 0 && errno != EAGAIN && errno != EWOULDBLOCK)) c->running = 0;
            if (n > 0) c->in_len += n;
        }
    }
    while (c->running && c->in_len >= HEADER) {
        uint32_t len = (uint32_t) be(c->in, 4);
        jmethodID on_message;
        jbyteArray body;
        if (c->in_len - HEADER < len) {
            if (len + HEADER > c->in_cap) {
                unsigned char *grown = realloc(c->in, (size_t) len + HEADER);
                if (!grown) { c->running = 0; return JNI_FALSE; }
                c->in = grown;
                c->in_cap = (size_t) len + HEADER;
            }
            break;
        }
        on_message = (*env)->GetStaticMethodID(env, cls, "SwigDirector_IMConnection_OnMessage",
                                               "(Lcom/vv51/vvlive/improto/IMConnection;IJ[B)Z");
        body = (*env)->NewByteArray(env, len);
        if (!on_message || !body) return JNI_FALSE;
        (*env)->SetByteArrayRegion(env, body, 0, len, (const jbyte *) c->in + HEADER);
        (*env)->CallStaticBooleanMethod(env, cls, on_message, self, (jint) be(c->in + 4, 4),
                                        (jlong) be(c->in + 8, 8), body);
        (*env)->DeleteLocalRef(env, body);
        c->in_len -= HEADER + (size_t) len;
        memmove(c->in, c->in + HEADER + len, c->in_len);
        if ((*env)->ExceptionCheck(env)) return JNI_FALSE;
    }
    return c->running;
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1Awake(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    write(((Conn *) (intptr_t) cPtr)->wake[1], "", 1);
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1Stop(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    Conn *c = (Conn *) (intptr_t) cPtr;
    c->running = 0;
    if (c->fd >= 0) shutdown(c->fd, SHUT_RDWR);
    write(c->wake[1], "", 1);
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1Clear(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    ((Conn *) (intptr_t) cPtr)->in_len = 0;
}

JNIEXPORT jboolean JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_IMConnection_1IsRunning(JNIEnv *env, jclass cls, jlong cPtr, jobject self) {
    return ((Conn *) (intptr_t) cPtr)->running;
}

JNIEXPORT void JNICALL Java_com_vv51_vvlive_improto_vvprotoJNI_delete_1IMConnection(JNIEnv *env, jclass cls, jlong cPtr) {
    Conn *c = (Conn *) (intptr_t) cPtr;
    if (c->fd >= 0) close(c->fd);
    close(c->wake[0]);
    close(c->wake[1]);
    free(c->in);
    free(c->host);
    free(c);
}
