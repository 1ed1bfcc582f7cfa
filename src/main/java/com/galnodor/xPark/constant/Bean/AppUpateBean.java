package com.galnodor.xPark.constant.Bean;

/**
 * 版本更新: versionTimes is the latest version code as text, url the apk to download.
 */
public class AppUpateBean {
    private String versionTimes;    //最新版本号
    private String url;    //下载地址

    public String getVersionTimes() {
        return versionTimes;
    }

    public void setVersionTimes(String versionTimes) {
        this.versionTimes = versionTimes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
