/*
 * Shows one bank's transactions and totals, and lets the user add a credit or debit entry or
 * delete one, each through a Retrofit call whose callback updates the screen. getBankDetail fills
 * the shared viewbankItemArrayList that the RecyclerView adapter reads; every successful add or
 * delete, Today and pull-to-refresh call it again without dates. The add dialog keeps its choices
 * in the activity fields source_type and cat_id and maps spinner positions onto viewCarArrayList,
 * which getIncomeCat or getExpenseCat fills. The date pickers report back through the
 * DatePickerSelectionInterface callbacks, which write into edt_date or the StartDt/EndDt range
 * used by the Go button.
 */
package com.dorririo.rojmel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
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
import com.dorririo.rojmel.adapter.ViewBankTransAdapter;
import com.dorririo.rojmel.fragment.DatePickerFragment;
import com.dorririo.rojmel.fragment.EndDatePickerFragment;
import com.dorririo.rojmel.fragment.StartDatePickerFragment;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.BankCreditResponse;
import com.dorririo.rojmel.model.ViewBankTransResponse;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's click target for deletes, the swipe layout's refresh listener and the
 * delegate of all three date pickers, so each of those callbacks lands in this activity and works
 * on its fields.
 */
public class BankDetailActivity extends AppCompatActivity implements ViewBankTransAdapter.OnBankTransClick, SwipeRefreshLayout.OnRefreshListener, DatePickerSelectionInterface {

