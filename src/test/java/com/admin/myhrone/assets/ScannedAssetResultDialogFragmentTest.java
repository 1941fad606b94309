/*
 * Tests the asset scan result dialog against a CompanyServer, with a session stored in advance:
 * society id, user id, a base URL under the server's company/1/ path, an API key and a company
 * name. scan taps the scan button on FullscreenActivity, answers the scanner's result request with
 * an asset id as SCAN_RESULT, and returns the decor view of the dialog fragment tagged
 * scannedAssetResult. One test goes from the history list to a takeover image and on into
 * AssetsImagesActivity's pager; the other checks the message shown for an unknown id. Each test
 * gets its own server, which tearDown stops.
 */
package com.admin.myhrone.assets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.admin.myhrone.R;
import com.admin.myhrone.network.AssetsFile;
import com.admin.myhrone.utils.FullscreenActivity;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.VariableBag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartApp.await;
import static start.StartApp.texts;

@RunWith(RobolectricTestRunner.class)
public class ScannedAssetResultDialogFragmentTest {

    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = CompanyServer.start(0);
        // Set before any activity is built, since the app reads the main server address from this
        // static.
        VariableBag.MAIN_URL_ENC = server.url();
        PreferenceManager session = new PreferenceManager(RuntimeEnvironment.getApplication());
        session.setSocietyId("1");
        session.setRegisteredUserId("11");
        // Stored before the tests build any screen, so the dashboard and the dialog read these
        // values from the start.
        session.setBaseUrl(server.url() + "company/1/");
        session.setApikey("acme-ind-7f3a91");
        session.setSocietyName("Acme Industries");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scannedAssetShowsItsHistoryAndOpensTheGalleryAtTheTappedImage() throws Exception {
        FullscreenActivity dashboard = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        View dialog = scan(dashboard, "101");
        RecyclerView rows = dialog.findViewById(R.id.rvAssetHistory);
        // The list is filled after the server answers, so a first child means the history has been
        // bound.
        await(() -> rows.getChildCount() > 0);
        // The adapter holds three entries, but only the first two rows are checked below.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 0 starts with a two-letter text before the name and lists only a handover date; row
        // 1 has no such text and ends with takeover fields.
        assertEquals(Arrays.asList("KP", "Kiran Patel", "Accountant", "2nd Floor (A Block)", "Handover Date", "03 Apr 2024"),
                texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("Meera Shah", "Sales Executive", "1st Floor (B Block)", "Handover Date", "10 Jan 2023",
                "Takeover Date", "28 Mar 2024"), texts(rows.getChildAt(1)));

        // The takeover thumbnails sit in a nested list inside row 1.
        RecyclerView takeover = rows.getChildAt(1).findViewById(R.id.rvTakeover);
        // The stand-in's photos are plain colours: Meera Shah's picture, shown as decoded, is pink.
        ImageView picture = rows.getChildAt(1).findViewById(R.id.userImg);
        // Glide loads off the main thread, so the test waits until both the picture and the second
        // takeover thumbnail hold a bitmap.
        await(() -> image(picture) != null && image(takeover.getChildAt(1)) != null);
        int pixel = image(picture).getPixel(24, 24);
        // The sum of the three channel differences must stay under 8, so small rounding from
        // decoding still passes.
        assertTrue(Math.abs(Color.red(pixel) - 0xE9) + Math.abs(Color.green(pixel) - 0x1E) + Math.abs(Color.blue(pixel) - 0x63) < 8);

        // Tapping the second thumbnail should open the gallery at index 1.
        takeover.getChildAt(1).performClick();
        // Read without waiting, so the click has to start the gallery activity synchronously.
        Intent gallery = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AssetsImagesActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("position", -1));
        assertTrue(gallery.getBooleanExtra("is_from_scan", false));
        List<AssetsFile> files = (List<AssetsFile>) gallery.getSerializableExtra("assets_files");
        // The expected URL is built from the stub's own address, so the document path must come
        // from the server's answer.
        assertEquals(server.url() + "files/laptop-takeover-2b.jpg", files.get(1).getDocument());

        // The captured intent is used to launch the gallery, as the system would do.
        AssetsImagesActivity images = Robolectric.buildActivity(AssetsImagesActivity.class, gallery).setup().get();
        // Found by the fixed id that ScrollGalleryView gives its pager.
        ViewPager pager = images.findViewById(R.id.scroll_gallery_pager);
        // Two files give two pages, and the position extra selects page 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem returns the page's fragment, and the test waits until that fragment's
        // view shows a bitmap.
        await(() -> image(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView()) != null);
        images.findViewById(R.id.back).performClick();
        assertTrue(images.isFinishing());
    }

    @Test
    public void unknownAssetShowsTheServersMessage() throws Exception {
        View dialog = scan(Robolectric.buildActivity(FullscreenActivity.class).setup().get(), "999");
        TextView message = dialog.findViewById(R.id.tvMessage);
        // The message only appears once the server has answered.
        await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Asset not found", message.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.rvAssetHistory).getVisibility());
    }

    /** The bitmap an ImageView shows, or null while it shows none. */
    private static Bitmap image(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        // A drawable that is not a BitmapDrawable, such as a colour placeholder, also counts as no
        // image.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static View scan(FullscreenActivity dashboard, String assetId) {
        dashboard.findViewById(R.id.btn_scan_asset).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(dashboard).getNextStartedActivityForResult();
        // The scanner is launched for a result; the test then answers on that app's behalf.
        assertEquals("com.google.zxing.client.android.SCAN", scanner.intent.getAction());
        shadowOf(dashboard).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", assetId));
        // Idling delivers the result and commits the dialog fragment, so the lookup by tag below
        // finds it.
        shadowOf(getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("scannedAssetResult");
        return fragment.getDialog().getWindow().getDecorView();
    }
}
