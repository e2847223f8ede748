/*
 * Bridges the game to the MLGame SDK. init binds an Activity, starts the SDK and installs one
 * listener; after that, login, payment, account, exit and data-submission requests go to the SDK
 * on its main thread or on the Activity's UI thread. Results come back through the listener and
 * are passed to native code through TL3rdSDKHelper on the Cocos GL thread, tagged with numeric
 * codes. The Activity's lifecycle calls must be forwarded through the onStart to onStop overrides.
 * The listener's onBitmap also captures the game screen on the GL thread and returns a resized
 * Bitmap to the SDK.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.mlgame.MLGamePay;
import com.mlgame.MLGameSDK;
import com.mlgame.MLGameUser;
import com.mlgame.sdk.MLGameListener;
import com.mlgame.sdk.MLInitResult;
import com.mlgame.sdk.MLPayParams;
import com.mlgame.sdk.MLPayResult;
import com.mlgame.sdk.MLSDK;
import com.mlgame.sdk.MLUserExtraData;
import com.mlgame.sdk.verify.MLGameToken;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.json.JSONException;
import org.json.JSONObject;

public class TL3rdSDKManagerManlingHW extends TL3rdSDKManager{
    private static final String TAG = "TL3rdSDKManagerManlingHW";
    /**
     * Shared instance, typed as the base class and created by getInstance on its first call.
     */
    private static TL3rdSDKManager instance = null;
    /**
     * Set by init. login, pay, switchAccount and the listener callbacks all use it, so init must
     * run first.
     */
    private Activity mActivity = null;
    /**
     * Result of the latest onBitmap call; it stays null when capture or decoding fails.
     */
    private Bitmap mBitmap=null;
    /**
     * Monitor the SDK thread waits on while the GL thread captures the screen.
     */
    private Integer lock=0;
    /**
     * Path of the captured image, written on the GL thread and read after the wait ends.
     */
    private String szCapturePath="";
    /**
     * Set under lock once the capture task has run, so a notify that fires before the waiter
     * starts waiting is not lost.
     */
    private boolean bCaptured=false;
    /**
     * Private, so instances come only from getInstance.
     */
    private TL3rdSDKManagerManlingHW()
    {

    }

    public static TL3rdSDKManager getInstance()
    {
        if (instance == null)
        {
            instance = new TL3rdSDKManagerManlingHW();
        }

        return instance;
    }

    @Override
    public  void callWithData(HashMap<String, String> params)
    {
        // funcName must be present. Only customExtraData is handled; any other name is logged and
        // ignored.
        String strFunc = params.get("funcName");
        Log.d(TAG,"callWithData func="+strFunc);

        if (strFunc.compareToIgnoreCase("customExtraData")==0)
        {
            final String extraData = params.get("extraData");
            Log.d(TAG,"cal customExtraData extra="+extraData);

            // If the SDK does not support the call, it is skipped with no log or callback.
            if(MLGameUser.getInstance().isSupport("customExtraData")) {
                MLGameSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        MLGameUser.getInstance().customExtraData(extraData);
                    }
                });
            }

        }
    }

    @Override
    public  void destroy()
    {
        MLGameSDK.getInstance().onDestroy();
    }

    @Override
    public  void submitData(HashMap<String, String> params)
    {

        // The support check comes before anything is read from params, so an unsupported SDK only
        // logs.
        if(MLGameUser.getInstance().isSupport("submitExtraData"))
        {
            String eventName = params.get("eventName");
            // The substitute is used only for the log line; the copy below still sees the original
            // entries.
            if (eventName == null) {
                eventName = "null";
            }
            Log.d(TAG,"submitData :" + eventName);
            final  MLUserExtraData  userdata = new MLUserExtraData();
            // Every entry, eventName included, is passed to the SDK as a parameter under the same
            // key.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                userdata.setParam(entry.getKey(), entry.getValue());
            }

            // The copy is built on the caller's thread; only the submit call moves to the SDK's
            // main thread.
            MLGameSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MLGameUser.getInstance().submitExtraData(userdata);
                }
            });


        }
        else
        {
            Log.d(TAG,"submitExtraData not support yet!");
        }

    }

    /**
     * Does nothing; showExitDlg is the method that reaches the SDK's exit.
     */
    @Override
    public  void exit()
    {

    }

    @Override
    public  void showExitDlg()
    {
        Log.d(TAG,"showExitDlg :");

        // Without SDK support for exit, nothing happens and no callback is sent.
        if(MLGameUser.getInstance().isSupport("exit"))
        {
            MLGameSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MLGameUser.getInstance().exit();
                }
            });

        }
    }




    //组合json反馈客户端
    public String getJsonStringLoginResp(String account,String authinfo)
    {
        // Builds {"uid": account, "token": authinfo}. On a JSONException the error is logged and
        // whatever was already added is returned.
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put( "uid", account );
            jsonObj.put( "token", authinfo );

        } catch (JSONException e) {
            Log.e(TAG, "getJsonStringLoginResp error" );
        }

        return jsonObj.toString();
    }

    @Override
    public  void init(Activity context)
    {
        // The Activity is stored first because every listener callback casts it to
        // Cocos2dxActivity.
        mActivity = context;
        MLGameSDK.getInstance().init(context);
        MLGameSDK.getInstance().onCreate();

        // Callbacks that reach native code post through runOnGLThread, so the native handlers run
        // on the game's render thread.
        MLGameSDK.getInstance().setSDKListener(new MLGameListener() {
            @Override
            public void onAuthResult(MLGameToken token) {
                // Success sends code 1101 with the uid/token JSON. Failure sends 1102 with a fixed
                // message.
                if(token.isSuc()){
                    final String strResult = getJsonStringLoginResp(token.getSdkUserID(),token.getToken());
                    ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            TL3rdSDKHelper.LoginCallback(1101, strResult);
                        }
                    });
                }else{
                    ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            TL3rdSDKHelper.LoginCallback(1102, "login failed");
                        }
                    });
                }
            }

            @Override
            public void onResult(int resultCode, String msg) {
                // Only logged; nothing reaches native code.
                Log.d(TAG,"onResult:code="+resultCode+", msg="+ msg);
            }

            @Override
            public void onSwitchAccount() {
                Log.d(TAG,"onSwitchAccount  .. 1 ");
                ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both onSwitchAccount overloads report code 1201.
                        TL3rdSDKHelper.UserCallback(1201, "switch account");
                    }
                });
            }

            @Override
            public void onLogout() {
                ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Logout is reported to native code with code 1404.
                        TL3rdSDKHelper.UserCallback(1404, "switch account");
                    }
                });
            }

            @Override
            public void onInitResult(MLInitResult initResult) {

            }

            @Override
            public void onLoginResult(Map map) {

            }

            @Override
            public void onPayResult(MLPayResult mlPayResult) {
                // Code 2001 is sent for every pay result; the content of mlPayResult is only
                // logged.
                Log.d(TAG,"onPayResult :" + mlPayResult );

                ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        TL3rdSDKHelper.PayCallback(2001, "switch account");
                    }
                });

            }

            @Override
            public Bitmap onBitmap() {
                // Reset before each capture so state from an earlier call is not reused.
                mBitmap = null;
                szCapturePath="";
                bCaptured=false;
                // 在GL线程截屏，完成后唤醒等待的线程
                ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the GL thread. The flag is set and the waiter notified only
                        // after CaptureScreen returns.
                        szCapturePath= Cocos2dxRenderer.CaptureScreen();
                        synchronized (lock) {
                            bCaptured=true;
                            lock.notify();
                        }
                    }
                });
                try
                {
                    // The SDK thread blocks here until the GL task has run. The while loop covers
                    // a notify sent before waiting began and also covers spurious wakeups.
                    synchronized (lock)
                    {
                        Log.e(TAG,"..........wait ");
                        while (!bCaptured) lock.wait();
                        // After the flag is seen, the thread waits up to a further 3000 ms unless
                        // it is notified again.
                        lock.wait(3000);
                        Log.e(TAG,"..........onBitmap11 "+ szCapturePath);
                    }
                    if(szCapturePath!="")
                    {
                        // decodeFile returns null for an unreadable file; in that case mBitmap
                        // stays null.
                        Bitmap bitmap = BitmapFactory.decodeFile(szCapturePath);
                        if (bitmap != null)
                        {
                            int x = bitmap.getWidth();
                            int y = bitmap.getHeight();
                            Log.e(TAG,"..........onBitmap size" + x+"|"+y);
                            Matrix matrix = new Matrix();
                            // Scales to a fixed 1152 by 786 regardless of aspect ratio. A
                            // 2304x1572 capture gets factors 0.5 and 0.5; a 1920x1080 capture gets
                            // 0.6 and about 0.728.
                            float scaleWidth = 1152.0f / x;
                            float scaleHeight = 786.0f / y;
                            matrix.postScale(scaleWidth, scaleHeight);
                            mBitmap = Bitmap.createBitmap(bitmap, 0, 0, x, y, matrix, false);
                            bitmap.recycle();
                        }
                        Log.e(TAG,"..........onBitmap " + bitmap);
                    }

                } catch (Exception e)
                {
                    // Any failure, including interruption, is printed, and the method returns
                    // whatever mBitmap holds, possibly null.
                    e.printStackTrace();
                }
                return mBitmap;
            }

            @Override
            public void onCustomData(String jsonData) {

            }

            @Override
            public void onCustomAdExtraData(String adJsonData) {

            }

            @Override
            public void onSwitchAccount(Map map) {
                Log.d(TAG,"onSwitchAccount  .. 2 ");
                ((Cocos2dxActivity) mActivity).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        TL3rdSDKHelper.UserCallback(1201, "switch account");
                    }
                });

            }
        });

    }

    @Override
    public  void login()
    {
        // login and switchAccount use the Activity's UI thread rather than the SDK's
        // runOnMainThread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MLGameUser.getInstance().login();

            }
        });
    }

    @Override
    public  void pay(HashMap<String, String> params)
    {
        final String orderId = params.get("orderId");
        final String strAreaId = params.get("areaId");
        final String strAreaName = params.get("areaName");
        final String strRoleName = params.get("roleName");
        final String strRoleId = params.get("roleId");
        // roleLevel and gold are parsed on the caller's thread, so a missing or non-integer value
        // throws before anything is queued.
        final int nLevel = Integer.parseInt(params.get("roleLevel"));
        final String strProductName = params.get("productName");
        final String strProductDesc = params.get("productDesc");
        final String strMoney = params.get("price");
        final String strExtData = params.get("touchuan");
        final String currency = params.get("currency");
        final String strProductId = params.get("productId");
        final String vip = params.get("vip");
        final String strNotifyUrl = params.get("notifyUrl");
        final int nGold = Integer.parseInt(params.get("gold"));

        Log.d(TAG,"start pay :" +strMoney  +",notify="+  strNotifyUrl + ", ext="+ strExtData);

        MLGameSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // Quantity is always 1. The price string is parsed here on the main thread, so
                // "600" becomes 600, and a bad value fails on that thread instead.
                MLPayParams payParams = new MLPayParams();
                //商品购买数量
                payParams.setBuyNum(1);
                //货币类型
                payParams.setCurrency(currency);
                //游戏币数量
                payParams.setCoinNum(nGold);
                //透传到支付回调里
                payParams.setExtension(strExtData);
                //价格
                payParams.setPrice(Integer.parseInt(strMoney));
                //商品id
                payParams.setProductId(strProductId);
                //商品名字
                payParams.setProductName(strProductName);
                //对游戏中商品的描述
                payParams.setProductDesc(strProductDesc);
                //角色id
                payParams.setRoleId(strRoleId);
                //角色等级
                payParams.setRoleLevel(nLevel);
                //角色名字
                payParams.setRoleName(strRoleName);
                //区服id
                payParams.setServerId(strAreaId);
                //区服名字
                payParams.setServerName(strAreaName);
                //Vip等级
                payParams.setVip(vip);

                // notifyUrl must be present in params. An empty string skips setPayNotifyUrl.
                if(!strNotifyUrl.isEmpty())
                {
                    payParams.setPayNotifyUrl(strNotifyUrl);
                }

                // The outcome arrives later through onPayResult, which reports code 2001.
                MLGamePay.getInstance().pay(mActivity, payParams);
            }
        });

    }

    @Override
    public void switchAccount()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MLGameUser.getInstance().switchLogin();
            }
        });
    }

    @Override
    public  void logout()
    {
        // Nothing goes to native code here; any logout result comes back through the listener's
        // onLogout.
        if(MLGameUser.getInstance().isSupport("logout"))
        {
            MLGameSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MLGameUser.getInstance().logout();
                }
            });

        }

    }

    @Override
    public int getEmbedIntSDKType()
    {
        // Type code that identifies this bridge; the base class returns 0.
        return 201;
    }
    @Override
    public String getEmbedStrSDKType()
    {
        return "SDK_ANDROID_MANLING_HW";
    }

    @Override
    public String getCurrChannel( )
    {
        // The SDK's channel value, converted to a string.
        return String.valueOf( MLSDK.getInstance().getCurrChannel());
    }


    // 打开个人中心界面
    public  void showAccountCenter()
    {
        // This method is not part of the base class, so callers need the concrete type to reach
        // it.
        if(MLGameUser.getInstance().isSupport("showAccountCenter"))
        {
            MLGameSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MLGameUser.getInstance().showAccountCenter();
                }
            });

        }

    }

    @Override
    public  boolean isSupport(String feature)
    {
        // Delegates directly, so its answers match the guards used by the other methods.
        return  MLGameUser.getInstance().isSupport(feature);
    }

    //activity调用
    @Override
    public  void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The hosting Activity must forward these calls so the SDK receives its activity results
        // and new intents.
        MLGameSDK.getInstance().onActivityResult(requestCode, resultCode,data);
    }


    @Override
    public   void onNewIntent(Intent intent)
    {
        MLGameSDK.getInstance().onNewIntent(intent);

    }
    @Override
    public  void onStart()
    {
        // Lifecycle forwarders. init already calls the SDK's onCreate, and destroy maps to its
        // onDestroy.
        MLGameSDK.getInstance().onStart();
    }
    @Override
    public  void onRestart()
    {
        MLGameSDK.getInstance().onRestart();
    }

    @Override
    public  void onResume()
    {
        MLGameSDK.getInstance().onResume();
    }

    @Override
    public  void onPause()
    {
        MLGameSDK.getInstance().onPause();
    }

    @Override
    public  void onStop()
    {
        MLGameSDK.getInstance().onStop();
    }



}
