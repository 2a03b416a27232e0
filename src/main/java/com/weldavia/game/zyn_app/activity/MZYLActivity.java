/*
 * Shows a weekly ability report: it fetches the report for the current user and the week id passed
 * in the launching intent, then fills a screen of images, reward labels and a five-axis radar
 * chart, and lets the user open up to five games or report a score for one of them. onCreate
 * registers with EventBus and calls loadWeeklyReport. A GET that returns code 200 stores the body
 * in mzylBean and runs bindViews; any other outcome shows a toast and finishes the activity.
 * bindViews builds three parallel five-item icon lists whose positions match gameList positions,
 * and onClick and onMessageEvent both map a view back to a game through its index in the question
 * list. A successful score report triggers a fresh load and a full rebind.
 */
package com.weldavia.game.zyn_app.activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.holders.IntStore;
import com.weldavia.game.zyn_app.holders.ValueHolder;
import com.weldavia.game.zyn_app.model.BaseResponse;
import com.weldavia.game.zyn_app.model.ScoreReportResponse;
import com.weldavia.game.zyn_app.model.ScoreReportResponse.ScoreData;
import com.weldavia.game.zyn_app.model.ScoreReportResponse.ScoreData.WeeklyInfo;
import com.weldavia.game.zyn_app.model.ScoreReportResponse.ScoreData.WeeklyInfo.WeeklyGame;
import com.weldavia.game.zyn_app.model.ScoreReportResponse.ScoreData.WeeklyInfo.WeeklyTask;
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
 * Listens to clicks and focus changes on its own question icons, and shows the act_mzyl layout.
 */
