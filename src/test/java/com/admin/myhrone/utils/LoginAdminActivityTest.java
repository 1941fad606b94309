/*
 * Runs LoginAdminActivity against CompanyServer in three flows. The first is a server-sent OTP
 * with its countdown and call resend. The second refuses an empty mobile, a wrong password and a
 * wrong OTP, then accepts the code from an SMS Retriever broadcast. The third uses a Firebase
 * phone-auth code. open writes the preferences a company choice leaves and builds the filled-in
 * screen. signIn taps sign-in and waits for the OTP dialog by tag, and assertDashboard checks that
 * FullscreenActivity opens with a session and one stored company. Company 1 gives the
 * "OTPDialogFragment" dialog and company 3 gives "otp_dialog".
 */
package com.admin.myhrone.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.await;
import static start.StartApp.awaitNextActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.admin.myhrone.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAdminActivityTest {
    CompanyServer server;
    LoginAdminActivity a;

    @Before
    public void setUp() throws Exception {
        server = CompanyServer.start(0);
        VariableBag.MAIN_URL_ENC = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login screen of company n as SelectSocietyActivity leaves it, fields filled. */
    void open(String n, String key, String mobile, String password) {
        // Written through the application context before the activity is built, so the activity
        // finds them when it is created.
        PreferenceManager pm = new PreferenceManager(RuntimeEnvironment.getApplication());
        pm.setBaseUrl(server.url() + "company/" + n + "/");
        pm.setApikey(key);
        // SELECTED_SOCIETY holds a small JSON object with only the society id and the API key.
        pm.setKeyValueString(VariableBag.SELECTED_SOCIETY, "{\"society_id\":\"" + n + "\",\"api_key\":\"" + key + "\"}");
        a = Robolectric.buildActivity(LoginAdminActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etAdminLoginMobile_Email)).setText(mobile);
        ((EditText) a.findViewById(R.id.etAdminLoginPassword)).setText(password);
    }

    /** Signs in and returns the OTP dialog's view once it shows. */
    View signIn(String tag) throws Exception {
        a.findViewById(R.id.admin_sign_in).performClick();
        // The dialog only appears after the server's reply, so the wait is needed before
        // requireView can return the dialog's view.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    void assertDashboard() throws Exception {
        assertEquals(FullscreenActivity.class.getName(), awaitNextActivity(a).getComponent().getClassName());
        assertTrue(new PreferenceManager(a).getLoginSession());
        // The stored company list must hold exactly one entry after this sign-in.
        assertEquals(1, new PreferenceManager(a).getLocalSociety(VariableBag.SELECTED_SOCIETY_LIST).size());
    }

    @Test
    public void serverOtpWithCountdownAndResendOpensDashboard() throws Exception {
        open("1", "acme-ind-7f3a91", "9876543210", "acme1234");
        View d = signIn("OTPDialogFragment");
        // Two seconds into a sixty-second countdown; the pattern accepts any 00:5x, so the exact
        // tick does not matter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView countdown = d.findViewById(R.id.tv_coundown_otp);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("00:5\\d"));
        assertEquals(View.GONE, d.findViewById(R.id.OTPDialogFrag_llResend).getVisibility());
        // Sixty more seconds take the countdown past its end: it reads 00:00 and the resend row
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00:00", countdown.getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.OTPDialogFrag_llResend).getVisibility());
        // The clock moves on before the resend tap, as before every click in these tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        d.findViewById(R.id.OTPDialogFrag_tvBtnCallOtp).performClick();
        await(() -> ShadowToast.showedToast("You will get a call with your OTP"));
        assertEquals(View.GONE, d.findViewById(R.id.OTPDialogFrag_llResend).getVisibility());
        ((EditText) d.findViewById(R.id.otp_view)).setText(server.lastOtp("9876543210"));
        // Typing the OTP the server last issued for this number completes sign-in without another
        // tap.
        assertDashboard();
    }

    @Test
    public void emptyMobileWrongPasswordAndWrongOtpAreRefused() throws Exception {
        open("1", "acme-ind-7f3a91", "", "bad");
        a.findViewById(R.id.admin_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty mobile is caught on the device: the field gets an error and no request is
        // sent.
        assertNotNull(((EditText) a.findViewById(R.id.etAdminLoginMobile_Email)).getError());
        ((EditText) a.findViewById(R.id.etAdminLoginMobile_Email)).setText("9876543210");
        a.findViewById(R.id.admin_sign_in).performClick();
        await(() -> ShadowToast.showedToast("Invalid mobile number/email or password"));
        // Exactly one request, from the wrong-password attempt, which confirms that the
        // empty-mobile attempt never reached the server.
        assertEquals(1, server.requests().size());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("OTPDialogFragment"));

        ((EditText) a.findViewById(R.id.etAdminLoginPassword)).setText("acme1234");
        View d = signIn("OTPDialogFragment");
        // The code typed below is whichever of 000000 and 111111 differs from this one, so it is
        // always wrong.
        String otp = server.lastOtp("9876543210");
        ((EditText) d.findViewById(R.id.otp_view)).setText(otp.equals("000000") ? "111111" : "000000");
        await(() -> ShadowToast.showedToast("Invalid OTP"));
        // No activity may start after a wrong code.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The right code, read from the SMS by the retriever's broadcast.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + otp + " is your login OTP FA+9qCX9VSu");
        // Grants the app SmsRetriever.SEND_PERMISSION, the permission that the real retriever's
        // broadcast is sent with, before the test sends its own broadcast.
        shadowOf(a.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        a.sendBroadcast(sms);
        assertDashboard();
    }

    @Test
    public void phoneAuthCodeOpensDashboardAndWrongCodeIsRefused() throws Exception {
        open("3", "blue-riv-9d1e55", "9988776655", "blue1234");
        EditText otp = signIn("otp_dialog").findViewById(R.id.otp_view);
        // lastCode is the code issued for the latest verification, and signInWithCredential
        // accepts only the code issued for that credential's verification id.
        String code = PhoneAuthProvider.lastCode();
        otp.setText(code.equals("000000") ? "111111" : "000000");
        await(() -> ShadowToast.showedToast("Invalid code entered..."));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The right code goes into the same field, without reopening the dialog.
        otp.setText(code);
        assertDashboard();
    }
}
