// Stand-in for the IronSource SDK's error class, under the name the project's code uses
// (com.ironsource.mediationsdk.logger.b): a() is the code, b() the message.
package com.ironsource.mediationsdk.logger;

public class b {
    private final int code;
    private final String message;

    public b(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
