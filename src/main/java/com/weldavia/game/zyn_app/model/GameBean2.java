package com.weldavia.game.zyn_app.model;

/**
 * Game reply read by CXDD4_5..6_7, YQLJH3_4..6_7 and the JYG games: same envelope as GameBean,
 * with the Kotlin {@link Data} as its game.
 */
public class GameBean2 {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
