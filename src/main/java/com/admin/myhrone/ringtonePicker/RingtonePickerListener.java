package com.admin.myhrone.ringtonePicker;

import android.net.Uri;

/**
 * Receives the sound chosen in a RingtonePickerDialog.
 */
public interface RingtonePickerListener {

    void OnRingtoneSelected(String ringtoneName, Uri ringtoneUri);
}
