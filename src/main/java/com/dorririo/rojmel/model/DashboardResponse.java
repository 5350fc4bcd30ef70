/*
 * Carries the dashboard reply: a status code, a message, a version code and a nested Data object.
 * Data's int counters hold income and expense totals for each ledger kind, along with a cash
 * total, an active flag and a role. Gson fills each field from the JSON key named in its
 * @SerializedName. Keys absent from the JSON leave ints at 0 and objects null. Callers reach the
 * figures through getData(), so they must check for a null data before reading them.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

public class DashboardResponse {

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * Kept as an int, so a missing "status" key reads as 0 rather than causing an error.
     */
    @SerializedName("status")
    private int status;

    /**
     * Filled from "version_code"; without that key it stays 0.
     */
    @SerializedName("version_code")
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Each value is wrapped in single quotes; for example, status 1 gives ",status = '1'". data
     * prints through Data.toString, and versionCode is not part of the text.
     */
    @Override
    public String toString() {
        return
                "DashboardResponse{" +
                        "data = '" + data + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }

    /**
     * Non-static inner class, so Java code that builds one needs an enclosing response, as in
     * response.new Data().
     */
    public class Data {

        /**
         * Every counter is an int, so the JSON must give whole numbers within int range; a
         * fractional value such as 12.5 fails parsing instead of being rounded.
         */
        @SerializedName("bankaccnt_expense")
        private int bankaccntExpense;

        @SerializedName("cmpny_partner_expense")
        private int cmpnyPartnerExpense;

        @SerializedName("bankaccnt_income")
        private int bankaccntIncome;

        @SerializedName("cmpny_partner_income")
        private int cmpnyPartnerIncome;

        @SerializedName("khatavahi_income")
        private int khatavahiIncome;

        @SerializedName("khatavahi_expense")
        private int khatavahiExpense;

        @SerializedName("rojmel_income")
        private int rojmelIncome;

        @SerializedName("rojmel_expense")
        private int rojmelExpense;

        /**
         * An int, not a boolean; without "is_active" in the JSON it reads 0.
         */
        @SerializedName("is_active")
        private int isActive;

        /**
         * Taken from "total_cash" as given; nothing here sums the other counters into it.
         */
        @SerializedName("total_cash")
        private int totalCash;

        /**
         * The only String in Data, so it is null, not 0, when the key is missing.
         */
        @SerializedName("role")
        private String role;

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getTotalCash() {
            return totalCash;
        }

        public void setTotalCash(int totalCash) {
            this.totalCash = totalCash;
        }

        public void setBankaccntExpense(int bankaccntExpense) {
            this.bankaccntExpense = bankaccntExpense;
        }

        public int getBankaccntExpense() {
            return bankaccntExpense;
        }

        public void setCmpnyPartnerExpense(int cmpnyPartnerExpense) {
            this.cmpnyPartnerExpense = cmpnyPartnerExpense;
        }

        public int getCmpnyPartnerExpense() {
            return cmpnyPartnerExpense;
        }

        public void setBankaccntIncome(int bankaccntIncome) {
            this.bankaccntIncome = bankaccntIncome;
        }

        public int getBankaccntIncome() {
            return bankaccntIncome;
        }

        public void setCmpnyPartnerIncome(int cmpnyPartnerIncome) {
            this.cmpnyPartnerIncome = cmpnyPartnerIncome;
        }

        public int getCmpnyPartnerIncome() {
            return cmpnyPartnerIncome;
        }

        public void setKhatavahiIncome(int khatavahiIncome) {
            this.khatavahiIncome = khatavahiIncome;
        }

        public int getKhatavahiIncome() {
            return khatavahiIncome;
        }

        public void setKhatavahiExpense(int khatavahiExpense) {
            this.khatavahiExpense = khatavahiExpense;
        }

        public int getKhatavahiExpense() {
            return khatavahiExpense;
        }

        public void setRojmelIncome(int rojmelIncome) {
            this.rojmelIncome = rojmelIncome;
        }

        public int getRojmelIncome() {
            return rojmelIncome;
        }

        public void setRojmelExpense(int rojmelExpense) {
            this.rojmelExpense = rojmelExpense;
        }

        public int getRojmelExpense() {
            return rojmelExpense;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        /**
         * Lists only the eight income and expense counters, each in quotes; isActive, totalCash
         * and role are not part of the text.
         */
        @Override
        public String toString() {
            return
                    "Data{" +
                            "bankaccnt_expense = '" + bankaccntExpense + '\'' +
                            ",cmpny_partner_expense = '" + cmpnyPartnerExpense + '\'' +
                            ",bankaccnt_income = '" + bankaccntIncome + '\'' +
                            ",cmpny_partner_income = '" + cmpnyPartnerIncome + '\'' +
                            ",khatavahi_income = '" + khatavahiIncome + '\'' +
                            ",khatavahi_expense = '" + khatavahiExpense + '\'' +
                            ",rojmel_income = '" + rojmelIncome + '\'' +
                            ",rojmel_expense = '" + rojmelExpense + '\'' +
                            "}";
        }
    }


}
