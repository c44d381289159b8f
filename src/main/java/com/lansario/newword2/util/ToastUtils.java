/*
 * Shows short toasts using the application context.
 */
package com.lansario.newword2.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lansario.newword2.MyApplication;

public class ToastUtils {

    /**
     * 可在任意线程调用，非主线程时转到主线程显示
     */
    public static void showShort(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // The posted call re-enters showShort on the main thread, where the first branch then
            // runs.
            new Handler(Looper.getMainLooper()).post(() -> showShort(msg));
        }
    }
}
