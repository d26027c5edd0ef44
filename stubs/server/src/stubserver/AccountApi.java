// Stands in for the backend's account side: login/logout sessions, merchant registration confirmed
// by an SMS code, and the forgotten-password code + change (codes go to the SMS log).
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HexFormat;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class AccountApi {
    private static final SecureRandom RND = new SecureRandom();
    private static final long SESSION_MS = 30L * 24 * 3600 * 1000;

    static void register(StubServer s) {
        Store st = s.store;
        s.open("/login.htm", r -> login(st, r));
        s.on("/logout.htm", r -> {
            st.remove("sessions", "token", r.str("token"));
            return ok();
        });
        s.open("/register.htm", r -> signUp(st, r));
        s.open("/register/validate.htm", r -> {
            JsonObject m = unconfirmed(st, r.loginName());
            useCode(st, r, "register");
            m.addProperty("confirmed", true);
            JsonObject session = newSession(st, r.loginName(), "admin");
            return ok("token", session.get("token"), "expires", session.get("expires"));
        });
        s.open("/register/resend.htm", r -> {
            unconfirmed(st, r.loginName());
            sendCode(st, r.loginName(), "register", "您的注册验证码是");
            return ok("msgCN", "验证码已重新发送");
        });
        s.open("/password/sendcode.htm", r -> {
            JsonObject m = st.find("merchants", "loginName", r.loginName());
            if (m == null) throw new Fail("账号不存在");
            if (!confirmed(m)) throw new Fail("账号尚未完成注册验证");
            sendCode(st, r.loginName(), "password", "您正在找回密码，验证码是");
            return ok("msgCN", "验证码已发送");
        });
        s.open("/password/change.htm", r -> {
            JsonObject admin = st.find("operators", "loginName", r.loginName(), "operatorCode", "admin");
            if (admin == null) throw new Fail("账号不存在");
            if (r.str("password").isEmpty()) throw new Fail("请输入新密码");
            useCode(st, r, "password");
            admin.addProperty("password", r.str("password"));
            return ok("msgCN", "修改成功");
        });
    }

    private static JsonObject login(Store st, Req r) {
        JsonObject m = st.find("merchants", "loginName", r.loginName());
        if (m == null) throw new Fail("账号不存在");
        if (!confirmed(m)) throw new Fail("账号尚未完成注册验证，请重新注册");
        JsonObject op = st.find("operators", "loginName", r.loginName(), "operatorCode", r.str("operatorCode"));
        if (op == null) throw new Fail("操作员不存在");
        // Passwords are stored and sent in the app's encrypted form; compared as text.
        if (!Store.str(op, "password").equals(r.str("password"))) throw new Fail("密码错误");
        if (!Req.permission.test(op, null)) throw new Fail(1009, "您没有登录手机端的权限，请联系管理员");
        JsonObject session = newSession(st, r.loginName(), r.str("operatorCode"));
        // The device's push channel (its XG token) goes with the session; there is no push server
        // here, so it goes to the log.
        session.addProperty("channelid", r.str("channelid"));
        System.out.println("push channel of " + r.loginName() + "/" + r.str("operatorCode") + ": " + r.str("channelid"));
        return ok("token", session.get("token"), "expires", session.get("expires"),
                "freeSMS", m.get("freeSMS"), "paidSMS", m.get("paidSMS"));
    }

    /** Creates the merchant and its admin operator, unconfirmed, and texts the code. */
    private static JsonObject signUp(Store st, Req r) {
        String phone = r.loginName(), name = r.str("merchantName").trim(), pw = r.str("password");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (name.isEmpty()) throw new Fail("请输入商户名称");
        if (pw.isEmpty()) throw new Fail("请输入密码");
        JsonObject old = st.find("merchants", "loginName", phone);
        if (old != null && confirmed(old)) throw new Fail("该手机号已注册，请直接登录");
        // An unconfirmed earlier attempt is replaced.
        st.remove("merchants", "loginName", phone);
        st.remove("operators", "loginName", phone);
        st.add("merchants", obj("loginName", phone, "merchantName", name, "merchantTel", "", "merchantAddr", "",
                "contactName", "", "contactPhone", phone, "contactQQ", "", "smsSign", name,
                "dueDate", 0, "freeSMS", 0, "paidSMS", 0, "confirmed", false));
        st.add("operators", obj("loginName", phone, "operatorCode", "admin", "operatorName", "管理员", "password", pw));
        sendCode(st, phone, "register", "您的注册验证码是");
        return ok("msgCN", "验证码已发送至" + phone);
    }

    private static boolean confirmed(JsonObject m) { return Store.str(m, "confirmed").equals("true"); }

    private static JsonObject unconfirmed(Store st, String phone) {
        JsonObject m = st.find("merchants", "loginName", phone);
        if (m == null) throw new Fail("该手机号尚未注册");
        if (confirmed(m)) throw new Fail("该手机号已完成验证，请直接登录");
        return m;
    }

    private static void sendCode(Store st, String phone, String purpose, String text) {
        String code = String.format("%06d", RND.nextInt(1_000_000));
        st.remove("codes", "loginName", phone, "purpose", purpose);
        st.add("codes", obj("loginName", phone, "purpose", purpose, "code", code));
        StubServer.sms(phone, text + code);
    }

    /** Checks the code sent for this purpose and uses it up. */
    private static void useCode(Store st, Req r, String purpose) {
        if (st.find("codes", "loginName", r.loginName(), "purpose", purpose, "code", r.str("validateCode")) == null)
            throw new Fail("验证码错误");
        st.remove("codes", "loginName", r.loginName(), "purpose", purpose);
    }

    private static JsonObject newSession(Store st, String loginName, String operatorCode) {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        return st.add("sessions", obj("token", HexFormat.of().formatHex(b), "loginName", loginName,
                "operatorCode", operatorCode, "expires", System.currentTimeMillis() + SESSION_MS));
    }
}
