/*
 * Runs the admin's OTP login as two server round trips, send_otp_with_mail and then verify_otp,
 * each answered with a gzip-and-Base64 body that GzipUtils.decrypt turns into an
 * AdminLoginResponce. The first response sets isFirebase, which picks the delivery path. On the
 * Firebase path, phone verification fills the Firebase dialog and stores mVerificationId. On the
 * server path, callDialog opens a dialog that the SMS Retriever fills through onOtpReceived.
 * verifyVerificationCode must see the same isFirebase value, since on the Firebase path it first
 * signs in with a credential built from mVerificationId and only then calls goLogin.
 */
package com.admin.myhrone.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admin.myhrone.R;
import com.admin.myhrone.contryCodePicker.CountryCodePicker;
import com.admin.myhrone.network.AdminLoginResponce;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.selectSociety.SocietyResponce;
import com.admin.myhrone.service.OtpReceivedInterface;
import com.admin.myhrone.service.SmsBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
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
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * First admin login, into the company chosen in SelectSocietyActivity. send_otp_with_mail decides
 * whether Firebase phone auth or the server delivers the code; verify_otp submits it and, on status
 * "200", stores the session and opens the dashboard.
 */
public class LoginAdminActivity extends AppCompatActivity implements Validator.ValidationListener, OtpReceivedInterface {
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    @BindView(R.id.etAdminLoginMobile_Email)
    @NotEmpty
    EditText etAdminLoginMobile_Email;
    @BindView(R.id.etAdminLoginPassword)
    EditText etAdminLoginPassword;
    @BindView(R.id.tv_society_name)
    TextView tv_society_name;
    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Messaging token passed to both requests; it stays null while the fetch in onCreate is
     * pending or after it fails, and is then passed as null.
     */
    String tokenStr;
    Validator validator;
    /**
     * Created once in onCreate, registered in onStart and unregistered in onStop, so it only
     * receives while the screen is visible.
     */
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    private FirebaseAuth mAuth;
    /**
     * Set from each send_otp_with_mail response; verifyVerificationCode reads it.
     */
    boolean isFirebase = false;
    /**
     * The server-delivered path's dialog and the Firebase path's dialog.
     */
    OTPDialogFragment otpDialogFragment, otpDialogFirebaseFragment;
    /**
     * Null until the first onCodeSent; the credential built in verifyVerificationCode depends on
     * it.
     */
    private String mVerificationId;
    /**
     * Held after the first onCodeSent so later sends repeat that verification.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_admin);
        // Must follow setContentView, because the bindings look views up in the inflated layout.
        ButterKnife.bind(this);
        // The Validator checks the @NotEmpty field and reports back through onValidationSucceeded
        // or onValidationFailed on this activity.
        validator = new Validator(this);
        validator.setValidationListener(this);
        mAuth = FirebaseAuth.getInstance();
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        // The name comes from the static in VariableBag, not from PreferenceManager.
        tv_society_name.setText(VariableBag.SOCIETY_NAME);
        findViewById(R.id.tv_permission).setVisibility(View.GONE);
        // A stored token shorter than 5 characters counts as missing and is fetched; until that
        // completes tokenStr is null.
        if (preferenceManager.getKeyValueString("token").length() < 5) {
            // The listener runs later on the main thread, so a quick tap on sign in can send a
            // request before tokenStr is set.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && !TextUtils.isEmpty(task.getResult())) {
                    tokenStr = task.getResult();
                    preferenceManager.setKeyValueString("token", tokenStr);
                } else {
                    Log.w("TAG", "token should not be null...");
                }
            });
        } else {
            tokenStr = preferenceManager.getKeyValueString("token");
        }
        Button btnSignIn = findViewById(R.id.admin_sign_in);
        // Sign in only validates; sendOtp starts from onValidationSucceeded, so an empty
        // mobile/email field never reaches the server.
        btnSignIn.setOnClickListener(v -> validator.validate());
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        // The receiver reports codes and timeouts back to this activity through
        // OtpReceivedInterface.
        mSmsBroadcastReceiver.setOnOtpListeners(this);
    }

    @Override
    protected void onStop() {
        // A second unregister throws IllegalArgumentException; the catch absorbs it.
        try {
            unregisterReceiver(mSmsBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration repeats on each onStart and pairs with the unregister in onStop, so a
        // visible screen holds one registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The broadcast comes from Play services, so the receiver is exported; SEND_PERMISSION
        // limits who may send it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    /**
     * Starts a one-shot SMS Retriever listen; the code arrives through onOtpReceived.
     */
    public void startSMSListener() {
        // Each call starts one listen for a matching SMS; it is called only on the server path,
        // right after callDialog, so each new dialog gets its own listen.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        // Only a failure to start is reported; a successful listen needs no action here, because
        // the code arrives by broadcast.
        task.addOnFailureListener(e -> Toast.makeText(LoginAdminActivity.this, "Error", Toast.LENGTH_LONG).show());
    }

