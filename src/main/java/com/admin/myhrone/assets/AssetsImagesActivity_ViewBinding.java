/*
 * Copies AssetsImagesActivity's gallery view and back button from a view tree into the activity's
 * fields, and unbind sets them back to null. The one-argument constructor uses the window's decor
 * view as that tree.
 */
package com.admin.myhrone.assets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.admin.myhrone.R;
import com.admin.myhrone.utils.scrollGalleryView.ScrollGalleryView;

public class AssetsImagesActivity_ViewBinding implements Unbinder {
  private AssetsImagesActivity target;

  public AssetsImagesActivity_ViewBinding(AssetsImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetsImagesActivity_ViewBinding(AssetsImagesActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.scroll_gallery_view = Utils.findRequiredViewAsType(source, R.id.scroll_gallery_view, "field 'scroll_gallery_view'", ScrollGalleryView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssetsImagesActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_gallery_view = null;
    target.back = null;
  }
}
