package com.ellafen.healthygourd;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.Backend;

/** What the start and the tests share: the backend replacement, waiting for replies, and reading a screen. */
public final class App {
    private static Backend backend;

    private App() {
    }

    /** Starts the backend replacement once per sandbox and points the app at it before its first call. */
    public static Backend backend() {
        try {
            if (backend == null) {
                backend = new Backend();
                BaseUrl.HOST = backend.start();
                BaseUrl.BASEIMGURL = BaseUrl.HOST + "upload/";
                ApiManager.retrofit = null;
            }
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A logged-in user for tests: the account of `phone` (made with password "abc123" if the backend has none) gets a
     * session, and is stored in the app's SharedPreferences as the login screen stores it. Returns the user's id.
     */
    public static String login(String phone) {
        Backend backend = backend();
        JsonObject user;
        synchronized (backend.store) {
            user = backend.store.find(backend.store.table("users"), "mobile", phone);
            if (user == null) {
                user = Accounts.create(backend.store, phone, Accounts.md5("abc123"), "用户" + phone.substring(phone.length() - 4));
            }
            backend.store.openSession(user);
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), Constants.IsLOGIN, true);
        SPUtils.put(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER,
                new Gson().toJson(new Gson().fromJson(Accounts.reply(user), LoginBean.class)));
        return user.get("id").getAsString();
    }

    /** Runs the main looper until `done` holds: replies arrive on io threads and are handed to the main thread. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The visible views of a tree, one a line, indented: class, id name and text. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        screen(root, "", out);
        return out.toString();
    }

    private static void screen(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                screen(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** All the texts a tree shows, joined. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
