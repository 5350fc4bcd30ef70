/*
 * Parsed personal history for a date range. The top-level credit and debit hold the server's sums.
 * Each DataItem is one entry with its own credit and debit, a remark, a category name, an id and a
 * creation time. All money values are strings, so a balance needs parsing first. For example,
 * credit "500" and debit "200" give 300 only after both are converted to numbers.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Personal entries of a date range, with the sums of their credits and debits.
 */
public class PersonalHistResponse {

    /**
     * This is the same key name as the per-item credit, but it is read from the outer object. Gson
     * maps the two separately by nesting level.
     */
    @SerializedName("credit")
    private String credit;

    @SerializedName("debit")
    private String debit;

    /**
     * Null when the key is absent and an empty list when no entries fall in the range. Check
     * before iterating.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public String getCredit() {
        return credit;
    }

    public String getDebit() {
        return debit;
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
                "PersonalHistResponse{" +
                        "credit = '" + credit + '\'' +
                        ",debit = '" + debit + '\'' +
                        ",data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("id")
        private String id;

        @SerializedName("created")
        private String created;

        /**
         * Per-entry values. The top-level credit and debit are separate fields and are never
         * recomputed from these.
         */
        @SerializedName("credit")
        private String credit;

        @SerializedName("debit")
        private String debit;

        /**
         * The Java name is singular while the JSON key is remarks. The annotation value, not the
         * field name, decides the mapping, and toString prints it under remarks.
         */
        @SerializedName("remarks")
        private String remark;

        @SerializedName("cat_name")
        private String catName;

        public String getId() {
            return id;
        }

        public String getCreated() {
            return created;
        }

        public String getCredit() {
            return credit;
        }

        public String getDebit() {
            return debit;
        }

        public String getRemark() {
            return remark;
        }

        public String getCatName() {
            return catName;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "id = '" + id + '\'' +
                            ",created = '" + created + '\'' +
                            ",credit = '" + credit + '\'' +
                            ",debit = '" + debit + '\'' +
                            ",remarks = '" + remark + '\'' +
                            ",cat_name = '" + catName + '\'' +
                            "}";
        }
    }
}
