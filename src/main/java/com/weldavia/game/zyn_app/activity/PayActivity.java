/*
 * Shows a QR code built from the "shortKey" extra and polls the order named by the "orderNo" extra
 * once a second. The screen closes when the server reports the order finished, when the back image
 * is tapped, or after thirty minutes with a failure toast. onDestroy cancels the polling timer so
 * no query or toast outlives the screen.
 */
package com.weldavia.game.zyn_app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.OrderResponse2;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.JsonResponseConverter;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class PayActivity extends BaseActivity {

    @BindView(R.id.pay_bj)
    ImageView payBj;
    @BindView(R.id.pay_pic1)
    ImageView payPic1;
    @BindView(R.id.back)
    ImageView back;

    private boolean paid = false;
    private String shortKey = "";
    private CountDownTimer countDownTimer = null;


    /**
     * Returns an ARGB_8888 bitmap DisplayUtils.toPx(314) pixels square, or null when encoding
     * throws WriterException.
     */
    public static Bitmap createQrBitmap(String content) {
        try {
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, DisplayUtils.toPx(314), DisplayUtils.toPx(314));
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major: module (x, y) goes to index y * width + x, so with width 10 the module at
            // x=3, y=2 is index 23. Unset entries stay 0, fully transparent in ARGB_8888, so only
            // set modules show as opaque black.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }

            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite its name, creates and starts the order-polling timer and keeps it in countDownTimer
     * for onDestroy to cancel.
     */
    private void enableImmersiveMode() {
        // 每秒查询一次订单状态,30分钟后视为支付失败
        countDownTimer = new CountDownTimer(1000 * 60 * 30, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick sends its own request, about 1,800 over the 1,800,000 ms span,
                // without waiting for earlier answers.
                OkGo.<OrderResponse2>get(ServerConfig.queryOrderApiUrl)
                        .tag(this)
                        .params("orderNo", getIntent().getStringExtra("orderNo"))
                        .execute(new JsonResponseConverter<OrderResponse2>(OrderResponse2.class) {
                            @Override
                            public void onSuccess(Response<OrderResponse2> response) {
                                // Only a present body with code 200, present data and result 0
                                // closes the screen; anything else waits for the next tick.
                                if (response.body() != null
                                        && response.body().getCode() == 200
                                        && response.body().getData() != null
                                        && response.body().getData().getResult() == 0) {
                                    finish();
                                }
                            }
                        });
            }

            @Override
            public void onFinish() {
                // Reached only when no tick saw a finished order within thirty minutes.
                ToastUtils.showMessage("支付失败");
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        shortKey = getIntent().getStringExtra("shortKey");
        Bitmap bitmap = PayActivity.createQrBitmap(shortKey);
        // A null bitmap from a failed encoding leaves the image view empty.
        payPic1.setImageBitmap(bitmap);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        enableImmersiveMode();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish; the null check makes a repeat call do
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
