/*
 * Empty FileProvider subclass that adds no behavior of its own.
 */
package com.weldavia.game.zyn_app.utile;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
