/*
 * Binds the zoomable image field of an ImageViewFragment from a given root view, and clears that
 * field again when the binding is released.
 */
package com.admin.myhrone.askPermission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.admin.myhrone.R;
import com.admin.myhrone.utils.TouchImageView;

public class ImageViewFragment_ViewBinding implements Unbinder {
  private ImageViewFragment target;

  public ImageViewFragment_ViewBinding(ImageViewFragment target, View source) {
    this.target = target;

    target.iv_post_img = Utils.findRequiredViewAsType(source, R.id.iv_post_img, "field 'iv_post_img'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_post_img = null;
  }
}
