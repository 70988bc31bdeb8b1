/*
 * Handler that, on any incoming message, looks up the FAQ result for its fixed key through the
 * provider and forwards that result as obj of a new message to callbackHandler.
 */
package com.helpshift.support;

import android.os.Handler;
import android.os.Message;

class FaqLookupHandler extends Handler {

    final ApiDataManager apiData;

    final String key;

    final Handler callbackHandler;

    FaqLookupHandler(final ApiDataManager apiData, final String key, final Handler callbackHandler) {
        this.apiData = apiData;
        this.key = key;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // The incoming message's content is ignored; only its arrival triggers the lookup.
        FaqFetchResult result = apiData.faqProvider.getFaqResult(key);
        final Message msg = callbackHandler.obtainMessage();
        msg.obj = result;
        callbackHandler.sendMessage(msg);
    }
}
