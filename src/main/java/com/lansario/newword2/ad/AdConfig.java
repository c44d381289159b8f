/*
 * Holds the remote ad settings in SharedPreferences through SPUtils and answers whether ads are on
 * and which ad network to use. init fetches the "app.ad.switch" config entry from the server,
 * copies the first returned record's value and ad type into preferences, then calls the listener.
 * Readers such as isAdOpen see the new values only after that callback. The class is a lazily
 * created singleton held by a nested holder class, so the JVM builds the single instance on the
 * first getInstance call without explicit locking.
 */
package com.lansario.newword2.ad;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.common.AdType;
import com.lansario.newword2.http.request.ConfigListReq;
import com.lansario.newword2.http.response.ConfigListResp;
import com.lansario.newword2.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.umcrash.UMCrash;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 广告配置相关
 */
public class AdConfig {

    /**
     * 判断开关是否开启
     */
    public static final String AD_OPEN = "0";

    private AdConfig() {
    }

    public static final AdConfig getInstance() {
        return AdConfigHolder.INSTANCE;
    }

    private static class AdConfigHolder {
        private static final AdConfig INSTANCE = new AdConfig();
    }

    public void setAdSwitch(String adSwitch) {
        // The third argument makes SPUtils commit the write synchronously, so the switch is on
        // disk before init reports success.
        SPUtils.getInstance().put("app.ad.switch", adSwitch, true);
    }

    public String getAdSwitch() {
        // Defaults to "-1", which is not AD_OPEN, so ads count as closed until the splash screen or
        // setAdSwitch stores a value under this key.
        return SPUtils.getInstance().getString("app.ad.switch", "-1");
    }

    public void setAdType(String adType) {
        SPUtils.getInstance().put("ad_type", adType);
    }

    public String getAdType() {
        // Falls back to the TT ad type when no type has been stored yet.
        return SPUtils.getInstance().getString("ad_type", AdType.TT.getText());
    }

    public AdType getAdTypeEnum(){
        return AdType.fromString(getAdType());
    }

    /**
     * 广告是否开启
     * @return true:开启 false:关闭
     */
    public boolean isAdOpen(){
        // Only the exact string "0" counts as open; "1", "-1" or any other stored value means
        // closed.
        if (AD_OPEN.equals(getAdSwitch())){
            return true;
        }else {
            return false;
        }
    }

    public interface InitListener{
        void success();
        void error();
    }

    public void init(final InitListener listener){
        getConfigData("app.ad.switch", listener);
    }

    /**
     * 获取配置信息
     */
    private void getConfigData(String configKey, final InitListener listener) {
        try {
            // The request runs asynchronously; the listener is called from one of the two
            // callbacks below, or from the catch block if starting the request itself throws.
            ConfigListReq.getData(configKey, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.d("tag_http","ERROR:"+ e.getMessage());

                    if (listener != null){
                        listener.error();
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    LogUtil.d("tag_http", realResponse);

                    ConfigListResp configListResp = null;
                    try {
                        // A malformed body is sent to crash reporting as a custom log and leaves
                        // configListResp null, so the stored settings stay unchanged.
                        configListResp = new Gson().fromJson(realResponse, ConfigListResp.class);
                    } catch (JsonSyntaxException e) {
                        UMCrash.generateCustomLog("ConfigListResp JsonException", realResponse);
                    }
                    if (configListResp != null
                            && CollectionUtils.isNotEmpty(configListResp.getData())) {
                        // Only the first record is used; any further records in the list are
                        // ignored.
                        ConfigListResp.DataBean dataBean = configListResp.getData().get(0);
                        if (dataBean != null){
                            setAdSwitch(dataBean.getConfigValue());
                            setAdType(dataBean.getAdType());
                        }
                    }

                    // success is reported even when parsing failed or the list was empty, so it
                    // means the server answered, not that the settings changed.
                    if (listener != null){
                        listener.success();
                    }

                }
            });
        }catch (Exception e){
            if (listener != null){
                listener.error();
            }
        }

    }

    /**
     * 判断推荐标签开关是否开启
     */
    public boolean isOpenRecommendFlag() {
        // The key is read with default "0", so the recommend flag counts as open until a different
        // value is stored; nothing in this class writes that key.
        if ("0".equals(SPUtils.getInstance().getString("app.recommend.switch", "0"))){
            return true;
        }else {
            return false;
        }
    }
}
