/*
 * Listener attached to the game SDK's application proxy. On the create callback it sets up push
 * the same way the Application classes do, using the SDK's Application as context: it initializes
 * with a fixed key and secret, turns off foreground notifications, installs a pass-through handler
 * and registers the device. The attach and configuration callbacks do nothing.
 */
package org.cocos2dx.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.mlgame.sdk.MLApplicationListener;
import com.mlgame.sdk.MLSDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MyApplication implements MLApplicationListener
{
    @Override
    public void onProxyAttachBaseContext(Context base) {

    }



    @Override
    public void onProxyCreate() {

        // MLSDK must already hold its Application when onProxyCreate runs, because both the
        // package name and the context for every push call come from it.
        String mPackageName=MLSDK.getInstance().getApplication().getPackageName();

        UMConfigure.init(MLSDK.getInstance().getApplication(),"YOUR_UMENG_APP_KEY",mPackageName, 1,
                "YOUR_UMENG_MESSAGE_SECRET");
       /*设置友盟消息推送*/
        PushAgent mPushAgent = PushAgent.getInstance(MLSDK.getInstance().getApplication());
        mPushAgent.setNotificaitonOnForeground(false);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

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
    public void onProxyConfigurationChanged(Configuration newConfig)
    {

    }
}
