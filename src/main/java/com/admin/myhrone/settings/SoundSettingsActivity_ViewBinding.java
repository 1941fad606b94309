package com.admin.myhrone.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.admin.myhrone.R;

/**
 * Binds SoundSettingsActivity's views by id into its fields and routes the reset button's clicks
 * to its soundSettingBtnReset method. The constructor does all the lookups at once, and unbind
 * undoes them, so it may run only once per binding.
 */
public class SoundSettingsActivity_ViewBinding implements Unbinder {
  private SoundSettingsActivity target;

  private View view7f080288;

  /**
   * Uses the window's decor view as the root for the id lookups, which is why setContentView has
   * to run before this binding is made.
   */
  public SoundSettingsActivity_ViewBinding(SoundSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundSettingsActivity_ViewBinding(final SoundSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or the view has the
    // wrong type, instead of leaving a null field.
    target.soundSettingLinNotificationSound = Utils.findRequiredViewAsType(source, R.id.soundSettingLinNotificationSound, "field 'soundSettingLinNotificationSound'", LinearLayout.class);
    target.soundSettingLinSOSSound = Utils.findRequiredViewAsType(source, R.id.soundSettingLinSOSSound, "field 'soundSettingLinSOSSound'", LinearLayout.class);
    target.soundSettingTxtNotificationSound = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtNotificationSound, "field 'soundSettingTxtNotificationSound'", TextView.class);
    target.soundSettingTxtSOSSound = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtSOSSound, "field 'soundSettingTxtSOSSound'", TextView.class);
    target.soundSettingTxtNotificationSoundName = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtNotificationSoundName, "field 'soundSettingTxtNotificationSoundName'", TextView.class);
    target.soundSettingTxtSOSSoundName = Utils.findRequiredViewAsType(source, R.id.soundSettingTxtSOSSoundName, "field 'soundSettingTxtSOSSoundName'", TextView.class);
    // The reset button is looked up once and serves both as the field and as the click source; it
    // is kept in view7f080288 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.soundSettingBtnReset, "field 'soundSettingBtnReset' and method 'soundSettingBtnReset'");
    target.soundSettingBtnReset = Utils.castView(view, R.id.soundSettingBtnReset, "field 'soundSettingBtnReset'", Button.class);
    view7f080288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.soundSettingBtnReset();
      }
    });
  }

  @Override
  public void unbind() {
    SoundSettingsActivity target = this.target;
    // A second unbind throws, since target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundSettingLinNotificationSound = null;
    target.soundSettingLinSOSSound = null;
    target.soundSettingTxtNotificationSound = null;
    target.soundSettingTxtSOSSound = null;
    target.soundSettingTxtNotificationSoundName = null;
    target.soundSettingTxtSOSSoundName = null;
    target.soundSettingBtnReset = null;

    // Removing the listener stops a later click from calling into an activity whose fields have
    // just been cleared.
    view7f080288.setOnClickListener(null);
    view7f080288 = null;
  }
}
