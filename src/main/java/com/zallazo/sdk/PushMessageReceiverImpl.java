/*
 * Passes registration ids from the push library straight to the base receiver, adding nothing.
 */
package com.zallazo.sdk;

import android.content.Context;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
    }
}
