/*
 * Stand-in for the WeChat SDK (com.tencent.mm.opensdk), a billing service no registry here serves
 * and no run may reach: a payment request for a prepaid order.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
