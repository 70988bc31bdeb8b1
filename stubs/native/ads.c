/*
 * Stand-in for the native game engine (libGame), ads part. The engine is not rebuilt: each native
 * method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_AdMob_AdMobNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3)
{
    const char *s3 = a3 ? (*env)->GetStringUTFChars(env, a3, NULL) : NULL;
    engine_call("AdMob.AdMobNotifyEvent(%d, %d, %d, \"%s\")\n", (int)a0, (int)a1, (int)a2, s3 ? s3 : "(null)");
    if (s3) (*env)->ReleaseStringUTFChars(env, a3, s3);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_AdMob_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    engine_call("AdMob.ReportInternalError(%d, %d)\n", (int)a0, (int)a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_AppLovin_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    engine_call("AppLovin.ReportInternalError(%d, %d)\n", (int)a0, (int)a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_AppLovin_AppLovinNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3)
{
    const char *s3 = a3 ? (*env)->GetStringUTFChars(env, a3, NULL) : NULL;
    engine_call("AppLovin.AppLovinNotifyEvent(%d, %d, %d, \"%s\")\n", (int)a0, (int)a1, (int)a2, s3 ? s3 : "(null)");
    if (s3) (*env)->ReleaseStringUTFChars(env, a3, s3);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_FAN_FanNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jstring a3)
{
    const char *s3 = a3 ? (*env)->GetStringUTFChars(env, a3, NULL) : NULL;
    engine_call("FAN.FanNotifyEvent(%d, %d, %d, \"%s\")\n", (int)a0, (int)a1, (int)a2, s3 ? s3 : "(null)");
    if (s3) (*env)->ReleaseStringUTFChars(env, a3, s3);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_FAN_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    engine_call("FAN.ReportInternalError(%d, %d)\n", (int)a0, (int)a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_IronSourceAds_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    engine_call("IronSourceAds.ReportInternalError(%d, %d)\n", (int)a0, (int)a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_IronSourceAds_IronSourceNotifyEvent(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jint a4, jstring a5, jstring a6)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s5 = a5 ? (*env)->GetStringUTFChars(env, a5, NULL) : NULL;
    const char *s6 = a6 ? (*env)->GetStringUTFChars(env, a6, NULL) : NULL;
    engine_call("IronSourceAds.IronSourceNotifyEvent(%d, \"%s\", %d, %d, %d, \"%s\", \"%s\")\n", (int)a0, s1 ? s1 : "(null)", (int)a2, (int)a3, (int)a4, s5 ? s5 : "(null)", s6 ? s6 : "(null)");
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s5) (*env)->ReleaseStringUTFChars(env, a5, s5);
    if (s6) (*env)->ReleaseStringUTFChars(env, a6, s6);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_JavaUtils_AdsManagerLog(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s2 = a2 ? (*env)->GetStringUTFChars(env, a2, NULL) : NULL;
    engine_call("JavaUtils.AdsManagerLog(\"%s\", \"%s\", \"%s\")\n", s0 ? s0 : "(null)", s1 ? s1 : "(null)", s2 ? s2 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s2) (*env)->ReleaseStringUTFChars(env, a2, s2);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_JavaUtils_AdsManagerLogError(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s2 = a2 ? (*env)->GetStringUTFChars(env, a2, NULL) : NULL;
    engine_call("JavaUtils.AdsManagerLogError(\"%s\", \"%s\", \"%s\")\n", s0 ? s0 : "(null)", s1 ? s1 : "(null)", s2 ? s2 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s2) (*env)->ReleaseStringUTFChars(env, a2, s2);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_JavaUtils_AdsManagerLogInfo(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s2 = a2 ? (*env)->GetStringUTFChars(env, a2, NULL) : NULL;
    engine_call("JavaUtils.AdsManagerLogInfo(\"%s\", \"%s\", \"%s\")\n", s0 ? s0 : "(null)", s1 ? s1 : "(null)", s2 ? s2 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s2) (*env)->ReleaseStringUTFChars(env, a2, s2);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_JavaUtils_AdsManagerLogWarning(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s2 = a2 ? (*env)->GetStringUTFChars(env, a2, NULL) : NULL;
    engine_call("JavaUtils.AdsManagerLogWarning(\"%s\", \"%s\", \"%s\")\n", s0 ? s0 : "(null)", s1 ? s1 : "(null)", s2 ? s2 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s2) (*env)->ReleaseStringUTFChars(env, a2, s2);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_UnityAdsManager_UnityAdsNotifyEvent(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2, jint a3, jstring a4, jstring a5)
{
    const char *s4 = a4 ? (*env)->GetStringUTFChars(env, a4, NULL) : NULL;
    const char *s5 = a5 ? (*env)->GetStringUTFChars(env, a5, NULL) : NULL;
    engine_call("UnityAdsManager.UnityAdsNotifyEvent(%d, %d, %d, %d, \"%s\", \"%s\")\n", (int)a0, (int)a1, (int)a2, (int)a3, s4 ? s4 : "(null)", s5 ? s5 : "(null)");
    if (s4) (*env)->ReleaseStringUTFChars(env, a4, s4);
    if (s5) (*env)->ReleaseStringUTFChars(env, a5, s5);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_UnityAdsManager_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    engine_call("UnityAdsManager.ReportInternalError(%d, %d)\n", (int)a0, (int)a1);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_VungleAds_VungleNotifyEvent(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jint a4, jstring a5, jstring a6)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s5 = a5 ? (*env)->GetStringUTFChars(env, a5, NULL) : NULL;
    const char *s6 = a6 ? (*env)->GetStringUTFChars(env, a6, NULL) : NULL;
    engine_call("VungleAds.VungleNotifyEvent(%d, \"%s\", %d, %d, %d, \"%s\", \"%s\")\n", (int)a0, s1 ? s1 : "(null)", (int)a2, (int)a3, (int)a4, s5 ? s5 : "(null)", s6 ? s6 : "(null)");
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s5) (*env)->ReleaseStringUTFChars(env, a5, s5);
    if (s6) (*env)->ReleaseStringUTFChars(env, a6, s6);
}

JNIEXPORT void JNICALL Java_com_solsatra_adsmanager_VungleAds_ReportInternalError(JNIEnv *env, jclass cls, jint a0, jint a1)
{
    engine_call("VungleAds.ReportInternalError(%d, %d)\n", (int)a0, (int)a1);
}

