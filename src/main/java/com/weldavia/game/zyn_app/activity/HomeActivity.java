/*
 * Runs the home screen. On every resume it fetches the child's profile from the game-center
 * endpoint, fills the info panel and derives an age group. Then, whether or not that fetch
 * succeeded, it asks the series-list endpoint for that group's games and fills the horizontal
 * list, where each row launches its game through GameLauncher. ageGroup and gameUser are the
 * shared state: pic5 and pic6 shift ageGroup and reload only the list, while the weekly-practice
 * and edit-profile entries read gameUser. Three EventBus event types re-run the same fetch chain.
 */
package com.weldavia.game.zyn_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MainActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.event.MessageEvent;
import com.weldavia.game.zyn_app.holders.IntStore;
import com.weldavia.game.zyn_app.holders.IntWrapper;
import com.weldavia.game.zyn_app.model.ApiResponse;
import com.weldavia.game.zyn_app.model.GameListResponse;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.GameLauncher;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.weldavia.game.zyn_app.view.MyRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 首页：孩子信息面板（gameCenterApiUrl），孩子年龄段的游戏（seriesListApiUrl），
 * 打卡、订购、个人中心、每周一练和 pic1…pic6 六个入口。
 */
public class HomeActivity extends BaseActivity {
    ImageView homeBj;
    ImageView homePic1;
    ImageView homePic2;
    ImageView homePic3;
    ImageView homePic4;
    ImageView homePic5;
    ImageView homePic6;
    ImageView homePic11;
    ImageView homeDaka;
    ImageView homeDaka1;
    ImageView homeDinggou;
    ImageView homeDinggou1;
    ImageView homeUserinfo;
    ImageView homeUserinfo1;
    /**
     * The whole profile panel is the entry: it goes into the focusable entries and onViewClicked
     * compares against it, not against the single homeUserinfo image.
     */
    ConstraintLayout home_userinfo_cl;
    ImageView homeHead;
    ImageView homeMzyl;
    ImageView homeMzyl1;
    TextView homeUserinfoName;
    TextView homeUserinfoJb;
    TextView homeUserinfoNl;
    TextView homeUserinfoSc;
    /**
     * Has no adapter until the first successful loadGames; each later success swaps in a new
     * GameAdapter.
     */
    MyRecyclerView homeRv;
    LinearLayout home_ll;

    /**
     * 用户中心里的孩子信息，第一次加载完成前为 null
     */
    private ApiResponse.HomeData.DataMap.GameUser gameUser;
    /**
     * home_rv 显示的年龄段：2 为 "2-3" … 6 为 "6-7"
     */
    private int ageGroup = 2;

