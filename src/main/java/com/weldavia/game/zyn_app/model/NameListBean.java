package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.nameListApiUrl: names a child can pick.
 */
public class NameListBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
