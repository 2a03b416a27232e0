package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import org.junit.Test;

public class ScratchG11Test extends GamesTtoX {
    private void st(String w) {
        System.out.println("G11 " + w + " answering=" + field("answering") + " canAnswer=" + field("canAnswer") + " guize=" + field("guizeFocused")
                + " restart=" + field("canRestart") + " focus=" + game.getCurrentFocus() + " wf=" + game.hasWindowFocus());
    }
    @Test
    public void dbg() throws Exception {
        load("XZCPG3_4", "gameBean");
        st("loaded");
        press(OK);
        st("ok1");
        ok(R.id.xzcpg_2_3_srart);
        st("start");
        after(30_000);
        st("timeout");
        Object first = field("gameBean");
        press(OK);
        waitFor(() -> field("gameBean") != first, 3000);
        st("reloaded");
        press(OK);
        st("ok rules");
        ok(R.id.xzcpg_2_3_srart);
        st("start2");
    }
}
