/*
 * Stand-in for the platform's REST server: orders (grab, cancel, lists, detail, travel), inspection
 * reports for product orders (type "1") and COC orders (other types), report pictures, uploads,
 * original records and the inspector's pending tasks.
 */
package com.lti.inspect.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lti.inspect.stubserver.PlatformStubServer.Fail;
import com.lti.inspect.stubserver.PlatformStubServer.Part;
import com.lti.inspect.stubserver.PlatformStubServer.Req;
import com.lti.inspect.stubserver.StubState.Inspector;
import com.lti.inspect.stubserver.StubState.StoredFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lti.inspect.stubserver.StubState.arr;
import static com.lti.inspect.stubserver.StubState.fmtDate;
import static com.lti.inspect.stubserver.StubState.fmtDateTime;
import static com.lti.inspect.stubserver.StubState.now;
import static com.lti.inspect.stubserver.StubState.page;
import static com.lti.inspect.stubserver.StubState.parseJson;
import static com.lti.inspect.stubserver.StubState.parseTime;
import static com.lti.inspect.stubserver.StubState.pick;
import static com.lti.inspect.stubserver.StubState.str;

/**
 * Order operateStatus: "0" not submitted, "1" submitted, "2" under review, "3" passed, "4" rejected
 * (a pending task, editable again), "5" finished. Travel status: "0" not set out, "1" on the way,
 * "2" signed in on site.
 */
class OrderApis {

    private static final String[] LIST_KEYS = {"orderId", "orderNo", "orderType", "inspectDate", "inspectPlace",
            "operateStatus", "operateStatusStr", "siteContact", "siteTel", "inspecteFee", "belongField",
            "addressLongitude", "addressLatitude", "orderDesc", "companyName", "companyAddress", "flowStatus",
            "inspectorTravelStatus", "receiveOrderTime", "inspectReportNo", "inspectReportId", "userTel"};
    private static final Set<String> LOCKED = new HashSet<>(Arrays.asList("1", "2", "3", "5"));
    private static final Set<String> IDS = new HashSet<>(Arrays.asList("orderId", "inspectReportId",
            "inspectReportNo", "certificateReportId", "certificateReportNo", "productId", "itemId", "inspectItemId",
            "resultId", "certificateResultId"));

    private final StubState st;

    OrderApis(StubState st) {
        this.st = st;
    }

    void register(PlatformStubServer s) {
        s.on("server/inspector/v1_0/selectOrderList.action", this::openOrders);
        s.on("server/inspector/v1_0/queryToAtuditOrderInfo.action", this::openOrder);
        s.on("server/inspector/v1_0/robOrder.action", this::grab);
        s.on("server/inspector/v1_0/cancelOrderByInspector.action", this::cancel);
        s.on("server/inspector/v1_0/queryTodyOrderInfo.action", this::today);
        s.on("server/inspector/v1_0/updateInspectorTravelStatus.action", this::travel);
        s.on("server/inspector/v1_0/queryInspectorOrderInfos.action", this::myOrders);
        s.on("server/inspector/v1_0/queryInspectorOrderInfoById.action", this::detail);
        s.on("server/order/v1_0/queryInspectFormById.action", this::form);
        s.on("server/inspector/v1_0/queryPackingInvoiceById.action", this::packingInvoice);
        s.on("server/order/v1_0/queryOriginalrecord.action", this::originalRecords);
        s.on("server/order/v1_0/saveOriginalrecord.action", this::saveOriginalRecords);
        s.on("server/order/v1_0/queryNoHandleTaskInfoTotal.action", this::taskTotal);
        s.on("server/order/v1_0/queryNoHandleTaskInfos.action", this::tasks);
        s.on("server/inspector/v1_0/queryInspectReport.action", this::report);
        s.on("server/inspector/v1_0/queryInspectReportMain.action", this::reportMain);
        s.on("server/inspector/v1_0/modifyInspectReportMain.action", this::modifyReportMain);
        s.on("server/inspector/v1_0/queryInspectReportItemAndResult.action", this::productItems);
        s.on("server/inspector/v1_0/queryInspectReportResultByItemId.action", this::itemResults);
        s.on("server/inspector/v1_0/queryInspectReportItemById.action", this::item);
        s.on("server/inspector/v1_0/modifyInspectReportItem.action", this::modifyItem);
        s.on("server/inspector/v1_0/modifyInspectReportResult.action", this::modifyItemResults);
        s.on("server/inspector/v1_0/modifyProductAndResultAndItem.action", this::modifyProductAll);
        s.on("server/inspector/v1_0/modifyInspectReportResultAndProduct.action", this::modifyProductResult);
        s.on("server/inspector/v1_0/queryInspectReportPictures.action", this::pictureClassifies);
        s.on("server/inspector/v1_0/queryInspectReportClassifyPictures.action", this::classifyPictures);
        s.on("server/inspector/v1_0/modifyInspectReportClassifyPicture.action", this::modifyClassifyPictures);
        s.on("server/inspector/v1_0/uploadReportPictures.action", this::uploadReportPictures);
        s.on("server/base/v1_0/uploadAppFiles.action", this::uploadFiles);
        s.on("server/inspector/v1_0/deleteAppFile.action", this::deleteFile);
        s.on("server/inspector/v1_0/queryCertificateCocReportMain.action", this::cocMain);
        s.on("server/inspector/v1_0/modifyCertificateCocReportMain.action", this::modifyCocMain);
        s.on("server/inspector/v1_0/queryCertificateCocReportResult.action", this::cocResult);
        s.on("server/inspector/v1_0/modifyCertificateCocReportResult.action", this::modifyCocResult);
        s.on("server/inspector/v1_0/queryCertificateCocReportDics.action", this::cocDictionary);
    }

