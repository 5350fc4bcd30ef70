/*
 * Shows a list of payment records inside a VendorDetailActivity screen. onCreate reads the
 * arguments from newInstance into fields. onCreateView inflates the layout and binds its views,
 * and onViewCreated sets up the list and starts one network request. The request's callback either
 * fills dataItems and attaches a new adapter, or shows the no-data text and a snackbar. A progress
 * dialog covers the request and is closed by the callback or by onDestroy, and the close menu item
 * asks the host activity to remove this fragment.
 */
package com.dorririo.rojmel.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.VendorDetailActivity;
import com.dorririo.rojmel.adapter.ViewPaymentHistAdapter;
import com.dorririo.rojmel.model.PayHistResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentHistFragment extends Fragment {

    View view;
    /**
     * Set in onCreate by casting the host; the cast throws ClassCastException if the fragment is
     * attached to any other activity type.
     */
    VendorDetailActivity activity;

    @BindView(R.id.Txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.Recycler_payhist)
    RecyclerView recyclerView;

    private ProgressDialog progress;
    private ViewPaymentHistAdapter viewPaymentHistAdapter;

    private String vendor_id = "";
    private String invoice_id = "";
    /**
     * Backing list handed to the adapter; cleared at the start of each load so a repeated load
     * does not append duplicates.
     */
    private ArrayList<PayHistResponse.DataItem> dataItems = new ArrayList<>();

    private Boolean isVendor = false;

    /**
     * Arguments go in a Bundle so they are restored when the system recreates the fragment.
     * isVendor picks which history endpoint getPaymentHist calls.
     */
    public static PaymentHistFragment newInstance(String vendor_id, String invoice_id, Boolean is_vendor) {
        PaymentHistFragment fragment = new PaymentHistFragment();
        Bundle bundle = new Bundle();

        bundle.putString("vendor_id", vendor_id);
        bundle.putString("invoice_id", invoice_id);
        bundle.putBoolean("is_vendor",is_vendor);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (VendorDetailActivity) getActivity();
        Bundle bundle = this.getArguments();
        // Without arguments the fields keep their defaults: empty ids and the customer endpoint.
        if (bundle != null) {
            vendor_id = bundle.getString("vendor_id", "");
            invoice_id = bundle.getString("invoice_id", "");
            isVendor = bundle.getBoolean("is_vendor",false);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Detaches a view kept from an earlier call before a new one is inflated into the field.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_payhist, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Log.e("ContentValues", "onViewCreated: " + vendor_id + " " + invoice_id);
        // Company id comes from shared preferences, defaulting to empty; the other two ids come
        // from the arguments.
        getPaymentHist(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), vendor_id, invoice_id);
    }

    private void getPaymentHist(String company_id, String vendor_id, String invoice_id) {

        dataItems.clear();
        // A new dialog is created for each load, so the field refers to the latest one, which is
        // the one onDestroy dismisses.
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Payments.....");
        progress.show();

        ApiInterface ai = ApiClientNew.getClient().create(ApiInterface.class);

        Call<PayHistResponse> call ;

        if(isVendor)
        {
            call = ai.Payment_History_List(company_id, vendor_id, invoice_id);
        }
        else
        {
            call = ai.Payment_Cust_History_List(company_id, vendor_id, invoice_id);
        }

        // enqueue runs the request off the main thread; Retrofit on Android delivers these
        // callbacks on the main thread, so views are touched directly.
        call.enqueue(new Callback<PayHistResponse>() {
            @Override
            public void onResponse(Call<PayHistResponse> call, Response<PayHistResponse> response) {
                progress.dismiss();
                // A null body makes the first dereference throw; the catch turns that and any
                // other error into a generic snackbar.
                try {
                    Log.e("<< VIEW PAYMENT >>", "onResponse: " + response.body().toString());
                    PayHistResponse payHistResponse = response.body();
                    // Status 1 counts as success; any other value shows the no-data text plus the
                    // server's own message.
                    if (payHistResponse.getStatus() == 1) {
                        dataItems.addAll(payHistResponse.getData());
                        // For example, status 1 with an empty data list shows the no-data text and
                        // leaves the list with no adapter.
                        if (dataItems.size() > 0) {
                            // A fresh adapter is built on each success rather than notifying an
                            // existing one.
                            viewPaymentHistAdapter = new ViewPaymentHistAdapter(dataItems, getActivity());
                            recyclerView.setAdapter(viewPaymentHistAdapter);
                        } else {
                            txt_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        Const.showSnackBar(activity, payHistResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Payment!");
                }

            }

            @Override
            public void onFailure(Call<PayHistResponse> call, Throwable t) {
                // Network or conversion failures land here; the no-data text stays hidden and the
                // list stays empty.
                progress.dismiss();
                Log.e("<< View Payment >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // setHasOptionsMenu in onViewCreated is what makes this run; the inflated menu supplies
        // the action_close item handled below.
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A load still pending when the screen goes takes its dialog down with it, so the window does
     * not leak and the late reply only dismisses a dialog that is already gone.
     */
    @Override
    public void onDestroy() {
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Removal is delegated to the host activity; returning true marks the item as handled.
            case R.id.action_close:
                activity.removeFragment(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
