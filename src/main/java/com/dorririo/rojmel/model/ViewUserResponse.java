/*
 * Gson target for a company's user listing: status, message and a list of DataItem, one per user
 * with id, user id, name, email, mobile and role, all strings.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The company's users.
 */
public class ViewUserResponse {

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
                "ViewUserResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("id")
        private String id;

        @SerializedName("email")
        private String email;

        @SerializedName("user_id")
        private String userId;

        /**
         * A string, so a role such as "2" must be compared with equals, not ==.
         */
        @SerializedName("role")
        private String role;

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        public DataItem() {
        }

        /**
         * Sets five fields. mobile is not a parameter, so it stays null until setMobile is called.
         */
        public DataItem(String id, String email, String userId, String role, String name) {
            this.id = id;
            this.email = email;
            this.userId = userId;
            this.role = role;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        /**
         * Role, name and mobile have setters that change the item in place. id, email and userId
         * change only through parsing or the constructor.
         */
        public void setRole(String role) {
            this.role = role;
        }

        public String getRole() {
            return role;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "id = '" + id + '\'' +
                            ",email = '" + email + '\'' +
                            ",user_id = '" + userId + '\'' +
                            ",role = '" + role + '\'' +
                            ",name = '" + name + '\'' +
                            ",mobile = '" + mobile + '\'' +
                            "}";
        }
    }
}
