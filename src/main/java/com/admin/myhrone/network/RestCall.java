/*
 * Retrofit interface for the admin endpoints, each returning an RxJava 1 Single that emits one
 * reply or one error. Most methods are form-encoded posts whose parameters become named form
 * fields. versionControllerEnc.php and societyListControllerEnc.php instead take a single string
 * body, such as one built by ApiRawBody. The caller decodes the reply string, as
 * MyLoggedInSocietyActivity does. sendOtp and getLogin post to the same script and differ only in
 * their fields.
 */
package com.admin.myhrone.network;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Single;

public interface RestCall {

    /**
     * is_firebase is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("adminLoginControllerEnc.php")
    Single<String> sendOtp(
            @Field("verify_otp") String verify_otp,
            @Field("country_code") String country_code,
            @Field("admin_mobile") String admin_mobile,
            @Field("otp") String otp,
            @Field("token") String token,
            @Field("device_mac") String device_mac,
            @Field("is_firebase") boolean is_firebase,
            @Field("phone_model") String phone_model,
            @Field("phone_brand") String phone_brand,
            @Field("app_version") String app_version,
            @Field("device") String device
    );

    @FormUrlEncoded
    @POST("adminLoginControllerEnc.php")
    Single<String> getLogin(
            @Field("send_otp_with_mail") String send_otp_with_mail,
            @Field("country_code") String country_code,
            @Field("admin_mobile") String admin_mobile,
            @Field("otp_type") String otp_type,
            @Field("admin_password") String admin_password,
            @Field("token") String token
    );


    /**
     * The body string is sent as given; the caller decodes the reply string itself.
     */
    @POST("versionControllerEnc.php")
    Single<String> getVersion(@Body String getVersion);

    @POST("societyListControllerEnc.php")
    Single<String> getSocietyListEnc(@Body String societyListEnc);

    /**
     * Unlike the encoded endpoints, this one returns a parsed CommonResponce rather than a raw
     * string.
     */
    @FormUrlEncoded
    @POST("admin_login_controller.php")
    Single<CommonResponce> logout(
            @Field("user_logout") String user_logout,
            @Field("admin_id") String admin_id,
            @Field("society_id") String society_id
    );

    /**
     * Posts to the same script as logout; the getAssetDetailsNew field value selects this action.
     */
    @FormUrlEncoded
    @POST("admin_login_controller.php")
    Single<AssetDetailsResponse> getAssetDetails(
            @Field("getAssetDetailsNew") String getAssetDetailsNew,
            @Field("society_id") String society_id,
            @Field("language_id") String language_id,
            @Field("user_id") String user_id,
            @Field("assets_id") String assets_id
    );
}
