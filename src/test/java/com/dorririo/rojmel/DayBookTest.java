/*
 * Drives the day book screen and the vendor and expense reports through the UI, after seeding data
 * straight through the api client. Each test logs into a company, then creates categories, cash
 * and bank sources, vendors, invoices, payments or entries by api calls whose status must be 1. It
 * then opens a screen, taps and picks dates, and compares the texts shown. List rows are read by
 * joining each row's cell texts with "|". So an expected row such as "Rent|SBI|-|700" names the
 * cells in view order.
 */
package com.dorririo.rojmel;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.fragment.ReportFragment;
import com.dorririo.rojmel.fragment.RojmelFragment;
import com.dorririo.rojmel.model.AddInvoiceModel;
import com.dorririo.rojmel.model.ViewVendorResponse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19 rojmel, J20 vendor report, J21 expense report. */
public class DayBookTest extends AppTestCase {
    /**
     * Zero-padded day and month, the form the report rows show their dates in.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * Both are fixed once when the class loads, so every test shares the same pair, one calendar
     * day apart.
     */
    private static final LocalDate TODAY = LocalDate.now(), YESTERDAY = TODAY.minusDays(1);

    /**
     * Opening balance starts at 6000, the 1000 cash source plus the 5000 bank. An income of 300
     * dated yesterday lifts today's opening balance to 6300 and adds no row to today's list.
     */
    @Test
    public void rojmelFromHomeCardAddsIncomeFromCashOnPickedDate() throws IOException {
        MainActivity main = logInCompany();
        // The category gives the dialog's category spinner a second entry, so position 1 can be
        // selected.
        api().Add_Income_Category(companyId(), "Sales").execute();
        assertEquals(1, api().Add_Source("Cash", "1000", "", companyId()).execute().body().getStatus());
        bank("SBI", "5000");
        // The home card sits in the current fragment's view; tapping it must swap in the day book.
        tap(current(main).getView(), R.id.Linear_rojmel);
        settle();
        Fragment rojmel = current(main);
        assertTrue(rojmel instanceof RojmelFragment);
        View v = rojmel.getView();
        assertEquals("6000", text(v, R.id.Txt_openbal));

        // openAdd returns only once the dialog's category and bank spinners have been filled.
        Dialog dialog = openAdd(v, R.id.Txt_credit);
        select(dialog, R.id.Sp_cat, 1);
        tap(dialog, R.id.Radio_cash);
        View date = dialog.findViewById(R.id.Edt_date);
        // The date field takes no typing; a click opens the date picker instead.
        assertFalse(date.isFocusable());
        date.performClick();
        pick(YESTERDAY);
        assertEquals(dmy(YESTERDAY), text(dialog, R.id.Edt_date));
        type(dialog, R.id.Edt_amount, "300");
        tap(dialog, R.id.Btn_add);
        // The dialog closes once the entry is saved, so waiting for that orders the checks after
        // the request.
        waitFor(() -> !dialog.isShowing());
        settle();
        assertEquals("Income Recorded Success", snackbar(main));
        assertEquals("6300", text(v, R.id.Txt_openbal));
        assertEquals(0, rows(v).size());
    }

