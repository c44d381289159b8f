/*
 * Looks up the system status-bar and navigation-bar heights in pixels from the "android" dimen
 * resources, using the application's Resources.
 */
package com.lansario.newword2.util;

import android.content.res.Resources;

import com.lansario.newword2.MyApplication;

public class ProjectUtil {

    public static final int getStatusBarHeight(){

        Resources resources = MyApplication.getAppResources();

        int result = 0;

        int id = resources.getIdentifier("status_bar_height","dimen","android");

        // getIdentifier returns 0 when no such resource exists, so the status-bar height then
        // stays 0.
        if(id>0){

            result = resources.getDimensionPixelSize(id);

        }

        return result;

    }

    public static final int getNavigationBarHeight(){
        Resources resources = MyApplication.getAppResources();
        //获取NavigationBar的高度
        int resourcesId = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");

        return resources.getDimensionPixelSize(resourcesId);
    }

}
