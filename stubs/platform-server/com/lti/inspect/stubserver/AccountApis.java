/*
 * Stand-in for the platform's REST server: the account endpoints (verification codes, register,
 * login, passwords, tokens, chat identity) and the public lookups (versions, remarks).
 */
package com.lti.inspect.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lti.inspect.stubserver.PlatformStubServer.Fail;
import com.lti.inspect.stubserver.PlatformStubServer.Req;
import com.lti.inspect.stubserver.StubState.Inspector;

import static com.lti.inspect.stubserver.StubState.arr;
import static com.lti.inspect.stubserver.StubState.now;
import static com.lti.inspect.stubserver.StubState.obj;
import static com.lti.inspect.stubserver.StubState.str;

/**
 * Code types as the app sends them: "2" register, "4" get back the password.
 */
class AccountApis {

    static final String REGISTER = "2";
    static final String GET_BACK = "4";

    private final StubState st;

    AccountApis(StubState st) {
        this.st = st;
    }

    void register(PlatformStubServer s) {
        s.on("server/pass/v1_0/sendTelVerificationCode.action", this::sendCode);
        s.on("server/pass/v1_0/validateIdentifyingCode.action", this::validateCode);
        s.on("server/pass/v1_0/saveInspectorRegisterInfo.action", this::registerInspector);
        s.on("server/pass/v1_0/loginInspector.action", this::login);
        s.on("server/pass/v1_0/commitInspectorGetbackPassword.action", this::commitNewPassword);
        s.on("server/inspector/v1_0/updateInspectorPassword.action", this::updatePassword);
        s.on("server/base/v1_0/getNewToken.action", this::newToken);
        s.on("server/base/v1_0/getRongUserInfo.action", this::rongUser);
        s.on("server/pass/v1_0/queryAppVersionByType.action", this::version);
        s.on("server/pass/v1_0/queryRemarkInfoByType.action", this::remark);
    }

