/*
 * Small stand-in for OkGo's Callback (com.lzy.okgo), written from this app's calls.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public interface Callback<T> extends Converter<T> {
    /** Main thread; body() holds what convertResponse returned. */
    void onSuccess(Response<T> response);

    /** Main thread; no answer, HTTP 404 or 5xx, or convertResponse threw. */
    void onError(Response<T> response);
}
