/*
 * Builds a payment form in which invoices and bank sources are fetched from the server into two
 * spinners, each headed by a hint row, and the user's picks are kept as string ids that the
 * spinner and radio listeners update. newInstance stores the party id and vendor flag as
 * arguments, and onCreate reads them back. onViewCreated wires the listeners and starts both
 * loads. onClick validates the form before PerformAddPayment posts every value as a text part.
 * isVendor picks the vendor or customer endpoints both for the invoice list and for the payment
 * call, and the date field starts at today and changes only through DatePickerFragment calling
 * onDateSelected.
 */
package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.VendorDetailActivity;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.ViewBankSourceResponse;
import com.dorririo.rojmel.model.ViewVendorListResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomMethod;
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

/**
 * Adds a payment against one invoice of a vendor or customer, paid in cash or from a bank. It
 * must be hosted by VendorDetailActivity, which removes it and reloads its list on success.
 */
public class PaymentFragment extends Fragment implements DatePickerSelectionInterface {

    /**
     * Holds the last inflated layout; onCreateView detaches it from any old parent before
     * inflating a new one.
     */
    private View view;
    /**
     * Set once in onCreate and used as the context for dialogs, adapters, toasts and snackbars,
     * and for removeFragment and onRefresh on success or close.
     */
    private VendorDetailActivity activity;
    /**
     * getInvoice and PerformAddPayment share this field; each replaces it, and each callback
     * dismisses whatever dialog the field holds when that callback runs.
     */
    private ProgressDialog progress;

    /**
     * These views are filled by PaymentFragment_ViewBinding during ButterKnife.bind in
     * onCreateView and are null before that.
     */
    @BindView(R.id.Sp_invoice)
    Spinner sp_invoice;
    @BindView(R.id.Edt_amount)
    EditText edt_amount;
    @BindView(R.id.Edt_date)
    EditText edt_date;
    @BindView(R.id.Radiogroup_source)
    RadioGroup radioGroup;
    @BindView(R.id.Relative_bank)
    RelativeLayout relative_bank;
    @BindView(R.id.Sp_bank)
    Spinner sp_bank;

    /**
     * Id of the vendor or customer the payment is for; it is used to fetch invoices and is sent as
     * the id part, and stays empty if no arguments were set.
     */
    private String vencust_id = "";
    /**
     * Chooses the vendor endpoints when true and the customer endpoints when false.
     */
    private Boolean isVendor = false;

    /**
     * "0" means the hint row is picked. source_type "1" is cash and "2" is bank; empty means
     * neither has been chosen yet.
     */
    private String invoice_id = "0";
    /**
     * Written by the sp_bank listener and by the radio listener, which sets it to empty text when
     * cash is chosen.
     */
    private String bank_id = "0";
    private String source_type = "";

    /**
     * invoiceArrayList and invoice_name are offset by one: invoice_name[0] is the hint and
     * invoice_name[n] describes invoiceArrayList[n-1].
     */
    private ArrayList<ViewVendorListResponse.DataItem> invoiceArrayList = new ArrayList<>();
    private ArrayList<String> invoice_name = new ArrayList<>();
    /**
     * Same offset as the invoice lists: bank_name[0] is the hint and bank_name[n] is the name of
     * bankArrayList[n-1].
     */
    private ArrayList<ViewBankSourceResponse.DataItem> bankArrayList = new ArrayList<>();
    private ArrayList<String> bank_name = new ArrayList<>();

