/*
 * Shows one partner's ledger for the current company: a list of credit and debit transactions plus
 * closing-balance, credit and debit totals, loaded from the server and optionally narrowed to a
 * start and end date. A single date-range fetch, getPartnerDetail, fills the shared list that the
 * RecyclerView adapter reads. Toolbar taps, swipe refresh, successful adds and the adapter's
 * delete callback all lead back to that fetch or to an adapter update. Credit and debit entries
 * are added through one dialog whose spinners and radio buttons write the source_type, source_id
 * and cat_id fields, which the add requests then send. Every request runs on Retrofit's async
 * queue, and most of them show a ProgressDialog stored in one shared field.
 */
package com.dorririo.rojmel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.adapter.CompanyPartnerAdapter;
import com.dorririo.rojmel.fragment.DatePickerFragment;
import com.dorririo.rojmel.fragment.EndDatePickerFragment;
import com.dorririo.rojmel.fragment.StartDatePickerFragment;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddPartnerFunctionResponse;
import com.dorririo.rojmel.model.ViewBankSourceResponse;
import com.dorririo.rojmel.model.ViewCompanyMasterPartnerResponse;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.DatePickerSelectionInterface;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerDetailActivity extends AppCompatActivity implements CompanyPartnerAdapter.onPartnerTransClick, SwipeRefreshLayout.OnRefreshListener, DatePickerSelectionInterface {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.Recycler_partner)
    RecyclerView recyclerView_partner;
    @BindView(R.id.Txt_closebal)
    CustomTextviewBold txt_closebal;
    @BindView(R.id.Txt_totalincome)
    CustomTextviewBold txt_income;
    @BindView(R.id.Txt_totalexpense)
    CustomTextviewBold txt_expense;
    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.Txt_start)
    CustomTextviewBold txt_startDt;
    @BindView(R.id.Txt_end)
    CustomTextviewBold txt_endDt;
    /**
     * Date field of the add dialog that is currently built; it is reassigned each time
     * AddPartnerIncomeExpeDialog runs, so onDateSelected writes into the newest dialog.
     */
    private EditText edt_date;
    /**
     * Range for the Txt_go filter; empty means not chosen. Picking a new start always clears
     * EndDt, so an end date must be picked again after any new start.
     */
    String StartDt = "", EndDt = "";
    String name = "";
    String partner_id = "";
    /**
     * Category id chosen in the add dialog's category spinner; an empty string means the prompt
     * row is selected, and the save button rejects it.
     */
    String cat_id = "";
    /**
     * Shared by every request that shows a spinner dialog; each new request replaces it, so a
     * callback dismisses whichever dialog was created last.
     */
    private ProgressDialog progress;
    private CompanyPartnerAdapter companyPartnerAdapter;
    /**
     * Holds the bank items that back resource_name, offset by one: spinner row n maps to this
     * list's index n-1, because row 0 is the prompt text.
     */
    private ArrayList<ViewBankSourceResponse.DataItem> viewSourceResponseArrayList = new ArrayList<>();
    /**
     * The same list instance is handed to CompanyPartnerAdapter in onCreate, so clear and addAll
     * here change the adapter's data directly and must be followed by notifyDataSetChanged.
     */
    private ArrayList<ViewCompanyMasterPartnerResponse.DataItem> viewPartnerArrayList = new ArrayList<>();
    private ArrayList<String> resource_name = new ArrayList<>();
    private ArrayAdapter<String> adapter_resource;
    /**
     * Shared by the income and the expense category loaders, which both use ViewIncomeCatResponse
     * items; it holds whichever list was loaded last, offset by one from cat_name.
     */
    private ArrayList<ViewIncomeCatResponse.DataItem> viewCarArrayList = new ArrayList<>();
    private ArrayList<String> cat_name = new ArrayList<>();
    private ArrayAdapter<String> adapter_cat;
    /**
     * Bank id sent as bank_id; it is set to "" when cash is checked and to "0" when the bank
     * spinner shows its prompt row.
     */
    String source_id = "";
    /**
     * "1" for cash and "2" for bank, set by the dialog's radio group and sent as is_source. It and
     * source_id are reset each time the add dialog opens.
     */
    String source_type = "";

    /**
     * The name and partner_id extras are read before initializeToolbar because the toolbar title
     * uses name. The adapter is bound to the shared list before the first fetch, so the fetch only
     * has to fill the list and notify.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_detail);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        partner_id = getIntent().getStringExtra("partner_id");
        initializeToolbar();
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView_partner.setLayoutManager(new LinearLayoutManager(PartnerDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        companyPartnerAdapter = new CompanyPartnerAdapter(viewPartnerArrayList, PartnerDetailActivity.this);
        recyclerView_partner.setAdapter(companyPartnerAdapter);

        // The first load passes empty start and end strings, the same call the Today button and a
        // pull-to-refresh make.
        getPartnerDetail(partner_id, "", "");

    }

    /**
     * Sets the partner name as the title, enables the up arrow and makes that arrow finish the
     * activity. Then it walks the toolbar's child views and gives every TextView found, which
     * includes the title view, the bold asset font; the Typeface is created again for each match.
     */
    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/proximanovaregular.ttf");
                tv.setTypeface(titleFont, Typeface.BOLD);
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.Txt_today, R.id.Txt_go, R.id.Txt_start, R.id.Txt_credit, R.id.Txt_end, R.id.Txt_debit})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Txt_today:
                getPartnerDetail(partner_id, "", "");
                break;
            case R.id.Txt_go:
                // The start date is checked first. When an end date is missing, dateValidation
                // fails to parse the empty string and returns false, so the user sees the
                // end-before-start message instead of a request being sent.
                if (TextUtils.isEmpty(StartDt)) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.selstartdt), Toast.LENGTH_SHORT).show();
                } else if (!dateValidation(StartDt, EndDt, "dd-MM-yyyy")) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.enddtgreaterstart), Toast.LENGTH_SHORT).show();
                } else {
                    getPartnerDetail(partner_id, StartDt, EndDt);
                }
                break;
            case R.id.Txt_start:
                openStartDatePicker();
                break;
            case R.id.Txt_end:
                // An end date can only be picked after a start date, which keeps EndDt from being
                // set while StartDt is empty.
                if (!TextUtils.isEmpty(StartDt)) {
                    openEndDatePicker();
                } else {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.firstselstartdt), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Txt_credit:
                // A stored ROLE of "1" blocks adding entries and shows a snackbar instead; the
                // same check guards debit below and delete in onDeleteTrans.
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(PartnerDetailActivity.this, getString(R.string.youcan));
                } else {
                    AddPartnerIncomeExpeDialog(1);
                }
                break;
            case R.id.Txt_debit:
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(PartnerDetailActivity.this, getString(R.string.youcan));
                } else {
                    AddPartnerIncomeExpeDialog(2);
                }
                break;
        }
    }

    /**
     * Builds and shows the add dialog. A flag of 1 means credit, which uses income categories and
     * PerformAddIncome; any other value means debit, which uses expense categories and
     * PerformAddExpense. Spinner and radio listeners write the shared fields, and the add button
     * checks those fields and the text inputs before sending.
     */
    private void AddPartnerIncomeExpeDialog(final int flag) {
        final Dialog dialog = new Dialog(PartnerDetailActivity.this, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_addcomapnypartner);
        source_type = "";
        source_id = "";
        cat_id = "";

        RelativeLayout relativeLayout_bank = dialog.findViewById(R.id.Relative_banksource);
        RadioGroup rg_source = dialog.findViewById(R.id.Radiogroup_source);
        TextView txt_title = dialog.findViewById(R.id.Txt_dialog_title);
        ImageView img_close = dialog.findViewById(R.id.Img_close);
        Button btn_add = dialog.findViewById(R.id.Btn_add);
        final EditText edt_amount = dialog.findViewById(R.id.Edt_amount);
        edt_date = dialog.findViewById(R.id.Edt_date);
        // Prefills the date with today's date in dd-MM-yyyy form, so a save goes through without
        // touching the date field.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        edt_date.setText(currentDateandTime);
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker();
            }
        });
        Spinner sp_resource = dialog.findViewById(R.id.Sp_type);
        Spinner sp_cat = dialog.findViewById(R.id.Sp_cat);
        // The category spinner is filled by a separate async call, so it stays empty until that
        // response arrives.
        if (flag == 1) {
            txt_title.setText(R.string.addcredit);
            getIncomeCat(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), sp_cat);
        } else {
            txt_title.setText(R.string.adddebit);
            getExpenseCat(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), sp_cat);
        }
        // The bank list is always requested, even for cash entries; its row stays hidden until the
        // bank radio button is checked.
        getSource(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), sp_resource);
        rg_source.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.Radio_cash:
                        source_type = "1";
                        // Cash entries send an empty bank_id, so a bank picked in an earlier step
                        // is dropped when the user switches back to cash.
                        source_id = "";
                        relativeLayout_bank.setVisibility(View.GONE);
                        break;
                    case R.id.Radio_bank:
                        source_type = "2";
                        // The spinner keeps its bank across a switch to cash and back, so the bank
                        // it shows is read again.
                        int position = sp_resource.getSelectedItemPosition();
                        source_id = position > 0 ? viewSourceResponseArrayList.get(position - 1).getId() : "0";
                        relativeLayout_bank.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        sp_resource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the prompt text added in getSource, so it maps to no list item; for
                // example row 3 reads viewSourceResponseArrayList.get(2).
                if (position == 0) {
                    source_id = "0";
                } else {
                    ViewBankSourceResponse.DataItem dataItem = viewSourceResponseArrayList.get(position -1);
                    source_id = dataItem.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt row clears cat_id, which makes the save button show the
                // select-category message.
                if (position == 0) {
                    cat_id = "";
                } else {
                    ViewIncomeCatResponse.DataItem dataItem = viewCarArrayList.get(position-1);
                    cat_id = dataItem.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and only the first failure is shown: source type,
                // then a bank when bank is chosen, then category, date and amount. Only when all
                // of them pass is a request sent.
                if (TextUtils.isEmpty(source_type)) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.selsourcetype), Toast.LENGTH_SHORT).show();
                } else if (source_type.equals("2") && sp_resource.getSelectedItemPosition() == 0) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.selbank), Toast.LENGTH_SHORT).show();
                } else if (cat_id.equals("")) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_date.getText().toString())) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.seldateval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
                    Toast.makeText(PartnerDetailActivity.this, getString(R.string.selamountval), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is passed on so that only a successful response closes it; on a
                    // failure status the user can edit the entries and try again.
                    if (flag == 1) {
                        //income
                        PerformAddIncome(dialog, edt_date.getText().toString(), edt_amount.getText().toString());
                    } else {
                        //expense
                        PerformAddExpense(dialog, edt_date.getText().toString(), edt_amount.getText().toString());
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * Posts a debit entry for this partner. Every field is wrapped as a text/plain RequestBody in
     * one map, built from the shared dialog fields plus the company id read from preferences. On a
     * status of 1 the dialog is closed and the ledger is reloaded without a date range.
     */
    private void PerformAddExpense(final Dialog dialog, String date, String amount) {
        progress = new ProgressDialog(PartnerDetailActivity.this);
        progress.setMessage("Please wait...");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        map.put("bank_id", getRBofText(source_id));
        map.put("amount", getRBofText(amount));
        map.put("partner_id", getRBofText(partner_id));
        map.put("date", getRBofText(date));
        map.put("category_id", getRBofText(cat_id));
        // is_source carries the raw radio value, "1" for cash or "2" for bank.
        map.put("is_source", getRBofText(source_type));
        apiInterface.Expense_Partner_Master(map).enqueue(new Callback<AddPartnerFunctionResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddPartnerFunctionResponse> call, @NonNull Response<AddPartnerFunctionResponse> response) {
                progress.dismiss();
                Log.e("<< INCOME PARTNER >>", "onResponse: " + response.body());
                try {
                    AddPartnerFunctionResponse addPartnerFunctionResponse = response.body();
                    // Any status other than 1 keeps the dialog open and shows the server's
                    // message. An exception inside the try, such as a null body, shows a generic
                    // toast instead.
                    if (addPartnerFunctionResponse.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(PartnerDetailActivity.this, "Expense Recorded Success", Toast.LENGTH_SHORT).show();
                        // Reloads the whole list instead of inserting one row, so the totals also
                        // come from the server.
                        getPartnerDetail(partner_id, "", "");
                    } else {
                        Toast.makeText(PartnerDetailActivity.this, "" + addPartnerFunctionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(PartnerDetailActivity.this, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddPartnerFunctionResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Income  >>", "onFailure: " + t.getMessage());
                Toast.makeText(PartnerDetailActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request body and response handling as PerformAddExpense; only the endpoint,
     * Income_CompanyMaster_Partner, and the success text differ.
     */
    private void PerformAddIncome(final Dialog dialog, String date, String amount) {
        progress = new ProgressDialog(PartnerDetailActivity.this);
        progress.setMessage("Please wait...");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        map.put("bank_id", getRBofText(source_id));
        map.put("amount", getRBofText(amount));
        map.put("partner_id", getRBofText(partner_id));
        map.put("date", getRBofText(date));
        map.put("category_id", getRBofText(cat_id));
        map.put("is_source", getRBofText(source_type));
        apiInterface.Income_CompanyMaster_Partner(map).enqueue(new Callback<AddPartnerFunctionResponse>() {
            @Override
            public void onResponse(Call<AddPartnerFunctionResponse> call, Response<AddPartnerFunctionResponse> response) {
                progress.dismiss();
                Log.e("<< EXPENSE PARTNER >>", "onResponse: " + response.body());
                try {
                    AddPartnerFunctionResponse addPartnerFunctionResponse = response.body();
                    if (addPartnerFunctionResponse.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(PartnerDetailActivity.this, "Income Recorded Success", Toast.LENGTH_SHORT).show();
                        getPartnerDetail(partner_id, "", "");
                    } else {
                        Toast.makeText(PartnerDetailActivity.this, "" + addPartnerFunctionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(PartnerDetailActivity.this, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddPartnerFunctionResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< Expense  >>", "onFailure: " + t.getMessage());
                Toast.makeText(PartnerDetailActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the company's bank sources into the given spinner. Both backing lists are cleared
     * before the request, so opening the dialog again does not stack duplicate entries. On a
     * status of 1, a prompt row is added first, followed by one bank name per item, in the same
     * order as viewSourceResponseArrayList.
     */
    private void getSource(String companyid, final Spinner sp_resouce) {
        viewSourceResponseArrayList.clear();
        resource_name.clear();
        progress = new ProgressDialog(PartnerDetailActivity.this);
        progress.setMessage("Getting Source.....");
        progress.show();
        ApiClientNew.getClient().create(ApiInterface.class).View_Bank_Source(companyid).enqueue(new Callback<ViewBankSourceResponse>() {
            @Override
            public void onResponse(Call<ViewBankSourceResponse> call, Response<ViewBankSourceResponse> response) {
                progress.dismiss();
                Log.e("<< Source >>", "onResponse: " + response.body());
                try {
                    ViewBankSourceResponse viewSourceResponse = response.body();
                    if (viewSourceResponse.getStatus() == 1) {
                        viewSourceResponseArrayList.addAll(response.body().getData());
                        // The prompt must stay at index 0 because the spinner listener subtracts
                        // one from the position to find the bank item.
                        resource_name.add(getString(R.string.selbank));
                        for (int i = 0; i < viewSourceResponseArrayList.size(); i++) {
                            ViewBankSourceResponse.DataItem dataItem = viewSourceResponseArrayList.get(i);
                            resource_name.add(dataItem.getBankName());
                        }
                        // A new adapter is set each time because the spinner belongs to a newly
                        // built dialog.
                        adapter_resource = new ArrayAdapter<>(PartnerDetailActivity.this, R.layout.dropdown_black, resource_name);
                        adapter_resource.setNotifyOnChange(true);
                        sp_resouce.setAdapter(adapter_resource);
                    } else {
                        Const.showSnackBar(PartnerDetailActivity.this, viewSourceResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(PartnerDetailActivity.this, "Problem Load Source!");
                }
            }

            @Override
            public void onFailure(Call<ViewBankSourceResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< Source >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PartnerDetailActivity.this, "Server not responding!");
            }
        });

    }

    /**
     * Called by CompanyPartnerAdapter with the row position, the transaction id and whether it is
     * a credit. After the role check it asks for confirmation, and yes sends the credit or debit
     * delete request. The dialog is passed along so the request callbacks can close it.
     */
    @Override
    public void onDeleteTrans(final int position, final String trans_id, final Boolean is_credit) {
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(PartnerDetailActivity.this, getString(R.string.youcan));
        } else {
            final Dialog dialog = new Dialog(PartnerDetailActivity.this, R.style.MyDialogTheme2);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_delete);
            TextView txt_title = dialog.findViewById(R.id.Txt_title);
            txt_title.setText(R.string.deltrans);
            Button btn_yes = dialog.findViewById(R.id.Btn_yes);
            Button btn_no = dialog.findViewById(R.id.Btn_cancel);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (is_credit) {
                        PerformDeleteCredit(position, trans_id, dialog);
                    } else {
                        PerformDeleteDebit(position, trans_id, dialog);
                    }
                }
            });
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns true when the end date parses to a time later than the start date, or when the two
     * strings are equal; the equality check covers the same-day case, where after() is false. Any
     * parse failure, including an empty string, returns false instead of throwing.
     */
    public static boolean dateValidation(String startDate, String endDate, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(endDate).after(sdf.parse(startDate)) || startDate.equals(endDate);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the shared list, then requests the partner's transactions and totals for the given
     * range, with empty strings when no range is set. On a status of 1 it adds the items and
     * writes the three totals. Otherwise it refreshes the now-empty list, shows "00" in each total
     * and shows the server's message.
     */
    private void getPartnerDetail(String partner_id, String StartDt, String EndDt) {
        // The list is emptied and the adapter told before the request is sent, so a failed or
        // exception response leaves the list empty.
        viewPartnerArrayList.clear();
        companyPartnerAdapter.notifyDataSetChanged();
        progress = new ProgressDialog(PartnerDetailActivity.this);
        progress.setMessage("Getting Partner Detail.....");
        progress.show();
        ApiClientNew.getClient().create(ApiInterface.class).View_CompanyMaster_Partner(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), partner_id, StartDt, EndDt)
                .enqueue(new Callback<ViewCompanyMasterPartnerResponse>() {
                    @Override
                    public void onResponse(Call<ViewCompanyMasterPartnerResponse> call, Response<ViewCompanyMasterPartnerResponse> response) {
                        progress.dismiss();
                        try {
                            Log.e("<< PAERTNER DETAIL >>", "onResponse: " + response.body().toString());
                            ViewCompanyMasterPartnerResponse viewCompanyMasterPartnerResponse = response.body();
                            if (viewCompanyMasterPartnerResponse.getStatus() == 1) {
                                viewPartnerArrayList.addAll(response.body().getData());
                                companyPartnerAdapter.notifyDataSetChanged();
                                txt_closebal.setText(viewCompanyMasterPartnerResponse.getTotal().getClosingBalance());
                                txt_income.setText(viewCompanyMasterPartnerResponse.getTotal().getCreditTotal());
                                txt_expense.setText(viewCompanyMasterPartnerResponse.getTotal().getDebitTotal());
                            } else {
                                companyPartnerAdapter.notifyDataSetChanged();
                                // Totals are reset to the literal text "00" rather than being
                                // computed.
                                txt_closebal.setText("00");
                                txt_income.setText("00");
                                txt_expense.setText("00");
                                Const.showSnackBar(PartnerDetailActivity.this, "" + viewCompanyMasterPartnerResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Const.showSnackBar(PartnerDetailActivity.this, "Problem Load Detail!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ViewCompanyMasterPartnerResponse> call, Throwable t) {
                        progress.dismiss();
                        Log.e("<< PAERTNER DETAIL >>", "onFailure: " + t.getMessage());
                        Const.showSnackBar(PartnerDetailActivity.this, "Server not responding!");
                    }
                });
    }

    /**
     * Wraps a string as a text/plain request part for the map-based endpoints and logs the value.
     */
    private RequestBody getRBofText(String text) {
        Log.e("ContentValues", "getRBofText: "+text );
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Loads income categories into the given spinner, with a prompt row at index 0 followed by one
     * name per item in list order. No progress dialog is shown, so it runs alongside getSource.
     */
    private void getIncomeCat(String company_id, final Spinner sp_cat) {
        viewCarArrayList.clear();
        cat_name.clear();
        ApiClientNew.getClient().create(ApiInterface.class).View_Income_Category(company_id).enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(Call<ViewIncomeCatResponse> call, Response<ViewIncomeCatResponse> response) {
                try {
                    Log.e("<< Income Cat >>", "onResponse: " + response.body().toString());
                    ViewIncomeCatResponse viewCarResponse = response.body();
                    if (viewCarResponse.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewIncomeCatResponse.DataItem dataItem = viewCarArrayList.get(i);
                            cat_name.add(dataItem.getName());
                        }
                        adapter_cat = new ArrayAdapter<>(PartnerDetailActivity.this, R.layout.dropdown_black, cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);
                    } else {
                        Const.showSnackBar(PartnerDetailActivity.this, viewCarResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(PartnerDetailActivity.this, "Problem Load Category!");
                }
            }

            @Override
            public void onFailure(Call<ViewIncomeCatResponse> call, Throwable t) {
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PartnerDetailActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Same as getIncomeCat but calls the expense-category endpoint. Both fill viewCarArrayList and
     * cat_name, so the category spinner listener works for either list.
     */
    private void getExpenseCat(String company_id, final Spinner sp_cat) {
        viewCarArrayList.clear();
        cat_name.clear();
        ApiClientNew.getClient().create(ApiInterface.class).View_Expense_Category(company_id).enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(Call<ViewIncomeCatResponse> call, Response<ViewIncomeCatResponse> response) {
                Log.e("<< Expense Cat >>", "onResponse: " + response.body());
                try {
                    ViewIncomeCatResponse viewCarResponse = response.body();
                    if (viewCarResponse.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewIncomeCatResponse.DataItem dataItem = viewCarArrayList.get(i);
                            cat_name.add(dataItem.getName());
                        }
                        adapter_cat = new ArrayAdapter<>(PartnerDetailActivity.this, R.layout.dropdown_black, cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);
                    } else {
                        Const.showSnackBar(PartnerDetailActivity.this, viewCarResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(PartnerDetailActivity.this, "Problem Load Category!");
                }
            }

            @Override
            public void onFailure(Call<ViewIncomeCatResponse> call, Throwable t) {
                Log.e("<< Expense Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PartnerDetailActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Deletes a debit transaction by id. On a status of 1 the list and totals are loaded again.
     * The confirm dialog is closed on every outcome.
     */
    private void PerformDeleteDebit(final int position, String trans_id, final Dialog dialoganother) {
        progress = new ProgressDialog(PartnerDetailActivity.this);
        progress.setMessage("Remove Transaction.....");
        progress.show();
        ApiClientNew.getClient().create(ApiInterface.class).Delete_Partner_Debit(trans_id).enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< Debit Delete >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse deleteResponse = response.body();
                    if (deleteResponse.getStatus() == 1) {
                        getPartnerDetail(partner_id, "", "");
                        Const.showSnackBar(PartnerDetailActivity.this, "Debit Deleted");
                        dialoganother.dismiss();
                    } else {
                        dialoganother.dismiss();
                        Const.showSnackBar(PartnerDetailActivity.this, "" + deleteResponse.getMessage());
                    }
                } catch (Exception e) {
                    dialoganother.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(PartnerDetailActivity.this, "Problem Delete Debit!");
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {
                // The confirm dialog and the progress dialog are both closed, so a network failure
                // needs a fresh tap on delete to retry.
                dialoganother.dismiss();
                progress.dismiss();
                Log.e("<< Del Partner Debit >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PartnerDetailActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Same as PerformDeleteDebit but calls Delete_Partner_Credit and uses credit messages.
     */
    private void PerformDeleteCredit(final int position, String trans_id, final Dialog dialoganother) {
        progress = new ProgressDialog(PartnerDetailActivity.this);
        progress.setMessage("Remove Transaction.....");
        progress.show();
        ApiClientNew.getClient().create(ApiInterface.class).Delete_Partner_Credit(trans_id).enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< Delete >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse deleteResponse = response.body();
                    if (deleteResponse.getStatus() == 1) {
                        getPartnerDetail(partner_id, "", "");
                        Const.showSnackBar(PartnerDetailActivity.this, "Credit Deleted");
                        dialoganother.dismiss();
                    } else {
                        dialoganother.dismiss();
                        Const.showSnackBar(PartnerDetailActivity.this, "" + deleteResponse.getMessage());
                    }
                } catch (Exception e) {
                    dialoganother.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(PartnerDetailActivity.this, "Problem Delete Credit!");
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {
                dialoganother.dismiss();
                progress.dismiss();
                Log.e("< Del Partner Credit >", "onFailure: " + t.getMessage());
                Const.showSnackBar(PartnerDetailActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Opens a date picker set to today and delivers the result to onDateSelected through delegate.
     * Calendar.MONTH is zero-based, so January is passed as 0. The picker cannot be dismissed by
     * tapping outside or pressing back.
     */
    private void openDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.delegate = this;
        date.setCancelable(false);
        date.show(getFragmentManager(), "datePicker");
    }

    /**
     * Same setup as openDatePicker, but the fragment reports through onStartDateSelected.
     */
    private void openStartDatePicker() {
        StartDatePickerFragment date = new StartDatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.delegate = this;
        date.setCancelable(false);
        date.show(getFragmentManager(), "datePicker");
    }

    /**
     * Same setup again, but the fragment reports through onEndDateSelected; it is only reached
     * after a start date is set.
     */
    private void openEndDatePicker() {
        EndDatePickerFragment date = new EndDatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.delegate = this;
        date.setCancelable(false);
        date.show(getFragmentManager(), "datePicker");
    }

    /**
     * Writes the picked values into the add dialog's date field as day-month-year, with each
     * number exactly as received.
     */
    @Override
    public void onDateSelected(int day, int month, int year) {
        edt_date.setText(day + "-" + month + "-" + year);
    }

    /**
     * Stores the start date as the text shown, and clears both the EndDt field and the end label
     * so an old end date cannot pair with a new start.
     */
    @Override
    public void onStartDateSelected(int day, int month, int year) {
        txt_startDt.setText(day + "-" + month + "-" + year);
        StartDt = txt_startDt.getText().toString();
        EndDt = "";
        txt_endDt.setText("");
    }

    /**
     * Stores the end date as the text shown; the range is only checked when Go is tapped.
     */
    @Override
    public void onEndDateSelected(int day, int month, int year) {
        txt_endDt.setText(day + "-" + month + "-" + year);
        EndDt = txt_endDt.getText().toString();
    }

    /**
     * The swipe spinner is stopped at once, because getPartnerDetail shows its own progress
     * dialog. Refresh always reloads with no date range, even when one is selected.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        if (Const.isOnline()) {
            getPartnerDetail(partner_id, "", "");
        } else {
            // When offline, no request is sent and the list keeps its current contents.
            Const.showSnackBar(PartnerDetailActivity.this, getString(R.string.checkinterner));
        }
    }
}
