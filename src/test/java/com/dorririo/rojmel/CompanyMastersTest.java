/*
 * Robolectric tests for the company master screens: income and expense categories, company users,
 * cash and bank sources, and the refusals a view-only user meets. Each test logs in a company,
 * seeds rows through api(), opens a screen in MainActivity, works its tab pages or dialogs, and
 * then checks the shown rows and, where it matters, the server's data. page finds a tab page among
 * the current screen's child fragments by its exact class. shows polls the snackbar so that a new
 * message can replace an earlier one before it is compared.
 */
package com.dorririo.rojmel;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.activity.LoginActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.fragment.AddCategoryFragment;
import com.dorririo.rojmel.fragment.AddUserFragment;
import com.dorririo.rojmel.fragment.BankSourceFragment;
import com.dorririo.rojmel.fragment.CashSourceFragment;
import com.dorririo.rojmel.fragment.CatExpenseFragment;
import com.dorririo.rojmel.fragment.CatIncomeFragment;
import com.dorririo.rojmel.fragment.SourceMasterFragment;
import com.dorririo.rojmel.model.ViewIncomeCatResponse;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J14-J18: income and expense categories, company users, cash and bank sources. */
public class CompanyMastersTest extends AppTestCase {

    /**
     * The income tab is the page shown by default, so no tab is selected here.
     */
    @Test
    public void incomeCategories() throws Exception {
        MainActivity main = logInCompany();
        api().Add_Income_Category(companyId(), "Salary").execute();
        assertTrue(open(main, R.id.Linear_cate) instanceof AddCategoryFragment);
        categories(main, page(main, CatIncomeFragment.class), "Salary");
        // After an add, a rename and a delete, only the seeded category is left on the server;
        // names ends each name with a comma.
        assertEquals("Salary,", names(api().View_Income_Category(companyId()).execute().body()));
        // Its pages leave with the screen, so home is all that the activity then holds.
        open(main, R.id.Linear_home);
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void expenseCategories() throws Exception {
        MainActivity main = logInCompany();
        api().Add_Expense_Category(companyId(), "Rent").execute();
        Fragment screen = open(main, R.id.Linear_cate);
        ((TabLayout) screen.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        categories(main, page(main, CatExpenseFragment.class), "Rent");
        assertEquals("Rent,", names(api().View_Expense_Category(companyId()).execute().body()));
    }

    /** Lists the seeded row, refuses an empty name, adds a row, renames it and deletes it. */
    private static void categories(MainActivity main, Fragment page, String seeded) {
        RecyclerView rv = page.getView().findViewById(R.id.Recycler_catincexpense);
        // Only the seeded row is listed at the start.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(seeded, text(row(rv, 0), R.id.Txt_name));

        tap(page.getView(), R.id.Btn_add);
        // Tapping Add with an empty name shows this message in the snackbar.
        shows(main, main.getString(R.string.entcatnmval));
        type(page.getView(), R.id.Edt_name, "Misc");
        tap(page.getView(), R.id.Btn_add);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Misc", text(row(rv, 1), R.id.Txt_name));

        tap(row(rv, 1), R.id.Img_edit);
        Dialog edit = latestDialog();
        // The dialog's form is reached through the root of its submit button, so its fields can be
        // found by id.
        View form = edit.findViewById(R.id.Btn_submit).getRootView();
        assertEquals("Misc", text(form, R.id.Edt_name));
        type(form, R.id.Edt_name, "Other");
        tap(form, R.id.Btn_submit);
        waitFor(() -> !edit.isShowing());
        assertEquals("Other", text(row(rv, 1), R.id.Txt_name));

        tap(row(rv, 1), R.id.Txt_delete);
        // The confirm dialog's Yes button is tapped through its root view.
        tap(latestDialog().findViewById(R.id.Btn_yes).getRootView(), R.id.Btn_yes);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    /**
     * Seeds a role "1" user, checks role icons, adds a user through the dialog, renames and
     * deletes users, then signs in as the added one.
     */
    @Test
    public void companyUsers() throws Exception {
        MainActivity main = logInCompany();
        addUser("Kiran", newMobile(), "1");
        assertTrue(open(main, R.id.Linear_user) instanceof AddUserFragment);
        RecyclerView rv = main.findViewById(R.id.Recycler_user);
        // Row 0 is the user that logInCompany signed in as, with the modify icon; the seeded role
        // "1" user shows view-only.
        assertEquals("Ravi", text(row(rv, 0), R.id.Txt_name));
        assertEquals(R.drawable.ic_modify, roleIcon(rv, 0));
        assertEquals(R.drawable.ic_viewonly, roleIcon(rv, 1));

        click(main, R.id.Txt_adduser);
        View add = latestDialog().findViewById(R.id.Btn_add).getRootView();
        type(add, R.id.Edt_name, "Mehul");
        type(add, R.id.Edt_mobile, "12345");
        tap(add, R.id.Btn_add);
        // A five-digit mobile is refused with a toast, and the dialog stays to take a valid one.
        assertEquals(main.getString(R.string.entvalidmobileno), ShadowToast.getTextOfLatestToast());
        String mobile = newMobile();
        type(add, R.id.Edt_mobile, mobile);
        ((Spinner) add.findViewById(R.id.Sp_role)).setSelection(1);
        tap(add, R.id.Btn_add);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("Mehul", text(row(rv, 2), R.id.Txt_name));

        // The edit dialog starts at the user's role, so renaming keeps edit/modify.
        tap(row(rv, 2), R.id.Img_edit);
        Dialog edit = latestDialog();
        View form = edit.findViewById(R.id.Btn_add).getRootView();
        assertEquals(mobile, text(form, R.id.Edt_mobile));
        type(form, R.id.Edt_name, "Mehul Shah");
        tap(form, R.id.Btn_add);
        waitFor(() -> !edit.isShowing());
        assertEquals("Mehul Shah", text(row(rv, 2), R.id.Txt_name));
        assertEquals(R.drawable.ic_modify, roleIcon(rv, 2));

        tap(row(rv, 1), R.id.Img_delete);
        tap(latestDialog().findViewById(R.id.Btn_yes).getRootView(), R.id.Btn_yes);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Deleting row 1 removes the seeded user, so the renamed one moves up to row 1.
        assertEquals("Mehul Shah", text(row(rv, 1), R.id.Txt_name));
        assertEquals(2, api().View_User(companyId()).execute().body().getData().size());

        // The added user sets a password on the login screen and signs in with its role.
        click(main, R.id.Linear_logout);
        setBaseUrl();
        LoginActivity login = (LoginActivity) launch();
        click(login, R.id.Txt_setpassword);
        type(login, R.id.Edt_mobile, mobile);
        type(login, R.id.Edt_password, PASSWORD);
        type(login, R.id.Edt_confirm_password, PASSWORD);
        click(login, R.id.Btn_register);
        // The set-password page leaves the back stack once the password is saved.
        waitFor(() -> login.getSupportFragmentManager().getBackStackEntryCount() == 0);
        MainActivity user = logIn(mobile);
        assertEquals("Mehul Shah", text(user, R.id.Txt_name));
        // The signed-in user's role is kept in shared preferences.
        assertEquals("2", SharedPreferenceUtil.getString(ApiParams.ROLE, ""));
    }

    @Test
    public void cashSourceAdded() throws Exception {
        MainActivity main = logInCompany();
        assertTrue(open(main, R.id.Linear_paySource) instanceof SourceMasterFragment);
        View page = page(main, CashSourceFragment.class).getView();
        // With no cash source yet, the form shows and the info block is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.Relative_add).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.Linear_cashinfo).getVisibility());
        type(page, R.id.Edt_name, "Cash");
        pickDate(page, 2024, 2, 5);
        // The field shows the picked date without zero padding; the saved source below shows it
        // padded.
        assertEquals("5-3-2024", text(page, R.id.Edt_date));
        type(page, R.id.Edt_amount, "500");
        tap(page, R.id.Btn_add);
        waitFor(() -> page.findViewById(R.id.Linear_cashinfo).getVisibility() == View.VISIBLE);
        // Once the source is saved, the form gives way to the info block.
        assertEquals(View.GONE, page.findViewById(R.id.Relative_add).getVisibility());
        assertEquals("05-03-2024", text(page, R.id.Txt_date));
        assertEquals("500", text(page, R.id.Txt_amount));
    }

    @Test
    public void cashSourceOnePerCompany() throws Exception {
        MainActivity main = logInCompany();
        // Status 1 accepts the first cash source and status 0 refuses a second, so a company has
        // at most one.
        assertEquals(1, api().Add_Source("Cash", "700", "1-2-2024", companyId()).execute().body().getStatus());
        assertEquals(0, api().Add_Source("Cash 2", "100", "", companyId()).execute().body().getStatus());
        open(main, R.id.Linear_paySource);
        View page = page(main, CashSourceFragment.class).getView();
        assertEquals(View.GONE, page.findViewById(R.id.Relative_add).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.Linear_cashinfo).getVisibility());
        assertEquals("01-02-2024", text(page, R.id.Txt_date));
        // The amount shown here carries the currency sign, unlike the freshly added source in
        // cashSourceAdded.
        assertEquals("₹ 700", text(page, R.id.Txt_amount));
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough that the form leaves room under it, where a ScrollView fits the list
    public void bankSources() throws Exception {
        MainActivity main = logInCompany();
        assertEquals(1, api().Add_Bank_Source(parts("company_id", companyId(), "bank_name", "SBI", "account_no", "111",
                "amount", "100")).execute().body().getStatus());
        Fragment screen = open(main, R.id.Linear_paySource);
        ((TabLayout) screen.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        View page = page(main, BankSourceFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.Recycler_source);
        assertEquals("SBI", text(row(rv, 0), R.id.Txt_name));
        // The seeded bank has no branch name, so its branch line is hidden.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.Linear_bname).getVisibility());

        type(page, R.id.Edt_name, "HDFC");
        type(page, R.id.Edt_bname, "Ring Road");
        type(page, R.id.Edt_accno, "5020001");
        type(page, R.id.Edt_ifsc, "HDFC0001234");
        assertFalse(page.findViewById(R.id.Edt_date).isFocusable());
        pickDate(page, 2024, 2, 5);
        type(page, R.id.Edt_amount, "2500");
        tap(page, R.id.Btn_add);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        settle();
        ((View) page.getParent()).scrollTo(page.getLeft(), 0); // where the pager's scroll to the tab ends on a device
        page.scrollTo(0, 100000); // the second card, as the app lays it out, can be scrolled to
        RecyclerView.ViewHolder second = rv.findViewHolderForAdapterPosition(1);
        // The second card must be inside the visible area after the scroll, not merely bound.
        assertTrue(second != null && second.itemView.getGlobalVisibleRect(new Rect()));
        View row = row(rv, 1);
        assertEquals("HDFC", text(row, R.id.Txt_name));
        assertEquals("Ring Road", text(row, R.id.Txt_bname));
        assertEquals("5020001", text(row, R.id.txt_accno));
        assertEquals("HDFC0001234", text(row, R.id.Txt_ifsc));
        assertEquals("2500", text(row, R.id.Txt_amount));
        assertEquals("05-03-2024", text(row, R.id.Txt_date));
        // A successful add clears the form.
        assertEquals("", text(page, R.id.Edt_name));
    }

    /**
     * Taps Add after each field is filled and checks that the messages come in order: bank name,
     * account number, IFSC, valid IFSC, amount.
     */
    @Test
    public void bankSourceChecksInOrder() throws Exception {
        MainActivity main = logInCompany();
        Fragment screen = open(main, R.id.Linear_paySource);
        ((TabLayout) screen.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        View page = page(main, BankSourceFragment.class).getView();
        refusedWith(main, page, R.string.entbanknmval);
        type(page, R.id.Edt_name, "HDFC");
        refusedWith(main, page, R.string.entaccnoval);
        type(page, R.id.Edt_accno, "5020001");
        refusedWith(main, page, R.string.entifscval);
        type(page, R.id.Edt_ifsc, "HDFC1001234");
        // This IFSC is refused as invalid, while the mixed-case one typed next passes on to the
        // amount check.
        refusedWith(main, page, R.string.entvalidifsc);
        type(page, R.id.Edt_ifsc, "hdfc0A0123b");
        refusedWith(main, page, R.string.selamountval);
        settle();
        // No refused form reached the server.
        assertEquals(0, api().View_Bank_Source(companyId()).execute().body().getData().size());
    }

    /**
     * A role "1" user signs in and is refused the users and sources screens, and every category
     * edit, delete and add.
     */
    @Test
    public void viewOnlyUserIsRefused() throws Exception {
        logInCompany();
        String mobile = newMobile();
        addUser("Kiran", mobile, "1");
        assertEquals(1, api().SetPassword(mobile, PASSWORD).execute().body().getStatus());
        api().Add_Income_Category(companyId(), "Salary").execute();
        // Clearing preferences drops the company's session so that the user's own login starts
        // fresh.
        SharedPreferenceUtil.clear();
        setBaseUrl();

        MainActivity main = logIn(mobile);
        assertEquals("1", SharedPreferenceUtil.getString(ApiParams.ROLE, ""));
        String refused = main.getString(R.string.youcan);
        // The users screen is not opened; the snackbar explains why instead.
        assertFalse(open(main, R.id.Linear_user) instanceof AddUserFragment);
        shows(main, refused);
        assertFalse(open(main, R.id.Linear_paySource) instanceof SourceMasterFragment);
        open(main, R.id.Linear_cate);
        View page = page(main, CatIncomeFragment.class).getView();
        RecyclerView rv = page.findViewById(R.id.Recycler_catincexpense);
        // The dialog count is noted so that the refused edit and delete taps can be shown to open
        // none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int id : new int[] {R.id.Img_edit, R.id.Txt_delete}) {
            tap(row(rv, 0), id);
            shows(main, refused);
        }
        type(page, R.id.Edt_name, "Misc");
        tap(page, R.id.Btn_add);
        shows(main, refused);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        settle();
        // The refused add left the server's categories as seeded.
        assertEquals("Salary,", names(api().View_Income_Category(companyId()).execute().body()));
    }

    /**
     * Role "1" is the view-only role, as its icon and stored role show.
     */
    private static void addUser(String name, String mobile, String role) throws Exception {
        assertEquals(1, api().Add_User(parts("company_id", companyId(), "name", name, "mobile", mobile, "role", role))
                .execute().body().getStatus());
    }

    /** Waits for the snackbar to show the message: an earlier one first makes way. */
    private static void shows(MainActivity main, String message) {
        // Polls up to 20 times, 100 ms of looper time each (2 s in all), so that an earlier
        // snackbar has time to give way.
        for (int i = 0; i < 20 && !message.equals(snackbar(main)); i++) {
            shadowOf(main.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(message, snackbar(main));
    }

    private static void refusedWith(MainActivity main, View page, int message) {
        tap(page, R.id.Btn_add);
        shows(main, main.getString(message));
    }

    /** Taps the date field and picks the date (month from 0) in the picker it opens. */
    private static void pickDate(View page, int year, int month, int day) {
        // The date field opens a picker dialog, which must be showing before pick fills it.
        tap(page, R.id.Edt_date);
        assertTrue(latestDialog().isShowing());
        // month is counted from 0, so 2 is March: (2024, 2, 5) picks 5 March 2024.
        pick(LocalDate.of(year, month + 1, day));
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : current(main).getChildFragmentManager().getFragments()) {
            // The class must match exactly; a subclass of the requested page does not count.
            if (f.getClass() == type) return type.cast(f);
        }
        // fail throws, so the null return after it is never reached.
        fail("no page " + type.getSimpleName());
        return null;
    }

    private static String names(ViewIncomeCatResponse r) {
        StringBuilder b = new StringBuilder();
        // Each name is followed by a comma, so one category "Salary" gives "Salary,".
        for (ViewIncomeCatResponse.DataItem d : r.getData()) b.append(d.getName()).append(',');
        return b.toString();
    }

    private static int roleIcon(RecyclerView rv, int i) {
        // Returns the resource id the role icon's drawable was created from, for comparison with
        // R.drawable ids.
        return shadowOf(((ImageView) row(rv, i).findViewById(R.id.Img_role)).getDrawable()).getCreatedFromResId();
    }
}
