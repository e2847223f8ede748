/*
 * Base class for third-party SDK bridges. Every lifecycle, account and payment hook is a no-op,
 * and the query methods return neutral defaults, so a subclass overrides only what its SDK
 * supports.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class TL3rdSDKManager
{
    public void onStart()
    {
    }

    public void onRestart()
    {
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public void onStop()
    {
    }

    public void destroy()
    {
    }


    public void switchAccount()
    {
    }

    public void submitData(HashMap<String, String> params)
    {
    }

    public void exit()
    {
    }

    public void showExitDlg()
    {
    }

    public void init(Activity context)
    {
    }

    public void login()
    {
    }

    public void pay(HashMap<String, String> params)
    {
    }


    public void logout()
    {
    }

    public void callWithData(HashMap<String, String> params)
    {
    }

    /**
     * Default type code is 0; TL3rdSDKManagerManlingHW returns 201 instead.
     */
    public int getEmbedIntSDKType()
    {
        return 0;
    }

    public String getEmbedStrSDKType()
    {
        return "";
    }

    public String getSDKVersion()
    {
        return "";
    }

    public String getCurrChannel( )
    {
        // The default channel is the string "0", not an empty string like the other string
        // queries.
        return "0";
    }

    public  boolean isSupport(String feature)
    {
        // Unless a subclass overrides this, every feature reports as unsupported.
        return  false;
    }

    //activity调用
    public  void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }


    public   void onNewIntent(Intent intent)
    {

    }


}
