/*
 * Plain getter and setter holder for the mobile number and product id of that check; nothing is
 * validated, and unset values stay null.
 */
package com.lansario.newword2.http.bean;

/**
 * 查询该手机号是否已购买该产品
 */
public class ReqCheckMobile {
    private String mobile;
    private String productId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
