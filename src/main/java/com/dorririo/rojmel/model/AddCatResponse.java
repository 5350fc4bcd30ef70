/*
 * Gson target for the reply to adding a category. It holds status, message, and a data object with
 * the new category's id, name and owning company id, all as strings. toString labels each value
 * with its JSON key rather than the Java field name, so company_id appears in logs as it does on
 * the wire.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding an income or expense category; data is the stored category.
 */
public class AddCatResponse {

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
                "AddCatResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * The reference stays null when the reply has no data key or sends JSON null. Callers must
     * check it before reading the id.
     */
    public static class Data {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("company_id")
        private String companyId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompanyId() {
            return companyId;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "id = '" + id + '\'' +
                            ",name = '" + name + '\'' +
                            ",company_id = '" + companyId + '\'' +
                            "}";
        }
    }
}
