/*
 * Wraps the Upload list in value alongside the error and msg fields from BaseResponse.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class UploadRes extends BaseResponse {

    public List<Upload> value;

    @Override
    public String toString() {
        return "UploadRes{" +
                "value=" + value +
                '}';
    }
}
