/*
 * Plain stand-in for the WeChat open SDK's OAuthListener (com.tencent.mm.opensdk.diffdev), written from
 * this app's LoginActivity: the steps of a QR sign-in, called on the main thread.
 */
package com.tencent.mm.opensdk.diffdev;

public interface OAuthListener {
    /** The QR image to show (PNG bytes); the text is what the QR code holds. */
    void onAuthGotQrcode(String qrText, byte[] qrImage);

    void onQrcodeScanned();

    /** authCode is null unless errCode is WechatAuth_Err_OK. */
    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
