/*
 * Adapts the vivo push client to the IPush interface. startPush initializes the client and turns
 * push on; once the state is 0, it passes the registration id to the listener under the name
 * "vivo". Only startPush and stopPush are supported, and the tag, alias and notification methods
 * do nothing.
 */
package com.zallazo.sdk;

import android.app.Application;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public class VivoPushImpl implements IPush {
    private final String TAG = "VivoPush";

    @Override
    public void scheduleNotification(String str) {

    }

    @Override
    public void startPush( IPush.RegisterListener listener) {
        Application application = OnlySDK.getInstance().getApplication();
        try {
            PushClient.getInstance(application).initialize();
        } catch (VivoPushException e) {
            com.zallazo.sdk.log.Log.d(TAG, "initialize err:" + Log.getStackTraceString(e));
            // An initialization failure is logged and rethrown unchecked, so turnOnPush is never
            // reached.
            throw new RuntimeException(e);
        }
        PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {

                com.zallazo.sdk.log.Log.d(TAG, "turnOnPush onStateChanged, state:" + state + " ;0代表成功");
                // Any state other than 0 is only logged and the listener is not called; a null
                // listener is skipped.
                if(state == 0) {
                    String regId = PushClient.getInstance(application).getRegId();
                    com.zallazo.sdk.log.Log.d(TAG, "regId:" + regId);
                    if (listener != null) {
                        listener.onRegister("vivo", regId);
                    }
                }
            }
        });
    }



    @Override
    public void stopPush() {
        // The turn-off result is ignored.
        PushClient.getInstance(OnlySDK.getInstance().getApplication()).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {

            }
        });
    }

    @Override
    public void addTags(String... tags) {

    }

    @Override
    public void removeTags(String... tags) {

    }

    @Override
    public void addAlias(String alias) {

    }

    @Override
    public void removeAlias(String alias) {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Method names are matched exactly; any other name reports false.
        switch (methodName) {
            case "startPush":
            case "stopPush":
                return true;
        }
        return false;
    }
}