    /**
     * Each assertAdd taps Add and reads the latest toast. The sequence proves the checks run in
     * the order category, source type, bank, date, amount, each reached only once the one before
     * passes.
     */
    @Test
    public void addDialogChecksInOrderThenExpenseFromBankReachesDashboard() throws IOException {
        MainActivity main = logInCompany();
        api().Add_Expense_Category(companyId(), "Rent").execute();
        api().Add_Source("Cash", "1000", "", companyId()).execute();
        bank("SBI", "5000");
        View v = open(main, R.id.Linear_rojmel).getView();
        Dialog dialog = openAdd(v, R.id.Txt_debit);
        assertAdd(dialog, R.string.selcategory);
        select(dialog, R.id.Sp_cat, 1);
        assertAdd(dialog, R.string.selsourcetype);
        tap(dialog, R.id.Radio_bank);
        assertAdd(dialog, R.string.selbank);
        select(dialog, R.id.Sp_bank, 1);
        // Switching to cash and back to bank must keep the chosen bank, since the next check is
        // the date and not the bank.
        tap(dialog, R.id.Radio_cash);
        tap(dialog, R.id.Radio_bank);
        // The field is cleared so that the date check is reached.
        type(dialog, R.id.Edt_date, "");
        assertAdd(dialog, R.string.seldateval);
        tap(dialog, R.id.Edt_date);
        pick(TODAY);
        assertAdd(dialog, R.string.selamountval);
        type(dialog, R.id.Edt_amount, "700");
        tap(dialog, R.id.Btn_add);
        waitFor(() -> !dialog.isShowing());
        settle();
        // The expense shows "-" in the income cell and 700 in the expense cell.
        assertEquals(Arrays.asList("Rent|SBI|-|700"), rows(v));
        // A same-day expense leaves the opening balance at 6000, and the closing balance is 6000 -
        // 700 = 5300.
        assertEquals("6000", text(v, R.id.Txt_openbal));
        assertEquals("5300", text(v, R.id.Txt_closebal));
        // A dialog opened again starts with no source type, so the source-type check fires once a
        // category is chosen.
        Dialog again = openAdd(v, R.id.Txt_debit);
        select(again, R.id.Sp_cat, 1);
        assertAdd(again, R.string.selsourcetype);
        again.dismiss();

        View home = open(main, R.id.Linear_home).getView();
        assertEquals("700", text(home, R.id.Txt_rojexpense));
        // 1000 equals the cash source's amount, which the bank expense left as it was.
        assertEquals("1000", text(home, R.id.Txt_currbal));
    }

    /**
     * Seeds yesterday +500 cash and -200 from SBI, and today -100 cash. Today opens at 6000 + 500
     * - 200 = 6300 and closes at 6300 - 100 = 6200. Yesterday opens at 6000 and closes at 6300.
     * The day before has no entries and stays at 6000.
     */
    @Test
    public void openingAndClosingBalanceCarryAcrossDays() throws IOException {
        MainActivity main = logInCompany();
        String sales = api().Add_Income_Category(companyId(), "Sales").execute().body().getData().getId();
        String rent = api().Add_Expense_Category(companyId(), "Rent").execute().body().getData().getId();
        api().Add_Source("Cash", "1000", "", companyId()).execute();
        String sbi = bank("SBI", "5000");
        // An empty bank id makes income and expense entries cash ones.
        income(sales, "", "500", YESTERDAY);
        expense(rent, sbi, "200", YESTERDAY);
        expense(rent, "", "100", TODAY);
        View v = open(main, R.id.Linear_rojmel).getView();
        assertDay(v, "6300", "0", "100", "6200", "Rent|Cash|-|100");

        // Tapping the date radio opens the picker; the radio then shows the picked day as its
        // label.
        tap(v, R.id.Radio_date);
        pick(YESTERDAY);
        settle();
        assertEquals(dmy(YESTERDAY), text(v, R.id.Radio_date));
        assertDay(v, "6000", "500", "200", "6300", "Sales|Cash|500|-", "Rent|SBI|-|200");

        tap(v, R.id.Radio_date);
        pick(YESTERDAY.minusDays(1));
        settle();
        assertDay(v, "6000", "0", "0", "6000");
        assertEquals(View.VISIBLE, v.findViewById(R.id.Txt_nodata).getVisibility());

        // Going back to today restores the date radio's prompt text and today's figures.
        tap(v, R.id.Radio_today);
        settle();
        assertEquals(main.getString(R.string.seldate), text(v, R.id.Radio_date));
        assertDay(v, "6300", "0", "100", "6200", "Rent|Cash|-|100");
    }

    /**
     * Each vendor gets one invoice. Patel is paid 400 in cash yesterday and 250 from SBI today,
     * and Shah 900 today. Spinner position 1 is the vendor whose rows match Patel's payments, so
     * Shah's 900 never appears.
     */
    @Test
    public void vendorReportListsPaymentsToVendorInRange() throws IOException {
        MainActivity main = logInCompany();
        String sbi = bank("SBI", "5000");
        String[] patel = vendorWithInvoice("Patel"), shah = vendorWithInvoice("Shah");
        pay(patel, "400", YESTERDAY, "");
        pay(patel, "250", TODAY, sbi);
        pay(shah, "900", TODAY, "");
        View v = openReport(main, R.id.Btn_vendor);
        assertEquals(View.VISIBLE, v.findViewById(R.id.Relative_vendor).getVisibility());
        ((Spinner) v.findViewById(R.id.Sp_vendor)).setSelection(1);
        // Runs the main looper so the spinner's selection reaches the screen before the date taps.
        ShadowLooper.idleMainLooper();

        tap(v, R.id.Txt_today);
        settle();
        // The today filter keeps only the 250 SBI payment. Rows read serial number, source, amount
        // and date.
        assertEquals(Arrays.asList("1|SBI|250|" + TODAY.format(DMY)), rows(v));
        assertEquals("250", text(v, R.id.Txt_total));

        range(v, YESTERDAY, TODAY);
        tap(v, R.id.Txt_go);
        settle();
        // Over the two days the rows are numbered 1 and 2, and the total is 400 + 250 = 650.
        assertEquals(Arrays.asList("1|Cash|400|" + YESTERDAY.format(DMY), "2|SBI|250|" + TODAY.format(DMY)), rows(v));
        assertEquals("650", text(v, R.id.Txt_total));
    }

