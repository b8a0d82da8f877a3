/*
 * Shows the app's version name under a toolbar with a back arrow, and runs a manual update check
 * when the version text is tapped. The screen has no presenter and sends no requests of its own;
 * the check is handed to UpdateMannager with this activity as its context.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.BuildConfig;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.utils.update.UpdateMannager;

/**
 * About us: shows the version; tapping it checks for an update by hand (with a notice when already latest)
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected BasePresenter createPresenter() {
        // With no presenter, BaseActivity's onDestroy skips detachView.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding has to come after setContentView, because it looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The version name comes from the build configuration, not from the server.
        tv_version.setText(BuildConfig.VERSION_NAME);
        tv_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new manager is made on each tap, so repeated taps each start a separate check.
                new UpdateMannager(AboutUsActivity.this).checkUpdate(true);
            }
        });
    }
}
