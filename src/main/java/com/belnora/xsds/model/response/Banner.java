/*
 * Plain data holder for six public fields, two ints and four strings, with addTime kept as
 * unparsed text. toString lists every field and wraps the string values in single quotes.
 */
package com.belnora.xsds.model.response;

public class Banner {

    public String imageUrl;
    public String imageName;
    public int bannerId;
    public int number;
    public String addTime;
    public String linkUrl;

    @Override
    public String toString() {
        return "Banner{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageName='" + imageName + '\'' +
                ", bannerId=" + bannerId +
                ", number=" + number +
                ", addTime='" + addTime + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
