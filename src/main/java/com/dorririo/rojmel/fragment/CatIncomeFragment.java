/*
 * Shows a company's income categories in a list and lets the user add, rename and delete them
 * through the remote API. onViewCreated builds the adapter and, when online, loads the categories
 * for the company id kept in shared preferences. The adapter calls back onEditClick and
 * onDeleteClick with a category id and row position; these open dialogs that lead to performEdit
 * or performDelete, while the add button reaches submit and then PerformAddIncome. Each request
 * builds its call through the four small call-building methods, shows a progress dialog held in
 * the shared progress field, and changes the matching adapter row only when the response status is
 * 1.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorririo.rojmel.R;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.adapter.CategoryAdapter;
import com.dorririo.rojmel.model.AddCatResponse;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.UpdateIncomeResponse;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomMethod;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's OnCategory callbacks so that edit and delete taps on a row arrive here
 * with that row's category id and position.
 */
public class CatIncomeFragment extends Fragment implements CategoryAdapter.OnCategory {

    /**
     * Kept across onCreateView calls so that a view left over from an earlier creation can be
     * detached from its old parent.
     */
    View view;

    @BindView(R.id.Recycler_catincexpense)
    RecyclerView recyclerView_expense;

    /**
     * Used as the context for every dialog, snackbar and toast in this fragment.
     */
    MainActivity activity;

    @BindView(R.id.Btn_add)
    Button btn_add;

    @BindView(R.id.Edt_name)
    EditText edt_name;

    private CategoryAdapter categoryAdapter;

    private ProgressDialog progress;

    /**
     * Filled by getIncomeCat; the adapter is notified after items are added here.
     */
    private ArrayList<ViewIncomeCatResponse.DataItem> categoryResponseArrayList = new ArrayList<>();

    public static CatIncomeFragment newInstance() {
        return new CatIncomeFragment();
    }

    /**
     * The income category endpoints; CatExpenseFragment, the second tab, answers with the expense
     * ones.
     */
    Call<ViewIncomeCatResponse> viewCategories(ApiInterface api, String companyId) {
        return api.View_Income_Category(companyId);
    }

    Call<AddCatResponse> addCategory(ApiInterface api, String companyId, String name) {
        return api.Add_Income_Category(companyId, name);
    }

    /**
     * A rename is addressed by category id alone; no company id is sent.
     */
    Call<UpdateIncomeResponse> updateCategory(ApiInterface api, String categoryId, String name) {
        return api.Update_Income_Category(categoryId, name);
    }

