/*
 * Extends BaseResponse with a list of MasterPlan items, a groupDate string and an int count;
 * toString prints all three. count is a separate field and is not computed from the list size.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

public class MasterPlanRes extends BaseResponse {

    public List<MasterPlan> list;
    public String groupDate;
    public int count;

    @Override
    public String toString() {
        return "MasterPlanRes{" +
                "list=" + list +
                ", groupDate='" + groupDate + '\'' +
                ", count=" + count +
                '}';
    }
}
