/*
 * Shows one drawable resource in a zoomable image view inside a dialog; the resource id is given
 * to the constructor and set once ButterKnife has bound the view.
 */
package com.admin.myhrone.askPermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.admin.myhrone.R;
import com.admin.myhrone.utils.TouchImageView;

/**
 * Dialog showing one drawable full size in a pinch-zoomable view.
 */
public class ImageViewFragment extends DialogFragment {
  @BindView(R.id.iv_post_img)
  TouchImageView iv_post_img;
  /**
   * A drawable resource id, fixed for the life of the fragment.
   */
  private final int drawable;

  public ImageViewFragment(int drawable) {
    this.drawable = drawable;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_view, container, false);
    // Fills iv_post_img from the inflated view; this has to happen before the image is set.
    ButterKnife.bind(this, view);
    iv_post_img.setImageResource(drawable);
    return view;
  }
}
