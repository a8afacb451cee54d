/*
 * Stand-in for the platform's REST server: the inspector's own records (profile, resume parts,
 * certification, service areas, fields of expertise), wallet and bank card, points, referrals,
 * system messages, articles and feedback.
 */
package com.lti.inspect.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lti.inspect.stubserver.PlatformStubServer.Fail;
import com.lti.inspect.stubserver.PlatformStubServer.Part;
import com.lti.inspect.stubserver.PlatformStubServer.Req;
import com.lti.inspect.stubserver.StubState.Inspector;

import java.util.ArrayList;
import java.util.List;

import static com.lti.inspect.stubserver.StubState.arr;
import static com.lti.inspect.stubserver.StubState.fmtDateTime;
import static com.lti.inspect.stubserver.StubState.list;
import static com.lti.inspect.stubserver.StubState.money;
import static com.lti.inspect.stubserver.StubState.now;
import static com.lti.inspect.stubserver.StubState.obj;
import static com.lti.inspect.stubserver.StubState.page;
import static com.lti.inspect.stubserver.StubState.parseJson;
import static com.lti.inspect.stubserver.StubState.parseMoney;
import static com.lti.inspect.stubserver.StubState.parseTime;
import static com.lti.inspect.stubserver.StubState.pick;
import static com.lti.inspect.stubserver.StubState.str;

/**
 * isAuthentication: "1" not certified, "2" pending review, "3" certified, "4" failed. Section
 * statuses: "0" incomplete, "1" complete. Bills: billType "1" income, "2" withdrawal; billStatus
 * "0" under review, "1" succeeded, "2" failed.
 */
class ProfileApis {

    private final StubState st;

    ProfileApis(StubState st) {
        this.st = st;
    }

    void register(PlatformStubServer s) {
        s.on("server/inspector/v1_0/queryInspectorInfo.action", this::info);
        s.on("server/inspector/v1_0/modifyInspector.action", this::modifyInfo);
        s.on("server/base/v1_0/uploadAppHeadImg.action", this::headImage);
        s.on("server/inspector/v1_0/queryInspectorInfoStatus.action", this::infoStatus);
        s.on("server/inspector/v1_0/queryInspectorStatus.action", this::status);
        s.on("server/inspector/v1_0/certificationAppl.action", this::applyCertification);
        s.on("server/inspector/v1_0/getRealPeopleCertificationTokenAndTicketId.action", this::faceTicket);
        s.on("server/inspector/v1_0/updateInspectorIdentificationInfo.action", this::faceDone);
        s.on("server/inspector/v1_0/getRealPeopleCertificationStatusCode.action", this::faceStatus);
        s.on("server/inspector/v1_0/queryInspectorEducation.action", this::educations);
        s.on("server/inspector/v1_0/addAndModifyInspectorEducation.action", this::saveEducation);
        s.on("server/inspector/v1_0/queryInspectorExperience.action", this::experiences);
        s.on("server/inspector/v1_0/addAndModifyInspectorExperience.action", this::saveExperience);
        s.on("server/inspector/v1_0/deleteInspectorEducationOrInspectorExperience.action", this::deleteResumeEntry);
        s.on("server/inspector/v1_0/queryTechnicalAbility.action", this::technical);
        s.on("server/inspector/v1_0/modifyTechnicalAbility.action", this::saveTechnical);
        s.on("server/inspector/v1_0/queryFirstFieldList.action", this::fieldTree);
        s.on("server/inspector/v1_0/addAndModifyField.action", this::saveFields);
        s.on("server/inspector/v1_0/deleteFieldModel.action", this::deleteField);
        s.on("server/inspector/v1_0/queryExaminePlaceList.action", this::areaTree);
        s.on("server/inspector/v1_0/queryExaminePlace.action", this::areas);
        s.on("server/inspector/v1_0/modifyExaminePlace.action", this::saveAreas);
        s.on("server/inspector/v1_0/queryWalletInfo.action", this::wallet);
        s.on("server/inspector/v1_0/queryWithdrawalAmount.action", this::withdrawable);
        s.on("server/inspector/v1_0/checkPasswordAndWithdrawal.action", this::withdraw);
        s.on("server/inspector/v1_0/queryInspectorBillInfos.action", this::bills);
        s.on("server/inspector/v1_0/updateBankCardInfo.action", this::saveBankCard);
        s.on("server/inspector/v1_0/queryBankCardInfo.action", this::bankCards);
        s.on("server/inspector/v1_0/queryBankCardStatus.action", this::bankCardStatus);
        s.on("server/inspector/v1_0/queryInspectorIntegral.action", this::points);
        s.on("server/inspector/v1_0/queryInspectorIntegralLogs.action", this::pointLogs);
        s.on("server/inspector/v1_0/queryReferralInfo.action", this::referral);
        s.on("server/inspector/v1_0/queryBeReferraList.action", this::referred);
        s.on("server/base/v1_0/querySysMessageInfoList.action", this::messages);
        s.on("server/base/v1_0/querySysMessageInfo.action", this::readMessage);
        s.on("server/base/v1_0/deleteSysMessageInfo.action", this::deleteMessage);
        s.on("server/base/v1_0/queryNoHandleInfoTotal.action", this::pendingTotals);
        s.on("server/base/v1_0/queryArticleInfos.action", this::articles);
        s.on("server/base/v1_0/addFeedbackInfo.action", this::feedback);
    }

