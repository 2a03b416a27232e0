/*
 * Sends single OkGo requests to the test server (server, from AppTestBase) and checks what arrives
 * in a JsonResponseConverter subclass. Each callback records the thread it ran on, plus either the
 * parsed body or the exception, in the three AtomicReference fields. A test waits until the thread
 * reference is set, then checks which of body or error was filled and that the reply came on the
 * main looper's thread. The success case also reads back the request the server recorded to check
 * the params that OkGo adds to every request.
 */
package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.stub.StandInServer;
import com.weldavia.game.zyn_app.utile.JsonResponseConverter;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** The app's requests through OkGo, parsed by the app's own converter. */
public class NetworkTest extends AppTestBase {

    /**
     * The callback writes these and the test thread reads them after waitFor. Both callbacks set
     * thread first, so a set thread means a reply arrived, whichever kind it was.
     */
    private final AtomicReference<GameBean> body = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();
    private final AtomicReference<Thread> thread = new AtomicReference<>();

    private JsonResponseConverter<GameBean> callback() {
        return new JsonResponseConverter<GameBean>(GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                thread.set(Thread.currentThread());
                body.set(response.body());
            }

            @Override
            public void onError(Response<GameBean> response) {
                thread.set(Thread.currentThread());
                error.set(response.getException());
            }
        };
    }

    @Test
    public void parsedBodyReachesOnSuccessWithTheCommonParams() throws Exception {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", 11).execute(callback());
        waitFor(() -> thread.get() != null, 5000);
        assertNull(error.get());
        assertEquals(server.address() + "/art/game/bdx2_3/", body.get().getData().getHrefPrefix());
        assertEquals(1.0, body.get().getData().getImagesList().get(0).getSeq(), 0);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        StandInServer.Recorded sent = server.recorded("/api/seriesGame").get(0);
        assertEquals("11", sent.params.get("id"));
        // Only id was given to params, so userId and channel here must come from OkGo's common
        // params.
        assertEquals(MyApplication.userId, sent.params.get("userId"));
        assertNotNull(sent.params.get("channel"));
    }

    @Test
    public void httpErrorReachesOnError() throws Exception {
        OkGo.<GameBean>post(ServerConfig.SERVER + "/api/noSuchEndpoint").tag(this).params("id", 1).execute(callback());
        waitFor(() -> thread.get() != null, 5000);
        assertNull(body.get());
        assertNotNull(error.get());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }
}
