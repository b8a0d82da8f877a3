/*
 * Extends BaseResponse with three profit totals kept as strings, plus a list of Income entries.
 */
package com.belnora.xsds.model.response;

import com.belnora.xsds.model.BaseResponse;

import java.util.List;

/**
 * 收益model
 */
public class IncomeRes extends BaseResponse {

    public String totalProfit;
    public String yesterday_profit;
    public String thisMonth_profit;
    public List<Income> list;
}
