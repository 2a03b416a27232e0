/*
 * Stores the int passed to its constructor in a private field.
 */
package com.weldavia.game.zyn_app.holders;

public class IntStore {
    private int value;
    public IntStore(int value) {
        this.value = value;
    }

}
