/*
 * Runs the main screen. It applies the saved language to the app resources, picks one of two
 * layouts from the saved company flag, binds the views, and shows a home fragment inside a drawer
 * shell. Drawer item clicks all go to one handler. That handler swaps fragments in the container
 * through setFragment, starts other activities, or opens dialogs. The income/expense dialog loads
 * personal categories from the server into a spinner and keeps the chosen id in the shared cat_id
 * field, which the later credit or debit call reads. Back presses return to home first, and
 * leaving takes two presses within two seconds.
 */
package com.dorririo.rojmel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.navigation.NavigationView;
import com.dorririo.rojmel.R;
import com.dorririo.rojmel.fragment.AddCategoryFragment;
import com.dorririo.rojmel.fragment.AddUserFragment;
import com.dorririo.rojmel.fragment.BankAccountFragment;
import com.dorririo.rojmel.fragment.CompanyPartnerFragment;
import com.dorririo.rojmel.fragment.HomeFragment;
import com.dorririo.rojmel.fragment.InstructionFragment;
import com.dorririo.rojmel.fragment.KhatavahiFragment;
import com.dorririo.rojmel.fragment.PersonalRojmelFragment;
import com.dorririo.rojmel.fragment.PurchaseFragment;
import com.dorririo.rojmel.fragment.ReportFragment;
import com.dorririo.rojmel.fragment.RojmelFragment;
import com.dorririo.rojmel.fragment.SourceMasterFragment;
import com.dorririo.rojmel.model.PersonalTransResponse;
import com.dorririo.rojmel.model.ViewPerosnalCatResponse;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.Const;
import com.dorririo.rojmel.utils.CustomButtonBold;
import com.dorririo.rojmel.utils.CustomEdittextNormal;
import com.dorririo.rojmel.utils.CustomTextviewBold;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hosts the drawer and fragment container and owns the dialogs and network calls for quick
 * personal income and expense entry.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its width decides how far the main content slides while the drawer opens.
     */
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * The main content layout, moved sideways in step with the drawer so both appear to slide
     * together.
     */
    @BindView(R.id.Relative_main)
    RelativeLayout relativeLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Drawer header label filled with the stored user name in initializeToolbar.
     */
    @BindView(R.id.Txt_name)
    TextView txt_name;
    @BindView(R.id.Txt_cname)
    TextView txt_cname;

    /**
     * Only homeFR is created once and reused. Every other field gets a new fragment instance each
     * time its drawer item is tapped, so those screens always start fresh.
     */
    Fragment homeFR = null, addsourceFR = null, categoryFR = null, perCategoryFR = null, userFR = null, rojmelFR = null,
            bankFR = null, khatavahiFR = null, purchaseFR = null, compnaypartnerFR = null, reportFR = null,
            personalFR = null, instruFR = null;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press on home always shows the toast, because 0 + 2000 is far below the current
     * time.
     */
    long time = 0;
    /**
     * Shared by both transaction calls. Each call replaces it with a new dialog, and the callbacks
     * dismiss whatever dialog the field holds at that moment.
     */
    private ProgressDialog progress;
    /**
     * Rebuilt on every category load, because each load builds a new label list for the spinner.
     */
    private ArrayAdapter<String> adapter_cat;
    /**
     * Spinner labels. Index 0 is always the prompt row, so label i matches viewCarArrayList item i
     * - 1.
     */
    private ArrayList<String> cat_name = new ArrayList<>();
    /**
     * Id of the category picked in the spinner, or "" while the prompt row is selected. Both
     * transaction calls send this value, so it must be set before the add button is accepted.
     */
    private String cat_id = "0";
    /**
     * Category items from the last successful getCat response. Cleared at the start of every load.
     */
    private ArrayList<ViewPerosnalCatResponse.DataItem> viewCarArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale must be applied before setContentView so the inflated layout and later
        // getString calls use the saved language. "en" is used when nothing is saved.
        Configuration conf = getBaseContext().getResources().getConfiguration();
        String lang = SharedPreferenceUtil.getString("Language", "en");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        conf.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        // Sets the transition animations for the activity change instead of the platform default.
        overridePendingTransition(0, R.anim.fade_in);
        // IsCOMPANY equal to 1 selects activity_main, and any other value selects
        // activity_main_two. The same flag is later sent to the server as "1" or "0".
        if (SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0) == 1) {
            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_main_two);
        }
        // Binding must follow setContentView because it looks views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        // The toolbar must be set up first, because the drawer toggle uses it and setFragment
        // needs the support action bar it installs.
        initializeToolbar();
        initializeDrawer();
    }

    /**
     * Wires the drawer toggle to the toolbar. While the drawer slides, the main content moves by
     * drawer width times slide offset, so a 280 px drawer at offset 0.5 moves the content 140 px.
     */
    private void initializeDrawer() {
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer) {
                    @SuppressLint("NewApi")
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        super.onDrawerSlide(drawerView, slideOffset);
                        float slideX = navigationView.getWidth() * slideOffset;
                        relativeLayout.setTranslationX(slideX);
                    }
                };
        // With the built-in indicator off and a custom menu icon set instead, the toggle stops
        // opening the drawer by itself. The click listener below does that work.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu, getTheme()));
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDrawerVisible is true even for a partly open drawer, so tapping during a slide
                // closes it rather than opening it.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        // The toggle must be registered as a listener, or onDrawerSlide never runs. syncState then
        // matches the icon to the current drawer state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Home is created only once here and reused later by the home item and the back press.
        if (homeFR == null) {
            homeFR = HomeFragment.newInstance();
        }
        setFragment(homeFR, getString(R.string.home));
    }

    /**
     * Sets the action bar title, applies a bold asset font to the toolbar's TextView children (the
     * title among them), and fills the drawer header labels from preferences.
     */
    @SuppressLint("SetTextI18n")
    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.home));
        // This runs after setTitle so the title TextView already exists among the toolbar
        // children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface fontfamily =
                        Typeface.createFromAsset(this.getAssets(), "fonts/proximanovaregular.ttf");
                tv.setTypeface(fontfamily, Typeface.BOLD);
            }
        }
        txt_name.setText(SharedPreferenceUtil.getString(ApiParams.USER_NAME, ""));
        // Shows the company name after a dash, so a stored "X" appears as "- X". With nothing
        // stored, only "- " appears.
        txt_cname.setText("- " + SharedPreferenceUtil.getString(ApiParams.COMPANY_NAME, ""));
    }

    /**
     * Replaces whatever fragment is in the Container with the given one and sets the action bar
     * title. A null fragment is ignored. Nothing is added to the back stack, so back presses are
     * handled by onBackPressed rather than by popping fragments.
     */
    public void setFragment(Fragment fragment, String title) {
        if (fragment == null) {
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        // commitAllowingStateLoss lets the swap go through even after the activity state is saved,
        // at the cost that such a change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.right_enter, R.anim.left_out)
                .replace(R.id.Container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Checks in order: close an open drawer, else go back to home if another screen is showing,
     * else apply the double press exit. Example: a press at 10000 ms shows the toast and stores
     * 10000. A second press at 11500 passes because 12000 > 11500, and the activity exits. A press
     * at 12500 instead shows the toast again and resets the time.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (homeFR != null && !homeFR.isVisible()) {
                if (homeFR == null) {
                    homeFR = HomeFragment.newInstance();
                }
                setFragment(homeFR, getString(R.string.home));
            } else {
                // A second press counts only if it falls within 2000 ms of the stored toast time.
                if (time + 2000 > System.currentTimeMillis()) {
                    super.onBackPressed();
                } else {
                    Toast.makeText(this, getString(R.string.action_exit), Toast.LENGTH_SHORT).show();
                    time = System.currentTimeMillis();
                }
            }
        }
    }

    @Optional
    @OnClick({R.id.Linear_percate, R.id.Linear_paySource, R.id.Linear_cate, R.id.Linear_home, R.id.Linear_user,
            R.id.Linear_rojmel, R.id.Linear_bank, R.id.Linear_khatavahi, R.id.Linear_purchase,
            R.id.Linear_cmpny, R.id.Linear_contact, R.id.Linear_share, R.id.Linear_pro, R.id.Linear_report,
            R.id.Linear_personal, R.id.Linear_instruction, R.id.Linear_logout, R.id.Linear_addexpense,
            R.id.Linear_addincome})
    public void onClick(View view) {
        switch (view.getId()) {
            // Flag 1 makes the shared dialog an income entry. Any other flag makes it an expense
            // entry.
            case R.id.Linear_addincome:
                //Open Dailog for add Income
                AddPersonalIncExp(1);
                break;
            case R.id.Linear_addexpense:
                //Open Dailog for add Expense
                AddPersonalIncExp(2);
                break;
            // Clearing removes every stored preference, including the language and the company
            // flag, before it is saved and the activity finishes.
            case R.id.Linear_logout:
                SharedPreferenceUtil.clear();
                SharedPreferenceUtil.save();
                finish();
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_instruction:
                // Each drawer item below builds a new fragment, shows it with its title, and
                // closes the drawer.
                instruFR = InstructionFragment.newInstance();
                setFragment(instruFR, getString(R.string.instruc));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_personal:
                personalFR = PersonalRojmelFragment.newInstance();
                setFragment(personalFR, getString(R.string.personalrojmel));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            // Opens a chooser dialog. The vendor button opens ReportFragment with true, and the
            // expense button opens it with false. Either one replaces the screen, closes the
            // drawer and dismisses the chooser.
            case R.id.Linear_report:
                final Dialog dialog1 = new Dialog(MainActivity.this, R.style.MyDialogTheme2);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog1.setCancelable(true);
                dialog1.setContentView(R.layout.dialog_choosereport);
                final ImageView img_close = dialog1.findViewById(R.id.Img_close);
                final Button btn_vendor = dialog1.findViewById(R.id.Btn_vendor);
                final Button btn_expense = dialog1.findViewById(R.id.Btn_expense);
                btn_vendor.setOnClickListener((v) -> {
                    reportFR = ReportFragment.newInstance(true);
                    setFragment(reportFR, getString(R.string.vendorreport));
                    drawerLayout.closeDrawer(GravityCompat.START);
                    dialog1.dismiss();
                });
                btn_expense.setOnClickListener((v) -> {
                    reportFR = ReportFragment.newInstance(false);
                    setFragment(reportFR, getString(R.string.expensereport));
                    drawerLayout.closeDrawer(GravityCompat.START);
                    dialog1.dismiss();
                });
                img_close.setOnClickListener((v) -> {
                    dialog1.dismiss();
                });
                dialog1.show();
                break;
            case R.id.Linear_paySource:
                // Users whose stored ROLE is "1" see a snackbar instead. The early return also
                // skips closing the drawer, so it stays open.
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(this, getString(R.string.youcan));
                    return;
                }
                addsourceFR = SourceMasterFragment.newInstance();
                setFragment(addsourceFR, getString(R.string.addsource));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_pro:
                startActivity(new Intent(this, IntroActivity.class));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_share:
                // Closes the drawer at once without animation before handing off to the share
                // sheet.
                drawerLayout.closeDrawer(Gravity.LEFT, false);
                String appPackageName = this.getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The app's own package name is appended so the shared link always points to this
                // app's store listing.
                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                        "You can easily manage daily income & expense Download Now at: https://play.google" +
                                ".com/store/apps/details?id=" + appPackageName);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
                break;
            case R.id.Linear_contact:
                // The contact dialog only shows its layout and has no listeners. A back press or a
                // touch outside it dismisses it.
                final Dialog dialog = new Dialog(MainActivity.this, R.style.MyDialogTheme2);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.dialog_contact);
                dialog.show();
                break;
            case R.id.Linear_cmpny:
                compnaypartnerFR = CompanyPartnerFragment.newInstance();
                setFragment(compnaypartnerFR, getString(R.string.cmpnypart));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_purchase:
                purchaseFR = PurchaseFragment.newInstance();
                setFragment(purchaseFR, getString(R.string.purchase));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_khatavahi:
                khatavahiFR = KhatavahiFragment.newInstance();
                setFragment(khatavahiFR, getString(R.string.khatavahi));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_bank:
                bankFR = BankAccountFragment.newInstance();
                setFragment(bankFR, getString(R.string.bankaccnt));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_rojmel:
                rojmelFR = RojmelFragment.newInstance();
                setFragment(rojmelFR, getString(R.string.rojmel));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_user:
                // Same role check as the source item: ROLE "1" cannot open user management.
                if (SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1")) {
                    Const.showSnackBar(this, getString(R.string.youcan));
                    return;
                }
                userFR = AddUserFragment.newInstance();
                setFragment(userFR, getString(R.string.users));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_home:
                // Unlike the other items, home reuses its single fragment instance.
                if (homeFR == null) {
                    homeFR = HomeFragment.newInstance();
                }
                setFragment(homeFR, getString(R.string.home));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_cate:
                categoryFR = AddCategoryFragment.newInstance();
                setFragment(categoryFR, getString(R.string.cat));
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.Linear_percate:
                // Personal categories open as a separate activity rather than a fragment in the
                // container.
                Intent t1 = new Intent(this, PersonalCatActivity.class);
                startActivity(t1);
                drawerLayout.closeDrawer(GravityCompat.START);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the home menu, which holds the language toggle handled below.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Switches between the two languages. A saved "en" becomes "gu", and any other saved value
        // becomes "en".
        if (id == R.id.action_language) {
            if (SharedPreferenceUtil.getString("Language", "en").equals("en")) {
                setLangRecreate("gu");
            } else {
                setLangRecreate("en");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the choice first, then updates the resource configuration and recreates the activity.
     * The order matters because onCreate reads the saved preference to choose the locale again.
     */
    public void setLangRecreate(String langRecreate) {
        SharedPreferenceUtil.putValue("Language", langRecreate);
        SharedPreferenceUtil.save();
        Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale = new Locale(langRecreate);
        Locale.setDefault(locale);
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }

    /**
     * Builds the quick entry dialog. Flag 1 gives an income entry, and any other flag gives an
     * expense entry. The categories load in the background while the dialog is already showing.
     */
    private void AddPersonalIncExp(int flag) {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.MyDialogTheme2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_personalincomeexpense);
        // Each dialog starts with no category, so an earlier dialog's choice is never sent.
        cat_id = "";
        final CustomTextviewBold txt_title = dialog.findViewById(R.id.Txt_dialog_title);
        Spinner sp_cat = dialog.findViewById(R.id.Sp_cat);
        if (flag == 1) {
            txt_title.setText(R.string.addincome);
        } else {
            txt_title.setText(R.string.addexpense);
        }
        ImageView img_close = dialog.findViewById(R.id.Img_close);
        CustomEdittextNormal edt_amount = dialog.findViewById(R.id.Edt_amount);
        CustomEdittextNormal edt_remark = dialog.findViewById(R.id.Edt_remark);
        CustomButtonBold btn_add = dialog.findViewById(R.id.Btn_add);
        //GET PERSONAL CATEGORY
        getCat(SharedPreferenceUtil.getString(ApiParams.USER_ID, ""), sp_cat);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sp_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row, so it clears the id. Otherwise the offset of one
                // is removed: position 3 reads viewCarArrayList item 2.
                if (position == 0) {
                    cat_id = "";
                } else {
                    cat_id = viewCarArrayList.get(position - 1).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks category, then amount, then remark, and shows a toast only for the first
                // missing one. The amount is only checked for being non-empty.
                if (cat_id.equals("")) {
                    Toast.makeText(MainActivity.this, getString(R.string.selcategory), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_amount.getText().toString())) {
                    Toast.makeText(MainActivity.this, getString(R.string.selamountval), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edt_remark.getText().toString())) {
                    Toast.makeText(MainActivity.this, getString(R.string.entremark), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is passed on so the transaction call can close it only after the
                    // server reports success.
                    if (flag == 1) {
                        //PERFORM INCOME TRANSACTION
                        PerformPersonalIncome(dialog, edt_amount.getText().toString(), edt_remark.getText().toString());
                    } else {
                        //PERFORM EXPENSE TRANSACTION
                        PerformPersonalExpense(dialog, edt_amount.getText().toString(), edt_remark.getText().toString());
                    }
                }
            }
        });
        dialog.show();
    }

    //VIEW PERSONAL INCOME AND EXPENSE CATEGORY
    private void getCat(String uid, final Spinner sp_cat) {
        viewCarArrayList.clear();
        cat_name.clear();
        final ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        final Call<ViewPerosnalCatResponse> call = apiService
                .View_Personal_Category(uid, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0) == 1 ? "1" : "0");
        // Retrofit runs these callbacks on the Android main thread, so the spinner and toasts can
        // be updated directly.
        call.enqueue(new retrofit2.Callback<ViewPerosnalCatResponse>() {
            @Override
            public void onResponse(Call<ViewPerosnalCatResponse> call,
                    final Response<ViewPerosnalCatResponse> response) {
                try {
                    // For a non-success HTTP response the body is null. This line then throws, and
                    // the catch block shows the load problem toast.
                    Log.e("<< Income Cat >>", "onResponse: " + response.body().toString());
                    ViewPerosnalCatResponse resp = response.body();
                    // Only status 1 fills the spinner. Any other status shows the server message
                    // and leaves the spinner as it was.
                    if (resp.getStatus() == 1) {
                        viewCarArrayList.addAll(response.body().getData());
                        // The prompt label goes in first, which is what causes the offset of one
                        // in the selection listener.
                        cat_name.add(getString(R.string.selcat));
                        for (int i = 0; i < viewCarArrayList.size(); i++) {
                            ViewPerosnalCatResponse.DataItem uData = viewCarArrayList.get(i);
                            cat_name.add(uData.getName());
                        }
                        adapter_cat = new ArrayAdapter<String>(MainActivity.this, R.layout.dropdown_black, cat_name);
                        // A new adapter is built on every load and bound directly to the spinner
                        // that was passed in.
                        adapter_cat.setNotifyOnChange(true);
                        sp_cat.setAdapter(adapter_cat);
                    } else {
                        Toast.makeText(MainActivity.this, resp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Problem Load Category!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ViewPerosnalCatResponse> call, Throwable t) {
                // A network or conversion failure leaves the spinner empty and only shows a toast.
                Log.e("<< Income Category >>", "onFailure: " + t.getMessage());
                Toast.makeText(MainActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //PERFORM PERSONAL EXPENSE TRANSACTION
    private void PerformPersonalExpense(Dialog dialog, String amt, String remark) {
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();
        final ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        final Call<PersonalTransResponse> call = apiService
                .Debit_personal(SharedPreferenceUtil.getString(ApiParams.USER_ID, ""), amt, cat_id, remark,
                        SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0) == 1 ? "1" : "0");
        call.enqueue(new retrofit2.Callback<PersonalTransResponse>() {
            @Override
            public void onResponse(@NonNull Call<PersonalTransResponse> call,
                    @NonNull Response<PersonalTransResponse> response) {
                // The progress dialog is dismissed first, so it closes whatever the outcome.
                progress.dismiss();
                try {
                    Log.e("<< PERSONAL CREDIT >>", "onResponse: " + response.body().toString());
                    PersonalTransResponse resp = response.body();
                    // Only status 1 closes the entry dialog. Any other status leaves it open with
                    // its values, so the user can correct them and try again.
                    if (resp.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this, "Expense Record Success", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MainActivity.this, resp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null body, ends here
                    // with a generic toast. The entry dialog stays open.
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PersonalTransResponse> call, @NonNull Throwable t) {
                // On a network failure the entry dialog also stays open, so its input is kept for
                // a retry.
                progress.dismiss();
                Log.e("<< Personal Credit  >>", "onFailure: " + t.getMessage());
                Toast.makeText(MainActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //PERFORM PERSONAL INCOME TRANSACTION
    private void PerformPersonalIncome(Dialog dialog, String amt, String remark) {
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();
        final ApiInterface apiService = ApiClientNew.getClient().create(ApiInterface.class);
        final Call<PersonalTransResponse> call = apiService
                .Credit_personal(SharedPreferenceUtil.getString(ApiParams.USER_ID, ""), amt, cat_id, remark,
                        SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, 0) == 1 ? "1" : "0");
        call.enqueue(new retrofit2.Callback<PersonalTransResponse>() {
            @Override
            public void onResponse(@NonNull Call<PersonalTransResponse> call,
                    @NonNull Response<PersonalTransResponse> response) {
                // The progress dialog is dismissed first, so it never stays on screen once a
                // response has arrived.
                progress.dismiss();
                try {
                    Log.e("<< PERSONAL DEBIT >>", "onResponse: " + response.body().toString());
                    PersonalTransResponse resp = response.body();
                    if (resp.getStatus() == 1) {
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this, "Income Record Success", Toast.LENGTH_SHORT).show();
                    } else {
                        // A rejected income is reported twice, as a toast and as a snackbar, both
                        // with the server message.
                        Toast.makeText(MainActivity.this, resp.getMessage(), Toast.LENGTH_SHORT).show();
                        Const.showSnackBar(MainActivity.this, resp.getMessage());
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Problem Add Record!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PersonalTransResponse> call, @NonNull Throwable t) {
                // A network failure keeps the entry dialog open and only logs and shows a toast.
                progress.dismiss();
                Log.e("<< Personal Debit  >>", "onFailure: " + t.getMessage());
                Toast.makeText(MainActivity.this, "Server not responding!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