public final class MZYLActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Stays "" until a bundle is found in loadWeeklyReport.
     */
    private String weeklyId = "";
    /**
     * Last report body received, stored even when its code is not 200. It is null until the first
     * response arrives; bindViews, onClick and onMessageEvent all read it, so none of them can do
     * their work before a load has succeeded.
     */
    private ScoreReportResponse mzylBean;
    /**
     * Shadow overlays for games 1 to 5, in the same order as gameList; only bindViews fills this
     * list.
     */
    private ArrayList<ImageView> shadowIcons;
    /**
     * Lock overlays for games 1 to 5, indexed like gameList and filled by bindViews.
     */
    private ArrayList<ImageView> lockIcons;
    /**
     * Question icons for games 1 to 5. They take clicks and focus, and a view's index in this list
     * picks the game in onClick and onMessageEvent, so this order must match gameList.
     */
    private ArrayList<ImageView> questionIcons;
    /**
     * Lazily created map from view id to View, filled only by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Runs from onCreate and again after each accepted score report. It sends the current userId
     * and weeklyId; on code 200 it hands the body to bindViews through refreshUi, so every
     * successful call redraws the whole screen.
     */
    private final void loadWeeklyReport() {
        // Bundle.getInt returns 0 when "id" is absent, so a bundle without that key gives weeklyId
        // "0" instead of leaving it empty.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            this.weeklyId = String.valueOf(bundle.getInt("id"));
        }

        // recordPageVisit comes from the base class and receives the page key "weekly_list" with
        // the week id as a string.
        recordPageVisit("weekly_list", this.weeklyId);
        // The request is tagged with this activity, and the converter is given
        // ScoreReportResponse.class as the type to build. userId and weeklyId are sent as request
        // parameters.
        OkGo.<ScoreReportResponse>get(ServerConfig.WEEKLY_INFO_URL).tag(this).params("userId", MyApplication.userId, new boolean[0]).params("weeklyId", this.weeklyId, new boolean[0]).execute(new ContextJsonConverter<ScoreReportResponse>(this, ScoreReportResponse.class) {
            @Override
            public void onSuccess(Response<ScoreReportResponse> response) {
                ScoreReportResponse body = null;
                if ((response != null ? response.body() : null) != null) {
                    MZYLActivity activity = MZYLActivity.this;
                    if (response != null) {
                        body = response.body();
                    }
                    e.a(body, "response?.body()");
                    // The body is stored before its code is checked, so a non-200 response still
                    // replaces mzylBean before the activity finishes.
                    MZYLActivity.setMzylBean(activity, body);
                    if (MZYLActivity.getMzylBean(MZYLActivity.this).getCode() == 200) {
                        // bindViews runs inside this callback, and the return skips the finish
                        // below.
                        MZYLActivity.refreshUi(MZYLActivity.this);
                        return;
                    }

                    ToastUtils.showMessage(MZYLActivity.getMzylBean(MZYLActivity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                MZYLActivity.this.finish();
            }

            @Override
            public void onError(Response<ScoreReportResponse> response) {
                ToastUtils.showServerError(2);
                MZYLActivity.this.finish();
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    private final void bindViews() {
        // Each image URL is hrefPrefix followed by a file field. For example, prefix "img/" with
        // bgImage "bg.gif" gives "img/bg.gif", which is loaded into the background view.
        ImageView target = (ImageView) this.findCachedView(R.id.mzyl_bj);
        StringBuilder url = new StringBuilder();
        ScoreReportResponse bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        ScoreData data = bean.getData();
        e.a(data, "mzylBean.data");
        WeeklyInfo weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        ImageLoader.loadGif(target, url.append(weekly.getBgImage()).toString());

        // pic6 shows the weekly image field, built with the same prefix rule.
        target = (ImageView) this.findCachedView(R.id.mzyl_pic6);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        ImageLoader.loadGif(target, url.append(weekly.getImage()).toString());

        // pic7 shows the capacityBg field, built with the same prefix rule.
        target = (ImageView) this.findCachedView(R.id.mzyl_pic7);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        ImageLoader.loadGif(target, url.append(weekly.getCapacityBg()).toString());

        // pic1 to pic5 show gameList entries 0 to 4 in order, which is the same order the icon
        // lists below rely on.
        target = (ImageView) this.findCachedView(R.id.mzyl_pic1);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        Object game = weekly.getGameList().get(0);
        e.a(game, "mzylBean.data.weekly.gameList.get(0)");
        ImageLoader.loadGif(target, url.append(((WeeklyGame) game).getImage()).toString());

        target = (ImageView) this.findCachedView(R.id.mzyl_pic2);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        game = weekly.getGameList().get(1);
        e.a(game, "mzylBean.data.weekly.gameList.get(1)");
        ImageLoader.loadGif(target, url.append(((WeeklyGame) game).getImage()).toString());

        target = (ImageView) this.findCachedView(R.id.mzyl_pic3);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        game = weekly.getGameList().get(2);
        e.a(game, "mzylBean.data.weekly.gameList.get(2)");
        ImageLoader.loadGif(target, url.append(((WeeklyGame) game).getImage()).toString());

        target = (ImageView) this.findCachedView(R.id.mzyl_pic4);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        game = weekly.getGameList().get(3);
        e.a(game, "mzylBean.data.weekly.gameList.get(3)");
        ImageLoader.loadGif(target, url.append(((WeeklyGame) game).getImage()).toString());

        target = (ImageView) this.findCachedView(R.id.mzyl_pic5);
        url = new StringBuilder();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        url = url.append(weekly.getHrefPrefix());
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        game = weekly.getGameList().get(4);
        e.a(game, "mzylBean.data.weekly.gameList.get(4)");
        ImageLoader.loadGif(target, url.append(((WeeklyGame) game).getImage()).toString());

        // The three lists are created here, so onClick and onMessageEvent can only index them
        // after bindViews has run. Each list holds five views, and position i in every list
        // belongs to gameList entry i.
        this.lockIcons = CollectionsKt.arrayListOf(new ImageView[]{(ImageView) this.findCachedView(R.id.mzyl_pic1_suo), (ImageView) this.findCachedView(R.id.mzyl_pic2_suo), (ImageView) this.findCachedView(R.id.mzyl_pic3_suo), (ImageView) this.findCachedView(R.id.mzyl_pic4_suo), (ImageView) this.findCachedView(R.id.mzyl_pic5_suo)});
        this.shadowIcons = CollectionsKt.arrayListOf(new ImageView[]{(ImageView) this.findCachedView(R.id.mzyl_pic1_yy), (ImageView) this.findCachedView(R.id.mzyl_pic2_yy), (ImageView) this.findCachedView(R.id.mzyl_pic3_yy), (ImageView) this.findCachedView(R.id.mzyl_pic4_yy), (ImageView) this.findCachedView(R.id.mzyl_pic5_yy)});
        this.questionIcons = CollectionsKt.arrayListOf(new ImageView[]{(ImageView) this.findCachedView(R.id.mzyl_pic1_q), (ImageView) this.findCachedView(R.id.mzyl_pic2_q), (ImageView) this.findCachedView(R.id.mzyl_pic3_q), (ImageView) this.findCachedView(R.id.mzyl_pic4_q), (ImageView) this.findCachedView(R.id.mzyl_pic5_q)});
        // All five question icons get the click listener whatever the level is; which of them can
        // take focus is decided by the level switch further down.
        ImageView questionView = (ImageView) this.findCachedView(R.id.mzyl_pic1_q);
        questionView.setOnClickListener((View.OnClickListener) this);
        questionView = (ImageView) this.findCachedView(R.id.mzyl_pic2_q);
        questionView.setOnClickListener((View.OnClickListener) this);
        questionView = (ImageView) this.findCachedView(R.id.mzyl_pic3_q);
        questionView.setOnClickListener((View.OnClickListener) this);
        questionView = (ImageView) this.findCachedView(R.id.mzyl_pic4_q);
        questionView.setOnClickListener((View.OnClickListener) this);
        questionView = (ImageView) this.findCachedView(R.id.mzyl_pic5_q);
        questionView.setOnClickListener((View.OnClickListener) this);

        // The three task labels show the goldCoin of taskList entries 0 to 2 after a plus sign;
        // for example, goldCoin 20 becomes "+20".
        TextView label = (TextView) this.findCachedView(R.id.mzyl_pic6_tv1);
        e.a(label, "mzyl_pic6_tv1");
        StringBuilder text = (new StringBuilder()).append("+");
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        Object task = weekly.getTaskList().get(0);
        e.a(task, "mzylBean.data.weekly.taskList.get(0)");
        label.setText((CharSequence) text.append(((WeeklyTask) task).getGoldCoin()).toString());
        label = (TextView) this.findCachedView(R.id.mzyl_pic6_tv2);
        e.a(label, "mzyl_pic6_tv2");
        text = (new StringBuilder()).append("+");
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        task = weekly.getTaskList().get(1);
        e.a(task, "mzylBean.data.weekly.taskList.get(1)");
        label.setText((CharSequence) text.append(((WeeklyTask) task).getGoldCoin()).toString());
        label = (TextView) this.findCachedView(R.id.mzyl_pic6_tv3);
        e.a(label, "mzyl_pic6_tv3");
        text = (new StringBuilder()).append("+");
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        task = weekly.getTaskList().get(2);
        e.a(task, "mzylBean.data.weekly.taskList.get(2)");
        label.setText((CharSequence) text.append(((WeeklyTask) task).getGoldCoin()).toString());

        // Games up to the current level are unlocked; the later ones get the lock and shadow images.
        for (int index = 0; index <= 4; ++index) {
            // Worked cases: level 3 clears lock and shadow at indexes 0, 1 and 2 and loads both
            // overlays at 3 and 4. Level 1 locks indexes 1 to 4. Level 5 or 6 clears all five, and
            // level 0 or below locks all five.
            bean = this.mzylBean;
            if (bean == null) {
                e.b("mzylBean");
            }

            data = bean.getData();
            e.a(data, "mzylBean.data");
            ArrayList<ImageView> icons;
            // Earlier indexes and the current index both clear the lock here and leave icons set
            // to shadowIcons for the shared clear after the if; only later indexes take the branch
            // that loads the overlays.
            if (index < data.getLevel() - 1) {
                icons = this.lockIcons;
                if (icons == null) {
                    e.b("listS");
                }

                icons.get(index).setImageBitmap(null);
                icons = this.shadowIcons;
                if (icons == null) {
                    e.b("listYY");
                }
            } else {
                bean = this.mzylBean;
                if (bean == null) {
                    e.b("mzylBean");
                }

                data = bean.getData();
                e.a(data, "mzylBean.data");
                if (index != data.getLevel() - 1) {
                    icons = this.lockIcons;
                    if (icons == null) {
                        e.b("listS");
                    }

                    ImageLoader.loadGif(icons.get(index), ServerConfig.LOCK_IMAGE);
                    icons = this.shadowIcons;
                    if (icons == null) {
                        e.b("listYY");
                    }

                    ImageLoader.loadGif(icons.get(index), ServerConfig.SHADOW_IMAGE);
                    // The continue skips the shared clear at the end of the loop body, which would
                    // otherwise wipe the shadow image loaded just above.
                    continue;
                }

                icons = this.lockIcons;
                if (icons == null) {
                    e.b("listS");
                }

                icons.get(index).setImageBitmap(null);
                icons = this.shadowIcons;
                if (icons == null) {
                    e.b("listYY");
                }
            }

            // icons is shadowIcons on both paths that reach this line, so this clears the shadow
            // for every unlocked index.
            icons.get(index).setImageBitmap(null);
        }

        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        ArrayList<ImageView> questions;
        ImageView question;
        // Reached games become focusable; the current one is highlighted and focused.
        switch (data.getLevel()) {
            // For a level n from 1 to 4, question icons 0 to n−1 become focusable with this
            // activity as focus listener, and icon n−1 gets the focus image and the focus. For
            // example, level 3 enables icons 0, 1 and 2 and focuses icon 2.
            case 1: {
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                // The focus image is loaded before focus is requested; onFocusChange loads the
                // same image again when focus actually arrives, so the highlight does not depend
                // on that callback.
                ImageLoader.loadGif(questions.get(0), ServerConfig.FOCUS_IMAGE);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                // requestFocusFromTouch also leaves touch mode before taking focus, which plain
                // requestFocus does not, so the current game's icon still ends up focused when the
                // screen was last touched.
                questions.get(0).requestFocus();
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(0).requestFocusFromTouch();
                break;
            }
            case 2: {
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                ImageLoader.loadGif(questions.get(1), ServerConfig.FOCUS_IMAGE);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(1).requestFocus();
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(1).requestFocusFromTouch();
                break;
            }
            case 3: {
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(2);
                e.a(question, "listQ.get(2)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(2);
                e.a(question, "listQ.get(2)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                ImageLoader.loadGif(questions.get(2), ServerConfig.FOCUS_IMAGE);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(2).requestFocus();
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(2).requestFocusFromTouch();
                break;
            }
            case 4: {
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(2);
                e.a(question, "listQ.get(2)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(2);
                e.a(question, "listQ.get(2)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(3);
                e.a(question, "listQ.get(3)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(3);
                e.a(question, "listQ.get(3)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                ImageLoader.loadGif(questions.get(3), ServerConfig.FOCUS_IMAGE);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(3).requestFocus();
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(3).requestFocusFromTouch();
                break;
            }
            // Level 6 is handled exactly like level 5: all five icons become focusable and the
            // last one, index 4, is highlighted and focused.
            case 5:
            case 6: {
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(0);
                e.a(question, "listQ.get(0)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(1);
                e.a(question, "listQ.get(1)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(2);
                e.a(question, "listQ.get(2)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(2);
                e.a(question, "listQ.get(2)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(3);
                e.a(question, "listQ.get(3)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(3);
                e.a(question, "listQ.get(3)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(4);
                e.a(question, "listQ.get(4)");
                question.setFocusable(true);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                question = questions.get(4);
                e.a(question, "listQ.get(4)");
                question.setOnFocusChangeListener((View.OnFocusChangeListener) this);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                ImageLoader.loadGif(questions.get(4), ServerConfig.FOCUS_IMAGE);
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(4).requestFocus();
                questions = this.questionIcons;
                if (questions == null) {
                    e.b("listQ");
                }

                questions.get(4).requestFocusFromTouch();
                break;
            }
            // Any other level, such as 0 or 7, sets no focus listener, loads no focus image and
            // requests no focus.
            default:
                break;
        }

        // The radar plots five scores in this order: spatialGraphic, logicalReasoning,
        // observerMemory, mathematicalStatistics, commonSense. Rotation is turned off.
        RadarView radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setRotationEnable(false);
        ArrayList values = CollectionsKt.arrayListOf(new Float[]{this.mzylBean.getData().getSpatialGraphic(), this.mzylBean.getData().getLogicalReasoning(), this.mzylBean.getData().getObserverMemory(), this.mzylBean.getData().getMathematicalStatistics(), this.mzylBean.getData().getCommonSense()});
        // Five layer colors are passed, and all of them use the same white resource.
        ArrayList layerColors = CollectionsKt.arrayListOf(new Integer[]{this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.white)});
        rorbin.q.radarview.RadarData radarData = new rorbin.q.radarview.RadarData((List) values, this.getResources().getColor(R.color.wanggexian));
        radarData.setValueTextEnable(false);
        radarData.setValueTextSize(DisplayUtils.toPxFloat(18.0F));
        radarData.setVauleTextColor(this.getResources().getColor(R.color.black));
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        // Existing radar data is cleared before the new data is added, so the rebind after a score
        // report replaces the shape instead of drawing a second one.
        radar.clearRadarData();
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        radar.addData(radarData);
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setEmptyHint("");
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setLayerColor((List) layerColors);
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        // Scores are drawn against a fixed maximum of 100; for example, a score of 50 reaches
        // halfway along its axis.
        radar.setMaxValue(100.0F);
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setVertexTextColor(this.getResources().getColor(R.color.touming));
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setVertexLineColor(this.getResources().getColor(R.color.wanggexian));
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setVertexLineWidth(DisplayUtils.toPxFloat(2.0F));
        radar = (RadarView) this.findCachedView(R.id.mzyl_rv);
        e.a(radar, "mzyl_rv");
        radar.setLayerLineColor(this.getResources().getColor(R.color.wanggexian));
    }

    /**
     * Looks up a view once per id and keeps it in viewCache; the map is created on first use. A
     * null from findViewById is stored too, but because get then returns null again, the lookup
     * simply repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ImageView> questions = this.questionIcons;
        if (questions == null) {
            e.b("listQ");
        }

        // Logs the clicked icon's index under the "click:" tag.
        Log.e("click:", String.valueOf(CollectionsKt.indexOf((List) questions, view)));
        Context context = (Context) this;
        ScoreReportResponse bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        ScoreData data = bean.getData();
        e.a(data, "mzylBean.data");
        WeeklyInfo weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        List<WeeklyGame> gameList = weekly.getGameList();
        questions = this.questionIcons;
        if (questions == null) {
            e.b("listQ");
        }

        Object game = gameList.get(CollectionsKt.indexOf((List) questions, view));
        e.a(game, "mzylBean.data.weekly.gam…st.get(listQ.indexOf(p0))");
        int gameId = ((WeeklyGame) game).getGameId();
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        gameList = weekly.getGameList();
        questions = this.questionIcons;
        if (questions == null) {
            e.b("listQ");
        }

        game = gameList.get(CollectionsKt.indexOf((List) questions, view));
        e.a(game, "mzylBean.data.weekly.gam…st.get(listQ.indexOf(p0))");
        GameLauncher.launchGame(context, gameId, ((WeeklyGame) game).getTemplateId(), "mzyl");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration here is paired with the unregister in onDestroy, which stops
        // events from reaching this activity after it is gone.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_mzyl);
        EventBus.getDefault().register(this);
        this.loadWeeklyReport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ImageLoader.loadGif((ImageView) v, ServerConfig.FOCUS_IMAGE);
        } else {
            ImageView imageView = (ImageView) v;
            if (imageView == null) {
                e.a();
            }
            imageView.setImageBitmap(null);
        }

    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs the key code and leaves all key handling to the superclass.
        e.b(event, "event");
        Log.e("click:", "keyCode:" + keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ValueHolder mzylEventBus) {
        e.b(mzylEventBus, "mzylEventBus");
        // A LinkedHashMap keeps keys in insertion order. A later put with an existing key replaces
        // the earlier value, so a game fieldName equal to "user_id", "weekly_id" or "level" would
        // overwrite that entry.
        Map params = (Map) (new LinkedHashMap());
        ScoreReportResponse bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        ScoreData data = bean.getData();
        e.a(data, "mzylBean.data");
        // weekly_type "1" is added only at level 5; at any other level the key is absent from the
        // request.
        if (data.getLevel() == 5) {
            params.put("weekly_type", "1");
        }

        Window window = this.getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        // The focused view in the whole window; below it is compared with questionIcons to find
        // the game.
        View focusView = decorView.findFocus();
        String userId = MyApplication.userId;
        e.a(userId, "MyApplication.userId");
        params.put("user_id", userId);
        // weeklyId must hold a decimal number here. It only ever gets one from the bundle read in
        // loadWeeklyReport; without a bundle it stays "".
        params.put("weekly_id", Integer.parseInt(this.weeklyId));
        ArrayList<ImageView> questions = this.questionIcons;
        if (questions == null) {
            e.b("listQ");
        }

        // level is the focused icon's index plus 2, which is one past its 1-based position: focus
        // on the first icon sends 2, and focus on the third icon sends 4.
        params.put("level", Integer.valueOf(CollectionsKt.indexOf((List) questions, focusView) + 2));
        bean = this.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        data = bean.getData();
        e.a(data, "mzylBean.data");
        WeeklyInfo weekly = data.getWeekly();
        e.a(weekly, "mzylBean.data.weekly");
        List<WeeklyGame> gameList = weekly.getGameList();
        questions = this.questionIcons;
        if (questions == null) {
            e.b("listQ");
        }

        // The same focus index picks the game, and its fieldName becomes a key that carries the
        // same value as score.
        Object game = gameList.get(CollectionsKt.indexOf((List) questions, focusView));
        e.a(game, "mzylBean.data.weekly.gam…listQ.indexOf(focusView))");
        String fieldName = ((WeeklyGame) game).getFieldName();
        e.a(fieldName, "mzylBean.data.weekly.gam…xOf(focusView)).fieldName");
        params.put(fieldName, mzylEventBus.getValue());
        params.put("score", mzylEventBus.getValue());
        // The params map is sent as a JSON body to SCORE_REPORT_URL, with this activity as the
        // request tag.
        OkGo.<BaseResponse>post(ServerConfig.SCORE_REPORT_URL).tag(this).upJson(JsonUtils.toJson(params)).execute(new ContextJsonConverter<BaseResponse>(this, BaseResponse.class) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if ((response != null ? response.body() : null) != null) {
                    Object body = response.body();
                    e.a(body, "response.body()");
                    if (((BaseResponse) body).getCode() == 200) {
                        MZYLActivity.reloadData(MZYLActivity.this);
                        EventBus.getDefault().post(new IntStore(1));
                        return;
                    }

                    body = response.body();
                    e.a(body, "response.body()");
                    ToastUtils.showMessage(((BaseResponse) body).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                MZYLActivity.this.finish();
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                ToastUtils.showServerError(2);
                MZYLActivity.this.finish();
            }
        });
    }

    /**
     * Static accessors let the anonymous response callbacks read and replace mzylBean.
     */
    public static final ScoreReportResponse getMzylBean(MZYLActivity activity) {
        ScoreReportResponse bean = activity.mzylBean;
        if (bean == null) {
            e.b("mzylBean");
        }

        return bean;
    }

    public static final void setMzylBean(MZYLActivity activity, ScoreReportResponse mzylBean) {
        activity.mzylBean = mzylBean;
    }

    /**
     * refreshUi and reloadData forward to the private bindViews and loadWeeklyReport so the
     * anonymous callbacks can reach them.
     */
    public static final void refreshUi(MZYLActivity activity) {
        activity.bindViews();
    }

    public static final void reloadData(MZYLActivity activity) {
        activity.loadWeeklyReport();
    }
}
