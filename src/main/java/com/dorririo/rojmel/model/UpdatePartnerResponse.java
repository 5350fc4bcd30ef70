/*
 * Parsed reply to updating a partner. data echoes the partner's name and mobile number as stored.
 * Unlike the reply to adding a partner, it carries no id or creation time. Gson fills every field
 * from the JSON keys in the annotations.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to updating a partner.
 */
public class UpdatePartnerResponse {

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
                "UpdatePartnerResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Carries only name and mobile. The caller must pair these values with the partner it already
     * has.
     */
    public static class Data {

        @SerializedName("partner_name")
        private String partnerName;

        @SerializedName("mobile")
        private String mobile;

        public String getPartnerName() {
            return partnerName;
        }

        public String getMobile() {
            return mobile;
        }

        @Override
        public String toString() {
            return
                    "Data{" +
                            "partner_name = '" + partnerName + '\'' +
                            ",mobile = '" + mobile + '\'' +
                            "}";
        }
    }
}
