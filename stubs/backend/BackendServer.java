/*
 * BackendServer: a stand-in for the app's backend server, which can't be had.
 *
 * It serves every endpoint of com.dorririo.rojmel.network.ApiInterface (all POST, under /api/) on
 * 127.0.0.1, keeps its data in memory while it runs, and computes every answer from the data sent
 * to it before: lists, sums, balances and date filters; there are no fixed replies. Endpoints,
 * fields and JSON keys follow the project's contract for the stub backend (backend.md in the
 * shared folder).
 *
 * Run:   java backend.BackendServer [port, default 8080] [version_code announced by api/Dashboard, default 1]
 * Tests: BackendServer s = BackendServer.start(0, 1);  ...  s.port()  ...  s.stop();
 *
 * Every company's is_active is 0. No endpoint, start option, setting or date makes one active;
 * only test code may set one, through the store: s.store.company(id).isActive = 1.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    // =====================================================================================
    // The store: tables as lists of small row classes, ids counted per table.
    // =====================================================================================

    /** A row of a table. id is an integer string counted per table; seq orders rows by insertion. */
    public static class Row {
        public String id;
        public String companyId = "";
        LocalDate date;
        long seq;
    }

    public static final class Company extends Row {
        public String name;
        /** Always 0 when created; nothing in this program changes it. Only test code may. */
        public volatile int isActive;
    }

    public static final class User extends Row {
        public String name, mobile, role;
        /** null until a password is set. */
        public String password;
        public int isCompany;
    }

    static final class PersonalCat extends Row { String userId, name, isCompany; }

    static final class Category extends Row { String name; }

    static final class CashSource extends Row { String name; long amount; }

    static final class Bank extends Row { String bankName, branchName, ifsCode, accountNo; long amount; }

    static final class Party extends Row { String name, mobile, email, address; }

    static final class Invoice extends Row { String partyId; }

    static final class Item extends Row { String invoiceId, name; long amount, tax; }

    static final class Partner extends Row { String name, mobile; }

    /**
     * A money entry: a day book income or expense, a personal credit or debit, a bank or partner
     * credit or debit, or a payment on an invoice.
     */
    static final class Entry extends Row {
        String owner = "";      // personal: the user; bank: the bank; partner: the partner; payment: the party
        String ref = "";        // personal: is_company ("0"/"1"); payment: the invoice id
        String bankId = "";     // the money's source: "" is cash, else a bank source id
        String categoryId = "";
        String remarks = "";
        boolean credit;         // income / credit side
        long amount;
    }

    /** Customers and vendors: the same shapes in separate tables. */
    static final class Ledger {
        final String kind;      // "customer" or "vendor"
        final List<Party> parties = new ArrayList<>();
        final List<Invoice> invoices = new ArrayList<>();
        final List<Item> items = new ArrayList<>();
        final List<Entry> payments = new ArrayList<>();

        Ledger(String kind) { this.kind = kind; }

        long itemSum(String invoiceId, boolean tax) {
            long s = 0;
            for (Item i : items) if (i.invoiceId.equals(invoiceId)) s += tax ? i.tax : i.amount;
            return s;
        }

        long invoiceTotal(String invoiceId) { return itemSum(invoiceId, false) + itemSum(invoiceId, true); }

        /** Sum of the party's invoices, amounts plus taxes. */
        long credit(Party p) {
            long s = 0;
            for (Invoice i : invoices) if (i.partyId.equals(p.id)) s += invoiceTotal(i.id);
            return s;
        }

        /** Sum of the party's payments. */
        long debit(Party p) {
            long s = 0;
            for (Entry e : payments) if (e.owner.equals(p.id)) s += e.amount;
            return s;
        }
    }

    public static final class Store {
        public final List<Company> companies = new ArrayList<>();
        public final List<User> users = new ArrayList<>();
        final List<PersonalCat> personalCats = new ArrayList<>();
        final List<Entry> personal = new ArrayList<>();
        final List<Category> incomeCats = new ArrayList<>();
        final List<Category> expenseCats = new ArrayList<>();
        final List<CashSource> cashSources = new ArrayList<>();
        final List<Bank> banks = new ArrayList<>();
        final List<Entry> rojmel = new ArrayList<>();
        final Ledger customers = new Ledger("customer");
        final Ledger vendors = new Ledger("vendor");
        final List<Entry> bankCredits = new ArrayList<>();
        final List<Entry> bankDebits = new ArrayList<>();
        final List<Partner> partners = new ArrayList<>();
        final List<Entry> partnerCredits = new ArrayList<>();
        final List<Entry> partnerDebits = new ArrayList<>();
        private final Map<String, Integer> counters = new HashMap<>();
        private long seq;

        /** The company with that id, or null. */
        public Company company(String id) { return byId(companies, id); }

        /** The user with that id, or null. */
        public User user(String id) { return byId(users, id); }

        /** The user with that mobile, or null. */
        public User userByMobile(String mobile) {
            for (User u : users) if (u.mobile.equals(mobile)) return u;
            return null;
        }

        /** Gives the row the table's next id and adds it. */
        <T extends Row> T add(String table, List<T> list, T row) {
            Integer last = counters.get(table);
            int next = last == null ? 1 : last + 1;
            counters.put(table, next);
            row.id = String.valueOf(next);
            row.seq = ++seq;
            list.add(row);
            return row;
        }

        CashSource cashSource(Company c) {
            for (CashSource s : cashSources) if (s.companyId.equals(c.id)) return s;
            return null;
        }
    }

    static <T extends Row> T byId(List<T> list, String id) {
        for (T t : list) if (t.id.equals(id)) return t;
        return null;
    }

    // =====================================================================================
    // Server: start, stop, dispatch.
    // =====================================================================================

    /** A failure: answered as status 0 with this message; the handler has changed nothing. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) { super(message); }
    }

    interface Endpoint { JsonObject call(Req r); }

    /** The fields of a request; a missing field reads "". json is set for JSON bodies. */
    static final class Req {
        final Map<String, String> fields = new HashMap<>();
        JsonObject json;

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = get(key);
            if (v.isEmpty()) throw new Fail(key + " is required");
            return v;
        }
    }

    public final Store store = new Store();
    private final int versionCode;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port, int versionCode) throws IOException {
        this.versionCode = versionCode;
        register();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts serving on 127.0.0.1 at that port (0 = a free one). */
    public static BackendServer start(int port, int versionCode) throws IOException {
        return new BackendServer(port, versionCode);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int version = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        BackendServer s = start(port, version);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port()
                + "/ (version_code " + version + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf("/api/");
        String name = at < 0 ? "" : path.substring(at + 5);
        Endpoint endpoint = endpoints.get(name);
        int code = 200;
        JsonObject reply;
        try {
            if (endpoint == null) {
                code = 404;
                reply = fail("unknown endpoint: " + path);
            } else {
                Req req = parse(ex);
                synchronized (store) {
                    reply = endpoint.call(req);
                }
            }
        } catch (Fail f) {
            reply = fail(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = fail("server error: " + e);
        }
        if (name.equals("Dashboard") || name.equals("Personal_transaction")) {
            reply.addProperty("version_code", versionCode);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- request bodies: form-urlencoded, multipart/form-data (text parts), JSON

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");

    private Req parse(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        Req r = new Req();
        if (type.startsWith("multipart/")) {
            Matcher b = BOUNDARY.matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!b.find()) throw new Fail("multipart body without a boundary");
            for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher n = PART_NAME.matcher(part.substring(0, split));
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                if (n.find()) r.fields.put(n.group(1), value);
            }
        } else if (type.contains("json") || body.trim().startsWith("{")) {
            try {
                r.json = gson.fromJson(body, JsonObject.class);
            } catch (JsonParseException e) {
                throw new Fail("the body is not valid JSON");
            }
            if (r.json == null) r.json = new JsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.fields.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                r.fields.put(decode(k), decode(v));
            }
        }
        return r;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail("badly encoded form field: " + s);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- replies and small helpers

    /** A JSON object from key, value pairs: JsonElements as they are, numbers as numbers, the rest as strings. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    /** Status 1, a message, then the given key, value pairs. */
    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj("status", 1, "message", message);
        JsonObject rest = obj(kv);
        for (Map.Entry<String, JsonElement> e : rest.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject fail(String message) { return obj("status", 0, "message", message); }

    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final Pattern DATE = Pattern.compile("(\\d{1,2})-(\\d{1,2})-(\\d{4})");

    static String fmt(LocalDate d) { return d.format(OUT); }

    /** "d-M-yyyy" or "dd-MM-yyyy"; "" is today. */
    static LocalDate date(String v, String key) {
        if (v.isEmpty()) return LocalDate.now();
        Matcher m = DATE.matcher(v);
        if (m.matches()) {
            try {
                return LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)),
                        Integer.parseInt(m.group(1)));
            } catch (DateTimeException ignored) {
                // falls through to the failure below
            }
        }
        throw new Fail(key + " '" + v + "' is not a date: use dd-MM-yyyy");
    }

    /** The inclusive start_date..end_date range; "" reads as today. */
    static LocalDate[] range(Req r) {
        LocalDate from = date(r.get("start_date"), "start_date"), to = date(r.get("end_date"), "end_date");
        if (to.isBefore(from)) throw new Fail("end_date is before start_date");
        return new LocalDate[]{from, to};
    }

    static boolean within(LocalDate d, LocalDate[] range) { return !d.isBefore(range[0]) && !d.isAfter(range[1]); }

    /** A whole, non-negative number of at most 12 digits. */
    static long number(String v, String key, boolean zeroOk) {
        if (v.isEmpty()) throw new Fail(key + " is required");
        if (!v.matches("\\d{1,12}")) throw new Fail(key + " must be a whole number, not '" + v + "'");
        long n = Long.parseLong(v);
        if (n == 0 && !zeroOk) throw new Fail(key + " must be more than 0");
        return n;
    }

    static long amount(Req r, String key, boolean zeroOk) { return number(r.get(key), key, zeroOk); }

    static String mode(Req r) {
        String m = r.need("is_company");
        if (!m.equals("0") && !m.equals("1")) throw new Fail("is_company must be 0 or 1");
        return m;
    }

    static String role(Req r) {
        String role = r.need("role");
        if (!role.equals("1") && !role.equals("2")) throw new Fail("role must be 1 (view only) or 2 (edit)");
        return role;
    }

    /** The row whose id is the field key, of company c when c is not null. */
    static <T extends Row> T find(List<T> list, Req r, String key, String what, Company c) {
        String id = r.need(key);
        T t = byId(list, id);
        if (t == null || (c != null && !t.companyId.equals(c.id))) {
            throw new Fail("unknown " + what + " id " + id + (c == null ? "" : " in company " + c.id));
        }
        return t;
    }

    Company company(Req r) {
        String id = r.need("company_id");
        Company c = store.company(id);
        if (c == null) throw new Fail("unknown company_id " + id);
        return c;
    }

    static <T extends Row> List<T> of(List<T> list, Company c) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (t.companyId.equals(c.id)) out.add(t);
        return out;
    }

    /** Sorted by date, then by insertion. */
    static <T extends Row> List<T> sorted(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                int d = a.date.compareTo(b.date);
                return d != 0 ? d : Long.compare(a.seq, b.seq);
            }
        });
        return out;
    }

    static long sum(List<Entry> list, String companyId) {
        long s = 0;
        for (Entry e : list) if (e.companyId.equals(companyId)) s += e.amount;
        return s;
    }

    /** Sum of the owner's entries dated on or before the day (null = all). */
    static long ownerSum(List<Entry> list, String owner, LocalDate upTo) {
        long s = 0;
        for (Entry e : list) if (e.owner.equals(owner) && (upTo == null || !e.date.isAfter(upTo))) s += e.amount;
        return s;
    }

    static String catName(List<Category> list, String id) {
        Category k = byId(list, id);
        return k == null ? "" : k.name;
    }

    String sourceName(Entry e) {
        if (e.bankId.isEmpty()) return "Cash";
        Bank b = byId(store.banks, e.bankId);
        return b == null ? "" : b.bankName;
    }

    /** is_source "1" is cash (""), "2" the company's bank given by bankKey. */
    String source(Req r, Company c, String bankKey) {
        String s = r.need("is_source");
        if (s.equals("1")) return "";
        if (s.equals("2")) return find(store.banks, r, bankKey, "bank", c).id;
        throw new Fail("is_source must be 1 (cash) or 2 (bank)");
    }

    Entry entry(String companyId, boolean credit, long amount, LocalDate date) {
        Entry e = new Entry();
        e.companyId = companyId;
        e.credit = credit;
        e.amount = amount;
        e.date = date;
        return e;
    }

    void freeMobile(String mobile, User self) {
        User other = store.userByMobile(mobile);
        if (other != null && other != self) throw new Fail("mobile " + mobile + " is already registered");
    }

    // =====================================================================================
    // Endpoints
    // =====================================================================================

    private void register() {
        final Store s = store;
        // users and sign-in
        endpoints.put("User_login", this::userLogin);
        endpoints.put("Personal_user", this::personalUser);
        endpoints.put("Company_inquiry", this::companyInquiry);
        endpoints.put("Old_user_password", this::setPassword);
        endpoints.put("View_company_user", this::viewCompanyUsers);
        endpoints.put("Add_company_user", this::addCompanyUser);
        endpoints.put("Update_company_user", this::updateCompanyUser);
        endpoints.put("Delete_company_user", this::deleteCompanyUser);
        // dashboards
        endpoints.put("Dashboard", this::dashboard);
        endpoints.put("Personal_transaction", this::personalDashboard);
        // personal accounts
        endpoints.put("View_personal_category", this::viewPersonalCats);
        endpoints.put("Add_personal_category", this::addPersonalCat);
        endpoints.put("Delete_personal_category", this::deletePersonalCat);
        endpoints.put("Add_personal_account_credit", r -> addPersonal(r, true));
        endpoints.put("Add_personal_account_debit", r -> addPersonal(r, false));
        endpoints.put("View_persnoal_account_history", this::personalHistory);
        endpoints.put("Delete_personal_transaction", this::deletePersonal);
        // categories
        endpoints.put("View_income_category", r -> viewCats(s.incomeCats, r));
        endpoints.put("View_expense_category", r -> viewCats(s.expenseCats, r));
        endpoints.put("Add_income_category", r -> addCat(s.incomeCats, "income_category", r));
        endpoints.put("Add_expense_category", r -> addCat(s.expenseCats, "expense_category", r));
        endpoints.put("Update_income_category", r -> updateCat(s.incomeCats, r));
        endpoints.put("Update_expense_category", r -> updateCat(s.expenseCats, r));
        endpoints.put("Delete_income_category", r -> deleteCat(s.incomeCats, r));
        endpoints.put("Delete_expense_category", r -> deleteCat(s.expenseCats, r));
        // cash and bank sources
        endpoints.put("View_source", this::viewSource);
        endpoints.put("Add_source", this::addSource);
        endpoints.put("View_bank_source", this::viewBankSources);
        endpoints.put("Add_bank_source", this::addBankSource);
        // day book
        endpoints.put("Add_income_master", this::addIncome);
        endpoints.put("Add_expense_master", this::addExpense);
        endpoints.put("view_data", this::viewDayBook);
        // customers and vendors
        for (final Ledger l : new Ledger[]{s.customers, s.vendors}) {
            boolean c = l == s.customers;
            endpoints.put(c ? "View_customer_master" : "View_vendor_master", r -> viewParties(l, r));
            endpoints.put(c ? "Add_customer_master" : "Add_vendor_master", r -> addParty(l, r));
            endpoints.put(c ? "Update_customer_master" : "Update_vendor_master", r -> updateParty(l, r));
            endpoints.put(c ? "Delete_customer_master" : "Delete_vendor_master", r -> deleteParty(l, r));
            endpoints.put(c ? "Add_customer_sells" : "Add_vendor_sells", r -> addInvoice(l, r));
            endpoints.put(c ? "View_customer_sells" : "View_vendor_sells", r -> viewDayInvoices(l, r));
            endpoints.put(c ? "View_customer_invoice" : "View_invoice", r -> viewInvoices(l, r));
            endpoints.put(c ? "View_customer_sells_details" : "View_vendor_sells_details", r -> viewItems(l, r));
            endpoints.put(c ? "Delete_customer_sells_details" : "Delete_vendor_sells_details", r -> deleteItem(l, r));
            endpoints.put(c ? "Delete_customer_main_invoice" : "Delete_main_invoice", r -> deleteInvoice(l, r));
            endpoints.put(c ? "Add_customer_payment_receive" : "Add_payment_receive", r -> addPayment(l, r));
            endpoints.put(c ? "View_customer_payment_history" : "View_payment_history", r -> viewPayments(l, r));
        }
        // reports
        endpoints.put("View_payment_history_vendor_wise", this::vendorReport);
        endpoints.put("Expense_report", this::expenseReport);
        // bank accounts
        endpoints.put("View_bank_master", this::viewBanks);
        endpoints.put("Add_bank_credit", r -> addBankEntry(r, true));
        endpoints.put("Add_bank_debit", r -> addBankEntry(r, false));
        endpoints.put("Delete_bank_credit", r -> deleteEntry(s.bankCredits, "bank credit", r));
        endpoints.put("Delete_bank_debit", r -> deleteEntry(s.bankDebits, "bank debit", r));
        endpoints.put("View_bank_transaction", this::viewBankEntries);
        // partners
        endpoints.put("View_partner_master", this::viewPartners);
        endpoints.put("Add_partner_master", this::addPartner);
        endpoints.put("Update_partner_master", this::updatePartner);
        endpoints.put("Delete_partner_master", this::deletePartner);
        endpoints.put("Add_partner_credit", r -> addPartnerEntry(r, true));
        endpoints.put("Add_partner_debit", r -> addPartnerEntry(r, false));
        endpoints.put("Delete_partner_credit", r -> deleteEntry(s.partnerCredits, "partner credit", r));
        endpoints.put("Delete_partner_debit", r -> deleteEntry(s.partnerDebits, "partner debit", r));
        endpoints.put("View_partner_transaction", this::viewPartnerEntries);
    }

    // ---- users and sign-in

    JsonObject userLogin(Req r) {
        String mobile = r.need("mobile"), password = r.need("password");
        User u = store.userByMobile(mobile);
        if (u == null) throw new Fail("no user with mobile " + mobile);
        if (u.password == null) throw new Fail("no password set yet for mobile " + mobile + ": set one first");
        if (!u.password.equals(password)) throw new Fail("wrong password");
        Company c = store.company(u.companyId);
        return ok("Login successful", "data", obj("user_id", u.id, "name", u.name, "mobile", u.mobile,
                "role", u.role, "is_company", u.isCompany, "company_id", u.companyId,
                "cmpny_name", c == null ? "" : c.name, "token", UUID.randomUUID().toString()));
    }

    User newUser(String name, String mobile, String companyId, int isCompany, String role) {
        User u = new User();
        u.name = name;
        u.mobile = mobile;
        u.companyId = companyId;
        u.isCompany = isCompany;
        u.role = role;
        return store.add("users", store.users, u);
    }

    JsonObject personalUser(Req r) {
        String name = r.need("name"), mobile = r.need("mobile"), password = r.need("password");
        freeMobile(mobile, null);
        newUser(name, mobile, "", 0, "2").password = password;
        return ok("Registered " + name + ": sign in with mobile " + mobile);
    }

    JsonObject companyInquiry(Req r) {
        String company = r.need("cmpny_name"), name = r.need("name"), mobile = r.need("mobile");
        freeMobile(mobile, null);
        Company c = new Company();
        c.name = company;
        store.add("companies", store.companies, c);
        c.companyId = c.id;
        newUser(name, mobile, c.id, 1, "2");
        return ok("Company " + company + " registered: set the password of mobile " + mobile + " to sign in");
    }

    JsonObject setPassword(Req r) {
        String mobile = r.need("mobile"), password = r.need("password");
        User u = store.userByMobile(mobile);
        if (u == null) throw new Fail("no user with mobile " + mobile);
        u.password = password;
        return ok("Password set for mobile " + mobile);
    }

    static JsonObject userJson(User u) { return obj("id", u.id, "name", u.name, "mobile", u.mobile, "role", u.role); }

    JsonObject viewCompanyUsers(Req r) {
        Company c = company(r);
        JsonArray a = new JsonArray();
        for (User u : of(store.users, c)) a.add(userJson(u));
        return ok(a.size() + " users", "data", a);
    }

    JsonObject addCompanyUser(Req r) {
        Company c = company(r);
        String name = r.need("name"), mobile = r.need("mobile"), role = role(r);
        freeMobile(mobile, null);
        newUser(name, mobile, c.id, 1, role);
        return ok("User " + name + " added: set the password of mobile " + mobile + " to sign in");
    }

    JsonObject updateCompanyUser(Req r) {
        Company c = company(r);
        User u = find(store.users, r, "id", "user", c);
        String name = r.need("name"), mobile = r.need("mobile"), role = role(r);
        freeMobile(mobile, u);
        u.name = name;
        u.mobile = mobile;
        u.role = role;
        return ok("User updated", "data", userJson(u));
    }

    JsonObject deleteCompanyUser(Req r) {
        User u = find(store.users, r, "id", "user", null);
        if (u.isCompany != 1) throw new Fail("user " + u.id + " is not a company user");
        store.users.remove(u);
        return ok("User deleted");
    }

    // ---- dashboards

    JsonObject dashboard(Req r) {
        Company c = company(r);
        User u = find(store.users, r, "user_id", "user", c);
        long rojIn = 0, rojOut = 0, cash = 0;
        for (Entry e : of(store.rojmel, c)) {
            if (e.credit) rojIn += e.amount;
            else rojOut += e.amount;
            if (e.bankId.isEmpty()) cash += e.credit ? e.amount : -e.amount;
        }
        CashSource cs = store.cashSource(c);
        if (cs != null) cash += cs.amount;
        long khataIn = 0, khataOut = 0;
        for (Party p : of(store.customers.parties, c)) {
            khataIn += store.customers.credit(p);
            khataOut += store.customers.debit(p);
        }
        return ok("Dashboard", "data", obj("rojmel_income", rojIn, "rojmel_expense", rojOut,
                "khatavahi_income", khataIn, "khatavahi_expense", khataOut,
                "bankaccnt_income", sum(store.bankCredits, c.id), "bankaccnt_expense", sum(store.bankDebits, c.id),
                "cmpny_partner_income", sum(store.partnerCredits, c.id),
                "cmpny_partner_expense", sum(store.partnerDebits, c.id),
                "total_cash", cash, "is_active", c.isActive, "role", u.role));
    }

    JsonObject personalDashboard(Req r) {
        User u = find(store.users, r, "user_id", "user", null);
        long credit = 0, debit = 0;
        for (Entry e : store.personal) {
            if (!e.owner.equals(u.id) || !e.ref.equals("0")) continue;
            if (e.credit) credit += e.amount;
            else debit += e.amount;
        }
        return ok("Personal dashboard", "data", obj("total_credit", credit, "total_debit", debit));
    }

    // ---- personal accounts (per user and is_company)

    JsonObject viewPersonalCats(Req r) {
        User u = find(store.users, r, "user_id", "user", null);
        String mode = mode(r);
        JsonArray a = new JsonArray();
        for (PersonalCat k : store.personalCats) {
            if (k.userId.equals(u.id) && k.isCompany.equals(mode)) {
                a.add(obj("id", k.id, "name", k.name, "user_id", k.userId, "is_company", k.isCompany));
            }
        }
        return ok(a.size() + " categories", "data", a);
    }

    JsonObject addPersonalCat(Req r) {
        User u = find(store.users, r, "user_id", "user", null);
        String name = r.need("name"), mode = mode(r);
        PersonalCat k = new PersonalCat();
        k.userId = u.id;
        k.name = name;
        k.isCompany = mode;
        store.add("personal_category", store.personalCats, k);
        return ok("Category added", "data", obj("id", k.id, "user_id", k.userId, "name", k.name, "is_company", k.isCompany));
    }

    PersonalCat personalCat(Req r, String key, User u, String mode) {
        PersonalCat k = find(store.personalCats, r, key, "category", null);
        if (!k.userId.equals(u.id) || !k.isCompany.equals(mode)) {
            throw new Fail("category " + k.id + " is not one of this user's categories (is_company " + mode + ")");
        }
        return k;
    }

    JsonObject deletePersonalCat(Req r) {
        User u = find(store.users, r, "user_id", "user", null);
        String mode = mode(r);
        store.personalCats.remove(personalCat(r, "category_id", u, mode));
        return ok("Category deleted");
    }

    JsonObject addPersonal(Req r, boolean credit) {
        User u = find(store.users, r, "user_id", "user", null);
        long amount = amount(r, "amount", false);
        String mode = mode(r);
        PersonalCat k = personalCat(r, "cat_id", u, mode);
        Entry e = entry("", credit, amount, LocalDate.now());
        e.owner = u.id;
        e.ref = mode;
        e.categoryId = k.id;
        e.remarks = r.get("remarks");
        store.add("personal_transaction", store.personal, e);
        return ok(credit ? "Credit added" : "Debit added");
    }

    JsonObject personalHistory(Req r) {
        User u = find(store.users, r, "user_id", "user", null);
        LocalDate[] range = range(r);
        String mode = mode(r);
        long credit = 0, debit = 0;
        JsonArray a = new JsonArray();
        for (Entry e : sorted(store.personal)) {
            if (!e.owner.equals(u.id) || !e.ref.equals(mode) || !within(e.date, range)) continue;
            if (e.credit) credit += e.amount;
            else debit += e.amount;
            PersonalCat k = byId(store.personalCats, e.categoryId);
            a.add(obj("id", e.id, "created", fmt(e.date), "credit", e.credit ? String.valueOf(e.amount) : "",
                    "debit", e.credit ? "" : String.valueOf(e.amount), "remarks", e.remarks,
                    "cat_name", k == null ? "" : k.name));
        }
        return ok(a.size() + " transactions", "credit", String.valueOf(credit), "debit", String.valueOf(debit), "data", a);
    }

    JsonObject deletePersonal(Req r) {
        store.personal.remove(find(store.personal, r, "id", "transaction", null));
        return ok("Transaction deleted");
    }

    // ---- income and expense categories

    JsonObject viewCats(List<Category> list, Req r) {
        Company c = company(r);
        JsonArray a = new JsonArray();
        for (Category k : of(list, c)) a.add(obj("id", k.id, "name", k.name, "company_id", k.companyId));
        return ok(a.size() + " categories", "data", a);
    }

    JsonObject addCat(List<Category> list, String table, Req r) {
        Company c = company(r);
        Category k = new Category();
        k.name = r.need("name");
        k.companyId = c.id;
        store.add(table, list, k);
        return ok("Category added", "data", obj("id", k.id, "name", k.name, "company_id", k.companyId));
    }

    JsonObject updateCat(List<Category> list, Req r) {
        Category k = find(list, r, "id", "category", null);
        k.name = r.need("name");
        return ok("Category updated", "data", obj("id", k.id, "name", k.name));
    }

    JsonObject deleteCat(List<Category> list, Req r) {
        list.remove(find(list, r, "id", "category", null));
        return ok("Category deleted");
    }

    // ---- cash source (one per company) and bank sources

    static JsonObject cashJson(CashSource s) {
        return obj("id", s.id, "name", s.name, "amount", String.valueOf(s.amount), "date", fmt(s.date),
                "company_id", s.companyId);
    }

    JsonObject viewSource(Req r) {
        CashSource s = store.cashSource(company(r));
        if (s == null) throw new Fail("no cash source yet");
        return ok("Cash source", "data", cashJson(s));
    }

    JsonObject addSource(Req r) {
        Company c = company(r);
        String name = r.need("name");
        long amount = amount(r, "amount", true);
        LocalDate date = date(r.get("date"), "date");
        if (store.cashSource(c) != null) throw new Fail("the company already has a cash source");
        CashSource s = new CashSource();
        s.companyId = c.id;
        s.name = name;
        s.amount = amount;
        s.date = date;
        store.add("source", store.cashSources, s);
        return ok("Cash source added", "data", cashJson(s));
    }

    static JsonObject bankJson(Bank b) {
        return obj("id", b.id, "bank_name", b.bankName, "branch_name", b.branchName, "ifs_code", b.ifsCode,
                "account_no", b.accountNo, "amount", String.valueOf(b.amount), "date", fmt(b.date),
                "company_id", b.companyId);
    }

    JsonObject viewBankSources(Req r) {
        Company c = company(r);
        JsonArray a = new JsonArray();
        for (Bank b : of(store.banks, c)) a.add(bankJson(b));
        return ok(a.size() + " bank sources", "data", a);
    }

    JsonObject addBankSource(Req r) {
        Company c = company(r);
        Bank b = new Bank();
        b.companyId = c.id;
        b.bankName = r.need("bank_name");
        b.accountNo = r.need("account_no");
        b.branchName = r.get("branch_name");
        b.ifsCode = r.get("ifs_code");
        b.amount = amount(r, "amount", true);
        b.date = date(r.get("date"), "date");
        store.add("bank_source", store.banks, b);
        return ok("Bank source added", "data", bankJson(b));
    }

    // ---- day book (rojmel)

    JsonObject addIncome(Req r) {
        Company c = company(r);
        String src = r.get("source_id");
        String bank = src.isEmpty() || src.equals("0") ? "" : find(store.banks, r, "source_id", "bank source", c).id;
        Entry e = entry(c.id, true, amount(r, "amount", false), date(r.get("date"), "date"));
        e.bankId = bank;
        e.categoryId = find(store.incomeCats, r, "category_id", "income category", c).id;
        e.remarks = r.get("remarks");
        store.add("rojmel", store.rojmel, e);
        return ok("Income added");
    }

    JsonObject addExpense(Req r) {
        Company c = company(r);
        String bank = source(r, c, "bank_id");
        Entry e = entry(c.id, false, amount(r, "amount", false), date(r.get("date"), "date"));
        e.bankId = bank;
        e.categoryId = find(store.expenseCats, r, "category_id", "expense category", c).id;
        e.remarks = r.get("remarks");
        store.add("rojmel", store.rojmel, e);
        return ok("Expense added");
    }

    JsonObject viewDayBook(Req r) {
        Company c = company(r);
        LocalDate day = date(r.get("date"), "date");
        CashSource cs = store.cashSource(c);
        long opening = cs == null ? 0 : cs.amount, in = 0, out = 0;
        for (Bank b : of(store.banks, c)) opening += b.amount;
        JsonArray a = new JsonArray();
        for (Entry e : of(store.rojmel, c)) {
            if (e.date.isBefore(day)) {
                opening += e.credit ? e.amount : -e.amount;
            } else if (e.date.equals(day)) {
                if (e.credit) in += e.amount;
                else out += e.amount;
                a.add(obj("category_name", catName(e.credit ? store.incomeCats : store.expenseCats, e.categoryId),
                        "sourc_name", sourceName(e), "incom_amount", e.credit ? String.valueOf(e.amount) : "",
                        "exp_amounts", e.credit ? "" : String.valueOf(e.amount)));
            }
        }
        return ok(a.size() + " entries on " + fmt(day), "data", a, "total", obj(
                "opening_balance", String.valueOf(opening), "closing_balance", String.valueOf(opening + in - out),
                "incom_amount_total", String.valueOf(in), "exp_amounts_total", String.valueOf(out)));
    }

    // ---- customers (khatavahi) and vendors (purchase)

    JsonObject viewParties(Ledger l, Req r) {
        Company c = company(r);
        JsonArray a = new JsonArray();
        for (Party p : of(l.parties, c)) {
            a.add(obj("id", p.id, "vendor_name", p.name, "mobile", p.mobile, "email", p.email, "address", p.address,
                    "total_credit", String.valueOf(l.credit(p)), "total_debit", String.valueOf(l.debit(p))));
        }
        return ok(a.size() + " " + l.kind + "s", "data", a);
    }

    void fillParty(Ledger l, Party p, Req r) {
        p.name = r.need(l.kind + "_name");
        p.mobile = r.get("mobile");
        p.email = r.get("email");
        p.address = r.get("address");
    }

    JsonObject addParty(Ledger l, Req r) {
        Company c = company(r);
        Party p = new Party();
        p.companyId = c.id;
        fillParty(l, p, r);
        store.add(l.kind + "_master", l.parties, p);
        return ok(l.kind + " added");
    }

    JsonObject updateParty(Ledger l, Req r) {
        Company c = company(r);
        Party p = find(l.parties, r, "id", l.kind, c);
        Party changed = new Party();
        fillParty(l, changed, r);   // validates before anything changes
        fillParty(l, p, r);
        return ok(l.kind + " updated");
    }

    JsonObject deleteParty(Ledger l, Req r) {
        Party p = find(l.parties, r, "id", l.kind, null);
        for (Iterator<Invoice> it = l.invoices.iterator(); it.hasNext(); ) {
            Invoice i = it.next();
            if (i.partyId.equals(p.id)) {
                removeItems(l, i.id);
                it.remove();
            }
        }
        for (Iterator<Entry> it = l.payments.iterator(); it.hasNext(); ) if (it.next().owner.equals(p.id)) it.remove();
        l.parties.remove(p);
        return ok(l.kind + " deleted with its invoices and payments");
    }

    static void removeItems(Ledger l, String invoiceId) {
        for (Iterator<Item> it = l.items.iterator(); it.hasNext(); ) if (it.next().invoiceId.equals(invoiceId)) it.remove();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    JsonObject addInvoice(Ledger l, Req r) {
        if (r.json == null) throw new Fail("send the invoice as a JSON body");
        Company c = company(r);
        Party p = find(l.parties, r, "id", l.kind, c);
        LocalDate date = date(r.get("date"), "date");
        JsonElement data = r.json.get("sells_data");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            throw new Fail("sells_data needs at least one item");
        }
        List<Item> items = new ArrayList<>();
        int n = 0;
        for (JsonElement e : data.getAsJsonArray()) {
            n++;
            if (!e.isJsonObject()) throw new Fail("item " + n + " is not an object");
            JsonObject o = e.getAsJsonObject();
            Item i = new Item();
            i.name = str(o, "item_name");
            if (i.name.isEmpty()) throw new Fail("item " + n + ": item_name is required");
            i.amount = number(str(o, "item_amount"), "item " + n + ": item_amount", false);
            i.tax = number(str(o, "item_tax"), "item " + n + ": item_tax", true);
            items.add(i);
        }
        Invoice inv = new Invoice();
        inv.companyId = c.id;
        inv.partyId = p.id;
        inv.date = date;
        store.add(l.kind + "_sells", l.invoices, inv);
        for (Item i : items) {
            i.invoiceId = inv.id;
            i.companyId = c.id;
            store.add(l.kind + "_sells_details", l.items, i);
        }
        return ok("Invoice " + inv.id + " added with " + items.size() + " items");
    }

    JsonObject viewDayInvoices(Ledger l, Req r) {
        Party p = find(l.parties, r, "id", l.kind, null);
        LocalDate day = date(r.get("date"), "date");
        long credit = 0, debit = 0;
        JsonArray a = new JsonArray();
        for (Invoice i : l.invoices) {
            if (!i.partyId.equals(p.id) || !i.date.equals(day)) continue;
            credit += l.invoiceTotal(i.id);
            for (Entry e : l.payments) if (e.ref.equals(i.id)) debit += e.amount;
            a.add(obj("id", i.id, "date", fmt(i.date), "invoice_amount", String.valueOf(l.itemSum(i.id, false)),
                    "tax_amount", String.valueOf(l.itemSum(i.id, true)), "vendor_id", p.id, "company_id", i.companyId));
        }
        return ok(a.size() + " invoices on " + fmt(day), "data", a,
                "total", obj("total_credit", String.valueOf(credit), "total_debit", String.valueOf(debit)));
    }

    JsonObject viewInvoices(Ledger l, Req r) {
        Company c = company(r);
        Party p = find(l.parties, r, "id", l.kind, c);
        JsonArray a = new JsonArray();
        for (Invoice i : sorted(l.invoices)) {
            if (!i.partyId.equals(p.id)) continue;
            a.add(obj("id", i.id, "date", fmt(i.date), "invoice_amount", String.valueOf(l.itemSum(i.id, false)),
                    "tax_amount", String.valueOf(l.itemSum(i.id, true))));
        }
        return ok(a.size() + " invoices", "data", a);
    }

    JsonObject viewItems(Ledger l, Req r) {
        Invoice inv = find(l.invoices, r, l.kind + "_sells_id", "invoice", null);
        JsonArray a = new JsonArray();
        for (Item i : l.items) {
            if (i.invoiceId.equals(inv.id)) {
                a.add(obj("id", i.id, "item_name", i.name, "item_amount", String.valueOf(i.amount),
                        "item_tax", String.valueOf(i.tax)));
            }
        }
        return ok(a.size() + " items", "data", a);
    }

    JsonObject deleteItem(Ledger l, Req r) {
        l.items.remove(find(l.items, r, "id", "item", null));
        return ok("Item deleted");
    }

    Invoice partyInvoice(Ledger l, Req r, Company c, Party p) {
        Invoice inv = find(l.invoices, r, "invoice_id", "invoice", c);
        if (!inv.partyId.equals(p.id)) throw new Fail("invoice " + inv.id + " is not of " + l.kind + " " + p.id);
        return inv;
    }

    JsonObject deleteInvoice(Ledger l, Req r) {
        Company c = company(r);
        Party p = find(l.parties, r, "id", l.kind, c);
        Invoice inv = partyInvoice(l, r, c, p);
        removeItems(l, inv.id);
        for (Iterator<Entry> it = l.payments.iterator(); it.hasNext(); ) if (it.next().ref.equals(inv.id)) it.remove();
        l.invoices.remove(inv);
        return ok("Invoice deleted with its items and payments");
    }

    JsonObject addPayment(Ledger l, Req r) {
        Company c = company(r);
        Party p = find(l.parties, r, "id", l.kind, c);
        Invoice inv = partyInvoice(l, r, c, p);
        Entry e = entry(c.id, false, amount(r, "amount", false), date(r.get("date"), "date"));
        e.bankId = source(r, c, "bank_id");
        e.owner = p.id;
        e.ref = inv.id;
        store.add(l.kind + "_payment", l.payments, e);
        return ok("Payment added");
    }

    JsonObject viewPayments(Ledger l, Req r) {
        Company c = company(r);
        Party p = find(l.parties, r, "id", l.kind, c);
        Invoice inv = partyInvoice(l, r, c, p);
        JsonArray a = new JsonArray();
        for (Entry e : sorted(l.payments)) {
            if (e.ref.equals(inv.id)) {
                a.add(obj("invoice_id", e.ref, "date", fmt(e.date), "amount", String.valueOf(e.amount),
                        "source", sourceName(e)));
            }
        }
        return ok(a.size() + " payments", "data", a);
    }

    // ---- reports

    JsonObject report(List<Entry> entries) {
        long total = 0;
        JsonArray a = new JsonArray();
        for (Entry e : sorted(entries)) {
            total += e.amount;
            a.add(obj("source", sourceName(e), "amount", String.valueOf(e.amount), "date", fmt(e.date)));
        }
        return ok(a.size() + " entries", "total", String.valueOf(total), "data", a);
    }

    JsonObject vendorReport(Req r) {
        Company c = company(r);
        Party v = find(store.vendors.parties, r, "id", "vendor", c);
        LocalDate[] range = range(r);
        List<Entry> list = new ArrayList<>();
        for (Entry e : store.vendors.payments) if (e.owner.equals(v.id) && within(e.date, range)) list.add(e);
        return report(list);
    }

    JsonObject expenseReport(Req r) {
        Company c = company(r);
        Category k = find(store.expenseCats, r, "category_id", "expense category", c);
        LocalDate[] range = range(r);
        List<Entry> list = new ArrayList<>();
        for (Entry e : store.rojmel) if (!e.credit && e.categoryId.equals(k.id) && within(e.date, range)) list.add(e);
        for (Entry e : store.bankDebits) if (e.categoryId.equals(k.id) && within(e.date, range)) list.add(e);
        for (Entry e : store.partnerDebits) if (e.categoryId.equals(k.id) && within(e.date, range)) list.add(e);
        return report(list);
    }

    // ---- bank accounts

    JsonObject viewBanks(Req r) {
        Company c = company(r);
        JsonArray a = new JsonArray();
        for (Bank b : of(store.banks, c)) {
            a.add(obj("id", b.id, "bank_name", b.bankName, "account_no", b.accountNo,
                    "total_credit", String.valueOf(b.amount + ownerSum(store.bankCredits, b.id, null)),
                    "total_debit", String.valueOf(ownerSum(store.bankDebits, b.id, null))));
        }
        return ok(a.size() + " bank accounts", "data", a);
    }

    JsonObject addBankEntry(Req r, boolean credit) {
        Company c = company(r);
        Bank b = find(store.banks, r, "bank_id", "bank", c);
        String src = source(r, c, "bank_id");
        Entry e = entry(c.id, credit, amount(r, "amount", false), date(r.get("date"), "date"));
        e.owner = b.id;
        e.bankId = src;
        e.categoryId = find(credit ? store.incomeCats : store.expenseCats, r, "category_id",
                credit ? "income category" : "expense category", c).id;
        // the app sends "remarks" with a credit and "remark" with a debit
        e.remarks = r.get(credit ? "remarks" : "remark");
        if (e.remarks.isEmpty()) e.remarks = r.get(credit ? "remark" : "remarks");
        if (credit) store.add("bank_credit", store.bankCredits, e);
        else store.add("bank_debit", store.bankDebits, e);
        return ok(credit ? "Credit added" : "Debit added");
    }

    JsonObject deleteEntry(List<Entry> list, String what, Req r) {
        list.remove(find(list, r, "id", what, null));
        return ok(what + " deleted");
    }

    JsonObject viewBankEntries(Req r) {
        Company c = company(r);
        Bank b = find(store.banks, r, "bank_id", "bank", c);
        LocalDate[] range = range(r);
        List<Entry> list = new ArrayList<>();
        long credit = 0, debit = 0;
        for (Entry e : store.bankCredits) if (e.owner.equals(b.id) && within(e.date, range)) list.add(e);
        for (Entry e : store.bankDebits) if (e.owner.equals(b.id) && within(e.date, range)) list.add(e);
        JsonArray a = new JsonArray();
        for (Entry e : sorted(list)) {
            if (e.credit) credit += e.amount;
            else debit += e.amount;
            a.add(obj("id", e.id, "sourc_name", sourceName(e), "credit", e.credit ? String.valueOf(e.amount) : "",
                    "debit", e.credit ? "" : String.valueOf(e.amount),
                    "category_name", catName(e.credit ? store.incomeCats : store.expenseCats, e.categoryId),
                    "remarks", e.remarks));
        }
        long closing = b.amount + ownerSum(store.bankCredits, b.id, range[1]) - ownerSum(store.bankDebits, b.id, range[1]);
        return ok(a.size() + " transactions", "data", a, "total", obj("closing_balance", String.valueOf(closing),
                "credit_total", String.valueOf(credit), "debit_total", String.valueOf(debit)));
    }

    // ---- partners

    JsonObject viewPartners(Req r) {
        Company c = company(r);
        JsonArray a = new JsonArray();
        for (Partner p : of(store.partners, c)) {
            a.add(obj("id", p.id, "partner_name", p.name, "mobile", p.mobile,
                    "total_credit", String.valueOf(ownerSum(store.partnerCredits, p.id, null)),
                    "total_debit", String.valueOf(ownerSum(store.partnerDebits, p.id, null)), "created", fmt(p.date)));
        }
        return ok(a.size() + " partners", "data", a);
    }

    JsonObject addPartner(Req r) {
        Company c = company(r);
        Partner p = new Partner();
        p.companyId = c.id;
        p.name = r.need("partner_name");
        p.mobile = r.get("mobile");
        p.date = LocalDate.now();
        store.add("partner_master", store.partners, p);
        return ok("Partner added", "data", obj("id", p.id, "partner_name", p.name, "mobile", p.mobile, "created", fmt(p.date)));
    }

    JsonObject updatePartner(Req r) {
        Partner p = find(store.partners, r, "id", "partner", null);
        p.name = r.need("partner_name");
        p.mobile = r.get("mobile");
        return ok("Partner updated", "data", obj("id", p.id, "partner_name", p.name, "mobile", p.mobile));
    }

    JsonObject deletePartner(Req r) {
        Partner p = find(store.partners, r, "id", "partner", null);
        for (List<Entry> list : java.util.Arrays.asList(store.partnerCredits, store.partnerDebits)) {
            for (Iterator<Entry> it = list.iterator(); it.hasNext(); ) if (it.next().owner.equals(p.id)) it.remove();
        }
        store.partners.remove(p);
        return ok("Partner deleted with its transactions");
    }

    JsonObject addPartnerEntry(Req r, boolean credit) {
        Company c = company(r);
        Partner p = find(store.partners, r, "partner_id", "partner", c);
        String src = source(r, c, "bank_id");
        Entry e = entry(c.id, credit, amount(r, "amount", false), date(r.get("date"), "date"));
        e.owner = p.id;
        e.bankId = src;
        e.categoryId = find(credit ? store.incomeCats : store.expenseCats, r, "category_id",
                credit ? "income category" : "expense category", c).id;
        if (credit) store.add("partner_credit", store.partnerCredits, e);
        else store.add("partner_debit", store.partnerDebits, e);
        return ok(credit ? "Partner credit added" : "Partner debit added");
    }

    JsonObject viewPartnerEntries(Req r) {
        Company c = company(r);
        Partner p = find(store.partners, r, "partner_id", "partner", c);
        LocalDate[] range = range(r);
        List<Entry> list = new ArrayList<>();
        for (Entry e : store.partnerCredits) if (e.owner.equals(p.id) && within(e.date, range)) list.add(e);
        for (Entry e : store.partnerDebits) if (e.owner.equals(p.id) && within(e.date, range)) list.add(e);
        long credit = 0, debit = 0;
        JsonArray a = new JsonArray();
        for (Entry e : sorted(list)) {
            if (e.credit) credit += e.amount;
            else debit += e.amount;
            a.add(obj("id", e.id, "sourc_name", sourceName(e), "credit", e.credit ? String.valueOf(e.amount) : "",
                    "debit", e.credit ? "" : String.valueOf(e.amount)));
        }
        long closing = ownerSum(store.partnerCredits, p.id, range[1]) - ownerSum(store.partnerDebits, p.id, range[1]);
        return ok(a.size() + " transactions", "data", a, "total", obj("closing_balance", String.valueOf(closing),
                "credit_total", String.valueOf(credit), "debit_total", String.valueOf(debit)));
    }
}
