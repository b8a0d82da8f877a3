/*
 * Drives the home page. loadData combines the banner, notice, one Dashi list and one FengYun list
 * into a single HomeRes. getOtherDashi, getOtherFengYun and loadModeWindData reload or page one
 * section at a time. Each request comes from a private builder that fixes its actType, goes
 * through apiService, and is registered with addSubscription so its result reaches mvpView.
 * getUserInfoAndSave checks lastLoginTime in SPUtils, then either asks the view to log in again or
 * refreshes the stored user and MainActivity's point indicator.
 */
package com.belnora.xsds.mvp.mainpage.home;

import android.content.Context;

import com.belnora.xsds.greendao.DBManager;
import com.belnora.xsds.model.request.BannerReq;
import com.belnora.xsds.model.request.DaShiReq;
import com.belnora.xsds.model.request.FengYunReq;
import com.belnora.xsds.model.request.GetUserInfoReq;
import com.belnora.xsds.model.request.NoticeReq;
import com.belnora.xsds.model.response.BannerRes;
import com.belnora.xsds.model.response.HomeRes;
import com.belnora.xsds.model.response.NoticeRes;
import com.belnora.xsds.model.response.OneDashiRes;
import com.belnora.xsds.model.response.OneFengYunRes;
import com.belnora.xsds.model.response.UserInfo;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.mvp.BasePresenter;
import com.belnora.xsds.netapi.ApiCallback;
import com.belnora.xsds.netapi.SubscriberCallBack;
import com.belnora.xsds.ui.activity.MainActivity;
import com.belnora.xsds.utils.SPUtils;

