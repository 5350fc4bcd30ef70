/*
 * Loads the bank accounts of the company whose id is stored under ApiParams.COMPANY_ID through a
 * Retrofit call, into a list that ViewBankAdapter shares, and shows a ProgressDialog while the
 * call runs and a no-data label when nothing comes back. onViewCreated wires the list and makes
 * the first request, and a swipe repeats it only when Const.isOnline holds, otherwise showing a
 * snackbar. A row click reaches onBankClick, which passes the bank id and name to
 * BankDetailActivity as the "bank_id" and "name" extras. onViewCreated relies on the views that
 * onCreateView binds.
 */
package com.dorririo.rojmel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.BankDetailActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.adapter.ViewBankAdapter;
import com.dorririo.rojmel.model.ViewBankResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the company's bank accounts with their credit, debit and current balance; a row's detail
 * opens that bank's ledger in BankDetailActivity.
 */
public class BankAccountFragment extends Fragment implements ViewBankAdapter.OnBankClick, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the last inflated root; each onCreateView inflates a new one, so the old root is only
     * detached and never reused.
     */
    View view;
    @BindView(R.id.Txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.Recycler_bank)
    RecyclerView recyclerView;

    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Set in onCreate by casting the host, so the fragment must sit in a MainActivity or the cast
     * throws; the dialog and toasts use it as their Context.
     */
    MainActivity activity;
    /**
     * Reassigned on every request, and both callbacks dismiss whichever dialog the field holds
     * when they run.
     */
    private ProgressDialog progress;
    /**
     * The adapter is built on this same list instance, so it is cleared and refilled in place.
     */
    private ArrayList<ViewBankResponse.DataItem> dataItemArrayList = new ArrayList<>();
    private ViewBankAdapter viewBankAdapter;

    public static BankAccountFragment newInstance() {
        return new BankAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detach a previously created view from its old parent before inflating again
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // If inflation throws InflateException, view keeps its earlier value (null on the
            // first call), and that value is returned.
            view = inflater.inflate(R.layout.fragment_bankaccount, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe_refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The fragment itself is the click listener, so row taps come back to onBankClick.
        viewBankAdapter = new ViewBankAdapter(dataItemArrayList, getActivity(), this);
        recyclerView.setAdapter(viewBankAdapter);
        // The first load does not check Const.isOnline, unlike onRefresh, and sends "" when no
        // company id is stored.
        getViewBank(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
    }

    /**
     * Clears the list before the request, so a failed or non-success response leaves an empty
     * list.
     */
    private void getViewBank(String comp_id) {
        dataItemArrayList.clear();
        // Notifying right after the clear removes the old rows from the screen while the request
        // is pending.
        viewBankAdapter.notifyDataSetChanged();
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Bank Account.....");
        progress.show();

        ApiInterface ai = ApiClientNew.getClient().create(ApiInterface.class);
        ai.View_Bank_Master(comp_id).enqueue(new Callback<ViewBankResponse>() {
            @Override
            public void onResponse(Call<ViewBankResponse> call, Response<ViewBankResponse> response) {
                progress.dismiss();
                try {
                    // A null body throws here, and the catch below turns that into the generic
                    // toast.
                    Log.e("<< VIEW BANK >>", "onResponse: " + response.body().toString());
                    ViewBankResponse viewBankResponse = response.body();
                    // Only status 1 fills the list. For example, status 1 with an empty data list
                    // leaves size 0, so the no-data label is shown, the same as for any other
                    // status.
                    if (viewBankResponse.getStatus() == 1) {
                        dataItemArrayList.addAll(viewBankResponse.getData());
                        if (dataItemArrayList.size() > 0) {
                            txt_nodata.setVisibility(View.GONE);
                        } else {
                            txt_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                    // Runs on every parsed response, so the adapter matches the list whether or
                    // not rows were added.
                    viewBankAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Load Bank!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewBankResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< VIEW BANK >>", "onFailure: " + t.getMessage());
                // The list was cleared before the request, so after a network failure it stays
                // empty and the no-data label keeps its previous visibility.
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBankClick(int pos, String id, String bankname) {
        Intent intent = new Intent(activity, BankDetailActivity.class);
        intent.putExtra("bank_id", id);
        intent.putExtra("name", bankname);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once. The ProgressDialog in getViewBank takes over as the
        // loading indicator.
        swipe_refresh.setRefreshing(false);
        if (Const.isOnline()) {
            getViewBank(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
        }
    }
}
