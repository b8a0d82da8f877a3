/*
 * Holds one banner's image data and ids; unlike the request types, it does not extend BaseReq.
 */
package com.belnora.xsds.model.request;

public class HomeBanner {
    public String imageUrl;
    public String imageName;
    public int bannerId;
    public int number;
    public String addTime;

    /**
     * Prints every field, with numeric ids unquoted, strings quoted and nulls as null.
     */
    @Override
    public String toString() {
        return "HomeBanner{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageName='" + imageName + '\'' +
                ", bannerId=" + bannerId +
                ", number=" + number +
                ", addTime='" + addTime + '\'' +
                '}';
    }
}
