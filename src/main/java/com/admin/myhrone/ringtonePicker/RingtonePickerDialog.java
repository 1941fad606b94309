package com.admin.myhrone.ringtonePicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Lists the device's sounds of the chosen RingtoneManager types as single-choice items and hands
 * the chosen one to the listener when the positive button is pressed. Cancel does nothing.
 */
public class RingtonePickerDialog extends DialogFragment {

    private static final String TAG = "RingtonePickerDialog";

    private Builder builder;
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Uri> uris = new ArrayList<>();
    private int checked = -1;
    private Ringtone sample;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loadRingtones();
        checked = builder.currentRingtoneUri == null ? -1 : uris.indexOf(builder.currentRingtoneUri);
        return new AlertDialog.Builder(requireContext())
                .setTitle(builder.title)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked = which;
                        if (builder.playSample) {
                            playSample(uris.get(which));
                        }
                    }
                })
                .setPositiveButton(builder.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checked >= 0) {
                            builder.listener.OnRingtoneSelected(names.get(checked), uris.get(checked));
                        }
                    }
                })
                .setNegativeButton(builder.cancelButtonText, null)
                .create();
    }

    /**
     * Fills names and uris: the default and silent entries when asked for, then every sound of the
     * added types.
     */
    private void loadRingtones() {
        if (builder.displayDefault) {
            names.add("Default");
            uris.add(RingtoneManager.getDefaultUri(builder.ringtoneType));
        }
        if (builder.displaySilent) {
            names.add("Silent");
            uris.add(null);
        }
        RingtoneManager ringtoneManager = new RingtoneManager(builder.context);
        // The types are bit flags, so one query lists every added type without repeats.
        ringtoneManager.setType(builder.ringtoneType);
        Cursor cursor = ringtoneManager.getCursor();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
            uris.add(ringtoneManager.getRingtoneUri(cursor.getPosition()));
        }
        cursor.close();
    }

    private void playSample(Uri uri) {
        stopSample();
        if (uri == null) {
            return;
        }
        sample = RingtoneManager.getRingtone(requireContext(), uri);
        // getRingtone gives null when the sound cannot be opened.
        if (sample != null) {
            sample.play();
        }
    }

    private void stopSample() {
        if (sample != null) {
            sample.stop();
            sample = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        stopSample();
        super.onDismiss(dialog);
    }

    /**
     * Collects the picker's settings and shows it in the given FragmentManager.
     */
    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String title;
        private Uri currentRingtoneUri;
        private boolean displayDefault;
        private boolean displaySilent;
        private String positiveButtonText;
        private String cancelButtonText;
        private boolean playSample;
        private RingtonePickerListener listener;
        private int ringtoneType;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The sound checked when the list opens; null checks none.
         */
        public Builder setCurrentRingtoneUri(Uri currentRingtoneUri) {
            this.currentRingtoneUri = currentRingtoneUri;
            return this;
        }

        public Builder displayDefaultRingtone(boolean displayDefault) {
            this.displayDefault = displayDefault;
            return this;
        }

        public Builder displaySilentRingtone(boolean displaySilent) {
            this.displaySilent = displaySilent;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setCancelButtonText(String cancelButtonText) {
            this.cancelButtonText = cancelButtonText;
            return this;
        }

        /**
         * When true, tapping a sound plays it until another is tapped or the dialog closes.
         */
        public Builder setPlaySampleWhileSelection(boolean playSample) {
            this.playSample = playSample;
            return this;
        }

        public Builder setListener(RingtonePickerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Adds a RingtoneManager type (TYPE_RINGTONE 1, TYPE_NOTIFICATION 2, TYPE_ALARM 4) to list.
         */
        public Builder addRingtoneType(int type) {
            ringtoneType |= type;
            return this;
        }

        public void show() {
            RingtonePickerDialog dialog = new RingtonePickerDialog();
            dialog.builder = this;
            // The caller may still be stopped behind PermissionsActivity when the permissions are
            // granted, so the state-loss check of DialogFragment.show is skipped.
            fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        }
    }
}
