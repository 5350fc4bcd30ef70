/*
 * Holds the reply for a bank-transaction listing: a status, a message, a list of DataItem rows and
 * a Total. Each row has a source, a category, remarks, an id and a credit or debit amount. Total
 * has credit and debit sums and a closing balance. Gson fills each field from the JSON key in its
 * @SerializedName, so keys such as sourc_name must match the JSON exactly. Money values stay
 * strings as received and need parsing before arithmetic.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewBankTransResponse {

    @SerializedName("total")
    private Total total;

    /**
     * Null when the JSON lacks "data", while an empty JSON array gives an empty list, so callers
     * must handle both cases.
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
     * Nested objects print through their own toString, and a null total or data prints as 'null'.
     */
    @Override
    public String toString(){
        return 
            "ViewBankTransResponse{" + 
            "total = '" + total + '\'' + 
            ",data = '" + data + '\'' + 
            ",message = '" + message + '\'' + 
            ",status = '" + status + '\'' + 
            "}";
        }

    /**
     * Non-static inner class, as is DataItem, so code that builds one itself needs an enclosing
     * response, for example response.new Total().
     */
    public class Total {

        @SerializedName("closing_balance")
        private String closingBalance;

        @SerializedName("debit_total")
        private String debitTotal;

        @SerializedName("credit_total")
        private String creditTotal;

        public void setDebitTotal(String debitTotal){
            this.debitTotal = debitTotal;
        }

        public String getDebitTotal(){
            return debitTotal;
        }

        public void setClosingBalance(String closingBalance){
            this.closingBalance = closingBalance;
        }

        public String getClosingBalance(){
            return closingBalance;
        }

        public void setCreditTotal(String creditTotal){
            this.creditTotal = creditTotal;
        }

        public String getCreditTotal(){
            return creditTotal;
        }

        /**
         * Prints debit_total first although closingBalance is declared first; the order of the
         * text has no effect on Gson's mapping.
         */
        @Override
        public String toString(){
            return 
                "Total{" + 
                "debit_total = '" + debitTotal + '\'' + 
                ",closing_balance = '" + closingBalance + '\'' + 
                ",credit_total = '" + creditTotal + '\'' + 
                "}";
            }
        }
    public class DataItem{

        @SerializedName("sourc_name")
        private String sourcName;

        @SerializedName("credit")
        private String credit;

        /**
         * The row's id from the JSON "id" key, kept as a string.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("debit")
        private String debit;

        @SerializedName("category_name")
        private String categoryName;
        /**
         * The field and JSON key are both "remarks", but the accessors are getRemark and
         * setRemark, and toString labels the value "remark".
         */
        @SerializedName("remarks")
        private String remarks;

        public String getRemark() {
            return remarks;
        }

        public void setRemark(String remark) {
            this.remarks = remark;
        }

        public String getCategoryName(){
            return categoryName;
        }

        public void setCategoryName(String categoryName){
            this.categoryName = categoryName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSourcName(String sourcName){
            this.sourcName = sourcName;
        }

        public String getSourcName(){
            return sourcName;
        }

        public void setCredit(String credit){
            this.credit = credit;
        }

        public String getCredit(){
            return credit;
        }

        public void setDebit(String debit){
            this.debit = debit;
        }

        public String getDebit(){
            return debit;
        }

        /**
         * Each of the six fields is printed in single quotes, and null values show as 'null'.
         */
        @Override
        public String toString(){
            return 
                "DataItem{" + 
                "sourc_name = '" + sourcName + '\'' + 
                ",credit = '" + credit + '\'' + 
                ",id = '" + id + '\'' + 
                ",debit = '" + debit + '\'' + 
                ",category_name = '" + categoryName + '\'' + 
                ",remark = '" + remarks + '\'' + 

                "}";
            }
        }
}
