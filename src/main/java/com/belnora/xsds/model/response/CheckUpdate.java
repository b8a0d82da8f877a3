/*
 * Plain data holder of six public fields with a field-by-field toString. versionCode is a string
 * while appVersionId and isForce are ints, so comparing versionCode against an integer version
 * needs parsing first.
 */
package com.belnora.xsds.model.response;

public class CheckUpdate {

    public String content;
    public int appVersionId;
    public String versionCode;
    public String downloadUrl;
    public String versionName;
    public int isForce;

    @Override
    public String toString() {
        return "CheckUpdate{" +
                "content='" + content + '\'' +
                ", appVersionId=" + appVersionId +
                ", versionCode='" + versionCode + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", versionName='" + versionName + '\'' +
                ", isForce=" + isForce +
                '}';
    }
}
