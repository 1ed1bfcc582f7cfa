package com.galnodor.xPark.constant.Bean;

/**
 * Response envelope of every sharebo call: code 1 means success, message is the server's text,
 * data the payload (absent on calls that return none). Read only by BaseBeanCallBack.
 */
public class BaseBean<T> {
    private int code;    //1 成功
    private String message;    //提示信息
    private T data;    //数据

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
