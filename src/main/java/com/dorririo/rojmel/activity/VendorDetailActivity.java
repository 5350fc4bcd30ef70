/*
 * Shows the transactions of one vendor or customer, with total credit and debit, and hosts the
 * invoice and payment screens over that list. The "is_vendor" extra chooses between them. onCreate
 * reads the id, name and flag from the intent and binds the views. It then connects the adapter to
 * the shared vendorDataItems list and fetches every transaction. The date picker, Go and Today
 * buttons fetch again, with or without a start date. A row's delete action stores the invoice id
 * and row position and toggles a bottom sheet, whose buttons read those fields later. Fragments
 * replace the Container view under a tag, and onBackPressed removes them by that tag before it
 * finishes the activity.
 */
package com.dorririo.rojmel.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorririo.rojmel.R;
import com.dorririo.rojmel.adapter.ViewVendorTransAdapter;
import com.dorririo.rojmel.fragment.CreatInvoiceFragment;
import com.dorririo.rojmel.fragment.InvoiceItemListFragment;
import com.dorririo.rojmel.fragment.PaymentFragment;
import com.dorririo.rojmel.fragment.PaymentHistFragment;
import com.dorririo.rojmel.fragment.StartDatePickerFragment;
import com.dorririo.rojmel.model.AddIncomeCatResponse;
import com.dorririo.rojmel.model.VendorTransResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.DatePickerSelectionInterface;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the adapter's row callback, the swipe-to-refresh listener and the date picker's
 * delegate.
 */
public class VendorDetailActivity extends AppCompatActivity implements ViewVendorTransAdapter.OnVendorTransClick, SwipeRefreshLayout.OnRefreshListener, DatePickerSelectionInterface {

