/*
 * Plain holder for an order's product id, pay type and mobile number, with getters and setters and
 * no checks, so unset fields read as null.
 */
package com.lansario.newword2.http.bean;

/**
 * 下单参数
 */
public class OrderReqBean {
    private String productId;
    private String payType;
    private String mobile;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
