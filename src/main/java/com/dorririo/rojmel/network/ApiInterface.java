/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method maps to a POST whose
 * relative "api/..." path is resolved against the base URL of the Retrofit instance that
 * implements it. Each method returns a Call that yields a parsed response model. Requests take one
 * of three shapes: form-encoded named fields, multipart maps of RequestBody parts that the caller
 * builds, or a whole AddInvoiceModel serialized by the configured converter. The interface holds
 * no state and enforces no call order. Identifiers such as company_id, user_id and is_company are
 * passed explicitly on every request that needs them.
 */
package com.dorririo.rojmel.network;

import com.dorririo.rojmel.model.AddBankSourceResponse;
import com.dorririo.rojmel.model.AddCatResponse;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddIncomeMasterResponse;
import com.dorririo.rojmel.model.AddInvoiceModel;
import com.dorririo.rojmel.model.AddPartnerFunctionResponse;
import com.dorririo.rojmel.model.AddPartnerResponse;
import com.dorririo.rojmel.model.AddPersonalCatResponse;
import com.dorririo.rojmel.model.AddUserResponse;
import com.dorririo.rojmel.model.AddVendorResponse;
import com.dorririo.rojmel.model.BankCreditResponse;
import com.dorririo.rojmel.model.DashboardResponse;
import com.dorririo.rojmel.model.ExpenseResponse;
import com.dorririo.rojmel.model.InvoiceItemResponse;
import com.dorririo.rojmel.model.LoginResponse;
import com.dorririo.rojmel.model.PayHistResponse;
import com.dorririo.rojmel.model.PersonalHistResponse;
import com.dorririo.rojmel.model.PersonalTransResponse;
import com.dorririo.rojmel.model.RegiterUserResponse;
import com.dorririo.rojmel.model.RojmelViewTransResponse;
import com.dorririo.rojmel.model.UpdateIncomeResponse;
import com.dorririo.rojmel.model.UpdatePartnerResponse;
import com.dorririo.rojmel.model.UpdateUserResponse;
import com.dorririo.rojmel.model.UpdateVendorResponse;
import com.dorririo.rojmel.model.UserDashResponse;
import com.dorririo.rojmel.model.VendorTransResponse;
import com.dorririo.rojmel.model.ViewBankResponse;
import com.dorririo.rojmel.model.ViewBankSourceResponse;
import com.dorririo.rojmel.model.ViewBankTransResponse;
import com.dorririo.rojmel.model.ViewCashSourceResponse;
import com.dorririo.rojmel.model.ViewCompanyMasterPartnerResponse;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;
import com.dorririo.rojmel.model.ViewPartnerResponse;
import com.dorririo.rojmel.model.ViewPerosnalCatResponse;
import com.dorririo.rojmel.model.ViewUserResponse;
import com.dorririo.rojmel.model.ViewVendorListResponse;
import com.dorririo.rojmel.model.ViewVendorResponse;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface ApiInterface {

    /**
     * Credentials go in the form body, not the URL, in parameter order. For example, mobile "123"
     * and password "abc" produce the body mobile=123&password=abc. A null argument drops that
     * field from the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/User_login")
    Call<LoginResponse> PerformLogin(@Field("mobile") String mobile,
                                     @Field("password") String password);

    /**
     * Sends name, mobile and password as three form fields and parses the reply as
     * RegiterUserResponse. The spelling of that model name must be kept as written wherever it is
     * referenced.
     */
    @FormUrlEncoded
    @POST("api/Personal_user")
    Call<RegiterUserResponse> RegisterUser(@Field("name") String name,
                                     @Field("mobile") String mobile,
                                           @Field("password") String password);

    /**
     * Sends only mobile and password, with no user or company id. The server must therefore
     * identify the account by the mobile number alone. The reply uses AddIncomeCatResponse, the
     * same model returned by most delete calls, so changing that model affects all of them.
     */
    @FormUrlEncoded
    @POST("api/Old_user_password")
    Call<AddIncomeCatResponse> SetPassword(@Field("mobile") String mobile,
                                           @Field("password") String password);



    /**
     * Both company_id and user_id are sent, so the same company dashboard can be requested per
     * user. Either value left null is omitted from the body rather than sent blank.
     */
    @FormUrlEncoded
    @POST("api/Dashboard")
    Call<DashboardResponse> LoadDash(@Field("company_id") String company_id,@Field("user_id") String user_id);


    /**
     * The personal dashboard is keyed by user_id only and posts to the Personal_transaction path,
     * not a dashboard path. The reply is parsed into UserDashResponse.
     */
    @FormUrlEncoded
    @POST("api/Personal_transaction")
    Call<UserDashResponse> LoadUserDash(@Field("user_id") String user_id);


    //BANK MASTER
    @FormUrlEncoded
    @POST("api/View_bank_master")
    Call<ViewBankResponse> View_Bank_Master(@Field("company_id") String company_id);


    //BANK TRANSACTION
    @FormUrlEncoded
    @POST("api/View_bank_transaction")
    Call<ViewBankTransResponse> View_Bank_Transaction(@Field("company_id") String company_id,
                                                      @Field("bank_id") String bank_id,
                                                      @Field("start_date") String start_date,
                                                      @Field("end_date") String end_date);


    //BANK SOURCE
    @FormUrlEncoded
    @POST("api/View_bank_source")
    Call<ViewBankSourceResponse> View_Bank_Source(@Field("company_id") String company_id);


    //CASH SOURCE
    @FormUrlEncoded
    @POST("api/View_source")
    Call<ViewCashSourceResponse> View_Source(@Field("company_id") String company_id);

    //Partner_transaction
    @FormUrlEncoded
    @POST("api/View_partner_transaction")
    Call<ViewCompanyMasterPartnerResponse> View_CompanyMaster_Partner(@Field("company_id") String company_id,
                                                                      @Field("partner_id") String partner_id,
                                                                      @Field("start_date") String start_date,
                                                                      @Field("end_date") String end_date);

    //User
    @FormUrlEncoded
    @POST("api/View_company_user")
    Call<ViewUserResponse> View_User(@Field("company_id") String company_id);

    //Customer Master
    @FormUrlEncoded
    @POST("api/View_customer_master")
    Call<ViewVendorResponse> View_Customers(@Field("company_id") String company_id);

    //View_invoice list
    @FormUrlEncoded
    @POST("api/View_customer_invoice")
    Call<ViewVendorListResponse> View_Cust_Invoice_List(@Field("company_id") String company_id,
                                                   @Field("id") String id);

    //View_All_Income Item
    @FormUrlEncoded
    @POST("api/View_customer_sells_details")
    Call<InvoiceItemResponse> View_All_Cust_Invoice_Item(@Field("customer_sells_id") String customer_sells_id);

    //INCOME_TRANSACTION
    @FormUrlEncoded
    @POST("api/View_customer_sells")
    Call<VendorTransResponse> Customer_Transaction(@Field("id") String id,
                                                   @Field("date") String date);

    @POST("api/Add_customer_sells")
    Call<AddIncomeCatResponse> Add_Cust_Invoice(@Body AddInvoiceModel addInvoiceModel);

    /**
     * Each map key becomes a part name, and each RequestBody value supplies its own content type.
     * The caller must use exactly the part names the server expects, because nothing here checks
     * them. Retrofit rejects a null map, a null key or a null value with an exception when the
     * call is built, so optional values must be left out of the map rather than set to null.
     */
    @Multipart
    @POST("api/Add_customer_payment_receive")
    Call<AddIncomeCatResponse> Add_Cust_Payment ( @PartMap  HashMap<String, RequestBody> map);


    /**
     * Takes the same three fields as the vendor-side Payment_History_List and parses into the same
     * PayHistResponse model. Only the path differs between the customer and vendor histories.
     */
    @FormUrlEncoded
    @POST("api/View_customer_payment_history")
    Call<PayHistResponse> Payment_Cust_History_List(@Field("company_id") String company_id,
                                               @Field("id") String id,
                                               @Field("invoice_id") String invoice_id);

    /**
     * Deletes a customer invoice line using a single id field and no company id. The vendor
     * counterpart, Delete_Invoice_Item, has the same shape on a different path.
     */
    @FormUrlEncoded
    @POST("api/Delete_customer_sells_details")
    Call<AddIncomeCatResponse> Delete_Cust_Invoice_Item(@Field("id") String id);


    /**
     * Removing a whole customer invoice takes company_id, id and invoice_id together, unlike
     * deleting one item. The vendor-side Delete_Main_Invoice has the same three fields.
     */
    @FormUrlEncoded
    @POST("api/Delete_customer_main_invoice")
    Call<AddIncomeCatResponse> Delete_Cust_Main_Invoice(@Field("company_id") String company_id,
                                                   @Field("id") String id,
                                                   @Field("invoice_id") String invoice_id);


    //View_Expense Category
    @FormUrlEncoded
    @POST("api/View_expense_category")
    Call<ViewIncomeCatResponse> View_Expense_Category(@Field("company_id") String company_id);

    //EXPENSE REPORT
    @FormUrlEncoded
    @POST("api/Expense_report")
    Call<ExpenseResponse> Expense_Report(@Field("company_id") String company_id,
                                         @Field("category_id") String category_id,
                                         @Field("start_date") String start_date,
                                         @Field("end_date") String end_date);

    /**
     * Returns ViewVendorResponse, the same model as View_Customers. Customer and vendor lists are
     * therefore parsed identically, and an edit to that model affects both screens.
     */
    @FormUrlEncoded
    @POST("api/View_vendor_master")
    Call<ViewVendorResponse> View_Vendors(@Field("company_id") String company_id);


    //VendorSell List
    @FormUrlEncoded
    @POST("api/View_invoice")
    Call<ViewVendorListResponse> View_Invoice_List(@Field("company_id") String company_id,
                                                   @Field("id") String id);

    //View_All_Invoice Item
    @FormUrlEncoded
    @POST("api/View_vendor_sells_details")
    Call<InvoiceItemResponse> View_All_Invoice_Item(@Field("vendor_sells_id") String vendor_sells_id);

    //Add_Bank_Source
    @Multipart
    @POST("api/Add_bank_source")
    Call<AddBankSourceResponse> Add_Bank_Source ( @PartMap  HashMap<String, RequestBody> map);

    /**
     * Unlike Add_Bank_Source, which is multipart, cash sources are added with plain form fields.
     * Amount and date travel as strings, so no numeric or date checking happens in this layer. The
     * reply is parsed as ViewCashSourceResponse, the same model as View_Source.
     */
    @FormUrlEncoded
    @POST("api/Add_source")
    Call<ViewCashSourceResponse> Add_Source(@Field("name") String name,
                                            @Field("amount") String amount,
                                            @Field("date") String date,
                                            @Field("company_id") String company_id);

    //Add_User
    @Multipart
    @POST("api/Add_company_user")
    Call<AddUserResponse> Add_User ( @PartMap  HashMap<String, RequestBody> map);

    //Edit_User
    @Multipart
    @POST("api/Update_company_user")
    Call<UpdateUserResponse> Edit_User ( @PartMap  HashMap<String, RequestBody> map);

    //Delete_User
    @FormUrlEncoded
    @POST("api/Delete_company_user")
    Call<AddIncomeCatResponse> Delete_User(@Field("id") String id);

    //Add_Customer
    @Multipart
    @POST("api/Add_customer_master")
    Call<AddVendorResponse> Add_Customer ( @PartMap  HashMap<String, RequestBody> map);

    //Add_Vendor
    @Multipart
    @POST("api/Add_vendor_master")
    Call<AddVendorResponse> Add_Vendor ( @PartMap  HashMap<String, RequestBody> map);


    //Update_Customer
    @Multipart
    @POST("api/Update_customer_master")
    Call<UpdateVendorResponse> Update_Customer ( @PartMap  HashMap<String, RequestBody> map);


    //Update_Vendor
    @Multipart
    @POST("api/Update_vendor_master")
    Call<UpdateVendorResponse> Update_Vendor ( @PartMap  HashMap<String, RequestBody> map);


    //Delete_Cust
    @FormUrlEncoded
    @POST("api/Delete_customer_master")
    Call<AddIncomeCatResponse> Delete_Customer(@Field("id") String id);

    //Delete_Vendor
    @FormUrlEncoded
    @POST("api/Delete_vendor_master")
    Call<AddIncomeCatResponse> Delete_Vendor(@Field("id") String id);






    //ADD_Expense Category
    @FormUrlEncoded
    @POST("api/Add_expense_category")
    Call<AddCatResponse> Add_Expense_Category(@Field("company_id") String company_id,
                                              @Field("name") String name);

    //Delete_Expense Category
    @FormUrlEncoded
    @POST("api/Delete_expense_category")
    Call<AddIncomeCatResponse> Delete_Expense_Category(@Field("id") String id);

    //Update Expense Category
    @FormUrlEncoded
    @POST("api/Update_expense_category")
    Call<UpdateIncomeResponse> Update_Expense_Category(@Field("id") String id,
                                                       @Field("name") String name);


    //Add_Expense
    @Multipart
    @POST("api/Add_expense_master")
    Call<AddIncomeCatResponse> Add_Expense_Master ( @PartMap  HashMap<String, RequestBody> map);


    //EXPENSE_TRANSACTION
    @FormUrlEncoded
    @POST("api/View_vendor_sells")
    Call<VendorTransResponse> Vendor_Transaction(@Field("id") String id,
                                                 @Field("date") String date);

    //EXPENSE_REPORT
    @FormUrlEncoded
    @POST("api/View_payment_history_vendor_wise")
    Call<ExpenseResponse> Vendor_Report(@Field("company_id") String company_id,
                                        @Field("id") String id,
                                        @Field("start_date") String start_date,
                                        @Field("end_date") String end_date);

    //EXPENSE HISTORY
    @FormUrlEncoded
    @POST("api/View_payment_history")
    Call<PayHistResponse> Payment_History_List(@Field("company_id") String company_id,
                                               @Field("id") String id,
                                               @Field("invoice_id") String invoice_id);

    //Delelte_Expense_main_Invoice
    @FormUrlEncoded
    @POST("api/Delete_main_invoice")
    Call<AddIncomeCatResponse> Delete_Main_Invoice(@Field("company_id") String company_id,
                                                   @Field("id") String id,
                                                   @Field("invoice_id") String invoice_id);


    //Delete_Invoice_Item
    @FormUrlEncoded
    @POST("api/Delete_vendor_sells_details")
    Call<AddIncomeCatResponse> Delete_Invoice_Item(@Field("id") String id);


    //View_Income Category
    @FormUrlEncoded
    @POST("api/View_income_category")
    Call<ViewIncomeCatResponse> View_Income_Category(@Field("company_id") String company_id);

    //ADD_Income Category
    @FormUrlEncoded
    @POST("api/Add_income_category")
    Call<AddCatResponse> Add_Income_Category(@Field("company_id") String company_id,
                                             @Field("name") String name);

    //Delete_Income Category
    @FormUrlEncoded
    @POST("api/Delete_income_category")
    Call<AddIncomeCatResponse> Delete_Income_Category(@Field("id") String id);

    //Update Income Category
    @FormUrlEncoded
    @POST("api/Update_income_category")
    Call<UpdateIncomeResponse> Update_Income_Category(@Field("id") String id,
                                                      @Field("name") String name);






    //Add_Bank_Credit
    @Multipart
    @POST("api/Add_bank_credit")
    Call<BankCreditResponse> Add_Bank_Credit ( @PartMap  HashMap<String, RequestBody> map);

    /**
     * Bank credits are created through a multipart map but deleted with just one id form field. No
     * company or bank id accompanies the delete.
     */
    @FormUrlEncoded
    @POST("api/Delete_bank_credit")
    Call<AddIncomeCatResponse> Delete_Bank_Credit(@Field("id") String id);

    //Add_Bank_Debit
    @Multipart
    @POST("api/Add_bank_debit")
    Call<BankCreditResponse> Add_Bank_Debit ( @PartMap  HashMap<String, RequestBody> map);

    /**
     * Mirrors Delete_Bank_Credit on the debit path. It sends only the id and parses the shared
     * AddIncomeCatResponse reply.
     */
    @FormUrlEncoded
    @POST("api/Delete_bank_debit")
    Call<AddIncomeCatResponse> Delete_Bank_Debit(@Field("id") String id);

    //Add_Income_Master
    @Multipart
    @POST("api/Add_income_master")
    Call<AddIncomeMasterResponse> Add_Income_Master ( @PartMap  HashMap<String, RequestBody> map);


    //VIEW_Rojmel_Transaction
    @FormUrlEncoded
    @POST("api/view_data")
    Call<RojmelViewTransResponse> View_Rojmel(@Field("company_id") String company_id,
                                              @Field("date") String date);



    //Add_PARTNER_MASTER
    @Multipart
    @POST("api/Add_partner_master")
    Call<AddPartnerResponse> Add_Partner_Master ( @PartMap  HashMap<String, RequestBody> map);

    //Update_Partner_Master
    @Multipart
    @POST("api/Update_partner_master")
    Call<UpdatePartnerResponse> Update_Partner_Master ( @PartMap  HashMap<String, RequestBody> map);


    //Delete_Partner_Master
    @FormUrlEncoded
    @POST("api/Delete_partner_master")
    Call<AddIncomeCatResponse> Delete_Partner_Master(@Field("id") String id);


    //View_Partner_Master
    @FormUrlEncoded
    @POST("api/View_partner_master")
    Call<ViewPartnerResponse> View_Partner_Master(@Field("company_id") String company_id);

    //Register_Company
    @Multipart
    @POST("api/Company_inquiry")
    Call<AddIncomeCatResponse> RegisterCompany(@PartMap  HashMap<String, String> map);


    //Add_Partner_Income
    @Multipart
    @POST("api/Add_partner_credit")
    Call<AddPartnerFunctionResponse> Income_CompanyMaster_Partner ( @PartMap  HashMap<String, RequestBody> map);


    //Delete_CompanyMaster_Partner_Income
    @FormUrlEncoded
    @POST("api/Delete_partner_credit")
    Call<AddIncomeCatResponse> Delete_Partner_Credit(@Field("id") String id);


    //Add_Partner_Expense
    @Multipart
    @POST("api/Add_partner_debit")
    Call<AddPartnerFunctionResponse> Expense_Partner_Master ( @PartMap  HashMap<String, RequestBody> map);


    //Delete_CompanyMaster_Partner_Expense
    @FormUrlEncoded
    @POST("api/Delete_partner_debit")
    Call<AddIncomeCatResponse> Delete_Partner_Debit(@Field("id") String id);


    //Add_ExpensePayment Method
    @Multipart
    @POST("api/Add_payment_receive")
    Call<AddIncomeCatResponse> Add_Payment( @PartMap  HashMap<String, RequestBody> map);


    //Add_Invoice
    @POST("api/Add_vendor_sells")
    Call<AddIncomeCatResponse> Add_Invoice(@Body AddInvoiceModel addInvoiceModel);




    //VIEW_PERSONAL_CATEGORY_METHOD
    @FormUrlEncoded
    @POST("api/View_personal_category")
    Call<ViewPerosnalCatResponse> View_Personal_Category(@Field("user_id") String user_id,
                                                         @Field("is_company") String is_company);


    //Add_Personal Category
    @FormUrlEncoded
    @POST("api/Add_personal_category")
    Call<AddPersonalCatResponse> Add_Personal_Category(@Field("user_id") String user_id,
                                                       @Field("name") String name,
                                                       @Field("is_company") String is_company);


    //PERSONAL ACCOUNT CREDIT
    @FormUrlEncoded
    @POST("api/Add_personal_account_credit")
    Call<PersonalTransResponse> Credit_personal(@Field("user_id") String user_id,
                                                @Field("amount") String amount,
                                                @Field("cat_id") String cat_id,
                                                @Field("remarks") String remarks,
                                                @Field("is_company") String is_company);


    //PERSONAL ACCOUNT DEBIT
    @FormUrlEncoded
    @POST("api/Add_personal_account_debit")
    Call<PersonalTransResponse> Debit_personal(@Field("user_id") String user_id,
                                               @Field("amount") String amount,
                                               @Field("cat_id") String cat_id,
                                               @Field("remarks") String remarks,
                                               @Field("is_company") String is_company);


    /**
     * Personal history is filtered by user, a start and end date, and is_company. The date strings
     * are passed through unformatted, so their format is set entirely by the caller. The path
     * string is matched literally by the server, so it must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("api/View_persnoal_account_history")
    Call<PersonalHistResponse> PersonalRojmelTransHist(@Field("user_id") String user_id,
                                                        @Field("start_date") String start_date,
                                                        @Field("end_date") String end_date,
                                                        @Field("is_company") String is_company);


    /**
     * Only the transaction id is sent, without user_id or is_company. Personal category deletion,
     * by contrast, requires all three.
     */
    @FormUrlEncoded
    @POST("api/Delete_personal_transaction")
    Call<AddIncomeCatResponse> Delete_Personal_Transaction(@Field("id") String id);

    /**
     * Category deletion names the owning user_id and the is_company flag alongside category_id.
     * This matches the fields used to add and list personal categories.
     */
    @FormUrlEncoded
    @POST("api/Delete_personal_category")
    Call<AddIncomeCatResponse> Delete_Personal_Category(@Field("user_id") String user_id,
                                                        @Field("category_id") String category_id,
                                                        @Field("is_company") String is_company);




}
