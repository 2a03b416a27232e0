/*
 * OkGo callback base that streams the response body through Gson into the class given to the
 * constructor, returning null when there is no body or no class. It converts the same way as
 * ContextJsonConverter but shows no loading dialog.
 */
package com.weldavia.game.zyn_app.utile;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonResponseConverter<T> extends AbsCallback<T> {
    private Class dataType;

    public JsonResponseConverter(Class  t) {
        this.dataType = t;
    }

    @Override
    public T convertResponse(Response response) {
        ResponseBody value = response.body();
        if (value == null) return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(value.charStream());
       return dataType != null ? gson.fromJson(jsonReader, dataType) : null;
    }
}
