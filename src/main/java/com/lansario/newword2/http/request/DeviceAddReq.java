/*
 * Registers the current device with an authenticated form POST. It gathers the stored channel, the
 * manufacturer from Build and a device UUID, replaces each empty value with a fixed placeholder,
 * and then hands the server's reply to the caller's callback.
 */
package com.lansario.newword2.http.request;

import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.MyApplication;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.util.DeviceUuidFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class DeviceAddReq {
    public static void getData(StringCallback callback) {

        // The default applies only when no value is stored; a stored empty string reaches the
        // isEmpty check below instead.
        String channelId = SPUtils.getInstance().getString("channel_no", "huawei");
        if (channelId.isEmpty()) {
            // 获取渠道id为空
            channelId = "渠道1";
        }
        String deviceName = Build.MANUFACTURER; // 硬件制造商/手机品牌
        if (deviceName.isEmpty()) {
            // 获取品牌名称为空
            deviceName = "设备2";
        }
        // String.valueOf turns a null UUID into the text "null", which is not empty, so it is sent
        // as is rather than replaced.
        String deviceNumber = String.valueOf(DeviceUuidFactory.getInstance(MyApplication.getAppContext()).getDeviceUuid());
        if (deviceNumber.isEmpty()) {
            // 获取设备号为空
            deviceNumber = "shebeihao";
        }

        OkHttpUtils.post().url("https://app.service.example/api/device/add")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("channel_id", channelId)
                .addParams("device_name", deviceName)
                .addParams("device_no", deviceNumber)
                .addHeader("token", LoginUtils.getUserToken())
                .build().execute(callback);
    }
}
