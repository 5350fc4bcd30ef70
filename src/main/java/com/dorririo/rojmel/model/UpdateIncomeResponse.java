/*
 * Parsed reply to renaming a category. It holds status, message, and data carrying only the name
 * as the server now stores it. No id comes back, so the caller must already know which category
 * was renamed.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to renaming an income or expense category.
 */
public class UpdateIncomeResponse {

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
                "UpdateIncomeResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Single-field wrapper. A null data reference means no name came back.
     */
    public static class Data {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "name = '" + name + '\'' +
                            "}";
        }
    }
}
