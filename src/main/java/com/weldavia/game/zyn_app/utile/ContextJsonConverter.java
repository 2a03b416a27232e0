/*
 * Base OkGo callback that shows the shared loading dialog as soon as it is constructed and parses
 * the response body with Gson into the class passed to the constructor. The dialog is closed when
 * a response reaches conversion or when the request fails.
 */
package com.weldavia.game.zyn_app.utile;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ContextJsonConverter<T> extends AbsCallback<T> {
    private Class dataType;

    public ContextJsonConverter(Context context , Class  t) {
        LoadingManager.getInstance().show(context);
        this.dataType = t;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        LoadingManager.getInstance().dismiss();
    }


    @Override
    public T convertResponse(Response response) {
        // Dismissed before the body is read, so the dialog closes even if parsing throws.
        LoadingManager.getInstance().dismiss();
        ResponseBody value = response.body();
        if (value == null) return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(value.charStream());
        // A null class yields null without reading the body.
        T t = dataType != null ? gson.fromJson(jsonReader, dataType) : null;
       return t;
    }
}
