/*
 * Holds the parsed reply to adding a partner. Gson fills status and message at the top level, and
 * a nested Data with the partner's id, name, mobile number and creation time. Each of those is
 * kept as the raw string from the JSON. The outer toString embeds the nested Data through that
 * object's own toString.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a partner; data is the stored partner.
 */
public class AddPartnerResponse {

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
                "AddPartnerResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Nested under "data" and null when that key is absent. Its getters expose the stored partner
     * record as sent.
     */
    public static class Data {

        @SerializedName("id")
        private String id;

        @SerializedName("partner_name")
        private String partnerName;

        @SerializedName("mobile")
        private String mobile;

        /**
         * The creation time exactly as the server formats it. Nothing here parses or checks it.
         */
        @SerializedName("created")
        private String created;

        public String getId() {
            return id;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreated() {
            return created;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "id = '" + id + '\'' +
                            ",partner_name = '" + partnerName + '\'' +
                            ",mobile = '" + mobile + '\'' +
                            ",created = '" + created + '\'' +
                            "}";
        }
    }
}
