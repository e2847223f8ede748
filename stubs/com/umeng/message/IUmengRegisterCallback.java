// Replacement for Umeng push (its SDK and server cannot be had here): it does the work on the device.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
