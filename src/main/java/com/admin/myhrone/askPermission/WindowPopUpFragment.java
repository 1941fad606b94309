/*
 * Shows a bottom-sheet dialog with two preview images and two buttons, and reports which button
 * was pressed through an optional DismissCheck callback. ButterKnife binds the image fields and
 * click handlers in onCreateView, and onViewCreated loads the pictures once those fields exist.
 * Tapping either preview opens that picture full size in an ImageViewFragment on the child
 * fragment manager. The callback must be set with setUpInterface before a button is pressed if the
 * caller is to be told anything; without it the sheet simply closes.
 */
package com.admin.myhrone.askPermission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admin.myhrone.R;
import com.admin.myhrone.utils.Tools;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WindowPopUpFragment extends BottomSheetDialogFragment {
  @BindView(R.id.iv_img_per1)
  ImageView iv_img_per1;
  @BindView(R.id.iv_img_per2)
  ImageView iv_img_per2;
  private DismissCheck dismissCheck;

  public WindowPopUpFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Applies the custom sheet theme here in onCreate, before the dialog itself is built.
    setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  public void setUpInterface(DismissCheck dismissCheck) {
    this.dismissCheck = dismissCheck;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_window_pop_up, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Tools.displayImageOriginal(getActivity(), iv_img_per1, R.drawable.app_pop_up_img);
    Tools.displayImageOriginal(getActivity(), iv_img_per2, R.drawable.app_pop_up_allow);
  }

  @OnClick(R.id.tvOpenSetting)
  void tvOpenSetting() {
    // The settings button passes true and Later passes false; a null callback is skipped and the
    // sheet is dismissed either way.
    if (dismissCheck != null)
      dismissCheck.dissmiss(true);
    dismiss();
  }

  @OnClick(R.id.tvLater)
  void tvLater() {
    if (dismissCheck != null)
      dismissCheck.dissmiss(false);
    dismiss();
  }

  @OnClick(R.id.iv_img_per1)
  void iv_img_per1() {
    new ImageViewFragment(R.drawable.app_pop_up_img).show(getChildFragmentManager(), "dialogPop");
  }

  @OnClick(R.id.iv_img_per2)
  void iv_img_per2() {
    new ImageViewFragment(R.drawable.app_pop_up_allow).show(getChildFragmentManager(), "dialogPop");
  }

  public interface DismissCheck {
    void dissmiss(boolean hit_for_check);
  }
}
