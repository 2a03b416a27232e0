/*
 * Plain stand-in for the WeChat open SDK's SendAuth (com.tencent.mm.opensdk.modelmsg), written from this
 * app's calls: the sign-in request with its scope and state.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
