/*
 * Profile screen with three tabs (zhxx, jzkz, cztd). It loads the user's data from the server in
 * onCreate and in every onResume, fills the views, and keeps the last good response in
 * userInFoBean for the dialogs, the adapter and the WeChat handling. Every tap reaches one
 * onClick, which dispatches by comparing the view with cached findView lookups. Account actions
 * are chained OkGo requests: logout then guest login, nickname change, avatar upload, and a WeChat
 * authorisation whose result comes back as an EventBus event that bindMode routes to binding or
 * login. The sysc and xxsc levels and a music switch are stored locally in the "user" SpUtils
 * file.
 */
package com.weldavia.game.zyn_app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.holders.IntWrapper;
import com.weldavia.game.zyn_app.model.ApiResponse;
import com.weldavia.game.zyn_app.model.BaseResponse;
import com.weldavia.game.zyn_app.model.LoginResponse;
import com.weldavia.game.zyn_app.model.WeixinResponse;
import com.weldavia.game.zyn_app.model.WxUserInfoResponse;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.GameLauncher;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonResponseConverter;
import com.weldavia.game.zyn_app.utile.JsonUtils;
import com.weldavia.game.zyn_app.utile.SpUtils;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.weldavia.game.zyn_app.utile.UriFileResolver;
import com.weldavia.game.zyn_app.wxapi.WeixinAuthEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import rorbin.q.radarview.RadarView;

/**
 * Registers itself in initViews as the click listener for every tappable view, so onClick has to
 * recognise each of them.
 */
