/*
 * Fetches BangDan pages with playType 3 and passes them to the view: setData for page 1,
 * setAddData for every other page. getDaShiReq builds the request, addSubscription runs it, and
 * the reply's error field splits the flow. "0000" delivers res.list, and anything else shows
 * res.msg. Page numbering begins at 1.
 */
package com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.daxiaoqiu;

import com.belnora.xsds.model.request.DaShiReq;
import com.belnora.xsds.model.response.BangDanRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;

public class DaXiaoqiuFragmentPresenter extends BasePresenter<DaXiaoqiuFragmentView> {

    public DaXiaoqiuFragmentPresenter(DaXiaoqiuFragmentView mvpView) {
        attachView(mvpView);
    }

    public void getDashi(final int page) {
        addSubscription(apiService.getBangdan(getDaShiReq(page)),
                new SubscriberCallBack<BangDanRes>(new ApiCallback<BangDanRes>() {
                    @Override
                    public void onSuccess(BangDanRes res) {
                        if ("0000".equals(res.error)) {
                            // Example: getDashi(1) replaces the list and getDashi(2) appends. Any
                            // page that is not 1, including 0, is treated as an append.
                            if (page == 1) {
                                mvpView.setData(res.list);
                            } else {
                                mvpView.setAddData(res.list);
                            }
                        } else {
                            mvpView.showMsg(res.msg);
                            // addDashiLoadFailed fires only for pages above 1; a failed page 1
                            // shows the message alone.
                            if (page > 1) {
                                mvpView.addDashiLoadFailed();
                            }
                        }
                        // The dialog is closed on every server reply, and onCompleted closes it
                        // again.
                        mvpView.closeDialog();


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // No closeDialog call here; closing on failure depends on onCompleted
                        // being invoked.
                        mvpView.showMsg(msg);
                        if (page > 1) {
                            mvpView.addDashiLoadFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.closeDialog();

                    }
                }));
    }

    private DaShiReq getDaShiReq(int currentPage) {
        DaShiReq daShiReq = new DaShiReq();
        daShiReq.actType = "146";
        // Same actType "146" as the sibling presenters; only this playType value differs.
        daShiReq.playType = 3;
        daShiReq.currentPage = currentPage;
        return daShiReq;

    }
}
