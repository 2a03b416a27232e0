/*
 * Shows one user's weekly exercise progress. onCreate sets the layout, registers with EventBus and
 * calls refreshData, which fetches the exercise data for MyApplication.userId. A response that
 * passes its checks is drawn by renderContent: a background, the current level's picture and five
 * level images, plus either a start image in pic2 or, once showRadar is set, a radar chart of five
 * scores. Pressing the D-pad center key while pic2 has focus launches the current level's game. A
 * ValueHolder event posts a score, and a successful post reloads the page.
 */
package com.weldavia.game.zyn_app.activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.holders.IntStore;
import com.weldavia.game.zyn_app.holders.ValueHolder;
import com.weldavia.game.zyn_app.model.BaseResponse;
import com.weldavia.game.zyn_app.model.HomeResponse2;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.GameLauncher;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonUtils;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rorbin.q.radarview.RadarView;

/**
 * Implements OnFocusChangeListener so that it can register itself on pic2 and scale that image as
 * focus moves.
 */
public final class NewMZYLActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Replaced whenever a response has a body, even one that is then rejected. renderContent,
     * onKeyDown and onMessageEvent all read the level from it.
     */
    private HomeResponse2 mzylBean;
    /**
     * Only renderContent reads this flag, so setting it changes nothing until the next successful
     * refresh is drawn.
     */
    private boolean showRadar;
    /**
     * Rebuilt on every render; index i holds the image of level i + 1.
     */
    private ArrayList<ImageView> listS;
    /**
     * Created on first use by findCachedView and kept for the activity's lifetime.
     */
    private HashMap<Integer, View> viewCache;
    private String exerciseId = "";

    private void refreshData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "id" gives "0".
            // Without a bundle the previous value stays.
            exerciseId = String.valueOf(bundleExtra.getInt("id"));
        }
        // Runs on every refresh, including the reload after each successful score post.
        reportEvent("weekly_list", exerciseId);
        // The request is tagged with this activity so OkGo can group it by that tag.
        OkGo.<HomeResponse2>get(ServerConfig.WEEKLY_EXERCISE_URL).tag(this)
                .params("userId", MyApplication.userId, new boolean[0]).execute(new ContextJsonConverter<HomeResponse2>(this, HomeResponse2.class) {
            @Override
            public void onSuccess(Response<HomeResponse2> response) {
                // Only a parsed body with code 200, an exercise list of at least five items and a log is
                // rendered; every other outcome shows a message and closes the page.
                if ((response != null ? response.body() : null) != null) {
                    mzylBean = response.body();
                    String message;
                    // A non-200 code shows the server's own message instead of the fixed text.
                    if (mzylBean.getCode() == 200) {
                        HomeResponse2.HomeData data = mzylBean.getData();
                        if (data != null
                                && data.getWeeklyExerciseLog() != null
                                && data.getWeeklyExerciseList() != null
                                && data.getWeeklyExerciseList().size() >= 5) {
                            renderContent();
                            return;
                        }
                        message = "\u6570\u636e\u9519\u8bef";
                    } else {
                        message = mzylBean.getMessage();
                    }
                    ToastUtils.showMessage(message);
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached by every branch that did not render, so any rejected response closes the
                // page.
                finish();
            }

            @Override
            public void onError(Response<HomeResponse2> response) {
                // Transport or conversion failures use a different error code from an empty body.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    private void renderContent() {
        // Level 6 is displayed as the last level (5)
        if (mzylBean.getData().getWeeklyExerciseLog().getLevel() == 6) {
            mzylBean.getData().getWeeklyExerciseLog().setLevel(5);
        }
        // Radar mode shows the finished images and the score chart, and leaves pic2 blank and
        // unfocusable. Otherwise pic2 gets the start image and the focus animation.
        if (showRadar) {
            RadarView radarView = (RadarView) findCachedView(R.id.mzyl_rv);
            radarView.setRotationEnable(false);
            HomeResponse2.HomeData.WeeklyExerciseLog log = mzylBean.getData().getWeeklyExerciseLog();
            // The five scores are given in this fixed order, one per radar axis. setMaxValue(100)
            // below scales each axis against 100.
            ArrayList values = CollectionsKt.arrayListOf(new Float[]{
                    log.getSpatialGraphic(),
                    log.getLogicalReasoning(),
                    log.getObserverMemory(),
                    log.getMathematicalStatistics(),
                    log.getCommonSense()});
            // One colour per layer; all five are white.
            ArrayList layerColors = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(getResources().getColor(R.color.white)),
                    Integer.valueOf(getResources().getColor(R.color.white)),
                    Integer.valueOf(getResources().getColor(R.color.white)),
                    Integer.valueOf(getResources().getColor(R.color.white)),
                    Integer.valueOf(getResources().getColor(R.color.white))});
            // Pairs the score list with the grid line colour; value labels are then turned off.
            rorbin.q.radarview.RadarData radarData = new rorbin.q.radarview.RadarData((List) values, getResources().getColor(R.color.wanggexian));
            radarData.setValueTextEnable(false);
            radarData.setValueTextSize(DisplayUtils.toPxFloat(18.0F));
            radarData.setVauleTextColor(getResources().getColor(R.color.black));
            ((RadarView) findCachedView(R.id.mzyl_rv)).clearRadarData();
            ((RadarView) findCachedView(R.id.mzyl_rv)).addData(radarData);
            ((RadarView) findCachedView(R.id.mzyl_rv)).setEmptyHint("");
            ((RadarView) findCachedView(R.id.mzyl_rv)).setLayerColor((List) layerColors);
            ((RadarView) findCachedView(R.id.mzyl_rv)).setMaxValue(100.0F);
            ((RadarView) findCachedView(R.id.mzyl_rv)).setVertexTextColor(getResources().getColor(R.color.touming));
            ((RadarView) findCachedView(R.id.mzyl_rv)).setVertexLineColor(getResources().getColor(R.color.wanggexian));
            ((RadarView) findCachedView(R.id.mzyl_rv)).setVertexLineWidth(DisplayUtils.toPxFloat(2.0F));
            ((RadarView) findCachedView(R.id.mzyl_rv)).setLayerLineColor(getResources().getColor(R.color.wanggexian));
            // The radar branch swaps in the finished versions of these two pictures.
            ImageLoader.load((ImageView) findCachedView(R.id.pic8), ServerConfig.MZYL_DONE_PIC8_IMAGE);
            ImageLoader.load((ImageView) findCachedView(R.id.mzyl_pic7), ServerConfig.MZYL_DONE_PIC7_IMAGE);
            ((ImageView) findCachedView(R.id.pic11)).setBackgroundColor(getResources().getColor(R.color.white));
            ((ImageView) findCachedView(R.id.pic2)).setFocusable(false);
            ((ImageView) findCachedView(R.id.pic2)).setImageBitmap(null);
        } else {
            // In the start layout pic2 becomes the launch target that onKeyDown checks for.
            ImageLoader.load((ImageView) findCachedView(R.id.pic8), ServerConfig.MZYL_PIC8_IMAGE);
            ImageLoader.load((ImageView) findCachedView(R.id.pic2), ServerConfig.MZYL_PIC2_IMAGE);
            ((ImageView) findCachedView(R.id.pic2)).setOnFocusChangeListener(this);
        }
        // Image paths from the response are relative and get IMAGE_BASE_URL prefixed.
        ImageLoader.load((ImageView) findCachedView(R.id.bj),
                ServerConfig.IMAGE_BASE_URL + mzylBean.getData().getBgImage());
        // Level is 1-based: level 3 selects index 2. After the clamp above, the largest index is
        // 4.
        HomeResponse2.HomeData.WeeklyExerciseItem currentItem = mzylBean.getData().getWeeklyExerciseList()
                .get(mzylBean.getData().getWeeklyExerciseLog().getLevel() - 1);
        ImageLoader.load((ImageView) findCachedView(R.id.pic1),
                ServerConfig.IMAGE_BASE_URL + currentItem.getBgImage());
        this.listS = CollectionsKt.arrayListOf(new ImageView[]{
                (ImageView) findCachedView(R.id.pic3),
                (ImageView) findCachedView(R.id.pic4),
                (ImageView) findCachedView(R.id.pic5),
                (ImageView) findCachedView(R.id.pic6),
                (ImageView) findCachedView(R.id.pic7)});
        // Reached levels show their focused image, the others the normal one
        for (int i = 0; i <= 4; i++) {
            HomeResponse2.HomeData.WeeklyExerciseItem item = mzylBean.getData().getWeeklyExerciseList().get(i);
            String image;
            // Example: level 3 gives focused images at i = 0, 1, 2 and normal ones at i = 3, 4.
            // Level 5, including a clamped 6, makes all five focused.
            if (mzylBean.getData().getWeeklyExerciseLog().getLevel() > i) {
                image = item.getImageFocus();
            } else {
                image = item.getImage();
            }
            ImageLoader.load(listS.get(i), ServerConfig.IMAGE_BASE_URL + image);
        }
    }

    /**
     * Looks each id up once and serves later calls from viewCache. A null lookup is stored, but
     * get then returns null again, so missing views are searched for on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before refreshData, because renderContent finds its views in it.
        setContentView(R.layout.act_mzy_newl);
        // Paired with the unregister in onDestroy, so events reach this page only while it exists.
        EventBus.getDefault().register(this);
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ViewPropertyAnimatorCompat animator;
        if (hasFocus) {
            // Example: a 100 px wide image grows to 117 px on focus and returns to 100 px on
            // losing it. translationZ is 1 in both cases.
            animator = ViewCompat.animate(view).scaleX(1.17F).scaleY(1.17F);
        } else {
            animator = ViewCompat.animate(view).scaleX(1.0F).scaleY(1.0F);
        }
        animator.translationZ(1.0F).start();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is intercepted. The null checks cover presses before the first
        // response arrives.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (mzylBean != null && mzylBean.getData() != null) {
                Window window = getWindow();
                View focused = window.getDecorView().findFocus();
                // In radar mode pic2 is set non-focusable, so it cannot be the focused view there
                // and no game starts.
                if (focused != null && focused.equals(findCachedView(R.id.pic2))) {
                    HomeResponse2.HomeData.WeeklyExerciseItem item = mzylBean.getData().getWeeklyExerciseList()
                            .get(mzylBean.getData().getWeeklyExerciseLog().getLevel() - 1);
                    GameLauncher.launchGame(this, item.getGameId(), item.getTemplateId(), "mzyl");
                }
            }
        }
        // The key is always passed on, so default handling such as back still runs after a launch.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread because the callbacks below show toasts and may finish the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ValueHolder mzylEventBus) {
        // Finishing the last level switches the page to the radar view
        if (mzylBean.getData().getWeeklyExerciseLog().getLevel() == 5) {
            // Set before the post, but only seen by the render that follows a successful reload.
            showRadar = true;
        }
        // LinkedHashMap keeps the keys in insertion order in the JSON body.
        Map map = new LinkedHashMap<>();
        map.put("userId", MyApplication.userId);
        map.put("score", mzylEventBus.getValue());
        map.put("channel", MyApplication.channel);
        // Sent as a JSON body rather than form parameters, unlike the GET in refreshData.
        OkGo.<BaseResponse>post(ServerConfig.WEEKLY_SCORE_URL).tag(this)
                .upJson(JsonUtils.toJson(map))
                .execute(new ContextJsonConverter<BaseResponse>(this, BaseResponse.class) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if ((response != null ? response.body() : null) != null) {
                    if (response.body().getCode() == 200) {
                        // Reloading draws the new level, and the radar if showRadar was just set.
                        // IntStore(1) then tells other subscribers that a score was saved.
                        refreshData();
                        EventBus.getDefault().post(new IntStore(1));
                        return;
                    }
                    ToastUtils.showMessage(response.body().getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Any rejected post, or one without a body, closes the page after its message.
                finish();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                // A failed request closes the page too.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }
}
