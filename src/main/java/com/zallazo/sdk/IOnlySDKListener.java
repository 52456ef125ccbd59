/*
 * Implemented by the game: receives the SDK's results, login and logout, and answers whether an
 * order is finished.
 */
package com.zallazo.sdk;

public interface IOnlySDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onLogout();

    void getMissOrderStatus(String transNo, String cpOrderNo, IMissOrderStatus callback);
}
