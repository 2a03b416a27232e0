package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;
import java.util.function.IntSupplier;

/** LH: the highlighted picture of the sequence is matched among the options (the first pictures of the list). */
public class LHTest extends OptionGameTest {

    private static final int[] XZ = {R.id.lh4_5_xz1, R.id.lh4_5_xz2, R.id.lh4_5_xz3, R.id.lh4_5_xz4, R.id.lh4_5_xz5};
    private static final int[] MARK = {R.id.lh4_5_succ, R.id.lh4_5_succ, R.id.lh4_5_succ, R.id.lh4_5_succ, R.id.lh4_5_succ};

    private final IntSupplier right = () -> {
        List<GameBean.GameData.GameImage> seq = field("lists");
        int target = seq.get(num("step") - 1).getId();
        for (int i = 0; ; i++) if (data().getImagesList().get(i).getId() == target) return i;
    };

    @Test
    public void lh4_5() throws Exception {
        play("LH4_5");
        ok();
        playRemote(java.util.Arrays.copyOf(XZ, 4), MARK, right, "score", 3, 1000);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void lh6_7() throws Exception {
        play("LH6_7");
        ok();
        // the fifth option is never in the sequence: a wrong pick
        playRemote(XZ, MARK, right, () -> 4, "score", 4, 1000);
        endRemote(R.id.fenshu, 95, 5);
    }
}
