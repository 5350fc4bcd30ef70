/*
 * Robolectric tests that drive the bank-account and partner screens of MainActivity and their
 * ledger activities. Each test logs in a company first, then seeds banks, categories, partners and
 * entries straight on the server through api(), and only then works the UI. Results are checked as
 * text. rows flattens the laid-out list rows into "|"-joined strings, and assertLedger compares
 * the closing balance, the two totals and those rows. Both read the screen only after settle() has
 * let pending responses land, and openAdd waits until the spinners of the add dialog have loaded
 * before a test may select from them.
 */
package com.dorririo.rojmel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorririo.rojmel.activity.BankDetailActivity;
import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.PartnerDetailActivity;
import com.dorririo.rojmel.fragment.BankAccountFragment;
import com.dorririo.rojmel.fragment.CompanyPartnerFragment;
import com.dorririo.rojmel.model.ViewBankTransResponse;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 bank accounts, J30 bank ledger, J31 partners, J32 partner ledger. */
public class BankPartnerTest extends AppTestCase {
    /**
     * Both dates are fixed once, when the class loads, so every ledger's default view (today only)
     * and every seeded date agree within a run.
     */
    private static final LocalDate TODAY = LocalDate.now(), YESTERDAY = TODAY.minusDays(1);
    /**
     * Ids read from each bank list row, in the order they appear in strings such as
     * "SBI|1234|5700|200|<current balance>".
     */
    private static final int[] BANK_ROW = {R.id.Txt_name, R.id.Txt_mobile, R.id.Txt_credit, R.id.Txt_debit, R.id.Txt_currbal};
    private static final int[] PARTNER_ROW = {R.id.Txt_name, R.id.Txt_mobile, R.id.Txt_credit, R.id.Txt_debit};
    /**
     * Ledger rows differ by screen: the bank ledger names the money's source in Txt_name, while
     * the partner ledger names it in Txt_type; assertLedger picks the array by activity class.
     */
    private static final int[] BANK_TRANS = {R.id.Txt_name, R.id.Txt_income, R.id.Txt_expense};
    private static final int[] PARTNER_TRANS = {R.id.Txt_type, R.id.Txt_income, R.id.Txt_expense};

    /**
     * Seeds a bank with opening 5000, a 700 credit today and a 200 debit yesterday, then reaches
     * the same list by two routes and opens its ledger.
     */
    @Test
    public void bankAccountsFromHomeCardAndDrawerShowBalancesAndOpenLedger() throws IOException {
        MainActivity main = logInCompany();
        String sbi = bank("SBI", "5000");
        bankEntry(true, sbi, cat(true, "Sales"), "700", TODAY);
        bankEntry(false, sbi, cat(false, "Rent"), "200", YESTERDAY);
        // 5000 + 700 - 200 = 5500, shown after the curbal label and three spaces.
        String bal = main.getString(R.string.curbal) + "   5500";

        // The home fragment's bank card, as opposed to the open(...) route below.
        current(main).getView().findViewById(R.id.Linear_bank).performClick();
        settle();
        assertTrue(current(main) instanceof BankAccountFragment);
        // The credit column is the opening plus credits (5000 + 700 = 5700), and the debit column
        // holds the 200.
        assertEquals(Arrays.asList("SBI|1234|5700|200|" + bal), rows(current(main).getView(), BANK_ROW));
        View v = open(main, R.id.Linear_bank).getView();
        assertEquals(Arrays.asList("SBI|1234|5700|200|" + bal), rows(v, BANK_ROW));

        BankDetailActivity ledger = openRow(main, v, BankDetailActivity.class);
        assertEquals("SBI", ledger.getTitle().toString());
        // The ledger defaults to today, so the closing balance counts every entry but the totals
        // and rows hold only today's 700; bankEntry's is_source "1" shows as Cash.
        assertLedger(ledger, "5500", "700", "0", "Cash|700|-");
    }

