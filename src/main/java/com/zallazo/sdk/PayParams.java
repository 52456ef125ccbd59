/*
 * One order the game pays for: price in cents, extension a JSON text of the channel's extra values.
 */
package com.zallazo.sdk;

/**
 * Holds one order with no checks: each field starts as null or 0 and keeps whatever its setter is
 * given, so code reading it must cope with unset values. Tests expect vivo payment to pass price
 * through unchanged, so 600 becomes orderAmount=600, and an extension that is not JSON makes
 * payment fail with code 11.
 */
public class PayParams {
    private String orderID;
    private String productName;
    private String productDesc;
    private int price;
    private String payNotifyUrl;
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
