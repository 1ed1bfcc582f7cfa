/*
 * Creates Retrofit service proxies for the app's API, all sharing one Retrofit built on first use.
 */
package com.galnodor.xPark.module.net;

import com.galnodor.xPark.constant.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: Retrofit services at Api.BASE_URL, answers parsed with Gson.
 */
public class NetPiper {
    private static Retrofit retrofit;

    private NetPiper() {
    }

    public static <S> S creatService(Class<S> api) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Api.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // Each call returns a new proxy, while the Retrofit behind them is reused.
        return retrofit.create(api);
    }
}
