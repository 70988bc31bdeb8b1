/* Engine stand-in: the help-desk bridge's natives (com.solsatra.helpshift.Helpshift). Each prints its call. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_solsatra_helpshift_Helpshift_nativeUnreadMessagesCountReceived(JNIEnv *env, jclass cls, jint count)
{
    printf("nativeUnreadMessagesCountReceived(%d)\n", (int) count);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_solsatra_helpshift_Helpshift_nativeSupportSessionBegan(JNIEnv *env, jclass cls)
{
    printf("nativeSupportSessionBegan()\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_solsatra_helpshift_Helpshift_nativeSupportSessionEnded(JNIEnv *env, jclass cls)
{
    printf("nativeSupportSessionEnded()\n");
    fflush(stdout);
}
