/*
 * Stand-in for the Reyun tracking SDK: each call logs, tag "Tracking", the event it would send
 * with every value it was given.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Calls only log their events, where the Reyun SDK reports them; initWithKeyAndChannelId ignores
 * its context.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        Log.i(TAG, "init appKey=" + parameters.appKey + " channelId=" + parameters.channelId + " oaid=" + parameters.oaid);
    }

    public static void setRegisterWithAccountID(String userId) {
        Log.i(TAG, "register userId=" + userId);
    }

    public static void setLoginSuccessBusiness(String userId) {
        Log.i(TAG, "login userId=" + userId);
    }

    public static void setPayment(String orderId, String gameName, String userId, float amount) {
        Log.i(TAG, "payment orderId=" + orderId + " gameName=" + gameName + " userId=" + userId + " amount=" + amount);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        Log.i(TAG, "order orderId=" + orderId + " currency=" + currency + " amount=" + amount);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }
}
