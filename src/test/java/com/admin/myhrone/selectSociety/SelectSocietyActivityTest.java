/*
 * Drives the company-search screen against a local CompanyServer. Text typed or spoken into the
 * search field leads to a request whose results fill the RecyclerView; tapping a row enables
 * Continue, and Continue opens LoginAdminActivity and saves the chosen company in
 * PreferenceManager. Each test builds a fresh activity with setup(), and list() waits through
 * StartApp.await until rows appear. setUp points VariableBag.MAIN_URL_ENC at the server before any
 * activity exists. tearDown resets the static white-label flag so later tests see the default.
 */
package com.admin.myhrone.selectSociety;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;
import com.admin.myhrone.utils.LoginAdminActivity;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.VariableBag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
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
public class SelectSocietyActivityTest {
    private CompanyServer server;
    private SelectSocietyActivity screen;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; server.url() reports the chosen one, so every
        // expected URL here is built from it.
        server = CompanyServer.start(0);
        VariableBag.MAIN_URL_ENC = server.url();
        // Moves Robolectric's simulated clock two seconds on before each test, so the first click
        // lands well after any earlier one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debouncer re-arm
        // IsWhiteLabelApp is static and outlives a single test in the same process. Resetting it
        // here also covers a failed assertion in the test that sets it.
        VariableBag.IsWhiteLabelApp = false;
        server.stop();
    }

    /**
     * Builds a new activity and types the text, but does not wait; the waiting happens in list().
     */
    private List<String> search(String text) throws InterruptedException {
        screen = Robolectric.buildActivity(SelectSocietyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.selectSocietyActivitysv_society)).setText(text);
        return list();
    }

    /**
     * Waits until the list is visible and has at least one child, then returns the text of its
     * rows. It is only used where matches are expected, since a search with no match never adds a
     * child.
     */
    private List<String> list() throws InterruptedException {
        RecyclerView rv = screen.findViewById(R.id.recy_society_list);
        await(() -> rv.getVisibility() == View.VISIBLE && rv.getChildCount() > 0);
        return texts(rv);
    }

    private View button() {
        return screen.findViewById(R.id.btn_continue);
    }

    @Test
    public void searchSelectAndContinueOpensLoginWithTheStoredChoice() throws Exception {
        // "acme" matches two companies in the server's data, in this order; the tap below selects
        // index 1, the second.
        assertEquals(Arrays.asList("Acme Industries", "Acme Logistics"), search("acme"));
        ((RecyclerView) screen.findViewById(R.id.recy_society_list)).getChildAt(1).performClick();
        // Continue has to be both shown and enabled once a row is chosen.
        assertTrue(button().isShown() && button().isEnabled());
        button().performClick();
        Intent login = awaitNextActivity(screen);
        assertEquals(LoginAdminActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("societyId"));
        assertEquals("Acme Logistics", login.getStringExtra("sName"));
        // Joins country, state and city ids into one string so a single assertion checks all three
        // extras.
        assertEquals("101/12/790", login.getStringExtra("countryId") + "/" + login.getStringExtra("stateId") + "/" + login.getStringExtra("cityId"));
        PreferenceManager prefs = new PreferenceManager(screen);
        assertEquals("2", prefs.getSocietyId());
        // The API key and base URL come from the server's reply for company 2. The URL has the
        // same per-company path, "company/2/", that LoginAdminActivityTest.open builds.
        assertEquals("acme-log-2b6c40", prefs.getApiKey());
        assertEquals(server.url() + "company/2/", prefs.getBaseUrl());
        assertEquals("Acme Logistics", prefs.getSocietyName());
    }

    @Test
    public void tappingTheChosenCompanyAgainDisablesContinue() throws Exception {
        search("acme");
        View row = ((RecyclerView) screen.findViewById(R.id.recy_society_list)).getChildAt(0);
        row.performClick();
        // A second tap on the row already chosen deselects it, which disables Continue again.
        row.performClick();
        assertFalse(button().isEnabled());
    }

    @Test
    public void shortOrUnmatchedInputShowsNoCompanyAndClearEmptiesTheSearch() throws Exception {
        screen = Robolectric.buildActivity(SelectSocietyActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.selectSocietyActivitysv_society);
        TextView noData = screen.findViewById(R.id.tv_no_data);
        // Two characters are below the length at which the screen searches. After one idle the
        // no-data text shows, and the server has received no request.
        field.setText("ac");
        shadowOf(getMainLooper()).idle();
        assertTrue(noData.isShown() && "No Company Found".contentEquals(noData.getText()));
        assertTrue(server.requests().isEmpty());

        // Four characters pass that limit and reach the server, which finds no company. The wait
        // needs exactly one request and the no-data text together.
        field.setText("zzzz");
        await(() -> server.requests().size() == 1 && noData.isShown());
        assertEquals("No Company Found", noData.getText().toString());

        // The close icon empties the field and then hides itself, since there is no text left to
        // clear.
        screen.findViewById(R.id.iv_close).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(screen.findViewById(R.id.iv_close).isShown());
    }

    @Test
    public void voiceResultFillsTheSearch() throws Exception {
        // The permission is granted before the activity is built, so the mic tap starts speech
        // recognition directly rather than asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen = Robolectric.buildActivity(SelectSocietyActivity.class).setup().get();
        screen.findViewById(R.id.iv_mice).performClick();
        Intent speech = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Returns one recognizer result with RESULT_OK; that phrase becomes the search text and
        // leads to a single matching row.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("blue river")));
        shadowOf(screen).receiveResult(speech, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList("Blue River Foods"), list());
    }

    @Test
    public void whiteLabelWithOneCompanyOpensItsLoginWithoutATap() throws Exception {
        // With the flag set, the screen loads companies without any typed text. Because the server
        // offers one, the screen opens its login, finishes itself and stores the company id as
        // "1".
        VariableBag.IsWhiteLabelApp = true;
        screen = Robolectric.buildActivity(SelectSocietyActivity.class).setup().get();
        Intent login = awaitNextActivity(screen);
        assertTrue(screen.isFinishing());
        assertEquals("Acme Industries", login.getStringExtra("sName"));
        assertEquals("1", new PreferenceManager(screen).getSocietyId());
        // Builds LoginAdminActivity from the very intent the screen sent, to check that the
        // company name reaches the login screen.
        Activity shown = Robolectric.buildActivity(LoginAdminActivity.class, login).setup().get();
        assertTrue(texts(shown.getWindow().getDecorView()).contains("Acme Industries"));
    }
}
