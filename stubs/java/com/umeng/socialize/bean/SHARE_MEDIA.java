/*
 * Stand-in for the Umeng social share SDK's platform list (see ShareAction): the platforms the app
 * offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
