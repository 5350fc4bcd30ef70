/*
 * Parsed payment history for one invoice. It holds a list of entries, each with its invoice id,
 * payment date, amount and source, all kept as strings as sent. The list keeps the order of the
 * JSON array. Nothing here sorts it or totals the amounts.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payments made against one invoice.
 */
public class PayHistResponse {

    /**
     * Null when the key is missing and an empty list when the array is empty. Iterate only after a
     * null check.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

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
                "PayHistResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        /**
         * Each row repeats its invoice id. This lets rows be matched to the invoice they were
         * fetched for.
         */
        @SerializedName("invoice_id")
        private String invoiceId;

        @SerializedName("date")
        private String date;

        @SerializedName("amount")
        private String amount;

        @SerializedName("source")
        private String source;

        public String getInvoiceId() {
            return invoiceId;
        }

        public String getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public String getSource() {
            return source;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "invoice_id = '" + invoiceId + '\'' +
                            ",date = '" + date + '\'' +
                            ",amount = '" + amount + '\'' +
                            ",source = '" + source + '\'' +
                            "}";
        }
    }
}
