/*
 * Loads one company's transaction list and four totals (opening balance, closing balance, expense
 * total, income total) into a RecyclerView, and lets the user add an income or expense entry
 * through a dialog. onViewCreated ties the adapter to rojmelArrayList and calls getRojmelData with
 * an empty date. The Today and date radios reload the list, and the credit and debit views open
 * ShowAddRojmelDialog. That dialog fills its category and bank spinners from the server and
 * records the picks in the shared fields cat_id, source_id and source_type. A successful add
 * dismisses the dialog and reloads the list with an empty date. The company id is read from
 * SharedPreferenceUtil again on every request, not cached.
 */
package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.adapter.RojmelAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddIncomeMasterResponse;
import com.dorririo.rojmel.model.RojmelViewTransResponse;
import com.dorririo.rojmel.model.ViewBankSourceResponse;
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
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;
import static com.dorririo.rojmel.network.ApiParams.COMPANY_ID;
import static com.dorririo.rojmel.network.ApiParams.ROLE;

/**
 * Implements DatePickerSelectionInterface so the two date picker fragments can be handed this
 * fragment as their delegate.
 */
public class RojmelFragment extends Fragment implements DatePickerSelectionInterface {

    /**
     * Set in onCreate by casting the host activity, so a host that is not a MainActivity throws
     * ClassCastException there. It serves as the context for dialogs, progress dialogs and
     * snackbars.
     */
    MainActivity activity;
    View view;
    /**
     * Each request creates a new progress dialog and stores it here. Callbacks dismiss whichever
     * dialog the field holds at the moment they run.
     */
    private ProgressDialog progress;

    @BindView(R.id.Recycler_rojmel)
    RecyclerView recyclerView_rojmel;
    @BindView(R.id.Radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.Radio_today)
    RadioButton radio_today;
    @BindView(R.id.Radio_date)
    RadioButton radio_date;

    @BindView(R.id.Txt_nodata)
    TextView txt_nodata;
    /**
     * These four totals receive the server's strings as they come on status 1, or "-" on any other
     * status.
     */
    @BindView(R.id.Txt_openbal)
    CustomTextviewBold txt_openbal;
    @BindView(R.id.Txt_closebal)
    CustomTextviewBold txt_closebal;
    @BindView(R.id.Txt_totalexpense)
    CustomTextviewBold txt_totalexpense;
    @BindView(R.id.Txt_totalincome)
    CustomTextviewBold txt_totalincome;

    /**
     * A field rather than a local because onDateSelected writes to it. It is assigned only when an
     * add dialog opens, so it points at the newest dialog's date box and is null before the first
     * one. In that null case, the try block in onDateSelected absorbs the resulting exception.
     */
    EditText edt_date;

    /**
     * Wraps rojmelArrayList itself, so rows change only through clear or addAll on that same list
     * followed by notifyDataSetChanged. Replacing the list object would leave the adapter showing
     * the old one.
     */
    private RojmelAdapter rojmelAdapter;

    /**
     * These three fields are shared by every add dialog and reset each time one opens. "0" in
     * cat_id or source_id means the hint row is picked. An empty source_type means neither Bank
     * nor Cash has been chosen yet.
     */
    String cat_id = "0";
    String source_id = "0";
    String source_type = "";


    /**
     * Banks in server order. The bank spinner's row at position p maps to index p - 1 here,
     * because resource_name carries a hint row at index 0.
     */
    private ArrayList<ViewBankSourceResponse.DataItem> viewSourceResponseArrayList = new ArrayList<>();
    /**
     * Categories from whichever load ran last, income or expense. Spinner position p maps to index
     * p - 1, as with banks.
     */
    private ArrayList<ViewIncomeCatResponse.DataItem> viewCarArrayList = new ArrayList<>();
    private ArrayList<RojmelViewTransResponse.DataItem> rojmelArrayList = new ArrayList<>();

