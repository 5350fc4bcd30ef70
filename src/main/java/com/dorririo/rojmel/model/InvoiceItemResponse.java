/*
 * Parsed list of one invoice's line items. Each DataItem carries an id, name, amount and tax, all
 * as strings. The class neither totals the items nor combines amount with tax. Gson fills the
 * fields by reflection from the keys named in the annotations, so renaming a Java field is
 * harmless but changing an annotation value breaks the mapping.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The items of one invoice.
 */
public class InvoiceItemResponse {

    /**
     * Null when the key is absent, and an empty list for an empty JSON array. Check it before
     * iterating.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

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
                "InvoiceItemResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    public static class DataItem {

        @SerializedName("id")
        private String id;

        @SerializedName("item_name")
        private String itemName;

        @SerializedName("item_amount")
        private String itemAmount;

        /**
         * Tax is kept apart from the item amount. Any amount including tax must be worked out by
         * the caller after parsing both strings.
         */
        @SerializedName("item_tax")
        private String itemTax;

        public String getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemAmount() {
            return itemAmount;
        }

        public String getItemTax() {
            return itemTax;
        }

        @Override
        public String toString() {
            return
                    "DataItem{" +
                            "id = '" + id + '\'' +
                            ",item_name = '" + itemName + '\'' +
                            ",item_amount = '" + itemAmount + '\'' +
                            ",item_tax = '" + itemTax + '\'' +
                            "}";
        }
    }
}
