/*
 * Supplies the ad-channel data of a channel.
 */
package com.zallazo.sdk;

public interface IAdChannel {
    void init();

    String getAidEnc();

    String getAid();

    boolean isSupportMethod(String methodName);
}
