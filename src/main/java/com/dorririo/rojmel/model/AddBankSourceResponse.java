/*
 * Gson maps the JSON reply to adding a bank source onto this class. Status and message sit at the
 * top level, and data is a nested object with the saved source. Every field of data is read as a
 * string, including amount and date, so callers must parse them before using them as numbers or
 * dates. A missing key leaves its field null, or 0 for status. toString prints each value under
 * its JSON key, which makes logs match the wire format.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a bank source; data is the stored source.
 */
public class AddBankSourceResponse {

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * Gson accepts a JSON number or a numeric string for this int. Any other text fails the whole
     * parse.
     */
    @SerializedName("status")
    private int status;

    public Data getData() {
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
                "AddBankSourceResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * This holds the object under "data". The reference is null when that key is absent or set to
     * JSON null, so check getData() before using it.
     */
    public static class Data {

        @SerializedName("id")
        private String id;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("branch_name")
        private String branchName;

        @SerializedName("ifs_code")
        private String ifsCode;

        @SerializedName("account_no")
        private String accountNo;

        /**
         * Kept as the exact text the server sent. No numeric parsing or rounding happens here.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("date")
        private String date;

        @SerializedName("company_id")
        private String companyId;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getIfsCode() {
            return ifsCode;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getCompanyId() {
            return companyId;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "id = '" + id + '\'' +
                            ",bank_name = '" + bankName + '\'' +
                            ",branch_name = '" + branchName + '\'' +
                            ",ifs_code = '" + ifsCode + '\'' +
                            ",account_no = '" + accountNo + '\'' +
                            ",amount = '" + amount + '\'' +
                            ",date = '" + date + '\'' +
                            ",company_id = '" + companyId + '\'' +
                            "}";
        }
    }
}
