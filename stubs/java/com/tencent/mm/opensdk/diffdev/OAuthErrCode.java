/*
 * Plain stand-in for the WeChat open SDK's OAuthErrCode (com.tencent.mm.opensdk.diffdev): the result
 * of a QR sign-in.
 */
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK,
    /** The QR image could not be made. */
    WechatAuth_Err_NormalErr
}
