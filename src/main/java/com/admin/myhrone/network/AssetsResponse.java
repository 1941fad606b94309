/*
 * Gson model of an assets reply: a status, a message and a list of Assets. Each Assets describes
 * one item by inventory and asset ids, category, brand, name, serial number, dates, price and
 * attached files. Every mapped field carries @SerializedName, so the JSON keys are fixed by those
 * annotations and the Java names can change without affecting parsing. All values, dates and price
 * included, are kept as strings and returned unchanged by plain getters and setters; expanded is
 * the only field without a key annotation.
 */
package com.admin.myhrone.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssetsResponse implements Serializable {

    /**
     * Stays null when the reply has no assets key, so callers get null rather than an empty list.
     */
    @SerializedName("assets")
    @Expose
    private List<Assets> assets = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as text, so callers compare it as a string rather than a number.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public List<Assets> getAssets() {
        return assets;
    }

    public void setAssets(List<Assets> assets) {
        this.assets = assets;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * As a non-static inner class, each Assets can hold a reference to an enclosing
     * AssetsResponse. Java serialization of an Assets also writes any such enclosing object, which
     * works because that class is Serializable too.
     */
    public class Assets implements Serializable {

        @SerializedName("inventory_id")
        @Expose
        private String inventoryId;
        @SerializedName("assets_id")
        @Expose
        private String assetsId;
        @SerializedName("takeover_date")
        @Expose
        private String takeoverDate;
        /**
         * The key must match the reply's spelling exactly; changing the annotated text would leave
         * this field null.
         */
        @SerializedName("iteam_created_date")
        @Expose
        private String iteamCreatedDate;
        @SerializedName("item_purchase_date")
        @Expose
        private String itemPurchaseDate;
        /**
         * Price stays a string, so any arithmetic or formatting needs parsing first.
         */
        @SerializedName("item_price")
        @Expose
        private String itemPrice;
        @SerializedName("assets_category")
        @Expose
        private String assetsCategory;
        @SerializedName("assets_brand_name")
        @Expose
        private String assetsBrandName;
        @SerializedName("handover_date")
        @Expose
        private String handoverDate;
        @SerializedName("sr_no")
        @Expose
        private String srNo;
        /**
         * A single file string is kept beside three file lists: general, handover and takeover.
         */
        @SerializedName("assets_file")
        @Expose
        private String assetsFile;
        @SerializedName("assets_name")
        @Expose
        private String assetsName;
        @SerializedName("assets_files")
        @Expose
        private List<AssetsFile> assetsFiles;
        @SerializedName("assets_files_handover")
        @Expose
        private List<AssetsFile> assetsFilesHandover;
        @SerializedName("assets_files_takeover")
        @Expose
        private List<AssetsFile> assetsFilesTakeover;

        private boolean expanded;

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public String getInventoryId() {
            return inventoryId;
        }

        public void setInventoryId(String inventoryId) {
            this.inventoryId = inventoryId;
        }

        public String getAssetsId() {
            return assetsId;
        }

        public void setAssetsId(String assetsId) {
            this.assetsId = assetsId;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it change this model too.
         */
        public List<AssetsFile> getAssetsFiles() {
            return assetsFiles;
        }

        public void setAssetsFiles(List<AssetsFile> assetsFiles) {
            this.assetsFiles = assetsFiles;
        }

        public String getIteamCreatedDate() {
            return iteamCreatedDate;
        }

        public void setIteamCreatedDate(String iteamCreatedDate) {
            this.iteamCreatedDate = iteamCreatedDate;
        }

        public String getItemPurchaseDate() {
            return itemPurchaseDate;
        }

        public void setItemPurchaseDate(String itemPurchaseDate) {
            this.itemPurchaseDate = itemPurchaseDate;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getAssetsCategory() {
            return assetsCategory;
        }

        public void setAssetsCategory(String assetsCategory) {
            this.assetsCategory = assetsCategory;
        }

        public String getAssetsBrandName() {
            return assetsBrandName;
        }

        public void setAssetsBrandName(String assetsBrandName) {
            this.assetsBrandName = assetsBrandName;
        }

        public String getHandoverDate() {
            return handoverDate;
        }

        public void setHandoverDate(String handoverDate) {
            this.handoverDate = handoverDate;
        }

        public String getSrNo() {
            return srNo;
        }

        public void setSrNo(String srNo) {
            this.srNo = srNo;
        }

        public String getAssetsFile() {
            return assetsFile;
        }

        public void setAssetsFile(String assetsFile) {
            this.assetsFile = assetsFile;
        }

        public String getAssetsName() {
            return assetsName;
        }

        public void setAssetsName(String assetsName) {
            this.assetsName = assetsName;
        }

        public String getTakeoverDate() {
            return takeoverDate;
        }

        public void setTakeoverDate(String takeoverDate) {
            this.takeoverDate = takeoverDate;
        }

        public List<AssetsFile> getAssetsFilesHandover() {
            return assetsFilesHandover;
        }

        public void setAssetsFilesHandover(List<AssetsFile> assetsFilesHandover) {
            this.assetsFilesHandover = assetsFilesHandover;
        }

        public List<AssetsFile> getAssetsFilesTakeover() {
            return assetsFilesTakeover;
        }

        public void setAssetsFilesTakeover(List<AssetsFile> assetsFilesTakeover) {
            this.assetsFilesTakeover = assetsFilesTakeover;
        }
    }

}
