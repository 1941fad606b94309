/*
 * Opens a dialog for one scanned asset id, shows the id, and asks the server for its details using
 * the base URL, API key, company id and user id held in PreferenceManager. A reply with status 200
 * and a history list fills the list through AssetHistoryAdapter; any other reply hides the list
 * and shows the server's message; a failed call shows a toast. The answer arrives on the main
 * thread and is ignored if the dialog is no longer attached.
 */
package com.admin.myhrone.assets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;
import com.admin.myhrone.network.AssetDetailsResponse;
import com.admin.myhrone.network.RestCall;
import com.admin.myhrone.network.RestClient;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.Tools;
import com.admin.myhrone.utils.VariableBag;

import java.util.Objects;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows the hand-over history of the asset whose id was scanned, as the active company's server
 * reports it, or the server's message when it has none.
 */
public class ScannedAssetResultDialogFragment extends DialogFragment {

    /**
     * Colours of the initials badge of a person without a photo, hex without '#'.
     */
    public static String[] mColors = {
            "E53935", "D81B60", "8E24AA", "5E35B1", "3949AB", "1E88E5", "039BE5",
            "00ACC1", "00897B", "43A047", "7CB342", "C0CA33", "F4511E", "6D4C41",
            "757575", "546E7A", "C62828", "AD1457", "6A1B9A", "4527A0", "283593",
            "1565C0", "0277BD", "00838F", "00695C", "2E7D32", "558B2F", "EF6C00"
    };

    /**
     * Set only by the one-argument constructor; it is shown in the header and sent as the asset to
     * look up.
     */
    private String assetId;
    /**
     * Both views are found in onViewCreated; once an answer arrives, only one of them is visible.
     */
    private TextView tvMessage;
    private RecyclerView rvAssetHistory;

    /**
     * The framework needs this no-argument constructor to recreate the fragment; the asset id is
     * then null.
     */
    public ScannedAssetResultDialogFragment() {
    }

    public ScannedAssetResultDialogFragment(String assetId) {
        this.assetId = assetId;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen width with height fitted to the content.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the dialog has any content, which the window feature requires.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scanned_asset_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvAssetId = view.findViewById(R.id.tvAssetId);
        tvMessage = view.findViewById(R.id.tvMessage);
        rvAssetHistory = view.findViewById(R.id.rvAssetHistory);
        // The id is shown before the request starts, so the user can see what was scanned while
        // the answer loads.
        tvAssetId.setText("Asset ID: " + assetId);
        // Only the layout manager is set now; the adapter is set when a successful reply arrives.
        rvAssetHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        // Runs each time the view is created, so a recreated view sends the request again.
        getAssetDetails();
    }

    private void getAssetDetails() {
        // Uses the one-argument PreferenceManager rather than AddMoreSocietyPreferenceManager's
        // store, so the request goes to the company those settings hold.
        PreferenceManager preferenceManager = new PreferenceManager(requireContext());
        // The arguments are the action name, the company id, a fixed "1", the user id and the
        // asset id, in the order getAssetDetails takes them.
        RestClient.createServiceForString(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey())
                .getAssetDetails("getAssetDetailsNew", preferenceManager.getSocietyId(), "1",
                        preferenceManager.getRegisteredUserId(), assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AssetDetailsResponse>() {
                    @Override
                    public void onSuccess(AssetDetailsResponse response) {
                        // The dialog may have been closed while the request was out.
                        if (!isAdded()) {
                            return;
                        }
                        // The comparison ignores case and starts from the constant, so a null
                        // status counts as a failure instead of throwing; a status of "200" with a
                        // null history also shows the message.
                        if ("200".equalsIgnoreCase(response.getStatus()) && response.getHistory() != null) {
                            tvMessage.setVisibility(View.GONE);
                            rvAssetHistory.setVisibility(View.VISIBLE);
                            rvAssetHistory.setAdapter(new AssetHistoryAdapter(requireContext(), response.getHistory()));
                        } else {
                            rvAssetHistory.setVisibility(View.GONE);
                            tvMessage.setVisibility(View.VISIBLE);
                            // A null message leaves the text empty.
                            tvMessage.setText(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same attachment check as onSuccess, so no toast appears after the dialog
                        // is gone.
                        if (isAdded()) {
                            Tools.toast(getActivity(), e.getMessage(), VariableBag.ERROR);
                        }
                    }
                });
    }
}