import rx.Observable;
import rx.functions.Func4;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    public HomeFragmentPresenter(HomeFragmentView mvpView) {
        attachView(mvpView);
    }

    public void loadData() {
        // Observable.zip emits one HomeRes only after each of the four requests has emitted. If
        // any one errors, the combined stream fails and onFailure empties every section with
        // setAllEmptyView.
        Observable<HomeRes> observable = Observable.zip(apiService.getBanner(getBannerReq()),
                apiService.getNotice(getNoticeReq()),
                apiService.getOneDaShi(getDaShiReq(0)),
                apiService.getOneFengYun(getFengYunReq(2, 1)),
                new Func4<BannerRes, NoticeRes, OneDashiRes, OneFengYunRes, HomeRes>() {
                    @Override
                    public HomeRes call(BannerRes bannerRes, NoticeRes noticeRes, OneDashiRes dashiRes, OneFengYunRes fengYunRes) {
                        // getHomeRes copies the four lists without checking any response's error
                        // field, so a non-"0000" reply still reaches setData with its list.
                        return getHomeRes(bannerRes, noticeRes, dashiRes, fengYunRes);
                    }
                });
        addSubscription(observable, new SubscriberCallBack<HomeRes>(new ApiCallback<HomeRes>() {
            @Override
            public void onSuccess(HomeRes model) {
                mvpView.setData(model);

            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMsg(msg);
                mvpView.setAllEmptyView();

            }

            @Override
            public void onCompleted() {
                mvpView.closeDialog();
            }
        }));
    }


    /**
     * playType goes straight into getDaShiReq. Unlike loadData, which asks for playType 0, this
     * reloads only the Dashi section for the chosen type.
     */
    public void getOtherDashi(int playType) {
        addSubscription(apiService.getOneDaShi(getDaShiReq(playType)),
                new SubscriberCallBack<OneDashiRes>(new ApiCallback<OneDashiRes>() {
                    @Override
                    public void onSuccess(OneDashiRes res) {
                        if ("0000".equals(res.error)) {
                            mvpView.setOtherDashi(res.list);
                        } else {
                            // A non-"0000" reply shows the server message but keeps the current
                            // Dashi list; only a transport failure switches to the empty view.
                            mvpView.showMsg(res.msg);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMsg(msg);
                        mvpView.setDaShiEmptyView();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.closeDialog();

                    }
                }));

    }

    /**
     * context must be a MainActivity, because the success path casts it to update the point
     * indicator. If the stored login is more than 14 days old, the view is told to re-login and no
     * request is sent.
     */
    public void getUserInfoAndSave(final UserInfo userInfo, final Context context) {
        final SPUtils spUtils = new SPUtils(context);
        // Defaulting to the current time treats a missing stored value as a fresh login, giving a
        // difference near zero and no reLogin.
        long lastLogin = spUtils.getLong("lastLoginTime", System.currentTimeMillis());
        long currentTime = System.currentTimeMillis();
        // 1000 * 3600 * 24 * 14 is 1,209,600,000 ms, which fits in an int. Example: a login 15
        // days ago gives 1,296,000,000 minus 1,209,600,000, a positive result, so reLogin. Exactly
        // 14 days gives 0, which still refreshes.
        if ((currentTime - lastLogin) - 1000 * 3600 * 24 * 14 > 0) {
            mvpView.reLogin();
        } else {
            GetUserInfoReq getUserInfoReq = new GetUserInfoReq();
            getUserInfoReq.userId = userInfo.getUserId() + "";
            getUserInfoReq.actType = "122";
            addSubscription(apiService.getUserInfo(getUserInfoReq),
                    new SubscriberCallBack<UserRes>(new ApiCallback<UserRes>() {
                        @Override
                        public void onSuccess(UserRes res) {
                            if ("0000".equals(res.error)) {
                                // The timestamp is refreshed on "0000" and at each login, so a 14-day
                                // window counts from the last successful refresh or login.
                                spUtils.putLong("lastLoginTime", System.currentTimeMillis());
                                // res.value must hold at least one user; only its first element is
                                // stored and checked.
                                DBManager.getInstance(context).updateUser(res.value.get(0));
                                // is_read equal to 2 hides the MainActivity point; any other value
                                // shows it.
                                if (res.value.get(0).getIs_read() == 2) {
                                    ((MainActivity) context).setPointShowOrVisable(false);
                                } else {
                                    ((MainActivity) context).setPointShowOrVisable(true);
                                }
                            } else if ("0046".equals(res.error)) {
                                // Error "0046" shows the frozen-account message and calls
                                // DBManager.deleteAll. Other error codes fall through with no
                                // feedback.
                                mvpView.showMsg("您的账号已被冻结，请联系客服");
                                DBManager.getInstance(context).deleteAll();
                            }

                        }

                        // Transport failures and completion are ignored: no message, no dialog
                        // change, and lastLoginTime is left as it was.
                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        }
    }

    /**
     * Always requests page 1 of the given playType and replaces only the FengYun section. Later
     * pages go through loadModeWindData.
     */
    public void getOtherFengYun(final int playType) {
        addSubscription(apiService.getOneFengYun(getFengYunReq(playType, 1)),
                new SubscriberCallBack<OneFengYunRes>(new ApiCallback<OneFengYunRes>() {
                    @Override
                    public void onSuccess(OneFengYunRes res) {
                        if ("0000".equals(res.error)) {
                            mvpView.setOtherFengYun(res.list);
                        } else {
                            // As with Dashi, a server error keeps the shown list; only onFailure
                            // switches FengYun to its empty view.
                            mvpView.showMsg(res.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMsg(msg);
                        mvpView.setFengYunEmptyView();
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.closeDialog();
                    }
                }));
    }

    private BannerReq getBannerReq() {
        BannerReq bannerReq = new BannerReq();
        // Banner and notice both ask for number "5" as a string and differ only in actType.
        bannerReq.actType = "100";
        bannerReq.number = "5";
        return bannerReq;
    }

    private NoticeReq getNoticeReq() {
        NoticeReq noticeReq = new NoticeReq();
        noticeReq.actType = "101";
        noticeReq.number = "5";
        return noticeReq;
    }

    /**
     * No currentPage is set, so it keeps whatever value DaShiReq starts with. loadData sends
     * playType 0 here.
     */
    private DaShiReq getDaShiReq(int playType) {
        DaShiReq daShiReq = new DaShiReq();
        daShiReq.actType = "102";
        daShiReq.playType = playType;
        return daShiReq;

    }

    /**
     * Shared by the initial load (2, 1), getOtherFengYun (type, 1) and getMoreFengYun (type,
     * page), all with actType "154".
     */
    private FengYunReq getFengYunReq(int playType, int currentPage) {
        FengYunReq fengYunReq = new FengYunReq();
        fengYunReq.actType = "154";
        fengYunReq.currentPage = currentPage;
        fengYunReq.playType = playType;
        return fengYunReq;
    }

    private HomeRes getHomeRes(BannerRes bannerRes, NoticeRes noticeRes, OneDashiRes dashiRes, OneFengYunRes fengYunRes) {
        HomeRes res = new HomeRes();
        res.list_banner = bannerRes.list;
        res.list_notice = noticeRes.list;
        res.list_dashi = dashiRes.list;
        res.list_fengyun = fengYunRes.list;
        return res;
    }

    /**
     * Maps a tab index to a playType: 0 to 2, 1 to 1, 2 to 3. For example, loadModeWindData(2, 4)
     * requests page 4 of playType 3. Any other index sends nothing and leaves the dialog as it is.
     */
    public void loadModeWindData(int index, int page) {
        if (index == 0) {
            getMoreFengYun(2, page);
        } else if (index == 1) {
            getMoreFengYun(1, page);
        } else if (index == 2) {
            getMoreFengYun(3, page);
        }
    }

    /**
     * Results go to setMoreWindData. Failures only show a message and keep the current list, with
     * no empty view.
     */
    private void getMoreFengYun(int playType, int page) {
        addSubscription(apiService.getOneFengYun(getFengYunReq(playType, page)),
                new SubscriberCallBack<OneFengYunRes>(new ApiCallback<OneFengYunRes>() {
                    @Override
                    public void onSuccess(OneFengYunRes res) {
                        if ("0000".equals(res.error)) {
                            mvpView.setMoreWindData(res.list);
                        } else {
                            mvpView.showMsg(res.msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMsg(msg);
                    }

                    @Override
                    public void onCompleted() {
                        mvpView.closeDialog();
                    }
                }));
    }

}