    @Override
    public void onValidationSucceeded() {
        // First send from the sign-in button: a new dialog and the SMS channel; a call with false
        // sends again without opening another dialog.
        sendOtp(true, "0");
    }

    @OnClick(R.id.tv_back)
    public void tv_back() {
        finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins every failed rule for that view into one text.
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * isResend opens an OTP dialog; voice ("0" SMS, "1" call, "2" email) goes to the server.
     */
    public void sendOtp(boolean isResend, String voice) {
        tools.showLoading();
        // The country code and the typed mobile/email are sent as separate values; the password is
        // sent as typed and may be empty, because only the mobile/email field carries @NotEmpty.
        RestClient.createServiceForString(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey())
                .getLogin("send_otp_with_mail", loginActivityCcp.getSelectedCountryCodeWithPlus(), etAdminLoginMobile_Email.getText().toString(), voice, etAdminLoginPassword.getText().toString(), tokenStr)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        // On a network failure only the exception message is shown; isFirebase and
                        // any dialog stay as they were.
                        Tools.toast(LoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String encodedResponse) {
                        tools.stopLoading();
                        try {
                            // A decode or parse error, or a null status, throws into the catch
                            // below, which shows the exception message instead of crashing.
                            AdminLoginResponce responce = new Gson().fromJson(GzipUtils.decrypt(encodedResponse), AdminLoginResponce.class);
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                // Stored before branching so that verifyVerificationCode later
                                // follows the same path the code was sent on.
                                isFirebase = responce.isFirebase();
                                if (isFirebase) {
                                    // The Firebase path sends a code on every successful response;
                                    // isResend only decides whether a new dialog opens.
                                    setUpFireBaseSMS(isResend, responce.isVoiceOtp(), responce.isEmailOtp());
                                } else if (isResend) {
                                    callDialog(responce.isEmailOtp(), responce.isVoiceOtp());
                                    startSMSListener();
                                }
                                Tools.toast(LoginAdminActivity.this, "" + responce.getMessage(), VariableBag.SUCCESS);
                            } else {
                                // A non-200 status only shows the server message; isFirebase keeps
                                // its earlier value.
                                Tools.toast(LoginAdminActivity.this, "" + responce.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            Tools.toast(LoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                        }
                    }
                });
    }

    /**
     * Starts Firebase verification for the same number the server was asked about. On a call with
     * isResend, it also opens a dialog with true as the last argument, where callDialog passes
     * false; voice and email are passed only to that dialog.
     */
    private void setUpFireBaseSMS(boolean isResend, boolean voice, boolean email) {
        sendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), etAdminLoginMobile_Email.getText().toString());
        if (isResend) {
            otpDialogFirebaseFragment = new OTPDialogFragment(etAdminLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), email, voice, true);
            otpDialogFirebaseFragment.show(getSupportFragmentManager(), "otp_dialog");
            otpDialogFirebaseFragment.setCancelable(false);
        }
    }

    /**
     * Sends the code to the picker's code plus the typed number; once a token is held, as a
     * resend of the same verification.
     */
    private void sendVerificationCode(String ccp, String mobileNo) {
        // The number is a plain concatenation: the code "+1" and the typed "5550100" give
        // "+15550100".
        PhoneAuthOptions.Builder builder = PhoneAuthOptions.newBuilder(mAuth)
                .setPhoneNumber(ccp + mobileNo)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // getSmsCode is null when the number was verified without an SMS.
                        String code = credential.getSmsCode();
                        if (code != null) {
                            // Fills the Firebase dialog with the retrieved code instead of signing
                            // in here; sign-in happens in signInWithPhoneAuthCredential.
                            otpDialogFirebaseFragment.setOtp(code);
                        }
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {

                    }

                    @Override
                    public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                        super.onCodeSent(verificationId, token);
                        // Every send overwrites both, so a code is checked against the newest
                        // verificationId.
                        mVerificationId = verificationId;
                        mResendToken = token;
                    }
                });
        if (mResendToken != null) {
            builder.setForceResendingToken(mResendToken);
        }
        PhoneAuthProvider.verifyPhoneNumber(builder.build());
    }

    /**
     * The Firebase path signs in with a credential first; the server path goes straight to
     * verify_otp.
     */
    public void verifyVerificationCode(String code) {
        // Each branch stops the indicator on its own completion: the sign-in listener, the catch
        // below, or goLogin's callbacks.
        tools.showLoading();
        if (isFirebase) {
            try {
                // Any exception from building the credential or starting sign-in is caught below,
                // which stops loading and shows a toast.
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                signInWithPhoneAuthCredential(credential, code);
            } catch (Exception e) {
                e.printStackTrace();
                tools.stopLoading();
                Toast.makeText(LoginAdminActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            goLogin(code);
        }
    }

    /**
     * Sign-in only proves the phone; goLogin still calls verify_otp so the server completes the
     * login.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String code) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    tools.stopLoading();
                    if (task.isSuccessful()) {
                        goLogin(code);
                    } else {
                        String message = "Something is wrong, we will fix it soon...";
                        // Invalid-credential failures, such as a wrong code, get their own
                        // message; every other failure shows the generic one.
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            message = "Invalid code entered...";
                        }
                        Tools.toast(LoginAdminActivity.this, message, VariableBag.ERROR);
                    }
                });
    }

    /**
     * The server-path dialog is kept in otpDialogFragment so onOtpReceived can fill it; with
     * setCancelable(false), Back or an outside tap cannot dismiss it.
     */
    private void callDialog(boolean email, boolean voice) {
        otpDialogFragment = new OTPDialogFragment(etAdminLoginMobile_Email.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus(), email, voice, false);
        otpDialogFragment.setCancelable(false);
        otpDialogFragment.show(getSupportFragmentManager(), "OTPDialogFragment");
    }

    @Override
    public void onOtpReceived(String otp) {
        // Codes reach this point through the receiver after startSMSListener, which runs only on
        // the server path, after callDialog has set this field.
        otpDialogFragment.setOtp(otp);
    }

    @Override
    public void onOtpTimeout() {

    }

    /**
     * On "200" it stores the session (login flag, admin id and mobile, the response under its
     * society_id, the company added to the logged-in list) and opens the dashboard in a new task.
     */
    public void goLogin(String code) {
        tools.showLoading();
        // Along with the code it sends tokenStr, the device id, the isFirebase flag and the device
        // model and brand.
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
                        Tools.toast(LoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String encodedResponse) {
                        tools.stopLoading();
                        try {
                            // Decoded and parsed the same way as in sendOtp; any exception,
                            // including a missing status, goes to the catch.
                            AdminLoginResponce responce = new Gson().fromJson(GzipUtils.decrypt(encodedResponse), AdminLoginResponce.class);
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                Tools.toast(LoginAdminActivity.this, "" + responce.getMessage(), VariableBag.SUCCESS);
                                preferenceManager.setLoginSession(true);
                                preferenceManager.setRegisteredUserId(responce.getAdminId());
                                preferenceManager.setKeyValueString("admin_mobile", responce.getAdminMobile());
                                // Keyed by the society_id the response reports, so each logged-in
                                // company keeps its own copy of its login response.
                                preferenceManager.setObject(responce.getSocietyId(), responce);
                                // Appends the company stored under SELECTED_SOCIETY to the stored
                                // list without a duplicate check, so logging in to the same
                                // company twice lists it twice.
                                ArrayList<SocietyResponce.Society> societies = preferenceManager.getLocalSociety(VariableBag.SELECTED_SOCIETY_LIST);
                                societies.add(preferenceManager.getObject(VariableBag.SELECTED_SOCIETY, SocietyResponce.Society.class));
                                preferenceManager.setLocalSociety(VariableBag.SELECTED_SOCIETY_LIST, societies);
                                Intent intent = new Intent(LoginAdminActivity.this, FullscreenActivity.class);
                                // Clearing the task means Back from the dashboard cannot return to
                                // this login screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // A non-200 status leaves the stored session and the open dialog
                                // as they were, and only shows the server message.
                                Tools.toast(LoginAdminActivity.this, "" + responce.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            Tools.toast(LoginAdminActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                        }
                    }
                });
    }
}
