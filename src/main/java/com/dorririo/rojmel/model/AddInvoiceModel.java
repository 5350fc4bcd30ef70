/*
 * Holds the data of an add-invoice call: a date, a company id, a vendor id and a list of sold
 * items, each an InvoiceModel with name, amount and tax as strings. Gson reads and writes each
 * field under the JSON key in its @SerializedName, so the Java names differ from the JSON names;
 * for example, vendorId appears in the JSON as "id". Fields stay null until a setter or Gson fills
 * them.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddInvoiceModel {

    @SerializedName("date")
    String date;
    @SerializedName("company_id")
    String comapnyId;
    /**
     * Read and written under the JSON key "id", not "vendor_id", so a vendor id must be sent in
     * that slot.
     */
    @SerializedName("id")
    String vendorId;
    /**
     * Null until set or until the JSON carries "sells_data"; toString then prints 'null' for it.
     */
    @SerializedName("sells_data")
    ArrayList<InvoiceModel> vendorSellsData;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getComapnyId() {
        return comapnyId;
    }

    public void setComapnyId(String comapnyId) {
        this.comapnyId = comapnyId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<InvoiceModel> getVendorSellsData() {
        return vendorSellsData;
    }

    public void setVendorSellsData(ArrayList<InvoiceModel> vendorSellsData) {
        this.vendorSellsData = vendorSellsData;
    }

    /**
     * Prints the list through ArrayList.toString, which calls each InvoiceModel's own toString, so
     * items appear nested inside the quotes.
     */
    @Override
    public String toString(){
        return
                "ViewBankTransResponse{" +
                        "id = '" + vendorId + '\'' +
                        ",company_id = '" + comapnyId + '\'' +
                        ",date = '" + date + '\'' +
                        ",sells_data = '" + vendorSellsData + '\'' +
                        "}";
    }

    /**
     * Static, so callers can build items with new AddInvoiceModel.InvoiceModel(name, amount, tax)
     * without an enclosing AddInvoiceModel.
     */
    public static class InvoiceModel {
        @SerializedName("item_name")
        String itemName;
        @SerializedName("item_amount")
        String itemAmount;
        @SerializedName("item_tax")
        String itemTax;

        /**
         * Arguments go in the order name, amount, tax; for example, ("Rice", "500", "25") sets
         * itemName "Rice", itemAmount "500" and itemTax "25".
         */
        public InvoiceModel(String item_name, String item_amount, String tax) {
            this.itemName = item_name;
            this.itemAmount = item_amount;
            this.itemTax = tax;
        }

        public String getTax() {
            return itemTax;
        }

        public void setTax(String tax) {
            this.itemTax = tax;
        }

        public String getItem_name() {
            return itemName;
        }

        public void setItem_name(String item_name) {
            this.itemName = item_name;
        }

        public String getAmount() {
            return itemAmount;
        }

        public void setAmount(String amount) {
            this.itemAmount = amount;
        }

        @Override
        public String toString() {
            return
                    "InvoiceModel{" +
                            "item_name = '" + itemName + '\'' +
                            ",item_amount = '" + itemAmount + '\'' +
                            ",item_tax = '" + itemTax + '\'' +
                            "}";
        }

    }
}
