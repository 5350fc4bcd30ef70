/*
 * Shows a company's vendors in a swipe-refreshable list and runs the add, edit and delete flows
 * against the vendor API through Retrofit. onViewCreated sets up the RecyclerView and calls
 * getViewVendor, which builds a new adapter from the server list; the adapter reports row, edit
 * and delete clicks back to this fragment. After a status of 1, edit and delete change the adapter
 * row in place by position, while add reloads the whole list. Each request shows a ProgressDialog
 * kept in the shared progress field. All three write flows are refused up front when the stored
 * role is "1", and the search box in the options menu filters the current adapter.
 */
package com.dorririo.rojmel.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.VendorDetailActivity;
import com.dorririo.rojmel.adapter.ViewVendorAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddVendorResponse;
import com.dorririo.rojmel.model.UpdateVendorResponse;
import com.dorririo.rojmel.model.ViewVendorResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomButtonBold;
import com.dorririo.rojmel.utils.CustomEdittextNormal;
import com.dorririo.rojmel.utils.CustomMethod;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the vendors of the stored company and lets users with a role other than "1" add, edit
 * and delete them; the adapter reports row clicks back through OnVendorClick.
 */
public class PurchaseFragment extends Fragment implements ViewVendorAdapter.OnVendorClick, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set once in onCreate by casting the host activity to MainActivity, so any other host throws
     * ClassCastException. Used as the context for progress dialogs, dialogs, toasts and snackbars.
     */
    MainActivity activity;
    @BindView(R.id.Recycler_vendor)
    RecyclerView recyclerView;
    /**
     * Shared by every request: each one assigns a fresh ProgressDialog here, and its callback
     * dismisses whichever dialog the field holds when the response or failure arrives.
     */
    private ProgressDialog progress;
    @BindView(R.id.Txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * The add button of the shared customer layout; its label is set to the vendor one.
     */
    @BindView(R.id.Txt_addvendor)
    TextView txt_addvendor;
    /**
     * Backing list for the vendor rows: getViewVendor clears and refills this same instance and
     * passes it to each new ViewVendorAdapter it creates.
     */
    private ArrayList<ViewVendorResponse.DataItem> dataItems = new ArrayList<>();
    private ViewVendorAdapter viewVendorAdapter;

    /**
     * Takes no arguments; the company to list is read from SharedPreferenceUtil when the view is
     * created.
     */
    public static PurchaseFragment newInstance() {
        return new PurchaseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    /**
     * Kept across onCreateView calls so that the previously inflated view can be detached from its
     * old parent before a new one replaces it.
     */
    View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws InflateException, the trace is printed and the field still holds the
        // view from an earlier call, or null on the first call, which is what gets returned.
        // ButterKnife.bind runs only after a successful inflate, so the bound fields always point
        // into the newest view.
        try {
            view = inflater.inflate(R.layout.fragment_khatavahi, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Required for onCreateOptionsMenu to be called, which is where the search box is added.
        setHasOptionsMenu(true);
        txt_addvendor.setText(R.string.simpleaddvendor);
        swipe_refresh.setOnRefreshListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter's contents do not change the RecyclerView's own size, so row changes skip a
        // relayout of the list container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Initial load; with no company id stored, the request is sent with an empty string.
        getViewVendor(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));

    }

    /**
     * Clears the list before the request and tells the adapter, if one is set, so it stays empty
     * on failure; a new adapter is built only when data arrives.
     */
    private void getViewVendor(String company_id) {
        dataItems.clear();
        if (viewVendorAdapter != null) {
            viewVendorAdapter.notifyDataSetChanged();
        }
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Vendors.....");
        progress.show();

        // A new ApiInterface proxy is built from ApiClientNew's Retrofit client for each call;
        // enqueue runs the request in the background and delivers onResponse or onFailure on the
        // main thread.
        Call<ViewVendorResponse> call = ApiClientNew.getClient().create(ApiInterface.class).View_Vendors(company_id);

        call.enqueue(new Callback<ViewVendorResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewVendorResponse> call, @NonNull Response<ViewVendorResponse> response) {
                // Dismissed first so the spinner goes away whichever branch follows, including the
                // catch.
                progress.dismiss();
                try {
                    // A null body, as Retrofit gives for an HTTP error status, throws here and
                    // lands in the catch, which shows the load error snackbar instead of the
                    // no-data text.
                    Log.e("<< VIEW VENDOR >>", "onResponse: " + response.body().toString());

                    ViewVendorResponse viewVendorResponse = response.body();

                    // Only status 1 counts as success; any other status is shown the same way as
                    // an empty list.
                    if (viewVendorResponse.getStatus() == 1) {
                        dataItems.addAll(viewVendorResponse.getData());

                        if (dataItems.size() > 0) {
                            txt_nodata.setVisibility(View.GONE);
                            // A new adapter is made on each successful non-empty load, with this
                            // fragment as its click listener, rather than notifying the old one. A
                            // load that returns zero rows leaves the earlier adapter attached over
                            // the now empty list.
                            viewVendorAdapter = new ViewVendorAdapter(dataItems, getActivity(), PurchaseFragment.this);
                            recyclerView.setAdapter(viewVendorAdapter);
                        } else {
                            txt_nodata.setVisibility(View.VISIBLE);
                        }

                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Vendor!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewVendorResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< View Vendor >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });

    }

    @Override
    public void onVendorClick(int pos, String vendor_id, String name) {
        // is_vendor true tells VendorDetailActivity to use the vendor endpoints.
        startActivity(new Intent(activity, VendorDetailActivity.class)
                .putExtra("id", vendor_id)
                .putExtra("name", name)
                .putExtra("is_vendor", true));
    }

    /**
     * Refused with a snackbar for role "1" before any dialog is built. Otherwise opens the
     * add-vendor layout titled for editing, pre-filled from dataItem, with the add button
     * relabelled.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onVendorEditClick(int pos, ViewVendorResponse.DataItem dataItem) {
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
            return;
        }

        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_addvendor);

        final ImageView Img_close = dialog.findViewById(R.id.Img_close);
        CustomTextviewBold Txt_dialog_title = dialog.findViewById(R.id.Txt_dialog_title);
        Txt_dialog_title.setText(R.string.editvendor);

        final CustomEdittextNormal Edt_name = dialog.findViewById(R.id.Edt_name);
        Edt_name.setText(dataItem.getVendorName());
        final CustomEdittextNormal Edt_mobile = dialog.findViewById(R.id.Edt_mobile);
        Edt_mobile.setText(dataItem.getMobile());
        final CustomEdittextNormal Edt_email = dialog.findViewById(R.id.Edt_email);
        Edt_email.setText(dataItem.getEmail());
        final CustomEdittextNormal Edt_address = dialog.findViewById(R.id.Edt_address);
        Edt_address.setText(dataItem.getAddress());
        Button Btn_add = dialog.findViewById(R.id.Btn_add);
        Btn_add.setText(R.string.edit);

        Img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name present, mobile present, mobile valid, email
                // present, email valid, address present. The first failure shows its toast and
                // sends nothing; for example, an empty name together with a bad email reports only
                // the name.
                if (TextUtils.isEmpty(Edt_name.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entvendornmval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Edt_mobile.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entmobileno), Toast.LENGTH_SHORT).show();
                } else if (!Const.isValidPhoneNumber(Edt_mobile.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entvalidmobileno), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Edt_email.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entemailval), Toast.LENGTH_SHORT).show();
                } else if (!Const.isValidEmail(Edt_email.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entvalidemailval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Edt_address.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entaddval), Toast.LENGTH_SHORT).show();
                } else {
                    // role "1" may not edit, the same rule as on opening the dialog
                    if (!SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                        // pos is passed through so the matching adapter row can be rewritten in
                        // place once the server accepts the change.
                        PerformEditVendor(pos, dialog, dataItem.getId(), Edt_name.getText().toString(), Edt_mobile.getText().toString(), Edt_email.getText().toString(), Edt_address.getText().toString());
                    } else {
                        Toast.makeText(activity, getString(R.string.youcan), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.show();

    }

    /**
     * Sends the fields as a map of text/plain multipart parts to Update_Vendor; the captured pos
     * and dialog are used only in the callback.
     */
    private void PerformEditVendor(int pos, Dialog dialog, String id, String name, String mobile, String email, String address) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Please Wait...");
        progress.show();
        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> map = new HashMap<>();

        // id names which vendor to update; the add request omits it.
        map.put("id", getRBofText(id));
        // The company id is read again from preferences rather than taken from dataItem.
        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        map.put("vendor_name", getRBofText(name));
        map.put("mobile", getRBofText(mobile));
        map.put("email", getRBofText(email));
        map.put("address", getRBofText(address));

        Call<UpdateVendorResponse> call = apiService.Update_Vendor(map);

        call.enqueue(new Callback<UpdateVendorResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateVendorResponse> call, @NonNull Response<UpdateVendorResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< EDIT VENDOR >>", "onResponse: " + response.body().toString());

                    UpdateVendorResponse updateVendorResponse = response.body();
                    // On status 1 the row at pos is rewritten from the values that were sent, not
                    // from the response, and the dialog closes. On any other status the dialog
                    // stays open with the server message so the user can correct the fields and
                    // retry.
                    if (updateVendorResponse.getStatus() == 1) {
                        viewVendorAdapter.updateCat(pos, name, mobile, email, address);
                        Toast.makeText(activity, "Vendor Edit Success", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null to makeText.
                        Toast.makeText(activity, "" + updateVendorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Edit Vendor!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateVendorResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Vendor Edit >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Role "1" is refused as for editing; otherwise dialog_delete asks for confirmation, and only
     * Btn_yes sends the request.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onVendorDeleteClick(int pos, String vendor_id) {

        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete);

        CustomTextviewBold Txt_title = dialog.findViewById(R.id.Txt_title);
        Txt_title.setText(R.string.delvendor);
        Button Btn_yes = dialog.findViewById(R.id.Btn_yes);
        Button Btn_cancel = dialog.findViewById(R.id.Btn_cancel);


        Btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performDelete(vendor_id, pos, dialog);
            }
        });

        Btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Unlike the edit flow, the confirmation dialog is closed in every outcome: success, server
     * refusal, exception and network failure.
     */
    private void performDelete(String id, int pos, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Delete Vendor.....");
        progress.show();

        // The reply is parsed as AddIncomeCatResponse; only its status and message are read.
        Call<AddIncomeCatResponse> call = ApiClientNew.getClient().create(ApiInterface.class).Delete_Vendor(id);
        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< Delete Vendor >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse addIncomeCatResponse = response.body();
                    if (addIncomeCatResponse.getStatus() == 1) {
                        Const.showSnackBar(getActivity(), "Vendor Deleted");

                        // Removes the row at the position the adapter reported, so the list
                        // changes without another server load.
                        viewVendorAdapter.remmoveCat(pos);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Const.showSnackBar(getActivity(), "" + addIncomeCatResponse.getMessage());
                    }

                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(), "Problem Delete Vendor!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                dialog.dismiss();
                Log.e("<< Delete Vendor >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(getActivity(), "Server not responding!");
            }
        });
    }

    /**
     * Wired by ButterKnife to clicks on Txt_addvendor when onCreateView binds the view. Role "1"
     * is refused; otherwise the same dialog layout as editing opens with empty fields and the add
     * title.
     */
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.Txt_addvendor)
    public void addvendor() {

        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
            return;
        }

        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_addvendor);

        final ImageView Img_close = dialog.findViewById(R.id.Img_close);
        CustomTextviewBold Txt_dialog_title = dialog.findViewById(R.id.Txt_dialog_title);
        Txt_dialog_title.setText(R.string.simpleaddvendor);

        final CustomEdittextNormal Edt_name = dialog.findViewById(R.id.Edt_name);
        final CustomEdittextNormal Edt_mobile = dialog.findViewById(R.id.Edt_mobile);
        final CustomEdittextNormal Edt_email = dialog.findViewById(R.id.Edt_email);
        final CustomEdittextNormal Edt_address = dialog.findViewById(R.id.Edt_address);
        CustomButtonBold Btn_add = dialog.findViewById(R.id.Btn_add);

        Img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same validation order as the edit dialog; the add request is sent only after all
                // six checks pass.
                if (TextUtils.isEmpty(Edt_name.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entvendornmval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Edt_mobile.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entmobileno), Toast.LENGTH_SHORT).show();


                } else if (!Const.isValidPhoneNumber(Edt_mobile.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entvalidmobileno), Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(Edt_email.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entemailval), Toast.LENGTH_SHORT).show();

                } else if (!Const.isValidEmail(Edt_email.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entvalidemailval), Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(Edt_address.getText().toString())) {
                    Toast.makeText(activity, getString(R.string.entaddval), Toast.LENGTH_SHORT).show();
                } else {
                    PerformAddVendor(dialog, Edt_name.getText().toString(), Edt_mobile.getText().toString(), Edt_email.getText().toString(), Edt_address.getText().toString());
                }

            }
        });

        dialog.show();
    }

    /**
     * Builds the same field map as the edit request but without id, and posts it to Add_Vendor.
     */
    private void PerformAddVendor(Dialog dialog, String name, String mobile, String email, String address) {

        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Vendor...");
        progress.show();
        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("company_id", getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "")));
        map.put("vendor_name", getRBofText(name));
        map.put("mobile", getRBofText(mobile));
        map.put("email", getRBofText(email));
        map.put("address", getRBofText(address));

        Call<AddVendorResponse> call = apiService.Add_Vendor(map);

        call.enqueue(new Callback<AddVendorResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddVendorResponse> call, @NonNull Response<AddVendorResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< Add Vendor >>", "onResponse: " + response.body().toString());
                    AddVendorResponse addVendorResponse = response.body();

                    // On success the keyboard is hidden, the dialog closes and the whole list is
                    // reloaded from the server instead of being patched; getViewVendor then puts
                    // its own loading dialog into progress. On any other status the dialog stays
                    // open with the server message.
                    if (addVendorResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(activity);
                        dialog.dismiss();
                        getViewVendor(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
                        Toast.makeText(activity, "Vendor Added Success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, addVendorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Add Vendor!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddVendorResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(activity, "Server not responding!", Toast.LENGTH_SHORT).show();
                Log.e("<< Add Vendor >>", "onFailure: " + t.getMessage());
            }
        });

    }

    /**
     * Wraps one form value as a text/plain RequestBody for the multipart maps; each value is also
     * written to the error log under the ContentValues tag.
     */
    private RequestBody getRBofText(String s) {
        Log.e("ContentValues", "getRBofText: " + s);
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }


    @Override
    public void onRefresh() {
        // The pull spinner is stopped at once because getViewVendor shows its own ProgressDialog.
        // When Const.isOnline reports no connection, the current list is left as it is and a
        // snackbar asks the user to check the connection.
        swipe_refresh.setRefreshing(false);
        if (Const.isOnline()) {
            getViewVendor(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
            return;
        }
        Const.showSnackBar(getActivity(), getString(R.string.checkinterner));

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_khatavahi, menu);
        // The search action in menu_khatavahi supplies a SearchView as its action view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.searchvendor));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Filters through the adapter's Filter as each character is typed. Before the
                    // first successful load the adapter is null, and the exception that follows is
                    // caught, so typing then does nothing.
                    viewVendorAdapter.getFilter().filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true marks each text change as handled by this listener.
                return true;

            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }
        });
        // Collapses the search view after setup, which also clears its query, so the menu starts
        // with search closed despite the earlier setIconified(false).
        searchView.onActionViewCollapsed();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }
}
