// Stand-in for the help-desk SDK's FAQ fetch response: 1 cached, 2 fresh; data is the sections array.
package com.helpshift.faqs;

public class FaqsResponse {
    public final int responseType;
    public final Object data;

    public FaqsResponse(int responseType, Object data) {
        this.responseType = responseType;
        this.data = data;
    }
}
