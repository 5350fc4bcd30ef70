/*
 * Robolectric tests that drive MainActivity against the test backend: the drawer items and their
 * screens, refusals for a role "1" user, share, contact, instructions and intro, the personal and
 * company home dashboards, and the expire and update dialogs. Each test seeds data through api()
 * calls, then logs in and acts on views. Inherited helpers do the waiting: settle runs pending
 * work and waitFor polls until an asynchronous load has filled the views. assertScreen then checks
 * both the fragment class and the action bar title.
 */
package com.dorririo.rojmel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorririo.rojmel.activity.IntroActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.PersonalCatActivity;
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
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 drawer, J9 share, contact, instructions and intro, J10 the home dashboards. */
public class MainScreenTest extends AppTestCase {

    @Test
    public void drawerOpensEachScreenWithTitleThenBackGoesHomeAndTwoPressesLeave() throws Exception {
        MainActivity main = logInCompany();
        // Each row pairs a drawer item id with the fragment class and the title string it must
        // show; Linear_home comes last, so the loop leaves the home screen showing.
        Object[][] items = {
                {R.id.Linear_rojmel, RojmelFragment.class, R.string.rojmel},
                {R.id.Linear_khatavahi, KhatavahiFragment.class, R.string.khatavahi},
                {R.id.Linear_purchase, PurchaseFragment.class, R.string.purchase},
                {R.id.Linear_bank, BankAccountFragment.class, R.string.bankaccnt},
                {R.id.Linear_cmpny, CompanyPartnerFragment.class, R.string.cmpnypart},
                {R.id.Linear_cate, AddCategoryFragment.class, R.string.cat},
                {R.id.Linear_paySource, SourceMasterFragment.class, R.string.addsource},
                {R.id.Linear_user, AddUserFragment.class, R.string.users},
                {R.id.Linear_personal, PersonalRojmelFragment.class, R.string.personalrojmel},
                {R.id.Linear_instruction, InstructionFragment.class, R.string.instruc},
                {R.id.Linear_home, HomeFragment.class, R.string.home},
        };
        // The table holds mixed types, so the id, class and title are cast back here; open returns
        // the fragment that the tap put on screen.
        for (Object[] item : items) {
            assertScreen(main, open(main, (Integer) item[0]), (Class<?>) item[1], (Integer) item[2]);
        }
        // The report item opens a dialog of report kinds instead of a screen, and Btn_vendor picks
        // one; settle lets the fragment change finish before current() reads it.
        open(main, R.id.Linear_report);
        latestDialog().findViewById(R.id.Btn_vendor).performClick();
        settle();
        assertScreen(main, current(main), ReportFragment.class, R.string.vendorreport);
        // Personal categories is a separate activity, so the check is on the intent that was
        // started, not on a fragment.
        open(main, R.id.Linear_percate);
        assertEquals(PersonalCatActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from the report screen returns to home rather than leaving the app.
        main.onBackPressed();
        settle();
        assertScreen(main, current(main), HomeFragment.class, R.string.home);
        // The first back on home only shows the exit toast and keeps the activity; the second
        // press finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.action_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void viewOnlyUserIsRefusedUsersAndSources() throws Exception {
        // The owner's company is only used to get a company id for the added user.
        String owner = newCompany(true);
        String mobile = newMobile();
        // The new user gets role "1"; setting a password next lets logIn sign in with that mobile.
        assertEquals(1, api().Add_User(parts("company_id", server.store.userByMobile(owner).companyId,
                "mobile", mobile, "role", "1", "name", "Nita")).execute().body().getStatus());
        assertEquals(1, api().SetPassword(mobile, PASSWORD).execute().body().getStatus());
        MainActivity main = logIn(mobile);
        // The login stores the server's role in preferences, and the drawer checks below rely on
        // it.
        assertEquals("1", SharedPreferenceUtil.getString(ApiParams.ROLE, ""));
        // Both items are refused the same way: the home screen stays, with its title, and the
        // youcan snackbar appears.
        for (int item : new int[]{R.id.Linear_user, R.id.Linear_paySource}) {
            assertScreen(main, open(main, item), HomeFragment.class, R.string.home);
            assertEquals(main.getString(R.string.youcan), snackbar(main));
        }
    }

    @Test
    public void shareContactInstructionsAndIntro() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        open(main, R.id.Linear_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dorririo.rojmel"));

        open(main, R.id.Linear_contact);
        Dialog contact = latestDialog();
        assertTrue(contact.isShowing());
        // The contact message sits somewhere in the dialog's view tree, so shows searches the
        // whole decor view.
        assertTrue(shows(contact.getWindow().getDecorView(), main.getString(R.string.contactmsg)));

        assertScreen(main, open(main, R.id.Linear_instruction), InstructionFragment.class, R.string.instruc);

        open(main, R.id.Linear_pro);
        IntroActivity intro = next(main, IntroActivity.class);
        assertEquals(intro.getString(R.string.intro), intro.getSupportActionBar().getTitle().toString());
        ViewGroup toolbar = intro.findViewById(R.id.toolbar);
        // The toolbar's ImageButton children include its navigation button, and tapping them must
        // finish the intro screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(intro.isFinishing());
    }

    @Test
    public void personalDashboardShowsTotalsAndBalance() throws Exception {
        String mobile = newPersonalUser();
        String uid = server.store.userByMobile(mobile).id;
        String cat = api().Add_Personal_Category(uid, "Home", "0").execute().body().getData().getId();
        // Income 500 and expense 120 give the expected balance of 500 - 120 = 380.
        assertEquals(1, api().Credit_personal(uid, "500", cat, "salary", "0").execute().body().getStatus());
        assertEquals(1, api().Debit_personal(uid, "120", cat, "tea", "0").execute().body().getStatus());
        MainActivity main = logIn(mobile);
        // The dashboard fills asynchronously after login, so the balance is awaited before the
        // other totals are read.
        waitFor(() -> text(main, R.id.Txt_balance).equals("380"));
        assertEquals("500", text(main, R.id.Txt_personalincome));
        assertEquals("120", text(main, R.id.Txt_personalexpense));
        // The company section of the home view is hidden for a personal user.
        assertEquals(View.GONE, home(main).findViewById(R.id.Linear_company).getVisibility());
        // The default backend leads to no update dialog at login.
        assertNull(updateDialog());
    }

    @Test
    public void companyDashboardShowsServerSumsStoresRoleAndCardsOpenScreens() throws Exception {
        String owner = newCompany(true);
        String cid = server.store.userByMobile(owner).companyId;
        // A source with 700 plus 300 of income gives the expected current balance 700 + 300 =
        // 1000, with no expense.
        assertEquals(1, api().Add_Source("Cash", "700", "", cid).execute().body().getStatus());
        String cat = api().Add_Income_Category(cid, "Sales").execute().body().getData().getId();
        assertEquals(1, api().Add_Income_Master(parts("company_id", cid, "source_id", "0", "amount", "300",
                "date", "", "category_id", cat, "remarks", "sale")).execute().body().getStatus());
        MainActivity main = logIn(owner);
        waitFor(() -> text(main, R.id.Txt_currbal).equals("1000"));
        assertEquals("300", text(main, R.id.Txt_rojincome));
        assertEquals("0", text(main, R.id.Txt_rojexpense));
        // Linear_user is hidden on this user's home view.
        assertEquals(View.GONE, home(main).findViewById(R.id.Linear_user).getVisibility());

        // The owner is made view only; a refresh of the home screen stores the new role.
        assertEquals(1, api().Edit_User(parts("id", SharedPreferenceUtil.getString(ApiParams.USER_ID, ""),
                "company_id", cid, "mobile", owner, "role", "1", "name", "Ravi")).execute().body().getStatus());
        ((HomeFragment) current(main)).onRefresh();
        // onRefresh loads asynchronously, so the stored role is polled until it reads "1".
        waitFor(() -> SharedPreferenceUtil.getString(ApiParams.ROLE, "").equals("1"));

        // Home cards, not drawer items; each must still open its screen and title after the role
        // change.
        Object[][] cards = {
                {R.id.Linear_rojmel, RojmelFragment.class, R.string.rojmel},
                {R.id.Linear_khata, KhatavahiFragment.class, R.string.khatavahi},
                {R.id.Linear_bank, BankAccountFragment.class, R.string.bankaccnt},
                {R.id.Linear_comp, CompanyPartnerFragment.class, R.string.cmpnypart},
        };
        for (Object[] card : cards) {
            home(main).findViewById((Integer) card[0]).performClick();
            settle();
            assertScreen(main, current(main), (Class<?>) card[1], (Integer) card[2]);
            // Back returns to home, so home(main) finds the next card in the next pass.
            main.onBackPressed();
            settle();
        }
    }

    @Test
    public void inactiveCompanyShowsExpireDialogThatCloses() throws Exception {
        // newCompany(false) gives an inactive company; logging in with it shows the expire dialog.
        MainActivity main = logIn(newCompany(false));
        Dialog expire = latestDialog();
        assertTrue(expire.isShowing());
        // The expire dialog has no cancel button, which is also how updateDialog tells it apart
        // from the update dialog.
        assertNull(expire.findViewById(R.id.Btn_cancel));
        expire.findViewById(R.id.Btn_done).performClick();
        assertFalse(expire.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        // A second backend whose answers make the app offer an update; the finally block stops it
        // even when an assertion fails.
        BackendServer newer = BackendServer.start(0, 2);
        try {
            // The app reads base_url from preferences, so it is saved before logIn to point every
            // call at the second server.
            SharedPreferenceUtil.putValue("base_url", "http://127.0.0.1:" + newer.port() + "/");
            SharedPreferenceUtil.save();
            MainActivity main = logIn(newPersonalUser());
            Dialog update = updateDialog();
            assertNotNull(update);
            update.findViewById(R.id.Btn_done).performClick();
            assertFalse(update.isShowing());
            // Done opens the app's store page through a market: URI.
            assertEquals("market://details?id=com.dorririo.rojmel",
                    shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            newer.stop();
        }
    }

    /**
     * The root view of the shown fragment, from which the dashboard ids are looked up.
     */
    private static View home(MainActivity main) {
        return current(main).getView();
    }

    /**
     * The title comes from the activity's action bar, so a fragment of the right class with a
     * stale title still fails.
     */
    private static void assertScreen(MainActivity main, Fragment shown, Class<?> type, int title) {
        assertEquals(type, shown.getClass());
        assertEquals(main.getString(title), main.getSupportActionBar().getTitle().toString());
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given
     * string; other leaf views give false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The latest dialog counts as the update dialog only if it is showing and has a Btn_cancel;
     * otherwise, or with no dialog, the result is null.
     */
    private static Dialog updateDialog() {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.Btn_cancel) != null ? dialog : null;
    }
}
