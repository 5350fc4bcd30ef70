/*
 * Exercises the customer and vendor lists, the ledger screen, the invoice and payment forms, and
 * the item and payment-history views of a ledger row. Setup goes through api helpers that assert a
 * status of 1. A boolean picks the vendor or customer endpoint, so one helper serves both kinds of
 * party. The screen helpers measure and lay out each RecyclerView at a fixed size before reading
 * it, so view holders exist for the rows a test asks for. Cells are then read or filled by
 * position and view id.
 */
package com.dorririo.rojmel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.VendorDetailActivity;
import com.dorririo.rojmel.fragment.KhatavahiFragment;
import com.dorririo.rojmel.model.AddInvoiceModel;
import com.dorririo.rojmel.model.ViewVendorResponse;
import com.dorririo.rojmel.network.ApiInterface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J22-J28: customers, vendors, their ledger, invoices, payments, invoice items, payment history. */
public class LedgerTest extends AppTestCase {

    // ---- setup through the api

    /** Adds a customer or vendor and returns its id. */
    private static String party(boolean vendor, String name) throws IOException {
        // The name key depends on the kind of party; the other fields are fixed values.
        HashMap<String, RequestBody> map = parts("company_id", companyId(), vendor ? "vendor_name" : "customer_name", name,
                "mobile", "9876500000", "email", "a@b.in", "address", "Rajkot");
        assertEquals(1, (vendor ? api().Add_Vendor(map) : api().Add_Customer(map)).execute().body().getStatus());
        List<ViewVendorResponse.DataItem> all = parties(vendor);
        // The id of the list's last entry is taken as the new party's, so it relies on the api
        // listing in insertion order.
        return all.get(all.size() - 1).getId();
    }

    private static List<ViewVendorResponse.DataItem> parties(boolean vendor) throws IOException {
        return (vendor ? api().View_Vendors(companyId()) : api().View_Customers(companyId())).execute().body().getData();
    }

    /** Adds an invoice of (name, amount, tax) triples on a date ("" is today). */
    private static void invoice(boolean vendor, String partyId, String date, String... items) throws IOException {
        AddInvoiceModel m = new AddInvoiceModel();
        m.setDate(date);
        m.setComapnyId(companyId());
        m.setVendorId(partyId);
        ArrayList<AddInvoiceModel.InvoiceModel> list = new ArrayList<>();
        // Items are read in threes; a count that is not a multiple of three throws. For example
        // "Tiles","100","18","Glue","50","9" gives two items.
        for (int i = 0; i < items.length; i += 3) list.add(new AddInvoiceModel.InvoiceModel(items[i], items[i + 1], items[i + 2]));
        m.setVendorSellsData(list);
        assertEquals(1, (vendor ? api().Add_Invoice(m) : api().Add_Cust_Invoice(m)).execute().body().getStatus());
    }

