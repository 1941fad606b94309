/*
 * Typed access to one private SharedPreferences file: strings, a boolean login flag,
 * Gson-serialized objects and company lists, and ringtone URIs with their display names. Every
 * write uses apply, which returns before the data reaches disk, while later reads see the new
 * value at once. String getters default to "", while the object, URI and ringtone-name getters
 * default to null, so each caller must check for the default its getter uses.
 */
package com.admin.myhrone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.admin.myhrone.selectSociety.SocietyResponce;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's stored settings: the active company, the login session, the companies logged in to and
 * the chosen sounds.
 */
public class PreferenceManager {
    /**
     * Every instance built with the public constructor shares this file, so clearPreferences on
     * any of them wipes all keys, including api key and base url.
     */
    private static final String PREF_NAME = "myhrone_admin";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_SOCIETY_ID = "society_id";
    private static final String KEY_SOCIETY_NAME = "society_name";
    private static final String KEY_BACK_BANNER = "back_banner";
    private static final String KEY_LOGIN_SESSION = "login_session";
    private static final String KEY_REGISTERED_USER_ID = "registered_user_id";
    private static final String KEY_RINGTONE_NOTIFICATION_NAME = "ringtone_notification_name";
    private static final String KEY_RINGTONE_REMINDER_NAME = "ringtone_reminder_name";

    protected final SharedPreferences sharedPreferences;
    private final Gson gson = new Gson();

    public PreferenceManager(Context context) {
        this(context, PREF_NAME);
    }

    /**
     * Lets a subclass keep every accessor while using a different file.
     */
    protected PreferenceManager(Context context, String prefName) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public String getApiKey() {
        return sharedPreferences.getString(KEY_API_KEY, "");
    }

    public void setApikey(String apiKey) {
        setKeyValueString(KEY_API_KEY, apiKey);
    }

    public String getBaseUrl() {
        return sharedPreferences.getString(KEY_BASE_URL, "");
    }

    public void setBaseUrl(String baseUrl) {
        setKeyValueString(KEY_BASE_URL, baseUrl);
    }

    public String getSocietyId() {
        return sharedPreferences.getString(KEY_SOCIETY_ID, "");
    }

    public void setSocietyId(String societyId) {
        setKeyValueString(KEY_SOCIETY_ID, societyId);
    }

    public String getSocietyName() {
        return sharedPreferences.getString(KEY_SOCIETY_NAME, "");
    }

    public void setSocietyName(String societyName) {
        setKeyValueString(KEY_SOCIETY_NAME, societyName);
    }

    public void setBackBanner(String backBanner) {
        setKeyValueString(KEY_BACK_BANNER, backBanner);
    }

    public boolean getLoginSession() {
        return sharedPreferences.getBoolean(KEY_LOGIN_SESSION, false);
    }

    /**
     * Stored as a real boolean, not through setKeyValueString, so it must be read with
     * getLoginSession; reading it with getKeyValueString would throw ClassCastException.
     */
    public void setLoginSession(boolean loggedIn) {
        sharedPreferences.edit().putBoolean(KEY_LOGIN_SESSION, loggedIn).apply();
    }

    public String getRegisteredUserId() {
        return sharedPreferences.getString(KEY_REGISTERED_USER_ID, "");
    }

    public void setRegisteredUserId(String userId) {
        setKeyValueString(KEY_REGISTERED_USER_ID, userId);
    }

    /**
     * Returns "" for a key that was never set, never null.
     */
    public String getKeyValueString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setKeyValueString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Objects are stored as Gson JSON; a missing key gives null.
     */
    public <T> T getObject(String key, Class<T> type) {
        // The null default separates a missing key from a stored value; stored text that is not
        // valid JSON for the type makes Gson throw.
        String json = sharedPreferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void setObject(String key, Object object) {
        // Any object, lists included, is saved as its JSON string; setLocalSociety depends on
        // this.
        setKeyValueString(key, gson.toJson(object));
    }

    /**
     * The companies stored under key, empty when there are none.
     */
    public ArrayList<SocietyResponce.Society> getLocalSociety(String key) {
        String json = sharedPreferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // Society objects rather than generic maps.
        return gson.fromJson(json, new TypeToken<ArrayList<SocietyResponce.Society>>() {
        }.getType());
    }

    public void setLocalSociety(String key, ArrayList<SocietyResponce.Society> societies) {
        setObject(key, societies);
    }

    public Uri getRingtoneNotification() {
        // Ringtone URIs are stored under VariableBag keys, while their display names use this
        // class's own keys and separate setters.
        return getUri(VariableBag.RINGTONE_NOTIFICATION);
    }

    public void setRingtoneNotification(Uri uri) {
        // uri must not be null, since toString is called on it.
        setKeyValueString(VariableBag.RINGTONE_NOTIFICATION, uri.toString());
    }

    public Uri getRingtoneReminder() {
        return getUri(VariableBag.RINGTONE_REMINDER);
    }

    public void setRingtoneReminder(Uri uri) {
        setKeyValueString(VariableBag.RINGTONE_REMINDER, uri.toString());
    }

    private Uri getUri(String key) {
        String uri = sharedPreferences.getString(key, null);
        // A missing key gives null rather than an empty Uri.
        return uri == null ? null : Uri.parse(uri);
    }

    public String getRingtoneNotificationName() {
        return sharedPreferences.getString(KEY_RINGTONE_NOTIFICATION_NAME, null);
    }

    public void setRingtoneNotificationName(String name) {
        setKeyValueString(KEY_RINGTONE_NOTIFICATION_NAME, name);
    }

    public String getRingtoneReminderName() {
        return sharedPreferences.getString(KEY_RINGTONE_REMINDER_NAME, null);
    }

    public void setRingtoneReminderName(String name) {
        setKeyValueString(KEY_RINGTONE_REMINDER_NAME, name);
    }

    public void removePref(Context context, String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clearPreferences() {
        // Removes every key in the file, so the next reads fall back to their defaults: "" for
        // strings, false for the session and null for objects and URIs.
        sharedPreferences.edit().clear().apply();
    }
}
