/*
 * Gson target for a category listing: status, message and a list of DataItem, each a category's
 * id, name and owning company id as strings.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Income or expense categories of a company.
 */
public class ViewIncomeCatResponse {

    /**
     * Null if the reply lacks "data". The getter returns this list itself, not a copy.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

    /**
     * A missing "status" key reads as 0.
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
                "ViewIncomeCatResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * No equals or hashCode is declared, so two items with the same id are distinct objects in any
     * collection.
     */
    public static class DataItem {

        @SerializedName("company_id")
        private String companyId;

        @SerializedName("name")
        private String name;

        @SerializedName("id")
        private String id;

        /**
         * Gson uses this constructor when parsing.
         */
        public DataItem() {
        }

        public DataItem(String companyId, String name, String id) {
            this.companyId = companyId;
            this.name = name;
            this.id = id;
        }

        /**
         * Changes the name in place, so any list holding this item sees the new name.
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
                            "company_id = '" + companyId + '\'' +
                            ",name = '" + name + '\'' +
                            ",id = '" + id + '\'' +
                            "}";
        }
    }
}