    /**
     * Adds a credit and a debit through the dialogs, checks the remark popup, deletes the debit,
     * then checks that the bank list and home card follow.
     */
    @Test
    public void bankLedgerAddsCreditAndDebitShowsRemarkDeletesAndListsFollow() throws IOException {
        MainActivity main = logInCompany();
        bank("SBI", "5000");
        cat(true, "Sales");
        cat(false, "Rent");
        BankDetailActivity ledger = bankLedger(main);
        // With no entries yet, the closing balance equals the 5000 opening.
        assertLedger(ledger, "5000", "0", "0");

        Dialog add = openAdd(ledger, R.id.Txt_credit);
        assertEquals(ledger.getString(R.string.addcredit), text(add, R.id.Txt_dialog_title));
        // Position 1 is used because openAdd waits until the spinner holds more than one entry, so
        // position 0 is not a loaded category.
        select(add, R.id.Sp_cat, 1);
        tap(add, R.id.Radio_bank);
        View date = add.findViewById(R.id.Edt_date);
        // The date field cannot take typing; only the picker opened by a click fills it.
        assertFalse(date.isFocusable());
        date.performClick();
        pick(TODAY);
        assertEquals(dmy(TODAY), text(add, R.id.Edt_date));
        submit(add, "700", "Cheque 12");
        assertEquals("Income Recorded Success", ShadowToast.getTextOfLatestToast());
        // Choosing the bank source in the bank ledger labels the row with the bank's own name
        // (SBI), while the cash source gives Cash below.
        assertLedger(ledger, "5700", "700", "0", "SBI|700|-");

        // Tapping a row shows its remark in a popup.
        row(root(ledger), 0).findViewById(R.id.Linear_row).performClick();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("Cheque 12", ((TextView) tip.getContentView()).getText().toString());

        add = openAdd(ledger, R.id.Txt_debit);
        select(add, R.id.Sp_cat, 1);
        tap(add, R.id.Radio_cash);
        submit(add, "200", "");
        // 5700 - 200 = 5500; rows follow insertion order, and "-" marks the empty side.
        assertLedger(ledger, "5500", "700", "200", "SBI|700|-", "Cash|-|200");

        // Row 1 is the debit, so the snackbar names a debit and the balance returns to 5700.
        deleteRow(ledger, 1);
        assertEquals("Debit Deleted", snackbar(ledger));
        assertLedger(ledger, "5700", "700", "0", "SBI|700|-");

        ledger.finish();
        View list = open(main, R.id.Linear_bank).getView();
        // After the deletion, the list's debit column drops to 0.
        assertEquals(Arrays.asList("SBI|1234|5700|0|" + main.getString(R.string.curbal) + "   5700"), rows(list, BANK_ROW));
        View home = open(main, R.id.Linear_home).getView();
        assertEquals("700", text(home, R.id.Txt_bankincome));
        assertEquals("0", text(home, R.id.Txt_bankexpense));
    }

