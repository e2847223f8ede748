/*
 * Native entry points through which Java reports login, payment and account results to game code.
 */
package org.cocos2dx.sdk;

public class TL3rdSDKHelper {
    public static native void LoginCallback(int errorCode, String userInfo);
    public static native void PayCallback(int errorCode, String payInfo);
    public static native void UserCallback(int errorCode, String userInfo);
}
