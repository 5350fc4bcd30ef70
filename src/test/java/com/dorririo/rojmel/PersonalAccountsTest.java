/*
 * Robolectric tests of personal accounts: quick income and expense dialogs from the drawer, the
 * personal category screen, and the personal rojmel list with its totals, date range and deletes.
 * Data is seeded through api() for the signed-in user, whose id the helpers read from preferences,
 * so they only work after logIn. Each check then runs through the UI and is confirmed from the
 * server, either through today() or a category listing. The mode string "0" or "1" is passed with
 * categories and entries, and the last test shows that the two modes keep separate lists and
 * totals.
 */
package com.dorririo.rojmel;

import android.app.Activity;
import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorririo.rojmel.activity.MainActivity;
import com.dorririo.rojmel.activity.PersonalCatActivity;
import com.dorririo.rojmel.fragment.PersonalRojmelFragment;
import com.dorririo.rojmel.model.PersonalHistResponse;
import com.dorririo.rojmel.network.ApiParams;
import com.dorririo.rojmel.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 quick income / expense, J12 personal categories, J13 personal rojmel. */
public class PersonalAccountsTest extends AppTestCase {

    private static String uid() {
        // Empty until a login has stored the user id.
        return SharedPreferenceUtil.getString(ApiParams.USER_ID, "");
    }

    /** Adds a personal category for the signed-in user in the given mode; returns its id. */
    private static String addCat(String name, String mode) throws IOException {
        return api().Add_Personal_Category(uid(), name, mode).execute().body().getData().getId();
    }

    /** Records a personal entry of today for the signed-in user. */
    private static void addEntry(boolean credit, String amount, String cat, String remark, String mode) throws IOException {
        // Credit or debit is chosen by the flag; either call must answer status 1.
        assertEquals(1, (credit ? api().Credit_personal(uid(), amount, cat, remark, mode)
                : api().Debit_personal(uid(), amount, cat, remark, mode)).execute().body().getStatus());
    }

    private static PersonalHistResponse today(String mode) throws IOException {
        // Blank start and end dates; the tests read the credit and debit of this answer as today's
        // totals.
        return api().PersonalRojmelTransHist(uid(), "", "", mode).execute().body();
    }

    /** The laid-out recycler view of an activity. */
    private static RecyclerView rows(Activity activity, int id) {
        // recycler gets the RecyclerView laid out, so view holders can be read by position.
        return recycler(activity.findViewById(id));
    }

    /** Taps what opens the income / expense dialog and waits for its categories. */
    private static Dialog entryDialog(Activity activity, int id) {
        click(activity, id);
        Dialog dialog = latestDialog();
        // Position 0 is the prompt, so a count above 1 means the categories have loaded.
        waitFor(() -> ((Spinner) dialog.findViewById(R.id.Sp_cat)).getCount() > 1);
        return dialog;
    }

    /** Types into the personal income / expense dialog; a category position of 0 leaves the prompt. */
    private static void fill(Dialog dialog, int category, String amount, String remark) {
        ((Spinner) dialog.findViewById(R.id.Sp_cat)).setSelection(category);
        // settle lets the category selection take effect before the fields are typed and Add is
        // tapped.
        settle();
        type(dialog, R.id.Edt_amount, amount);
        type(dialog, R.id.Edt_remark, remark);
        dialog.findViewById(R.id.Btn_add).performClick();
    }

    /** Taps a date field of the personal rojmel and picks the date in its picker. */
    private static void pick(MainActivity main, int field, LocalDate date) {
        // The picker is opened by tapping the field, then the inherited pick sets the date in it.
        click(main, field);
        pick(date);
        settle();
    }

    private static PersonalRojmelFragment openRojmel(MainActivity main) {
        PersonalRojmelFragment fragment = (PersonalRojmelFragment) open(main, R.id.Linear_personal);
        // The totals are empty until the first load answers, so waiting here makes later reads see
        // loaded data.
        waitFor(() -> !text(main, R.id.Txt_totalincome).isEmpty());
        return fragment;
    }

