package com.weldavia.game.zyn_app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.ResIds;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.BaseResponse;
import com.weldavia.game.zyn_app.model.UserInfoResponse;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.HashMap;

public final class DaKaActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private HashMap viewCache;
    private UserInfoResponse daKaBean;

    public static final UserInfoResponse getDaKaBean(DaKaActivity activity) {
        return activity.daKaBean;
    }

    public static final void setDaKaBean(DaKaActivity activity, UserInfoResponse bean) {
        activity.daKaBean = bean;
    }

    public static final void refreshUi(DaKaActivity activity) {
        activity.bindViews();
    }

    public static final void reloadData(DaKaActivity activity) {
        activity.enableImmersiveMode();
    }

    // Marks the task as done (status 2) and sends the new coin total
    private final void submitTask(int i) {
        ++totalAnswer;
        if (((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(i)).getStatus() == 1) {
            ((com.b.a.j.b) ((com.b.a.j.b) ((com.b.a.j.b) ((com.b.a.j.b) ((com.b.a.j.b) com.b.a.a.b(ServerConfig.updateUserTaskStatusApiUrl).a(this))
                    .a("userId", MyApplication.userId, new boolean[0]))
                    .a("taskId", ((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(i)).getId(), new boolean[0]))
                    .a("status", 2, new boolean[0]))
                    .a("goldCoin", this.daKaBean.getData().getGoldCoin() + ((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(i)).getGoldCoin(), new boolean[0]))
                    .a((com.b.a.c.b) (new ContextJsonConverter<BaseResponse>((Context) this, BaseResponse.class) {
                        @Override
                        public void a(com.b.a.i.d<BaseResponse> response) {
                            BaseResponse body = response != null ? (BaseResponse) response.a() : null;
                            if (body != null) {
                                BaseResponse result = (BaseResponse) response.a();
                                if (result.getCode() == 200) {
                                    DaKaActivity.reloadData(DaKaActivity.this);
                                    return;
                                }

                                result = (BaseResponse) response.a();
                                ToastUtils.showMessage(result.getMessage());
                            } else {
                                ToastUtils.showServerError(1);
                            }

                            DaKaActivity.this.finish();
                        }

                        @Override
                        public void b(com.b.a.i.d<BaseResponse> response) {
                            ToastUtils.showServerError(2);
                            DaKaActivity.this.finish();
                        }
                    }));
        }

    }

    private final void enableImmersiveMode() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String.valueOf(bundle.getInt("id"));
        }

        ((com.b.a.j.a) ((com.b.a.j.a) com.b.a.a.a(ServerConfig.userTaskApiUrl).a(this))
                .a("userId", MyApplication.userId, new boolean[0])).a((com.b.a.c.b) (new ContextJsonConverter<UserInfoResponse>((Context) this, UserInfoResponse.class) {
                    @Override
                    public void a(com.b.a.i.d<UserInfoResponse> response) {
                        UserInfoResponse body = response != null ? (UserInfoResponse) response.a() : null;
                        if (body != null) {
                            DaKaActivity activity = DaKaActivity.this;
                            UserInfoResponse bean = response != null ? (UserInfoResponse) response.a() : null;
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
                    public void b(com.b.a.i.d<UserInfoResponse> response) {
                        ToastUtils.showServerError(2);
                        DaKaActivity.this.finish();
                    }
                }));
    }

    private final void bindViews() {
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl1)).setOnFocusChangeListener((View.OnFocusChangeListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl2)).setOnFocusChangeListener((View.OnFocusChangeListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl3)).setOnFocusChangeListener((View.OnFocusChangeListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl4)).setOnFocusChangeListener((View.OnFocusChangeListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl5)).setOnFocusChangeListener((View.OnFocusChangeListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl1)).setOnClickListener((View.OnClickListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl2)).setOnClickListener((View.OnClickListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl3)).setOnClickListener((View.OnClickListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl4)).setOnClickListener((View.OnClickListener) this);
        ((ConstraintLayout) this.findView(ResIds.ViewIds.daka_cl5)).setOnClickListener((View.OnClickListener) this);
        TextView goldCoinView = (TextView) this.findView(ResIds.ViewIds.daka_jinbi);
        goldCoinView.setText((CharSequence) String.valueOf(this.daKaBean.getData().getGoldCoin()));
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_bj), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(this.daKaBean.getData().getInfo().getBgImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic12), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic22), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(1)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic32), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(2)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic42), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(3)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic52), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(4)).getStatusImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic11), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic13), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getImageFocus()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic21), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(1)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic31), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(2)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic41), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(3)).getImage()).toString());
        ImageLoader.loadGif((ImageView) this.findView(ResIds.ViewIds.daka_pic51), new StringBuilder().append(ServerConfig.uploadBaseUrl)
                .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(4)).getImage()).toString());
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ConstraintLayout) DaKaActivity.this.findView(ResIds.ViewIds.daka_cl1)).requestFocus();
                ((ConstraintLayout) DaKaActivity.this.findView(ResIds.ViewIds.daka_cl1)).requestFocusFromTouch();
            }
        }), 200L);
    }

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
        this.setContentView(R.layout.act_daka);
        enableImmersiveMode();
    }

    @Override
    public void onClick(View v) {
        int index;
        if (v == this.findView(ResIds.ViewIds.daka_cl1)) {
            index = 0;
        } else if (v == this.findView(ResIds.ViewIds.daka_cl2)) {
            index = 1;
        } else if (v == this.findView(ResIds.ViewIds.daka_cl3)) {
            index = 2;
        } else if (v == this.findView(ResIds.ViewIds.daka_cl4)) {
            index = 3;
        } else if (v != this.findView(ResIds.ViewIds.daka_cl5)) {
            return;
        } else {
            index = 4;
        }

        this.submitTask(index);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView focusImage;
        if (v == this.findView(ResIds.ViewIds.daka_cl1)) {
            ((HorizontalScrollView) this.findView(ResIds.ViewIds.daka_hsv)).smoothScrollTo(0, 0);
            if (!hasFocus) {
                ((ImageView) this.findView(ResIds.ViewIds.daka_pic13)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(ResIds.ViewIds.daka_pic13);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(0)).getImageFocus()).toString());
            }
        } else if (v == this.findView(ResIds.ViewIds.daka_cl2)) {
            ((HorizontalScrollView) this.findView(ResIds.ViewIds.daka_hsv)).smoothScrollTo(0, 0);
            View childAt = ((HorizontalScrollView) this.findView(ResIds.ViewIds.daka_hsv)).getChildAt(0);
            childAt.getWidth();
            if (!hasFocus) {
                ((ImageView) this.findView(ResIds.ViewIds.daka_pic23)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(ResIds.ViewIds.daka_pic23);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(1)).getImageFocus()).toString());
            }
        } else if (v == this.findView(ResIds.ViewIds.daka_cl3)) {
            if (!hasFocus) {
                ((ImageView) this.findView(ResIds.ViewIds.daka_pic33)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(ResIds.ViewIds.daka_pic33);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(2)).getImageFocus()).toString());
            }
        } else if (v == this.findView(ResIds.ViewIds.daka_cl4)) {
            ((HorizontalScrollView) this.findView(ResIds.ViewIds.daka_hsv)).smoothScrollTo(1000, 0);
            if (!hasFocus) {
                ((ImageView) this.findView(ResIds.ViewIds.daka_pic43)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(ResIds.ViewIds.daka_pic43);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(3)).getImageFocus()).toString());
            }
        } else if (v == this.findView(ResIds.ViewIds.daka_cl5)) {
            ((HorizontalScrollView) this.findView(ResIds.ViewIds.daka_hsv)).smoothScrollTo(1000, 0);
            if (!hasFocus) {
                ((ImageView) this.findView(ResIds.ViewIds.daka_pic53)).setImageBitmap(null);
            } else {
                focusImage = (ImageView) this.findView(ResIds.ViewIds.daka_pic53);
                ImageLoader.loadGif(focusImage, new StringBuilder().append(ServerConfig.uploadBaseUrl)
                        .append(((UserInfoResponse.UserProfile.TaskGroup.TaskItem) this.daKaBean.getData().getInfo().getTaskList().get(4)).getImageFocus()).toString());
            }
        }

        // Enlarge the focused card, restore the size of the one losing focus
        (hasFocus ? ViewCompat.j(v).c(1.17F).d(1.17F) : ViewCompat.j(v).c(1.0F).d(1.0F)).e(1.0F).c();
    }
}
