/*
 * Holds an int set once by the constructor; getValue returns it.
 */
package com.weldavia.game.zyn_app.holders;

public class IntHolder {
    private int value = 0;
    public IntHolder(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }
}
