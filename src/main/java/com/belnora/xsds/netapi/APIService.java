/*
 * These are the HTTP endpoints the app calls, declared for Retrofit; RetrofitManager turns the
 * interface into a working implementation with retrofit.create. Presenters such as
 * MineFragmentPresenter reach it through apiService. Every method except uploadPhoto serializes
 * its request object to JSON with Gson and POSTs it to the one path /appsrv, so the server tells
 * operations apart by fields in the body, such as the actType set by MineFragmentPresenter. Each
 * method returns an RxJava Observable that sends nothing until it is subscribed, then emits the
 * body parsed into the declared response type. uploadPhoto instead sends a multipart form to
 * /imageUpload, one part per map entry.
 */
package com.belnora.xsds.netapi;

import okhttp3.RequestBody;

import com.belnora.xsds.model.BaseResponse;
import com.belnora.xsds.model.request.BannerReq;
import com.belnora.xsds.model.request.BindPhoneReq;
import com.belnora.xsds.model.request.BuyRecordReq;
import com.belnora.xsds.model.request.CheckUpdateReq;
import com.belnora.xsds.model.request.CodeLoginReq;
import com.belnora.xsds.model.request.DaShiFangAnReq;
import com.belnora.xsds.model.request.DaShiInfoReq;
import com.belnora.xsds.model.request.DaShiReq;
import com.belnora.xsds.model.request.DuiZhenReq;
import com.belnora.xsds.model.request.FDReq;
import com.belnora.xsds.model.request.FeedReq;
import com.belnora.xsds.model.request.FengYunReq;
import com.belnora.xsds.model.request.FindPswReq;
import com.belnora.xsds.model.request.FocusReq;
import com.belnora.xsds.model.request.GetApplyingReq;
import com.belnora.xsds.model.request.GetCouponReq;
import com.belnora.xsds.model.request.GetFocusReq;
import com.belnora.xsds.model.request.GetSeePersonReq;
import com.belnora.xsds.model.request.GetUserInfoReq;
import com.belnora.xsds.model.request.IncomeReq;
import com.belnora.xsds.model.request.JiaoyiJiluReq;
import com.belnora.xsds.model.request.MsgReq;
import com.belnora.xsds.model.request.MyPayReq;
import com.belnora.xsds.model.request.NewsReq;
import com.belnora.xsds.model.request.NoticeReq;
import com.belnora.xsds.model.request.OnlinePayReq;
import com.belnora.xsds.model.request.PswLoginReq;
import com.belnora.xsds.model.request.RangLireq;
import com.belnora.xsds.model.request.ReadOrDeleteNewsReq;
import com.belnora.xsds.model.request.RecomendReq;
import com.belnora.xsds.model.request.RegisterReq;
import com.belnora.xsds.model.request.ReplyReq;
import com.belnora.xsds.model.request.ResetPswReq;
import com.belnora.xsds.model.request.SaiChengReq;
import com.belnora.xsds.model.request.SendCodeReq;
import com.belnora.xsds.model.request.SetInfoThirdReq;
import com.belnora.xsds.model.request.ShenQingXSSReq;
import com.belnora.xsds.model.request.ShiMingReq;
import com.belnora.xsds.model.request.ThirdLoginReq;
import com.belnora.xsds.model.request.TiXianJiLuReq;
import com.belnora.xsds.model.request.TiXianReq;
import com.belnora.xsds.model.request.UpdateDesReq;
import com.belnora.xsds.model.request.UpdateNickReq;
import com.belnora.xsds.model.request.VerifyCodeReq;
import com.belnora.xsds.model.request.XinShuiDanPayReq;
import com.belnora.xsds.model.request.XinShuiDanReq;
import com.belnora.xsds.model.response.AliPayRes;
import com.belnora.xsds.model.response.ApplyProgressRes;
import com.belnora.xsds.model.response.ApplyingRes;
import com.belnora.xsds.model.response.BangDanRes;
import com.belnora.xsds.model.response.BankRes;
import com.belnora.xsds.model.response.BannerRes;
import com.belnora.xsds.model.response.BuyRecordRes;
import com.belnora.xsds.model.response.BuyXSDRes;
import com.belnora.xsds.model.response.CheckUpdateRes;
import com.belnora.xsds.model.response.CouponRes;
import com.belnora.xsds.model.response.DaShiInfoRes;
import com.belnora.xsds.model.response.FaDanRes;
import com.belnora.xsds.model.response.IncomeRes;
import com.belnora.xsds.model.response.MasterPlanRes;
import com.belnora.xsds.model.response.MsgRes;
import com.belnora.xsds.model.response.NewsRes;
import com.belnora.xsds.model.response.NoticeRes;
import com.belnora.xsds.model.response.OneDashiRes;
import com.belnora.xsds.model.response.OneFengYunRes;
import com.belnora.xsds.model.response.RangLiRes;
import com.belnora.xsds.model.response.RecomendRes;
import com.belnora.xsds.model.response.ReplyRes;
import com.belnora.xsds.model.response.SaiChengRes;
import com.belnora.xsds.model.response.SeePersonRes;
import com.belnora.xsds.model.response.TiXianRes;
import com.belnora.xsds.model.response.TransactionRecordRes;
import com.belnora.xsds.model.response.UploadRes;
import com.belnora.xsds.model.response.UserRes;
import com.belnora.xsds.model.response.WXPayRes;
import com.belnora.xsds.model.response.XinShuiDanRes;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface APIService {

    /**
     * 绑定手机
     */
    @POST("/appsrv")
    Observable<UserRes> bindPhone(@Body BindPhoneReq req);

    /**
     * Posts an XinShuiDanPayReq to /appsrv and parses the reply as BuyXSDRes. This is a different
     * request type from getXinShuiDan below, which takes XinShuiDanReq.
     */
    @POST("/appsrv")
    Observable<BuyXSDRes> buyXinShuiDan(@Body XinShuiDanPayReq req);

    /**
     * 检查是否更新
     */
    @POST("/appsrv")
    Observable<CheckUpdateRes> checkUpdate(@Body CheckUpdateReq req);

    /**
     * 验证码-登录
     */
    @POST("/appsrv")
    Observable<UserRes> codeLogin(@Body CodeLoginReq req);

    /**
     * 发单
     */
    @POST("/appsrv")
    Observable<FaDanRes> faDan(@Body FDReq req);

    /**
     * 反馈
     */
    @POST("/appsrv")
    Observable<BaseResponse> feed(@Body FeedReq req);

    /**
     * 找回密码
     */
    @POST("/appsrv")
    Observable<UserRes> findPsw(@Body FindPswReq req);

    /**
     * 关注
     */
    @POST("/appsrv")
    Observable<BaseResponse> focus(@Body FocusReq req);

    /**
     * 一键关注
     */
    @POST("/appsrv")
    Observable<BaseResponse> focusAll(@Body FocusReq req);

    /**
     * 获取支付宝支付
     */
    @POST("/appsrv")
    Observable<AliPayRes> getAliPay(@Body MyPayReq req);

    /**
     * 获取审批进度
     */
    @POST("/appsrv")
    Observable<ApplyProgressRes> getApplyPro(@Body DaShiInfoReq req);

    /**
     * Posts a GetApplyingReq and parses the reply as ApplyingRes. This is a separate call from
     * getApplyPro, which posts a DaShiInfoReq and returns ApplyProgressRes.
     */
    @POST("/appsrv")
    Observable<ApplyingRes> getApplying(@Body GetApplyingReq req);

    /**
     * 排行榜
     */
    @POST("/appsrv")
    Observable<BangDanRes> getBangdan(@Body DaShiReq req);

    /**
     * 获取银行卡类型
     */
    @POST("/appsrv")
    Observable<BankRes> getBankType(@Body BannerReq req);

    /**
     * 获取banner
     */
    @POST("/appsrv")
    Observable<BannerRes> getBanner(@Body BannerReq req);

    /**
     * 获取购买记录
     */
    @POST("/appsrv")
    Observable<BuyRecordRes> getBuyRecord(@Body BuyRecordReq req);

    /**
     * 获取优惠券
     */
    @POST("/appsrv")
    Observable<CouponRes> getCoupon(@Body GetCouponReq req);

    /**
     * 获取大神信息
     */
    @POST("/appsrv")
    Observable<DaShiInfoRes> getDaShiInfo(@Body DaShiInfoReq req);

    /**
     * 获取对话框关注
     */
    @POST("/appsrv")
    Observable<OneDashiRes> getDialogFocus(@Body DaShiInfoReq req);

    /**
     * 获取对阵
     */
    @POST("/appsrv")
    Observable<BangDanRes> getDuizhen(@Body DuiZhenReq req);

    /**
     * 获取发单数据
     */
    @POST("/appsrv")
    Observable<SaiChengRes> getFadanData(@Body BannerReq req);

    /**
     * 获取收益
     */
    @POST("/appsrv")
    Observable<IncomeRes> getIncomes(@Body IncomeReq req);

    /**
     * 获取交易记录
     */
    @POST("/appsrv")
    Observable<TransactionRecordRes> getJiaoYiJiLu(@Body JiaoyiJiluReq req);

    /**
     * 获取MasterPlan详情
     */
    @POST("/appsrv")
    Observable<MasterPlanRes> getMasterPlan(@Body DaShiFangAnReq req);

    /**
     * 获取信息
     */
    @POST("/appsrv")
    Observable<MsgRes> getMsgs(@Body MsgReq req);

    /**
     * 获取新闻列表
     */
    @POST("/appsrv")
    Observable<NewsRes> getNewsList(@Body NewsReq req);

    /**
     * 获取通知
     */
    @POST("/appsrv")
    Observable<NoticeRes> getNotice(@Body NoticeReq req);

    /**
     * 获取在线支付宝
     */
    @POST("/appsrv")
    Observable<AliPayRes> getOnLineAliPay(@Body OnlinePayReq req);

    /**
     * 获取微信在线支付
     */
    @POST("/appsrv")
    Observable<WXPayRes> getOnLineWXPay(@Body OnlinePayReq req);

    /**
     * 获取一个大神
     */
    @POST("/appsrv")
    Observable<OneDashiRes> getOneDaShi(@Body DaShiReq req);

    /**
     * 获取一条风云
     */
    @POST("/appsrv")
    Observable<OneFengYunRes> getOneFengYun(@Body FengYunReq req);

    /**
     * 获取让利信息
     */
    @POST("/appsrv")
    Observable<RangLiRes> getRangLi(@Body RangLireq req);

    /**
     * 获取推荐
     */
    @POST("/appsrv")
    Observable<RecomendRes> getRecomend(@Body RecomendReq req);

    /**
     * 获取回复
     */
    @POST("/appsrv")
    Observable<ReplyRes> getReply(@Body ReplyReq req);

    /**
     * 获取赛程数据
     */
    @POST("/appsrv")
    Observable<SaiChengRes> getSaiCheng(@Body SaiChengReq req);

    /**
     * Posts a GetSeePersonReq to /appsrv and parses the reply as SeePersonRes. As with every
     * method here, the request goes out only when the returned Observable is subscribed.
     */
    @POST("/appsrv")
    Observable<SeePersonRes> getSeePersons(@Body GetSeePersonReq req);

    /**
     * 获取用户关注的大神
     */
    @POST("/appsrv")
    Observable<OneDashiRes> getUserFocus(@Body GetFocusReq req);

    /**
     * 获取用户信息
     */
    @POST("/appsrv")
    Observable<UserRes> getUserInfo(@Body GetUserInfoReq req);

    /**
     * 获取微信支付设置
     */
    @POST("/appsrv")
    Observable<WXPayRes> getWXPaySetting(@Body MyPayReq req);

    /**
     * Posts an XinShuiDanReq and parses the reply as XinShuiDanRes. This is distinct from
     * buyXinShuiDan, which sends XinShuiDanPayReq and expects BuyXSDRes.
     */
    @POST("/appsrv")
    Observable<XinShuiDanRes> getXinShuiDan(@Body XinShuiDanReq req);

    /**
     * 通过密码登录
     */
    @POST("/appsrv")
    Observable<UserRes> pswLogin(@Body PswLoginReq req);

    /**
     * 设置信息已读或删除
     */
    @POST("/appsrv")
    Observable<BaseResponse> redOrDel(@Body ReadOrDeleteNewsReq req);

    /**
     * 注册
     */
    @POST("/appsrv")
    Observable<UserRes> register(@Body RegisterReq req);

    /**
     * 重置密码
     */
    @POST("/appsrv")
    Observable<UserRes> resetPsw(@Body ResetPswReq req);

    /**
     * 发送验证码
     */
    @POST("/appsrv")
    Observable<BaseResponse> sendCode(@Body SendCodeReq req);

    /**
     * 第三方登录完善信息
     */
    @POST("/appsrv")
    Observable<UserRes> setInfoThirdLogin(@Body SetInfoThirdReq req);

    /**
     * Posts a ShenQingXSSReq and parses the reply as UserRes. That is the same shape getUserInfo
     * returns, whose value list MineFragmentPresenter reads at index 0.
     */
    @POST("/appsrv")
    Observable<UserRes> shenQingXSS(@Body ShenQingXSSReq req);

    /**
     * 实名认证
     */
    @POST("/appsrv")
    Observable<UserRes> shiMing(@Body ShiMingReq req);

    /**
     * 第三方登录
     */
    @POST("/appsrv")
    Observable<UserRes> thirdLogin(@Body ThirdLoginReq req);

    /**
     * 提现
     */
    @POST("/appsrv")
    Observable<UserRes> tiXian(@Body TiXianReq req);

    /**
     * 提现记录获取
     */
    @POST("/appsrv")
    Observable<TiXianRes> tiXianJiLu(@Body TiXianJiLuReq req);

    /**
     * Posts an UpdateDesReq to /appsrv and parses the reply as UserRes, like updateNick just
     * below.
     */
    @POST("/appsrv")
    Observable<UserRes> updateDes(@Body UpdateDesReq req);

    /**
     * 修改昵称
     */
    @POST("/appsrv")
    Observable<UserRes> updateNick(@Body UpdateNickReq req);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/imageUpload")
    Observable<UploadRes> uploadPhoto(@PartMap Map<String, RequestBody> map);

    /**
     * 验证码验证
     */
    @POST("/appsrv")
    Observable<BaseResponse> verifyCode(@Body VerifyCodeReq req);
}
