/*
 * Receives the result of an FAQ fetch and reports it to Android handlers. On success, any returned
 * JSON array is stored through ApiDataManager, the tag-filtered FAQ list is read back from its
 * provider, an index rebuild is scheduled, and a message tagged as cached or fresh goes to
 * resultHandler. On failure, a message carrying the error and tagged as unchanged content or fetch
 * failure goes to errorHandler. Either handler may be null, and then that outcome is dropped.
 */
package com.helpshift.support;

import android.os.Handler;
import android.os.Message;

import com.helpshift.common.ResultCallback;
import com.helpshift.common.exception.ExceptionType;
import com.helpshift.common.exception.NetworkException;
import com.helpshift.faqs.FaqsResponse;
import com.helpshift.support.constants.FaqStatus;

import org.json.JSONArray;

class FaqFetchCallback implements ResultCallback<FaqsResponse, ExceptionType> {

    final ApiDataManager apiData;

    final Handler resultHandler;

    final FaqTagFilter tagFilter;

    final Handler errorHandler;

    FaqFetchCallback(final ApiDataManager apiData, final Handler resultHandler, final FaqTagFilter tagFilter, final Handler errorHandler) {
        this.apiData = apiData;
        this.resultHandler = resultHandler;
        this.tagFilter = tagFilter;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(FaqsResponse result) {
        // With no result handler nothing happens at all, not even storing the fetched FAQs or
        // marking them updated.
        if(resultHandler != null) {
            final Message message = resultHandler.obtainMessage();
            final int code = result.responseType;
            // A responseType of 1 maps to cached data and 2 maps to fresh data; any other value
            // leaves what as it came from obtainMessage.
            if (1 == code) {
                message.what = FaqStatus.CACHED_DATA;
            } else if (2 == code) {
                message.what = FaqStatus.FRESH_DATA;
            }
            if (result.data != null) {
                final JSONArray data = (JSONArray) result.data;
                // Storing must come before the filtered read so that message.obj reflects the
                // array just fetched; when data is null, obj stays unset and the handler still
                // gets the status.
                apiData.storeFaqs(data);
                message.obj = apiData.faqProvider.getFilteredFaqs(tagFilter);
                apiData.scheduleIndexRebuild();
            }
            resultHandler.sendMessage(message);
            // Runs after the message is sent, whether or not data was present.
            ApiDataManager.markFaqsUpdated();
        }
    }

    @Override
    public void onFailure(ExceptionType error) {
        if(errorHandler != null) {
            final Message message = errorHandler.obtainMessage();
            message.obj = error;
            // Only CONTENT_UNCHANGED is told apart; every other error maps to FETCH_FAILED.
            message.what = NetworkException.CONTENT_UNCHANGED == error ? FaqStatus.CONTENT_UNCHANGED : FaqStatus.FETCH_FAILED;
            errorHandler.sendMessage(message);
        }
    }
}
