// Stand-in for LitePal 1.x (not served by Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application extends this; the static context is what DataSupport opens its database with.
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
