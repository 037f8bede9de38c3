package stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer.Ctx;
import stubs.server.StandInServer.Fail;
import stubs.server.StandInServer.Resp;

/**
 * The mobile service's resources on the stored data. Every entity set gets the generic OData
 * handling (list with $filter/$orderby/$top/$skip, ?$key= lookup, POST create, PATCH merge, PUT,
 * DELETE); the resources whose answer is computed are registered in the constructor under
 * "METHOD Resource" (add new ones there). Fields whose name starts with "_" are server-only
 * (passwords, licences, barcodes, file contents) and never sent.
 */
final class Data {
    interface Handler {
        Object handle(Ctx c);
    }

    /** Resource names that read another set through another key field. */
    private static final Map<String, String[]> ALIASES = Map.of("EmployeeOfUser", new String[]{"EmployeesInfo", "ApplicationUserID"});
    /** Document sets and their object type. */
    private static final Map<String, String> DOC_TYPES = Map.of("Quotations", "23", "Orders", "17", "DeliveryNotes", "15", "Invoices", "13", "Drafts", "112");
    private static final Map<String, String> DOC_SETS = Map.of("23", "Quotations", "17", "Orders", "15", "DeliveryNotes", "13", "Invoices");
    private static final Map<String, String> APPROVAL_CODES = Map.of("arsPending", "W", "arsApproved", "Y", "arsNotApproved", "N");
    private static final List<String> WITH_PARTNER = List.of("Activities", "SalesOpportunities", "Quotations", "Orders", "DeliveryNotes", "Invoices", "Drafts");
    /** The sets whose records carry user-defined fields, and the table of their field metadata. */
    private static final Map<String, String> UDF_TABLES = Map.of("BusinessPartners", "OCRD", "Activities", "OCLG", "Items", "OITM", "Quotations", "OQUT", "Orders", "ORDR");

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    Data(Store store) {
        this.store = store;
        on("GET AllBOCount", this::allBoCount);
        on("GET SalesStages", this::salesStages);
        on("GET ApprovalDrafts", this::approvalDrafts);
        on("GET SpecialPriceDetails", this::specialPrices);
        on("GET Currencies", this::currencies);
        on("GET CompanyService", c -> single("CompanyService"));
        on("GET SalesBasicData", c -> single("SalesBasicData"));
        on("GET GDPRServerTime", c -> Map.of("Date", today(), "Time", time()));
        on("POST GDPRCheck", this::gdprCheck);
        on("POST ActivitiesQuery", this::activitiesQuery);
        on("POST ActivitySubjectsQuery", c -> page(c, Query.filter(copies("ActivitySubjects"),
                c.json().get("ActivityType") == null ? null : "ActivityTypeCode eq " + fmt(num(c.json().get("ActivityType"), 0)))));
        on("POST SeriesQuery", c -> series(c, false));
        on("POST SeriesDefault", c -> series(c, true));
        on("POST DocumentPreview", c -> preview(c, false));
        on("POST DocumentApproval", c -> preview(c, true));
        on("POST DraftsAddToDocument", this::draftToDocument);
        on("POST ItemsForBarCode", this::itemsForBarCode);
        on("POST DataSyncBOList", this::dataSyncList);
        on("POST DataSyncBusinessPartners", c -> byKeys(c, "BusinessPartners"));
        on("POST DataSyncItems", c -> byKeys(c, "Items"));
        on("POST Attachments", this::upload);
        on("PATCH Attachments", this::upload);
        on("GET AttachmentFile", this::download);
        on("GET ItemImages", this::itemImage);
        on("POST DocumentDefaultLayout", this::defaultLayout);
        on("GET ReportingServices", c -> ((Map<?, ?>) crystal(c)).get("resultSet"));
        on("GET ReportingServiceParams", c -> ((Map<?, ?>) crystal(c)).get("resultSet"));
        on("POST ExportDocumentPDF", this::crystal);
        // the seed gives the stored facts only: derive names, line numbers and totals once
        for (String set : store.sets.keySet()) {
            for (Map<String, Object> r : store.set(set)) beforeSave(null, set, r, false);
        }
        for (String company : store.companySets.keySet()) {
            store.useCompany(company);
            for (String set : store.companySets.get(company).keySet()) {
                for (Map<String, Object> r : store.set(set)) beforeSave(null, set, r, false);
            }
        }
        store.useCompany(null);
    }

    private void on(String key, Handler h) {
        handlers.put(key, h);
    }

    Object handle(Ctx c) {
        Handler h = handlers.get(c.method + " " + c.resource);
        synchronized (store) {
            return h != null ? h.handle(c) : generic(c);
        }
    }

    // ---------------------------------------------------------------- generic entity sets

    private Object generic(Ctx c) {
        String set = c.resource, keyField = store.keyOf(set);
        String[] alias = ALIASES.get(set);
        if (alias != null) {
            set = alias[0];
            keyField = alias[1];
        }
        if (!store.sets.containsKey(set)) throw new Fail(404, -1, "Resource not found: " + c.resource);
        Object key = parseKey(c.query.get("$key"));
        switch (c.method) {
            case "GET":
                if (key != null) return out(set, require(set, keyField, key));
                return list(c, set, store.set(set));
            case "POST":
                return StandInServer.json(201, out(set, create(c, set, c.json())));
            case "PATCH":
            case "PUT": {
                Map<String, Object> rec = require(set, keyField, key);
                String action = c.query.get("$action");
                if (action != null) action(set, rec, action);
                else {
                    String kf = keyField;
                    if (c.method.equals("PUT")) rec.keySet().removeIf(k -> !k.startsWith("_") && !k.equals(kf));
                    merge(rec, c.json());
                    beforeSave(c, set, rec, false);
                    if (set.equals("Drafts") && c.json().get("Document_ApprovalRequests") != null) {
                        // a resubmitted draft's requests start over
                        store.set("ApprovalRequests").removeIf(r -> "112".equals(str(r.get("ObjectType"))) && Query.equal(r.get("ObjectEntry"), rec.get("DocEntry")));
                        requestApprovals(c, rec);
                    }
                }
                store.save();
                return null;
            }
            case "DELETE":
                store.set(set).remove(require(set, keyField, key));
                if (set.equals("BusinessPartners")) markDataProtectionChange();
                store.save();
                return null;
            default:
                throw new Fail(405, -1, c.method + " is not supported");
        }
    }

    private static Object parseKey(String k) {
        if (k == null) return null;
        if (k.startsWith("'") && k.endsWith("'") && k.length() >= 2) return k.substring(1, k.length() - 1).replace("''", "'");
        if (k.matches("-?\\d{1,18}")) return Long.parseLong(k);
        return k;
    }

    private Map<String, Object> require(String set, String keyField, Object key) {
        if (key == null) throw new Fail(400, -1, "$key is missing");
        Map<String, Object> r = store.findBy(set, keyField, key);
        if (r == null) throw new Fail(404, -2028, "No matching records found (ODBC -2028)");
        return r;
    }

