package com.ellafen.healthygourd;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the host. Starts the backend replacement, creates MyApplication, launches the
 * manifest's launcher activity and prints what its screen shows.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.ellafen.healthygourd.Start
 */
public class Start {
    public static void main(String[] args) {
        // Robolectric sets up its Android environment only inside a test it runs, so main runs
        // Launch through JUnitCore rather than building activities itself.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves threads running
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the app as its host would and returns the launcher activity once the home tab shows its news. */
    static Activity launch() {
        // The backend is started before any activity, so the app's first requests find it.
        App.backend();
        // The class comes from the manifest's launcher entry, so a change of launcher activity
        // needs no change here.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();
        // Ready only once the news list exists and holds at least one row.
        App.await(() -> activity.findViewById(R.id.home_news_listview) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.home_news_listview)).getChildCount() > 0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent launcher) {
        try {
            return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void show() {
            Activity activity = launch();
            System.out.println("== " + activity.getClass().getName());
            System.out.println(App.screen(App.root(activity)));
        }
    }
}
