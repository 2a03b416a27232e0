package com.weldavia.game.zyn_app.event;

/**
 * EventBus event; code 0 = the child's profile was saved.
 */
public class MessageEvent {
    private int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
