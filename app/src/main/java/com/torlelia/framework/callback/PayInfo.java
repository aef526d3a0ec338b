/*
 * Holds the order details the game fills in before a pay call, built by chained setters that each
 * return the same object. Only orderId and price have getters; the other fields appear only in
 * toString output.
 */
package com.torlelia.framework.callback;

public class PayInfo {
    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    private String price;
    /**
     * Stays 0 unless set. It is the only numeric field; price and coin amount are strings.
     */
    private int buyNum;
    private String coinNum;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String vip;
    private String notifyUrl;
    private String extension;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns this so that calls chain, e.g. new
     * PayInfo().setOrderId("A1").setPrice("6").setBuyNum(2).
     */
    public PayInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PayInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PayInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public PayInfo setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public PayInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public PayInfo setBuyNum(int buyNum) {
        this.buyNum = buyNum;
        return this;
    }

    public PayInfo setCoinNum(String coinNum) {
        this.coinNum = coinNum;
        return this;
    }

    public PayInfo setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public PayInfo setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public PayInfo setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public PayInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public PayInfo setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public PayInfo setVip(String vip) {
        this.vip = vip;
        return this;
    }

    public PayInfo setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public PayInfo setExtension(String extension) {
        this.extension = extension;
        return this;
    }

    @Override
    public String toString() {
        // Unset fields print as "null". Server and role print the name and then the id in
        // brackets, so serverName "S1" with serverID "7" gives "server:S1(7)". A buyNum of 2 gives
        // "x2", and an unset buyNum gives "x0".
        return String.format("order:%s product:%s(%s, %s) price:%s x%d %s server:%s(%s) role:%s(%s) level:%s vip:%s notify:%s ext:%s",
                orderId, productId, productName, productDesc, price, buyNum, coinNum, serverName, serverID,
                roleName, roleID, roleLevel, vip, notifyUrl, extension);
    }
}
