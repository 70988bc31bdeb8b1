package com.helpshift.common;

public interface ResultCallback<T, E> {
    void onSuccess(T result);

    void onFailure(E error);
}
