/*
 * Before each test, starts or reseeds one shared StubServer and points the app's servlet_host
 * preference at it. It also clears the static state that MyApplication, AppUtils and
 * LocalBroadcastManager carry from test to test. Tests log in through the server's REST login,
 * open screens with start or follow, and drive them with click and typeIn. The find helpers walk
 * the view tree and count only shown views. The app's requests answer on other threads, so every
 * check of a result goes through waitFor, which keeps running the main looper until the condition
 * holds. After each test the looper runs a little longer so late answers land.
 */
package com.norrotec.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.SharePreConfig;
import com.squareup.picasso.PicassoProvider;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import backend.StubServer;

/** Reseeds the back-end stand-in for each test, points the app's host setting at it, and drives screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    // One stand-in for the whole run, so that no request of a test meets a stopped server.
    private static StubServer shared;
    /**
     * The port that start(0) picked on the first run; a server found stopped later is restarted on
     * this same port.
     */
    private static int port;
    /**
     * Weak keys let finished activities be collected. Only screens opened through start are
     * recorded, so comeBack works for those alone.
     */
    private static final Map<Activity, ActivityController<?>> screens = new WeakHashMap<>();
    protected StubServer server;
    protected Application app;

    @Before
    public void startBackEnd() throws Exception {
        // On the first test, starts on any free port and keeps it; in later tests, restarts a
        // stopped server on that port.
        if (shared == null) port = (shared = new StubServer().start(0)).getPort();
        else if (!shared.isRunning()) shared.start(port);
        // Reseeding here means rows added or deleted by one test never reach the next.
        shared.reset();
        server = shared;
        app = RuntimeEnvironment.getApplication();
        SharePreConfig.saveString(app, "servlet_host", server.url());
        // Registers Picasso's provider under this authority so Picasso can initialise when screens
        // load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.norrotec.app.com.squareup.picasso");
        // MyApplication keeps its database handle, current user and update flag in statics across tests.
        MyApplication.getDb().dropTable(User.class);
        MyApplication.setUsersBean(null);
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickId", 0); // the double-tap guard outlives a test
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null); // and so would earlier tests' receivers
        MyApplication.checkUploadFlag = true;
    }

    /** Lets the answers still in flight reach the screens of the test that asked for them. */
    @After
    public void deliverAnswersInFlight() throws InterruptedException {
        // Ten rounds of idling and 20 ms sleeps give about 200 ms for late answers to be posted to
        // the main looper and run there, before the next test reseeds the server.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Logs a seed user in at the stand-in (password 123456) and stores it as LoginActivity does. */
    protected User login(String mobile) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/rest/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body wraps mobile and password in obj, next to an empty page object.
        c.getOutputStream().write(("{\"obj\":{\"mobile\":\"" + mobile + "\",\"pwd\":\"123456\"},\"page\":{}}").getBytes(UTF_8));
        // If the login is refused and no user comes back, the get(0) calls below fail the test.
        List<User> users = new ResultData<List<User>>(new String(c.getInputStream().readAllBytes(), UTF_8),
                new TypeReference<List<User>>() {
                }).getData();
        // The user is stored in preferences, the database and the in-memory bean, so a screen
        // reading any of them sees a logged-in user.
        SharePreConfig.saveSet(app, "roleIds", users.get(0).getRoleIds());
        MyApplication.getDb().saveOrUpdate(users);
        MyApplication.setUsersBean(users.get(0));
        return users.get(0);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, so it
        // is on screen when this returns.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** Pauses and resumes a screen that start opened, as coming back to it from another does. */
    protected static void comeBack(Activity screen) {
        // Throws NullPointerException for a screen that start did not open, since it has no
        // controller in screens.
        screens.get(screen).pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        // The default intent carries no extras.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Runs the main looper until cond holds: the app's requests answer on xUtils' threads. */
    protected static void waitFor(BooleanSupplier cond) {
        // The ten-second limit is in wall time, because answers come from real threads and not
        // from the looper's clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles first, so a condition already met by queued tasks returns without any delay.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("condition not met in 10 s");
            // idleFor also moves the looper's clock on by 50 ms, so delayed posts such as timers
            // run. The sleep then gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown TextView (or Button) under root whose text is text, or null. */
    protected static TextView findText(View root, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text matches too.
        // isShown leaves out views that are gone or under a hidden parent. The search is
        // depth-first in child order, so the first match is the earliest in layout order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All shown texts under v, each followed by "|". */
    protected static String shownText(View v) {
        // A view's own text comes before its children's, depth-first. For example, a shown
        // TextView "价格" inside a layout contributes "价格|".
        StringBuilder sb = new StringBuilder(v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shownText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    protected static void typeIn(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The first RecyclerView under v, or null. */
    protected static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // For a leaf view the loop condition is false at once, so only ViewGroups are searched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    protected static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the activity's shown texts (as shownText joins them) contain every part. */
    protected static void waitShown(Activity a, String... parts) {
        // The joined text is rebuilt on every poll, so parts that load later are seen.
        waitFor(() -> { String all = shownText(a.getWindow().getDecorView()); for (String p : parts) if (!all.contains(p)) return false; return true; });
    }

    /** The shown texts of the TextViews with this id under root, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Only shown views count, so hidden views that carry the same id are left out of the list.
        if (root.getId() == id && root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** Clicks the text, or the nearest view around it that listens for clicks. */
    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The same within root (a dialog's or popup's view). */
    protected static void click(View root, String text) {
        TextView view = findText(root, text);
        // fail throws, so view is never null after this line.
        if (view == null) fail("no \"" + text + "\" on " + root.getContext().getClass().getSimpleName());
        View target = view;
        // Walks up from the text to the first ancestor with a click listener. If the walk reaches
        // a row of an AdapterView first, it fires the list's item click for that row instead and
        // returns.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView<?> list) { // a list row: the list's item click
                // getPositionForView gives the row's adapter position; the id passed is 0.
                list.performItemClick(target, list.getPositionForView(target), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            target = (View) target.getParent();
        }
        (target.hasOnClickListeners() ? target : view).performClick();
        // Idles so that work the click posted runs before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks each text in turn in the latest popup window, waiting for it to load (e.g. province, city, district, 确定). */
    protected void clickInPopup(String... texts) {
        // The latest popup is read once; any popup opened by these clicks is not followed.
        View root = shadowOf(app).getLatestPopupWindow().getContentView();
        for (String text : texts) {
            waitFor(() -> findText(root, text) != null);
            click(root, text);
        }
    }

    /** The intent WeChat starts an entry screen with: the answer's bundle, signed by the SDK's checksum. */
    protected Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The same content, SDK version and package go both into the extras and into the checksum,
        // so these three values must stay identical.
        String content = "weixin://sendresp?appid=" + ExtraKeys.appId, pkg = "com.tencent.mm";
        return new Intent(app, entry).putExtras(b).putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, pkg)).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    protected static Intent nextStarted(Activity activity) {
        // Pops the intent: each call returns the next start, and a second call for the same start
        // gets null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that activity just opened, as the host would, checking its class. */
    protected static <T extends Activity> T follow(Activity activity, Class<T> cls) {
        Intent intent = nextStarted(activity);
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Hands the result of a finished screen back to the caller that opened it for one. */
    protected static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.getClass().getSimpleName() + " still open", finished.isFinishing());
        // receiveResult matches the finished screen's intent against the caller's
        // started-for-result intents to find the request code; the finished screen was started
        // with that same intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
