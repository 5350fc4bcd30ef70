/*
 * Gson target for the partner listing: status and a list of DataItem, each carrying a partner's
 * id, name, mobile, creation time and total credit and total debit as strings. Unlike the other
 * replies it has no message field, so Gson skips any "message" key in the JSON.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The company's partners with their credit and debit totals.
 */
public class ViewPartnerResponse {

    @SerializedName("data")
    private List<DataItem> data;

    /**
     * Primitive, so a missing key reads as 0.
     */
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
                "ViewPartnerResponse{" +
                        "data = '" + data + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("created")
        private String created;

        @SerializedName("partner_name")
        private String partnerName;

        @SerializedName("mobile")
        private String mobile;

        /**
         * Both totals stay strings. A balance such as credit "500" minus debit "200" = 300 needs
         * the caller to parse both first.
         */
        @SerializedName("total_credit")
        private String totalCredit;

        @SerializedName("total_debit")
        private String totalDebit;

        @SerializedName("id")
        private String id;

        public DataItem() {
        }

        /**
         * Fills all six fields in declaration order.
         */
        public DataItem(String created, String partnerName, String mobile, String totalCredit, String totalDebit, String id) {
            this.created = created;
            this.partnerName = partnerName;
            this.mobile = mobile;
            this.totalCredit = totalCredit;
            this.totalDebit = totalDebit;
            this.id = id;
        }

        /**
         * Only name and mobile have setters, and they change the item in place. Totals, id and
         * created come only from the JSON or the constructor.
         */
        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTotalCredit() {
            return totalCredit;
        }

        public String getTotalDebit() {
            return totalDebit;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "created = '" + created + '\'' +
                            ",partner_name = '" + partnerName + '\'' +
                            ",mobile = '" + mobile + '\'' +
                            ",total_credit = '" + totalCredit + '\'' +
                            ",total_debit = '" + totalDebit + '\'' +
                            ",id = '" + id + '\'' +
                            "}";
        }
    }
}
