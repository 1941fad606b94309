/*
 * Lets the user search for a company by typing or speaking, lists the matches, and stores the
 * chosen one before opening the admin login screen. Each text change with more than two non-blank
 * characters calls initCode, which sends an encrypted list request, decrypts the reply and
 * rebuilds the adapter over the shared societyList. Picking an entry through the adapter callback
 * writes it to PreferenceManager and to the id fields, and btn_continue later copies those into
 * the login intent. White-label builds search with empty text at creation and, when exactly one
 * company comes back, select it and move on without user input. The subscription field keeps only
 * the latest request, so newer searches and onDestroy can cancel it.
 */
package com.admin.myhrone.selectSociety;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.admin.myhrone.R;
import com.admin.myhrone.askPermission.PermissionHandler;
import com.admin.myhrone.askPermission.Permissions;
import com.admin.myhrone.network.ApiRawBody;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.utils.GzipUtils;
import com.admin.myhrone.utils.LoginAdminActivity;
import com.admin.myhrone.utils.OnSingleClickListener;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.VariableBag;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SelectSocietyActivity extends AppCompatActivity implements TextWatcher {
    /**
     * The three location ids stay "0" until a company is picked, and btn_continue forwards
     * whatever they hold.
     */
    String stateId = "0";
    String cityId = "0";
    String countryId = "0";

    /**
     * A new adapter is made for each successful reply, and the selection callback calls update on
     * it.
     */
    SocietyAdapter adepter;
    /**
     * Set either by the adapter callback or by the white-label single-result path, and read by
     * btn_continue.
     */
    String societyId;
    String sName;
    /**
     * One list is owned by the activity, cleared and refilled on each reply, and handed to every
     * new adapter; clearSelection walks the same list.
     */
    List<SocietyResponce.Society> societyList;
    @BindView(R.id.recy_society_list)
    RecyclerView recyclerView;
    @BindView(R.id.selectSocietyActivitysv_society)
    EditText searchView;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.rel_nodata)
    RelativeLayout rel_nodata;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.add_bar)
    AppBarLayout add_bar;
    /**
     * Sent with the speech intent and matched in onActivityResult to pick out the recognizer's
     * reply.
     */
    private final static int SPEECH_REQUEST_CODE = 121;

    PreferenceManager preferenceManager;
    @BindView(R.id.iv_mice)
    ImageView iv_mice;
    /**
     * Holds the newest search request, or null before the first one.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_society);
        // Binding must run before any bound field is touched, because those fields are null until
        // then.
        ButterKnife.bind(this);
        Tools.setSystemBarColor(this);
        preferenceManager = new PreferenceManager(this);
        societyList = new ArrayList<>();
        // The activity is its own text watcher, so every edit reaches onTextChanged.
        searchView.addTextChangedListener(this);
        // onClicks
        btn_continue.setVisibility(View.GONE);
        iv.setOnClickListener(v -> {
            searchView.requestFocus();
            Tools.showSoftKeyboard(SelectSocietyActivity.this, searchView);
        });
        // Clearing a non-empty field fires onTextChanged with empty text, which resets the list
        // and the selection.
        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                searchView.getText().clear();
                iv_close.setVisibility(View.GONE);
            }


        });

        // The empty search text matches the still-empty field, so the check in onNext lets this
        // first reply through.
        if (VariableBag.IsWhiteLabelApp) {
            initCode("");
        }
    }

    @OnClick(R.id.iv_mice)
    void iv_mice() {
        promptSpeechInput();
    }

    /**
     * Asks for RECORD_AUDIO and, once it is granted, launches the recognizer in free-form mode in
     * the default locale. Only onGranted is overridden here, so a denial starts nothing. A device
     * with no recognizer raises ActivityNotFoundException, which becomes an error toast.
     */
    private void promptSpeechInput() {

        Permissions.check(SelectSocietyActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, getString(R.string.record_audio), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.speech_prompt));
                try {

                    startActivityForResult(intent, SPEECH_REQUEST_CODE);
                } catch (ActivityNotFoundException a) {
                    Tools.toast(SelectSocietyActivity.this, getString(R.string.speech_not_supported), VariableBag.ERROR);

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech request is handled; any other code just falls through after super.
        switch (requestCode) {
            case SPEECH_REQUEST_CODE:
                if (resultCode == RESULT_OK && null != data) {
                    String text;
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (result != null) {
                        // The first entry is taken as the best match. Writing it into searchView
                        // fires onTextChanged, so spoken text searches just as typed text does.
                        text = result.get(0);
                    } else {
                        text = null;
                    }
                    searchView.setText(text);

                }
        }
    }

    private void initCode(String text) {
        // Sets the loading state: spinner on, with the list, the empty view and Continue all
        // hidden until a reply decides what to show.
        ps_bar.setVisibility(View.VISIBLE);
        if (VariableBag.IsWhiteLabelApp) {
            add_bar.setVisibility(View.GONE);
        }
        rel_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        btn_continue.setVisibility(View.GONE);
        // White-label builds fill in their country id and a "1" in the fifth slot; other builds
        // send empty strings there. The search text and a trailing "1" are always sent.
        Observable<String> responceObservable = RestClient
                .createServiceForString(RestCall.class, VariableBag.MAIN_URL_ENC, "Bms")
                .getSocietyListEnc(ApiRawBody.getSocietyListEnc(
                        "getSociety",
                        VariableBag.IsWhiteLabelApp ? VariableBag.whitelabelCountryId : "",
                        "",
                        "",
                        VariableBag.IsWhiteLabelApp ? "1" : "",
                        text, "1"

                )).toObservable();


        // Work runs on an IO thread and results arrive on a new background thread, so every view
        // change below is posted with runOnUiThread.
        // Only the newest search stays subscribed, so onDestroy can end the one still running.
        if (subscription != null) subscription.unsubscribe();
        subscription = responceObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // Besides the empty state and a toast with the exception message, this restores
                // the app bar that initCode hid in white-label builds.
                SelectSocietyActivity.this.runOnUiThread(() -> {
                    ps_bar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    rel_nodata.setVisibility(View.VISIBLE);
                    add_bar.setVisibility(View.VISIBLE);
                    tv_no_data.setText("No Company Found");
                    Toast.makeText(SelectSocietyActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onNext(String encodedResponse) {
                SelectSocietyActivity.this.runOnUiThread(() -> {
                    // A reply to an earlier text, arriving after a newer search, is dropped.
                    if (!text.equals(searchView.getText().toString())) return;
                    try {
                        // The raw body is decrypted with GzipUtils before Gson parsing. Any
                        // exception in this block shows the "No Company Found" state.
                        SocietyResponce data = new Gson().fromJson(GzipUtils.decrypt(encodedResponse), SocietyResponce.class);
                        // The status is compared as a string, ignoring case; any value other than
                        // "200" shows the empty state below.
                        if (data.getStatus().equalsIgnoreCase("200")) {
                            societyList.clear();
                            societyList.addAll(data.getSociety());
                            // The adapter, fixed-size flag and layout manager are set again on
                            // every reply, so the list always reflects the latest societyList.
                            adepter = new SocietyAdapter(SelectSocietyActivity.this, societyList);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(SelectSocietyActivity.this));
                            recyclerView.setAdapter(adepter);
                            // The callback fires on each tap. A candidate becomes the selection;
                            // otherwise Continue is only disabled and keeps its current
                            // visibility.
                            adepter.setUpInterface((societyId, sName, position, subdomain, apikey, tempSociety, isCandidate) -> {
                                if (isCandidate) {
                                    SelectSocietyActivity.this.societyId = societyId;
                                    SelectSocietyActivity.this.sName = sName;
                                    countryId = tempSociety.getCountryId();
                                    stateId = tempSociety.getStateId();
                                    cityId = tempSociety.getCityId();
                                    // The selection is saved to preferences at pick time, not when
                                    // Continue is pressed; btn_continue only adds the location
                                    // ids.
                                    preferenceManager.setObject(VariableBag.SELECTED_SOCIETY, tempSociety);
                                    preferenceManager.setSocietyId(SelectSocietyActivity.this.societyId);
                                    preferenceManager.setBaseUrl(subdomain);
                                    preferenceManager.setApikey(apikey);
                                    preferenceManager.setSocietyName(tempSociety.getSocietyName());
                                    btn_continue.setEnabled(true);
                                    btn_continue.setVisibility(View.VISIBLE);
                                    btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this, R.drawable.btn_rounded_primary));
                                    Tools.hideSoftKeyboard(SelectSocietyActivity.this);
                                } else {
                                    // The disabled drawable replaces the primary one so the button
                                    // looks inactive.
                                    btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this, R.drawable.btn_rounded_disable));
                                    btn_continue.setEnabled(false);
                                }
                                // Runs in both branches so the list redraws the tapped item's
                                // state.
                                adepter.update();
                            });

                            if (VariableBag.IsWhiteLabelApp) {
                                // With exactly one result, that company is selected without a tap;
                                // with 0 or 2 or more, the list is shown as usual.
                                if (data.getSociety().size() == 1) {

                                    societyId = data.getSociety().get(0).getSocietyId();
                                    SelectSocietyActivity.this.sName = data.getSociety().get(0).getSocietyName();
                                    countryId = data.getSociety().get(0).getCountryId();
                                    stateId = data.getSociety().get(0).getStateId();
                                    cityId = data.getSociety().get(0).getCityId();
                                    preferenceManager.setObject(VariableBag.SELECTED_SOCIETY, data.getSociety().get(0));
                                    preferenceManager.setSocietyId(societyId);
                                    preferenceManager.setBaseUrl(data.getSociety().get(0).getSubDomain());
                                    preferenceManager.setApikey(data.getSociety().get(0).getApiKey());
                                    preferenceManager.setSocietyName(data.getSociety().get(0).getSocietyName());
                                    // performClick runs the listener bound to btn_continue, which
                                    // starts the login screen; finish then drops this screen, so
                                    // back does not return here.
                                    btn_continue.performClick();
                                    finish();

                                } else {
                                    // Restores the app bar and shows the list for a multi-result
                                    // white-label reply.
                                    ps_bar.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    rel_nodata.setVisibility(View.GONE);
                                    tv_no_data.setText("Search Company");
                                    add_bar.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ps_bar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                rel_nodata.setVisibility(View.GONE);
                                tv_no_data.setText("Search Company");
                                add_bar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-200 status shows the empty state and leaves the previous list
                            // contents in place.
                            recyclerView.setVisibility(View.GONE);
                            rel_nodata.setVisibility(View.VISIBLE);
                            add_bar.setVisibility(View.VISIBLE);
                            ps_bar.setVisibility(View.GONE);
                            tv_no_data.setText("No Company Found");
                        }

                    } catch (Exception e) {
                        // Covers decryption, parsing and null-field failures alike with the same
                        // empty state.
                        ps_bar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        rel_nodata.setVisibility(View.VISIBLE);
                        add_bar.setVisibility(View.VISIBLE);
                        tv_no_data.setText("No Company Found");
                    }
                });


            }
        });


    }

    @OnClick(R.id.btn_continue)
    public void btn_continue() {

        // The location ids are saved under fixed keys and also sent as extras together with the
        // company id and name. This screen is not finished here, so back returns to it.
        preferenceManager.setKeyValueString("stateId", stateId);
        preferenceManager.setKeyValueString("cityId", cityId);
        preferenceManager.setKeyValueString("countryId", countryId);
        VariableBag.SOCIETY_NAME = sName;
        Intent intent = new Intent(SelectSocietyActivity.this, LoginAdminActivity.class);
        intent.putExtra("societyId", societyId);
        intent.putExtra("countryId", countryId);
        intent.putExtra("stateId", stateId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("sName", sName);
        VariableBag.SOCIETY_NAME = sName;
        startActivity(intent);

    }

    /**
     * Hides and disables Continue and unmarks every item in societyList, leaving no pending
     * selection.
     */
    private void clearSelection() {
        btn_continue.setVisibility(View.GONE);
        btn_continue.setEnabled(false);

        // The grey text and background mark the button as inactive.
        btn_continue.setTextColor(ContextCompat.getColor(SelectSocietyActivity.this, R.color.grey_10));
        btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this, R.drawable.btn_rounded_grey_10));

        for (SocietyResponce.Society item :
                societyList) {
            item.setClicked(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        // The close icon shows for any non-blank text, even a single character.
        if (text.toString().trim().length() > 0) {
            iv_close.setVisibility(View.VISIBLE);
        } else iv_close.setVisibility(View.GONE);
        // A search starts only with more than two non-blank characters, and it sends the untrimmed
        // text. Each qualifying keystroke starts its own request, and the list shows only the
        // response to the text that the field holds.
        if (text.toString().trim().length() > 2) {
            initCode(text.toString());
        } else {
            // A reply still pending for the longer text is dropped, so it no longer hides the bar.
            ps_bar.setVisibility(View.GONE);
            // For example, "ab" trims to length 2, so this branch runs and wipes the selection;
            // typing "abc" (length 3) would search instead.
            clearSelection();
            btn_continue.setEnabled(false);
            // This background replaces the grey one clearSelection just set.
            btn_continue.setBackground(ContextCompat.getDrawable(SelectSocietyActivity.this, R.drawable.btn_rounded_disable));
            btn_continue.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // Short text also shows the "No Company Found" state rather than an empty screen.
            rel_nodata.setVisibility(View.VISIBLE);
            tv_no_data.setText("No Company Found");
            btn_continue.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    protected void onDestroy() {
        // A search still running must not update the views of a closed screen.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Restarts this screen with the intent that launched it. The zero transitions around finish,
     * together with the no-animation flag, keep the swap from animating.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
}
