/*
 * Receives the game's analytics events for an ad-tracking SDK.
 */
package com.zallazo.sdk;

/**
 * Declares what an ad-tracking implementation is given: init first, then device, registration,
 * purchase and order events and activity lifecycle calls, and it hands back an ads code and
 * extension text; isSupportMethod answers by method name.
 */
public interface IAdLog {
    void init();

    void startDeviceInfo(String openid, String os, String phoneMsg);

    void register(String userId, String methodType, boolean isNewUser, String accountChannelId, boolean isNewRole);

    void purchase(String productId, String productName, String virtualCurrency, int realCurrency, String GameName, String userId, boolean isPayed, int price, String orderId, boolean isNewRole);

    void createOrder(String orderId, int orderMoney);

    void setOnResume();

    void setOnPause();

    void setOnDestroy();

    String getAdsCode();

    String getExtension();

    boolean isSupportMethod(String methodName);
}