    /**
     * Adds a partner through the dialog, checking mobile validation, then edits, opens and deletes
     * it, and finally shows that a partner added by another user appears only after a refresh.
     */
    @Test
    public void partnerAddedJustNowShowsItselfAndCanBeEditedOpenedAndDeleted() throws IOException {
        MainActivity main = logInCompany();
        current(main).getView().findViewById(R.id.Linear_comp).performClick();
        settle();
        assertTrue(current(main) instanceof CompanyPartnerFragment);
        View v = current(main).getView();
        // An empty partner list shows the no-data text.
        assertEquals(View.VISIBLE, v.findViewById(R.id.Txt_nodata).getVisibility());

        tap(v, R.id.Txt_addpartner);
        Dialog add = latestDialog();
        // With nothing typed, the name check comes first; the next taps show the mobile checks in
        // order: missing, then too short.
        assertAdd(add, R.string.enternmval);
        type(add, R.id.Edt_name, "Mehul");
        assertAdd(add, R.string.entmobileno);
        type(add, R.id.Edt_mobile, "98765");
        assertAdd(add, R.string.entvalidmobileno);
        type(add, R.id.Edt_mobile, "9876500001");
        tap(add, R.id.Btn_add);
        waitFor(() -> !add.isShowing());
        assertEquals(Arrays.asList("Mehul|9876500001|0|0"), rows(v, PARTNER_ROW));
        assertEquals(View.GONE, v.findViewById(R.id.Txt_nodata).getVisibility());

        row(v, 0).findViewById(R.id.Txt_edit).performClick();
        Dialog edit = latestDialog();
        assertEquals("9876500001", text(edit, R.id.Edt_mobile));
        type(edit, R.id.Edt_name, "Mehul Shah");
        // A letter inside a ten-character mobile is refused just like a short one.
        type(edit, R.id.Edt_mobile, "98765x0002");
        assertAdd(edit, R.string.entvalidmobileno);
        type(edit, R.id.Edt_mobile, "9876500002");
        tap(edit, R.id.Btn_add);
        waitFor(() -> !edit.isShowing());
        assertEquals(Arrays.asList("Mehul Shah|9876500002|0|0"), rows(v, PARTNER_ROW));

        PartnerDetailActivity ledger = openRow(main, v, PartnerDetailActivity.class);
        assertEquals("Mehul Shah", ledger.getTitle().toString());
        // A partner just opened has no snackbar on its ledger.
        assertNull(snackbar(ledger));
        assertLedger(ledger, "0", "0", "0");

        row(v, 0).findViewById(R.id.Txt_delete).performClick();
        latestDialog().findViewById(R.id.Btn_yes).performClick();
        settle();
        assertEquals(0, rows(v, PARTNER_ROW).size());
        // The deletion reaches the server as well as the list.
        assertEquals(0, api().View_Partner_Master(companyId()).execute().body().getData().size());

        // Another user's partner comes with a refresh, and goes with the next once deleted.
        String other = partner("Kiran");
        ((CompanyPartnerFragment) current(main)).onRefresh();
        settle();
        assertEquals(1, shownRows(v));
        api().Delete_Partner_Master(other).execute();
        ((CompanyPartnerFragment) current(main)).onRefresh();
        settle();
        assertEquals(0, shownRows(v));
    }

    /**
     * Two banks let the credit dialog choose the second one; a cash debit follows and the credit
     * is then deleted.
     */
    @Test
    public void partnerLedgerAddsCreditFromChosenBankAndDebitFromCashAndDeletes() throws IOException {
        MainActivity main = logInCompany();
        bank("SBI", "5000");
        bank("HDFC", "100");
        cat(true, "Capital");
        cat(false, "Drawings");
        partner("Mehul");
        PartnerDetailActivity ledger = partnerLedger(main);

        Dialog add = openAdd(ledger, R.id.Txt_credit);
        select(add, R.id.Sp_cat, 1);
        tap(add, R.id.Radio_bank);
        // Choosing the bank source reveals the bank spinner.
        assertEquals(View.VISIBLE, add.findViewById(R.id.Relative_banksource).getVisibility());
        // Position 2 is the second seeded bank, HDFC, as the resulting row shows.
        select(add, R.id.Sp_type, 2);
        tap(add, R.id.Radio_cash);
        // Switching to cash and back keeps HDFC selected.
        tap(add, R.id.Radio_bank);
        View date = add.findViewById(R.id.Edt_date);
        assertFalse(date.isFocusable());
        date.performClick();
        pick(TODAY);
        assertEquals(dmy(TODAY), text(add, R.id.Edt_date));
        // A null remark leaves the remark field untouched.
        submit(add, "1000", null);
        assertEquals("Income Recorded Success", ShadowToast.getTextOfLatestToast());
        // A partner ledger starts at 0, so the closing balance equals the first credit.
        assertLedger(ledger, "1000", "1000", "0", "HDFC|1000|-");

        add = openAdd(ledger, R.id.Txt_debit);
        select(add, R.id.Sp_cat, 1);
        tap(add, R.id.Radio_cash);
        submit(add, "300", null);
        assertLedger(ledger, "700", "1000", "300", "HDFC|1000|-", "Cash|-|300");

        deleteRow(ledger, 0);
        assertEquals("Credit Deleted", snackbar(ledger));
        // With only the 300 debit left, the closing balance goes negative: 0 - 300 = -300.
        assertLedger(ledger, "-300", "0", "300", "Cash|-|300");
        ledger.finish();
        // The partners list, reached through Linear_cmpny, shows credit 0 and debit 300, next to
        // the mobile that partner() always sends.
        assertEquals(Arrays.asList("Mehul|9876500009|0|300"), rows(open(main, R.id.Linear_cmpny).getView(), PARTNER_ROW));
    }

