/*
 * A plain vertical LinearLayoutManager that adds only a Context constructor.
 */
package com.belnora.xsds.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 调用方匿名继承它来关掉竖向滚动。
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context);
    }
}
