/*
 * Calls SmsBroadcastReceiver.onReceive directly with two SMS Retriever broadcasts, one successful
 * carrying a message and one timed out. It records what the receiver passes to its
 * OtpReceivedInterface listener, which is set before the first broadcast.
 */
package com.admin.myhrone.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsBroadcastReceiverTest {

    @Test
    public void passesTheSixDigitCodeOnAndReportsTimeout() {
        List<String> got = new ArrayList<>();
        SmsBroadcastReceiver r = new SmsBroadcastReceiver();
        r.setOnOtpListeners(new OtpReceivedInterface() {
            public void onOtpReceived(String otp) { got.add(otp); }
            public void onOtpTimeout() { got.add("timeout"); }
        });
        // The message also holds other digits, the "10" of the validity. The expected "042917"
        // therefore shows that only the six-digit run is passed on, with its leading zero kept
        // because it is text.
        r.onReceive(RuntimeEnvironment.getApplication(), sms(CommonStatusCodes.SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> MyHR One: 042917 is your login OTP, valid 10 min. FA+9qCX9VSu"));
        r.onReceive(RuntimeEnvironment.getApplication(), sms(CommonStatusCodes.TIMEOUT));
        // The order matters: the code from the first broadcast comes before the timeout from the
        // second.
        assertEquals(List.of("042917", "timeout"), got);
    }

    /**
     * Builds the intent the SMS Retriever API delivers, with its Status extra carrying the given
     * status code.
     */
    private static Intent sms(int status) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(status));
    }
}
