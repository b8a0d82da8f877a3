/*
 * Callbacks that LoginPresenter uses to report login and code-sending results.
 */
package com.belnora.xsds.mvp.activitymvp.login;

public interface LoginView {

    /**
     * 显示信息
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 倒计时
     */
    void startTime();

    /**
     * 关闭登录页面
     */
    void clodePage();

    /**
     * 登录成功回调
     */
    void setBuyBack();

    /**
     * Called by thirdLogin on error "0018" with the request's profile fields.
     */
    void setThirdInfo(String headImageUrl, String nickName, String thirdType, String thirdUserId);
}
