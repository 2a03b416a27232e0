/*
 * Lets the user pick an order item and pay for it. onCreate fetches the order list and keeps the
 * response in dingGouBean. It then binds the first three items' images to the title and order
 * views, and a click on one of them opens a payment dialog that carries the item's list index. The
 * dialog's buttons call createPayOrder, which gets payment parameters from the server. It then
 * either sends a request to the WeChat SDK, requests a WeChat scan-code order whose QR link opens
 * PayActivity, or runs an Alipay PayTask on a background thread and posts the result to the
 * handler. dingGouBean must be loaded before any pay call.
 */
package com.weldavia.game.zyn_app.activity;

import kotlin.collections.MapsKt;
import a.c.a.e;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.MyApplication;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.OrderResponse;
import com.weldavia.game.zyn_app.model.PayResponse;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.GameLauncher;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonConverter;
import com.weldavia.game.zyn_app.utile.PayParamUtil;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

public final class DingGouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order-list response from the server. It is set only in loadDingGouData's success callback
     * and read by bindOrderViews and by every pay request, each of which indexes into its order
     * list.
     */
    private OrderResponse dingGouBean;
    /**
     * The background Alipay thread sends the payment result map here as a Message with what 9999,
     * reaching it through enableImmersiveMode.
     */
    private final Handler handler = (Handler) new PayResultHandler();
    private HashMap _$_findViewCache;

    /**
     * Static accessor that the anonymous callbacks use to read dingGouBean. Callers rely on the
     * order list having loaded first.
     */
    public static final OrderResponse getDingGouBean(DingGouActivity activity) {
        OrderResponse orderResponse = activity.dingGouBean;
        if (orderResponse == null) {
            e.b("dingGouBean");
        }
        return orderResponse;
    }

    // payType: 1 = WeChat app, 2 = WeChat scan code, 3 = Alipay
    private final void createPayOrder(int i, final int payType) {
        // Sends the order id of list item i plus two flags derived from payType. payType 2 sends
        // type SM and every other value sends APP; payType 3 sends payType ali and every other
        // value sends weixin. So 1 sends APP/weixin, 2 sends SM/weixin and 3 sends APP/ali.
        OkGo.<PayResponse>get(ServerConfig.createOrderParamMobileApiUrl).tag(this).params("userId", MyApplication.userId, new boolean[0]).params("type", payType == 2 ? "SM" : "APP", new boolean[0]).params("version", DisplayUtils.getSdkVersion(), new boolean[0]).params("orderId", ((OrderResponse.OrderDetail.OrderItem) getDingGouBean(this).getData().getOrderList().get(i)).getId().intValue(), new boolean[0]).params("payType", payType == 3 ? "ali" : "weixin", new boolean[0]).execute(new JsonConverter<PayResponse>((Context) this, PayResponse.class) {
            @Override
            public void onSuccess(Response<PayResponse> response) {
                // A missing response or body shows server error 1. A body whose code is not 200
                // shows the server's message. Only code 200 goes on to branch on payType.
                if ((response != null ? (PayResponse) response.body() : null) != null) {
                    e.a(response != null ? (PayResponse) response.body() : null, "response?.body()");
                    if (response.body().getCode() == 200) {
                        switch (payType) {
                            case 1:
                                // Copies the prepay fields returned by the server into a WeChat
                                // PayReq and sends it through the shared wxApi. The boolean
                                // returned by sendReq is not used.
                                PayReq payReq = new PayReq();
                                payReq.appId = response.body().getData().getAppid();
                                payReq.partnerId = response.body().getData().getPrepayid();
                                payReq.prepayId = response.body().getData().getPrepayid();
                                payReq.packageValue = response.body().getData().getPackageX();
                                payReq.nonceStr = response.body().getData().getNoncestr();
                                payReq.timeStamp = response.body().getData().getTimestamp();
                                payReq.sign = response.body().getData().getSign();
                                Boolean.valueOf(MyApplication.wxApi.sendReq(payReq));
                                break;
                            case 2:
                                // Scan-code payment needs a second request, which
                                // postWeixinUnifiedOrder builds from this response's fields.
                                DingGouActivity.this.postWeixinUnifiedOrder(response);
                                break;
                            case 3:
                                final String orderInfo = response.body().getData().getOrderInfo();
                                e.a(orderInfo, "response?.body().data.orderInfo");
                                // PayTask.payV2 runs on a new thread rather than in this callback.
                                // Its result map reaches the activity's handler as a Message with
                                // what 9999.
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public final void run() {
                                        Map<String, String> result = new PayTask((Activity) DingGouActivity.this).payV2(orderInfo, true);
                                        Message message = new Message();
                                        message.what = 9999;
                                        message.obj = result;
                                        DingGouActivity.this.enableImmersiveMode().sendMessage(message);
                                    }
                                };
                                new Thread(runnable).start();
                                break;
                        }
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
            }
        });
    }

    /**
     * Builds a WeChat unified-order request from the fields the server returned and posts it as
     * XML to wechatPayHost plus /pay/unifiedorder. sortedMapOf gives a sorted map, so the entries
     * stay in key order.
     */
    private final void postWeixinUnifiedOrder(final Response<PayResponse> response) {
        SortedMap map = MapsKt.sortedMapOf();
        map.put("nonce_str", response.body().getData().getNonce_str());
        map.put("out_trade_no", response.body().getData().getOut_trade_no());
        map.put("appid", response.body().getData().getAppid());
        map.put("total_fee", response.body().getData().getTotal_fee());
        map.put("sign", response.body().getData().getSign());
        map.put("trade_type", response.body().getData().getTrade_type());
        map.put("mch_id", response.body().getData().getMch_id());
        map.put("body", response.body().getData().getBody());
        map.put("notify_url", response.body().getData().getNotify_url());
        map.put("spbill_create_ip", response.body().getData().getSpbill_create_ip());
        map.put("product_id", response.body().getData().getProduct_id());
        OkGo.<String>post(ServerConfig.wechatPayHost + "/pay/unifiedorder").tag(this).upJson(PayParamUtil.buildXml(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> xmlResponse) {
                if (xmlResponse == null) {
                    e.a();
                }
                // A reply that parses to null is ignored without any message. Otherwise
                // return_code must equal SUCCESS exactly (case-sensitive), or return_msg is shown.
                // If result_code is also SUCCESS, PayActivity opens with code_url as shortKey and
                // out_trade_no as orderNo; any other result_code shows err_code_des.
                Map result = PayParamUtil.parseXml(xmlResponse.body());
                if (result != null) {
                    if (!kotlin.text.StringsKt.equals((String) result.get("return_code"), "SUCCESS", false)) {
                        ToastUtils.showMessage((String) result.get("return_msg"));
                    } else if (kotlin.text.StringsKt.equals((String) result.get("result_code"), "SUCCESS", false)) {
                        Intent intent = new Intent((Context) DingGouActivity.this, PayActivity.class);
                        intent.putExtra("shortKey", (String) result.get("code_url"));
                        intent.putExtra("orderNo", response.body().getData().getOut_trade_no());
                        DingGouActivity.this.startActivity(intent);
                    } else {
                        ToastUtils.showMessage((String) result.get("err_code_des"));
                    }
                }
            }
        });
    }

    /**
     * Fetches the order list. Every outcome except a code-200 response with non-null data shows a
     * message and finishes the activity, so bindOrderViews only runs when data is present.
     */
    private final void loadDingGouData() {
        OkGo.<OrderResponse>get(ServerConfig.orderListApiUrl).tag(this).execute(new JsonConverter<OrderResponse>((Context) this, OrderResponse.class) {
            @Override
            public void onSuccess(Response<OrderResponse> response) {
                if ((response != null ? (OrderResponse) response.body() : null) != null) {
                    DingGouActivity dingGouActivity = DingGouActivity.this;
                    e.a(response != null ? (OrderResponse) response.body() : null, "response?.body()");
                    dingGouActivity.dingGouBean = (OrderResponse) response.body();
                    Integer code = DingGouActivity.getDingGouBean(DingGouActivity.this).getCode();
                    // Fallback text used when the code is 200 but data is null. Any other code
                    // replaces it with the server's message.
                    Object message = "获取订购信息失败";
                    if (code != null && code.intValue() == 200) {
                        if (DingGouActivity.getDingGouBean(DingGouActivity.this).getData() != null) {
                            DingGouActivity.this.bindOrderViews();
                            return;
                        }
                    } else {
                        message = DingGouActivity.getDingGouBean(DingGouActivity.this).getMessage();
                    }
                    ToastUtils.showMessage(message);
                } else {
                    ToastUtils.showServerError(1);
                }
                DingGouActivity.this.finish();
            }

            @Override
            public void onError(Response<OrderResponse> response) {
                // A failed request shows server error 2 and closes the screen, since there is
                // nothing to display.
                ToastUtils.showServerError(2);
                DingGouActivity.this.finish();
            }
        });
    }

    /**
     * Each image URL is hrefPrefix with the item's image name appended and no separator added.
     * Items 0, 1 and 2 go to the title, order1 and order2 views, so the list must hold at least
     * three entries or get(2) throws IndexOutOfBoundsException.
     */
    private final void bindOrderViews() {
        ImageLoader.loadImage((ImageView) _$_findCachedViewById(R.id.dinggou_title), getDingGouBean(this).getData().getHrefPrefix() + ((OrderResponse.OrderDetail.OrderItem) getDingGouBean(this).getData().getOrderList().get(0)).getImage());
        ImageLoader.loadImage((ImageView) _$_findCachedViewById(R.id.dinggou_order1), getDingGouBean(this).getData().getHrefPrefix() + ((OrderResponse.OrderDetail.OrderItem) getDingGouBean(this).getData().getOrderList().get(1)).getImage());
        ImageLoader.loadImage((ImageView) _$_findCachedViewById(R.id.dinggou_order2), getDingGouBean(this).getData().getHrefPrefix() + ((OrderResponse.OrderDetail.OrderItem) getDingGouBean(this).getData().getOrderList().get(2)).getImage());
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.dinggou_order1_img), ServerConfig.orderLableImageUrl);
        ((ImageView) _$_findCachedViewById(R.id.dinggou_order1)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.dinggou_order2)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.dinggou_order3)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.dinggou_title)).setOnClickListener(this);
    }

    /**
     * Shows a full-screen payment dialog for order-list index i. Its window gets an empty
     * BitmapDrawable background and is sized to the display's width and height. The close button
     * dismisses the dialog, and the Alipay button starts payType 3.
     */
    public final void showPayDialog(final int i) {
        final Dialog dialog = new Dialog((Context) this, R.style.Theme_Light_Dialog);
        View view = View.inflate(this, R.layout.dialog_pay, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            e.a();
        }
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = getWindowManager();
        e.a(windowManager, "windowManager");
        Display display = windowManager.getDefaultDisplay();
        Window window2 = dialog.getWindow();
        if (window2 == null) {
            e.a();
        }
        e.a(window2, "dialog.window!!");
        WindowManager.LayoutParams lp = window2.getAttributes();
        e.a(display, "display");
        lp.height = display.getHeight();
        lp.width = display.getWidth();
        Window window3 = dialog.getWindow();
        if (window3 == null) {
            e.a();
        }
        e.a(window3, "dialog.window!!");
        window3.setAttributes(lp);
        dialog.show();
        view.findViewById(R.id.dialog_pay_cl).setOnClickListener(new DismissDialogListener(dialog));
        view.findViewById(R.id.dialog_pay_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DingGouActivity.this.createPayOrder(i, 3);
            }
        });
        view.findViewById(R.id.dialog_pay_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
                // Falls back to scan-code payment (payType 2) when the WeChat app is not
                // installed.
                if (GameLauncher.isWeixinInstalled((Context) DingGouActivity.this)) {
                    DingGouActivity.this.createPayOrder(i, 1);
                } else {
                    DingGouActivity.this.createPayOrder(i, 2);
                }
            }
        });
    }

    /**
     * Finds each view once and caches it by id. A null result is searched again on the next call,
     * since get returns null for it.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    /**
     * Returns the handler that receives the Alipay result; the background payment thread posts to
     * it through this method.
     */
    public final Handler enableImmersiveMode() {
        return this.handler;
    }

    @Override
    public void onClick(View v) {
        // payType here is the order-list index passed to showPayDialog: title gives 0, order1
        // gives 1 and order2 gives 2, matching the images in bindOrderViews. Any other view
        // returns without opening a dialog.
        int payType = 0;
        if (e.a(v, (ImageView) _$_findCachedViewById(R.id.back))) {
            finish();
            return;
        }
        if (e.a(v, (ImageView) _$_findCachedViewById(R.id.dinggou_order1))) {
            payType = 1;
        } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.dinggou_order2))) {
            payType = 2;
        } else if (!e.a(v, (ImageView) _$_findCachedViewById(R.id.dinggou_title))) {
            return;
        }
        showPayDialog(payType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dinggou);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.dinggou_bj), ServerConfig.orderBgImageUrl);
        ((ImageView) _$_findCachedViewById(R.id.back)).setOnClickListener(this);
        // The back listener is set before the data request, so back works while the request is
        // pending.
        loadDingGouData();
    }
}
