/*
 * Stand-in for the WeChat SDK (com.tencent.mm.opensdk), a billing service no registry here serves
 * and no run may reach: there is no WeChat on this machine, so every request is answered as not
 * taken (sendReq false) and nothing is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
