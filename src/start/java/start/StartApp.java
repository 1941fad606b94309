/*
 * Runs as a Robolectric JUnit test, and main runs that same class through JUnitCore and exits with
 * 0 on success and 1 otherwise. start points VariableBag.MAIN_URL_ENC at a CompanyServer, sets up
 * MainActivity and prints it. It then reports the network offline, prints the latest dialog if one
 * is showing, reports the network online, waits for the activity MainActivity starts, and builds
 * and prints that one. The static helpers setOnline, await, awaitNextActivity and texts are used
 * by other tests too, and each of them drives work by idling the main looper.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admin.myhrone.utils.MainActivity;
import com.admin.myhrone.utils.VariableBag;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.CompanyServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the company server's stand-in, launches the launcher activity under
 * Robolectric, delivers the connectivity broadcasts a device would (offline, then online) and
 * prints each screen it reaches with its visible texts. The tests use its helpers too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        CompanyServer server = CompanyServer.start(0);
        // The app reads its server address from this static, so it must be set before the launcher
        // activity is built.
        VariableBag.MAIN_URL_ENC = server.url();
        try {
            // setup() takes the activity through create, start and resume, so its views are laid
            // out before they are printed.
            Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            print(splash);
            setOnline(false);
            // print skips a null or hidden dialog, so nothing is printed if going offline shows no
            // dialog.
            print(ShadowDialog.getLatestDialog());
            setOnline(true);
            // Polls because the next screen may only be started after background work finishes;
            // the activity is then built from the class name in the intent, so any target works.
            Intent next = awaitNextActivity(splash);
            print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
        } finally {
            // Stops the server even when a step above throws.
            server.stop();
        }
    }

    /**
     * Sets the device's network state and sends CONNECTIVITY_ACTION, as the system does.
     */
    public static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets both the detailed and the coarse state to match online, on a Wi-Fi type network
        // marked available, so code that reads either state gets the same answer.
        NetworkInfo info = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to its receivers and runs what they post before this
        // method returns.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, while background threads answer; fails
     * after 10 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is fixed once, so a condition that is already true on the first pass
        // returns without any sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each pass runs the main-thread work queued so far, including callbacks that
            // background threads posted since the last pass; the 20 ms sleep gives those threads
            // time to answer.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that becomes true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    public static Intent awaitNextActivity(Activity from) throws InterruptedException {
        // A one-element array lets the lambda keep its result; getNextStartedActivity removes the
        // intent from the queue, so the non-null one has to be kept when it is seen.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The texts of the visible TextViews (buttons and fields included) under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, including visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped; EditText and Button extend TextView, so field and button texts
        // are included, with a parent's text listed before its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    private static void print(Dialog dialog) {
        // getLatestDialog gives null when no dialog has been shown.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[sheet] " + texts(dialog.getWindow().getDecorView()));
        }
    }
}
