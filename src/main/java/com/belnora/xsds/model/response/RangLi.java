/*
 * Data holder for eleven public fields with a field-by-field toString that quotes string values
 * and prints ints bare. oddsDxq, oddsYp, spf and rqspf are strings, while scheme_coin,
 * discount_end, userId, grade and bdType are ints. For example, a grade of 3 prints as grade=3,
 * but an oddsYp of "0.9" prints as oddsYp='0.9'.
 */
package com.belnora.xsds.model.response;

public class RangLi {

    public String rqspf;
    public String spf;
    public int scheme_coin;
    public String oddsDxq;
    public int discount_end;
    public String name;
    public int userId;
    public int grade;
    public String oddsYp;
    public int bdType;
    public String pl;

    @Override
    public String toString() {
        return "RangLi{" +
                "rqspf='" + rqspf + '\'' +
                ", spf='" + spf + '\'' +
                ", scheme_coin=" + scheme_coin +
                ", oddsDxq='" + oddsDxq + '\'' +
                ", discount_end=" + discount_end +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", grade=" + grade +
                ", oddsYp='" + oddsYp + '\'' +
                ", bdType=" + bdType +
                ", pl='" + pl + '\'' +
                '}';
    }
}