    /**
     * Bottom sheet of actions for the row chosen in onDeleteTrans; every onClick branch collapses
     * it first if it is expanded.
     */
    BottomSheetBehavior behavior;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.Txt_totalincome)
    CustomTextviewBold txt_totalincome;
    @BindView(R.id.Txt_totalexpense)
    CustomTextviewBold txt_totalexpense;
    /**
     * The view bound to Txt_start does two jobs: it shows the picked start date, and tapping it
     * opens the picker.
     */
    @BindView(R.id.Txt_start)
    CustomTextviewBold txt_selmonth;
    @BindView(R.id.Recycler_vendor)
    RecyclerView recyclerView_vendor;

    /**
     * A new dialog replaces this field on every request, so each callback dismisses the most
     * recently created one.
     */
    private ProgressDialog progress;
    @BindView(R.id.Swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private ViewVendorTransAdapter viewVendorTransAdapter;

    /**
     * Vendor or customer id from the intent, sent with every fetch, create, payment and delete
     * call.
     */
    private String vencust_id = "";
    private String name = "";
    /**
     * Empty until a start date is picked and again after Today; Go refuses to fetch while it is
     * empty.
     */
    private String date = "";
    /**
     * The adapter holds this same instance, so getVendorDetail clears and refills it in place
     * rather than reassigning it.
     */
    private ArrayList<VendorTransResponse.DataItem> vendorDataItems = new ArrayList<>();
    Fragment invoiceFR = null;
    /**
     * Holds the last payment fragment, whether it is the add-payment screen or the payment
     * history.
     */
    Fragment paymentFR = null;
    Fragment invoiceItemFR = null;
    /**
     * position and id are set by onDeleteTrans and read later by the bottom sheet's delete,
     * invoice-item and payment-history actions.
     */
    private int position = 0;
    private String id = "";
    /**
     * Chooses between the vendor and customer endpoints in every request.
     */
    private Boolean isVendor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_detail);
        ButterKnife.bind(this);

        // If the "id" or "name" extra is missing, these become null.
        vencust_id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        isVendor = getIntent().getBooleanExtra("is_vendor", false);
        initializeToolbar();
        swipeRefreshLayout.setOnRefreshListener(this);

        // Requires a view with id bottom_sheet in the layout; the callback's two methods do
        // nothing.
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int i) {

            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        recyclerView_vendor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewVendorTransAdapter = new ViewVendorTransAdapter(vendorDataItems, this, this);
        recyclerView_vendor.setAdapter(viewVendorTransAdapter);

        // An empty start date is the same request that the Today button sends.
        getVendorDetail(vencust_id, "");
    }


    /**
     * Sets the toolbar title to the name and shows an up arrow that finishes the activity. Every
     * TextView child, including the title view created by setTitle, gets the bold custom font
     * loaded from assets.
     */
    private void initializeToolbar() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        for (int i = 0; i < toolbar.getChildCount(); i++) {

            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView currentTextView = (TextView) view;
                Typeface myCustomTypeface = Typeface.createFromAsset(getAssets(), "fonts/proximanovaregular.ttf");
                currentTextView.setTypeface(myCustomTypeface, Typeface.BOLD);
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Clears the list and tells the adapter, shows a progress dialog and calls the vendor or
     * customer endpoint. On status 1 it appends the rows, sets both totals and notifies the
     * adapter. Any other status notifies the adapter and shows the server message. A null body or
     * any other exception in the handler is caught and shown as a generic message. A transport
     * failure only dismisses the dialog and shows a snackbar.
     */
    private void getVendorDetail(String vid, String start) {

        vendorDataItems.clear();
        viewVendorTransAdapter.notifyDataSetChanged();
        progress = new ProgressDialog(this);
        progress.setMessage("Getting Vendor Detail.....");
        progress.show();

        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);
        Call<VendorTransResponse> call = null;

        if (isVendor) {
            call = apiInterface.Vendor_Transaction(vid, start);
        } else {
            call = apiInterface.Customer_Transaction(vid, start);
        }

        call.enqueue(new retrofit2.Callback<VendorTransResponse>() {
            @Override
            public void onResponse(@NonNull Call<VendorTransResponse> call, @NonNull Response<VendorTransResponse> response) {

                progress.dismiss();
                try {
                    // A null body throws here, and the catch below handles it.
                    Log.e("<< VENDOR DETAIL >>", "onResponse: " + response.body().toString());

                    VendorTransResponse data = response.body();
                    if (data.getStatus() == 1) {

                        vendorDataItems.addAll(response.body().getData());
                        txt_totalincome.setText(response.body().getTotal().getTotalCredit());
                        txt_totalexpense.setText(response.body().getTotal().getTotalDebit());

                        viewVendorTransAdapter.notifyDataSetChanged();
                    } else {
                        viewVendorTransAdapter.notifyDataSetChanged();
                        Const.showSnackBar(VendorDetailActivity.this, data.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Const.showSnackBar(VendorDetailActivity.this, "Problem Load Detail!");
                }
            }


            @Override
            public void onFailure(@NonNull Call<VendorTransResponse> call, @NonNull Throwable t) {

                progress.dismiss();
                Log.e("<< VENDOR DETAIL >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(VendorDetailActivity.this, "Server not responding!");

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.Txt_start, R.id.Txt_go, R.id.Txt_today, R.id.Txt_invoice, R.id.Txt_payment, R.id.Linear_pay, R.id.Linear_invoice, R.id.Linear_delete})
    @Optional
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.Linear_delete:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                // Role "1" is blocked here, and in the create-invoice and add-payment branches,
                // with the R.string.youcan message.
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(VendorDetailActivity.this, getString(R.string.youcan));
                } else {

                    // Confirmation dialog. Its Yes button reads the id and position fields when it
                    // is tapped, not when the dialog is built.
                    final Dialog dialog = new Dialog(VendorDetailActivity.this, R.style.MyDialogTheme2);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_delete);

                    TextView txt_title = dialog.findViewById(R.id.Txt_title);
                    txt_title.setText(R.string.delinvoice);
                    Button btn_yes = dialog.findViewById(R.id.Btn_yes);
                    Button btn_cancel = dialog.findViewById(R.id.Btn_cancel);
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            performDelete(id, position, dialog);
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
                break;


            case R.id.Linear_invoice:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Opens the item list for the invoice chosen through the bottom sheet.
                invoiceItemFR = InvoiceItemListFragment.newInstance(id, isVendor);
                setFragment(invoiceItemFR, getString(R.string.invoiceitem), "invoiceitem");
                break;


            case R.id.Linear_pay:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Payment history is tagged "invoiceitem", so onBackPressed removes it through
                // that tag's branch.
                paymentFR = PaymentHistFragment.newInstance(vencust_id, id, isVendor);
                setFragment(paymentFR, getString(R.string.payhist), "invoiceitem");
                break;


            case R.id.Txt_go:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Go works only after a start date has been picked, and then fetches from that
                // date.
                if (TextUtils.isEmpty(date)) {
                    Toast.makeText(VendorDetailActivity.this, getString(R.string.selstartdt), Toast.LENGTH_SHORT).show();
                } else {
                    getVendorDetail(vencust_id, date);
                }
                break;


            case R.id.Txt_today:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                // Clears the date, shown and kept, and fetches again with no start date.
                txt_selmonth.setText("");
                date = "";
                getVendorDetail(vencust_id, "");

                break;

            case R.id.Txt_invoice:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(VendorDetailActivity.this, getString(R.string.youcan));
                } else {
                    // Tagged "invoice", so the second check in onBackPressed finds it.
                    invoiceFR = CreatInvoiceFragment.newInstance(vencust_id, isVendor);
                    setFragment(invoiceFR, getString(R.string.createinvoice), "invoice");
                }

                break;


            case R.id.Txt_payment:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(VendorDetailActivity.this, getString(R.string.youcan));
                } else {
                    // Tagged "payment", which onBackPressed checks first.
                    paymentFR = PaymentFragment.newInstance(vencust_id, isVendor);
                    setFragment(paymentFR, getString(R.string.addpay), "payment");
                }

                break;


            case R.id.Txt_start:

                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                openStartDatePicker();
                break;


        }
    }

    /**
     * Records which row was acted on, then toggles the sheet. A tap while the sheet is expanded
     * collapses it, but the tap still overwrites id and position.
     */
    @Override
    public void onDeleteTrans(int position, String invoiceId) {

        this.id = invoiceId;
        this.position = position;

        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Deletes the invoice for the company id stored in preferences, using the vendor or customer
     * endpoint. On status 1 it loads the list and totals again. Every outcome dismisses the
     * confirmation dialog.
     */
    private void performDelete(String invoiceId, int position, Dialog dialog) {

        progress = new ProgressDialog(VendorDetailActivity.this);
        progress.setMessage("Delete Invoice.....");
        progress.show();

        Call<AddIncomeCatResponse> call = null;
        ApiInterface apiInterface = ApiClientNew.getClient().create(ApiInterface.class);

        if (isVendor) {
            call = apiInterface.Delete_Main_Invoice(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), vencust_id, invoiceId);
        } else {
            call = apiInterface.Delete_Cust_Main_Invoice(SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, ""), vencust_id, invoiceId);
        }

        call.enqueue(new retrofit2.Callback<AddIncomeCatResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddIncomeCatResponse> call, @NonNull Response<AddIncomeCatResponse> response) {

                progress.dismiss();
                try {
                    // A null body throws here and ends in the catch, which dismisses the dialog.
                    Log.d("<< Delete >>", "onResponse: " + response.body().toString());

                    AddIncomeCatResponse data = response.body();
                    if (data.getStatus() == 1) {
                        getVendorDetail(vencust_id, "");
                        Const.showSnackBar(VendorDetailActivity.this, "Invoice Deleted");

                        dialog.dismiss();

                    } else {
                        dialog.dismiss();
                        Const.showSnackBar(VendorDetailActivity.this, "" + data.getMessage());
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                    Const.showSnackBar(VendorDetailActivity.this, "Problem Delete Invoice!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddIncomeCatResponse> call, @NonNull Throwable t) {

                dialog.dismiss();
                progress.dismiss();
                Log.e("<< Delete Invoice >>", "onFailure: " + t.getMessage());
                Const.showSnackBar(VendorDetailActivity.this, "Server not responding!");
            }
        });
    }

    /**
     * Does nothing for a null fragment. Otherwise it hides the up arrow, sets the title and
     * replaces whatever is in Container with the new fragment. Nothing is added to the back stack,
     * so the back key reaches onBackPressed, which removes the fragment by its tag.
     */
    public void setFragment(Fragment fragment, String title, String type) {

        if (fragment == null)
            return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.right_enter, R.anim.left_out)
                .replace(R.id.Container, fragment, type)
                .commit();

    }

    /**
     * Stops the swipe spinner at once because the progress dialog takes over. It fetches without a
     * date only when Const.isOnline reports a connection.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);

        if (Const.isOnline()) {
            getVendorDetail(vencust_id, "");
        } else {
            Const.showSnackBar(VendorDetailActivity.this, getString(R.string.checkinterner));
        }
    }

    /**
     * Removes one tagged fragment per press, checking payment, then invoice, then invoice items;
     * only when none is present does it finish.
     */
    @Override
    public void onBackPressed() {

        Fragment fragmentPayment = getSupportFragmentManager().findFragmentByTag("payment");
        Fragment fragmentInvoice = getSupportFragmentManager().findFragmentByTag("invoice");
        Fragment fragmentInvoiceItem = getSupportFragmentManager().findFragmentByTag("invoiceitem");

        if (fragmentPayment != null) {
            removeFragment(fragmentPayment);
        } else if (fragmentInvoice != null) {
            removeFragment(fragmentInvoice);
        } else if (fragmentInvoiceItem != null) {
            removeFragment(fragmentInvoiceItem);
        } else {
            finish();
        }
    }

    /**
     * Puts back the toolbar title, up arrow and finishing navigation listener that setFragment
     * turned off, then removes the fragment.
     */
    public void removeFragment(Fragment fragment) {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Joins day, month and year with dashes and no zero padding, and reads date back from the text
     * view. The month is used exactly as the picker passes it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onStartDateSelected(int dayOfMonth, int monthOfYear, int year) {

        txt_selmonth.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
        date = txt_selmonth.getText().toString();
    }

    /**
     * Required by the implemented interface, but nothing here uses an end date.
     */
    @Override
    public void onEndDateSelected(int dayOfMonth, int monthOfYear, int year) {

    }

    /**
     * Required by the implemented interface, with no work to do here.
     */
    @Override
    public void onDateSelected(int startDay, int startMonth, int startYear) {

    }

    /**
     * Seeds the picker with today's year, month and day under "year", "month" and "day";
     * Calendar.MONTH counts from zero. The local named date is the picker, not the date field.
     * Setting delegate lets the picker call back into this activity. The dialog cannot be
     * cancelled, and it is shown through the framework fragment manager.
     */
    private void openStartDatePicker() {

        StartDatePickerFragment date = new StartDatePickerFragment();
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        calender.setTimeInMillis(System.currentTimeMillis());
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.delegate = this;
        date.setCancelable(false);
        date.show(getFragmentManager(), "datePicker");

    }

    /**
     * Opens the items of the invoice whose date, amount or tax was tapped, as the sheet's
     * Linear_invoice does.
     */
    @Override
    public void onItems(String category) {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        invoiceItemFR = InvoiceItemListFragment.newInstance(category, isVendor);
        setFragment(invoiceItemFR, getString(R.string.invoiceitem), "invoiceitem");
    }
}