    // ---- orders ----

    private String statusText(Req r, String status) {
        String[] zh = {"未提交", "已提交", "审核中", "审核通过", "审核驳回", "已完成"};
        String[] en = {"Not submitted", "Submitted", "Under review", "Passed", "Rejected", "Finished"};
        int i = "012345".indexOf(status.isEmpty() ? "x" : status.substring(0, 1));
        return i < 0 ? "" : r.english() ? en[i] : zh[i];
    }

    private JsonObject listItem(Req r, JsonObject o) {
        JsonObject item = pick(o, LIST_KEYS);
        item.addProperty("operateStatusStr", statusText(r, str(o, "operateStatus")));
        item.addProperty("inspectReportId", "R" + str(o, "orderId"));
        item.addProperty("inspectReportNo", str(o, "inspectorId").isEmpty() ? "" : "IR-" + str(o, "orderNo"));
        return item;
    }

    private List<JsonObject> mine(Inspector me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders.values()) {
            if (me.id.equals(str(o, "inspectorId"))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> str(a, "inspectDate").compareTo(str(b, "inspectDate")));
        return out;
    }

    /** Orders nobody has taken, dated today or later, in the given city if one is named, nearest first. */
    private JsonElement openOrders(Req r) throws Fail {
        st.auth(r);
        String city = r.p("inspectCity").trim();
        final double lon = number(r.p("addressLongitude"));
        final double lat = number(r.p("addressLatitude"));
        String today = fmtDate(now());
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject o : st.orders.values()) {
            if (str(o, "inspectorId").isEmpty() && str(o, "inspectDate").compareTo(today) >= 0
                    && (city.isEmpty() || city.contains(str(o, "inspectCity")) || str(o, "inspectCity").contains(city))) {
                open.add(o);
            }
        }
        if (!Double.isNaN(lon) && !Double.isNaN(lat)) {
            open.sort((a, b) -> Double.compare(distance(a, lon, lat), distance(b, lon, lat)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : open) {
            JsonObject item = pick(o, "orderId", "inspectPlace", "orderDesc", "inspectReportLanguage", "inspectDate",
                    "inspecteFee", "addressLatitude", "addressLongitude", "belongField");
            item.addProperty("inspectFormNo", str(o, "orderNo"));
            item.addProperty("inspecetDate", str(o, "inspectDate"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("toRecpOrderList", list);
        return data;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double distance(JsonObject o, double lon, double lat) {
        double dx = number(str(o, "addressLongitude")) - lon;
        double dy = number(str(o, "addressLatitude")) - lat;
        double d = dx * dx + dy * dy;
        return Double.isNaN(d) ? Double.MAX_VALUE : d;
    }

    private JsonObject anyOrder(String orderId) throws Fail {
        JsonObject o = st.orders.get(orderId.trim());
        if (o == null) {
            throw new Fail("100002", "订单不存在", "Order not found");
        }
        return o;
    }

    private static Fail taken() {
        return new Fail("104036", "订单有主人了", "The order has already been taken");
    }

    private JsonElement openOrder(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = anyOrder(r.need("orderId"));
        String owner = str(o, "inspectorId");
        if (!owner.isEmpty() && !owner.equals(me.id)) {
            throw taken();
        }
        JsonObject info = pick(o, "orderId", "orderNo", "userTel", "inspectPlace", "inspectReportLanguage",
                "inspectStandard", "inspecteFee", "aqlSamplingLevel", "aqlSamplingLevelValue", "belongField");
        JsonObject time = new JsonObject();
        time.addProperty("date", str(o, "inspectDate"));
        long ms = parseTime(str(o, "inspectDate"));
        String[] week = r.english() ? new String[]{" Sun", " Mon", " Tue", " Wed", " Thu", " Fri", " Sat"}
                : new String[]{" 星期日", " 星期一", " 星期二", " 星期三", " 星期四", " 星期五", " 星期六"};
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(0, ms));
        time.addProperty("weekDate", ms < 0 ? "" : week[c.get(Calendar.DAY_OF_WEEK) - 1]);
        info.add("timeJson", time);
        JsonArray products = new JsonArray();
        for (JsonElement p : arr(o, "productList")) {
            products.add(pick(p.getAsJsonObject(), "productName", "model", "quantity", "manufacturer"));
        }
        info.add("productList", products);
        JsonObject data = new JsonObject();
        data.add("orderInfoJson", info);
        return data;
    }

    /** 104036 taken, 104034 two orders that day already, 104035 more than two cancellations today. */
    private JsonElement grab(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = anyOrder(r.need("orderId"));
        if (!str(o, "inspectorId").isEmpty()) {
            throw taken();
        }
        String day = str(o, "inspectDate");
        int sameDay = 0;
        for (JsonObject mine : mine(me)) {
            if (str(mine, "inspectDate").equals(day)) {
                sameDay++;
            }
        }
        if (sameDay >= 2) {
            throw new Fail("104034", "单日检验最高两单", "At most two inspections a day");
        }
        Integer cancels = me.cancelsByDay.get(fmtDate(now()));
        if (cancels != null && cancels > 2) {
            throw new Fail("104035", "单日取消订单量超过两单", "More than two orders cancelled today");
        }
        o.addProperty("inspectorId", me.id);
        o.addProperty("operateStatus", "0");
        o.addProperty("flowStatus", "1");
        o.addProperty("inspectorTravelStatus", "0");
        o.addProperty("receiveOrderTime", String.valueOf(now()));
        st.message(me, "抢单成功", "您已成功抢到订单 " + str(o, "orderNo") + "，验货日期 " + day + "。");
        return new JsonObject();
    }

    private JsonElement cancel(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = st.myOrder(me, r.need("orderId"));
        if (!"0".equals(str(o, "operateStatus"))) {
            throw new Fail("100003", "报告已提交，不能取消订单", "The report was submitted; the order can no longer be cancelled");
        }
        for (String k : new String[]{"inspectorId", "operateStatus", "flowStatus", "inspectorTravelStatus",
                "receiveOrderTime", "originalRecords"}) {
            o.remove(k);
        }
        st.reports.remove(str(o, "orderId"));
        String day = fmtDate(now());
        me.cancelsByDay.merge(day, 1, Integer::sum);
        if (!r.p("userTel").trim().isEmpty()) {
            st.notice(r.p("userTel").trim(), "验货员已取消订单 " + r.p("orderNo").trim() + "，平台将另行安排验货。");
        }
        return new JsonObject();
    }

    private JsonElement today(Req r) throws Fail {
        Inspector me = st.auth(r);
        String day = fmtDate(now());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : mine(me)) {
            if (str(o, "inspectDate").startsWith(day) && "0".equals(str(o, "operateStatus"))) {
                list.add(listItem(r, o));
            }
        }
        return page(list, r.i("index", 0), r.i("num", 10));
    }

    private JsonElement travel(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = st.myOrder(me, r.need("orderId"));
        String status = str(o, "inspectorTravelStatus");
        if ("0".equals(status) || status.isEmpty()) {
            o.addProperty("inspectorTravelStatus", "1");
            o.addProperty("travelStartTime", fmtDateTime(now()));
        } else if ("1".equals(status)) {
            o.addProperty("inspectorTravelStatus", "2");
            o.addProperty("flowStatus", "2");
            o.addProperty("signInTime", fmtDateTime(now()));
        } else {
            throw new Fail("100003", "已签到", "Already signed in");
        }
        return new JsonObject();
    }

    private JsonElement myOrders(Req r) throws Fail {
        Inspector me = st.auth(r);
        Set<String> section = new HashSet<>();
        for (String s : r.p("reportOperateStatusSection").split(",")) {
            if (!s.trim().isEmpty()) {
                section.add(s.trim());
            }
        }
        String keywords = r.p("keywords").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : mine(me)) {
            boolean inSection = section.isEmpty() || section.contains(str(o, "operateStatus"));
            boolean matches = keywords.isEmpty() || str(o, "orderNo").contains(keywords)
                    || str(o, "orderDesc").contains(keywords) || str(o, "companyName").contains(keywords);
            if (inSection && matches) {
                list.add(listItem(r, o));
            }
        }
        return page(list, r.i("index", 0), r.i("num", 10));
    }

    private JsonElement detail(Req r) throws Fail {
        Inspector me = st.auth(r);
        return listItem(r, st.myOrder(me, r.need("orderId")));
    }

    private JsonElement form(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = st.myOrder(me, r.need("orderId"));
        JsonObject data = pick(o, "inspectDate", "inspectPlace", "companyName", "companyAddress", "companyContact",
                "companyTel", "companyEmail", "companyLicenseNo", "importerName", "importerAddress", "importerContact",
                "importerTel", "importerEmail", "importerLicenseNo", "orderDesc", "inspectReportLanguage",
                "inspectStandard", "inspectStandardValue", "aqlSamplingLevel", "aqlSamplingLevelValue", "aqlLevel",
                "siteContact", "siteTel", "addressLongitude", "addressLatitude", "operateStatus", "invoiceNo",
                "methodOfShipment", "portOfLoading", "portOfArrive", "serviceRequested", "specialRemark");
        for (Map.Entry<String, JsonElement> e : StubState.obj(o, "form").entrySet()) {
            data.add(e.getKey(), e.getValue().deepCopy());
        }
        data.addProperty("inspectFormNo", str(o, "orderNo"));
        data.addProperty("totalFee", str(o, "inspecteFee"));
        JsonArray products = new JsonArray();
        for (JsonElement p : arr(o, "productList")) {
            JsonObject prod = p.getAsJsonObject().deepCopy();
            prod.addProperty("inspectFormId", str(o, "orderId"));
            products.add(prod);
        }
        data.add("productList", products);
        JsonArray items = new JsonArray();
        int n = 0;
        for (JsonElement d : arr(st.seed, "inspectItems")) {
            JsonObject item = pick(d.getAsJsonObject(), "itemName", "inspectRequirement");
            item.addProperty("inspectItemId", str(o, "orderId") + "-F" + (++n));
            item.addProperty("checkbox", "1");
            item.addProperty("readOnly", "1");
            item.addProperty("button", "");
            items.add(item);
        }
        data.add("inspectItemArray", items);
        return data;
    }

    private JsonElement packingInvoice(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = st.myOrder(me, r.need("orderId"));
        JsonObject data = new JsonObject();
        data.add("packingInvoiceArray", arr(o, "packingInvoiceArray").deepCopy());
        return data;
    }

    private JsonElement originalRecords(Req r) throws Fail {
        Inspector me = st.auth(r);
        return arr(st.myOrder(me, r.need("orderId")), "originalRecords").deepCopy();
    }

    private JsonElement saveOriginalRecords(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject o = st.myOrder(me, r.need("orderId"));
        JsonArray saved = new JsonArray();
        for (JsonElement e : jsonArray(r, "orderJsonStr")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject rec = new JsonObject();
            rec.addProperty("name", str(in, "name"));
            rec.addProperty("url", str(in, "url"));
            rec.addProperty("ossUrl", str(in, "url"));
            saved.add(rec);
        }
        o.add("originalRecords", saved);
        return new JsonObject();
    }

    private List<JsonObject> taskList(Req r, Inspector me) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject o : mine(me)) {
            if ("4".equals(str(o, "operateStatus"))) {
                JsonObject t = pick(o, "orderId", "orderNo");
                t.addProperty("taskTypeValue", r.lang("被拒绝", "Rejected"));
                String reason = str(o, "auditReason");
                t.addProperty("taskDesc", str(o, "orderDesc") + (reason.isEmpty() ? "" : " (" + reason + ")"));
                t.addProperty("createTimeStr", str(o, "auditTime"));
                tasks.add(t);
            }
        }
        return tasks;
    }

