/*
 * Drives company search, login with an OTP and the list of companies the user is signed in to,
 * using a separate CompanyServer for each test. pick types a search and taps the single result.
 * tapRow taps one row of a list, and also taps the continue button when the screen is a
 * SelectSocietyActivity. logIn fills in the mobile number and password, waits for the OTP dialog
 * and types the code the server last sent. Each of these returns the next intent, and open turns
 * it into a set-up activity of the class it names. The tests add a second company and switch to
 * it, check which resend options an OTP dialog offers, and check the overlay prompt's settings
 * action under a changed Build.BRAND.
 */
package com.admin.myhrone.multiSocietySelection;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;
import com.admin.myhrone.addMoreSociety.AddMoreLoginAdminActivity;
import com.admin.myhrone.addMoreSociety.AddMoreSelectSocietyActivity;
import com.admin.myhrone.askPermission.WindowPopUpFragment;
import com.admin.myhrone.selectSociety.SelectSocietyActivity;
import com.admin.myhrone.utils.VariableBag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.await;
import static start.StartApp.awaitNextActivity;
import static start.StartApp.texts;

@RunWith(RobolectricTestRunner.class)
public class MyLoggedInSocietyActivityTest {
    /**
     * Captured when the class loads, so tearDown can put the real brand back after a test
     * overwrites the static field.
     */
    private static final String BRAND = Build.BRAND;
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = CompanyServer.start(0);
        // Set before any screen is built, since the app reads the main server address from this
        // static.
        VariableBag.MAIN_URL_ENC = server.url();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debouncer re-arm
        // Build.BRAND is static, so a changed value would otherwise carry over to the tests that
        // run after this one.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", BRAND);
        server.stop();
    }

    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so if the intent names a class other than the caller's T, the
        // error shows up at the caller's assignment.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Searches on a company search screen and taps the only row found; returns the intent it started. */
    private static Intent pick(Activity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.selectSocietyActivitysv_society)).setText(text);
        // The search must produce exactly one row; with more or fewer rows, await times out.
        return tapRow(search, 0, 1);
    }

    private static Intent tapRow(Activity screen, int row, int rows) throws Exception {
        RecyclerView rv = screen.findViewById(R.id.recy_society_list);
        // Waits for the exact row count, so a list with extra rows fails by timing out instead of
        // tapping the wrong row.
        await(() -> rv.getChildCount() == rows);
        rv.getChildAt(row).performClick();
        // Only this screen needs the continue button after a row is picked; on the other screens
        // the row tap starts the next activity.
        if (screen instanceof SelectSocietyActivity) {
            screen.findViewById(R.id.btn_continue).performClick();
        }
        return awaitNextActivity(screen);
    }

    /** Signs in on a login screen and types the OTP the server sent; returns the next screen's intent. */
    private Intent logIn(FragmentActivity login, String mobile, String password) throws Exception {
        ((EditText) login.findViewById(R.id.etAdminLoginMobile_Email)).setText(mobile);
        ((EditText) login.findViewById(R.id.etAdminLoginPassword)).setText(password);
        login.findViewById(R.id.admin_sign_in).performClick();
        // The OTP dialog appears only after the server answers the sign-in request.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("OTPDialogFragment") != null);
        DialogFragment otp = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("OTPDialogFragment");
        ((EditText) otp.getDialog().findViewById(R.id.otp_view)).setText(server.lastOtp(mobile));
        return awaitNextActivity(login);
    }

    private static List<String> companies(Activity screen) throws Exception {
        RecyclerView rv = screen.findViewById(R.id.recy_society_list);
        // Waits for at least one row rather than an exact count, so the assertions see the whole
        // bound list.
        await(() -> rv.getChildCount() > 0);
        return texts(rv);
    }

    @Test
    public void addSecondCompanyThenSwitchToIt() throws Exception {
        SelectSocietyActivity search = Robolectric.buildActivity(SelectSocietyActivity.class).setup().get();
        // Read from the inside out: search "industries", open its login screen, log in, then open
        // the dashboard that login starts.
        Activity dashboard = open(logIn(open(pick(search, "industries")), "9876543210", "acme1234"));
        dashboard.findViewById(R.id.btn_logged_in_companies).performClick();
        // Read without waiting, so the button has to start the list synchronously.
        Activity loggedIn = open(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(Arrays.asList("Acme Industries"), companies(loggedIn));

        loggedIn.findViewById(R.id.btn_continue).performClick();
        // Continue on the signed-in list leads to the add-company search.
        Activity addMore = open(awaitNextActivity(loggedIn));
        AddMoreLoginAdminActivity login = open(pick(addMore, "logistics"));
        loggedIn = open(logIn(login, "9123456780", "logi1234"));
        // Both companies are listed, in the order they were added.
        assertEquals(Arrays.asList("Acme Industries", "Acme Logistics"), companies(loggedIn));

        // Tapping the second of the two rows switches the dashboard to that company.
        dashboard = open(tapRow(loggedIn, 1, 2));
        assertTrue(texts(dashboard.findViewById(R.id.tv_society_name)).contains("Acme Logistics"));
    }

    @Test
    public void addingAPhoneAuthCompanyOffersOnlyTheResendWayItsServerAllows() throws Exception {
        AddMoreLoginAdminActivity login = open(pick(Robolectric.buildActivity(AddMoreSelectSocietyActivity.class).setup().get(), "blue"));
        ((EditText) login.findViewById(R.id.etAdminLoginMobile_Email)).setText("9988776655");
        ((EditText) login.findViewById(R.id.etAdminLoginPassword)).setText("blue1234");
        login.findViewById(R.id.admin_sign_in).performClick();
        // This login uses an OTP dialog under a different tag from the one logIn waits for.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("otp_dialog") != null);
        View otp = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("otp_dialog")).requireView();
        // Runs the main-looper tasks scheduled up to 61 seconds ahead, so anything timed to appear
        // after a minute has appeared before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Only the email resend option is offered; the call option stays gone.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.lin_email_otp).getVisibility());
        assertEquals(View.GONE, otp.findViewById(R.id.lin_call_otp).getVisibility());
    }

    @Test
    public void onXiaomiTheOverlayPromptOpensTheMiuiPermissionEditor() throws Exception {
        // Changed before the activity is built, so the screen reads the new brand during setup.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "xiaomi");
        AddMoreLoginAdminActivity login = Robolectric.buildActivity(AddMoreLoginAdminActivity.class).setup().get();
        // Idling commits the fragment transaction that adds the prompt, so it can be found by tag.
        shadowOf(getMainLooper()).idle();
        WindowPopUpFragment prompt = (WindowPopUpFragment) login.getSupportFragmentManager().findFragmentByTag("windowPopUpFragment");
        assertTrue(prompt.getDialog().isShowing());
        prompt.getDialog().findViewById(R.id.tvOpenSetting).performClick();
        // The settings link must start an activity with this vendor-specific action.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(login).getNextStartedActivity().getAction());
    }
}
