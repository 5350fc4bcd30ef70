/*
 * Gson target for a personal-category listing: status, message and a list of DataItem, each
 * holding a category id, name, the owning user id and the is_company value, all as strings.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's personal categories, for one mode (is_company).
 */
public class ViewPerosnalCatResponse {

    /**
     * Null if "data" is absent, and getData returns it as is.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

    /**
     * Reads as 0 when the key is missing.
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
                "ViewPerosnalCatResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("user_id")
        private String userId;

        @SerializedName("name")
        private String name;

        @SerializedName("id")
        private String id;

        @SerializedName("is_company")
        private String isCompany;

        public DataItem() {
        }

        /**
         * Sets all four fields in declaration order. The no-argument constructor above is the one
         * Gson uses.
         */
        public DataItem(String userId, String name, String id, String isCompany) {
            this.userId = userId;
            this.name = name;
            this.id = id;
            this.isCompany = isCompany;
        }

        /**
         * Renames in place, so a list holding this item shows the new name.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "user_id = '" + userId + '\'' +
                            ",name = '" + name + '\'' +
                            ",id = '" + id + '\'' +
                            ",is_company = '" + isCompany + '\'' +
                            "}";
        }
    }
}
