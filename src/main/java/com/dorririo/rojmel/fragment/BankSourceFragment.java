/*
 * Lists a company's bank sources and adds new ones through the server. When the view is created,
 * the fragment sets the date field to today and, if online, loads the list for the stored company
 * id into the list it shares with the adapter. A tap on add runs submit, which checks the role and
 * then the fields in a fixed order before PerformAddSource posts them. A successful reply clears
 * the form and hands the saved row to the adapter. The date field opens a picker that writes back
 * through onStartDateSelected, and both requests use the one progress dialog field.
 */
package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.adapter.BankSourceAdapter;
import com.dorririo.rojmel.model.AddBankSourceResponse;
import com.dorririo.rojmel.model.ViewBankSourceResponse;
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
 * Implements DatePickerSelectionInterface so the picker it opens can call back into it; only the
 * start-date callback does anything here.
 */
public class BankSourceFragment extends Fragment implements DatePickerSelectionInterface {

    /**
     * Root view from the latest inflate, kept across view rebuilds so onCreateView can detach it
     * from any old parent.
     */
    private View view;
    /**
     * Host activity, cast once in onCreate, so a host that is not a MainActivity makes that cast
     * throw; it is the context for dialogs and for hiding the keyboard.
     */
    private MainActivity activity;

    @BindView(R.id.Recycler_source)
    RecyclerView recyclerView_bank;

    private BankSourceAdapter sourceAdapter;
    /**
     * The adapter holds this same list. GetBankSource empties and refills it and then notifies the
     * adapter, so it must never be swapped for a new list object.
     */
    private ArrayList<ViewBankSourceResponse.DataItem> sourceResponseArrayList = new ArrayList<>();
    /**
     * Each request replaces this field, and its callbacks dismiss whichever dialog the field holds
     * when the reply arrives.
     */
    private ProgressDialog progress;

    @BindView(R.id.Btn_add)
    Button btn_add;

    @BindView(R.id.Edt_name)
    EditText edt_name;

    @BindView(R.id.Edt_ifsc)
    EditText edt_ifsc;

    @BindView(R.id.Edt_accno)
    EditText edt_accno;

    @BindView(R.id.Edt_date)
    EditText edt_date;

    @BindView(R.id.Edt_amount)
    EditText edt_amount;

    @BindView(R.id.Edt_bname)
    EditText edt_bname;

