/*
 * Parsed personal dashboard reply. data holds total credit and total debit as ints, unlike the
 * string amounts in the other replies. version_code sits beside status at the top level. Missing
 * keys leave these ints at 0, so a zero total cannot be told apart from an absent one.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Personal dashboard: the totals are ints, version_code is the app version the server announces.
 */
public class UserDashResponse {

    /**
     * Left at 0 when the key is absent from the reply.
     */
    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public int getVersionCode() {
        return versionCode;
    }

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
                "UserDashResponse{" +
                        "version_code = '" + versionCode + '\'' +
                        ",data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class Data {

        /**
         * An int field, so a JSON number with a fraction or one beyond int range fails the Gson
         * parse instead of being rounded. For example, 1500.5 throws.
         */
        @SerializedName("total_credit")
        private int totalCredit;

        @SerializedName("total_debit")
        private int totalDebit;

        public int getTotalCredit() {
            return totalCredit;
        }

        public int getTotalDebit() {
            return totalDebit;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "total_credit = '" + totalCredit + '\'' +
                            ",total_debit = '" + totalDebit + '\'' +
                            "}";
        }
    }
}
