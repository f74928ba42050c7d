// Part of the backend stand-in (see Backend): the me tab — profile and settings, my messages, feedback.
// Table "users" (accounts area, Accounts.java): m/perfectCustomer updates only the LoginBean fields a request carries;
// birth comes as "yyyy-MM-dd" and is kept as the ms timestamp (String) the app reads back.
// Table "notices" (made by Me.notify when someone marks a follow-up/tip useful or comments on it: Home.java's m/useFul,
// m/comment): {id, type ("1" useful, "2" comment), targetId (the owner told), customerId, customerName, avatar (who did it),
// buzType ("1" follow-up/case, "2" tip), buzId, content (the comment, "" for useful), isRead ("0"/"1"), createTime (ms)}.
// Table "messages": each user's state of a seed system message {customerId, messageId, is_read "1", deleted true}.
// Table "feedbacks": {id, userId, mobile, userName, type, content, images (";"-joined upload names), createTime}.
package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Me {
    private static final String[] PROFILE = {"nickName", "gender", "city", "provinceId", "cityId", "avatar", "blessing",
            "star", "isPush", "isRemind"};

    /** Tells `owner` that `actor` found a follow-up/tip useful (type "1") or commented on it (type "2"). */
    public static JsonObject notify(Store store, String type, JsonObject owner, JsonObject actor, String buzType,
                                    String buzId, String content) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", String.valueOf(store.nextId()));
        notice.addProperty("type", type);
        notice.addProperty("targetId", Request.string(owner.get("id")));
        notice.addProperty("customerId", Request.string(actor.get("id")));
        notice.addProperty("customerName", Request.string(actor.get("nickName")));
        notice.addProperty("avatar", Request.string(actor.get("avatar")));
        notice.addProperty("buzType", buzType);
        notice.addProperty("buzId", buzId);
        notice.addProperty("content", content == null ? "" : content);
        notice.addProperty("isRead", "0");
        notice.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.table("notices").add(notice);
        return notice;
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // id: the account; the profile and settings fields given replace the stored ones; the updated LoginBean
        backend.on("perfectCustomer", request -> {
            JsonObject user = self(request, "id");
            for (String key : PROFILE) {
                if (request.str(key) != null) {
                    user.addProperty(key, request.str(key));
                }
            }
            if (request.str("birth") != null) {
                try {
                    user.addProperty("birth", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(request.str("birth")).getTime()));
                } catch (ParseException e) {
                    throw new Backend.Fail("出生年月格式不对");
                }
            }
            user.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            return Accounts.reply(user);
        });
        // targetId: the account; its unread useful and comment notices, and its unread system messages
        backend.on("countMessage", request -> {
            String me = id(self(request, "targetId"));
            int[] unread = new int[3];
            for (JsonObject notice : store.table("notices")) {
                if (me.equals(Request.string(notice.get("targetId"))) && "0".equals(Request.string(notice.get("isRead")))) {
                    unread["1".equals(Request.string(notice.get("type"))) ? 0 : 1]++;
                }
            }
            for (JsonObject message : systemMessages(store, me)) {
                unread[2] += "0".equals(message.get("is_read").getAsString()) ? 1 : 0;
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("useCount", unread[0]);
            counts.addProperty("commentCount", unread[1]);
            counts.addProperty("messageCount", unread[2]);
            return counts;
        });
        // type 1 useful (the owner as customerId) or 2 comments (as targetId): the owner's notices, newest first, paged
        backend.on("noticeList", request -> {
            String me = id(self(request, request.str("targetId") != null ? "targetId" : "customerId"));
            String type = request.need("type", "请选择消息类型");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject notice : store.table("notices")) {
                if (me.equals(Request.string(notice.get("targetId"))) && type.equals(Request.string(notice.get("type")))) {
                    found.add(0, notice);
                }
            }
            return pageOf(request, found);
        });
        // id: one of the account's notices; isRead: its new read state
        backend.on("modifyNotice", request -> {
            notice(request).addProperty("isRead", request.need("isRead", "缺少阅读状态"));
            return new JsonObject();
        });
        // id: one of the account's notices, deleted; "1" when done
        backend.on("deleteUseFulOrComment", request -> {
            store.table("notices").remove(notice(request));
            return "1";
        });
        // userId: the account; the system messages it has not deleted, newest first, with its read state, paged
        backend.on("queryMessagePage", request -> {
            List<JsonObject> found = systemMessages(store, id(self(request, "userId")));
            found.sort((a, b) -> Long.compare(Long.parseLong(b.get("create_time").getAsString()),
                    Long.parseLong(a.get("create_time").getAsString())));
            return pageOf(request, found);
        });
        // customerId, messageId: one system message, now read by the account
        backend.on("detailMessage", request -> {
            JsonObject message = systemMessage(store, request, "messageId");
            state(store, request, message).addProperty("is_read", "1");
            JsonObject detail = new JsonObject();
            detail.addProperty("content", message.get("content").getAsString());
            detail.addProperty("createTime", message.get("create_time").getAsString());
            return detail;
        });
        // customerId, buzId: the system message the account deletes (for itself only)
        backend.on("delSysMessage", request -> {
            state(store, request, systemMessage(store, request, "buzId")).addProperty("deleted", true);
            return "1";
        });
        // userId, mobile, userName, type, content, images: the feedback kept
        backend.on("saveFeedback", request -> {
            request.user();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", String.valueOf(store.nextId()));
            for (String key : new String[]{"userId", "mobile", "userName", "type"}) {
                feedback.addProperty(key, request.str(key));
            }
            feedback.addProperty("content", request.need("content", "请输入反馈内容"));
            feedback.addProperty("images", request.str("images") == null ? "" : request.str("images"));
            feedback.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            store.table("feedbacks").add(feedback);
            return new JsonObject();
        });
    }

    /** The logged-in account; refused when the request names another account under `key`. */
    private static JsonObject self(Request request, String key) throws Backend.Fail {
        JsonObject user = request.user();
        if (request.str(key) != null && !request.str(key).equals(id(user))) {
            throw new Backend.Fail("无权操作该用户的信息");
        }
        return user;
    }

    private static String id(JsonObject record) {
        return Request.string(record.get("id"));
    }

    private static JsonObject pageOf(Request request, List<JsonObject> all) {
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("content", request.page(all));
        return page;
    }

    /** The account's notice the request's id names. */
    private static JsonObject notice(Request request) throws Backend.Fail {
        JsonObject notice = request.backend.store.find(request.backend.store.table("notices"), "id", request.need("id", "消息不存在"));
        if (notice == null || !id(request.user()).equals(Request.string(notice.get("targetId")))) {
            throw new Backend.Fail("消息不存在");
        }
        return notice;
    }

    /** The seed's system messages the user has not deleted, as SystemNoticeBean.ContentBean with the user's is_read. */
    private static List<JsonObject> systemMessages(Store store, String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : store.reference("systemMessages")) {
            JsonObject state = find(store, customerId, message.get("id").getAsString());
            if (state == null || !state.has("deleted")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", message.get("id").getAsString());
                row.addProperty("title", message.get("title").getAsString());
                row.addProperty("create_time", message.get("create_time").getAsString());
                row.addProperty("is_read", state != null && state.has("is_read") ? "1" : "0");
                list.add(row);
            }
        }
        return list;
    }

    private static JsonObject systemMessage(Store store, Request request, String key) throws Backend.Fail {
        JsonObject message = store.find(store.reference("systemMessages"), "id", request.need(key, "消息不存在"));
        if (message == null) {
            throw new Backend.Fail("消息不存在");
        }
        return message;
    }

    /** The logged-in account's state of a system message, made on first use. */
    private static JsonObject state(Store store, Request request, JsonObject message) throws Backend.Fail {
        String customerId = id(self(request, "customerId"));
        JsonObject state = find(store, customerId, message.get("id").getAsString());
        if (state == null) {
            state = new JsonObject();
            state.addProperty("customerId", customerId);
            state.addProperty("messageId", message.get("id").getAsString());
            store.table("messages").add(state);
        }
        return state;
    }

    private static JsonObject find(Store store, String customerId, String messageId) {
        for (JsonObject state : store.table("messages")) {
            if (customerId.equals(state.get("customerId").getAsString()) && messageId.equals(state.get("messageId").getAsString())) {
                return state;
            }
        }
        return null;
    }
}
