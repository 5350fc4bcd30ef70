/*
 * Holds the reply for a company partner ledger: a status, a message, a list of DataItem rows and a
 * Total. Each row has an id, a source name and a credit or debit amount. Total has credit and
 * debit sums and a closing balance. Gson fills each field from the JSON key in its
 * @SerializedName. Absent keys leave objects null and status at 0, and every money value is a
 * string.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewCompanyMasterPartnerResponse {

    @SerializedName("total")
    private Total total;

    /**
     * Null without a "data" key in the JSON, so callers must check for null before iterating.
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

    @Override
    public String toString(){
        return 
            "ViewCompanyMasterPartnerResponse{" + 
            "total = '" + total + '\'' + 
            ",data = '" + data + '\'' + 
            ",message = '" + message + '\'' + 
            ",status = '" + status + '\'' + 
            "}";
        }

    /**
     * Non-static inner class, so code that creates one itself needs an enclosing response, as in
     * response.new Total().
     */
    public class Total{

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
         * Prints debit, closing and credit in that order, each quoted; for example, a debit of
         * "200" shows as "debit_total = '200'".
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
    /**
     * Static, unlike Total, so rows can be made with new
     * ViewCompanyMasterPartnerResponse.DataItem() and built or held apart from any response
     * object.
     */
    public static class DataItem {
        @SerializedName("credit")
        private String credit;
        @SerializedName("debit")
        private String debit;
        @SerializedName("id")
        private String id;
        /**
         * Bound to the JSON key "sourc_name" exactly as spelled.
         */
        @SerializedName("sourc_name")
        private String sourcName;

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
         * Prints source, credit, debit and id; a row whose JSON has only a credit shows debit as
         * 'null'.
         */
        @Override
        public String toString(){
            return
                    "DataItem{" +
                            "sourc_name = '" + sourcName + '\'' +
                            ",credit = '" + credit + '\'' +
                            ",debit = '" + debit + '\'' +
                            ",id = '" + id + '\'' +
                            "}";
        }

    }

}