    @BindView(R.id.Txt_totalincome)
    CustomTextviewBold txt_income;
    @BindView(R.id.Txt_closebal)
    CustomTextviewBold txt_closebal;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.Recycler_bank)
    RecyclerView recyclerView_bank;
    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built once in onCreate around viewbankItemArrayList; later loads change that list in place
     * and only notify this adapter, so the adapter must keep reading the same list object.
     */
    private ViewBankTransAdapter viewBankAdapter;
    @BindView(R.id.Txt_totalexpense)
    CustomTextviewBold txt_expense;
    @BindView(R.id.Txt_start)
    CustomTextviewBold txt_startDt;
    @BindView(R.id.Txt_end)
    CustomTextviewBold txt_endDt;
    /**
     * Holds the date field of whichever add dialog was opened last, so onDateSelected can write
     * the picked date into it; it is null until the first add dialog opens.
     */
    private EditText edt_date;
    private ArrayAdapter<String> adapter_cat;
    /**
     * Shared by every request; each call puts a new dialog here, and a callback dismisses whatever
     * dialog the field holds when the callback runs.
     */
    private ProgressDialog progress;
    /**
     * name and bank_id come from the intent; StartDt and EndDt hold the range text set by the
     * pickers; cat_id and source_type hold the add dialog's choices, with "" meaning not chosen
     * yet.
     */
    private String name = "", bank_id = "", StartDt = "", EndDt = "", cat_id = "", source_type = "";
    /**
     * The list the transaction adapter shows, cleared and refilled by getBankDetail.
     */
    private ArrayList<ViewBankTransResponse.DataItem> viewbankItemArrayList = new ArrayList<>();
    /**
     * Categories from the last category response, shared by the credit and debit dialogs; spinner
     * position i (i >= 1) maps to index i - 1 here.
     */
    private ArrayList<ViewIncomeCatResponse.DataItem> viewCarArrayList = new ArrayList<>();

    /**
     * Spinner labels: a prompt string at index 0, then one name per entry of viewCarArrayList in
     * the same order.
     */
    private ArrayList<String> cat_name = new ArrayList<>();

    /**
     * setContentView must run before ButterKnife.bind so the bound views exist, and the adapter
     * must be set before getBankDetail, which calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        ButterKnife.bind(this);

        // Either extra may be absent; bank_id is then null and is passed as is to every request
        // for this bank.
        name = getIntent().getStringExtra("name");
        bank_id = getIntent().getStringExtra("bank_id");

        initializeToolbar();

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView_bank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewBankAdapter = new ViewBankTransAdapter(viewbankItemArrayList, this, this);
        recyclerView_bank.setAdapter(viewBankAdapter);

        // Empty start and end dates ask the server for the unfiltered view, the same call Today
        // and refresh make.
        getBankDetail(bank_id, "", "");
    }

    /**
     * Uses the bank name as the title and makes the toolbar's up arrow close the activity.
     */
    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        setTitle(name);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs after setTitle so the title TextView is among the toolbar's children; each TextView
        // child gets the bundled font in bold.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/proximanovaregular.ttf"), Typeface.BOLD);
            }
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Optional
    @OnClick({R.id.Txt_today, R.id.Txt_go, R.id.Txt_start, R.id.Txt_end, R.id.Txt_debit, R.id.Txt_credit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Txt_today:
                getBankDetail(bank_id, "", "");
                break;

            // Go needs a start date; the range is requested only when
            // PartnerDetailActivity.dateValidation returns true for StartDt and EndDt read as
            // dd-MM-yyyy, and EndDt may still be "" here if no end date was picked after the last
            // start date.
            case R.id.Txt_go:
                if (TextUtils.isEmpty(StartDt)) {
                    Toast.makeText(this, getString(R.string.selstartdt), Toast.LENGTH_SHORT).show();
                } else {
                    if (PartnerDetailActivity.dateValidation(StartDt, EndDt, "dd-MM-yyyy")) {
                        getBankDetail(bank_id, StartDt, EndDt);
                    } else {
                        Toast.makeText(this, getString(R.string.enddtgreaterstart), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.Txt_start:
                openStartDatePicker();
                break;

            // The end picker only opens once a start date exists, since choosing a start date
            // clears any end date.
            case R.id.Txt_end:
                if (!TextUtils.isEmpty(StartDt)) {
                    openEndDatePicker();
                } else {
                    Toast.makeText(this, getString(R.string.firstselstartdt), Toast.LENGTH_SHORT).show();
                }
                break;

            // Debit and credit are refused with a snackbar when the stored role is "1"; otherwise
            // flag 2 opens the debit dialog and flag 1 the credit dialog.
            case R.id.Txt_debit:
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(this, getString(R.string.youcan));
                    return;
                }
                AddBankIncomeExpeDialog(2);
                break;

            case R.id.Txt_credit:
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(this, getString(R.string.youcan));
                    return;
                }
                AddBankIncomeExpeDialog(1);
                break;
        }
    }

    /**
     * Empties the shared list before the request and tells the adapter, so the list shows empty
     * while the call is pending. Empty start_date and end_date give the unfiltered view used by
     * Today, pull-to-refresh and the reload after an add or a delete.
     */
    private void getBankDetail(String bank_id, String start_date, String end_date) {

        viewbankItemArrayList.clear();
        viewBankAdapter.notifyDataSetChanged();

        // A new progress dialog on each load; it is dismissed in both callbacks, before the body
        // is read.
        progress = new ProgressDialog(this);
        progress.setMessage("Getting Bank Detail.....");
        progress.show();

        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        // The company id comes from shared preferences, with "" when none is stored.
        Call<ViewBankTransResponse> call = service.View_Bank_Transaction(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), bank_id, start_date, end_date);
        call.enqueue(new Callback<ViewBankTransResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewBankTransResponse> call, @NonNull Response<ViewBankTransResponse> response) {
                progress.dismiss();
                try {
                    // A null body makes this line throw, so a missing body ends in the catch
                    // block's snackbar and leaves the list empty.
                    Log.e("<< BANK DETAIL >>", "onResponse: " + response.body().toString());
                    ViewBankTransResponse response_model = response.body();

                    // Status 1 is the success value checked on every response in this class; on
                    // success the rows are appended to the list cleared above and the three totals
                    // are shown as the server sends them.
                    if (response_model.getStatus() == 1) {


                        viewbankItemArrayList.addAll(response.body().getData());

                        viewBankAdapter.notifyDataSetChanged();

                        txt_closebal.setText(response_model.getTotal().getClosingBalance());
                        txt_income.setText(response_model.getTotal().getCreditTotal());
                        txt_expense.setText(response_model.getTotal().getDebitTotal());
                    } else {
                        // On a non-success status the list stays empty from the clear above, and
                        // the server message is shown; the totals keep their previous text.
                        viewBankAdapter.notifyDataSetChanged();
                        Const.showSnackBar(BankDetailActivity.this, response_model.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(BankDetailActivity.this, "Problem Load Detail!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewBankTransResponse> call, @NonNull Throwable t) {
                // Network or parsing failure: the list stays cleared and only a snackbar reports
                // it.
                progress.dismiss();
                Log.e("<< BANK DETAIL >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(BankDetailActivity.this, "Server not responding!");
            }
        });
    }


    /**
     * flag 1 builds the credit dialog with income categories, any other value the debit dialog
     * with expense categories; one layout serves both.
     */
    private void AddBankIncomeExpeDialog(int flag) {

        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_addbankcreditdebit);
        // Reset so a choice left by a previously opened dialog cannot satisfy this dialog's
        // checks.
        source_type = "";
        cat_id = "";

        TextView Txt_dialog_title = dialog.findViewById(R.id.Txt_dialog_title);
        RadioGroup Radiogroup_source = dialog.findViewById(R.id.Radiogroup_source);
        ImageView Img_close = dialog.findViewById(R.id.Img_close);
        Button Btn_add = dialog.findViewById(R.id.Btn_add);
        EditText Edt_amount = dialog.findViewById(R.id.Edt_amount);
        EditText Edt_remark = dialog.findViewById(R.id.Edt_remark);
        // Stored in the field rather than a local so the date picker callback can reach it.
        edt_date = dialog.findViewById(R.id.Edt_date);
        // Defaults to today in dd-MM-yyyy with zero-padded day and month, while a date picked
        // later is written without padding.
        String Current = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        edt_date.setText(Current);
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker();
            }
        });
        Spinner Sp_cat = dialog.findViewById(R.id.Sp_cat);


        if (flag == 1)//Credit
        {
            Txt_dialog_title.setText(R.string.addcredit);
            // The category request is sent when the dialog opens; until it succeeds the spinner
            // has no adapter, cat_id stays "" and Add is refused with the select-category toast.
            getIncomeCat(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), Sp_cat);
        } else {
            Txt_dialog_title.setText(R.string.adddebit);
            getExpenseCat(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), Sp_cat);
        }

        Radiogroup_source.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Bank maps to "2" and cash to "1"; the value is sent as is_source, and with no
                // radio checked source_type stays "".
                switch (i) {
                    case R.id.Radio_bank:
                        source_type = "2";
                        break;

                    case R.id.Radio_cash:
                        source_type = "1";
                        break;

                }
            }
        });

        Sp_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so choosing it clears cat_id. Example: categories A
                // and B give labels [prompt, A, B]; choosing position 2 reads
                // viewCarArrayList.get(1), which is B's id.
                if (i == 0) {
                    cat_id = "";
                } else {
                    cat_id = viewCarArrayList.get(i - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Checks run in order: source type, category, date, then amount; the first one missing
        // shows its toast and nothing is sent. The remark may be empty.
        Btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // source_type and cat_id are activity fields, reset each time the dialog opens.
                if (TextUtils.isEmpty(source_type)) {
                    Toast.makeText(BankDetailActivity.this, getString(R.string.selsourcetype), Toast.LENGTH_SHORT).show();
                } else if (cat_id.equals("")) {
                    Toast.makeText(BankDetailActivity.this, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_date.getText().toString())) {
                    Toast.makeText(BankDetailActivity.this, getString(R.string.seldateval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Edt_amount.getText().toString())) {
                    Toast.makeText(BankDetailActivity.this, getString(R.string.selamountval), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is handed to the request so it can be closed only after the
                    // server reports success; on failure it stays open with its input kept.
                    if (flag == 1)//ADD Income Transaction
                    {
                        PerformAddIncome(dialog, edt_date.getText().toString(), Edt_amount.getText().toString(), Edt_remark.getText().toString());
                    } else {
                        PerformAddExpense(dialog, edt_date.getText().toString(), Edt_amount.getText().toString(), Edt_remark.getText().toString());
                    }
                }


            }
        });
        dialog.show();
    }

    /**
     * Sends a debit entry as text parts built by getRBofText, using the dialog's source_type and
     * cat_id, then reloads the unfiltered view on success.
     */
    private void PerformAddExpense(Dialog dialog, String date, String amount, String remark) {
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();

        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> fields = new HashMap<>();

        fields.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        fields.put("is_source", getRBofText(source_type));
        fields.put("amount", getRBofText(amount));
        fields.put("bank_id", getRBofText(bank_id));
        fields.put("category_id", getRBofText(cat_id));
        fields.put("date", getRBofText(date));
        // The debit request carries the remark under the key "remark".
        fields.put("remark", getRBofText(remark));

        Call<BankCreditResponse> call = service.Add_Bank_Debit(fields);
        call.enqueue(new Callback<BankCreditResponse>() {
            @Override
            public void onResponse(@NonNull Call<BankCreditResponse> call, Response<BankCreditResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< BANK DEBIT >>", "onResponse: " + response.body().toString());
                    BankCreditResponse response_model = response.body();

                    // Success closes the dialog and reloads, which also refreshes the totals; any
                    // other status keeps the dialog open and shows the server message.
                    if (response_model.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(BankDetailActivity.this, "Expense Recorded Success", Toast.LENGTH_SHORT).show();

                        getBankDetail(bank_id, "", "");

                    } else {
                        Toast.makeText(BankDetailActivity.this, response_model.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Reached when the body is null or a getter throws; progress was already
                    // dismissed at the top of onResponse.
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(BankDetailActivity.this, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankCreditResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Bank Debit  >>", "onFailure: " + t.getMessage());
                Toast.makeText(BankDetailActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a credit entry with the same fields as PerformAddExpense, to the credit endpoint.
     */
    private void PerformAddIncome(Dialog dialog, String date, String amount, String remark) {

        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();


        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> fields = new HashMap<>();

        fields.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        fields.put("is_source", getRBofText(source_type));
        fields.put("amount", getRBofText(amount));
        fields.put("bank_id", getRBofText(bank_id));
        fields.put("category_id", getRBofText(cat_id));
        fields.put("date", getRBofText(date));
        // The credit request carries the remark under the key "remarks", unlike the debit
        // request's "remark".
        fields.put("remarks", getRBofText(remark));


        Call<BankCreditResponse> call = service.Add_Bank_Credit(fields);
        call.enqueue(new Callback<BankCreditResponse>() {
            @Override
            public void onResponse(@NonNull Call<BankCreditResponse> call, @NonNull Response<BankCreditResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< BANK CREDIT >>", "onResponse: " + response.body().toString());
                    BankCreditResponse response_model = response.body();

                    // Same handling as the debit path: close and reload on status 1, else keep the
                    // dialog open and show the message.
                    if (response_model.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(BankDetailActivity.this, "Income Recorded Success", Toast.LENGTH_SHORT).show();

                        getBankDetail(bank_id, "", "");

                    } else {
                        Toast.makeText(BankDetailActivity.this, "" + response_model.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(BankDetailActivity.this, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BankCreditResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Bank Credit  >>", "onFailure: " + t.getMessage());
                Toast.makeText(BankDetailActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by the adapter for a row's delete action; is_credit picks the credit or debit delete
     * endpoint, and only trans_id is sent.
     */
    @Override
    public void onDeleteTrans(int position, String trans_id, Boolean is_credit) {

        // Same role check as the add buttons: role "1" gets a snackbar and no confirmation dialog.
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(this, getString(R.string.youcan));
            return;
        }

        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete);

        TextView Txt_title = dialog.findViewById(R.id.Txt_title);
        Txt_title.setText(R.string.deltrans);

        Button Btn_yes = dialog.findViewById(R.id.Btn_yes);
        Button Btn_cancel = dialog.findViewById(R.id.Btn_cancel);

        // Each Yes tap starts a new request; the confirmation dialog is passed on and closed when
        // the request ends.
        Btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_credit is a Boolean, so it is unboxed here.
                if (is_credit) {
                    PerformDeleteCredit(position, trans_id, dialog);
                } else {
                    PerformDeleteDebit(position, trans_id, dialog);
                }
            }
        });

        Btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Deletes a debit entry by id and reloads the whole list on success instead of removing a
     * single row.
     */
    private void PerformDeleteDebit(int position, String trans_id, Dialog dialog) {

        progress = new ProgressDialog(this);
        progress.setMessage("Remove Transaction.....");
        progress.show();

        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> call = service.Delete_Bank_Debit(trans_id);

        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {

                    Log.d("<< Debit Delete >>", "onResponse: " + response.body().toString());

                    AddIncomeCatResponse response_model = response.body();

                    // The reload runs before the snackbar and the dialog close; the reload clears
                    // the list at once and shows its own progress dialog.
                    if (response_model.getStatus() == 1) {

                        // On success the list and totals are loaded again, as after an add.
                        getBankDetail(bank_id, "", "");
                        Const.showSnackBar(BankDetailActivity.this, "Debit Deleted");
                        dialog.dismiss();

                    } else {
                        // On any outcome other than success the confirmation dialog closes as
                        // well, and the list is left as it was.
                        dialog.dismiss();
                        Const.showSnackBar(BankDetailActivity.this, "" + response_model.getMessage());
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(BankDetailActivity.this, "Problem Delete Debit!");
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {
                // Network failure closes both the confirmation and the progress dialog.
                dialog.dismiss();
                progress.dismiss();
                Log.e("<< Delete Bank Debit >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(BankDetailActivity.this, "Server not responding!");
            }
        });
    }


    /**
     * Same flow as PerformDeleteDebit, against the credit delete endpoint.
     */
    private void PerformDeleteCredit(int position, String trans_id, Dialog dialog) {

        progress = new ProgressDialog(this);
        progress.setMessage("Remove Transaction.....");
        progress.show();

        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> call = service.Delete_Bank_Credit(trans_id);
        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< Delete >>", "onResponse: " + response.body().toString());

                    AddIncomeCatResponse response_model = response.body();

                    // Status 1 reloads the unfiltered list; any other status only reports the
                    // server message.
                    if (response_model.getStatus() == 1) {

                        getBankDetail(bank_id, "", "");
                        Const.showSnackBar(BankDetailActivity.this, "Credit Deleted");
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                        Const.showSnackBar(BankDetailActivity.this, "" + response_model.getMessage());
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(BankDetailActivity.this, "Problem Delete Credit!");
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {
                dialog.dismiss();
                progress.dismiss();
                Log.e("< Delete Bank Credit >", "onFailure: " + t.getMessage());
                Const.showSnackBar(BankDetailActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Wraps a form value as a text/plain body for the field maps of the add requests; each value
     * is also written to the log.
     */
    private RequestBody getRBofText(String text) {
        Log.e("ContentValues", "getRBofText: " + text);
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Loads income categories into viewCarArrayList and cat_name and attaches a fresh adapter to
     * the dialog's spinner.
     */
    private void getIncomeCat(String comp_id, Spinner Sp_cat) {


        // Both lists are emptied before the call, so a response left over from an earlier dialog
        // cannot add labels to this one.
        viewCarArrayList.clear();
        cat_name.clear();

        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewIncomeCatResponse> call = service.View_Income_Category(comp_id);
        call.enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(Call<ViewIncomeCatResponse> call, Response<ViewIncomeCatResponse> response) {
                try {
                    Log.e("<< Income Cat >>", "onResponse: " + response.body().toString());
                    ViewIncomeCatResponse response_model = response.body();

                    // On success the prompt goes in first, so label indexes are one ahead of
                    // viewCarArrayList indexes, as onItemSelected expects.
                    if (response_model.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {

                            ViewIncomeCatResponse.DataItem model = viewCarArrayList.get(i);

                            cat_name.add(model.getName());
                        }

                        // A new adapter is built for each response and set on the spinner passed
                        // in, which belongs to the dialog that started the request.
                        adapter_cat = new ArrayAdapter<String>(BankDetailActivity.this,
                                R.layout.dropdown_black,
                                cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        Sp_cat.setAdapter(adapter_cat);


                    } else {
                        // On a non-success status the spinner gets no adapter, so no category can
                        // be chosen in this dialog.
                        Toast.makeText(BankDetailActivity.this, response_model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BankDetailActivity.this, "Problem Load Category!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewIncomeCatResponse> call, Throwable t) {
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Toast.makeText(BankDetailActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same as getIncomeCat but for expense categories; the response uses the same category model,
     * so the spinner mapping is unchanged.
     */
    private void getExpenseCat(String comp_id, Spinner Sp_cat) {


        viewCarArrayList.clear();
        cat_name.clear();

        ApiInterface service = ApiClientNew.getClient().create(ApiInterface.class);
        // Shares viewCarArrayList and cat_name with the income path, so only one category list is
        // held at a time.
        Call<ViewIncomeCatResponse> call = service.View_Expense_Category(comp_id);
        call.enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(Call<ViewIncomeCatResponse> call, Response<ViewIncomeCatResponse> response) {
                try {
                    Log.e("<< Expense Cat >>", "onResponse: " + response.body().toString());

                    ViewIncomeCatResponse response_model = response.body();

                    if (response_model.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {

                            ViewIncomeCatResponse.DataItem model = viewCarArrayList.get(i);

                            cat_name.add(model.getName());
                        }

                        adapter_cat = new ArrayAdapter<String>(BankDetailActivity.this,
                                R.layout.dropdown_black,
                                cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        Sp_cat.setAdapter(adapter_cat);


                    } else {
                        Toast.makeText(BankDetailActivity.this, response_model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BankDetailActivity.this, "Problem Load Category!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewIncomeCatResponse> call, Throwable t) {
                Log.e("<< Expense Category >>", "onFailure: " + t.getMessage());
                Toast.makeText(BankDetailActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the picker whose result goes to onDateSelected, filling the add dialog's date field.
     */
    private void openDatePicker() {

        DatePickerFragment newFragment = new DatePickerFragment();
        // The picker starts on the current day; Calendar.MONTH counts from zero, and the value is
        // passed as is.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", c.get(Calendar.YEAR));
        args.putInt("month", c.get(Calendar.MONTH));
        args.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        newFragment.setArguments(args);
        // The delegate is set directly on the fragment, so the result reaches this activity
        // through DatePickerSelectionInterface.
        newFragment.delegate = this;
        newFragment.setCancelable(false);
        // The framework FragmentManager is used, and cancelling by tapping outside is turned off
        // above.
        newFragment.show((BankDetailActivity.this).getFragmentManager(), "datePicker");
    }

    /**
     * Same setup as openDatePicker; this picker's result goes to onStartDateSelected.
     */
    private void openStartDatePicker() {

        StartDatePickerFragment newFragment = new StartDatePickerFragment();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", c.get(Calendar.YEAR));
        args.putInt("month", c.get(Calendar.MONTH));
        args.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        newFragment.setArguments(args);
        newFragment.delegate = this;
        newFragment.setCancelable(false);
        newFragment.show((BankDetailActivity.this).getFragmentManager(), "datePicker");
    }

    /**
     * Same setup again; this picker's result goes to onEndDateSelected.
     */
    private void openEndDatePicker() {

        EndDatePickerFragment newFragment = new EndDatePickerFragment();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", c.get(Calendar.YEAR));
        args.putInt("month", c.get(Calendar.MONTH));
        args.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        newFragment.setArguments(args);
        newFragment.delegate = this;
        newFragment.setCancelable(false);
        newFragment.show((BankDetailActivity.this).getFragmentManager(), "datePicker");
    }

    /**
     * Writes the picked date as day-month-year without zero padding: day 5 and month 3 give "5-3-"
     * followed by the year; month is used as received.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(int day, int month, int year) {
        edt_date.setText(day + "-" + month + "-" + year);
    }

    /**
     * Stores the start text in StartDt from the view, and clears EndDt and its view so the range
     * must be completed again after each new start date.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onStartDateSelected(int day, int month, int year) {
        txt_startDt.setText(day + "-" + month + "-" + year);
        StartDt = txt_startDt.getText().toString();

        EndDt="";
        txt_endDt.setText("");
    }

    /**
     * EndDt is read back from the view text, so it always matches what is shown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEndDateSelected(int day, int month, int year) {
        txt_endDt.setText(day + "-" + month + "-" + year);

        EndDt=txt_endDt.getText().toString();
    }

    /**
     * Pull-to-refresh reloads the unfiltered list when Const.isOnline() is true, and otherwise
     * only shows the connection snackbar.
     */
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; getBankDetail shows its own progress dialog while
        // loading.
        swipeRefreshLayout.setRefreshing(false);
        if (Const.isOnline()) {
            getBankDetail(bank_id, "", "");
        } else {
            Const.showSnackBar(this, getString(R.string.checkinterner));
        }
    }
}