    /**
     * The values go into a Bundle so onCreate can read them again when the system recreates the
     * fragment from its arguments.
     */
    public static PaymentFragment newInstance(String vencustId, Boolean isVendor) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vencust_id", vencustId);
        bundle.putBoolean("is_vendor", isVendor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This throws ClassCastException if the host is any other activity.
        activity = (VendorDetailActivity) getActivity();
        // Without arguments the field defaults stay: an empty vencust_id and the customer
        // endpoints.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vencust_id = bundle.getString("vencust_id", "");
            isVendor = bundle.getBoolean("is_vendor", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier pass may still be attached to its old parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // On InflateException the stack trace is printed and view keeps its earlier value, which
        // may be null, so the bound fields stay unset.
        try {
            view = inflater.inflate(R.layout.fragment_payment, container, false);
            // Binding must follow inflation; it fills the @BindView fields and sends clicks on
            // Edt_date and, if present, Btn_add to onClick.
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so the close item from menu_invoice appears and reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        // The default date is today, for example "05-03-2024".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        edt_date.setText(simpleDateFormat.format(new Date()));

        // Choosing Cash hides the bank row and clears bank_id.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            // i is the id of the newly checked button; any other id leaves source_type and bank_id
            // as they were.
            switch (i) {
                case R.id.Radio_bank:
                    relative_bank.setVisibility(View.VISIBLE);
                    source_type = "2";
                    // The spinner keeps its bank across a switch to cash and back, so the bank it
                    // shows is read again.
                    int position = sp_bank.getSelectedItemPosition();
                    // With banks [A, B] and the spinner on position 2, bank_id becomes B's id; on
                    // the hint row it becomes "0".
                    bank_id = position > 0 ? bankArrayList.get(position - 1).getId() : "0";
                    break;
                case R.id.Radio_cash:
                    // With source_type "1", PerformAddPayment sends an empty bank_id whatever this
                    // field holds.
                    bank_id = "";
                    relative_bank.setVisibility(View.GONE);
                    source_type = "1";
                    break;
            }
        });

        sp_invoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "select invoice" hint; position n is invoiceArrayList index n-1.
                if (position == 0) {
                    invoice_id = "0";
                } else {
                    // For example, choosing position 3 stores the id of invoiceArrayList[2].
                    invoice_id = invoiceArrayList.get(position - 1).getId();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "select bank" hint
                if (position == 0) {
                    // The hint row resets bank_id even while cash is chosen, when the value is not
                    // sent.
                    bank_id = "0";
                } else {
                    bank_id = bankArrayList.get(position - 1).getId();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both loads start together and may finish in either order, since each fills only its own
        // list and spinner.
        if (Const.isOnline()) {
            // The company id is read from shared preferences, and the empty default is passed on
            // unchanged if none is stored.
            getInvoice(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), vencust_id);
            getBank(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(activity, getString(R.string.checkinterner));
        }
    }

    /**
     * Loads all the party's invoices into sp_invoice, after a hint row.
     */
    private void getInvoice(String company_id, String id) {
        // Clearing first keeps a reload from appending to the previous lists.
        invoiceArrayList.clear();
        invoice_name.clear();
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Invoices.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewVendorListResponse> call;
        if (isVendor) {
            call = apiInterface.View_Invoice_List(company_id, id);
        } else {
            call = apiInterface.View_Cust_Invoice_List(company_id, id);
        }

        call.enqueue(new Callback<ViewVendorListResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewVendorListResponse> call, @NonNull Response<ViewVendorListResponse> response) {
                // Dismissed before parsing so the dialog closes even when the body is null and the
                // parsing below throws.
                progress.dismiss();
                try {
                    // A null body makes this toString throw, which lands in the catch and shows
                    // the invoice load error.
                    Log.e("<< Invoice List >>", "onResponse: " + response.body().toString());
                    ViewVendorListResponse jsonResponse = response.body();
                    // Any status other than 1 shows the server's message and gives the spinner no
                    // adapter, so invoice_id stays "0" and Btn_add is refused.
                    if (jsonResponse.getStatus() == 1) {
                        invoiceArrayList.addAll(jsonResponse.getData());
                        // The hint is added before the invoices so spinner positions line up with
                        // invoiceArrayList plus one.
                        invoice_name.add(getString(R.string.selinvoice));
                        for (int i = 0; i < invoiceArrayList.size(); i++) {
                            ViewVendorListResponse.DataItem dataItem = invoiceArrayList.get(i);
                            // Each row shows the invoice date, two spaces, the rupee sign and the
                            // invoice amount.
                            invoice_name.add(dataItem.getDate() + "  ₹ " + dataItem.getInvoiceAmount());
                        }
                        ArrayAdapter<String> adapter_invoice = new ArrayAdapter<>(activity, R.layout.dropdown_black, invoice_name);
                        sp_invoice.setAdapter(adapter_invoice);
                    } else {
                        Const.showSnackBar(activity, jsonResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Invoice!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewVendorListResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Invoice List >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    /**
     * Loads the bank sources into sp_bank, after a hint row.
     */
    private void getBank(String companyId) {
        // Unlike getInvoice, no progress dialog is shown, so the form stays usable while the banks
        // load.
        bankArrayList.clear();
        bank_name.clear();
        ApiInterface client = ApiClientNew.getClient().create(ApiInterface.class);
        client.View_Bank_Source(companyId).enqueue(new Callback<ViewBankSourceResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewBankSourceResponse> call, @NonNull Response<ViewBankSourceResponse> response) {
                try {
                    // As with the invoices, a null body throws here and shows the source load
                    // error.
                    Log.e("<< Source >>", "onResponse: " + response.body().toString());
                    ViewBankSourceResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus() == 1) {
                        bankArrayList.addAll(jsonResponse.getData());
                        bank_name.add(getString(R.string.selbank));
                        for (int i = 0; i < bankArrayList.size(); i++) {
                            // Only bank names are shown; the ids are read back from bankArrayList
                            // by position.
                            bank_name.add(bankArrayList.get(i).getBankName());
                        }
                        ArrayAdapter<String> adapter_bank = new ArrayAdapter<>(activity, R.layout.dropdown_black, bank_name);
                        sp_bank.setAdapter(adapter_bank);
                    } else {
                        Const.showSnackBar(activity, jsonResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Source!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewBankSourceResponse> call, @NonNull Throwable t) {
                Log.e("<< Source >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    /**
     * The checks run in a fixed order and only the first failing one shows a toast: invoice,
     * amount, date, source type, then the bank when the source is bank.
     */
    @OnClick({R.id.Edt_date, R.id.Btn_add})
    @Optional
    public void onClick(View v) {
        // Both bound views reach this method through the debouncing listener, and the view id
        // chooses the branch.
        switch (v.getId()) {
            case R.id.Edt_date:
                openDatePicker();
                break;

            case R.id.Btn_add:
                // invoice_id is "0" both for the hint row and before the invoice list has loaded.
                if (invoice_id.equals("0")) {
                    Toast.makeText(activity, getString(R.string.selinvoice), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.selamountval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_date.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.seldateval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(source_type)) {
                    Toast.makeText(activity, getString(R.string.selsourcetype), Toast.LENGTH_SHORT).show();
                } else if (source_type.equals("2") && sp_bank.getSelectedItemPosition() <= 0) {
                    Toast.makeText(activity, getString(R.string.selbank), Toast.LENGTH_SHORT).show();
                } else if (Const.isOnline()) {
                    // Amount and date are passed as the text shown in the fields, without parsing.
                    PerformAddPayment(edt_amount.getText().toString(), edt_date.getText().toString());
                } else {
                    Const.showSnackBar(activity, getString(R.string.checkinterner));
                }
                break;
        }
    }

    /**
     * Sends every value as a text/plain part; bank_id is empty for a cash payment.
     */
    private void PerformAddPayment(String amount, String date) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Payment...");
        progress.show();

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        map.put("id", getRBofText(vencust_id));
        map.put("invoice_id", getRBofText(invoice_id));
        map.put("amount", getRBofText(amount));
        map.put("date", getRBofText(date));
        map.put("is_source", getRBofText(source_type));
        // For a bank payment the id from the last spinner or radio event is sent; for cash, an
        // empty string.
        map.put("bank_id", getRBofText(source_type.equals("2") ? bank_id : ""));

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> call;
        if (isVendor) {
            call = apiInterface.Add_Payment(map);
        } else {
            call = apiInterface.Add_Cust_Payment(map);
        }

        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< Add Payment >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse addIncomeCatResponse = response.body();
                    // On success the keyboard is hidden and the fragment removed before onRefresh
                    // asks the host to reload its list.
                    if (addIncomeCatResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(activity);
                        Toast.makeText(activity, "Payment Added Success", Toast.LENGTH_SHORT).show();
                        activity.removeFragment(PaymentFragment.this);
                        activity.onRefresh();
                    } else {
                        // Concatenating with "" shows a null message as the text "null" instead of
                        // throwing.
                        Const.showSnackBar(activity, "" + addIncomeCatResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Add Payment!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Add Payment >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    /**
     * Wraps one string as a text/plain request body, logging each value on the way.
     */
    private RequestBody getRBofText(String s) {
        Log.e("ContentValues", "getRBofText: " + s);
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    /**
     * Opens the picker on today's date; the result comes back through onDateSelected.
     */
    private void openDatePicker() {
        // delegate is a plain field, not saved state, so it must be set here before the picker is
        // shown.
        DatePickerFragment date = new DatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.delegate = this;
        // Not cancelable, so tapping outside the dialog or pressing back does not dismiss it.
        date.setCancelable(false);
        // Uses the activity's platform FragmentManager because DatePickerFragment extends
        // android.app.DialogFragment, not the androidx class.
        date.show(activity.getFragmentManager(), "datePicker");
    }

    /**
     * The picker passes day, month and year in that order, so this writes "d-M-yyyy", for example
     * "5-3-2024".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(int day, int month, int year) {
        edt_date.setText(day + "-" + month + "-" + year);
    }

    /**
     * Only onDateSelected is used here; the start and end callbacks of the interface do nothing.
     */
    @Override
    public void onStartDateSelected(int day, int month, int year) {

    }

    @Override
    public void onEndDateSelected(int day, int month, int year) {

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        // The menu is inflated before the super call.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Closing removes this fragment through the host without sending anything entered.
            case R.id.action_close:
                activity.removeFragment(this);
                return true;
        }
        // Other items fall through to the default handling, which returns whatever the superclass
        // decides.
        return super.onOptionsItemSelected(item);
    }
}