    /**
     * Rent gets 100 in cash yesterday and 200 from SBI today. Fuel gets 50, which must stay out of
     * the Rent report, so the total is 100 + 200 = 300.
     */
    @Test
    public void expenseReportListsEntriesOfCategoryInRange() throws IOException {
        MainActivity main = logInCompany();
        String rent = api().Add_Expense_Category(companyId(), "Rent").execute().body().getData().getId();
        String fuel = api().Add_Expense_Category(companyId(), "Fuel").execute().body().getData().getId();
        api().Add_Source("Cash", "1000", "", companyId()).execute();
        String sbi = bank("SBI", "5000");
        expense(rent, "", "100", YESTERDAY);
        expense(rent, sbi, "200", TODAY);
        expense(fuel, "", "50", TODAY);
        View v = openReport(main, R.id.Btn_expense);
        assertEquals(View.VISIBLE, v.findViewById(R.id.Relative_cat).getVisibility());
        ((Spinner) v.findViewById(R.id.Sp_cat)).setSelection(1);
        ShadowLooper.idleMainLooper();

        range(v, YESTERDAY, TODAY);
        tap(v, R.id.Txt_go);
        settle();
        assertEquals(Arrays.asList("1|Cash|100|" + YESTERDAY.format(DMY), "2|SBI|200|" + TODAY.format(DMY)), rows(v));
        assertEquals("300", text(v, R.id.Txt_total));
    }

