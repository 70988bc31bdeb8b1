/*
 * Stand-in for the native game engine (libGame), pop-ups part. The engine is not rebuilt: each native
 * method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeLog(JNIEnv *env, jclass cls, jint a0, jstring a1, jstring a2, jint a3)
{
    const char *s1 = a1 ? (*env)->GetStringUTFChars(env, a1, NULL) : NULL;
    const char *s2 = a2 ? (*env)->GetStringUTFChars(env, a2, NULL) : NULL;
    engine_call("PopUpsBridgeClass.nativeLog(%d, \"%s\", \"%s\", %d)\n", (int)a0, s1 ? s1 : "(null)", s2 ? s2 : "(null)", (int)a3);
    if (s1) (*env)->ReleaseStringUTFChars(env, a1, s1);
    if (s2) (*env)->ReleaseStringUTFChars(env, a2, s2);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnAssetTracking(JNIEnv *env, jclass cls, jstring a0)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    engine_call("PopUpsBridgeClass.nativeOnAssetTracking(\"%s\")\n", s0 ? s0 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnDownloadState(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("PopUpsBridgeClass.nativeOnDownloadState(%d)\n", (int)a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnErrorMessage(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("PopUpsBridgeClass.nativeOnErrorMessage(%d)\n", (int)a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnJavaScriptEvaluation(JNIEnv *env, jclass cls, jstring a0, jlong a1)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    engine_call("PopUpsBridgeClass.nativeOnJavaScriptEvaluation(\"%s\", %lld)\n", s0 ? s0 : "(null)", (long long)a1);
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnScreenSizeChanged(JNIEnv *env, jclass cls)
{
    engine_call("PopUpsBridgeClass.nativeOnScreenSizeChanged()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_popupslib_PopUpsBridgeClass_nativeOnViewState(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("PopUpsBridgeClass.nativeOnViewState(%d)\n", (int)a0);
}

