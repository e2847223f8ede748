/*
 * Application subclass with the same push setup as AquariusApplication: initPush configures the
 * SDK with the given key and secret, turns off foreground notifications, installs a pass-through
 * handler and registers the device. Its onCreate does nothing beyond the base class, so push
 * starts only when initPush is called, for example by a subclass.
 */
package org.cocos2dx.common;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class PiscesApplication extends Application {
    protected void initPush(String appKey, String appSecret) {
        UMConfigure.init(this, appKey, this.getPackageName(), 1,
                appSecret);
       /*设置友盟消息推送*/
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificaitonOnForeground(false);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        // Both callbacks are empty, so neither the device token nor a failure reason is kept.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
            }

            @Override
            public void onFailure(String s, String s1) {

            }


        });
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }


}
