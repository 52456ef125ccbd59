/*
 * Stand-in for the vivo push client's base receiver: hands the registration id of a push service
 * broadcast to onReceiveRegId, which logs it.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onReceiveRegId(context, intent.getStringExtra("regId"));
    }

    public void onReceiveRegId(Context context, String regId) {
        Log.i("OpenClientPushMessageReceiver", "onReceiveRegId " + regId);
    }
}