    // ---- profile and certification ----

    private JsonElement info(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("inspectorId", me.id);
        d.addProperty("inspectorTel", me.phone);
        d.addProperty("nickname", me.nickname);
        d.addProperty("inspectorSex", me.sex);
        d.addProperty("inspectorBirthday", me.birthday);
        d.addProperty("inspectorPlace", me.place);
        d.addProperty("inspectorEmail", me.email);
        d.addProperty("headImg", me.headImg);
        d.addProperty("inspectorLevel", me.level);
        d.addProperty("isAuthentication", me.isAuthentication);
        return d;
    }

    private JsonElement modifyInfo(Req r) throws Fail {
        Inspector me = st.auth(r);
        String sex = r.p("inspectorSex").trim();
        String birthday = r.p("inspectorBirthday").trim();
        if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2")) {
            throw new Fail("100001", "性别取值错误", "Invalid sex");
        }
        if (!birthday.isEmpty() && (parseTime(birthday) < 0 || parseTime(birthday) > now())) {
            throw new Fail("100001", "生日格式错误", "Invalid birthday");
        }
        if (r.params.containsKey("nickname")) {
            me.nickname = r.p("nickname").trim();
        }
        if (r.params.containsKey("inspectorSex")) {
            me.sex = sex;
        }
        if (r.params.containsKey("inspectorBirthday")) {
            me.birthday = birthday;
        }
        if (r.params.containsKey("inspectorPlace")) {
            me.place = r.p("inspectorPlace").trim();
        }
        if (r.params.containsKey("inspectorEmail")) {
            me.email = r.p("inspectorEmail").trim();
        }
        return new JsonObject();
    }

    private JsonElement headImage(Req r) throws Fail {
        Inspector me = st.auth(r);
        for (Part f : r.files) {
            if (f.field.equals("img")) {
                me.headImg = st.store(f.fileName, f.type, f.bytes).url;
                JsonObject d = new JsonObject();
                d.addProperty("headImg", me.headImg);
                return d;
            }
        }
        throw new Fail("100001", "请选择头像图片", "No picture was sent");
    }

    private static String done(boolean b) {
        return b ? "1" : "0";
    }

    private boolean technicalDone(Inspector me) {
        return !me.workYear.isEmpty() && !me.englishLevel.isEmpty() && !me.firstFields.isEmpty();
    }

    private JsonElement infoStatus(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("examinePlaceStatus", done(!me.examinePlaces.isEmpty()));
        d.addProperty("inspectorEducationStatus", done(!me.educations.isEmpty()));
        d.addProperty("inspectorExperienceStatus", done(!me.experiences.isEmpty()));
        d.addProperty("technicalAbilityStatus", done(technicalDone(me)));
        d.addProperty("isAuthenticationStatus", me.isAuthentication);
        d.addProperty("identityCardStatus", me.identityCardStatus);
        return d;
    }

    private JsonElement status(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("isAuthentication", me.isAuthentication);
        d.addProperty("bankCardStatus", me.bankCards.isEmpty() ? "2" : "1");
        return d;
    }

    /** Needs every resume part and the face check; the review itself is the platform's (StubState.reviewCertification). */
    private JsonElement applyCertification(Req r) throws Fail {
        Inspector me = st.auth(r);
        if ("2".equals(me.isAuthentication)) {
            throw new Fail("100003", "认证申请审核中，请耐心等待", "Your application is under review");
        }
        if ("3".equals(me.isAuthentication)) {
            throw new Fail("100003", "已认证，无需重复申请", "You are already certified");
        }
        if (!"1".equals(me.identityCardStatus) || me.examinePlaces.isEmpty() || me.educations.isEmpty()
                || me.experiences.isEmpty() || !technicalDone(me)) {
            throw new Fail("100003", "请先完善简历资料并完成实名认证", "Please complete your resume and the identity check first");
        }
        me.isAuthentication = "2";
        st.message(me, "认证申请已提交", "您的认证申请已提交，平台将尽快审核。");
        return new JsonObject();
    }

    private JsonElement faceTicket(Req r) throws Fail {
        Inspector me = st.auth(r);
        String ticket = st.randomToken();
        me.tickets.add(ticket);
        JsonObject d = new JsonObject();
        d.addProperty("token", st.randomToken());
        d.addProperty("ticketId", ticket);
        return d;
    }

    private JsonElement faceDone(Req r) throws Fail {
        Inspector me = st.auth(r);
        String ticket = r.need("ticketId");
        if (!me.tickets.contains(ticket)) {
            throw new Fail("100002", "认证信息不存在", "Unknown verification ticket");
        }
        me.verifiedTickets.add(ticket);
        me.identityCardStatus = "1";
        return new JsonObject();
    }

    private JsonElement faceStatus(Req r) throws Fail {
        Inspector me = st.auth(r);
        String ticket = r.need("ticketId");
        if (!me.tickets.contains(ticket)) {
            throw new Fail("100002", "认证信息不存在", "Unknown verification ticket");
        }
        if (!me.verifiedTickets.contains(ticket)) {
            throw new Fail("100003", "人脸认证未完成", "The face check has not been completed");
        }
        JsonObject d = new JsonObject();
        d.addProperty("statusCode", "1");
        return d;
    }

    // ---- education and experience ----

    private JsonElement educations(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.add("inspectorEducationList", list(me.educations));
        return d;
    }

    private static void checkPeriod(String from, String to) throws Fail {
        long a = parseTime(from);
        long b = parseTime(to);
        if (!from.isEmpty() && a < 0 || !to.isEmpty() && b < 0) {
            throw new Fail("100001", "日期格式错误", "Invalid date");
        }
        if (a >= 0 && b >= 0 && a > b) {
            throw new Fail("100001", "开始时间不能晚于结束时间", "The start date is after the end date");
        }
    }

    /** Adds a new entry when idKey is empty, else changes the entry with that id. */
    private JsonElement upsert(Req r, List<JsonObject> entries, String idKey, String[] keys) throws Fail {
        String id = r.p(idKey).trim();
        JsonObject entry = null;
        if (id.isEmpty()) {
            entry = new JsonObject();
            entry.addProperty(idKey, st.newId(idKey.substring(0, 3).toUpperCase()));
            entries.add(entry);
        } else {
            for (JsonObject e : entries) {
                if (str(e, idKey).equals(id)) {
                    entry = e;
                }
            }
            if (entry == null) {
                throw new Fail("100002", "记录不存在", "Entry not found");
            }
        }
        for (String k : keys) {
            entry.addProperty(k, r.p(k).trim());
        }
        return new JsonObject();
    }

    private JsonElement saveEducation(Req r) throws Fail {
        Inspector me = st.auth(r);
        r.need("schoolName");
        checkPeriod(r.p("enterSchoolDate").trim(), r.p("graduateDate").trim());
        return upsert(r, me.educations, "educationId",
                new String[]{"schoolName", "enterSchoolDate", "graduateDate", "degree", "professional"});
    }

    private JsonElement experiences(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.add("insepectorExperienceJsonList", list(me.experiences));
        return d;
    }

    private JsonElement saveExperience(Req r) throws Fail {
        Inspector me = st.auth(r);
        r.need("companyName");
        checkPeriod(r.p("entryDate").trim(), r.p("leaveDate").trim());
        return upsert(r, me.experiences, "experienceId",
                new String[]{"companyName", "entryDate", "leaveDate", "profession", "jobName", "jobType", "jobDesc"});
    }

    private JsonElement deleteResumeEntry(Req r) throws Fail {
        Inspector me = st.auth(r);
        String type = r.need("deleteType");
        String id = r.need("eduOrexpId");
        List<JsonObject> entries;
        String idKey;
        if (type.equals("edu") || type.equals("1")) {
            entries = me.educations;
            idKey = "educationId";
        } else if (type.equals("exp") || type.equals("2")) {
            entries = me.experiences;
            idKey = "experienceId";
        } else {
            throw new Fail("100001", "删除类型错误", "Invalid deleteType");
        }
        for (JsonObject e : entries) {
            if (str(e, idKey).equals(id)) {
                entries.remove(e);
                return new JsonObject();
            }
        }
        throw new Fail("100002", "记录不存在", "Entry not found");
    }

    // ---- technical ability and fields of expertise ----

    private JsonElement technical(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("workYear", me.workYear);
        d.addProperty("englishLevel", me.englishLevel);
        d.add("relatedCertificateUrlList", list(me.certificates));
        d.add("firstField", chosenFields("firstModel", me.firstFields));
        d.add("secondField", chosenFields("secondModel", me.secondFields));
        return d;
    }

    private JsonElement saveTechnical(Req r) throws Fail {
        Inspector me = st.auth(r);
        me.workYear = r.p("workYear").trim();
        me.englishLevel = r.p("englishLevel").trim();
        return new JsonObject();
    }

    private List<String> selection(Inspector me, String type) throws Fail {
        if (type.equals("firstModel")) {
            return me.firstFields;
        }
        if (type.equals("secondModel")) {
            return me.secondFields;
        }
        throw new Fail("100001", "字段类型错误", "Invalid fieldType");
    }

    /** Every node of the field tree of this type, at any level. */
    private List<JsonObject> fieldNodes(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement first : arr(obj(st.seed, "fields"), type)) {
            out.add(first.getAsJsonObject());
            for (JsonElement second : arr(first.getAsJsonObject(), "secondLevelList")) {
                out.add(second.getAsJsonObject());
                for (JsonElement third : arr(second.getAsJsonObject(), "thirdLevelList")) {
                    out.add(third.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private JsonArray chosenFields(String type, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            for (JsonObject node : fieldNodes(type)) {
                if (str(node, "fieldId").equals(id)) {
                    out.add(pick(node, "fieldId", "fieldCnName", "fieldEnName"));
                    break;
                }
            }
        }
        return out;
    }

    /** The field tree of this type, unmarked: the app ticks the inspector's choice in it from the ids it holds. */
    private JsonElement fieldTree(Req r) throws Fail {
        Inspector me = st.auth(r);
        String type = r.need("fieldType");
        selection(me, type); // refuses an unknown type
        JsonObject d = new JsonObject();
        d.add("fieldModelList", arr(obj(st.seed, "fields"), type).deepCopy());
        return d;
    }

    private JsonElement saveFields(Req r) throws Fail {
        Inspector me = st.auth(r);
        String type = r.need("fieldType");
        List<String> chosen = selection(me, type);
        List<String> ids = new ArrayList<>();
        for (String id : r.p("fieldId").split(",")) {
            id = id.trim();
            if (id.isEmpty() || ids.contains(id)) {
                continue;
            }
            boolean known = false;
            for (JsonObject node : fieldNodes(type)) {
                known |= str(node, "fieldId").equals(id);
            }
            if (!known) {
                throw new Fail("100001", "领域不存在: " + id, "Unknown field: " + id);
            }
            ids.add(id);
        }
        chosen.clear();
        chosen.addAll(ids);
        return new JsonObject();
    }

    private JsonElement deleteField(Req r) throws Fail {
        Inspector me = st.auth(r);
        List<String> chosen = selection(me, r.need("fieldType"));
        if (!chosen.remove(r.need("fieldId"))) {
            throw new Fail("100002", "领域不存在", "Field not found");
        }
        return new JsonObject();
    }

    // ---- service areas ----

    private JsonElement areaTree(Req r) throws Fail {
        st.auth(r);
        JsonArray tree = arr(st.seed, "areas").deepCopy();
        for (JsonElement place : tree) {
            for (JsonElement state : arr(place.getAsJsonObject(), "state")) {
                for (JsonElement city : arr(state.getAsJsonObject(), "city")) {
                    city.getAsJsonObject().addProperty("check", false);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("allPlace", tree);
        return d;
    }

    private JsonElement areas(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonArray codes = new JsonArray();
        for (String c : me.examinePlaces) {
            codes.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("examinePlaceCodes", codes);
        return d;
    }

    private boolean knownArea(String[] codes) {
        for (JsonElement place : arr(st.seed, "areas")) {
            if (!str(place.getAsJsonObject(), "code").equals(codes[0])) {
                continue;
            }
            for (JsonElement state : arr(place.getAsJsonObject(), "state")) {
                if (!str(state.getAsJsonObject(), "code").equals(codes[1])) {
                    continue;
                }
                for (JsonElement city : arr(state.getAsJsonObject(), "city")) {
                    if (str(city.getAsJsonObject(), "code").equals(codes[2])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** examinePlaceCodes: "place,state,city" triples joined by ";". */
    private JsonElement saveAreas(Req r) throws Fail {
        Inspector me = st.auth(r);
        List<String> chosen = new ArrayList<>();
        for (String triple : r.p("examinePlaceCodes").split(";")) {
            if (triple.trim().isEmpty()) {
                continue;
            }
            String[] codes = triple.split(",");
            for (int i = 0; i < codes.length; i++) {
                codes[i] = codes[i].trim();
            }
            if (codes.length != 3 || !knownArea(codes)) {
                throw new Fail("100001", "验货区域不存在: " + triple, "Unknown area: " + triple);
            }
            String joined = String.join(",", codes);
            if (!chosen.contains(joined)) {
                chosen.add(joined);
            }
        }
        me.examinePlaces.clear();
        me.examinePlaces.addAll(chosen);
        return new JsonObject();
    }

    // ---- wallet and bank card ----

    /** {balance, withdrawable}: balance less paid withdrawals; withdrawable also less pending ones. */
    private double[] amounts(Inspector me) {
        double balance = 0;
        double pending = 0;
        for (JsonObject b : me.bills) {
            double fee = parseMoney(str(b, "totalFee"));
            String status = str(b, "billStatus");
            if ("1".equals(str(b, "billType")) && "1".equals(status)) {
                balance += fee;
            } else if ("2".equals(str(b, "billType")) && "1".equals(status)) {
                balance -= fee;
            } else if ("2".equals(str(b, "billType")) && "0".equals(status)) {
                pending += fee;
            }
        }
        return new double[]{balance, balance - pending};
    }

    private JsonElement wallet(Req r) throws Fail {
        Inspector me = st.auth(r);
        double[] a = amounts(me);
        JsonObject d = new JsonObject();
        d.addProperty("walletBalance", money(a[0]));
        d.addProperty("withdrawalAmount", money(a[1]));
        return d;
    }

    private JsonElement withdrawable(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("withdrawalAmount", money(amounts(me)[1]));
        JsonObject card = me.bankCards.isEmpty() ? new JsonObject() : me.bankCards.get(0);
        d.addProperty("bankName", str(card, "bankName"));
        d.addProperty("bankCardTail", str(card, "bankCardNumTail"));
        return d;
    }

    private JsonElement withdraw(Req r) throws Fail {
        Inspector me = st.auth(r);
        String password = r.need("loginPwd");
        double amount = parseMoney(r.need("amount"));
        if (!me.password.equals(password)) {
            throw new Fail("102015", "密码错误", "Wrong password");
        }
        if (me.bankCards.isEmpty()) {
            throw new Fail("100003", "请先绑定银行卡", "Please add a bank card first");
        }
        if (amount <= 0) {
            throw new Fail("100001", "提现金额错误", "Invalid amount");
        }
        if (amount > amounts(me)[1] + 1e-9) {
            throw new Fail("100003", "提现金额超出可提现余额", "The amount exceeds the withdrawable balance");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("billId", st.newId("B"));
        bill.addProperty("billType", "2");
        bill.addProperty("billStatus", "0");
        bill.addProperty("totalFee", money(amount));
        bill.addProperty("billDesc", r.lang("提现到", "Withdrawal to ") + str(me.bankCards.get(0), "bankName")
                + "(" + str(me.bankCards.get(0), "bankCardNumTail") + ")");
        bill.addProperty("billDate", fmtDateTime(now()));
        me.bills.add(0, bill);
        return new JsonObject();
    }

    /**
     * searchDate: a month "yyyy-MM" or a day "yyyy-MM-dd" (bills of that month, as the wallet
     * screen sends it), a date-time (bills up to then) or "1"/"2"/"3" (last 7/15/30 days);
     * billType "0"/"" all.
     */
    private JsonElement bills(Req r) throws Fail {
        Inspector me = st.auth(r);
        String type = r.p("billType").trim();
        String search = r.p("searchDate").trim();
        long until = Long.MAX_VALUE;
        long since = 0;
        String month = "";
        if (search.equals("1") || search.equals("2") || search.equals("3")) {
            int days = search.equals("1") ? 7 : search.equals("2") ? 15 : 30;
            since = now() - days * 24L * 60 * 60 * 1000;
        } else if (search.matches("\\d{4}-\\d{2}(-\\d{2})?")) {
            if (parseTime(search.length() == 7 ? search + "-01" : search) < 0) {
                throw new Fail("100001", "日期格式错误", "Invalid searchDate");
            }
            month = search.substring(0, 7);
        } else if (!search.isEmpty()) {
            until = parseTime(search);
            if (until < 0) {
                throw new Fail("100001", "日期格式错误", "Invalid searchDate");
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : me.bills) {
            long t = parseTime(str(b, "billDate"));
            if ((type.isEmpty() || type.equals("0") || type.equals(str(b, "billType"))) && t <= until && t >= since
                    && str(b, "billDate").startsWith(month)) {
                out.add(b);
            }
        }
        JsonObject d = new JsonObject();
        d.add("inspectorBillInfoList", page(out, r.i("index", 0), r.i("num", 10)));
        return d;
    }

    private JsonElement saveBankCard(Req r) throws Fail {
        Inspector me = st.auth(r);
        String number = r.need("bankCardNum").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            throw new Fail("100001", "银行卡号格式错误", "Invalid bank card number");
        }
        String bank = r.lang("银行卡", "Bank card");
        int longest = 0;
        for (JsonElement e : arr(st.seed, "banks")) {
            String prefix = str(e.getAsJsonObject(), "prefix");
            if (number.startsWith(prefix) && prefix.length() > longest) {
                longest = prefix.length();
                bank = str(e.getAsJsonObject(), "bankName");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("bankName", bank);
        card.addProperty("bankCardNum", number);
        card.addProperty("bankCardNumTail", number.substring(number.length() - 4));
        me.bankCards.clear();
        me.bankCards.add(card);
        return new JsonObject();
    }

    private JsonElement bankCards(Req r) throws Fail {
        return list(st.auth(r).bankCards);
    }

    /** bankCardStatus "1": a card is bound (can be changed); "2": none yet (can be added). */
    private JsonElement bankCardStatus(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("bankCardStatus", me.bankCards.isEmpty() ? "2" : "1");
        return d;
    }

    // ---- points and referrals ----

    private JsonElement points(Req r) throws Fail {
        Inspector me = st.auth(r);
        int sum = 0;
        for (JsonObject log : me.integralLogs) {
            sum += log.get("points").getAsInt();
        }
        JsonObject d = new JsonObject();
        d.addProperty("integral", String.valueOf(sum));
        return d;
    }

    /** Logs of the month of searchDate ("yyyy-MM-dd"); all logs when it is empty. */
    private JsonElement pointLogs(Req r) throws Fail {
        Inspector me = st.auth(r);
        String search = r.p("searchDate").trim();
        if (!search.isEmpty() && parseTime(search) < 0) {
            throw new Fail("100001", "日期格式错误", "Invalid searchDate");
        }
        String month = search.length() >= 7 ? search.substring(0, 7) : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : me.integralLogs) {
            if (str(log, "createTime").startsWith(month)) {
                out.add(pick(log, "integralNum", "integralDesc", "createTime"));
            }
        }
        return page(out, r.i("index", 0), r.i("num", 10));
    }

    private List<Inspector> referredBy(Inspector me) {
        List<Inspector> out = new ArrayList<>();
        for (Inspector in : st.byPhone.values()) {
            if (me.id.equals(in.referrerId)) {
                out.add(in);
            }
        }
        return out;
    }

    private JsonElement referral(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject d = new JsonObject();
        d.addProperty("count", String.valueOf(referredBy(me).size()));
        d.addProperty("inspectorName", me.displayName());
        d.addProperty("referralCode", me.referralCode);
        d.addProperty("shareUrl", st.baseUrl + "static/html/appRemark.html?remarkNo=CustomerReferralDesc&referralCode="
                + me.referralCode);
        d.addProperty("qrCodeUrl", st.baseUrl + "static/img/referral-" + me.referralCode + ".png");
        return d;
    }

    private JsonElement referred(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonArray out = new JsonArray();
        for (Inspector in : referredBy(me)) {
            JsonObject o = new JsonObject();
            o.addProperty("headImg", st.avatarUrl(in));
            o.addProperty("customerName", in.nickname.isEmpty()
                    ? in.phone.substring(0, 3) + "****" + in.phone.substring(7) : in.nickname);
            out.add(o);
        }
        return out;
    }

    // ---- messages, articles, feedback ----

    private List<JsonObject> visibleMessages(Inspector me) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = me.messages.size() - 1; i >= 0; i--) {
            all.add(me.messages.get(i));
        }
        all.addAll(st.broadcasts);
        all.removeIf(m -> me.deletedMessages.contains(str(m, "id")));
        all.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return all;
    }

    private JsonObject messageFor(Inspector me, JsonObject m) {
        JsonObject o = pick(m, "id", "title", "content", "createTime");
        o.addProperty("isRead", me.readMessages.contains(str(m, "id")) ? "1" : "0");
        return o;
    }

    private JsonElement messages(Req r) throws Fail {
        Inspector me = st.auth(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : visibleMessages(me)) {
            out.add(messageFor(me, m));
        }
        return page(out, r.i("index", 0), r.i("num", 10));
    }

    private JsonObject message(Inspector me, String id) throws Fail {
        for (JsonObject m : visibleMessages(me)) {
            if (str(m, "id").equals(id)) {
                return m;
            }
        }
        throw new Fail("100002", "消息不存在", "Message not found");
    }

    private JsonElement readMessage(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject m = message(me, r.need("id"));
        me.readMessages.add(str(m, "id"));
        return messageFor(me, m);
    }

    private JsonElement deleteMessage(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonObject m = message(me, r.need("id"));
        me.deletedMessages.add(str(m, "id"));
        return new JsonObject();
    }

    private JsonElement pendingTotals(Req r) throws Fail {
        Inspector me = st.auth(r);
        int unread = 0;
        for (JsonObject m : visibleMessages(me)) {
            if (!me.readMessages.contains(str(m, "id"))) {
                unread++;
            }
        }
        int tasks = 0;
        for (JsonObject o : st.orders.values()) {
            if (me.id.equals(str(o, "inspectorId")) && "4".equals(str(o, "operateStatus"))) {
                tasks++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("noHandleTaskTotal", String.valueOf(tasks));
        d.addProperty("noHandleSysMessageInfoTotal", String.valueOf(unread));
        return d;
    }

    private JsonElement articles(Req r) throws Fail {
        st.auth(r);
        String type = r.p("articleType").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st.seed, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (type.isEmpty() || type.equals(str(a, "articleType"))) {
                out.add(pick(a, "articleId", "articleType", "title", "surfaceUrl"));
            }
        }
        return out;
    }

    private JsonElement feedback(Req r) throws Fail {
        Inspector me = st.auth(r);
        JsonElement e = parseJson(r.need("feedbackInfoJsonStr"), "feedbackInfoJsonStr");
        if (!e.isJsonObject() || str(e.getAsJsonObject(), "feedbackContent").trim().isEmpty()) {
            throw new Fail("100001", "请填写反馈内容", "Please enter your feedback");
        }
        JsonObject f = e.getAsJsonObject().deepCopy();
        f.addProperty("feedbackId", st.newId("FB"));
        f.addProperty("userId", me.id);
        f.addProperty("receivedTime", fmtDateTime(now()));
        st.feedback.add(f);
        return new JsonObject();
    }
}
