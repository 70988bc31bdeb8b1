/*
 * Stand-in for the native game engine (libGame), push notification part. The engine is not rebuilt:
 * each native method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PushNotification_SimplifiedAndroidUtils_nativeSendPNData(JNIEnv *env, jclass cls, jstring a0)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    engine_call("SimplifiedAndroidUtils.nativeSendPNData(\"%s\")\n", s0 ? s0 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PushNotification_SimplifiedAndroidUtils_nativeResetPNDataTracking(JNIEnv *env, jclass cls)
{
    engine_call("SimplifiedAndroidUtils.nativeResetPNDataTracking()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PushNotification_SimplifiedAndroidUtils_nativeSendPNDataToTracking(JNIEnv *env, jclass cls, jint a0, jstring a1)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    engine_call("SimplifiedAndroidUtils.nativeSendPNDataToTracking(%d, \"%s\")\n", (int)a0, s1 ? s1 : "(null)");
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
}

