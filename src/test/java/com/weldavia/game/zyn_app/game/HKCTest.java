package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** HKC 看一看: four rounds, each shows a picture; tap the one of four options that matches it. */
public class HKCTest extends FHGameTest {

    private static final int[] XZ = {R.id.hkc2_3_xz1, R.id.hkc2_3_xz2, R.id.hkc2_3_xz3, R.id.hkc2_3_xz4};

    @Test
    public void hkc2_3() throws Exception {
        play("HKC2_3");
        tapStarts(R.id.guize);
        List<Integer> list = field("list"); // round s shows picture list[s-1]; option k is picture k
        tap(XZ[(list.get(0) + 1) % 4]);
        later(1200);
        for (int s = 0; s < 4; s++) {
            tap(XZ[list.get(s)]);
            later(1200);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }
}