    /**
     * Display names backing the bank spinner: the hint first, then one name per entry of
     * viewSourceResponseArrayList, in the same order.
     */
    private ArrayList<String> resource_name = new ArrayList<>();
    private ArrayList<String> cat_name = new ArrayList<>();
    /**
     * Both adapters are rebuilt from scratch on each successful load rather than updated in place.
     */
    ArrayAdapter<String> adapter_resource, adapter_cat;


    @BindView(R.id.Txt_credit)
    TextView txt_credit;
    @BindView(R.id.Txt_debit)
    TextView txt_debit;


    /**
     * Takes no arguments; all state is built in the lifecycle methods.
     */
    public static RojmelFragment newInstance() {
        return new RojmelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ((MainActivity) getActivity());
    }

    /**
     * When a view from an earlier call still exists, it is detached from its parent before a fresh
     * layout is inflated. If inflation throws InflateException, the stack trace is printed and the
     * field's old value, which may be null, is returned instead.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Detach the previously inflated view before reusing it
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.fragment_rojmel, container, false);
            // Fills every @BindView field. onViewCreated dereferences those fields straight away,
            // so binding has to succeed here.
            ButterKnife.bind(this, view);

        } catch (InflateException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView_rojmel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rojmelAdapter = new RojmelAdapter(rojmelArrayList, getActivity());
        recyclerView_rojmel.setAdapter(rojmelAdapter);

        // An empty date requests the default list, which is the same call the Today radio makes.
        getRojmelData(SharedPreferenceUtil.getString(COMPANY_ID, ""), "");

        // Each check explicitly clears the other radio button, so only one of Today and date stays
        // checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.Radio_date:
                        radio_today.setChecked(false);
                        break;
                    case R.id.Radio_today:
                        radio_date.setChecked(false);
                        break;
                }
            }
        });

    }


    @OnClick({R.id.Txt_credit, R.id.Txt_debit, R.id.Radio_today, R.id.Radio_date})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Radio_today:
                // Puts the date radio's label back to its placeholder text, since an earlier pick
                // may have replaced it with the chosen date.
                radio_date.setText(R.string.seldate);
                getRojmelData(SharedPreferenceUtil.getString(COMPANY_ID, ""), "");
                break;
            case R.id.Radio_date:
                // Only opens the picker here; the reload for the chosen date is left to
                // onStartDateSelected.
                openStartDatePicker();
                break;

            case R.id.Txt_credit:
                // When the stored role equals "1", a snackbar with the youcan string is shown and
                // no dialog opens. The same check guards the debit case.
                if (SharedPreferenceUtil.getString(ROLE, "").equals("1")){
                    Const.showSnackBar(activity, getString(R.string.youcan));
                }else {
                    // Flag 1 builds the income dialog. Any other flag, here 2, builds the expense
                    // dialog.
                    ShowAddRojmelDialog(1);
                }
                break;

            case R.id.Txt_debit:
                if (SharedPreferenceUtil.getString(ROLE, "").equals("1")){
                    Const.showSnackBar(activity, getString(R.string.youcan));
                }else {
                    ShowAddRojmelDialog(2);
                }
                break;
        }
    }

    /**
     * Seeds the picker with today's date. Calendar.MONTH is zero-based, so on 5 March 2024 the
     * bundle holds year 2024, month 2, day 5. The dialog cannot be cancelled by tapping outside
     * it.
     */
    private void openDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */

        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);

        /**
         * Set Call back to capture selected date
         */
        date.delegate = this;
        date.setCancelable(false);
        date.show(getActivity().getFragmentManager(), "datePicker");
    }

    /**
     * Same seeding as openDatePicker, but it uses StartDatePickerFragment. It shows under the same
     * "datePicker" tag.
     */
    private void openStartDatePicker() {
        StartDatePickerFragment date = new StartDatePickerFragment();
        /* Set Current Date in the bundle as default date to show in the dialog */


        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        calender.setTimeInMillis(System.currentTimeMillis());
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);


        date.delegate = this;
        date.setCancelable(false);
        date.show(getActivity().getFragmentManager(), "datePicker");
    }


    /**
     * Builds a fresh dialog on each call. Its spinners fill asynchronously, so until the category
     * and bank requests answer they stay empty and the pick fields keep their reset values.
     */
    private void ShowAddRojmelDialog(int flag) {

        final Dialog openDialog = new Dialog(activity, R.style.MyDialogTheme2);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(openDialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        openDialog.setCancelable(true);
        openDialog.setContentView(R.layout.dialog_addrojmel);
        // Resets the shared picks so choices from an earlier dialog cannot carry into this one.
        cat_id = "0";
        source_id = "0";
        source_type = "";

        /****** Custom Dialog ******/

        TextView txt_title = openDialog.findViewById(R.id.Txt_dialog_title);
        ImageView img_close = openDialog.findViewById(R.id.Img_close);
        Button btn_ok = openDialog.findViewById(R.id.Btn_add);

        RelativeLayout relative_bank = openDialog.findViewById(R.id.Relative_bank);

        EditText edt_amount = openDialog.findViewById(R.id.Edt_amount);
        RadioGroup radioGroup = openDialog.findViewById(R.id.Radiogroup_source);
        EditText edt_remark = openDialog.findViewById(R.id.Edt_remark);
        // Stored in the field so that the picker's callback can write the chosen date into this
        // dialog.
        edt_date = openDialog.findViewById(R.id.Edt_date);

        // The default date is today in dd-MM-yyyy form, for example 05-03-2024. A tap opens the
        // date picker, whose date comes back through onDateSelected unpadded, for example 5-3-2024.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        edt_date.setText(currentDateandTime);
        edt_date.setOnClickListener(v -> openDatePicker());

        Spinner sp_bank = openDialog.findViewById(R.id.Sp_bank);
        Spinner sp_cat = openDialog.findViewById(R.id.Sp_cat);


        // Bank sets type "2" and takes the id from the spinner's current row. For example,
        // position 2 gives viewSourceResponseArrayList.get(1).getId(), while position 0 gives "0".
        // Cash sets type "1" and hides the bank row.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i) {
                case R.id.Radio_bank:
                    relative_bank.setVisibility(View.VISIBLE);
                    source_type = "2";
                    // The spinner keeps its bank across a switch to cash and back, so the bank it
                    // shows is read again.
                    int position = sp_bank.getSelectedItemPosition();
                    source_id = position > 0 ? viewSourceResponseArrayList.get(position - 1).getId() : "0";
                    break;
                case R.id.Radio_cash:
                    // An empty source_id is what both add requests send as the source or bank id
                    // for a cash entry.
                    source_id = "";
                    relative_bank.setVisibility(View.GONE);
                    source_type = "1";
                    break;

            }
        });

        // Both flags fill the same category spinner, each through its own endpoint.
        if (flag == 1) {
            getIncomeCat(SharedPreferenceUtil.getString(COMPANY_ID, ""), sp_cat);
            txt_title.setText(R.string.addincome);
        } else {
            getExpenseCat(SharedPreferenceUtil.getString(COMPANY_ID, ""), sp_cat);
            txt_title.setText(R.string.addexpense);
        }

        // Banks are fetched for both flags, even though only the Bank choice shows their spinner.
        getBank(SharedPreferenceUtil.getString(COMPANY_ID, ""), sp_bank);

        // Turns a spinner position into a category id. For example, with categories A (id 7) and B
        // (id 9), position 2 picks index 1 and sets cat_id to "9".
        sp_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Position 0 is the "select category" hint
                if (position == 0) {
                    cat_id = "0";
                } else {
                    cat_id = viewCarArrayList.get(position - 1).getId();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps source_id in step with the bank spinner. Choosing Cash afterwards overwrites it
        // with "".
        sp_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Position 0 is the "select bank" hint
                if (position == 0) {
                    source_id = "0";
                } else {
                    source_id = viewSourceResponseArrayList.get(position - 1).getId();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /**
         * Custom Dialog close button clicked
         */
        img_close.setOnClickListener(v -> openDialog.dismiss());
        // Checks run in this order: category, source type, bank (only for type "2"), date, amount.
        // The first failure shows its toast and stops. The remark may be empty, and the amount is
        // only checked for being non-empty, never parsed.
        btn_ok.setOnClickListener(v -> {


            if (cat_id.equals("0")) {
                Toast.makeText(activity, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(source_type)) {
                Toast.makeText(activity, getString(R.string.selsourcetype), Toast.LENGTH_SHORT).show();
            } else if (source_type.equals("2") && sp_bank.getSelectedItemPosition() == 0) {
                Toast.makeText(activity, getString(R.string.selbank), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_date.getText().toString())) {
                Toast.makeText(activity, getString(R.string.seldateval), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
                Toast.makeText(activity, getString(R.string.selamountval), Toast.LENGTH_SHORT).show();
            } else {
                // The income call reads cat_id and source_id from the fields. Its request has no
                // source-type part. The expense call is handed all values as arguments.
                if (flag == 1) {
                    PerformAddIncome(openDialog, edt_date.getText().toString(), edt_amount.getText().toString(), edt_remark.getText().toString());
                } else {
                    PerformAddExpense(openDialog, source_type, cat_id, source_id, edt_date.getText().toString(), edt_amount.getText().toString(), edt_remark.getText().toString());
                }
            }
        });
        openDialog.show();
    }


    /**
     * Perform Add Income
     *
     * @param dialog
     **/
    private void PerformAddIncome(Dialog dialog, String date, String amount, String remark) {

        // Shown before the request and dismissed in every callback path.
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Income...");
        progress.show();

        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);

        // Each value becomes a separate text/plain part, keyed by its form field name.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(COMPANY_ID, "")));
        map.put("source_id", getRBofText(source_id));
        map.put("amount", getRBofText(amount));
        map.put("date", getRBofText(date));
        map.put("category_id", getRBofText(cat_id));
        map.put("remarks", getRBofText(remark));

        // On status 1 the dialog closes, the date label resets, a snackbar confirms, and the list
        // reloads with an empty date. Any other status shows the server message and leaves the
        // dialog open for another try. A missing body throws inside the try and ends in the
        // "Problem Add Income!" snackbar.
        client.Add_Income_Master(map).enqueue(new Callback<AddIncomeMasterResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeMasterResponse> call, @NonNull Response<AddIncomeMasterResponse> response) {
                progress.dismiss();
                Log.e("<< Add Income >>", "onResponse: " + response.body());

                try {
                    AddIncomeMasterResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus() == 1) {
                        dialog.dismiss();
                        radio_date.setText(getString(R.string.seldate));
                        Const.showSnackBar(getActivity(), "Income Recorded Success");
                        getRojmelData(SharedPreferenceUtil.getString(COMPANY_ID, ""), "");
                    } else {
                        Const.showSnackBar(getActivity(), jsonResponse.getMessage());
                    }


                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Add Income!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeMasterResponse> call, @NonNull Throwable t) {

                progress.dismiss();
                Log.e("<< Add Income >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }

        });
    }




    /**
     * Perform Add Expense
     **/
    private void PerformAddExpense(Dialog dialog, String is_source, String category_id, String source_id, String date, String amount, String remark) {

        // Unlike the income call, every value here comes from the parameters, captured by the
        // click handler at the moment of the click.
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Expense...");
        progress.show();

        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(COMPANY_ID, "")));
        // This source_id is the parameter, which hides the field of the same name. For a cash
        // entry it is "".
        map.put("bank_id", getRBofText(source_id));
        map.put("amount", getRBofText(amount));
        map.put("is_source", getRBofText(is_source));
        map.put("date", getRBofText(date));
        map.put("category_id", getRBofText(category_id));
        map.put("remarks", getRBofText(remark));

        // Success closes the dialog, resets the date label and reloads the list, with no
        // confirmation message. A non-1 status and a parse problem are reported by toast, while a
        // network failure uses a snackbar.
        client.Add_Expense_Master(map).enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {

                progress.dismiss();

                try {
                    // Runs inside the try, so a missing body throws here and reaches the catch.
                    Log.e("<< ROJMEL EXPENSE >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus() == 1) {
                        dialog.dismiss();
                        radio_date.setText(getString(R.string.seldate));
                        getRojmelData(SharedPreferenceUtil.getString(COMPANY_ID, ""), "");
                    } else {
                        Toast.makeText(getActivity(), jsonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Problem Add Expense!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {

                progress.dismiss();
                Log.e("<< Rojmel Expense >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }

        });
    }

    /**
     * The lists are cleared before the request is sent. On status 1 the hint goes in first, then
     * one name per category. For example, two categories produce three spinner rows, so the
     * position-minus-one mapping holds.
     */
    private void getIncomeCat(String companyId, Spinner sp_cat) {

        viewCarArrayList.clear();
        cat_name.clear();
        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);

        client.View_Income_Category(companyId).enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewIncomeCatResponse> call, @NonNull Response<ViewIncomeCatResponse> response) {
                try {
                    Log.e("<< Income Cat >>", "onResponse: " + response.body().toString());
                    ViewIncomeCatResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus() == 1) {
                        // Names are appended in the order the server returned them, keeping
                        // cat_name index i + 1 aligned with viewCarArrayList index i.
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewIncomeCatResponse.DataItem data = viewCarArrayList.get(i);
                            cat_name.add(data.getName());
                        }
                        adapter_cat = new ArrayAdapter<>(getActivity(), R.layout.dropdown_black, cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);
                    } else {
                        Const.showSnackBar(getActivity(), jsonResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Load Category!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewIncomeCatResponse> call, @NonNull Throwable t) {
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }

        });
    }


    /**
     * Identical in shape to getIncomeCat except for the endpoint. Both write the same two lists,
     * so only the most recent load counts.
     */
    private void getExpenseCat(String companyId, Spinner sp_cat) {
        viewCarArrayList.clear();
        cat_name.clear();
        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);
        client.View_Expense_Category(companyId).enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewIncomeCatResponse> call, Response<ViewIncomeCatResponse> response) {
                // Here the log line runs before the try block, so it logs a missing body as "null"
                // and the catch handles it.
                Log.e("<< Expense Cat >>", "onResponse: " + response.body());
                try {
                    ViewIncomeCatResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewIncomeCatResponse.DataItem data = viewCarArrayList.get(i);
                            cat_name.add(data.getName());
                        }
                        adapter_cat = new ArrayAdapter<>(getActivity(), R.layout.dropdown_black, cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);
                    } else {
                        Const.showSnackBar(getActivity(), jsonResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Load Category!");
                }
            }

            @Override
            public void onFailure(Call<ViewIncomeCatResponse> call, Throwable t) {
                Log.e("<< Expense Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }

        });
    }


    /**
     * Get Bank Code
     *
     * @param companyId
     **/
    private void getBank(String companyId, Spinner sp_bank) {
        // Same pattern as the category loads: clear the lists, send the request, then on status 1
        // put the hint at index 0 followed by one bank name per entry.
        viewSourceResponseArrayList.clear();
        resource_name.clear();
        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);
        client.View_Bank_Source(companyId).enqueue(new Callback<ViewBankSourceResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewBankSourceResponse> call, @NonNull Response<ViewBankSourceResponse> response) {
                Log.e("<< Source >>", "onResponse: " + response.body());
                try {
                    ViewBankSourceResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus() == 1) {
                        viewSourceResponseArrayList.addAll(response.body().getData());
                        resource_name.add(getString(R.string.selbank));
                        for (int i = 0; i < viewSourceResponseArrayList.size(); i++) {
                            // ADD Bank
                            ViewBankSourceResponse.DataItem viewBankResponse = viewSourceResponseArrayList.get(i);
                            resource_name.add(viewBankResponse.getBankName());
                        }
                        adapter_resource = new ArrayAdapter<>(getActivity(), R.layout.dropdown_black, resource_name);
                        adapter_resource.setNotifyOnChange(true);
                        sp_bank.setAdapter(adapter_resource);
                    } else {
                        Const.showSnackBar(getActivity(), jsonResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Load Source!");
                }
            }

            @Override
            public void onFailure(Call<ViewBankSourceResponse> call, Throwable t) {
                Log.e("<< Source >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }

        });
    }

    /**
     * Writes the day, month and year straight into the current dialog's date box, which the add
     * requests then send unchanged.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(int day, int month, int year) {
        try {
            // The month is written exactly as the picker passes it, with no padding. For example,
            // 5, 3, 2024 becomes "5-3-2024".
            edt_date.setText(day + "-" + (month) + "-" + year);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Part of DatePickerSelectionInterface. No end-date picker is used here, so nothing happens.
     */
    @Override
    public void onEndDateSelected(int day, int month, int year) {

    }

    /**
     * Replacing the radio's label with the date is what Today and a successful add later undo by
     * resetting the label to its placeholder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onStartDateSelected(int day, int month, int year) {

        // The same day-month-year text is both shown on the date button and sent as the filter for
        // the list.
        radio_date.setText(day + "-" + (month) + "-" + year);

        getRojmelData(SharedPreferenceUtil.getString(COMPANY_ID, ""), day + "-" + (month) + "-" + year);
    }

    /**
     * @param value String
     * @return RequestBody
     * Convert string to RequestBody
     */
    private RequestBody getRBofText(String value) {
        Log.e(TAG, "getRBofText: " + value);
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Reloads the day book for one company. An empty date is what the Today path sends. The shared
     * list is cleared up front, and the adapter told, before the response arrives.
     */
    public void getRojmelData(String companyId, String date) {

        // Empties the list before the request, so a failed or unreadable response leaves it
        // showing no rows.
        rojmelArrayList.clear();
        rojmelAdapter.notifyDataSetChanged();

        progress = new ProgressDialog(activity);
        progress.setMessage("Please wait...");
        progress.show();

        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);

        Log.e(TAG, "getRojmelData: " + companyId + " Date : " + date);

        // The date is either "" or the day-month-year text built in onStartDateSelected.
        client.View_Rojmel(companyId, date).enqueue(new Callback<RojmelViewTransResponse>() {
            @Override
            public void onResponse(Call<RojmelViewTransResponse> call, Response<RojmelViewTransResponse> response) {

                progress.dismiss();

                try {
                    Log.e("<< Rojmel View >>", "onResponse: " + response.body().toString());
                    RojmelViewTransResponse jsonResponse = response.body();
                    // A status of 1 fills the list and all four totals. The adapter is only told
                    // about new rows when the list is non-empty; an empty day was drawn empty above.
                    if (jsonResponse.getStatus() == 1) {
                        rojmelArrayList.addAll(jsonResponse.getData());

                        txt_openbal.setText(jsonResponse.getTotal().getOpeningBalance());
                        txt_closebal.setText(jsonResponse.getTotal().getClosingBalance());
                        txt_totalexpense.setText(jsonResponse.getTotal().getExpAmountsTotal());
                        txt_totalincome.setText(jsonResponse.getTotal().getIncomAmountTotal());

                        // An empty data list still sets the four totals above and only shows the
                        // no-data text.
                        if (rojmelArrayList.size() > 0) {
                            rojmelAdapter.notifyDataSetChanged();
                            txt_nodata.setVisibility(View.GONE);
                        }else {
                            txt_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a non-1 status all four totals are set to "-".
                        Const.showSnackBar(getActivity(), jsonResponse.getMessage());
                        txt_openbal.setText("-");
                        txt_closebal.setText("-");
                        txt_totalexpense.setText("-");
                        txt_totalincome.setText("-");
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A missing body or total lands here. The list stays cleared while the totals
                    // and the no-data text keep their previous state.
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Load Rojmel!");
                }
            }

            @Override
            public void onFailure(Call<RojmelViewTransResponse> call, Throwable t) {

                // On a network failure the list stays cleared and the totals keep the text from
                // the last successful load.
                progress.dismiss();
                Log.e("<< Rojmel View >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }

        });
    }


}
