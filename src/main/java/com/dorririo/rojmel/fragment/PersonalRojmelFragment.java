/*
 * Shows the user's personal income and expense entries and their totals, loaded from the server,
 * and lets the user filter them by a date range or add a new income or expense. onViewCreated
 * wires the list and starts the first load with empty dates. The date pickers fill StartDt and
 * EndDt through callbacks, and the Go button checks them before reloading. The add dialog fetches
 * categories into a spinner, and the chosen id is kept in the shared cat_id field that the income
 * and expense requests read when they are sent. Every request sends the stored user id and a
 * "1"/"0" company flag read from shared preferences.
 */
package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.PartnerDetailActivity;
import com.dorririo.rojmel.activity.PersonalCatActivity;
import com.dorririo.rojmel.adapter.PersonalTransAdapter;
import com.dorririo.rojmel.model.PersonalHistResponse;
import com.dorririo.rojmel.model.PersonalTransResponse;
import com.dorririo.rojmel.model.ViewPerosnalCatResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomButtonBold;
import com.dorririo.rojmel.utils.CustomEdittextNormal;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.DatePickerSelectionInterface;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for three things: date picks (onStartDateSelected, onEndDateSelected),
 * swipe refresh (onRefresh) and delete clicks from the adapter (onDeleteClick).
 */
public class PersonalRojmelFragment extends Fragment implements DatePickerSelectionInterface, SwipeRefreshLayout.OnRefreshListener, PersonalTransAdapter.onClick {

