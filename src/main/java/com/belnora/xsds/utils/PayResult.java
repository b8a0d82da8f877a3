/*
 * Splits the raw payment string on semicolons and keeps the resultStatus and result values. Other
 * keys such as memo are ignored.
 */
package com.belnora.xsds.utils;

/**
 * 支付宝 PayTask.pay 的返回串：resultStatus={9000};memo={...};result={...}
 * resultStatus 9000 成功，8000 处理中，其他失败。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String item : rawResult.split(";")) {
            // resultStatus is checked first because it also starts with "result" and would
            // otherwise land in the result field.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item);
            } else if (item.startsWith("result")) {
                result = getValue(item);
            }
        }
    }

    /**
     * key={value} -> value
     */
    private String getValue(String item) {
        // For "resultStatus={9000}", "={" sits at index 12, so the value runs from 14 up to the
        // last brace: "9000".
        return item.substring(item.indexOf("={") + 2, item.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
