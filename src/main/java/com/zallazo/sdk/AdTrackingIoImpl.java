/*
 * Forwards game analytics events to the Tracking SDK. init must run first: it reads the app key
 * from the SDK parameters, the sub-channel and the OAID, and starts the tracker once, guarded by
 * hasInit. Registration, login, order and payment calls then map onto Tracking events, with
 * amounts converted from integer hundredths to decimals, and setOnDestroy shuts the tracker down.
 */
package com.zallazo.sdk;

import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.plugin.OnlyOaid;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

public class AdTrackingIoImpl implements IAdLog {
    /**
     * Set before initialization starts, so any later init call only logs and returns.
     */
    private boolean hasInit = false;

    @Override
    public void init() {
        if (!hasInit) {
            hasInit = true;
            InitParameters initParameters = new InitParameters();
            initParameters.appKey = OnlySDK.getInstance().getSDKParams().getString("ad_log_ti_appKey");
            // 渠道号，如应用宝、华为...
            initParameters.channelId = "" + OnlySDK.getInstance().getSubChannel();
            String OAID = OnlyOaid.getInstance().getOaid();
            // Blank or all-zero OAID values are passed to the tracker as null instead.
            if (OAID.equals("") || OAID.equals("00000000-0000-0000-0000-000000000000")) {
                OAID = null;
            }
            initParameters.oaid = OAID;
            Log.e("OnlySDK", "OAID============" + OnlyOaid.getInstance().getOaid());
            Tracking.initWithKeyAndChannelId(OnlySDK.getInstance().getApplication(), initParameters);
            Log.e("OnlySDK", "AdTrackingIoImpl init");
        } else {
            Log.e("OnlySDK", "AdTrackingIoImpl has inited");
        }
    }

    @Override
    public void startDeviceInfo(String openid, String os, String phoneMsg) {
        Log.e("OnlySDK", "AdTrackingIoImpl startDeviceInfo");
    }


    @Override
    public void register(String userId, String methodType, boolean isNewUser, String accountChannelId, boolean isNewRole) {
        // isNewUser picks the event: true reports a registration, false a login; the other
        // arguments are not used.
        if (isNewUser) {
            Tracking.setRegisterWithAccountID(userId);
            Log.e("OnlySDK", "AdTrackingIoImpl register");
        } else {
            Tracking.setLoginSuccessBusiness(userId);
            Log.e("OnlySDK", "AdTrackingIoImpl login");
        }
    }

    @Override
    public void purchase(String productId, String productName, String virtualCurrency, int realCurrency, String GameName, String userId, boolean isPayed, int price, String orderId, boolean isNewRole) {
        if (isPayed)// 是否已支付
        {
            // Only paid purchases are reported; price is divided by 100, so 648 is sent as 6.48.
            Tracking.setPayment(orderId, GameName, userId, price / 100.0f);
            Log.e("OnlySDK", "AdTrackingIoImpl purchase");
        }
    }

    @Override
    public void createOrder(String orderId, int orderMoney) {
        Log.e("OnlySDK", "AdTrackingIoImpl createOrder");
        // Reported in CNY after dividing by 100, so an orderMoney of 600 is sent as 6.0.
        Tracking.setOrder(orderId, "CNY", orderMoney / 100.0f);
    }


    @Override
    public void setOnResume() {

    }

    @Override
    public void setOnPause() {

    }

    @Override
    public void setOnDestroy() {
        // Exceptions from shutting the tracker down are printed and swallowed, so destroy handling
        // continues.
        try {
            Tracking.exitSdk();
            Log.e("OnlySDK", "AdTrackingIoImpl setOnDestroy");
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    @Override
    public String getAdsCode() {
        return null;
    }

    @Override
    public String getExtension() {
        return null;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