    /**
     * Takes no arguments, and the fragment reads no arguments bundle.
     */
    public static BankSourceFragment newInstance() {
        return new BankSourceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuse the previously inflated view, detached from its old parent
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // A fresh layout is inflated on every call and replaces the field, so the detached old
        // view is not shown again. If inflation throws, the stack trace is printed and the
        // previous view, or null on the first run, is returned.
        try {
            view = inflater.inflate(R.layout.fragment_banksource, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView_bank.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView_bank.setNestedScrollingEnabled(false);

        // The adapter is built before the load starts, so GetBankSource's callback always has an
        // adapter to notify; it wraps the same list object that the load fills.
        sourceAdapter = new BankSourceAdapter(sourceResponseArrayList, getActivity());
        recyclerView_bank.setAdapter(sourceAdapter);

        // Today in the device's default locale and time zone, with a two-digit day and month and a
        // four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String date = simpleDateFormat.format(new Date());
        edt_date.setText(date);

        // With no connection only a message appears and the list stays as it was; the company id
        // comes from shared preferences, and is an empty string when none is stored.
        if (Const.isOnline()) {
            GetBankSource(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one message: role, bank name,
     * account number, empty IFSC, IFSC format by Const.isValidIfsc, then amount. Branch name and
     * date are sent as typed without a check.
     */
    @OnClick(R.id.Btn_add)
    public void submit() {
        // A stored role of "1" blocks adding before any field is read; a missing role reads as an
        // empty string and passes.
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
        } else if (TextUtils.isEmpty(edt_name.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.entbanknmval));
        } else if (TextUtils.isEmpty(edt_accno.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.entaccnoval));
        } else if (TextUtils.isEmpty(edt_ifsc.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.entifscval));
        } else if (!Const.isValidIfsc(edt_ifsc.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.entvalidifsc));
        } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.selamountval));
        } else {
            // Connectivity is checked only after the fields pass, so an offline user still sees
            // the field messages first.
            if (Const.isOnline()) {
                PerformAddSource(edt_name.getText().toString(), edt_date.getText().toString(), edt_amount.getText().toString(), edt_bname.getText().toString(), edt_ifsc.getText().toString(), edt_accno.getText().toString());
            } else {
                Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
            }
        }
    }

    /**
     * Tapping the date field opens the picker.
     */
    @OnClick(R.id.Edt_date)
    void openStartDatePicker() {

        StartDatePickerFragment startDatePickerFragment = new StartDatePickerFragment();
        // Seeds the picker with today's year, month and day of month from Calendar, whose MONTH
        // field counts from 0.
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());

        Bundle args = new Bundle();
        args.putInt("year", currentDate.get(Calendar.YEAR));
        args.putInt("month", currentDate.get(Calendar.MONTH));
        args.putInt("day", currentDate.get(Calendar.DAY_OF_MONTH));

        startDatePickerFragment.setArguments(args);
        // The picker calls back through delegate; of this fragment's three callbacks, only
        // onStartDateSelected changes anything.
        startDatePickerFragment.delegate = this;
        startDatePickerFragment.setCancelable(false);
        // Shown through the activity's platform fragment manager from getFragmentManager, not the
        // support one.
        startDatePickerFragment.show(getActivity().getFragmentManager(), "datePicker");
    }

    /**
     * Posts one new bank source, with each value wrapped as a text/plain body and keyed by the
     * field name the request sends. The visible list only changes through the adapter, and only on
     * a status-1 reply.
     */
    private void PerformAddSource(String name, String edt_date, String edt_amount, String bnm, String ifsc, String anum) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Bank...");
        progress.show();
        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> addbank = new HashMap<>();
        addbank.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        addbank.put("bank_name", getRBofText(name));
        addbank.put("amount", getRBofText(edt_amount));
        addbank.put("date", getRBofText(edt_date));
        addbank.put("account_no", getRBofText(anum));
        addbank.put("branch_name", getRBofText(bnm));
        addbank.put("ifs_code", getRBofText(ifsc));
        Call<AddBankSourceResponse> call = apiService.Add_Bank_Source(addbank);
        call.enqueue(new Callback<AddBankSourceResponse>() {

            @Override
            public void onResponse(@NonNull Call<AddBankSourceResponse> call, @NonNull Response<AddBankSourceResponse> response) {
                // The dialog closes before the body is read, so it also closes when parsing fails
                // below.
                progress.dismiss();
                try {
                    // A null body makes this log call throw, so a reply without a body lands in
                    // the catch and shows the generic message.
                    Log.e("<< Add Bank >>", "onResponse: " + response.body().toString());
                    AddBankSourceResponse addBankSourceResponse = response.body();
                    // Status 1 means the source was saved; any other status shows the server's
                    // message and keeps the typed fields.
                    if (addBankSourceResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(activity);
                        // cleardata empties every field except the date, so the next entry keeps
                        // the chosen date.
                        cleardata();
                        Const.showSnackBar(getActivity(), "Bank Added Success");
                        // The row shown comes from the server reply, so it carries the server's
                        // id; insertSource takes the fields in its own order, date first and
                        // account number last.
                        sourceAdapter.insertSource(addBankSourceResponse.getData().getDate(), addBankSourceResponse.getData().getAmount(), addBankSourceResponse.getData().getCompanyId(),
                                addBankSourceResponse.getData().getBranchName(), addBankSourceResponse.getData().getBankName(), addBankSourceResponse.getData().getId(),
                                addBankSourceResponse.getData().getIfsCode(), addBankSourceResponse.getData().getAccountNo());
                    } else {
                        Const.showSnackBar(getActivity(), addBankSourceResponse.getMessage());
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Add Bank!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddBankSourceResponse> call, @NonNull Throwable t) {
                // On a network or conversion failure the form keeps its values, so the user can
                // retry.
                progress.dismiss();
                Log.e("<< Add Bank >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }
        });
    }

    private void cleardata() {
        edt_name.setText("");
        edt_accno.setText("");
        edt_ifsc.setText("");
        edt_bname.setText("");
        edt_amount.setText("");
    }

    /**
     * Fetches the bank sources for the given company id and appends them to the shared list.
     * Clearing happens before the request, while the adapter is notified only after a status-1
     * reply with at least one item.
     */
    private void GetBankSource(String id) {
        // The list outlives the view, so a load for a new view starts from an empty list.
        sourceResponseArrayList.clear();
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Source.....");
        progress.show();
        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewBankSourceResponse> call = apiService.View_Bank_Source(id);
        call.enqueue(new Callback<ViewBankSourceResponse>() {

            @Override
            public void onResponse(@NonNull Call<ViewBankSourceResponse> call, @NonNull Response<ViewBankSourceResponse> response) {
                // Dismissed before parsing, so the dialog closes on every reply.
                progress.dismiss();
                try {
                    Log.d("<< BANK SOURCE >>", "onResponse: " + response.body().toString());
                    ViewBankSourceResponse viewSourceResponse = response.body();
                    // A status other than 1 shows no message and leaves the list as cleared above.
                    if (viewSourceResponse.getStatus() == 1) {
                        sourceResponseArrayList.addAll(viewSourceResponse.getData());
                        // The adapter is notified only when at least one row arrived; an empty
                        // reply sends no change notice.
                        if (sourceResponseArrayList.size() > 0) {
                            sourceAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Load Source!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewBankSourceResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Bank Source >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }
        });
    }

    /**
     * Wraps a string as a text/plain request body and logs the value under the tag ContentValues;
     * an empty string gives an empty body.
     */
    private RequestBody getRBofText(String text) {
        Log.e("ContentValues", "getRBofText: " + text);
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStartDateSelected(int day, int month, int year) {
        // Writes day-month-year like the default date, but unpadded. The month is shown exactly
        // as the picker passed it.
        edt_date.setText(day + "-" + month + "-" + year);
    }

    /**
     * Not used here; only the start-date callback fills the date field.
     */
    @Override
    public void onDateSelected(int day, int month, int year) {

    }

    @Override
    public void onEndDateSelected(int day, int month, int year) {

    }
}