    /**
     * Go checks in order: category, start date, end date, then end not before start. Tapping the
     * end date first only toasts, and a new start date clears the chosen end date.
     */
    @Test
    public void reportChecksRangeAndTotalFollowsIt() throws IOException {
        MainActivity main = logInCompany();
        String rent = api().Add_Expense_Category(companyId(), "Rent").execute().body().getData().getId();
        api().Add_Source("Cash", "1000", "", companyId()).execute();
        expense(rent, "", "100", YESTERDAY);
        View v = openReport(main, R.id.Btn_expense);
        assertGo(v, R.string.selcategory);
        ((Spinner) v.findViewById(R.id.Sp_cat)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertGo(v, R.string.selstartdt);
        tap(v, R.id.Txt_end);
        assertEquals(main.getString(R.string.firstselstartdt), ShadowToast.getTextOfLatestToast());
        tap(v, R.id.Txt_start);
        pick(TODAY);
        assertGo(v, R.string.selenddt);
        tap(v, R.id.Txt_end);
        pick(YESTERDAY);
        // An end of yesterday against a start of today is refused.
        assertGo(v, R.string.enddtgreaterstart);
        tap(v, R.id.Txt_start);
        pick(YESTERDAY);
        assertEquals("", text(v, R.id.Txt_end));
        assertGo(v, R.string.selenddt);

        tap(v, R.id.Txt_end);
        pick(YESTERDAY);
        tap(v, R.id.Txt_go);
        settle();
        assertEquals(1, rows(v).size());
        assertEquals("100", text(v, R.id.Txt_total));
        // Tapping today shows no rows, because the only entry is yesterday's, and it clears the
        // range, so Go asks for a start date again.
        tap(v, R.id.Txt_today);
        settle();
        assertEquals(0, rows(v).size());
        assertEquals("0", text(v, R.id.Txt_total));
        assertGo(v, R.string.selstartdt);
    }

    // ---- helpers

    private static Dialog openAdd(View rojmel, int button) {
        // The lists load after the dialog shows. The wait requires more than one category entry
        // and at least one bank entry before any field is used.
        rojmel.findViewById(button).performClick();
        Dialog dialog = latestDialog();
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.Sp_cat)).getCount() > 1
                && ((Spinner) dialog.findViewById(R.id.Sp_bank)).getCount() > 0);
        return dialog;
    }

    /**
     * Taps Add and expects the given string as the latest toast. A stale toast from an earlier tap
     * would match only if the message repeats.
     */
    private void assertAdd(Dialog dialog, int message) {
        tap(dialog, R.id.Btn_add);
        assertEquals(dialog.getContext().getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** The shown rows of the screen's list, their texts joined by "|". */
    private static List<String> rows(View root) {
        // Only the RecyclerView's attached children are read, so rows not laid out are absent from
        // the result.
        RecyclerView rv = recycler(root);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rv.getChildAt(i);
            StringBuilder b = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Every cell must be a TextView, or the cast throws; "|" goes only between cells.
                b.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText());
            }
            out.add(b.toString());
        }
        return out;
    }

    /**
     * Rows are compared first, then the four figures as one list in the order opening, income,
     * expense, closing.
     */
    private static void assertDay(View v, String open, String in, String out, String close, String... rows) {
        assertEquals(Arrays.asList(rows), rows(v));
        assertEquals(Arrays.asList(open, in, out, close), Arrays.asList(text(v, R.id.Txt_openbal),
                text(v, R.id.Txt_totalincome), text(v, R.id.Txt_totalexpense), text(v, R.id.Txt_closebal)));
    }

    private static View openReport(MainActivity main, int button) {
        // The report item opens a dialog of report types; the chosen button must bring up
        // ReportFragment.
        click(main, R.id.Linear_report);
        latestDialog().findViewById(button).performClick();
        settle();
        Fragment f = current(main);
        assertTrue(f instanceof ReportFragment);
        return f.getView();
    }

    private static void income(String cat, String bank, String amount, LocalDate d) throws IOException {
        assertEquals(1, api().Add_Income_Master(parts("company_id", companyId(), "source_id", bank,
                "amount", amount, "date", dmy(d), "category_id", cat, "remarks", "")).execute().body().getStatus());
    }

    private static void expense(String cat, String bank, String amount, LocalDate d) throws IOException {
        // is_source is "1" with no bank (cash) and "2" when a bank id is given.
        assertEquals(1, api().Add_Expense_Master(parts("company_id", companyId(), "bank_id", bank, "amount", amount,
                "is_source", bank.isEmpty() ? "1" : "2", "date", dmy(d), "category_id", cat, "remarks", ""))
                .execute().body().getStatus());
    }

    /** A vendor with one invoice: {vendor id, invoice id}. */
    private static String[] vendorWithInvoice(String name) throws IOException {
        // The vendor is then looked up by name over the whole list; the last match wins, and id
        // stays null when none matches.
        api().Add_Vendor(parts("company_id", companyId(), "vendor_name", name, "mobile", newMobile(),
                "email", "", "address", "")).execute();
        String id = null;
        for (ViewVendorResponse.DataItem d : api().View_Vendors(companyId()).execute().body().getData()) {
            if (d.getVendorName().equals(name)) id = d.getId();
        }
        AddInvoiceModel invoice = new AddInvoiceModel();
        invoice.setVendorId(id);
        invoice.setComapnyId(companyId());
        invoice.setDate("");
        // One item: Cement, amount 2000, tax 0.
        invoice.setVendorSellsData(new ArrayList<>(Arrays.asList(new AddInvoiceModel.InvoiceModel("Cement", "2000", "0"))));
        assertEquals(1, api().Add_Invoice(invoice).execute().body().getStatus());
        // The vendor has only this invoice, so the list's first entry is its id.
        return new String[]{id, api().View_Invoice_List(companyId(), id).execute().body().getData().get(0).getId()};
    }

    private static void pay(String[] vendor, String amount, LocalDate d, String bank) throws IOException {
        // is_source follows the same rule as expense: "1" for an empty bank id, "2" otherwise.
        assertEquals(1, api().Add_Payment(parts("company_id", companyId(), "id", vendor[0], "invoice_id", vendor[1],
                "amount", amount, "date", dmy(d), "is_source", bank.isEmpty() ? "1" : "2", "bank_id", bank))
                .execute().body().getStatus());
    }
}
