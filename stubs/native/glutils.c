/*
 * Stand-in for the native game engine (libGame), GLUtils part (SUtils, the gamepad controller). The engine is not
 * rebuilt: each native method reports one line with its name and arguments (engine.h) and returns a neutral value.
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_GLUtils_SUtils_onVideoFinished(JNIEnv *env, jclass cls)
{
    engine_call("SUtils.onVideoFinished()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_GLUtils_controller_StandardHIDController_NativeControllerButton(JNIEnv *env, jclass cls, jint a0, jboolean a1)
{
    engine_call("StandardHIDController.NativeControllerButton(%d, %s)\n", (int)a0, a1 ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_solsatra_android_GAND_GloftDA001_GLUtils_controller_StandardHIDController_NativeControllerAxis(JNIEnv *env, jclass cls, jint a0, jfloat a1)
{
    engine_call("StandardHIDController.NativeControllerAxis(%d, %f)\n", (int)a0, (double)a1);
}

