/*
 * Lets the signed-in user edit their nickname. The field is prefilled from an intent extra, and
 * the Save button validates the text and sends it to the server through apiService. On a success
 * code it writes the returned nickname into the first locally stored user record and closes. The
 * local user row is loaded once in initUI and kept in userInfo, so the callback updates that same
 * object. ButterKnife binds the views in onCreate, and that must happen before initUI touches any
 * of them.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnora.xsds.R;
import com.belnora.xsds.base.BaseActivity;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.UpdateNickReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.CommonUtil;
import com.belnora.xsds.view.error.ErrorUtil;

public class UpdateNickActivity extends BaseActivity {

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Initial nickname from the caller's "nick" extra, used only to prefill the field.
     */
    private String nick;
    /**
     * First user row from the local database, loaded in initUI and updated in place after a
     * successful save.
     */
    private UserInfo userInfo;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatenick);
        // Binding must happen before initUI, otherwise the annotated view fields are still null
        // there.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Takes the first stored user, so the screen expects at least one user row to exist
        // locally.
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        // The cast throws ClassCastException if the caller stored a CharSequence that is not a
        // String; a missing extra yields null and leaves the field empty.
        nick = (String) getIntent().getCharSequenceExtra("nick");

        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        editText = textInputLayout.getEditText();
        editText.setText(nick);
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected before any request, and text containing emoji is rejected
                // next via CommonUtil.containsEmoji.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    showMsg("昵称不能为空");
                }else if(CommonUtil.containsEmoji(editText.getText().toString())){
                    showMsg("暂时不支持表情，请重新输入");
                }else {
                    progress.setMessage("修改中...");
                    progress.show();
                    UpdateNickReq req = new UpdateNickReq();
                    req.actType = "113";
                    req.nickName = editText.getText().toString();
                    // The user id is read again from the database rather than from userInfo, and
                    // concatenated with an empty string to send it as text.
                    req.userId = "" + DBManager.getInstance(getApplicationContext()).queryUserList().get(0).getUserId();
                    addSubscription(apiService.updateNick(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                        @Override
                        public void onSuccess(UserRes res) {
                            // Only an error code of "0000" counts as success; any other code shows
                            // the server message and keeps the screen open.
                            if ("0000".equals(res.error)) {
                                // Stores the nickname from the first element of the response value
                                // list, not the typed text, so the local copy matches what the
                                // server returned.
                                userInfo.setNickName(res.value.get(0).getNickName());
                                DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                                showMsg("成功修改昵称");
                                finish();
                            } else {
                                showMsg(res.msg);
                            }
                            // Runs on both branches, after finish() in the success case.
                            progress.dismiss();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showMsg(msg);
                            progress.dismiss();
                        }

                        // Left empty; the dialog is dismissed in onSuccess and onFailure instead.
                        @Override
                        public void onCompleted() {

                        }
                    }));
                }
            }
        });
    }

    /**
     * Shows msg as a toast through ErrorUtil using the application context.
     */
    public void showMsg(String msg) {
        ErrorUtil.makeToast(this.getApplicationContext(), msg);
    }

    /**
     * No presenter is used; requests go directly through the base class's apiService and
     * addSubscription.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
