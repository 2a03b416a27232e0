/*
 * Small stand-in for OkGo's Converter (com.lzy.okgo), written from this app's calls.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Runs on OkHttp's worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