    private JsonElement taskTotal(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject data = new JsonObject();
        data.addProperty("noHandleTaskTotal", String.valueOf(taskList(r, me).size()));
        return data;
    }

    private JsonElement tasks(Req r) throws Fail {
        Inspector me = st.auth(r);
        return page(taskList(r, me), r.i("index", 0), r.i("num", 10));
    }

    // ---- product reports ----

    private JsonObject editable(Req r, Inspector me, String orderId) throws Fail {
        JsonObject report = st.report(st.myOrder(me, orderId));
        if (LOCKED.contains(str(report, "operateStatus"))) {
            throw new Fail("100003", "报告已提交，不能修改", "The report was submitted and can no longer be changed");
        }
        return report;
    }

    private JsonObject product(JsonObject report, String productId) throws Fail {
        for (JsonElement p : arr(report, "productArray")) {
            if (str(p.getAsJsonObject(), "productId").equals(productId.trim())) {
                return p.getAsJsonObject();
            }
        }
        throw new Fail("100002", "样品不存在", "Product not found");
    }

    private static JsonObject findItem(JsonObject product, String itemId) throws Fail {
        for (JsonElement i : arr(product, "itemArray")) {
            JsonObject item = i.getAsJsonObject();
            if (str(item, "inspectItemId").equals(itemId.trim()) || str(item, "itemId").equals(itemId.trim())) {
                return item;
            }
        }
        throw new Fail("100002", "检验项目不存在", "Inspection item not found");
    }

