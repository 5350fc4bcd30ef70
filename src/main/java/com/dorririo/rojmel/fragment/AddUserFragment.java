/*
 * Lists a company's users and lets the operator add, edit and delete them through dialogs that
 * call a remote API with Retrofit. The company id is read from SharedPreferenceUtil under
 * ApiParams.COMPANY_ID each time a request is made. dataItemArrayList is shared with UserAdapter.
 * ViewUser clears and refills that list, while edit and delete change a single row through the
 * adapter at the clicked position. Each request shows a ProgressDialog held in the progress field,
 * and its Retrofit callback dismisses that dialog. Row edit and delete clicks arrive through
 * UserAdapter.OnUserClick, and pull-to-refresh arrives through onRefresh.
 */
package com.dorririo.rojmel.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.dorririo.rojmel.adapter.UserAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddUserResponse;
import com.dorririo.rojmel.model.UpdateUserResponse;
import com.dorririo.rojmel.model.ViewUserResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomMethod;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class AddUserFragment extends Fragment implements UserAdapter.OnUserClick, SwipeRefreshLayout.OnRefreshListener {

    MainActivity activity;
    View view;
    /**
     * The adapter is built on this same list instance, so changes made here show up only after the
     * adapter is notified.
     */
    private ArrayList<ViewUserResponse.DataItem> dataItemArrayList=new ArrayList<ViewUserResponse.DataItem>();
    private UserAdapter userAdapter;
    @BindView(R.id.Recycler_user)
    RecyclerView recyclerView;
    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Each request replaces this field with a new dialog, and each callback dismisses whichever
     * dialog the field holds when that callback runs.
     */
    private ProgressDialog progress;


    public static AddUserFragment newInstance() {
        return new AddUserFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view left over from an earlier pass is detached from its old parent before a fresh one
        // is inflated. If inflation fails, the old value or null is returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        try {
            view = inflater.inflate(R.layout.fragment_adduser, container, false);
            ButterKnife.bind(this, view);

        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be in place before ViewUser runs, because ViewUser notifies userAdapter
        // as its first step.
        swipe_refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        userAdapter = new UserAdapter(dataItemArrayList, getActivity(),this);
        recyclerView.setAdapter(userAdapter);

        // Users are loaded only when Const.isOnline reports a connection; otherwise the list stays
        // empty and a snackbar asks the user to check the network.
        if (Const.isOnline()) {

            ViewUser(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(getActivity(), "Please Check Internet Connection!");
        }

    }

    @Optional
    @OnClick({R.id.Txt_adduser})
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.Txt_adduser:
                // Builds a titleless dialog with a transparent window background, so the
                // dialog_adduser layout draws its own frame. The same layout is reused for
                // editing.
                final Dialog dialog=new Dialog(activity,R.style.MyDialogTheme2);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_adduser);
                TextView txt_dialog_title=dialog.findViewById(R.id.Txt_dialog_title);
                txt_dialog_title.setText(R.string.adduser);
                EditText edt_mobile=dialog.findViewById(R.id.Edt_mobile);
                ImageView Img_close=dialog.findViewById(R.id.Img_close);

                EditText edt_name=dialog.findViewById(R.id.Edt_name);
                Spinner sp_role=dialog.findViewById(R.id.Sp_role);
                // The order of these two entries fixes the role mapping in the click handler
                // below.
                ArrayList<String> list=new ArrayList<>();
                list.add(getString(R.string.onlyview));
                list.add(getString(R.string.editmodify));
                ArrayAdapter<String> adapater=new ArrayAdapter<String>(getActivity(),R.layout.dropdown_black,list);
                adapater.setNotifyOnChange(true);
                sp_role.setAdapter(adapater);

                Button Btn_add=dialog.findViewById(R.id.Btn_add);
                    Btn_add.setText(R.string.add);
                Btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The checks run in order: name present, then mobile present, then mobile
                        // format by CustomMethod.isValidPhoneNumber. The first failure shows a
                        // toast and leaves the dialog open.
                        if(TextUtils.isEmpty(edt_name.getText().toString())){
                            Toast.makeText(activity,getString(R.string.enternmval),Toast.LENGTH_SHORT).show();
                        }else if(TextUtils.isEmpty(edt_mobile.getText().toString())){
                            Toast.makeText(activity,getString(R.string.entmobileno),Toast.LENGTH_SHORT).show();
                        }else if(!CustomMethod.isValidPhoneNumber(edt_mobile.getText().toString())){
                            Toast.makeText(activity,getString(R.string.entvalidmobileno),Toast.LENGTH_SHORT).show();
                        }else {

                            // Role codes follow the spinner order: view only -> "1", edit/modify -> "2"
                            String role="";
                            int pos=sp_role.getSelectedItemPosition();
                            if(pos==0){
                                role="1";
                            }else if(pos==1){
                                role="2";
                            }
                            // The dialog is handed over so that PerformAddUser closes it only when
                            // the server reports success.
                            PerformAddUser(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""),edt_mobile.getText().toString(),edt_name.getText().toString(),role,dialog);
                        }
                    }
                });
                Img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;
        }
    }

    /**
     * Sends the new user's fields as text/plain request bodies keyed by field name. On success it
     * reloads the whole list instead of inserting the new row locally.
     */
    private void PerformAddUser(String company_id, String mobile, String name, String role, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding User.....");
        progress.show();
        ApiInterface apiInterface= ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String,RequestBody> map=new HashMap<>();
        map.put("company_id",getRBofText(company_id));
        map.put("mobile",getRBofText(mobile));
        map.put("role",getRBofText(role));
        map.put("name",getRBofText(name));
        apiInterface.Add_User(map).enqueue(new Callback<AddUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddUserResponse> call,@NonNull Response<AddUserResponse> response) {
                // The progress dialog is dismissed before parsing, so it closes whether or not
                // parsing succeeds.
                progress.dismiss();

                try{
                    // A response without a body, such as an HTTP error, makes body() return null.
                    // The call on it then throws inside the try, and the generic "Problem to Add
                    // User!" toast is shown.
                    Log.d("<< ADD USER >>", "onResponse: "+response.body().toString());
                    AddUserResponse resp=response.body();
                    // Status 1 means success: the list is fetched again and the dialog closed. Any
                    // other status shows the server's message and keeps the dialog open so the
                    // input can be corrected.
                    if(resp.getStatus()==1){
                        Const.showSnackBar(getActivity(),"User Add Success");
                        ViewUser(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
                        dialog.dismiss();
                    }else {
                        Toast.makeText(activity,resp.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(activity,"Problem to Add User!",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<AddUserResponse> call,@NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Add User >>", "onFailure: "+t.getMessage() );
                Toast.makeText(activity,"Server not responding!",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Clears the list and tells the adapter before the request, so the screen shows nothing until
     * the response arrives; on failure it stays empty.
     */
    private void ViewUser(String company_id) {
        dataItemArrayList.clear();
        userAdapter.notifyDataSetChanged();
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Category.....");
        progress.show();
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        // The list was already cleared above, so on any failure path below the screen shows no
        // users.
        apiInterface.View_User(company_id).enqueue(new Callback<ViewUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewUserResponse> call, @NonNull Response<ViewUserResponse> response) {
                progress.dismiss();

                try {
                    Log.e("<< USER >>", "onResponse: "+response.body().toString());
                    ViewUserResponse resp = response.body();
                    if (resp.getStatus() == 1) {
                        // addAll appends to the list emptied at the start, so the rows match the
                        // reply exactly. For example, three users in the reply give three rows.
                        dataItemArrayList.addAll(resp.getData());
                        // The adapter is notified only when the result is non-empty; an empty
                        // reply was drawn empty by the clear above.
                        if(dataItemArrayList.size()>0){
                            userAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // A non-1 status shows the server message; the list stays empty.
                        Toast.makeText(activity,""+resp.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Load Category!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ViewUserResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the add-user dialog layout pre-filled with this row's name and mobile, under the edit
     * title and button. The row position is kept so the reply can update that same row.
     */
    @Override
    public void onUserEditClick(int position, ViewUserResponse.DataItem dataItem) {
        final Dialog dialog=new Dialog(activity,R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_adduser);
        TextView txt_dialog_title=dialog.findViewById(R.id.Txt_dialog_title);
        txt_dialog_title.setText(R.string.edituser);
        ImageView Img_close=dialog.findViewById(R.id.Img_close);

        EditText edt_mobile=dialog.findViewById(R.id.Edt_mobile);
        EditText edt_name=dialog.findViewById(R.id.Edt_name);
        edt_mobile.setText(dataItem.getMobile());
        edt_name.setText(dataItem.getName());
        Spinner sp_role=dialog.findViewById(R.id.Sp_role);
        ArrayList<String> list=new ArrayList<>();
        list.add(getString(R.string.onlyview));
        list.add(getString(R.string.editmodify));
        ArrayAdapter<String> adapater=new ArrayAdapter<String>(getActivity(),R.layout.dropdown_black,list);
        adapater.setNotifyOnChange(true);
        sp_role.setAdapter(adapater);
        // The spinner starts at the user's current role: "2" is edit/modify, else view only.
        sp_role.setSelection(dataItem.getRole().equals("2") ? 1 : 0);

        // The add button is relabelled as edit; its validation is identical to the add dialog's.
        Button Btn_add=dialog.findViewById(R.id.Btn_add);
        Btn_add.setText(R.string.edit);
        Btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(TextUtils.isEmpty(edt_name.getText().toString())){
                    Toast.makeText(activity,getString(R.string.enternmval),Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(edt_mobile.getText().toString())){
                    Toast.makeText(activity,getString(R.string.entmobileno),Toast.LENGTH_SHORT).show();
                }else if(!CustomMethod.isValidPhoneNumber(edt_mobile.getText().toString())){
                    Toast.makeText(activity,getString(R.string.entvalidmobileno),Toast.LENGTH_SHORT).show();
                }else {

                    String role="";
                    int pos=sp_role.getSelectedItemPosition();
                    if(pos==0){
                        role="1";
                    }else if(pos==1){
                        role="2";
                    }
                    // The user's id comes from the clicked row, not from the form; PerformEdit
                    // adds the company id itself.
                    PerformEdit(position,dataItem.getId(),edt_mobile.getText().toString(),edt_name.getText().toString(),role,dialog);
                }
            }
        });
        Img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Sends the user's id, the company id from preferences and the edited fields to Edit_User. On
     * status 1 it updates only the row at position and skips a full reload.
     */
    private void PerformEdit(int position,String id, String mobile, String name, String role, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Please Wait...");
        progress.show();
        ApiInterface apiInterface= ApiClientNew.getClient().create(ApiInterface.class);
        HashMap<String,RequestBody> map=new HashMap<>();
        map.put("id",getRBofText(id));
        map.put("company_id",getRBofText(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID,"")));
        map.put("mobile",getRBofText(mobile));
        map.put("role",getRBofText(role));
        map.put("name",getRBofText(name));
        apiInterface.Edit_User(map).enqueue(new Callback<UpdateUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateUserResponse> call,@NonNull Response<UpdateUserResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< EDIT USER >>", "onResponse: " + response.body().toString());
                    UpdateUserResponse resp = response.body();
                    if (resp.getStatus() == 1) {
                        Const.showSnackBar(getActivity(),"User Edited Success");
                        // The row is updated with the name, mobile and role the server returns,
                        // not the values typed, so the list shows what was stored.
                        userAdapter.updateCat(position,resp.getData().getName(),resp.getData().getMobile(),resp.getData().getRole());
                        dialog.dismiss();
                    }else {
                        Toast.makeText(activity,""+resp.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(activity,"Problem Edit User!",Toast.LENGTH_SHORT).show();
                    Const.showSnackBar(getActivity(),"");
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateUserResponse> call,@NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< User Edit >>", "onFailure: "+t.getMessage() );
                Toast.makeText(activity,"Server not responding!",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps one form value as a text/plain RequestBody, the form every multipart field map here
     * uses. Each value is also written to the error log under ContentValues.TAG.
     */
    private RequestBody getRBofText(String keydata) {
        Log.e(TAG, "getRBofText: "+keydata );
        return RequestBody.create(MediaType.parse("text/plain"),keydata);
    }

    /**
     * Shows a yes/cancel confirmation; only Yes sends the delete request, for the given user_id
     * and row position.
     */
    @Override
    public void onUserDeleteClick(int position, String user_name, String user_id) {
        final Dialog dialog=new Dialog(activity,R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete);
        TextView Txt_title=dialog.findViewById(R.id.Txt_title);
        Txt_title.setText(R.string.deleteuser);
        Button Btn_yes=dialog.findViewById(R.id.Btn_yes);
        Button Btn_cancel=dialog.findViewById(R.id.Btn_cancel);
        Btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performDelete(user_id,position,dialog);
            }
        });
        Btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Deletes the user by id. Unlike add and edit, this path closes the confirmation dialog on
     * every outcome, including errors and network failure, and reports the result in a snackbar.
     */
    private void performDelete(String user_id, int position, Dialog dialog) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Delete User.....");
        progress.show();
        ApiInterface apiInterface= ApiClientNew.getClient().create(ApiInterface.class);
        apiInterface.Delete_User(user_id).enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call,@NonNull Response<AddIncomeCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< DELETE USER >>", "onResponse: "+response.body().toString());
                    AddIncomeCatResponse resp =response.body();
                    if(resp.getStatus()==1){
                        Const.showSnackBar(getActivity(),"User Deleted Success");
                        // The row at position is removed through the adapter without reloading.
                        // The position is the one captured when the delete icon was tapped.
                        userAdapter.remmoveCat(position);
                        dialog.dismiss();
                    }else {
                        dialog.dismiss();
                        Const.showSnackBar(getActivity(),""+resp.getMessage());
                    }
                }catch (Exception e){
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(getActivity(),"Problem Delete User!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call,@NonNull Throwable t) {
                dialog.dismiss();
                // Both the confirmation and the progress dialog are closed, so a failed delete
                // returns the user to the unchanged list.
                progress.dismiss();
                Log.e("<< Delete User >>", "onFailure: "+t.getMessage() );
                Const.showSnackBar(getActivity(),"Server not responding!");
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; while reloading, ViewUser's ProgressDialog is what
        // shows the wait.
        swipe_refresh.setRefreshing(false);
        if (Const.isOnline()) {
            // Reloading clears the current rows first, so offline refreshes keep the old list, but
            // online ones blank it until the reply arrives.
            ViewUser(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(getActivity(), getString(R.string.checkinterner));
        }
    }
}
