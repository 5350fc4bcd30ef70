package com.dorririo.rojmel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorririo.rojmel.activity.LoginActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.SplashActivity;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub backend once, points the app at it through the base_url setting and drives
 * the app from SplashActivity, as a person would: sign-in data is made through the app's own
 * ApiInterface, then the screens are used.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    private static final AtomicInteger mobiles = new AtomicInteger(10000);
    protected static final String PASSWORD = "secret1";

    @Before
    public void pointAtBackend() throws IOException {
        if (server == null) {
            server = BackendServer.start(0, 1);
        }
        setBaseUrl();
    }

    protected static void setBaseUrl() {
        SharedPreferenceUtil.putValue("base_url", "http://127.0.0.1:" + server.port() + "/");
        SharedPreferenceUtil.save();
    }

    protected static ApiInterface api() {
        return ApiClientNew.getClient().create(ApiInterface.class);
    }

    /** A mobile number no test has used yet. */
    protected static String newMobile() {
        return "98765" + mobiles.incrementAndGet();
    }

    protected static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The form parts of the given key, value pairs. */
    protected static HashMap<String, RequestBody> parts(String... kv) {
        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], text(kv[i + 1]));
        return map;
    }

    /** Registers a personal user with a password; returns its mobile. */
    protected static String newPersonalUser() throws IOException {
        String mobile = newMobile();
        assertEquals(1, api().RegisterUser("Asha", mobile, PASSWORD).execute().body().getStatus());
        return mobile;
    }

    /** A company registered through the API whose owner has no password yet; returns the mobile. */
    protected static String registerCompany(String company, String owner) throws IOException {
        String mobile = newMobile();
        HashMap<String, String> parts = new HashMap<>();
        parts.put("cmpny_name", company);
        parts.put("name", owner);
        parts.put("mobile", mobile);
        assertEquals(1, api().RegisterCompany(parts).execute().body().getStatus());
        return mobile;
    }

    /** Registers a company, sets its owner's password and, when active, sets it active in the store. */
    protected static String newCompany(boolean active) throws IOException {
        String mobile = registerCompany("Shree Traders", "Ravi");
        assertEquals(1, api().SetPassword(mobile, PASSWORD).execute().body().getStatus());
        if (active) {
            server.store.company(server.store.userByMobile(mobile).companyId).isActive = 1;
        }
        return mobile;
    }

    /** Runs the main looper until the condition holds, giving the backend time to answer. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the replies that are on their way arrive. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The activity that the given one started, built and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the app and follows the splash to the screen it opens. */
    protected static Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash opened nothing", intent);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** From the app's start, signs in through the login screen and returns the main screen. */
    protected static MainActivity logIn(String mobile) {
        LoginActivity login = (LoginActivity) launch();
        type(login, R.id.Edt_loginmobile, mobile);
        type(login, R.id.Edt_loginpassword, PASSWORD);
        login.findViewById(R.id.Btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        settle();
        return main;
    }

    /** Signs in the owner (role "2") of a new active company and returns the main screen. */
    protected static MainActivity logInCompany() throws IOException {
        return logIn(newCompany(true));
    }

    /** The company id of the signed-in user. */
    protected static String companyId() {
        return SharedPreferenceUtil.getString(ApiParams.COMPANY_ID, "");
    }

    /** Adds a bank source of the signed-in company with an opening amount; returns its id. */
    protected static String bank(String name, String amount) throws IOException {
        return api().Add_Bank_Source(parts("company_id", companyId(), "bank_name", name, "branch_name", "Main",
                "ifs_code", "SBIN0001234", "account_no", "1234", "amount", amount, "date", ""))
                .execute().body().getData().getId();
    }

    /** The screen shown in the main screen's container. */
    protected static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    /** Taps a drawer item (home's cards share some of its ids) and lets its screen load. */
    protected static Fragment open(MainActivity main, int drawerItem) {
        main.findViewById(R.id.nav_view).findViewById(drawerItem).performClick();
        settle();
        return current(main);
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    protected static void type(Dialog dialog, int id, String value) {
        type(dialog.getWindow().getDecorView(), id, value);
    }

    /** Taps the view and idles the main looper: ButterKnife's debounce ignores a next tap until then. */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void tap(Dialog dialog, int id) {
        tap(dialog.getWindow().getDecorView(), id);
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The date as the app writes it, d-M-yyyy. */
    protected static String dmy(LocalDate d) {
        return d.getDayOfMonth() + "-" + d.getMonthValue() + "-" + d.getYear();
    }

    /** Selects a spinner's position in the dialog and lets it take effect. */
    protected static void select(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** Picks a date in the date picker dialog that was just opened. */
    protected static void pick(LocalDate d) {
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the start and the end date of a screen's range. */
    protected static void range(View v, LocalDate from, LocalDate to) {
        tap(v, R.id.Txt_start);
        pick(from);
        tap(v, R.id.Txt_end);
        pick(to);
    }

    /** Taps the range's go and checks the toast it shows. */
    protected static void assertGo(View v, int message) {
        tap(v, R.id.Txt_go);
        assertEquals(v.getContext().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The first RecyclerView in the tree (the view itself may be one), laid out so that its rows are bound. */
    protected static RecyclerView recycler(View root) {
        RecyclerView rv = firstRecycler(root);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    /** The rows that the tree's list shows as the app lays it out, a few frames on, before a test lays it out again. */
    protected static int shownRows(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        return firstRecycler(root).getChildCount();
    }

    private static RecyclerView firstRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The view of a row of the tree's list, laid out. */
    protected static View row(View root, int i) {
        return recycler(root).findViewHolderForAdapterPosition(i).itemView;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the Snackbar shown on the activity, or null. */
    protected static String snackbar(Activity activity) {
        TextView view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }
}
