/*
 * Tests the splash MainActivity against CompanyServer. While offline it shows a sheet and sends
 * nothing. Once online it sends one version check, then opens company search, or shows an update
 * dialog when the server's version is newer, or opens the dashboard when a login session is
 * stored. StartApp.setOnline switches simulated connectivity after the activity is built, and
 * awaitNextActivity waits for the next intent it starts. The last test follows the dashboard's
 * logout back to company search.
 */
package com.admin.myhrone.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.admin.myhrone.R;
import com.admin.myhrone.selectSociety.SelectSocietyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CompanyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.await;
import static start.StartApp.awaitNextActivity;
import static start.StartApp.setOnline;
import static start.StartApp.texts;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = CompanyServer.start(0);
        VariableBag.MAIN_URL_ENC = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineShowsTheSheetAndOnlineChecksTheVersionThenOpensCompanySearch() throws Exception {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Connectivity drops only after setup, so the splash must react to the change rather than
        // to its starting state.
        setOnline(false);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // A short real pause gives any background request time to arrive, so the empty list shows
        // that no version check is sent while offline.
        Thread.sleep(200);
        assertTrue(server.requests().isEmpty());

        setOnline(true);
        Intent next = awaitNextActivity(splash);
        assertFalse(sheet.isShowing());
        // The list's text shows exactly one request, the version check.
        assertEquals("[/versionControllerEnc.php]", server.requests().toString());
        assertEquals(SelectSocietyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anUnreadableVersionStillOpensCompanySearch() throws Exception {
        // Whatever the app makes of "8.1", the splash must still go on to company search.
        server.setVersionName("8.1");
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        setOnline(true);
        assertEquals(SelectSocietyActivity.class.getName(), awaitNextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void aSplashBroughtBackFromTheBackgroundStillFollowsConnectivity() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Sends the activity to the background and back, so the connectivity changes that follow
        // must reach the resumed instance.
        controller.pause().stop().restart().resume();
        setOnline(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        setOnline(true);
        assertEquals(SelectSocietyActivity.class.getName(), awaitNextActivity(controller.get()).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialogLeadingToTheStore() throws Exception {
        // The test expects version "9" to be newer than the app's, so that the update dialog
        // shows.
        server.setVersionName("9");
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        setOnline(true);
        // Waits for a dialog that has btnUpdate, which tells the update dialog apart from other
        // dialogs such as the offline sheet.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("9", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());

        // Without a store app the dialog stays and says why.
        shadowOf(splash.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric fails any start of an intent that no activity
        // resolves. The store intent fails, so the app shows a toast and keeps the dialog.
        update.findViewById(R.id.btnUpdate).performClick();
        assertTrue(ShadowToast.showedToast("No app store found to update the app"));
        assertTrue(update.isShowing());
        // With the check off, the start succeeds and is recorded, and getNextStartedActivity reads
        // it back.
        shadowOf(splash.getApplication()).checkActivities(false);

        update.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market URI names the app's package id.
        assertEquals("market://details?id=com.admin.myhrone", store.getDataString());
        // Opening the store must not finish the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aSessionOpensTheDashboardWhoseLogoutReturnsToCompanySearch() throws Exception {
        PreferenceManager preferences = new PreferenceManager(RuntimeEnvironment.getApplication());
        // Fills in what a completed login leaves behind: session, company id and name, user id,
        // base URL and API key.
        preferences.setLoginSession(true);
        preferences.setSocietyId("1");
        preferences.setRegisteredUserId("11");
        preferences.setSocietyName("Acme Industries");
        preferences.setBaseUrl(server.url() + "company/1/");
        preferences.setApikey("acme-ind-7f3a91");
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        setOnline(true);
        Intent next = awaitNextActivity(splash);
        assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());

        Activity dashboard = Robolectric.buildActivity(FullscreenActivity.class, next).setup().get();
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains("Acme Industries"));
        dashboard.findViewById(R.id.btn_logout).performClick();
        Intent afterLogout = awaitNextActivity(dashboard);
        assertEquals(SelectSocietyActivity.class.getName(), afterLogout.getComponent().getClassName());
        // Logout starts company search with CLEAR_TASK, so the dashboard is not left on the back
        // stack, and it clears the stored session flag.
        assertTrue((afterLogout.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(preferences.getLoginSession());
    }
}
