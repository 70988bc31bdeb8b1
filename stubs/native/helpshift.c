/*
 * Stand-in for the native game engine (libGame), help-desk part: the natives of
 * com.solsatra.helpshift.Helpshift. Each reports one line with its name and arguments (engine.h).
 */
#include "engine.h"

JNIEXPORT void JNICALL Java_com_solsatra_helpshift_Helpshift_nativeUnreadMessagesCountReceived(JNIEnv *env, jclass cls, jint a0)
{
    engine_call("Helpshift.nativeUnreadMessagesCountReceived(%d)\n", (int)a0);
}

JNIEXPORT void JNICALL Java_com_solsatra_helpshift_Helpshift_nativeSupportSessionBegan(JNIEnv *env, jclass cls)
{
    engine_call("Helpshift.nativeSupportSessionBegan()\n");
}

JNIEXPORT void JNICALL Java_com_solsatra_helpshift_Helpshift_nativeSupportSessionEnded(JNIEnv *env, jclass cls)
{
    engine_call("Helpshift.nativeSupportSessionEnded()\n");
}
