package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** DXR: stage n is answered by the option whose picture has seq n; the fifth option only at stage 5. */
public class DXRTest extends AtoDGameTest {

    @Test
    public void dxr2_3() throws Exception {
        play("DXR2_3");
        tapStarts(R.id.guize);
        List<Integer> choices = field("choiceList"); // option i shows image choices[i]; image k-1 has seq k
        wrongTap(R.id.dxr2_3_xz5);
        assertEquals(95, num("score"));
        later(1000);
        for (int stage = 1; stage <= 5; stage++) {
            tap(stage == 5 ? R.id.dxr2_3_xz5 : id("dxr2_3_xz" + (choices.indexOf(stage - 1) + 1)));
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 6);
    }
}
