// Stand-in for the Alipay SDK (billing): only the members this app calls; answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    // set only by tests: "9000" reports paid; the default 6001 is the SDK's "user cancelled"
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * In the SDK's result-string format; no payment is made.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
