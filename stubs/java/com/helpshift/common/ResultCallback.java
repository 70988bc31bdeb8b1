// Stand-in for the help-desk SDK's asynchronous result callback.
package com.helpshift.common;

public interface ResultCallback<T, E> {
    void onSuccess(T result);
    void onFailure(E error);
}
