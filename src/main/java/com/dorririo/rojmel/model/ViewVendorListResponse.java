/*
 * Gson target for an invoice listing: status, message and a list of DataItem, each holding an
 * invoice id, its date and its amount as strings.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All invoices of one customer or vendor.
 */
public class ViewVendorListResponse {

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
                "ViewVendorListResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * No constructor or setters are declared. Items come from Gson, which uses the implicit
     * no-argument constructor and fills the three fields by key.
     */
    public static class DataItem {

        @SerializedName("id")
        private String id;

        @SerializedName("date")
        private String date;

        /**
         * A string, so summing invoices such as "100" and "250" into 350 needs parsing first.
         */
        @SerializedName("invoice_amount")
        private String invoiceAmount;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "id = '" + id + '\'' +
                            ",date = '" + date + '\'' +
                            ",invoice_amount = '" + invoiceAmount + '\'' +
                            "}";
        }
    }
}
