/*
 * Shows and edits two stored sound choices, one for notifications and one for reminders, where the
 * reminder row's view ids say SOS. onCreate binds the views, fills the labels through setData and
 * hooks each row to openSettings with that row's current uri and type key. openSettings asks for
 * storage permissions and then shows a ringtone picker whose choice goes to saveNewRingtone, which
 * stores the uri and name for the matching type and refreshes the labels. The reset button goes
 * through resetSound, which clears both choices and also ends in setData.
 */
package com.admin.myhrone.settings;

import android.Manifest;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admin.myhrone.R;
import com.admin.myhrone.askPermission.PermissionHandler;
import com.admin.myhrone.askPermission.Permissions;
import com.admin.myhrone.ringtonePicker.RingtonePickerDialog;
import com.admin.myhrone.ringtonePicker.RingtonePickerListener;
import com.admin.myhrone.utils.OnSingleClickListener;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.VariableBag;

import java.util.Objects;

public class SoundSettingsActivity extends AppCompatActivity {

    @BindView(R.id.soundSettingLinNotificationSound)
    LinearLayout soundSettingLinNotificationSound;

    @BindView(R.id.soundSettingLinSOSSound)
    LinearLayout soundSettingLinSOSSound;

    @BindView(R.id.soundSettingTxtNotificationSound)
    TextView soundSettingTxtNotificationSound;

    @BindView(R.id.soundSettingTxtSOSSound)
    TextView soundSettingTxtSOSSound;

    @BindView(R.id.soundSettingTxtNotificationSoundName)
    TextView soundSettingTxtNotificationSoundName;

    @BindView(R.id.soundSettingTxtSOSSoundName)
    TextView soundSettingTxtSOSSoundName;

    @BindView(R.id.soundSettingBtnReset)
    Button soundSettingBtnReset;

    /**
     * Created in onCreate before setData and the row listeners run, since both read the stored
     * uris and names through it.
     */
    PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_settings);
        // Has to come after setContentView, because binding looks the views up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        preferenceManager=new PreferenceManager(this);
        // requireNonNull throws at once if the activity's theme gives it no action bar, instead of
        // failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(getString(R.string.sound_settings)));
        setData();
        // The stored uri is read when the row is clicked, not when the listener is made, so after
        // a change the picker opens on the newest choice.
        soundSettingLinNotificationSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSettings(getString(R.string.select_notification_sound),preferenceManager.getRingtoneNotification(), VariableBag.RINGTONE_NOTIFICATION);
            }
        });
        soundSettingLinSOSSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openSettings(getString(R.string.select_reminder_sound),preferenceManager.getRingtoneReminder(), VariableBag.RINGTONE_REMINDER);
            }
        });

    }

    private void setData()
    {
        soundSettingTxtNotificationSound.setText(getString(R.string.select_notification_sound));
        soundSettingTxtSOSSound.setText(getString(R.string.select_reminder_sound));
        soundSettingBtnReset.setText(getString(R.string.reset_to_app_default));

        // A name counts only if it has more than one character after trimming: the blank name
        // written by resetSound trims to length 0 and shows the app default label, and a
        // one-letter name does too.
        if (preferenceManager.getRingtoneNotificationName()!=null && preferenceManager.getRingtoneNotificationName().trim().length()>1)
        {
            soundSettingTxtNotificationSoundName.setText(preferenceManager.getRingtoneNotificationName());
        }else {
            soundSettingTxtNotificationSoundName.setText(getString(R.string.app_default));
        }

        // Same rule as the notification label, applied to the reminder name.
        if (preferenceManager.getRingtoneReminderName()!=null && preferenceManager.getRingtoneReminderName().trim().length()>1)
        {
            soundSettingTxtSOSSoundName.setText(preferenceManager.getRingtoneReminderName());
        }else {
            soundSettingTxtSOSSoundName.setText(getString(R.string.app_default));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the action bar's up arrow is handled: it closes this screen, and every item still
        // goes on to the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.soundSettingBtnReset)
    void soundSettingBtnReset()
    {
        resetSound();
    }

    /**
     * title heads the picker, lastUri marks the entry selected first, and type is the VariableBag
     * key that saveNewRingtone later uses to decide which preference pair to write.
     */
    public void openSettings(String title,Uri lastUri, final String type)
    {
        String[] permissionArray = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The picker is built only inside onGranted, so nothing in this handler runs if the
        // storage permissions are refused.
        Permissions.check(this, permissionArray, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {

                // Default and silent entries are hidden, so any choice the listener gets is a
                // concrete sound from the listed types.
                RingtonePickerDialog.Builder ringtonePickerBuilder = new RingtonePickerDialog.Builder(SoundSettingsActivity.this, getSupportFragmentManager())
                        .setTitle(title)
                        .setCurrentRingtoneUri(lastUri)
                        .displayDefaultRingtone(false)
                        .displaySilentRingtone(false)
                        .setPositiveButtonText("SET SOUND")
                        .setCancelButtonText("CANCEL")
                        .setPlaySampleWhileSelection(true) // play sample ringtone while selection
                        .setListener(new RingtonePickerListener() {
                            @Override
                            public void OnRingtoneSelected(String ringtoneName, Uri ringtoneUri) {
                                // type is the captured parameter of openSettings, so each picker
                                // writes back to the row that opened it.
                                saveNewRingtone(type,ringtoneUri,ringtoneName);
                            }
                        });
                // ringtone type ids offered by the picker
                ringtonePickerBuilder.addRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
                ringtonePickerBuilder.addRingtoneType(RingtoneManager.TYPE_RINGTONE);
                ringtonePickerBuilder.addRingtoneType(RingtoneManager.TYPE_ALARM);
                ringtonePickerBuilder.show();
            }
        });
    }

    private void saveNewRingtone(String type, Uri ringtoneUri, String ringtoneName)
    {
        // A null uri, or one whose text has two characters or fewer, is dropped: no preference
        // changes and the labels are not refreshed.
        if (ringtoneUri!=null && ringtoneUri.toString().length()>2)
        {
            // A type matching neither key stores nothing, but setData still runs below.
            if (VariableBag.RINGTONE_NOTIFICATION.equals(type))
            {
                preferenceManager.setRingtoneNotification(ringtoneUri);
                preferenceManager.setRingtoneNotificationName(ringtoneName);
            }else if (VariableBag.RINGTONE_REMINDER.equals(type))
            {
                preferenceManager.setRingtoneReminder(ringtoneUri);
                preferenceManager.setRingtoneReminderName(ringtoneName);
            }
            setData();
        }
    }

    private void resetSound()
    {
        // Both stored entries are removed by their type keys and the names are set to empty
        // strings, so setData shows the app default label on both rows.
        preferenceManager.removePref(this,VariableBag.RINGTONE_NOTIFICATION);
        preferenceManager.removePref(this,VariableBag.RINGTONE_REMINDER);
        preferenceManager.setRingtoneNotificationName("");
        preferenceManager.setRingtoneReminderName("");
        setData();
    }
}
