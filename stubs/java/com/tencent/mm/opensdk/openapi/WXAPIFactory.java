/*
 * Plain stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi), written from
 * this app's calls. There is no WeChat app on this device: isWXAppInstalled() is false, so the app takes
 * its QR sign-in and scan-to-pay paths; sendReq() sends nothing and answers false.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    private static final class StandInApi implements IWXAPI {
        private String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Log.w("WXAPI", "no WeChat app installed; request not sent (appId " + appId + ")");
            return false;
        }
    }
}
