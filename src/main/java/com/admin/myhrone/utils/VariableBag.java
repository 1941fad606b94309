package com.admin.myhrone.utils;

/**
 * Constants and app-wide values. MAIN_URL_ENC, BACKIMG and SOCIETY_NAME are settings that change at
 * run time; the rest are keys and codes.
 */
public class VariableBag {
    /**
     * Base URL of the main server, which answers the version check and the company search. It
     * points at the server on this machine; a test or the start command sets it to its port.
     */
    public static String MAIN_URL_ENC = "http://localhost:8089/";
    public static String BACKIMG = "";
    public static String SOCIETY_NAME = "";

    /**
     * A white-label build lists its companies at once, limited to whitelabelCountryId.
     */
    public static boolean IsWhiteLabelApp = false;
    public static String whitelabelCountryId = "101";

    public static final String SELECTED_SOCIETY = "selected_society";
    public static final String SELECTED_SOCIETY_LIST = "selected_society_list";
    public static final String RINGTONE_NOTIFICATION = "ringtone_notification";
    public static final String RINGTONE_REMINDER = "ringtone_reminder";

    /**
     * Toast types of Tools.toast.
     */
    public static final int ERROR = 1;
    public static final int SUCCESS = 2;
}
