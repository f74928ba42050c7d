// Part of the backend stand-in (see Backend): accounts, their sessions, and the SMS gateway's stand-in.
// Table "users": one record per account in LoginBean's shape (id = userId, mobile = userName = the phone, nickName,
// avatar, isPush, devToken of the newest session, ...) plus "password", the MD5 hex the app sends; replies leave it out.
// Table "smsCodes": the SMS gateway's stand-in keeps the last code sent per phone and purpose ({key: "register:<phone>"
// or "reset:<phone>", code}) and prints it on the server's log; a matching code is used up.
package backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Accounts {
    private static final Random random = new Random();

    /** Stores a new account for `phone` with the given MD5 password and returns its record. */
    public static JsonObject create(Store store, String phone, String password, String nickName) {
        JsonObject user = new JsonObject();
        String id = String.valueOf(store.nextId());
        user.addProperty("id", id);
        user.addProperty("userId", id);
        user.addProperty("userName", phone);
        user.addProperty("mobile", phone);
        user.addProperty("nickName", nickName);
        user.addProperty("isPush", "1");
        user.addProperty("isMessage", "1");
        user.addProperty("isRemind", "1");
        user.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        user.addProperty("password", password);
        store.table("users").add(user);
        return user;
    }

    /** The account's record as the app reads it back (LoginBean), without the password. */
    public static JsonObject reply(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS gateway's stand-in: a new code for the phone, kept for `purpose` and printed on the log. */
    static void sendCode(Store store, String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        store.table("smsCodes").remove(store.find(store.table("smsCodes"), "key", purpose + ":" + phone));
        JsonObject sent = new JsonObject();
        sent.addProperty("key", purpose + ":" + phone);
        sent.addProperty("code", code);
        store.table("smsCodes").add(sent);
        System.out.println("[sms] " + phone + " 验证码 " + code);
    }

    /** Refuses a code other than the last one sent to the phone; a matching code is used up. */
    static void checkCode(Store store, String purpose, String phone, String code) throws Backend.Fail {
        JsonObject sent = store.find(store.table("smsCodes"), "key", purpose + ":" + phone);
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            throw new Backend.Fail("验证码错误");
        }
        store.table("smsCodes").remove(sent);
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // userName: the phone; password: MD5 hex; the device's push channel and id are kept on the account
        backend.on("login", request -> {
            JsonObject user = store.find(store.table("users"), "mobile", request.need("userName", "帐号不能为空"));
            if (user == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(request.str("password"))) {
                throw new Backend.Fail("帐号或密码错误");
            }
            for (String key : new String[]{"pushType", "pushToken", "devId"}) {
                if (request.str(key) != null) {
                    user.addProperty(key, request.str(key));
                }
            }
            store.openSession(user);
            return reply(user);
        });
        backend.on("sendSms", request -> {
            String phone = request.need("mobile", "手机号不能为空");
            if (store.find(store.table("users"), "mobile", phone) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            sendCode(store, "register", phone);
            return new JsonObject();
        });
        // userName: the phone; validateCode: the code m/sendSms sent to it; avatar: a name m/avatar returned
        backend.on("register", request -> {
            String phone = request.need("userName", "手机号不能为空");
            if (store.find(store.table("users"), "mobile", phone) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            checkCode(store, "register", phone, request.str("validateCode"));
            JsonObject user = create(store, phone, request.need("password", "密码不能为空"), request.need("nickName", "用户名不能为空"));
            user.addProperty("avatar", request.str("avatar"));
            user.addProperty("devId", request.str("devId"));
            store.openSession(user);
            return reply(user);
        });
        // the uploaded avatar's name, which the app shows under BaseUrl.BASEIMGURL
        backend.on("avatar", request -> {
            if (request.uploads.isEmpty()) {
                throw new Backend.Fail("请选择头像");
            }
            return request.uploads.get(0);
        });
        backend.on("sendResetPwdSms", request -> {
            String phone = request.need("mobile", "手机号不能为空");
            if (store.find(store.table("users"), "mobile", phone) == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            sendCode(store, "reset", phone);
            return new JsonObject();
        });
        // mobile, verificationCode (from m/sendResetPwdSms), password: the new MD5 hex
        backend.on("forgetPwd", request -> {
            String phone = request.need("mobile", "手机号不能为空");
            JsonObject user = store.find(store.table("users"), "mobile", phone);
            if (user == null) {
                throw new Backend.Fail("该手机号未注册");
            }
            checkCode(store, "reset", phone, request.str("verificationCode"));
            user.addProperty("password", request.need("password", "新密码不能为空"));
            return new JsonObject();
        });
        // the logged-in account's password changes when `password` is its current one
        backend.on("resetPwd", request -> {
            JsonObject user = request.user();
            if (!user.get("password").getAsString().equals(request.str("password"))) {
                throw new Backend.Fail("原密码错误");
            }
            user.addProperty("password", request.need("newPassword", "请输入新密码"));
            return new JsonObject();
        });
        // a stored device token opens the session again (the account's newest token, also after the session
        // ended) and refreshes the device's push binding
        backend.on("devLogin", request -> {
            String devToken = request.str("devToken") != null ? request.str("devToken") : request.devToken;
            JsonObject user = store.userByDevToken(devToken);
            if (user == null) {
                user = store.find(store.table("users"), "devToken", devToken);
                if (user == null) {
                    throw new Backend.Fail("登录已失效，请重新登录");
                }
                store.resumeSession(user, devToken);
            }
            if (request.str("pushToken") != null) {
                user.addProperty("pushToken", request.str("pushToken"));
                user.addProperty("pushType", request.str("pushType"));
            }
            return reply(user);
        });
    }
}
