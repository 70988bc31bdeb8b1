package com.solsatra.helpshift;

import com.helpshift.delegate.AuthenticationFailureReason;
import com.helpshift.p;
import com.helpshift.support.Support;

import java.io.File;

/**
 * Forwards only the begin and end of a support session to native code; every other callback does
 * nothing.
 */
final class SupportDelegate implements Support.a_2 {

    @Override
    public void a() {
        // UnsatisfiedLinkError is caught so a native library that is not loaded cannot throw out
        // of the SDK callback.
        try { Helpshift.nativeSupportSessionBegan(); }
        catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override
    public void b() {
        try { Helpshift.nativeSupportSessionEnded(); }
        catch (UnsatisfiedLinkError | Exception ignored) {}
    }

    @Override public void c() {}

    @Override public void a(p helpshiftUser, AuthenticationFailureReason reason) {}

    @Override public void b(String text) {}

    @Override public void a(File file) {}

    @Override public void a(String text) {}

    @Override public void a(int number) {}

    @Override public void a(int number, String text) {}

}
