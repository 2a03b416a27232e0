/*
 * Shows five task cards, fetches the user's task data from the server and lets the user complete a
 * task by clicking its card. onCreate calls loadTasks, whose success callback stores the response
 * in daKaBean and calls bindViews to wire listeners and load every card image. Clicking a card
 * calls submitTask, which posts the status change and, on success, calls loadTasks again so the
 * screen redraws from fresh data. Every server failure shows a toast and closes the activity,
 * while focus changes swap each card's focus animation in or out, scroll the strip and scale the
 * card.
 */
package com.weldavia.game.zyn_app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.BaseResponse;
import com.weldavia.game.zyn_app.model.UserInfoResponse;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.HashMap;

/**
 * The activity is its own click and focus listener for all five cards, so onClick and
 * onFocusChange tell cards apart by comparing the view against the cached card views.
 */
public final class DaKaActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Raw map from a layout id (boxed Integer) to the View found for it; created lazily on the
     * first findView call.
     */
    private HashMap viewCache;
    /**
     * Last task response from the server; null until the first loadTasks callback stores it, and
     * bindViews, submitTask and onFocusChange all read task data from it.
     */
    private UserInfoResponse daKaBean;

    /**
     * Static accessors like this one let the anonymous network callbacks reach the private field
     * and methods through an explicit activity argument.
     */
    public static final UserInfoResponse getDaKaBean(DaKaActivity activity) {
        return activity.daKaBean;
    }

    public static final void setDaKaBean(DaKaActivity activity, UserInfoResponse bean) {
        activity.daKaBean = bean;
    }

    /**
     * Called from the task-load callback only after the response code is 200.
     */
    public static final void refreshUi(DaKaActivity activity) {
        activity.bindViews();
    }

    /**
     * Called after a successful status update so the new task states and coin total are fetched
     * and bound again.
     */
    public static final void reloadData(DaKaActivity activity) {
        activity.loadTasks();
    }

    // Marks the task as done (status 2) and sends the new coin total
    private final void submitTask(int i) {
        // The counter is bumped before the status check, so it counts every click on a card,
        // including ones that send no request.
        ++totalAnswer;
        // Only a task with status 1 is submitted; a task at any other status, such as one already
        // at 2, makes the click do nothing further.
        if (((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(i)).getStatus() == 1) {
            // The goldCoin parameter is the new total, not the reward: with 120 coins and a task
            // worth 30, the request carries 150.
            OkGo.<BaseResponse>post(ServerConfig.updateUserTaskStatusApiUrl).tag(this)
                    .params("userId", MyApplication.userId, new boolean[0])
                    .params("taskId", ((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(i)).getId(), new boolean[0])
                    .params("status", 2, new boolean[0])
                    .params("goldCoin", this.daKaBean.getData().getGoldCoin() + ((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(i)).getGoldCoin(), new boolean[0])
                    .execute((new ContextJsonConverter<BaseResponse>(this, BaseResponse.class) {
                        @Override
                        public void onSuccess(Response<BaseResponse> response) {
                            // The response and its body are both checked so a null response or
                            // empty body falls into the server-error branch.
                            BaseResponse body = response != null ? response.body() : null;
                            if (body != null) {
                                BaseResponse result = response.body();
                                // Code 200 means the update was accepted; the screen then reloads
                                // and stays open, returning before the finish call below.
                                if (result.getCode() == 200) {
                                    DaKaActivity.reloadData(DaKaActivity.this);
                                    return;
                                }

                                // Any other code shows the server's message and then falls through
                                // to finish, closing the screen.
                                result = response.body();
                                ToastUtils.showMessage(result.getMessage());
                            } else {
                                // Error code 1 marks a missing body, while onError uses 2 for a
                                // failed request.
                                ToastUtils.showServerError(1);
                            }

                            DaKaActivity.this.finish();
                        }

                        @Override
                        public void onError(Response<BaseResponse> response) {
                            ToastUtils.showServerError(2);
                            DaKaActivity.this.finish();
                        }
                    }));
        }

    }

    /**
     * Fetches the user's task data by userId and either binds it or closes the screen; it runs
     * once from onCreate and again after each successful task submission.
     */
    private final void loadTasks() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String.valueOf(bundle.getInt("id"));
        }

        OkGo.<UserInfoResponse>get(ServerConfig.userTaskApiUrl).tag(this)
                .params("userId", MyApplication.userId, new boolean[0]).execute((new ContextJsonConverter<UserInfoResponse>(this, UserInfoResponse.class) {
                    @Override
                    public void onSuccess(Response<UserInfoResponse> response) {
                        UserInfoResponse body = response != null ? response.body() : null;
                        if (body != null) {
                            DaKaActivity activity = DaKaActivity.this;
                            UserInfoResponse bean = response != null ? response.body() : null;
                            // The bean is stored before its code is checked, so a non-200 response
                            // still replaces the previous data before the activity finishes.
                            DaKaActivity.setDaKaBean(activity, bean);
                            if (DaKaActivity.getDaKaBean(DaKaActivity.this).getCode() == 200) {
                                DaKaActivity.refreshUi(DaKaActivity.this);
                                return;
                            }

                            ToastUtils.showMessage(DaKaActivity.getDaKaBean(DaKaActivity.this).getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }

                        DaKaActivity.this.finish();
                    }

                    @Override
                    public void onError(Response<UserInfoResponse> response) {
                        ToastUtils.showServerError(2);
                        DaKaActivity.this.finish();
                    }
                }));
    }

    /**
     * Needs daKaBean with data, info and at least five tasks: tasks 0 to 4 map to cards cl1 to
     * cl5, and a shorter list makes get throw. Each reload calls it again, re-setting the same
     * listeners and reloading the images.
     */
    private final void bindViews() {
        ((ConstraintLayout) this.findView(R.id.daka_cl1)).setOnFocusChangeListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl2)).setOnFocusChangeListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl3)).setOnFocusChangeListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl4)).setOnFocusChangeListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl5)).setOnFocusChangeListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl1)).setOnClickListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl2)).setOnClickListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl3)).setOnClickListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl4)).setOnClickListener(this);
        ((ConstraintLayout) this.findView(R.id.daka_cl5)).setOnClickListener(this);
        // Coin total is shown as plain text straight from the response.
        TextView goldCoinView = (TextView) this.findView(R.id.daka_jinbi);
        goldCoinView.setText((CharSequence) String.valueOf(this.daKaBean.getData().getGoldCoin()));
        // Every image URL is uploadBaseUrl followed by the path from the response; loadGif is used
        // for the background and for all card images.
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_bj), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(this.daKaBean.getData().getInfo().getBgImage()).toString());
        // Views ending in 2 show each task's status image, views ending in 1 its normal image, and
        // views ending in 3 its focus image.
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic12), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic22), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(1)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic32), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(2)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic42), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(3)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic52), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(4)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic11), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getImage()).toString());
        // Only card 1 gets its focus image at bind time; the others get theirs in onFocusChange
        // when they gain focus.
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic13), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getImageFocus()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic21), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(1)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic31), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(2)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic41), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(3)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(R.id.daka_pic51), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(4)).getImage()).toString());
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            // Runs 200 ms after binding; requestFocusFromTouch also gives card 1 focus when the
            // device is in touch mode, and the resulting focus change scales it and loads its
            // focus image.
            @Override
            public final void run() {
                ((ConstraintLayout) DaKaActivity.this.findView(R.id.daka_cl1)).requestFocus();
                ((ConstraintLayout) DaKaActivity.this.findView(R.id.daka_cl1)).requestFocusFromTouch();
            }
        }), 200L);
    }

    /**
     * Looks a view up once and serves it from viewCache afterwards, so a second
     * findView(R.id.daka_cl1) returns the stored ConstraintLayout without searching the layout. A
     * null result is stored as null, so that id is searched again on each later call.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadTasks, because its callback binds views from this
        // layout.
        this.setContentView(R.layout.act_daka);
        loadTasks();
    }

    @Override
    public void onClick(View v) {
        // Maps cards cl1 to cl5 onto task indexes 0 to 4, the same order bindViews uses for
        // images.
        int index;
        if (v == this.findView(R.id.daka_cl1)) {
            index = 0;
        } else if (v == this.findView(R.id.daka_cl2)) {
            index = 1;
        } else if (v == this.findView(R.id.daka_cl3)) {
            index = 2;
        } else if (v == this.findView(R.id.daka_cl4)) {
            index = 3;
        } else if (v != this.findView(R.id.daka_cl5)) {
            // A view that is none of the five cards returns without submitting.
            return;
        } else {
            index = 4;
        }

        this.submitTask(index);
    }

    /**
     * For each card, losing focus clears its focus image and gaining focus reloads it from the
     * task's imageFocus path, so only the focused card shows its focus animation; a translationZ
     * of 1 is set on both gain and loss.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView focusImage;
        // Cards 1 and 2 scroll the strip to x = 0 and cards 4 and 5 to x = 1000 pixels, on both
        // gain and loss of focus.
        if (v == this.findView(R.id.daka_cl1)) {
            ((HorizontalScrollView) this.findView(R.id.daka_hsv)).smoothScrollTo(0, 0);
            if (!hasFocus) {
                ((ImageView) this.findView(R.id.daka_pic13)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(R.id.daka_pic13);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getImageFocus()).toString());
            }
        } else if (v == this.findView(R.id.daka_cl2)) {
            ((HorizontalScrollView) this.findView(R.id.daka_hsv)).smoothScrollTo(0, 0);
            View childAt = ((HorizontalScrollView) this.findView(R.id.daka_hsv)).getChildAt(0);
            childAt.getWidth();
            if (!hasFocus) {
                ((ImageView) this.findView(R.id.daka_pic23)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(R.id.daka_pic23);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(1)).getImageFocus()).toString());
            }
        } else if (v == this.findView(R.id.daka_cl3)) {
            // Card 3 makes no scroll call, so the strip keeps whatever position the previous card
            // left it at.
            if (!hasFocus) {
                ((ImageView) this.findView(R.id.daka_pic33)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(R.id.daka_pic33);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(2)).getImageFocus()).toString());
            }
        } else if (v == this.findView(R.id.daka_cl4)) {
            ((HorizontalScrollView) this.findView(R.id.daka_hsv)).smoothScrollTo(1000, 0);
            if (!hasFocus) {
                ((ImageView) this.findView(R.id.daka_pic43)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(R.id.daka_pic43);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(3)).getImageFocus()).toString());
            }
        } else if (v == this.findView(R.id.daka_cl5)) {
            ((HorizontalScrollView) this.findView(R.id.daka_hsv)).smoothScrollTo(1000, 0);
            if (!hasFocus) {
                ((ImageView) this.findView(R.id.daka_pic53)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(R.id.daka_pic53);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(4)).getImageFocus()).toString());
            }
        }

        // Enlarge the focused card, restore the size of the one losing focus
        (hasFocus ? ViewCompat.animate(v).scaleX(1.17F).scaleY(1.17F) : ViewCompat.animate(v).scaleX(1.0F).scaleY(1.0F)).translationZ(1.0F).start();
    }
}
