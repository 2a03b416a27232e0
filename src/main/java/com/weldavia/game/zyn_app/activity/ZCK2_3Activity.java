/*
 * A final game screen that adds nothing, taking all behaviour from BaseGameActivity.
 */
package com.weldavia.game.zyn_app.activity;

import com.weldavia.game.zyn_app.BaseGameActivity;

public final class ZCK2_3Activity extends BaseGameActivity {
}
