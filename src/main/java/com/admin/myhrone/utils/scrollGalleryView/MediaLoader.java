package com.admin.myhrone.utils.scrollGalleryView;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one gallery item into an ImageView; used for both its page and its thumbnail.
 */
public interface MediaLoader {

    void loadMedia(Context context, ImageView imageView);
}
