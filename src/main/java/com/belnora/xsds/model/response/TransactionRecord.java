/*
 * Holds one entry of the list in TransactionRecordRes: three string fields and an int id, with no
 * logic beyond toString.
 */
package com.belnora.xsds.model.response;

public class TransactionRecord {

    public String incomeOrCost;
    public String description;
    public String addTime;
    public int accountDetailId;

    @Override
    public String toString() {
        // String fields appear quoted, the int id unquoted.
        return "TransactionRecord{" +
                "incomeOrCost='" + incomeOrCost + '\'' +
                ", description='" + description + '\'' +
                ", addTime='" + addTime + '\'' +
                ", accountDetailId=" + accountDetailId +
                '}';
    }
}