    /** The records answered for a list request: decorated copies, filtered, ordered and paged. */
    private List<Object> list(Ctx c, String set, List<Map<String, Object>> records) {
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> r : records) copies.add(decorate(set, Json.copy(r)));
        return page(c, Query.filter(copies, c.query.get("$filter")));
    }

    /** $orderby, then $skip and $top (else the Prefer odata.maxpagesize, 0 = all, else 20). */
    private static List<Object> page(Ctx c, List<Map<String, Object>> l) {
        Query.orderBy(l, c.query.get("$orderby"));
        int skip = c.query.containsKey("$skip") ? Integer.parseInt(c.query.get("$skip")) : 0;
        int max = 20;
        Matcher m = Pattern.compile("odata\\.maxpagesize=(\\d+)").matcher(String.valueOf(c.header("Prefer")));
        if (c.query.containsKey("$top")) max = Integer.parseInt(c.query.get("$top"));
        else if (m.find()) max = Integer.parseInt(m.group(1));
        List<Object> out = new ArrayList<>();
        for (int i = skip; i < l.size() && (max == 0 || out.size() < max); i++) out.add(strip(l.get(i)));
        return out;
    }

    private List<Map<String, Object>> copies(String set) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : store.set(set)) l.add(decorate(set, Json.copy(r)));
        return l;
    }

    private Object single(String set) {
        List<Map<String, Object>> l = store.set(set);
        if (l.isEmpty()) throw new Fail(404, -2028, "No matching records found (ODBC -2028)");
        return strip(Json.copy(l.get(0)));
    }

    Map<String, Object> create(Ctx c, String set, Map<String, Object> rec) {
        String kf = store.keyOf(set);
        if (kf != null) {
            Object k = rec.get(kf);
            if (blank(k) || String.valueOf(k).isBlank() || DOC_TYPES.containsKey(set)) {
                if (store.numericKey(set)) rec.put(kf, store.nextNumber(set, kf));
                else if (set.equals("BusinessPartners")) rec.put(kf, newCardCode(rec));
                else throw new Fail(400, -1, kf + " is missing");
            } else if (store.find(set, k) != null) {
                throw new Fail(400, -2035, "This entry already exists in the following tables (" + set + ")");
            } else if (store.numericKey(set)) {
                rec.put(kf, (long) num(k, 0));
            }
        }
        beforeSave(c, set, rec, true);
        store.set(set).add(rec);
        if (set.equals("Drafts")) requestApprovals(c, rec);
        store.save();
        return rec;
    }

    /** PATCH: the sent fields replace the stored ones; nulls and empty lists leave them as they are. */
    private static void merge(Map<String, Object> rec, Map<String, Object> patch) {
        for (Map.Entry<String, Object> e : patch.entrySet()) {
            Object v = e.getValue();
            // Unlike a standard OData PATCH, where a null clears the property, this merge can
            // never clear a field. Body fields starting with "_" are never written.
            if (v == null || (v instanceof List && ((List<?>) v).isEmpty()) || e.getKey().startsWith("_")) continue;
            rec.put(e.getKey(), v);
        }
    }

    private Map<String, Object> out(String set, Map<String, Object> rec) {
        return strip(decorate(set, Json.copy(rec)));
    }

    @SuppressWarnings("unchecked")
    static <T> T strip(T v) {
        if (v instanceof Map) {
            ((Map<String, Object>) v).keySet().removeIf(k -> k.startsWith("_"));
            for (Object x : ((Map<String, Object>) v).values()) strip(x);
        } else if (v instanceof List) {
            for (Object x : (List<Object>) v) strip(x);
        }
        return v;
    }

    /** Adds what the server derives on reading: partner summary, attachment, counters, approvals. */
    private Map<String, Object> decorate(String set, Map<String, Object> r) {
        if (WITH_PARTNER.contains(set) && r.get("CardCode") != null) {
            Map<String, Object> bp = store.find("BusinessPartners", r.get("CardCode"));
            if (bp != null) {
                Map<String, Object> s = new LinkedHashMap<>();
                for (String f : new String[]{"CardCode", "CardName", "CardType", "Phone1", "EmailAddress", "Currency", "PriceListNum", "PriceMode", "ContactEmployees"}) {
                    if (bp.containsKey(f)) s.put(f, bp.get(f));
                }
                r.put("BusinessPartner", s);
            }
        }
        if (r.get("AttachmentEntry") != null) {
            Map<String, Object> a = store.find("Attachments2", r.get("AttachmentEntry"));
            if (a != null) r.put("Attachment", Json.copy(a));
        }
        if (set.equals("BusinessPartners")) partnerCounters(r);
        if (r.get("UserDefinedFields") instanceof List) userFields(UDF_TABLES.get(set), r);
        if (set.equals("Drafts")) {
            List<Object> reqs = new ArrayList<>();
            for (Map<String, Object> a : store.set("ApprovalRequests")) {
                if ("112".equals(str(a.get("ObjectType"))) && Query.equal(a.get("ObjectEntry"), r.get("DocEntry"))) reqs.add(Json.copy(a));
            }
            r.put("ApprovalRequests", reqs);
        }
        return r;
    }

    private void partnerCounters(Map<String, Object> bp) {
        Object code = bp.get("CardCode");
        long acts = 0, opps = 0, open = 0;
        double potential = 0;
        String last = str(bp.get("UpdateDate"));
        for (Map<String, Object> a : store.set("Activities")) {
            if (Query.equal(a.get("CardCode"), code) && !"tYES".equals(a.get("Closed"))) acts++;
            String d = str(a.get("StartDate"));
            if (Query.equal(a.get("CardCode"), code) && d != null && d.compareTo(today()) <= 0 && (last == null || d.compareTo(last) > 0)) last = d;
        }
        // days since the partner's latest activity up to today (else since its last change), as the analytics server counts
        if (last != null) bp.put("LastActivityDays", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), LocalDate.now())));
        for (Map<String, Object> o : store.set("SalesOpportunities")) {
            if (!Query.equal(o.get("CardCode"), code)) continue;
            opps++;
            if ("sos_Open".equals(o.get("Status"))) {
                open++;
                potential += num(o.get("MaxLocalTotal"), 0);
            }
        }
        bp.put("ActivityCount", String.valueOf(acts));
        bp.put("OpportunityCount", String.valueOf(opps));
        bp.put("NumOfOpenOppotunity", String.valueOf(open));
        bp.put("TotalPotentialAmount", fmt(potential));
        String[][] docs = {{"Quotations", "QuotationCount"}, {"Orders", "OrderCount"}, {"DeliveryNotes", "DeliveryCount"}, {"Invoices", "InvoiceCount"}};
        for (String[] d : docs) {
            long n = 0;
            for (Map<String, Object> doc : store.set(d[0])) if (Query.equal(doc.get("CardCode"), code)) n++;
            bp.put(d[1], String.valueOf(n));
        }
        // RFM from the orders, as the analytics server figures it: recency in days since the last order (else since the
        // partner's last change), frequency and monetary over the last 365 days; each figure scores 5 times the share of
        // customers that it equals or beats, and the rating is their mean (0 without an order in the year)
        double[] mine = orders(code);
        List<double[]> all = new ArrayList<>();
        for (Map<String, Object> c : store.set("BusinessPartners")) if ("cCustomer".equals(c.get("CardType"))) all.add(orders(c.get("CardCode")));
        double rating = 0;
        if (mine[1] > 0) for (double[] o : all) rating += ((o[0] < 0 || o[0] >= mine[0] ? 1 : 0) + (o[1] <= mine[1] ? 1 : 0) + (o[2] <= mine[2] ? 1 : 0)) * 5.0 / 3 / all.size();
        long recency = mine[0] >= 0 ? (long) mine[0] : java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(str(bp.get("UpdateDate")).substring(0, 10)), LocalDate.now());
        bp.put("Recency", String.valueOf(recency));
        bp.put("Frequency", fmt(mine[1]));
        bp.put("Monetary", fmt(mine[2]));
        bp.put("RFM", fmt(Math.round(rating * 10) / 10.0));
        bp.put("AverageSOAmount", fmt(mine[1] > 0 ? round(mine[2] / mine[1]) : 0));
        // the proposed reorder date: the mean interval of the year's orders after the last one, in days from today
        bp.put("PRD", String.valueOf(mine[1] > 0 ? Math.max(0, Math.round(365 / mine[1]) - recency) : 0));
        double limit = num(bp.get("CreditLimit"), 0);
        bp.put("CreditLimitUsedPercentage", limit > 0 ? fmt(Math.round(num(bp.get("CurrentAccountBalance"), 0) * 100 / limit)) : "-1");
    }

    /** The partner's orders that stand: {days since the last one, else -1; those of the last 365 days; their total}. */
    private double[] orders(Object code) {
        double[] r = {-1, 0, 0};
        for (Map<String, Object> o : store.set("Orders")) {
            if (!Query.equal(o.get("CardCode"), code) || "tYES".equals(o.get("Cancelled")) || blank(o.get("DocDate"))) continue;
            long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(str(o.get("DocDate")).substring(0, 10)), LocalDate.now());
            if (r[0] < 0 || days < r[0]) r[0] = days;
            if (days < 365) {
                r[1]++;
                r[2] += num(o.get("DocTotalSys"), 0);
            }
        }
        return r;
    }

    /** Stored UDF values ({Name, Value}) are answered as the table's fields, each with its metadata and value. */
    @SuppressWarnings("unchecked")
    private void userFields(String table, Map<String, Object> r) {
        if (table == null) return;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> md : store.set("UserFieldsMD")) {
            if (!table.equals(md.get("TableName"))) continue;
            Map<String, Object> f = Json.copy(md);
            f.put("Value", str(md.getOrDefault("DefaultValue", "")));
            for (Map<String, Object> v : (List<Map<String, Object>>) r.get("UserDefinedFields")) if (Query.equal(v.get("Name"), md.get("Name"))) f.put("Value", v.get("Value"));
            for (Map<String, Object> v : (List<Map<String, Object>>) md.getOrDefault("ValidValuesMD", List.of())) {
                if (Query.equal(v.get("Value"), f.get("Value"))) f.put("ValueDescription", v.get("Description"));
            }
            out.add(f);
        }
        r.put("UserDefinedFields", out);
    }

    // ---------------------------------------------------------------- writes: defaults and derived fields

    private void beforeSave(Ctx c, String set, Map<String, Object> rec, boolean isNew) {
        switch (set) {
            case "BusinessPartners": partner(rec); break;
            case "Activities": activity(c, rec); break;
            case "SalesOpportunities": opportunity(rec); break;
            default:
                if (DOC_TYPES.containsKey(set)) document(set, rec, isNew);
        }
        if ((set.equals("BusinessPartners") || set.equals("Items") || DOC_TYPES.containsKey(set)) && (c != null || blank(rec.get("UpdateDate")))) {
            rec.put("UpdateDate", today());
            rec.put("UpdateTime", time());
        }
    }

    /** A new partner without a code (or a blank one) gets the next number of its series (prefix + number); a manual series wants a code. */
    private String newCardCode(Map<String, Object> bp) {
        String sub = "cLid".equals(bp.get("CardType")) ? "L" : "cSupplier".equals(bp.get("CardType")) ? "S" : "C";
        Map<String, Object> s = seriesFor("2", sub, str(bp.get("Series")));
        if (s == null) return sub + store.nextNumber("BusinessPartners", "CardCode");
        if ("tYES".equals(s.get("IsManual"))) throw new Fail(400, -10, "Enter the BP code: series " + s.get("Name") + " is manual");
        bp.put("Series", s.get("Series"));
        return str(s.getOrDefault("_Prefix", "")) + takeNumber(s);
    }

    @SuppressWarnings("unchecked")
    private void partner(Map<String, Object> bp) {
        defs(bp, "CardType", "cCustomer", "CurrentAccountBalance", "0", "Currency", store.config.get("LocalCurrency"));
        lookup(bp, "GroupName", "BusinessPartnerGroups", "GroupCode", "Name");
        lookup(bp, "PriceListName", "PriceLists", "PriceListNum", "PriceListName");
        lookup(bp, "SalesPersonName", "SalesPersons", "SalesPersonCode", "SalesEmployeeName");
        lookup(bp, "PayTermsGrpName", "PaymentTermsTypes", "PayTermsGrpCode", "PaymentTermsGroupName");
        long next = 0;
        for (Map<String, Object> other : store.set("BusinessPartners")) {
            for (Map<String, Object> ct : (List<Map<String, Object>>) other.getOrDefault("ContactEmployees", List.of())) {
                next = Math.max(next, (long) num(ct.get("InternalCode"), 0));
            }
        }
        for (Map<String, Object> ct : (List<Map<String, Object>>) bp.getOrDefault("ContactEmployees", List.of())) {
            if (blank(ct.get("InternalCode"))) ct.put("InternalCode", ++next);
            ct.put("CardCode", bp.get("CardCode"));
            def(ct, "Active", "tYES");
            if (blank(ct.get("Name"))) ct.put("Name", (str(ct.getOrDefault("FirstName", "")) + " " + str(ct.getOrDefault("LastName", ""))).trim());
        }
        String[][] kinds = {{"BillToDescription", "bo_BillTo", "BilltoDefault"}, {"ShipToDescription", "bo_ShipTo", "ShipToDefault"}};
        for (String[] k : kinds) {
            List<Map<String, Object>> addrs = (List<Map<String, Object>>) bp.getOrDefault(k[0], List.of());
            for (int i = 0; i < addrs.size(); i++) {
                addrs.get(i).put("AddressType", k[1]);
                addrs.get(i).put("RowNum", String.valueOf(i));
            }
            if (blank(bp.get(k[2])) && !addrs.isEmpty()) bp.put(k[2], addrs.get(0).get("AddressName"));
        }
        for (Map<String, Object> t : (List<Map<String, Object>>) bp.getOrDefault("BPFiscalTaxIDCollection", List.of())) t.put("BPCode", bp.get("CardCode"));
    }

    @SuppressWarnings("unchecked")
    private void activity(Ctx c, Map<String, Object> a) {
        defs(a, "Activity", "cn_Meeting", "Closed", "tNO", "InactiveFlag", "tNO", "PersonalFlag", "tNO", "TentativeFlag", "tNO", "Priority", "pr_Normal", "StartDate", today());
        def(a, "EndDueDate", a.get("StartDate"));
        // handled by a user or by a recipient list, never both: the one a write names replaces the other
        Map<String, Object> body = c == null ? Map.of() : c.json();
        if (!blank(body.get("HandledByRecipientList")) && blank(body.get("HandledBy"))) a.keySet().removeAll(List.of("HandledBy", "HandledByName"));
        if (!blank(body.get("HandledBy")) && blank(body.get("HandledByRecipientList"))) a.keySet().removeAll(List.of("HandledByRecipientList", "ActivityRecipient"));
        if (blank(a.get("HandledBy")) && blank(a.get("HandledByRecipientList"))) a.put("HandledBy", userKey(c));
        lookup(a, "ActivityTypeName", "ActivityTypes", "ActivityType", "Name");
        lookup(a, "SubjectDescription", "ActivitySubjects", "Subject", "Description");
        lookup(a, "HandledByName", "Users", "HandledBy", "UserName");
        Map<String, Object> contact = contact(a.get("CardCode"), a.get("ContactPersonCode"));
        if (contact != null) a.put("ContactPersonName", contact.get("Name"));
        List<Map<String, Object>> checkIns = (List<Map<String, Object>>) a.getOrDefault("CheckInListParams", List.of());
        for (int i = 0; i < checkIns.size(); i++) {
            Map<String, Object> ci = checkIns.get(i);
            if (blank(ci.get("LineNumber"))) ci.put("LineNumber", (long) i + 1);
            if (blank(ci.get("HandledBy"))) ci.put("HandledBy", userKey(c));
            lookup(ci, "HandledByName", "Users", "HandledBy", "UserName");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> contact(Object cardCode, Object code) {
        Map<String, Object> bp = cardCode == null || code == null ? null : store.find("BusinessPartners", cardCode);
        if (bp == null) return null;
        for (Map<String, Object> ct : (List<Map<String, Object>>) bp.getOrDefault("ContactEmployees", List.of())) {
            if (Query.equal(ct.get("InternalCode"), code)) return ct;
        }
        return null;
    }

    /** The current stage, closing percentage and amount follow the last stage line. */
    @SuppressWarnings("unchecked")
    private void opportunity(Map<String, Object> o) {
        defs(o, "Status", "sos_Open", "StartDate", today());
        lookup(o, "CustomerName", "BusinessPartners", "CardCode", "CardName");
        lookup(o, "SalesPersonName", "SalesPersons", "SalesPerson", "SalesEmployeeName");
        Map<String, Object> contact = contact(o.get("CardCode"), o.get("ContactPerson"));
        if (contact != null) o.put("ContactPersonName", contact.get("Name"));
        List<Map<String, Object>> lines = (List<Map<String, Object>>) o.getOrDefault("SalesOpportunitiesLines", List.of());
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> l = lines.get(i);
            l.put("SequentialNo", o.get("SequentialNo"));
            if (blank(l.get("LineNum")) || num(l.get("LineNum"), 0) < 0) l.put("LineNum", (long) i);
            defs(l, "StartDate", o.get("StartDate"), "Status", "so_Open");
            Map<String, Object> stage = store.find("SalesStages", l.get("StageKey"));
            if (stage != null) {
                l.put("StageName", stage.get("Name"));
                def(l, "PercentageRate", stage.get("ClosingPercentage"));
            }
            lookup(l, "SalesPersonName", "SalesPersons", "SalesPerson", "SalesEmployeeName");
        }
        if (!lines.isEmpty()) {
            Map<String, Object> last = lines.get(lines.size() - 1);
            o.put("CurrentStageNo", str(last.get("StageKey")));
            o.put("ClosingPercentage", num(last.get("PercentageRate"), 0));
            o.put("MaxLocalTotal", num(last.get("MaxLocalTotal"), num(o.get("MaxLocalTotal"), 0)));
        }
        if (!"sos_Open".equals(o.get("Status"))) {
            def(o, "ClosingDate", today());
            if ("sos_Sold".equals(o.get("Status"))) o.put("ClosingPercentage", 100.0);
        }
    }

    private void document(String set, Map<String, Object> d, boolean isNew) {
        if (set.equals("Drafts")) {
            if (blank(d.get("DocObjectCode"))) d.put("DocObjectCode", blank(d.get("ObjType")) || "112".equals(d.get("ObjType")) ? "17" : d.get("ObjType"));
            d.put("ObjType", "112");
        } else {
            d.put("ObjType", DOC_TYPES.get(set));
        }
        documentDefaults(d);
        if (set.equals("DeliveryNotes") || set.equals("Invoices")) def(d, "CancelStatus", "csNo");
        if (isNew) {
            String type = set.equals("Drafts") ? "112" : DOC_TYPES.get(set);
            Map<String, Object> s = seriesFor(type, null, str(d.get("Series")));
            if (s != null) {
                d.put("Series", s.get("Series"));
                d.put("SeriesName", s.get("Name"));
                d.put("DocNum", takeNumber(s));
            } else {
                d.put("DocNum", String.valueOf(store.nextNumber(set, "DocNum")));
            }
        }
        computeTotals(d);
    }

    private void documentDefaults(Map<String, Object> d) {
        defs(d, "DocumentStatus", "bost_Open", "Cancelled", "tNO", "DocType", "dDocument_Items", "DocDate", today(), "AuthorizationStatus", "dasWithout");
        defs(d, "DocDueDate", d.get("DocDate"), "TaxDate", d.get("DocDate"));
        Map<String, Object> bp = store.find("BusinessPartners", d.get("CardCode"));
        if (bp != null) {
            defs(d, "CardName", bp.get("CardName"), "SalesPersonCode", bp.get("SalesPersonCode"), "PaymentGroupCode", bp.get("PayTermsGrpCode"),
                    "PaymentGroupName", bp.get("PayTermsGrpName"), "PayToCode", bp.get("BilltoDefault"), "ShipToCode", bp.get("ShipToDefault"));
            if (!"##".equals(bp.get("Currency"))) def(d, "DocCurrency", bp.get("Currency"));
        }
        def(d, "DocCurrency", store.config.get("LocalCurrency"));
        lookup(d, "SalesPersonName", "SalesPersons", "SalesPersonCode", "SalesEmployeeName");
        Map<String, Object> contact = contact(d.get("CardCode"), d.get("ContactPersonCode"));
        if (contact != null) d.put("ContactPersonName", contact.get("Name"));
    }

    /**
     * Line: Price = UnitPrice less the line discount (UnitPrice defaults to the partner's price
     * list price of the item, in the document currency), total = Price * Quantity, tax by the line's
     * VAT group or tax code. Header: total before discount less DiscountPercent plus tax, rounded to
     * TotalsAccuracy. The amounts are in the document currency; the local and system ones follow by
     * the currencies' rates.
     */
    @SuppressWarnings("unchecked")
    void computeTotals(Map<String, Object> d) {
        Map<String, Object> bp = store.find("BusinessPartners", d.get("CardCode"));
        String cur = str(d.get("DocCurrency"));
        double r = rate(cur);
        // local, system, foreign (none in the local currency) and document currency
        double[] rates = {r, r / rate(store.config.get("SystemCurrency")), cur.equals(store.config.get("LocalCurrency")) ? 0 : 1, 1};
        double before = 0, tax = 0;
        List<Map<String, Object>> lines = (List<Map<String, Object>>) d.getOrDefault("DocumentLines", new ArrayList<>());
        d.put("DocumentLines", lines);
        int n = 0;
        for (Map<String, Object> l : lines) {
            if (blank(l.get("LineNum"))) l.put("LineNum", String.valueOf(n));
            n = Math.max(n, (int) num(l.get("LineNum"), 0)) + 1;
            Map<String, Object> item = store.find("Items", l.get("ItemCode"));
            if (item != null) {
                defs(l, "ItemDescription", item.get("ItemName"), "WarehouseCode", item.get("_DefaultWarehouse"), "VatGroup", item.get("SalesVATGroup"),
                        "UnitsOfMeasurment", item.getOrDefault("SalesItemsPerUnit", "1"), "MeasureUnit", item.get("SalesUnit"));
            }
            if (bp != null) def(l, "VatGroup", bp.get("VatGroup"));
            lookup(l, "WarehouseName", "Warehouses", "WarehouseCode", "Name");
            lookup(l, "ProjectName", "Projects", "ProjectCode", "Name");
            Map<String, Object> vat = store.find("VatGroups", l.get("VatGroup"));
            if (vat == null) vat = store.find("SalesTaxCodes", l.get("TaxCode"));
            double rate = vat == null ? 0 : num(vat.get("Rate"), 0);
            double qty = num(l.get("Quantity"), 1);
            double unit = blank(l.get("UnitPrice")) ? (blank(l.get("Price")) ? round(itemPrice(item, bp) / r) : num(l.get("Price"), 0)) : num(l.get("UnitPrice"), 0);
            double disc = num(l.get("DiscountPercent"), 0);
            double price = unit * (1 - disc / 100), total = round(price * qty);
            double gross = round(total * (1 + rate / 100));
            l.put("Quantity", fmt(qty));
            l.put("UnitPrice", fmt(unit));
            l.put("DiscountPercent", fmt(disc));
            l.put("Price", fmt(round(price)));
            put(l, fmt(round(price * (1 + rate / 100))), "PriceAfterVAT", "GrossPrice");
            amounts(l, total, rates, "LineTotal", "RowTotalSC", "RowTotalFC", "LineTotalVL");
            amounts(l, gross, rates, "GrossTotal", "GrossTotalSC", "GrossTotalFC");
            put(l, cur, "Currency", "DocCurrency");
            defs(l, "RemainingOpenQuantity", fmt(qty), "TaxOnly", "tNO", "CostingCode", "", "CostingCode2", "", "CostingCode3", "", "CostingCode4", "", "CostingCode5", "");
            before += total;
            tax += total * rate / 100;
        }
        double dp = num(d.get("DiscountPercent"), 0);
        double discount = round(before * dp / 100), vatSum = round(tax * (1 - dp / 100)), docTotal = round(before - discount + vatSum);
        d.put("DiscountPercent", fmt(dp));
        amounts(d, discount, rates, "TotalDiscount", "TotalDiscountSC", "TotalDiscountFC", "TotalDiscountVL");
        d.put("TotalBeforeDiscountVL", fmt(round(before)));
        amounts(d, vatSum, rates, "VatSum", "VatSumSys", "VatSumFc", "VatSumVL");
        String[] totals = {"DocTotal", "DocTotalSys", "DocTotalFc"};
        for (int i = 0; i < totals.length; i++) d.put(totals[i], round(docTotal * rates[i]));
        d.put("DocTotalVL", fmt(docTotal));
        put(d, "0", "RoundingDiffAmount", "RoundingDiffAmountFC", "RoundingDiffAmountSC", "RoundingVL");
        // the paid amount is kept in the local currency
        def(d, "PaidToDate", "0");
        amounts(d, num(d.get("PaidToDate"), 0) / r, rates, "PaidToDate", "PaidToDateSys", "PaidToDateFC", "PaidToDateVL");
    }

    /** Puts an amount of the document currency under its local, system, foreign and document-currency fields (as many as named). */
    private void amounts(Map<String, Object> rec, double value, double[] rates, String... fields) {
        for (int i = 0; i < fields.length; i++) rec.put(fields[i], fmt(round(value * rates[i])));
    }

    /** Local currency per unit of the currency (its _Rate; 1 for the local currency). */
    private double rate(Object currency) {
        Map<String, Object> c = store.find("Currencies", currency);
        return c == null ? 1 : num(c.get("_Rate"), 1);
    }

    /** The partner's price list price of the item, in the local currency. */
    @SuppressWarnings("unchecked")
    private double itemPrice(Map<String, Object> item, Map<String, Object> bp) {
        if (item == null) return 0;
        Object list = bp == null ? null : bp.get("PriceListNum");
        for (Map<String, Object> p : (List<Map<String, Object>>) item.getOrDefault("ItemPrices", List.of())) {
            if (list != null && Query.equal(p.get("PriceList"), list)) return num(p.get("Price"), 0) * rate(p.get("Currency"));
        }
        return num(item.get("Price"), 0) * rate(item.get("Currency"));
    }

    private double round(double v) {
        List<Map<String, Object>> cs = store.set("CompanyService");
        int digits = cs.isEmpty() ? 2 : (int) num(cs.get(0).get("TotalsAccuracy"), 2);
        return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    /** PATCH Orders?$key=n&$action=Cancel (and Close) on documents. */
    private void action(String set, Map<String, Object> rec, String action) {
        if (!DOC_TYPES.containsKey(set)) throw new Fail(400, -1, "Action " + action + " is not supported on " + set);
        if (!"bost_Open".equals(rec.get("DocumentStatus")) || "tYES".equals(rec.get("Cancelled"))) {
            throw new Fail(400, -5002, "Document is already closed or cancelled");
        }
        if (action.equals("Cancel")) {
            rec.put("Cancelled", "tYES");
            if (rec.containsKey("CancelStatus")) rec.put("CancelStatus", "csYes");
        } else if (!action.equals("Close")) {
            throw new Fail(400, -1, "Unknown action " + action);
        }
        rec.put("DocumentStatus", "bost_Close");
    }

    // ---------------------------------------------------------------- series

    @SuppressWarnings("unchecked")
    private Map<String, Object> seriesFor(String document, String subType, String code) {
        Map<String, Object> def = null;
        for (Map<String, Object> s : store.set("Series")) {
            Map<String, Object> p = (Map<String, Object>) s.getOrDefault("DocumentTypeParams", Map.of());
            if (!document.equals(str(p.get("Document")))) continue;
            if (subType != null && p.get("DocumentSubType") != null && !subType.equals(p.get("DocumentSubType"))) continue;
            if (code != null && !code.isEmpty() && Query.equal(s.get("Series"), code)) return s;
            if (def == null || ("tYES".equals(s.get("IsDefault")) && !"tYES".equals(def.get("IsDefault")))) def = s;
        }
        return def;
    }

    private static String takeNumber(Map<String, Object> s) {
        long n = (long) num(s.get("NextNumber"), 1);
        s.put("NextNumber", String.valueOf(n + 1));
        s.put("LastNumber", String.valueOf(n));
        return String.valueOf(n);
    }

    /** Body {"DocumentTypeParams":{"Document":"17","DocumentSubType":"C"}}: the series of that type, or its default. */
    @SuppressWarnings("unchecked")
    private Object series(Ctx c, boolean onlyDefault) {
        Map<String, Object> p = (Map<String, Object>) c.json().getOrDefault("DocumentTypeParams", Map.of());
        String doc = str(p.get("Document")), sub = str(p.get("DocumentSubType"));
        if (onlyDefault) {
            Map<String, Object> s = doc == null ? null : seriesFor(doc, sub, null);
            if (s == null) throw new Fail(404, -2028, "No series for document type " + doc);
            return strip(Json.copy(s));
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> s : copies("Series")) {
            Map<String, Object> sp = (Map<String, Object>) s.getOrDefault("DocumentTypeParams", Map.of());
            if ((doc == null || doc.equals(str(sp.get("Document")))) && (sub == null || sp.get("DocumentSubType") == null || sub.equals(sp.get("DocumentSubType")))) l.add(s);
        }
        return page(c, l);
    }

    // ---------------------------------------------------------------- documents: preview, approval, drafts

    /** DocumentPreview computes the totals; DocumentApproval also names the approval templates that apply. */
    private Object preview(Ctx c, boolean approval) {
        Map<String, Object> d = c.json();
        def(d, "ObjType", "17");
        documentDefaults(d);
        computeTotals(d);
        if (approval) {
            List<Object> reqs = new ArrayList<>();
            for (Map<String, Object> t : templatesFor(c, d)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ApprovalTemplatesID", str(t.get("Code")));
                r.put("ActiveForUpdate", "tYES");
                r.put("Remarks", "");
                r.put("ApprovalTemplatesName", t.get("Name"));
                reqs.add(r);
            }
            d.put("Document_ApprovalRequests", reqs);
        }
        return d;
    }

    /** Active templates whose document types include the document and whose minimum total it reaches. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> templatesFor(Ctx c, Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object type = "112".equals(d.get("ObjType")) ? d.get("DocObjectCode") : d.get("ObjType");
        for (Map<String, Object> t : store.set("ApprovalTemplates")) {
            List<Object> types = (List<Object>) t.getOrDefault("_ObjectTypes", List.of());
            List<Object> originators = (List<Object>) t.get("_Originators");
            if (!"tYES".equals(t.get("IsActive")) || !types.contains(str(type))) continue;
            if (num(d.get("DocTotal"), 0) < num(t.get("_MinTotal"), 0)) continue;
            if (originators != null && !originators.contains(userKey(c))) continue;
            out.add(t);
        }
        return out;
    }

    /** A draft posted with Document_ApprovalRequests gets one pending approval request per template. */
    @SuppressWarnings("unchecked")
    private void requestApprovals(Ctx c, Map<String, Object> draft) {
        List<Map<String, Object>> wanted = (List<Map<String, Object>>) draft.getOrDefault("Document_ApprovalRequests", List.of());
        for (Map<String, Object> w : wanted) {
            Map<String, Object> t = store.find("ApprovalTemplates", w.get("ApprovalTemplatesID"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Code", store.nextNumber("ApprovalRequests", "Code"));
            r.put("ObjectEntry", draft.get("DocEntry"));
            r.put("ObjectType", "112");
            r.put("Status", "arsPending");
            r.put("CreationDate", today());
            r.put("CreationTime", time());
            r.put("Remarks", w.getOrDefault("Remarks", ""));
            r.put("ApprovalTemplatesName", t != null ? t.get("Name") : w.get("ApprovalTemplatesName"));
            r.put("AuthorizationStatus", "dasPending");
            r.put("OriginatorID", userKey(c));
            List<Object> lines = new ArrayList<>();
            for (Object approver : t == null ? List.of() : (List<Object>) t.getOrDefault("_Approvers", List.of())) {
                Map<String, Object> u = store.find("Users", approver);
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("UserID", str(approver));
                l.put("UserCode", u == null ? null : u.get("UserCode"));
                l.put("UserName", u == null ? null : u.get("UserName"));
                l.put("Status", "ardPending");
                l.put("Remarks", "");
                l.put("CreationDate", r.get("CreationDate"));
                l.put("CreationTime", r.get("CreationTime"));
                lines.add(l);
            }
            r.put("ApprovalRequestLines", lines);
            store.set("ApprovalRequests").add(r);
            draft.put("AuthorizationStatus", "dasPending");
        }
    }

    @SuppressWarnings("unchecked")
    void decideApproval(long code, boolean approve) {
        synchronized (store) {
            Map<String, Object> r = store.find("ApprovalRequests", code);
            if (r == null) throw new IllegalArgumentException("No approval request " + code);
            r.put("Status", approve ? "arsApproved" : "arsNotApproved");
            r.put("AuthorizationStatus", approve ? "dasApproved" : "dasRejected");
            for (Map<String, Object> l : (List<Map<String, Object>>) r.getOrDefault("ApprovalRequestLines", List.of())) {
                l.put("Status", approve ? "ardApproved" : "ardNotApproved");
                l.put("UpdateDate", today());
                l.put("UpdateTime", time());
            }
            Map<String, Object> draft = store.find("Drafts", r.get("ObjectEntry"));
            if (draft != null) draft.put("AuthorizationStatus", r.get("AuthorizationStatus"));
            store.save();
        }
    }

    /** Body {"DocEntry":"n"}: an approved (or approval-free) open draft becomes its document. */
    private Object draftToDocument(Ctx c) {
        Map<String, Object> draft = require("Drafts", "DocEntry", c.json().get("DocEntry"));
        if (!"bost_Open".equals(draft.get("DocumentStatus"))) throw new Fail(400, -5002, "The draft has already been added");
        for (Map<String, Object> r : store.set("ApprovalRequests")) {
            if ("112".equals(str(r.get("ObjectType"))) && Query.equal(r.get("ObjectEntry"), draft.get("DocEntry")) && !"arsApproved".equals(r.get("Status"))) {
                throw new Fail(400, -2039, "The document has not been approved");
            }
        }
        String set = DOC_SETS.get(str(draft.get("DocObjectCode")));
        if (set == null) throw new Fail(400, -1, "Unknown document type " + draft.get("DocObjectCode"));
        Map<String, Object> doc = Json.copy(draft);
        for (String f : new String[]{"DocEntry", "DocNum", "DocObjectCode", "ApprovalRequests", "Document_ApprovalRequests", "Series", "SeriesName"}) doc.remove(f);
        if (draft.get("AuthorizationStatus") != null && !"dasWithout".equals(draft.get("AuthorizationStatus"))) doc.put("AuthorizationStatus", "dasGenerated");
        Map<String, Object> created = create(c, set, doc);
        draft.put("DocumentStatus", "bost_Close");
        store.save();
        return StandInServer.json(201, out(set, created));
    }

    /** The cross join ApprovalRequests,Drafts for approval requests on drafts. */
    private Object approvalDrafts(Ctx c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : store.set("ApprovalRequests")) {
            Map<String, Object> d = "112".equals(str(r.get("ObjectType"))) ? store.find("Drafts", r.get("ObjectEntry")) : null;
            if (d == null) continue;
            Map<String, Object> dr = new LinkedHashMap<>();
            for (String f : new String[]{"CardCode", "CardName", "DocCurrency", "DocObjectCode", "AuthorizationStatus"}) dr.put(f, d.get(f));
            dr.put("CreationDate", r.getOrDefault("CreationDate", d.get("DocDate")));
            dr.put("DocEntry", (long) num(d.get("DocEntry"), 0));
            dr.put("DocNum", (long) num(d.get("DocNum"), 0));
            for (String f : new String[]{"DocTotal", "DocTotalFc", "DocTotalSys"}) dr.put(f, fmt(num(d.get(f), 0)));
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> req = Json.copy(r);
            // the draft list gives the request's status as the service's join does: W, Y or N
            req.put("Status", APPROVAL_CODES.getOrDefault(str(r.get("Status")), str(r.get("Status"))));
            row.put("ApprovalRequests", req);
            row.put("Drafts", dr);
            rows.add(row);
        }
        return page(c, Query.filter(rows, c.query.get("$filter")));
    }

    /** The cross join of SpecialPrices with Items and PriceLists (BusinessPartners/CardCode filter). */
    private Object specialPrices(Ctx c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> sp : store.set("SpecialPrices")) {
            Map<String, Object> item = store.find("Items", sp.get("ItemCode"));
            Map<String, Object> pl = store.find("PriceLists", sp.get("PriceListNum"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("BusinessPartners", new LinkedHashMap<>(Map.of("CardCode", sp.get("CardCode"))));
            Map<String, Object> p = Json.copy(sp);
            p.put("Price", fmt(num(sp.get("Price"), 0)));
            p.put("DiscountPercent", fmt(num(sp.get("DiscountPercent"), 0)));
            row.put("SpecialPrices", p);
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("ItemCode", sp.get("ItemCode"));
            i.put("ItemName", item == null ? null : item.get("ItemName"));
            row.put("Items", i);
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("PriceListNo", str(sp.get("PriceListNum")));
            l.put("PriceListName", pl == null ? null : pl.get("PriceListName"));
            row.put("PriceLists", l);
            rows.add(row);
        }
        return page(c, Query.filter(rows, c.query.get("$filter")));
    }

    // ---------------------------------------------------------------- counts, stages, activities

    private Object allBoCount(Ctx c) {
        Object user = userKey(c);
        Matcher m = Pattern.compile("HandledBy\\s+eq\\s+(\\d+)").matcher(String.valueOf(c.query.get("$filter")));
        if (m.find()) user = Long.parseLong(m.group(1));
        Map<String, Object> r = new LinkedHashMap<>();
        long acts = 0;
        for (Map<String, Object> a : store.set("Activities")) {
            if (Query.equal(a.get("HandledBy"), user) && !"tYES".equals(a.get("Closed")) && !"tYES".equals(a.get("InactiveFlag"))) acts++;
        }
        r.put("ActivityCount", acts);
        long opps = 0;
        for (Map<String, Object> o : store.set("SalesOpportunities")) if ("sos_Open".equals(o.get("Status"))) opps++;
        r.put("OpportunityCount", opps);
        String[][] docs = {{"Orders", "OrderCount"}, {"Quotations", "QuotationCount"}, {"DeliveryNotes", "DeliveryCount"}, {"Invoices", "InvoiceCount"}};
        for (String[] d : docs) {
            long n = 0;
            for (Map<String, Object> doc : store.set(d[0])) if ("bost_Open".equals(doc.get("DocumentStatus"))) n++;
            r.put(d[1], n);
        }
        return r;
    }

    /** The currencies, then the company's local and system currency as entries named so. */
    private Object currencies(Ctx c) {
        List<Map<String, Object>> rows = copies("Currencies");
        for (String[] k : new String[][]{{"LocalCurrency", "Local Currency"}, {"SystemCurrency", "System Currency"}}) {
            rows.add(new LinkedHashMap<>(Map.of("Code", store.config.get(k[0]), "Name", k[1])));
        }
        return page(c, Query.filter(rows, c.query.get("$filter")));
    }

    /** Sales stages with the number of opportunities in each (of the Status the filter names). */
    private Object salesStages(Ctx c) {
        Matcher m = Pattern.compile("Status eq '([^']*)'").matcher(String.valueOf(c.query.get("$filter")));
        String status = m.find() ? m.group(1) : null;
        List<Map<String, Object>> rows = copies("SalesStages");
        for (Map<String, Object> s : rows) {
            long n = 0;
            for (Map<String, Object> o : store.set("SalesOpportunities")) {
                if (Query.equal(o.get("CurrentStageNo"), s.get("SequenceNo")) && (status == null || status.equals(o.get("Status")))) n++;
            }
            s.put("OpportunityCount", n);
            if (status != null) s.put("Status", status);
        }
        return page(c, Query.filter(rows, c.query.get("$filter")));
    }

    /**
     * The activities of a user in a date window (body FromDate, ToDate, HandledBy) narrowed by the
     * named fields or by ExtraFilters (an OData filter); Details searches CardCode, Details, Notes.
     */
    private Object activitiesQuery(Ctx c) {
        Map<String, Object> b = c.json();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : copies("Activities")) {
            if (b.get("HandledBy") != null && !Query.equal(a.get("HandledBy"), b.get("HandledBy"))) continue;
            if ("cn_Campaign".equals(a.get("Activity"))) continue;
            if (b.get("ToDate") != null && Query.compare(a.get("StartDate"), b.get("ToDate")) > 0) continue;
            Object end = a.get("EndDueDate") != null ? a.get("EndDueDate") : a.get("StartDate");
            if (b.get("FromDate") != null && Query.compare(end, b.get("FromDate")) < 0) continue;
            boolean ok = true;
            for (String f : new String[]{"CardCode", "SalesOpportunityId", "SalesOpportunityLine", "DocEntry", "DocType"}) {
                if (!blank(b.get(f)) && !Query.equal(a.get(f), b.get(f))) ok = false;
            }
            for (String f : new String[]{"Closed", "InactiveFlag"}) {
                if (!blank(b.get(f)) && !Query.equal(a.getOrDefault(f, "tNO"), b.get(f))) ok = false;
            }
            String k = str(b.get("Details"));
            if (k != null && !k.isEmpty()) {
                String text = (str(a.get("CardCode")) + "\n" + str(a.get("Details")) + "\n" + str(a.get("Notes"))).toLowerCase();
                ok &= text.contains(k.toLowerCase());
            }
            if (ok && !blank(b.get("ExtraFilters"))) ok = Query.matches(a, str(b.get("ExtraFilters")));
            if (ok) rows.add(a);
        }
        return page(c, Query.filter(rows, c.query.get("$filter")));
    }

    // ---------------------------------------------------------------- GDPR, items, data sync, layouts

    /** HasChanged tells whether personal data changed since the FromDate/FromTime the app sends. */
    @SuppressWarnings("unchecked")
    private Object gdprCheck(Ctx c) {
        Map<String, Object> b = c.json();
        Map<String, Object> p = (Map<String, Object>) b.getOrDefault("DppChangeParams", b);
        if (p == null) p = b;
        String from = str(p.getOrDefault("FromDate", "")) + "T" + str(p.getOrDefault("FromTime", "00:00:00"));
        Object changed = store.config.get("_DppChangedAt");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("HasChanged", changed != null && str(changed).compareTo(from) > 0 ? "tYES" : "tNO");
        r.put("FromDate", today());
        r.put("FromTime", time());
        return r;
    }

    void markDataProtectionChange() {
        synchronized (store) {
            store.config.put("_DppChangedAt", StandInServer.now());
            store.save();
        }
    }

    @SuppressWarnings("unchecked")
    private Object itemsForBarCode(Ctx c) {
        List<Object> codes = (List<Object>) c.json().getOrDefault("Barcodes", List.of());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> i : copies("Items")) {
            List<Object> own = (List<Object>) i.getOrDefault("_BarCodes", List.of());
            for (Object code : codes) {
                if (own.contains(code) || Query.equal(i.get("ItemCode"), code)) {
                    rows.add(i);
                    break;
                }
            }
        }
        return page(c, rows);
    }

    /** Body {"BP":{param},"Item":{param}}: codes and update times of the records in the sync scope. */
    @SuppressWarnings("unchecked")
    private Object dataSyncList(Ctx c) {
        Map<String, Object> r = new LinkedHashMap<>();
        String[][] kinds = {{"BP", "BusinessPartners", "CardCode", "CardName", "GroupCode"}, {"Item", "Items", "ItemCode", "ItemName", "ItemsGroupCode"}};
        for (String[] k : kinds) {
            Map<String, Object> p = (Map<String, Object>) c.json().get(k[0]);
            List<Object> rows = new ArrayList<>();
            if (p != null && "tYES".equals(p.get("IsSyncDataNeeded"))) {
                List<String> groups = blank(p.get("Groups")) ? null : List.of(str(p.get("Groups")).split("\\s*,\\s*"));
                for (Map<String, Object> rec : store.set(k[1])) {
                    if (!"tYES".equals(p.get("All"))) {
                        if (!blank(p.get("CodeFrom")) && Query.compare(rec.get(k[2]), p.get("CodeFrom")) < 0) continue;
                        if (!blank(p.get("CodeTo")) && Query.compare(rec.get(k[2]), p.get("CodeTo")) > 0) continue;
                        if (groups != null && !groups.contains(str(rec.get(k[4])))) continue;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String f : new String[]{k[2], k[3], "UpdateDate", "UpdateTime"}) row.put(f, rec.get(f));
                    rows.add(row);
                }
            }
            r.put(k[0], rows);
        }
        return r;
    }

    /** Body {"Keys":[{"Key":"C001"},...]}: the full records of those keys. */
    @SuppressWarnings("unchecked")
    private Object byKeys(Ctx c, String set) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> k : (List<Map<String, Object>>) c.json().getOrDefault("Keys", List.of())) {
            Map<String, Object> r = store.find(set, k.get("Key"));
            if (r != null) out.add(out(set, r));
        }
        return out;
    }

    /** Body {CardCode, UserID, Category, ReportCode}: the layout (report) used to print that document kind. */
    private Object defaultLayout(Ctx c) {
        Map<String, Object> b = c.json();
        Map<String, Object> l = store.findBy("DocumentLayouts", "ReportCode", b.get("ReportCode"));
        b.put("LayoutCode", l != null ? l.get("LayoutCode") : b.get("ReportCode"));
        return b;
    }

    // ---------------------------------------------------------------- attachments

    /** Sets whose records an attachment can belong to, by the BusinessObjectType the app sends. */
    private static final List<String> OWNERS = List.of("BusinessPartners", "Orders", "Quotations", "Drafts", "Items", "Activities", "SalesOpportunities", "ServiceCalls");

    /**
     * POST (new) or PATCH ?$key='n' (add a file) of {BusinessObjectType, BusinessObjectCode, File
     * (base64), FileName}: stores the file as a line of Attachments2 and links it to its owner.
     */
    @SuppressWarnings("unchecked")
    private Object upload(Ctx c) {
        Map<String, Object> b = c.json();
        Object key = parseKey(c.query.get("$key"));
        if (key == null && !blank(b.get("AbsoluteEntry"))) key = b.get("AbsoluteEntry");
        Map<String, Object> att = key == null ? null : require("Attachments2", "AbsoluteEntry", key);
        if (att == null) {
            att = new LinkedHashMap<>();
            att.put("AbsoluteEntry", store.nextNumber("Attachments2", "AbsoluteEntry"));
            att.put("Attachments2_Lines", new ArrayList<>());
            store.set("Attachments2").add(att);
        }
        String name = str(b.getOrDefault("FileName", "file"));
        int dot = name.lastIndexOf('.');
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("AbsoluteEntry", att.get("AbsoluteEntry"));
        line.put("FileName", dot > 0 ? name.substring(0, dot) : name);
        line.put("FileExtension", dot > 0 ? name.substring(dot + 1) : "");
        line.put("AttachmentDate", today());
        line.put("UserID", str(userKey(c)));
        line.put("_File", str(b.getOrDefault("File", "")));
        ((List<Object>) att.get("Attachments2_Lines")).add(line);
        String ownerSet = str(b.get("BusinessObjectType"));
        if (OWNERS.contains(ownerSet) && b.get("BusinessObjectCode") != null) {
            Map<String, Object> owner = store.find(ownerSet, parseKeyLoose(b.get("BusinessObjectCode")));
            if (owner != null) owner.put("AttachmentEntry", att.get("AbsoluteEntry"));
        }
        store.save();
        Map<String, Object> r = new LinkedHashMap<>(b);
        r.remove("File");
        r.put("AbsoluteEntry", str(att.get("AbsoluteEntry")));
        r.put("AttachmentEntry", str(att.get("AbsoluteEntry")));
        return StandInServer.json(c.method.equals("POST") ? 201 : 200, r);
    }

    private static Object parseKeyLoose(Object v) {
        return v instanceof String && ((String) v).matches("\\d{1,18}") ? Long.parseLong((String) v) : v;
    }

    /** GET AttachmentFile?$key=n&$filename='name.ext': the file's bytes. */
    @SuppressWarnings("unchecked")
    private Object download(Ctx c) {
        Map<String, Object> att = require("Attachments2", "AbsoluteEntry", parseKey(c.query.get("$key")));
        Object wanted = parseKey(c.query.get("$filename"));
        for (Map<String, Object> l : (List<Map<String, Object>>) att.getOrDefault("Attachments2_Lines", List.of())) {
            String full = l.get("FileName") + (blank(l.get("FileExtension")) ? "" : "." + l.get("FileExtension"));
            if (wanted == null || full.equals(wanted) || str(l.get("FileName")).equals(wanted)) {
                return new Resp(200, "application/octet-stream", Base64.getMimeDecoder().decode(str(l.getOrDefault("_File", ""))));
            }
        }
        throw new Fail(404, -2028, "No file " + wanted + " in attachment " + att.get("AbsoluteEntry"));
    }

    /** GET ItemImages?$key='code': the item's picture (PNG), 404 when it has none. */
    private Object itemImage(Ctx c) {
        Object pic = require("Items", "ItemCode", parseKey(c.query.get("$key"))).get("_Picture");
        if (blank(pic)) throw new Fail(404, -2028, "No picture for item " + c.query.get("$key"));
        return new Resp(200, "image/png", Base64.getMimeDecoder().decode(str(pic)));
    }

    // ---------------------------------------------------------------- analytics lists

    /** /sap/RichBusinessPartners (cardtype, search) and /sap/RecommendItems (cardcode, itemcode, exclude), paged by pagesize/pagenumber. */
    @SuppressWarnings("unchecked")
    List<Object> analyticsList(Ctx c) {
        synchronized (store) {
            List<Map<String, Object>> rows = new ArrayList<>();
            String search = c.query.getOrDefault("search", "").toLowerCase();
            if (c.resource.equals("RichBusinessPartners")) {
                String type = "L".equals(c.query.get("cardtype")) ? "cLid" : "cCustomer";
                for (Map<String, Object> bp : copies("BusinessPartners")) {
                    String text = (str(bp.get("CardCode")) + "\n" + str(bp.get("CardName"))).toLowerCase();
                    if (type.equals(bp.get("CardType")) && text.contains(search)) rows.add(bp);
                }
            } else if (c.resource.equals("RecommendItems")) {
                // the items of the partner's documents and of the documents that hold the given item, the most often held first
                List<String> exclude = List.of(c.query.getOrDefault("exclude", "").split(","));
                Map<String, Integer> held = new HashMap<>();
                for (String set : DOC_SETS.values()) {
                    for (Map<String, Object> d : store.set(set)) {
                        List<String> codes = new ArrayList<>();
                        for (Map<String, Object> l : (List<Map<String, Object>>) d.getOrDefault("DocumentLines", List.of())) codes.add(str(l.get("ItemCode")));
                        if (Query.equal(d.get("CardCode"), c.query.get("cardcode")) || c.query.get("itemcode") != null && codes.contains(c.query.get("itemcode"))) {
                            for (String code : codes) held.merge(code, 1, Integer::sum);
                        }
                    }
                }
                for (Map<String, Object> i : copies("Items")) {
                    if ("tYES".equals(i.get("SalesItem")) && held.containsKey(str(i.get("ItemCode"))) && !exclude.contains(str(i.get("ItemCode")))) rows.add(i);
                }
                rows.sort((x, y) -> held.get(str(y.get("ItemCode"))) - held.get(str(x.get("ItemCode"))));
            } else {
                throw new Fail(404, -1, "Not found: /sap/" + c.resource);
            }
            if (c.query.get("orderby") != null) Query.orderBy(rows, c.query.get("orderby") + ("true".equals(c.query.get("desc")) ? " desc" : " asc"));
            int size = (int) num(c.query.get("pagesize"), 0), pageNo = (int) num(c.query.get("pagenumber"), 0);
            List<Object> out = new ArrayList<>();
            for (int i = size == 0 ? 0 : pageNo * size; i < rows.size() && (size == 0 || out.size() < size); i++) out.add(strip(rows.get(i)));
            return out;
        }
    }

    // ---------------------------------------------------------------- Crystal reports (IMCC)

    /**
     * IMCC/CrystalReports: the reports that are no document layouts ({"resultSet":[...]});
     * IMCC/CrystalReportParams?DocCode=: the report with its prompts under "resultSet";
     * POST IMCC/CrystalReportPDF?DocCode= with {"values":[{name,type,value:[[v]] or [[from,to]]}]}:
     * the report run on the stored records, as a Base64 PDF in "result". The mobile service's reporting
     * service (ReportingServices, ReportingServiceParams?DocCode=, ExportDocumentPDF?DocCode=) runs the same.
     */
    @SuppressWarnings("unchecked")
    Object crystal(Ctx c) {
        synchronized (store) {
            if (c.resource.equals("IMCC/CrystalReports") || c.resource.equals("ReportingServices")) {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : store.set("CrystalReports")) {
                    if (!Boolean.TRUE.equals(r.get("_layout"))) out.add(strip(Json.copy(r)));
                }
                return Map.of("resultSet", out);
            }
            Map<String, Object> report = store.findBy("CrystalReports", "code", c.query.get("DocCode"));
            if (report == null) throw new Fail(404, -1, "No report " + c.query.get("DocCode"));
            if (c.resource.equals("IMCC/CrystalReportParams") || c.resource.equals("ReportingServiceParams")) {
                Map<String, Object> r = Json.copy(report);
                r.put("resultSet", r.remove("_params"));
                return strip(r);
            }
            Map<String, List<String>> values = new HashMap<>();
            for (Map<String, Object> v : (List<Map<String, Object>>) c.json().getOrDefault("values", List.of())) {
                List<String> flat = new ArrayList<>();
                for (Object x : (List<Object>) v.getOrDefault("value", List.of())) {
                    if (x instanceof List) for (Object y : (List<Object>) x) flat.add(str(y));
                    else flat.add(str(x));
                }
                values.put(str(v.get("name")), flat);
            }
            List<String> lines = new ArrayList<>();
            lines.add(str(report.get("description")));
            if (Boolean.TRUE.equals(report.get("_layout"))) {
                String set = DOC_SETS.get(String.valueOf(first(values.get("ObjectId@"))));
                Map<String, Object> doc = set == null ? null : store.find(set, (long) num(first(values.get("DocKey@")), 0));
                if (doc == null) throw new Fail(404, -2028, "No document for " + values);
                lines.add("No. " + doc.get("DocNum") + "  " + doc.get("DocDate") + "  " + doc.get("CardCode") + " " + doc.get("CardName"));
                // the amounts in the document's currency: a foreign one has its own fields
                boolean fc = !store.config.get("LocalCurrency").equals(doc.get("DocCurrency"));
                for (Map<String, Object> l : (List<Map<String, Object>>) doc.getOrDefault("DocumentLines", List.of())) {
                    lines.add(l.get("ItemCode") + " " + l.get("ItemDescription") + "  " + str(l.get("Quantity")) + " x " + str(l.get("Price"))
                            + " = " + str(l.get(fc ? "RowTotalFC" : "LineTotal")));
                }
                lines.add("Total " + str(doc.get(fc ? "DocTotalFc" : "DocTotal")) + " " + doc.get("DocCurrency"));
            } else {
                for (Map<String, Object> d : store.set(str(report.get("_set")))) {
                    boolean match = true;
                    for (Map<String, Object> p : (List<Map<String, Object>>) report.get("_params")) {
                        List<String> v = values.getOrDefault(str(p.get("name")), List.of());
                        if (v.isEmpty() || v.get(0).isEmpty()) continue;
                        String field = str(p.get("_field"));
                        List<Object> have = new ArrayList<>();
                        if (field.contains("/")) {
                            for (Map<String, Object> l : (List<Map<String, Object>>) d.getOrDefault(field.split("/")[0], List.of())) have.add(l.get(field.split("/")[1]));
                        } else {
                            have.add(d.get(field));
                        }
                        match &= "Range".equals(p.get("valueRangeKind")) && v.size() > 1
                                ? have.stream().anyMatch(h -> str(h).compareTo(v.get(0)) >= 0 && str(h).compareTo(v.get(1)) <= 0)
                                : have.stream().anyMatch(h -> v.contains(str(h)));
                    }
                    if (match) lines.add("No. " + d.get("DocNum") + "  " + d.get("DocDate") + "  " + d.get("CardName") + "  " + str(d.get("DocTotal")));
                }
            }
            return Map.of("result", Base64.getEncoder().encodeToString(pdf(lines)));
        }
    }

    private static String first(List<String> l) {
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** A one-page PDF that shows the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length);
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length;
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- dashboards

    /** The document sets a dashboard counts, with their titles. */
    private static final String[][] KPIS = {{"Quotations", "Open quotations"}, {"Orders", "Open orders"},
            {"DeliveryNotes", "Open deliveries"}, {"Invoices", "Open invoices"}};

    /**
     * .../MobileAdvanceDashboard.html?XAPPId=n[&filter_key=CardCode|BusinessPartnerCode&filter_val=C]:
     * per document kind the open documents' count and total, each linking (call??cmd=dashboard&url=)
     * to the page that lists them (&set=...).
     */
    String dashboard(Ctx c) {
        synchronized (store) {
            String card = c.query.get("filter_val"), only = c.query.get("set");
            StringBuilder b = new StringBuilder("<html><head><title>Dashboard ").append(StandInServer.esc(c.query.get("XAPPId")))
                    .append("</title></head><body><a href=\"sapb1://call??cmd=closeDashboard\">Close</a><table>");
            for (String[] kpi : KPIS) {
                if (only != null && !only.equals(kpi[0])) continue;
                List<Map<String, Object>> docs = new ArrayList<>();
                for (Map<String, Object> d : store.set(kpi[0])) {
                    if ("bost_Open".equals(d.get("DocumentStatus")) && (blank(card) || card.equals(d.get("CardCode")))) docs.add(d);
                }
                double total = 0;
                for (Map<String, Object> d : docs) total += num(d.get("DocTotal"), 0);
                String page = c.origin() + "/sap/" + c.resource + "?" + rawQuery(c) + "&set=" + kpi[0];
                b.append("<tr><td><a href=\"sapb1://call??cmd=dashboard&amp;url=")
                        .append(java.net.URLEncoder.encode(page, java.nio.charset.StandardCharsets.UTF_8)).append("\">")
                        .append(kpi[1]).append("</a></td><td>").append(docs.size()).append("</td><td>").append(fmt(total)).append("</td></tr>");
                if (only != null) {
                    for (Map<String, Object> d : docs) {
                        b.append("<tr><td>").append(d.get("DocNum")).append("</td><td>").append(StandInServer.esc(str(d.get("CardName"))))
                                .append("</td><td>").append(fmt(num(d.get("DocTotal"), 0))).append("</td></tr>");
                    }
                }
            }
            return b.append("</table></body></html>").toString();
        }
    }

    private static String rawQuery(Ctx c) {
        String q = c.ex.getRequestURI().getRawQuery();
        return q == null ? "" : q.replaceAll("&set=[^&]*", "");
    }

    // ---------------------------------------------------------------- helpers

    private Object userKey(Ctx c) {
        Map<String, Object> u = c == null || c.user() == null ? null : store.findBy("Users", "UserCode", c.user());
        return u == null ? null : u.get("InternalKey");
    }

    /** Sets field to the named field of the record of another set that rec's refField points at. */
    private void lookup(Map<String, Object> rec, String field, String set, String refField, String from) {
        if (blank(rec.get(refField))) return;
        Map<String, Object> r = store.find(set, rec.get(refField));
        if (r != null) rec.put(field, r.get(from));
    }

    private static void def(Map<String, Object> rec, String field, Object value) {
        if (blank(rec.get(field)) && value != null) rec.put(field, value);
    }

    /** def() for each field, value pair. */
    private static void defs(Map<String, Object> rec, Object... fieldValues) {
        for (int i = 0; i < fieldValues.length; i += 2) def(rec, (String) fieldValues[i], fieldValues[i + 1]);
    }

    /** Puts one value under several fields. */
    private static void put(Map<String, Object> rec, Object value, String... fields) {
        for (String f : fields) rec.put(f, value);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String time() {
        return LocalTime.now().withNano(0).toString();
    }

    static boolean blank(Object v) {
        return v == null || (v instanceof String && ((String) v).isEmpty()) || (v instanceof Number && ((Number) v).doubleValue() == 0 && !(v instanceof Double));
    }

    static String str(Object o) {
        return o == null ? null : o instanceof Double ? fmt((Double) o) : String.valueOf(o);
    }

    static double num(Object v, double dflt) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null || v.toString().isBlank() ? dflt : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
