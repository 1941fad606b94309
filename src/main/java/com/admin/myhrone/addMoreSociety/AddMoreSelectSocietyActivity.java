/*
 * Lets the user find a company by name on the main server and pick it as one more company to add.
 * Each text change with three or more non-blank characters calls search, which replaces the
 * contents of societyList, the same list the adapter holds, and refreshes the view; shorter text,
 * a failed call or a reply without status "200" shows the no-data panel instead. Choosing a row
 * writes the company into the add-more store and opens the login screen.
 */
package com.admin.myhrone.addMoreSociety;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;
import com.admin.myhrone.network.ApiRawBody;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.selectSociety.SocietyResponce;
import com.admin.myhrone.utils.GzipUtils;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.VariableBag;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Company search for adding one more company. A tap on a found company stores it in the add-more
 * preferences and opens AddMoreLoginAdminActivity.
 */
public class AddMoreSelectSocietyActivity extends AppCompatActivity implements TextWatcher {

    RecyclerView recyclerView;
    RelativeLayout rel_nodata;
    TextView tv_no_data;
    ProgressBar ps_bar;
    /**
     * Writes go to the add-more store and not to the active company's settings.
     */
    AddMoreSocietyPreferenceManager preferenceManager;
    /**
     * The adapter holds this same list by reference, so search clears and refills it and then
     * notifies the adapter; it must not be replaced with a new list.
     */
    ArrayList<SocietyResponce.Society> societyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_society);
        Tools.setSystemBarColor(this);
        preferenceManager = new AddMoreSocietyPreferenceManager(this);
        societyList = new ArrayList<>();
        recyclerView = findViewById(R.id.recy_society_list);
        rel_nodata = findViewById(R.id.rel_nodata);
        tv_no_data = findViewById(R.id.tv_no_data);
        ps_bar = findViewById(R.id.ps_bar);
        EditText searchView = findViewById(R.id.selectSocietyActivitysv_society);
        searchView.addTextChangedListener(this);
        // The iv_mice view of the shared layout is hidden on this screen.
        findViewById(R.id.iv_mice).setVisibility(View.GONE);

        // false puts the adapter in search mode, so a tap always calls click and never onSelect,
        // which is why onSelect is left empty.
        AddMoreSocietyAdapter adapter = new AddMoreSocietyAdapter(this, societyList, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setUpInterface(new AddMoreSocietyAdapter.SocietyInterface() {
            @Override
            public void onSelect(String society_id, String company_name, int is_login, String base_url, String api_key, SocietyResponce.Society society, boolean isScaned) {
            }

            @Override
            public void click(String society_id, String company_name, int is_login, String base_url, String api_key, SocietyResponce.Society society, boolean isScaned) {
                // AddMoreLoginAdminActivity logs in against this company's server and, on
                // success, appends the stored company to the logged-in list.
                preferenceManager.setObject(VariableBag.SELECTED_SOCIETY, society);
                preferenceManager.setBaseUrl(base_url);
                preferenceManager.setApikey(api_key);
                // A static field, so any screen that reads VariableBag.SOCIETY_NAME later sees
                // this name.
                VariableBag.SOCIETY_NAME = company_name;
                Intent intent = new Intent(AddMoreSelectSocietyActivity.this, AddMoreLoginAdminActivity.class);
                // The location ids are taken from the tapped Society and passed as extras to the
                // login screen.
                intent.putExtra("countryId", society.getCountryId());
                intent.putExtra("stateId", society.getStateId());
                intent.putExtra("cityId", society.getCityId());
                startActivity(intent);
            }
        });
    }

    /**
     * Searches the main server by company name; the reply is decoded with GzipUtils before Gson
     * parsing, and only status "200" lists companies.
     */
    private void search(String text) {
        // The spinner is hidden again in both onNext and onError.
        ps_bar.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are changed.
        RestClient.createServiceForString(RestCall.class, VariableBag.MAIN_URL_ENC, "Bms")
                .getSocietyListEnc(ApiRawBody.getSocietyListEnc("getSociety", "", "", "", "", text, "1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ps_bar.setVisibility(View.GONE);
                        showNoData();
                        Tools.toast(AddMoreSelectSocietyActivity.this, "" + e.getMessage(), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String encodedResponse) {
                        ps_bar.setVisibility(View.GONE);
                        try {
                            // A null reply, a decoding or parsing error, or a null status throws
                            // here and is caught below, which shows no data.
                            SocietyResponce data = new Gson().fromJson(GzipUtils.decrypt(encodedResponse), SocietyResponce.class);
                            if (data.getStatus().equalsIgnoreCase("200")) {
                                // On success the old rows are replaced, not added to.
                                societyList.clear();
                                societyList.addAll(data.getSociety());
                                recyclerView.getAdapter().notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                rel_nodata.setVisibility(View.GONE);
                            } else {
                                showNoData();
                            }
                        } catch (Exception e) {
                            showNoData();
                        }
                    }
                });
    }

    private void showNoData() {
        recyclerView.setVisibility(View.GONE);
        rel_nodata.setVisibility(View.VISIBLE);
        tv_no_data.setText("No Company Found");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * A search starts from three non-blank characters.
     */
    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        // The check uses the trimmed length while the search sends the raw text: "  ab " trims to
        // length 2 and shows no data, while " abc" trims to 3 and is sent with its space. Each
        // qualifying keystroke sends its own request, and replies are applied in the order they
        // arrive.
        if (text.toString().trim().length() > 2) {
            search(text.toString());
        } else {
            // Going under three characters hides the list at once, even if an earlier search still
            // left rows in it.
            showNoData();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
