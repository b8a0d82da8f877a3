package com.belnora.xsds.view.error;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示错误提示用的工具类
 * 
 */
public class ErrorUtil {
	
	static final String TAG = "ErrorUtil";

	public static CustomToast toast;

    public static ChengHaoToast chengHaoToast;
	
	/**
	 * errorCode is a string resource id.
	 */
	public static CharSequence getErrorText(Context context, int errorCode) {
		// 根据错误代码取得错误提示
		return context.getResources().getText(errorCode);
	}
	
	
	public static void makeToast(Context context, int text, int length) {
		makeToast(context, context.getResources().getText(text), length);
	}
	
	public static void makeToast(Context context, int text) {
		makeToast(context, context.getResources().getText(text), Toast.LENGTH_SHORT);
	}

	public static void makeToast(Context context, CharSequence text) {
		makeToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void makeToast(Context context, CharSequence text, int length) {
		// Null text is silently ignored.
		if (text == null) return;
		// One shared instance is created lazily with the application context, so the static field
		// keeps no activity alive.
		if (toast == null) {
			toast = new CustomToast(context.getApplicationContext());
		}
		toast.makeToast(text, length);
	}

    public static void makeChengHaoToast(Context context, CharSequence text,String chenghao, int length,int image_level){
        if (text == null) return;
        // This is also kept as a static field created on first use, with the application context.
        if (chengHaoToast == null) {
            chengHaoToast = new ChengHaoToast(context.getApplicationContext());
        }
        chengHaoToast.makeToast(text, chenghao,length,image_level);
    }
}
