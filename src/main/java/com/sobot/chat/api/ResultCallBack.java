/*
 * Receives one asynchronous answer as either onSuccess or onFailure. onProgress does nothing
 * unless overridden, and ZhiChiApi never calls it.
 */
package com.sobot.chat.api;

public interface ResultCallBack<T> {
    void onSuccess(T result);

    void onFailure(Exception exception, String message);

    default void onProgress(long current, long total, boolean done) {
    }
}
