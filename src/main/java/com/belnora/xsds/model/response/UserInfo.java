package com.belnora.xsds.model.response;

/**
 * 登录用户。既是 UserRes.value 的元素（字段名即服务器 JSON 的字段名），也是 DBManager 存的那一行。
 */
public class UserInfo {

    private int userId;
    /**
     * 0 普通用户，1 心水师
     */
    private int userType;
    /**
     * 1 亚盘，2 竞彩，3 大小球
     */
    private int playType;
    private int xsdsGrade;
    private String userGradeName;
    /**
     * 2 = 消息全部已读
     */
    private int is_read;
    private int totalCoin;
    private String mobile;
    /**
     * 第三方注册的账号为空
     */
    private String password;
    private String nickName;
    private String headImageUrl;
    private String brief;
    /**
     * "@xsds@" 表示换行
     */
    private String personalResume;
    private String realName;
    private String idNumber;

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public int getPlayType() {
        return playType;
    }

    public int getXsdsGrade() {
        return xsdsGrade;
    }

    public String getUserGradeName() {
        return userGradeName;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPersonalResume() {
        return personalResume;
    }

    public void setPersonalResume(String personalResume) {
        this.personalResume = personalResume;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
