/*
 * Drives the app's start journeys under Robolectric: the splash screen, login, personal and
 * company registration, setting a password, and logging out. Each test launches activities, types
 * into their views and clicks buttons. It then checks what the screen shows, the session saved
 * through SharedPreferenceUtil, and the toast, snackbar or dialog messages. Several of those
 * messages are the reply text of the stub backend. Steps that depend on a server reply are checked
 * inside waitFor, and the rest run after settle.
 */
package com.dorririo.rojmel;

import android.app.Activity;
import android.app.Dialog;

import com.dorririo.rojmel.activity.LoginActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.SplashActivity;
import com.dorririo.rojmel.fragment.SetPasswordFragment;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 launch, J2 log in, J3 register, J4 company registration, J5 set password, J6 log out. */
public class StartTest extends AppTestCase {

    @Test
    public void launchShowsNameAndLogoThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.app_name), text(splash, R.id.Txt_appname));
        assertNotNull(splash.findViewById(R.id.Img_logo));
        // No one has logged in during this test, so the launch is expected to end on
        // LoginActivity.
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void logInStoresSessionAndOpensMain() throws Exception {
        String mobile = newPersonalUser();
        MainActivity main = logIn(mobile);
        assertEquals("1", SharedPreferenceUtil.getString(ApiParams.IsLOGIN, ""));
        // The default of -1 tells an unset key apart from 0, the value saved for a personal
        // account.
        assertEquals(0, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, -1));
        // The saved user id must match the id that the backend's in-memory store gave to this
        // mobile.
        assertEquals(server.store.userByMobile(mobile).id, SharedPreferenceUtil.getString(ApiParams.USER_ID, ""));
        assertFalse(SharedPreferenceUtil.getString(ApiParams.TOKEN, "").isEmpty());
        assertEquals("Asha", text(main, R.id.Txt_name));
        // The personal layout: no company items in the drawer.
        assertNull(main.findViewById(R.id.Linear_khatavahi));
        // With a saved session, a fresh launch goes straight to MainActivity instead of login.
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void companyOwnerSessionAndLayout() throws Exception {
        MainActivity main = logInCompany();
        assertEquals(1, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, -1));
        // "2" is the role the backend gives the owner created by a company registration.
        assertEquals("2", SharedPreferenceUtil.getString(ApiParams.ROLE, ""));
        assertEquals("Shree Traders", SharedPreferenceUtil.getString(ApiParams.COMPANY_NAME, ""));
        assertFalse(companyId().isEmpty());
        // The header shows the company name with a "- " prefix.
        assertEquals("- Shree Traders", text(main, R.id.Txt_cname));
        assertNotNull(main.findViewById(R.id.Linear_khatavahi));
    }

    @Test
    public void loginChecksInOrder() throws Exception {
        String mobile = newPersonalUser();
        LoginActivity login = (LoginActivity) launch();
        login.findViewById(R.id.Btn_login).performClick();
        // Each click shows only the first failing check, and the checks run in this order: empty
        // mobile, invalid mobile ("98765" has five digits), invalid password ("abc"), and only
        // then the server.
        assertEquals(login.getString(R.string.entmobileno), shown(login));
        type(login, R.id.Edt_loginmobile, "98765");
        login.findViewById(R.id.Btn_login).performClick();
        assertEquals(login.getString(R.string.entvalidmobileno), shown(login));
        type(login, R.id.Edt_loginmobile, mobile);
        type(login, R.id.Edt_loginpassword, "abc");
        login.findViewById(R.id.Btn_login).performClick();
        assertEquals(login.getString(R.string.entvalidpassval), shown(login));
        type(login, R.id.Edt_loginpassword, "wrong12");
        login.findViewById(R.id.Btn_login).performClick();
        // "wrong password" is the backend's own failure message from userLogin, so this check has
        // to wait for the round trip.
        waitFor(() -> "wrong password".equals(snackbar(login)));
        // A rejected login starts no activity and leaves IsLOGIN unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferenceUtil.getString(ApiParams.IsLOGIN, ""));
    }

    @Test
    public void registerPersonalUserThenLogIn() {
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.Txt_register);
        Dialog dialog = latestDialog();
        String mobile = newMobile();
        type(dialog, R.id.Edt_name, "Mira");
        type(dialog, R.id.Edt_mobile, mobile);
        type(dialog, R.id.Edt_password, PASSWORD);
        dialog.findViewById(R.id.Btn_register).performClick();
        waitFor(() -> !dialog.isShowing());
        // The toast carries the backend's reply, which begins with "Registered " followed by the
        // name.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Registered Mira"));
        MainActivity main = logIn(mobile);
        assertEquals("Mira", text(main, R.id.Txt_name));
    }

    @Test
    public void registerCompanyThenOwnerLogsIn() throws Exception {
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.Txt_cmpnyregister);
        Dialog dialog = latestDialog();
        String mobile = newMobile();
        type(dialog, R.id.Edt_cmpnyname, "Om Stores");
        type(dialog, R.id.Edt_name, "Kiran");
        type(dialog, R.id.Edt_mobile, mobile);
        dialog.findViewById(R.id.Btn_register).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Company Om Stores registered"));
        // The backend creates the company owner without a password, and userLogin refuses such a
        // user. The test therefore sets a password directly through the API before logging in; a
        // status of 1 means the call succeeded.
        assertEquals(1, api().SetPassword(mobile, PASSWORD).execute().body().getStatus());
        logIn(mobile);
        assertEquals(1, SharedPreferenceUtil.getInt(ApiParams.IsCOMPANY, -1));
        assertEquals("Om Stores", SharedPreferenceUtil.getString(ApiParams.COMPANY_NAME, ""));
    }

    @Test
    public void setPasswordPopsItselfThenLogIn() throws Exception {
        String mobile = registerCompany("Jay Mart", "Dev");
        LoginActivity login = openSetPassword();
        type(login, R.id.Edt_mobile, mobile);
        type(login, R.id.Edt_password, PASSWORD);
        type(login, R.id.Edt_confirm_password, PASSWORD);
        click(login, R.id.Btn_register);
        // Success is detected when the fragment removes itself from Container_login.
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.Container_login) == null);
        assertEquals("Password set for mobile " + mobile, snackbar(login));
        logIn(mobile);
        assertEquals("1", SharedPreferenceUtil.getString(ApiParams.IsLOGIN, ""));
    }

    @Test
    public void setPasswordChecksAndClose() throws Exception {
        LoginActivity login = openSetPassword();
        type(login, R.id.Edt_mobile, newMobile());
        type(login, R.id.Edt_password, PASSWORD);
        type(login, R.id.Edt_confirm_password, "other12");
        click(login, R.id.Btn_register);
        // The mismatch is caught in the app before any request is sent, so no wait is needed here.
        assertEquals(login.getString(R.string.passwordnotmatch), snackbar(login));
        type(login, R.id.Edt_confirm_password, PASSWORD);
        click(login, R.id.Btn_register);
        // The new mobile is unknown to the backend, which answers "no user with mobile ...". The
        // fragment stays open after that failure.
        waitFor(() -> snackbar(login).startsWith("no user with mobile"));
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.Container_login) instanceof SetPasswordFragment);
        click(login, R.id.Img_close);
        // settle lets the fragment removal run before the container is checked.
        settle();
        assertNull(login.getSupportFragmentManager().findFragmentById(R.id.Container_login));
    }

    @Test
    public void logOutClearsSessionAndLaunchShowsLogin() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        main.findViewById(R.id.nav_view).findViewById(R.id.Linear_logout).performClick();
        // Logging out finishes MainActivity and clears the saved login flag and user id.
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferenceUtil.getString(ApiParams.IsLOGIN, ""));
        assertEquals("", SharedPreferenceUtil.getString(ApiParams.USER_ID, ""));
        Activity next = launch();
        assertTrue(next instanceof LoginActivity);
    }

    /**
     * Opens SetPasswordFragment from the login screen and confirms it fills Container_login before
     * the caller types into it.
     */
    private static LoginActivity openSetPassword() {
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.Txt_setpassword);
        settle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.Container_login) instanceof SetPasswordFragment);
        return login;
    }

    /** The message of the latest snackbar, after letting the previous one go. */
    private static String shown(Activity activity) {
        // Settling first lets the previous snackbar go, so a repeated click does not read the old
        // message.
        settle();
        return snackbar(activity);
    }
}
