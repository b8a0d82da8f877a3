/*
 * Edits the user's personal resume in a plain EditText. initUI loads the first local user and
 * prefills the field from the "resume" extra. submit requires at least 20 characters and sends an
 * update request with status 2. On a success code it saves the returned resume in the local user
 * row and closes. Here the progress dialog is closed only from onCompleted.
 */
package com.belnora.xsds.ui.activity;

import android.os.Bundle;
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
import com.belnora.xsds.model.request.UpdateDesReq;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.view.error.ErrorUtil;

public class UpdateResumeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_resume)
    EditText et_resume;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    /**
     * Incoming resume text; the local variable in submit shadows this field.
     */
    private String resume;
    private UserInfo userInfo;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_resume);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        // Takes the first stored user, so at least one row must exist.
        userInfo = DBManager.getInstance(getApplicationContext()).queryUserList().get(0);
        resume = (String) getIntent().getCharSequenceExtra("resume");

        toolbar.setNavigationIcon(R.drawable.ic_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_resume.setText(resume);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String resume = et_resume.getText().toString();
        // Empty text is reported first; otherwise anything under 20 characters (String length,
        // counted in UTF-16 units) is rejected, so a 19-character entry shows the minimum-length
        // message.
        if(TextUtils.isEmpty(resume)){
            ErrorUtil.makeToast(this.getApplicationContext(),"简介不能为空");
        }else if(resume.length()<20){
            ErrorUtil.makeToast(this.getApplicationContext(),"简介最少为20字");
        }else {
            UpdateDesReq req = new UpdateDesReq();
            req.actType = "114";
            // Status 2 pairs with personalResume; status 1 carries brief instead.
            req.status = 2;
            // The id comes from the cached userInfo here, not from a fresh database query.
            req.userId = "" + userInfo.getUserId();
            req.personalResume = resume;
            progress.setMessage("修改简介中");
            progress.show();
            addSubscription(apiService.updateDes(req), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
                @Override
                public void onSuccess(UserRes res) {
                    if("0000".equals(res.error)){
                        ErrorUtil.makeToast(getApplicationContext(),"修改简介成功");
                        // Saves the server's returned resume rather than the typed text.
                        userInfo.setPersonalResume(res.value.get(0).getPersonalResume());
                        DBManager.getInstance(getApplicationContext()).updateUser(userInfo);
                        finish();
                    }else {
                        ErrorUtil.makeToast(getApplicationContext(),res.msg);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ErrorUtil.makeToast(getApplicationContext(), msg);
                }

                // The only place this screen dismisses the dialog; onSuccess and onFailure leave
                // it open.
                @Override
                public void onCompleted() {
                    progress.dismiss();
                }
            }));
        }
    }
}
