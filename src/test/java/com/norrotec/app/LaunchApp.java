/*
 * Drives the app from its launcher activity through up to four screens against a local stub
 * server, printing the visible texts of each screen and of any dialog still showing. The Runner
 * sets the graphics-mode system property from inside the argument to super, so the property is in
 * place before the RobolectricTestRunner constructor runs. NATIVE decides both that property and
 * whether show also saves a screenshot through Screenshots.capture. launch writes the server URL
 * into preferences under servlet_host before any activity is built, so the first screen already
 * uses the stub.
 */
package com.norrotec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotec.app.utils.SharePreConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The one-command start: {@code mvn test -Dtest=LaunchApp}. Starts the back-end stand-in, points the app at it,
 * launches the manifest's launcher activity and each screen it moves on to (at most 4), and prints the texts on screen;
 * where the machine has NATIVE graphics it also saves each screen to target/screens.
 */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    // nativeruntime 1.0.19 has no linux/aarch64 build
    static final boolean NATIVE = !("aarch64".equals(System.getProperty("os.arch")) && System.getProperty("os.name").startsWith("Linux"));

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError {
            super(graphics(c));
        }

        /**
         * Java allows no statement before super, so this runs as super's argument; that sets the
         * property first and hands back the test class unchanged.
         */
        private static Class<?> graphics(Class<?> c) {
            if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE");
            return c;
        }
    }

    @Test
    public void launch() throws Exception {
        backend.StubServer server = new backend.StubServer().start(0);
        Application app = RuntimeEnvironment.getApplication();
        SharePreConfig.saveString(app, "servlet_host", server.url());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            // The loop stops when there is no next intent, when the intent names no explicit
            // component (so it cannot be mapped to a class), or after four hops; hops 0 to 3 are
            // printed as launch-0 through launch-3.
            for (int hop = 0; intent != null && intent.getComponent() != null && hop < 4; hop++) {
                // The named class must be on the test classpath and extend Activity, or asSubclass
                // throws ClassCastException.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                show("LaunchApp: started " + cls.getName(), activity.getWindow().getDecorView(), "launch-" + hop);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a dialog that is still showing is printed, under the same hop number with a
                // -dialog suffix.
                if (dialog != null && dialog.isShowing()) show("LaunchApp: dialog", dialog.getWindow().getDecorView(), "launch-" + hop + "-dialog");
                // Advancing the main looper by five seconds of clock lets delayed posts such as a
                // splash timer fire, so the activity has started its successor before that intent
                // is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                // getNextStartedActivity consumes the intent; null ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            // Runs even when an activity throws, so the stub is always stopped.
            server.stop();
        }
    }

    /**
     * Texts are collected first; the screenshot path is added to the title line only under NATIVE,
     * and each text follows on its own indented line.
     */
    private static void show(String title, View root, String name) throws Exception {
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println(title + (NATIVE ? ", screenshot " + Screenshots.capture(root, name).getAbsolutePath() : "") + texts);
    }

    /**
     * Depth-first walk in child order: a view that is not VISIBLE skips its whole subtree,
     * TextViews with empty text are left out, and Buttons and EditTexts count as TextViews.
     */
    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("\n  | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