    private String phone(Req r) throws Fail {
        String phone = r.need("userTel");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("100001", "手机号格式错误", "Invalid phone number");
        }
        return phone;
    }

    private Inspector registered(String phone) throws Fail {
        Inspector in = st.byPhone.get(phone);
        if (in == null) {
            throw new Fail("102012", "该手机号未注册", "This phone number is not registered");
        }
        return in;
    }

    private static Fail alreadyRegistered() {
        return new Fail("301009", "该手机号已注册，请直接登录", "This phone number is already registered, please sign in");
    }

    private JsonElement sendCode(Req r) throws Fail {
        String phone = phone(r);
        String type = r.need("type");
        if (REGISTER.equals(type) && st.byPhone.containsKey(phone)) {
            throw alreadyRegistered();
        }
        if (GET_BACK.equals(type)) {
            registered(phone);
        }
        st.sendCode(phone, type);
        return new JsonObject();
    }

    private JsonElement validateCode(Req r) throws Fail {
        String phone = phone(r);
        String type = r.need("type");
        String code = r.need("verificationCode");
        if (REGISTER.equals(type) && st.byPhone.containsKey(phone)) {
            throw alreadyRegistered();
        }
        Inspector in = GET_BACK.equals(type) ? registered(phone) : null;
        st.checkCode(phone, type, code);
        if (in != null) {
            in.resetAllowedUntil = now() + StubState.CODE_TTL_MS;
        }
        return new JsonObject();
    }

    private JsonElement registerInspector(Req r) throws Fail {
        String phone = phone(r);
        String password = r.need("loginPwd");
        String code = r.need("verificationCode");
        String groom = r.p("groomCode").trim();
        if (st.byPhone.containsKey(phone)) {
            throw alreadyRegistered();
        }
        st.checkCode(phone, REGISTER, code);
        Inspector referrer = null;
        if (!groom.isEmpty()) {
            for (Inspector other : st.byPhone.values()) {
                if (other.referralCode.equalsIgnoreCase(groom)) {
                    referrer = other;
                }
            }
            if (referrer == null) {
                throw new Fail("102013", "推荐码无效", "Invalid referral code");
            }
        }
        st.dropCode(phone, REGISTER);
        Inspector in = new Inspector();
        in.id = st.newId("INS");
        in.phone = phone;
        in.password = password;
        in.createdAt = now();
        in.rongToken = st.randomToken();
        do {
            in.referralCode = st.randomDigits(6);
        } while (codeTaken(in.referralCode));
        st.byPhone.put(phone, in);
        st.byId.put(in.id, in);
        st.message(in, "欢迎加入", "注册成功，请完善个人简历并提交实名认证后开始接单。");
        if (referrer != null) {
            in.referrerId = referrer.id;
            st.addIntegral(referrer, 20, "推荐新验货员 " + phone.substring(0, 3) + "****" + phone.substring(7));
        }
        return new JsonObject();
    }

    private boolean codeTaken(String code) {
        for (Inspector other : st.byPhone.values()) {
            if (other.referralCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Wrong password: 102004 with the error count; the fifth locks for 30 minutes (102005), 102003 while locked. */
    private JsonElement login(Req r) throws Fail {
        String name = r.need("loginName");
        String password = r.need("loginPwd");
        Inspector in = st.byPhone.get(name);
        if (in == null) {
            throw new Fail("102012", "该手机号未注册", "This phone number is not registered");
        }
        long left = in.lockedUntil - now();
        if (left > 0) {
            String minutes = String.valueOf((left + 59999) / 60000);
            throw new Fail("102003", minutes, minutes);
        }
        if (!in.password.equals(password)) {
            in.passwordErrors++;
            if (in.passwordErrors >= StubState.MAX_PASSWORD_ERRORS) {
                in.passwordErrors = 0;
                in.lockedUntil = now() + StubState.LOCK_MS;
                String minutes = String.valueOf(StubState.LOCK_MS / 60000);
                throw new Fail("102005", minutes, minutes);
            }
            String count = String.valueOf(in.passwordErrors);
            throw new Fail("102004", count, count);
        }
        in.passwordErrors = 0;
        JsonObject data = new JsonObject();
        data.addProperty("userId", in.id);
        data.addProperty("token", st.issueToken(in));
        JsonObject info = new JsonObject();
        info.addProperty("inspectorName", in.displayName());
        info.addProperty("loginName", in.phone);
        info.addProperty("inspectorId", in.id);
        data.add("inspectorInfo", info);
        return data;
    }

    private JsonElement commitNewPassword(Req r) throws Fail {
        String phone = phone(r);
        String password = r.need("password");
        Inspector in = registered(phone);
        if (in.resetAllowedUntil < now()) {
            throw new Fail("102014", "请先验证手机验证码", "Please verify the code sent to your phone first");
        }
        in.password = password;
        in.resetAllowedUntil = 0;
        in.passwordErrors = 0;
        in.lockedUntil = 0;
        st.dropCode(phone, GET_BACK);
        st.revokeAll(in, "password");
        return new JsonObject();
    }

    private JsonElement updatePassword(Req r) throws Fail {
        Inspector in = st.auth(r);
        String old = r.need("oldPassword");
        String password = r.need("password");
        if (!in.password.equals(old)) {
            throw new Fail("102015", "原密码错误", "The current password is wrong");
        }
        in.password = password;
        return new JsonObject();
    }

    /** A fresh token for a valid one; the old one stops working. */
    private JsonElement newToken(Req r) throws Fail {
        String token = r.p("token").trim();
        if (!token.isEmpty()) {
            r.headers.put("token", token);
        }
        Inspector in = st.auth(r);
        JsonObject data = new JsonObject();
        data.addProperty("token", st.issueToken(in));
        return data;
    }

    private JsonElement rongUser(Req r) throws Fail {
        Inspector in = st.auth(r);
        JsonObject service = obj(st.seed, "customerService");
        JsonObject employee = new JsonObject();
        employee.addProperty("employeeRongUserId", str(service, "id"));
        employee.addProperty("employeeRongUserName", str(service, "name"));
        employee.addProperty("employeeRongPortraitUri", str(service, "portrait"));
        employee.addProperty("employeeRongUserToken", "");
        JsonObject customer = new JsonObject();
        customer.addProperty("customerRongUserId", "inspector_" + in.id);
        customer.addProperty("customerRongUserName", in.displayName());
        customer.addProperty("customerRongPortraitUri", st.avatarUrl(in));
        customer.addProperty("customerRongUserToken", in.rongToken);
        JsonObject data = new JsonObject();
        data.add("employeeRongUser", employee);
        data.add("customerRongUser", customer);
        return data;
    }

    /** The newest version for the app and system types, or data null when none is published. */
    private JsonElement version(Req r) throws Fail {
        String appType = r.need("appType");
        String versionType = r.need("versionType");
        JsonObject best = null;
        for (JsonElement e : arr(st.seed, "versions")) {
            JsonObject v = e.getAsJsonObject();
            if (appType.equals(str(v, "appType")) && versionType.equals(str(v, "versionType"))
                    && (best == null || compare(str(v, "versionNo"), str(best, "versionNo")) > 0)) {
                best = v;
            }
        }
        return best == null ? JsonNull.INSTANCE : best.deepCopy();
    }

    static int compare(String a, String b) {
        String[] x = a.replace("v", "").split("\\.");
        String[] y = b.replace("v", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonElement remark(Req r) throws Fail {
        String key = r.need("remarkNo");
        JsonObject remarks = obj(st.seed, "remarks");
        if (!remarks.has(key)) {
            throw new Fail("100002", "说明不存在", "No such description");
        }
        JsonObject data = new JsonObject();
        data.addProperty("remarkNo", key);
        data.addProperty("desc", remarks.get(key).getAsString());
        return data;
    }
}
