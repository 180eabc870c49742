/*
 * Stand-in for the salon backend's API (api.jingshi.example): its records, kept in memory and
 * loaded from data.json, and one answer per endpoint (one path per U constant, plus /LOGIN).
 * Answers take the shapes and keys that the app's entities read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Api {

    /** A failed request: answered with Result "0" and this Msg. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** The keys each endpoint needs; a missing one gives Result "0". */
    private static final Map<String, String> NEEDS = new HashMap<>();

    static {
        String[] needs = {
                "LOGIN cfdMotel cfdPassword", "ADDALBUMS cfdImageName cfdEmployeeId", "ADDUSERLOG data",
                "DELETEPICTURES ImgListIds ifdImageId", "EMPLOYEEDUTYLIST ifdFendianId PageIndex",
                "GETAVERAGEDAY ifdFendianId", "GETBUSLISTBYDATE YearMonthDay ifdFendianId",
                "GETBUSLISTDETAIL cfdOpenId", "GETCUSTOMERDAY starttime ifdFendianId",
                "GETCUSTOMERDAYRANGE starttime endtime ifdFendianId", "GETDAYYEJI ifdFendianId cfdEmployeeId",
                "GETEMPLOYEEANALYSIS ifdFendianId ifdWorkType", "GETEMPLOYEEANALYSISTOP3 ifdFendianId",
                "GETEMPLOYEEBROKAGE cfdYear ifdFendianId cfdEmployeeId", "GETEMPLOYEEINFO cfdEmployeeId cfdTypeId",
                "GETFENDIANDAY starttime ifdFendianId", "GETFENDIANDAYRANGE starttime endtime ifdFendianId",
                "GETFENDIANEMPLOYEE ifdFendianId", "GETFENDIANLIST cfdMotel", "GETINFOLIST cfdEmployeeId",
                "GETMEMBERBIRTH ifdFendianId ifdPageId ifdTabId", "GETMEMBERBYID ifdFendianId",
                "GETMEMBERDETAIL ifdTypeId cfdMotel", "GETMEMBERINFO cfdMemberId", "GETMEMBERLEVEL",
                "GETMEMBERORDERDETAIL cfdMotel ifdTypeId", "HOME_CHECKVERSION nowVersion", "INERTCUSTOMERINFO data",
                "INTERDUTYINFO ifdTypeId cfdCreator ifdCommunicationId cfdType ifdId", "MANAGEMEMBER cfdMemberId cfdComID",
                "NOEMPLOYEEDUTYLIST ifdFendianId PageIndex", "NOMEMBERDUTYLIST ifdFendianId PageIndex",
                "NOMEMBERLIST ifdFendianId", "ORDERNUM EmpID", "RANKINGS feidianId", "SHOWALBUMS cfdEmployeeId",
                "SHOWPICTURES ifdImagId", "SHOWUSERLOG cfdOpeid", "UPDATEALBUMNAEM cfdImageName ifdImageId",
                "UPDATECOMMLOG data", "UPDATEEMPLOYEEINFO cfdType Id cfdEmployeeId ifdTypeId",
                "UPLOADPICTURE ImageStream ifdImagId", "UPLOAD_EMPLOYEE_PTOTO cfdEmployeeId",
                "UPLOAD_MEMBER_PTOTO cfdPhoto cfdOpeid"};
        for (String n : needs) {
            int sp = n.indexOf(' ');
            NEEDS.put(sp < 0 ? n : n.substring(0, sp), sp < 0 ? "" : n.substring(sp + 1));
        }
    }

    /** Request keys for which "0" means "all", like "". */
    private static final Set<String> ZERO_ALL = new HashSet<>(Arrays.asList("ifdTypeId", "ifdTypeId1", "ifdLevelId"));

    // Output fields of the row types.
    private static final String MEMBER = "rownumber cfdMemberId cfdMemberName cfdMoTel cfdHeadImgurl cfdPhoto cfdSize cfdWeixinOpenid dfdBirthday";
    private static final String LOG = "Number ifdId ifdCustomer_Pk rownumber cfdEmployeeId cfdEmployeeName cfdOpeid cfdMemberId cfdPhoto cfdMemberName totalprice DateTimes Dayss Months Years ifdCommunicationID cfdGoodName cfdLabelList cfdCommunicationLog SuggestList ItemList";
    private static final String MESSAGE = "Id cfdEmployeeId cfdId cfdIcon cfdTypeName ifdTypeId cfdTitle cfdContent ifdOrderNumber ffdBrokage dfdCreateDate dfdCreateDate1 ifdRead ReadName notReadCount ifdState";
    private static final String STAFF = "ifdTypeWork cfdEmployeeId cfdEmployeeName ifdFendianId cfdFendianName";

    final JsonObject db;
    final LocalDate today = LocalDate.now();
    /** Uploaded files by "folder/name", served by Backend. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Picture names the data holds, served as generated PNGs. */
    final Set<String> names = new HashSet<>();
    private int nextId = 9000;

    Api(String json) {
        db = dates(JsonParser.parseString(json)).getAsJsonObject();
        collectNames(db);
        Backend.version = s(db, "version");
    }

    /** Turns every {"daysAgo": n, "years": y, "at": "HH:mm"} into "yyyy-MM-ddTHH:mm:00", n days (and y years) before today. */
    private JsonElement dates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                LocalDate d = today.minusDays(o.get("daysAgo").getAsInt()).minusYears(o.has("years") ? o.get("years").getAsInt() : 0);
                return new JsonPrimitive(d + "T" + (o.has("at") ? s(o, "at") : "00:00") + ":00");
            }
            for (Map.Entry<String, JsonElement> f : o.entrySet()) f.setValue(dates(f.getValue()));
        }
        return e;
    }

    synchronized void add(String table, String json) {
        JsonElement row = dates(JsonParser.parseString(json));
        collectNames(row);
        db.getAsJsonArray(table).add(row);
    }

    private void collectNames(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectNames(x);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) collectNames(f.getValue());
        else if (e.isJsonPrimitive()) {
            for (String n : e.getAsString().split(",")) {
                n = n.substring(n.lastIndexOf('/') + 1).trim();
                if (n.matches("[\\w.-]+\\.(png|jpg)")) names.add(n);
            }
        }
    }

    // ------------------------------------------------------------------ dispatch

    synchronized JsonObject answer(String name, Map<String, String> p) {
        String need = NEEDS.get(name);
        if (need == null) throw new Fail("没有这个接口：" + name);
        for (String k : need.split(" ")) {
            if (!k.isEmpty() && !p.containsKey(k)) throw new Fail("缺少参数：" + k);
        }
        switch (name) {
            case "LOGIN": return login(p);
            case "GETDAYYEJI": return dashboard(p);
            case "GETFENDIANDAY": case "GETFENDIANDAYRANGE": case "GETCUSTOMERDAY": case "GETCUSTOMERDAYRANGE": return dayFigures(name, p);
            case "GETAVERAGEDAY": return averageFlow(p);
            case "GETEMPLOYEEANALYSIS": return analysis(p);
            case "GETEMPLOYEEANALYSISTOP3": return top3(p.get("ifdFendianId"));
            case "RANKINGS": return rankings(p.get("feidianId"));
            case "GETFENDIANLIST": return ok("data", staff(narrow(table("employees"), only(p, "cfdMotel")), true));
            case "GETFENDIANEMPLOYEE": return ok("data", staff(narrow(table("employees"), only(p, "ifdFendianId")), false));
            case "GETMEMBERLEVEL": return ok("data", table("groups"));
            case "HOME_CHECKVERSION": {
                JsonObject o = obj("Result", !Backend.version.equals(p.get("nowVersion")), "superUpdate", Backend.superUpdate);
                o.addProperty("Msg", "最新版本：" + Backend.version);
                return o;
            }
            case "GETBUSLISTBYDATE": return dayOrders(p);
            case "GETBUSLISTDETAIL": return orderDetail(p);
            case "EMPLOYEEDUTYLIST": case "NOEMPLOYEEDUTYLIST": case "NOMEMBERDUTYLIST": return logs(name, p);
            case "GETMEMBERORDERDETAIL": return memberOrders(p);
            case "GETMEMBERINFO": return memberInfo(p);
            case "ORDERNUM": return orderNum(p);
            case "GETEMPLOYEEBROKAGE": return brokage(p);
            case "SHOWUSERLOG": return showLog(p);
            case "ADDUSERLOG": case "UPDATECOMMLOG": return writeLog(name, p);
            case "INTERDUTYINFO": return like(p);
            case "UPLOAD_MEMBER_PTOTO": {
                JsonObject o = find("orders", "cfdOpeid", p.get("cfdOpeid"), "订单");
                o.addProperty("cfdPhoto", one(save("member", p.get("cfdPhoto"))));
                return ok("ImageName", s(o, "cfdPhoto"));
            }
            case "GETMEMBERBIRTH": return birthdays(p);
            case "GETMEMBERBYID": return members(p);
            case "NOMEMBERLIST": {
                List<JsonObject> rows = narrow(kind("1"), only(p, "ifdFendianId"));
                return ok("data", pick(page(rows, p), MEMBER));
            }
            case "GETMEMBERDETAIL": return memberDetail(p);
            case "MANAGEMEMBER": {
                JsonObject m = member(p.get("cfdMemberId"));
                m.addProperty("cfdComID", Integer.parseInt(p.get("cfdComID")));
                return ok("data", new JsonArray());
            }
            case "INERTCUSTOMERINFO": return newCustomer(p);
            case "GETINFOLIST": return messageTypes(p);
            case "GETEMPLOYEEINFO": {
                p.put("ifdTypeId", p.get("cfdTypeId"));
                List<JsonObject> rows = narrow(table("messages"), only(p, "cfdEmployeeId", "ifdTypeId"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : rows) out.add(message(m));
                return ok("data", pick(out, MESSAGE));
            }
            case "UPDATEEMPLOYEEINFO": return readMessages(p);
            case "UPLOAD_EMPLOYEE_PTOTO": {
                JsonObject e = find("employees", "cfdEmployeeId", p.get("cfdEmployeeId"), "员工");
                String photo = p.containsKey("cfdPhoto") && !p.get("cfdPhoto").isEmpty() ? one(save("head", p.get("cfdPhoto"))) : null;
                for (JsonObject same : narrow(table("employees"), obj("cfdMotel", s(e, "cfdMotel")))) {
                    if (photo != null) same.addProperty("cfdPhoto", photo);
                    else same.addProperty("cfdIntroduce", p.containsKey("cfdRemarks") ? p.get("cfdRemarks") : "");
                }
                return ok("ImageName", s(e, "cfdPhoto"));
            }
            default: return albums(name, p);
        }
    }

    // ------------------------------------------------------------------ the engine

    List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) rows.add(e.getAsJsonObject());
        return rows;
    }

    /** Keeps the rows that agree with every request key they hold ("" and, for some keys, "0" mean all; comma lists agree when they share an item). */
    static List<JsonObject> narrow(List<JsonObject> rows, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject r : rows) {
            for (Map.Entry<String, String> k : p.entrySet()) {
                String v = k.getValue();
                if (v == null || v.isEmpty() || (v.equals("0") && ZERO_ALL.contains(k.getKey())) || !r.has(k.getKey())) continue;
                if (!shares(s(r, k.getKey()), v)) continue next;
            }
            out.add(r);
        }
        return out;
    }

    static List<JsonObject> narrow(List<JsonObject> rows, JsonObject keys) {
        return narrow(rows, map(keys));
    }

    static Map<String, String> map(JsonObject o) {
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) p.put(e.getKey(), e.getValue().getAsString());
        return p;
    }

    private static boolean shares(String a, String b) {
        List<String> as = Arrays.asList(a.split(" *, *"));
        for (String x : b.split(" *, *")) if (as.contains(x.trim())) return true;
        return false;
    }

    /** PageIndex is a row offset; a page holds 10 rows, numbered from the offset on. */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        int from = p.containsKey("PageIndex") ? Integer.parseInt(p.get("PageIndex").trim()) : 0;
        List<JsonObject> out = new ArrayList<>();
        for (int i = from; i < rows.size() && i < from + 10; i++) {
            JsonObject r = rows.get(i).deepCopy();
            r.addProperty("rownumber", String.valueOf(i + 1));
            out.add(r);
        }
        return out;
    }

    static Map<String, String> only(Map<String, String> p, String... keys) {
        Map<String, String> o = new HashMap<>();
        for (String k : keys) o.put(k, p.get(k));
        return o;
    }

    /** The rows with exactly the given fields, "" where a row lacks one. */
    static JsonArray pick(List<JsonObject> rows, String fields) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            for (String f : fields.split(" ")) o.add(f, r.has(f) ? r.get(f) : new JsonPrimitive(""));
            a.add(o);
        }
        return a;
    }

    /** The first row whose key holds exactly the value. */
    JsonObject find(String table, String key, String value, String what) {
        for (JsonObject r : table(table)) {
            if (value != null && !value.isEmpty() && s(r, key).equals(value)) return r;
        }
        throw new Fail("没有这个" + what + "：" + value);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** An object from key/value pairs: texts, numbers (whole ones without ".0"), booleans, JSON, or row lists. */
    @SuppressWarnings("unchecked")
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e;
            if (v instanceof JsonElement) e = (JsonElement) v;
            else if (v instanceof List) e = arr((List<JsonObject>) v);
            else if (v instanceof Number) e = num(((Number) v).doubleValue());
            else if (v instanceof Boolean) e = new JsonPrimitive((Boolean) v);
            else e = new JsonPrimitive(String.valueOf(v));
            o.add((String) kv[i], e);
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static JsonPrimitive num(double v) {
        v = Math.round(v * 100) / 100.0;
        return v == Math.rint(v) ? new JsonPrimitive((long) v) : new JsonPrimitive(v);
    }

    static String text(double v) {
        return num(v).getAsString();
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj("Result", "1", "Msg", "成功");
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** The date part of a request date: "-", "." or "/" between unpadded or padded numbers. */
    static LocalDate day(String v) {
        String[] p = v.trim().split("[-./ T]+");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail("日期无效：" + v);
        }
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    /** Keeps each Base64 picture of a ", "-joined list under the folder and gives the new names. */
    List<String> save(String folder, String list) {
        List<String> saved = new ArrayList<>();
        for (String piece : list == null ? new String[0] : list.split(",")) {
            String b64 = piece.replace("%2B", "+").replaceAll("\\s", "");
            if (b64.isEmpty() || b64.equals("null")) continue;
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                continue;
            }
            String name = "u" + id() + (bytes.length > 1 && bytes[1] == 'P' ? ".png" : ".jpg");
            files.put(folder + "/" + name, bytes);
            saved.add(name);
        }
        return saved;
    }

    private static String one(List<String> saved) {
        if (saved.isEmpty()) throw new Fail("图片无效");
        return saved.get(0);
    }

    // ------------------------------------------------------------------ staff

    private JsonObject login(Map<String, String> p) {
        List<JsonObject> rows = narrow(table("employees"), only(p, "cfdMotel"));
        if (p.get("cfdMotel").isEmpty() || rows.isEmpty()) throw new Fail("手机号不存在");
        if (!s(rows.get(0), "cfdPassword").equals(p.get("cfdPassword"))) throw new Fail("密码错误");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows) {
            e.addProperty("AppID", p.containsKey("cid") ? p.get("cid") : "");
            JsonObject r = obj("cfdHeadPhoto", s(e, "cfdPhoto"), "cfdFendianName", storeName(s(e, "ifdFendianId")));
            for (String f : "cfdEmployeeId cfdEmployeeName ifdFendianId ifdTypeWork cfdStoreManager cfdIntroduce cfdMotel AppID".split(" ")) r.addProperty(f, s(e, f));
            out.add(r);
        }
        return ok("data", out);
    }

    private JsonArray staff(List<JsonObject> rows, boolean any) {
        if (rows.isEmpty() && any) throw new Fail("没有这个手机号的员工");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows) {
            JsonObject r = e.deepCopy();
            r.addProperty("cfdFendianName", storeName(s(e, "ifdFendianId")));
            out.add(r);
        }
        return pick(out, STAFF);
    }

    String storeName(String id) {
        return s(find("stores", "ifdFendianId", id, "门店"), "cfdFendianName");
    }

    private JsonObject employee(String id) {
        List<JsonObject> rows = narrow(table("employees"), obj("cfdEmployeeId", id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private boolean manager(String employeeId) {
        JsonObject e = employee(employeeId);
        String role = e == null ? "" : s(e, "cfdStoreManager");
        return role.contains("店长") || role.contains("美容经理");
    }

    // ------------------------------------------------------------------ figures, worked out from the orders

    private static final Predicate<JsonObject> ALL = i -> true;
    /** Service items: all but card sales and products. */
    private static final Predicate<JsonObject> PROJECT = i -> !s(i, "Name").matches("办卡|产品");
    private static final Predicate<JsonObject> APPOINTED = i -> s(i, "ifdAppoint").equals("1");

    // Row names, "|" and the description a screen shows (and, for the range's items, "|" and the item names counted).
    private static final String[] STORE_DASHBOARD = {"今日业绩|今日全店订单金额", "今日客数|今日到店顾客人数", "本月业绩|本月全店订单金额",
            "本月客数|本月到店顾客人数", "美发业绩", "美容业绩", "办卡金额", "产品销售", "门店排名"};
    private static final String[] PEOPLE_DASHBOARD = {"今日业绩|今日个人订单金额", "今日提成|今日个人提成", "今日客数|今日服务顾客人数",
            "本月业绩", "本月提成", "本月客数", "业绩排名", "客数排名", "提成排名"};
    private static final String[] STORE_DAY = {"美发|当日美发业绩", "美容|当日美容业绩", "其他|产品和办卡"};
    private static final String[] STORE_RANGE = {"美发|期间美发业绩", "美容|期间美容业绩", "其他|产品和办卡"};
    private static final String[] CUSTOMER_DAY = {"美发客数|当日美发顾客人数", "美发客单价|美发业绩除以客数", "美发散客|非会员美发顾客",
            "美容客数|当日美容顾客人数", "美容客单价|美容业绩除以客数", "美容散客|非会员美容顾客"};
    private static final String[] CUSTOMER_RANGE = {"剪发|剪发人次|剪发", "烫染|烫发和染发人次|烫发,染发", "面部护理|面部护理人次|面部护理", "美甲|美甲人次|美甲"};

    private static Predicate<JsonObject> by(String employee) {
        return i -> s(i, "cfdEmployeeId").equals(employee);
    }

    /** Items of a category: 美发, 美容, another item kind (办卡, 产品, ...), or 其他: all but 美发 and 美容. */
    private static Predicate<JsonObject> in(String category) {
        return i -> category.equals(s(i, "Name")) || category.equals("其他") && !s(i, "Name").matches("美发|美容");
    }

    /** Of the items the filter takes: {业绩 (their prices), 提成 (their commissions), 客数 (orders with one), 散客 (those of no member)}. */
    private static double[] sum(List<JsonObject> orders, Predicate<JsonObject> items) {
        double[] t = new double[4];
        for (JsonObject o : orders) {
            boolean any = false;
            for (JsonElement e : o.getAsJsonArray("ItemList")) {
                if (!items.test(e.getAsJsonObject())) continue;
                t[0] += d(e.getAsJsonObject(), "ffdNowPrice");
                t[1] += d(e.getAsJsonObject(), "ffdBrokage");
                any = true;
            }
            if (any) t[2]++;
            if (any && s(o, "cfdMemberId").isEmpty()) t[3]++;
        }
        return t;
    }

    /** The store's orders (as order()) from one day to the other, both included. */
    private List<JsonObject> between(String store, LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(map(obj("ifdFendianId", store)))) {
            LocalDate d = day(s(o, "date"));
            if (!d.isBefore(from) && !d.isAfter(to)) out.add(o);
        }
        return out;
    }

    private List<JsonObject> month(String store) {
        return between(store, today.withDayOfMonth(1), today);
    }

    /** The store's staff: of the hair side (analysis work type "0": all but beauticians), the beauty side ("3": work type 1), or "" all. */
    private List<JsonObject> staff(String store, String side) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : narrow(table("employees"), obj("ifdFendianId", store))) {
            if (side.isEmpty() || side.equals("3") == s(e, "ifdTypeWork").equals("1")) out.add(e);
        }
        return out;
    }

    /** 1 + how many of the values are greater than this one. */
    private static int rank(List<Double> all, double value) {
        int n = 1;
        for (double v : all) if (v > value) n++;
        return n;
    }

    /** The staff with any such item in the orders, best first by the first figure: name, photo, figures (an index of sum(); "number" as text) and rank. */
    private List<JsonObject> ranked(List<JsonObject> staff, List<JsonObject> orders, Predicate<JsonObject> items, String rankKey, Object... figures) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : staff) {
            double[] t = sum(orders, items.and(by(s(e, "cfdEmployeeId"))));
            if (t[2] == 0) continue;
            JsonObject r = obj("ifdFendianId", s(e, "ifdFendianId"), "cfdEmployeeId", s(e, "cfdEmployeeId"), "cfdEmployeeName", s(e, "cfdEmployeeName"), "cfdPhoto", s(e, "cfdPhoto"));
            for (int k = 0; k < figures.length; k += 2) {
                double v = t[(Integer) figures[k + 1]];
                r.add((String) figures[k], figures[k].equals("number") ? new JsonPrimitive(text(v)) : num(v));
            }
            out.add(r);
        }
        String first = (String) figures[0];
        out.sort((a, b) -> Double.compare(d(b, first), d(a, first)));
        List<Double> firsts = new ArrayList<>();
        for (JsonObject r : out) firsts.add(d(r, first));
        for (JsonObject r : out) r.addProperty(rankKey, String.valueOf(rank(firsts, d(r, first))));
        return out;
    }

    /** Rows of the names and descriptions with their numbers, as text, under the field. */
    private static List<JsonObject> named(String[] rows, String field, double... values) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < rows.length; k++) {
            String[] row = rows[k].split("\\|");
            JsonObject r = obj("cfdTypeName", row[0], field, text(values[k]));
            if (row.length > 1) r.addProperty("cfdDesc", row[1]);
            out.add(r);
        }
        return out;
    }

    /** The store view (no employee): today's and this month's 业绩 and 客数, the month's categories, the store's rank; the personal view: the employee's. */
    private JsonObject dashboard(Map<String, String> p) {
        String store = p.get("ifdFendianId"), emp = p.get("cfdEmployeeId");
        List<JsonObject> day = between(store, today, today), month = month(store);
        List<Double> others = new ArrayList<>();
        if (emp.isEmpty()) {
            double[] d = sum(day, ALL), m = sum(month, ALL);
            for (JsonObject st : table("stores")) others.add(sum(month(s(st, "ifdFendianId")), ALL)[0]);
            return ok("data", named(STORE_DASHBOARD, "number", d[0], d[2], m[0], m[2], sum(month, in("美发"))[0], sum(month, in("美容"))[0],
                    sum(month, in("办卡"))[0], sum(month, in("产品"))[0], rank(others, m[0])));
        }
        double[] d = sum(day, by(emp)), m = sum(month, by(emp)), ranks = new double[3];
        for (int k = 0; k < 3; k++) { // by 业绩, 客数, 提成
            int f = new int[]{0, 2, 1}[k];
            others.clear();
            for (JsonObject e : staff(store, "")) others.add(sum(month, by(s(e, "cfdEmployeeId")))[f]);
            ranks[k] = rank(others, m[f]);
        }
        return ok("data", named(PEOPLE_DASHBOARD, "number", d[0], d[1], d[2], m[0], m[1], m[2], ranks[0], ranks[1], ranks[2]));
    }

    /** The store's category figures or customer figures for the day (starttime) or the range (to endtime). */
    private JsonObject dayFigures(String name, Map<String, String> p) {
        LocalDate from = day(p.get("starttime"));
        List<JsonObject> orders = between(p.get("ifdFendianId"), from, name.endsWith("RANGE") ? day(p.get("endtime")) : from);
        if (name.startsWith("GETFENDIAN")) {
            return ok("data", named(name.endsWith("RANGE") ? STORE_RANGE : STORE_DAY, "meifa",
                    sum(orders, in("美发"))[0], sum(orders, in("美容"))[0], sum(orders, in("其他"))[0]));
        }
        if (name.equals("GETCUSTOMERDAY")) {
            double[] hair = sum(orders, in("美发")), beauty = sum(orders, in("美容"));
            return ok("data", named(CUSTOMER_DAY, "meifa", hair[2], hair[2] == 0 ? 0 : hair[0] / hair[2], hair[3],
                    beauty[2], beauty[2] == 0 ? 0 : beauty[0] / beauty[2], beauty[3]));
        }
        double[] counts = new double[CUSTOMER_RANGE.length];
        for (int k = 0; k < counts.length; k++) {
            List<String> items = Arrays.asList(CUSTOMER_RANGE[k].split("\\|")[2].split(","));
            counts[k] = sum(orders, i -> items.contains(s(i, "cfdItemName")))[2];
        }
        return ok("data", named(CUSTOMER_RANGE, "meifa", counts));
    }

    /** 本月客流 and 平均客流: customers per business day (a day with orders), this month and over all the store's days to today. */
    private JsonObject averageFlow(Map<String, String> p) {
        List<JsonObject> month = month(p.get("ifdFendianId")), all = between(p.get("ifdFendianId"), LocalDate.MIN, today);
        return ok("data", named(new String[]{"本月客流", "平均客流"}, "number", flow(month), flow(all)));
    }

    private static double flow(List<JsonObject> orders) {
        Set<String> days = new HashSet<>();
        for (JsonObject o : orders) days.add(s(o, "date"));
        return days.isEmpty() ? 0 : (double) orders.size() / days.size();
    }

    /** This month's rankings of the store's hair or beauty side: customers, appointed customers with their 业绩, and 业绩. */
    private JsonObject analysis(Map<String, String> p) {
        List<JsonObject> staff = staff(p.get("ifdFendianId"), p.get("ifdWorkType")), month = month(p.get("ifdFendianId"));
        return ok("data", obj("Table1", ranked(staff, month, ALL, "ranks", "number", 2), "Table2", ranked(staff, month, APPOINTED, "ranks", "number", 2, "Yeji", 0),
                "Table3", byYeji(staff, month), "Table4", new JsonArray()));
    }

    private List<JsonObject> byYeji(List<JsonObject> staff, List<JsonObject> month) {
        return ranked(staff, month, ALL, "ranks", "TotalBrokage", 0);
    }

    /** The first three of the store's hair side and of its beauty side, as analysis ranks them by 业绩. */
    private JsonObject top3(String store) {
        List<JsonObject> hair = byYeji(staff(store, "0"), month(store)), beauty = byYeji(staff(store, "3"), month(store));
        return ok("data", obj("Table1", hair.subList(0, Math.min(3, hair.size())), "Table2", beauty.subList(0, Math.min(3, beauty.size()))));
    }

    /** The store's staff ranked by this month's project 业绩: over all its orders, and over those paid by card. */
    private JsonObject rankings(String store) {
        List<JsonObject> staff = staff(store, ""), month = month(store), card = new ArrayList<>();
        for (JsonObject o : month) if (!s(o, "cfdCClassname").isEmpty()) card.add(o);
        return ok("data", obj("Table1", ranked(staff, month, PROJECT, "rownumber", "p_ratings", 0),
                "Table2", ranked(staff, card, PROJECT, "rownumber", "p_ratings", 0)));
    }

    private static List<JsonObject> rows(JsonElement a) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray()) rows.add(e.getAsJsonObject());
        return rows;
    }

    // ------------------------------------------------------------------ orders and service logs

    /** One order as every order list sees it, with the keys its lists are narrowed by. */
    private JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject m = s(o, "cfdMemberId").isEmpty() ? null : member(s(o, "cfdMemberId"));
        String when = s(o, "dfdDateTime");
        LocalDate date = day(when);
        double price = 0, brokage = 0;
        List<String> ids = new ArrayList<>(), staffNames = new ArrayList<>();
        JsonArray items = new JsonArray();
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("ItemList")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            String emp = s(i, "cfdEmployeeId");
            i.addProperty("cfdOpeid", s(o, "cfdOpeid"));
            i.addProperty("ifdBrokageId", String.valueOf(++n));
            price += d(i, "ffdNowPrice");
            brokage += d(i, "ffdBrokage");
            if (!ids.contains(emp)) {
                ids.add(emp);
                staffNames.add(s(employee(emp), "cfdEmployeeName"));
            }
            items.add(i);
        }
        JsonArray likes = o.has("likes") ? o.getAsJsonArray("likes") : new JsonArray();
        List<String> likers = new ArrayList<>();
        for (JsonElement l : likes) likers.add(s(employee(s(l.getAsJsonObject(), "cfdCreator")), "cfdEmployeeName"));
        JsonObject extra = obj("ItemList", items, "cfdMemberName", m == null ? "" : s(m, "cfdMemberName"),
                "cfdFendianName", storeName(s(o, "ifdFendianId")), "date", date.toString(),
                "DateTimes", when.substring(0, 16).replace('T', ' '), "Dayss", String.format("%02d", date.getDayOfMonth()),
                "Months", date.getMonthValue() + "月", "Years", String.valueOf(date.getYear()),
                "price", price, "totalprice", text(price), "ffdBrokage", brokage, "ffdBalance", d(o, "ffdBalance"),
                "cfdEmployeeId", String.join(",", ids), "cfdEmployeeName", String.join(",", staffNames),
                "Number", String.valueOf(likes.size()), "ifdId", likes.size() == 0 ? "" : s(likes.get(likes.size() - 1).getAsJsonObject(), "ifdId"),
                "cfdGoodName", String.join(",", likers), "ifdTypeId1", s(o, "cfdLabelList"),
                "avatar", m == null ? "" : s(m, "cfdHeadImgurl"));
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) v.add(e.getKey(), e.getValue());
        for (String f : "ifdCommunicationID cfdCommunicationLog cfdLabelList ifdReminder dfdRemedyTime cfdRemedyRemark dfdCreateTime cfdPhoto logPhotos ifdCustomer_Pk cfdRemark cfdCClassname".split(" ")) {
            if (!v.has(f)) v.addProperty(f, "");
        }
        if (!v.has("SuggestList")) v.add("SuggestList", new JsonArray());
        return v;
    }

    /** All orders as order(), newest first, narrowed by the request. */
    private List<JsonObject> orders(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : table("orders")) all.add(order(o));
        all.sort((a, b) -> s(b, "dfdDateTime").compareTo(s(a, "dfdDateTime")));
        return narrow(all, p);
    }

    private JsonObject dayOrders(Map<String, String> p) {
        Map<String, String> q = only(p, "ifdFendianId");
        q.put("cfdEmployeeId", p.get("EmpID"));
        q.put("date", day(p.get("YearMonthDay")).toString());
        return ok("data", pick(page(orders(q), p), "rownumber cfdOpeid cfdMemberId cfdMemberName cfdFendianName dfdDateTime cfdCClassname ffdBalance cfdPhoto ifdCommunicationID cfdEmployeeId price ffdBrokage ItemList").toString());
    }

    /** The order as one row: its item names and staff joined, price and commission summed. */
    private JsonObject orderDetail(Map<String, String> p) {
        JsonObject o = order(find("orders", "cfdOpeid", p.get("cfdOpenId"), "订单"));
        List<String> items = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("ItemList")) items.add(s(e.getAsJsonObject(), "cfdItemName"));
        o.addProperty("ItemName", String.join(",", items));
        o.add("Price", o.get("price"));
        o.add("Brokage", o.get("ffdBrokage"));
        o.addProperty("cfdRemark_Name", s(o, "cfdFendianName") + "/" + s(o, "cfdEmployeeName"));
        o.addProperty("dfdCreateDate", s(o, "cfdRemark").isEmpty() ? "" : s(o, "dfdDateTime"));
        return ok("data", pick(Arrays.asList(o), "cfdOpeid cfdMemberId cfdMemberName cfdRemedyRemark dfdRemedyTime ffdBalance cfdRemark ItemName Brokage Price dfdDateTime dfdCreateDate dfdCreateTime cfdEmployeeName cfdCClassname cfdLabelList ifdCommunicationID cfdRemark_Name cfdCommunicationLog cfdPhoto"));
    }

    /** EMPLOYEEDUTYLIST: orders with a service log; NOEMPLOYEEDUTYLIST: member orders without one; NOMEMBERDUTYLIST: walk-in orders. */
    private JsonObject logs(String name, Map<String, String> p) {
        Map<String, String> q = only(p, "ifdFendianId", "cfdEmployeeId", "ifdTypeId", "ifdTypeId1");
        String who = p.containsKey("cfdMemberId") ? p.get("cfdMemberId") : ""; // a member, or the potential member a walk-in order names
        q.put("cfdEmployeeName", p.get("cfdMemberName"));
        if (manager(q.get("cfdEmployeeId"))) q.put("cfdEmployeeId", "");
        String start = p.containsKey("starttime") ? p.get("starttime").trim() : "", end = p.containsKey("endtime") ? p.get("endtime").trim() : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(q)) {
            boolean logged = !s(o, "ifdCommunicationID").isEmpty(), walkIn = s(o, "cfdMemberId").isEmpty();
            if (name.equals("EMPLOYEEDUTYLIST") ? !logged : name.equals("NOMEMBERDUTYLIST") ? !walkIn : logged || walkIn) continue;
            if (!who.isEmpty() && !who.equals(s(o, "cfdMemberId")) && !who.equals(s(o, "ifdCustomer_Pk"))) continue;
            if (!start.isEmpty() && s(o, "date").compareTo(day(start).toString()) < 0) continue;
            if (!end.isEmpty() && s(o, "date").compareTo(day(end).toString()) > 0) continue;
            o.add("cfdPhoto", o.get(name.equals("NOEMPLOYEEDUTYLIST") ? "avatar" : "logPhotos"));
            rows.add(o);
        }
        JsonArray data = pick(page(rows, p), LOG);
        return ok("data", data.size() == 0 ? "" : data.toString());
    }

    private JsonObject memberOrders(Map<String, String> p) {
        JsonObject m = memberByPhone(p.get("cfdMotel"), p.get("ifdTypeId"));
        List<JsonObject> rows = s(m, "kind").equals("1") ? narrow(orders(new HashMap<String, String>()), obj("ifdCustomer_Pk", s(m, "cfdMemberId")))
                : orders(map(obj("cfdMemberId", s(m, "cfdMemberId"))));
        return ok("data", pick(page(rows, p), "cfdOpeid cfdEmployeeName dfdDateTime rownumber totalprice ItemList").toString());
    }

    private JsonObject memberInfo(Map<String, String> p) {
        JsonObject m = member(p.get("cfdMemberId"));
        List<JsonObject> items = new ArrayList<>(), photos = new ArrayList<>();
        for (JsonObject o : orders(map(obj("cfdMemberId", s(m, "cfdMemberId"))))) {
            if (!s(o, "cfdPhoto").isEmpty()) photos.add(obj("cfdPhoto", s(o, "cfdPhoto")));
            for (JsonElement e : o.getAsJsonArray("ItemList")) {
                JsonObject i = e.getAsJsonObject();
                items.add(obj("ItemName", i.get("cfdItemName"), "cfdFendianName", o.get("cfdFendianName"),
                        "dfdDateTime", o.get("dfdDateTime"), "cfdOpeid", o.get("cfdOpeid"), "Price", i.get("ffdNowPrice")));
            }
        }
        JsonObject head = obj("cfdMemberLevel", groupName(m), "cfdWorkJob", s(m, "cfdWorkJob"), "cfdMemberName", s(m, "cfdMemberName"),
                "dfdBirthday", birthday(m), "SumCount", String.valueOf(items.size()), "cfdComID", s(m, "cfdComID"));
        JsonArray table2 = new JsonArray();
        for (JsonObject r : page(items, p)) {
            r.remove("rownumber");
            table2.add(r);
        }
        return ok("data", obj("Table1", Arrays.asList(head), "Table2", table2, "Table3", photos));
    }

    private JsonObject orderNum(Map<String, String> p) {
        double sum = 0;
        int n = 0;
        for (JsonObject o : orders(map(obj("cfdEmployeeId", p.get("EmpID"), "date", today.toString())))) {
            n++;
            for (JsonElement i : o.getAsJsonArray("ItemList")) {
                if (s(i.getAsJsonObject(), "cfdEmployeeId").equals(p.get("EmpID"))) sum += d(i.getAsJsonObject(), "ffdBrokage");
            }
        }
        return ok("data", Arrays.asList(obj("SumMoney", sum, "num", String.valueOf(n))));
    }

    /** The year's commissions of one employee ("" = the whole store): totals, months with their days, and the five kinds. */
    private JsonObject brokage(Map<String, String> p) {
        String emp = p.get("cfdEmployeeId"), year = p.get("cfdYear").trim();
        String[] kinds = {"美容", "美发", "美甲", "产品", "办卡"};
        double total = 0;
        int count = 0;
        double[] byKind = new double[kinds.length];
        Map<Integer, Map<String, double[]>> months = new LinkedHashMap<>(); // month -> day -> {brokage, orders}
        for (JsonObject o : orders(only(p, "ifdFendianId", "cfdEmployeeId"))) {
            if (!s(o, "Years").equals(year)) continue;
            double b = 0;
            for (JsonElement e : o.getAsJsonArray("ItemList")) {
                JsonObject i = e.getAsJsonObject();
                if (!emp.isEmpty() && !s(i, "cfdEmployeeId").equals(emp)) continue;
                b += d(i, "ffdBrokage");
                byKind[Arrays.asList(kinds).indexOf(s(i, "Name"))] += d(i, "ffdBrokage");
            }
            total += b;
            count++;
            LocalDate date = day(s(o, "date"));
            Map<String, double[]> days = months.get(date.getMonthValue());
            if (days == null) months.put(date.getMonthValue(), days = new LinkedHashMap<>());
            double[] dd = days.get(date.toString());
            if (dd == null) days.put(date.toString(), dd = new double[2]);
            dd[0] += b;
            dd[1]++;
        }
        List<JsonObject> table2 = new ArrayList<>(), table3 = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, double[]>> m : months.entrySet()) {
            JsonArray days = new JsonArray();
            double b = 0, n = 0;
            for (Map.Entry<String, double[]> dd : m.getValue().entrySet()) {
                days.add(obj("DateTimes", dd.getKey(), "Brokage", dd.getValue()[0], "Number", text(dd.getValue()[1])));
                b += dd.getValue()[0];
                n += dd.getValue()[1];
            }
            table2.add(obj("m", String.valueOf(m.getKey()), "PayCount", text(n), "Brokage", b, "DayList", days.toString()));
        }
        for (int k = 0; k < kinds.length; k++) {
            table3.add(obj("Name", kinds[k], "Brokage", byKind[k], "percents", total == 0 ? 0 : byKind[k] * 100 / total));
        }
        return ok("data", obj("Table1", Arrays.asList(obj("PayCount", String.valueOf(count), "Brokage", total)), "Table2", table2, "Table3", table3));
    }

    private JsonObject showLog(Map<String, String> p) {
        JsonObject o = order(find("orders", "cfdOpeid", p.get("cfdOpeid"), "订单"));
        List<JsonObject> table = new ArrayList<>();
        if (!s(o, "ifdCommunicationID").isEmpty()) {
            o.add("LabelList", o.get("cfdLabelList"));
            o.addProperty("cfdRemark_Name", "");
            table.add(o);
        }
        return ok("data", obj("Table", pick(table, "ifdReminder dfdRemedyTime cfdRemedyRemark cfdRemark_Name cfdLabelList cfdOpeid LabelList ifdCommunicationID cfdCommunicationLog"),
                "Table1", new JsonArray(), "Table2", Arrays.asList(obj("cfdLabelName", s(db, "labels")))));
    }

    /** ADDUSERLOG starts the service log of an order (found by cfdOpeid), UPDATECOMMLOG edits one (found by ifdCommunicationID). */
    private JsonObject writeLog(String name, Map<String, String> p) {
        JsonObject in = JsonParser.parseString(p.get("data")).getAsJsonObject();
        JsonObject o;
        if (name.equals("ADDUSERLOG")) {
            o = find("orders", "cfdOpeid", s(in, "cfdOpeid"), "订单");
            o.addProperty("ifdCommunicationID", id());
            o.addProperty("dfdCreateTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            o.addProperty("logPhotos", String.join(",", save("member", s(in, "cfdPhoto"))));
        } else {
            o = find("orders", "ifdCommunicationID", s(in, "ifdCommunicationID"), "沟通记录");
        }
        String remedy = s(in, "dfdRemedyTime").trim();
        o.addProperty("dfdRemedyTime", remedy.isEmpty() ? "" : day(remedy) + "T00:00:00");
        for (String f : "cfdCommunicationLog cfdLabelList ifdReminder cfdRemedyRemark".split(" ")) o.addProperty(f, s(in, f));
        return ok("data", new JsonArray());
    }

    private JsonObject like(Map<String, String> p) {
        JsonObject o = find("orders", "ifdCommunicationID", p.get("ifdCommunicationId"), "沟通记录");
        if (!o.has("likes")) o.add("likes", new JsonArray());
        if (!o.has("SuggestList")) o.add("SuggestList", new JsonArray());
        JsonArray likes = o.getAsJsonArray("likes");
        String id = p.get("ifdId"), flag;
        if (p.get("cfdType").equals("DELETE")) {
            List<JsonObject> gone = narrow(rows(likes), obj("ifdId", id));
            if (gone.isEmpty()) throw new Fail("没有这个点赞：" + id);
            likes.remove(gone.get(0));
            flag = "2";
        } else if (p.get("ifdTypeId").equals("1")) {
            JsonObject creator = employee(p.get("cfdCreator"));
            o.getAsJsonArray("SuggestList").add(obj("cfdContent", p.containsKey("cfdContent") ? p.get("cfdContent") : "",
                    "cfdLevelName", creator == null ? "" : s(creator, "cfdStoreManager")));
            flag = "1";
        } else {
            likes.add(obj("ifdId", id = id(), "cfdCreator", p.get("cfdCreator")));
            flag = "0";
        }
        return ok("data", Arrays.asList(obj("ifdId", id, "ifdFlag", flag)));
    }

    // ------------------------------------------------------------------ members

    /** Members ("0") or potential members from walk-in files ("1"). */
    private List<JsonObject> kind(String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : narrow(table("members"), obj("kind", kind))) {
            JsonObject r = m.deepCopy();
            r.addProperty("dfdBirthday", birthday(m));
            r.addProperty("ifdLevelId", s(m, "cfdComID"));
            rows.add(r);
        }
        return rows;
    }

    private JsonObject member(String idOrPhone) {
        for (JsonObject m : table("members")) {
            if (s(m, "cfdMemberId").equals(idOrPhone) || s(m, "cfdMoTel").equals(idOrPhone)) return m;
        }
        throw new Fail("没有这个会员：" + idOrPhone);
    }

    private JsonObject memberByPhone(String phone, String kind) {
        for (JsonObject m : narrow(table("members"), obj("kind", kind))) {
            if (s(m, "cfdMoTel").equals(phone) || s(m, "cfdMemberId").equals(phone)) return m;
        }
        throw new Fail("没有这个" + ("1".equals(kind) ? "潜在客户" : "会员") + "：" + phone);
    }

    private static String birthday(JsonObject m) {
        String b = s(m, "dfdBirthday");
        return b.length() > 10 ? b.substring(0, 10) : b;
    }

    private String groupName(JsonObject m) {
        List<JsonObject> g = narrow(table("groups"), obj("cfdComID", s(m, "cfdComID")));
        return g.isEmpty() || s(m, "cfdComID").equals("0") ? "" : s(g.get(0), "cfdRemark_Name");
    }

    /** ifdPageId "0": birthdays today / within a week / within a month; "1": last visit one / three / six months or more ago. */
    private JsonObject birthdays(Map<String, String> p) {
        int tab = Integer.parseInt(p.get("ifdTabId").trim());
        String from = p.containsKey("starttime") ? p.get("starttime").trim() : "";
        boolean visits = p.get("ifdPageId").equals("1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : narrow(kind("0"), only(p, "ifdFendianId", "ifdTypeId"))) {
            long days;
            if (!from.isEmpty()) { // a picked range (endttime, sic) replaces the tab's period: birthdays or last visits in it
                LocalDate a = day(from), d = visits ? day(s(m, "lastcomeTime")) : nextBirthday(m, a);
                if (!d.isBefore(a) && !d.isAfter(day(p.get("endttime")))) rows.add(m);
                continue;
            }
            if (visits) {
                days = ChronoUnit.DAYS.between(day(s(m, "lastcomeTime")), today);
                if (days < new int[]{30, 90, 180}[tab] || (tab < 2 && days >= new int[]{90, 180}[tab])) continue;
            } else {
                days = ChronoUnit.DAYS.between(today, nextBirthday(m, today));
                if (days > new int[]{0, 7, 30}[tab]) continue;
            }
            rows.add(m);
        }
        return ok("data", pick(page(rows, p), MEMBER));
    }

    /** The member's first birthday on or after the day. */
    private static LocalDate nextBirthday(JsonObject m, LocalDate from) {
        LocalDate b = day(s(m, "dfdBirthday")).withYear(from.getYear());
        return b.isBefore(from) ? b.plusYears(1) : b;
    }

    private JsonObject members(Map<String, String> p) {
        String key = p.containsKey("cfdkeyWord") ? p.get("cfdkeyWord").trim() : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : narrow(kind("0"), only(p, "ifdFendianId", "ifdLevelId", "ifdTypeId"))) { // grade A/B/C = member group 1/2/3
            if (s(m, "cfdMemberName").contains(key) || s(m, "cfdMoTel").contains(key)) rows.add(m);
        }
        return ok("data", pick(page(rows, p), MEMBER));
    }

    private JsonObject memberDetail(Map<String, String> p) {
        JsonObject m = memberByPhone(p.get("cfdMotel"), p.get("ifdTypeId")).deepCopy();
        m.addProperty("cfdRemark_Name", groupName(m));
        m.addProperty("Birthday", birthday(m));
        if (!m.has("CardList")) m.add("CardList", new JsonArray());
        if (!m.has("CourseList")) m.add("CourseList", new JsonArray());
        m.addProperty("ifdCardNumber", String.valueOf(m.getAsJsonArray("CardList").size()));
        m.addProperty("ifdCourseNumber", String.valueOf(m.getAsJsonArray("CourseList").size()));
        return ok("data", pick(Arrays.asList(m), "cfdMemberName cfdMoTel cfdHeadImgurl cfdWeixinOpenid cfdSource cfdMemberId cfdRemark_Name Birthday lastcomeTime ifdCardNumber ifdCourseNumber CardList CourseList").toString());
    }

    /** A file for the walk-in customer of an order: a potential member the order then points at. */
    private JsonObject newCustomer(Map<String, String> p) {
        JsonObject in = JsonParser.parseString(p.get("data")).getAsJsonObject();
        JsonObject o = find("orders", "cfdOpeid", s(in, "cfdOpeid"), "订单");
        if (!s(o, "cfdMemberId").isEmpty()) throw new Fail("该订单不是散客订单：" + s(o, "cfdOpeid"));
        if (s(in, "cfdPhone").trim().isEmpty()) throw new Fail("缺少参数：cfdPhone");
        String photo = s(in, "cfdPhoto").isEmpty() ? "" : one(save("member", s(in, "cfdPhoto")));
        String birth = s(in, "cfdBirthday").trim();
        String id = "P" + id();
        db.getAsJsonArray("members").add(obj("cfdMemberId", id, "kind", "1", "cfdMemberName", s(in, "cfdNickName"),
                "cfdMoTel", s(in, "cfdPhone").trim(), "cfdSex", s(in, "cfdSex"), "ifdFendianId", s(o, "ifdFendianId"),
                "ifdTypeId", s(o, "ifdTypeId"), "cfdComID", Integer.parseInt(s(in, "cfdComID").isEmpty() ? "0" : s(in, "cfdComID")),
                "dfdBirthday", birth.isEmpty() ? "" : day(birth) + "T00:00:00", "lastcomeTime", s(o, "dfdDateTime"),
                "cfdHeadImgurl", photo.isEmpty() ? "" : "http://img.jingshi.example/member/" + photo, "cfdSource", "散客建档"));
        o.addProperty("ifdCustomer_Pk", id);
        return ok("data", new JsonArray());
    }

    // ------------------------------------------------------------------ messages

    private JsonObject message(JsonObject m) {
        JsonObject r = m.deepCopy();
        String at = s(m, "dfdCreateDate1");
        r.addProperty("dfdCreateDate", at.substring(0, 16).replace('T', ' '));
        r.addProperty("ReadName", s(m, "ifdRead").equals("1") ? "已读" : "未读");
        return r;
    }

    /** One row per message type the employee has messages of, with the newest one's text and the unread count. */
    private JsonObject messageTypes(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : table("messageTypes")) {
            List<JsonObject> mine = narrow(table("messages"), obj("cfdEmployeeId", p.get("cfdEmployeeId"), "ifdTypeId", s(t, "ifdTypeId")));
            if (mine.isEmpty()) continue;
            int unread = 0;
            JsonObject newest = mine.get(0);
            for (JsonObject m : mine) {
                if (!s(m, "ifdRead").equals("1")) unread++;
                if (s(m, "dfdCreateDate1").compareTo(s(newest, "dfdCreateDate1")) > 0) newest = m;
            }
            JsonObject r = message(newest);
            for (Map.Entry<String, JsonElement> e : t.entrySet()) r.add(e.getKey(), e.getValue());
            r.addProperty("notReadCount", String.valueOf(unread));
            out.add(r);
        }
        return ok("data", pick(out, MESSAGE));
    }

    /** cfdType ALL: the type's (0: every type's) messages read; UPDATE: message Id read; DELETE: message Id, or with Id 0 the whole type, gone. */
    private JsonObject readMessages(Map<String, String> p) {
        List<JsonObject> mine = narrow(table("messages"), only(p, "cfdEmployeeId", "ifdTypeId"));
        String type = p.get("cfdType"), id = p.get("Id");
        if (!type.equals("ALL") && !id.equals("0")) {
            mine = narrow(mine, obj("Id", id));
            if (mine.isEmpty()) throw new Fail("没有这条消息：" + id);
        }
        for (JsonObject m : mine) {
            if (type.equals("DELETE")) db.getAsJsonArray("messages").remove(m);
            else m.addProperty("ifdRead", "1");
        }
        return ok("data", new JsonArray());
    }

    // ------------------------------------------------------------------ albums

    private JsonObject albums(String name, Map<String, String> p) {
        switch (name) {
            case "SHOWALBUMS": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : narrow(table("albums"), only(p, "cfdEmployeeId"))) {
                    List<JsonObject> pics = narrow(table("pictures"), obj("ifdImageId", s(a, "ifdImageId")));
                    JsonObject r = a.deepCopy();
                    r.addProperty("cfdImagName", pics.isEmpty() ? "" : s(pics.get(pics.size() - 1), "cfdImagName"));
                    out.add(r);
                }
                return ok("data", pick(out, "ifdImageId cfdImageName cfdImagName cfdEmployeeId"));
            }
            case "SHOWPICTURES": {
                find("albums", "ifdImageId", p.get("ifdImagId"), "相册");
                return ok("data", pick(narrow(table("pictures"), obj("ifdImageId", p.get("ifdImagId"))), "cfdImagName ifdImagListId"));
            }
            case "ADDALBUMS": {
                if (employee(p.get("cfdEmployeeId")) == null) throw new Fail("没有这个员工：" + p.get("cfdEmployeeId"));
                String id = id();
                db.getAsJsonArray("albums").add(obj("ifdImageId", id, "cfdImageName", p.get("cfdImageName"), "cfdEmployeeId", p.get("cfdEmployeeId")));
                return ok("ifdImageId", id);
            }
            case "UPDATEALBUMNAEM":
                find("albums", "ifdImageId", p.get("ifdImageId"), "相册").addProperty("cfdImageName", p.get("cfdImageName"));
                return ok("data", new JsonArray());
            case "UPLOADPICTURE": {
                find("albums", "ifdImageId", p.get("ifdImagId"), "相册");
                List<JsonObject> added = new ArrayList<>();
                for (String n : save("picture", p.get("ImageStream"))) {
                    JsonObject pic = obj("ifdImagListId", id(), "ifdImageId", p.get("ifdImagId"), "cfdImagName", n);
                    db.getAsJsonArray("pictures").add(pic);
                    added.add(pic);
                }
                if (added.isEmpty()) throw new Fail("图片无效");
                return ok("data", pick(added, "cfdImagName ifdImagListId"));
            }
            case "DELETEPICTURES": {
                find("albums", "ifdImageId", p.get("ifdImageId"), "相册");
                List<JsonObject> gone = narrow(narrow(table("pictures"), only(p, "ifdImageId")), obj("ifdImagListId", p.get("ImgListIds")));
                if (gone.isEmpty()) throw new Fail("没有这些图片：" + p.get("ImgListIds"));
                for (JsonObject pic : gone) db.getAsJsonArray("pictures").remove(pic);
                return ok("ImageName", "");
            }
            default:
                throw new Fail("没有这个接口：" + name);
        }
    }
}
