package com.dorririo.rojmel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorririo.rojmel.activity.LoginActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.SplashActivity;
import com.dorririo.rojmel.network.ApiClientNew;
import com.dorririo.rojmel.network.ApiInterface;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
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

    /** Registers a personal user with a password; returns its mobile. */
    protected static String newPersonalUser() throws IOException {
        String mobile = newMobile();
        assertEquals(1, api().RegisterUser("Asha", mobile, PASSWORD).execute().body().getStatus());
        return mobile;
    }

    /** Registers a company, sets its owner's password and, when active, sets it active in the store. */
    protected static String newCompany(boolean active) throws IOException {
        String mobile = newMobile();
        HashMap<String, String> parts = new HashMap<>();
        parts.put("cmpny_name", "Shree Traders");
        parts.put("name", "Ravi");
        parts.put("mobile", mobile);
        assertEquals(1, api().RegisterCompany(parts).execute().body().getStatus());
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

    /** Taps a drawer item (home's cards share some of its ids) and lets its screen load. */
    protected static Fragment open(MainActivity main, int drawerItem) {
        main.findViewById(R.id.nav_view).findViewById(drawerItem).performClick();
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
