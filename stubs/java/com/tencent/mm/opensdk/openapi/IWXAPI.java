/*
 * Plain stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi), written from this
 * app's calls. WeChat itself can't be reached here, so the stand-in (see WXAPIFactory) reports that no
 * WeChat app is installed and sends nothing.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands a request (sign-in, payment) to the WeChat app; false when it was not sent. */
    boolean sendReq(BaseReq req);
}