    /** Order, report, product and item of an inspection item of this inspector's reports. */
    private JsonObject[] itemAnywhere(Inspector me, String itemId) throws Fail {
        for (JsonObject[] opr : st.allProducts()) {
            if (me.id.equals(str(opr[0], "inspectorId"))) {
                try {
                    return new JsonObject[]{opr[0], opr[1], opr[2], findItem(opr[2], itemId)};
                } catch (Fail notHere) {
                    // look in the next product
                }
            }
        }
        throw new Fail("100002", "检验项目不存在", "Inspection item not found");
    }

    /** Copies the plain values of src into target, leaving ids alone. */
    private static void merge(JsonObject target, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !IDS.contains(e.getKey())) {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static JsonObject primitives(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return o;
    }

    private static JsonObject jsonObject(Req r, String name) throws Fail {
        JsonElement e = parseJson(r.need(name), name);
        if (!e.isJsonObject()) {
            throw new Fail("100001", "参数格式错误 " + name, "malformed parameter " + name);
        }
        return e.getAsJsonObject();
    }

    private static JsonArray jsonArray(Req r, String name) throws Fail {
        String text = r.p(name).trim();
        if (text.isEmpty()) {
            return new JsonArray();
        }
        JsonElement e = parseJson(text, name);
        if (!e.isJsonArray()) {
            throw new Fail("100001", "参数格式错误 " + name, "malformed parameter " + name);
        }
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonObject()) {
                throw new Fail("100001", "参数格式错误 " + name, "malformed parameter " + name);
            }
        }
        return e.getAsJsonArray();
    }

    /** Pictures as the app sends them ({url, name}) in the stored shape ({picturePath, pictureName, ...}). */
    private JsonArray pictures(JsonArray in, String idKey) {
        JsonArray out = new JsonArray();
        int sort = 0;
        for (JsonElement e : in) {
            JsonObject src = e.getAsJsonObject();
            JsonObject pic = new JsonObject();
            pic.addProperty(idKey, str(src, idKey).isEmpty() ? st.newId("PIC") : str(src, idKey));
            pic.addProperty("picturePath", str(src, "url").isEmpty() ? str(src, "picturePath") : str(src, "url"));
            pic.addProperty("pictureName", str(src, "name").isEmpty() ? str(src, "pictureName") : str(src, "name"));
            pic.addProperty("pictureSort", String.valueOf(++sort));
            out.add(pic);
        }
        return out;
    }

    private JsonElement report(Req r) throws Fail {
        Inspector me = st.auth(r);
        return st.report(st.myOrder(me, r.need("orderId"))).deepCopy();
    }

    private JsonElement reportMain(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = st.report(st.myOrder(me, r.need("orderId")));
        JsonObject data = primitives(report);
        data.addProperty("inspectorId", me.id);
        data.addProperty("inspectorName", me.displayName());
        JsonArray products = new JsonArray();
        for (JsonElement p : arr(report, "productArray")) {
            products.add(primitives(p.getAsJsonObject()));
        }
        data.add("productArray", products);
        return data;
    }

    /** Multipart: inspectReportJsonStr plus optional inspectedByFile / siteContactByFile signatures. */
    private JsonElement modifyReportMain(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject json = jsonObject(r, "inspectReportJsonStr");
        JsonObject report = editable(r, me, str(json, "orderId"));
        merge(report, json);
        saveSignatures(r, report);
        applyStatus(me, str(json, "orderId"), report);
        return new JsonObject();
    }

    private void saveSignatures(Req r, JsonObject report) {
        for (Part f : r.files) {
            if (f.field.equals("inspectedByFile") || f.field.equals("siteContactByFile")) {
                StoredFile stored = st.store(f.fileName, f.type, f.bytes);
                report.addProperty(f.field.replace("File", ""), stored.url);
            }
        }
    }

    /** The report's operateStatus becomes the order's; "1" marks it submitted. */
    private void applyStatus(Inspector me, String orderId, JsonObject report) {
        JsonObject order = st.orders.get(orderId);
        String status = str(report, "operateStatus");
        if (!status.isEmpty()) {
            order.addProperty("operateStatus", status);
        }
        if ("1".equals(status)) {
            order.addProperty("flowStatus", "3");
            report.addProperty("inspectedDate", fmtDate(now()));
            st.message(me, "报告已提交", "订单 " + str(order, "orderNo") + " 的验货报告已提交，等待审核。");
        }
    }

    private JsonElement productItems(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = st.report(st.myOrder(me, r.need("orderId")));
        JsonObject prod = product(report, r.need("productId"));
        JsonObject data = new JsonObject();
        data.add("productJson", primitives(prod));
        data.add("reportResultJson", prod.get("resultJson").deepCopy());
        data.add("inspectStandardArray", arr(report, "inspectStandardArray").deepCopy());
        JsonArray items = new JsonArray();
        for (JsonElement i : arr(prod, "itemArray")) {
            items.add(primitives(i.getAsJsonObject()));
        }
        data.add("itemArray", items);
        return data;
    }

    private JsonElement itemResults(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject[] found = itemAnywhere(me, r.need("inspectItemId"));
        JsonObject item = found[3];
        JsonObject data = primitives(item);
        data.addProperty("orderId", str(found[0], "orderId"));
        data.add("resultArray", arr(item, "resultArray").deepCopy());
        data.add("deviceArray", arr(item, "deviceArray").deepCopy());
        data.add("pictureArray", arr(item, "pictureArray").deepCopy());
        return data;
    }

    private JsonElement item(Req r) throws Fail {
        Inspector me = st.auth(r);
        String itemId = r.need("inspectItemId");
        String productId = r.p("productId").trim();
        JsonObject[] found = itemAnywhere(me, itemId);
        if (!productId.isEmpty() && !productId.equals(str(found[2], "productId"))) {
            throw new Fail("100002", "检验项目不存在", "Inspection item not found");
        }
        return primitives(found[3]);
    }

    private JsonElement modifyItem(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = editable(r, me, r.need("orderId"));
        JsonObject prod = product(report, r.need("productId"));
        merge(findItem(prod, r.need("inspectItemId")), jsonObject(r, "inspectReportItemJsonStr"));
        prod.addProperty("isInspection", "1");
        return new JsonObject();
    }

    private JsonElement modifyItemResults(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = editable(r, me, r.need("orderId"));
        JsonObject prod = product(report, r.need("productId"));
        JsonObject item = findItem(prod, r.need("inspectItemId"));
        JsonArray results = new JsonArray();
        for (JsonElement e : jsonArray(r, "inspectReportResultArrayStr")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (str(row, "inspectResultId").isEmpty()) {
                row.addProperty("inspectResultId", st.newId(str(item, "inspectItemId") + "-R"));
            }
            results.add(row);
        }
        item.add("resultArray", results);
        item.add("deviceArray", jsonArray(r, "inspectReportDeviceArrayStr").deepCopy());
        JsonArray pics = new JsonArray();
        for (JsonElement p : pictures(jsonArray(r, "inspectReportPictureArrayStr"), "pictureId")) {
            pics.add(pick(p.getAsJsonObject(), "pictureName", "picturePath"));
        }
        item.add("pictureArray", pics);
        prod.addProperty("isInspection", "1");
        return new JsonObject();
    }

    private JsonElement modifyProductAll(Req r) throws Fail {
        modifyProductResult(r);
        JsonObject report = st.reports.get(r.need("orderId").trim());
        JsonObject prod = product(report, r.need("productId"));
        for (JsonElement e : jsonArray(r, "itemArrayJsonStr")) {
            JsonObject src = e.getAsJsonObject();
            String id = str(src, "inspectItemId").isEmpty() ? str(src, "itemId") : str(src, "inspectItemId");
            merge(findItem(prod, id), src);
        }
        return new JsonObject();
    }

    private JsonElement modifyProductResult(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = editable(r, me, r.need("orderId"));
        JsonObject prod = product(report, r.need("productId"));
        if (r.params.containsKey("referenceSampleAvailable")) {
            prod.addProperty("referenceSampleAvailable", r.p("referenceSampleAvailable"));
        }
        if (!r.p("inspectReportResultJsonStr").trim().isEmpty()) {
            merge(prod.getAsJsonObject("resultJson"), jsonObject(r, "inspectReportResultJsonStr"));
        }
        prod.addProperty("isInspection", "1");
        return new JsonObject();
    }

    // ---- report pictures ----

    private JsonObject classify(JsonObject report, String classifyId) throws Fail {
        for (JsonElement c : arr(report, "pictureClassifyArray")) {
            if (str(c.getAsJsonObject(), "classifyId").equals(classifyId.trim())) {
                return c.getAsJsonObject();
            }
        }
        throw new Fail("100002", "照片分类不存在", "Picture classification not found");
    }

    private JsonElement pictureClassifies(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = st.report(st.myOrder(me, r.need("orderId")));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : arr(report, "pictureClassifyArray")) {
            JsonObject c = e.getAsJsonObject();
            if (group == null || !str(group, "classifyName").equals(str(c, "parentName"))) {
                group = new JsonObject();
                group.addProperty("classifyName", str(c, "parentName"));
                group.add("secondClassifyArray", new JsonArray());
                groups.add(group);
            }
            JsonArray pics = arr(c, "reportPictureArray");
            JsonObject second = pick(c, "classifyId", "classifyName");
            second.addProperty("pictureNum", String.valueOf(pics.size()));
            second.addProperty("picturePath", pics.size() == 0 ? "" : str(pics.get(0).getAsJsonObject(), "picturePath"));
            group.getAsJsonArray("secondClassifyArray").add(second);
        }
        return groups;
    }

    private JsonElement classifyPictures(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject c = classify(st.report(st.myOrder(me, r.need("orderId"))), r.need("classifyId"));
        JsonArray out = new JsonArray();
        for (JsonElement p : arr(c, "reportPictureArray")) {
            out.add(pick(p.getAsJsonObject(), "pictureName", "picturePath", "pictureId", "pictureSort"));
        }
        return out;
    }

    private JsonElement modifyClassifyPictures(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject c = classify(editable(r, me, r.need("orderId")), r.need("classifyId"));
        c.add("reportPictureArray", pictures(jsonArray(r, "inspectReportPictureArrayStr"), "pictureId"));
        return new JsonObject();
    }

    // ---- uploads ----

    private List<StoredFile> storeAll(Req r) throws Fail {
        List<StoredFile> stored = new ArrayList<>();
        for (Part f : r.files) {
            stored.add(st.store(f.fileName, f.type, f.bytes));
        }
        if (stored.isEmpty()) {
            throw new Fail("100001", "请选择要上传的文件", "No file to upload");
        }
        return stored;
    }

    private JsonElement uploadReportPictures(Req r) throws Fail {
        st.auth(r);
        JsonArray out = new JsonArray();
        for (StoredFile f : storeAll(r)) {
            JsonObject o = new JsonObject();
            o.addProperty("fileId", f.id);
            o.addProperty("name", f.name);
            o.addProperty("url", f.url);
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("fileArray", out);
        return data;
    }

    /** Certificates (subFilePath ".../relatedCertificate") answer with all of the inspector's certificates. */
    private JsonElement uploadFiles(Req r) throws Fail {
        Inspector me = st.auth(r);
        List<StoredFile> stored = storeAll(r);
        boolean certificate = r.p("subFilePath").endsWith("relatedCertificate");
        JsonArray out = new JsonArray();
        for (StoredFile f : stored) {
            if (certificate) {
                JsonObject c = new JsonObject();
                c.addProperty("fileId", f.id);
                c.addProperty("fileName", f.name);
                c.addProperty("fileUrl", f.url.substring(st.baseUrl.length()));
                me.certificates.add(c);
            } else {
                out.add(fileItem(f.id, f.name, f.url.substring(st.baseUrl.length())));
            }
        }
        if (certificate) {
            for (JsonObject c : me.certificates) {
                out.add(fileItem(str(c, "fileId"), str(c, "fileName"), str(c, "fileUrl")));
            }
        }
        JsonObject data = new JsonObject();
        data.add("fileArray", out);
        return data;
    }

    /** url relative to the base URL (the app joins it to HOST), ossUrl absolute (the app loads it as it is). */
    private JsonObject fileItem(String id, String name, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("fileId", id);
        o.addProperty("name", name);
        o.addProperty("url", url);
        o.addProperty("ossUrl", st.baseUrl + url);
        return o;
    }

    private JsonElement deleteFile(Req r) throws Fail {
        Inspector me = st.auth(r);
        String id = r.need("fileId");
        for (JsonObject c : me.certificates) {
            if (str(c, "fileId").equals(id)) {
                me.certificates.remove(c);
                st.files.remove(id);
                return new JsonObject();
            }
        }
        throw new Fail("100002", "文件不存在", "File not found");
    }

    // ---- COC reports ----

    private JsonElement cocMain(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = st.report(st.myOrder(me, r.need("orderId")));
        JsonObject main = primitives(report);
        JsonArray products = new JsonArray();
        for (JsonElement p : arr(report, "productArray")) {
            products.add(pick(p.getAsJsonObject(), "productId", "productName", "model", "isInspection"));
        }
        main.add("productArray", products);
        JsonObject data = new JsonObject();
        data.addProperty("isLoading", str(report, "isLoading"));
        data.add("reportJson", main);
        data.add("loadingArray", arr(report, "loadingArray").deepCopy());
        return data;
    }

    /** Multipart: certificateReportJsonStr, reportLoadingJsonStr and optional signature files. */
    private JsonElement modifyCocMain(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject json = jsonObject(r, "certificateReportJsonStr");
        String orderId = str(json, "orderId");
        JsonObject report = editable(r, me, orderId);
        merge(report, json);
        JsonArray loading = new JsonArray();
        for (JsonElement e : jsonArray(r, "reportLoadingJsonStr")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            if (str(row, "certificateLoadingId").isEmpty()) {
                row.addProperty("certificateLoadingId", st.newId("L"));
            }
            row.addProperty("orderId", orderId);
            loading.add(row);
        }
        report.add("loadingArray", loading);
        saveSignatures(r, report);
        applyStatus(me, orderId, report);
        return new JsonObject();
    }

    private JsonObject[] cocProduct(Inspector me, String productId) throws Fail {
        for (JsonObject[] opr : st.allProducts()) {
            if (me.id.equals(str(opr[0], "inspectorId")) && str(opr[2], "productId").equals(productId.trim())) {
                return opr;
            }
        }
        throw new Fail("100002", "样品不存在", "Product not found");
    }

    private JsonElement cocResult(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject prod = cocProduct(me, r.need("productId"))[2];
        JsonObject data = new JsonObject();
        data.add("productJson", primitives(prod));
        data.add("reportResultJson", prod.get("cocResult").deepCopy());
        data.add("pictureArray", arr(prod, "cocPictures").deepCopy());
        data.add("measurementArray", arr(prod, "cocMeasurements").deepCopy());
        return data;
    }

    private JsonElement modifyCocResult(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject report = editable(r, me, r.need("orderId"));
        JsonObject prod = product(report, r.need("productId"));
        if (!r.p("reportResultJsonStr").trim().isEmpty()) {
            merge(prod.getAsJsonObject("cocResult"), jsonObject(r, "reportResultJsonStr"));
        }
        if (!r.p("reportMeasurementArrayStr").trim().isEmpty()) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : jsonArray(r, "reportMeasurementArrayStr")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                if (str(row, "certificateMeasurementId").isEmpty()) {
                    row.addProperty("certificateMeasurementId", st.newId("MS"));
                }
                rows.add(row);
            }
            prod.add("cocMeasurements", rows);
        }
        prod.add("cocPictures", pictures(jsonArray(r, "reportPictureArrayStr"), "certificatePictureId"));
        prod.addProperty("isInspection", "1");
        return new JsonObject();
    }

    private JsonElement cocDictionary(Req r) throws Fail {
        st.auth(r);
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(st.seed, "cocInspectItems")) {
            JsonObject o = new JsonObject();
            o.addProperty("itemName", e.getAsString());
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("inspectItem", items);
        return data;
    }
}
