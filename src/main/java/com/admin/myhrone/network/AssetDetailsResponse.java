/*
 * Holds the parsed reply of an asset history request: a status and message plus a list of History
 * entries, each describing one holder of the asset with the files recorded at hand-over and
 * take-over. The whole graph implements Serializable, so it can be written out as one object,
 * which also needs AssetsFile to be Serializable.
 */
package com.admin.myhrone.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of getAssetDetailsNew: the hand-over history of one asset, newest first as sent.
 */
public class AssetDetailsResponse implements Serializable {

    /**
     * Stays null when the reply has no history key, so callers must check before iterating.
     */
    @SerializedName("history")
    @Expose
    private List<History> history = null;
    /**
     * Text that explains the status, for example on failure.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a string, so it is compared as text rather than as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Returns the list itself, so changes made to it are seen by every other holder of this
     * object.
     */
    public List<History> getHistory() {
        return history;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One holder of the asset. A date is "" when that step has not happened.
     */
    public static class History implements Serializable {

        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("short_name")
        @Expose
        private String shortName;
        @SerializedName("user_designation")
        @Expose
        private String userDesignation;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("handover_date")
        @Expose
        private String handoverDate;
        @SerializedName("takeover_date")
        @Expose
        private String takeoverDate;
        /**
         * Null when the key is missing, and possibly empty when no files were sent.
         */
        @SerializedName("assets_files_handover")
        @Expose
        private List<AssetsFile> assetsFilesHandover;
        /**
         * Read the same way as the hand-over files, but for the take-over step.
         */
        @SerializedName("assets_files_takeover")
        @Expose
        private List<AssetsFile> assetsFilesTakeover;

        public String getUserFullName() {
            return userFullName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getUserDesignation() {
            return userDesignation;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getHandoverDate() {
            return handoverDate;
        }

        public String getTakeoverDate() {
            return takeoverDate;
        }

        public List<AssetsFile> getAssetsFilesHandover() {
            return assetsFilesHandover;
        }

        public List<AssetsFile> getAssetsFilesTakeover() {
            return assetsFilesTakeover;
        }
    }
}
