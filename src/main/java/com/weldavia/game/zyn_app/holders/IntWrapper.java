/*
 * Holds an int set by the constructor and returned unchanged by getValue.
 */
package com.weldavia.game.zyn_app.holders;

public class IntWrapper {
    private int value = 0;
    public IntWrapper(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }
}
