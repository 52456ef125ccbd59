/*
 * A push channel: startPush registers the device and hands its id to the RegisterListener.
 */
package com.zallazo.sdk;

public interface IPush {
    interface RegisterListener {
        void onRegister(String channel, String regId);
    }

    void scheduleNotification(String str);

    void startPush(RegisterListener listener);

    void stopPush();

    void addTags(String... tags);

    void removeTags(String... tags);

    void addAlias(String alias);

    void removeAlias(String alias);

    boolean isSupportMethod(String methodName);
}
