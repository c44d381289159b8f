// Stand-in for the maker's framework (com.zsxf.framework): product bean (signType 1 = auto-renew).
package com.zsxf.framework.bean;

public class RechageBean {
    private String productId;
    private String name;
    private String price;
    private int signType;
    private String singleAmount;
    private String useType;

    public String getProductId() { return productId; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public int getSignType() { return signType; }
    public String getSingleAmount() { return singleAmount; }
    public String getUseType() { return useType; }
}
