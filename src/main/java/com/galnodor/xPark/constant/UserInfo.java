/*
 * Keeps the logged-in user's id, token, profile and search history in one private
 * SharedPreferences file, behind static getters and setters. Strings are saved with null turned
 * into empty text and read back with empty text as the default, so an empty id means nobody is
 * logged in. requestUserInfo fetches the profile when logged in, writes it in one edit, then posts
 * UpUserInfoEvent.
 */
package com.galnodor.xPark.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.UserInfoBean;
import com.galnodor.xPark.constant.Event.UpUserInfoEvent;
import com.galnodor.xPark.module.net.NetPiper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 用户信息: the logged-in user and the profile cache, kept in SharedPreferences.
 */
public class UserInfo {
    private static final String SP_NAME = "userinfo";

    private UserInfo() {
    }

    /**
     * Looked up on every call through the application object; every read and write in this class
     * goes through this one file.
     */
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void set(String key, String value) {
        // apply writes to disk in the background, but a later read in this process sees the new
        // value at once.
        sp().edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * True exactly when a non-empty id is stored, so clearInfo, or setUserId with null or "",
     * counts as logged out here.
     */
    public static boolean isLogin() {
        return !getUserId().isEmpty();
    }

    /**
     * Removes every key in the file, including the token and the search history, not just the
     * profile.
     */
    public static void clearInfo() {
        sp().edit().clear().apply();
    }

    public static String getUserId() {
        return get("userid");
    }

    public static void setUserId(String userId) {
        set("userid", userId);
    }

    public static void setUserToken(String userToken) {
        set("userToken", userToken);
    }

    public static String getUserName() {
        return get("username");
    }

    public static void setUserName(String userName) {
        set("username", userName);
    }

    public static String getUserHead() {
        return get("userhead");
    }

    public static String getSignature() {
        return get("signature");
    }

    public static void setSignature(String signature) {
        set("signature", signature);
    }

    /**
     * Read with getInt, so it must be written with putInt as requestUserInfo does; defaults to 0.
     */
    public static int getSex() {
        return sp().getInt("sex", 0);
    }

    public static String getAge() {
        return get("age");
    }

    public static String getDriverEXP() {
        return get("drivingexp");
    }

    public static String getInviteCode() {
        return get("inviteCode");
    }

    public static void setInviteCode(String inviteCode) {
        set("inviteCode", inviteCode);
    }

    public static ArrayList<String> getSearchRecord() {
        // Stored as JSON text; an empty value, the default for a missing key, returns a new empty
        // list without calling Gson.
        String json = get("searchRecord");
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void setSearchRecord(ArrayList<String> records) {
        set("searchRecord", new Gson().toJson(records));
    }

    /**
     * Fetches the logged-in user's profile, stores it and posts UpUserInfoEvent.
     */
    public static void requestUserInfo() {
        // Without a stored id there is no one to fetch, so nothing is requested and no event is
        // posted.
        if (!isLogin()) {
            return;
        }
        NetPiper.creatService(Api.GetUserInfo.class).getUserInfo(getUserId())
                .enqueue(new BaseBeanCallBack<UserInfoBean>() {
                    @Override
                    protected void doOnSuccess(Call<BaseBean<UserInfoBean>> call, UserInfoBean bean) {
                        super.doOnSuccess(call, bean);
                        // All seven fields go into one edit and are applied together, with nulls
                        // turned into the same empty text that get() returns for missing keys.
                        sp().edit()
                                .putString("userhead", nonNull(bean.getUserhead()))
                                .putString("username", nonNull(bean.getUsername()))
                                .putString("signature", nonNull(bean.getSignature()))
                                .putInt("sex", bean.getSex())
                                .putString("age", nonNull(bean.getAge()))
                                .putString("drivingexp", nonNull(bean.getDrivingexp()))
                                .putString("inviteCode", nonNull(bean.getInviteCode()))
                                .apply();
                        // Posted only after the edit, so handlers that read UserInfo get the new
                        // values.
                        EventBus.getDefault().post(new UpUserInfoEvent(true));
                    }
                });
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
