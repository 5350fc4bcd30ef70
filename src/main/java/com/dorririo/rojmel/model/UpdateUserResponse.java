/*
 * Parsed reply to updating a company user. It holds status, message, and data with the user's
 * name, mobile number and role as strings. No user id is returned, so the caller ties the reply to
 * the user it updated.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to updating a company user.
 */
public class UpdateUserResponse {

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
                "UpdateUserResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Null when the reply omits data. Check it before reading the returned values.
     */
    public static class Data {

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        /**
         * Role is free text as the server sends it. Nothing here limits it to known values.
         */
        @SerializedName("role")
        private String role;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRole() {
            return role;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "name = '" + name + '\'' +
                            ",mobile = '" + mobile + '\'' +
                            ",role = '" + role + '\'' +
                            "}";
        }
    }
}
