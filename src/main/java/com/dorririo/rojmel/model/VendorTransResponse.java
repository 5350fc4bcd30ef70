/*
 * Holds the reply for a vendor's invoice list: a status, a message, a list of DataItem invoices
 * and a Total with credit and debit sums. Each invoice has a date, company, vendor, invoice id,
 * invoice amount and tax. Gson fills each field from the JSON key in its @SerializedName. Absent
 * keys leave objects null and status at 0, and every amount stays a string.
 */
package com.dorririo.rojmel.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorTransResponse{

	@SerializedName("total")
	private Total total;

	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("message")
	private String message;

	/**
	 * An int, so a missing "status" key reads as 0.
	 */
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
				"VendorTransResponse{" +
						"total = '" + total + '\'' +
						",data = '" + data + '\'' +
						",message = '" + message + '\'' +
						",status = '" + status + '\'' +
						"}";
	}

	/**
	 * Non-static inner class, so code that builds one needs an enclosing response, as in
	 * response.new Total(). Both sums are strings and must be parsed before any arithmetic.
	 */
	public class Total{

		@SerializedName("total_credit")
		private String totalCredit;

		@SerializedName("total_debit")
		private String totalDebit;

		public void setTotalCredit(String totalCredit){
			this.totalCredit = totalCredit;
		}

		public String getTotalCredit(){
			return totalCredit;
		}

		public void setTotalDebit(String totalDebit){
			this.totalDebit = totalDebit;
		}

		public String getTotalDebit(){
			return totalDebit;
		}

		@Override
		public String toString(){
			return
					"Total{" +
							"total_credit = '" + totalCredit + '\'' +
							",total_debit = '" + totalDebit + '\'' +
							"}";
		}
	}

	/**
	 * Each row describes one invoice. id is the row's own key from "id", separate from vendorId
	 * and companyId, which come from "vendor_id" and "company_id".
	 */
	public class DataItem{

		@SerializedName("tax_amount")
		private String taxAmount;

		@SerializedName("date")
		private String date;

		@SerializedName("company_id")
		private String companyId;

		@SerializedName("vendor_id")
		private String vendorId;

		@SerializedName("id")
		private String id;

		@SerializedName("invoice_amount")
		private String invoiceAmount;

		public void setTaxAmount(String taxAmount){
			this.taxAmount = taxAmount;
		}

		public String getTaxAmount(){
			return taxAmount;
		}

		public void setDate(String date){
			this.date = date;
		}

		public String getDate(){
			return date;
		}

		public void setCompanyId(String companyId){
			this.companyId = companyId;
		}

		public String getCompanyId(){
			return companyId;
		}

		public void setVendorId(String vendorId){
			this.vendorId = vendorId;
		}

		public String getVendorId(){
			return vendorId;
		}

		public void setId(String id){
			this.id = id;
		}

		public String getId(){
			return id;
		}

		public void setInvoiceAmount(String invoiceAmount){
			this.invoiceAmount = invoiceAmount;
		}

		public String getInvoiceAmount(){
			return invoiceAmount;
		}

		/**
		 * Prints all six fields in declaration order, each in single quotes; a missing field shows
		 * as 'null'.
		 */
		@Override
		public String toString(){
			return
					"DataItem{" +
							"tax_amount = '" + taxAmount + '\'' +
							",date = '" + date + '\'' +
							",company_id = '" + companyId + '\'' +
							",vendor_id = '" + vendorId + '\'' +
							",id = '" + id + '\'' +
							",invoice_amount = '" + invoiceAmount + '\'' +
							"}";
		}
	}
}
