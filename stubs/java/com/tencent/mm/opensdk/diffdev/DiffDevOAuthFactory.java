/*
 * Plain stand-in for the WeChat open SDK's DiffDevOAuthFactory (com.tencent.mm.opensdk.diffdev), written
 * from this app's calls. WeChat's sign-in service can't be reached here, so auth() plays a QR sign-in
 * locally on the main thread: it makes a QR image (ZXing) and hands it to onAuthGotQrcode, reports the
 * scan after SCAN_DELAY_MS and finishes with a fresh auth code after FINISH_DELAY_MS. The app then trades
 * the code at ServerConfig.wechatApiHost, which points at the stand-in server.
 */
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class DiffDevOAuthFactory {
    static final long SCAN_DELAY_MS = 1500;
    static final long FINISH_DELAY_MS = 2000;
    private static final int QR_SIZE = 240;

    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new StandInOAuth();
    }

    private static final class StandInOAuth implements IDiffDevOAuth {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OAuthListener listener;

        @Override
        public boolean auth(String appId, String scope, String noncestr, String timestamp, String signature,
                            final OAuthListener l) {
            detach();
            listener = l;
            final String qrText = "wechat-login-stand-in?appid=" + appId + "&scope=" + scope + "&noncestr=" + noncestr;
            // The code is a random hex string made on the device, whereas the SDK gets the code
            // from WeChat's server once the user confirms on a phone.
            final String code = UUID.randomUUID().toString().replace("-", "");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    byte[] png;
                    try {
                        png = qrPng(qrText);
                    } catch (WriterException e) {
                        finish(OAuthErrCode.WechatAuth_Err_NormalErr, null);
                        return;
                    }
                    if (listener == null) {
                        return;
                    }
                    listener.onAuthGotQrcode(qrText, png);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onQrcodeScanned();
                            }
                        }
                    }, SCAN_DELAY_MS);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish(OAuthErrCode.WechatAuth_Err_OK, code);
                        }
                    }, FINISH_DELAY_MS);
                }
            });
            // This stub answers true for any arguments and never checks timestamp or signature,
            // whereas the SDK sends them to WeChat's server to fetch the QR code.
            return true;
        }

        private void finish(OAuthErrCode err, String code) {
            OAuthListener l = listener;
            listener = null;
            if (l != null) {
                l.onAuthFinish(err, code);
            }
        }

        @Override
        public boolean detach() {
            handler.removeCallbacksAndMessages(null);
            listener = null;
            return true;
        }
    }

    private static byte[] qrPng(String text) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
