/*
 * The core of the game SDK that the channel classes report to. init keeps the game's activity,
 * its SDK params and its listener; results, login, logout and order-state questions are handed on
 * to that listener, the game.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.app.Application;

public class OnlySDK {
    private static OnlySDK instance;
    private OnlySDK() {
    }

    public static OnlySDK getInstance() {
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }
    private Activity context;
    private SDKParams params;
    private IOnlySDKListener listener;

    public void init(Activity context, SDKParams params, IOnlySDKListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public String getSubChannel() {
        return params.getString("sub_channel");
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(String result) {
        listener.onLoginResult(result);
    }

    public void onLogout() {
        listener.onLogout();
    }

    /**
     * The game knows its orders: it answers whether one is finished through the callback.
     */
    public void getMissOrderStatus(String transNo, String cpOrderNo, IMissOrderStatus callback) {
        listener.getMissOrderStatus(transNo, cpOrderNo, callback);
    }
}
