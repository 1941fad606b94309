/*
 * Lists the companies the user has already signed into and lets them switch to one or add another.
 * onResume reloads the saved list from preferences and hands it to AddMoreSocietyAdapter. Choosing
 * an entry copies that company's id, base URL, API key, name and stored login details into
 * preferences, then restarts from FullscreenActivity in a fresh task. The continue button calls
 * the version endpoint, saves the returned back banner and opens AddMoreSelectSocietyActivity.
 * Back and the toolbar up arrow both clear the task and return to FullscreenActivity.
 */
package com.admin.myhrone.multiSocietySelection;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.admin.myhrone.R;
import com.admin.myhrone.addMoreSociety.AddMoreSelectSocietyActivity;
import com.admin.myhrone.addMoreSociety.AddMoreSocietyAdapter;
import com.admin.myhrone.network.AdminLoginResponce;
import com.admin.myhrone.network.ApiRawBody;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.network.VersionResponce;
import com.admin.myhrone.selectSociety.SocietyResponce;
import com.admin.myhrone.utils.Delegate;
import com.admin.myhrone.utils.FullscreenActivity;
import com.admin.myhrone.utils.GzipUtils;
import com.admin.myhrone.utils.OnSingleClickListener;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.VariableBag;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLoggedInSocietyActivity extends AppCompatActivity {

    @BindView(R.id.recy_society_list)
    RecyclerView recySocietyList;
    @BindView(R.id.bg_image)
    ImageView bgImage;
    @BindView(R.id.rel_nodata)
    RelativeLayout relNodata;
    /**
     * Rebuilt on each onResume that finds a saved list; stays null if none is ever found.
     */
    AddMoreSocietyAdapter adepter;
    /**
     * The same list object the adapter shows; null when preferences hold no saved list.
     */
    ArrayList<SocietyResponce.Society> societyArrayList;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    PreferenceManager preferenceManager;
    /**
     * Login details of the company picked most recently, read from preferences in onSelect.
     */
    AdminLoginResponce adminLoginResponce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_logged_in_society);
        ButterKnife.bind(this);
        // requireNonNull throws if the theme provides no action bar; the next line relies on that
        // check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Logged In Companies");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferenceManager = new PreferenceManager(this);
        btnContinue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                callApi();
            }
        });
        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is started. It replaces the default back handling, which would only finish this
        // screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent i = new Intent(MyLoggedInSocietyActivity.this, FullscreenActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the current task before
                // FullscreenActivity starts, so back from there cannot return to this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    private void callApi() {
        // The service uses the fixed MAIN_URL_ENC base and the stored API key, not the base URL of
        // any listed company.
        RestCall restCall = RestClient.createServiceForString(RestCall.class, VariableBag.MAIN_URL_ENC, preferenceManager.getApiKey());
        // The body is ApiRawBody.getVersion's encoded JSON with version_app 3 and mobile_app 1.
        // The call runs on the io scheduler, and results come back on the main thread, where the
        // toasts and activity starts below must run.
        restCall.getVersion(ApiRawBody.getVersion("getVersion", "3", "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures land here; the toast shows the message, or the
                        // text null when the throwable has none.
                        Toast.makeText(MyLoggedInSocietyActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String encodedResponse) {
                        try {
                            // The reply is decoded with GzipUtils.decrypt before parsing. Any
                            // exception here, including a null status or a version name that is
                            // not an integer, is caught and shown, and the user stays on this screen.
                            VersionResponce responce = new Gson().fromJson(GzipUtils.decrypt(encodedResponse), VersionResponce.class);
                            // Status is compared as text, so only the string 200 proceeds; any
                            // other status shows the server's message instead.
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                int versionCodeReceivedFromServer = Integer.parseInt(responce.getVersion_name());
                                // The banner is stored in preferences, which outlive the process,
                                // and in the static VariableBag.BACKIMG for reading in memory.
                                preferenceManager.setBackBanner(responce.getBack_banner());
                                VariableBag.BACKIMG = responce.getBack_banner();

                                startActivity(new Intent(MyLoggedInSocietyActivity.this, AddMoreSelectSocietyActivity.class));
                                finish();
                            } else Toast.makeText(MyLoggedInSocietyActivity.this, "" + responce.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(MyLoggedInSocietyActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt from preferences each time. When nothing is
        // saved, the recycler view is left untouched.
        if ((societyArrayList = preferenceManager.getLocalSociety(VariableBag.SELECTED_SOCIETY_LIST)) != null) {
            // Resets the click flag on every saved entry so none starts out clicked.
            for (int i = 0; i < societyArrayList.size(); i++) {
                societyArrayList.get(i).setClicked(false);
            }

            adepter = new AddMoreSocietyAdapter(MyLoggedInSocietyActivity.this, societyArrayList, true);
            recySocietyList.setHasFixedSize(true);
            recySocietyList.setLayoutManager(new LinearLayoutManager(MyLoggedInSocietyActivity.this));
            recySocietyList.setAdapter(adepter);
            // Both callbacks receive the chosen company's id, name, base URL, API key and Society
            // object.
            adepter.setUpInterface(new AddMoreSocietyAdapter.SocietyInterface() {
                @Override
                public void onSelect(String society_id, String company_name, int is_login, String base_url, String api_key, SocietyResponce.Society society, boolean isScaned) {
                    // we have to get the adminLoginResponce from preference for the given society_id and set it
                    adminLoginResponce = preferenceManager.getObject(society_id, AdminLoginResponce.class);
                    // The selected company's id, base URL, API key and name overwrite the current
                    // ones, so preferences now describe this company.
                    preferenceManager.setSocietyId(society_id);
                    preferenceManager.setBaseUrl(base_url);
                    preferenceManager.setApikey(api_key);
                    preferenceManager.setSocietyName(society.getSocietyName());
                    preferenceManager.setRegisteredUserId(adminLoginResponce.getAdminId());
                    preferenceManager.setKeyValueString("admin_mobile", adminLoginResponce.getAdminMobile());
                    // Any dashboard held in Delegate is finished and its reference cleared, so no
                    // dashboard of the previous company stays open after the restart.
                    if (Delegate.dashBoardActivity != null) Delegate.dashBoardActivity.finish();
                    Delegate.dashBoardActivity = null;
                    Intent i = new Intent(MyLoggedInSocietyActivity.this, FullscreenActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }

                // Left empty; only onSelect acts on a choice.
                @Override
                public void click(String society_id, String company_name, int is_login, String base_url, String api_key, SocietyResponce.Society society, boolean isScaned) {

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow does the same as back. The super call still runs afterwards, and its result
        // is returned for every item, including home.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(this, FullscreenActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
