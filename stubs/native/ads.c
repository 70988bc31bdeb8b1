/*
 * Engine stand-in for the ads natives (com.solsatra.adsmanager): each prints one line with its
 * name and arguments and returns nothing. The event and internal-error lines are also kept in a
 * small in-memory log, which tests read back through EngineEvents.take().
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

static char events[16384];
static size_t events_len;

static void emit(int record, const char *fmt, ...)
{
    char line[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(line, sizeof line, fmt, ap);
    va_end(ap);
    printf("%s\n", line);
    fflush(stdout);
    if (!record)
        return;
    size_t n = strlen(line);
    if (events_len + n + 2 > sizeof events)
        events_len = 0;
    memcpy(events + events_len, line, n);
    events_len += n;
    events[events_len++] = '\n';
    events[events_len] = 0;
}

/* Copies a Java string (or "null") into buf. */
static const char *str(JNIEnv *env, jstring s, char *buf, size_t size)
{
    if (s == NULL) {
        snprintf(buf, size, "null");
        return buf;
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, size, "%s", c ? c : "");
    if (c)
        (*env)->ReleaseStringUTFChars(env, s, c);
    return buf;
}

#define LOG_NATIVE(name)                                                                           \
    JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_JavaUtils_##name(                          \
        JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)                                  \
    {                                                                                              \
        char x[256], y[256], z[512];                                                               \
        emit(0, #name "(%s, %s, %s)", str(env, a, x, sizeof x), str(env, b, y, sizeof y),         \
             str(env, c, z, sizeof z));                                                            \
    }
LOG_NATIVE(AdsManagerLog)
LOG_NATIVE(AdsManagerLogInfo)
LOG_NATIVE(AdsManagerLogWarning)
LOG_NATIVE(AdsManagerLogError)

#define REPORT_NATIVE(cls_name)                                                                    \
    JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_##cls_name##_ReportInternalError(         \
        JNIEnv *env, jclass cls, jint type, jint code)                                             \
    {                                                                                              \
        emit(1, #cls_name ".ReportInternalError(%d, %d)", type, code);                            \
    }
REPORT_NATIVE(AdMob)
REPORT_NATIVE(FAN)
REPORT_NATIVE(IronSourceAds)
REPORT_NATIVE(AppLovin)
REPORT_NATIVE(VungleAds)
REPORT_NATIVE(UnityAdsManager)

/* (int adType, int event, int error, String adsLocation) */
#define EVENT4_NATIVE(cls_name, name)                                                              \
    JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_##cls_name##_##name(                       \
        JNIEnv *env, jclass cls, jint type, jint event, jint error, jstring location)              \
    {                                                                                              \
        char l[256];                                                                               \
        emit(1, #name "(%d, %d, %d, %s)", type, event, error, str(env, location, l, sizeof l));    \
    }
EVENT4_NATIVE(AdMob, AdMobNotifyEvent)
EVENT4_NATIVE(FAN, FanNotifyEvent)
EVENT4_NATIVE(AppLovin, AppLovinNotifyEvent)

/* (int type, String placement, int event, int data, int type2, String message, String tag) */
#define EVENT7_NATIVE(cls_name, name)                                                              \
    JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_##cls_name##_##name(                       \
        JNIEnv *env, jclass cls, jint type, jstring placement, jint event, jint data, jint type2,  \
        jstring message, jstring tag)                                                              \
    {                                                                                              \
        char p[256], m[256], t[256];                                                               \
        emit(1, #name "(%d, %s, %d, %d, %d, %s, %s)", type, str(env, placement, p, sizeof p),      \
             event, data, type2, str(env, message, m, sizeof m), str(env, tag, t, sizeof t));      \
    }
EVENT7_NATIVE(IronSourceAds, IronSourceNotifyEvent)
EVENT7_NATIVE(VungleAds, VungleNotifyEvent)

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_UnityAdsManager_UnityAdsNotifyEvent(
    JNIEnv *env, jclass cls, jint type, jint event, jint error, jint item_id, jstring item_name,
    jstring location)
{
    char n[256], l[256];
    emit(1, "UnityAdsNotifyEvent(%d, %d, %d, %d, %s, %s)", type, event, error, item_id,
         str(env, item_name, n, sizeof n), str(env, location, l, sizeof l));
}

/* Test-only reader: returns the recorded lines since the last call and clears them. */
JNIEXPORT jstring JNICALL Java_com_solsatra_adsmanager_EngineEvents_take(JNIEnv *env, jclass cls)
{
    jstring result = (*env)->NewStringUTF(env, events);
    events_len = 0;
    events[0] = 0;
    return result;
}
