/*
 * Small static helpers for the swipe refresh spinner colours, dp-to-pixel conversion, screen
 * width, the app's version code, network state and emoji detection. Each call reads what it needs
 * from the Context or its argument, and the class keeps no state between calls.
 */
package com.belnora.xsds.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;

import com.belnora.xsds.R;

public class CommonUtil {

    /**
     * 下拉刷新圈的颜色
     */
    public static void setSwipeColor(SwipeRefreshLayout swipe) {
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.red);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating, for
        // example 7dp at density 1.5 gives 10.5 + 0.5 = 11.0, so 11 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure gives 0 instead of an exception, so callers comparing version codes
            // see 0 as older than any real build.
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, and that case counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 是否含表情：表情大多在基本多文种平面之外（代理对），或在 0x2600-0x27BF 的符号区。
     */
    public static boolean containsEmoji(String source) {
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Either half of a surrogate pair matches, so any character outside the basic plane
            // returns true at its first half without reading the second.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }
}
