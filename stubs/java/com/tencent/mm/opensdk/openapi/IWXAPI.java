/*
 * Stand-in for the WeChat SDK (com.tencent.mm.opensdk), a billing service no registry here serves
 * and no run may reach: the app's handle on WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands req to WeChat; false when WeChat did not take it. */
    boolean sendReq(BaseReq req);
}
