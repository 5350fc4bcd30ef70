/*
 * Shows a home dashboard of income, expense and balance totals, picking a company panel or a
 * personal panel from the stored IsCOMPANY flag. onViewCreated and onRefresh run the same branch:
 * flag 1 shows linear_company and loads company totals through getDashboardDetail, and flag 0
 * shows linear_user and loads personal totals through getUserDash. Any other flag value loads
 * nothing. Both loads are asynchronous Retrofit calls whose callbacks fill the bound TextViews and
 * compare the server's version code with the installed one held in version. Taps on four tiles
 * hand a new fragment to MainActivity.setFragment, so the hosting activity must be a MainActivity.
 */
package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.model.DashboardResponse;
import com.dorririo.rojmel.model.UserDashResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomButtonBold;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view returned by onCreateView; stays null if inflation throws.
     */
    private View view;
    /**
     * Host activity cast in onCreate; used for snackbars, dialogs, the package manager and
     * fragment switching.
     */
    MainActivity activity;
    /**
     * Installed versionCode, read in onViewCreated; stays 0 if the package lookup fails, so any
     * positive server version then triggers the update dialog.
     */
    private int version;

    @BindView(R.id.Txt_rojincome)
    TextView txt_rojincome;
    @BindView(R.id.Txt_rojexpense)
    TextView txt_rojexpense;
    @BindView(R.id.Txt_khataincome)
    TextView txt_khataincome;
    @BindView(R.id.Txt_khataexpense)
    TextView txt_khataexpense;
    @BindView(R.id.Txt_bankincome)
    TextView txt_bankincome;

    @BindView(R.id.Txt_bankexpense)
    TextView txt_bankexpense;
    @BindView(R.id.Txt_partnerincome)
    TextView txt_partnerincome;

    @BindView(R.id.Txt_partnerexpense)
    TextView txt_partnerexpense;


    @BindView(R.id.Txt_personalincome)
    TextView txt_personalincome;

    @BindView(R.id.Txt_personalexpense)
    TextView txt_personalexpense;

    @BindView(R.id.Txt_balance)
    TextView txt_balance;

    @BindView(R.id.Txt_currbal)
    TextView txt_curbal;

    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    @BindView(R.id.Linear_company)
    LinearLayout linear_company;

    @BindView(R.id.Linear_user)
    LinearLayout linear_user;


    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            // Binding fills the @BindView fields; it is skipped when inflation throws, leaving
            // them null.
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // version must be set before a dashboard callback arrives, since both callbacks
            // compare the server's version code against it.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        swipe_refresh.setOnRefreshListener(this);
        Log.e("< HOME >", "onViewCreated: " + SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0));

        // The inner getInt only supplies the default, and that default is itself the stored flag
        // or 0, so the test equals getInt(IsCOMPANY, 0) == 1; a missing flag counts as personal.
        if (SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)) == 1) {
            linear_company.setVisibility(View.VISIBLE);
            if (Const.isOnline()) {
                // An empty company id is sent as is when none is stored.
                getDashboardDetail(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
            } else {
                Const.showSnackBar(activity, getString(R.string.checkinterner));
            }

        } else if (SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY,
                SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)) == 0) {
            linear_user.setVisibility(View.VISIBLE);
            if (Const.isOnline()) {
                getUserDash(SharedPreferenceUtil.getString(ApiParams.USER_ID, ""));
            } else {
                Const.showSnackBar(activity, getString(R.string.checkinterner));
            }
        }


    }

    /**
     * Requests company totals for companyID and the stored user id, then fills the company
     * TextViews from the callback on success.
     */
    private void getDashboardDetail(String companyID) {
        Call<DashboardResponse> callDash = ApiClientNew.getClient().create(ApiInterface.class)
                .LoadDash(companyID, SharedPreferenceUtil.getString(ApiParams.USER_ID, ""));
        callDash.enqueue(new Callback<DashboardResponse>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(@NonNull Call<DashboardResponse> call, @NonNull Response<DashboardResponse> response) {
                try {
                    // For a non-2xx reply Retrofit's body() is null, so this line throws
                    // NullPointerException, and the catch below turns it into the generic
                    // snackbar.
                    Log.e("<< DASHBOARD >>", "onResponse: " + response.body().toString());
                    DashboardResponse dashboard = response.body();
                    // The update prompt is checked before status, so it appears even when the
                    // server reports a failure status.
                    if (dashboard.getVersionCode() > version) {
                        showUpdateDialog();
                    }
                    // Only status 1 counts as success; any other status shows the server's message
                    // instead of totals.
                    if (dashboard.getStatus() == 1) {
                        // Prefixing "" turns each value into its string form for setText.
                        txt_rojincome.setText("" + dashboard.getData().getRojmelIncome());
                        txt_rojexpense.setText("" + dashboard.getData().getRojmelExpense());
                        txt_khataincome.setText("" + dashboard.getData().getKhatavahiIncome());
                        txt_khataexpense.setText("" + dashboard.getData().getKhatavahiExpense());
                        txt_bankincome.setText("" + dashboard.getData().getBankaccntIncome());
                        txt_bankexpense.setText("" + dashboard.getData().getBankaccntExpense());
                        txt_partnerincome.setText("" + dashboard.getData().getCmpnyPartnerIncome());
                        txt_partnerexpense.setText("" + dashboard.getData().getCmpnyPartnerExpense());
                        txt_curbal.setText("" + dashboard.getData().getTotalCash());

                        // The role from the response is stored in preferences and saved, so it can
                        // be read after this call.
                        SharedPreferenceUtil.putValue(ApiParams.ROLE, dashboard.getData().getRole());
                        SharedPreferenceUtil.save();
                        // An inactive account (isActive 0) gets the blocking expiry dialog, which
                        // ends the activity.
                        if (dashboard.getData().getIsActive() == 0) {
                            showAlert();
                        }
                    } else {
                        Const.showSnackBar(activity, "" + dashboard.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Dashboard!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<DashboardResponse> call, @NonNull Throwable t) {
                Log.e("<< Dashboard >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");

            }
        });
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside taps; its only button closes it
     * and finishes the host activity, so an inactive company account cannot stay on this screen.
     */
    private void showAlert() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_expire);
        CustomButtonBold btn_done = dialog.findViewById(R.id.Btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.show();
    }

    /**
     * Requests personal totals for userID and fills the personal TextViews, deriving the balance
     * locally.
     */
    private void getUserDash(String userID) {
        Call<UserDashResponse> callDash = ApiClientNew.getClient().create(ApiInterface.class)
                .LoadUserDash(userID);
        callDash.enqueue(new Callback<UserDashResponse>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(@NonNull Call<UserDashResponse> call, @NonNull Response<UserDashResponse> response) {
                try {
                    Log.e("<< USER >>", "onResponse: " + response.body().toString());
                    UserDashResponse dashboard = response.body();
                    if (dashboard.getVersionCode() > version) {
                        showUpdateDialog();
                    }
                    if (dashboard.getStatus() == 1) {
                        txt_personalincome.setText("" + dashboard.getData().getTotalCredit());
                        txt_personalexpense.setText("" + dashboard.getData().getTotalDebit());
                        // Balance is credit minus debit, e.g. credit 500 and debit 200 show 300; a
                        // debit larger than credit shows a negative number.
                        txt_balance.setText("" + (dashboard.getData().getTotalCredit() - dashboard.getData().getTotalDebit()));

                    } else {
                        Const.showSnackBar(activity, "" + dashboard.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Dashboard!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<UserDashResponse> call, @NonNull Throwable t) {
                Log.e("<<USER Dashboard >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");

            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the request finishes, so it never waits on the
        // network result.
        swipe_refresh.setRefreshing(false);

        // Same branch as onViewCreated; the panel for the current flag is made visible again and
        // its totals re-requested.
        if (SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)) == 1) {
            linear_company.setVisibility(View.VISIBLE);
            if (Const.isOnline()) {
                getDashboardDetail(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
            } else {
                Const.showSnackBar(activity, getString(R.string.checkinterner));
            }

        } else if (SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY,
                SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)) == 0) {
            linear_user.setVisibility(View.VISIBLE);
            if (Const.isOnline()) {
                getUserDash(SharedPreferenceUtil.getString(ApiParams.USER_ID, ""));
            } else {
                Const.showSnackBar(activity, getString(R.string.checkinterner));
            }
        }

    }

    /**
     * Hold the fragment created by the latest tile tap; each tap builds a new instance and
     * replaces the earlier one.
     */
    Fragment rojmelFR = null, khatavahiFR = null, bankFR = null, compnaypartnerFR = null;


    /**
     * Each of the four tiles maps to one fragment and its title string; a view id not listed here
     * falls through and does nothing.
     */
    @OnClick({R.id.Linear_rojmel, R.id.Linear_khata, R.id.Linear_bank, R.id.Linear_comp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Linear_rojmel:
                rojmelFR = RojmelFragment.newInstance();
                activity.setFragment(rojmelFR, getString(R.string.rojmel));
                break;
            case R.id.Linear_khata:
                khatavahiFR = KhatavahiFragment.newInstance();
                activity.setFragment(khatavahiFR, getString(R.string.khatavahi));
                break;
            case R.id.Linear_bank:
                bankFR = BankAccountFragment.newInstance();
                activity.setFragment(bankFR, getString(R.string.bankaccnt));
                break;
            case R.id.Linear_comp:
                compnaypartnerFR = CompanyPartnerFragment.newInstance();
                activity.setFragment(compnaypartnerFR, getString(R.string.cmpnypart));
                break;
        }
    }


    /**
     * Offers an update in a dialog that closes only through its buttons; cancel just dismisses it,
     * while done opens the store listing.
     */
    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        TextView btn_cancel = dialog.findViewById(R.id.Btn_cancel);
        TextView btn_done = dialog.findViewById(R.id.Btn_done);

        btn_cancel.setOnClickListener(view -> dialog.dismiss());

        btn_done.setOnClickListener(view -> {
            try {
                // The market scheme needs a store app to handle it; when none does, startActivity
                // throws ActivityNotFoundException and the web listing is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorririo.rojmel")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorririo.rojmel")));
            }
            // Dismissed after either intent starts, so the dialog does not remain over the
            // fragment on return.
            dialog.dismiss();
        });
        dialog.show();
    }


}
