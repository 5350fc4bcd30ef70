/*
 * Parsed sign-in reply. Besides status and message, data holds the user's id, name and role, the
 * company id and name, a token, and an is_company flag. The flag is the only int inside data; the
 * rest are strings. Gson fills every field from its annotated key, so the JSON names must match
 * the annotations exactly.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in reply; data holds what the app keeps about the signed-in user.
 */
public class LoginResponse {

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
                "LoginResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Null when the reply has no data object. getData() needs a check before any user field is
     * read.
     */
    public static class Data {

        @SerializedName("user_id")
        private String userId;

        @SerializedName("name")
        private String name;

        @SerializedName("role")
        private String role;

        /**
         * Read as an int, unlike the String is_company in AddPersonalCatResponse. A quoted number
         * such as "1" still parses, but any other text fails the whole parse.
         */
        @SerializedName("is_company")
        private int isCompany;

        @SerializedName("company_id")
        private String companyId;

        /**
         * Mapped from the key cmpny_name, spelled as the server sends it. Renaming this Java field
         * does not affect parsing.
         */
        @SerializedName("cmpny_name")
        private String cmpnyName;

        /**
         * Held exactly as received. Nothing in this class checks or decodes it.
         */
        @SerializedName("token")
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCmpnyName() {
            return cmpnyName;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "user_id = '" + userId + '\'' +
                            ",name = '" + name + '\'' +
                            ",role = '" + role + '\'' +
                            ",is_company = '" + isCompany + '\'' +
                            ",company_id = '" + companyId + '\'' +
                            ",cmpny_name = '" + cmpnyName + '\'' +
                            ",token = '" + token + '\'' +
                            "}";
        }
    }
}
