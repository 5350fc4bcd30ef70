/*
 * Gson target for the cash-source reply, with status and message at the top level and, under
 * "data", a single object rather than a list, holding the amount and date as strings.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * The company's cash source; status 0 while there is none.
 */
public class ViewCashSourceResponse {

    /**
     * Null when the reply omits "data". getData hands back this object itself.
     */
    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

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
                "ViewCashSourceResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * No constructor is declared, so Gson builds it through the implicit one. The amount stays a
     * string for the caller to parse.
     */
    public static class Data {

        @SerializedName("amount")
        private String amount;

        @SerializedName("date")
        private String date;

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "amount = '" + amount + '\'' +
                            ",date = '" + date + '\'' +
                            "}";
        }
    }
}
