/*
 * Builds the encoded request bodies for the RestCall endpoints that take a raw body. Each static
 * method puts its arguments into a JSONObject under fixed keys, logs the JSON through Tools.log
 * and returns GzipUtils.encrypt of the JSON text. MyLoggedInSocietyActivity, for example, passes
 * getVersion's result to RestCall.getVersion and decodes the reply with GzipUtils.decrypt. An
 * exception while building or encoding is caught inside the method: its stack trace is printed and
 * its localized message is returned in place of an encoded body.
 */
package com.admin.myhrone.network;

import com.admin.myhrone.utils.GzipUtils;
import com.admin.myhrone.utils.Tools;

import org.json.JSONObject;

import retrofit2.http.Field;

public class ApiRawBody {

    /**
     * Takes the same six values that RestCall.getLogin sends as form fields, but packs them into
     * one encoded JSON body.
     */
    public static String getLogin(@Field("send_otp_with_mail") String send_otp_with_mail,
                                  @Field("country_code") String country_code,
                                  @Field("admin_mobile") String admin_mobile,
                                  @Field("otp_type") String otp_type,
                                  @Field("admin_password") String admin_password,
                                  @Field("token") String token
    ) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("send_otp_with_mail", send_otp_with_mail);
            jsonObject.put("country_code", country_code);
            jsonObject.put("admin_mobile", admin_mobile);
            jsonObject.put("otp_type", otp_type);
            jsonObject.put("admin_password", admin_password);
            jsonObject.put("token", token);
            // the password is masked so it never reaches the log
            JSONObject logObject = new JSONObject(jsonObject.toString());
            if (logObject.has("admin_password")) {
                logObject.put("admin_password", "***");
            }
            Tools.log("body", logObject.toString());
            return GzipUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getLocalizedMessage();
        }
    }

    /**
     * For example, ("getVersion", "3", "1") produces an object with getVersion set to getVersion,
     * version_app to 3 and mobile_app to 1 before encoding.
     */
    public static String getVersion(
            String getVersion,
            String version_app,
            String mobile_app
    ) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getVersion", getVersion);
            jsonObject.put("version_app", version_app);
            jsonObject.put("mobile_app", mobile_app);
            Tools.log("body", jsonObject.toString());
            return GzipUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getLocalizedMessage();
        }
    }

    /**
     * A null argument leaves its key out entirely, because JSONObject.put with a null value
     * removes that mapping instead of storing an empty value.
     */
    public static String getSocietyListEnc(
            String getSociety,
            String country_id,
            String state_id,
            String city_id,
            String society_id,
            String company_name,
            String language_id
    ) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getSociety", getSociety);
            jsonObject.put("country_id", country_id);
            jsonObject.put("state_id", state_id);
            jsonObject.put("city_id", city_id);
            jsonObject.put("society_id", society_id);
            jsonObject.put("company_name", company_name);
            jsonObject.put("language_id", language_id);
            Tools.log("body", jsonObject.toString());
            return GzipUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getLocalizedMessage();
        }
    }

    /**
     * The first key repeats the action name, with the caller's string as its value, as in the
     * other builders.
     */
    public static String getLanguageValues(
            String getLanguageValues,
            String society_id,
            String country_id,
            String language_id
    ) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getLanguageValues", getLanguageValues);
            jsonObject.put("society_id", society_id);
            jsonObject.put("country_id", country_id);
            jsonObject.put("language_id", language_id);
            Tools.log("body", jsonObject.toString());
            return GzipUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getLocalizedMessage();
        }
    }

    /**
     * Only the action key getLanguageNew and country_id are sent.
     */
    public static String getLanguage(
            String getLanguageNew,
            String country_id
    ) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("getLanguageNew", getLanguageNew);
            jsonObject.put("country_id", country_id);
            Tools.log("body", jsonObject.toString());
            return GzipUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getLocalizedMessage();
        }
    }
}
