/*
 * Callback that receives the assembled plate text when the popup closes.
 */
package com.galnodor.xPark.widget.CarPlateKey;

public interface OnDismissChageListener {

    public void onDismiss(String carPlate);//隐藏PopuWindow 回调输入值
}
