/*
 * Holds the reply for a cash-book listing: a status, a message, a list of DataItem rows and a
 * Total. Each row has a category, a source and an income or expense amount. Total has an opening
 * balance, income and expense sums and a closing balance. Gson fills each field from the JSON key
 * in its @SerializedName, including spellings such as incom_amount_total and sourc_name, so those
 * keys must match the JSON exactly. Every money value stays a string as received, and any
 * arithmetic needs parsing by the caller.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RojmelViewTransResponse {

    @SerializedName("total")
    private Total total;

    /**
     * Null when the JSON has no "data" key, while an empty array yields an empty list, so callers
     * must check for null before looping.
     */
    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public void setTotal(Total total){
        this.total = total;
    }

    public Total getTotal(){
        return total;
    }

    public void setData(List<DataItem> data){
        this.data = data;
    }

    public List<DataItem> getData(){
        return data;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    /**
     * total and data print through their own toString, so a list of two rows shows as
     * "[DataItem{...}, DataItem{...}]" inside the quotes.
     */
    @Override
    public String toString(){
        return 
            "RojmelViewTransResponse{" + 
            "total = '" + total + '\'' + 
            ",data = '" + data + '\'' + 
            ",message = '" + message + '\'' + 
            ",status = '" + status + '\'' + 
            "}";
        }

    /**
     * Non-static inner class, so code that builds one itself needs an enclosing response, as in
     * response.new Total().
     */
    public class Total {

        /**
         * Every total here is a String and is never added or checked in this class; arithmetic
         * needs parsing first, for example new BigDecimal(getIncomAmountTotal()).
         */
        @SerializedName("incom_amount_total")
        private String incomAmountTotal;

        @SerializedName("closing_balance")
        private String closingBalance;

        @SerializedName("exp_amounts_total")
        private String expAmountsTotal;

        @SerializedName("opening_balance")
        private String openingBalance;

        public String getOpeningBalance() {
            return openingBalance;
        }

        public void setOpeningBalance(String openingBalance) {
            this.openingBalance = openingBalance;
        }

        public void setIncomAmountTotal(String incomAmountTotal){
            this.incomAmountTotal = incomAmountTotal;
        }

        public String getIncomAmountTotal(){
            return incomAmountTotal;
        }

        public void setClosingBalance(String closingBalance){
            this.closingBalance = closingBalance;
        }

        public String getClosingBalance(){
            return closingBalance;
        }

        public void setExpAmountsTotal(String expAmountsTotal){
            this.expAmountsTotal = expAmountsTotal;
        }

        public String getExpAmountsTotal(){
            return expAmountsTotal;
        }

        @Override
        public String toString(){
            return
                    "Total{" +
                            "incom_amount_total = '" + incomAmountTotal + '\'' +
                            ",closing_balance = '" + closingBalance + '\'' +
                            ",exp_amounts_total = '" + expAmountsTotal + '\'' +
                            ",opening_balance = '" + openingBalance + '\'' +
                            "}";
        }
    }

    /**
     * Non-static like Total. Each row has slots for both incomAmount and expAmounts, and either is
     * null when its key is missing from the row.
     */
    public class DataItem{

        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("incom_amount")
        private String incomAmount;

        /**
         * Bound to the JSON key "sourc_name" exactly as spelled; renaming the annotation value
         * breaks the mapping.
         */
        @SerializedName("sourc_name")
        private String sourcName;

        @SerializedName("exp_amounts")
        private String expAmounts;

        public void setCategoryName(String categoryName){
            this.categoryName = categoryName;
        }

        public String getCategoryName(){
            return categoryName;
        }

        public void setIncomAmount(String incomAmount){
            this.incomAmount = incomAmount;
        }

        public String getIncomAmount(){
            return incomAmount;
        }

        public void setSourcName(String sourcName){
            this.sourcName = sourcName;
        }

        public String getSourcName(){
            return sourcName;
        }

        public void setExpAmounts(String expAmounts){
            this.expAmounts = expAmounts;
        }

        public String getExpAmounts(){
            return expAmounts;
        }

        @Override
        public String toString(){
            return 
                "DataItem{" + 
                "category_name = '" + categoryName + '\'' + 
                ",incom_amount = '" + incomAmount + '\'' + 
                ",sourc_name = '" + sourcName + '\'' + 
                ",exp_amounts = '" + expAmounts + '\'' + 
                "}";
            }
        }
}
