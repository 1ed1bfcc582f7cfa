/*
 * Stand-in for the Ximalaya open SDK (no registry here serves it): the answer of a request, which
 * CommonRequest delivers on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}
