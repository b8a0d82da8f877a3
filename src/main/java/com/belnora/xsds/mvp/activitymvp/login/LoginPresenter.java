/*
 * Drives the login screen: each method sends one request through apiService, registers it with
 * addSubscription, and reports the outcome to the attached LoginView. A response counts as
 * successful only when its error field equals "0000"; otherwise the server's msg is shown. The
 * three login methods share one success path: replace the locally stored users with the returned
 * list, record the login time, call setTagAndAlias on the application, hide the progress indicator
 * and call setBuyBack. The view is attached in the constructor, so it is in place before any
 * callback runs.
 */
package com.belnora.xsds.mvp.activitymvp.login;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.CodeLoginReq;
import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.request.ThirdLoginReq;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.utils.SPUtils;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * 发送验证码
     *
     * @param sendCodeReq
     */
    public void sendCode(SendCodeReq sendCodeReq) {
        // Shows a confirmation and starts the view's countdown only on "0000"; a null error code
        // fails the equals check and falls through to the server message.
        addSubscription(apiService.sendCode(sendCodeReq), new SubscriberCallBack<>(new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if ("0000".equals(baseResponse.error)) {
                    mvpView.startTime();
                    mvpView.showMessage("验证码发送成功，请注意查收短信");
                } else {
                    mvpView.showMessage(baseResponse.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the login methods, this path does not hide progress; in sendCode that
                // happens only in onCompleted.
                mvpView.showMessage(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.hideProgress();
            }
        }));
    }

    /**
     * 验证码登录
     *
     * @param codeLoginReq
     */
    public void codeLogin(CodeLoginReq codeLoginReq) {
        // Progress is hidden in each branch of onSuccess and onFailure, so onCompleted is left
        // empty.
        addSubscription(apiService.codeLogin(codeLoginReq), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes userRes) {
                if ("0000".equals(userRes.error)) {
                    // deleteAll is called before insertUserList, so the returned users are
                    // inserted after the clear rather than added beside rows from an earlier
                    // login.
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).deleteAll();
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).insertUserList(userRes.value);
                    new SPUtils(MyApplication.getInstance()).putLong("lastLoginTime", System.currentTimeMillis());// the 14 days without a new login count from now
                    MyApplication.getInstance().setTagAndAlias();//设置标签和别名
                    // The user is stored and the login time saved before the view is told, so
                    // setBuyBack runs after local state is updated.
                    mvpView.hideProgress();
                    mvpView.setBuyBack();
                } else {
                    // Any other error code, including a null one, shows the server's msg.
                    mvpView.showMessage(userRes.msg);
                    mvpView.hideProgress();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
                mvpView.hideProgress();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 密码登录
     *
     * @param pswLoginReq
     */
    public void pswLogin(PswLoginReq pswLoginReq) {
        // Same flow as codeLogin with a password request; only the order of hideProgress and
        // showMessage differs in the error branches.
        addSubscription(apiService.pswLogin(pswLoginReq), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes userRes) {
                if ("0000".equals(userRes.error)) {
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).deleteAll();
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).insertUserList(userRes.value);
                    // Uses the same key as codeLogin, so every login method resets the same
                    // timestamp.
                    new SPUtils(MyApplication.getInstance()).putLong("lastLoginTime", System.currentTimeMillis());
                    MyApplication.getInstance().setTagAndAlias();//设置标签和别名
                    mvpView.hideProgress();
                    mvpView.setBuyBack();
                } else {
                    mvpView.hideProgress();
                    mvpView.showMessage(userRes.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hideProgress();
                mvpView.showMessage(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * 第三方登录
     *
     * @param thirdLoginReq
     */
    public void thirdLogin(ThirdLoginReq thirdLoginReq) {
        // Adds a third outcome: error "0018" hands the request's own profile fields back to the
        // view instead of a message.
        addSubscription(apiService.thirdLogin(thirdLoginReq), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes userRes) {
                if ("0000".equals(userRes.error)) {
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).deleteAll();
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).insertUserList(userRes.value);
                    new SPUtils(MyApplication.getInstance()).putLong("lastLoginTime", System.currentTimeMillis());
                    MyApplication.getInstance().setTagAndAlias();//设置标签和别名
                    mvpView.hideProgress();
                    mvpView.setBuyBack();
                } else if ("0018".equals(userRes.error)) {
                    mvpView.hideProgress();
                    mvpView.setThirdInfo(thirdLoginReq.headImageUrl,thirdLoginReq.nickName,thirdLoginReq.thirdType,thirdLoginReq.thirdUserId);
                } else {
                    mvpView.showMessage(userRes.msg);
                    mvpView.hideProgress();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
                mvpView.hideProgress();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

}
