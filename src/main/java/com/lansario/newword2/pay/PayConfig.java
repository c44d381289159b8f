/*
 * Lazy singleton held in a nested class, which the JVM initialises once, on first getInstance;
 * isPayOpen reads preferences again on every call.
 */
package com.lansario.newword2.pay;

import com.blankj.utilcode.util.SPUtils;

/**
 * 支付配置
 */
public class PayConfig {

    private PayConfig() {
    }

    public static PayConfig getInstance() {
        return PayConfigHolder.INSTANCE;
    }

    private static class PayConfigHolder {
        private static final PayConfig INSTANCE = new PayConfig();
    }

    /**
     * 支付是否开启；"app.pay.switch" 由启动页保存，"0" 为开，未保存时为关
     */
    public boolean isPayOpen() {
        // Any other stored value, for example "1", also means closed.
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch", "-1"));
    }
}
