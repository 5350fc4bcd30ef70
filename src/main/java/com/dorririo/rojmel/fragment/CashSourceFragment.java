/*
 * Shows a company's single cash source, or a form to add one when the server reports none. When
 * the view is created, the date field is set to today and, if online, GetSource asks the server. A
 * status of 1 fills the date and amount labels and swaps the form for the info panel, while any
 * other status shows the server's message and the form. submit checks name, date and amount before
 * PerformAddSource sends them with the stored company id, and a successful reply switches to the
 * info panel. Tapping the date field opens a picker that writes back through onStartDateSelected.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.model.ViewCashSourceResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomMethod;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.DatePickerSelectionInterface;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashSourceFragment extends Fragment implements DatePickerSelectionInterface {
    /**
     * Root view from the most recent inflate, kept so onCreateView can detach it from an old
     * parent.
     */
    private View view;
    private MainActivity activity;

    @BindView(R.id.Edt_name)
    EditText edt_name;

    @BindView(R.id.Edt_date)
    EditText edt_date;

    @BindView(R.id.Edt_amount)
    EditText edt_amount;

    /**
     * Labels in the info panel, filled from the server's reply on load and after an add.
     */
    @BindView(R.id.Txt_date)
    CustomTextviewBold txt_date;

    @BindView(R.id.Txt_amount)
    CustomTextviewBold txt_amount;

    @BindView(R.id.Btn_add)
    Button btn_add;

    /**
     * relative_add holds the add form and linear_cashinfo the saved details; each status branch in
     * the callbacks shows one and hides the other.
     */
    @BindView(R.id.Relative_add)
    RelativeLayout relative_add;

    @BindView(R.id.Linear_cashinfo)
    LinearLayout linear_cashinfo;

    /**
     * Both requests share this field, and each callback dismisses whatever dialog the field holds
     * when it runs.
     */
    private ProgressDialog progress;


    public static CashSourceFragment newInstance() {
        return new CashSourceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast once; used as the context for dialogs and for hiding the keyboard.
        activity = (MainActivity) getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuse the previously inflated view, detached from its old parent
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // A new layout is inflated on every call and replaces the field; on InflateException the
        // stack trace is printed and the older view, or null, is returned.
        try {
            view = inflater.inflate(R.layout.fragment_cashsource, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default date is today in day-month-year form, for example "05-03-2024". The date
        // picker replaces it with the unpadded form, for example "5-3-2024".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String date = simpleDateFormat.format(new Date());
        edt_date.setText(date);

        // Offline, only a message appears and neither panel is switched, so both keep the
        // visibility the layout gives them.
        if (Const.isOnline()) {
            GetSource(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
        }
    }

    private void GetSource(String id) {
        // Fetches the stored cash source for the given company id.
        progress = new ProgressDialog(activity);
        progress.setMessage("Getting Source.....");
        progress.show();
        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewCashSourceResponse> call = apiService.View_Source(id);
        call.enqueue(new Callback<ViewCashSourceResponse>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<ViewCashSourceResponse> call, @NonNull Response<ViewCashSourceResponse> response) {
                // Dismissed before the body is read, so the dialog closes even when parsing fails.
                progress.dismiss();
                try {
                    // A null body makes this call throw; the catch then shows a generic message
                    // and leaves both panels as they were.
                    Log.e("<< SOURCE >>", "onResponse: " + response.body().toString());
                    ViewCashSourceResponse viewCashSourceResponse = response.body();
                    // Status 1 means a source exists, so the info panel is shown and the add form
                    // hidden; any other status shows the message and the form.
                    if (viewCashSourceResponse.getStatus() == 1) {
                        txt_date.setText(viewCashSourceResponse.getData().getDate());
                        // The amount is shown after a rupee sign and a space.
                        txt_amount.setText("₹ "+viewCashSourceResponse.getData().getAmount());
                        linear_cashinfo.setVisibility(View.VISIBLE);
                        relative_add.setVisibility(View.GONE);
                    } else {
                        Const.showSnackBar(getActivity(), viewCashSourceResponse.getMessage());
                        linear_cashinfo.setVisibility(View.GONE);
                        relative_add.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Load Source!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewCashSourceResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< SOURCE >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }
        });
    }

    @OnClick(R.id.Btn_add)
    public void submit(View v) {
        // Checks stop at the first empty field, in the order name, date, amount; only emptiness is
        // checked, so the amount is sent exactly as typed.
        if (TextUtils.isEmpty(edt_name.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.entsourceval));
        } else if (TextUtils.isEmpty(edt_date.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.seldateval));
        } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
            Const.showSnackBar(getActivity(), getString(R.string.selamountval));
        } else {
            // Connectivity is checked only after the fields pass.
            if (Const.isOnline()) {
                PerformAddSource(edt_name.getText().toString(), edt_date.getText().toString(), edt_amount.getText().toString());
            } else {
                Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
            }
        }
    }

    @OnClick(R.id.Edt_date)
    public void DateSelect(View v) {
        openStartDatePicker();
    }

    /**
     * Sends the name, date and amount, with the stored company id, as separate call arguments.
     */
    private void PerformAddSource(String name, String edt_date, String edt_amount) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Source.....");
        progress.show();
        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        // The interface takes name, amount, date, then company id, so the amount and date go in
        // the opposite order to this method's parameters.
        Call<ViewCashSourceResponse> call = apiService.Add_Source(name, edt_amount, edt_date,
                SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        call.enqueue(new Callback<ViewCashSourceResponse>() {

            @Override
            public void onResponse(Call<ViewCashSourceResponse> call, Response<ViewCashSourceResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< ADD SOURCE >>", "onResponse: " + response.body().toString());
                    ViewCashSourceResponse viewCashSourceResponse = response.body();
                    // On success the form is hidden and the reply's date and amount are shown; the
                    // typed fields are not cleared.
                    if (viewCashSourceResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(activity);
                        linear_cashinfo.setVisibility(View.VISIBLE);
                        relative_add.setVisibility(View.GONE);
                        txt_date.setText(viewCashSourceResponse.getData().getDate());
                        txt_amount.setText(viewCashSourceResponse.getData().getAmount());
                        Const.showSnackBar(getActivity(), "Source Add Success");
                    } else {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null.
                        Const.showSnackBar(getActivity(), "" + viewCashSourceResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem to add Source!");
                }
            }

            @Override
            public void onFailure(Call<ViewCashSourceResponse> call, Throwable t) {
                // The form stays visible with its values, so the user can retry.
                progress.dismiss();
                Log.e("<< Add Source >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStartDateSelected(int day, int month, int year) {
        edt_date.setText(day + "-" + month + "-" + year);
    }

    private void openStartDatePicker() {

        StartDatePickerFragment startDatePickerFragment = new StartDatePickerFragment();
        // Starts the picker on today; Calendar's MONTH field counts from 0, so the month passed in
        // is one less than the calendar month.
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());

        Bundle args = new Bundle();
        args.putInt("year", currentDate.get(Calendar.YEAR));
        args.putInt("month", currentDate.get(Calendar.MONTH));
        args.putInt("day", currentDate.get(Calendar.DAY_OF_MONTH));

        startDatePickerFragment.setArguments(args);
        // The picker reports the chosen date through delegate, where only onStartDateSelected
        // acts, and the dialog is made non-cancelable.
        startDatePickerFragment.delegate = this;
        startDatePickerFragment.setCancelable(false);
        startDatePickerFragment.show(getActivity().getFragmentManager(), "datePicker");
    }

    /**
     * Unused here; only the start-date callback fills the field.
     */
    @Override
    public void onDateSelected(int day, int month, int year) {

    }

    @Override
    public void onEndDateSelected(int day, int month, int year) {

    }
}