    /**
     * Checks the start/end date validation, then that a range shows only its entries and totals
     * while the closing balance counts everything up to the range's end.
     */
    @Test
    public void ledgersListRangeWithTotalsAndClosingBalanceAtItsEnd() throws IOException {
        MainActivity main = logInCompany();
        String sbi = bank("SBI", "5000"), sales = cat(true, "Sales"), rent = cat(false, "Rent");
        bankEntry(true, sbi, sales, "400", TODAY.minusDays(2));
        bankEntry(false, sbi, rent, "100", YESTERDAY);
        bankEntry(true, sbi, sales, "50", TODAY);
        BankDetailActivity bank = bankLedger(main);
        // Closing 5000 + 400 - 100 + 50 = 5350, while the totals hold only today's 50.
        assertLedger(bank, "5350", "50", "0", "Cash|50|-");
        assertGo(root(bank), R.string.selstartdt);
        // Tapping the end date before any start date is refused with a toast.
        click(bank, R.id.Txt_end);
        assertEquals(bank.getString(R.string.firstselstartdt), ShadowToast.getTextOfLatestToast());
        // An end date earlier than the start date is refused when Go is pressed.
        range(root(bank), YESTERDAY, TODAY.minusDays(2));
        assertGo(root(bank), R.string.enddtgreaterstart);

        range(root(bank), TODAY.minusDays(2), YESTERDAY);
        click(bank, R.id.Txt_go);
        // The range from two days ago to yesterday gives closing 5000 + 400 - 100 = 5300, and the
        // later 50 is left out.
        assertLedger(bank, "5300", "400", "100", "Cash|400|-", "Cash|-|100");
        range(root(bank), TODAY.minusDays(5), TODAY.minusDays(3));
        click(bank, R.id.Txt_go);
        // A range before every entry leaves the opening 5000 as the closing balance.
        assertLedger(bank, "5000", "0", "0");
        // A refresh brings back the default today view.
        bank.onRefresh();
        assertLedger(bank, "5350", "50", "0", "Cash|50|-");
        // A turn of the device with the start picker open rebuilds the picker, whose date then goes nowhere.
        click(bank, R.id.Txt_start);
        bank.recreate();
        // Runs the recreated activity's pending work so the rebuilt picker is shown before its OK
        // button is pressed.
        ShadowLooper.idleMainLooper();
        ((DatePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String p = partner("Mehul");
        // An empty bank id makes partnerEntry send is_source "1" (cash); a bank id sends "2".
        partnerEntry(true, p, "", sales, "900", YESTERDAY);
        partnerEntry(false, p, sbi, rent, "250", YESTERDAY);
        partnerEntry(false, p, "", rent, "40", TODAY);
        PartnerDetailActivity partner = partnerLedger(main);
        // 900 - 250 - 40 = 610, with only today's 40 debit in the totals and rows.
        assertLedger(partner, "610", "0", "40", "Cash|-|40");
        range(root(partner), YESTERDAY, YESTERDAY);
        click(partner, R.id.Txt_go);
        // Yesterday alone gives closing 900 - 250 = 650, and the bank-sourced debit is labelled
        // with its bank's name.
        assertLedger(partner, "650", "900", "250", "Cash|900|-", "SBI|-|250");
        range(root(partner), TODAY.minusDays(3), TODAY.minusDays(2));
        click(partner, R.id.Txt_go);
        assertLedger(partner, "0", "0", "0");
        // Txt_today returns to the default view just as onRefresh does on the bank ledger.
        click(partner, R.id.Txt_today);
        assertLedger(partner, "610", "0", "40", "Cash|-|40");
    }

    /**
     * Deleting a row must call the delete endpoint for that row's side; this is checked on the
     * server for the bank and through the snackbar for the partner.
     */
    @Test
    public void deletingRowUsesTheEndpointOfItsSide() throws IOException {
        MainActivity main = logInCompany();
        String sbi = bank("SBI", "0"), sales = cat(true, "Sales"), rent = cat(false, "Rent");
        bankEntry(true, sbi, sales, "70", TODAY);
        bankEntry(false, sbi, rent, "30", TODAY);
        BankDetailActivity bank = bankLedger(main);
        deleteRow(bank, 1);
        // Deleting the debit leaves the credit row on the server, with an empty debit.
        assertEquals(Arrays.asList("70|"), bankRows(sbi));
        deleteRow(bank, 0);
        assertEquals(0, bankRows(sbi).size());

        String p = partner("Mehul");
        partnerEntry(false, p, "", rent, "30", TODAY);
        partnerEntry(true, p, "", sales, "70", TODAY);
        PartnerDetailActivity partner = partnerLedger(main);
        // Rows follow insertion order, so row 1 here is the credit added second.
        deleteRow(partner, 1);
        assertEquals("Credit Deleted", snackbar(partner));
        deleteRow(partner, 0);
        assertEquals("Debit Deleted", snackbar(partner));
        assertEquals(0, api().View_CompanyMaster_Partner(companyId(), p, "", "").execute().body().getData().size());
    }

    /**
     * Taps Add with ever more filled in, checking which message each missing field gives and that
     * a reopened dialog starts empty.
     */
    @Test
    public void addDialogsCheckSourceBankCategoryDateAndAmountInOrder() throws IOException {
        MainActivity main = logInCompany();
        bank("SBI", "0");
        cat(true, "Sales");
        partner("Mehul");
        BankDetailActivity bank = bankLedger(main);
        Dialog add = openAdd(bank, R.id.Txt_credit);
        assertAdd(add, R.string.selsourcetype);
        tap(add, R.id.Radio_bank);
        assertAdd(add, R.string.selcategory);
        select(add, R.id.Sp_cat, 1);
        // Clearing the date makes the date check reachable.
        type(add, R.id.Edt_date, "");
        assertAdd(add, R.string.seldateval);
        tap(add, R.id.Edt_date);
        pick(TODAY);
        assertAdd(add, R.string.selamountval);
        type(add, R.id.Edt_amount, "0");
        tap(add, R.id.Btn_add);
        // A zero amount passes the dialog's checks and is refused with this toast text, while the
        // dialog stays open.
        waitFor(() -> "amount must be more than 0".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isShowing());
        add.dismiss();
        // A fresh dialog asks for the source type again, so nothing carries over from the
        // dismissed one.
        assertAdd(openAdd(bank, R.id.Txt_credit), R.string.selsourcetype);

        PartnerDetailActivity partner = partnerLedger(main);
        add = openAdd(partner, R.id.Txt_credit);
        assertAdd(add, R.string.selsourcetype);
        tap(add, R.id.Radio_bank);
        // In the partner dialog, the bank choice is checked right after the source and before the
        // category.
        assertAdd(add, R.string.selbank);
        select(add, R.id.Sp_type, 1);
        assertAdd(add, R.string.selcategory);
        select(add, R.id.Sp_cat, 1);
        // The date is not cleared here, so after the category the amount is the next check.
        assertAdd(add, R.string.selamountval);
        add.dismiss();
        assertAdd(openAdd(partner, R.id.Txt_credit), R.string.selsourcetype);
    }

    // ---- helpers

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown rows of the list, the texts of the given views joined by "|". */
    private static List<String> rows(View root, int[] ids) {
        // Only rows currently laid out as children are read, not every adapter item.
        RecyclerView rv = recycler(root);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            // A "|" goes before every text but the first, so ids {name, mobile} give
            // "name|mobile".
            for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(text(rv.getChildAt(i), id));
            out.add(b.toString());
        }
        return out;
    }

    /**
     * Opens the detail screen of the first row, then settles so the new activity's load has
     * finished.
     */
    private static <T extends Activity> T openRow(MainActivity main, View list, Class<T> type) {
        row(list, 0).findViewById(R.id.Txt_detail).performClick();
        T a = next(main, type);
        settle();
        return a;
    }

    private static BankDetailActivity bankLedger(MainActivity main) {
        return openRow(main, open(main, R.id.Linear_bank).getView(), BankDetailActivity.class);
    }

    private static PartnerDetailActivity partnerLedger(MainActivity main) {
        return openRow(main, open(main, R.id.Linear_cmpny).getView(), PartnerDetailActivity.class);
    }

    /**
     * Settles first so pending responses have filled the totals and list before anything is read.
     */
    private static void assertLedger(Activity a, String close, String credit, String debit, String... rows) {
        settle();
        View v = root(a);
        assertEquals(Arrays.asList(close, credit, debit), Arrays.asList(text(v, R.id.Txt_closebal),
                text(v, R.id.Txt_totalincome), text(v, R.id.Txt_totalexpense)));
        assertEquals(Arrays.asList(rows), rows(v, a instanceof BankDetailActivity ? BANK_TRANS : PARTNER_TRANS));
    }

    private static Dialog openAdd(Activity a, int button) {
        click(a, button);
        // Takes the last showing dialog that has a category spinner, so earlier dialogs are passed
        // over; get() throws if there is none.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.Sp_cat) != null).reduce((x, y) -> y).get();
        // Waits until the categories have loaded and, where the dialog has a bank spinner, the
        // banks too.
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.Sp_cat)).getCount() > 1
                && (dialog.findViewById(R.id.Sp_type) == null || ((Spinner) dialog.findViewById(R.id.Sp_type)).getCount() > 1));
        return dialog;
    }

    /**
     * Passing null skips the remark field, while "" types an empty one; the dialog closing is
     * taken as success.
     */
    private static void submit(Dialog add, String amount, String remark) {
        type(add, R.id.Edt_amount, amount);
        if (remark != null) type(add, R.id.Edt_remark, remark);
        tap(add, R.id.Btn_add);
        waitFor(() -> !add.isShowing());
    }

    /**
     * One tap on Add must raise exactly this toast and keep the dialog open.
     */
    private static void assertAdd(Dialog dialog, int message) {
        tap(dialog, R.id.Btn_add);
        assertEquals(dialog.getContext().getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    private static void deleteRow(Activity a, int i) {
        // Confirms the deletion in the dialog that the delete tap opens.
        row(root(a), i).findViewById(R.id.Linear_delete).performClick();
        latestDialog().findViewById(R.id.Btn_yes).performClick();
        settle();
    }

    // ---- data set up through the app's ApiInterface

    private static String cat(boolean income, String name) throws IOException {
        return (income ? api().Add_Income_Category(companyId(), name) : api().Add_Expense_Category(companyId(), name))
                .execute().body().getData().getId();
    }

    /**
     * Every partner gets the same fixed mobile; the returned id is the partner_id used by
     * partnerEntry.
     */
    private static String partner(String name) throws IOException {
        return api().Add_Partner_Master(parts("company_id", companyId(), "partner_name", name, "mobile", "9876500009"))
                .execute().body().getData().getId();
    }

    private static void bankEntry(boolean credit, String bank, String cat, String amount, LocalDate d) throws IOException {
        // is_source "1" is the cash source, which the bank ledger labels Cash.
        HashMap<String, RequestBody> p = parts("company_id", companyId(), "is_source", "1", "amount", amount,
                "bank_id", bank, "category_id", cat, "date", dmy(d));
        // Status 1 means the server accepted the entry.
        assertEquals(1, (credit ? api().Add_Bank_Credit(p) : api().Add_Bank_Debit(p)).execute().body().getStatus());
    }

    private static void partnerEntry(boolean credit, String partner, String bank, String cat, String amount, LocalDate d)
            throws IOException {
        HashMap<String, RequestBody> p = parts("company_id", companyId(), "bank_id", bank, "amount", amount,
                "partner_id", partner, "date", dmy(d), "category_id", cat, "is_source", bank.isEmpty() ? "1" : "2");
        assertEquals(1, (credit ? api().Income_CompanyMaster_Partner(p) : api().Expense_Partner_Master(p))
                .execute().body().getStatus());
    }

    /** The bank's rows of today on the server, "credit|debit". */
    private static List<String> bankRows(String bank) throws IOException {
        List<String> out = new ArrayList<>();
        // Empty start and end dates are passed; each item becomes its credit and debit joined by
        // "|".
        for (ViewBankTransResponse.DataItem d : api().View_Bank_Transaction(companyId(), bank, "", "").execute().body().getData()) {
            out.add(d.getCredit() + "|" + d.getDebit());
        }
        return out;
    }
}
