/*
 * Logs an admin into one more society by OTP and adds that society to the list stored on the
 * device. Once the mobile field passes validation, sendOtp asks the server to send a code. The
 * reply decides whether Firebase phone auth sends the code or the server does, and which of the
 * two OTP dialogs appears. verifyVerificationCode takes the entered code: on the Firebase path it
 * first signs in with a credential built from mVerificationId, then either path calls goLogin to
 * verify with the server. On success goLogin saves the society and login response, clears the
 * add-more preferences and restarts at the logged-in societies screen.
 */
package com.admin.myhrone.addMoreSociety;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admin.myhrone.R;
import com.admin.myhrone.askPermission.AutoStartFragment;
import com.admin.myhrone.askPermission.WindowPopUpFragment;
import com.admin.myhrone.contryCodePicker.CountryCodePicker;
import com.admin.myhrone.multiSocietySelection.MyLoggedInSocietyActivity;
import com.admin.myhrone.network.AdminLoginResponce;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.selectSociety.SocietyResponce;
import com.admin.myhrone.service.OtpReceivedInterface;
import com.admin.myhrone.service.SmsBroadcastReceiver;
import com.admin.myhrone.utils.GzipUtils;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.VariableBag;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the validator listener so the OTP request runs only after fields pass, and the OTP
 * interface so the SMS receiver can hand in auto-read codes.
 */
