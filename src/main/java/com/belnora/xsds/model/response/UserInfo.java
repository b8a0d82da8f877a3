/*
 * Plain data object that Gson fills both from the server reply and from the JSON row DBManager
 * stores, so the private field names double as the JSON keys. Identity and status fields have only
 * getters. The balance and the profile fields also have setters, so an edited object can be
 * written back through DBManager.updateUser, which finds the row by userId.
 */
package com.belnora.xsds.model.response;

/**
 * The logged-in user: an element of UserRes.value (the field names are the server's JSON names) and
 * the row that DBManager stores.
 */
public class UserInfo {

    /**
     * Key of the stored row; screens send it to the server as a decimal string.
     */
    private int userId;
    /**
     * 0 ordinary user, 1 master
     */
    private int userType;
    /**
     * 1 Asian handicap, 2 lottery, 3 over/under
     */
    private int playType;
    private int xsdsGrade;
    private String userGradeName;
    /**
     * 2 = every message read
     */
    private int is_read;
    /**
     * Has a setter, so the balance can be changed locally and saved without a new server reply.
     */
    private int totalCoin;
    private String mobile;
    /**
     * empty for accounts registered through a third party
     */
    private String password;
    private String nickName;
    private String headImageUrl;
    private String brief;
    /**
     * "@xsds@" stands for a line break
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

    /**
     * Only the value 2 has a stated meaning; compare against it rather than treating the field as
     * a boolean.
     */
    public int getIs_read() {
        return is_read;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    /**
     * The new balance is lost on the next query unless the object is passed to updateUser.
     */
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

    /**
     * Returned as stored, with the marker still standing in for line breaks, which is the form
     * ChooseTypeActivity sends.
     */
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
