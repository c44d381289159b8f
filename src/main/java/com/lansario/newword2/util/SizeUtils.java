/*
 * Converts dp to px by screen density. For example, 3 dp at density 1.5 gives 4.5, and adding 0.5
 * before the cast makes it 5.
 */
package com.lansario.newword2.util;

import android.content.Context;

public class SizeUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
