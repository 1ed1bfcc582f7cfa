/*
 * Stand-in for the WeChat SDK (com.tencent.mm.opensdk), a billing service no registry here serves
 * and no run may reach: a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