    @Test
    public void quickIncomeFromDrawerIsRecorded() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        addCat("Salary", "0");
        Dialog dialog = entryDialog(main, R.id.Linear_addincome);
        // One category plus the prompt gives a count of 2.
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.Sp_cat)).getCount());
        fill(dialog, 1, "500", "march pay");
        waitFor(() -> !dialog.isShowing());
        assertEquals("Income Record Success", ShadowToast.getTextOfLatestToast());
        assertEquals("500", today("0").getCredit());
    }

    @Test
    public void quickEntryChecksCategoryThenAmountThenRemark() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        addCat("Food", "0");
        // Tapped without waiting, so Add is pressed before any category can be chosen.
        main.findViewById(R.id.Linear_addexpense).performClick();
        Dialog early = latestDialog();
        type(early, R.id.Edt_amount, "40");
        type(early, R.id.Edt_remark, "tea");
        early.findViewById(R.id.Btn_add).performClick();
        assertEquals(main.getString(R.string.selcategory), ShadowToast.getTextOfLatestToast());
        // The first dialog is dismissed so entryDialog opens a fresh one with categories loaded.
        early.dismiss();
        settle();
        Dialog dialog = entryDialog(main, R.id.Linear_addexpense);
        // The checks run in order: category, then amount, then remark; each fill fixes one more
        // field and gets the next message.
        fill(dialog, 0, "", "");
        assertEquals(main.getString(R.string.selcategory), ShadowToast.getTextOfLatestToast());
        fill(dialog, 1, "", "");
        assertEquals(main.getString(R.string.selamountval), ShadowToast.getTextOfLatestToast());
        fill(dialog, 1, "40", "");
        assertEquals(main.getString(R.string.entremark), ShadowToast.getTextOfLatestToast());
        // An amount of "0" passes the dialog's checks; the server refuses it with a message naming
        // the amount, the dialog stays open and no debit is stored.
        fill(dialog, 1, "0", "tea");
        waitFor(() -> !main.getString(R.string.entremark).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("amount"));
        assertTrue(dialog.isShowing());
        assertEquals("0", today("0").getDebit());
    }

    @Test
    public void personalCategoriesListAddAndDelete() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        addCat("Food", "0");
        click(main, R.id.Linear_percate);
        PersonalCatActivity cats = next(main, PersonalCatActivity.class);
        waitFor(() -> rows(cats, R.id.Recycler_cat).getAdapter().getItemCount() == 1);
        click(cats, R.id.Btn_add);
        // Add with an empty name is refused with a snackbar before any request.
        assertEquals(cats.getString(R.string.entcatnmval), snackbar(cats));
        type(cats, R.id.Edt_name, "Travel");
        click(cats, R.id.Btn_add);
        waitFor(() -> rows(cats, R.id.Recycler_cat).getAdapter().getItemCount() == 2);
        RecyclerView rv = rows(cats, R.id.Recycler_cat);
        // The new category is at position 1, after the earlier Food.
        TextView name = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Txt_name);
        assertEquals("Travel", name.getText().toString());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Txt_delete).performClick();
        Dialog confirm = latestDialog();
        assertEquals(cats.getString(R.string.deletecat), ((TextView) confirm.findViewById(R.id.Txt_title)).getText());
        // Confirming the delete closes the dialog once the server answers, so the list is read
        // again afterwards.
        confirm.findViewById(R.id.Btn_yes).performClick();
        waitFor(() -> !confirm.isShowing());
        rv = rows(cats, R.id.Recycler_cat);
        assertEquals(1, rv.getAdapter().getItemCount());
        name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Txt_name);
        assertEquals("Food", name.getText().toString());
        // The server also lists only one mode "0" category.
        assertEquals(1, api().View_Personal_Category(uid(), "0").execute().body().getData().size());
    }

    @Test
    public void personalRojmelListsTodayAddsAndShowsRemark() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        String cat = addCat("Salary", "0");
        addEntry(true, "700", cat, "bonus", "0");
        PersonalRojmelFragment fragment = openRojmel(main);
        assertEquals("700", text(main, R.id.Txt_totalincome));
        assertEquals("0", text(main, R.id.Txt_totalexpense));
        RecyclerView rv = rows(main, R.id.Recycler_personal);
        // Tapping a row's titles shows a popup with its remark and category name.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Linear_titles).performClick();
        PopupWindow tip = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertEquals("Remark : bonus\nCategory : Salary", ((TextView) tip.getContentView()).getText().toString());

        // On this screen Txt_debit opens the expense dialog; its saved 250 updates the expense
        // total.
        Dialog dialog = entryDialog(main, R.id.Txt_debit);
        fill(dialog, 1, "250", "rent");
        waitFor(() -> text(main, R.id.Txt_totalexpense).equals("250"));
        assertFalse(dialog.isShowing());
        assertEquals(2, rows(main, R.id.Recycler_personal).getAdapter().getItemCount());

        // An entry added through the API appears only after onRefresh reloads: 700 + 50 = 750.
        addEntry(true, "50", cat, "gift", "0");
        fragment.onRefresh();
        waitFor(() -> text(main, R.id.Txt_totalincome).equals("750"));
    }

    @Test
    public void dateRangeNeedsStartAndEndNotBeforeIt() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        addEntry(true, "90", addCat("Salary", "0"), "pay", "0");
        openRojmel(main);
        // Go with no start date asks for one, and tapping the end field first asks for the start.
        click(main, R.id.Txt_go);
        assertEquals(main.getString(R.string.selstartdt), snackbar(main));
        click(main, R.id.Txt_end);
        assertEquals(main.getString(R.string.firstselstartdt), snackbar(main));
        LocalDate now = LocalDate.now(), yesterday = now.minusDays(1);
        pick(main, R.id.Txt_start, now);
        // Start today and end yesterday is refused with enddtgreaterstart.
        pick(main, R.id.Txt_end, yesterday);
        click(main, R.id.Txt_go);
        assertEquals(main.getString(R.string.enddtgreaterstart), snackbar(main));

        pick(main, R.id.Txt_start, yesterday);
        // The start field shows the picked date as formatted by dmy.
        assertEquals(dmy(yesterday), text(main, R.id.Txt_start));
        pick(main, R.id.Txt_end, yesterday);
        click(main, R.id.Txt_go);
        // A range of yesterday alone excludes today's entry of 90, so the income total is 0 and no
        // rows are shown.
        waitFor(() -> text(main, R.id.Txt_totalincome).equals("0"));
        assertEquals(0, rows(main, R.id.Recycler_personal).getAdapter().getItemCount());
        // Today reloads the current day, and the entry of 90 returns.
        click(main, R.id.Txt_today);
        waitFor(() -> text(main, R.id.Txt_totalincome).equals("90"));
        assertEquals(1, rows(main, R.id.Recycler_personal).getAdapter().getItemCount());
    }

    @Test
    public void deletingRowUpdatesTotalsAndHome() throws Exception {
        MainActivity main = logIn(newPersonalUser());
        String cat = addCat("Salary", "0");
        // Entries of credit 700, debit 200 and credit 50; after deleting rows 1 and 2, only the
        // 700 remains.
        addEntry(true, "700", cat, "bonus", "0");
        addEntry(false, "200", cat, "bills", "0");
        addEntry(true, "50", cat, "gift", "0");
        openRojmel(main);
        RecyclerView rv = rows(main, R.id.Recycler_personal);
        // A row shows its amount in one column and "-" in the other.
        assertEquals("700", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Txt_credit)).getText());
        assertEquals("-", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Txt_debit)).getText());
        // Two rows deleted before the first answer comes.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Linear_delete).performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.Linear_delete).performClick();
        // Both answers must be applied: expense falls from 200 to 0 and income from 750 to 700.
        waitFor(() -> text(main, R.id.Txt_totalexpense).equals("0") && text(main, R.id.Txt_totalincome).equals("700"));
        // settle runs any remaining work so the toast and list are read after the last update.
        settle();
        assertEquals("Record delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("700", text(main, R.id.Txt_totalincome));
        assertEquals(1, rows(main, R.id.Recycler_personal).getAdapter().getItemCount());
        // The home dashboard loads its own totals, which must match after the deletes.
        open(main, R.id.Linear_home);
        waitFor(() -> text(main, R.id.Txt_balance).equals("700"));
        assertEquals("700", text(main, R.id.Txt_personalincome));
        assertEquals("0", text(main, R.id.Txt_personalexpense));
    }

    @Test
    public void companyUserKeepsOwnPersonalAccounts() throws Exception {
        MainActivity main = logInCompany();
        // One mode "0" entry of 300 and one mode "1" entry of 80, each with a category of its
        // mode.
        addEntry(true, "300", addCat("Home", "0"), "own", "0");
        addEntry(true, "80", addCat("Office tea", "1"), "cmp", "1");
        openRojmel(main);
        // For this company login the personal rojmel shows only the mode "1" entry: total 80 and
        // one row.
        assertEquals("80", text(main, R.id.Txt_totalincome));
        assertEquals(1, rows(main, R.id.Recycler_personal).getAdapter().getItemCount());
        // The menu's add item opens the category screen, which lists only the mode "1" category.
        shadowOf(main).clickMenuItem(R.id.action_add);
        PersonalCatActivity cats = next(main, PersonalCatActivity.class);
        waitFor(() -> rows(cats, R.id.Recycler_cat).getAdapter().getItemCount() == 1);
        RecyclerView rv = rows(cats, R.id.Recycler_cat);
        assertEquals("Office tea", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Txt_name)).getText());
        Dialog dialog = entryDialog(main, R.id.Linear_addincome);
        // The quick income of 20 is stored in mode "1": 80 + 20 = 100, while mode "0" stays at
        // 300.
        fill(dialog, 1, "20", "snacks");
        waitFor(() -> !dialog.isShowing());
        assertEquals("100", today("1").getCredit());
        assertEquals("300", today("0").getCredit());
    }
}
