/*
 * Splash screen that waits for a network connection, checks the app version with the server, and
 * then opens the next screen. It registers itself with the ConnectivityListner singleton, and
 * stateChanged reacts to that singleton's state. While offline, stateChanged shows a bottom sheet
 * that cannot be cancelled. Once online, it hides the sheet and runs go_next, which asks the
 * server for the current version. A newer version shows the update dialog; any other outcome calls
 * nextsetp, which picks the next screen from the saved login session. The field dialog is that
 * bottom sheet; updateDialog uses its own local dialog, which hides the field.
 */
package com.admin.myhrone.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.admin.myhrone.R;
import com.admin.myhrone.network.ApiRawBody;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.network.VersionResponce;
import com.admin.myhrone.selectSociety.SelectSocietyActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity implements ConnectivityListner.OnCustomStateListener {
    ImageView iv_gif;
    PreferenceManager preferenceManager;
    BottomSheetDialog dialog;
    /**
     * Registered in onStart and unregistered in onStop, so this receiver listens only while the
     * activity is visible.
     */
    private final BroadcastReceiver mybroadcast = new InternetConnection();
    TextView tvTagV;
    ArrayList<String> appSignatures;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(MainActivity.this);
        iv_gif = findViewById(R.id.iv_gif);
        tvTagV = findViewById(R.id.tvTagV);
        // The sheet is built once here and only shown or cancelled by stateChanged, because
        // setCancelable(false) leaves the user no way to close it.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.my_customdialog_internet);
            dialog.setCancelable(false);
        }
        // The label shows the same build number 8 that go_next compares against the server's
        // version.
        tvTagV.setText("V.8 " + " ");
        Glide.with(MainActivity.this).load(R.raw.splash).fitCenter().into(iv_gif);

        // stateChanged can fire many times, and each connected state starts another version
        // request; nextsetp's isFinishing check keeps the later replies from opening a second
        // screen.
        ConnectivityListner.getInstance().setListener(MainActivity.this);

        //hash key
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
        appSignatures = appSignatureHelper.getAppSignatures();
        Log.e("@@##", appSignatures.toString());
        Log.i("@@##", appSignatures.toString());
        Log.d("@@##", appSignatures.toString());
        Log.v("@@##", appSignatures.toString());
    }
    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the catch absorbs that case.
            unregisterReceiver(mybroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the screen follows connectivity again
        // when it comes back.
        IntentFilter i = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The overload that takes a flag such as Context.RECEIVER_EXPORTED exists only from API
        // 33, so older devices or older targets use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mybroadcast, i, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mybroadcast, i);
        }
    }
    /**
     * Any network or server error, or a reply that cannot be read, still calls nextsetp, so a
     * failed version check never blocks entry.
     */
    private void go_next() {
        Log.e("@@", "go_next: 8   8");
        // The service is built with the encrypted-endpoint base URL and the API key stored in
        // preferences.
        RestCall restCall = RestClient.createServiceForString(RestCall.class, VariableBag.MAIN_URL_ENC, preferenceManager.getApiKey());
        String json = ApiRawBody.getVersion("getVersion","3","1");
        restCall.getVersion(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        nextsetp();
                    }

                    @Override
                    public void onNext(String str) {
                        try {
                            Gson gson = new Gson();
                            // The raw reply is decrypted before Gson parses it; a reply that
                            // cannot be decrypted or parsed throws into the catch below and
                            // continues to nextsetp.
                            str = GzipUtils.decrypt(str);
                            VersionResponce res = gson.fromJson(str, VersionResponce.class);
                            // A missing status makes getStatus() return null, and the call throws
                            // into the catch, which also continues.
                            if (res.getStatus().equalsIgnoreCase("200")) {
                                // A non-numeric version_name throws here, and the catch below
                                // moves on as for any other failed check.
                                int versionCode = Integer.parseInt(res.getVersion_name());
                                // The back banner is saved to preferences and to a static field
                                // before the version test, so it is stored even when the update
                                // dialog follows.
                                preferenceManager.setBackBanner(res.getBack_banner());
                                VariableBag.BACKIMG = res.getBack_banner();
                                // For example, a version_name of "9" gives 8 >= 9, which is false,
                                // so the update dialog opens; "8" or "7" continue to the next
                                // screen.
                                if (8 >= versionCode) {
                                    nextsetp();
                                } else {
                                    //update play store
                                    updateDialog(res.getVersion_name());
                                }
                            }else{
                                nextsetp();
                            }
                        } catch (Exception e) {
                            nextsetp();
                        }
                    }
                });
    }
    /**
     * The update dialog is not cancelable, so the store button is its only exit. After the button
     * is pressed, this activity stays open underneath; without a store app the dialog stays.
     */
    private void updateDialog(String version) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_app_update);
        Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        TextView tvVersion = dialog.findViewById(R.id.tvVersion);
        tvVersion.setText(version);
        btnUpdate.setOnClickListener(vi -> {
            // The market scheme opens this package's listing in an installed store app; without
            // one, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Tools.toast(MainActivity.this, "No app store found to update the app", VariableBag.ERROR);
                return;
            }
            // The dialog is cancelled only after the store has opened, so a failed launch leaves
            // it showing.
            dialog.cancel();
        });
        dialog.show();
    }
   /**
    * The target depends on the saved login session. finish() keeps the splash out of the back
    * stack; once it is finishing, a later call opens nothing more.
    */
   private void nextsetp(){
        // A second reply or state change arriving after finish() stops here.
        if (isFinishing()) return;
        if (preferenceManager.getLoginSession()) {
            startActivity(new Intent(this, FullscreenActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, SelectSocietyActivity.class));
            finish();
        }
    }

    @Override
    public void stateChanged() {
        try {
            // The receiver can fire while the activity is closing, so showing a dialog is skipped
            // then; any exception from the dialog calls is only logged.
            if(!isDestroyed() && !isFinishing()) {
                if (ConnectivityListner.getInstance().getState()) {
                    if (dialog != null)
                        dialog.cancel();
                    checkAppPermissions();
                } else {
                    if (dialog != null)
                        dialog.show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to go_next, so each connected state change starts a new version request.
     */
    public void checkAppPermissions() {
        go_next();
    }
}
