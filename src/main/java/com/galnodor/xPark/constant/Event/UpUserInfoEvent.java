package com.galnodor.xPark.constant.Event;

/**
 * 用户信息更新: update true tells the screens to reload the user's info from UserInfo.
 */

public class UpUserInfoEvent
{
    private boolean update;

    public UpUserInfoEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
