/*
 * Shows the line items of one invoice in a list and lets a permitted user delete them, switching
 * between vendor and customer server endpoints according to the is_vendor argument. Arguments from
 * newInstance are read in onCreate, the view is inflated and bound in onCreateView, and
 * onViewCreated attaches an empty adapter before starting the fetch. The fetch and the delete both
 * run as asynchronous Retrofit calls that share one progress dialog field and update the list, the
 * adapter and the no-data text from their callbacks. Adapter row clicks come back through
 * onInvoiceDeleteClick, which opens a confirmation dialog before PerformDeleteItem runs.
 */
package com.dorririo.rojmel.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.VendorDetailActivity;
import com.dorririo.rojmel.adapter.ViewInvoiceItemAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.InvoiceItemResponse;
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
 * Implements the adapter's click interface so that delete taps on a row are routed to
 * onInvoiceDeleteClick with that row's position and id.
 */
public class InvoiceItemListFragment extends Fragment implements ViewInvoiceItemAdapter.OnInvoiceItemClick {
    private View view;
    private ProgressDialog progress;
    private String invoice_item_id;
    private ViewInvoiceItemAdapter viewInvoiceItemAdapter;
    @BindView(R.id.Recycler_invoiceitem)
    RecyclerView recyclerView_invoice;
    @BindView(R.id.Txt_nodata)
    TextView txt_nodata;
    /**
     * Owned by the fragment and handed to every adapter instance, so clearing or filling it here
     * changes what the adapter shows.
     */
    private ArrayList<InvoiceItemResponse.DataItem> itemArrayList = new ArrayList<>();
    private VendorDetailActivity activity;
    /**
     * Chooses the vendor endpoints when true and the customer endpoints when false, for both
     * loading and deleting.
     */
    private Boolean isVendor = false;

