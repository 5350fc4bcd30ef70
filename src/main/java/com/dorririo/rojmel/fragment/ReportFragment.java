/*
 * Shows an expense report filtered either by vendor or by expense category, chosen by the isVendor
 * flag passed to newInstance. onViewCreated sets up the report list and both spinner listeners,
 * then loads either the vendor list or the category list into its spinner, with a placeholder row
 * at index 0. The date picker dialogs report back through the DatePickerSelectionInterface
 * callbacks, which fill StartDt and EndDt. Go checks the selection and dates before requesting a
 * report, and Today requests one with empty dates. Both report requests empty expenseDataItems,
 * which the adapter shares, refill it from the response and set the total label.
 */
package com.dorririo.rojmel.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.PartnerDetailActivity;
import com.dorririo.rojmel.adapter.ExpenseReportAdapter;
import com.dorririo.rojmel.model.ExpenseResponse;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;
import com.dorririo.rojmel.model.ViewVendorResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.DatePickerSelectionInterface;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportFragment extends Fragment implements DatePickerSelectionInterface {

    /**
     * Kept across onCreateView calls; if an earlier view is still attached to a parent, it is
     * detached before a new one is inflated.
     */
    View view;
    MainActivity activity;

    /**
     * Set only from the arguments bundle in onCreate. True selects the vendor spinner and vendor
     * report; false selects the category spinner and expense report.
     */
    private Boolean isVendor;
    private ArrayAdapter<String> adapter_cat, adapter_vendor;
    private ProgressDialog progress;
    private ExpenseReportAdapter expenseReportAdapter;

    @BindView(R.id.Relative_cat)
    RelativeLayout relativeLayout_cat;
    @BindView(R.id.Relative_vendor)
    RelativeLayout relativeLayout_vendor;
    @BindView(R.id.Sp_cat)
    Spinner sp_cat;
    @BindView(R.id.Sp_vendor)
    Spinner sp_vendor;
    @BindView(R.id.Txt_start)
    CustomTextviewBold txt_startDt;
    @BindView(R.id.Txt_end)
    CustomTextviewBold txt_endDt;
    @BindView(R.id.Txt_total)
    CustomTextviewBold txt_total;
    @BindView(R.id.Recycler_report)
    RecyclerView recyclerView_report;

    /**
     * An empty string means "not chosen" for all four. StartDt and EndDt hold the label text
     * written by the date callbacks. cat_id and vendor_id hold the id of the selected spinner row,
     * and every check in onClick compares against empty.
     */
    String StartDt = "", EndDt = "", cat_id = "", vendor_id = "";

    /**
     * Category rows from the server, kept in step with cat_name shifted by one: cat_name[0] is the
     * placeholder, so spinner position p maps to viewCarArrayList[p - 1].
     */
    private ArrayList<ViewIncomeCatResponse.DataItem> viewCarArrayList = new ArrayList<>();
    private ArrayList<String> cat_name = new ArrayList<>();

    /**
     * Vendor rows, shifted against vendor_name by the same one-place placeholder offset as the
     * category lists.
     */
    private ArrayList<ViewVendorResponse.DataItem> dataItems = new ArrayList<>();
    private ArrayList<String> vendor_name = new ArrayList<>();

    /**
     * The adapter receives this same reference. The report methods change the list in place and
     * then notify the adapter, rather than assigning a new list.
     */
    private ArrayList<ExpenseResponse.DataItem> expenseDataItems = new ArrayList<>();

    /**
     * The flag travels in the arguments bundle under "isVendor", which onCreate reads back.
     */
    public static ReportFragment newInstance(Boolean isVendor) {
        ReportFragment reportFragment = new ReportFragment();

        Bundle b = new Bundle();
        b.putBoolean("isVendor", isVendor);
        reportFragment.setArguments(b);
        return reportFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be MainActivity. This reference then serves as the context
        // for dialogs, adapters, toasts and snack bars.
        activity = (MainActivity) getActivity();
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            isVendor = bundle.getBoolean("isVendor", false);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // If inflation throws InflateException, the trace is printed and view keeps its previous
        // value. ButterKnife.bind sits in the same try, so binding is skipped too.
        try {
            view = inflater.inflate(R.layout.fragment_report, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_report.setLayoutManager(layoutManager);
        recyclerView_report.setItemAnimator(new DefaultItemAnimator());

        // The adapter is created before either spinner loads, so the report methods always have an
        // adapter to notify.
        expenseReportAdapter = new ExpenseReportAdapter(expenseDataItems, activity);
        recyclerView_report.setAdapter(expenseReportAdapter);

        sp_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "select category" placeholder
                if (position == 0) {
                    cat_id = "";
                } else {
                    // Example: if the server returns categories [A, B], the spinner shows
                    // [placeholder, A, B], and position 2 selects viewCarArrayList.get(1), which
                    // is B's id.
                    cat_id = viewCarArrayList.get(position - 1).getId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        sp_vendor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "select vendor" placeholder
                if (position == 0) {
                    vendor_id = "";
                } else {
                    // Same offset as the category spinner: position 1 is the first vendor,
                    // dataItems.get(0).
                    vendor_id = dataItems.get(position - 1).getId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Only one of the two filter rows is made visible here, and only its list is loaded. Both
        // loads read the company id from shared preferences, with "" as the default.
        if (isVendor){
            relativeLayout_vendor.setVisibility(View.VISIBLE);

            getViewVendor(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        }else{
            relativeLayout_cat.setVisibility(View.VISIBLE);

            getExpenseCat(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        }
    }

    /**
     * Clears both vendor lists first, so loading again does not append duplicates. It then shows a
     * progress dialog and fetches vendors asynchronously; the callback rebuilds vendor_name as the
     * placeholder followed by each vendor name in server order, and attaches a new adapter to
     * sp_vendor.
     */
    private void getViewVendor(String com_id) {
        dataItems.clear();
        vendor_name.clear();

        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Vendors.....");
        progress.show();

        ApiInterface apiService =
                ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewVendorResponse> call = apiService.View_Vendors(com_id);
        call.enqueue(new Callback<ViewVendorResponse>() {
            @Override
            public void onResponse(Call<ViewVendorResponse> call, Response<ViewVendorResponse> response) {
                progress.dismiss();
                // A null body throws at toString and lands in the catch as "Problem Load Vendor!".
                // Any status other than 1 shows the server's own message instead.
                try {
                    Log.e("<< VIEW VENDOR >>", "onResponse: " + response.body().toString());
                    ViewVendorResponse viewVendor_response = response.body();
                    if (viewVendor_response.getStatus() == 1) {
                        dataItems.addAll(viewVendor_response.getData());

                        vendor_name.add(getString(R.string.selvendor));

                        for (int i = 0; i < dataItems.size(); i++) {
                            ViewVendorResponse.DataItem data = dataItems.get(i);
                            vendor_name.add(data.getVendorName());
                        }

                        adapter_vendor = new ArrayAdapter<>(activity, R.layout.dropdown_black, vendor_name);
                        adapter_vendor.setNotifyOnChange(true);
                        sp_vendor.setAdapter(adapter_vendor);

                    } else {
                        Const.showSnackBar(activity, viewVendor_response.getMessage());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Vendor!");

                }
            }

            @Override
            public void onFailure(Call<ViewVendorResponse> call, Throwable t) {
                // The progress dialog is dismissed on both the response path and the failure path.
                progress.dismiss();
                Log.e("<< View Vendor >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");

            }
        });

    }

    @Optional
    @OnClick({R.id.Txt_go, R.id.Txt_start, R.id.Txt_end, R.id.Txt_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Txt_go:
                // Unlike the category branch, this branch has no separate empty-EndDt check: an
                // empty end date goes straight to dateValidation.
                if (isVendor){
                    if (vendor_id.equals("")) {
                        Toast.makeText(activity, getString(R.string.selvendorval), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(StartDt)) {
                        Toast.makeText(activity, getString(R.string.selstartdt), Toast.LENGTH_SHORT).show();
                    } else if (!PartnerDetailActivity.dateValidation(StartDt, EndDt, "dd-MM-yyyy")) {
                        Toast.makeText(activity, getString(R.string.enddtgreaterstart), Toast.LENGTH_SHORT).show();
                    } else {
                        getVendorReport(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), vendor_id, StartDt, EndDt);
                    }

                }else{
                    if (cat_id.equals("")) {
                        Toast.makeText(activity, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(StartDt)) {
                        Toast.makeText(activity, getString(R.string.selstartdt), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(EndDt)) {
                        Toast.makeText(activity, getString(R.string.selenddt), Toast.LENGTH_SHORT).show();
                    } else if (!PartnerDetailActivity.dateValidation(StartDt, EndDt, "dd-MM-yyyy")) {
                        Toast.makeText(activity, getString(R.string.enddtgreaterstart), Toast.LENGTH_SHORT).show();
                    } else {
                        getReport(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), cat_id, StartDt, EndDt);
                    }
                }
                break;
            case R.id.Txt_start:
                openStartDatePicker();
                break;
            case R.id.Txt_end:
                // The end picker opens only once a start date exists, because onStartDateSelected
                // clears the end date whenever a new start date is chosen.
                if (!TextUtils.isEmpty(StartDt))
                    openEndDatePicker();
                else
                    Toast.makeText(activity, getString(R.string.firstselstartdt), Toast.LENGTH_SHORT).show();
                break;
            case R.id.Txt_today:
                // "Today" clears the labels and StartDt and EndDt with them, so Go asks for new
                // dates. It sends empty dates, leaving the server to pick the range.
                txt_startDt.setText("");
                txt_endDt.setText("");
                StartDt = "";
                EndDt = "";

                // Same selection check as Go, but no date checks, since both dates were just
                // emptied.
                if (isVendor){
                    if (vendor_id.equals("")) {
                        Toast.makeText(activity, getString(R.string.selvendorval), Toast.LENGTH_SHORT).show();
                    } else {
                        getVendorReport(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), vendor_id, "", "");
                    }
                }else{
                    if (cat_id.equals("")) {
                        Toast.makeText(activity, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
                    } else {
                        getReport(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), cat_id, "", "");
                    }
                }
                break;
        }
    }

    private void getVendorReport(String com_id, String vendor_id, String startDt, String endDt) {
        // Clearing happens before the request, and the adapter is told, so a failed request
        // leaves the report empty.
        expenseDataItems.clear();
        expenseReportAdapter.notifyDataSetChanged();

        progress = new ProgressDialog(activity);
        progress.setMessage("Getting Report.....");
        progress.show();

        ApiInterface apiService =
                ApiClientNew.getClient().create(ApiInterface.class);
        // When called from Today, startDt and endDt arrive as empty strings and are sent as they
        // are.
        Call<ExpenseResponse> call = apiService.Vendor_Report(com_id,vendor_id, startDt, endDt);
        call.enqueue(new Callback<ExpenseResponse>() {
            @Override
            public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< REPORT DETAIL >>", "onResponse: " + response.body().toString());
                    ExpenseResponse expenseResponse = response.body();
                    if (expenseResponse.getStatus() == 1) {
                        // The total becomes text through string concatenation. It is set only when
                        // status is 1, so an error status or failure leaves the earlier total on
                        // screen.
                        txt_total.setText(expenseResponse.getTotal() + "");
                        expenseDataItems.addAll(response.body().getData());

                        // When the response holds no rows nothing is notified; the clear above
                        // already emptied the screen.
                        if (expenseDataItems.size() > 0) {
                            expenseReportAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // The list is already empty after the clear; this notify keeps the adapter
                        // in step before the server's message is shown.
                        expenseReportAdapter.notifyDataSetChanged();
                        Const.showSnackBar(activity, expenseResponse.getMessage() + "");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Report!");

                }
            }

            @Override
            public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< REPORT DETAIL >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");

            }
        });

    }

    /**
     * Mirrors getVendorReport step for step, but sends the category id through the Expense_Report
     * request instead of a vendor id.
     */
    private void getReport(String com_id, String cat_id, String StartDt, String EndDt) {
        expenseDataItems.clear();
        expenseReportAdapter.notifyDataSetChanged();

        progress = new ProgressDialog(activity);
        progress.setMessage("Getting Report.....");
        progress.show();

        ApiInterface apiService =
                ApiClientNew.getClient().create(ApiInterface.class);
        Call<ExpenseResponse> call = apiService.Expense_Report(com_id, cat_id, StartDt, EndDt);
        call.enqueue(new Callback<ExpenseResponse>() {
            @Override
            public void onResponse(Call<ExpenseResponse> call, Response<ExpenseResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< REPORT DETAIL >>", "onResponse: " + response.body().toString());
                    ExpenseResponse expenseResponse = response.body();
                    if (expenseResponse.getStatus() == 1) {
                        txt_total.setText(expenseResponse.getTotal() + "");
                        expenseDataItems.addAll(response.body().getData());

                        // As in the vendor report, an empty result skips the notify because the
                        // list was already emptied and notified before the request.
                        if (expenseDataItems.size() > 0) {
                            expenseReportAdapter.notifyDataSetChanged();
                        }

                    } else {
                        expenseReportAdapter.notifyDataSetChanged();
                        Const.showSnackBar(activity, expenseResponse.getMessage() + "");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Report!");

                }
            }

            @Override
            public void onFailure(Call<ExpenseResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< REPORT DETAIL >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");

            }
        });

    }

    /**
     * Unlike the vendor load, this shows no progress dialog. It clears both category lists first
     * so repeated loads don't duplicate rows, then builds cat_name as the selcat placeholder
     * followed by each category's name.
     */
    private void getExpenseCat(String cid) {
        viewCarArrayList.clear();
        cat_name.clear();

        ApiInterface apiService =
                ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewIncomeCatResponse> call = apiService.View_Expense_Category(cid);
        call.enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(Call<ViewIncomeCatResponse> call, Response<ViewIncomeCatResponse> response) {
                // Logging sits outside the try block, so it logs a null body as "null" and the
                // catch below handles it.
                Log.e("<< Expense Cat >>", "onResponse: " + response.body());

                try {
                    ViewIncomeCatResponse expCat_response = response.body();
                    if (expCat_response.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());

                        cat_name.add(getString(R.string.selcat));

                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewIncomeCatResponse.DataItem data = viewCarArrayList.get(i);
                            cat_name.add(data.getName());
                        }

                        adapter_cat = new ArrayAdapter<>(activity, R.layout.dropdown_black, cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);

                    } else {
                        Const.showSnackBar(activity, expCat_response.getMessage());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Category!");

                }
            }

            @Override
            public void onFailure(Call<ViewIncomeCatResponse> call, Throwable t) {
                // On failure it only logs and shows a snack bar; the spinner keeps whatever
                // adapter it had before.
                Log.e("<< Expense Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");

            }
        });

    }

    /**
     * Fills the dialog arguments with today's year, zero-based Calendar month and day, and sets
     * this fragment as delegate so the choice comes back through onStartDateSelected.
     * setCancelable(false) stops a back press or an outside touch from dismissing the dialog.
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
        newFragment.show(getActivity().getFragmentManager(), "datePicker");

    }

    /**
     * Same setup as openStartDatePicker, and it also starts at today rather than at the chosen
     * start date; the result arrives through onEndDateSelected.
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
        newFragment.show(getActivity().getFragmentManager(), "datePicker");

    }

    @Override
    public void onStartDateSelected(int day, int month, int year) {
        // The picker delivers day, one-based month, year, so March 5, 2024 builds "5-3-2024",
        // which the dd-MM-yyyy pattern used in onClick reads.
        txt_startDt.setText(day + "-" + month + "-" + year);

        // StartDt is read back from the label, so the two always hold the same text. Clearing
        // EndDt and its label forces a new end date after each new start date.
        StartDt = txt_startDt.getText().toString();
        EndDt = "";
        txt_endDt.setText("");

    }

    @Override
    public void onEndDateSelected(int day, int month, int year) {
        txt_endDt.setText(day + "-" + month + "-" + year);

        // No ordering check happens here; Go compares the two dates through dateValidation.
        EndDt = txt_endDt.getText().toString();

    }

    /**
     * Required by DatePickerSelectionInterface; this fragment acts only on the start and end
     * callbacks, so this stays empty.
     */
    @Override
    public void onDateSelected(int day, int month, int year) {

    }

}
