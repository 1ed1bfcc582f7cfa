/*
 * Stand-in for zhy's okhttputils StringCallback, in the one-argument form the code overrides: the
 * answer's body as text, or the failure; both called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
