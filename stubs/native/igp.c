/*
 * Stand-in for the native game engine (libGame), in-game promotion and in-game browser part. The engine
 * is not rebuilt: each native method reports one line with its name and arguments (engine.h).
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_igp_InGamePromotionPlugin_nativeOnIGPClosed(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("InGamePromotionPlugin.nativeOnIGPClosed(%d)\n", (int)a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_igp_InGamePromotionPlugin_nativeOnRewardItem(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jstring a4, jstring a5)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s4 = a4 ? (*env)->GetStringUTFChars(env, a4, NULL) : NULL;
    const char *s5 = a5 ? (*env)->GetStringUTFChars(env, a5, NULL) : NULL;
    engine_call("InGamePromotionPlugin.nativeOnRewardItem(%d, \"%s\", %d, %d, \"%s\", \"%s\")\n", (int)a0, s1 ? s1 : "(null)", (int)a2, (int)a3, s4 ? s4 : "(null)", s5 ? s5 : "(null)");
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s4) (*env)->ReleaseStringUTFChars(env, a4, s4);
    if (s5) (*env)->ReleaseStringUTFChars(env, a5, s5);
}

JNIEXPORT void JNICALL Java_com_solsatra_igp_InGamePromotionPlugin_nativeOnRewardMessage(JNIEnv *env, jclass cls, jstring a0, jstring a1)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    engine_call("InGamePromotionPlugin.nativeOnRewardMessage(\"%s\", \"%s\")\n", s0 ? s0 : "(null)", s1 ? s1 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
}

JNIEXPORT void JNICALL Java_com_solsatra_igp_InGamePromotionPlugin_nativeOnRewardFailure(JNIEnv *env, jclass cls, jint a0, jstring a1)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    engine_call("InGamePromotionPlugin.nativeOnRewardFailure(%d, \"%s\")\n", (int)a0, s1 ? s1 : "(null)");
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
}

JNIEXPORT void JNICALL Java_com_solsatra_ingamebrowser_InGameBrowser_nativeOnBrowserClosed(JNIEnv *env, jclass cls, jstring a0)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    engine_call("InGameBrowser.nativeOnBrowserClosed(\"%s\")\n", s0 ? s0 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
}

