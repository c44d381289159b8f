/*
 * Response whose data is a list of entries with configKey, configValue and adType; only the value
 * and adType have getters, and getData is null until set.
 */
package com.lansario.newword2.http.response;

import java.util.List;

/**
 * 配置列表返回
 */
public class ConfigListResp {
    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String configKey;
        private String configValue;
        private String adType;

        public String getConfigValue() {
            return configValue;
        }

        public String getAdType() {
            return adType;
        }
    }
}
