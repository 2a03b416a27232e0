/*
 * Runs the launch screen: it shows a welcome animation picked by channel, then either logs in
 * straight away or, on first launch, shows a full-screen consent dialog whose accept button stores
 * a flag and starts login. Login is a tourist request followed by a home-page configuration
 * request; the second answer decides whether HomeActivity or MainActivity opens after a 1500 ms
 * delay. Results are shared through SpUtils and static fields of MyApplication and ServerConfig.
 */
package com.weldavia.game.zyn_app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.baidu.mobstat.StatService;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MainActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.LoginResponse;
import com.weldavia.game.zyn_app.model.ResponseBean;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonResponseConverter;
import com.weldavia.game.zyn_app.utile.SpUtils;
import com.weldavia.game.zyn_app.utile.ToastUtils;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.welcome_pic)
    ImageView welcomePic;

    /**
     * After 1500 ms, starts targetClass and finishes this screen.
     */
    private void navigateAfterDelay(final Class targetClass) {
        // new Handler() takes the calling thread's looper, so the delayed start and finish run on
        // that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, targetClass));
                finish();
            }
        }, 1500);
    }

    /**
     * Sends the stored token, an empty string if none was saved, and needs data in the answer;
     * without it the screen shows a toast and finishes without starting another.
     */
    private void touristLogin() {
        OkGo.<LoginResponse>get(ServerConfig.touristLoginApiUrl)
                .tag(this)
                .params("accessToken", SpUtils.get("user", "token", "").toString())
                .execute(new JsonResponseConverter<LoginResponse>(LoginResponse.class) {
                    @Override
                    public void onSuccess(Response<LoginResponse> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            // The returned token replaces the stored one for later launches;
                            // initHttpClient runs after token and userId are stored and before the
                            // page request is built.
                            SpUtils.put("user", "token", response.body().getData().getAccessToken());
                            MyApplication.userId = response.body().getData().getUserId();
                            MyApplication.initHttpClient();
                            OkGo.<ResponseBean>get(ServerConfig.gamePageUrlApiUrl)
                                    .tag(this)
                                    .params("pageType", "home")
                                    .execute(new JsonResponseConverter<ResponseBean>(ResponseBean.class) {
                                        public void onSuccess(Response<ResponseBean> response) {
                                            if (response.body() != null && response.body().getData() != null) {
                                                // The background, game and click voice URLs go into
                                                // cachedPath, cachedUrl and cachedImageUrl in that
                                                // order, then sound 0 is played.
                                                ServerConfig.cachedPath = response.body().getData().getBgVoice();
                                                ServerConfig.cachedUrl = response.body().getData().getGameVoice();
                                                ServerConfig.cachedImageUrl = response.body().getData().getClickVoice();
                                                MyApplication.playSound(0);
                                            }
                                            // A non-empty page URL is saved and picks
                                            // HomeActivity; a missing body, missing data or empty
                                            // URL picks MainActivity.
                                            if (response.body() != null && response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getPageUrl())) {
                                                MyApplication.homePageUrl = response.body().getData().getPageUrl();
                                                navigateAfterDelay(HomeActivity.class);
                                            } else {
                                                MyApplication.playSound(0);
                                                navigateAfterDelay(MainActivity.class);
                                            }
                                        }

                                        @Override
                                        public void onError(Response<ResponseBean> response) {
                                            // A failed page request still moves on to
                                            // HomeActivity, leaving homePageUrl as it was.
                                            navigateAfterDelay(HomeActivity.class);
                                            super.onError(response);
                                        }
                                    });
                        } else {
                            ToastUtils.showMessage("登录出现问题...");
                            finish();
                        }
                    }
                });
    }

    private class Sentinel {
    }

    public static Sentinel sentinel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The static field outlives each activity, so the Sentinel is made only on the first
        // onCreate in the process.
        if (sentinel == null) {
            sentinel = new Sentinel();
        }
        // Three channel names share a separate welcome image; any other channel gets the default
        // one.
        switch (MyApplication.channel) {
            case "DB_znds_pay":
            case "DB_sony_pay":
            case "DB_samsumg_pay":
                ImageLoader.loadGif(welcomePic, ServerConfig.welcomeDangbeiImageUrl);
                break;
            default:
                ImageLoader.loadGif(welcomePic, ServerConfig.welcomeImageUrl);
                break;
        }
        // Only a stored "1" skips the dialog; the default "0" or any other value shows it first.
        if (SpUtils.get("user", "isOne", "0").equals("1")) { // 非第一次登陆
            touristLogin();
        } else {
            Dialog dlg = new Dialog(WelcomeActivity.this, R.style.Theme_Light_Dialog);
            dlg.setCanceledOnTouchOutside(true);
            dlg.show();
            dlg.getWindow().setBackgroundDrawable(new BitmapDrawable());
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            // Sizing the window to the display's full height and width makes the dialog cover the
            // screen.
            lp.height = display.getHeight();
            lp.width = display.getWidth();
            dlg.getWindow().setAttributes(lp);
            // Coming after setCanceledOnTouchOutside(true), this switches cancelling off, so
            // neither the back key nor an outside touch closes the dialog; only its buttons lead
            // on.
            dlg.setCancelable(false);
            View view = View.inflate(WelcomeActivity.this, R.layout.dialog_ys, null);
            ImageView dialog_bj = view.findViewById(R.id.dialog_ys_bj);
            ImageView dialog_fwxy = view.findViewById(R.id.dialog_ys_fwxy);
            ImageView dialog_bhxy = view.findViewById(R.id.dialog_ys_bhxy);
            ImageView dialog_ty = view.findViewById(R.id.dialog_ys_ty);
            ImageView dialog_bty = view.findViewById(R.id.dialog_ys_bty);
            ImageLoader.loadGif(dialog_bj, ServerConfig.loginYsImageUrl);
            // Both agreement images open WebViewActivity with the page in the "url" extra and
            // leave the dialog open beneath it.
            dialog_fwxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                    intent.putExtra("url", ServerConfig.userAgreementUrl);
                    startActivity(intent);
                }
            });
            dialog_bhxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                    intent.putExtra("url", ServerConfig.privacyPolicyUrl);
                    startActivity(intent);
                }
            });
            dialog_ty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statistics start only on acceptance, and the flag is stored before login so
                    // the next launch skips this dialog.
                    StatService.setAuthorizedState(WelcomeActivity.this, true);
                    StatService.start(WelcomeActivity.this);
                    SpUtils.put("user", "isOne", "1");
                    touristLogin();
                    dlg.dismiss();
                }
            });
            dialog_bty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining ends the process with status 0 before any flag is stored, so the
                    // dialog returns on the next launch.
                    System.exit(0);
                }
            });
            dlg.setContentView(view);
            // Shown again after the content view is set, since the earlier show ran before the
            // dialog had content.
            dlg.show();
        }
    }
}
