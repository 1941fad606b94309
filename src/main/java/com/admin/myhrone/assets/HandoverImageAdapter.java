/*
 * Loads each file's document into a thumbnail with Glide. A tap opens AssetsImagesActivity with
 * the whole list, the tapped position and is_from_scan set to true. The file list belongs to the
 * caller and is held by reference.
 */
package com.admin.myhrone.assets;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.admin.myhrone.R;
import com.admin.myhrone.network.AssetsFile;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of a hand-over or take-over's images; a tap opens them all in AssetsImagesActivity at
 * the tapped one.
 */
public class HandoverImageAdapter extends RecyclerView.Adapter<HandoverImageAdapter.ViewHolder> {

    private final Context context;
    private final List<AssetsFile> files;

    public HandoverImageAdapter(Context context, List<AssetsFile> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_handover_image, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder gets the new image and a new click listener each time it is bound.
        Glide.with(context).load(files.get(position).getDocument()).into(holder.ivHandoverImage);
        holder.ivHandoverImage.setOnClickListener(v -> {
            Intent intent = new Intent(context, AssetsImagesActivity.class);
            // Copied into an ArrayList, which is Serializable, so the list can go into the Intent
            // as a single extra.
            intent.putExtra("assets_files", new ArrayList<>(files));
            // The position is read when the tap happens, not at bind time, so it stays correct
            // even if rows have moved since binding.
            intent.putExtra("position", holder.getAdapterPosition());
            intent.putExtra("is_from_scan", true);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHandoverImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHandoverImage = itemView.findViewById(R.id.ivHandoverImage);
        }
    }
}
