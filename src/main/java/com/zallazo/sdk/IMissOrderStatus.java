/*
 * Answers the state of one order: order_status is true when the game has finished it.
 */
package com.zallazo.sdk;

public interface IMissOrderStatus {
    void onResult(String transNo, String cpOrderNumber, boolean order_status);
}
