package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

/**
 * The generic reply: status 1 is success, message says what happened.
 */
public class AddIncomeCatResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Named after the runtime class, since the replies that carry only status and message
     * extend this one.
     */
    @Override
    public String toString() {
        return
                getClass().getSimpleName() + "{" +
                        "message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