    /**
     * Keeps the last inflated root so onCreateView can detach it from its old parent before
     * inflating a fresh one.
     */
    private View view;
    @BindView(R.id.Txt_start)
    CustomTextviewBold txt_startDt;
    @BindView(R.id.Txt_end)
    CustomTextviewBold txt_endDt;
    @BindView(R.id.Recycler_personal)
    RecyclerView recyclerView_personal;
    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.Txt_totalincome)
    CustomTextviewBold txt_income;
    @BindView(R.id.Txt_totalexpense)
    CustomTextviewBold txt_expense;

    private MainActivity activity;
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place and
     * never replaced; the adapter reads these rows directly.
     */
    private ArrayList<PersonalHistResponse.DataItem> dataItems = new ArrayList<>();
    private PersonalTransAdapter personalTransAdapter;
    /**
     * Date texts exactly as shown in the two labels; an empty string means that date has not been
     * chosen yet.
     */
    private String StartDt = "", EndDt = "";
    private ProgressDialog progress;
    /**
     * Spinner labels: a prompt at index 0, then one name per entry of viewCarArrayList, so spinner
     * position p matches viewCarArrayList index p - 1.
     */
    private ArrayList<String> cat_name = new ArrayList<>();
    private ArrayAdapter<String> adapter_cat;
    private ArrayList<ViewPerosnalCatResponse.DataItem> viewCarArrayList = new ArrayList<>();
    /**
     * Id of the category chosen in the open dialog, or "" when none is chosen. Opening a dialog
     * resets it, so the starting "0" is never sent.
     */
    private String cat_id = "0";


    public static PersonalRojmelFragment newInstance() {
        return new PersonalRojmelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a MainActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root from an earlier call may still be attached, so it is removed from that parent
        // before the new inflate.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the error is only printed and the previous view is returned, which
        // is null on the first call.
        try {
            view = inflater.inflate(R.layout.fragment_personalrojmel, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        recyclerView_personal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView_personal.setNestedScrollingEnabled(false);
        // Passing this as the click target is what routes the adapter's delete notice to
        // onDeleteClick.
        personalTransAdapter = new PersonalTransAdapter(dataItems, activity, this);
        recyclerView_personal.setAdapter(personalTransAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load uses empty dates, the same unfiltered request that Today, refresh, delete
        // and a successful add make.
        if (Const.isOnline()) {
            GetPersonalTrans("", "");
        } else {
            Const.showSnackBar(activity, getString(R.string.checkinterner));
        }
    }

    /**
     * Clears the list, shows a progress dialog and asks the server for entries between the given
     * dates; the callback fills the rows and the credit and debit totals. progress is a shared
     * field, so each callback dismisses whichever dialog the field holds when it runs.
     */
    private void GetPersonalTrans(String StartDt, String EndDt) {
        // The list is cleared and the adapter told before the request goes out, so on failure or
        // a non-success status the list shows empty.
        dataItems.clear();
        personalTransAdapter.notifyDataSetChanged();
        progress = new ProgressDialog(activity);
        progress.setMessage("Getting rojmel.....");
        progress.show();
        // The company flag is "1" only when the stored IsCOMPANY value is exactly 1; a missing
        // value defaults to 0 and sends "0".
        Call<PersonalHistResponse> personalHistResponseCall = ApiClientNew.getClient().create(ApiInterface.class).PersonalRojmelTransHist(SharedPreferenceUtil.getString(ApiParams.USER_ID,""), StartDt, EndDt,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY,0)==1 ? "1" : "0");
        personalHistResponseCall.enqueue(new Callback<PersonalHistResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<PersonalHistResponse> call, @NonNull Response<PersonalHistResponse> response) {
                progress.dismiss();
                // A null body, which Retrofit gives for non-2xx replies, throws at toString and
                // ends in the catch with the "Problem Load Detail!" message.
                try {
                    Log.e("<< PERSONAL DETAIL >>", "onResponse: " + response.body().toString());
                    PersonalHistResponse personalHistResponse = response.body();
                    if (personalHistResponse.getStatus() == 1) {
                        // Two reloads can overlap, as after two quick deletes, so each answer
                        // replaces the rows instead of adding to another's.
                        dataItems.clear();
                        dataItems.addAll(personalHistResponse.getData());
                        // The totals are shown as the plain string form of the response's credit
                        // and debit values.
                        txt_income.setText("" + personalHistResponse.getCredit());
                        txt_expense.setText("" + personalHistResponse.getDebit());
                        personalTransAdapter.notifyDataSetChanged();
                    } else {
                        // The rows were already cleared before the request, so this shows an empty
                        // list, and the totals reset to "0".
                        personalTransAdapter.notifyDataSetChanged();
                        Const.showSnackBar(activity, personalHistResponse.getMessage());
                        txt_income.setText("0");
                        txt_expense.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Detail!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<PersonalHistResponse> call, @NonNull Throwable t) {
                // On a network failure the list stays empty but the totals keep their earlier
                // values.
                progress.dismiss();
                Log.e("<< PERSONAL DETAIL >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Optional
    @OnClick({R.id.Txt_start, R.id.Txt_go, R.id.Txt_debit, R.id.Txt_today, R.id.Txt_end, R.id.Txt_credit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Txt_start:
                openStartDatePicker();
                break;
            case R.id.Txt_end:
                // An end date can only be picked once a start date exists, because choosing a
                // start date clears the end date.
                if (TextUtils.isEmpty(StartDt))
                    Const.showSnackBar(activity, getString(R.string.firstselstartdt));
                else
                    openEndDatePicker();
                break;
            case R.id.Txt_go:
                // A start date is required, but the end date may still be empty when the pair goes
                // to dateValidation with the pattern dd-MM-yyyy. The range is loaded only when
                // that check returns true.
                if (TextUtils.isEmpty(StartDt))
                    Const.showSnackBar(activity, getString(R.string.selstartdt));
                else if (PartnerDetailActivity.dateValidation(StartDt, EndDt, "dd-MM-yyyy"))
                    GetPersonalTrans(StartDt, EndDt);
                else
                    Const.showSnackBar(activity, getString(R.string.enddtgreaterstart));
                break;
            // Reloads without dates but leaves StartDt, EndDt and their labels as they are.
            case R.id.Txt_today:
                GetPersonalTrans("","");
                break;
            case R.id.Txt_credit:
                // Type 1 means income (credit); AddPersonalIncExp sends any other type down the
                // expense path.
                AddPersonalIncExp(1);
                break;
            case R.id.Txt_debit:
                AddPersonalIncExp(2);
                break;
        }
    }

    /**
     * Builds and shows the add dialog at once, while categories are requested in the background.
     * The listeners keep cat_id in step with the spinner, and the Add button hands the typed
     * amount and remark to the income or expense request.
     */
    private void AddPersonalIncExp(int type) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_personalincomeexpense);
        // Each dialog starts with no category, so an earlier dialog's choice is never sent.
        cat_id = "";
        CustomTextviewBold txt_title = dialog.findViewById(R.id.Txt_dialog_title);
        Spinner sp_cat = dialog.findViewById(R.id.Sp_cat);
        if (type == 1)
            txt_title.setText(R.string.addincome);
        else
            txt_title.setText(R.string.addexpense);
        ImageView img_close = dialog.findViewById(R.id.Img_close);
        CustomEdittextNormal edt_amount = dialog.findViewById(R.id.Edt_amount);
        CustomEdittextNormal edt_remark = dialog.findViewById(R.id.Edt_remark);
        CustomButtonBold btn_add = dialog.findViewById(R.id.Btn_add);
        // Categories are fetched each time the dialog opens; until the reply arrives the spinner
        // has no adapter and cat_id stays "", so Add only shows the category toast.
        getCat(SharedPreferenceUtil.getString(ApiParams.USER_ID,""),sp_cat);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sp_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt. For example, with categories A and B the labels are
                // [prompt, A, B], and picking position 2 stores viewCarArrayList.get(1), which is
                // B's id.
                if (position == 0)
                    cat_id = "";
                else
                    cat_id = viewCarArrayList.get(position - 1).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_add.setOnClickListener(v -> {
            // Checks run in order: category, then amount, then remark. The first one that fails
            // shows a toast and leaves the dialog open; the amount is only checked for being
            // non-empty, not parsed.
            if (cat_id.equals(""))
                Toast.makeText(activity, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
            else if (TextUtils.isEmpty(edt_amount.getText().toString()))
                Toast.makeText(activity, getString(R.string.selamountval), Toast.LENGTH_SHORT).show();
            else if (TextUtils.isEmpty(edt_remark.getText().toString()))
                Toast.makeText(activity, getString(R.string.entremark), Toast.LENGTH_SHORT).show();
            else if (type == 1)
                PerformPersonalIncome(dialog, edt_amount.getText().toString(), edt_remark.getText().toString());
            else
                PerformPersonalExpense(dialog, edt_amount.getText().toString(), edt_remark.getText().toString());


        });
        dialog.show();

    }

    /**
     * Clears both lists as soon as it is called and refills them from the reply, so spinner
     * positions always match the latest reply. A non-success status leaves the spinner with no new
     * adapter.
     */
    private void getCat(String USER_ID, Spinner sp_cat) {
        viewCarArrayList.clear();
        cat_name.clear();
        Call<ViewPerosnalCatResponse> carNameRespnseCall = ApiClientNew.getClient().create(ApiInterface.class).View_Personal_Category(USER_ID,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY,0)==1 ? "1" : "0");
        carNameRespnseCall.enqueue(new Callback<ViewPerosnalCatResponse>() {
            @Override
            public void onResponse(Call<ViewPerosnalCatResponse> call, Response<ViewPerosnalCatResponse> response) {
                try {
                    Log.e("<< Income Cat >>", "onResponse: " + response.body().toString());
                    ViewPerosnalCatResponse catResponse = response.body();
                    if (catResponse.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewPerosnalCatResponse.DataItem catItem = viewCarArrayList.get(i);
                            cat_name.add(catItem.getName());
                        }
                        // A new adapter is made over cat_name each time, with the prompt as the
                        // first row.
                        adapter_cat = new ArrayAdapter<>(activity, R.layout.dropdown_black, cat_name);
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);
                    } else {
                        Toast.makeText(activity, catResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Load Category!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewPerosnalCatResponse> call, Throwable t) {
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends an expense (debit) using cat_id as it stands when sent. On success it closes the
     * dialog and reloads with empty dates, which drops any date filter in view. On a non-success
     * status the dialog stays open so the user can retry.
     */
    private void PerformPersonalExpense(Dialog dialog, String Amount, String Remark) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Please wait...");
        progress.show();
        Call<PersonalTransResponse> personalTransResponseCall = ApiClientNew.getClient().create(ApiInterface.class).Debit_personal(SharedPreferenceUtil.getString(ApiParams.USER_ID,""), Amount, cat_id, Remark,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY,0)==1 ? "1" : "0");
        personalTransResponseCall.enqueue(new Callback<PersonalTransResponse>() {
            @Override
            public void onResponse(@NonNull Call<PersonalTransResponse> call, @NonNull Response<PersonalTransResponse> response) {
                progress.dismiss();
                Log.e("<< PERSONAL CREDIT >>", "onResponse: " + response.body());
                try {
                    PersonalTransResponse personalTransResponse = response.body();
                    if (personalTransResponse.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(activity, "Expense Record Success", Toast.LENGTH_SHORT).show();
                        GetPersonalTrans("","");
                    } else {
                        Toast.makeText(activity, personalTransResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PersonalTransResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Personal Credit  >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same flow as PerformPersonalExpense but with Credit_personal. A non-success message is shown
     * both as a toast and as a snackbar.
     */
    private void PerformPersonalIncome(Dialog dialog, String Amount, String Remark) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Please wait...");
        progress.show();
        Call<PersonalTransResponse> personalTransResponseCall = ApiClientNew.getClient().create(ApiInterface.class).Credit_personal(SharedPreferenceUtil.getString(ApiParams.USER_ID,""), Amount, cat_id, Remark,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY,0)==1 ? "1" : "0");
        personalTransResponseCall.enqueue(new Callback<PersonalTransResponse>() {
            @Override
            public void onResponse(@NonNull Call<PersonalTransResponse> call, @NonNull Response<PersonalTransResponse> response) {
                progress.dismiss();
                Log.e("<< PERSONAL DEBIT >>", "onResponse: " + response.body());
                try {
                    PersonalTransResponse personalTransResponse = response.body();
                    if (personalTransResponse.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(activity, "Income Record Success", Toast.LENGTH_SHORT).show();
                        GetPersonalTrans("","");
                    } else {
                        Toast.makeText(activity, personalTransResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Const.showSnackBar(activity,personalTransResponse.getMessage());
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PersonalTransResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Personal Debit  >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void openStartDatePicker() {
        StartDatePickerFragment newFragment = new StartDatePickerFragment();

        // The picker opens on today's date. Calendar.MONTH is zero-based, so January goes into the
        // arguments as 0.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        Bundle args = new Bundle();
        args.putInt("year", c.get(Calendar.YEAR));
        args.putInt("month", c.get(Calendar.MONTH));
        args.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        newFragment.setArguments(args);

        // The delegate is what brings the chosen date back to onStartDateSelected.
        newFragment.delegate = this;

        // Back press and outside taps do not close the picker.
        newFragment.setCancelable(false);
        newFragment.show(activity.getFragmentManager(), "datePicker");
    }

    /**
     * Same as openStartDatePicker, but the result goes to onEndDateSelected. It also opens on
     * today's date, not on the chosen start date.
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
        newFragment.show(activity.getFragmentManager(), "datePicker");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStartDateSelected(int day, int month, int year) {
        // The picker delivers day, month, year, so the text is d-M-yyyy. The shown text is also the
        // value stored in StartDt.
        txt_startDt.setText(day + "-" + month + "-" + year);
        StartDt = txt_startDt.getText().toString();
        // A new start date clears any end date, so an end left over from an earlier start is never
        // sent with it.
        EndDt = "";
        txt_endDt.setText("");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onEndDateSelected(int day, int month, int year) {
        // The end date is not compared with the start date here; that check happens only when Go
        // is pressed.
        txt_endDt.setText(day + "-" + month + "-" + year);
        EndDt = txt_endDt.getText().toString();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, and the progress dialog in GetPersonalTrans shows
        // the load instead.
        swipeRefreshLayout.setRefreshing(false);
        if (Const.isOnline()) {
            GetPersonalTrans("","");
        } else {
            Const.showSnackBar(activity, getString(R.string.checkinterner));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_addcat, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add) {
            // The menu's add action opens PersonalCatActivity; any other item goes to the default
            // handling.
            startActivity(new Intent(activity, PersonalCatActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // findItem is used without a null check, so the menu must contain an item with the
        // action_language id.
        menu.findItem(R.id.action_language).setVisible(false);
    }

    /**
     * After the adapter reports a delete, the list is reloaded without dates, not with the current
     * range.
     */
    @Override
    public void onDeleteClick() {
        GetPersonalTrans("","");
    }

    /**
     * Only the start and end callbacks are used here; this generic date callback does nothing.
     */
    @Override
    public void onDateSelected(int day, int month, int year) {
    }
}
