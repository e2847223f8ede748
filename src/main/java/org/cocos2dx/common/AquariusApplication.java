/*
 * Application subclass that, when the process starts, configures the push SDK with a fixed key and
 * secret. It turns off foreground notifications, installs a message handler that keeps the SDK's
 * default notification handling, and registers the device for push.
 */
package org.cocos2dx.common;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class AquariusApplication extends Application{
	/**
	 * UMConfigure.init runs before the PushAgent is obtained and configured. onCreate calls this
	 * only after super.onCreate has run.
	 */
	protected void initPush(String appKey,String appSecret){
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

		// Registration results are ignored, and the returned device token is not stored.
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

		initPush("YOUR_UMENG_APP_KEY","YOUR_UMENG_MESSAGE_SECRET");


	}


}
