/*
 * Shows a bottom sheet with two choices: open the system's details screen for this app, addressed
 * by a package URI built from the package name, or close the sheet. Both choices close the sheet
 * and nothing is reported back to the caller.
 */
package com.admin.myhrone.askPermission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.admin.myhrone.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet asking to let the app start on its own: it opens this app's settings screen, or
 * closes for later.
 */
public class AutoStartFragment extends BottomSheetDialogFragment {

  public AutoStartFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The custom theme is set in onCreate so it is in place before the dialog is built.
    setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_auto_start, container, false);
    view.findViewById(R.id.tvOpenSetting).setOnClickListener(v -> {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", requireContext().getPackageName(), null));
      startActivity(intent);
      // The sheet is dismissed right after the settings screen starts, so it is gone when the user
      // comes back.
      dismiss();
    });
    view.findViewById(R.id.tvLater).setOnClickListener(v -> dismiss());
    return view;
  }
}
