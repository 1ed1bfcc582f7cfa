/*
 * Stand-in for zhy's okhttputils RequestCall: sends the built request with OkHttp 3 and hands the
 * answer's body (or the failure) to the callback on the main thread, unless the call was cancelled.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    utils.getDelivery().post(() -> {
                        if (!call.isCanceled()) {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(call, e);
                } finally {
                    response.close();
                }
            }

            private void deliverError(final Call call, final Exception e) {
                utils.getDelivery().post(() -> {
                    // A cancelled call gets no callback at all in this stub, while okhttputils
                    // reports the cancellation to the callback through onError.
                    if (!call.isCanceled()) {
                        callback.onError(call, e);
                    }
                });
            }
        });
    }
}
