package com.solsatra.GLSocialLib.GameAPI;

/**
 * Receives the outcome of one REST query: either an error message or the response body.
 */
public interface RestManagerListener {
    void onRestError(String errorMsg);

    void onRestResponse(String response);
}
