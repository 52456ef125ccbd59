/*
 * Stand-in for the vivo push client: turnOnPush makes a registration id, answers state 0 on the
 * main looper and delivers the id to the app's push receiver as the push service does, by a
 * broadcast to the app's package; turnOffPush forgets the id.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private Context context;
    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        instance.context = context;
        return instance;
    }

    public void initialize() throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        regId = UUID.randomUUID().toString();
        Intent intent = new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(context.getPackageName()).putExtra("regId", regId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStateChanged(0);
            context.sendBroadcast(intent);
        });
    }

    public void turnOffPush(IPushActionListener listener) {
        regId = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
    }

    public String getRegId() {
        return regId;
    }
}
