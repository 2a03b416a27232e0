/*
 * Holds an int given at construction, which getValue returns as is.
 */
package com.weldavia.game.zyn_app.holders;

public class ValueHolder {
    private String label;
    private int value;
    public ValueHolder(int value) {
        label = label;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
