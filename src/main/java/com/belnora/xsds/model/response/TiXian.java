/*
 * Data holder for eleven public fields with a toString that prints every one. The two amounts,
 * dawAmount and drawFee, are BigDecimal, so they keep exact decimal values such as 0.10 without
 * binary rounding. Either can be null when unset, and toString then prints null.
 */
package com.belnora.xsds.model.response;

import java.math.BigDecimal;

public class TiXian {

    public int drawingId;
    public int userId;
    public String cardNo;
    public String realName;
    public BigDecimal dawAmount;
    public BigDecimal drawFee;
    public int state;
    public String addTime;
    public int examPerson;
    public String examTime;
    public String remark;

    @Override
    public String toString() {
        return "TiXian{" +
                "drawingId=" + drawingId +
                ", userId=" + userId +
                ", cardNo='" + cardNo + '\'' +
                ", realName='" + realName + '\'' +
                ", dawAmount=" + dawAmount +
                ", drawFee=" + drawFee +
                ", state=" + state +
                ", addTime='" + addTime + '\'' +
                ", examPerson=" + examPerson +
                ", examTime='" + examTime + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