public final class UserInFoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to 0 by a tap on zhxx_wx (bind the openId to this account) and to 1 by a tap on
     * zhxx_xgzl (log in with the WeChat profile). It is written before the auth request is sent
     * and read when its event arrives in onMessageEvent.
     */
    private int bindMode;
    /**
     * Index of the visible tab. It starts at 0, so selectTab(0) is ignored until another tab has
     * been chosen, and the layout's initial panels stay as they are.
     */
    private int currentTab;
    /**
     * Lazily created map from view id to the View found for it. It is never cleared and holds
     * views from the single setContentView call in onCreate.
     */
    private HashMap viewCache;
    /**
     * Last response with code 200 from loadUserInfo, null until the first one arrives. Its
     * loginInfo openId is also updated in place after a successful WeChat bind.
     */
    private ApiResponse userInFoBean;

    /**
     * These static accessors let the anonymous callbacks and the adapter reach the activity's
     * private fields and loadUserInfo.
     */
    public static final ApiResponse getUserInFoBean(UserInFoActivity activity) {
        return activity.userInFoBean;
    }

    /**
     * Maps a level from 0 to 4 to a bar position in steps of 25 and saves it. Type 0 uses the sysc
     * bar and key, and any other type uses the xxsc ones. Example: (3, 1) sets the xxsc bar to 75
     * and saves 75 under "xxsc", which initViews restores on the next launch.
     */
    private final void updateProgress(int roadLevel, int type) {
        int progress;
        switch (roadLevel) {
            case 0:
                progress = 0;
                break;
            case 1:
                progress = 25;
                break;
            case 2:
                progress = 50;
                break;
            case 3:
                progress = 75;
                break;
            case 4:
                progress = 100;
                break;
            // Any level outside 0 to 4 returns here and leaves both the bar and the stored value
            // unchanged.
            default:
                return;
        }

        ProgressBar bar;
        if (type == 0) {
            bar = (ProgressBar) this.findView(R.id.userinfo_jzkx_sysc_pb);
        } else {
            bar = (ProgressBar) this.findView(R.id.userinfo_jzkx_xxsc_pb);
        }
        bar.setProgress(progress);

        String key;
        if (type == 0) {
            key = "sysc";
        } else {
            key = "xxsc";
        }

        SpUtils.put("user", key, progress);
    }

    public static final void setUserInFoBean(UserInFoActivity activity, ApiResponse userInFoBean) {
        activity.userInFoBean = userInFoBean;
    }

    public static final int getBindMode(UserInFoActivity activity) {
        return activity.bindMode;
    }

    public static final void reloadUserInfo(UserInFoActivity activity) {
        activity.loadUserInfo();
    }

    /**
     * Shows one of the three panels and gives its tab label the user_k frame. All three labels and
     * panels are reset first, so for indexes 0 to 2 exactly one ends up highlighted.
     */
    private final void selectTab(int selectTab) {
        // Tapping the tab that is already current does nothing.
        if (this.currentTab == selectTab) {
            return;
        }
        // The index is recorded before the switch, so an index other than 0 to 2 is stored and
        // leaves all three panels hidden.
        this.currentTab = selectTab;
        ((TextView) this.findView(R.id.userinfo_zhxx)).setBackgroundResource(R.color.touming);
        ((TextView) this.findView(R.id.userinfo_jzkz)).setBackgroundResource(R.color.touming);
        ((TextView) this.findView(R.id.userinfo_cztd)).setBackgroundResource(R.color.touming);
        ((ConstraintLayout) this.findView(R.id.userinfo_jzkz_cl)).setVisibility(View.GONE);
        ((ConstraintLayout) this.findView(R.id.userinfo_cztd_cl)).setVisibility(View.GONE);
        ((ConstraintLayout) this.findView(R.id.userinfo_zhxx_cl)).setVisibility(View.GONE);
        int tabId;
        switch (selectTab) {
            case 0:
                ((ConstraintLayout) this.findView(R.id.userinfo_zhxx_cl)).setVisibility(View.VISIBLE);
                tabId = R.id.userinfo_zhxx;
                break;
            case 1:
                ((ConstraintLayout) this.findView(R.id.userinfo_jzkz_cl)).setVisibility(View.VISIBLE);
                tabId = R.id.userinfo_jzkz;
                break;
            case 2:
                ((ConstraintLayout) this.findView(R.id.userinfo_cztd_cl)).setVisibility(View.VISIBLE);
                tabId = R.id.userinfo_cztd;
                break;
            default:
                return;
        }

        ((TextView) this.findView(tabId)).setBackgroundResource(R.mipmap.user_k);
    }

    /**
     * Toggles the cztd panel between its cpjs page (0) and its czbg page (any other value). The
     * chosen label turns huang with a huang underline view, the other turns white with a
     * transparent underline, and only the chosen page stays visible.
     */
    private final void selectSubTab(int selectSubTab) {
        ((TextView) this.findView(selectSubTab == 0 ? R.id.userinfo_cztd_cpjs
                : R.id.userinfo_cztd_czbg)).setTextColor(this.getResources().getColor(R.color.huang));
        ((TextView) this.findView(selectSubTab == 0 ? R.id.userinfo_cztd_czbg
                : R.id.userinfo_cztd_cpjs)).setTextColor(this.getResources().getColor(R.color.white));
        this.findView(selectSubTab == 0 ? R.id.userinfo_cztd_cpjs_v
                : R.id.userinfo_cztd_czbg_v).setBackgroundResource(R.color.huang);
        this.findView(selectSubTab == 0 ? R.id.userinfo_cztd_czbg_v
                : R.id.userinfo_cztd_cpjs_v).setBackgroundResource(R.color.touming);
        if (selectSubTab == 0) {
            ((ConstraintLayout) this.findView(R.id.userinfo_cztd_cpjs_cl)).setVisibility(View.VISIBLE);
            ((ConstraintLayout) this.findView(R.id.userinfo_cztd_czbg_cl)).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) this.findView(R.id.userinfo_cztd_cpjs_cl)).setVisibility(View.GONE);
            ((ConstraintLayout) this.findView(R.id.userinfo_cztd_czbg_cl)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires every tappable view to onClick, restores the two progress bars from SpUtils and sets
     * up the music switch. It must run after setContentView, because the views it dereferences
     * would be null before the layout is set.
     */
    private final void initViews() {
        ((ImageView)this.findView(R.id.userinfo_jzkx_sysc_iv1)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_sysc_iv2)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_sysc_iv3)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_sysc_iv4)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_sysc_iv5)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_xxsc_iv1)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_xxsc_iv2)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_xxsc_iv3)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_xxsc_iv4)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_jzkx_xxsc_iv5)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx_zxzh)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_cztd_cpjs)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_cztd_czbg)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_cztd)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_jzkz)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.back)).setOnClickListener(this);
        // This view is looked up without a cast, so it may be of any View type.
        this.findView(R.id.userinfo_zhxx_dinggou).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx_wx)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx_xgzl)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx_yszc)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx_yhxy)).setOnClickListener(this);
        ((ImageView)this.findView(R.id.userinfo_zhxx_head)).setOnClickListener(this);
        ((TextView)this.findView(R.id.userinfo_zhxx_name)).setOnClickListener(this);
        // Saved levels come back through toString and parseInt. When nothing has been stored yet,
        // the defaults are 50 for sysc and 0 for xxsc.
        ProgressBar syscBar = (ProgressBar)this.findView(R.id.userinfo_jzkx_sysc_pb);
        syscBar.setProgress(Integer.parseInt(SpUtils.get("user", "sysc", 50).toString()));
        ProgressBar xxscBar = (ProgressBar)this.findView(R.id.userinfo_jzkx_xxsc_pb);
        xxscBar.setProgress(Integer.parseInt(SpUtils.get("user", "xxsc", 0).toString()));
        ((Switch)this.findView(R.id.userinfo_jzkz_bjyy_sv)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Each toggle saves the choice under "yykz", updates the app-wide soundEnabled
                // flag and immediately starts or pauses sound 0.
                SpUtils.put("user", "yykz", isChecked);
                MyApplication.soundEnabled = isChecked;
                TextView stateView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_jzkz_bjyy_tv);
                if (isChecked) {
                    stateView.setText("开");
                    MyApplication.playSound(0);
                } else {
                    stateView.setText("关");
                    MyApplication.pauseSound(0);
                }
            }
        });
        // The listener is already attached. If the switch's current state differs from
        // soundEnabled, setChecked fires it, which saves the value again and plays or pauses sound
        // 0.
        Switch musicSwitch = (Switch)this.findView(R.id.userinfo_jzkz_bjyy_sv);
        musicSwitch.setChecked(MyApplication.soundEnabled);
        // The label is also set here because setChecked does not call the listener when the state
        // does not change.
        TextView stateView;
        String stateText;
        if (MyApplication.soundEnabled) {
            stateView = (TextView)this.findView(R.id.userinfo_jzkz_bjyy_tv);
            stateText = "开";
        } else {
            stateView = (TextView)this.findView(R.id.userinfo_jzkz_bjyy_tv);
            stateText = "关";
        }

        stateView.setText(stateText);
    }

    /**
     * Fetches the profile and, on code 200, stores it in userInFoBean and fills the zhxx header,
     * the VIP and WeChat rows, the cpjs list, the czbg stats and the radar chart. Any other
     * outcome shows server error 1 and closes the activity. It runs from onCreate, from every
     * onResume and after a WeChat login, and each run builds a new list adapter and new radar
     * data.
     */
    private final void loadUserInfo() {
        OkGo.<ApiResponse>get(ServerConfig.gameCenterApiUrl).tag(this)
                .execute(new ContextJsonConverter<ApiResponse>(this, ApiResponse.class) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(Response<ApiResponse> response) {
                // A null response, a null body, a null code or any code other than 200 falls
                // through to the error at the end.
                if (response != null && response.body() != null) {
                    Integer code = response.body().getCode();
                    if (code != null && code == 200) {
                        // Saved first because every line below, and later the adapter, reads from
                        // userInFoBean.
                        UserInFoActivity.setUserInFoBean(UserInFoActivity.this, response.body());
                        ImageLoader.loadRoundedImage((ImageView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_head), 10,
                                UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getGameUser().getHeadPortrait());
                        TextView nameView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_name);
                        // Shows the name followed by the login user id in 〔〕 brackets, the same
                        // format used after a nickname change.
                        nameView.setText(UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getGameUser().getUserName()
                                + "〔" + UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getLoginInfo().getUserId() + "〕");
                        Integer isOrder = UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getIsOrder();
                        // Only isOrder == -1 shows the no-VIP state; null and every other value
                        // show the VIP state.
                        if (isOrder != null && isOrder == -1) {
                            ((ImageView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_vip_iv)).setImageResource(R.mipmap.vip_n);
                            ((TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_vip_tv)).setText("您还未开通VIP");
                        } else {
                            ((ImageView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_vip_iv)).setImageResource(R.mipmap.vip_y);
                            ((TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_vip_tv)).setText("您已开通VIP");
                        }

                        // An empty or null openId means no WeChat account is bound, so the bind
                        // button is shown. Otherwise the openId is written into the weixin row and
                        // the bind button's visibility is left unchanged.
                        if (TextUtils.isEmpty(UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getLoginInfo().getOpenId())) {
                            TextView wxView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_wx);
                            wxView.setText("绑定微信");
                            wxView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_wx);
                            wxView.setVisibility(View.VISIBLE);
                        } else {
                            TextView weixinView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_weixin);
                            weixinView.setText("微信号∶" + UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getLoginInfo().getOpenId());
                        }

                        // A new layout manager and a new CpjsAdapter are set on every load,
                        // replacing the previous list contents.
                        RecyclerView cpjsList = (RecyclerView)UserInFoActivity.this.findView(R.id.userinfo_cztd_cpjs_rv);
                        cpjsList.setLayoutManager(new LinearLayoutManager((Context)UserInFoActivity.this));
                        cpjsList = (RecyclerView)UserInFoActivity.this.findView(R.id.userinfo_cztd_cpjs_rv);
                        cpjsList.setAdapter(UserInFoActivity.this.new CpjsAdapter(R.layout.item_img,
                                UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getCpjs()));
                        TextView statView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_xxsc);
                        // Duration and average time are cut to whole numbers with intValue, so 3.9
                        // days shows as 3.
                        statView.setText(String.valueOf(UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getGameUser().getDuration().intValue()) + "天");
                        statView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_zql);
                        // Accuracy is treated as a fraction and shown to one decimal place: 0.8567
                        // × 1000 = 856.7, which rounds to 857, and 857 / 10.0 gives 85.7%.
                        statView.setText(String.valueOf(Math.round(UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getGameUser().getAccuracy() * (double)1000) / 10.0) + "%");
                        statView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_dtpjys);
                        statView.setText(String.valueOf(UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getGameUser().getAverageTime().intValue()) + "秒");
                        statView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_nlzs);
                        statView.setText(String.valueOf(UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getGameUser().getCapability().intValue()));
                        // Radar axes take the capacity values in the order 1, 4, 3, 2, 0
                        List<Float> values = new ArrayList<>(Arrays.asList(new Float[]{
                                (float)UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getCapacityValue().get(1).getValue().doubleValue() * (float)100,
                                (float)UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getCapacityValue().get(4).getValue().doubleValue() * (float)100,
                                (float)UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getCapacityValue().get(3).getValue().doubleValue() * (float)100,
                                (float)UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getCapacityValue().get(2).getValue().doubleValue() * (float)100,
                                (float)UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getCapacityValue().get(0).getValue().doubleValue() * (float)100}));
                        // One white entry for each of the five values, passed to setLayerColor
                        // further down.
                        List<Integer> layerColors = new ArrayList<>(Arrays.asList(new Integer[]{
                                UserInFoActivity.this.getResources().getColor(R.color.white),
                                UserInFoActivity.this.getResources().getColor(R.color.white),
                                UserInFoActivity.this.getResources().getColor(R.color.white),
                                UserInFoActivity.this.getResources().getColor(R.color.white),
                                UserInFoActivity.this.getResources().getColor(R.color.white)}));
                        // Each value above is a capacity fraction times 100, matching
                        // setMaxValue(100) below, so 0.62 plots at 62. The capacity list needs at
                        // least five entries, or the get calls throw.
                        rorbin.q.radarview.RadarData radarData = new rorbin.q.radarview.RadarData(values, UserInFoActivity.this.getResources().getColor(R.color.wanggexian));
                        // Value text is switched off; the size and colour set next are still
                        // stored on the data set.
                        radarData.setValueTextEnable(false);
                        radarData.setValueTextSize(DisplayUtils.toPxFloat(18.0F));
                        radarData.setVauleTextColor(UserInFoActivity.this.getResources().getColor(R.color.black));
                        ((RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv)).clearRadarData();
                        ((RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv)).addData(radarData);
                        // Clearing the radar data before addData keeps repeated loads from
                        // stacking polygons. The calls below style the chart and hide the vertex
                        // labels by colouring them touming.
                        RadarView radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setEmptyHint("");
                        radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setLayerColor(layerColors);
                        radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setMaxValue(100.0F);
                        radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setVertexTextColor(UserInFoActivity.this.getResources().getColor(R.color.touming));
                        radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setVertexLineColor(UserInFoActivity.this.getResources().getColor(R.color.colorPrimary));
                        radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setVertexLineWidth(DisplayUtils.toPxFloat(2.0F));
                        radarView = (RadarView)UserInFoActivity.this.findView(R.id.userinfo_cztd_czbg_rv);
                        radarView.setLayerLineColor(UserInFoActivity.this.getResources().getColor(R.color.colorPrimary));
                        // Returning here skips the error path after a successful fill.
                        return;
                    }
                }

                // Reached for every outcome other than a 200 with a body; the activity is closed
                // rather than left without data.
                ToastUtils.showServerError(1);
                UserInFoActivity.this.finish();
            }
        });
    }

    /**
     * Opens the system content picker for any image type. onActivityResult checks request code 2
     * to start the upload.
     */
    private final void openImagePicker() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        this.startActivityForResult(intent, 2);
    }

    /**
     * Full-screen logout confirmation. Confirm sends the logout and, on code 200, clears the
     * stored token and userId, rebuilds the HTTP client and requests a guest login whose token and
     * userId replace the old ones. Either outcome of that login dismisses the dialog and finishes
     * the activity. A logout that fails with a non-200 code only shows the server message and
     * keeps the dialog open.
     */
    private final void showLogoutDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View contentView = View.inflate((Context)this, R.layout.dialog_zhuxiao, null);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        attributes.width = -1;
        attributes.height = -1;
        window.setAttributes(attributes);
        TextView confirmView = (TextView)contentView.findViewById(R.id.zhuxiao_qd);
        // Held for the FocusRunnable posted next, which moves focus to this cancel button 200 ms
        // later, after dialog.show below has run.
        final TextView cancelView = (TextView)contentView.findViewById(R.id.zhuxiao_qx);
        (new Handler()).postDelayed(new FocusRunnable(cancelView), 200L);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Sent on every confirm tap; the dialog stays open while the request runs.
                OkGo.<BaseResponse>post(ServerConfig.logoutApiUrl).tag(UserInFoActivity.this)
                        .execute(new ContextJsonConverter<BaseResponse>(UserInFoActivity.this, BaseResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseResponse> logoutResponse) {
                        if ((logoutResponse != null ? logoutResponse.body() : null) != null) {
                            BaseResponse body = logoutResponse != null ? logoutResponse.body() : null;
                            if (body.getCode() == 200) {
                                // The accessToken parameter below is read from SpUtils after this
                                // clear, so it sends the cleared value rather than the old token.
                                SpUtils.put("user", "token", "");
                                MyApplication.userId = "";
                                MyApplication.initHttpClient();
                                OkGo.<LoginResponse>get(ServerConfig.touristLoginApiUrl)
                                        .tag(this)
                                        .params("accessToken", SpUtils.get("user", "token", "").toString(), new boolean[0])
                                        .execute(new JsonResponseConverter<LoginResponse>(LoginResponse.class) {
                                    @Override
                                    public void onSuccess(Response<LoginResponse> response) {
                                        // A missing body and missing data both show the
                                        // login-problem toast. Only a response with data saves the
                                        // new token and userId and posts IntWrapper(0) to EventBus
                                        // subscribers.
                                        if (response.body() != null) {
                                            if (response.body().getData() != null) {
                                                ToastUtils.showMessage("账号注销成功");
                                                LoginResponse.LoginData data = response.body().getData();
                                                SpUtils.put("user", "token", data.getAccessToken());
                                                LoginResponse.LoginData userData = response.body().getData();
                                                MyApplication.userId = userData.getUserId();
                                                MyApplication.initHttpClient();
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new IntWrapper(0));
                                            } else {
                                                ToastUtils.showMessage("登录出现问题...");
                                            }
                                        } else {
                                            ToastUtils.showMessage("登录出现问题...");
                                        }

                                        // Runs on every onSuccess of the guest login, so the
                                        // dialog closes and the screen finishes even when that
                                        // login returned no data.
                                        dialog.dismiss();
                                        UserInFoActivity.this.finish();
                                    }
                                });
                            } else {
                                // A logout with a non-200 code leaves the dialog open and shows
                                // the server's message.
                                body = logoutResponse != null ? logoutResponse.body() : null;
                                ToastUtils.showMessage(body.getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }

                    }

                    // Request failures arrive here. The base handling runs first, and error 2
                    // tells this case apart from the null-body case, which uses 1.
                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                    }
                });
            }
        });
        // Cancel only dismisses the dialog; nothing is sent.
        cancelView.setOnClickListener(new DismissClickListener(dialog));
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Nickname editor limited to 10 characters, with the current name as its hint. It needs
     * userInFoBean from a successful loadUserInfo, because the hint is read from it when the
     * dialog opens. Cancel only closes the dialog.
     */
    private final void showNicknameDialog() {
        final EditText input = new EditText((Context)this);
        input.setHint(this.userInFoBean.getData().getDataMap().getGameUser().getUserName());
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        new AlertDialog.Builder((Context)this).setTitle("修改昵称").setView(input)
                .setNegativeButton("取消", new EmptyDialogListener())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // LinkedHashMap keeps userName before userId in the JSON body sent with upJson.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("userName", input.getText().toString());
                params.put("userId", MyApplication.userId);
                OkGo.<BaseResponse>post(ServerConfig.updateUserApiUrl).tag(this)
                        .upJson(JsonUtils.toJson(params))
                        .execute(new ContextJsonConverter<BaseResponse>(UserInFoActivity.this, BaseResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response != null && response.body() != null) {
                            BaseResponse body = response.body();
                            if (body.getCode() == 200) {
                                // On success only the label is updated, from the typed text and
                                // the cached user id. userInFoBean, and so the next hint, keeps
                                // the old name until the next loadUserInfo.
                                TextView nameView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_name);
                                nameView.setText(input.getText().toString() + "〔"
                                        + UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getLoginInfo().getUserId() + "〕");
                            } else {
                                body = response.body();
                                ToastUtils.showMessage(body.getMessage());
                            }

                        } else {
                            ToastUtils.showServerError(1);
                        }
                    }
                });
            }
        }).create().show();
    }

    /**
     * Caches findViewById results per id, so repeated lookups in onClick and the callbacks are
     * served from the map. A null result is stored too, but get then returns null again, so the
     * next call looks it up afresh. Because the cached instance is the same View that was
     * registered, onClick can compare views by identity.
     */
    public View findView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Reloads every time the screen comes back, for example from DingGouActivity, WebViewActivity
     * or the image picker, so changes made elsewhere are picked up. The first resume after
     * onCreate sends a second request.
     */
    @Override
    protected void onResume() {
        this.loadUserInfo();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 2 with data, the chosen image is shown at once and then uploaded as a
        // multipart file together with the userId. The URL the server returns replaces the
        // preview.
        if (requestCode == 2 && data != null) {
            ((ImageView)this.findView(R.id.userinfo_zhxx_head)).setImageURI(data.getData());
            Uri uri = data.getData();
            Context context = (Context)this;
            File file = UriFileResolver.uriToFile(uri, context);
            OkGo.<BaseResponse>post(ServerConfig.uploadApiUrl).tag(this)
                    .params("file", file).params("userId", MyApplication.userId, new boolean[0])
                    .execute(new ContextJsonConverter<BaseResponse>(context, BaseResponse.class) {
                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    String message;
                    if (response.body() != null) {
                        // Code 200 with a non-empty data string loads that string as the new
                        // rounded avatar and returns. Code 200 with empty data, or any other code,
                        // falls through to a toast of the server's message.
                        if (response.body().getCode() == 200) {
                            if (!TextUtils.isEmpty(response.body().getData().toString())) {
                                ImageView headView = (ImageView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_head);
                                ImageLoader.loadRoundedImage(headView, 10, response.body().getData().toString());
                                return;
                            }
                        }

                        message = response.body().getMessage();
                    } else {
                        // Only a null body uses this local failure text.
                        message = "上传头像失败";
                    }

                    ToastUtils.showMessage(message);
                }
            });
        }

        // Runs for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches taps by comparing the clicked view with the cached views from findView. Each view
     * matches at most one branch, so the order of the chain does not change the result.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        if (view == this.findView(R.id.back)) {
            this.finish();
        } else if (view == this.findView(R.id.userinfo_zhxx_zxzh)) {
            this.showLogoutDialog();
        } else if (view == this.findView(R.id.userinfo_zhxx)) {
            this.selectTab(0);
        } else if (view == this.findView(R.id.userinfo_jzkz)) {
            this.selectTab(1);
        } else if (view == this.findView(R.id.userinfo_cztd)) {
            this.selectTab(2);
        } else if (view == this.findView(R.id.userinfo_zhxx_dinggou)) {
            intent = new Intent((Context)this, DingGouActivity.class);
            this.startActivity(intent);
        } else {
            String url;
            // Both web links open WebViewActivity with the target address in the "url" extra.
            if (view == this.findView(R.id.userinfo_zhxx_yszc)) {
                intent = new Intent((Context)this, WebViewActivity.class);
                url = ServerConfig.privacyPolicyUrl;
                intent.putExtra("url", url);
                this.startActivity(intent);
            } else if (view == this.findView(R.id.userinfo_zhxx_yhxy)) {
                intent = new Intent((Context)this, WebViewActivity.class);
                url = ServerConfig.userAgreementUrl;
                intent.putExtra("url", url);
                this.startActivity(intent);
            } else if (view == this.findView(R.id.userinfo_zhxx_name)) {
                this.showNicknameDialog();
            } else {
                SendAuth.Req req;
                // Both WeChat rows send the same SendAuth request and differ only in bindMode.
                // When the authorisation event returns, onMessageEvent uses bindMode to choose
                // binding (0) or login (1). When the WeChat app is not installed, both rows open
                // LoginActivity instead.
                if (view == this.findView(R.id.userinfo_zhxx_wx)) {
                    this.bindMode = 0;
                    if (GameLauncher.isWxAppInstalled((Context)this)) {
                        req = new SendAuth.Req();
                        // The snsapi_userinfo scope is what the later /sns/userinfo call on the
                        // login path needs.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_xb_live_state";
                        MyApplication.wxApi.sendReq((BaseReq)req);
                    } else {
                        intent = new Intent((Context)this, LoginActivity.class);
                        this.startActivity(intent);
                    }
                } else if (view == this.findView(R.id.userinfo_zhxx_xgzl)) {
                    this.bindMode = 1;
                    if (GameLauncher.isWxAppInstalled((Context)this)) {
                        req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_xb_live_state";
                        MyApplication.wxApi.sendReq((BaseReq)req);
                    } else {
                        intent = new Intent((Context)this, LoginActivity.class);
                        this.startActivity(intent);
                    }
                } else if (view == this.findView(R.id.userinfo_zhxx_head)) {
                    // 0 is PERMISSION_GRANTED. Without the storage permission, request code 1 asks
                    // for it, and onRequestPermissionsResult opens the picker once it is granted.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    } else {
                        this.openImagePicker();
                    }
                } else if (view == this.findView(R.id.userinfo_jzkx_sysc_iv1)) {
                    // Icons iv1 to iv5 set levels 0 to 4, so iv1 empties the bar and iv5 fills it
                    // to 100.
                    this.updateProgress(0, 0);
                } else if (view == this.findView(R.id.userinfo_jzkx_sysc_iv2)) {
                    this.updateProgress(1, 0);
                } else if (view == this.findView(R.id.userinfo_jzkx_sysc_iv3)) {
                    this.updateProgress(2, 0);
                } else if (view == this.findView(R.id.userinfo_jzkx_sysc_iv4)) {
                    this.updateProgress(3, 0);
                } else if (view == this.findView(R.id.userinfo_jzkx_sysc_iv5)) {
                    this.updateProgress(4, 0);
                } else if (view == this.findView(R.id.userinfo_jzkx_xxsc_iv1)) {
                    // The same mapping for the xxsc bar, with type 1.
                    this.updateProgress(0, 1);
                } else if (view == this.findView(R.id.userinfo_jzkx_xxsc_iv2)) {
                    this.updateProgress(1, 1);
                } else if (view == this.findView(R.id.userinfo_jzkx_xxsc_iv3)) {
                    this.updateProgress(2, 1);
                } else if (view == this.findView(R.id.userinfo_jzkx_xxsc_iv4)) {
                    this.updateProgress(3, 1);
                } else if (view == this.findView(R.id.userinfo_jzkx_xxsc_iv5)) {
                    this.updateProgress(4, 1);
                } else if (view == this.findView(R.id.userinfo_cztd_cpjs)) {
                    this.selectSubTab(0);
                } else if (view == this.findView(R.id.userinfo_cztd_czbg)) {
                    this.selectSubTab(1);
                }
            }
        }

    }

    /**
     * Delivered on the main thread, so the callbacks can touch views directly. Only type 1 events
     * are handled. The code is exchanged for an access token, then bindMode chooses between
     * sending the openId and unionId to the bind endpoint (0) and fetching the WeChat profile to
     * log in with it (1).
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(WeixinAuthEvent weiXinEvent) {
        if (weiXinEvent.getType() == 1) {
            // Code-for-token exchange. The response carries the access_token, openid and unionid
            // used below.
            OkGo.<WeixinResponse>get(ServerConfig.wechatApiHost + "/sns/oauth2/access_token")
                    .tag(this).params("appid", ServerConfig.wechatAppId, new boolean[0])
                    .params("secret", ServerConfig.wechatAppSecret, new boolean[0])
                    .params("grant_type", "authorization_code", new boolean[0])
                    .params("code", weiXinEvent.getCode(), new boolean[0])
                    .execute(new ContextJsonConverter<WeixinResponse>(this, WeixinResponse.class) {
                @Override
                public void onSuccess(final Response<WeixinResponse> response) {
                    if (response.body() != null) {
                        WeixinResponse tokenBody = response.body();
                        // Nothing happens when the token response has no openid.
                        if (!TextUtils.isEmpty(tokenBody != null ? tokenBody.getOpenid() : null)) {
                            // bindMode is read when the response arrives, so it reflects the
                            // WeChat row tapped last.
                            if (UserInFoActivity.getBindMode(UserInFoActivity.this) == 0) {
                                GetRequest request = OkGo.get(ServerConfig.bindOpenIdApiUrl)
                                        .tag(UserInFoActivity.this);
                                WeixinResponse openIdBody = response.body();
                                request = (GetRequest) request.params("openId", openIdBody != null ? openIdBody.getOpenid() : null,
                                        new boolean[0]);
                                WeixinResponse unionIdBody = response.body();
                                ((GetRequest) request.params("unionId", unionIdBody != null ? unionIdBody.getUnionid() : null, new boolean[0]))
                                        .execute(new ContextJsonConverter<BaseResponse>(UserInFoActivity.this, BaseResponse.class) {
                                    @Override
                                    @SuppressLint("SetTextI18n")
                                    public void onSuccess(Response<BaseResponse> bindResponse) {
                                        if ((bindResponse != null ? bindResponse.body() : null) != null) {
                                            BaseResponse body = bindResponse != null ? bindResponse.body() : null;
                                            // On 200 the cached bean's openId is updated and shown
                                            // and the bind button is hidden, without a reload. A
                                            // non-200 code shows the message as a toast, and a
                                            // null body does nothing.
                                            if (body.getCode() == 200) {
                                                WeixinResponse boundBody = response.body();
                                                UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getDataMap().getLoginInfo()
                                                        .setOpenId(boundBody != null ? boundBody.getOpenid() : null);
                                                TextView weixinView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_weixin);
                                                WeixinResponse shownBody = response.body();
                                                weixinView.setText("微信号∶" + (shownBody != null ? shownBody.getOpenid() : null));
                                                TextView wxView = (TextView)UserInFoActivity.this.findView(R.id.userinfo_zhxx_wx);
                                                wxView.setVisibility(View.GONE);
                                            } else {
                                                body = bindResponse != null ? bindResponse.body() : null;
                                                ToastUtils.showMessage(body.getMessage());
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Login path: fetch the WeChat profile with the new token, then
                                // log in to the game server with its openId, nickname, avatar and
                                // gender.
                                OkGo.<WxUserInfoResponse>get(ServerConfig.wechatApiHost + "/sns/userinfo")
                                        .tag(this)
                                        .params("access_token", response.body().getAccess_token(), new boolean[0])
                                        .params("openid", response.body().getOpenid(), new boolean[0])
                                        .execute(new JsonResponseConverter<WxUserInfoResponse>(WxUserInfoResponse.class) {
                                    @Override
                                    public void onSuccess(Response<WxUserInfoResponse> userInfoResponse) {
                                        if ((userInfoResponse != null ? userInfoResponse.body() : null) != null) {
                                            WxUserInfoResponse userInfo = userInfoResponse.body();
                                            // A profile without an openid ends the chain without
                                            // any message.
                                            if ((userInfo != null ? userInfo.getOpenid() : null) != null) {
                                                PostRequest loginRequest = OkGo.post(ServerConfig.loginApiUrl)
                                                        .tag(this);
                                                WxUserInfoResponse openIdInfo = userInfoResponse.body();
                                                loginRequest = (PostRequest) loginRequest.params("openId",
                                                        openIdInfo != null ? openIdInfo.getOpenid() : null, new boolean[0]);
                                                WxUserInfoResponse nameInfo = userInfoResponse.body();
                                                loginRequest = (PostRequest) loginRequest.params("userName",
                                                        nameInfo != null ? nameInfo.getNickname() : null, new boolean[0]);
                                                // Stays null when there is no profile or no
                                                // headimgurl. Otherwise every backslash is removed,
                                                // so a\/b becomes a/b.
                                                String headPortrait = null;
                                                WxUserInfoResponse headInfo = userInfoResponse.body();
                                                if (headInfo != null) {
                                                    String headimgurl = headInfo.getHeadimgurl();
                                                    if (headimgurl != null) {
                                                        // Strip backslashes from the avatar URL
                                                        headPortrait = headimgurl.replaceAll("\\\\", "");
                                                    }
                                                }

                                                loginRequest = (PostRequest) loginRequest.params("headPortrait", headPortrait, new boolean[0]);
                                                // Only sex == 1 maps to 男; 0, 2 and any other value
                                                // send 女.
                                                WxUserInfoResponse genderInfo = userInfoResponse.body();
                                                ((PostRequest) loginRequest.params("gender",
                                                        genderInfo != null && genderInfo.getSex() == 1 ? "男" : "女",
                                                        new boolean[0])).execute(new JsonResponseConverter<LoginResponse>(LoginResponse.class) {
                                                    @Override
                                                    public void onSuccess(Response<LoginResponse> loginResponse) {
                                                        if ((loginResponse != null ? loginResponse.body() : null) != null) {
                                                            LoginResponse body = loginResponse.body();
                                                            // A non-200 login shows the server message as a
                                                            // toast; a null body shows server error 1.
                                                            if (body != null && body.getCode() == 200) {
                                                                LoginResponse userBody = loginResponse.body();
                                                                LoginResponse.LoginData data;
                                                                String userId;
                                                                if (userBody != null && (data = userBody.getData()) != null) {
                                                                    userId = data.getUserId();
                                                                } else {
                                                                    userId = null;
                                                                }

                                                                // userId is null when the body has no data, but it
                                                                // is still assigned. Then the client is rebuilt, the
                                                                // token saved, the profile reloaded and
                                                                // IntWrapper(0) posted, in that order.
                                                                MyApplication.userId = userId;
                                                                MyApplication.initHttpClient();
                                                                String accessToken = null;
                                                                LoginResponse tokenResponse = loginResponse.body();
                                                                if (tokenResponse != null) {
                                                                    LoginResponse.LoginData tokenData = tokenResponse.getData();
                                                                    if (tokenData != null) {
                                                                        accessToken = tokenData.getAccessToken();
                                                                    }
                                                                }

                                                                SpUtils.put("user", "token", accessToken);
                                                                UserInFoActivity.reloadUserInfo(UserInFoActivity.this);
                                                                org.greenrobot.eventbus.EventBus.getDefault().post(new IntWrapper(0));
                                                            } else {
                                                                LoginResponse failed = loginResponse.body();
                                                                ToastUtils.showMessage(failed != null ? failed.getMessage() : null);
                                                            }
                                                        } else {
                                                            ToastUtils.showServerError(1);
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                    }
                                });
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Request code 1 comes from the avatar tap. Only a first result of 0 (PERMISSION_GRANTED)
     * opens the picker, and an empty result array counts as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                this.openImagePicker();
            } else {
                ToastUtils.showMessage("权限呗拒绝");
            }
        }

    }

    /**
     * setContentView must run before initViews, because initViews dereferences the found views,
     * which would be null before the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_userinfo);
        this.initViews();
        // This load is followed by another one from onResume as the activity starts.
        this.loadUserInfo();
    }

    /**
     * Non-static inner adapter, so it can read hrefPrefix from the enclosing activity's
     * userInFoBean. Each cpjs item shows one image.
     */
    public final class CpjsAdapter extends BaseQuickAdapter<ApiResponse.HomeData.DataMap.GameItem, BaseViewHolder> {
        public CpjsAdapter(int layoutResId, List<? extends ApiResponse.HomeData.DataMap.GameItem> data) {
            super(layoutResId, (List<ApiResponse.HomeData.DataMap.GameItem>) data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiResponse.HomeData.DataMap.GameItem item) {
            // The image address is hrefPrefix followed by the item's image path. The width is the
            // screen width minus dp_117; on a 1080 px screen where dp_117 resolves to 351 px, that
            // leaves 729 px.
            ImageView imageView = (ImageView)helper.getView(R.id.item_img_img);
            ImageLoader.loadImageFitWidth(imageView,
                    UserInFoActivity.getUserInFoBean(UserInFoActivity.this).getData().getHrefPrefix() + item.getImage(),
                    MyApplication.screenWidth - (int)UserInFoActivity.this.getResources().getDimension(R.dimen.dp_117));
        }
    }
}
