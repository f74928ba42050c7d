package com.ellafen.healthygourd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ellafen.healthygourd.api.ApiManager;
import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.LoginBean;
import com.ellafen.healthygourd.net.BaseUrl;
import com.ellafen.healthygourd.utils.Constants;
import com.ellafen.healthygourd.utils.SPUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Accounts;
import backend.Backend;

/** What the start and the tests share: the backend replacement, waiting for replies, and reading and working a screen. */
public final class App {
    /**
     * Static, so it lives as long as the class loader, which is one per sandbox. Later tests reuse
     * the same backend and store.
     */
    private static Backend backend;

    private App() {
    }

    /** Starts the backend replacement once per sandbox and points the app at it before its first call. */
    public static Backend backend() {
        try {
            if (backend == null) {
                backend = new Backend();
                // HOST must be set before the app makes its first request, or that request goes to
                // the configured host.
                BaseUrl.HOST = backend.start();
                BaseUrl.BASEIMGURL = BaseUrl.HOST + "upload/";
                // Cleared so that no Retrofit built against the previous HOST is reused.
                ApiManager.retrofit = null;
            }
            return backend;
        } catch (Exception e) {
            // Wraps startup failures as unchecked, so callers need no throws clause.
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
        // The backend serves requests on its own threads, so the store is read and changed only
        // while holding its lock.
        synchronized (backend.store) {
            user = backend.store.find(backend.store.table("users"), "mobile", phone);
            if (user == null) {
                // The nickname ends with the last four digits of the phone, e.g. 13800000008 gives
                // 用户0008.
                user = Accounts.create(backend.store, phone, Accounts.md5("abc123"), "用户" + phone.substring(phone.length() - 4));
            }
            backend.store.openSession(user);
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), Constants.IsLOGIN, true);
        // Round-tripped through LoginBean, so the stored JSON has the fields and shape the app
        // itself writes.
        SPUtils.put(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER,
                new Gson().toJson(new Gson().fromJson(Accounts.reply(user), LoginBean.class)));
        return user.get("id").getAsString();
    }

    /** Runs the main looper until `done` holds: replies arrive on io threads and are handed to the main thread. */
    public static void await(BooleanSupplier done) {
        // Gives up after 10 s. The 20 ms sleeps let io threads finish their replies between looper
        // runs.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before testing, so `done` sees everything already queued, including work
            // posted by replies.
            idle();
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
        // Views that are INVISIBLE or GONE are left out, together with their whole subtree.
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
        // Empty texts are left out here but do appear as empty lines in texts().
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
            // Every visible TextView adds a line, even when empty; buttons and edit texts count
            // too.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root of an activity's views: its window's decor view. */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next activity the app started (in the order started), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app starts, once the reply that starts it has been handled on the main looper. */
    public static Intent awaitStarted() {
        // A one-element array lets the lambda hand the intent out.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Builds the screen the last click started, from the intent it was started with. */
    public static <T extends Activity> T open(Class<T> expected) {
        // Takes the intent off the application's queue. A second call returns the one after it, or
        // null.
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Clicks `view` and runs what the click queued. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view `id` of `activity` and runs what the click queued. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view showing exactly `text`: the nearest clickable view around it. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + screen(root));
        }
        // Walks up to the nearest ancestor with a click listener, since the text itself is often a
        // child of the clickable row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The first visible view of a tree (depth first) showing exactly `text`, or null. */
    public static View findText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The first visible view of a tree (depth first) that passes `test`, or null. */
    public static View find(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of a tree (depth first, shown or not) that listens to clicks, or null. */
    public static View clickable(View view) {
        // Unlike find(), visibility is not checked, so hidden views can be returned.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The wheels (NumberPickers) of a picker's tree, in order. */
    public static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        wheels(root, found);
        return found;
    }

    private static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker's own children are not searched.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** What the image picker hands back: one picked photo, a small JPEG written to `photo`. */
    public static Intent picked(File photo) throws Exception {
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×40 JPEG at quality 90, so an upload sends a non-empty image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        item.name = photo.getName();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Only path and name are set. Screens reading other ImageItem fields see their defaults.
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    /** Those of `screens` still registered stop hearing EventBus (static: undestroyed screens would hear later tests' events). */
    public static void unregister(Iterable<Activity> screens) {
        for (Activity activity : screens) {
            // Only registered screens are unregistered, so screens that never registered are
            // passed over.
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
    }

    /** Posts to the backend as the app does ({"body":...} to m/`path`) and returns the whole reply envelope. */
    public static JsonObject post(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend().url() + "m/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // `body` is inserted as raw JSON text, so a string value must arrive already quoted.
            connection.getOutputStream().write(("{\"body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                // A non-2xx reply makes getInputStream throw, which surfaces as
                // IllegalStateException. An empty body makes next() throw.
                return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The backend's record of the account of `phone`, or null. */
    public static JsonObject user(String phone) {
        Backend backend = backend();
        synchronized (backend.store) {
            return backend.store.find(backend.store.table("users"), "mobile", phone);
        }
    }

    /** The logged-in user as the app stored it in its SharedPreferences (null when none). */
    public static LoginBean storedUser() {
        // With nothing stored, the default "" parses to null, so callers get null instead of an
        // exception.
        return new Gson().fromJson((String) SPUtils.get(RuntimeEnvironment.getApplication(), BaseActivity.APP_USER, ""), LoginBean.class);
    }

    /** The follow (m/attention) of `customerId` of type `type` on `buzId`, or null. */
    public static JsonObject follow(String customerId, String type, String buzId) {
        Backend backend = backend();
        synchronized (backend.store) {
            // The first matching follow is returned, so duplicates beyond it are never seen.
            for (JsonObject follow : backend.store.table("attentions")) {
                if (customerId.equals(follow.get("customerId").getAsString()) && type.equals(follow.get("type").getAsString())
                        && buzId.equals(follow.get("buzId").getAsString())) {
                    return follow;
                }
            }
        }
        return null;
    }
}
