/*
 * Setter-only holder for the two order identifiers; a field that is never set stays null.
 */
package com.lansario.newword2.http.bean;

/**
 * 订单通知，整体以 JSON 发送；outTradeNo 或 prepayid 任一即可
 */
public class OrderNotifyReqBean {
    private String outTradeNo;
    private String prepayid;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
