/*
 * Shows the history entries of an asset in a RecyclerView, one row per History entry.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills the row from the entry at that position. It chooses between the
 * profile picture and a coloured initials badge, hides date blocks that are empty, and gives each
 * non-empty file list its own horizontal RecyclerView backed by a HandoverImageAdapter.
 */
package com.admin.myhrone.assets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.admin.myhrone.R;
import com.admin.myhrone.network.AssetDetailsResponse;
import com.admin.myhrone.network.AssetsResponse;
import com.admin.myhrone.utils.PreferenceManager;
import com.admin.myhrone.utils.Tools;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;
import java.util.Random;

public class AssetHistoryAdapter extends RecyclerView.Adapter<AssetHistoryAdapter.ViewHolder> {

    Context context;
    FragmentManager fragmentManager;
    private final List<AssetDetailsResponse.History> assetsList;
    AssetHistoryAdapter.OnAdapterItemClick onAdapterItemClick;
    PreferenceManager preferenceManager;

    /**
     * The list is stored, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    public AssetHistoryAdapter(Context context, List<AssetDetailsResponse.History> assetsList) {
        this.context = context;
        this.assetsList = assetsList;
    }

    public void onSetUp(AssetHistoryAdapter.OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    public AssetHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_assets_history, parent, false);
        return new AssetHistoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AssetHistoryAdapter.ViewHolder holder, int position) {

        preferenceManager = new PreferenceManager(context);
        AssetDetailsResponse.History assets = assetsList.get(position);

        // Shows floor then block in brackets; for example, floor "Ground" and block "A" give
        // "Ground (A)", and a null part prints as "null".
        holder.tvDepartmentName.setText(assets.getFloorName()+" " +"("+assets.getBlockName()+")");

        holder.tvUserName.setText(assets.getUserFullName());
        holder.tvDesignationName.setText(assets.getUserDesignation());

            // A picture value with non-blank text is shown; a null, empty or whitespace-only value
            // falls back to the initials badge.
            if (assets.getUserProfilePic() != null && assets.getUserProfilePic().trim().length() > 0) {
                holder.userImg.setVisibility(View.VISIBLE);
                holder.relLayShortName.setVisibility(View.GONE);
                Tools.displayImage(context, holder.userImg, assets.getUserProfilePic());
            } else {
                holder.userImg.setVisibility(View.GONE);
                holder.relLayShortName.setVisibility(View.VISIBLE);
                holder.tvShortName.setText(assets.getShortName());
                // The badge colour is picked at random from
                // ScannedAssetResultDialogFragment.mColors on every bind, so a row can change
                // colour when it is rebound after scrolling. Each entry gets a # prefix before
                // Color.parseColor, so the entries must be hex colour digits without the #.
                Random rnd = new Random();
                int colorNo = rnd.nextInt(ScannedAssetResultDialogFragment.mColors.length);
                holder.viewShortName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + ScannedAssetResultDialogFragment.mColors[colorNo])));
            }

            // The labels are fixed strings that are set again on every bind.
            holder.tvHandoverDate.setText("Handover Date");
            holder.tvTakeoverDate.setText("Takeover Date");
            holder.handoverDate.setText(assets.getHandoverDate());
            holder.takeoverDate.setText(assets.getTakeoverDate());

            // Each date block is hidden only when its date is exactly the empty string. Visibility
            // is set in both branches because recycled rows keep the state from their last entry.
            // getHandoverDate and getTakeoverDate must not return null, since equals is called on
            // them.
            if(assets.getHandoverDate().equals("")){
                holder.llHandoverDate.setVisibility(View.GONE);
            }else{
                holder.llHandoverDate.setVisibility(View.VISIBLE);
            }

            if(assets.getTakeoverDate().equals("")){
                holder.lltakeoverDate.setVisibility(View.GONE);
            }else{
                holder.lltakeoverDate.setVisibility(View.VISIBLE);
            }

        // Non-empty handover files get a new horizontal strip adapter on each bind, while a null
        // or empty list hides the strip. Visibility is again set both ways because rows are
        // recycled.
        if(assets.getAssetsFilesHandover() != null && assets.getAssetsFilesHandover().size() > 0){
            holder.rvHandover.setVisibility(View.VISIBLE);
            HandoverImageAdapter imageAdapter = new HandoverImageAdapter(context, assets.getAssetsFilesHandover());
            holder.rvHandover.setHasFixedSize(true);
            holder.rvHandover.setLayoutManager(new LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false));
            holder.rvHandover.setAdapter(imageAdapter);
        }else{
            holder.rvHandover.setVisibility(View.GONE);
        }

        // Takeover files are handled the same way in their own strip.
        if(assets.getAssetsFilesTakeover() != null && assets.getAssetsFilesTakeover().size() > 0){
            holder.rvTakeover.setVisibility(View.VISIBLE);
            HandoverImageAdapter imageAdapter = new HandoverImageAdapter(context, assets.getAssetsFilesTakeover());
            holder.rvTakeover.setHasFixedSize(true);
            holder.rvTakeover.setLayoutManager(new LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false));
            holder.rvTakeover.setAdapter(imageAdapter);
        }else{
            holder.rvTakeover.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        // One row per history entry; an empty list shows no rows.
        return assetsList.size();

    }

    public interface OnAdapterItemClick {

        void onImageClick(AssetsResponse.Assets assets, int pos);
    }

    /**
     * Holds a row's views, which ButterKnife fills in the constructor through the generated
     * binding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userImg)
        CircularImageView userImg;
        @BindView(R.id.tvDepartmentName)
        TextView tvDepartmentName;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvDesignationName)
        TextView tvDesignationName;
        @BindView(R.id.llHandoverDate)
        LinearLayout llHandoverDate;
        @BindView(R.id.tvHandoverDate)
        TextView tvHandoverDate;
        @BindView(R.id.takeoverDate)
        TextView takeoverDate;
        @BindView(R.id.handoverDate)
        TextView handoverDate;
        @BindView(R.id.tvTakeoverDate)
        TextView tvTakeoverDate;
        @BindView(R.id.lltakeoverDate)
        LinearLayout lltakeoverDate;
        @BindView(R.id.tvShortName)
        TextView tvShortName;
        @BindView(R.id.viewShortName)
        View viewShortName;
        @BindView(R.id.relLayShortName)
        RelativeLayout relLayShortName;
        @BindView(R.id.rvTakeover)
        RecyclerView rvTakeover;
        @BindView(R.id.rvHandover)
        RecyclerView rvHandover;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
