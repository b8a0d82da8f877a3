/*
 * Lets a user who signed in through a third-party account finish sign-up by confirming a phone
 * number with an SMS code. The head image, nickname, third-party type and id arrive as Intent
 * extras and are sent with the phone and code. The send-code button validates the phone and
 * requests a code; when the reply is "0000" it starts a 60-second countdown that locks the button.
 * Submit validates both fields and posts them. On "0000" it replaces the locally stored user with
 * the returned one, records the login time, calls setTagAndAlias and opens MainActivity. Both
 * requests share the inherited progress dialog, which is dismissed in onCompleted.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.request.SetInfoThirdReq;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.MD5;
import com.belnora.xsds.utils.RegexUtils;
import com.belnora.xsds.utils.SPUtils;
import com.belnora.xsds.view.ClearEditText;
import com.belnora.xsds.view.error.ErrorUtil;

public class MakeThirdLoginInfoActivity extends BaseActivity implements
		View.OnClickListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_phone)
	ClearEditText et_phone;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.bt_send_code)
	Button bt_send_code;
	@BindView(R.id.bt_submit)
	Button bt_submit;
	/**
	 * Created once in initUI and reused for every code request. onDestroy cancels it so ticks stop
	 * after the screen is gone.
	 */
	private TimeCount time;
	/**
	 * Filled from Intent extras in initUI and forwarded unchanged into the submit request. A
	 * missing extra stays null, and an extra stored as a non-String CharSequence would fail the
	 * String cast.
	 */
	private String headImg, nickName, thirdType, thirdId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thirdlogin_writeinfo);
		// Binding must follow setContentView because it looks views up in the inflated layout, and
		// initUI must follow binding because it uses the bound fields.
		ButterKnife.bind(this);
		initUI();
	}

	@Override
	protected BasePresenter createPresenter() {
		// No presenter is used; both requests go straight through the inherited apiService and
		// addSubscription.
		return null;
	}

	private void initUI() {
		Intent intent = getIntent();
		headImg = (String) intent.getCharSequenceExtra("headImg");
		nickName = (String) intent.getCharSequenceExtra("nickName");
		thirdType = (String) intent.getCharSequenceExtra("thirdType");
		thirdId = (String) intent.getCharSequenceExtra("thirdId");

		// 60000 ms in total with a tick every 1000 ms, so the send button stays locked for about a
		// minute after a successful request.
		time = new TimeCount(60000, 1000);
		toolbar.setNavigationIcon(R.drawable.ic_left);
		bt_send_code.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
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
		case R.id.bt_submit:
			submit();
			break;
		case R.id.bt_send_code:
			sendCode();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String phone = et_phone.getText().toString();
		String code = et_code.getText().toString();
		// Checks run in order and the first failure shows a toast and sends nothing: empty phone,
		// empty code, phone failing RegexUtils.isMobileNO, then a code shorter than 6 characters.
		// For example, a valid phone with code "123" stops at the fourth check, while any code of
		// 6 or more characters passes.
		if (TextUtils.isEmpty(phone)) {
			ErrorUtil.makeToast(getApplicationContext(), "手机号不能为空");
		} else if (TextUtils.isEmpty(code)) {
			ErrorUtil.makeToast(getApplicationContext(), "验证码不能为空");
		} else if (!RegexUtils.isMobileNO(phone)) {
			ErrorUtil.makeToast(getApplicationContext(), "请输入正确的手机号码");
		} else if (code.length() < 6) {
			ErrorUtil.makeToast(getApplicationContext(), "验证码错误，请重新输入");
		} else {
			progress.setMessage("创建用户中...");
			progress.show();

			SetInfoThirdReq req = new SetInfoThirdReq();
			req.actType = "111";
			req.mobile = phone;
			req.code = code;
			req.headImageUrl = headImg;
			req.nickName = nickName;
			req.thirdType = thirdType;
			req.thirdUserId = thirdId;
			addSubscription(apiService.setInfoThirdLogin(req),
					new SubscriberCallBack<>(
							new ApiCallback<UserRes>() {
								@Override
								public void onSuccess(UserRes model) {
									// "0000" in the error field marks success; any other code
									// shows the server's msg.
									if ("0000".equals(model.error)) {
										// All stored users are deleted before the returned one is
										// inserted, so only this account remains.
										// MatchDetailActivity reads the first entry of that list
										// to decide whether to show its button.
										DBManager
												.getInstance(
														getApplicationContext())
												.deleteAll();
										DBManager
												.getInstance(
														getApplicationContext())
												.insertUserList(model.value);
										// Stores the login moment as epoch milliseconds under
										// "lastLoginTime".
										new SPUtils(getApplicationContext()).putLong("lastLoginTime", System.currentTimeMillis());

										MyApplication.getInstance()
												.setTagAndAlias();
										progress.hide();

										Intent intent = new Intent();
										intent.setClass(
												MakeThirdLoginInfoActivity.this,
												MainActivity.class);
										// With CLEAR_TOP and SINGLE_TOP together, a MainActivity
										// already in the task is brought forward: the activities
										// above it are finished and it gets the Intent instead of
										// being recreated. This activity then finishes itself.
										intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										finish();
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
									// Dismisses the dialog that submit opened, whether the reply
									// was a success code or an error code.
									progress.dismiss();
								}
							}));
		}
	}

	private void sendCode() {
		// Runs the same phone checks as submit, in the same order, but does not touch the code
		// field.
		if (TextUtils.isEmpty(et_phone.getText().toString())) {
			ErrorUtil.makeToast(getApplicationContext(), "手机号不能为空");
		} else if (!RegexUtils.isMobileNO(et_phone.getText().toString())) {
			ErrorUtil.makeToast(getApplicationContext(), "请输入正确的手机号码");
		} else {
			progress.setMessage("短信发送中");
			progress.show();

			SendCodeReq req = new SendCodeReq();
			req.actType = "105";
			req.mobile = et_phone.getText().toString();
			req.sendType = "2";
			// The key is the MD5 of from, mobile and sendType followed by a fixed suffix, joined
			// in that order. Changing the order or any part changes the digest sent with the
			// request.
			req.key = MD5.md5(req.from + req.mobile + req.sendType
					+ "YOUR_SIGN_SALT");

			addSubscription(apiService.sendCode(req),
					new SubscriberCallBack<>(
							new ApiCallback<BaseResponse>() {
								@Override
								public void onSuccess(BaseResponse model) {
									if ("0000".equals(model.error)) {
										// The countdown starts only on a "0000" reply, so after a
										// failed request the button stays clickable and can be
										// retried at once.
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
	}

	public void showMsg(String msg) {
		ErrorUtil.makeToast(MakeThirdLoginInfoActivity.this, msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls from touching the button after the
		// activity is destroyed.
		time.cancel();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the button's label, clickability and normal background once the 60 seconds
			// run out.
			bt_send_code.setText("重新验证");
			bt_send_code.setClickable(true);
			bt_send_code.setBackgroundResource(R.drawable.send_code_bg);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button disabled and shows whole seconds left, rounded down:
			// 42300 ms left becomes "42秒".
			bt_send_code.setClickable(false);
			bt_send_code.setBackgroundResource(R.drawable.gray_bg);
			bt_send_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
