/*
 * Gson target for a bank-source listing. The top level carries the status code, a message and the
 * list under "data", and each DataItem is one bank account with its opening amount and date. A
 * Java field can be renamed without touching the JSON, but each @SerializedName string must match
 * the server's key. Keys absent from the reply leave fields null, and status 0.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The company's bank sources.
 */
public class ViewBankSourceResponse {

    /**
     * Null when the reply has no "data" key. getData returns this same list, not a copy, so
     * callers check for null before iterating.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

    /**
     * A primitive int, so a missing "status" key reads as 0 rather than null.
     */
    @SerializedName("status")
    private int status;

    public List<DataItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "ViewBankSourceResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Every field, amounts and ids included, is held as a string. A caller that sums or compares
     * amounts must parse them itself.
     */
    public static class DataItem {

        @SerializedName("date")
        private String date;

        @SerializedName("amount")
        private String amount;

        @SerializedName("company_id")
        private String companyId;

        @SerializedName("branch_name")
        private String branchName;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("id")
        private String id;

        @SerializedName("ifs_code")
        private String ifsCode;

        @SerializedName("account_no")
        private String accountNo;

        /**
         * Gson calls this no-argument constructor while parsing, then sets each field from its
         * JSON key.
         */
        public DataItem() {
        }

        /**
         * Fills all eight fields from the arguments, in the order the fields are declared.
         */
        public DataItem(String date, String amount, String companyId, String branchName, String bankName, String id, String ifsCode, String accountNo) {
            this.date = date;
            this.amount = amount;
            this.companyId = companyId;
            this.branchName = branchName;
            this.bankName = bankName;
            this.id = id;
            this.ifsCode = ifsCode;
            this.accountNo = accountNo;
        }

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBankName() {
            return bankName;
        }

        public String getId() {
            return id;
        }

        public String getIfsCode() {
            return ifsCode;
        }

        public String getAccountNo() {
            return accountNo;
        }

        /**
         * Labels use the JSON key names rather than the field names. A null field prints as null
         * inside the quotes.
         */
        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "date = '" + date + '\'' +
                            ",amount = '" + amount + '\'' +
                            ",company_id = '" + companyId + '\'' +
                            ",branch_name = '" + branchName + '\'' +
                            ",bank_name = '" + bankName + '\'' +
                            ",id = '" + id + '\'' +
                            ",ifs_code = '" + ifsCode + '\'' +
                            ",account_no = '" + accountNo + '\'' +
                            "}";
        }
    }
}
