/*
 * Requests BangDan pages with playType 1 and shows them, replacing the list when page is 1 and
 * appending otherwise. The request comes from getDaShiReq and runs through addSubscription. In the
 * reply, an error of "0000" sends res.list to the view, and any other error shows res.msg. The
 * first page is numbered 1.
 */
package com.belnora.xsds.mvp.mainpage.bangdan.bangdandetail.yapan;

import com.belnora.xsds.model.request.DaShiReq;
import com.belnora.xsds.model.response.BangDanRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;

public class YaPantFragmentPresenter extends BasePresenter<YaPanFragmentView> {
    public YaPantFragmentPresenter(YaPanFragmentView mvpView) {
        attachView(mvpView);
    }

    public void getDashi(final int page) {
        addSubscription(apiService.getBangdan(getDaShiReq(page)),
                new SubscriberCallBack<BangDanRes>(new ApiCallback<BangDanRes>() {
                    @Override
                    public void onSuccess(BangDanRes res) {
                        if ("0000".equals(res.error)) {
                            // getDashi(1) goes to setData and getDashi(5) to setAddData. Any page
                            // other than 1, including 0, appends.
                            if (page == 1) {
                                mvpView.setData(res.list);
                            } else {
                                mvpView.setAddData(res.list);
                            }
                        } else {
                            mvpView.showMsg(res.msg);
                            // Only later pages signal addDashiLoadFailed; a failed first page just
                            // shows the message.
                            if (page > 1) {
                                mvpView.addDashiLoadFailed();
                            }
                        }
                        // closeDialog follows every server reply and is called again from
                        // onCompleted.
                        mvpView.closeDialog();


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The dialog is not closed here; that is left to onCompleted.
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
        // actType "146" matches the sibling presenters; playType 1 is the only difference.
        daShiReq.playType = 1;
        daShiReq.currentPage = currentPage;
        return daShiReq;

    }
}
