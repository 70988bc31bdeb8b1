/*
 * Stand-in for the native game engine (libGame), launch part. The engine is not rebuilt: each native
 * method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeInit(JNIEnv *env, jclass cls)
{
    engine_call("JNIBridge.NativeInit()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeInputProc(JNIEnv *env, jclass cls, jint a0, jint a1, jint a2)
{
    engine_call("JNIBridge.NativeInputProc(%d, %d, %d)\n", (int)a0, (int)a1, (int)a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NotifyTrimMemory(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("JNIBridge.NotifyTrimMemory(%d)\n", (int)a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeAppFocusChanged(JNIEnv *env, jclass cls, jboolean a0)
{
    engine_call("JNIBridge.NativeAppFocusChanged(%s)\n", a0 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeSurfaceChanged(JNIEnv *env, jclass cls, jobject a0, jint a1, jint a2)
{
    engine_call("JNIBridge.NativeSurfaceChanged(%p, %d, %d)\n", (void *)a0, (int)a1, (int)a2);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_OnDeviceResolutionChanged(JNIEnv *env, jclass cls, jboolean a0)
{
    engine_call("JNIBridge.OnDeviceResolutionChanged(%s)\n", a0 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeUserMusicIsPlaying(JNIEnv *env, jclass cls, jboolean a0)
{
    engine_call("JNIBridge.NativeUserMusicIsPlaying(%s)\n", a0 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_SetWifiScannerResult(JNIEnv *env, jclass cls, jint a0, jstring a1)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    engine_call("JNIBridge.SetWifiScannerResult(%d, \"%s\")\n", (int)a0, s1 ? s1 : "(null)");
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_SetUserLocation(JNIEnv *env, jclass cls, jint a0, jdouble a1, jdouble a2, jfloat a3, jstring a4)
{
    const char *s4 = a4 ? (*env)->GetStringUTFChars(env, a4, NULL) : NULL;
    engine_call("JNIBridge.SetUserLocation(%d, %f, %f, %f, \"%s\")\n", (int)a0, (double)a1, (double)a2, (double)a3, s4 ? s4 : "(null)");
    if (s4) (*env)->ReleaseStringUTFChars(env, a4, s4);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeOnTouch(JNIEnv *env, jclass cls, jint a0, jfloat a1, jfloat a2, jint a3)
{
    engine_call("JNIBridge.NativeOnTouch(%d, %f, %f, %d)\n", (int)a0, (double)a1, (double)a2, (int)a3);
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeKeyAction(JNIEnv *env, jclass cls, jint a0, jboolean a1)
{
    engine_call("JNIBridge.NativeKeyAction(%d, %s)\n", (int)a0, a1 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_JNIBridge_NativeVolumeAction(JNIEnv *env, jclass cls, jboolean a0)
{
    engine_call("JNIBridge.NativeVolumeAction(%s)\n", a0 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_AndroidUtils_NativeResume(JNIEnv *env, jclass cls)
{
    engine_call("AndroidUtils.NativeResume()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_AndroidUtils_NativePause(JNIEnv *env, jclass cls)
{
    engine_call("AndroidUtils.NativePause()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_UtilsNetworkStateReceiver_NativeNetworkStateChanged(JNIEnv *env, jclass cls, jboolean a0)
{
    engine_call("UtilsNetworkStateReceiver.NativeNetworkStateChanged(%s)\n", a0 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_UtilsBatteryStateReceiver_NativeBatteryStateChanged(JNIEnv *env, jclass cls, jint a0, jboolean a1)
{
    engine_call("UtilsBatteryStateReceiver.NativeBatteryStateChanged(%d, %s)\n", (int)a0, a1 ? "true" : "false");
}

