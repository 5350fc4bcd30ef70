/*
 * Shows a company's partners in a refreshable list and lets the user add, edit and delete them
 * through dialogs backed by Retrofit calls. The partner rows live in one ArrayList that the
 * adapter wraps. Loading fills that list and notifies the adapter, while add, edit and delete
 * change rows through adapter methods using the server's reply. Every request shows a
 * ProgressDialog held in one shared field and dismissed in its callback. The company id and role
 * are read from SharedPreferenceUtil; when the role equals "1", add, edit and delete show a
 * snackbar instead of a dialog. Tapping a row opens PartnerDetailActivity with that partner's id
 * and name.
 */
package com.dorririo.rojmel.fragment;

import static android.content.ContentValues.TAG;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import butterknife.OnClick;
import butterknife.Optional;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.PartnerDetailActivity;
import com.dorririo.rojmel.adapter.ViewPartnerAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddPartnerResponse;
import com.dorririo.rojmel.model.UpdatePartnerResponse;
import com.dorririo.rojmel.model.ViewPartnerResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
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
 * Implements the adapter's OnPartnerClick callbacks and the swipe-refresh listener, so the list
 * rows and the refresh gesture call back into this fragment.
 */
public class CompanyPartnerFragment extends Fragment implements ViewPartnerAdapter.OnPartnerClick,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Kept across onCreateView calls; an earlier instance is detached from its old parent before a
     * new one is inflated.
     */
    View view;
    @BindView(R.id.Txt_addpartner)
    TextView txt_addpartner;
    @BindView(R.id.Txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.Recycler_partner)
    RecyclerView recyclerView;

    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Set in onCreate by casting the host, so hosting this fragment in any other activity throws
     * ClassCastException; used as the context for dialogs and toasts.
     */
    MainActivity activity;
    /**
     * Shared by all four requests; each call overwrites it, and each callback dismisses whatever
     * dialog the field holds at that moment.
     */
    private ProgressDialog progress;
    /**
     * The same instance is handed to the adapter in onViewCreated, so it must be changed in place,
     * not reassigned, for the adapter to see changes.
     */
    private ArrayList<ViewPartnerResponse.DataItem> dataItemArrayList = new ArrayList();
    private ViewPartnerAdapter viewPartnerAdapter;

    /**
     * Takes no arguments; everything the fragment needs is read from shared preferences.
     */
    public static CompanyPartnerFragment newInstance() {
        return new CompanyPartnerFragment();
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
            // Inflated without attaching to container; the fragment manager adds the returned
            // view. Binding then fills the @BindView fields that onViewCreated relies on.
            view = inflater.inflate(R.layout.fragment_compnaypartner, container, false);
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the bound views are set here.
        swipe_refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The fragment is passed as the OnPartnerClick listener, so row taps reach onPartnerClick,
        // onPartnerEditClick and onPartnerDeleteClick.
        viewPartnerAdapter = new ViewPartnerAdapter(dataItemArrayList, getActivity(), this);
        recyclerView.setAdapter(viewPartnerAdapter);
        // Initial load; the stored company id falls back to the default when none is saved.
        getViewPartner(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
    }

    /**
     * Clears the list before the request and tells the adapter, so a failed or non-success
     * response leaves an empty list. Each call replaces the progress field, so overlapping
     * requests can leave an earlier dialog undismissed.
     */
    private void getViewPartner(String comp_id) {
        dataItemArrayList.clear();
        viewPartnerAdapter.notifyDataSetChanged();
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Company Partner.....");
        progress.show();

        ApiInterface ai = ApiClientNew.getClient().create(ApiInterface.class);
        // enqueue runs the call off the main thread; Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so views can be changed there.
        ai.View_Partner_Master(comp_id).enqueue(new Callback<ViewPartnerResponse>() {
            @Override
            public void onResponse(Call<ViewPartnerResponse> call, Response<ViewPartnerResponse> response) {
                // Dismissed before parsing so the dialog closes even when the body cannot be used.
                progress.dismiss();
                try {
                    // A null body throws here, inside the try, so the catch shows a toast and the
                    // list stays cleared.
                    Log.e("<< VIEW PARTNER >>", "onResponse: " + response.body().toString());
                    ViewPartnerResponse viewPartnerResponse = response.body();
                    // Status 1 marks success; any other status shows the empty label with no
                    // message.
                    if (viewPartnerResponse.getStatus() == 1) {
                        // Appended to the list cleared at the start of the call, so the rows shown
                        // come from this response.
                        dataItemArrayList.addAll(viewPartnerResponse.getData());
                        // The empty-data label shows only while there are no partners.
                        if (dataItemArrayList.size() > 0) {
                            // The adapter is only notified when there is data; an empty result
                            // was drawn empty by the clear above.
                            txt_nodata.setVisibility(View.GONE);
                            viewPartnerAdapter.notifyDataSetChanged();
                        } else {
                            txt_nodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Load Partner!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewPartnerResponse> call, Throwable t) {
                progress.dismiss();
                // The list stays empty from the clear, and txt_nodata keeps whatever visibility it
                // had.
                Log.e("<< VIEW PARTNER >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPartnerEditClick(int pos, ViewPartnerResponse.DataItem dataItem) {
        // Editing is refused only for stored role "1"; any other role, or none stored, opens the
        // dialog.
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
        } else {
            // Reuses the add-partner layout, relabelling the title and button and prefilling the
            // current name and mobile.
            Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the layout's own background show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_addpartner);
            TextView textView = dialog.findViewById(R.id.Txt_dialog_title);
            textView.setText(R.string.editpartner);
            EditText edt_mobile = dialog.findViewById(R.id.Edt_mobile);
            edt_mobile.setText(dataItem.getMobile());
            ImageView img_dialog_cancel = dialog.findViewById(R.id.Img_close);
            EditText edt_name = dialog.findViewById(R.id.Edt_name);
            edt_name.setText(dataItem.getPartnerName());
            Button btn_add = dialog.findViewById(R.id.Btn_add);
            btn_add.setText(R.string.edit);

            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in the order name present, mobile present, mobile format; only
                    // the first failing one is reported, and the dialog stays open.
                    if (TextUtils.isEmpty(edt_name.getText().toString())) {
                        Toast.makeText(activity, getString(R.string.enternmval), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edt_mobile.getText().toString())) {
                        Toast.makeText(activity, getString(R.string.entmobileno), Toast.LENGTH_SHORT).show();
                    } else if (!CustomMethod.isValidPhoneNumber(edt_mobile.getText().toString())) {
                        Toast.makeText(activity, getString(R.string.entvalidmobileno), Toast.LENGTH_SHORT).show();
                    } else {
                        // pos is the adapter position from the click, passed on so the row can be
                        // rewritten in place after the server replies.
                        PerformEditPartner(pos, dataItem.getId(), edt_mobile.getText().toString(), edt_name.getText().toString(), dialog);
                    }
                }
            });

            img_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends the partner id with the new name and mobile and, on success, rewrites row position
     * from the values the server returns rather than from what was typed.
     */
    private void PerformEditPartner(int position, String id, String mobile, String name, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Please Wait.....");
        progress.show();

        ApiInterface ai = ApiClientNew.getClient().create(ApiInterface.class);
        // Keys are the form field names sent to the server; each value is a text/plain body from
        // getRBofText.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("id", getRBofText(id));
        map.put("partner_name", getRBofText(name));
        map.put("mobile", getRBofText(mobile));

        ai.Update_Partner_Master(map).enqueue(new Callback<UpdatePartnerResponse>() {
            @Override
            public void onResponse(Call<UpdatePartnerResponse> call, Response<UpdatePartnerResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< EDIT PARTNER >>", "onResponse: " + response.body().toString());
                    UpdatePartnerResponse updatePartnerResponse = response.body();
                    // On any status other than 1 the server message is shown and the edit dialog
                    // stays open for another try.
                    if (updatePartnerResponse.getStatus() == 1) {
                        Log.e(TAG, "onResponse: "+updatePartnerResponse.getData().getMobile() );
                        viewPartnerAdapter.updateCat(position, updatePartnerResponse.getData().getPartnerName(),updatePartnerResponse.getData().getMobile());
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, "" + updatePartnerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body or null data lands here; the dialog stays open.
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Edit Partner!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatePartnerResponse> call, Throwable t) {
                // On network failure the edit dialog also stays open.
                progress.dismiss();
                Log.e("<< Edit Partner >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPartnerDeleteClick(int pos, String id) {
        // Same role rule as editing.
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
        } else {
            Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            // Confirmation dialog; only the yes button sends the delete request.
            dialog.setContentView(R.layout.dialog_delete);
            CustomTextviewBold textView = dialog.findViewById(R.id.Txt_title);
            textView.setText(R.string.deletepartner);
            Button btn_yes = dialog.findViewById(R.id.Btn_yes);
            Button btn_cancel = dialog.findViewById(R.id.Btn_cancel);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performDelete(id, pos, dialog);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Deletes by id and removes row pos through the adapter on success. The confirmation dialog is
     * dismissed on every outcome: success, server refusal, parse error and network failure.
     */
    private void performDelete(String id, int pos, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Deleting Partner.....");
        progress.show();
        ApiInterface ai = ApiClientNew.getClient().create(ApiInterface.class);
        // The reply is parsed as AddIncomeCatResponse; only its status and message are read.
        ai.Delete_Partner_Master(id).enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(Call<AddIncomeCatResponse> call, Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                // This sits outside the try, so it logs a null body as "null" and the catch
                // handles it.
                Log.d("<< DELETE PARTNER >>", "onResponse: " + response.body());
                try {
                    AddIncomeCatResponse addIncomeCatResponse = response.body();
                    if (addIncomeCatResponse.getStatus() == 1) {
                        // Only the adapter is told; no reload of the list is requested.
                        viewPartnerAdapter.removePartner(pos);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(activity, "" + addIncomeCatResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Partner Category!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddIncomeCatResponse> call, Throwable t) {
                progress.dismiss();
                dialog.dismiss();
                Log.e("<< Delete Partner >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onPartnerClick(int pos, String id,String name) {
        // Passes the tapped partner's id and name as the extras "partner_id" and "name".
        Intent intent = new Intent(activity, PartnerDetailActivity.class);
        intent.putExtra("partner_id",id);
        intent.putExtra("name",name);
        startActivity(intent);
    }

    /**
     * Bound to Txt_addpartner; the id check means a call from any other view does nothing.
     */
    @OnClick({R.id.Txt_addpartner})
    @Optional
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.Txt_addpartner) {
            // Same role rule as edit and delete.
            if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                Const.showSnackBar(activity, getString(R.string.youcan));
            } else {
                // Same layout as the edit dialog, here with empty fields and add labels.
                Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_addpartner);
                TextView textView = dialog.findViewById(R.id.Txt_dialog_title);
                textView.setText(getString(R.string.addpartner));
                EditText edt_mobile = dialog.findViewById(R.id.Edt_mobile);
                ImageView img_dialog_cancel = dialog.findViewById(R.id.Img_close);
                EditText edt_name = dialog.findViewById(R.id.Edt_name);
                Button btn_add = dialog.findViewById(R.id.Btn_add);
                btn_add.setText(getString(R.string.add));

                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(edt_name.getText().toString())) {
                            Toast.makeText(activity, getString(R.string.enternmval), Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(edt_mobile.getText().toString())) {
                            Toast.makeText(activity, getString(R.string.entmobileno), Toast.LENGTH_SHORT).show();
                        } else if (!CustomMethod.isValidPhoneNumber(edt_mobile.getText().toString())) {
                            Toast.makeText(activity, getString(R.string.entvalidmobileno), Toast.LENGTH_SHORT).show();
                        } else {
                            // The company id is read from preferences at submit time, not when the
                            // dialog was opened.
                            PerformAddPartner(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), edt_mobile.getText().toString(), edt_name.getText().toString(), dialog);
                        }
                    }
                });

                img_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Posts company id, name and mobile as text parts. On success the adapter inserts a row built
     * from the server's returned partner, including its id and created value, and the empty label
     * is hidden.
     */
    private void PerformAddPartner(String comp_id, String mobile, String unm, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Partner.....");
        progress.show();

        ApiInterface ai = ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("company_id", getRBofText(comp_id));
        map.put("partner_name", getRBofText(unm));
        map.put("mobile", getRBofText(mobile));

        ai.Add_Partner_Master(map).enqueue(new Callback<AddPartnerResponse>() {
            @Override
            public void onResponse(Call<AddPartnerResponse> call, Response<AddPartnerResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< ADD PARTNER >>", "onResponse: " + response.body().toString());
                    AddPartnerResponse addPartnerResponse = response.body();
                    // Other statuses show the server message and keep the dialog open for
                    // correction.
                    if (addPartnerResponse.getStatus() == 1) {
                        txt_nodata.setVisibility(View.GONE);
                        viewPartnerAdapter.insertuser(addPartnerResponse.getData().getPartnerName(), addPartnerResponse.getData().getCreated(), addPartnerResponse.getData().getId(), addPartnerResponse.getData().getMobile());
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, "" + addPartnerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body or null data lands here; the dialog stays open.
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Add Partner!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddPartnerResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< Add Partner >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps a string as a text/plain request body for the part maps above, logging each value
     * under the statically imported ContentValues TAG.
     */
    private RequestBody getRBofText(String str) {
        Log.e(TAG, "getRBofText: "+str);
        return RequestBody.create(MediaType.parse("text/plain"), str);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, because getViewPartner shows its own
        // ProgressDialog.
        swipe_refresh.setRefreshing(false);
        // When offline, getViewPartner is not called, so the current list is not cleared and stays
        // as it is.
        if (Const.isOnline()) {
            getViewPartner(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(getActivity(),"Please Check Internet Connection!");
        }
    }
}
