/*
 * Collects an invoice's date and item rows, checks them and posts them as one request for either a
 * vendor or a customer. newInstance stores the party id and kind as arguments, which onCreate
 * reads back. onViewCreated fills in today's date and sets up the adapter over the shared item
 * list, and the button clicks then flow through onClick to validation and PerformAddInvoice. The
 * date field is set by default or by DatePickerFragment calling onDateSelected through its
 * delegate. Both a successful post and the menu's close item hand control back to the host
 * activity.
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
import android.widget.EditText;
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
import com.dorririo.rojmel.activity.VendorDetailActivity;
import com.dorririo.rojmel.adapter.AddItemInvoiceAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddInvoiceModel;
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
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates an invoice for one vendor or customer: a date and rows of item name, amount and tax.
 * It must be hosted by VendorDetailActivity, which removes it and reloads its list on success.
 */
public class CreatInvoiceFragment extends Fragment implements AddItemInvoiceAdapter.OnAddItem, DatePickerSelectionInterface {

    /**
     * Kept across onCreateView calls so that an earlier view can be detached before a new one is
     * inflated.
     */
    private View view;
    private VendorDetailActivity activity;
    /**
     * Created anew on each submit and dismissed in both request callbacks.
     */
    private ProgressDialog progress;

    @BindView(R.id.Edt_date)
    EditText edt_date;
    @BindView(R.id.Recycler_additem)
    RecyclerView recyclerView_item;

    private AddItemInvoiceAdapter addItemInvoiceAdapter;
    /**
     * Shared with the adapter, whose text watchers write each row's fields into it.
     */
    private ArrayList<AddInvoiceModel.InvoiceModel> itemArrayList = new ArrayList<>();

    /**
     * Stays empty when no arguments were given, and is then sent as the vendor id as is.
     */
    private String vencust_id = "";
    /**
     * Chooses the vendor endpoint when true and the customer endpoint when false.
     */
    private Boolean isVendor = false;

    /**
     * Values go into arguments rather than fields because arguments are restored when the system
     * re-creates the fragment.
     */
    public static CreatInvoiceFragment newInstance(String vencustId, Boolean isVendor) {
        CreatInvoiceFragment fragment = new CreatInvoiceFragment();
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
        Bundle bundle = getArguments();
        // With no arguments the defaults stay: an empty id and the customer endpoint.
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
        try {
            view = inflater.inflate(R.layout.fragment_createinvoice, container, false);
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

        // The adapter gets the same list instance, so rows it adds or removes show up directly in
        // itemArrayList.
        recyclerView_item.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        addItemInvoiceAdapter = new AddItemInvoiceAdapter(itemArrayList, getActivity(), this);
        recyclerView_item.setAdapter(addItemInvoiceAdapter);
        // The invoice starts with one empty row.
        if (itemArrayList.size() == 0) {
            addItemInvoiceAdapter.insertitem();
        }
    }

    @OnClick({R.id.Edt_date, R.id.Txt_additem, R.id.Btn_add})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Edt_date:
                openDatePicker();
                break;

            case R.id.Txt_additem:
                addItemInvoiceAdapter.insertitem();
                break;

            case R.id.Btn_add:
                // An empty date stops the submit before any row is checked.
                if (TextUtils.isEmpty(edt_date.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.seldateval), Toast.LENGTH_SHORT).show();
                    break;
                }
                // getData shows the message for the first incomplete row and gives null.
                ArrayList<AddInvoiceModel.InvoiceModel> items = addItemInvoiceAdapter.getData();
                if (items == null) {
                    break;
                }
                // Connectivity is checked only after validation, so input errors show even when
                // offline.
                if (Const.isOnline()) {
                    PerformAddInvoice(edt_date.getText().toString(), items);
                } else {
                    Const.showSnackBar(activity, getString(R.string.checkinterner));
                }
                break;
        }
    }

    /**
     * The last row stays: an invoice needs at least one item.
     */
    @Override
    public void onDeleteClick(int position, int size) {
        // size is the current row count. With 3 rows, deleting one leaves 2; with 1 row the delete
        // is refused and the toast is shown.
        if (size > 1) {
            addItemInvoiceAdapter.remmoveCat(position);
        } else {
            Toast.makeText(activity, getString(R.string.oneitemval), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the whole invoice as one JSON body. On success the host removes this fragment and
     * loads its list again.
     */
    private void PerformAddInvoice(String date, ArrayList<AddInvoiceModel.InvoiceModel> items) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Invoice...");
        progress.show();

        // The body carries the date, the stored company id, this party's id and all rows; the
        // vendor and customer requests take the same model.
        AddInvoiceModel addInvoiceModel = new AddInvoiceModel();
        addInvoiceModel.setDate(date);
        addInvoiceModel.setComapnyId(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        addInvoiceModel.setVendorId(vencust_id);
        addInvoiceModel.setVendorSellsData(items);

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> call;
        if (isVendor) {
            call = apiInterface.Add_Invoice(addInvoiceModel);
        } else {
            call = apiInterface.Add_Cust_Invoice(addInvoiceModel);
        }

        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {
                // Dismissed first, so the dialog closes whichever branch below runs.
                progress.dismiss();
                try {
                    // A null body throws here, and the catch below turns that into the generic
                    // snackbar.
                    Log.e("<< Add Invoice >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse addIncomeCatResponse = response.body();
                    if (addIncomeCatResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(activity);
                        Toast.makeText(activity, "Invoice Added Success", Toast.LENGTH_SHORT).show();
                        activity.removeFragment(CreatInvoiceFragment.this);
                        activity.onRefresh();
                    } else {
                        // The leading empty string makes a null message show as the text null
                        // instead of throwing.
                        Const.showSnackBar(activity, "" + addIncomeCatResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Add Invoice!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {
                // Runs on network errors and on replies that cannot be converted. Nothing is
                // removed, so the form stays filled for another try.
                progress.dismiss();
                Log.e("<< Add Invoice >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    /**
     * Opens the picker on today's date; the result comes back through onDateSelected.
     */
    private void openDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(System.currentTimeMillis());
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so in March this passes 2.
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.delegate = this;
        // Back presses and outside taps do not dismiss the picker; only its own buttons close it.
        date.setCancelable(false);
        // The platform fragment manager is passed, which is what a platform DialogFragment's show
        // method takes.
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
     * The picker interface also has range callbacks, but this screen picks a single date, so both
     * are left empty.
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
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Closing only removes this fragment; the entered rows are dropped and the host list
            // is not reloaded.
            case R.id.action_close:
                activity.removeFragment(this);
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
