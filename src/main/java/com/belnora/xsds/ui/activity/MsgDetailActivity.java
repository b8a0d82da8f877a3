/*
 * Displays one message. The toolbar's back arrow finishes the screen, and two text views show the
 * "time" and "detail" string extras of the intent that launched it. There is no presenter and no
 * request; everything is read once in onCreate.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.mvp.BasePresenter;

/**
 * Message detail: extras "detail" (the message) and "time" (when it was sent)
 */
public class MsgDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        // Binding must follow setContentView, or toolbar and both text views are still null when
        // they are used below.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An absent extra makes getStringExtra return null. TextView shows null as empty text, so
        // a missing value leaves a blank line rather than failing.
        tv_time.setText(getIntent().getStringExtra("time"));
        tv_detail.setText(getIntent().getStringExtra("detail"));
    }
}
