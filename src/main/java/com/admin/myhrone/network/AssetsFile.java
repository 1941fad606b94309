package com.admin.myhrone.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One image of an asset. Serializable, as lists of it travel in an Intent.
 */
public class AssetsFile implements Serializable {

    @SerializedName("document")
    @Expose
    private String document;

    public String getDocument() {
        return document;
    }
}
