package com.admin.myhrone.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the admin login replies: send_otp_with_mail fills the flags that choose how the
 * code is delivered, verify_otp the admin's data.
 */
public class AdminLoginResponce extends CommonResponce {

    @SerializedName("is_firebase")
    @Expose
    private boolean isFirebase;
    @SerializedName("is_voice_otp")
    @Expose
    private boolean isVoiceOtp;
    @SerializedName("is_email_otp")
    @Expose
    private boolean isEmailOtp;
    @SerializedName("society_id")
    @Expose
    private String societyId;
    @SerializedName("admin_id")
    @Expose
    private String adminId;
    @SerializedName("admin_mobile")
    @Expose
    private String adminMobile;

    public boolean isFirebase() {
        return isFirebase;
    }

    public boolean isVoiceOtp() {
        return isVoiceOtp;
    }

    public boolean isEmailOtp() {
        return isEmailOtp;
    }

    public String getSocietyId() {
        return societyId;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getAdminMobile() {
        return adminMobile;
    }
}
