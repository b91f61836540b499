/*
 * Stand-in for the app's native tunnel core (libMelvaTecCore.so), which is absent from the
 * sources. It implements the JNI functions that
 * com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni declares, so the Java side loads and runs.
 *
 * What it does: keeps the session state (stopped / configured / running), the config JSON handed
 * to SetConfig, the TUN fd and the two strings handed to StartVpn, the start time, and the network
 * notes the Java side sends through GetInfo ("new network: ...", "DNS server:...",
 * "dual-net: ..."). It reports that state through GetInfo in the dash-separated shapes the Java
 * callers parse, and stops on StopVpn.
 *
 * What it does not do: it routes no packets, opens no sockets (so it never asks Java to protect
 * one) and measures no latency. Latency fields are reported as 0 and the ping history is empty.
 * It holds no key of the real core: GetInfo("key") returns the key that the backend stand-in
 * (stubs/backend) uses for its payloads, from MELVATEC_CORE_KEY or the stand-in's default.
 * The TUN fd belongs to the Java side; this code never reads, writes or closes it.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* SetConfig result the Java side treats as "the previous session is still running". */
#define RET_SESSION_OVERLAP 3006

enum core_state { CORE_STOPPED = 0, CORE_CONFIGURED = 1, CORE_RUNNING = 2 };

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static enum core_state g_state = CORE_STOPPED;
static char *g_config = NULL;       /* config JSON from SetConfig */
static char *g_link = NULL;         /* StartVpn link argument */
static char *g_info = NULL;         /* StartVpn info argument */
static int g_tun_fd = -1;           /* TUN fd from StartVpn (owned by Java) */
static time_t g_start_time = 0;     /* when StartVpn succeeded */
static char g_network[64] = "";     /* last token from "new network: " */
static char g_dns[64] = "";         /* last "DNS server:" address */
static int g_network_changes = 0;   /* network changes seen while running */
static int g_dual_changes = 0;      /* changes into or out of the dual (WiFi+4G) token */

