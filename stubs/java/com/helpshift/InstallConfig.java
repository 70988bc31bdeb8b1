// Stand-in for the help-desk SDK's install configuration; the bridge builds it empty and nothing
// reads it.
package com.helpshift;

public class InstallConfig {

    public static class Builder {
        public InstallConfig build() {
            return new InstallConfig();
        }
    }
}
