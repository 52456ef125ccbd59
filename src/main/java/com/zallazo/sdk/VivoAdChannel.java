/*
 * Supplies ad-channel data: the encoded aid is the channel info ViVoSDK fetched asynchronously,
 * and getAid always returns null.
 */
package com.zallazo.sdk;

public class VivoAdChannel implements IAdChannel {
    @Override
    public void init() {

    }

    @Override
    public String getAidEnc() {
        return ViVoSDK.getInstance().channelInfo;
    }

    @Override
    public String getAid() {
        return null;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
