/*
 * Exercises SoundSettingsActivity against a fake media store. Media answers queries on the
 * internal audio URI with two sounds, and it is registered under the "media" authority before each
 * test. With storage permissions granted, pick opens a row's chooser dialog, selects an entry and
 * confirms it. The chosen names must show, carry over to a newly built activity, and change back
 * to "App Default" on reset. Without those permissions, tapping a row must start
 * PermissionsActivity and open no picker.
 */
package com.admin.myhrone.settings;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.admin.myhrone.R;
import com.admin.myhrone.askPermission.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsActivityTest {

    /** The device's media store: two internal sounds, no external ones. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever projection the activity asks for. The row values are
            // positional, so they only line up with a four-column projection in the order they are
            // written here.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI, the external audio store included, gets an empty cursor with the same
            // columns.
            if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
                // Row 0 is "Chime" and row 1 is "Ping"; pick's item index refers to this order.
                cursor.addRow(new Object[]{1, "Chime", uri.toString(), "chime"});
                cursor.addRow(new Object[]{2, "Ping", uri.toString(), "ping"});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registers Media under "media", the authority of MediaStore's audio URIs, so the
        // activity's queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debouncer re-arm
    }

    @Test
    public void chosenSoundsAreShownKeptAndReset() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity activity = Robolectric.buildActivity(SoundSettingsActivity.class).setup().get();
        // Item 0 goes to the notification row and item 1 to the SOS row; assertNames calls the
        // second label reminder.
        pick(activity, R.id.soundSettingLinNotificationSound, 0);
        pick(activity, R.id.soundSettingLinSOSSound, 1);
        assertNames(activity, "Chime", "Ping");

        // A second activity built from scratch must read the choices back, which shows they were
        // saved and not just held by the first instance.
        activity = Robolectric.buildActivity(SoundSettingsActivity.class).setup().get();
        assertNames(activity, "Chime", "Ping");
        // Reset changes both labels back to "App Default" at once.
        activity.findViewById(R.id.soundSettingBtnReset).performClick();
        assertNames(activity, "App Default", "App Default");
    }

    @Test
    public void withoutPermissionsThePickerAsksForThemInstead() {
        AppCompatActivity activity = Robolectric.buildActivity(SoundSettingsActivity.class).setup().get();
        // Moves the clock on and idles the looper before checking, as pick does, so the click's
        // work has run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.soundSettingLinNotificationSound).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(PermissionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting PermissionsActivity, the click must not add the picker dialog fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RingtonePickerDialog"));
    }

    private static void pick(Activity activity, int row, int item) {
        // Moves the simulated clock two seconds on before each click, so the two picks in a row
        // never fall within one short interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // performItemClick takes the row view, its position and its id; here the position and id
        // are both the item index.
        list.performItemClick(list.getChildAt(item), item, item);
        // Confirms the choice, then idles so the label text is updated before assertNames reads
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void assertNames(Activity activity, String notification, String reminder) {
        assertEquals(notification, ((TextView) activity.findViewById(R.id.soundSettingTxtNotificationSoundName)).getText().toString());
        assertEquals(reminder, ((TextView) activity.findViewById(R.id.soundSettingTxtSOSSoundName)).getText().toString());
    }
}
