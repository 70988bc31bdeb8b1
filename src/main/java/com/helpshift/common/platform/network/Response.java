/*
 * An HTTP status with the response body text, both fixed at construction.
 */
package com.helpshift.common.platform.network;

public class Response {
    public final int status;
    public final String body;

    public Response(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
