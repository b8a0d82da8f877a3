/*
 * Drives sign-up in two network steps. The send-code button validates the phone number and hands
 * an SMS request to the presenter. The RegView callbacks implemented below toast messages, close
 * the progress dialog and start a 60-second countdown that locks that button. The register button
 * validates phone, code and password, then verifies the code with one request. Only on success
 * does it post the registration with a second request. A successful registration replaces the
 * stored users with the returned one, records the login time and returns to MainActivity.
 */
package com.belnora.xsds.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.RegisterReq;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.request.VerifyCodeReq;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.activitymvp.register.RegPresenter;
import com.belnora.xsds.mvp.activitymvp.register.RegView;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.utils.SPUtils;
import com.belnora.xsds.utils.RegexUtils;
import com.belnora.xsds.view.ClearEditText;
import com.belnora.xsds.view.error.ErrorUtil;

/**
 * Register: the SMS code is verified first, then the number registers with a password and the user
 * is stored as at a login
 */
public class RegisterActivity extends BaseActivity<RegPresenter> implements RegView, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.bt_send_code)
    Button bt_send_code;
    @BindView(R.id.et_psw)
    ClearEditText et_psw;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    /**
     * Countdown for the send-code button. It is created once in initUI and started only through
     * timeStart.
     */
    private TimeCount time;

    @Override
    protected RegPresenter createPresenter() {
        return new RegPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // 60000 ms in 1000 ms steps. onTick fires about once a second and labels the button with
        // whole seconds left (59999 ms shows 59秒) until onFinish.
        time = new TimeCount(60000, 1000);
        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_send_code.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in initUI reach the switch. Any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.bt_send_code:
                sendCode();
                break;
            case R.id.bt_register:
                submit();
                break;
            case R.id.tv_protocol:
                // user agreement
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
        }
    }

    private void sendCode() {
        String phone = et_phone.getText().toString().trim();
        // Emptiness is checked before format, so a blank field gets the "phone number cannot be
        // empty" toast, not the format one.
        if (TextUtils.isEmpty(phone)) {
            showMessage("手机号不能为空");
        } else if (!RegexUtils.isMobileNO(phone)) {
            showMessage("请输入正确的手机号码");
        } else {
            // This method never dismisses the dialog it shows; the RegView callback hideProgress
            // does.
            progress.show();
            SendCodeReq req = new SendCodeReq();
            req.actType = "105";
            req.mobile = phone;
            req.sendType = "3";// register
            // The key is an MD5 of from, mobile and sendType, concatenated in that order with a
            // fixed salt string. Changing the order, or a field after this line, changes the key.
            req.key = MD5.md5(req.from + req.mobile + req.sendType + "YOUR_SIGN_SALT");
            // This request goes through the presenter. Verification and registration below are
            // sent by the activity itself with addSubscription.
            mvpPresenter.sendCode(req);
        }
    }

    private void submit() {
        // The phone is trimmed, but code and password are taken as typed, so spaces count toward
        // their lengths.
        final String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString();
        final String psw = et_psw.getText().toString();
        // Checks run in order, and the first failure toasts and stops. Example: an empty code with
        // a malformed phone reports the empty code, because that check comes before the phone
        // format.
        if (TextUtils.isEmpty(phone)) {
            showMessage("手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            showMessage("验证码不能为空");
        } else if (!RegexUtils.isMobileNO(phone)) {
            showMessage("请输入正确的手机号码");
        } else if (code.length() != 6) {
            showMessage("验证码为6位数，请检查短信后重新输入");
        } else if (psw.length() < 6) {
            showMessage("密码最少为6位数");
        } else {
            progress.show();
            VerifyCodeReq req = new VerifyCodeReq();
            req.actType = "104";
            req.from = "2";
            req.mobile = phone;
            req.code = code;
            // phone and psw are final so this callback can pass them on to register once the code
            // is confirmed.
            addSubscription(apiService.verifyCode(req), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    if ("0000".equals(model.error)) {
                        // Registration is chained inside this callback, so it starts only after a
                        // "0000" verification, and the dialog stays up across both requests.
                        register(phone, psw);
                    } else {
                        showMessage(model.msg);
                        // A rejected code ends the flow here, so the dialog must be closed on this
                        // branch.
                        progress.dismiss();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    showMessage(msg);
                    progress.dismiss();
                }

                // registering follows the check, and its request hides the progress
                @Override
                public void onCompleted() {

                }
            }));
        }
    }

    /**
     * Second step. It is called only from the verification callback, with the phone and password
     * already validated in submit.
     */
    private void register(String phone, String psw) {
        RegisterReq req = new RegisterReq();
        req.actType = "103";
        req.mobile = phone;
        req.password = psw;
        req.channel = "0";
        // The key covers channel, from, mobile and password in that order, plus the same salt as
        // the send-code request.
        req.key = MD5.md5(req.channel + req.from + req.mobile + req.password + "YOUR_SIGN_SALT");
        addSubscription(apiService.register(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes model) {
                if ("0000".equals(model.error)) {
                    // as at a LoginPresenter login: only this user stays stored
                    DBManager.getInstance(getApplicationContext()).deleteAll();
                    DBManager.getInstance(getApplicationContext()).insertUserList(model.value);
                    // The login time is stored in milliseconds since the epoch under
                    // "lastLoginTime".
                    new SPUtils(getApplicationContext()).putLong("lastLoginTime", System.currentTimeMillis());
                    MyApplication.getInstance().setTagAndAlias();// push tags and alias
                    // as the third-party sign-up (MakeThirdLoginInfoActivity) ends: back to MainActivity,
                    // which closes the login screen too
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                    // finishes every activity above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // finish closes this screen even when no MainActivity was in the back stack
                    // and a new one was started on top.
                    finish();
                } else {
                    // A non-"0000" result only toasts here; the dialog is closed in onCompleted.
                    showMessage(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMessage(msg);
            }

            @Override
            public void onCompleted() {
                // After a successful verification, this is the only callback in the registration
                // step that closes the dialog.
                progress.dismiss();
            }
        }));
    }

    @Override
    public void showMessage(String message) {
        ErrorUtil.makeToast(this, message);
    }

    @Override
    public void hideProgress() {
        progress.dismiss();
    }

    /**
     * The countdown is started only here, so the button locks only when this RegView callback is
     * called.
     */
    @Override
    public void timeStart() {
        time.start();
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's bt_send_code directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button reads "resend" (重新发送), becomes clickable again
            // and gets its normal background back.
            bt_send_code.setText("重新发送");
            bt_send_code.setClickable(true);
            bt_send_code.setBackgroundResource(R.drawable.send_code_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and grey, so taps during the countdown are
            // ignored.
            bt_send_code.setClickable(false);
            bt_send_code.setBackgroundResource(R.drawable.gray_bg);
            // Integer division drops the remainder: 45500 ms shows 45秒.
            bt_send_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
