/*
 * Shows a WeChat scan-to-login QR code and hands the resulting authorization code to the rest of
 * the app through EventBus. onCreate binds the views, loads an animated image and starts
 * requestWechatQrCode. That method chains two OkGo requests, first an access token and then an SDK
 * ticket, signs the parameters and starts a DiffDevOAuth session with this activity as listener.
 * The SDK then calls onAuthGotQrcode with the QR image and onAuthFinish with the code, after which
 * the activity closes. onDestroy detaches the session.
 */
package com.weldavia.game.zyn_app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.WeixinResponse;
import com.weldavia.game.zyn_app.utile.HashUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonResponseConverter;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.weldavia.game.zyn_app.wxapi.WeixinAuthEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements OAuthListener {
    @BindView(R.id.login_pic)
    ImageView loginPic;
    @BindView(R.id.login_pic1)
    ImageView loginPic1;

    /**
     * Created on the first successful ticket response and reused after that; onDestroy detaches it
     * and sets it to null.
     */
    IDiffDevOAuth diffDevOAuth;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so loginPic and loginPic1 are already set when
        // BaseActivity's onCreate runs.
        setContentView(R.layout.act_login);
        ButterKnife.bind(LoginActivity.this);
        super.onCreate(savedInstanceState);
        ImageLoader.loadGif(loginPic1, ServerConfig.logingImageUrl);
        // Defaults to 0 when the launching intent carries no type extra.
        type = getIntent().getIntExtra("type", 0);
        requestWechatQrCode();
    }

    /**
     * Returns null for null data, and also whenever BitmapFactory cannot decode the bytes. A null
     * opts falls back to the plain decode.
     */
    private Bitmap decodeBitmap(byte[] data, BitmapFactory.Options opts) {
        Bitmap bm = null;
        if (data != null) {
            if (opts != null) {
                bm = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            } else {
                bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return bm;
    }

    //请求微信扫码登录二维码
    private void requestWechatQrCode() {
        //获取access_token
        OkGo.<WeixinResponse>get(ServerConfig.wechatApiHost + "/cgi-bin/token")
                .tag(this)
                .params("appid", ServerConfig.wechatAppId)
                .params("secret", ServerConfig.wechatAppSecret)
                .params("grant_type", "client_credential")
                .execute(new JsonResponseConverter<WeixinResponse>(WeixinResponse.class) {
                    // Each step runs only if the one before it succeeded. An empty or missing
                    // access_token stops here with a toast, and only a ticket response with
                    // errcode 0 and a non-null ticket leads to the auth call.
                    @Override
                    public void onSuccess(Response<WeixinResponse> response) {
                        if (response.body() != null && response.body().getAccess_token() != null && response.body().getAccess_token().length() > 0) {
                            String access_token = response.body().getAccess_token();
                            //获取ticket
                            OkGo.<WeixinResponse>get(ServerConfig.wechatApiHost + "/cgi-bin/ticket/getticket")
                                    .tag(this)
                                    .params("access_token", access_token)
                                    .params("type", 2)
                                    .execute(new JsonResponseConverter<WeixinResponse>(WeixinResponse.class) {
                                        @Override
                                        public void onSuccess(Response<WeixinResponse> response) {
                                            if (response.body() != null
                                                    && response.body().getErrcode() == 0
                                                    && response.body().getTicket() != null) {
                                                //获取到ticket
                                                String ticket = response.body().getTicket();

                                                //签名
                                                String noncestr = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                                                // noncestr is the first 16 characters of a random
                                                // UUID with its dashes removed, which gives 16
                                                // lowercase hex digits. timestamp is milliseconds
                                                // since the epoch, as a string.
                                                String timestamp = "" + System.currentTimeMillis();
                                                // Keys are joined in alphabetical order: appid,
                                                // noncestr, sdk_ticket, timestamp. The string is
                                                // then SHA-1 hashed. auth below receives the same
                                                // noncestr and timestamp, so they must not be
                                                // regenerated between signing and the call.
                                                String signature = "appid=" + ServerConfig.wechatAppId + "&noncestr=" + noncestr + "&sdk_ticket=" + ticket + "&timestamp=" + timestamp;
                                                signature = HashUtils.sha1(signature);

                                                if (diffDevOAuth == null) {
                                                    diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
                                                }
                                                // This activity is the OAuthListener, so the QR
                                                // image and the final result arrive through the
                                                // callbacks below.
                                                diffDevOAuth.auth(ServerConfig.wechatAppId, "snsapi_userinfo", noncestr, timestamp, signature, LoginActivity.this);
                                            } else {
                                                ToastUtils.showMessage("获取微信ticket失败,请联系技术员");
                                            }
                                        }
                                    });
                        } else {
                            ToastUtils.showMessage("获取微信access_token失败,请联系技术员");
                        }
                    }
                });


    }


    @Override
    public void onAuthGotQrcode(String s, byte[] bytes) {
        // If decoding fails, bmp is null and setImageBitmap clears the image view instead of
        // throwing.
        Bitmap bmp = decodeBitmap(bytes, new BitmapFactory.Options());
        loginPic.setImageBitmap(bmp);
    }

    @Override
    public void onQrcodeScanned() {
    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String authCode) {
        // A null authCode shows a toast and leaves the activity open. Otherwise the code is posted
        // as a WeixinAuthEvent on the default EventBus and the activity finishes, so a subscriber
        // elsewhere must already be registered to receive it.
        if (authCode == null) {
            ToastUtils.showMessage("授权失败");
        } else {
            WeixinAuthEvent event = new WeixinAuthEvent(1, 0, authCode);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (diffDevOAuth != null) {
            // detach ends the SDK session, so it no longer calls back into this destroyed
            // activity.
            diffDevOAuth.detach();
            diffDevOAuth = null;
        }
    }
}
