/*
 * Stand-in for the native game engine (libGame), social part: the game API results. The engine is not
 * rebuilt: each native method reports one line with its name and arguments (engine.h).
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeGameAPIDidNotComplete(JNIEnv *env, jclass cls, jstring a0)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    engine_call("GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete(\"%s\")\n", s0 ? s0 : "(null)");
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
}

JNIEXPORT void JNICALL Java_com_solsatra_GLSocialLib_GameAPI_GameAPIAndroidGLSocialLib_nativeGameAPICompleteWithData(JNIEnv *env, jclass cls, jstring a0, jboolean a1, jobject a2)
{
    const char *s0 = a0 ? (*env)->GetStringUTFChars(env, a0, NULL) : NULL;
    engine_call("GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(\"%s\", %s, %p)\n", s0 ? s0 : "(null)", a1 ? "true" : "false", (void *)a2);
    if (s0) (*env)->ReleaseStringUTFChars(env, a0, s0);
}