public class AddMoreLoginAdminActivity extends AppCompatActivity implements Validator.ValidationListener, OtpReceivedInterface {
    @BindView(R.id.check)
    AppCompatCheckBox check;
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    @BindView(R.id.etAdminLoginMobile_Email)
    @NotEmpty
    EditText etAdminLoginMobile_Email;
    @BindView(R.id.etAdminLoginPassword)
    EditText etAdminLoginPassword;
    @BindView(R.id.tv_society_name)
    TextView tv_society_name;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.iv_back_img)
    ImageView iv_back_img;
    @BindView(R.id.loginActivityLlTermsAndConditions)
    LinearLayout loginActivityLlTermsAndConditions;
    /**
     * Store for this add-more flow: base URL, API key, messaging token and the selected society.
     * goLogin wipes it after a successful login.
     */
    AddMoreSocietyPreferenceManager preferenceManager;
    Tools tools;
    String tokenStr;
    Validator validator;
    /**
     * Starts true and follows the checkbox; the terms layout is hidden in onCreate, so the user
     * never changes it there.
     */
    boolean termsAccepted = true;
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    private FirebaseAuth mAuth;
    /**
     * Last message body handed in by the SMS receiver.
     */
    String otp;
    /**
     * Stay "0" unless the launching intent has extras; with extras, a missing key makes the field
     * null.
     */
    String countryId = "0", stateId = "0", cityId = "0";
    /**
     * Copied from the server's send response. It picks the verification path in
     * verifyVerificationCode and is sent back to the server in goLogin.
     */
    boolean isFirebase = false;
    /**
     * otpDialogFragment serves the server-delivered path and otpDialogFirebaseFragment the
     * Firebase path; each auto-fill callback writes into its own dialog.
     */
    AddMoreOTPDialogFragment otpDialogFragment, otpDialogFirebaseFragment;
    /**
     * App-wide store that holds the society list and each society's login response; unlike
     * preferenceManager it is not cleared here.
     */
    PreferenceManager oldPreferenceManager;
    /**
     * Set by each onCodeSent, so it always refers to the latest Firebase send; getCredential needs
     * it to pair with the typed code.
     */
    private String mVerificationId;
    /**
     * Null until the first onCodeSent. After that, setUpFireBaseSMS routes every send through
     * resendVerificationCode, which passes it so Firebase sends a fresh SMS.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    ArrayList<SocietyResponce.Society> societyArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_admin);
        ButterKnife.bind(this);
        // The validator checks annotated fields; only etAdminLoginMobile_Email carries @NotEmpty,
        // so an empty mobile/email is the one thing that blocks sending.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        preferenceManager = new AddMoreSocietyPreferenceManager(this);
        oldPreferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        tv_society_name.setText(VariableBag.SOCIETY_NAME);
        // Extras are optional; without them the location ids keep their "0" defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            countryId = bundle.getString("countryId");
            stateId = bundle.getString("stateId");
            cityId = bundle.getString("cityId");
        }
        // Hiding the terms block keeps termsAccepted at its default true.
        loginActivityLlTermsAndConditions.setVisibility(View.GONE);
        // The stored societies; goLogin appends to this list and writes it back, so earlier
        // logins are kept.
        societyArrayList = oldPreferenceManager.getLocalSociety(VariableBag.SELECTED_SOCIETY_LIST);
        // Fetches a messaging token only when the stored one is shorter than 5 characters, for
        // example empty on first run; otherwise the stored one is reused. The fetch is
        // asynchronous, so tokenStr stays null until a listener fires.
        if (preferenceManager.getKeyValueString("token").length() < 5) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(tokenStr -> {
                        if (!TextUtils.isEmpty(tokenStr)) {
                            this.tokenStr = tokenStr;
                            preferenceManager.setKeyValueString("token", tokenStr);
                            Log.d("TAG", "retrieve token successful");
                        } else {
                            Log.w("TAG", "token should not be null...");
                        }
                    }).addOnFailureListener(e -> {
            }).addOnCanceledListener(() -> {
            }).addOnCompleteListener(task -> {
                // The complete listener stores the same token again on success, so either listener
                // alone leaves the preference filled.
                if (task.isSuccessful()) {
                    String newToken = task.getResult();
                    tokenStr = newToken;
                    preferenceManager.setKeyValueString("token", newToken);
                }
            });
        } else {
            tokenStr = preferenceManager.getKeyValueString("token");
        }
        Button btnSignIn = findViewById(R.id.admin_sign_in);
        // The button only starts validation; onValidationSucceeded or onValidationFailed continues
        // from there.
        btnSignIn.setOnClickListener(v -> validator.validate());
        check.setOnCheckedChangeListener((button, isChecked) -> termsAccepted = isChecked);
        // Created here but registered only in onStart and removed in onStop, so it receives
        // broadcasts only while the screen is started.
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        // Runs on every creation, so the overlay or auto-start prompt can show again each time the
        // screen opens.
        checkDrawOverlayPermission();

    }

    @OnClick(R.id.tv_permission)
    void tv_permission() {
        checkDrawOverlayPermission();
    }

    /**
     * Does nothing below API 23, where canDrawOverlays does not exist. For the first two brand
     * names, a dialog shows only if overlay permission is missing; accepting opens that vendor's
     * permission editor for this package, declining falls back to the auto-start dialog. The third
     * brand goes straight to the system overlay settings without checking the grant, and every
     * other brand gets the auto-start dialog.
     */
    private void checkDrawOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Redmi")) {
                if (!Settings.canDrawOverlays(this)) {
                    WindowPopUpFragment fragment = new WindowPopUpFragment();
                    fragment.show(getSupportFragmentManager(), "windowPopUpFragment");
                    fragment.setUpInterface(enabled -> {
                        if (enabled) {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", getPackageName());
                            startActivity(intent);
                        } else {
                            enableAutoStart();
                        }
                    });
                }
            } else if (Build.BRAND.equalsIgnoreCase("oneplus")) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } else {
                enableAutoStart();
            }
        }
    }

    public void enableAutoStart() {
        AutoStartFragment autoStartFragment = new AutoStartFragment();
        autoStartFragment.show(getSupportFragmentManager(), "autoStartDialog");
    }

    @Override
    protected void onStop() {
        // unregisterReceiver throws if the receiver is not registered; catching it lets
        // super.onStop still run.
        try {
            /*Unregister broadcast receiver*/
            if (mSmsBroadcastReceiver != null) {
                unregisterReceiver(mSmsBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register the receiver for the SMS Retriever broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.EXTRA_SMS_MESSAGE);
        intentFilter.addAction(SmsRetriever.EXTRA_STATUS);
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From API 33, an app that also targets 33 must state whether a dynamic receiver is
        // exported. It must be exported because the broadcast comes from Play services, and
        // SEND_PERMISSION limits senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    /**
     * Starts a one-shot SMS Retriever session; a matching SMS arrives as a broadcast at
     * mSmsBroadcastReceiver, which calls onOtpReceived. A failed start only shows a generic toast.
     */
    public void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
            // Successfully started retriever, expect broadcast intent
        });
        task.addOnFailureListener(e -> Toast.makeText(AddMoreLoginAdminActivity.this, "Error", Toast.LENGTH_LONG).show());
    }

    @Override
    public void onValidationSucceeded() {
        // isResend true means the first request, so the OTP dialog is created; the voice argument
        // "0" is passed through to the server as is.
        sendOtp(true, "0");
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // EditText errors appear inline on the field; errors on any other view type become a
        // toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends the "send_otp_with_mail" request with country code, mobile/email, voice flag, password
     * and token. The reply string is decoded with GzipUtils.decrypt, parsed as AdminLoginResponce,
     * and accepted only when its status string equals "200". With isResend false on the server
     * path, nothing more happens than the server sending another code: no new dialog and no new
     * SMS listener.
     */
    public void sendOtp(boolean isResend, String voice) {
        tools.showLoading();
        RestClient.createServiceForString(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey())
                .getLogin("send_otp_with_mail", loginActivityCcp.getSelectedCountryCodeWithPlus(), etAdminLoginMobile_Email.getText().toString(), voice, etAdminLoginPassword.getText().toString(), tokenStr)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(AddMoreLoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String encodedResponse) {
                        // Loading stops before parsing, so a decode or parse failure still clears
                        // the spinner and only shows the exception message.
                        tools.stopLoading();
                        try {
                            String payLoad = GzipUtils.decrypt(encodedResponse);
                            AdminLoginResponce responce = new Gson().fromJson(payLoad, AdminLoginResponce.class);
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                isFirebase = responce.isFirebase();
                                if (isFirebase) {
                                    setUpFireBaseSMS(isResend, responce.isVoiceOtp(), responce.isEmailOtp());
                                } else {
                                    if (isResend) {
                                        callDialog(responce.isEmailOtp(), responce.isVoiceOtp());
                                        // The listener starts after the dialog exists, because
                                        // onOtpReceived writes into otpDialogFragment.
                                        startSMSListener();
                                    }
                                }
                                // The success toast shows on both paths, after any dialog has been
                                // opened.
                                Tools.toast(AddMoreLoginAdminActivity.this, "" + responce.getMessage(), VariableBag.SUCCESS);
                            } else {
                                Tools.toast(AddMoreLoginAdminActivity.this, "" + responce.getMessage(), VariableBag.ERROR);
                            }

                        } catch (Exception e) {
                            Tools.toast(AddMoreLoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                        }

                    }
                });
    }

    /**
     * The first call, with mResendToken null, uses sendVerificationCode; any later call reuses the
     * token through resendVerificationCode. The code request starts before the dialog is created,
     * and the callbacks write into otpDialogFirebaseFragment, which the trailing true marks as the
     * Firebase dialog.
     */
    private void setUpFireBaseSMS(boolean isResend, boolean voice, boolean email) {
        if (mResendToken != null) {
            resendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(etAdminLoginMobile_Email.getText()).toString());
        } else {
            sendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(etAdminLoginMobile_Email.getText()).toString());
        }
        if (isResend) {
            otpDialogFirebaseFragment = new AddMoreOTPDialogFragment(etAdminLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), email, voice, true);
            otpDialogFirebaseFragment.show(getSupportFragmentManager(), "otp_dialog");
            otpDialogFirebaseFragment.setCancelable(false);
        }
    }

    /**
     * Same as sendVerificationCode except it passes mResendToken, so Firebase treats it as a
     * resend of the earlier request. Firebase waits up to 60 seconds for auto-retrieval.
     */
    private void resendVerificationCode(String ccp, String mobileNo) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(ccp + mobileNo)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential credential) {
                                // getSmsCode is null when Firebase verifies the number without an
                                // SMS, so only a real code is put into the dialog.
                                String code = credential.getSmsCode();
                                if (code != null) {
                                    otpDialogFirebaseFragment.setOtp(code);
                                }
                            }

                            @Override
                            public void onVerificationFailed(FirebaseException e) {

                            }

                            @Override
                            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                                super.onCodeSent(verificationId, token);
                                // Save verification ID and resending token so we can use them later
                                mVerificationId = verificationId;
                                // Overwritten on every send, so a later verifyVerificationCode
                                // pairs the typed code with the newest verification id.
                                mResendToken = token;
                            }
                        })
                        .setForceResendingToken(mResendToken)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * First Firebase send; with no resending token, Firebase starts a new verification.
     */
    private void sendVerificationCode(String ccp, String mobileNo) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(ccp + mobileNo)       // Phone number to verify
                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(this)                 // Activity (for callback binding)
                        .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                            @Override
                            public void onVerificationCompleted(PhoneAuthCredential credential) {
                                String code = credential.getSmsCode();
                                if (code != null) {
                                    otpDialogFirebaseFragment.setOtp(code);
                                }
                            }

                            @Override
                            public void onVerificationFailed(FirebaseException e) {

                            }

                            @Override
                            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                                super.onCodeSent(verificationId, token);
                                // Save verification ID and resending token so we can use them later
                                mVerificationId = verificationId;
                                mResendToken = token;

                            }
                        })
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Shows loading before branching. On the Firebase path, any exception while building the
     * credential or starting sign-in stops loading and toasts its message. On the server path the
     * code goes straight to goLogin, which shows loading again.
     */
    public void verifyVerificationCode(String code) {
        tools.showLoading();
        if (isFirebase) {
            try {
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                //signing the user
                signInWithPhoneAuthCredential(credential, code);
            } catch (Exception e) {
                e.printStackTrace();
                tools.stopLoading();
                Toast.makeText(AddMoreLoginAdminActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            goLogin(code);
        }
    }

    /**
     * Firebase sign-in is a gate only: on success the same code still goes to goLogin, which tells
     * the server isFirebase is true. An invalid code gets its own message, and every other failure
     * gets the general one. Both listeners stop loading, so a failure is handled twice,
     * harmlessly.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String code) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    tools.stopLoading();
                    if (task.isSuccessful()) {
                        goLogin(code);
                    } else {
                        //verification unsuccessful.. display an error message
                        String message = "Something is wrong, we will fix it soon...";
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            message = "Invalid code entered...";
                        }
                        Tools.toast(AddMoreLoginAdminActivity.this, message, VariableBag.ERROR);
                    }
                }).addOnFailureListener(this, e -> tools.stopLoading());
    }

    /**
     * false marks the server-path dialog. Making it non-cancelable means only the dialog's own
     * actions can close it.
     */
    private void callDialog(boolean email, boolean voice) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        otpDialogFragment = new AddMoreOTPDialogFragment(etAdminLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), email, voice, false);
        otpDialogFragment.setCancelable(false);
        otpDialogFragment.show(ft, "OTPDialogFragment");
    }

    @Override
    public void onOtpReceived(String messageBody) {
        // Keeps the raw message body as delivered; the receiver decides what part of the SMS is
        // passed here.
        otp = messageBody;
        otpDialogFragment.setOtp(messageBody);
    }

    @Override
    public void onOtpTimeout() {

    }

    @OnClick(R.id.tvForgotPasswod)
    void tvForgotPasswod() {
    }

    /**
     * Sends "verify_otp" with code, token, device id, isFirebase flag, device model and brand, and
     * the fixed values "8" and "android". A non-"200" status only shows the server message and
     * leaves the dialog open for another try.
     */
    public void goLogin(String code) {
        tools.showLoading();

        RestClient.createServiceForString(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey())
                .sendOtp("verify_otp", loginActivityCcp.getSelectedCountryCodeWithPlus(), etAdminLoginMobile_Email.getText().toString(), code,
                        tokenStr, Tools.getDeviceID(this), isFirebase, Build.MODEL, Build.BRAND, "8", "android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(AddMoreLoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String encodedResponse) {
                        tools.stopLoading();
                        try {
                            String payLoad = GzipUtils.decrypt(encodedResponse);
                            AdminLoginResponce responce = new Gson().fromJson(payLoad, AdminLoginResponce.class);
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                Tools.toast(AddMoreLoginAdminActivity.this, "" + responce.getMessage(), VariableBag.SUCCESS);
                                // The selected society has to be read before clearPreferences
                                // below, since that call empties the store it comes from. Adding
                                // to the list loaded in onCreate keeps the societies logged in
                                // earlier.
                                societyArrayList.add(preferenceManager.getObject(VariableBag.SELECTED_SOCIETY, SocietyResponce.Society.class));
                                oldPreferenceManager.setLocalSociety(VariableBag.SELECTED_SOCIETY_LIST, societyArrayList);
                                // Each society's login response is stored under its own society
                                // id, so several logins can sit side by side.
                                oldPreferenceManager.setObject(responce.getSocietyId(), responce);
                                preferenceManager.clearPreferences();
                                Intent intent = new Intent(AddMoreLoginAdminActivity.this, MyLoggedInSocietyActivity.class);
                                // NEW_TASK with CLEAR_TASK leaves the logged-in societies screen
                                // as the only activity, so Back cannot return to this login.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Tools.toast(AddMoreLoginAdminActivity.this, "" + responce.getMessage(), VariableBag.ERROR);
                            }

                        } catch (Exception e) {
                            Tools.toast(AddMoreLoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                        }

                    }
                });
    }
}
