package com.weldavia.game.zyn_app.model;

/**
 * Template of a game in a list ({@link Data#getTemplate()}): its id names the game screen,
 * e.g. "BDX2_3".
 */
public class GameTemplate {
    private String id;

    public String getId() {
        return id;
    }
}