    /**
     * Stores both values in the argument bundle so that onCreate can read them back, including
     * when the fragment is recreated from its saved arguments.
     */
    public static InvoiceItemListFragment newInstance(String invoice_item_id, Boolean isVendor) {
        InvoiceItemListFragment fragment = new InvoiceItemListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("invoice_item_id", invoice_item_id);
        bundle.putBoolean("is_vendor", isVendor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set, so invoice_item_id stays null and isVendor stays false, which selects
     * the customer endpoints.
     */
    public static InvoiceItemListFragment newInstance() {
        InvoiceItemListFragment fragment = new InvoiceItemListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a VendorDetailActivity; any other host throws
        // ClassCastException, and the close menu action depends on this host.
        activity = (VendorDetailActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key gives an empty id rather than null.
            invoice_item_id = bundle.getString("invoice_item_id", "");
            isVendor = bundle.getBoolean("is_vendor", false);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Detach a previously created view from its old parent
        if (view != null) {
            // A view kept from an earlier pass may still be attached to a parent, and a view
            // cannot have two parents.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            // Inflated with attachToRoot false because the fragment manager adds the returned view
            // to the container itself.
            view = inflater.inflate(R.layout.fragment_invoiceitem, container, false);
            ButterKnife.bind(this, view);

        } catch (InflateException e) {
            e.printStackTrace();

        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        recyclerView_invoice.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // An empty adapter is attached first so the RecyclerView has an adapter before the network
        // response arrives.
        viewInvoiceItemAdapter = new ViewInvoiceItemAdapter(itemArrayList, InvoiceItemListFragment.this);
        recyclerView_invoice.setAdapter(viewInvoiceItemAdapter);
        // When offline, only the snackbar is shown, so the list stays empty and the no-data text
        // stays hidden.
        if (Const.isOnline()) {
            GetInvoiceItem(invoice_item_id);
        } else {
            Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
        }
    }

    private void GetInvoiceItem(String invoice_item_id) {
        // Clearing first prevents duplicate rows when the fetch runs again, because the response
        // is appended with addAll.
        itemArrayList.clear();
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Vendors.....");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<InvoiceItemResponse> itemResponseCall;
        if (isVendor) {

            itemResponseCall = apiInterface.View_All_Invoice_Item(invoice_item_id);
        } else {
            itemResponseCall = apiInterface.View_All_Cust_Invoice_Item(invoice_item_id);
        }
        itemResponseCall.enqueue(new Callback<InvoiceItemResponse>() {
            @Override
            public void onResponse(Call<InvoiceItemResponse> call, Response<InvoiceItemResponse> response) {
                progress.dismiss();
                try {
                    // A null body throws here, and the catch below then shows the load-problem
                    // snackbar instead of crashing.
                    Log.e("<< VIEW ITEM >>", "onResponse: " + response.body().toString());
                    InvoiceItemResponse itemResponse = response.body();
                    // A status of 1 is the only value treated as success; any other value shows
                    // the server's message together with the no-data text.
                    if (itemResponse.getStatus() == 1) {
                        itemArrayList.addAll(itemResponse.getData());
                        if (itemArrayList.size() > 0) {
                            // A new adapter is built over the same list and set again, so the rows
                            // that were just appended are drawn.
                            viewInvoiceItemAdapter = new ViewInvoiceItemAdapter(itemArrayList, InvoiceItemListFragment.this);
                            recyclerView_invoice.setAdapter(viewInvoiceItemAdapter);
                        } else {
                            txt_nodata.setVisibility(View.VISIBLE);

                        }
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                        Const.showSnackBar(activity, itemResponse.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Items!");
                }
            }

            @Override
            public void onFailure(Call<InvoiceItemResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< View Items >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the close action is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_close:
                // The host activity removes this fragment, which is why onCreate keeps the cast
                // VendorDetailActivity reference.
                activity.removeFragment(InvoiceItemListFragment.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onInvoiceDeleteClick(int position, String id) {
        // Only users with role "2" may delete items
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("2")) {

            final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);

            // Requests a window without a title bar, and the next line makes the window background
            // transparent so only the custom layout shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_delete);
            TextView textView = dialog.findViewById(R.id.Txt_title);
            textView.setText(getString(R.string.delitem));
            Button yesButton = dialog.findViewById(R.id.Btn_yes);
            Button cancelButton = dialog.findViewById(R.id.Btn_cancel);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and id captured at tap time are passed on, together with the
                    // dialog, so that the callback can close it.
                    PerformDeleteItem(id, position, dialog);
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Const.showSnackBar(activity, getString(R.string.youcan));
        }
    }

    private void PerformDeleteItem(String id, int position, Dialog dialog) {
        // Reuses the shared progress field, replacing any earlier dialog reference with this new
        // one.
        progress = new ProgressDialog(activity);
        progress.setMessage("Delete Item.....");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> deleteCatResponseCall;
        if (isVendor) {
            deleteCatResponseCall = apiInterface.Delete_Invoice_Item(id);
        } else {
            deleteCatResponseCall = apiInterface.Delete_Cust_Invoice_Item(id);
        }
        deleteCatResponseCall.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< Delete Item >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse itemResponse = response.body();
                    // Only status 1 removes the row locally and reloads the ledger underneath, as
                    // an add does; the dialog is closed on every path so it never stays open after
                    // a reply.
                    if (itemResponse.getStatus() == 1) {
                        // Uses the position recorded when delete was tapped, so it assumes the
                        // list has not changed since the dialog was opened.
                        viewInvoiceItemAdapter.remmoveCat(position);
                        activity.onRefresh();
                        Const.showSnackBar(activity, "Item Deleted");
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Const.showSnackBar(activity, "" + itemResponse.getMessage());
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Delete Invoice Item!");
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {

                // A network failure closes both dialogs and leaves the list unchanged.
                dialog.dismiss();
                progress.dismiss();
                Log.e("<<Delete Invoice Item>>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }
}