    /** Pays against the party's n-th invoice (1-based, by date), from cash ("1") or a bank ("2"). */
    private static void pay(boolean vendor, String partyId, int n, String amount, String source, String bankId) throws IOException {
        ApiInterface api = api();
        // n is 1-based, so the n-th invoice is get(n - 1); an n past the list's size throws.
        String invoiceId = (vendor ? api.View_Invoice_List(companyId(), partyId) : api.View_Cust_Invoice_List(companyId(), partyId))
                .execute().body().getData().get(n - 1).getId();
        // The date is always sent empty.
        HashMap<String, RequestBody> map = parts("company_id", companyId(), "id", partyId, "invoice_id", invoiceId,
                "amount", amount, "date", "", "is_source", source, "bank_id", bankId);
        assertEquals(1, (vendor ? api.Add_Payment(map) : api.Add_Cust_Payment(map)).execute().body().getStatus());
    }

    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year ends.
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    private static String dmy(Calendar c) {
        // Neither day nor month is zero-padded, unlike "dd-MM-yyyy", so the fifth of March gives
        // "5-3-" followed by the year.
        return c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    // ---- the screens

    private static RecyclerView laid(RecyclerView rv) {
        // Without a measure and layout pass the list creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    private static RecyclerView list(View root, int id) {
        return laid((RecyclerView) root.findViewById(id));
    }

    private static View cell(RecyclerView rv, int row, int id) {
        // Lays the list out again first, so rows added since the last read exist; a row beyond the
        // 5000-pixel height still gives null and throws.
        return laid(rv).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String cellText(RecyclerView rv, int row, int id) {
        return text(cell(rv, row, id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        // Runs the main looper first so a dialog posted by the last tap is showing before the
        // latest one is taken.
        ShadowLooper.idleMainLooper();
        return latestDialog();
    }

    /** Fills the add / edit dialog and taps its button. */
    private static void submit(Dialog d, String... nameMobileEmailAddress) {
        // Exactly four values are needed, in the order name, mobile, email, address; fewer throw.
        int[] ids = {R.id.Edt_name, R.id.Edt_mobile, R.id.Edt_email, R.id.Edt_address};
        for (int i = 0; i < ids.length; i++) type(d, ids[i], nameMobileEmailAddress[i]);
        tap(d.findViewById(R.id.Btn_add));
    }

    private static void confirm() {
        tap(dialog().findViewById(R.id.Btn_yes));
    }

    /** Opens the customer (or vendor) list from the drawer, then the ledger of a row. */
    private static VendorDetailActivity openLedger(MainActivity main, boolean vendor, int row) {
        // Customers live under the khatavahi drawer item and vendors under the purchase item.
        // Tapping the row's detail cell must start VendorDetailActivity.
        Fragment f = open(main, vendor ? R.id.Linear_purchase : R.id.Linear_khatavahi);
        tap(cell(list(f.getView(), R.id.Recycler_vendor), row, R.id.Txt_detail));
        VendorDetailActivity ledger = next(main, VendorDetailActivity.class);
        settle();
        return ledger;
    }

    private static RecyclerView rows(VendorDetailActivity ledger) {
        return list(ledger.getWindow().getDecorView(), R.id.Recycler_vendor);
    }

    private static Fragment shown(VendorDetailActivity ledger, String tag) {
        // Runs pending transactions first, so a removed fragment yields null.
        ShadowLooper.idleMainLooper();
        return ledger.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a ledger row's action button, then an action of the sheet it opens. */
    private static void tapSheet(VendorDetailActivity ledger, int row, int action) {
        // The row's Linear_delete view is what opens the bottom sheet; the action is then found
        // inside that sheet.
        tap(cell(rows(ledger), row, R.id.Linear_delete));
        tap(ledger.findViewById(R.id.bottom_sheet).findViewById(action));
    }

    /** Taps the view that opens a date picker and picks the day. */
    private static void pickDate(VendorDetailActivity ledger, View opener, Calendar day) {
        tap(opener);
        // The picker is a platform DialogFragment tagged "datePicker", found through the framework
        // fragment manager, not the support one.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) ledger.getFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        // Calendar.MONTH is 0-based, the same as updateDate expects, so no shift is needed.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void fill(RecyclerView rv, int row, int id, String value) {
        ((TextView) cell(rv, row, id)).setText(value);
    }

    private static void fill(RecyclerView rv, int row, String name, String amount, String tax) {
        fill(rv, row, R.id.Edt_name, name);
        fill(rv, row, R.id.Edt_amount, amount);
        fill(rv, row, R.id.Edt_taxamount, tax);
    }

    private static void pick(View form, int spinner, int position) {
        // The spinner is laid out and the looper run after setSelection, so its selection listener
        // has fired before the form is used.
        Spinner sp = form.findViewById(spinner);
        sp.setSelection(position);
        sp.measure(0, 0);
        sp.layout(0, 0, 500, 50);
        ShadowLooper.idleMainLooper();
    }

    private static View paymentForm(VendorDetailActivity ledger) {
        // The payment form is a fragment tagged "payment" in the ledger's support fragment
        // manager.
        click(ledger, R.id.Txt_payment);
        settle();
        return shown(ledger, "payment").getView();
    }

    // ---- J22, J23: the lists, their checks and search

    @Test
    public void customersAddEditDeleteAndOpenLedger() throws Exception {
        MainActivity main = logInCompany();
        Fragment f = open(main, R.id.Linear_khatavahi);
        click(main, R.id.Txt_addvendor);
        submit(dialog(), "Ramesh", "9876543210", "ramesh@shop.in", "Rajkot");
        waitFor(() -> "Customer Added Success".equals(toast()));
        settle();
        RecyclerView rv = list(f.getView(), R.id.Recycler_vendor);
        assertEquals("Ramesh", cellText(rv, 0, R.id.Txt_name));
        assertEquals("0", cellText(rv, 0, R.id.Txt_credit));

        tap(cell(rv, 0, R.id.Txt_edit));
        Dialog edit = dialog();
        submit(edit, "Ramesh Patel", "9876543211", "rp@shop.in", "Surat");
        waitFor(() -> !edit.isShowing());
        assertEquals("Ramesh Patel", cellText(rv, 0, R.id.Txt_name));
        // The edit must also reach the server, checked by the stored address.
        assertEquals("Surat", parties(false).get(0).getAddress());

        tap(cell(rv, 0, R.id.Txt_detail));
        VendorDetailActivity ledger = next(main, VendorDetailActivity.class);
        // getBooleanExtra defaults to true here, so false proves the customer ledger was asked for
        // explicitly.
        assertFalse(ledger.getIntent().getBooleanExtra("is_vendor", true));
        assertEquals("Ramesh Patel", ledger.getSupportActionBar().getTitle());

        tap(cell(rv, 0, R.id.Txt_delete));
        confirm();
        waitFor(() -> "Customer Deleted".equals(snackbar(main)));
        assertEquals(0, laid(rv).getAdapter().getItemCount());
        assertTrue(parties(false).isEmpty());

        // Another user's customer comes with a refresh, and goes with the next once deleted.
        String other = party(false, "Suresh");
        ((KhatavahiFragment) f).onRefresh();
        settle();
        assertEquals(1, shownRows(f.getView()));
        api().Delete_Customer(other).execute();
        ((KhatavahiFragment) f).onRefresh();
        settle();
        assertEquals(0, shownRows(f.getView()));
    }

    @Test
    public void addChecksRunInOrder() throws Exception {
        MainActivity main = logInCompany();
        open(main, R.id.Linear_khatavahi);
        click(main, R.id.Txt_addvendor);
        Dialog d = dialog();
        String[][] inputs = {{"", "", "", ""}, {"Ravi", "", "", ""}, {"Ravi", "98765", "", ""},
                {"Ravi", "9876543210", "", ""}, {"Ravi", "9876543210", "ravi@", ""}, {"Ravi", "9876543210", "r@shop.in", ""}};
        int[] messages = {R.string.entcustnmval, R.string.entmobileno, R.string.entvalidmobileno,
                R.string.entemailval, R.string.entvalidemailval, R.string.entaddval};
        for (int i = 0; i < inputs.length; i++) {
            submit(d, inputs[i]);
            assertEquals(main.getString(messages[i]), toast());
        }
        settle();
        // After every failure the dialog stays open and no customer has been saved.
        assertTrue(d.isShowing());
        assertTrue(parties(false).isEmpty());
    }

    @Test
    public void searchFiltersByNameAndClears() throws Exception {
        MainActivity main = logInCompany();
        for (String n : new String[]{"Ramesh", "Suresh", "Rakesh"}) party(false, n);
        RecyclerView rv = list(open(main, R.id.Linear_khatavahi).getView(), R.id.Recycler_vendor);
        Toolbar bar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("rA", false);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Rakesh", cellText(rv, 1, R.id.Txt_name));
        tap(cell(rv, 1, R.id.Txt_delete));
        confirm();
        waitFor(() -> "Customer Deleted".equals(snackbar(main)));
        search.setQuery("x", false);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        search.setQuery("", false);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void vendorsAddEditDeleteAndOpenVendorLedger() throws Exception {
        MainActivity main = logInCompany();
        Fragment f = open(main, R.id.Linear_purchase);
        assertEquals(main.getString(R.string.simpleaddvendor), text(main, R.id.Txt_addvendor));
        click(main, R.id.Txt_addvendor);
        Dialog add = dialog();
        submit(add, "", "", "", "");
        assertEquals(main.getString(R.string.entvendornmval), toast());
        submit(add, "Kishan", "9876543210", "k@mill.in", "Morbi");
        waitFor(() -> "Vendor Added Success".equals(toast()));
        settle();
        invoice(true, parties(true).get(0).getId(), "", "Tiles", "400", "72");
        RecyclerView rv = list(f.getView(), R.id.Recycler_vendor);
        tap(cell(rv, 0, R.id.Txt_edit));
        submit(dialog(), "Kishan Bhai", "9876543210", "k@mill.in", "Morbi");
        waitFor(() -> "Vendor Edit Success".equals(toast()));
        assertEquals("Kishan Bhai", parties(true).get(0).getVendorName());

        tap(cell(rv, 0, R.id.Txt_detail));
        VendorDetailActivity ledger = next(main, VendorDetailActivity.class);
        settle();
        // Here the default is false, so true proves the vendor ledger was asked for.
        assertTrue(ledger.getIntent().getBooleanExtra("is_vendor", false));
        assertEquals("400", cellText(rows(ledger), 0, R.id.Txt_amount));
        assertEquals("472", text(ledger, R.id.Txt_totalincome));

        tap(cell(rv, 0, R.id.Txt_delete));
        confirm();
        waitFor(() -> "Vendor Deleted".equals(snackbar(main)));
        assertTrue(parties(true).isEmpty());
    }

    // ---- J24 the ledger; totals after a delete

    @Test
    public void ledgerShowsTodayOrPickedDayWithTotals() throws Exception {
        MainActivity main = logInCompany();
        String id = party(true, "Kishan");
        invoice(true, id, dmy(daysAgo(3)), "Bricks", "200", "0");
        invoice(true, id, "", "Tiles", "100", "18", "Glue", "50", "9");
        VendorDetailActivity ledger = openLedger(main, true, 0);
        assertEquals("150", cellText(rows(ledger), 0, R.id.Txt_amount));
        assertEquals("177", text(ledger, R.id.Txt_totalincome));

        click(ledger, R.id.Txt_go);
        assertEquals(ledger.getString(R.string.selstartdt), toast());
        pickDate(ledger, ledger.findViewById(R.id.Txt_start), daysAgo(3));
        click(ledger, R.id.Txt_go);
        settle();
        assertEquals("200", cellText(rows(ledger), 0, R.id.Txt_amount));
        assertEquals("200", text(ledger, R.id.Txt_totalincome));

        pickDate(ledger, ledger.findViewById(R.id.Txt_start), daysAgo(4));
        click(ledger, R.id.Txt_go);
        settle();
        assertEquals("0", text(ledger, R.id.Txt_totalincome));
        assertEquals(0, shownRows(ledger.findViewById(R.id.Recycler_vendor)));

        click(ledger, R.id.Txt_today);
        settle();
        assertEquals("", text(ledger, R.id.Txt_start));
        assertEquals("177", text(ledger, R.id.Txt_totalincome));
    }

    @Test
    public void deletingAnInvoiceTakesItsPaymentsOffTheTotals() throws Exception {
        MainActivity main = logInCompany();
        String id = party(false, "Mohan");
        invoice(false, id, dmy(daysAgo(2)), "Bricks", "200", "0");
        invoice(false, id, "", "Tiles", "100", "18");
        pay(false, id, 2, "30", "1", "");
        VendorDetailActivity ledger = openLedger(main, false, 0);
        assertEquals("30", text(ledger, R.id.Txt_totalexpense));
        // Row 0 is today's invoice, the only one the ledger shows by default.
        tapSheet(ledger, 0, R.id.Linear_delete);
        assertEquals(ledger.getString(R.string.delinvoice), text(dialog().findViewById(R.id.Txt_title)));
        confirm();
        waitFor(() -> "Invoice Deleted".equals(snackbar(ledger)));
        assertEquals(0, rows(ledger).getAdapter().getItemCount());
        settle();
        assertEquals("0", text(ledger, R.id.Txt_totalincome));
        assertEquals("0", text(ledger, R.id.Txt_totalexpense));
        RecyclerView list = list(open(main, R.id.Linear_khatavahi).getView(), R.id.Recycler_vendor);
        assertEquals("200", cellText(list, 0, R.id.Txt_credit));
        assertEquals("0", cellText(list, 0, R.id.Txt_debit));
    }

    // ---- J25 create an invoice; the row checks

    @Test
    public void createInvoiceShowsInLedgerWithSums() throws Exception {
        MainActivity main = logInCompany();
        party(false, "Mohan");
        VendorDetailActivity ledger = openLedger(main, false, 0);
        click(ledger, R.id.Txt_invoice);
        View form = shown(ledger, "invoice").getView();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), text(form.findViewById(R.id.Edt_date)));
        pickDate(ledger, form.findViewById(R.id.Edt_date), Calendar.getInstance());
        assertEquals(dmy(Calendar.getInstance()), text(form.findViewById(R.id.Edt_date)));
        RecyclerView items = list(form, R.id.Recycler_additem);
        fill(items, 0, "Cement", "500", "90");
        tap(form.findViewById(R.id.Txt_additem));
        fill(items, 1, "Sand", "200", "0");
        tap(form.findViewById(R.id.Btn_add));
        waitFor(() -> "Invoice Added Success".equals(toast()));
        settle();
        // The form's fragment is removed once the invoice is saved.
        assertNull(shown(ledger, "invoice"));
        assertEquals("700", cellText(rows(ledger), 0, R.id.Txt_amount));
        assertEquals("90", cellText(rows(ledger), 0, R.id.Txt_tax));
        assertEquals("790", text(ledger, R.id.Txt_totalincome));
    }

    @Test
    public void invoiceRowChecksNameTheirRow() throws Exception {
        MainActivity main = logInCompany();
        party(false, "Mohan");
        VendorDetailActivity ledger = openLedger(main, false, 0);
        click(ledger, R.id.Txt_invoice);
        View form = shown(ledger, "invoice").getView();
        View add = form.findViewById(R.id.Btn_add);
        RecyclerView items = list(form, R.id.Recycler_additem);
        tap(cell(items, 0, R.id.Img_remove));
        assertEquals(ledger.getString(R.string.oneitemval), toast());
        fill(items, 0, "Cement", "500", "90");
        int[] inserted = {-1};
        // The observer records where the adapter inserts, to prove a new row goes after the
        // existing one.
        items.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
            }
        });
        tap(form.findViewById(R.id.Txt_additem));
        assertEquals(1, inserted[0]);
        tap(add);
        assertEquals("Enter Item Name! (2)", toast());
        fill(items, 1, R.id.Edt_name, "Sand");
        tap(add);
        assertEquals("Enter Amount! (2)", toast());
        fill(items, 1, R.id.Edt_amount, "20");
        tap(add);
        assertEquals("Enter Tax! (2)", toast());
        tap(cell(items, 1, R.id.Img_remove));
        assertEquals(1, laid(items).getAdapter().getItemCount());
        tap(form.findViewById(R.id.Txt_additem));
        assertEquals("", cellText(items, 1, R.id.Edt_name));
        fill(items, 0, R.id.Edt_taxamount, "");
        tap(add);
        assertEquals("Enter Tax! (1)", toast());
        settle();
        assertEquals(0, rows(ledger).getAdapter().getItemCount());
    }

    // ---- J26 payments; totals after a payment

    @Test
    public void paymentFromBankMovesLedgerAndListTotals() throws Exception {
        MainActivity main = logInCompany();
        bank("SBI", "0");
        invoice(true, party(true, "Kishan"), "", "Tiles", "100", "18");
        VendorDetailActivity ledger = openLedger(main, true, 0);
        View form = paymentForm(ledger);
        pick(form, R.id.Sp_invoice, 1);
        type(form, R.id.Edt_amount, "50");
        tap(form.findViewById(R.id.Radio_bank));
        assertEquals(View.VISIBLE, form.findViewById(R.id.Relative_bank).getVisibility());
        pick(form, R.id.Sp_bank, 1);
        tap(form.findViewById(R.id.Radio_cash));
        tap(form.findViewById(R.id.Radio_bank));
        tap(form.findViewById(R.id.Btn_add));
        waitFor(() -> "Payment Added Success".equals(toast()));
        settle();
        assertNull(shown(ledger, "payment"));
        assertEquals("50", text(ledger, R.id.Txt_totalexpense));
        assertEquals("118", text(ledger, R.id.Txt_totalincome));
        RecyclerView list = list(open(main, R.id.Linear_purchase).getView(), R.id.Recycler_vendor);
        assertEquals("50", cellText(list, 0, R.id.Txt_debit));
    }

    @Test
    public void paymentChecksRunInOrderThenCashIsTaken() throws Exception {
        MainActivity main = logInCompany();
        bank("SBI", "0");
        invoice(false, party(false, "Mohan"), "", "Cement", "500", "90");
        VendorDetailActivity ledger = openLedger(main, false, 0);
        View form = paymentForm(ledger);
        View add = form.findViewById(R.id.Btn_add);
        tap(add);
        assertEquals(ledger.getString(R.string.selinvoice), toast());
        pick(form, R.id.Sp_invoice, 1);
        tap(add);
        assertEquals(ledger.getString(R.string.selamountval), toast());
        type(form, R.id.Edt_amount, "90");
        tap(add);
        assertEquals(ledger.getString(R.string.selsourcetype), toast());
        tap(form.findViewById(R.id.Radio_bank));
        tap(add);
        assertEquals(ledger.getString(R.string.selbank), toast());
        tap(form.findViewById(R.id.Radio_cash));
        tap(add);
        waitFor(() -> "Payment Added Success".equals(toast()));
        settle();
        assertEquals("90", text(ledger, R.id.Txt_totalexpense));
        assertEquals("90", parties(false).get(0).getTotalDebit());
    }

    // ---- J27 invoice items, J28 payment history

    @Test
    public void invoiceItemsFromSheetAndFromRowTap() throws Exception {
        MainActivity main = logInCompany();
        invoice(false, party(false, "Mohan"), "", "Cement", "500", "90", "Sand", "200", "0");
        VendorDetailActivity ledger = openLedger(main, false, 0);
        tapSheet(ledger, 0, R.id.Linear_invoice);
        settle();
        RecyclerView rv = list(shown(ledger, "invoiceitem").getView(), R.id.Recycler_invoiceitem);
        tap(cell(rv, 0, R.id.Linear_delete));
        confirm();
        waitFor(() -> "Item Deleted".equals(snackbar(ledger)));
        assertEquals("Sand", cellText(rv, 0, R.id.Txt_name));
        ledger.onBackPressed();
        assertNull(shown(ledger, "invoiceitem"));
        settle();
        assertEquals("200", text(ledger, R.id.Txt_totalincome));
        // A row tapped while the sheet is open for it closes the sheet, as the sheet's own item does.
        tap(cell(rows(ledger), 0, R.id.Linear_delete));
        tap(cell(rows(ledger), 0, R.id.Txt_amount));
        settle();
        // The row tap leaves the sheet collapsed and opens the item view, which lists the one
        // remaining item.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(ledger.findViewById(R.id.bottom_sheet)).getState());
        assertEquals(1, list(shown(ledger, "invoiceitem").getView(), R.id.Recycler_invoiceitem).getAdapter().getItemCount());
    }

    @Test
    public void paymentHistoryListsTheInvoicesPayments() throws Exception {
        MainActivity main = logInCompany();
        String bankId = bank("HDFC", "0");
        String id = party(true, "Kishan");
        invoice(true, id, "", "Tiles", "100", "18");
        pay(true, id, 1, "30", "1", "");
        pay(true, id, 1, "40", "2", bankId);
        VendorDetailActivity ledger = openLedger(main, true, 0);
        assertEquals("70", text(ledger, R.id.Txt_totalexpense));
        tapSheet(ledger, 0, R.id.Linear_pay);
        settle();
        RecyclerView rv = list(shown(ledger, "invoiceitem").getView(), R.id.Recycler_payhist);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Cash", cellText(rv, 0, R.id.Txt_souce));
        assertEquals("HDFC", cellText(rv, 1, R.id.Txt_souce));
        assertEquals("40", cellText(rv, 1, R.id.Txt_amount));
    }
}
