package com.weldavia.game.zyn_app.utile;

import android.content.Context;

/**
 * Same as ContextJsonConverter (an OkGo AbsCallback): shows the loading dialog while the request
 * runs and parses the JSON body into the given class.
 */
public abstract class JsonConverter<T> extends ContextJsonConverter<T> {

    public JsonConverter(Context context, Class dataType) {
        super(context, dataType);
    }
}
