/*
 * Parsed list of the company's bank accounts. Each DataItem gives an id, bank name, account
 * number, and total credit and debit as strings. The reply has only status and data, with no
 * message field, so Gson ignores any message key the server sends.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The company's bank accounts with their credit and debit totals (integer strings).
 */
public class ViewBankResponse {

    /**
     * Null when the key is missing and empty when there are no accounts. Guard before iterating.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("status")
    private int status;

    public List<DataItem> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "ViewBankResponse{" +
                        "data = '" + data + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("id")
        private String id;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("account_no")
        private String accountNo;

        /**
         * The totals stay strings, so a balance needs both parsed first. For example, credit
         * "5000" and debit "1200" give 3800.
         */
        @SerializedName("total_credit")
        private String totalCredit;

        @SerializedName("total_debit")
        private String totalDebit;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getTotalCredit() {
            return totalCredit;
        }

        public String getTotalDebit() {
            return totalDebit;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "id = '" + id + '\'' +
                            ",bank_name = '" + bankName + '\'' +
                            ",account_no = '" + accountNo + '\'' +
                            ",total_credit = '" + totalCredit + '\'' +
                            ",total_debit = '" + totalDebit + '\'' +
                            "}";
        }
    }
}
