// Stand-in for the maker's framework (com.zsxf.framework): config answer bean.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String configKey;
        private String configValue;
        private String adType;
        private String payType;

        public String getConfigValue() { return configValue; }
        public String getAdType() { return adType; }
        public String getPayType() { return payType; }
    }
}
