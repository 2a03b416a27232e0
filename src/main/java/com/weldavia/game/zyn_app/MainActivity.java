/*
 * Shows a grid of games fetched from the server and launches the one the user clicks. onCreate
 * binds the RecyclerView and then requests the series list. The adapter is built only inside the
 * success callback, so the grid stays empty until a response with code 200 arrives.
 */
package com.weldavia.game.zyn_app;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameListResponse;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.GameLauncher;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Bound in onCreate before the request is sent, so the response callback can use it.
     */
    RecyclerView gameList;

    String placeholderText = "啊啊";
    GameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gameList = (RecyclerView) this.findViewById(R.id.main_rv);
        loadSeriesList();
    }

    private void loadSeriesList() {
        // Sends age=2-3 as a query parameter and tags the request with this activity so OkGo can
        // cancel it by tag. The converter is given the response class, so the callback receives a
        // parsed GameListResponse.
        OkGo.<GameListResponse>get(ServerConfig.seriesListApiUrl).tag(this).params("age", "2-3", new boolean[0]).execute(new ContextJsonConverter<GameListResponse>(this, GameListResponse.class) {
            @Override
            public void onSuccess(Response<GameListResponse> response) {
                // There are three outcomes: a null body shows server error 1, a non-200 code shows
                // the server's message, and 200 fills the grid. Transport failures go to onError
                // and show code 2.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        adapter = new GameAdapter(R.layout.item_allgame, response.body().getData());
                        gameList.setLayoutManager(new GridLayoutManager(MainActivity.this, 10));
                        gameList.setAdapter(adapter);
                        gameList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                // When focus lands on the RecyclerView itself, it is passed to the
                                // first attached child so key navigation starts on a cell. With no
                                // children yet, the list keeps focus.
                                if (hasFocus) {
                                    if (gameList.getChildCount() > 0) {
                                        gameList.getChildAt(0).requestFocus();
                                    }
                                }
                            }
                        });
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
            }

            @Override
            public void onError(Response<GameListResponse> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
            }
        });
    }

    class GameAdapter extends BaseQuickAdapter<GameListResponse.GameItem, BaseViewHolder> {

        public GameAdapter(int layoutResId, List<GameListResponse.GameItem> data) {
            super(layoutResId, data);
        }

        /**
         * Runs for each bound cell. Name and age are joined with no separator, so name "A" and age
         * "3" display as "A3". The click passes the item id, its template's id and an empty
         * string.
         */
        @Override
        protected void convert(BaseViewHolder helper, final GameListResponse.GameItem item) {
            // 设置游戏名称和年龄段
            helper.setText(R.id.item_allgame_tv, item.getName() + item.getAge());
            // 绑定点击事件
            helper.getView(R.id.item_allgame_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 调用游戏启动工具类，传入当前上下文、游戏ID和模板ID
                    GameLauncher.launch(MainActivity.this, item.getId(), item.getTemplate().getId(), "");
                }
            });
        }
    }
}
