/*
 * Shows a wallet screen: a balance line, three rows that open other screens, and an income row
 * shown only for one user type. onCreate binds the views and makes the activity the click listener
 * for the three rows. Each onResume first draws the locally stored user. It then requests the same
 * user from the server, and on success writes the reply back to the local store and redraws.
 * onClick chooses the screen to open from the clicked view's id.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.GetUserInfoReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.view.error.ErrorUtil;

/**
 * Wallet: the coin balance, recharge, transaction records, and for masters their income. Every
 * return here refreshes the balance from the server.
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.rl_jiaoyijilu)
    RelativeLayout rl_jiaoyijilu;
    @BindView(R.id.rl_income)
    RelativeLayout rl_income;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_recharge.setOnClickListener(this);
        rl_jiaoyijilu.setOnClickListener(this);
        rl_income.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drawing the cached user first keeps the balance filled while the request runs. It needs
        // at least one stored user row.
        UserInfo userInfo = DBManager.getInstance(this).queryUserList().get(0);
        setUser(userInfo);
        GetUserInfoReq req = new GetUserInfoReq();
        req.actType = "122";
        // Concatenating with "" turns the stored id into the text form the request carries.
        req.userId = "" + userInfo.getUserId();
        addSubscription(apiService.getUserInfo(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes model) {
                if ("0000".equals(model.error)) {
                    // The first returned user overwrites the stored one, so later reads of the
                    // local store, including the next onResume, start from the fresh values.
                    DBManager.getInstance(WalletActivity.this).updateUser(model.value.get(0));
                    setUser(model.value.get(0));
                } else {
                    // On a refused request the cached values drawn before the request stay on
                    // screen.
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    private void setUser(UserInfo userInfo) {
        // The balance text is the total coin value followed by a fixed unit label.
        tv_coin.setText(userInfo.getTotalCoin() + "心水币");
        // only masters (userType 1) have income
        rl_income.setVisibility(userInfo.getUserType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the three rows registered in onCreate reach this listener, and any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.rl_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.rl_jiaoyijilu:
                startActivity(new Intent(this, JiaoYiJiLuActivity.class));
                break;
            case R.id.rl_income:
                startActivity(new Intent(this, XSSIncomeActivity.class));
                break;
        }
    }

    public void showMsg(String msg) {
        ErrorUtil.makeToast(this, msg);
    }
}
