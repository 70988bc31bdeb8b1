/*
 * Stand-in for the native game engine (libGame), device-services part. The engine is not rebuilt: each
 * native method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_AppDetectionPlugin_NativeSetActivity(JNIEnv *env, jclass cls, jobject a0)
{
    engine_call("AppDetectionPlugin.NativeSetActivity(%p)\n", (void *)a0);
}

JNIEXPORT jboolean JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_EmulatorDetector_NativeReadFileContent(JNIEnv *env, jclass cls, jstring a0, jstring a1)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    engine_call("EmulatorDetector.NativeReadFileContent(\"%s\", \"%s\")\n", s0 ? s0 : "(null)", s1 ? s1 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    return 0;
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_PackageUtils_PermissionPlugin_NativeOnPermissionResult(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("PermissionPlugin.NativeOnPermissionResult(%d)\n", (int)a0);
}

