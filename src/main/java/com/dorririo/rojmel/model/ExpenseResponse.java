/*
 * Gson target for a report reply. It holds a list of rows, each with source, amount and date as
 * strings, plus the server's total as a string. Nothing here sums the rows or checks that total
 * matches them. Both are passed through exactly as sent.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Report rows (source, amount, date) with their sum in total.
 */
public class ExpenseResponse {

    /**
     * The server's sum, kept as text. It is never recomputed from data.
     */
    @SerializedName("total")
    private String total;

    /**
     * Null when the key is missing, while an empty JSON array gives an empty list. Callers must
     * guard against null before iterating.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public String getTotal() {
        return total;
    }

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
                "ExpenseResponse{" +
                        "total = '" + total + '\'' +
                        ",data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("source")
        private String source;

        @SerializedName("amount")
        private String amount;

        @SerializedName("date")
        private String date;

        public String getSource() {
            return source;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "source = '" + source + '\'' +
                            ",amount = '" + amount + '\'' +
                            ",date = '" + date + '\'' +
                            "}";
        }
    }
}