    /**
     * The delete reply reuses AddIncomeCatResponse, and only its status and message are read.
     */
    Call<AddIncomeCatResponse> deleteCategory(ApiInterface api, String categoryId) {
        return api.Delete_Income_Category(categoryId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Detaches the previously created view before a fresh one is inflated, so the old view is
        // no longer attached to a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // If inflation throws InflateException, the trace is printed, binding is skipped and the
        // previous view (null on first creation) is returned.
        try {
            view = inflater.inflate(R.layout.fragment_incomeexpensecat, container, false);
            // ButterKnife finds CatIncomeFragment_ViewBinding, which fills recyclerView_expense,
            // btn_add and edt_name and wires the add button; onViewCreated depends on these fields
            // being set.
            ButterKnife.bind(this, view);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vertical and not reversed, so the first category is at the top.
        recyclerView_expense.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        categoryAdapter = new CategoryAdapter(categoryResponseArrayList, getActivity(), this);
        recyclerView_expense.setAdapter(categoryAdapter);

        // When offline, no request is made and the list keeps whatever it already holds.
        if (Const.isOnline()) {
            // An unset company id falls back to "" and is sent as is.
            getIncomeCat(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""));
        } else {
            Const.showSnackBar(activity, getString(R.string.checkinterner));
        }
    }

    /**
     * Loads the categories into the shared list, which it empties first, so calling it twice shows
     * no duplicates.
     */
    private void getIncomeCat(String company_id) {
        // The list outlives the view, so a load for a new view starts from an empty list.
        categoryResponseArrayList.clear();
        // Each request replaces the progress field with a new dialog, and the callbacks dismiss
        // whatever dialog the field holds when they run.
        progress = new ProgressDialog(activity);
        progress.setMessage("Loading Category.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<ViewIncomeCatResponse> call = viewCategories(apiInterface, company_id);
        call.enqueue(new Callback<ViewIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<ViewIncomeCatResponse> call,
                                   @NonNull Response<ViewIncomeCatResponse> response) {
                // Dismissed before parsing, so the spinner closes on every response path,
                // including the exception path.
                progress.dismiss();
                // Retrofit returns a null body for a non-2xx reply; the resulting
                // NullPointerException is caught below and reported as "Problem Load Category!".
                try {
                    Log.d("<< LOGIN >>", "onResponse: " + response.body().toString());
                    ViewIncomeCatResponse resp = response.body();

                    // Status 1 means success; any other status shows the server's message instead.
                    if (resp.getStatus() == 1) {
                        categoryResponseArrayList.addAll(resp.getData());

                        // The adapter is notified only when at least one item arrived.
                        if (categoryResponseArrayList.size() > 0) {
                            categoryAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Const.showSnackBar(activity, "" + resp.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Load Category!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ViewIncomeCatResponse> call,
                                  @NonNull Throwable t) {
                // Reached on a network error or when the reply cannot be converted.
                progress.dismiss();
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    @Override
    public void onEditClick(String categoryId, String catName, int mPosition) {
        // A stored role of "1" is refused with the R.string.youcan message; a missing role reads
        // as "" and is allowed.
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
        } else {
            // No title and a transparent window background, so only the layout's own background
            // shows; setCancelable lets back or an outside touch close the dialog.
            final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_editcat);

            final EditText edt_edit = dialog.findViewById(R.id.Edt_name);
            // Prefilled with the current name so the user edits rather than retypes it.
            edt_edit.setText(catName);

            Button btn_submit = dialog.findViewById(R.id.Btn_submit);

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // TextUtils.isEmpty checks only for zero length, so a name of spaces passes
                    // and is sent.
                    if (TextUtils.isEmpty(edt_edit.getText().toString())) {

                        Toast.makeText(activity, getString(R.string.entcatnmval), Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is handed on so performEdit can close it once the rename
                        // succeeds.
                        performEdit(edt_edit, categoryId, mPosition, dialog);
                    }
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onDeleteClick(String categoryId, int mPosition) {
        // The same role rule as for editing applies before a delete is offered.
        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
        } else {
            final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme2);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_delete);

            Button btn_yes = dialog.findViewById(R.id.Btn_yes);
            Button btn_cancel = dialog.findViewById(R.id.Btn_cancel);

            // Yes starts the delete; Cancel only closes the dialog.
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performDelete(categoryId, mPosition, dialog);
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Unlike an edit, the confirmation dialog is closed on every outcome: success, error status,
     * exception or network failure.
     */
    private void performDelete(String categoryId, int mPosition, Dialog dialog) {

        progress = new ProgressDialog(activity);
        progress.setMessage("Delete Category.....");
        progress.show();

        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);

        Call<AddIncomeCatResponse> call = deleteCategory(apiService, categoryId);
        call.enqueue(new Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call,
                                   @NonNull Response<AddIncomeCatResponse> response) {
                progress.dismiss();

                try {
                    Log.d("<< Delete >>", "onResponse: " + response.body().toString());
                    AddIncomeCatResponse resp = response.body();

                    if (resp.getStatus() == 1) {
                        // Removes the row at the position captured when the delete icon was
                        // tapped.
                        categoryAdapter.remmoveCat(mPosition);
                        Const.showSnackBar(activity, "Category Deleted");
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Const.showSnackBar(activity, "" + resp.getMessage());
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Delete Category!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call,
                                  @NonNull Throwable t) {
                // A network failure closes both the confirmation dialog and the spinner.
                dialog.dismiss();
                progress.dismiss();
                Log.e("<< Delete Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    /**
     * The edit dialog stays open unless the status is 1, so after an error the typed text is still
     * there for another try.
     */
    private void performEdit(EditText edt_edit, String categoryId, int mPosition, Dialog dialog) {

        progress = new ProgressDialog(activity);
        progress.setMessage("Edit Category.....");
        progress.show();

        ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);

        // The name sent is the dialog's text at the moment Submit was pressed.
        Call<UpdateIncomeResponse> call = updateCategory(apiService, categoryId, edt_edit.getText().toString());
        call.enqueue(new Callback<UpdateIncomeResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateIncomeResponse> call,
                                   @NonNull Response<UpdateIncomeResponse> response) {
                progress.dismiss();
                try {
                    Log.d("<< Edit Cat >>", "onResponse: " + response.body().toString());
                    UpdateIncomeResponse resp = response.body();

                    if (resp.getStatus() == 1) {
                        // The row takes the name returned by the server, not the typed text.
                        categoryAdapter.updateCat(mPosition, resp.getData().getName());
                        Const.showSnackBar(activity, "Category Edit Success");
                        dialog.dismiss();
                    } else {
                        Const.showSnackBar(activity, "" + resp.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(activity, "Problem Edit Category!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateIncomeResponse> call,
                                  @NonNull Throwable t) {
                progress.dismiss();
                Log.e("<< Edit Category >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(activity, "Server not responding!");
            }
        });
    }

    /**
     * Reached through the binding's debounced click listener on Btn_add.
     */
    @OnClick(R.id.Btn_add)
    public void submit(View v) {

        if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
            Const.showSnackBar(activity, getString(R.string.youcan));
        } else {
            // An empty field sends nothing and shows the R.string.entcatnmval message instead.
            if (!TextUtils.isEmpty(edt_name.getText().toString())) {
                PerformAddIncome(edt_name.getText().toString());
            } else {
                Const.showSnackBar(activity, getString(R.string.entcatnmval));
            }
        }
    }

    /**
     * Error reports here use toasts rather than the snackbars the other requests use.
     */
    private void PerformAddIncome(String category_name) {
        progress = new ProgressDialog(activity);
        progress.setMessage("Adding Category.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        // The company id comes from preferences with a "" fallback, as in the initial load.
        Call<AddCatResponse> call = addCategory(apiInterface, SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), category_name);
        call.enqueue(new Callback<AddCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddCatResponse> call,
                                   @NonNull Response<AddCatResponse> response) {
                progress.dismiss();
                try {
                    Log.e("<< AddIncomeCat >>", "onResponse: " + response.body().toString());
                    AddCatResponse resp = response.body();

                    if (resp.getStatus() == 1) {

                        // On success the keyboard is hidden, and the new row is built from the
                        // server's name, id and company id.
                        CustomMethod.hideKeyboard(activity);
                        categoryAdapter.insertCat(resp.getData().getName(),
                                resp.getData().getId(),
                                resp.getData().getCompanyId());
                        // Clearing the input leaves it blank for the next category.
                        edt_name.setText("");

                    } else {
                        Toast.makeText(activity, "" + resp.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Problem Load Category!", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<AddCatResponse> call,
                                  @NonNull Throwable t) {
                // Only the spinner needs closing here, since adding uses no dialog.
                progress.dismiss();
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Toast.makeText(activity, "Network Problem!", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
