/*
 * Carries one image URL string, the element type of UploadRes.value.
 */
package com.belnora.xsds.model.response;

public class Upload {

    public String headImageUrl;

    @Override
    public String toString() {
        return "Upload{" +
                "headImageUrl='" + headImageUrl + '\'' +
                '}';
    }
}
