package com.admin.myhrone.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the version check reply. version_name is the newest app version, as a number in a
 * string.
 */
public class VersionResponce extends CommonResponce {

    @SerializedName("version_name")
    @Expose
    private String version_name;
    @SerializedName("back_banner")
    @Expose
    private String back_banner;

    public String getVersion_name() {
        return version_name;
    }

    public String getBack_banner() {
        return back_banner;
    }
}
