// Stand-in for the maker's framework (com.zsxf.framework): order answer.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespOrderBean extends RespCommon {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String outTradeNo;
        private String prepayid;
        private String mwebUrl;
        private String payDomain;

        public String getOutTradeNo() { return outTradeNo; }
        public String getPrepayid() { return prepayid; }
        public String getMwebUrl() { return mwebUrl; }
        public String getPayDomain() { return payDomain; }
    }
}
