/*
 * Real-name verification form. shiMing checks the entered name and ID number locally, then sends a
 * ShiMingReq with actType "119" through apiService. On a "0000" reply, the returned name and ID
 * are written into the first stored user. The screen then opens ShiMingSuccessActivity, passes on
 * the "fromWhere" extra and finishes. initUI loads userInfo and fromWhere, which the response
 * callback reads, and a progress dialog stays up until either callback path dismisses it.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.ShiMingReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.view.ClearEditText;
import com.belnora.xsds.view.error.ErrorUtil;

public class ShiMingActivity extends BaseActivity implements  View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    ClearEditText et_name;
    @BindView(R.id.et_idcard)
    ClearEditText et_idcard;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.bt_send)
    Button bt_send;

    private UserInfo userInfo;
    private String fromWhere;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shiming);
        ButterKnife.bind(this);
        initUI();
        bt_send.setOnClickListener(this);
    }

    private void initUI() {
        // At least one user must be stored locally; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        userInfo=DBManager.getInstance(getApplicationContext()).queryUserList().get(0);

        // A missing extra gives null, which is later forwarded unchanged to the success screen.
        fromWhere= (String) getIntent().getCharSequenceExtra("fromWhere");

        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        bt_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send:
                shiMing();
                break;
            default:
                break;
        }
    }

    private void shiMing(){
        String realName=et_name.getText().toString();
        String idCard=et_idcard.getText().toString();

        // The checks run in order, and only the first failure is shown as a toast, with no request
        // sent. For example, a 14-character ID fails the length check, while 15 or 18 characters
        // pass. The length counts the raw text, spaces included.
        if(TextUtils.isEmpty(realName)){
            showMsg("真实姓名不能为空");
        }else if(TextUtils.isEmpty(idCard)){
            showMsg("身份证号不能为空");
        }else if(idCard.length()<15){
            showMsg("身份证号最少为15位，请重新输入");
        }else{

            // Upper-casing makes a lowercase letter, such as a trailing x, go out as X.
            idCard=idCard.toUpperCase();

            progress.setMessage("实名认证中...");
            progress.show();

            ShiMingReq shiMingReq=new ShiMingReq();
            shiMingReq.actType="119";
            // The user id is read again from the first stored row. The +"" turns it into the
            // String the request field holds.
            shiMingReq.userId=DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId()+"";
            shiMingReq.idNumber=idCard;
            shiMingReq.realName=realName;

            addSubscription(apiService.shiMing(shiMingReq), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                @Override
                public void onSuccess(UserRes model) {
                    // "0000" is the only reply treated as success. The first element of value
                    // supplies the confirmed name and ID.
                    if("0000".equals(model.error)){
                        userInfo.setRealName(model.value.get(0).getRealName());
                        userInfo.setIdNumber(model.value.get(0).getIdNumber());

                        // The user is saved before navigating because ShiMingSuccessActivity reads
                        // the first stored user to show these values.
                        DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                        showMsg("实名认证成功");
                        Intent shimingSuccessIntent=new Intent(ShiMingActivity.this,ShiMingSuccessActivity.class);
                        shimingSuccessIntent.putExtra("fromWhere",fromWhere);
                        startActivity(shimingSuccessIntent);
                        finish();
                    }else{
                        // A server-side rejection is shown both as a toast and in tv_error. A
                        // transport failure below only fills tv_error.
                        showMsg(model.msg);
                        tv_error.setText(model.msg);
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(int resultCode, final String returnMsg) {
                    tv_error.setText(returnMsg);
                    progress.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            }));

        }
    }

    /**
     * Every user-facing message in this screen goes through ErrorUtil as a toast.
     */
    public void showMsg(String msg){
        ErrorUtil.makeToast(this,msg);
    }
}
