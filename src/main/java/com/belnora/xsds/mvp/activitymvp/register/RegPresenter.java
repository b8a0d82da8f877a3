/*
 * Sends a verification code request through apiService and reports the result to the registration
 * view. The server's error field picks the path: "0000" calls timeStart and shows a sent notice,
 * and any other value shows the server's msg. A transport failure shows its failure text.
 */
package com.belnora.xsds.mvp.activitymvp.register;

import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;

public class RegPresenter extends BasePresenter<RegView>{
    public RegPresenter(RegView mvpView) {
        attachView(mvpView);
    }
    public void sendCode(final SendCodeReq sendCodeReq){
        addSubscription(apiService.sendCode(sendCodeReq), new SubscriberCallBack<BaseResponse>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                if ("0000".equals(model.error)){
                    // timeStart is reached only on a "0000" reply, so a rejected or failed request
                    // never starts it.
                    mvpView.timeStart();
                    mvpView.showMessage("验证码发送成功，请注意查收短信");
                }else {
                    mvpView.showMessage(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }

            @Override
            public void onCompleted() {
                // Progress is hidden only here; neither onSuccess nor onFailure touches it.
                mvpView.hideProgress();
            }
        }));
    }
}
