/*
 * Lets the user list, add and delete personal categories for the stored user id, and every request
 * also carries a company flag read from shared preferences. onCreate binds the views and wires a
 * vertical RecyclerView to an adapter that shares categoryResponseArrayList. It then loads the
 * list only when Const.isOnline() reports a connection. The Add button sends the typed name and,
 * on a status of 1, inserts the returned record through the adapter. The adapter's delete callback
 * opens a confirm dialog whose Yes button sends the delete and removes the row by position. All
 * three requests share the single progress field.
 */
package com.dorririo.rojmel.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.adapter.PersonalCatAdapter;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.AddPersonalCatResponse;
import com.dorririo.rojmel.model.ViewPerosnalCatResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomMethod;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's OnCategory callback so that a row's delete action comes back here with
 * the category id and the row position.
 */
public class PersonalCatActivity extends AppCompatActivity implements PersonalCatAdapter.OnCategory {

    /**
     * Each request method puts a new dialog here, and its callbacks dismiss whichever dialog the
     * field holds at the moment they run.
     */
    private ProgressDialog progress;
    /**
     * Backing list handed to the adapter in onCreate; getCat appends server rows to this same
     * instance and then notifies the adapter, so the field must not be reassigned.
     */
    private ArrayList<ViewPerosnalCatResponse.DataItem> categoryResponseArrayList = new ArrayList<>();
    @BindView(R.id.Edt_name)
    EditText edt_name;
    @BindView(R.id.Recycler_cat)
    RecyclerView recyclerView_cat;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private PersonalCatAdapter categoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_cat);

        ButterKnife.bind(this);
        initializeToolbar();

        // Vertical, non-reversed list; the adapter receives this activity both as context and as
        // its OnCategory listener.
        recyclerView_cat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        categoryAdapter = new PersonalCatAdapter(categoryResponseArrayList, this, this);
        recyclerView_cat.setAdapter(categoryAdapter);

        // getCat is private and is called only here, so an offline start leaves the list empty for
        // this activity instance.
        if (Const.isOnline()) {
            getCat(SharedPreferenceUtil.getString(ApiParams.USER_ID, ""));
        }else {
            Const.showSnackBar(PersonalCatActivity.this, getString(R.string.checkinterner));
        }
    }

    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.addcat));
        // requireNonNull throws at once if setSupportActionBar supplied no action bar; the next
        // line relies on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title is drawn by a TextView child of the toolbar, so scanning the children restyles
        // it in bold with the bundled font; the font file is loaded again for each matching child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface titletypeface = Typeface.createFromAsset(getAssets(), "fonts/proximanovaregular.ttf");
                tv.setTypeface(titletypeface, Typeface.BOLD);
            }
        }

        // The up arrow finishes this activity instead of navigating to a parent.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Reached from the click listener that PersonalCatActivity_ViewBinding puts on Btn_add.
     */
    @OnClick(R.id.Btn_add)
    public void submit(View view) {
        // TextUtils.isEmpty rejects only a zero-length name, so a name made of spaces, such as "
        // ", is still sent.
        if (!TextUtils.isEmpty(edt_name.getText().toString())) {
            PerformAddCat(edt_name.getText().toString());
        } else {
            Const.showSnackBar(PersonalCatActivity.this, getString(R.string.entcatnmval));
        }

    }

    /**
     * Posts a new category for the stored user. On status 1 it hides the keyboard, adds the
     * server's echoed record to the list through the adapter and clears the field; otherwise it
     * shows the server's message.
     */
    private void PerformAddCat(String name) {

        progress = new ProgressDialog(this);
        progress.setMessage("Adding Category.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        // The company flag is the string "1" only when the stored int equals 1; the default 0 or
        // any other value, such as 2, sends "0".
        Call<AddPersonalCatResponse> call = apiInterface.Add_Personal_Category
                (SharedPreferenceUtil.getString(ApiParams.USER_ID, ""), name,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)==1?"1":"0");

        call.enqueue(new Callback<AddPersonalCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddPersonalCatResponse> call, @NonNull Response<AddPersonalCatResponse> response) {
                // Dismissed before parsing so the dialog closes on every outcome, including an
                // exception in the try block.
                progress.dismiss();
                try {
                    // A null body throws here, so a reply without a body ends in the catch and
                    // shows the generic problem message.
                    Log.e("<< Add Category >>", "onResponse: " + response.body().toString());

                    AddPersonalCatResponse addPersonalCatResponse = response.body();
                    if (addPersonalCatResponse.getStatus() == 1) {
                        CustomMethod.hideKeyboard(PersonalCatActivity.this);
                        Const.showSnackBar(PersonalCatActivity.this, "Add Category Success");
                        // The new row is built from the server's response rather than the typed
                        // text, so the id used for later deletes is the one the server assigned.
                        categoryAdapter.insertCat(addPersonalCatResponse.getData().getUserId(), addPersonalCatResponse.getData().getName(), addPersonalCatResponse.getData().getId(),addPersonalCatResponse.getData().getIsCompany());
                        edt_name.setText("");
                    } else {
                        Const.showSnackBar(PersonalCatActivity.this, "" + addPersonalCatResponse.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(PersonalCatActivity.this, "Problem Add Category!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddPersonalCatResponse> call, @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Add Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PersonalCatActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Fetches the categories for userId and appends them to the shared list; nothing is cleared
     * first, so the list keeps any earlier rows plus the new ones.
     */
    private void getCat(String userId) {

        progress = new ProgressDialog(PersonalCatActivity.this);
        progress.setMessage("Loading Category.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewPerosnalCatResponse> call = apiInterface.View_Personal_Category(userId,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)==1?"1":"0");
        call.enqueue(new Callback<ViewPerosnalCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewPerosnalCatResponse> call, @NonNull Response<ViewPerosnalCatResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< GET CAT >>", "onResponse: " + response.body().toString());
                    ViewPerosnalCatResponse viewPerosnalCatResponse = response.body();
                    if (viewPerosnalCatResponse.getStatus() == 1) {
                        categoryResponseArrayList.addAll(viewPerosnalCatResponse.getData());
                        // The adapter is notified only when the list is non-empty; an empty result
                        // leaves the view as it was.
                        if (categoryResponseArrayList.size() > 0) {
                            categoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Const.showSnackBar(PersonalCatActivity.this, "" + viewPerosnalCatResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(PersonalCatActivity.this, "Problem Load Category!");
                }
            }

            @Override
            public void onFailure(Call<ViewPerosnalCatResponse> call, Throwable t) {
                progress.dismiss();
                Log.e("<< Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PersonalCatActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Called by the adapter with the row's category id and position. The position is captured now
     * and used later, when the delete succeeds.
     */
    @Override
    public void onDeleteClick(String cat_id, int position) {

        Dialog dialog = new Dialog(PersonalCatActivity.this,R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so back or an outside tap closes the dialog without deleting anything.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_delete);

        TextView txtTitle = dialog.findViewById(R.id.Txt_title);
        Button btnYes = dialog.findViewById(R.id.Btn_yes);
        Button btnNo = dialog.findViewById(R.id.Btn_cancel);
        txtTitle.setText(getResources().getString(R.string.deletecat));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is passed along so that the request callbacks can close it once the
                // outcome is known.
                performDelete(cat_id, position, dialog);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Sends the delete with the user id, category id and company flag, and reads the reply as
     * AddIncomeCatResponse. On status 1 the row at position is removed through the adapter.
     */
    private void performDelete(String cat_id, final int position, Dialog dialog) {

        progress = new ProgressDialog(PersonalCatActivity.this);
        progress.setMessage("Delete Category.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<AddIncomeCatResponse> call = apiInterface.Delete_Personal_Category
                (SharedPreferenceUtil.getString(ApiParams.USER_ID, ""), cat_id,SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0)==1?"1":"0");

        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {
                // The confirm dialog stays open while the request is pending; every branch below
                // dismisses it.
                progress.dismiss();
                try {
                    Log.d("<< Delete >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse addIncomeCatResponse = response.body();
                    if (addIncomeCatResponse.getStatus() == 1) {
                        categoryAdapter.remmoveCat(position);
                        Const.showSnackBar(PersonalCatActivity.this, "Category Deleted");
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Const.showSnackBar(PersonalCatActivity.this, "" + addIncomeCatResponse.getMessage());
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(PersonalCatActivity.this, "Problem Delete Category!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {
                // A network failure closes both dialogs, and the row stays in the list.
                dialog.dismiss();
                progress.dismiss();
                Log.e("<< Delete Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(PersonalCatActivity.this, "Server not responding!");
            }
        });
    }
}
