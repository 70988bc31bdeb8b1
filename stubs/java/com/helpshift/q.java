// Stand-in for the help-desk SDK's install configuration (obfuscated name); the bridge builds it
// empty and nothing reads it.
package com.helpshift;

public class q {

    public static class a_2 {
        public q a() {
            return new q();
        }
    }
}
