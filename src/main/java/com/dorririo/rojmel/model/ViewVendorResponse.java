/*
 * Gson target for the vendor or customer listing: status, message and a list of DataItem, each
 * holding contact details and the two totals, all as strings.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customers or vendors with their totals: invoices (credit) and payments (debit).
 */
public class ViewVendorResponse {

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
                "ViewVendorResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Gson builds items through the implicit no-argument constructor. The contact fields have
     * setters, so an item can be edited in place, while id and the totals have only getters.
     */
    public static class DataItem {

        @SerializedName("id")
        private String id;

        @SerializedName("vendor_name")
        private String vendorName;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("email")
        private String email;

        @SerializedName("address")
        private String address;

        /**
         * Both totals are strings as sent. With credit "1200" and debit "700", the outstanding 500
         * appears only after the caller parses both.
         */
        @SerializedName("total_credit")
        private String totalCredit;

        @SerializedName("total_debit")
        private String totalDebit;

        public String getId() {
            return id;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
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
                            ",vendor_name = '" + vendorName + '\'' +
                            ",mobile = '" + mobile + '\'' +
                            ",email = '" + email + '\'' +
                            ",address = '" + address + '\'' +
                            ",total_credit = '" + totalCredit + '\'' +
                            ",total_debit = '" + totalDebit + '\'' +
                            "}";
        }
    }
}
