/*
 * Parsed reply to adding a personal category. It holds status, message, and a Data object for the
 * stored category with its id, the owning user's id, its name and an is_company flag. The flag is
 * a String here but an int in LoginResponse for the same key. Code that compares the two must
 * convert one of them first.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a personal category; data is the stored category.
 */
public class AddPersonalCatResponse {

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
                "AddPersonalCatResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class Data {

        @SerializedName("id")
        private String id;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("name")
        private String name;

        /**
         * Gson stores a JSON number or boolean in this String field as its text form. For example,
         * 1 becomes "1" and true becomes "true".
         */
        @SerializedName("is_company")
        private String isCompany;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getIsCompany() {
            return isCompany;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "id = '" + id + '\'' +
                            ",user_id = '" + userId + '\'' +
                            ",name = '" + name + '\'' +
                            ",is_company = '" + isCompany + '\'' +
                            "}";
        }
    }
}
