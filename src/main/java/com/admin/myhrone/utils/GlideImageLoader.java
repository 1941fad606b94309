/*
 * Adapts one image URL to the gallery's MediaLoader interface: loadMedia passes the stored URL to
 * Glide, which loads it asynchronously into the given ImageView.
 */
package com.admin.myhrone.utils;

import android.content.Context;
import android.widget.ImageView;

import com.admin.myhrone.utils.scrollGalleryView.MediaLoader;
import com.bumptech.glide.Glide;

/**
 * Gallery loader for one image URL, shown with Glide.
 */
public class GlideImageLoader implements MediaLoader {
    private final String url;

    public GlideImageLoader(String url) {
        this.url = url;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
