/*
 * Callback for delivering a received one-time code or reporting that waiting for it timed out.
 */
package com.admin.myhrone.service;

public interface OtpReceivedInterface
{
    void onOtpReceived(String otp);
    void onOtpTimeout();
}
