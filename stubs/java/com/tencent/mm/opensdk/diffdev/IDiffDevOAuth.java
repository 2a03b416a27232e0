/*
 * Plain stand-in for the WeChat open SDK's IDiffDevOAuth (com.tencent.mm.opensdk.diffdev): QR sign-in
 * on a device without WeChat (see DiffDevOAuthFactory).
 */
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String noncestr, String timestamp, String signature, OAuthListener listener);

    /** Stops a running sign-in; the listener hears nothing more. */
    boolean detach();
}
