/*
 * Loads the signed-in user's profile and application progress and pushes them to a
 * MineFragmentView. Each public method builds a request object with a fixed actType and hands
 * apiService's Observable, wrapped in a SubscriberCallBack, to addSubscription. The callback then
 * reports to mvpView. refresh also keeps the local database in step with the server: it stores the
 * returned user on "0000" and clears the database on "0046". Both calls end in refreshFinished
 * from onCompleted, so one view callback serves either request.
 */
package com.belnora.xsds.mvp.mainpage.mine;

import com.belnora.xsds.MyApplication;
import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.DaShiInfoReq;
import com.belnora.xsds.model.request.GetUserInfoReq;
import com.belnora.xsds.model.response.ApplyProgressRes;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;

public class MineFragmentPresenter extends BasePresenter<MineFragmentView> {
    public MineFragmentPresenter(MineFragmentView mineFragmentView) {
        attachView(mineFragmentView);
    }

    public void refresh(String current_userId) {
        // The request comes from getUserInfoReq, so its body carries actType "122" and the given
        // id.
        addSubscription(apiService.getUserInfo(getUserInfoReq(current_userId)), new SubscriberCallBack<>(new ApiCallback<UserRes>() {
            @Override
            public void onSuccess(UserRes model) {
                // Only the first element of value is read. Codes other than "0000" and "0046"
                // leave the view and the database untouched and show nothing.
                if ("0000".equals(model.error)) {
                    // The database is updated before setUserData, so the stored user matches what
                    // the view is about to show.
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).updateUser(model.value.get(0));
                    mvpView.setUserData(model.value.get(0));
                } else if ("0046".equals(model.error)) {
                    mvpView.showMsg("您的账号已被冻结，请联系客服");
                    // The freeze message is shown first, then every local record is deleted;
                    // setUserData is not called in this branch.
                    DBManager.getInstance(MyApplication.getInstance().getApplicationContext()).deleteAll();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMsg(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.refreshFinished();
            }
        }));
    }

    public void getApplyPro(String current_userId) {
        addSubscription(apiService.getApplyPro(getApplyProReq(current_userId)), new SubscriberCallBack<>(new ApiCallback<ApplyProgressRes>() {
            @Override
            public void onSuccess(ApplyProgressRes model) {
                if ("0000".equals(model.error)) {
                    // As in refresh, only the first element of value reaches the view.
                    mvpView.setApplyStatus(model.value.get(0));
                } else {
                    // Unlike refresh, any code other than "0000" shows the server's own msg text.
                    mvpView.showMsg(model.msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMsg(msg);
            }

            @Override
            public void onCompleted() {
                mvpView.refreshFinished();
            }
        }));
    }

    private GetUserInfoReq getUserInfoReq(String current_userId) {
        GetUserInfoReq getUserInfoReq = new GetUserInfoReq();
        // On the shared /appsrv endpoint, "122" is what separates this call from others.
        getUserInfoReq.actType = "122";
        getUserInfoReq.userId = current_userId;
        return getUserInfoReq;
    }

    private DaShiInfoReq getApplyProReq(String current_userId) {
        DaShiInfoReq req = new DaShiInfoReq();
        // This request uses the field current_userId, not userId as in getUserInfoReq.
        req.actType = "134";
        req.current_userId = current_userId;
        return req;
    }
}
