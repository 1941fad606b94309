package com.admin.myhrone.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast: a message passes its 6-digit code to the listener, a
 * timeout is reported as such.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final Pattern OTP = Pattern.compile("\\b\\d{6}\\b");
    private OtpReceivedInterface otpReceivedInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceivedInterface) {
        this.otpReceivedInterface = otpReceivedInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = extras.getParcelable(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // The message ends with the app hash, e.g. "Your OTP is 123456 FA+9qCX9VSu".
                    Matcher matcher = OTP.matcher(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
                    if (matcher.find()) {
                        otpReceivedInterface.onOtpReceived(matcher.group());
                    }
                    break;
                case CommonStatusCodes.TIMEOUT:
                    otpReceivedInterface.onOtpTimeout();
                    break;
            }
        }
    }
}
