/* Stand-in for the login, payment and account SDK (a sign-in and billing service, not rebuilt here). */
package com.netease.ntunisdk.base;

import java.util.HashMap;
import java.util.Map;

/** An order, and the products that orders may name. */
public class OrderInfo {
    /** The order was paid. */
    public static final int ORDER_STATUS_CHECK_OK = 2;
    /** The order could not be checked, e.g. its product is not registered. */
    public static final int ORDER_STATUS_CHECK_ERR = 3;
    /** The order was not paid: this stand-in's answer unless a test marked the order paid. */
    public static final int ORDER_STATUS_UNPAID = 7;

    static final Map<String, Map<String, String>> products = new HashMap<String, Map<String, String>>();

    private final String productId;
    private String orderId, orderDesc, orderEtc, currency, errReason, payChannel;
    private int status;

    public OrderInfo(String productId) {
        this.productId = productId;
    }

    public static void regProduct(String pid, String name, float price, int etimes) {
        regProduct(pid, name, price, etimes, new HashMap<String, String>());
    }

    /** sdkPids: the product's id in each pay channel. */
    public static void regProduct(String pid, String name, float price, int etimes, Map<String, String> sdkPids) {
        products.put(pid, new HashMap<String, String>(sdkPids));
    }

    public String getProductId() { return productId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getOrderId() { return orderId; }
    public void setOrderDesc(String desc) { this.orderDesc = desc; }
    public void setOrderEtc(String etc) { this.orderEtc = etc; }
    public void setOrderCurrency(String currency) { this.currency = currency; }
    public int getOrderStatus() { return status; }
    public String getOrderErrReason() { return errReason; }
    public String getPayChannel() { return payChannel; }

    void setResult(int status, String errReason, String payChannel) {
        this.status = status;
        this.errReason = errReason;
        this.payChannel = payChannel;
    }
}
