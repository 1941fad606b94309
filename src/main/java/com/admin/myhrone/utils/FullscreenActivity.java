/*
 * Dashboard for the active company: it shows the stored company name and sends its buttons to the
 * logged-in company list, sound settings, an external barcode scanner and logout. A scan result
 * comes back through onActivityResult and opens ScannedAssetResultDialogFragment. logout posts
 * user_logout and, on status "200", wipes every stored preference. The Delegate reference is set
 * in onCreate and released in onDestroy, and these are the only places this class touches it.
 */
package com.admin.myhrone.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.admin.myhrone.R;
import com.admin.myhrone.assets.ScannedAssetResultDialogFragment;
import com.admin.myhrone.multiSocietySelection.MyLoggedInSocietyActivity;
import com.admin.myhrone.network.CommonResponce;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.selectSociety.SelectSocietyActivity;
import com.admin.myhrone.settings.SoundSettingsActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Dashboard of the logged-in admin for the active company. Delegate.dashBoardActivity holds it while
 * it is open, so that switching company can finish it.
 */
public class FullscreenActivity extends AppCompatActivity {
    /**
     * Request code of the barcode scanner app's result.
     */
    private static final int SCAN_ASSET_CODE = 131;
    PreferenceManager preferenceManager;
    Tools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // Overwrites any earlier dashboard reference; onDestroy clears it only while it still
        // points to this instance.
        Delegate.dashBoardActivity = this;
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        TextView tvSocietyName = findViewById(R.id.tv_society_name);
        // Shows an empty label if no company name was stored.
        tvSocietyName.setText(preferenceManager.getSocietyName());
        findViewById(R.id.btn_logged_in_companies).setOnClickListener(v ->
                startActivity(new Intent(this, MyLoggedInSocietyActivity.class)));
        findViewById(R.id.btn_sound_settings).setOnClickListener(v ->
                startActivity(new Intent(this, SoundSettingsActivity.class)));
        findViewById(R.id.btn_scan_asset).setOnClickListener(v -> {
            try {
                // Implicit intent handled by whatever installed app answers this action; if none
                // does, startActivityForResult throws ActivityNotFoundException and a toast
                // replaces the crash.
                startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_ASSET_CODE);
            } catch (ActivityNotFoundException e) {
                Tools.toast(this, "No barcode scanner app is installed", VariableBag.ERROR);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(v -> logout());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored; getStringExtra can still give null
        // if the scanner left out the SCAN_RESULT extra.
        if (requestCode == SCAN_ASSET_CODE && resultCode == RESULT_OK && data != null) {
            new ScannedAssetResultDialogFragment(data.getStringExtra("SCAN_RESULT"))
                    .show(getSupportFragmentManager(), "scannedAssetResult");
        }
    }

    /**
     * Status "200" clears the stored session and starts over at the company search in a new task.
     */
    private void logout() {
        // Both onError and onNext stop the indicator, so either outcome of the call clears it.
        tools.showLoading();
        // The request runs on the io scheduler and callbacks on the main thread, so the toasts and
        // activity calls below run on the UI thread.
        RestClient.createServiceForString(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey())
                .logout("user_logout", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommonResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(FullscreenActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(CommonResponce responce) {
                        tools.stopLoading();
                        // The status is compared as a string, ignoring case; any other status
                        // keeps the session and only shows the server message.
                        if (responce.getStatus().equalsIgnoreCase("200")) {
                            preferenceManager.clearPreferences();
                            Intent intent = new Intent(FullscreenActivity.this, SelectSocietyActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back
                            // cannot return to a screen of the cleared session.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Tools.toast(FullscreenActivity.this, "" + responce.getMessage(), VariableBag.ERROR);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A newer dashboard created before this one is destroyed keeps its registration, because
        // the reference is only cleared while it still points here.
        if (Delegate.dashBoardActivity == this) {
            Delegate.dashBoardActivity = null;
        }
        super.onDestroy();
    }
}
