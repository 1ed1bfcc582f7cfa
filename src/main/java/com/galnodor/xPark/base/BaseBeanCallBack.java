package com.galnodor.xPark.base;

import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络回调: splits an answer into success (code 1), any other answer, and a failed connection.
 * doOnSuccess or doOnElse runs first, then doOnAll, which closes the loading dialog.
 */
public class BaseBeanCallBack<T> implements Callback<BaseBean<T>> {
    private static final int SUCCESS = 1;
    private static final int ELSE = 2;
    private static final int FAILURE = 3;

    private int outcome;
    private String message = "";

    @Override
    public void onResponse(Call<BaseBean<T>> call, Response<BaseBean<T>> response) {
        BaseBean<T> body = response.body();
        if (body != null && body.getMessage() != null) {
            message = body.getMessage();
        }
        if (body != null && body.getCode() == SUCCESS) {
            outcome = SUCCESS;
            doOnSuccess(call, body.getData());
        } else {
            outcome = ELSE;
            doOnElse(call, body == null ? null : body.getData());
        }
        doOnAll();
    }

    @Override
    public void onFailure(Call<BaseBean<T>> call, Throwable t) {
        outcome = FAILURE;
        doOnAll();
    }

    protected void doOnSuccess(Call<BaseBean<T>> call, T bean) {
    }

    protected void doOnElse(Call<BaseBean<T>> call, T bean) {
    }

    protected void doOnAll() {
        ProDialogUtil.close();
    }

    /**
     * Toasts the text for the outcome at hand; an empty text shows nothing.
     */
    protected void toastAll(String onSuccess, String onElse, String onFailure) {
        String text = outcome == SUCCESS ? onSuccess : outcome == ELSE ? onElse : onFailure;
        if (text != null && !text.isEmpty()) {
            ToastUtil.showShortToast(text);
        }
    }

    protected String getMessage() {
        return message;
    }
}
