/*
 * Plain stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk.modelbase): the base type
 * of the requests this app hands to IWXAPI.sendReq.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
