/*
 * Tests three SDGJ levels and a case with large data. Level 3_4 finds the right slot among four
 * through imageOrder by seq. 4_5 and 6_7 use extraWithSeq, which looks through a shuffled order
 * list into the step picture's own extraList and matches against that picture's seq. manyOptions
 * serves a changed copy of the level data from the stub server and plays both levels again.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

/** SDGJ: each step shows a picture; pick the option with its seq. */
public class SDGJTest extends OptionGameTest {

    private static final int[] XZ = {R.id.sdgj3_4_xz1, R.id.sdgj3_4_xz2, R.id.sdgj3_4_xz3, R.id.sdgj3_4_xz4};
    private static final int[] MARK = {R.id.sdgj3_4_xz1_succ, R.id.sdgj3_4_xz2_succ, R.id.sdgj3_4_xz3_succ, R.id.sdgj3_4_xz4_succ};

    /** 4_5, 6_7: the three options are the step picture's extraList in the order of a shuffled list. */
    private IntSupplier extraWithSeq(String order) {
        return () -> {
            GameBean.GameData.GameImage q = data().getImagesList().get(num("step") - 1);
            List<Integer> list = field(order);
            // Example: with a step picture seq of 2.0 and list [2, 0, 1], if extraList[0] has seq
            // 2, then i = 1 is the answer.
            for (int i = 0; ; i++) if (q.getExtraList().get(list.get(i)).getSeq() == q.getSeq().intValue()) return i;
        };
    }

    @Test
    public void sdgj3_4() throws Exception {
        play("SDGJ3_4");
        ok();
        playRemote(XZ, MARK, () -> {
            List<Integer> order = field("imageOrder");
            double seq = data().getImagesList().get(num("step") - 1).getSeq();
            for (int i = 0; ; i++) if (data().getImagesList().get(order.get(i)).getSeq() == seq) return i;
        }, "score", 4, 1000);
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void sdgj4_5() throws Exception {
        play("SDGJ4_5");
        ok();
        // Only three option views are passed, so the default wrong pick is (right + 1) % 3.
        playRemote(java.util.Arrays.copyOf(XZ, 3), MARK, extraWithSeq("list"), "score", 3, 1000);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void sdgj6_7() throws Exception {
        play("SDGJ6_7");
        ok();
        playRemote(java.util.Arrays.copyOf(XZ, 3), MARK, extraWithSeq("optionOrder"), "score", 2, 1000);
        endRemote(R.id.fenshu, 95, 3);
    }

    /** 4_5, 6_7: a step picture with many options still shows the right one among its three. */
    @Test
    public void manyOptions() throws Exception {
        // A filler extra item with seq 90. extraWithSeq returns only an index whose seq equals the
        // step picture's seq.
        String filler = "{\"id\": 90, \"seq\": 90, \"name\": \"xz9\", \"image\": \"xz9.png\", \"imageFocus\": \"xz9_focus.png\"}, ";
        // Each row holds the level name, the stub data file number, the order field that
        // extraWithSeq reads, and the step count.
        String[][] levels = {{"SDGJ4_5", "109", "list", "3"}, {"SDGJ6_7", "110", "optionOrder", "2"}};
        for (String[] level : levels) {
            String data = new String(Files.readAllBytes(Paths.get("stubs/data/api/seriesGame/" + level[1] + ".json")), StandardCharsets.UTF_8);
            // Sixty fillers are put at the front of every extraList in the served JSON. The text
            // is matched only where it is written exactly as "extraList": [ with one space.
            server.answer("/api/seriesGame", data.replace("\"extraList\": [", "\"extraList\": [" + String.join("", Collections.nCopies(60, filler))));
            play(level[0]);
            ok();
            int steps = Integer.parseInt(level[3]);
            playRemote(java.util.Arrays.copyOf(XZ, 3), MARK, extraWithSeq(level[2]), "score", steps, 1000);
            // steps + 1 matches the picks: one wrong, then one right pick per step.
            endRemote(R.id.fenshu, 95, steps + 1);
        }
    }
}
