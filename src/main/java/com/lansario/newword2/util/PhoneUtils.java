/*
 * Reads the telephony device id from TelephonyManager.
 */
package com.lansario.newword2.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    /**
     * TelephonyManager 的设备号；无权限或读不到时为 null
     */
    public static String getIMEIDeviceId(Context context) {
        // Catching Exception also covers the SecurityException raised when the phone-state
        // permission is missing.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
