/*
 * Stand-in for the native game engine (libGame), GLUtils part. The engine is not rebuilt: each native
 * method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_GLUtils_SUtils_onVideoFinished(JNIEnv *env, jclass cls)
{
    engine_call("SUtils.onVideoFinished()\n");
}