    /**
     * 获得焦点的入口放大，失去焦点还原
     */
    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // ViewPropertyAnimator animates from the current scale, so quick focus moves blend
            // smoothly. A focused entry grows to 110% over 150 ms, and the one that lost focus
            // shrinks back to 100%.
            v.animate().scaleX(hasFocus ? 1.1f : 1f).scaleY(hasFocus ? 1.1f : 1f).setDuration(150).start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        // Binding must come before the entries array is built, since the array reads these fields.
        ButterKnife.bind(this);
        // 遥控器方向键在各入口之间移动焦点
        View[] entries = {homePic1, homePic2, homePic3, homePic4, homePic5, homePic6,
                homeDaka, homeDinggou, home_userinfo_cl, homeMzyl};
        // Each entry is made focusable so the D-pad can land on it, and all of them share one
        // listener instance.
        for (View entry : entries) {
            entry.setFocusable(true);
            entry.setOnFocusChangeListener(focusListener);
        }
        // The layout manager is set once here; loadGames only replaces the adapter.
        homeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Gives the remote a starting point; without an initial focus, the first key press has
        // nothing to move from.
        homePic1.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. Returning from edit-profile or any other
        // screen therefore always refetches the panel and the game list.
        loadUserInfo();
    }

    /**
     * 取用户中心数据填面板，年龄段随孩子年龄，然后取该年龄段的游戏
     */
    private void loadUserInfo() {
        // The first step of a two-request chain; loadGames is started from inside both callbacks,
        // so the list request never runs before this one answers.
        OkGo.<ApiResponse>get(ServerConfig.gameCenterApiUrl).tag(this)
                .execute(new ContextJsonConverter<ApiResponse>(this, ApiResponse.class) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtils.showServerError(1);
                        } else if (response.body().getCode() == null || response.body().getCode() != 200) {
                            ToastUtils.showMessage(response.body().getMessage());
                        } else {
                            // gameUser and ageGroup change only on success; after a failure, the
                            // values from the previous load stay in place.
                            gameUser = response.body().getData().getDataMap().getGameUser();
                            ImageLoader.loadRoundedImage(homeHead, 10, gameUser.getHeadPortrait());
                            homeUserinfoName.setText(gameUser.getUserName());
                            homeUserinfoJb.setText(String.valueOf(gameUser.getGoldCoin()));
                            homeUserinfoNl.setText(gameUser.getAge() + "岁");
                            homeUserinfoSc.setText(gameUser.getDuration() + "天");
                            // Each refresh resets ageGroup from the child's age, which overrides
                            // any group picked earlier with pic5 or pic6.
                            ageGroup = toAgeGroup(gameUser.getAge());
                        }
                        // Called on every outcome, so the list still loads on failure, using
                        // whatever ageGroup currently holds.
                        loadGames();
                    }

                    @Override
                    public void onError(Response<ApiResponse> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        loadGames();
                    }
                });
    }

    /**
     * 年龄（岁）→ 年龄段起点，限定在 2…6；读不出年龄时为 2
     */
    static int toAgeGroup(String age) {
        try {
            // The age is trimmed, parsed and then clamped. For example, "4 " gives 4, "10" gives 6
            // and "1" gives 2.
            return Math.max(2, Math.min(6, Integer.parseInt(age.trim())));
        } catch (Exception e) {
            // Catches a null age (trim throws) and non-numeric text such as "abc"; both fall back
            // to group 2.
            return 2;
        }
    }

    /**
     * 取当前年龄段的游戏放进 home_rv，点一个游戏就启动它
     */
    private void loadGames() {
        // The age parameter is the group and the next year: ageGroup 3 is sent as "3-4", so the
        // range 2..6 spans "2-3" to "6-7".
        OkGo.<GameListResponse>get(ServerConfig.seriesListApiUrl).tag(this)
                .params("age", ageGroup + "-" + (ageGroup + 1))
                .execute(new ContextJsonConverter<GameListResponse>(this, GameListResponse.class) {
                    @Override
                    public void onSuccess(Response<GameListResponse> response) {
                        if (response.body() == null) {
                            ToastUtils.showServerError(1);
                        } else if (response.body().getCode() != 200) {
                            ToastUtils.showMessage(response.body().getMessage());
                        } else {
                            // The list is taken as delivered in the reply body; a new adapter is
                            // built each time rather than updating the old one.
                            homeRv.setAdapter(new GameAdapter(response.body().getData()));
                        }
                    }

                    @Override
                    public void onError(Response<GameListResponse> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                    }
                });
    }

    /**
     * 本周练习的 id：用户中心 gameUser.weeklyList 第一项的 id，没有时为 0
     */
    private int weeklyId() {
        // weeklyList is an untyped Object from parsed JSON, so each level is checked with
        // instanceof before it is cast.
        Object weeklyList = gameUser != null ? gameUser.getWeeklyList() : null;
        if (weeklyList instanceof List && !((List) weeklyList).isEmpty() && ((List) weeklyList).get(0) instanceof Map) {
            Object id = ((Map) ((List) weeklyList).get(0)).get("id");
            // Number covers Integer, Long or Double from the parser, and intValue truncates, so
            // 12.0 becomes 12.
            if (id instanceof Number) return ((Number) id).intValue();
        }
        // Returned when the profile is not loaded yet, the list is empty, the first item is not a
        // map, or its id is not a number.
        return 0;
    }

    public void onViewClicked(View view) {
        Intent intent;
        // A bundle is created for every branch but is attached only in the weekly-practice and
        // edit-profile branches.
        Bundle bundle = new Bundle();
        if (view == homeDaka) {
            intent = new Intent(this, DaKaActivity.class);
        } else if (view == homeDinggou) {
            intent = new Intent(this, DingGouActivity.class);
        } else if (view == home_userinfo_cl) {
            intent = new Intent(this, UserInFoActivity.class);
        } else if (view == homeMzyl || view == homePic3) {
            // 每周一练：新版在 home_mzyl，旧版在 pic3
            intent = new Intent(this, view == homeMzyl ? NewMZYLActivity.class : MZYLActivity.class);
            // Sends 0 when weeklyId finds no usable entry.
            bundle.putInt("id", weeklyId());
            intent.putExtra("bundle", bundle);
        } else if (view == homePic1) {
            intent = new Intent(this, CPJSActivity.class);
        } else if (view == homePic2) {
            // 编辑资料：带上用户中心的头像、名字、年龄、性别
            intent = new Intent(this, BJZLActivity.class);
            // If the profile has not loaded yet, BJZLActivity still starts, but with an empty
            // bundle.
            if (gameUser != null) {
                bundle.putString("head", gameUser.getHeadPortrait());
                bundle.putString("name", gameUser.getUserName());
                bundle.putString("age", gameUser.getAge());
                bundle.putString("sex", gameUser.getGender());
            }
            intent.putExtra("bundle", bundle);
        } else if (view == homePic4) {
            intent = new Intent(this, MainActivity.class);
        } else {
            // pic5 换小一档年龄段，pic6 换大一档
            ageGroup = view == homePic5 ? Math.max(2, ageGroup - 1) : Math.min(6, ageGroup + 1);
            // For example, at group 2, pic5 keeps 2 and pic6 gives 3; at group 6, pic6 keeps 6.
            // Only homePic5 steps down here: any other view that reaches this branch steps up.
            // Only the list reloads, and the next onResume resets the group from the profile.
            loadGames();
            // Returns early because no intent was built in this branch.
            return;
        }
        startActivity(intent);
    }

    /**
     * 资料保存（MessageEvent）、换账号（IntWrapper）、每周一练得分（IntStore）后刷新面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event's content is never read; receiving any event of these three types triggers the
        // same full refetch.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntWrapper event) {
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntStore event) {
        loadUserInfo();
    }

    /**
     * Builds one item_allgame row per GameItem in the reply's list.
     */
    class GameAdapter extends BaseQuickAdapter<GameListResponse.GameItem, BaseViewHolder> {

        GameAdapter(List<GameListResponse.GameItem> data) {
            super(R.layout.item_allgame, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GameListResponse.GameItem item) {
            // The name and age are joined with no separator between them.
            helper.setText(R.id.item_allgame_tv, item.getName() + item.getAge());
            // The listener sits on the text view, not the whole row. It is set on every bind,
            // which replaces the listener a recycled view carried before.
            helper.getView(R.id.item_allgame_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item's own id together with its template's id; the template
                    // object must be present or this call throws.
                    GameLauncher.launch(HomeActivity.this, item.getId(), item.getTemplate().getId(), "");
                }
            });
        }
    }
}