static char *dup_jstring(JNIEnv *env, jstring s) {
    if (s == NULL) {
        return NULL;
    }
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    if (utf == NULL) {
        return NULL;
    }
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

static void replace_str(char **slot, char *value) {
    free(*slot);
    *slot = value;
}

static int starts_with(const char *s, const char *prefix) {
    return strncmp(s, prefix, strlen(prefix)) == 0;
}

static long elapsed_seconds_locked(void) {
    if (g_state != CORE_RUNNING || g_start_time == 0) {
        return 0;
    }
    time_t now = time(NULL);
    return now > g_start_time ? (long) (now - g_start_time) : 0;
}

/* Records a "new network: <token>" note. Caller holds g_lock. */
static void note_network_locked(const char *token) {
    int was_dual = strcmp(g_network, "WiFi+4G") == 0;
    int is_dual = strcmp(token, "WiFi+4G") == 0;
    if (strcmp(g_network, token) != 0) {
        if (g_state == CORE_RUNNING && g_network[0] != '\0') {
            g_network_changes++;
            if (was_dual != is_dual) {
                g_dual_changes++;
            }
        }
        snprintf(g_network, sizeof(g_network), "%s", token);
    }
}

JNIEXPORT jint JNICALL
Java_com_zx_a2_1melvatec_tunnelvpn_MelvaTecJni_MelvaTecJni_SetConfig(JNIEnv *env, jclass clazz,
                                                                     jstring config) {
    (void) clazz;
    char *copy = dup_jstring(env, config);
    pthread_mutex_lock(&g_lock);
    if (g_state == CORE_RUNNING) {
        /* A session that was never stopped is still running. */
        pthread_mutex_unlock(&g_lock);
        free(copy);
        return RET_SESSION_OVERLAP;
    }
    replace_str(&g_config, copy);
    g_state = CORE_CONFIGURED;
    pthread_mutex_unlock(&g_lock);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_zx_a2_1melvatec_tunnelvpn_MelvaTecJni_MelvaTecJni_StartVpn(JNIEnv *env, jclass clazz,
                                                                    jint fd, jstring link,
                                                                    jstring info) {
    (void) clazz;
    char *link_copy = dup_jstring(env, link);
    char *info_copy = dup_jstring(env, info);
    pthread_mutex_lock(&g_lock);
    replace_str(&g_link, link_copy);
    replace_str(&g_info, info_copy);
    g_tun_fd = fd;
    g_start_time = time(NULL);
    g_network_changes = 0;
    g_dual_changes = 0;
    g_state = CORE_RUNNING;
    pthread_mutex_unlock(&g_lock);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_zx_a2_1melvatec_tunnelvpn_MelvaTecJni_MelvaTecJni_StopVpn(JNIEnv *env, jclass clazz) {
    (void) env;
    (void) clazz;
    pthread_mutex_lock(&g_lock);
    g_state = CORE_STOPPED;
    g_tun_fd = -1;
    g_start_time = 0;
    replace_str(&g_link, NULL);
    replace_str(&g_info, NULL);
    pthread_mutex_unlock(&g_lock);
    return 0;
}

/*
 * Keys the Java side sends:
 *   "ping"         -> "after-0-state-before-living-latency"; state is 0 while running, 1 otherwise.
 *   "data_record"  -> 19 dash-separated integers (see GamePresenter.submitSpeedReport):
 *                     0 accel delay, 1 unused, 2 unaccel delay, 3 loss, 4 abnormal prompts,
 *                     5 line switches, 6 branch switches, 7 network switches, 8 dual switches,
 *                     9 duration s, 10 ping count, 11 shown delay, 12 delay after,
 *                     13-16 DNS acc query/ok, local query/ok, 17-18 dual bind ok/fail.
 *   "feature"      -> features of this core (no "dual": it binds no sockets to networks).
 *   "key"          -> the backend stand-in's payload key (MELVATEC_CORE_KEY, default backendstubkey-00000).
 *   "new network: X", "DNS server:A", "dual-net: ..." -> notes, answered with "ok".
 *   "state"        -> "stopped" / "configured" / "running".
 *   "config"       -> the config JSON last handed to SetConfig ("" before any): what the tunnel was
 *                     given. The app never asks it; it is there for whoever checks a run.
 * Anything else gives "".
 */
JNIEXPORT jstring JNICALL
Java_com_zx_a2_1melvatec_tunnelvpn_MelvaTecJni_MelvaTecJni_GetInfo(JNIEnv *env, jclass clazz,
                                                                   jstring key) {
    (void) clazz;
    char out[512];
    out[0] = '\0';
    char *k = dup_jstring(env, key);
    if (k == NULL) {
        return (*env)->NewStringUTF(env, out);
    }
    pthread_mutex_lock(&g_lock);
    if (strcmp(k, "config") == 0) {
        jstring config = (*env)->NewStringUTF(env, g_config != NULL ? g_config : "");
        pthread_mutex_unlock(&g_lock);
        free(k);
        return config;
    }
    if (strcmp(k, "ping") == 0) {
        snprintf(out, sizeof(out), "0-0-%d-0-0-0", g_state == CORE_RUNNING ? 0 : 1);
    } else if (strcmp(k, "data_record") == 0) {
        snprintf(out, sizeof(out), "0-0-0-0-0-0-0-%d-%d-%ld-0-0-0-0-0-0-0-0-0",
                 g_network_changes, g_dual_changes, elapsed_seconds_locked());
    } else if (strcmp(k, "feature") == 0) {
        snprintf(out, sizeof(out), "%s", "standin");
    } else if (strcmp(k, "key") == 0) {
        const char *stub_key = getenv("MELVATEC_CORE_KEY");
        snprintf(out, sizeof(out), "%s", stub_key != NULL ? stub_key : "backendstubkey-00000");
    } else if (strcmp(k, "state") == 0) {
        snprintf(out, sizeof(out), "%s",
                 g_state == CORE_RUNNING ? "running"
                 : g_state == CORE_CONFIGURED ? "configured" : "stopped");
    } else if (starts_with(k, "new network: ")) {
        note_network_locked(k + strlen("new network: "));
        snprintf(out, sizeof(out), "%s", "ok");
    } else if (starts_with(k, "DNS server:")) {
        snprintf(g_dns, sizeof(g_dns), "%s", k + strlen("DNS server:"));
        snprintf(out, sizeof(out), "%s", "ok");
    } else if (starts_with(k, "dual-net: ")) {
        snprintf(out, sizeof(out), "%s", "ok");
    }
    pthread_mutex_unlock(&g_lock);
    free(k);
    return (*env)->NewStringUTF(env, out);
}

/*
 * Fills dns[] and ping[] with the recorded history and returns how many entries were written.
 * This core measures nothing, so the arrays are zeroed (the Java side drops values <= 0) and 0 is
 * returned.
 */
JNIEXPORT jint JNICALL
Java_com_zx_a2_1melvatec_tunnelvpn_MelvaTecJni_MelvaTecJni_GetPingHistory(JNIEnv *env, jclass clazz,
                                                                          jintArray dns,
                                                                          jintArray ping) {
    (void) clazz;
    jintArray arrays[2] = {dns, ping};
    for (int a = 0; a < 2; a++) {
        if (arrays[a] == NULL) {
            continue;
        }
        jsize len = (*env)->GetArrayLength(env, arrays[a]);
        if (len <= 0) {
            continue;
        }
        jint *zeros = calloc((size_t) len, sizeof(jint));
        if (zeros == NULL) {
            continue;
        }
        (*env)->SetIntArrayRegion(env, arrays[a], 0, len, zeros);
        free(zeros);
    }
    return 0;
}
