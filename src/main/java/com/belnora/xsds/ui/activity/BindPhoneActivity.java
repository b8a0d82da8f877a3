/*
 * Changes the mobile number bound to the locally stored user, using an SMS code. sendCode asks the
 * server to send a code to the typed number and, on success, starts a 60-second countdown that
 * disables the send button. submit checks the input, then sends the user id, the old mobile from
 * the local database, the new number and the code. On success it writes the returned mobile into
 * the stored user and closes the screen. The countdown is shared by these steps and cancelled in
 * onDestroy.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.BindPhoneReq;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.utils.RegexUtils;
import com.belnora.xsds.view.ClearEditText;
import com.belnora.xsds.view.error.ErrorUtil;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_send_code)
    Button bt_send_code;
    @BindView(R.id.bt_make_sure)
    Button bt_make_sure;
    @BindView(R.id.rl_bind)
    RelativeLayout rl_bind;

    /**
     * Runs 60000 ms in total with a tick every 1000 ms. It is created in initUI and started only
     * after a code is sent successfully.
     */
    private TimeCount time;
    /**
     * First user row from the local database; at least one row must exist, or get(0) throws
     * IndexOutOfBoundsException.
     */
    private UserInfo userInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        time = new TimeCount(60000, 1000);

        toolbar.setNavigationIcon(R.drawable.ic_left);

        bt_make_sure.setOnClickListener(this);
        bt_send_code.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send_code:
                sendCode();
                break;
            case R.id.bt_make_sure:
                submit();
                break;
        }

    }

    private void submit() {
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        // Checks run in order, and only the first failure is shown: empty phone, empty code, phone
        // format, then code length. For example, code "12345" fails the length check, while any
        // code of six or more characters passes it.
        if (TextUtils.isEmpty(phone)) {
            showMsg("手机号码不能为空");
        } else if (TextUtils.isEmpty(code)) {
            showMsg("验证码不能为空");
        } else if (!RegexUtils.isMobileNO(phone)) {
            showMsg("手机号码格式错误");
        } else if (code.length() < 6) {
            showMsg("验证码为6位数，请检查短信后重新输入");
        } else {
            progress.setMessage("手机号更换中...");
            progress.show();
            BindPhoneReq req = new BindPhoneReq();
            req.code = code;
            req.actType = "116";
            // The user id is made a string by concatenation, and both the id and old mobile are
            // read again from the database, not from userInfo.
            req.userId = DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId() + "";
            req.oldMobile = (DBManager.getInstance(getApplicationContext()).queryUserList().get(0)).getMobile();
            req.newMobile = phone;
            addSubscription(apiService.bindPhone(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                @Override
                public void onSuccess(UserRes model) {
                    if ("0000".equals(model.error)) {
                        // The new mobile is taken from the first element of the response's value
                        // list, so that list must not be empty when error is "0000".
                        userInfo.setMobile(model.value.get(0).getMobile());
                        DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                        showMsg("恭喜您，手机号更换成功");
                        BindPhoneActivity.this.finish();
                    }else{
                        showMsg(model.msg);
                    }
                    // onCompleted does nothing here, so onSuccess and onFailure each hide the
                    // progress dialog themselves.
                    progress.dismiss();
                }

                @Override
                public void onFailure(int code, String msg) {
                    showMsg(msg);
                    progress.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            }));
        }
    }

    private void sendCode() {
        progress.setMessage("短信发送中");
        progress.show();
        SendCodeReq req = new SendCodeReq();
        req.actType = "105";
        req.mobile = et_phone.getText().toString();
        req.sendType = "4";
        // The key is an MD5 of from, mobile, sendType and a fixed suffix joined in that order, so
        // changing any of those fields or the order changes the key.
        req.key = MD5.md5(req.from + req.mobile + req.sendType + "YOUR_SIGN_SALT");
        addSubscription(apiService.sendCode(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)) {
                    // The countdown starts only on error "0000", so a failed send leaves the
                    // button clickable.
                    time.start();
                    showMsg("验证码发送成功，请注意查收短信");
                } else {
                    showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onCompleted() {
                progress.dismiss();
            }
        }));
    }

    /**
     * Locks the send button while the countdown runs and shows the whole seconds left, then
     * unlocks it and shows a resend label when the time is up.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            bt_send_code.setText("重新发送");
            bt_send_code.setClickable(true);
            bt_send_code.setBackgroundResource(R.drawable.send_code_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            bt_send_code.setClickable(false);
            bt_send_code.setBackgroundResource(R.drawable.gray_bg);
            // Integer division rounds down; for example, 59400 ms left shows "59秒".
            bt_send_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    private void showMsg(String msg){
        ErrorUtil.makeToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks after the activity is gone, so they no longer update its views.
        time.cancel();
    }
}
