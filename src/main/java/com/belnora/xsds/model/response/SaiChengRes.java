/*
 * Holds a list of SaiCheng entries along with its own pendDate, error, msg, actType and seriesName
 * strings. Unlike the BaseResponse-based holders, it declares these status fields itself. toString
 * prints the list and the five strings.
 */
package com.belnora.xsds.model.response;

import java.util.List;

/**
 * 赛程列表接口结构体
 */
public class SaiChengRes {

    public String pendDate;
    public String error;
    public String msg;
    public String actType;
    public String seriesName;
    public List<SaiCheng> list;

    @Override
    public String toString() {
        return "SaiChengRes{" +
                "list=" + list +
                ", matchTime='" + pendDate + '\'' +
                ", error='" + error + '\'' +
                ", actType='" + actType + '\'' +
                ", msg='" + msg + '\'' +
                ", seriesName='" + seriesName + '\'' +
                '}';
    }
}
